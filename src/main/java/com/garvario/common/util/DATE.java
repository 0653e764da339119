/*
 * Converts and checks date strings in several shapes: four-digit-year dates such as 2024-03-05,
 * ROC-year dates whose year is the four-digit year minus 1911 (1130305), database-style date, time
 * and timestamp strings, and java.util or java.sql date objects. Most string methods first
 * validate through isDate or isDateExist, which split the text into numbers with parseNumber and
 * check them against the month-length tables. The conversions then cut the input at fixed
 * character positions, so callers must pass text of the expected length. The only shared state is
 * constant tables and a logger; each call builds its own SimpleDateFormat and Calendar.
 */
package com.garvario.common.util;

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
 * Static-only helper with a private constructor. Every method either validates its input and
 * throws IllegalArgumentException, or, for the parse-style methods near the end, swallows failures
 * and returns null or an empty string.
 */
public class DATE {
	/**
	 * Used only where a failure is logged before it is rethrown or swallowed:
	 * formatToROCDate(Date) and getDATE_OF_WEEK.
	 */
	private static Logger logger = Logger.getLogger(DATE.class);
	
	/**
	 * Unit characters used by getCNum and toROC_C_Date. Index 0 is the tens unit, 1 the hundreds
	 * unit, and 2 to 4 are the year, month and day suffixes.
	 */
	public final static String[] aryROCUnits = {"十","百","年","月","日"};

	/**
	 * Digit characters indexed by the digit's value, so index 0 is empty (a zero ones digit prints
	 * nothing). Index 10 holds the zero character, which getCNum inserts when a hundreds number
	 * has no tens digit.
	 */
	public final static String[] aryROCNumber = {"","一","二","三","四","五","六","七","八","九","零"};
			
	/**
	 * Day-of-month text appended to a yyyy-MM- prefix to get the first day of that month.
	 */
	private final static String FIRST_DATE = "01";
	
	/**
	 * Days per month for common years. Index 0 is a placeholder so months 1 to 12 index the array
	 * directly. isDateExist reads it only after checking that the month is in 1..12.
	 */
	private static int[] GENERAL_MONTH_DAY = 
	{
			0,
			31,
			28,
			31,
			30,
			31, 
			30,
			31, 
			31, 
			30,
			31, 
			30,
			31
	};

	/**
	 * Same table for leap years; only February differs (29).
	 */
	private static int[] LEAP_YEAR_MONTH_DAY = 
	{
			0,
			31,
			29,
			31,
			30,
			31, 
			30,
			31, 
			31, 
			30,
			31, 
			30,
			31
	};

	/**
	 * Milliseconds in one day (24 × 60 × 60 × 1000). It is the divisor that turns a millisecond
	 * difference into whole days in diffDay.
	 */
	private static final BigDecimal BD_86400000 = new BigDecimal("86400000");

	private DATE()
	{
	}

	/**
	 * 取得西元日期 , 格式为 yyyy-mm-dd
	 *  
	 * @return
	 */	
	public static String getY2KDate()
	{
		// A new formatter on each call, because SimpleDateFormat is not thread-safe and these
		// methods are static.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd"); 
		return format.format(new Date());
	}
	
	/**
	 * 	取得 民国年日期 , 格式为 yyyMMdd
	 *	
	 * @return
	 */
	public static String getROCDate()
	{
		// Formats today with a four-digit year, then swaps the first four characters for the year
		// minus 1911. For example 20240305 gives 113 + 0305 = 1130305. The year is not
		// zero-padded, so the result is one character shorter for years below 2011.
		DateFormat format = new SimpleDateFormat("yyyyMMdd"); 
		String today =  format.format(new Date());
		
		Integer YY = new Integer( new Integer( today.substring(0,4) ).intValue() - 1911 );
		today = YY.toString() + today.substring(4,8);
		return today;
	}
	/**
	 * 	將民國日期 ( yyyMMdd )轉成西元日期 yyyy-MM-dd
	 * 
	 * @param date
	 * @return
	 */
	public static String toY2KDate( String date ) 
	{

		// Null is rejected before trim, because trim would throw NullPointerException.
		if( date == null )
			throw new IllegalArgumentException("DATE.toY2KDate() 传数参数值为null");
	
		date = date.trim();
		int len = date.length();
		// Needs at least one year digit plus four for MMdd. The year is taken as whatever precedes
		// the last four characters, so both two- and three-digit ROC years work.
		if( len < 5) 
			throw new IllegalArgumentException("传数参数值为长度错误[" + date + "]" );

		// Example: 1130305 has length 7, so delim 3 gives year 113 and mmdd 0305, which yields
		// 2024-03-05. 990101 gives delim 2, year 99, 2010-01-01. Month and day are copied, not
		// checked.
		int delim = date.length() - 4;
		String year = date.substring(0,delim);		
		String mmdd = date.substring(delim);
		
		StringBuffer sbf = new StringBuffer();
		sbf.append(Integer.parseInt(year)+1911).append("-").append(mmdd.substring(0,2)).append("-").append(mmdd.substring(2));
		return sbf.toString();
	}
		
	/**
	 *  轉成民國日期( 日期(yyyy-MM-dd) - 1911 ) 
	 * 
	 * @param date
	 * @return
	 */
	public static String toROCDate(String date)
	{
		// Only the length is checked. Fixed positions 0–4, 5–7 and 8–10 are read, so separators
		// can be any character and the date is not checked for existence. 2024-03-05 gives
		// 1130305.
		if(date != null && date.length() == 10)
		{
			StringBuffer sbf = new StringBuffer();
			sbf.append(Integer.toString(Integer.parseInt( date.substring(0,4) ) - 1911 )).
				append(date.substring(5,7)).append(date.substring(8,10));
			return sbf.toString();
		}
		throw new IllegalArgumentException("DATE.toROCDate() 传数参数值为null或长度不为10");
	}
	
	/**
	 *  轉成民國日期( 日期(yyyy-MM-dd) - 1911 ) , 年月日之間以 del 分隔
	 * 
	 * @param date
	 * @param del
	 * @return
	 */
	public static String toROCFormat(String date, String del)
	{
		// Unlike toROCDate, this checks that the date exists, via isDate.
		if(date == null || date.length() != 10)
			throw new IllegalArgumentException("DATE.toROCFormat() 传数参数 date 值为 null ,长度不为 10");
		else if(!isDate(date,false))
			throw new IllegalArgumentException("DATE.toROCFormat() 传数参数 date 值日期不存在");
		else if(del == null)
			throw new IllegalArgumentException("DATE.toROCFormat() 传数参数 del 值为 null");
		
		StringBuffer sb = new StringBuffer();
		// With del "/", 2024-03-05 gives 113/03/05. The year is not padded, so years 1912–2010
		// give a one- or two-digit year part.
		sb.append(Integer.toString(Integer.parseInt( date.substring(0,4) ) - 1911 ));
		sb.append(del);
		sb.append(date.substring(5,7));
		sb.append(del);
		sb.append(date.substring(8,10));
		return sb.toString();
	}	

	/**
	 * 	取得系统时间
	 * 
	 * @return
	 */
	public static String getTime()
	{
		// The lowercase hh is the 12-hour clock (01–12) with no AM/PM marker, so 13:45 and 01:45
		// both print as 01:45:00. getTime24 gives the 24-hour form.
		DateFormat format = new SimpleDateFormat("hh:mm:ss"); 
		return format.format(new Date());
	}
	
	/**
	 * 	取得系统时间 (24小时制)
	 * 
	 * @return
	 */
	public static String getTime24()
	{
		DateFormat format = new SimpleDateFormat("HH:mm:ss"); 
		return format.format(new Date());
	}
	
	/**
	 *	date2 - date1 的天數
	 * 
	 * @param date1
	 * @param date2
	 * @return 
	 */
	public static int diffDay( String date1, String date2 ) 
	{
		Calendar cal = Calendar.getInstance();
		
		// Both dates must be yyyy-MM-dd, existing, with separators the parse in isDate accepts.
		// Otherwise the fixed substrings below would be unsafe.
		if( !isDate(date1, false) )
			throw new IllegalArgumentException("DATE.diffDay() 开始日期 参数值为  null ,长度不为 10 或日期不存在");
		else if( !isDate(date2, false) )
			throw new IllegalArgumentException("DATE.diffDay() 结束日期 参数值为 null,长度不为 10 或日期不存在");
		
		// Hours, minutes and seconds are zeroed but milliseconds are not. Because both dates are
		// set on the same Calendar, they carry the same millisecond value and it cancels in the
		// subtraction.
		cal.set(Integer.parseInt(date1.substring(0, 4)), Integer.parseInt(date1.substring(5, 7))-1, Integer.parseInt(date1.substring(8, 10)), 0, 0, 0);
        Date diffDate1 = cal.getTime();
        
        cal.set(Integer.parseInt(date2.substring(0, 4)), Integer.parseInt(date2.substring(5, 7))-1, Integer.parseInt(date2.substring(8, 10)), 0, 0, 0);
        Date diffDate2 = cal.getTime();
        
		// The result is positive when date2 is later. For example 2024-03-01 to 2024-03-05 gives
		// 4.
		return diffDay(diffDate1, diffDate2);
	}
	
