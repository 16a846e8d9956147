package com.tuya.smart.login.base.event;

import unnamed.LoginEvent;

/**
 * Stand-in for the vendor login kit's bus subscriber: a screen that closes when a sign-in happens.
 */
public interface LoginCloseEvent {

    void onEvent(LoginEvent loginEvent);
}
