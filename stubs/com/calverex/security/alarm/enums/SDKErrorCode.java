package com.calverex.security.alarm.enums;

/**
 * Stand-in for the security-alarm SDK's error type, which its listener gets with an error.
 */
public enum SDKErrorCode {
}
