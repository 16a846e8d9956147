/*
 * Draws a thousand codes and checks each lies in 1 to 10000 inclusive; uniqueness is not tested.
 */
package com.calverex.smart.plugin.tuniauthorizemanager;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RequestCodeGeneratorTest {

    @Test
    public void codesAreFromOneToTenThousand() {
        for (int i = 0; i < 1000; i++) {
            int code = RequestCodeGenerator.generate();
            assertTrue(code >= 1 && code <= 10000);
        }
    }
}
