package com.garvario.common.math;

import java.math.BigDecimal;
import java.util.Date;

/**
 * excel 工具之 XIRR 程式之 JAVA實作<br/>
 * <br/>
 * 英文說明 <br/>
 * Returns the internal rate of return for a schedule of cash flows that is not necessarily periodic.<br/>
 * <br/>
 * 中文說明 <br/>
 * 返回一組現金流的內部收益率，這些現金流不一定定期發生。<br/>
 */
public class XIRR {
	/**
	 * Stopping band: iteration ends once the discounted sum lies within plus or minus 1e-10.
	 */
	private static final BigDecimal positive = new BigDecimal("0.0000000001");
	private static final BigDecimal negative = new BigDecimal("-0.0000000001");

	/**
	 * 先做檢查, 檢查內容如下<br/>
	 * <br/>
	 * 1. 檢查陣列長度, 金額與日期陣列需等長<br/>
	 * 2. 檢查 陣列內的數值, 不可為空值<br/>
	 * 3. 檢查 陣列內的金額 需同時有正數與負數<br/>
	 * <br/>
	 * 檢查 陣列內的日期, 抽出其中一個日期, 與其他日期比較 是否有不同的數值
	 * 
	 * @param amtList
	 *            每次收款/付款的金額
	 * @param inDateList
	 *            每次收款/付款的日期
	 * @return true - 合法可計算<br/>
	 *         false - 不可計算( 僅有一個日期, 或僅有收款/付款的一個事件)
	 */
	private static boolean doCheck(BigDecimal[] amtList, Date[] inDateList) {
		if (amtList.length != inDateList.length) {
			throw new IllegalArgumentException("传入计算之数值与日期个数要相同");
		}

		boolean hasPositive = false;
		boolean hasNegative = false;
		boolean isSameInputDate = true;
		Date temp = null;
		for (int i = 0; i < amtList.length; i++) {
			BigDecimal amt = amtList[i];
			if (amt == null) {
				throw new IllegalArgumentException("输入金额不可为空值");
			}
			Date inDate = inDateList[i];
			if (inDate == null) {
				throw new IllegalArgumentException("输入日期不可为空值");
			}

			// Once both signs have been seen and two dates differ, nothing more can change the
			// result, so the loop stops early and later elements are not checked for null.
			boolean isIgnoreCheckAmt = hasPositive && hasNegative;
			if (isIgnoreCheckAmt && !isSameInputDate) {
				break;
			}

			if (!isIgnoreCheckAmt) {
				int compareResult = amt.compareTo(BigDecimal.ZERO);
				if (compareResult > 0) {
					hasPositive = true;
				} else if (compareResult < 0) {
					hasNegative = true;
				}
			}

			if (isSameInputDate) {
				if (temp == null) {
					temp = inDate;
				} else {
					// Dates are compared in whole days, so two times on the same day count as one
					// date.
					isSameInputDate = XIRR.diffDay(temp, inDate) == 0;
				}
			}

		}

		// 收/付款事件必有為正且為負，否則無意義
		// 且不允許所有數值都在同一天
		return hasPositive && hasNegative && !isSameInputDate;

	}

	/**
	 * @param date1
	 * @param date2
	 * @return 日期與日期間的天數
	 */
	private static int diffDay(Date date1, Date date2) {
		// The millisecond difference is divided by 86,400,000 and rounded half up to whole days,
		// e.g. 36 hours gives 1.5, which becomes 2. The result is negative when date2 is earlier.
		return new BigDecimal(String.valueOf(date2.getTime())).subtract(new BigDecimal(String.valueOf(date1.getTime())))
				.divide(BD_86400000, 0, BigDecimal.ROUND_HALF_UP).intValue();
	}

	/*
	 * 一個日期 - 另一個日期 = 兩個日期之間隔的千分之一秒數 24小時 = 一天 24 * 60 * 60 * 1000
	 */
	private static final BigDecimal BD_86400000 = new BigDecimal("86400000");

