/*
 * Runs STRING's helpers on each copy that Copies supplies, through call by method name. They cover
 * padding, trimming, null defaults, money and Chinese-numeral formatting, full and half width,
 * byte-based substrings, splitting and validation. Many results count bytes in the platform
 * charset. The first assertion therefore stops the test early unless the build runs with Big5,
 * where each Chinese character takes two bytes.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Each case runs on both copies of STRING, with the build's Big5 platform charset. */
@RunWith(Parameterized.class)
public class STRINGTest extends Copies {

    @Parameters(name = "{0}")
    public static Collection<Object[]> copies() throws Exception {
        return of("STRING");
    }

    public STRINGTest(Class<?> copy) {
        super(copy);
    }

    @Test
    public void paddingTrimmingAndNulls() throws Throwable {
        assertEquals("Big5", java.nio.charset.Charset.defaultCharset().name());
        assertEquals("ab   ", call("fillBlank", "ab", 5));
        // Widths are bytes: "王a" is three, so two spaces bring it to five. Longer input comes back
        // whole, and null stays null.
        assertEquals("王a  ", call("fillBlank", "王a", 5));
        assertEquals("abcdef", call("fillBlank", "abcdef", 3));
        assertNull(call("fillBlank", null, 3));
        assertEquals("00042", call("fillZero", "42", 5));
        assertEquals("123456", call("fillZero", "123456", 3));
        assertEquals("xxx王a", call("fillCharFromLeftExt", "王a", 6, 'x'));
        // Filling pads to a byte width, and longer input is cut to fit: "中文AB" is six bytes, and
        // five keeps "中文A".
        assertEquals("中文A", call("fillCharFromLeftExt", "中文AB", 5, 'x'));
        assertEquals("王axxx", call("fillCharFromRightExt", "王a", 6, 'x'));
        assertEquals("中文A", call("fillCharFromRightExt", "中文AB", 5, 'x'));
        StringBuffer row = new StringBuffer();
        // doPad appends to the shared buffer. true pads on the right and false on the left, longer
        // text is cut to the width, and null becomes only padding.
        call("doPad", row, "王a", 6, true, "*");
        call("doPad", row, 42, 5, false, "0");
        call("doPad", row, "abcdefgh", 4, true, " ");
        call("doPad", row, null, 2, true, "-");
        assertEquals("王a***00042abcd--", row.toString());
        // Only ideographic spaces at the ends are removed; ASCII spaces stay.
        assertEquals("ab", call("trimFullSpace", "\u3000\u3000ab\u3000"));
        assertEquals(" ab ", call("trimFullSpace", " ab "));
        // emptyIf replaces both null and "", while nullIf replaces only null.
        assertEquals("dflt", call("emptyIf", null, "dflt"));
        assertEquals("dflt", call("emptyIf", "", "dflt"));
        assertEquals("x", call("emptyIf", "x", "dflt"));
        assertEquals("r", call("nullIf", null, "r"));
        assertEquals("", call("nullIf", "", "r"));
        assertTrue((Boolean) call("isNull", (Object) null));
        // isNull treats blank text as null too.
        assertTrue((Boolean) call("isNull", " "));
        assertFalse((Boolean) call("isNull", "x"));
    }

