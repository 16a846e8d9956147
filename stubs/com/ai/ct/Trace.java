package com.ai.ct;

/**
 * Stand-in for the vendor's trace hooks that the code is padded with: they record nothing.
 */
public final class Trace {

    private Trace() {
    }

    public static void count(int value) {
    }

    public static void mark() {
    }

    public static void mark(int value) {
    }

    public static void markLevel(int value) {
    }

    public static void ping() {
    }

    public static void record() {
    }

    public static void recordValue(int value) {
    }

    public static void tick() {
    }

    public static void tickValue(int value) {
    }
}