	/**
	 * date2 - date1 的天數
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static int diffDay(Date date1, Date date2)
	{
		// Subtracts the epoch milliseconds and divides by one day, rounding half up. A day that is
		// 23 or 25 hours long because of a daylight-saving change still counts as one: 82,800,000
		// / 86,400,000 ≈ 0.96 rounds to 1. Going through BigDecimal avoids overflow in the
		// subtraction.
		return new BigDecimal(String.valueOf(date2.getTime()))
				.subtract(new BigDecimal(String.valueOf(date1.getTime())))
				.divide(BD_86400000,0,BigDecimal.ROUND_HALF_UP).intValue();
	}
		
	/**
	 *	是否為閏年
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isLeap( String date )
	{
		// Only the first four characters are read as the year, so any string that starts with a
		// four-digit year works, such as 2024-03-05 or 20240305.
		if(date == null || date.length() < 4)
			throw new IllegalArgumentException("DATE.isLeap() 参数date为空或格式错误");
		
		int intYY = Integer.parseInt( date.substring(0,4) );
		return isLeap(intYY);
	}

	/**
	 *	是否為閏年
	 * 
	 * @param intYear
	 * @return
	 */
	public static boolean isLeap( int intYear )
	{
		//1.非４的倍數：平年 
        //2. 非１００的倍數：閏年 
        //3. 非４００的倍數：平年 
        //4. 均為「是」：閏年 
		if( intYear % 4 == 0 )
		{
			// A year divisible by 4 is leap unless it is divisible by 100 and not by 400. So 2024
			// is leap, 1900 is not (divisible by 100, not by 400) and 2000 is.
			if( intYear % 100 !=0 )
				return true;
			else 
			{
				if( intYear % 400 == 0 )
					return true;
			}
		}
		// Reached for years not divisible by 4, or divisible by 100 but not 400.
		return false;
	}

	/**
	 *  將 傳入of date 值 ＋ 年＋月＋日，回傳新的date值
	 * 
	 * @param date
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public static String addDate( String date , int year, int month, int day) 
	{
		// Requires yyyy-MM-dd; any of year, month or day may be negative, which subtracts.
		if( !isDate(date,false) )
			throw new IllegalArgumentException("DATE.addDate() 参数 date 为空或长度不为 10 或日期不存在");
			
		int intYY = 0;
        int intMM = 0;
        int intDD = 0;

		intYY = Integer.parseInt( date.substring(0,4) );
		intMM = Integer.parseInt( date.substring(5,7) );
		intDD = Integer.parseInt( date.substring(8,10) );
		
		Calendar cal = Calendar.getInstance();
		// Time-of-day fields keep the current time. They do not affect the result, which is
		// formatted as a date only.
		cal.set(intYY,intMM-1,intDD);
		
		// Applied in the order year, month, day, and Calendar.add clamps to the last valid day
		// after each step. So 2024-01-31 plus one month is 2024-02-29, and 2024-02-29 plus one
		// year is 2025-02-28. The month-end helpers below rely on this order.
		if( year != 0 )
			cal.add(Calendar.YEAR, year);
		if( month != 0 )			
			cal.add(Calendar.MONTH, month);
		if( day != 0 )			
			cal.add(Calendar.DATE, day);
		
		Date dDate = cal.getTime();
		
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		
		return df.format(dDate);
	}
	
	/**
	 *	判斷輸入日期是否在兩個日期之間.
	 * 
	 * @param sInput
	 * @param sStart
	 * @param sEnd
	 * @return
	 */
	public static boolean isBetween(String sInput, String sStart, String sEnd) 
	{
		// All three dates must be valid yyyy-MM-dd strings; the bounds are inclusive.
		if( !isDate(sInput, false) )
			throw new IllegalArgumentException("DATE.isBetween() 传入之日期格式必须为yyyy-MM-dd");
		if( !isDate(sStart, false) )
			throw new IllegalArgumentException("DATE.isBetween() 起始之日期格式必须为yyyy-MM-dd");
		if( !isDate(sEnd, false) )
			throw new IllegalArgumentException("DATE.isBetween() 结束之日期格式必须为yyyy-MM-dd");
		
		boolean ret = false;
        int intYY = 0;
        int intMM = 0;
        int intDD = 0;
   		
	    // One Calendar is reused for all three dates. cal.set(y, m, d) leaves the time fields as
	    // they were, so the three Dates share the same time of day and compare by date alone.
	    Calendar cal = Calendar.getInstance();

        //傳入的 date 值
		intYY = Integer.parseInt(sInput.substring(0, 4));
		intMM = Integer.parseInt(sInput.substring(5, 7));
		intDD = Integer.parseInt(sInput.substring(8, 10));
		cal.set(intYY, intMM-1, intDD);
		Date dInput = cal.getTime();
		//起始date 值
		intYY = Integer.parseInt(sStart.substring(0, 4));
		intMM = Integer.parseInt(sStart.substring(5, 7));
		intDD = Integer.parseInt(sStart.substring(8, 10));
		cal.set(intYY, intMM-1, intDD);
		Date dStart = cal.getTime();
	    
        //結束date 值
		intYY = Integer.parseInt(sEnd.substring(0, 4));
		intMM = Integer.parseInt(sEnd.substring(5, 7));
		intDD = Integer.parseInt(sEnd.substring(8, 10));
		cal.set(intYY, intMM-1, intDD);
		Date dEnd = cal.getTime();

		// Inclusive on both ends. If sStart is after sEnd, no input can satisfy both tests and the
		// result is false.
		if ( (dInput.compareTo(dStart)>=0) && (dInput.compareTo(dEnd)<=0) )
		{
			ret = true;
		}

		return ret;
	}
	
	/**
	 * 	判斷日期是否為系統日期
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isToday(String date)
	{
		boolean ret = false;
		// Compares text only; the input is not checked to be a valid date.
		if(date != null && !date.equals(""))
		{
		   	SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		   	
		   	// A longer value such as a timestamp 2024-03-05 13:45:01 is compared by its first ten
		   	// characters. A shorter value must equal today's yyyy-MM-dd exactly.
		   	if(date.trim().length() > 10)
		   		ret = f.format(new Date()).equals( date.substring(0,10) );
		   	else
		   		ret = f.format(new Date()).equals( date );
			return ret;			
		}
		throw new IllegalArgumentException("DATE.isToday() The input date is null or empty");
	}

	/**
	 * 	轉換成 xxxx-xx-xx 格式,另一個date By user assigned 
	 * 
	 * @param date
	 * @param delimiter
	 * @return
	 */
	public static String tranDateFormat(String date, String delimiter )
	{
		if(date != null && date.length() >= 1)
		{
			if(delimiter != null && delimiter.length() >= 1)
			{
				// isDateExist already accepts any of - : _ / . as separators, but the tokenizer
				// below splits only on the given delimiter. Text using a different separator
				// therefore passes this check and then fails the token count.
				if( !isDateExist(date, false) )
					throw new IllegalArgumentException("DATE.tranDateFormat() the date isnot exist");
				
				// StringTokenizer treats each character of delimiter as a separator and skips
				// empty tokens, so doubled separators still give three tokens.
				StringTokenizer stoken = new StringTokenizer(date,delimiter);
				int count = stoken.countTokens();
				if(count == 3)
				{
					String yyyy = stoken.nextToken();
					String mm = stoken.nextToken();
					String dd = stoken.nextToken();
					
					StringBuffer sbf = new StringBuffer();
					// The parts are rebuilt as yyyy-MM-dd only to run isDate. The returned value
					// joins the same STRING.fillZero results with the caller's delimiter instead.
					sbf.append(STRING.fillZero(yyyy,4)).append("-").append(STRING.fillZero(mm,2)).append("-").append(STRING.fillZero(dd,2));
					String chkDate = sbf.toString();
			
					if(DATE.isDate(chkDate,false))
					{
						return STRING.fillZero(yyyy,4)+delimiter+STRING.fillZero(mm,2)+delimiter+STRING.fillZero(dd,2);
					}
					else
					{
						throw new IllegalArgumentException("DATE.tranDateFormat() The date is invalid.");
					}
				}
				else
				{
					throw new IllegalArgumentException("DATE.tranDateFormat() The input format must be yyyy"+delimiter+"MM"+delimiter+"dd");
				}
			}
			else
			{
				throw new IllegalArgumentException("DATE.tranDateFormat() The delimeter is null");
			}
		}
		else
		{
			throw new IllegalArgumentException("DATE.tranDateFormat() The date is null");
		}
	}

	/**
	 * 	轉換成 yyyy-mm-dd 格式
	 * 
	 * @param date
	 * @return
	 */
	public static String tranDateFormat(String date)
	{
		// Same as tranDateFormat(date, "-"): the input must already be hyphen-separated.
		return tranDateFormat(date,"-");
	}

	/**
	 * 	DB2要求YYYY-MM-DD格式
	 * 	
	 * @return
	 */
	public static String getDBDate()
	{
		// Today's date as yyyy-MM-dd; the same text as getY2KDate.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		return f.format(new Date());
	}

	/**
	 * 	DB2要求YYYY-MM-DD格式
	 * 
	 * @param date
	 * @return
	 */
	public static String getDBDate(String date)
	{
		if(date != null && !date.equals(""))
		{
			// Accepts yyyyMMdd or three numbers separated by - : _ / ., and rejects dates that do
			// not exist.
			if( !isDateExist(date, false) )
				throw new IllegalArgumentException("DATE.getDBDate() the date isnot exist");
			
			String ret = null;
			// An eight-character input with a separator after the year is read as yyyy-M-d, e.g.
			// "2020-2-3" or "2020/2/3" gives "2020-02-03". Otherwise it is read as yyyyMMdd.
			if(date.length() == 8) //yyyyMMdd or yyyy-M-d
			{
				StringBuffer sbf = new StringBuffer();
				// A single-digit month and day are assumed in this branch, so 2020-12-3 (also
				// eight characters) is read as month 1 from position 5 and day 2-3 from position
				// 7. Such input is cut the same way as any other.
				if(!Character.isDigit(date.charAt(4)))
				{
					sbf.append(date.substring(0,4)).append("-0").append(date.substring(5,6)).append("-0").append(date.substring(7));
				}
				else
				{
					sbf.append(date.substring(0,4)).append("-").append(date.substring(4,6)).append("-").append(date.substring(6));
				}
				ret = sbf.toString();
			}
			else if(date.length() == 9) //yyyy-M-dd or yyyy-MM-d
			{
				// Nine characters means exactly one of month and day has one digit. Each token
				// after the first gets a leading zero when it is one character long. So 2020/2/13
				// gives 2020-02-13 and 2020-12/3 gives 2020-12-03.
				StringTokenizer st = new StringTokenizer(date,"-/");
				ret = "";
				while(st.hasMoreTokens())
				{
					String temp = st.nextToken();
					if(!ret.equals(""))
					{
						if(temp.length()==1)
							ret = ret + "-0" + temp;
						else
							ret = ret + "-" + temp;
					}
					else
						ret = temp;
				}
			}
			else if(date.length() == 10) //yyyy-MM-dd
			{
				// Separators at positions 4 and 7 are replaced with '-', so 2020/02/13 gives
				// 2020-02-13.
				ret = date.substring(0,4)+"-"+date.substring(5,7)+"-"+date.substring(8);
			}
			else
			{
				throw new IllegalArgumentException("DATE.getDBDate() the parameter.length() must equal 8 or 10");
			}
			return ret;
				
		}
		throw new IllegalArgumentException("DATE.getDBDate() the parameter is empty");		
	}