    @Test
    public void moneyAndChineseNumerals() throws Throwable {
        // moneyFormat groups the integer part and keeps the decimals as given, and non-numeric
        // text is returned unchanged.
        assertEquals("1,234,567.891", call("moneyFormat", "1234567.891"));
        assertEquals("-1,234.5", call("moneyFormat", "-1234.5"));
        assertEquals("abc", call("moneyFormat", "abc"));
        assertEquals("1234567.89", call("reverseMoneyFormat", "1,234,567.89"));
        // commaFormatNumber rounds to a whole number before grouping: .891 lifts 1234567 to
        // 1,234,568.
        assertEquals("1,234,568", call("commaFormatNumber", "1234567.891"));
        assertEquals("-1,234", call("commaFormatNumber", "-1234"));
        assertEquals("零", call("numToChinese", 0L));
        assertEquals("负一百零五", call("numToChinese", -105L));
        // A run of zeros inside the number is written as a single 零, so 10500 reads "一万零五百".
        assertEquals("一万零五百", call("numToChinese", 10500L));
        // An all-zero group adds no unit of its own.
        assertEquals("一亿", call("numToChinese", 100000000L));
        assertEquals("一亿零一千二百三十四", call("numToChinese", 100001234L));
        assertEquals("一亿零一万", call("numToChinese", 100010000L));
        assertEquals("一兆", call("numToChinese", 1000000000000L));
        // numToChinese2 drops the leading 一 before 十, so 12 becomes "十二".
        assertEquals("十亿", call("numToChinese2", 1000000000L));
        assertEquals("十二", call("numToChinese2", 12L));
        assertEquals("负十五", call("numToChinese2", -15L));
        // Commas in the input are ignored and the formal numerals end in 圆, while text that is not
        // a number throws IllegalArgumentException.
        assertEquals("壹佰贰拾参万肆仟伍佰陆拾柒圆", call("toROCMoneyFormat", "1234567"));
        assertEquals("壹佰贰拾参万肆仟伍佰陆拾柒圆", call("toROCMoneyFormat", "1,234,567"));
        assertEquals("壹拾万零壹拾圆", call("toROCMoneyFormat", "100010"));
        assertEquals("零圆", call("toROCMoneyFormat", "0"));
        assertThrows(IllegalArgumentException.class, "toROCMoneyFormat", "abc");
        assertEquals("一二三四", call("toROCNumberFormat", "1234"));
        // Digits are mapped one by one, with zero written as ｏ.
        assertEquals("二ｏ五", call("toROCNumberFormat", "205"));
    }

    @Test
    public void widths() throws Throwable {
        assertEquals("Ａｂ１　？", call("toFullType", "Ab1 ?"));
        assertEquals("Ab1 ?", call("toHalfType", "Ａｂ１　？"));
        assertTrue((Boolean) call("containFullType", "abＡ"));
        assertFalse((Boolean) call("containFullType", "abc"));
        // Every non-ASCII character counts two, so "a王b" gives 4.
        assertEquals(4, (int) call("doubleByteLength", "a王b"));
        // Every non-ASCII character counts two.
        assertEquals(4, (int) call("doubleByteLength", "αβ"));
        assertEquals(6, (int) call("doubleByteLength", "±5×2"));
        // Positions count bytes from 1, two per Chinese character: in "ab中c", bytes 2 to 4 are
        // "b中", and from byte 3 on is "中c".
        assertEquals("b中", call("subStringUtil", "ab中c", 2, 4));
        assertEquals("中c", call("subStringUtil", "ab中c", 3));
        // Keeps the first (false) or last (true) four bytes; shorter input is unchanged and null
        // gives "".
        assertEquals("王小", call("subStringByByteArray", "王小明", 4, false));
        assertEquals("小明", call("subStringByByteArray", "王小明", 4, true));
        assertEquals("ab", call("subStringByByteArray", "ab", 4, true));
        assertEquals("", call("subStringByByteArray", null, 4, true));
    }

    @Test
    public void splitReplaceAndValidation() throws Throwable {
        // Empty fields are kept, including a trailing one, and a multi-character separator is
        // matched literally.
        assertArrayEquals(new String[] {"a", "", "b", ""}, call("split", "a,,b,", ","));
        assertArrayEquals(new String[] {"a", "b"}, call("split", "a::b", "::"));
        assertEquals("a+b+c", call("replace", "a-b-c", "-", "+"));
        assertEquals("a<br>b", call("replace", "a\nb", "\n", "<br>"));
        assertNull(call("replace", null, "-", "+"));
        // isNumeric accepts digits with at most one dot and no sign, and empty text fails;
        // isInteger accepts digits only.
        assertTrue((Boolean) call("isNumeric", "12.5"));
        assertFalse((Boolean) call("isNumeric", "-12"));
        assertFalse((Boolean) call("isNumeric", "1.2.3"));
        assertFalse((Boolean) call("isNumeric", ""));
        assertTrue((Boolean) call("isInteger", "123"));
        assertFalse((Boolean) call("isInteger", "1.0"));
        assertTrue((Boolean) call("validateEmail", "john.smith@example.com"));
        // validateEmail is expected to reject a one-letter ending, a doubled @ and null.
        assertFalse((Boolean) call("validateEmail", "john@example.c"));
        assertFalse((Boolean) call("validateEmail", "john@@example.com"));
        assertFalse((Boolean) call("validateEmail", (Object) null));
    }
}
