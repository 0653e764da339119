/*
 * Runs MATH's rounding, comparison and zero checks on each copy that the Copies base class
 * supplies, calling methods by name so one test body serves every copy. round goes half away from
 * zero (-1.25 becomes -1.3), roundUp goes away from zero, and roundDown goes toward zero.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/** Each case runs on both copies of MATH. */
@RunWith(Parameterized.class)
public class MATHTest extends Copies {

    @Parameters(name = "{0}")
    public static Collection<Object[]> copies() throws Exception {
        // of("MATH") yields one parameter row per copy, and the "{0}" pattern names each run after
        // that copy.
        return of("MATH");
    }

    public MATHTest(Class<?> copy) {
        super(copy);
    }

    @Test
    public void roundingAndComparing() throws Throwable {
        assertEquals(-1.3, (double) call("round", -1.25, 1), 0);
        assertEquals(1.3, (double) call("round", 1.25, 1), 0);
        assertEquals(1.3, (double) call("roundUp", 1.21, 1), 0);
        assertEquals(-1.3, (double) call("roundUp", -1.21, 1), 0);
        assertEquals(1.2, (double) call("roundUp", 1.2, 1), 0);
        assertEquals(1.2, (double) call("roundDown", 1.29, 1), 0);
        assertEquals(-1.2, (double) call("roundDown", -1.29, 1), 0);
        // Values that already have no more decimals than requested pass through roundUp and
        // roundDown unchanged.
        assertEquals(1.1, (double) call("roundUp", 1.1, 2), 0);
        assertEquals(0.29, (double) call("roundDown", 0.29, 2), 0);

        // Either side may be a String, BigDecimal or Integer, and both round half up to the scale
        // before comparing. 1.004 becomes 1.00 and equals 1, 1.005 becomes 1.01 and is greater,
        // and 2.5 at scale 0 becomes 3.
        assertEquals(0, (int) call("compareAsBigDeciaml", "1.004", new BigDecimal("1"), 2));
        assertEquals(1, (int) call("compareAsBigDeciaml", "1.005", new BigDecimal("1"), 2));
        assertEquals(-1, (int) call("compareAsBigDeciaml", new BigDecimal("0.994"), "1", 2));
        assertEquals(1, (int) call("compareAsBigDeciaml", new BigDecimal("2.5"), 2, 0));
        assertEquals(0, (int) call("compareAsBigDeciaml", new BigDecimal("1.23"), new BigDecimal("1.2345"), 2));
        assertThrows(NumberFormatException.class, "compareAsBigDeciaml", "x", BigDecimal.ONE, 2);

        // The zero checks round to two places as well: 0.004 counts as zero and 0.005 does not.
        // Null and blank give false, and non-numeric text throws.
        assertTrue((Boolean) call("isZero", new BigDecimal("0.004")));
        assertFalse((Boolean) call("isZero", new BigDecimal("0.005")));
        assertFalse((Boolean) call("isZero", (Object) null));
        assertFalse((Boolean) call("isGtZero", "0.004"));
        assertTrue((Boolean) call("isGtZero", "0.005"));
        assertFalse((Boolean) call("isGtZero", " "));
        assertThrows(NumberFormatException.class, "isGtZero", "abc");
    }
}