	/**
	 * 	DB2要求HH.mm.ss格式
	 * 
	 * @return
	 */
	public static String getDBTime()
	{
		// Dots instead of colons, e.g. 13.45.01, with a 24-hour clock.
		SimpleDateFormat f = new SimpleDateFormat("HH.mm.ss");
		return f.format(new Date());
	}

	/**
	 * 	DB2要求HH.mm.ss格式
	 * 
	 * @param time
	 * @return
	 */
	public static String getDBTime(String time)
	{
		if(time != null && !time.equals(""))
		{
			String ret = null;
			// Six characters are read as HHmmss and eight as HH:mm:ss. The digits are copied, not
			// validated, so 256199 gives 25.61.99.
			if(time.length() == 6)		//HHMMss
			{
				StringBuffer sbf = new StringBuffer();
				sbf.append(time.substring(0,2)).append(".").append(time.substring(2,4)).append(".")
				.append(time.substring(4));
				ret = sbf.toString();
			}
			else if(time.length() == 8)	//HH:mm:ss
			{
				StringBuffer sbf = new StringBuffer();
				// Positions 2 and 5 are skipped whatever character sits there, so 13-45-01 is also
				// accepted.
				sbf.append(time.substring(0,2)).append(".").append(time.substring(3,5)).append(".")
				.append(time.substring(6));
				ret = sbf.toString();
			}
			else
			{
				throw new IllegalArgumentException("DATE.getDBTime() the parameter.length() must equal 6 or 8");
			}
			return ret;
		}
		throw new IllegalArgumentException("DATE.getDBTime() the parameter is empty");		
	}

	/**
	 * 	TimesStamp String 格式:YYYY-MM-DD-HH.MM.SS.NNNNNN
	 * 
	 * @return
	 */
	public static String getDBTimeStamp()
	{
		// SimpleDateFormat has only millisecond precision, so the six fractional digits are the
		// milliseconds followed by a literal 000; 123 ms prints as .123000.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSS000");
		return f.format(new Date());
	}

	/**
	 *  轉成 TimesStamp String 格式: YYYY-MM-DD-HH.MM.SS.NNNNNN
	 *  <p>輸入未含時間時 , 時分秒以系統時間補上
	 *  <p>已是合法 TimeStamp 之輸入直接回傳
	 * 
	 * @param date
	 * @return
	 */
	public static String getDBTimeStamp( String date )
	{
		// The time is filled from the current clock when the input has none.
		return getDBTimeStamp(date,false);
	}

	/**
	 *  轉成 TimesStamp String 格式: YYYY-MM-DD-HH.MM.SS.NNNNNN
	 *  <p>輸入未含時間時 , 時分秒固定補零
	 *  <p>微秒不足六位時補零
	 *  <p>已是合法 TimeStamp 之輸入直接回傳
	 * 
	 * @param date
	 * @return
	 */
	public static String getDBTimeStampPadZero( String date )
	{
		// The time becomes 00.00.00.000000 when absent, and a short fraction is right-padded with
		// zeros.
		return getDBTimeStamp(date,true);
	}
	
	private static String getDBTimeStamp( String date, boolean isPaddingZero )
	{
		String ret = null;
		String subTimeStamp = null;
		
		// An input already in the DB form comes back unchanged; a "yyyy-MM-dd hh:mm:ss" input,
		// with colons, is converted below.
		if(isDBTimeStamp(date) && date.indexOf(':') < 0) return date;
		
		// The suffix is built first because most date-only branches below append it. When not
		// padding, the hour, minute and second come from the current clock, but the fraction is
		// always 000000.
		if(isPaddingZero)
		{
			subTimeStamp = "-00.00.00.000000";
		}
		else
		{
			SimpleDateFormat f = new SimpleDateFormat("-HH.mm.ss.000000");
			subTimeStamp = f.format(new Date());
		}
				
		if(date != null && !date.equals(""))
		{		
			// A digit at index 4 means a compact form (yyyyMMdd...); otherwise a separator is
			// assumed there and the yyyy-MM-dd form is read.
			if(Character.isDigit(date.charAt(4)))
			{
				if(date.length() < 8)
					throw new IllegalArgumentException("DATE.getDBTimeStamp() 格式应为yyyyMMdd");
				//yyyyMMdd
				else if(date.length() == 8)
				{
					String tmp = date.substring(0,4)+"-"+date.substring(4,6)+"-"+date.substring(6);
					ret = tmp.concat(subTimeStamp);
				}
				else if(date.length() > 8 && date.length() < 14)
				{
					// Nine to thirteen characters: only the first eight are used as the date and
					// anything after them is dropped, so 20240305123 gets the same suffix as
					// 20240305.
					String tmp = date.substring(0,4)+"-"+date.substring(4,6)+"-"+date.substring(6,8);
					ret = tmp.concat(subTimeStamp);
				}
				//yyyyMMddHHmmss
				else if(date.length() == 14)
				{
					// 20240305134501 gives 2024-03-05-13.45.01.000000. Longer inputs keep only the
					// first fourteen characters and drop any fraction.
					ret = date.substring(0,4)+"-"+date.substring(4,6)+"-"+date.substring(6,8)+"-"+
					date.substring(8,10)+"."+date.substring(10,12)+"."+date.substring(12)+".000000";
				}
				else if(date.length() > 14)
				{
					ret = date.substring(0,4)+"-"+date.substring(4,6)+"-"+date.substring(6,8)+"-"+
					date.substring(8,10)+"."+date.substring(10,12)+"."+date.substring(12,14)+".000000";
				}
			}
			else
			{
				if(date.length() < 10)
				{
					throw new IllegalArgumentException("DATE.getDBTimeStamp() the length is not correct length < 10");
				}
				//yyyy-MM-dd
				else if(date.length() == 10)		
				{
					String tmp = date;
					ret = tmp.concat(subTimeStamp);
				}
				else if(date.length() > 10 && date.length() < 19)
				{
					// Eleven to eighteen characters: only the first ten are kept and the time
					// suffix is appended.
					String tmp = date.substring(0,10);
					ret = tmp.concat(subTimeStamp);
				}
				//yyyy-MM-dd HH:mm:ss
				else if(date.length() == 19 || date.length() == 20)
				{
					// Nineteen or twenty characters: 2024-03-05 13:45:01 gives
					// 2024-03-05-13.45.01.000000. The characters at positions 4, 7, 10, 13 and 16
					// are skipped whatever they are, and a twentieth character is ignored.
					ret = date.substring(0,4)+"-"+date.substring(5,7)+"-"+date.substring(8,10)+"-"+
					date.substring(11,13)+"."+date.substring(14,16)+"."+date.substring(17,19)+".000000";
				}
				//yyyy-MM-dd HH:mm:ss.ssssss
				else if(date.length() > 20)
				{
					ret = date.substring(0,4)+"-"+date.substring(5,7)+"-"+date.substring(8,10)+"-"+
					date.substring(11,13)+"."+date.substring(14,16)+"."+date.substring(17,19)+".";
					
					// The fraction is taken as everything from index 20 onward. count is how many
					// digits are missing from six.
					int count = 6 - date.substring(20).length();
					
					if( count <= 0 )
					{
						// Seven or more fractional characters are cut to the first six.
						ret += date.substring(20,26);
					}
					else
					{
						if( isPaddingZero )
						{
							String zero="";
							for(int i=0; i<count; i++)
							{
								zero += "0";
							}
							// With padding, 2024-03-05 13:45:01.5 gives fraction 500000; without
							// padding, it stays .5.
							ret += date.substring(20)+zero;
						}
						else
						{
							ret += date.substring(20);
						}
					}
				}
			}
			return ret;
		}
		else
		{
			throw new IllegalArgumentException("DATE.getDBTimeStamp() the parameter is empty");
		}
	}	
	
	/**
	 * 	日期格式轉換
	 * 
	 * @param date
	 * @param fromFormat
	 * @param toFormat
	 * @return
	 * @throws ParseException
	 */
	public static String toDateFormat(String date,String fromFormat,String toFormat)
		  throws ParseException
	{
		if(date != null && date.length() >= 1)
		{
			String strOut = date;
			// SimpleDateFormat parses leniently by default, so 2024-02-30 with pattern yyyy-MM-dd
			// becomes 2024-03-01 rather than failing.
			SimpleDateFormat dfFrom = new SimpleDateFormat(fromFormat);
			SimpleDateFormat dfTo = new SimpleDateFormat(toFormat);
			try{
				Date dateTemp = dfFrom.parse(date);				
				strOut = dfTo.format(dateTemp);
				
				return strOut;
			} catch (ParseException ex) {
				// ParseException passes through unchanged. Any other failure during parse or
				// format is rewrapped as a ParseException at offset 0, so callers have only one
				// checked type to catch. An invalid pattern is thrown by the constructors above,
				// outside this try, and is not rewrapped.
				throw ex;	
			} catch (Exception ex) {
				throw new ParseException(ex.getMessage(), 0);
			}
		}else{
			throw new IllegalArgumentException("DATE.toDateFormat() 传入日期date错误");		
		}
	}

