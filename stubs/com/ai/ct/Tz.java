package com.ai.ct;

/**
 * Stand-in for the vendor's trace hooks (obfuscated names): they record nothing.
 */
public final class Tz {

    private Tz() {
    }

    public static void a() {
    }

    public static void b(int value) {
    }
}
