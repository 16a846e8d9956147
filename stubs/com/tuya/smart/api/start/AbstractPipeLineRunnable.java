package com.tuya.smart.api.start;

/**
 * Stand-in for the vendor's start-pipeline task: the app's Application runs each one as it starts.
 */
public abstract class AbstractPipeLineRunnable implements Runnable {
}
