package com.garvario.common.util;

import static org.junit.Assert.*;

import org.junit.Test;

/** Codes are those of the build's Big5 platform charset. */
public class ExtCharTest {
    @Test
    public void extCharsUnicodeAndCodes() {
        // U+0414 is C7B1 in Big5, inside the C6A1-C8FE range; 王 (A4FD) is not.
        String text = "A\u0414王\u0414";
        String[][] ext = ExtChar.getExtChars(text);
        assertEquals(2, ext.length);
        assertArrayEquals(new String[] {"2", "\u0414", "C7B1"}, ext[0]);
        assertEquals("4", ext[1][0]);
        assertEquals(2, ExtChar.getCount(text));
        assertTrue(ExtChar.hasExtChar(text));
        assertFalse(ExtChar.hasExtChar("王A"));
        assertNull(ExtChar.getExtChars("王A"));

        // A character Big5 cannot encode counts as Unicode.
        assertTrue(ExtChar.hasUnicode("这"));
        assertFalse(ExtChar.hasUnicode("這A"));
        assertFalse(ExtChar.hasBox("王A\u0414"));
        assertEquals("[A4FD] [] ", ExtChar.stringToBig5("王A"));
        assertEquals("[738B] [0041] ", ExtChar.stringToUnicode("王A"));
    }
}
