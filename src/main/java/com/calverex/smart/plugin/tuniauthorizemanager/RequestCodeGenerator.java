/*
 * Produces a random integer request code through one static method, which creates a new
 * SecureRandom on each call and returns a value from 1 to 10,000 inclusive; Trace calls surround
 * the draw but receive only constants.
 */
package com.calverex.smart.plugin.tuniauthorizemanager;

import com.ai.ct.Trace;

import java.security.SecureRandom;

/**
 * A class that generates random request codes
 */
class RequestCodeGenerator {

    /**
     * Generates a random request code between 1 and 10,000
     *
     * @return random request code
     */
    public static int generate() {
        // The Trace calls before and after the draw take no argument or the constant 0, so the
        // returned code never passes through them.
        Trace.tick();
        Trace.tickValue(0);
        Trace.tick();
        Trace.tickValue(0);
        Trace.tickValue(0);
        Trace.tick();
        // Use SecureRandom for cryptographically secure random values
        SecureRandom secureRandom = new SecureRandom();
        // nextInt(10000) yields 0 to 9999, so adding 1 gives 1 to 10000; a draw of 0 becomes 1 and
        // 9999 becomes 10000, so zero is never returned.
        int code = 1 + secureRandom.nextInt(10000);
        Trace.tickValue(0);
        Trace.tick();
        Trace.tick();
        Trace.tick();
        Trace.tickValue(0);
        Trace.tickValue(0);
        Trace.tick();
        Trace.tickValue(0);
        Trace.tick();
        Trace.tickValue(0);
        Trace.tick();
        Trace.tickValue(0);
        Trace.tick();
        Trace.tickValue(0);
        Trace.tick();
        Trace.tickValue(0);
        Trace.tickValue(0);
        Trace.tickValue(0);
        Trace.tick();
        Trace.tickValue(0);
        Trace.tickValue(0);
        Trace.tick();
        Trace.tickValue(0);
        Trace.tick();
        Trace.tick();
        Trace.tick();
        Trace.tickValue(0);
        Trace.tickValue(0);
        Trace.tick();
        Trace.tick();
        Trace.tickValue(0);
        Trace.tickValue(0);
        Trace.tickValue(0);
        Trace.tick();
        Trace.tickValue(0);
        Trace.tick();
        Trace.tickValue(0);
        Trace.tick();
        Trace.tick();
        Trace.tickValue(0);
        // Each call draws independently, so the same code can come back from separate calls.
        return code;
    }
}
