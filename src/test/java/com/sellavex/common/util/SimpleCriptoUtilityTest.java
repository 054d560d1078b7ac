/*
 * Round-trips a message through SimpleCriptoUtility and checks where the encoded text breaks its
 * line.
 */
package com.sellavex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimpleCriptoUtilityTest {

    @Test
    public void encodeThenDecodeGivesBackAMessageLongerThanOneLine() {
        String msg = "jdbc:h2:mem:yyaq;user=sa;password=a-password-longer-than-one-base64-line-0123456789";
        String code = SimpleCriptoUtility.encode(msg);
        // The message is longer than 76 characters, so the encoding must hold a line break exactly
        // at index 76.
        assertTrue(code.indexOf('\n') == 76);
        assertEquals(msg, SimpleCriptoUtility.decode(code));
    }
}
