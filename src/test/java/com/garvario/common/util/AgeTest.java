/*
 * Checks Age's insurance, law and policy ages, computed from yyyy-MM-dd strings.
 */
package com.garvario.common.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class AgeTest {
    @Test
    public void insuranceLawAndPolicyAges() {
        // From 1968-09-30 to 2000-02-28 is 31 years and about five months, under the six months
        // needed to round up.
        assertEquals(31, Age.getInsuranceAge("1968-09-30", "2000-02-28"));
        // Past six months and a day the age goes up; at six months exactly it does not.
        assertEquals(1, Age.getInsuranceAge("2000-01-01", "2000-07-02"));
        assertEquals(0, Age.getInsuranceAge("2000-01-01", "2000-07-01"));
        // A birth date after the reference date yields 0, not a negative age.
        assertEquals(0, Age.getInsuranceAge("2010-01-01", "2000-01-01"));
        assertEquals(31, Age.getLawAge("1968-09-30", "2000-09-29"));
        assertEquals(32, Age.getLawAge("1968-09-30", "2000-09-30"));
        assertEquals(35, Age.getPolicyAge("1968-09-30", "2000-02-29", "2004-02-28"));
        assertEquals(34, Age.getPolicyAge("1968-09-30", "2000-03-01", "2004-02-28"));
        // The one-argument form matches the two-argument form taken at today's date.
        assertEquals(Age.getLawAge("1968-09-30", DATE.getY2KDate()), Age.getLawAge("1968-09-30"));
    }
}