	/**
	 * 	將[yyyy].[m|mm].[d|dd] or [yyyy]-[m|mm]-[d|dd] 归并成yyyymmdd
	 * 
	 * @param sdate
	 * @return
	 */
	public static String toDate_yyyyMMdd(String sdate)
	{
		StringBuffer ret = new StringBuffer();
		// Validation happens before trim. isDateString does not accept spaces, so text with
		// surrounding spaces is already rejected.
		if(sdate == null || sdate.equals(""))
			throw new IllegalArgumentException("DATE.toDate_yyyyMMdd() 传入参数为空值或null");
		else if(!isDateExist(sdate, false))
			throw new IllegalArgumentException("DATE.toDate_yyyyMMdd() 日期不存在");
			
		sdate = sdate.trim();
		
		int[] delimPos = new int[2];
		char ch;
		int deliCount = 0;
		int len = sdate.length();
		// Records where the first two non-digit characters are. A third one throws, so input like
		// 2024/03/05/ cannot reach the slicing below.
		for(int i=0; i<len; i++)
		{
			ch = sdate.charAt(i);
			if(!Character.isDigit(ch))
			{
				if(deliCount > 1)
				{
					throw new IllegalArgumentException("DATE.toDate_yyyyMMdd()"
					+ " 传入参数不符合预期日期格式，分隔字元多于2个");
				}
				else
				{
					delimPos[deliCount] = i;
					deliCount ++;
				}
			}
		}
		
		// No separators is accepted only as eight digits, which are returned as they are.
		if(deliCount == 0)
		{
			if(sdate.length() == 8)
				return sdate;
			
			throw new IllegalArgumentException("DATE.toDate_yyyyMMdd() "
			+ "传入参数不符合预期日期格式。");
		}
		
		// With two separators the parts are year, month and day. Month and day are left-padded to
		// two digits, so 2024.3.5 gives 20240305. The final length check rejects a year that is
		// not four digits, such as 99/3/5.
		String yyyy = sdate.substring(0,delimPos[0]);
		String MM = sdate.substring(delimPos[0] + 1,delimPos[1]);
		String dd = sdate.substring(delimPos[1] + 1);

		if(MM.length() == 1) MM = "0".concat(MM);
		if(dd.length() == 1) dd = "0".concat(dd);

		ret.append(yyyy);
		ret.append(MM);
		ret.append(dd);

		if(ret.length() != 8)
			throw new IllegalArgumentException("DATE.toDate_yyyyMMdd() "
			+ "传入参数不符合预期日期格式。");
		
		return ret.toString();
	}
	
	/**
	 * 	日期格式檢查	( format if yyyy-MM-dd )
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isDate(String date) 
	{
		return isDate(date,false);
	}
	

	/**
	 * 	日期格式檢查	( format if yyyy-MM-dd )
	 * 
	 * @param date
	 * @param isCheckYear
	 * @return
	 */
	public static boolean isDate(String date, boolean isCheckYear) 
	{
		// Three checks in order: exactly ten characters; the numbers form a real date (and, if
		// isCheckYear, the rule in otherCheckRoleByDate holds); and it parses with pattern
		// yyyy-MM-dd. The parse step rejects separators other than hyphens, such as 2024/03/05.
		if(date != null && date.length() == 10)
		{
			if(!isDateExist(date, isCheckYear))
			{
				return false;
			}
		}
		else
		{
			return false;
		}
		
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

        boolean result = false;
        try
        {
          sf.parse(date);
          result = true;
        }
        catch(NumberFormatException numExp)
        {
          result = false;        	
        }
        catch(ParseException psExp)
        {
          result = false;
        }
        return result;
	}

	/**
	 * 	日期格式檢查	( pattern 中 '#' 代表數字 , 其餘字元需相同 )
	 * 
	 * @param date
	 * @param pattern
	 * @return
	 */
	public static boolean isDate(String date,String pattern) 
	{
		return isDate(date, pattern, false);
	}

	/**
	 * 	日期格式檢查	( pattern 中 '#' 代表數字 , 其餘字元需相同 )
	 * 
	 * @param date
	 * @param pattern
	 * @param isCheckYear
	 * @return
	 */
	public static boolean isDate(String date,String pattern, boolean isCheckYear) 
	{
        // Existence is checked first through isDateExist. After that each character is matched
        // against pattern, where '#' needs a digit and any other character must be equal. For
        // example 2024/03/05 matches ####/##/##.
        boolean ret = true ;
        
        if(!isDateExist(date, isCheckYear) || date.length() != pattern.length()) 
   			ret = false ; 
    	else{
    		for(int i = 0 ; i < date.length() ; i++ ){
    			if(pattern.charAt(i) == '#'){
    				if(!Character.isDigit(date.charAt(i))) { ret = false; break; }
    			} else {
    				if(date.charAt(i) != pattern.charAt(i)) { ret = false; break; }
    			}
    		}
    	}
		return ret;
	}

	/**
	 * 	日期格式檢查	( format if yyyy-MM-dd hh:mm:ss[.ssssss] )
	 * 
	 * @param stamp
	 * @return
	 */
	public static boolean isDBTimeStamp( String stamp )
	{
		return isDBTimeStamp(stamp,false);
	}

	/**
	 * 	日期格式檢查	( format if yyyy-MM-dd hh:mm:ss[.ssssss] )
	 * 
	 * @param stamp
	 * @param isCheckYear
	 * @return
	 */
	public static boolean isDBTimeStamp( String stamp, boolean isCheckYear )
	{
		// The length is checked before trimming, so surrounding spaces count towards the minimum
		// of nineteen.
		if(stamp == null || stamp.equals("") || stamp.length() < 19)
			return false;
		
		String tmp = stamp.trim();
		
		// The first ten characters must form a real date, with any of the separators isDateString
		// allows.
		if(!isDateExist(tmp.substring(0,10),isCheckYear))
			return false;
		
		if(tmp.length() < 19 || tmp.length() > 26)
			return false;
		
		try
		{
			// Timestamp.valueOf accepts the yyyy-mm-dd hh:mm:ss[.f...] form. The fallback below
			// covers the hyphen-and-dot form such as 2024-03-05-13.45.01.000000.
			Timestamp.valueOf(stamp);
			return true;
		}
		catch(IllegalArgumentException illae)
		{
			String strTime = null;  //hh:mm:ss[.ssssss]
			// In the fallback the time is read from index 11 up to the last '.', or to the end for
			// a nineteen-character value. For 2024-03-05-13.45.01.000000 this gives 13.45.01.
			// Hour, minute and second are then read from positions 0–2, 3–5 and 6–8 and
			// range-checked, so the separator between them can be anything.
			if( isDateString(stamp) )
			{
				if( tmp.length() == 19 )
					strTime = tmp.substring(11);    
				else
					strTime = tmp.substring(11,tmp.lastIndexOf('.')).trim(); //hh:mm:ss
			}
			else
				return false;

			if(strTime.length() != 8)  
				return false;

			boolean result = false;
			
			try
			{
				int h = Integer.parseInt(strTime.substring(0,2));
				int m = Integer.parseInt(strTime.substring(3, 5));
				int s = Integer.parseInt(strTime.substring(6, 8));
				if((h >= 0 && h < 24) && (m >= 0 && m < 60) && (s >= 0 && s < 60))
					result = true;
			}
			catch(NumberFormatException ne)
			{
				result = false;
			}
			return result;
		}
	}

	//yyyy/MM/dd => {yyyy,MM,dd}
	/**
	 * 	parse numeric String to String[]
	 * 
	 * @param str
	 * @return
	 */
	public static String[] parseNumber( String str )
	{
		// Splits on every non-digit character and keeps runs of digits. 2024/03/05 gives {2024,
		// 03, 05}, and a run of separators adds no empty entry. An empty string gives an empty
		// array, and a trailing separator leaves an empty last element.
		ArrayList ret = new ArrayList();
		char ch;
		int idx = 0;
		for(int i=0; i< str.length(); i++)
		{
			ch = str.charAt(i);
			
			if(ch < '0' || ch > '9')
			{
				if(i > idx)
				{
					ret.add( str.substring(idx,i) );
				}
				idx = i + 1;
			}
			
			// The final run has no separator after it, so it is added when the loop reaches the
			// last character.
			if( i == str.length() - 1 )
			{
				ret.add( str.substring(idx) );
			}
		}
		
		return (String[])ret.toArray(new String[ret.size()]);
	}

	/**
	 * 	日期字串檢查 ( 數字與合法的 "-" ":" "_" "/" "." )
	 */
	private static boolean isDateString( String strDate )
	{
		// Allows only digits and the separators - : _ / . so spaces, letters and signs make the
		// text fail.
		boolean ret = true;
	    char ch = '\0';
	    int intCharNum = strDate.length();
	    for(int i = 0; i < intCharNum; i++)
	    {
	        ch = strDate.charAt(i);
	        if((ch < '0' || ch > '9') && ch != '-' && ch != ':' && ch != '_' && ch != '/' && ch != '.')
	        {
	            ret = false;
	            break;
	        }
        }
	    return ret;
	}
	
	private static boolean isDateExist( String date, boolean isCheckYear )
	{
		// This is the shared existence check behind isDate, tranDateFormat, getDBDate and
		// toDate_yyyyMMdd. A null date throws NullPointerException here.
		if(!isDateString(date)) return false;
		
		boolean isDate = false;
		int intYear = 0;
        int intMonth = 0;
        int intDay = 0;				 
	    String[] items = parseNumber(date);
	 	
	 	try
	 	{  
		    // Two shapes are accepted: one eight-digit run read as yyyyMMdd, or exactly three
		    // numbers. With any other count the fields stay 0, and month 0 makes the result false.
		    if( items.length == 1 && date.length() == 8)
		    {
				intYear = Integer.parseInt(date.substring(0,4));
				intMonth = Integer.parseInt(date.substring(4,6));
				intDay = Integer.parseInt(date.substring(6));
		    }
		    else if( items.length == 3 )
		    {
		    	intYear = Integer.parseInt(items[0]);
		    	intMonth = Integer.parseInt(items[1]);
		    	intDay = Integer.parseInt(items[2]);
		    }
	    	// A digit run too long for an int throws NumberFormatException, which the catch below
	    	// turns into false. So does the empty element parseNumber produces for a trailing
	    	// separator.
	    	isDate = isDateExist(intYear,intMonth,intDay,isCheckYear);
	 	} 
	 	catch (NumberFormatException ne) {}
	 	
	 	return isDate;
	}

