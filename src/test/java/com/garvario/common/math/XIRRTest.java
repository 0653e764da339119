/*
 * Tests XIRR.calculate, which takes parallel arrays of amounts and dates and returns the rate as a
 * BigDecimal. It returns null when the flows have no sign change or no time span, and throws
 * IllegalArgumentException for mismatched lengths or a null amount.
 */
package com.garvario.common.math;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Date;

import org.junit.Test;

public class XIRRTest {
    /**
     * Builds BigDecimal amounts from ints so each case reads as plain numbers.
     */
    private static BigDecimal[] amounts(int... values) {
        BigDecimal[] amounts = new BigDecimal[values.length];
        for (int i = 0; i < values.length; i++) {
            amounts[i] = new BigDecimal(values[i]);
        }
        return amounts;
    }

    @Test
    public void internalRateOfReturn() {
        // The dates are 365 days apart, so a 365-day year makes 1100 / 1000 give exactly 10%.
        BigDecimal rate = XIRR.calculate(amounts(-1000, 1100), new Date[] {Date.valueOf("2020-01-01"), Date.valueOf("2020-12-31")});
        assertEquals(0.1, rate.doubleValue(), 1e-6);
        // The dates need not be in order.
        assertEquals(0.1, XIRR.calculate(amounts(1100, -1000), new Date[] {Date.valueOf("2020-12-31"), Date.valueOf("2020-01-01")}).doubleValue(), 1e-6);
        // Bracketing must compare neighbouring rates: f(0) < 0 and f(1) = 0.
        assertEquals(1.0, XIRR.calculate(amounts(-100, 400, -400), new Date[] {Date.valueOf("2021-01-01"),
                Date.valueOf("2022-01-01"), Date.valueOf("2023-01-01")}).doubleValue(), 1e-6);
        // Both flows are positive, so no rate can balance them and the result is null.
        assertNull(XIRR.calculate(amounts(100, 200), new Date[] {Date.valueOf("2020-01-01"), Date.valueOf("2021-01-01")}));
        // Both flows fall on one day, leaving no time span, so the result is null.
        assertNull(XIRR.calculate(amounts(-100, 200), new Date[] {Date.valueOf("2020-01-01"), Date.valueOf("2020-01-01")}));
        try {
            // Two amounts against one date is a length mismatch.
            XIRR.calculate(amounts(-100, 200), new Date[] {Date.valueOf("2020-01-01")});
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A null amount is rejected even when the lengths agree.
            XIRR.calculate(new BigDecimal[] {null}, new Date[] {Date.valueOf("2020-01-01")});
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
