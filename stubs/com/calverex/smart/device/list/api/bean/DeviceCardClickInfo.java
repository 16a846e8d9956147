package com.calverex.smart.device.list.api.bean;

/**
 * Stand-in for the vendor device list's click on a device card, handed on as it is.
 */
public class DeviceCardClickInfo {
}
