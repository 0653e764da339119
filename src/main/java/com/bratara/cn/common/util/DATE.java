/*
 * Static helpers that validate, convert and do arithmetic on dates, both as Gregorian yyyy-MM-dd
 * style strings and in ROC form, where the year is the Gregorian year minus 1911. Most validation
 * goes through isDateString, parseNumber and isDateExist. They check the allowed characters, split
 * the string into digit runs and test month and day against the month-length tables. Public
 * methods run these checks before slicing strings at fixed offsets. Day and month arithmetic
 * (addDate, diffDay, the month-boundary helpers, diffDay_YYMMDD) uses Calendar, while most format
 * conversions are plain substring work. Formatters and Calendars are created inside each call
 * rather than kept in shared fields.
 */
package com.bratara.cn.common.util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;

/**
 * Has only static members; the private constructor below keeps it from being instantiated.
 */
public class DATE {
	/**
	 * Used only by formatToROCDate(Date) and getDATE_OF_WEEK, which log their failures at fatal
	 * level.
	 */
	private static Logger logger = Logger.getLogger(DATE.class);

	/**
	 * Indexes used by getCNum and toROC_C_Date: 0 is the tens unit, 1 the hundreds unit, 2, 3 and
	 * 4 the year, month and day suffixes.
	 */
	public static final String[] aryROCUnits = new String[] { "十", "百", "年", "月", "日" };
	/**
	 * Index n holds the numeral for digit n (1 to 9). Index 0 is empty so a zero digit adds
	 * nothing, and index 10 holds the zero character that getCNum inserts for hundreds with a zero
	 * tens digit.
	 */
	public static final String[] aryROCNumber = new String[] { "", "一", "二", "三", "四", "五", "六", "七", "八", "九", "零" };

	private DATE() {
	}

