package com.garvario.common.util;

import static org.junit.Assert.*;

import org.junit.Test;

/** Codes are those of MS950, which ExtChar uses whatever the platform charset. */
public class ExtCharTest {
    @Test
    public void extCharsUnicodeAndCodes() {
        // User-defined U+F6B1 is C6A1 in MS950, the start of the C6A1-C8FE range; 王 (A4FD) is in none.
        String text = "A\uF6B1王\uF6B1";
        String[][] ext = ExtChar.getExtChars(text);
        assertEquals(2, ext.length);
        assertArrayEquals(new String[] {"2", "\uF6B1", "C6A1"}, ext[0]);
        assertEquals("4", ext[1][0]);
        assertEquals(2, ExtChar.getCount(text));
        assertTrue(ExtChar.hasExtChar(text));
        assertFalse(ExtChar.hasExtChar("王A"));
        assertNull(ExtChar.getExtChars("王A"));
        assertFalse(ExtChar.hasUnicode(text));

        // One from each other range: U+EEB8 is 8140, U+E000 is FA40, and U+EA47 the box at 99D9.
        String[][] others = ExtChar.getExtChars("\uEEB8\uE000\uEA47");
        assertEquals("8140", others[0][2]);
        assertEquals("FA40", others[1][2]);
        assertEquals("99D9", others[2][2]);
        assertTrue(ExtChar.hasBox("王\uEA47"));
        assertEquals("有1个方格: \n    [位置: 2  文字:\uEA47  内码:99D9]", ExtChar.getCheckBoxResult("王\uEA47"));

        // A character MS950 cannot encode counts as Unicode.
        assertTrue(ExtChar.hasUnicode("这"));
        assertFalse(ExtChar.hasUnicode("這A"));
        assertFalse(ExtChar.hasBox("王A\uF6B1"));
        assertEquals("[A4FD] [] ", ExtChar.stringToBig5("王A"));
        assertEquals("[738B] [0041] ", ExtChar.stringToUnicode("王A"));
    }
}
