package com.tuya.smart.sdk.bean;

/**
 * Stand-in for the vendor SDK's device group; the app only passes it on.
 */
public class GroupBean {
}
