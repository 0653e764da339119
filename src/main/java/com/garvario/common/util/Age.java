package com.garvario.common.util;

//計算保險年齡

public class Age {

	/**
	 * 依西元計算保险年龄计算（今日日期與生日之整数年部份）
	 * @param strDate 要计算的日期(传入日期为生日) yyyy-MM-dd
	 * @return 保险年龄
	 */
	public static int getInsuranceAge(String strDate) {
		String strToday = DATE.getY2KDate();// 今日日期
		return getInsuranceAge(strDate, strToday);
	}
	//基本法保险年龄计算（指定日期與生日之整数年部份）

	/**
	 * 依西元计算保险年齡
	 * @param strDate 要计算的日期(传入日期为生日) yyyy-MM-dd
	 * @param strBaseDate 基数日期 yyyy-MM-dd
	 * @return 保险年龄
	 */
	public static int getInsuranceAge(String strDate, String strBaseDate) {

		// Both dates must be yyyy-MM-dd; shorter or non-numeric text throws from substring or
		// parseInt.
		int intDate_Y = 0; //生日时,西元年
		int intDate_M = 0; //生日时,月
		int intDate_D = 0; //生日时,日

		int intBase_Y = 0; //基数日期,西元年
		int intBase_M = 0; //基数日期,月
		int intBase_D = 0; //基数日期,日

		int intAge_Y = 0; //实际年龄, 年
		int intAge_M = 0; //实际年龄, 月
		int intAge_D = 0; //实际年龄, 日

		//将"yyyy-MM-dd"拆解出年、月、日
		intBase_Y = Integer.parseInt( strBaseDate.substring(0, 4) );
		intBase_M = Integer.parseInt( strBaseDate.substring(5, 7) );
		intBase_D = Integer.parseInt( strBaseDate.substring(8, 10) );

		// The date is packed as yyyyMMdd so two dates compare as integers, e.g. 2004-02-28 becomes
		// 20040228.
		strBaseDate = Integer.toString( intBase_Y * 10000 + 
				  		   					  intBase_M * 100   +
				  		   					  intBase_D           );

		//将"yyyy-MM-dd"拆解出年、月、日
		intDate_Y = Integer.parseInt( strDate.substring(0, 4) );
		intDate_M = Integer.parseInt( strDate.substring(5, 7) );
		intDate_D = Integer.parseInt( strDate.substring(8, 10) );

		strDate = Integer.toString(   intDate_Y * 10000 + 
					  		   					  intDate_M * 100   +
					  		   					  intDate_D           );

		// A birthday on or after the base date gives age 0.
		if (Integer.parseInt(strDate) >= Integer.parseInt(strBaseDate))  //生日日期 >= 基数日期
			intAge_Y = 0;  //实际年龄为零岁
		else {
		   	//算法:基数日期-生日日期=得(年,月,日)依保险法规来算年龄
		   	intAge_D = intBase_D - intDate_D;  //基数日期,日 - 生日时,日=#日
		   					  
		    intAge_M = intBase_M - intDate_M;  // #月
		   					   
		    intAge_Y = intBase_Y - intDate_Y;  // #年
		                          
		   	// Insurance age rounds by months. More than six months past the year difference adds
		   	// one, and more than six months short subtracts one. The day difference only matters
		   	// at exactly six months. For example, born 1968-09-30 with base 2000-02-28 gives 32
		   	// years and -7 months, so the age is 31.
		   	if( ( intAge_M > 6 )  || (intAge_M == 6 && intAge_D > 0) ) //过六个月后依保险法算岁数
		   		intAge_Y = intAge_Y + 1;
		   	else if( ( intAge_M < -6 ) || (intAge_M == -6 && intAge_D <= 0) ) //未过六个月依保险法算岁数
		    		intAge_Y = intAge_Y - 1;

		   	if( intAge_Y < 0 )
		   		intAge_Y = 0;
		}

		return intAge_Y;
	}

	/**
	 * 依西元計算法律年齡
	 * @param strDate 要计算的日期(传入日期为生日) yyyy-MM-dd
	 * @return 法律年齡
	 */
	public static int getLawAge(String strDate) {
		String strToday = DATE.getY2KDate();// 今日日期
		return getLawAge(strDate, strToday);
	}