	private static boolean isDateExist(int intYear, int intMonth, int intDay, boolean isCheckYear)
	{
        int[] Month_day = GENERAL_MONTH_DAY;
        
        // The extra year rule is applied only when the caller asks for it. Otherwise any year,
        // including 0 or negative values, passes this step.
        if( isCheckYear && !otherCheckRoleByDate(intYear, intMonth, intDay) )
        	return false;
        
		boolean isDate = false;
        if(isLeap(intYear))//闰年
        {
            Month_day = LEAP_YEAR_MONTH_DAY;
        }
        // The month range is checked before the table is indexed, so && short-circuits and
        // Month_day[intMonth] is only read for months 1 to 12. For example 2023-02-29 fails (28
        // days) while 2024-02-29 passes.
        if(intMonth > 0 && intMonth <= 12 &&
           intDay > 0 && intDay <= Month_day[intMonth])
        {
           isDate = true;
        } 
        
        return isDate;
	}

	private static boolean otherCheckRoleByDate( int intYear, int intMonth, int intDay )
	{
		// 西元 1931 年以前之日期 , 僅允許 1911-01-01
		if( intYear < 1931 )
			return ( intYear == 1911 && intMonth == 1 && intDay == 1 );
		
		// Any year from 1931 on passes; month and day are checked by the caller.
		return true;
	}

	/**
	 * 本月的第一天
	 * 
	 * @return
	 */
	public static String getMonthFirstDate()
	{
		String date = getDBDate();
		// Keeps yyyy-MM- and sets the day to 01, e.g. 2024-03-17 gives 2024-03-01.
		date = date.substring(0,8) + FIRST_DATE ;
		return date ;
	}

	/**
	 * 該月的第一天 ( 輸入 yyyy-MM-dd 或 yyyyMM )
	 * 
	 * @return
	 */
	public static String getMonthFirstDate( String date ) 
	{
  		// Ten characters are treated as yyyy-MM-dd and six as yyyyMM. Any other length returns the
  		// text DATE INPUT ERROR, which the month helpers below pass to addDate, where isDate
  		// rejects it with IllegalArgumentException.
  		if(date.length()==10) return date.substring(0,8) + FIRST_DATE ;
		else if(date.length()==6) return getYYYYMMDD(date);
		else return "DATE INPUT ERROR";
	}
	
	public static String getLastMonthLastDate( String date )
	{
		// The first of the month minus one day: 2024-03-17 gives 2024-03-01 and then 2024-02-29.
		return addDate( getMonthFirstDate (date), 0, 0, -1 );
	}
	
	public static String getLastMonthLastDate()
	{
		return addDate( getMonthFirstDate (), 0, 0, -1 );
	}
	
	public static String getLastMonthFirstDate( String date )
	{
		// The first of the month minus one month: 2024-03-17 gives 2024-02-01. Starting from day
		// 01 means the month step never clamps.
		return addDate( getMonthFirstDate (date), 0, -1, 0 );
	}
	
	public static String getLastMonthFirstDate()
	{
		return addDate( getMonthFirstDate (), 0, -1, 0 );
	}	
	public static String getMonthLastDate( String date )
	{
		// The first of the month, plus one month, minus one day. addDate applies the month before
		// the day, so 2024-02-10 gives 2024-02-01, then 2024-03-01, then 2024-02-29.
		return addDate( getMonthFirstDate (date), 0, 1, -1 );
	}
	
	public static String getMonthLastDate()
	{
		return addDate( getMonthFirstDate (), 0, 1, -1 );
	}	
	private static String getYYYYMMDD(String yyyymm)
	{  		
		StringBuffer sbf = new StringBuffer();
		// No check is made on the input; 202413 gives 2024-13-01.
		sbf.append(yyyymm.substring(0,4)).append("-").append(yyyymm.substring(4,6)).append("-").append("01");
        return sbf.toString();
	} 
	/**
	 * 	將 yyyy-mm-dd-hh.mm.ss.XXXXXX 或 yyyy-mm-dd hh:mm:ss.XXXXXX 轉成民國年
	 * 
	 * <PRE>
	 * 	
	 * 若输入格式 : yyyy-mm-dd hh:mm:ss.XXXXXX 则输出 : yyy/mm/dd hh:mm:ss.XXXXXX
	 * 若输入格式 : yyyy-mm-dd-hh.mm.ss.XXXXXX 则输出 : yyy/mm/dd hh.mm.ss.XXXXXX
	 * </PRE>
	 * 
	 * @param stamp
	 * @return
	 */
	
	public static String toROCTimestamp(String stamp)
	{
    	StringBuffer result = new StringBuffer(27);
    	// Accepts both timestamp forms that isDBTimeStamp accepts.
    	if(!isDBTimeStamp(stamp,false))
			throw new IllegalArgumentException(stamp+" 格式错误，必需为yyyy-mm-dd-hh.mm.ss.000000 或 yyyy-mm-dd hh:mm:ss.000000");
		
		// Everything after index 10 is kept unchanged, dropping only the separator at index 10. So
		// 2024-03-05 13:45:01.000000 gives 113/03/05 13:45:01.000000, and the DB form keeps its
		// dots.
		String hours = stamp.substring(11);
		String Y2K = toROCFormat(stamp.substring(0,10), "/");
		result.append(Y2K);
		result.append(" ");
		result.append(hours);
		
		return result.toString();			
	}
	/**
	 * 	將民國年轉成西元年
	 * 
	 * <PRE>
	 * 	
	 * 若输入格式 : yyy/mm/dd hh:mm:ss.XXXXXX 则输出 : yyyy-mm-dd hh:mm:ss.XXXXXX
	 * 若输入格式 : yyy/mm/dd-hh.mm.ss.XXXXXX 则输出 : yyyy-mm-dd hh.mm.ss.XXXXXX
	 * </PRE>
	 * 
	 * @param stamp
	 * @return
	 * @throws Exception
	 */
	public static String toY2KTimestamp(String stamp) throws Exception
	{
		StringBuffer result = new StringBuffer(27);
		
        // 变数宣告
        int index;
        String hours;
        String ROC;
        String ss[];

		// The last hyphen separates date from time in 113/03/05-13.45.01.000000. With no hyphen,
		// the first space is used instead, as in 113/03/05 13:45:01.000000.
		index = stamp.lastIndexOf("-");
		if( index == -1 )
		{
			index = stamp.indexOf(" ");
			if( index == -1 )
				throw new IllegalArgumentException("民国日期格式输入错误");
		}
		
		hours = stamp.substring(index+1);
		ROC = stamp.substring(0,index);
		// The slash-separated ROC date parts are joined into yyyMMdd, e.g. 1130305, which
		// toY2KDate turns into 2024-03-05. The time part follows after a space.
		ss = STRING.split(ROC, "/");
		for(int i=0;i<ss.length;i++)
			result.append(ss[i]);

		ROC = toY2KDate(result.toString());
		result.delete(0, result.length());

		result.append(ROC);
		result.append(" ");
		result.append(hours);
		
		return result.toString();
	}
	/**
	 * 取出輸入日期之 Year
	 * 
	 * <PRE>
	 * 
	 * jsp 範例 : 
	 * 	DATE.getY2KYear( request.getParameter("fieldDate") );
	 * 
	 * </PRE>
	 * 
	 * @param strDate 輸入日期，格式 : yyMMdd , yyyMMdd (民國年) or yyyy-MM-dd 
	 * @return 以 yyyy 格式輸出
	 * @throws IllegalArgumentException
	 */
	public static String getY2KYear( String strDate )
			throws IllegalArgumentException
	{
		if(strDate == null)
			throw new IllegalArgumentException("输入日期为 null !!!");

		strDate = strDate.trim();
		
		// Only the character set is checked here; the length decides how the year is read.
		if( !isDateString(strDate) )
			throw  new IllegalArgumentException("输入日期格式错误： " + strDate);
		
		String strY2KYear = "XXXX";
		int intDateLen = strDate.length();
			
		try
		{
			// Six characters are taken as a two-digit ROC year and seven as a three-digit one,
			// e.g. 990101 gives 2010 and 1130305 gives 2024. Ten characters with hyphens at
			// positions 4 and 7 are taken as yyyy-MM-dd, and their year is returned as is.
			if( intDateLen == 6 )
			{
				int intY2KYear = Integer.parseInt(strDate.substring(0, 2)) + 1911;
				strY2KYear = Integer.toString(intY2KYear);
			}
			else if( intDateLen == 7 )
			{
				int intY2KYear = Integer.parseInt(strDate.substring(0, 3)) + 1911;
				strY2KYear = Integer.toString(intY2KYear);
			}
			else if( intDateLen == 10 &&
					 strDate.charAt(4) == '-' &&
		             strDate.charAt(7) == '-' )
			{
				strY2KYear = strDate.substring(0, 4);				
			}
			else
				throw  new IllegalArgumentException("输入日期格式错误： " + strDate);

		}
		catch( NumberFormatException ne )
		{
			// A non-numeric year, such as 9-0101, is reported as the same IllegalArgumentException
			// as a wrong length.
			throw  new IllegalArgumentException("输入日期格式错误： " + strDate);
		}

		return strY2KYear;
	}


