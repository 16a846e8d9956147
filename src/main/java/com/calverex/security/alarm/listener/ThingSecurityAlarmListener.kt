package com.calverex.security.alarm.listener

import com.calverex.security.alarm.enums.SDKErrorCode

/**
 * The listener of the SRN/SRP playback monitor
 * */
interface ThingSecurityAlarmListener {

    /**
     * The SDK initialization is complete. After receiving the callback, the control panel can be set
     * to be enabled
     */
    fun onReady()

    /**
     * Notify callback after initialization fails. After receiving the callback, the settings
     * button can be removed.
     *
     * @param errorType error type
     * @param errorMessage error message
     */
    fun onError(errorType: SDKErrorCode?, errorMessage: String?)

    /**
     * Turn off the alarm page, the closing event needs to be returned so that the app side can
     * display it.
     *
     */
    fun onFinish()


    /**
     * Resume playback callback, need to provide this callback, after the alarm is played, and then
     * return to the app API
     *
     */
    fun onStart()

    /**
     * Stop playing the alarm monitor, and go to real-time monitoring
     *
     */
    fun onStop()

    /**
     * Set the notification of the swipe switch, and return the on status to the app API
     *
     * @param on       Whether to turn on the status of playing the alarm monitor
     */
    fun onSwitchChanged(on: Boolean)
}