	/**
	 * 依西元計算法律年齡
	 * @param strDate 要计算的日期(传入日期为生日) yyyy-MM-dd
	 * @param strBaseDate 基数日期 yyyy-MM-dd
	 * @return 法律年齡
	 */
	public static int getLawAge(String strDate, String strBaseDate) {

		int intDate_Y = 0; //生日时,西元年
		int intDate_M = 0; //生日时,月
		int intDate_D = 0; //生日时,日

		int intBase_Y = 0; //基数日期,西元年
		int intBase_M = 0; //基数日期,月
		int intBase_D = 0; //基数日期,日

		int intAge_Y = 0; //实际年龄, 年
		int intAge_M = 0; //实际年龄, 月
		int intAge_D = 0; //实际年龄, 日

		//将"yyyy-MM-dd"拆解出年、月、日
		intBase_Y = Integer.parseInt( strBaseDate.substring(0, 4) );
		intBase_M = Integer.parseInt( strBaseDate.substring(5, 7) );
		intBase_D = Integer.parseInt( strBaseDate.substring(8, 10) );

		strBaseDate = Integer.toString( intBase_Y * 10000 +
										intBase_M * 100   +
										intBase_D         );

		//将"yyyy-MM-dd"拆解出年、月、日
		intDate_Y = Integer.parseInt( strDate.substring(0, 4) );
		intDate_M = Integer.parseInt( strDate.substring(5, 7) );
		intDate_D = Integer.parseInt( strDate.substring(8, 10) );

		strDate = Integer.toString(   intDate_Y * 10000 +
									  intDate_M * 100   +
									  intDate_D         );

		if (Integer.parseInt(strDate) >= Integer.parseInt(strBaseDate))  //生日日期 >= 基数日期
			intAge_Y = 0;  //实际年龄为零岁
		else {
			//算法:基数日期-生日日期=得(年,月,日)依法律法规来算年龄
			intAge_D = intBase_D - intDate_D;  //基数日期,日 - 生日时,日=#日

			intAge_M = intBase_M - intDate_M;  // #月

			intAge_Y = intBase_Y - intDate_Y;  // #年

			// Legal age counts only completed years: one is taken off while the base month and day
			// fall before the birth month and day.
			if( intAge_M < 0 )
				intAge_Y = intAge_Y - 1;
			else if(  intAge_M == 0 && intAge_D < 0 )
					intAge_Y = intAge_Y - 1 ;
		}

		return intAge_Y;
	}

	/**
	 * 依西元计算保单年龄
	 * @param birthday 生日, yyyy-MM-dd
	 * @param issueDate 保单生效日, yyyy-MM-dd
	 * @return 保单年龄
	 */
	public static int getPolicyAge(String birthday, String issueDate) {
		String strToday = DATE.getY2KDate();// 今日日期
		return getPolicyAge(birthday, issueDate, strToday);
	}
	/**
	 * 依西元计算保单年龄
	 * @param birthday 生日, yyyy-MM-dd
	 * @param issueDate 保单生效日, yyyy-MM-dd
	 * @param strBaseDate 要计算的日期 yyyy-MM-dd
	 * @return 保单年龄
	 */
	public static int getPolicyAge(String birthday, String issueDate, String strBaseDate) {
		int strBaseDateYY = Integer.parseInt(strBaseDate.substring(0, 4));
		// The leading "1" keeps month and day as one five-digit number, e.g. 02-28 becomes 10228,
		// so month-days compare as integers.
		int strBaseDate1MMDD = Integer.parseInt("1" +
										  strBaseDate.substring(5, 7) +
										  strBaseDate.substring(8, 10));
		int issueDateYY = Integer.parseInt(issueDate.substring(0, 4));

		// A Feb 29 issue date is taken as Feb 28 unless the base date is itself Feb 29. The
		// changed date is also used for the insurance age below.
		if (issueDate.endsWith("02-29") && !strBaseDate.endsWith("02-29")) {
			issueDate = issueDateYY + "-02-28";
		}

		int issueDate1MMDD = Integer.parseInt("1" +
									 issueDate.substring(5, 7) +
									 issueDate.substring(8, 10));
		int passYear = strBaseDateYY - issueDateYY;

		// passYear counts completed policy years. For example, issue 2000-02-29 (taken as 02-28)
		// with base 2004-02-28 gives 10228, which is not below 10228, so 4 years.
		if (strBaseDate1MMDD < issueDate1MMDD) {
			--passYear;
		}

		// Policy age is the insurance age on the issue date plus completed policy years, so it
		// steps on policy anniversaries, not on birthdays.
		int age = getInsuranceAge(birthday, issueDate);
		return age + passYear;
	}

    public static void main(String[] args) {
        System.out.println(getPolicyAge("1968-09-30", "2000-02-29", "2004-02-28") + "");
        System.out.println(getPolicyAge("1968-09-30", "1993-07-20") + "");
    }

}