	/**
	 * 取出輸入日期之 ROC Year
	 * 
	 * <PRE>
	 * 
	 * jsp 範例 : 
	 * 	DATE.getROCYear( request.getParameter("fieldDate") );
	 * 
	 * </PRE>
	 * 
	 * @param strDate 輸入日期，格式 : yyMMdd , yyyMMdd (民國年) or yyyy-MM-dd 
	 * @return 以 yyy(民國年) 格式輸出
	 * @throws IllegalArgumentException
	 */
	public static String getROCYear( String strDate )
			throws IllegalArgumentException
	{
		if(strDate == null)
			throw new IllegalArgumentException("输入日期为 null !!!");

		strDate = strDate.trim();
		
		if( !isDateString(strDate) )
			throw  new IllegalArgumentException("输入日期格式错误： " + strDate);
		
		String strROCYear = "XXX";
		int intDateLen = strDate.length();
	

		// For six or seven characters the year digits are returned as text without parsing. For
		// yyyy-MM-dd the year minus 1911 is returned, e.g. 2024-03-05 gives 113.
		if( intDateLen == 6 )
		{
			strROCYear = strDate.substring(0, 2);
		}
		else if( intDateLen == 7 )
		{
			strROCYear = strDate.substring(0, 3);
		}
		else if( intDateLen == 10 &&
				 strDate.charAt(4) == '-' &&
	             strDate.charAt(7) == '-' )
		{
			try
			{
				int intROCYear = Integer.parseInt(strDate.substring(0, 4)) - 1911;
				strROCYear = Integer.toString(intROCYear);
			}
			catch( NumberFormatException ne )
			{
				throw  new IllegalArgumentException("输入日期格式错误： " + strDate);
			}
		}
		else
			throw  new IllegalArgumentException("输入日期格式错误： " + strDate);

		
		return strROCYear;
	}
	
	/**
	 * 取出之民國日期( ROC Year + MM + DD )
	 * 
	 * <PRE>
	 * 
	 * jsp 範例 : 
	 * 	DATE.toROCDate( 2001, 12, 5);
	 * 	結果:901205
	 * </PRE>
	 * 
	 * @param intY2KYear 西元年
	 * @param intMonth 月份
	 * @param intDay 日
	 * @return 以 民國年 + mm + dd格式輸出
	 * @throws IllegalArgumentException
	 */
	public static String toROCDate( int intY2KYear, int intMonth, int intDay )
	{
		
		// The date must exist in the four-digit-year calendar before it is converted.
		if( !isDateExist(intY2KYear,intMonth,intDay,false) )
		{
			StringBuffer msg = new StringBuffer();
			msg.append("输入日期格式错误： ").append("\r\n");
			msg.append("年： ").append(intY2KYear).append("\r\n");
			msg.append("月： ").append(intMonth).append("\r\n");
			msg.append("日： ").append(intDay).append("\r\n");
			
			throw  new IllegalArgumentException( msg.toString() );
		}

				
		// Month and day are zero-padded to two digits but the ROC year is not, so (2024, 3, 5)
		// gives 1130305.
		int intROCYear = intY2KYear - 1911;
		StringBuffer sbDate = new StringBuffer();
		sbDate.append( intROCYear );
		if( intMonth < 10 )
			sbDate.append("0");
		sbDate.append( intMonth );
		if( intDay < 10 )
			sbDate.append("0");
		sbDate.append( intDay );
		
		return sbDate.toString();
	}
	
	/**
	 * 傳入 民国年月日 , 取得以西元年月日格式 , 格式为 yyyy-MM-dd
	 * <PRE>
	 * Example:
	 *  DATE.toY2KDate(1, 3, 8);
	 *  傳回 1912-03-08
	 * </PRE>
	 * 
	 * 
	 * @param int intROCYear - 民國年
	 * @param int intMonth - 月份
	 * @param int intDay - 日期
	 * @return String
	 */
	public static String toY2KDate( int intROCYear, int intMonth, int intDay )
	{
		// The ROC year is shifted first so the existence check uses the real calendar year,
		// including its leap-year rule. For example (113, 2, 29) is accepted because 2024 is a
		// leap year.
		int intY2KYear = intROCYear + 1911;
		
		if( !isDateExist(intY2KYear,intMonth,intDay,false) )
		{
			StringBuffer msg = new StringBuffer();
			msg.append("输入日期格式错误： ").append("\r\n");
			msg.append("年： ").append(intROCYear).append("\r\n");
			msg.append("月： ").append(intMonth).append("\r\n");
			msg.append("日： ").append(intDay).append("\r\n");
			
			throw  new IllegalArgumentException( msg.toString() );
		}

		StringBuffer sbDate = new StringBuffer();
		sbDate.append( intY2KYear ).append("-");
		if( intMonth < 10 )
			sbDate.append("0");
		sbDate.append( intMonth ).append("-");
		if( intDay < 10 )
			sbDate.append("0");
		sbDate.append( intDay );
		
		return sbDate.toString();
	}
	
	private static final Calendar getCal() {
		// A new Calendar in the default time zone and locale on every call, so no Calendar is
		// shared between threads.
		return Calendar.getInstance();
	}

	public static final java.sql.Date today() {
		Date dt = new Date();
		// Reduced to local midnight before being wrapped as java.sql.Date.
		dt = clearTimeFields(dt);

		return new java.sql.Date(dt.getTime());
	}
	
	/**
	 * With true the result is local midnight today; with false it is the current instant.
	 */
	public static final Timestamp currentTime(boolean ifClearTimeField) {
		Date dt = new Date();
		if(ifClearTimeField)
			dt = clearTimeFields(dt);

		return new Timestamp(dt.getTime());
	}
	
	public static final Timestamp currentTime() {
		return currentTime(false);
	}
	
	private static final Date clearTimeFields(Date dt) {
		Calendar cal = getCal();
		// This Calendar is private to the call. It is cleared before setTime and again after
		// getTime, and the fields are zeroed from milliseconds up to hour to give local midnight
		// of the same day.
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
		// Returns midnight of dt's day, not dt's exact time.
		dt = clearTimeFields(dt);

		return new Timestamp(dt.getTime());	
	}
	
	public static final boolean isSameDate(Date dt1, Date dt2) {
		// DateUtils.isSameDay throws IllegalArgumentException on null, so null is turned into
		// false here first.
		if(dt1 == null || dt2 == null)
			return false;
		
		return DateUtils.isSameDay(dt1, dt2);
	}
	
	public static final boolean isToday(Date dt1) {
		if(dt1 == null)
			return false;
		
		// Compares calendar dates only, so any time on today's date counts as today.
		return DATE.isSameDate(dt1, DATE.today());
	}
	
	public static final java.sql.Date timestampToDate(Timestamp aTs) {
		// Keeps the full millisecond value, including the time of day.
		return new java.sql.Date(aTs.getTime());
	}
	
	public static final Timestamp toTimestamp(String tsStr) {
		try {
			// The standard form is tried first. On failure the text is split into numeric groups
			// with parseNumber and rebuilt, so 2024/03/05 13:45:01.5 gives groups {2024, 03, 05,
			// 13, 45, 01, 5} and then 2024-03-05 13:45:01.5. Fewer than seven groups, or any other
			// failure, returns null.
			return Timestamp.valueOf(tsStr);
		}
		catch(Exception e) {
			try {
				String[] pn = DATE.parseNumber(tsStr);
				StringBuffer sbf = new StringBuffer();
				sbf.append(pn[0]).append("-");
				sbf.append(pn[1]).append("-");
				sbf.append(pn[2]);
				sbf.append(" ");
				sbf.append(pn[3]).append(":");
				sbf.append(pn[4]).append(":");
				sbf.append(pn[5]).append(".");
				sbf.append(pn[6]);
				
				String date = sbf.toString();
				
				return Timestamp.valueOf(date);
			}
			catch(Exception e1) {}
		}
		
		return null;
	}
	
	public static final java.sql.Date timestampToDate(String tsStr) {
		try {
			// Null from toTimestamp causes NullPointerException, which is caught, so unparseable
			// input returns null.
			return new java.sql.Date(DATE.toTimestamp(tsStr).getTime());
		}
		catch(Exception e) {}
		
		return null;
	}
	
	public static final String formatToROCDate(String dtStr) {
		try {
			// yyyy-[m]m-[d]d is tried first through java.sql.Date.valueOf. If that fails,
			// timestamp text is tried through toTimestamp. 2024-03-05 gives 1130305, and input
			// neither can read gives an empty string.
			return DATE.formatToROCDate(java.sql.Date.valueOf(dtStr));
		}
		catch(Exception e) {
			try {
				return DATE.formatToROCDate(DATE.toTimestamp(dtStr));
			}
			catch(Exception e1) {}
		}
		
		return "";
	}
	
	public static final String formatToROCDate(Date dt) {
		try {
			Calendar cal = getCal();
			cal.clear();
			cal.setTime(dt);
		
			// The year minus 1911, with month and day zero-padded to two digits; a Date on
			// 2024-03-05 gives 1130305.
			int year = cal.get(Calendar.YEAR) - 1911;
		
			return year + 
			((cal.get(Calendar.MONTH)+1) > 9 ? (cal.get(Calendar.MONTH)+1)+"":"0"+(cal.get(Calendar.MONTH)+1)) +
			((cal.get(Calendar.DAY_OF_MONTH)) > 9 ? (cal.get(Calendar.DAY_OF_MONTH))+"":"0"+(cal.get(Calendar.DAY_OF_MONTH)));
		}
		catch(Exception e) {
			// Any failure, including a null dt, is logged and turned into an empty string.
			DATE.logger.fatal("", e);
		}
		
		return "";
	}
	
	public static final java.sql.Date parseROCDate(String dtStr) {	
		try {
			// Slashes are removed so both 113/03/05 and 1130305 reach toY2KDate as 1130305, which
			// becomes 2024-03-05 and then local midnight. Every failure returns null.
			if(dtStr.indexOf("/") != -1) {
				dtStr = StringUtils.replace(dtStr, "/", "");
			}
			
			dtStr = DATE.toY2KDate(dtStr);

			return java.sql.Date.valueOf(dtStr);
		}
		catch(Exception e) {}
		
		return null;
	}
	
