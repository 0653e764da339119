/*
 * Runs each DATE case against both package copies through Copies.call. It covers today's date in
 * Western and ROC forms, where the ROC year is the Western year minus 1911. It also covers
 * conversions between the two forms, date arithmetic, validation, database timestamp strings, and
 * Chinese-numeral dates. Expected exceptions go through the inherited assertThrows, so each
 * failure names the copy.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Each case runs on both copies of DATE. */
@RunWith(Parameterized.class)
public class DATETest extends Copies {

    @Parameters(name = "{0}")
    public static Collection<Object[]> copies() throws Exception {
        // This yields one run per copy, and each run is named after its class.
        return of("DATE");
    }

    public DATETest(Class<?> copy) {
        super(copy);
    }

    /**
     * Uses the same zero-padded, fixed-width pattern as the getters, so plain string comparison
     * orders these values the same way as time.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    @Test
    public void todayInWesternAndRocForms() throws Throwable {
        // The before and after readings bracket the getter calls, so the test needs no fixed
        // clock. The getter results must fall between the two readings.
        String before = now("yyyy-MM-dd HH:mm:ss");
        String y2k = call("getY2KDate");
        String roc = call("getROCDate");
        String time = call("getTime24");
        String stamp = call("getDBTimeStamp");
        String after = now("yyyy-MM-dd HH:mm:ss");
        assertTrue(before.compareTo(y2k + " " + time) <= 0 && (y2k + " " + time).compareTo(after) <= 0);
        Calendar cal = Calendar.getInstance();
        // The ROC year is the Western year minus 1911, followed by MMdd: for example, 2020-02-03
        // gives "1090203".
        assertEquals((cal.get(Calendar.YEAR) - 1911) + y2k.substring(5, 7) + y2k.substring(8), roc);
        // The stamp has the form yyyy-MM-dd-HH.mm.ss, then milliseconds padded with three zeros to
        // six fraction digits.
        assertTrue(stamp, stamp.matches("\\d{4}-\\d\\d-\\d\\d-\\d\\d\\.\\d\\d\\.\\d\\d\\.\\d{3}000"));
        // Characters 0–9 hold the date and 11–18 the time. Swapping the dots for colons yields the
        // same pattern as before and after.
        String stampTime = stamp.substring(0, 10) + " " + stamp.substring(11, 19).replace('.', ':');
        assertTrue(before.compareTo(stampTime) <= 0 && stampTime.compareTo(after) <= 0);
    }

    @Test
    public void westernAndRoc() throws Throwable {
        // 109 + 1911 = 2020.
        assertEquals("2020-02-03", call("toY2KDate", "1090203"));
        // A five-digit string carries a one-digit year: 1 + 1911 = 1912.
        assertEquals("1912-02-03", call("toY2KDate", "10203"));
        assertEquals("2020-02-03", call("toY2KDate", 109, 2, 3));
        // 2001 − 1911 = 90, and the year is not padded to three digits.
        assertEquals("901205", call("toROCDate", 2001, 12, 5));
        assertEquals("1090203", call("toROCDate", "2020-02-03"));
        assertEquals("109/02/03", call("toROCFormat", "2020-02-03", "/"));
        // The slash and compact forms both parse, since 113 + 1911 = 2024. Unparseable input gives
        // null instead of an exception.
        assertEquals(java.sql.Date.valueOf("2024-01-02"), call("parseROCDate", "113/01/02"));
        assertEquals(java.sql.Date.valueOf("2024-01-02"), call("parseROCDate", "1130102"));
        assertNull(call("parseROCDate", "abc"));
        // Only the year and the date-time separator change; the time text is kept as written.
        assertEquals("109/02/03 10.20.30.123456", call("toROCTimestamp", "2020-02-03-10.20.30.123456"));
        assertEquals("2020-02-03 10:20:30.123456", call("toY2KTimestamp", "109/02/03 10:20:30.123456"));
        // Whichever separator style the input uses, space with colons or dash with dots, is kept
        // in the output.
        assertEquals("2020-02-03 10.20.30.123456", call("toY2KTimestamp", "109/02/03-10.20.30.123456"));
        // Three digits cannot hold a year plus MMdd, and null is rejected as well.
        assertThrows(IllegalArgumentException.class, "toY2KDate", "123");
        assertThrows(IllegalArgumentException.class, "toY2KDate", (Object) null);
        // An impossible calendar date is rejected rather than rolled into March.
        assertThrows(IllegalArgumentException.class, "toROCFormat", "2020-02-30", "/");
        assertThrows(IllegalArgumentException.class, "toROCTimestamp", "2020-02-03");
        assertThrows(IllegalArgumentException.class, "toY2KTimestamp", "1090203102030");
    }

    @Test
    public void dateArithmetic() throws Throwable {
        // One month after January 31 clamps to the last day of February, which is the 29th in
        // 2020.
        assertEquals("2020-02-29", call("addDate", "2020-01-31", 0, 1, 0));
        assertEquals("2021-03-01", call("addDate", "2020-02-29", 1, 0, 1));
        // January's 31 days plus February's 29 in 2020 give 60; swapping the dates gives −60.
        assertEquals(60, (int) call("diffDay", "2020-01-01", "2020-03-01"));
        assertEquals(-60, (int) call("diffDay", "2020-03-01", "2020-01-01"));
        // The day part borrows 31 days: 10 − 15 + 31 = 26. That is not the 24 calendar days from
        // February 15 to March 10.
        assertArrayEquals(new Integer[] {0, 1, 26}, call("diffDay_YYMMDD", "2020-01-15", "2020-03-10"));
        // In a February-to-February span only last days of February are corrected.
        assertArrayEquals(new Integer[] {1, 0, 0}, call("diffDay_YYMMDD", "2019-02-10", "2020-02-10"));
        assertArrayEquals(new Integer[] {1, 0, 0}, call("diffDay_YYMMDD", "2020-02-10", "2021-02-10"));
        assertArrayEquals(new Integer[] {3, 0, 0}, call("diffDay_YYMMDD", "2021-02-28", "2024-02-28"));
        // From a last day of February to the next last day counts as one whole year, in both
        // directions between the 28th and a leap 29th.
        assertArrayEquals(new Integer[] {1, 0, 0}, call("diffDay_YYMMDD", "2019-02-28", "2020-02-29"));
        assertArrayEquals(new Integer[] {1, 0, 0}, call("diffDay_YYMMDD", "2020-02-29", "2021-02-28"));
        // An end date before the start date throws instead of producing negative parts.
        assertThrows(IllegalArgumentException.class, "diffDay_YYMMDD", "2020-03-10", "2020-01-15");
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        // The java.util.Date overload gives the same year-month-day split, with 5 − 20 + 31 = 16.
        assertArrayEquals(new Integer[] {0, 1, 16},
                call("diffDay_YYMMDD", ymd.parse("2024-01-20"), ymd.parse("2024-03-05")));

        // The no-argument form returns today as yyyy-MM-dd, which is the input checkDate expects
        // here.
        String today = call("getDBDate");
        // Inside the window from −3 to +5 days the result is 0. Five days back gives −2 and seven
        // days ahead gives 2.
        assertEquals(0, (int) call("checkDate", today, -3, 5));
        assertEquals(-2, (int) call("checkDate", call("addDate", today, 0, 0, -5), -3, 5));
        assertEquals(2, (int) call("checkDate", call("addDate", today, 0, 0, 7), -3, 5));
        // A lower bound above the upper bound is rejected.
        assertThrows(IllegalArgumentException.class, "checkDate", today, 5, -3);

        // Both bounds are inclusive: a date equal to the end still counts.
        assertTrue((Boolean) call("isBetween", "2020-02-03", "2020-02-01", "2020-02-03"));
        assertFalse((Boolean) call("isBetween", "2020-02-04", "2020-02-01", "2020-02-03"));
        // An unparseable bound throws rather than returning false.
        assertThrows(IllegalArgumentException.class, "isBetween", "2020-02-04", "2020-02-01", "bad");
        assertEquals("2024-02-29", call("getMonthLastDate", "2024-02-10"));
        assertEquals("2023-02-28", call("getMonthLastDate", "2023-02-10"));
        // The month before March 2024 ends on the leap day.
        assertEquals("2024-02-29", call("getLastMonthLastDate", "2024-03-15"));
        assertThrows(IllegalArgumentException.class, "addDate", "2020-13-01", 0, 1, 0);
    }

    @Test
    public void validation() throws Throwable {
        // 2021 is not a leap year. Also, the default pattern uses dashes, so slashes fail at 281.
        assertFalse((Boolean) call("isDate", "2021-02-29"));
        assertTrue((Boolean) call("isDate", "2020-02-29"));
        assertFalse((Boolean) call("isDate", "2020/02/29"));
        // In a pattern, # stands for a digit and every other character must match literally; the
        // date must also exist, as 284 checks.
        assertTrue((Boolean) call("isDate", "2020/02/29", "####/##/##"));
        assertFalse((Boolean) call("isDate", "2020-02-29", "####/##/##"));
        assertFalse((Boolean) call("isDate", "2020/02/30", "####/##/##"));
        // The same early date is accepted when the flag is false and rejected when it is true.
        assertTrue((Boolean) call("isDate", "1800-01-01", false));
        assertFalse((Boolean) call("isDate", "1800-01-01", true));
        assertTrue((Boolean) call("isDBTimeStamp", "2020-02-03-10.20.30.123456"));
        // The space-and-colon form without a fraction is accepted alongside the database form.
        assertTrue((Boolean) call("isDBTimeStamp", "2020-02-03 10:20:30"));
        assertFalse((Boolean) call("isDBTimeStamp", "2020-02-30-10.20.30.123456"));
        assertTrue((Boolean) call("isROCDate", "1090203", false));
        assertTrue((Boolean) call("isROCDate", "109/02/03", false));
        assertFalse((Boolean) call("isROCDate", "109/02/30", false));
        // An empty ROC date passes only when the flag is true.
        assertTrue((Boolean) call("isROCDate", "", true));
        assertFalse((Boolean) call("isROCDate", "", false));
        // Century rule: 2000 is divisible by 400 and is a leap year, while 1900 is not. The String
        // overload reads the year from a date.
        assertTrue((Boolean) call("isLeap", 2000));
        assertFalse((Boolean) call("isLeap", 1900));
        assertTrue((Boolean) call("isLeap", 2024));
        assertFalse((Boolean) call("isLeap", "2023-01-01"));
    }

    @Test
    public void formatsAndDbTimestamps() throws Throwable {
        // Month and day are zero-padded to two digits, joined with the given separator or, by
        // default, a dash.
        assertEquals("2020/02/03", call("tranDateFormat", "2020/2/3", "/"));
        assertEquals("2020-02-03", call("tranDateFormat", "2020-2-3"));
        assertThrows(IllegalArgumentException.class, "tranDateFormat", "2020-2-30");
        // Both separator styles collapse to eight plain digits.
        assertEquals("20070809", call("toDate_yyyyMMdd", "2007/8/9"));
        assertEquals("20070809", call("toDate_yyyyMMdd", "2007-08-09"));
        assertEquals("2007-08-09", call("getDBDate", "20070809"));
        assertEquals("2007-08-09", call("getDBDate", "2007/08/09"));
        assertEquals("2007-08-09", call("getDBDate", "2007-8-9"));
        // Missing time fields are filled with zeros. A 14-digit compact value carries a time, and
        // a short fraction is padded on the right, so "12" becomes "120000".
        assertEquals("2020-02-03-00.00.00.000000", call("getDBTimeStampPadZero", "2020-02-03"));
        assertEquals("2020-02-03-00.00.00.000000", call("getDBTimeStampPadZero", "20200203"));
        assertEquals("2020-02-03-10.20.30.000000", call("getDBTimeStampPadZero", "20200203102030"));
        assertEquals("2020-02-03-10.20.30.123456", call("getDBTimeStampPadZero", "2020-02-03-10.20.30.123456"));
        assertEquals("2020-02-03-10.20.30.000000", call("getDBTimeStamp", "2020-02-03 10:20:30"));
        assertEquals("2020-02-03-10.20.30.120000", call("getDBTimeStampPadZero", "2020-02-03 10:20:30.12"));
        // With only a date, getDBTimeStamp supplies the current clock time, so only the shape can
        // be checked.
        String withClock = call("getDBTimeStamp", "2020-02-03");
        assertTrue(withClock, withClock.matches("2020-02-03-\\d\\d\\.\\d\\d\\.\\d\\d\\.000000"));
        // The first ten characters are taken as the date; junk gives an empty string, not null.
        assertEquals("2020-02-03", call("StampToDate", "2020-02-03-10.20.30.123456"));
        assertEquals("", call("StampToDate", "junk"));
        // Both the database form and the space-and-colon form parse, and junk gives null.
        assertEquals(Timestamp.valueOf("2020-02-03 10:20:30.123456"), call("toTimestamp", "2020-02-03-10.20.30.123456"));
        assertEquals(Timestamp.valueOf("2020-02-03 10:20:30"), call("toTimestamp", "2020-02-03 10:20:30"));
        assertNull(call("toTimestamp", "junk"));
    }

    @Test
    public void chineseNumeralDatesAndWeekday() throws Throwable {
        // ROC year 109 is written 一百零九, with 零 standing in for the zero tens digit; year 100 is
        // just 一百.
        assertEquals("一百零九年二月三日", call("toROC_C_Date", "2020-02-03"));
        assertEquals("一百年十月十日", call("toROC_C_Date", "2011-10-10"));
        assertEquals("九十二年十二月二十五日", call("toROC_C_Date", "2003-12-25"));
        // Input is a zero-padded three-digit number, and leading zeros produce no characters.
        assertEquals("九十二", call("getCNum", "092"));
        assertEquals("二十", call("getCNum", "020"));
        assertEquals("一百一十三", call("getCNum", "113"));
        assertThrows(IllegalArgumentException.class, "getCNum", "x1");
        // 2008-01-01 was a Tuesday (二), and 2008-01-06 a Sunday (日).
        assertEquals("二", call("getDATE_OF_WEEK", "2008-01-01"));
        assertEquals("日", call("getDATE_OF_WEEK", "2008/01/06", "/"));
        assertThrows(IllegalArgumentException.class, "toROC_C_Date", "2020-02-30");
    }
}