	/**
	 * 
	 * <b>XIRR</b><br/>
	 * <p style="color:#999;">
	 * 中文說明: <br/>
	 * 返回一組現金流的內部收益率，這些現金流不一定定期發生。<br/>
	 * <br/>
	 * 英文說明: <br/>
	 * Returns the internal rate of return for a schedule of cash flows that is
	 * not necessarily periodic. <br/>
	 * </p>
	 * 
	 * @param amtList
	 *            每次收款/付款的金額
	 * @param inDateList
	 *            每次收款/付款的日期
	 * @return 回傳每次收入的內部報酬率
	 */
	public static BigDecimal calculate(BigDecimal[] amtList, Date[] inDateList) {
		// Returns null when all amounts share one sign, when all dates fall on one day, or when
		// the arrays are empty. Unequal lengths or null elements throw instead.
		if (!doCheck(amtList, inDateList)) {
			return null;
		}

		// Every flow is discounted from the earliest date, so the day count in calculateValue is
		// never negative.
		Date firstDate = inDateList[0];
		for (int i = 1; i < inDateList.length; i++) {
			Date compareDate = inDateList[i];
			int diffDay = diffDay(firstDate, compareDate);
			if (diffDay < 0) {
				firstDate = compareDate;
			}
		}

		// If no sign change is found, the search starts from just above -1, where 1 + rate stays
		// positive for Math.pow.
		double xirr = -0.99999;
		BigDecimal result = BigDecimal.ZERO;
		// 在 0 到 1000 之間尋找正負號改變的區間
		for (double i = 0; i < 1000; i++) {
			result = calculateValue(amtList, inDateList, firstDate, i);
			BigDecimal nextResult = calculateValue(amtList, inDateList, firstDate, i + 1);

			// 產生結果就直接結束
			if (result.compareTo(BigDecimal.ZERO) == 0) {
				return new BigDecimal(i);
				// 值的範圍不在同一側就表示很接近了
			} else if ((result.compareTo(BigDecimal.ZERO) > 0 && nextResult.compareTo(BigDecimal.ZERO) < 0)
					|| (result.compareTo(BigDecimal.ZERO) < 0 && nextResult.compareTo(BigDecimal.ZERO) > 0)) {
				xirr = i;
				break;
			}
		}

		if (xirr < 0) {
			// 找不到區間時, 以起始值計算
			result = calculateValue(amtList, inDateList, firstDate, xirr);
		}

		// 計算合理的 xirr
		double dif = 1; // 數值變化的差值
		// The step halves on each pass, and the rate moves only if the sign of the sum is kept, so
		// it approaches the root from one side. Halving a double from 1 reaches 0 after about 1075
		// passes, which bounds the loop.
		while (result.compareTo(positive) > 0 || result.compareTo(negative) < 0) {
			if ((dif /= 2) == 0) { // 取得變化差值
				break;
			}

			double biggerIn = xirr + dif;
			BigDecimal biggerInResult = calculateValue(amtList, inDateList, firstDate, biggerIn);
			// 與現在數值的正負符號相同時
			// 原則上不論回頭或繼續前進只要符合此條件當前的數值就會較接近 0
			boolean isToSmaller = result.compareTo(BigDecimal.ZERO) > 0 ? biggerInResult.compareTo(BigDecimal.ZERO) > 0
					: biggerInResult.compareTo(BigDecimal.ZERO) < 0;

			if (isToSmaller) {
				xirr = biggerIn;
				result = biggerInResult;
			}
		}

		return new BigDecimal(xirr);
	}

	/**
	 * XIRR 計算結果的數值
	 * 
	 * @param amtList
	 *            每次收款/付款的金額
	 * @param inDateList
	 *            每次收款/付款的日期
	 * @param firstDate
	 * @param in
	 * @return 每次收入的加總 金額/(( 1+內部報酬率) ^( 與第一次收款的天數差距 / 365))
	 */
	private static BigDecimal calculateValue(BigDecimal[] amtList, Date[] inDateList, Date firstDate, double in) {
		BigDecimal result = BigDecimal.ZERO;
		double powFirstArgument = 1 + in;
		for (int i = 0; i < inDateList.length; i++) {
			// 跟第一筆效益的天數差距
			int dj = diffDay(firstDate, inDateList[i]);
			// Each amount is divided by (1 + in)^(days/365) to 24 decimal places, rounding half up.
			// For example, 1100 due 365 days later at in = 0.1 gives 1000.
			result = result
					.add(amtList[i].divide(new BigDecimal(Math.pow(powFirstArgument, (double) dj / 365)), 24, BigDecimal.ROUND_HALF_UP));
		}
		return result;
	}
}