	public static final Timestamp parseROCDateToTimestamp(String dtStr) {
		Date date = DATE.parseROCDate(dtStr);
		
		if(date == null)
			return null;
		
		// Null from parseROCDate is passed on as null, not as an exception.
		return new Timestamp(date.getTime());
		
	}
	
	public static String getYearAndMonth(String strDate) 
	{
		// Normalised to yyyyMMdd first, so 2024/3/5 gives 20240305 and then 202403.
		return DATE.toDate_yyyyMMdd(strDate).substring(0,6);
	}
	
	public static boolean isROCDate(String strDate, boolean isAllowNull)
	{
		return isROCDate(strDate, isAllowNull, false);
	}

	public static boolean isROCDate(String strDate, boolean isAllowNull, boolean isCheckYear)
	{
		// Blank means null, empty or whitespace only; isAllowNull decides whether that counts as
		// valid.
		if(isAllowNull && StringUtils.isBlank(strDate) ) return true;
		else if(!isAllowNull && StringUtils.isBlank(strDate) ) return false;

		
		try
		{
			// Slashes are removed and the result is converted to four-digit-year form before the
			// date check, so 113/02/30 becomes 2024-02-30 and gives false. Any exception from the
			// conversion, such as a too-short input, also gives false.
			return DATE.isDate(DATE.toY2KDate(StringUtils.replace(strDate, "/", "")),isCheckYear);
		}
		catch(Exception e)
		{
			return false;
		}
	}
	
	public static String getTodayYearAndMonth() {	
		String date = DATE.getDBDate();
		StringBuffer sbf = new StringBuffer();
		// Today's year and month as yyyyMM, e.g. 202403.
		sbf.append(date.substring(0,4)).append(date.substring(5,7));
		return sbf.toString();
	} 
	
	/**
	 * 
	 * <PRE>
	 * 
	 * 轉換民國年月成YYYYMM
	 * 接受格式為YYMM, YYMMDD, YYYMM 或 YYYMMDD
	 * 回傳YYYYMM
	 * 
	 * </PRE>
	 * 
	 * @param ROCDate 輸入日期，格式 : YYMM, YYMMDD, YYYMM 或 YYYMMDD 
	 * @return
	 */
	public static String getY2KYearAndMonth(String ROCDate) 
	{
		String Y;
		String M;
		int year;
		if( ROCDate==null || "".equals(ROCDate) )
			throw new RuntimeException("输入为空字串或null");
		
		// The length decides how many year digits are read: four or six characters use a two-digit
		// ROC year, five or seven use a three-digit one. Any day digits are ignored, e.g. 11303
		// and 1130305 both give 202403. The month is copied without range checking.
		if(
				(ROCDate.length() == 4 ) || 
				(ROCDate.length() == 6 )
		)
		{
			Y = ROCDate.substring(0,2);
			M = ROCDate.substring(2,4);
		}
		else if(
					(ROCDate.length() == 5 ) || 
					(ROCDate.length() == 7 )
	    		)
	   	{
			Y = ROCDate.substring(0,3);
			M = ROCDate.substring(3,5);
		}
		else
		{  
			throw new RuntimeException("输入格式错误"); 
		} 
		
		year = Integer.parseInt(Y) + 1911;
		String Y2K_YYYYMM = Integer.toString(year) + M;
		
		return Y2K_YYYYMM ;
	} 

	/**
	 * 
	 * <PRE>
	 * 
	 * 轉換YYYYMM或YYYYMMDD成民國年月
	 * 回傳YYYMM
	 * 
	 * </PRE>
	 * 
	 * @param Y2KDate 輸入日期，格式 : YYYYMM or YYYYMMDD  
	 * @return
	 */
	public static String getROCYearAndMonth(String Y2KDate) 
	{
		String Y;
		String M;
		int year;
		if( Y2KDate==null || "".equals(Y2KDate) )
			throw new RuntimeException("输入为空字串或null");
		
		// The first four characters are the year and the next two the month, so 20240305 gives
		// 11303. The result has four characters for years before 2011.
		if(
				(Y2KDate.length() == 6 ) || 
				(Y2KDate.length() == 8 )
		)
		{
			Y = Y2KDate.substring(0,4);
			M = Y2KDate.substring(4,6);
		}
		else
		{  
			throw new RuntimeException("输入格式错误"); 
		} 
		
		year = Integer.parseInt(Y) - 1911;
		String ROC_YYYMM = Integer.toString(year) + M;
		
		return ROC_YYYMM ;
	} 
	
	/**
	* 
	* <PRE>
	* 
	* 西元年扣一個月 200912-->200911
	* 一月時回傳前一年之 13 月
	* 接受格式為YYYYMM
	* 回傳YYYYMM
	* 
	* </PRE>
	* 
	* @return
	*/
	public static String getY2KminusOne(String Y2KDate) {
		int y;
		int m;
		String wkym;
		String mon;
		String year;
		String month;

		// Month 1 gives the previous year with month 13 (202401 gives 202313). Otherwise the month
		// drops by one and is zero-padded when the new month is below 10: 202410 gives 202409 and
		// 200912 gives 200911.
		if(Y2KDate.length() != 6 ) throw new RuntimeException("输入格式错误");
		year = Y2KDate.substring(0,4);
		month = Y2KDate.substring(4,6);
	 
		m = Integer.parseInt(month);
		
		if(m == 1)
		{
			y= Integer.parseInt(year,10);
			y = y - 1;
			wkym = Integer.toString(y) +"13";
		}
		else
		{
			mon = String.valueOf(m - 1);
			if(m < 11 ) mon = "0" + mon;
			wkym = year + mon;
		}
		return wkym;
	} 
	 
	/**
	* 
	* <PRE>
	* 
	* 西元年加一個月 200911-->200912
	* 13 月時回傳下一年之 01 月
	* 接受格式為YYYYMM
	* 回傳YYYYMM
	* 
	* </PRE>
	* 
	* @return
	*/
	public static String getY2KplusOne(String Y2KDate) {
		int y;
		int m;
		String wkym;
		String mon;
		String year;
		String month;

		if(Y2KDate.length() != 6 ) throw new RuntimeException("输入格式错误");
		
		year = Y2KDate.substring(0,4);
		month = Y2KDate.substring(4,6);
	 
		m = Integer.parseInt(month);
		
		// Month 13 rolls over to month 01 of the next year (202313 gives 202401). Otherwise the
		// month rises by one, zero-padded below 10: 200908 gives 200909 and 200909 gives 200910.
		if(Integer.parseInt(month)==13)
		{
			y = Integer.parseInt(year)+1;
			wkym = Integer.toString(y) +"01";
		}
		else 
		{
			mon = String.valueOf(m + 1);
			if(m < 9 ) mon = "0" + mon;
			wkym = year + mon;
		}
	
		return wkym;
	} 
	
	/**
	 * Kept in step with DATE_OF_WEEK_CONVER: position i in this array holds the Calendar weekday
	 * constant whose label is at position i there, starting from Sunday.
	 */
	private static final int[] DATE_OF_WEEK_ARRAY = new int[] {Calendar.SUNDAY,Calendar.MONDAY,Calendar.TUESDAY,
															Calendar.WEDNESDAY,Calendar.THURSDAY,Calendar.FRIDAY,
															Calendar.SATURDAY};
	private static final String DATE_OF_WEEK_CONVER[] = new String[] {"日","一","二","三","四","五","六"};  
	
	/**
	 * 取出傳入日期是星期幾, 已分隔符號"-"為分隔
	 * 
	 * @param inputDate , 傳入日期
	 * @return 星期幾
	 */
	public static String getDATE_OF_WEEK( String inputDate )
	{
    	if( !isDate(inputDate, false) )
    	{
			logger.fatal("传入日期有误 , 传入日期 = " + inputDate );
			throw new IllegalArgumentException("传入日期有误 , 传入日期 = " + inputDate);
		}  		
          
		// The date is checked as yyyy-MM-dd first, which ensures the hyphen split below yields
		// three numbers.
		return getDATE_OF_WEEK( inputDate , "-" );
	}
	
	/**
	 * 取出傳入日期是星期幾, 已分隔符號為分隔
	 * 
	 * @param inputDate , 傳入日期
	 * @param separator , 分隔符號
	 * @return 星期幾
	 */
	public static String getDATE_OF_WEEK( String inputDate , String separator )
	{
		try
    	{			
			// StringUtils.split treats each character of separator as a delimiter.
			// GregorianCalendar is lenient, so an impossible date passed straight to this overload
			// rolls forward instead of failing. For 2024-03-05 DAY_OF_WEEK is Tuesday, found at
			// index 2, and the label at index 2 is returned.
			String[] dateArray = StringUtils.split(inputDate, separator);  
			int year = Integer.parseInt(dateArray[0]);
			int month = Integer.parseInt(dateArray[1])-1;
			int date = Integer.parseInt(dateArray[2]);
			
			Calendar calendar = new GregorianCalendar(year, month, date);  
			int index = ArrayUtils.indexOf(DATE_OF_WEEK_ARRAY,calendar.get(Calendar.DAY_OF_WEEK));
			return DATE_OF_WEEK_CONVER[index];
		}
		catch(Exception e)
    	{
			logger.fatal("取出星期几异常 , 传入日期 = " + inputDate + " , 分隔符号 = " + separator , e);
			// Parse errors, too few parts and similar failures are logged and rethrown as
			// IllegalArgumentException with the original message.
			throw new IllegalArgumentException( "取出星期几异常 , 传入日期 = " + inputDate + " , 分隔符号 = " + separator + " : " + e.getMessage());
		}
	}

