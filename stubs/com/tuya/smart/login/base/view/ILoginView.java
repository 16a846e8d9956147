package com.tuya.smart.login.base.view;

/**
 * Stand-in for the vendor login kit's view marker of a sign-in screen.
 */
public interface ILoginView {
}