	/**
	 * Appended to a "yyyy-MM-" prefix to give the first day of that month.
	 */
	private static final String FIRST_DATE = "01";
	/**
	 * Month lengths indexed directly by month number 1 to 12, so index 0 is a placeholder.
	 * isDateExist switches to the leap-year table below when isLeap is true.
	 */
	private static int[] GENERAL_MONTH_DAY = new int[] { 0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	private static int[] LEAP_YEAR_MONTH_DAY = new int[] { 0, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	/**
	 * Milliseconds in one day (24 * 60 * 60 * 1000), the divisor in diffDay(Date, Date).
	 */
	private static final BigDecimal BD_86400000 = new BigDecimal("86400000");
	/**
	 * Parallel to DATE_OF_WEEK_CONVER: the position of a Calendar day constant here is the index
	 * of its numeral there, so Sunday maps to position 0.
	 */
	private static final int[] DATE_OF_WEEK_ARRAY = { Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY };
	private static final String[] DATE_OF_WEEK_CONVER = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * 取得系統日期
	 * 
	 * @return yyyy-MM-dd
	 */
	public static String getY2KDate() {
		// A new SimpleDateFormat is built per call because instances of that class are not safe to
		// share across threads.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(new Date());
	}

	/**
	 * 取得系統日期(民國年)
	 * 
	 * @return yyymmdd
	 */
	public static String getROCDate() {
		DateFormat format = new SimpleDateFormat("yyyyMMdd");
		String today = format.format(new Date());
		// Subtracts 1911 from the four-digit year and keeps MMdd. For example "20240305" becomes
		// 113 + "0305" = "1130305". Years 1922 to 2010 give a two-digit ROC year, so the result is
		// 6 or 7 characters long.
		today = new Integer(new Integer(today.substring(0, 4)).intValue() - 1911).toString().concat(today.substring(4, 8));
		return today;
	}

	/**
	 * 轉換為西元日期yyyy-MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static String toY2KDate(String date) {
		if (date == null) {
			throw new IllegalArgumentException("DATE.toY2KDate() 传数参数值为null");
		}
		date = date.trim();
		int len = date.length();
		if (len < 5) {
			throw new IllegalArgumentException("传数参数值为长度错误[" + date + "]");
		}
		// The last four characters are always taken as MMdd and everything before them as the ROC
		// year, so two- and three-digit years both work: "1130305" gives 113 + 1911 = 2024, so
		// "2024-03-05". A non-numeric year makes parseInt throw NumberFormatException, and month
		// and day are copied without checks.
		int delim = date.length() - 4;
		String year = date.substring(0, delim);
		String mmdd = date.substring(delim);
		StringBuffer sbf = new StringBuffer();
		sbf.append((Integer.parseInt(year) + 1911)).append("-").append(mmdd.substring(0, 2)).append("-").append(mmdd.substring(2));
		return sbf.toString();
	}

	/**
	 * 西元日期轉換為民國年。如：1997-03-06轉為860306
	 * 
	 * @param date yyyy-MM-dd
	 * @return yyymmdd
	 */
	public static String toROCDate(String date) {
		if (date == null || date.length() != 10) {
			throw new IllegalArgumentException("DATE.toROCDate() 传数参数值为null或长度不为10");
		}
		StringBuffer sbf = new StringBuffer();
		// Only the length is checked; the year, month and day are taken from fixed offsets 0-4,
		// 5-7 and 8-10, and the separators at 4 and 7 are dropped whatever they are.
		sbf.append(Integer.toString(Integer.parseInt(date.substring(0, 4)) - 1911)).append(date.substring(5, 7)).append(date.substring(8, 10));
		return sbf.toString();
	}

	/**
	 * 西元日期（yyyy-mm-dd）轉民國日期（ddd?mm?dd）
	 * 
	 * @param date 西元日期
	 * @param del 分隔符號
	 * @return 民國日期
	 */
	public static String toROCFormat(String date, String del) {
		if (date==null || date.length() != 10) {
			throw new IllegalArgumentException("DATE.toROCFormat() 传数参数 date 值为 null ,长度不为 10");
		}
		// isDate requires exactly ten characters with '-' separators and a real calendar day,
		// which is what makes the fixed-offset slicing below correct.
		if (!isDate(date, false)) {
			throw new IllegalArgumentException("DATE.toROCFormat() 传数参数 date 值日期不存在");
		}
		if (del == null) {
			throw new IllegalArgumentException("DATE.toROCFormat() 传数参数 del 值为 null");
		}

		StringBuffer sb = new StringBuffer();
		sb.append(Integer.toString(Integer.parseInt(date.substring(0, 4)) - 1911));
		sb.append(del);
		sb.append(date.substring(5, 7));
		sb.append(del);
		sb.append(date.substring(8, 10));
		return sb.toString();
	}

	/**
	 * 取得系統時間
	 * 
	 * @return hh:mm:ss
	 */
	public static String getTime() {
		// hh is the 1-12 hour and no AM/PM marker is added, so 13:05 and 01:05 format the same
		// way; getTime24 below uses HH (0-23).
		DateFormat format = new SimpleDateFormat("hh:mm:ss");
		return format.format(new Date());
	}

	/**
	 * 取得系統時間(24小時制)
	 * 
	 * @return HH:mm:ss
	 */
	public static String getTime24() {
		DateFormat format = new SimpleDateFormat("HH:mm:ss");
		return format.format(new Date());
	}

	/**
	 * 相差天數
	 * 
	 * @param date1 yyyy-MM-dd
	 * @param date2 yyyy-MM-dd
	 * @return 相距天數
	 */
	public static int diffDay(String date1, String date2) {
		// One Calendar is reused for both dates. set() does not touch MILLISECOND, so both dates
		// keep the same leftover millisecond value and it cancels out in the subtraction.
		Calendar cal = Calendar.getInstance();
		if (!isDate(date1, false)) {
			throw new IllegalArgumentException("DATE.diffDay() 开始日期 参数值为  null ,长度不为 10 或日期不存在");
		}
		if (!isDate(date2, false)) {
			throw new IllegalArgumentException("DATE.diffDay() 结束日期 参数值为 null,长度不为 10 或日期不存在");
		}

		cal.set(Integer.parseInt(date1.substring(0, 4)), Integer.parseInt(date1.substring(5, 7)) - 1, Integer.parseInt(date1.substring(8, 10)), 0, 0, 0);
		Date diffDate1 = cal.getTime();
		cal.set(Integer.parseInt(date2.substring(0, 4)), Integer.parseInt(date2.substring(5, 7)) - 1, Integer.parseInt(date2.substring(8, 10)), 0, 0, 0);
		Date diffDate2 = cal.getTime();
		return diffDay(diffDate1, diffDate2);
	}
	public static int diffDay(Date date1, Date date2) {
		// Subtracts date1 from date2 in milliseconds and divides by one day, rounding half up, so
		// the result is positive when date2 is later. Rounding absorbs the 23- or 25-hour days
		// around daylight-saving changes: a 23-hour gap gives 0.958 and rounds to 1. Going through
		// BigDecimal keeps the long millisecond values exact.
		return ((new BigDecimal(String.valueOf(date2.getTime()))).subtract(new BigDecimal(String.valueOf(date1.getTime())))).divide(BD_86400000, 0, BigDecimal.ROUND_HALF_UP).intValue();
	}

	/**
	 * 判斷某年份為閏年
	 * 
	 * @param date yyyy-MM-dd 或 yyyy
	 * @return
	 */
	public static boolean isLeap(String date) {
		// Only the first four characters are read, so both "2000-02-29" and "2000" work; a
		// non-numeric year throws NumberFormatException.
		if (date == null || date.length() < 4) {
			throw new IllegalArgumentException("DATE.isLeap() 参数date为空或格式错误");
		}
		int intYY = Integer.parseInt(date.substring(0, 4));
		return isLeap(intYY);
	}

	/**
	 * 判斷某年份為閏年
	 * 
	 * @param year 西元
	 * @return
	 */
	public static boolean isLeap(int year) {
		// 規則1.能被四整除且不能被100整除→閏年 。
		// 規則2.能被400整除的也是閏年。
		// 例：1980年是閏年
		// 1800年是平年
		// 2000年是閏年
		if (year % 4 == 0) {
			if (year % 100 != 0) {
				return true;
			} else {
				if (year % 400 == 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 增加日期
	 * 
	 * @param date yyyy-MM-dd
	 * @param year 欲增加年份
	 * @param month 欲增加月份
	 * @param day 欲增加日數
	 * @return
	 */
	public static String addDate(String date, int year, int month, int day) {
		// isDate guarantees the yyyy-MM-dd layout that the fixed-offset parsing below relies on.
		if (!isDate(date, false)) {
			throw new IllegalArgumentException("DATE.addDate() 参数 date 为空或长度不为 10 或日期不存在");
		}
		int intYY = 0;
		int intMM = 0;
		int intDD = 0;

		intYY = Integer.parseInt(date.substring(0, 4));
		intMM = Integer.parseInt(date.substring(5, 7));
		intDD = Integer.parseInt(date.substring(8, 10));

		Calendar cal = Calendar.getInstance();
		// set(y, m, d) leaves the current time of day in place, which does not matter because only
		// the date is formatted at the end.
		cal.set(intYY, intMM - 1, intDD);
		if (year != 0) {
			// Years, then months, then days are added in that order, and Calendar clamps the day
			// to the end of a shorter month. So 2024-01-31 plus one month gives 2024-02-29, and
			// 2024-02-29 plus one year gives 2025-02-28. getMonthLastDate depends on months being
			// added before days.
			cal.add(Calendar.YEAR, year);
		}
		if (month != 0) {
			cal.add(Calendar.MONTH, month);
		}
		if (day != 0) {
			cal.add(Calendar.DATE, day);
		}
		Date dDate = cal.getTime();
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(dDate);
	}

	/**
	 * 比較日期,檢查sInput是否於sStart, sEnd之間
	 * 
	 * @param sInput 傳入日期
	 * @param sStart 起始日期
	 * @param sEnd 結束日期
	 * @return 位於區間內(含起訖)傳回 true, 否則為 false
	 */
	public static boolean isBetween(String sInput, String sStart, String sEnd) {
		if (!isDate(sInput, false)) {
			throw new IllegalArgumentException("DATE.isBetween() 传入之日期格式必须为yyyy-MM-dd");
		}
		if (!isDate(sStart, false)) {
			throw new IllegalArgumentException("DATE.isBetween() 起始之日期格式必须为yyyy-MM-dd");
		}
		if (!isDate(sEnd, false)) {
			throw new IllegalArgumentException("DATE.isBetween() 结束之日期格式必须为yyyy-MM-dd");
		}

		boolean ret = false;
		int intYY = 0;
		int intMM = 0;
		int intDD = 0;

		// One Calendar is reused for all three dates, so they share the same leftover time-of-day
		// fields and compareTo decides by date alone.
		Calendar cal = Calendar.getInstance();

		// 取出輸入日期
		intYY = Integer.parseInt(sInput.substring(0, 4));
		intMM = Integer.parseInt(sInput.substring(5, 7));
		intDD = Integer.parseInt(sInput.substring(8, 10));
		cal.set(intYY, intMM - 1, intDD);
		Date dInput = cal.getTime();

		// 取出開始日期
		intYY = Integer.parseInt(sStart.substring(0, 4));
		intMM = Integer.parseInt(sStart.substring(5, 7));
		intDD = Integer.parseInt(sStart.substring(8, 10));
		cal.set(intYY, intMM - 1, intDD);
		Date dStart = cal.getTime();

		// 取出結束日期
		intYY = Integer.parseInt(sEnd.substring(0, 4));
		intMM = Integer.parseInt(sEnd.substring(5, 7));
		intDD = Integer.parseInt(sEnd.substring(8, 10));
		cal.set(intYY, intMM - 1, intDD);
		Date dEnd = cal.getTime();

		// Both ends are inclusive: an input equal to sStart or sEnd returns true.
		if (dInput.compareTo(dStart) >= 0 && dInput.compareTo(dEnd) <= 0)
			ret = true;

		return ret;
	}

	/**
	 * 判斷某個日期是否是今天
	 * 
	 * @param date 第10碼之後的字串不加以檢查
	 * @return 是否是今天
	 */
	public static boolean isToday(String date) {
		// The input is not validated as a date. Only an exact match with today's yyyy-MM-dd text
		// in its first ten characters returns true, so a form like "2024/03/05" is always false.
		boolean ret = false;
		if (date == null || date.equals("")) {
			throw new IllegalArgumentException("DATE.isToday() The input date is null or empty");
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		if (date.trim().length() > 10) {
			ret = f.format(new java.util.Date()).equals(date.substring(0, 10));
		} else {
			ret = f.format(new java.util.Date()).equals(date);
		}
		return ret;
	}

	/**
	 * 依指定的分格字元轉換日期格式
	 * 
	 * @param date 欲格式化日期
	 * @param delimeter 分隔字元
	 * @return 以分隔字元格式化後的日期 yyyy?MM?dd
	 */
	public static String tranDateFormat(String date, String delimeter) {
		if (date == null || date.length() < 1) {
			throw new IllegalArgumentException("DATE.tranDateFormat() The date is null");
		}
		if (delimeter == null || delimeter.length() < 1) {
			throw new IllegalArgumentException("DATE.tranDateFormat() The delimeter is null");
		}
		// isDateExist also accepts undelimited yyyyMMdd, but such input fails the three-token
		// check below.
		if (!isDateExist(date, false)) {
			throw new IllegalArgumentException("DATE.tranDateFormat() the date isnot exist");
		}

		// StringTokenizer treats every character of delimeter as a separator and collapses runs of
		// them, so exactly three number groups must remain.
		StringTokenizer stoken = new StringTokenizer(date, delimeter);
		int count = stoken.countTokens();
		if (count != 3) {
			throw new IllegalArgumentException("DATE.tranDateFormat() The input format must be " + "yyyy" + delimeter + "MM" + delimeter + "dd");
		}
		String yyyy = stoken.nextToken();
		String mm = stoken.nextToken();
		String dd = stoken.nextToken();

		//驗證日期是否正確
		StringBuffer sbf = new StringBuffer();
		sbf.append(STRING.fillZero(yyyy, 4)).append("-").append(STRING.fillZero(mm, 2)).append("-").append(STRING.fillZero(dd, 2));
		String chkDate = sbf.toString();
		// isDate requires ten characters, so the padded parts must come out as 4, 2 and 2
		// characters, and the rebuilt date must really exist.
		if (!isDate(chkDate, false)) {
			throw new IllegalArgumentException("DATE.tranDateFormat() The date is invalid.");
		}

		return STRING.fillZero(yyyy, 4) + delimeter + STRING.fillZero(mm, 2) + delimeter + STRING.fillZero(dd, 2);
	}

	/**
	 * 依系統預設 '-' 格式化日期格式
	 * 
	 * @param date 欲格式化日期
	 * @return 格式化後的日期
	 */
	public static String tranDateFormat(String date) {
		return tranDateFormat(date, "-");
	}

	/**
	 * 取得系統日期
	 * 
	 * @return 傳回為 yyyy-MM-dd 格式的日期
	 */
	public static String getDBDate() {
		// Same output as getY2KDate; callers use this name when the value is headed for database
		// columns.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		return f.format(new Date());
	}

	/**
	 * 轉換為資料庫日期格式
	 * 
	 * @param date 長度為8、9或10的日期 如2007-8-9 ==> "2007-08-09"、20070304 ==> "2007-03-04"
	 * @return yyyy-MM-dd
	 */
	public static String getDBDate(String date) {
		if (date == null || date.equals("")) {
			throw new IllegalArgumentException("DATE.getDBDate() the parameter is empty");
		}

		if (!isDateExist(date, false)) {
			throw new IllegalArgumentException("DATE.getDBDate() the date isnot exist");
		}

		String ret = null;
		// For 8 characters, a separator after the year marks the one-digit form (2007-8-9 and
		// 2007/8/9 become 2007-08-09); any other 8-character input is read as yyyyMMdd.
		if (date.length() == 8) {
			StringBuffer sbf = new StringBuffer();
			if (!Character.isDigit(date.charAt(4))) {
				sbf.append(date.substring(0, 4)).append("-0").append(date.substring(5, 6)).append("-0").append(date.substring(7));
			} else {
				sbf.append(date.substring(0, 4)).append("-").append(date.substring(4, 6)).append("-").append(date.substring(6));
			}
			ret = sbf.toString();
		} else if (date.length() == 9) {
			// Nine characters means one of month or day has one digit; '-' or '/' splits the parts
			// here.
			StringTokenizer st = new StringTokenizer(date, "-/");
			ret = "";
			String temp;
			while (st.hasMoreTokens()) {
				temp = st.nextToken();
				if (!ret.equals("")) {
					if (temp.length() == 1)
						ret = ret + "-0" + temp;
					else
						ret = ret + "-" + temp;
				} else
					ret = temp;
			}
		} else if (date.length() == 10) {
			// The characters at positions 4 and 7 are replaced by '-', so "2024/03/05" becomes
			// "2024-03-05".
			ret = new StringBuilder(date.substring(0, 4)).append("-").append(date.substring(5, 7)).append("-").append(date.substring(8)).toString();
		} else {
			// Lengths other than 8, 9 or 10 are rejected here even when isDateExist accepted the
			// date.
			throw new IllegalArgumentException("DATE.getDBDate() the parameter.length() must equal 8 or 10");
		}
		return ret;
	}

	/**
	 * 取得系統時間
	 * 
	 * @return HH.mm.ss 格式的時間
	 */
	public static String getDBTime() {
		// Dots rather than colons separate the fields, matching the time part that getDBTimeStamp
		// produces.
		SimpleDateFormat f = new SimpleDateFormat("HH.mm.ss");
		return f.format(new Date());
	}

	/**
	 * 將時間字串轉換為資料庫時間格式
	 * 
	 * @param time 長度須為 6(hhmmss) 或 8(hh:mm:ss)
	 * @return HH.mm.ss 格式的時間
	 */
	public static String getDBTime(String time) {
		if (time == null || time.equals("")) {
			throw new IllegalArgumentException("DATE.getDBTime() the parameter is empty");
		}
		String ret = null;
		// Digits are not checked. A 6-character "093015" becomes "09.30.15"; an 8-character input
		// is read with separators at positions 2 and 5, which are dropped, so "09:30:15" also
		// becomes "09.30.15".
		if (time.length() == 6) {
			StringBuffer sbf = new StringBuffer();
			sbf.append(time.substring(0, 2)).append(".").append(time.substring(2, 4)).append(".").append(time.substring(4));
			ret = sbf.toString();
		} else if (time.length() == 8) {
			StringBuffer sbf = new StringBuffer();
			sbf.append(time.substring(0, 2)).append(".").append(time.substring(3, 5)).append(".").append(time.substring(6));
			ret = sbf.toString();
		} else {
			throw new IllegalArgumentException("DATE.getDBTime() the parameter.length() must equal 6 or 8");
		}
		return ret;
	}

	/**
	 * 取得系統TimeStamp
	 * 
	 * @return yyyy-MM-dd-HH.mm.ss.SSS000 格式的日期、時間
	 */
	public static String getDBTimeStamp() {
		// SSS gives the milliseconds and the literal 000 pads them to a six-digit fraction: 123 ms
		// becomes ".123000".
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSS000");
		return f.format(new Date());
	}

	/**
	 * 回傳輸入字串的資料庫的日期時間格式
	 * 
	 * @return yyyy-MM-dd-HH.mm.ss.000000 格式的日期、時間
	 */
	public static String getDBTimeStamp(String date) {
		// When the input has no time, the current time of day fills in the time part, with a zero
		// microsecond fraction.
		return getDBTimeStamp(date, false);
	}

	/**
	 * 回傳輸入字串的資料庫的日期時間格式,且時間部分以零填滿
	 * 
	 * @return yyyy-MM-dd-HH.mm.ss.000000 格式的日期、時間,時間部分以零填滿
	 */
	public static String getDBTimeStampPadZero(String date) {
		// When the input has no time, "00.00.00.000000" fills in the time part.
		return getDBTimeStamp(date, true);
	}

	private static String getDBTimeStamp(String date, boolean isPaddingZero) {
		String ret = null;
		String subTimeStamp = null;
		//如果傳入的字串已為db timestamp格式 (a "yyyy-MM-dd HH:mm:ss" form, with colons, is converted below)
		if (isDBTimeStamp(date, false) && date.indexOf(':') < 0) {
			return date;
		}

		if (isPaddingZero) {
			subTimeStamp = "-00.00.00.000000";
		} else {
			SimpleDateFormat f = new SimpleDateFormat("-HH.mm.ss.000000");
			subTimeStamp = f.format(new Date());
		}

		// isDBTimeStamp returns false for null, so a null input reaches this check. Strings
		// shorter than five characters still make charAt(4) throw StringIndexOutOfBoundsException.
		if (date == null || date.equals("")) {
			throw new IllegalArgumentException("DATE.getDBTimeStamp() the parameter is empty");
		}

		//判斷輸入的串值是否為數字====================================
		if (Character.isDigit(date.charAt(4))) { //是數字則為 yyyyMMdd 8~14位
			if (date.length() < 8) {
				throw new IllegalArgumentException("DATE.getDBTimeStamp() 格式应为yyyyMMdd");
			} else if (date.length() == 8) {
				// Eight digits "20240305" become "2024-03-05" plus the time suffix. For 9 to 13
				// characters only the date digits are used and the rest is ignored.
				String tmp = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6);
				ret = tmp.concat(subTimeStamp);
			} else if (date.length() > 8 && date.length() < 14) {
				String tmp = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
				ret = tmp.concat(subTimeStamp);
			} else if (date.length() == 14) {
				// Fourteen digits "20240305093015" become "2024-03-05-09.30.15.000000"; digits
				// past the 14th are dropped in the next branch.
				ret = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + "-" + date.substring(8, 10) + "." + date.substring(10, 12) + "." + date.substring(12) + ".000000";
			} else if (date.length() > 14) {
				ret = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + "-" + date.substring(8, 10) + "." + date.substring(10, 12) + "." + date.substring(12, 14) + ".000000";
			}
		} else {
			//如果一開始並非數字則表示長度至少要有10
			if (date.length() < 10) {
				throw new IllegalArgumentException("DATE.getDBTimeStamp() the length is not correct length < 10");
			}
			if (date.length() == 10) { //yyyy-MM-dd 格式10位長
				String tmp = date;
				ret = tmp.concat(subTimeStamp);
			} else if (date.length() > 10 && date.length() < 19) {
				// For 11 to 18 characters only the first ten are kept as the date, and any partial
				// time is replaced by the suffix.
				String tmp = date.substring(0, 10);
				ret = tmp.concat(subTimeStamp);
			} else if (date.length() == 19 || date.length() == 20) { //格式yyyy-MM-dd hh:mm:ss 19長
				// The characters at positions 10, 13 and 16 are dropped and replaced by '-', '.'
				// and '.'. A 20th character (such as a lone '.') is discarded.
				ret = date.substring(0, 4) + "-" + date.substring(5, 7) + "-" + date.substring(8, 10) + "-" + date.substring(11, 13) + "." + date.substring(14, 16) + "." + date.substring(17, 19) + ".000000";
			//把時,分,秒的":"換成"."然後接上yyyy-MM-dd
			} else if (date.length() > 20) {
				ret = date.substring(0, 4) + "-" + date.substring(5, 7) + "-" + date.substring(8, 10) + "-" + date.substring(11, 13) + "." + date.substring(14, 16) + "." + date.substring(17, 19) + ".";
				//輸入的時間字串已有微秒值的長度6
				int count = 6 - date.substring(20).length();
				if (count <= 0) {
					ret = ret + date.substring(20, 26);
				} else {
					//不補零則直接字串相接
					if (!isPaddingZero) {
						ret = ret + date.substring(20);
					} else {
						String zero = "";
						//補零接上使用
						for (int i = 0; i < count; i++) {
							zero += "0";
						}
						ret = ret + date.substring(20) + zero;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * 回傳輸入字串的資料庫的日期格式
	 * 
	 * @param date 輸入的日期
	 * @param fromFormat 日期的格式
	 * @param toFormat 要轉換成的日期格式
	 * @return 要轉換成的日期格式的輸出字串
	 * @throws ParseException
	 */
	public static String toDateFormat(String date, String fromFormat, String toFormat) throws ParseException {
		if (date == null || date.length() < 1) {
			throw new IllegalArgumentException("DATE.toDateFormat() 传入日期date错误");
		}
		String strOut = date;
		// The patterns are compiled outside the try, so an invalid pattern throws
		// IllegalArgumentException from here rather than ParseException.
		SimpleDateFormat dfFrom = new SimpleDateFormat(fromFormat);
		SimpleDateFormat dfTo = new SimpleDateFormat(toFormat);
		try {
			// SimpleDateFormat is lenient by default, so an impossible date such as "2024-02-30"
			// rolls over to 2024-03-01 instead of failing, and trailing text after the pattern is
			// ignored.
			Date dateTemp = dfFrom.parse(date);
			strOut = dfTo.format(dateTemp);
		} catch (ParseException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other runtime failure during parse or format is rethrown as a ParseException at
			// offset 0.
			throw new ParseException(ex.getMessage(), 0);
		}
		return strOut;
	}

	/**
	 * 轉換為yyyyMMdd格式
	 * 
	 * @param sdate 可支援格式 yyyy/M/d, yyyy-M-d, yyyyMMdd,yyyy-MM-dd,yyyy/MM/dd
	 * @return
	 */
	public static String toDate_yyyyMMdd(String sdate) {
		StringBuffer ret = new StringBuffer();
		//傳入的值為空或null則丟出IllegalArgumentException
		if (sdate == null || sdate.equals("")) {
			throw new IllegalArgumentException("DATE.toDate_yyyyMMdd() 传入参数为空值或null");
		}

		//判斷日期已存在,否則丟出IllegalArgumentException
		if (!isDateExist(sdate, false)) {
			throw new IllegalArgumentException("DATE.toDate_yyyyMMdd() 日期不存在");
		}

		sdate = sdate.trim();
		int[] delimPos = new int[2];
		int deliCount = 0;
		int len = sdate.length();
		char ch;
		for (int i = 0; i < len; i++) {
			ch = sdate.charAt(i);
			// Records the positions of the first two non-digit characters; a third throws.
			// isDateExist has already required either one 8-digit run or three number groups, so
			// separated input reaching here has exactly two separators.
			if (!Character.isDigit(ch)) {
				if (deliCount > 1) {
					throw new IllegalArgumentException("DATE.toDate_yyyyMMdd() 传入参数不符合预期日期格式，分隔字元多于2个");
				}
				delimPos[deliCount] = i;
				deliCount++;
			}
		}
		if (deliCount == 0) {
			//8個字元的為格式yyyyMMdd
			if (sdate.length() == 8) {
				return sdate;
			} else {
				throw new IllegalArgumentException("DATE.toDate_yyyyMMdd() 传入参数不符合预期日期格式。");
			}
		}
		String yyyy = sdate.substring(0, delimPos[0]);
		String MM = sdate.substring(delimPos[0] + 1, delimPos[1]);
		String dd = sdate.substring(delimPos[1] + 1);
		// Single-digit month and day are left-padded: "2024/3/5" gives "2024", "03", "05", so
		// "20240305".
		if (MM.length() == 1)
			MM = "0".concat(MM);
		if (dd.length() == 1)
			dd = "0".concat(dd);

		ret.append(yyyy);
		ret.append(MM);
		ret.append(dd);
		// Rejects results that are not eight characters, such as a year written with five digits.
		if (ret.length() != 8) {
			throw new IllegalArgumentException("DATE.toDate_yyyyMMdd() 传入参数不符合预期日期格式。");
		}
		return ret.toString();
	}

	/**
	 * 判斷是否為日期格式,包含真實日期的檢查
	 * 
	 * @param date 格式為 yyyy-MM-dd
	 * @return
	 */
	public static boolean isDate(String date) {
		return isDate(date, false);
	}

	/**
	 * 判斷是否為日期格式,包含真實日期的檢查
	 * 
	 * @param date 格式為 yyyy-MM-dd
	 * @param yearLimit 是否需檢查年份合法性
	 * @return
	 */
	public static boolean isDate(String date, boolean yearLimit) {
		if (date == null || date.length() != 10) {
			return false;
		}
		//先判斷日期是否存在,再來驗證是否符合格式
		if (!isDateExist(date, yearLimit)) {
			return false;
		}
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		boolean result = false;
		try {
			sf.parse(date);
			result = true;
		} catch (NumberFormatException numExp) {
			result = false;
		} catch (ParseException psExp) {
			result = false;
		}

		return result;
	}

	public static boolean isDate(String date, String pattern) {
		return isDate(date, pattern, false);
	}

	public static boolean isDate(String date, String pattern, boolean yearLimit) {
		boolean ret = true;
		// Same existence test as isDate. Then each '#' in pattern must face a digit and every
		// other pattern character must match exactly: "####/##/##" accepts "2024/03/05".
		if (!isDateExist(date, yearLimit)) {
			ret = false; // 比一般日期比對多了真日期的判斷
		} else if (date.length() == pattern.length()) {
			for (int i = 0; i < date.length(); i++) {
				if (pattern.charAt(i) == '#') { // # 代表的是數字
					if (!Character.isDigit(date.charAt(i))) { // 比對字元是否為數字, 若不是則為 false
						ret = false;
						break;
					}
				}
				// 下面是一般字元的比對, 若字元不同則為 false
				else if (date.charAt(i) != pattern.charAt(i)) {
					ret = false;
					break;
				}
			}
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * 判斷是否為日期加時間格式
	 * 
	 * @param stamp : 格式為 yyyy-MM-dd HH:mm:ss.000000
	 * @return
	 * @see #isDBTimeStamp(String, boolean)
	 */
	public static boolean isDBTimeStamp(String stamp) {
		return isDBTimeStamp(stamp, false);
	}

	/**
	 * 判斷是否為日期加時間格式
	 * 
	 * @param stamp 格式為 yyyy-MM-dd HH:mm:ss.000000
	 * @param yearLimit 是否需檢查年份合法性
	 * @return
	 */
	public static boolean isDBTimeStamp(String stamp, boolean yearLimit) {
		if (stamp == null) {
			return false;
		}
		// Anything shorter than "yyyy-MM-dd HH:mm:ss" (19 characters) is rejected before
		// substring(0, 10) is taken.
		if (stamp.equals("") || stamp.length() < 19) {
			return false;
		}

		String tmp = stamp.trim();

		//判斷日期部份
		if (!isDateExist(tmp.substring(0, 10), yearLimit)) {
			return false;
		}

		//原長度為19,后面微秒可填入也可不填入00:00:00.000000
		if (!(tmp.length() >= 19 && tmp.length() <= 26)) {
			return false;
		}
		try {
			// Timestamp.valueOf accepts the JDBC escape form "yyyy-[m]m-[d]d hh:mm:ss[.f...]" with
			// a space between date and time.
			Timestamp.valueOf(stamp);
			return true;
		} catch (java.lang.IllegalArgumentException illae) {
			//不符合 Timestamp 格式時,改為逐一檢查時分秒
			String strTime = null;
			// The fallback admits only digits and - : _ / ., so a space-separated stamp that
			// Timestamp rejected also fails here, while the dotted form
			// "2024-03-05-09.30.15.000000" passes.
			if (!isDateString(stamp)) {
				return false;
			}

			if (tmp.length() == 19) {
				strTime = tmp.substring(11);
			} else {
				// Without a fraction the time is everything from position 11; otherwise it runs up
				// to the last '.', so "09.30.15" is cut out of the dotted form.
				strTime = tmp.substring(11, tmp.lastIndexOf('.')).trim();
			}

			if (strTime.length() != 8) {
				return false;
			}
			boolean result = false;
			try {
				// Hours, minutes and seconds are read at fixed offsets; the two separator
				// characters between them are not checked.
				int h = Integer.parseInt(strTime.substring(0, 2));
				int m = Integer.parseInt(strTime.substring(3, 5));
				int s = Integer.parseInt(strTime.substring(6, 8));

				if (h < 0 || h >= 24 || m < 0 || m >= 60 || s < 0 || s >= 60) {
					result = false;
				} else {
					result = true;
				}
			} catch (NumberFormatException ne) {
				result = false;
			}
			return result;
		}
	}

	//將輸入字串中的數字段分別存到字串陣列中返回,並將非0~9之字元作為分隔符號
	public static String[] parseNumber(String str) {
		// Splits on every character outside '0'-'9'. Runs of separators yield no empty entries:
		// "2024-03-05 09:30" gives ["2024","03","05","09","30"], and an empty string gives an
		// empty array. A string ending in a separator gets an empty final entry.
		ArrayList ret = new ArrayList();
		int idx = 0;
		char ch;
		for (int i = 0; i < str.length(); i++) {
			ch = str.charAt(i);
			if (ch < 0x30 || ch > 0x39) {
				if (i > idx)
					ret.add(str.substring(idx, i));
				idx = i + 1;
			}
			// The last digit run has no separator after it, so it is added when the loop reaches
			// the final character.
			if (i == str.length() - 1) {
				ret.add(str.substring(idx));
			}
		}
		String[] retA = new String[ret.size()];
		retA = (String[]) ret.toArray(retA);
		return retA;
	}

	//判斷輸入字串是否只含 0~9 及 '-' ':' '_' '/' '.',含其他字元此method返回false
	private static boolean isDateString(String strDate) {
		boolean ret = true;
		char ch = 0x0;
		int intCharNum = strDate.length();

		for (int i = 0; i < intCharNum; i++) {
			ch = strDate.charAt(i);

			// The hex codes are the ASCII values of '0'-'9', '-', ':', '_', '/' and '.'. Spaces
			// and letters fail, and an empty string passes.
			if ((ch < 0x30 || ch > 0x39) && ch != 0x2D && ch != 0x3A && ch != 0x5F && ch != 0x2F && ch != 0x2E) {
				ret = false;
				break;
			}

		}
		return ret;
	}

	//	判斷日期是否真實存在
	private static boolean isDateExist(String date, boolean yearLimit) {
		if (!isDateString(date)) {
			return false;
		}

		boolean isDate = false;
		int intYear = 0;
		int intMonth = 0;
		int intDay = 0;
		// "2024-3-5" gives three groups, read as year, month and day; a lone eight-digit run is
		// read as yyyyMMdd.
		String[] items = parseNumber(date);
		try {
			//如果長度為1則沒有分隔字元,格式應為yyyyMMdd
			if (items.length == 1 && date.length() == 8) {
				intYear = Integer.parseInt(date.substring(0, 4));
				intMonth = Integer.parseInt(date.substring(4, 6));
				intDay = Integer.parseInt(date.substring(6));
			} else if (items.length == 3) {
				intYear = Integer.parseInt(items[0]);
				intMonth = Integer.parseInt(items[1]);
				intDay = Integer.parseInt(items[2]);
			}
			// Any other group count leaves all three values at 0, and month 0 fails the range
			// check, so such input returns false. A digit run too large for an int makes parseInt
			// throw, and that also ends in false.
			isDate = isDateExist(intYear, intMonth, intDay, yearLimit);
		} catch (NumberFormatException e) {
		}
		return isDate;
	} //end isDateExist()

	private static boolean isDateExist(int intYear, int intMonth, int intDay, boolean yearLimit) {
		int[] Month_day = GENERAL_MONTH_DAY;
		if (yearLimit) {
			// The year rule runs only when yearLimit is set; beyond it the year is not
			// range-checked, so year 0 or a negative year can pass.
			boolean ylmtResult = otherCheckRoleByDate(intYear, intMonth, intDay);
			if (!ylmtResult) {
				return false;
			}
		}
		boolean isDate = false;
		if (isLeap(intYear))
			Month_day = LEAP_YEAR_MONTH_DAY;
		// For example 1900-02-29: 1900 is not a leap year, the table allows 28 days, so the result
		// is false.
		if (intMonth > 0 && intMonth <= 12 && intDay > 0 && intDay <= Month_day[intMonth]) {
			isDate = true;
		}
		return isDate;
	}

	/**
	 * 檢查日期是否符合年份限制
	 * 
	 * @param intYear 西元年
	 * @param intMonth 月
	 * @param intDay 日
	 * @return 檢查結果的boolean值
	 */
	private static boolean otherCheckRoleByDate(int intYear, int intMonth, int intDay) {

		// Years before 1931 are rejected except exactly 1911-01-01. From 1931 on this rule always
		// passes and only the normal month/day check applies.
		if (intYear < 1931) {
			//西元1931年以前的日期只允許 1911-01-01 其餘不允許
			if ((intYear == 1911 && intMonth == 1 && intDay == 1)) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	//=================================================================================
	//取得本月起始日期
	public static String getMonthFirstDate() {
		String date = getDBDate();
		// Keeps "yyyy-MM-" from today's date and sets the day to "01".
		date = date.substring(0, 8) + FIRST_DATE;
		return date;
	} //end getMonthFirstDate()

	//取得指定日期所在月份的起始日期
	public static String getMonthFirstDate(String date) {
		// A 10-character input keeps its own separators ("2024/03/15" gives "2024/03/01"), and a
		// 6-character input is read as yyyyMM. Other lengths return an error text instead of
		// throwing; addDate then rejects that text through isDate.
		if (date.length() == 10) {
			return date.substring(0, 8) + FIRST_DATE;
		} else if (date.length() == 6) {
			return getYYYYMMDD(date);
		} else {
			return "DATE INPUT ERROR";
		}
	} //end getMonthFirstDate()

	//取得上月底最後一日
	public static String getLastMonthLastDate(String date) {
		// First day of the month minus one day: "2024-03-15" becomes "2024-03-01", then
		// "2024-02-29". addDate requires '-' separators, so "2024/03/15" throws.
		return addDate(getMonthFirstDate(date), 0, 0, -1);
	} //end getLastMonthLastDate()

	public static String getLastMonthLastDate() {
		return addDate(getMonthFirstDate(), 0, 0, -1);
	} //end getLastMonthLastDate()

	//取得上月份第一日
	public static String getLastMonthFirstDate(String date) {
		// Subtracting one month from day 1 never needs clamping, so the result is always the first
		// day of the previous month.
		return addDate(getMonthFirstDate(date), 0, -1, 0);
	}

	public static String getLastMonthFirstDate() {
		return addDate(getMonthFirstDate(), 0, -1, 0);
	}

	//取得此月份最後一日
	public static String getMonthLastDate(String date) {
		// First day, plus one month, minus one day: "2024-02-10" gives "2024-03-01", then
		// "2024-02-29".
		return addDate(getMonthFirstDate(date), 0, 1, -1);
	}

	public static String getMonthLastDate() {
		return addDate(getMonthFirstDate(), 0, 1, -1);
	}

	private static String getYYYYMMDD(String yyyymm) {
		StringBuffer sbf = new StringBuffer();
		// The input is assumed to be a 6-character yyyyMM; nothing is validated here.
		sbf.append(yyyymm.substring(0, 4)).append("-").append(yyyymm.substring(4, 6)).append("-").append("01");
		return sbf.toString();
	}

	/**
	 * 將含有時分秒的西元日期資料轉為民國日期格式 yyy/MM/dd + " " + 時間部分
	 * (stamp格式為 yyyy-mm-dd-hh.mm.ss.000000 或 yyyy-mm-dd hh:mm:ss.000000)
	 * 
	 * @param stamp
	 * @return
	 */
	public static String toROCTimestamp(String stamp) {
		StringBuffer result = new StringBuffer(27);
		if (!DATE.isDBTimeStamp(stamp)) {
			throw new IllegalArgumentException(stamp + " 格式错误，必需为yyyy-mm-dd-hh.mm.ss.000000 或 yyyy-mm-dd hh:mm:ss.000000");

		}
		// The time part is copied verbatim from position 11, and the separator at position 10 is
		// replaced by a space: "2024-03-05-09.30.15.000000" gives "113/03/05 09.30.15.000000".
		String hours = stamp.substring(11);
		String Y2K = DATE.toROCFormat(stamp.substring(0, 10), "/");
		result.append(Y2K);
		result.append(" "); //for ibm timestamp
		result.append(hours);
		return result.toString();
	}

	/**
	 * 將含有時分秒的民國日期資料轉為西元日期 (stamp 格式為yyy/MM/dd-HH.mm.ss 或 yyy/MM/dd HH:mm:ss)
	 * 
	 * @param stamp
	 * @return
	 * @throws Exception
	 */

	public static String toY2KTimestamp(String stamp) throws Exception {
		StringBuffer result = new StringBuffer(27);
		//for ibm format
		int index = stamp.lastIndexOf("-");
		if (index == -1) {
			index = stamp.indexOf(" ");
			if (index == -1) {
				throw new IllegalArgumentException("民国日期格式输入错误");
			}
		}
		String hours = stamp.substring(index + 1);
		String ROC = stamp.substring(0, index);
		// The parts between '/' characters are appended back together into yyyMMdd, which
		// toY2KDate splits by taking the last four characters as MMdd. "113/03/05 09:30:15" gives
		// "2024-03-05 09:30:15"; the output always uses a space before the unchanged time.
		String[] ss = STRING.split(ROC, "/");
		for (int i = 0; i < ss.length; i++) {
			result.append(ss[i]);
		}
		ROC = DATE.toY2KDate(result.toString());
		result.delete(0, result.length());
		result.append(ROC);
		result.append(" ");
		result.append(hours);
		return result.toString();
	}

	/**
	 * 取得西元年 <br>
	 * 民國yyMMdd(6碼)、民國yyyMMdd(7碼)或西元yyyy-MM-dd
	 * @param strDate 日期
	 * @return 西元年 XXXX
	 */
	public static String getY2KYear(String strDate) throws IllegalArgumentException {

		if (strDate == null) {
			throw new IllegalArgumentException("输入日期为 null !!!");
		}

		//去除空白
		strDate = strDate.trim();

		//判斷日期格式
		if (!isDateString(strDate)) {
			throw new IllegalArgumentException("输入日期格式错误： " + strDate);
		}

		String strY2KYear = "XXXX";
		int intDateLen = strDate.length();

		try {
			// Six characters mean a two-digit ROC year and seven a three-digit one: "860306" gives
			// 86 + 1911 = 1997. A ten-character yyyy-MM-dd returns its year digits as they are.
			if (intDateLen == 6) {
				//民國yyMMdd
				int intY2KYear = Integer.parseInt(strDate.substring(0, 2)) + 1911;
				strY2KYear = Integer.toString(intY2KYear);
			} else if (intDateLen == 7) {
				//民國yyyMMdd
				int intY2KYear = Integer.parseInt(strDate.substring(0, 3)) + 1911;
				strY2KYear = Integer.toString(intY2KYear);
			} else if (intDateLen == 10 && strDate.charAt(4) == '-' && strDate.charAt(7) == '-') {
				//yyyy-MM-dd
				strY2KYear = strDate.substring(0, 4);
			} else {
				throw new IllegalArgumentException("输入日期格式错误： " + strDate);
			}
		} catch (NumberFormatException e) {
			// A separator inside the ROC year digits, such as "8-0306", fails parseInt and is
			// reported with the same message. Every branch either sets the year or throws, so the
			// "XXXX" default is never returned.
			throw new IllegalArgumentException("输入日期格式错误： " + strDate);
		}
		return strY2KYear;
	}

	/**
	 * 取得民國年 <br>
	 * 民國yyMMdd(6碼)、民國yyyMMdd(7碼)或西元yyyy-MM-dd
	 * @param strDate 日期
	 * @return 民國XXX
	 */
	public static String getROCYear(String strDate) throws IllegalArgumentException {

		if (strDate == null) {
			throw new IllegalArgumentException("输入日期为 null !!!");
		}

		//去除空白
		strDate = strDate.trim();

		//判斷日期格式
		if (!isDateString(strDate)) {
			throw new IllegalArgumentException("输入日期格式错误： " + strDate);
		}

		//將西元年換成民國年
		String strROCYear = "XXX";
		int intDateLen = strDate.length();
		// The ROC year digits are returned unparsed, so leading zeros survive: "0920101" gives
		// "092", while "2003-01-01" gives 2003 - 1911 = 92, with no padding. As in getY2KYear, the
		// "XXX" default is never returned.
		if (intDateLen == 6) {
			//民國yyMMdd
			strROCYear = strDate.substring(0, 2);
		} else if (intDateLen == 7) {
			//民國yyyMMdd
			strROCYear = strDate.substring(0, 3);
		} else if (intDateLen == 10 && strDate.charAt(4) == '-' && strDate.charAt(7) == '-') {
			//yyyy-MM-dd	, 將 yyyy 轉爲 XXX(民国 ) 
			try {
				int intROCYear = Integer.parseInt(strDate.substring(0, 4)) - 1911;
				strROCYear = Integer.toString(intROCYear);
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("输入日期格式错误： " + strDate);
			}
		} else {
			throw new IllegalArgumentException("输入日期格式错误： " + strDate);
		}
		return strROCYear;
	}

	/**
	 * 由西元年月日 輸出民國年yyymmdd日期字串
	 * @param intY2KYear 西元年
	 * @param intMonth	 月
	 * @param intDay	 日
	 * @return String   YYYMMDD   民國年日期 的字串
	 */
	public static String toROCDate(int intY2KYear, int intMonth, int intDay) {

		//先判斷所傳進來的年月日是否有效，如果無效則丟出例外
		boolean isValid = isDateExist(intY2KYear, intMonth, intDay, false);
		if (!isValid) {
			StringBuffer msg = new StringBuffer();
			msg.append("输入日期格式错误： ").append("\r\n");
			msg.append("年： ").append(intY2KYear).append("\r\n");
			msg.append("月： ").append(intMonth).append("\r\n");
			msg.append("日： ").append(intDay).append("\r\n");
			throw new IllegalArgumentException(msg.toString());
		}

		//組合成yyymmdd的日期字串 
		int intROCYear = intY2KYear - 1911;
		StringBuffer sbDate = new StringBuffer();
		// The year is not padded but month and day are: 2003, 1, 1 gives "920101", and 2024, 3, 5
		// gives "1130305". Years before 1912 give a zero or negative ROC year.
		sbDate.append(intROCYear);

		if (intMonth < 10) //補零
			sbDate.append("0");
		sbDate.append(intMonth);

		if (intDay < 10) //補零
			sbDate.append("0");
		sbDate.append(intDay);

		return sbDate.toString();
	}

	/**
	 * 由民國年月日 輸出西元年yyyy-MM-dd日期字串
	 * @param intROCYear 民國年
	 * @param intMonth	 月
	 * @param intDay	 日
	 * @return String   YYYY-MM-DD   西元年日期 的字串
	 */
	public static String toY2KDate(int intROCYear, int intMonth, int intDay) {

		// 1911 is added before validation, so the leap test uses the Gregorian year: ROC 89-02-29
		// is 2000-02-29 and passes. The error message still reports the ROC year given.
		int intY2KYear = intROCYear + 1911;
		//先判斷所傳進來的年月日是否有效，如果無效則丟出例外
		boolean isValid = isDateExist(intY2KYear, intMonth, intDay, false);

		if (!isValid) {
			StringBuffer msg = new StringBuffer();
			msg.append("输入日期格式错误： ").append("\r\n");
			msg.append("年： ").append(intROCYear).append("\r\n");
			msg.append("月： ").append(intMonth).append("\r\n");
			msg.append("日： ").append(intDay).append("\r\n");
			throw new IllegalArgumentException(msg.toString());
		}

		//組合成YYYY-MM-DD的日期字串 
		StringBuffer sbDate = new StringBuffer();
		sbDate.append(intY2KYear);
		sbDate.append("-");

		if (intMonth < 10) //補零
			sbDate.append("0");
		sbDate.append(intMonth);
		sbDate.append("-");

		if (intDay < 10) //補零
			sbDate.append("0");
		sbDate.append(intDay);

		return sbDate.toString();
	}

	private static final Calendar getCal() {
		// Returns a new Calendar on each call, in the default time zone and locale.
		return Calendar.getInstance();
	}

	public static final java.sql.Date today() {
		Date dt = new Date();
		// Keeps only today's local-midnight instant, so the result's time fields are zero.
		dt = clearTimeFields(dt);
		return new java.sql.Date(dt.getTime());
	}

	public static final Timestamp currentTime(boolean ifClearTimeField) {
		Date dt = new Date();
		if (ifClearTimeField) {
			dt = clearTimeFields(dt);
		}
		return new Timestamp(dt.getTime());
	}

	public static final Timestamp currentTime() {
		return currentTime(false);
	}

	/**
	 * Zeroes the hour, minute, second and millisecond in the default time zone, giving local
	 * midnight of dt's day.
	 */
	private static final Date clearTimeFields(Date dt) {
		Calendar cal = getCal();
		cal.clear();
		cal.setTime(dt);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		dt = cal.getTime();
		cal.clear();
		return dt;
	}

	public static final Timestamp dateToTimestamp(Date dt) {
		// The Timestamp is for local midnight of dt's day; dt's time of day is discarded.
		dt = clearTimeFields(dt);
		return new Timestamp(dt.getTime());
	}

	public static final boolean isSameDate(Date dt1, Date dt2) {
		// Returns false for null, whereas DateUtils.isSameDay throws IllegalArgumentException on
		// null. The comparison is by era, year and day of year in the default time zone.
		if (dt1 == null || dt2 == null) {
			return false;
		}
		return DateUtils.isSameDay(dt1, dt2);
	}

	/**
	 * Check that dt1 is today.
	 * 
	 * @param dt1
	 * @return True if dt1 is today
	 */
	public static final boolean isToday(Date dt1) {
		if (dt1 == null) {
			return false;
		}
		return isSameDate(dt1, today());
	}

	public static final java.sql.Date timestampToDate(Timestamp aTs) {
		// The millisecond value is kept as is, so the time of day stays inside the java.sql.Date
		// even though its text form shows only the date.
		return new java.sql.Date(aTs.getTime());
	}

	public static final Timestamp toTimestamp(String tsStr) {
		try {
			return Timestamp.valueOf(tsStr);
		} catch (Exception e) {
			try {
				// The fallback rebuilds the JDBC form from the first seven digit runs, so
				// "2024-03-05-09.30.15.000000" becomes "2024-03-05 09:30:15.000000". Fewer than
				// seven runs, or an invalid value, ends in null rather than an exception.
				String[] pn = parseNumber(tsStr);
				StringBuffer sbf = new StringBuffer();
				sbf.append(pn[0]).append("-").append(pn[1]).append("-").append(pn[2]);
				sbf.append(" ").append(pn[3]).append(":").append(pn[4]).append(":").append(pn[5]).append(".").append(pn[6]);
				String date = sbf.toString();
				return Timestamp.valueOf(date);
			} catch (Exception e1) {
				return null;
			}
		}
	}

	public static final java.sql.Date timestampToDate(String tsStr) {
		try {
			// A null from toTimestamp makes getTime() throw, which is caught and turned into null.
			return new java.sql.Date(toTimestamp(tsStr).getTime());
		} catch (Exception e) {
			return null;
		}
	}

	public static final String formatToROCDate(String dtStr) {
		try {
			// java.sql.Date.valueOf accepts only "yyyy-[m]m-[d]d". Anything else falls back to
			// toTimestamp, whose null result leads to formatToROCDate(Date) catching the failure,
			// logging it and returning "".
			return formatToROCDate(java.sql.Date.valueOf(dtStr));
		} catch (Exception e) {
			//不符合java.sql.Date的格式,則試試timestamp
			try {
				return formatToROCDate(toTimestamp(dtStr));
			} catch (Exception e1) {
				return "";
			}
		}
	}

	/**
	 * 將西元日期格式轉換為民國日期格式
	 * 
	 * @param dt
	 * @return
	 */
	public static final String formatToROCDate(Date dt) {
		try {
			Calendar cal = getCal();
			cal.clear();
			cal.setTime(dt);
			int year = cal.get(Calendar.YEAR) - 1911;
			// Year minus 1911 without padding, then a two-digit month and day: 2024-03-05 gives
			// "1130305" and 2003-01-01 gives "920101", the same layout as toROCDate(int, int,
			// int).
			return year + (cal.get(Calendar.MONTH) + 1 > 9 ? "" + (cal.get(Calendar.MONTH) + 1) : "0" + (cal.get(Calendar.MONTH) + 1)) + (cal.get(Calendar.DATE) > 9 ? "" + cal.get(Calendar.DATE) : "0" + cal.get(Calendar.DATE));
		} catch (Exception e) {
			logger.fatal("", e);
			return "";
		}
	}

	/**
	 * 將輸入民國日期轉換為 java.sql.Date。
	 * 
	 * @param dtStr
	 * @return
	 */
	public static final java.sql.Date parseROCDate(String dtStr) {
		try {
			//輸入為yyymmdd,或yyy/mm/dd
			if (dtStr.indexOf("/") != -1) {
				// Both "yyyMMdd" and "yyy/MM/dd" end up as digits only, as toY2KDate expects; any
				// failure in conversion or parsing returns null.
				dtStr = StringUtils.replace(dtStr, "/", "");
			}
			dtStr = toY2KDate(dtStr);
			return java.sql.Date.valueOf(dtStr);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 將輸入民國日期轉換為 Timestamp。
	 * 
	 * @param dtStr
	 * @return
	 */
	public static final Timestamp parseROCDateToTimestamp(String dtStr) {
		// The Timestamp is local midnight of the parsed day; null is passed through.
		Date date = parseROCDate(dtStr);
		if (date == null) {
			return null;
		}
		return new Timestamp(date.getTime());
	}

	/**
	 * 取得年和月，回傳結果６碼,ex:199709
	 * 
	 * @param strDate yyyySMMSdd (S:separator)
	 * @return
	 */
	public static String getYearAndMonth(String strDate) {
		// Exceptions from toDate_yyyyMMdd are not caught, so invalid input throws
		// IllegalArgumentException.
		return DATE.toDate_yyyyMMdd(strDate).substring(0, 6);
	}

	/**
	 * 判斷日期字串是否為ROC日期(yyymmdd或yyy/mm/dd);
	 * 
	 * @param strDate
	 * @param allowNull
	 *            是否允許空值
	 * @return
	 */
	public static boolean isROCDate(String strDate, boolean allowNull) {
		return isROCDate(strDate, allowNull, false);
	}

	/**
	 * 判斷日期字串是否為ROC日期(yyymmdd或yyy/mm/dd);
	 * 
	 * @param strDate
	 * @param allowNull
	 *            是否允許空值
	 * @param yearLimit
	 *            是否需檢查年份合法性
	 * @return
	 */
	public static boolean isROCDate(String strDate, boolean allowNull, boolean yearLimit) {
		// Null, empty and whitespace-only input count as blank, and allowNull alone decides the
		// result for them.
		if (allowNull && StringUtils.isBlank(strDate)) {
			return true;
		}
		if (!allowNull && StringUtils.isBlank(strDate)) {
			return false;
		}
		try {
			// Slashes are removed, the year is converted, and the Gregorian result must pass
			// isDate: "113/02/30" gives "2024-02-30", which is false. With yearLimit, the rule
			// applies to the Gregorian year, so ROC years below 20 fail except "00101", which
			// becomes 1911-01-01.
			return isDate(DATE.toY2KDate(StringUtils.replace(strDate, "/", "")), yearLimit);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 取系統日期的西元年月yyyyMM, ex:200602
	 * 
	 * @return
	 */
	public static String getTodayYearAndMonth() {
		String date = DATE.getDBDate();
		StringBuffer sbf = new StringBuffer();
		// Drops the dashes from today's yyyy-MM-dd and keeps year and month only.
		sbf.append(date.substring(0, 4)).append(date.substring(5, 7));
		return sbf.toString();
	}

	/**
	 * getY2KYearAndMonth: 透過民國日期字串(yyymm)取得西元日期字串(yyyymm)。 <br>
	 * ex: 0920101 會得到 200301
	 * 
	 * @param ROCDate
	 * @return
	 */
	public static String getY2KYearAndMonth(String ROCDate) {
		if (ROCDate == null || "".equals(ROCDate)) {
			throw new RuntimeException("输入为空字串或null");
		}

		String Y, M;
		// Even lengths (4 or 6) mean a two-digit ROC year and odd lengths (5 or 7) a three-digit
		// one. The month is copied unchecked and any day is ignored: "11303" gives 113 + 1911 =
		// 2024, so "202403". A non-numeric year throws NumberFormatException.
		if (ROCDate.length() == 4 || ROCDate.length() == 6) {
			Y = ROCDate.substring(0, 2);
			M = ROCDate.substring(2, 4);
		} else if (ROCDate.length() == 5 || ROCDate.length() == 7) {
			Y = ROCDate.substring(0, 3);
			M = ROCDate.substring(3, 5);
		} else {
			throw new RuntimeException("输入格式错误");
		}

		String Y2K_Y = Integer.toString(Integer.parseInt(Y) + 1911);
		String Y2K_YYYYMM = Y2K_Y + M;
		return Y2K_YYYYMM;
	}

	/**
	 * getROCYearAndMonth: 透過西元日期字串(yyyymm或 yyyymmdd)取得民國日期字串(yyymm)。 <br>
	 * ex: 20030101 會得到 9201
	 * 
	 * @param Y2KDate
	 * @return
	 */
	public static String getROCYearAndMonth(String Y2KDate) {
		if (Y2KDate == null || "".equals(Y2KDate)) {
			throw new RuntimeException("输入为空字串或null");
		}

		// Only lengths 6 and 8 pass. The result is not padded: "202403" gives "11303", and years
		// before 2011 give four characters, such as "9201".
		if (Y2KDate.length() == 6 || Y2KDate.length() == 8) {
			;
		} else {
			throw new RuntimeException("输入格式错误");
		}
		String Y = Y2KDate.substring(0, 4);
		String M = Y2KDate.substring(4, 6);
		int year = Integer.parseInt(Y) - 1911;
		String ROC_YYYMM = Integer.toString(year) + M;
		return ROC_YYYMM;
	}

	/**
	 * 將西元年月先減一個月（yyyymm）,若輸入為01月則為上年度的13月
	 */
	public static String getY2KminusOne(String Y2KDate) {
		if (Y2KDate.length() != 6) {
			throw new RuntimeException("输入格式错误");
		}

		String year = Y2KDate.substring(0, 4);
		String month = Y2KDate.substring(4, 6);
		String wkym;
		int m = Integer.parseInt(month);

		// The months wrap through a thirteenth month: "202401" gives "202313", "202410" gives
		// "202409", and "202413" gives "202412".
		if (m == 1) {
			int y = Integer.parseInt(year, 10) - 1;
			wkym = Integer.toString(y) + "13";
		} else {
			wkym = String.valueOf(m - 1);
			if (m < 11) {
				wkym = "0" + wkym;
			}
			wkym = year + wkym;
		}
		return wkym;
	}

	/**
	 * 將西元年月增加一個月（yyyymm）,若輸入為13則為下年度的01月
	 */
	public static String getY2KplusOne(String Y2KDate) {
		if (Y2KDate.length() != 6) {
			throw new RuntimeException("输入格式错误");
		}

		String year = Y2KDate.substring(0, 4);
		String month = Y2KDate.substring(4, 6);
		String wkym;
		int m = Integer.parseInt(month);

		// The counterpart of getY2KminusOne: "202412" gives "202413", and "202413" gives "202501",
		// so the two methods walk the same 13-month cycle.
		if (Integer.parseInt(month) == 13) {
			int y = Integer.parseInt(year) + 1;
			wkym = Integer.toString(y) + "01";
		} else {
			wkym = String.valueOf(m + 1);
			if (m < 9) {
				wkym = "0" + wkym;
			}
			wkym = year + wkym;
		}
		return wkym;
	}

	/**
	 * 取出 INPUT 日期為星期幾
	 * 
	 * @param inputDate
	 *            西元年 , ex : 2008-01-01
	 * @return 星期幾
	 */
	public static String getDATE_OF_WEEK(String inputDate) {

		// 檢查傳入日期
		if (!isDate(inputDate, false)) {
			logger.fatal("传入日期有误 , 传入日期 = " + inputDate);
			throw new IllegalArgumentException("传入日期有误 , 传入日期 = " + inputDate);
		} //if

		// The date is validated first, so a bad input is logged and rejected before splitting.
		return getDATE_OF_WEEK(inputDate, "-");
	} //getDATE_OF_WEEK

	public static String getDATE_OF_WEEK(String inputDate, String separator) {

		try {
			// StringUtils.split treats each character of separator as a delimiter and drops empty
			// tokens.
			String[] dateArray = StringUtils.split(inputDate, separator);

			int year = Integer.parseInt(dateArray[0]);
			int month = Integer.parseInt(dateArray[1]) - 1;
			int date = Integer.parseInt(dateArray[2]);

			// 初始化時間
			Calendar calendar = new GregorianCalendar(year, //
					month, // 系統月份
					date //
			);

			int index = ArrayUtils.indexOf(DATE_OF_WEEK_ARRAY, calendar.get(Calendar.DAY_OF_WEEK));
			// The result is the single weekday numeral, with Sunday mapped to the day character
			// and Monday to "一". Any failure in this method is logged and rethrown as
			// IllegalArgumentException.
			return DATE_OF_WEEK_CONVER[index];
		} catch (Exception e) {
			logger.fatal("取出星期几异常 , 传入日期 = " + inputDate + " , 分隔符号 = " + separator, e);
			throw new IllegalArgumentException("取出星期几异常 , 传入日期 = " + inputDate + " , 分隔符号 = " + separator + " : " + e.getMessage());
		}
	} // getDATE_OF_WEEK()

	/**
	 * @param inputDate
	 * @return
	 */
	public static String toROC_C_Date(String inputDate) {

		// 檢查傳入日期
		if (!isDate(inputDate, false)) {
			throw new IllegalArgumentException("传入日期有误 , 传入日期 = " + inputDate);
		} //if

		String[] Y2KDate = parseNumber(inputDate);
		String ROC_YY = String.valueOf(Integer.parseInt(Y2KDate[0]) - 1911);
		String ROC_MM = Y2KDate[1];
		String ROC_DD = Y2KDate[2];

		StringBuffer sbf = new StringBuffer();
		// "2024-03-05" gives "113", "03" and "05", so "一百一十三年三月五日". For a two-digit year,
		// 2003-12-20 gives "九十二年十二月二十日".
		sbf.append(getCNum(ROC_YY)).append(aryROCUnits[2]).append(getCNum(ROC_MM)).append(aryROCUnits[3]).append(getCNum(ROC_DD)).append(aryROCUnits[4]);
		return sbf.toString();
	} // toROC_C_Date()

	/**
	 * @param num
	 * @return
	 */
	public static String getCNum(String num) {
		if (!STRING.isNumeric(num)) {
			throw new IllegalArgumentException("传入数值有误 , 传入数值 = " + num);
		} // if
		int n = Integer.parseInt(num);
		// The digits below are those of the parsed number, so "092" reads as 92.
		num = String.valueOf(n);

		String cNum = "";

		//////////////////////////
		// 10 及 以下
		if (n <= 10) {
			// 0 gives an empty string and 10 gives the tens unit alone.
			cNum = (n == 10) ? aryROCUnits[0] : aryROCNumber[n];

			//////////////////////////
			// 11 ~ 99
		} else if (n <= 99) {
			int stn1 = Integer.parseInt(num.substring(0, 1));
			int stn2 = Integer.parseInt(num.substring(1, 2));

			// In the teens the leading one is left out ("十五" for 15), and a zero units digit adds
			// nothing ("二十" for 20).
			if (stn1 == 1) {
				cNum = aryROCUnits[0] + aryROCNumber[stn2];
			} else {
				cNum = aryROCNumber[stn1] + aryROCUnits[0] + aryROCNumber[stn2];
			} //if

			//////////////////////////
			// 100 以上
		} else {
			// Only the first three digits are read. When the tens digit is nonzero, a zero units
			// digit adds nothing, so 110 gives "一百一十".
			int stn1 = Integer.parseInt(num.substring(0, 1));
			int stn2 = Integer.parseInt(num.substring(1, 2));
			int stn3 = Integer.parseInt(num.substring(2, 3));
			// Example: 113 gives "一百一十三", 105 gives "一百零五", and 100 gives "一百".
			cNum = aryROCNumber[stn1] + aryROCUnits[1];
			if (stn2 > 0) {
				cNum += aryROCNumber[stn2] + aryROCUnits[0] + aryROCNumber[stn3];
			} else if (stn3 > 0) {
				cNum += aryROCNumber[10] + aryROCNumber[stn3];
			} //if

		} // if
		return cNum;
	} // getCNum()

	/**
	 * 比較日期 <br/>
	 * RETURN VALUE : 日期超過此最結束日期, 返回 > 0 <br/>
	 * 日期小於此最起始日期, 返回 < 0 <br/>
	 * 在區間內, 返回 = 0 <br/>
	 * 
	 * @param inputDate
	 * @param beginDays
	 * @param endDays
	 * @return
	 */
	public static int checkDate(String inputDate, int beginDays, int endDays) {
		// 檢查傳入參數
		if (!isDate(inputDate, false)) {
			throw new IllegalArgumentException("传入日期有误 ，传入日期 = " + inputDate);
		} //if
		if (beginDays > endDays) {
			throw new IllegalArgumentException("传入起始天数大于结束天数，起始天数 = " + beginDays + "、结束天数 = " + endDays);
		} //if

		// 與起訖日期比較
		String currentDate = getDBDate();
		String beginDate;
		String endDate;
		int diffDays;

		// The window runs from today + beginDays to today + endDays. If today is 2024-03-10 with
		// -5 and 5, the window is 2024-03-05 to 2024-03-15. An input of 2024-03-01 returns -4,
		// 2024-03-20 returns 5, and 2024-03-10 returns 0. Equal beginDays and endDays make a
		// one-day window.
		beginDate = addDate(currentDate, 0, 0, beginDays);
		diffDays = diffDay(beginDate, inputDate);
		if (diffDays < 0) {
			return diffDays;
		} //if

		endDate = addDate(currentDate, 0, 0, endDays);
		diffDays = diffDay(endDate, inputDate);
		if (diffDays > 0) {
			return diffDays;
		} //if
		return 0;
	} //checkDate

	/**
	 * @param startDate
	 *            起始日, 格式：yyyy-MM-dd
	 * @param endDate
	 *            迄日, 格式：yyyy-MM-dd
	 * @return
	 */
	public static Integer[] diffDay_YYMMDD(String startDate, String endDate) {
		if (!isDate(startDate) || !isDate(endDate)) {
			throw new IllegalArgumentException("传入起日或迄日之日期格式有误");
		}
		// java.sql.Date.valueOf places both dates at local midnight, so diffDay sees whole days.
		return diffDay_YYMMDD(java.sql.Date.valueOf(startDate), java.sql.Date.valueOf(endDate));
	} // diffDay_YYMMDD
	
	/**
	 * 
	 * @param startDate
	 *            起始日
	 * @param endDate
	 *            迄日
	 * @return
	 */
	public static Integer[] diffDay_YYMMDD(Date startDate, Date endDate) {
		// The span is expressed as years, months and days by subtracting each field and borrowing.
		// An end date before the start throws, and the same day gives [0, 0, 0].
		int diffDays = diffDay(startDate, endDate);
		if (diffDays < 0) {
			throw new IllegalArgumentException("传入迄日需大于起日");
		} else if (diffDays == 0) {
			return new Integer[] { 0, 0, 0 };
		} // if

		Calendar calendar = Calendar.getInstance();

		// STEP 0 : 初始化日期物件
		calendar.setTime(startDate);
		int beginYear = calendar.get(Calendar.YEAR);
		int beginMonth = calendar.get(Calendar.MONTH) + 1;
		int beginDay = calendar.get(Calendar.DATE);

		calendar.setTime(endDate);
		int endYear = calendar.get(Calendar.YEAR);
		int endMonth = calendar.get(Calendar.MONTH) + 1;
		int endDay = calendar.get(Calendar.DATE);

		// STEP 1 : 判斷兩個日期是否都是 2月 的最後一日
		boolean februaryLastDayIsLeap;
		boolean beginLeapYearIsAddOneDiffDay;
		boolean endLeapYearIsSubOneDiffDay;

		// The February adjustments apply only when both dates fall in February.
		if (beginMonth != 2 || endMonth != 2) {
			februaryLastDayIsLeap = false;
			beginLeapYearIsAddOneDiffDay = false;
			endLeapYearIsSubOneDiffDay = false;
		} else {
			boolean beginIsLeap = isLeap(beginYear);
			boolean endIsLeap = isLeap(endYear);

			boolean februaryLastDay_begin = ((beginIsLeap) && (beginDay == 29) //
					|| (!beginIsLeap) && (beginDay == 28)//
			);
			boolean februaryLastDay_end = ((endIsLeap) && (endDay == 29) //
					|| (!endIsLeap) && (endDay == 28)//
			);
			// When both dates are the last day of their February, the span is whole years:
			// 2023-02-28 to 2024-02-29 gives [1, 0, 0].
			februaryLastDayIsLeap = (februaryLastDay_begin && februaryLastDay_end);
			beginLeapYearIsAddOneDiffDay = beginIsLeap && februaryLastDay_begin;
			// When only the end is a leap-year February 29, one day is taken off: 2023-02-10 to
			// 2024-02-29 gives 29 - 10 - 1 = 18, so [1, 0, 18].
			endLeapYearIsSubOneDiffDay = endIsLeap && februaryLastDay_end;
		} // if

		// STEP 2 : 計算
		int diffYear = endYear - beginYear;
		int diffMonth;
		int diffDay;
		if (februaryLastDayIsLeap) {
			diffMonth = 0;
			diffDay = 0;
		} else {
			diffMonth = endMonth - beginMonth;
			diffDay = endDay - beginDay;

			// 閏年2月的天數調整
			if (beginLeapYearIsAddOneDiffDay) {
				diffDay += 1;
			}

			if (endLeapYearIsSubOneDiffDay) {
				diffDay -= 1;
			}

			// A negative day count borrows one month of the start month's length: 2024-01-31 to
			// 2024-03-01 gives 1 - 31 = -30, plus 31, which is 1, so [0, 1, 1].
			if (diffDay < 0) {
				// Borrowing uses the length of the start date's month, found by handing
				// getMonthLastDate the start date as yyyy-MM-dd, whatever Date subclass came in.
				String tempdate = getMonthLastDate(new SimpleDateFormat("yyyy-MM-dd").format(startDate));
				diffDay += Integer.parseInt(tempdate.substring(tempdate.length() - 2));
				diffMonth--;
				if (endLeapYearIsSubOneDiffDay) {
					diffDay++;
				}
			} // if
			// A negative month count borrows a year: 2023-11-15 to 2024-02-20 gives months 2 - 11
			// = -9, which becomes 3 with one year fewer, so [0, 3, 5].
			if (diffMonth < 0) {
				diffMonth += 12;
				diffYear--;
			} // if
		} // if

		return new Integer[] { diffYear, diffMonth, diffDay };
	} // diffDay_YYMMDD()

	/**
	 * @param strTimeStamp
	 * @return
	 * @throws IllegalArgumentException
	 */
	public static String StampToDate(String strTimeStamp) throws IllegalArgumentException {

		// 檢查傳入值
		if (!isDBTimeStamp(strTimeStamp)) {
			// An invalid stamp returns "" rather than throwing.
			return "";
		}

		// 取出日期
		String strDel = "-";
		StringBuffer sbDate = new StringBuffer();
		// The date part is read at fixed offsets and rejoined with '-', whatever separators the
		// stamp used.
		sbDate.append(strTimeStamp.substring(0, 4)).append(strDel).append(strTimeStamp.substring(5, 7)).append(strDel).append(strTimeStamp.substring(8, 10));

		return sbDate.toString();
	}
}