	/**
	 * 將西元日期 ( yyyy-MM-dd )轉成中文民國日期(如 一百零九年二月三日)
	 * 
	 * @param inputDate
	 * @return
	 */
	public static String toROC_C_Date(String inputDate)
	{
		if( !isDate(inputDate, false) )
		{
			throw new IllegalArgumentException( "传入日期有误 , 传入日期 = " + inputDate);
		}
		else
		{
			String[] Y2KDate = parseNumber(inputDate);
			// For 2024-03-05 the numbers are 113, 03 and 05. Each is converted by getCNum, and the
			// year, month and day unit characters follow each one.
			String ROC_YY = String.valueOf(Integer.parseInt(Y2KDate[0]) - 1911);
			String ROC_MM = Y2KDate[1];
			String ROC_DD = Y2KDate[2];
			
			StringBuffer sbf = new StringBuffer();
			sbf.append(getCNum(ROC_YY)).append(aryROCUnits[2]).append(getCNum(ROC_MM)).append(aryROCUnits[3]).append(getCNum(ROC_DD)).append(aryROCUnits[4]);
			return sbf.toString();
		}
	}	

	/**
	 * 將數字字串 ( 最多三位 ) 轉成中文數字
	 * 
	 * @param num
	 * @return
	 */
	public static String getCNum(String num)
	{
		// The numeric check happens before parsing. Only values up to three digits are handled
		// fully: in the hundreds branch only the first three digits are read, so 1234 is treated
		// as 123.
		if(!STRING.isNumeric(num)) 
		{
			throw new IllegalArgumentException( "传入数值有误 , 传入数值 = " + num);
		}else{
			int n = Integer.parseInt(num);
			// The digits below are those of the parsed number, so "092" reads as 92.
			num = String.valueOf(n);
			String cNum = "";
			// Values up to 10 map straight to one character. Zero gives the empty entry and 10
			// gives the tens unit alone.
			if (n <= 10)
			{
				cNum = (n==10) ? aryROCUnits[0] : aryROCNumber[n];
			}
			else
			{
				if (n <= 99)
				{
					int stn1 = Integer.parseInt(num.substring(0, 1));
					int stn2 = Integer.parseInt(num.substring(1, 2));
					// A leading 1 in 11–19 is left out: 15 gives the tens unit then the digit 5.
					// For 20–99 the tens digit comes first, and a zero ones digit adds nothing, so
					// 20 is the digit 2 and the tens unit.
					if (stn1 == 1)
					{
						cNum = aryROCUnits[0] + aryROCNumber[stn2];
					}
					else
					{
						cNum = aryROCNumber[stn1] + aryROCUnits[0] + aryROCNumber[stn2];
					}
				}
				else
				{
					int stn1 = Integer.parseInt(num.substring(0, 1));
					int stn2 = Integer.parseInt(num.substring(1, 2));
					int stn3 = Integer.parseInt(num.substring(2, 3));
					
					// For 100–999 the hundreds digit is followed by the hundreds unit. A non-zero
					// tens digit then adds digit, tens unit and ones digit (113 reads as
					// one-hundred, one-ten, three). A zero tens digit inserts the zero character
					// before a non-zero ones digit (105), and 100 stops after the hundreds unit.
					cNum =  aryROCNumber[stn1] + aryROCUnits[1];
					if (stn2 > 0)
					{
						cNum = cNum + aryROCNumber[stn2] + aryROCUnits[0] + aryROCNumber[stn3];
					}
					else
					{
						if(stn3 > 0) cNum = cNum + aryROCNumber[10] + aryROCNumber[stn3];
					}
				}
			}
			return cNum;			
		}
	}

	public static int checkDate( String inputDate, int beginDays, int endDays )
	{
    	if( !isDate(inputDate, false) )
			throw new IllegalArgumentException("传入日期有误 ，传入日期 = " + inputDate);
		else if( beginDays > endDays )
			throw new IllegalArgumentException( "传入起始天数大于结束天数，起始天数 = " + beginDays + "、结束天数 = " + endDays );
		else
		{
			// The window runs from today plus beginDays to today plus endDays, inclusive. With
			// today 2024-03-05, beginDays -3 and endDays 7, the window is 2024-03-02 to
			// 2024-03-12.
			String currentDate = DATE.getDBDate(); 
			String beginDate = DATE.addDate( currentDate , 0, 0, beginDays );
			// Before the window the result is the negative day count to the window start
			// (2024-03-01 gives -1). After it, the result is the positive count past the window
			// end (2024-03-15 gives 3). Any date inside gives 0.
			int diffDays_begin = DATE.diffDay( beginDate, inputDate );
			if( diffDays_begin < 0 )
            	return diffDays_begin;
			else
			{
				String endDate = DATE.addDate( currentDate , 0, 0, endDays );
				int diffDays_end = DATE.diffDay( endDate, inputDate );
				if( diffDays_end > 0 )
                	return diffDays_end;
				else
                	return 0 ;
			}
		}
	}
	
	/**
	 * 計算兩日期 ( yyyy-MM-dd ) 相差之 {年, 月, 日}
	 */
	public static Integer[] diffDay_YYMMDD(String startDate, String endDate)
	{
		if(isDate(startDate) && isDate(endDate))
		{
			// java.sql.Date.valueOf gives local midnight for each date, so diffDay measures whole
			// days.
			return diffDay_YYMMDD(java.sql.Date.valueOf(startDate), java.sql.Date.valueOf(endDate));
		}
		else
		{
			throw new IllegalArgumentException("传入起日或迄日之日期格式有误");
		}
	}
	
	public static Integer[] diffDay_YYMMDD(Date startDate, Date endDate)
	{
		// The total day count is used only to reject a reversed range and to short-cut equal
		// dates. The year, month and day parts are computed from the calendar fields below.
		int diffDays = diffDay(startDate, endDate);
		
		if(diffDays < 0)
			throw new IllegalArgumentException("传入迄日需大于起日");
		else if(diffDays == 0)
			return new Integer[]{0,0,0};
		
		Calendar calendar = Calendar.getInstance();
		
		calendar.setTime(startDate);

		int beginYear = calendar.get(Calendar.YEAR);
		int beginMonth = calendar.get(Calendar.MONTH) + 1;
		int beginDay = calendar.get(Calendar.DAY_OF_MONTH);
		
		calendar.setTime(endDate);
		
		int endYear = calendar.get(Calendar.YEAR);
		int endMonth = calendar.get(Calendar.MONTH) + 1;
		int endDay = calendar.get(Calendar.DAY_OF_MONTH);
	
		boolean februaryLastDayIsLeap;
		boolean beginLeapYearIsAddOneDiffDay;
		boolean endLeapYearIsSubOneDiffDay;
		
		// When both dates are in February, the last day of February counts as a month end in
		// either year. From 2023-02-28 to 2024-02-29 both are last days, so the result is exactly
		// {1, 0, 0}.
		if(beginMonth == 2 && endMonth == 2)		// begin and end both are Feb
		{
			boolean beginIsLeap = isLeap(beginYear);
			boolean endIsLeap = isLeap(endYear);
			
			boolean februaryLastDay_begin = (beginIsLeap && beginDay == 29) || (!beginIsLeap && beginDay == 28);
			boolean februaryLastDay_end = (endIsLeap && endDay == 29) || (!endIsLeap && endDay == 28);
			
			februaryLastDayIsLeap = februaryLastDay_begin && februaryLastDay_end;
			beginLeapYearIsAddOneDiffDay = beginIsLeap && februaryLastDay_begin;
			endLeapYearIsSubOneDiffDay = endIsLeap && februaryLastDay_end;
		}
		else
		{
			februaryLastDayIsLeap = false;
			beginLeapYearIsAddOneDiffDay = false;
			endLeapYearIsSubOneDiffDay = false;
		}
		
		int diffYear = endYear - beginYear;
		int diffMonth;
		int diffDay;
		
		if(februaryLastDayIsLeap)
		{
			diffMonth = 0;
			diffDay = 0;
		}
		else
		{
			diffMonth = endMonth - beginMonth;
			diffDay = endDay - beginDay;
				
			// A start on 29 February counts one day later and an end on 29 February one day
			// earlier. This offsets the extra leap day so the leap-year end of February lines up
			// with the common-year one.
			if(beginLeapYearIsAddOneDiffDay)
				diffDay++;
			if(endLeapYearIsSubOneDiffDay)
				diffDay--;
			
			if(diffDay < 0)
			{
				// getMonthLastDate needs the start date as yyyy-MM-dd, whatever Date subclass came
				// in. The last two characters of its result are the month length.
				String tempdate =  DATE.getMonthLastDate(new SimpleDateFormat("yyyy-MM-dd").format(startDate));
				// A negative day difference borrows the length of the start date's month.
				// 2024-01-31 to 2024-03-01 gives months 2 and days 1 − 31 = −30; adding January's
				// 31 days gives {0, 1, 1}.
				diffDay += Integer.parseInt(tempdate.substring(tempdate.length()-2)) ;
				diffMonth --;
				
				if(endLeapYearIsSubOneDiffDay)
					diffDay++;
			}
			
			if(diffMonth < 0)
			{
				// A negative month difference borrows a year, so 2023-11-10 to 2024-02-10 gives
				// months −9, then 3, with years 0.
				diffMonth += 12;
				diffYear --;
			}
		}
		
		return new Integer[]{diffYear,diffMonth,diffDay};
	}
	
	/**
	 * TimesStamp 轉成 yyyy-MM-dd 之 String's Format , 非合法 TimesStamp 時回傳空字串.
	 * 
	 * @param strTimeStamp
	 * @return
	 * @exception IllegalArgumentException
	 */
	public static String StampToDate(String strTimeStamp) throws IllegalArgumentException
	{
		// Any form isDBTimeStamp accepts works, such as 2024-03-05 13:45:01 or
		// 2024-03-05-13.45.01.000000. Both give 2024-03-05, and the separators at positions 4 and
		// 7 are always written as '-'.
		if(!isDBTimeStamp(strTimeStamp))
		{
			return "";
		}
		else
		{
			String strDel = "-";
			StringBuffer sbDate = new StringBuffer();
			sbDate.append(strTimeStamp.substring(0,4)).append(strDel).append(strTimeStamp.substring(5,7)).append(strDel).append(strTimeStamp.substring(8,10));
			return sbDate.toString();
		}
	}
	
}
