/*
 * BigDecimal subclass whose toString gives plain notation with no exponent, such as 100 rather
 * than 1E+2. The static helpers format any BigDecimal the same way and other objects by their own
 * toString.
 */
package com.garvario.common.util;

import java.math.BigDecimal;

public class Decimal extends BigDecimal
{
	private static final long serialVersionUID = 6108874887143696463L;
	public Decimal(String val) {
		super(val);
	}
	public Decimal(BigDecimal val) {
		super(val.toString());
	}	
	public String toString() {
		return super.toPlainString();
	}
	public static String toString(Object val) {
		if (val instanceof BigDecimal) {
			return toString((BigDecimal)val);
		}
		return val.toString();
	}
	public static String toString(BigDecimal val) {
		return val.toPlainString();
	}
}
