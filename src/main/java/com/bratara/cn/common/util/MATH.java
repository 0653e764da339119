package com.bratara.cn.common.util;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Category;

/**
 * 數學計算的功能
 */
public class MATH {
	
	/**
	 * Logger global variable
	 */
	static Category Log = Category.getInstance(MATH.class.getName());
	
	/**
	 * Rounds half away from zero, because the sign is removed before Math.round and restored
	 * after: round(1.25, 1) is 1.3 and round(-2.5, 0) is -3.0.
	 */
	public static double round(double ath, int pos) {
        boolean bIsNegative = false;
        if (ath < 0)
            bIsNegative = true;

        ath = Math.abs(ath);
        try {
            double nten = Math.pow(10, pos);
            ath = ath * nten;
            return bIsNegative ? -(Math.round(ath) / nten)
                               : Math.round(ath) / nten;
        } catch (Exception e) {
            Log.error(e);
        }
        return 0;
    }

    /**
     * Rounds away from zero: roundUp(1.21, 1) is 1.3 and roundUp(-1.21, 1) is -1.3.
     */
    public static double roundUp(double ath, int pos) {
        boolean bIsNegative = false;
        if (ath < 0)
            bIsNegative = true;

        ath = Math.abs(ath);
        try {
            double nten = Math.pow(10, pos);
            // Scaled in decimal, so a value exact at pos (1.1 at two places) stays a whole number.
            ath = BigDecimal.valueOf(ath).movePointRight(pos).doubleValue();
            double ath1 = Math.round(ath);
            // If Math.round went down (12.1 to 12), one unit is added. An exact or upward result
            // such as 12.5 to 13 is kept.
            ath1 = (ath1 * 10 - ath * 10) / 10 >= 0 ? ath1 : ath1 + 1;
            ath1 = ath1 / nten;
            return bIsNegative ? ath1 * -1.0 : ath1;
        } catch (Exception e) {
            Log.error(e);
        }
        return 0;
    }

    /**
     * Truncates toward zero: roundDown(1.29, 1) is 1.2 and roundDown(-1.29, 1) is -1.2.
     */
    public static double roundDown(double ath, int pos) {
        boolean bIsNegative = false;
        if (ath < 0)
            bIsNegative = true;

        ath = Math.abs(ath);
        try {
            double nten = Math.pow(10, pos);
            // Scaled in decimal, so a value exact at pos (1.1 at two places) stays a whole number.
            ath = BigDecimal.valueOf(ath).movePointRight(pos).doubleValue();
            double ath1 = Math.round(ath);
            // If Math.round went up (12.9 to 13), one unit is taken back.
            ath1 = (ath1 * 10 - ath * 10) / 10 > 0 ? ath1 - 1 : ath1;
            ath1 = ath1 / nten;
            return bIsNegative ? ath1 * -1.0 : ath1;
        } catch (Exception e) {
            Log.error(e);
        }
        return 0;
    }

    /**
     * 
     * <li>做String與BigDecimal比較, 並將兩者值皆按scale指定之位數做四捨五入運算.
     * 
     * @param strValue1 比較值1( String內容應為真實可做四則/比較運算之數值)
     * @param decValue2 比較值2( BigDecimal )
     * @param intScale set value for rounding
     * @return 0-同, 1-大於, -1-小於
     */
    public static final int compareAsBigDeciaml(String strValue1, BigDecimal decValue2, int intScale) {
    	// Both sides are rounded before comparing, so "1.005" against 1.00 at scale 2 compares
    	// 1.01 with 1.00 and returns 1. A null or non-numeric string throws.
    	BigDecimal aDecValue1 = new BigDecimal(strValue1).setScale(intScale, BigDecimal.ROUND_HALF_UP);
    	BigDecimal aDecValue2 = decValue2.setScale(intScale, BigDecimal.ROUND_HALF_UP);
    	
    	return aDecValue1.compareTo(aDecValue2);
    }
    
    /**
     * 
     * <li>做BigDecimal與String比較, 並將兩者值皆按scale指定之位數做四捨五入運算.
     * 
     * @param decValue1 比較值1( BigDecimal )
     * @param strValue2 比較值2( String內容應為真實可做四則/比較運算之數值)
     * @param intScale set value for rounding
     * @return 0-同, 1-大於, -1-小於
     */
    public static final int compareAsBigDeciaml(BigDecimal decValue1, String strValue2, int intScale) {
    	BigDecimal aDecValue1 = decValue1.setScale(intScale, BigDecimal.ROUND_HALF_UP);
    	BigDecimal aDecValue2 = new BigDecimal(strValue2).setScale(intScale, BigDecimal.ROUND_HALF_UP);
    	
    	return aDecValue1.compareTo(aDecValue2);
    }
    
    /**
     * 
     * <li>做BigDecimal與int比較, 並將兩者值皆按scale指定之位數做四捨五入運算.
     * 
     * @param decValue1 比較值1( BigDecimal )
     * @param intValue2 比較值2( int )
     * @param intScale set value for rounding
     * @return 0-同, 1-大於, -1-小於
     */
    public static final int compareAsBigDeciaml(BigDecimal decValue1, int intValue2, int intScale) {
    	BigDecimal aDecValue1 = decValue1.setScale(intScale, BigDecimal.ROUND_HALF_UP);
    	BigDecimal aDecValue2 = new BigDecimal(intValue2).setScale(intScale, BigDecimal.ROUND_HALF_UP);
    	
    	return aDecValue1.compareTo(aDecValue2);
    }
    
    /**
     * 
     * <li>做BigDecimal與BigDecimal比較, 並將兩者值皆按scale指定之位數做四捨五入運算.
     * 
     * @param decValue1 比較值1( BigDecimal )
     * @param decValue2 比較值2( BigDecimal )
     * @param intScale set value for rounding
     * @return 0-同, 1-大於, -1-小於
     */
    public static final int compareAsBigDeciaml(BigDecimal decValue1, BigDecimal decValue2, int intScale) {
    	BigDecimal aDecValue1 = decValue1.setScale(intScale, BigDecimal.ROUND_HALF_UP);
    	BigDecimal aDecValue2 = decValue2.setScale(intScale, BigDecimal.ROUND_HALF_UP);
    	
    	return aDecValue1.compareTo(aDecValue2);
    }
    
  /**
   * null is not zero. At scale 2, 0.004 counts as zero but 0.005 does not.
   */
  public static final boolean isZero(BigDecimal decValue) {
	if (decValue == null) return false;
	
	if (compareAsBigDeciaml(decValue, 0, 2)==0) return true;
	else return false;
  }

  /**
   * Blank gives false. 0.004 rounds to 0.00 and so is not greater than zero. Non-numeric text
   * throws NumberFormatException.
   */
  public static final boolean isGtZero(String decValue) {
	if (StringUtils.isBlank(decValue)) return false;

	BigDecimal aDecValue = new BigDecimal(decValue);
	if (compareAsBigDeciaml(aDecValue, 0, 2)>0) return true;
	else return false;
  }
	
}
