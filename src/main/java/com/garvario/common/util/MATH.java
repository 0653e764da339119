package com.garvario.common.util;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Category;

/**
 * <p>Title: MATH</p>
 * <p>Description: Number format processing class</p>
 */

public class MATH {
    /**
     * Named Log, so inside MATH the name means this log4j Category, not the Log class of this
     * package.
     */
    static Category Log = Category.getInstance( MATH.class.getName() );
    /**
     * Rounds half up to the given number of decimal places
     * @param ath
     * @param pos
     * @return
     */
    public static double round(double ath, int pos) {
        double nten;
        // Remember the sign.
        boolean bIsNegative = (ath < 0.0);
        // Rounding the magnitude sends halves away from zero, while Math.round alone turns -12.5
        // into -12. With pos 1, -1.25 gives -1.3.
        ath = Math.abs(ath);
        try {
          nten = Math.pow(10, pos);
          ath *= nten;
          return (bIsNegative ? (-(Math.round(ath) / nten)) : (Math.round(ath) / nten));
        } catch (Exception e) {
        	Log.error(e);
          return 0.0;
        }
      }



    /**
     * Rounds the magnitude up to the given number of decimal places
     * @param ath
     * @param pos
     * @return
     */
    public static double roundUp(double ath, int pos) {
        double nten;
       // Remember the sign.
       boolean bIsNegative = (ath < 0.0);
       ath = Math.abs(ath);
       try {
         nten = Math.pow(10, pos);
         // Scaled in decimal, so a value exact at pos (1.1 at two places) stays a whole number.
         ath = BigDecimal.valueOf(ath).movePointRight(pos).doubleValue();
         double ath1 = Math.round(ath);
         // Adds one when rounding went down, giving the ceiling of the magnitude. With pos 0, 1.25
         // gives 2 and -1.25 gives -2.
         ath1 = ( ( ( ( ath1 * 10 ) - ( ath * 10) ) / 10 ) >= ( 0.0 ) ) ? ath1:(ath1 + 1.0);
         ath1 = (ath1 / nten);
         return (bIsNegative ? (ath1 * (-1.0)) : ath1);
       } catch (Exception e) {
    	   Log.error(e);
         return 0.0;
       }
     }


    /**
     * Truncates the magnitude to the given number of decimal places
     * @param ath
     * @param pos
     * @return
     */
    public static double roundDown(double ath, int pos) {
        double nten;
       // Remember the sign.
       boolean bIsNegative = (ath < 0.0);
       ath = Math.abs(ath);
       try {
         nten = Math.pow(10, pos);
         // Scaled in decimal, so a value exact at pos (1.1 at two places) stays a whole number.
         ath = BigDecimal.valueOf(ath).movePointRight(pos).doubleValue();
         double ath1 = Math.round(ath);
         // Subtracts one when rounding went up, giving the floor of the magnitude. With pos 0,
         // 1.75 gives 1 and -1.75 gives -1.
         ath1 = ( ( ( ( ath1 * 10 ) - ( ath * 10) ) / 10 ) > ( 0.0 ) ) ? (ath1-1):ath1;
         ath1 = (ath1 / nten);
         return (bIsNegative ? (ath1 * (-1.0)) : ath1);
       } catch (Exception e) {
    	   Log.error(e);
         return 0.0;
       }
     }


    /**
     * Compare BigDecimal Value
     * @param strValue1
     * @param decValue2
     * @return ( 1 : Value1 > Value2)
     *         ( 0 : Value1 = Value2)
     *         (-1 : Value1 < Value2)
     */
    public static final int compareAsBigDeciaml(String strValue1,BigDecimal decValue2,int intScale) {
    	// Both sides are rounded half up to intScale first, so at scale 2 "1.004" equals 1.00
    	// while "1.005" is greater. Invalid text throws NumberFormatException.
    	BigDecimal aDecValue1 = new BigDecimal(strValue1).setScale(intScale,BigDecimal.ROUND_HALF_UP);
    	BigDecimal aDecValue2 = decValue2.setScale(intScale,BigDecimal.ROUND_HALF_UP);
        return aDecValue1.compareTo(aDecValue2);
    }
    /**
     * Compare BigDecimal Value
     * @param decValue1
     * @param strValue2
     * @return ( 1 : Value1 > Value2)
     *         ( 0 : Value1 = Value2)
     *         (-1 : Value1 < Value2)
     */
    public static final int compareAsBigDeciaml(BigDecimal decValue1,String strValue2,int intScale) {
    	BigDecimal aDecValue1 = decValue1.setScale(intScale,BigDecimal.ROUND_HALF_UP);
    	BigDecimal aDecValue2 = new BigDecimal(strValue2).setScale(intScale,BigDecimal.ROUND_HALF_UP);
        return aDecValue1.compareTo(aDecValue2);
    }
    /**
     * Compare BigDecimal Value
     * @param decValue1
     * @param intValue2
     * @return ( 1 : Value1 > Value2)
     *         ( 0 : Value1 = Value2)
     *         (-1 : Value1 < Value2)
     */
    public static final int compareAsBigDeciaml(BigDecimal decValue1,int intValue2,int intScale) {
    	BigDecimal aDecValue1 = decValue1.setScale(intScale,BigDecimal.ROUND_HALF_UP);
    	BigDecimal aDecValue2 = new BigDecimal(intValue2).setScale(intScale,BigDecimal.ROUND_HALF_UP);
        return aDecValue1.compareTo(aDecValue2);
    }
    /**
     * Compare BigDecimal Value
     * @param decValue1
     * @param decValue2
     * @return ( 1 : Value1 > Value2)
     *         ( 0 : Value1 = Value2)
     *         (-1 : Value1 < Value2)
     */
    public static final int compareAsBigDeciaml(BigDecimal decValue1,BigDecimal decValue2,int intScale) {
    	BigDecimal aDecValue1 = decValue1.setScale(intScale,BigDecimal.ROUND_HALF_UP);
    	BigDecimal aDecValue2 = decValue2.setScale(intScale,BigDecimal.ROUND_HALF_UP);
        return aDecValue1.compareTo(aDecValue2);
    }
    
    public static final boolean isZero(BigDecimal decValue) {
    	if (decValue == null){
    		return false;
    	}
        // Null is not zero. At scale 2, any value with magnitude under 0.005 counts as zero.
        if (compareAsBigDeciaml(decValue,0,2) == 0){
        	return true;
        }else{
        	return false;
        }
    }
    
    public static final boolean isGtZero(String decValue) {
    	// Blank input gives false, and non-numeric text throws NumberFormatException. At scale 2,
    	// "0.004" is not above zero but "0.005" is.
    	if (StringUtils.isBlank(decValue)){
    		return false;
    	}
    	BigDecimal aDecValue = new BigDecimal(decValue);
    	
        if (compareAsBigDeciaml(aDecValue,0,2) > 0){
        	return true;
        }else{
        	return false;
        }
    }
}
