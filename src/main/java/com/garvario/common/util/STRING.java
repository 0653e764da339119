/*
 * Static helpers for text in fixed-width layouts, number display and Chinese output: padding and
 * cutting by byte or display width, digit checks, thousands grouping and rounding, splitting and
 * replacing, half-width to full-width conversion, and spelling numbers and amounts in Chinese
 * characters. Width is measured two ways. The padding helpers and doPad count bytes of the
 * platform default charset, while the cut helpers count 2 for a character ISO-8859-1 cannot encode
 * and 1 for any other. The only shared mutable state is m_map, the half-to-full table that
 * toFullType and toHalfType build on first use through getMap. The overloads of toROCMoneyFormat
 * fill in defaults and end in the four-argument form, and defaultFormatNumber rounds before
 * grouping.
 */
package com.garvario.common.util;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class STRING {
    /**
     * Full-width space: rotationToV pads with it, trimFullSpace strips it, and toFullType produces
     * it from an ASCII space.
     */
    public static final String FULL_SPACE = "\u3000";
    
    private static final Logger log = Logger.getLogger(STRING.class);
    
    /**
     * Half-width to full-width table keyed by one-character strings; it is null until getMap first
     * runs and is only read after that.
     */
    private static Hashtable<String, String> m_map = null;

    /**
     * Chinese digit characters indexed by digit value, so ZH_NUMBERS[0] is the zero sign
     * numToChinese returns for 0.
     */
    private static final String[] ZH_NUMBERS = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Indexed by 1-based digit position counted from the right. Index 1 is the ones place and
     * stays empty, indexes 2 to 4 repeat the tens, hundreds and thousands signs inside every group
     * of four, and each index of the form 4k+1 holds the unit for a new group of four digits.
     */
    private static final String[] ZH_UNITS = new String[]{"", "", "十", "百", "千", 
                                                          "万", "十", "百", "千",
                                                          "亿", "十", "百", "千",
                                                          "兆", "十", "百", "千",
                                                          "京", "十", "百", "千",
                                                          "\u9654", "十", "百", "千",
                                                          "\u79ed", "十", "百", "千",
                                                          "\u7a63", "十", "百", "千",
                                                          "沟", "十", "百", "千",
                                                          "涧", "十", "百", "千",
                                                          "正", "十", "百", "千",
                                                          "载"};
    
    /**
     * Platform line separator, read once when the class loads; newLine appends it, while
     * rotationToV always ends rows with "\n".
     */
    public static final String lineSeparator = System.getProperty("line.separator");
    
    /*
     * <p>
     * fillBlank
     * <br>
     * 排版時用於填補空白
     * </p>
     *
     * @param str
     * @param maxLen
     * @return str
     */
    public static String fillBlank(String str , int maxLen) {
	// A null string is returned unchanged rather than padded.
	if (str == null) {
	    return str;
	} else {
	    try {
		// Length is counted in bytes of the default charset, so a character that takes several
		// bytes uses up more of maxLen than an ASCII letter; fillBlank("ab", 5) gives "ab" plus
		// three spaces.
		byte[] str_byte = str.getBytes();
		int str_len = str_byte.length;

		// A string already at or over maxLen comes back as is; nothing is cut.
		if (str_len >= maxLen) {
		    return str;
		}

		StringBuffer sbf = new StringBuffer();
		sbf.append(str);
		while (str_len < maxLen) {
		    sbf.append(" ");
		    str_len++;
		}
		return sbf.toString();
	    } catch (Exception e) {
		log.error(e);
		return str;
	    }
	}
    }

    /**
     * fill 0 to prefix of number
     * 
     * @param str
     * @param maxLen
     * @return
     */
    public static String fillZero(String str, int maxLen) {
	if (str == null) {
	    return str;
	} else {
	    try {
		// Counts bytes the same way as fillBlank but puts the zeros in front: fillZero("42", 5)
		// builds "000" and then appends "42", giving "00042".
		byte[] str_byte = str.getBytes();
		int str_len = str_byte.length;

		if (str_len >= maxLen) {
		    return str;
		}

		StringBuffer sbf = new StringBuffer();
		while (str_len < maxLen) {
		    sbf.append("0");
		    str_len++;
		}
		sbf.append(str);
		return sbf.toString();
	    } catch (Exception e) {
		log.error(e);
		return str;
	    }
	}
    }

    /**
     * Accepts only a non-empty run of the digits 0 to 9, so "-1", "1.0" and " 1" are all false.
     */
    public static boolean isInteger(String s) {
	String cmp;
	if (s == null || s.length() == 0)
	    return false;
	for (int i = 0; i < s.length(); i++) {
	    cmp = s.substring(i, i + 1);
	    // Comparing a one-character string with "0" and "9" tests that its character code lies
	    // between those two digits.
	    if (cmp.compareTo("0") < 0 || cmp.compareTo("9") > 0) {
		return false;
	    }
	}
	return true;
    }

    /**
     * Accepts digits, commas and at most one dot in any order, with no sign. Commas are not
     * checked for grouping, so "1,2,3" and ".5" pass, while "5." and "" fail.
     */
    public static boolean isNumeric(String str) {
        try {
            int dot = 0;
            if (str == null || str.length() == 0) {
                return false;
            }

            // A value may not end in a separator; the last character is checked before the loop.
            if (str.charAt(str.length() - 1) == '.'
                    || str.charAt(str.length() - 1) == ',') {
                return false;
            }

            String LegalNumeric = "0123456789.,";
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (LegalNumeric.indexOf(c) == -1) {
                    return false;
                }
                if (c == '.') {
                    dot++;
                }
                // The dot count is tested after every character, so a second dot stops the scan at
                // once.
                if (dot > 1) {
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            log.error(e);
            return false;
        }
    }

    /**
     * Change amount to money form with ","
     * 
     * -12300000 => -12,300,000
     * 
     * @param strMoney
     * @return
     */
    public static String moneyFormat(String strMoney) {
	// Groups the integer digits in threes from the right and leaves the fraction untouched. For
	// "-12300000.5", ".5" goes into the buffer first and the sign is cut off, leaving "12300000".
	// The digits are then inserted in front one at a time from the last, with "," before every
	// fourth, and "-" goes on the front, giving "-12,300,000.5".
	int lenPoint = 0;
	int lenString = 0;
	int intCommon = 0;
	boolean isNeg = false;
	boolean isPot = false;

	// Null gives back the four-letter text "null", not a null reference.
	if (null == strMoney) {
	    return "null";
	}
	if (strMoney.length() == 0) {
	    return "";
	}
	try {
	    strMoney = strMoney.trim();
	    // The sign flag is set if "-" appears anywhere; when it is set, only the first character
	    // is dropped, and a "-" later goes on the front.
	    isNeg = (strMoney.indexOf("-") == -1) ? false : true;
	    // judge the "-"mark
	    lenPoint = strMoney.indexOf(".");
	    lenString = strMoney.length();
	    isPot = (lenPoint != -1); // judge the "."mark
	    StringBuffer sb = new StringBuffer();
	    sb.append((isPot) ? strMoney.substring(lenPoint, lenString) : "");
	    // cut the Point
	    strMoney = strMoney.substring((isNeg) ? 1 : 0, (isPot) ? lenPoint
		    : lenString);
	    // cut the "-" mark
	    lenString = strMoney.length(); // 為了和上面語句連用
	    for (int i = 0; i < lenString; i++) {
		// intCommon counts the digits already placed in the current group; at 3 the next digit
		// starts a new group, so a comma is put in front first.
		if (intCommon == 3) {
		    intCommon = 0;
		    sb.insert(0, ",");
		}
		intCommon++;
		sb.insert(0, strMoney.substring(lenString - 1 - i, lenString
			- i));
	    }
	    sb.insert(0, (isNeg) ? "-" : "");
	    strMoney = sb.toString();
	    return strMoney;

	} catch (Exception e) {
	    log.error(e);
	    strMoney = "";
	}
	return strMoney;
    }

    /*
     * empty if check the source is null or empty
     * 
     * @param source the string will be check
     * 
     * @param defalut the default string if source is empty
     * 
     * @ouput return defalut if source is empty, and otherwise return source
     */
    public static String emptyIf(String source, String defalut) {
	// Text made only of whitespace also yields the default, while a non-blank source is returned
	// untrimmed.
	String strOut = null;
	if (source == null || source.trim().equals(""))
	    strOut = defalut;
	else
	    strOut = source;

	return strOut;
    }

    /*
     * nullIf
     * 
     * @CheckingString null check
     * 
     * @ReturningString if CheckingString is null input ReturningString into
     * output otherwise input CheckingString
     */
    public static String nullIf(String strCheck, String strReturn) {
	// Only null is replaced; unlike emptyIf, an empty or blank strCheck is returned as it is.
	return (strCheck == null) ? strReturn : strCheck;
    }

    /**
     * <b>freeFormatNumber - private function</b>
     * 
     * 
     * @param number
     *            Number to format
     * @param pattern
     *            Pattern to use
     * @return Formatted Number, Returns blank if number is not valid
     */

    private static String freeFormatNumber(String number, String pattern) {
        // Rounds half away from zero itself and leaves DecimalFormat only to lay out the digits.
        // dp is the number of pattern characters after the dot: "#,##0.00" gives 2, "#,##0" gives
        // 0. For "-2.5" with "#,##0", scaled is 2.5 once the sign is dropped. The fraction 0.5
        // doubled reaches 1, so scaled becomes 3.5; subtracting 0.5 gives 3, the sign comes back,
        // and the output is "-3".
        String retString = "";
        try {
            if (pattern == null) {
                pattern = "#,##0.00";
            }
            int dp = 0;
            if (pattern.indexOf('.') >= 0) {
                dp = pattern.length() - pattern.indexOf('.') - 1;
            }

            double scaled = Double.parseDouble(number) * Math.pow(10, dp);
            boolean isNegative = false;
            if (scaled < 0) {
                isNegative = true;
                scaled = -scaled;
            }
            // The fraction is taken from the already positive value, so the halfway test treats
            // positive and negative numbers alike.
            double fraction = scaled % 1.0;
            if (fraction * 2 >= 1) {
                scaled += 1.0;
            }
            scaled = scaled - fraction;
            // The sign is restored only for a nonzero result, so an input that rounds to zero is
            // formatted without a minus.
            if (isNegative && scaled != 0) {
                scaled = -scaled;
            }

            DecimalFormat df = new DecimalFormat(pattern);
            // Multiplying by 0.1 to the power dp undoes the shift made before rounding.
            retString = df.format(scaled * Math.pow(0.1, dp));
        } catch (NumberFormatException e) {
            // Unparsable input, including null and "", yields "" after the error is logged.
            retString = "";

            log.error(e);
        } catch (Exception e) {
            retString = "";
            log.error(e);
        }

        return retString;
    }

    /**
     * commaFormatNumber
     * 
     * @param number
     *            Number to format
     * @return String
     */
    public static String commaFormatNumber(String number) {
	// The pattern has no decimals, so "1234.5" rounds to 1235 and comes out as "1,235".
	String pattern = "#,##0";

	return freeFormatNumber(number, pattern);
    }

    /*
     * <p>
     * RoundUpFormatNumber
     * </p>
     * 
     * @param number, result round up to 1
     * 
     * @return String
     */
    public static String roundUpFormatNumber(String number) {
	// On any failure, such as text that is not a number, the error is logged and "" is returned.
	String ret = "";
	try {
	    // The result of MATH.round is cast to long, so the text never has a decimal point.
	    long result = (long) MATH.round(Double.parseDouble(number), 0);
	    ret = String.valueOf(result);
	} catch (Exception e) {
	    log.error(e);
	}
	return ret;
    }

    /*
     * <p>
     * defaultFormatNumber round up and format to comma format number
     * </p>
     * 
     * @param number, result round up to 1
     * 
     * @return String
     */
    public static String defaultFormatNumber(String number) {
	// An unparsable number makes roundUpFormatNumber return "". commaFormatNumber cannot parse
	// that either and also returns "", so bad input ends as "".
	return commaFormatNumber(roundUpFormatNumber(number));
    }

    /**
     * Delegates to split.
     */
    public static String[] splitString(String source, String delim) {
	return split(source, delim);
    }

    /*
     * <p> split the string by the specific delim
     * </p>
     * 
     * @param source the string
     * 
     * @param delim the flag of splitting
     */
    public static String[] split(String source, String delim) {
	// Both arguments are required; a null one is logged and raised as NullPointerException instead
	// of giving an empty result.
	if (source == null) {
	    log.error("The parameter 'source' is null.");
	    throw new NullPointerException("The parameter 'source' is null.");
	}

	if (delim == null) {
	    log.error("The parameter 'delim' is null.");
	    throw new NullPointerException("The parameter 'delim' is null.");
	}

	String[] strOut = null;
	ArrayList<String> array = new ArrayList<String>(); // Declare an
	// array-list
	// instance
	int intStart = 0; // Declare an variable to save the start index
	int intEnd = source.length(); // Declare an variable to save the end
	// index
	intEnd = source.indexOf(delim); // Cut index.
	// Each match adds the text before it, so empty pieces are kept: "a,,b" split on "," gives "a",
	// "", "b", and a trailing delimiter adds a final "".
	while (intEnd != -1) // Exist the delim information
	{
	    String strTemp = source.substring(intStart, intEnd); // Get start
	    // of location
	    // and end of
	    // location
	    array.add(strTemp); // Insert into the array-list instance
	    // The search resumes after the whole delimiter, so a delimiter of several characters is
	    // matched without overlap.
	    intStart = intEnd + delim.length(); // Re-set the start of
	    // location
	    intEnd = source.indexOf(delim, intStart); // Re-cut the point

	}

	// The text after the last delimiter, or the whole source when there is no delimiter, is always
	// added, so the result has at least one element.
	array.add(source.substring(intStart, source.length())); // Add the
	// last
	// content

	// Parse the array-list to array String
	strOut = array.toArray(new String[array.size()]);

	return strOut;
    }

    /*
     * the function like replaceString in visual basic
     * 
     * @ strInput The content you want to searching @ strOld The content you
     * want to replace @ strNew The new content replace with strOld
     */
    public static String replaceString(String strInput, String strOld,
	    String strNew) {
	// Delegates to replace.
	return replace(strInput, strOld, strNew);
    }

    /*
     * the function like replaceString in visual basic
     * 
     * @ strInput The content you want to searching @ strOld The content you
     * want to replace @ strNew The new content replace with strOld
     */
    public static String replace(String strInput, String strOld, String strNew) {

	// A null input is logged and returned as null instead of being passed on.
	if (strInput == null) {
	    log.fatal("传入字串为 null , 无法进行 replace , 请检核传入参数是否正确");
	    return strInput;
	}


	// Every occurrence of strOld is replaced, scanning from left to right without overlap.
	return StringUtils.replace(strInput, strOld, strNew);
    }

    /*
     * 檢核字串是否含有半型字 若有存在一個半型字，則回傳true ，若全部為全形字或無字串，則回傳false
     * 
     * @param strInput
     * 
     * @return boolean
     */
    public static boolean containHalfType(String strInput) {
	// Null is treated as containing no half-width character.
	if (strInput == null)
	    return false;

	boolean result = false;
	try {
	    for (int i = 0; i < strInput.length(); i++) {
		byte[] b;
		// ISO-8859-1 can encode only the first 256 code points and turns any other character into
		// the byte for "?". A "?" byte from a character that is not itself "?" therefore marks it
		// as outside that range.
		b = strInput.substring(i, i + 1).getBytes("iso-8859-1");
		/**
		 * b[0]==63 代表此字轉編碼後為問號，需排除原本即為問號的字元
		 */
		if (b[0] == '?' && !(strInput.substring(i, i + 1).equals("?"))) {
		    // 不是半型
		} else {
		    // The first character that encodes to itself, or a real "?", counts as half-width and
		    // ends the scan.
		    result = true;
		    break;
		}
	    }
	} catch (Exception e) {
	    log.error(e);
	}

	return result;
    }

    /*
     * 檢核字串是否含有全型字 若有存在一個全型字，則回傳true ，若全部為半形字或無字串，則回傳false
     * 
     * @param strInput
     * 
     * @return boolean
     */
    public static boolean containFullType(String strInput) {
	// Null is treated as containing no full-width character.
	if (strInput == null)
	    return false;

	boolean result = false;
	try {
	    for (int i = 0; i < strInput.length(); i++) {
		byte[] b;
		// A literal "?" has to be set aside first, because its byte is the same as the replacement
		// byte an unencodable character gets.
		b = strInput.substring(i, i + 1).getBytes("iso-8859-1");
		/**
		 * b[0]==63 代表此字轉編碼後為問號，需排除原本即為問號的字元
		 */
		if (strInput.substring(i, i + 1).equals("?")) {
		}
		// 是半型
		else if (b[0] == '?') {
		    // The first character ISO-8859-1 cannot encode counts as full-width and ends the scan;
		    // the full-width question mark "？" lands here.
		    result = true;
		    break;
		} else {
		    // 不是半型
		}
	    }
	} catch (Exception e) {
	    log.error(e);
	}

	return result;
    }

    /*
     * reverseMoneyFormat - reverse money format 將千元位數的逗點
     * 
     * @param sMoney with comma
     */
    public static String reverseMoneyFormat(String sMoney) {
	// Deletes commas starting from the right, rereading the text after each deletion so the next
	// index is correct. The loop stops when lastIndexOf gives 0 or -1, so a comma in the very
	// first position stays: "1,234,567" becomes "1234567". A null input throws in the StringBuffer
	// constructor.
	StringBuffer sb = new StringBuffer(sMoney);
	String temp_String = sMoney;
	while (temp_String.lastIndexOf(",") > 0) {
	    sb.deleteCharAt(temp_String.lastIndexOf(","));
	    temp_String = sb.toString();
	}
	return sb.toString();
    }

    // TrimSpace - collapses each run of spaces into a single space
    public static String trimSpace(String str) {
	// Scans from the end, so a deletion never shifts the positions still to be visited. For "a
	// b", the three spaces end at index 4; reaching 'a' at index 0 then deletes from 2 up to 4,
	// leaving "a b". A run at the very start is kept whole, because deletion happens only when a
	// non-space to its left is reached. A null str throws.
	StringBuffer strb = new StringBuffer(str);
	int bcount = 0;
	int endidx = 0;
	for (int i = strb.length() - 1; i >= 0; i--) {
	    if (strb.charAt(i) == ' ') {
		bcount++;
		if (bcount == 1) {
		    // endidx is one past the last space of the current run and is recorded at the run's
		    // first space met, which is its rightmost.
		    endidx = i + 1;
		}
	    } else {
		if (bcount > 1) {
		    // Keeps the space at i + 1 and removes the rest of the run.
		    strb.delete(i + 2, endidx);
		}
		bcount = 0;
		endidx = 0;
	    }
	}
	return strb.toString();
    }

    /**
     * Char to Full Char
     * 
     * @param String
     *            str
     * @return String
     */
    public static String toFullType(String str) {
	// Characters with no entry in the table, which includes all non-ASCII text, are copied
	// unchanged; a null string gives null.
	StringBuffer sb = new StringBuffer();
	if (str == null)
	    return null;
	// The table is built on first use, and getMap stores it in the static field.
	if (m_map == null) {
	    getMap();
	}
	for (int i = 0; i < str.length(); i++) {
	    char ch = str.charAt(i);
	    if (m_map.containsKey(String.valueOf(ch))) {
		sb.append(m_map.get(String.valueOf(ch)));
	    } else {
		sb.append(String.valueOf(ch));
	    }
	}
	return sb.toString();
    }

    /**
     * Full Char to Char
     * 
     * @param String
     *            str
     * @return String
     */
    public static String toHalfType(String str) {
	// Reverse lookup of the table. For each character found among the values, the keys are walked
	// until one maps to it, so each mapped character can cost a pass over the whole table.
	// Characters not among the values are copied unchanged, and null gives null.
	StringBuffer sb = new StringBuffer();
	if (str == null)
	    return null;
	if (m_map == null) {
	    getMap();
	}
	for (int i = 0; i < str.length(); i++) {
	    char ch = str.charAt(i);
	    if (m_map.containsValue(String.valueOf(ch))) {
		Enumeration<String> e = m_map.keys();
		while (e.hasMoreElements()) {
		    String k = e.nextElement();
		    if (m_map.get(String.valueOf(k)).equals(String.valueOf(ch))) {
			sb.append(k);
			break;
		    }
		}
	    } else {
		sb.append(String.valueOf(ch));
	    }
	}
	return sb.toString();
    }

    /**
     * Initial transfer map
     * 
     * @return Hashtable
     */
    private static Hashtable<String, String> getMap() {
	// Maps each printable ASCII character, from the space to the tilde, to one full-width or
	// look-alike character. The values all differ, so toHalfType's reverse lookup finds exactly
	// one key for each.
	if (m_map == null) {
	    // Filled in a local table and published whole, so no other thread sees it half built.
	    Hashtable<String, String> m_map = new Hashtable<String, String>();
	    m_map.put("0", "０");
	    m_map.put("1", "１");
	    m_map.put("2", "２");
	    m_map.put("3", "３");
	    m_map.put("4", "４");
	    m_map.put("5", "５");
	    m_map.put("6", "６");
	    m_map.put("7", "７");
	    m_map.put("8", "８");
	    m_map.put("9", "９");
	    m_map.put("A", "Ａ");
	    m_map.put("B", "Ｂ");
	    m_map.put("C", "Ｃ");
	    m_map.put("D", "Ｄ");
	    m_map.put("E", "Ｅ");
	    m_map.put("F", "Ｆ");
	    m_map.put("G", "Ｇ");
	    m_map.put("H", "Ｈ");
	    m_map.put("I", "Ｉ");
	    m_map.put("J", "Ｊ");
	    m_map.put("K", "Ｋ");
	    m_map.put("L", "Ｌ");
	    m_map.put("M", "Ｍ");
	    m_map.put("N", "Ｎ");
	    m_map.put("O", "Ｏ");
	    m_map.put("P", "Ｐ");
	    m_map.put("Q", "Ｑ");
	    m_map.put("R", "Ｒ");
	    m_map.put("S", "Ｓ");
	    m_map.put("T", "Ｔ");
	    m_map.put("U", "Ｕ");
	    m_map.put("V", "Ｖ");
	    m_map.put("W", "Ｗ");
	    m_map.put("X", "Ｘ");
	    m_map.put("Y", "Ｙ");
	    m_map.put("Z", "Ｚ");
	    m_map.put("a", "ａ");
	    m_map.put("b", "ｂ");
	    m_map.put("c", "ｃ");
	    m_map.put("d", "ｄ");
	    m_map.put("e", "ｅ");
	    m_map.put("f", "ｆ");
	    m_map.put("g", "ｇ");
	    m_map.put("h", "ｈ");
	    m_map.put("i", "ｉ");
	    m_map.put("j", "ｊ");
	    m_map.put("k", "ｋ");
	    m_map.put("l", "ｌ");
	    m_map.put("m", "ｍ");
	    m_map.put("n", "ｎ");
	    m_map.put("o", "ｏ");
	    m_map.put("p", "ｐ");
	    m_map.put("q", "ｑ");
	    m_map.put("r", "ｒ");
	    m_map.put("s", "ｓ");
	    m_map.put("t", "ｔ");
	    m_map.put("u", "ｕ");
	    m_map.put("v", "ｖ");
	    m_map.put("w", "ｗ");
	    m_map.put("x", "ｘ");
	    m_map.put("y", "ｙ");
	    m_map.put("z", "ｚ");
	    m_map.put("~", "～");
	    m_map.put("`", "‘");
	    m_map.put("!", "！");
	    m_map.put("@", "＠");
	    m_map.put("#", "＃");
	    m_map.put("$", "＄");
	    m_map.put("%", "％");
	    m_map.put("^", "︿");
	    m_map.put("&", "＆");
	    m_map.put("*", "＊");
	    m_map.put("(", "（");
	    m_map.put(")", "）");
	    m_map.put("-", "－");
	    m_map.put("_", "＿");
	    m_map.put("+", "＋");
	    m_map.put("=", "＝");
	    m_map.put("{", "｛");
	    m_map.put("[", "〔");
	    m_map.put("}", "｝");
	    m_map.put("]", "〕");
	    m_map.put("|", "｜");
	    m_map.put("\\", "╲");
	    m_map.put(":", "：");
	    m_map.put(";", "；");
	    m_map.put("\"", "”");
	    m_map.put("\'", "’");
	    m_map.put("<", "＜");
	    m_map.put(",", "，");
	    m_map.put(">", "＞");
	    m_map.put(".", "．");
	    m_map.put("?", "？");
	    m_map.put("/", "╱");
	    m_map.put(" ", "\u3000");
	    // STRING.m_map names the static field, because inside this block the local table of the
	    // same name hides it.
	    STRING.m_map = m_map;
	}
	return m_map;
    }

    /**
     * Compiles the pattern on every call and requires the whole input to match, not just part of
     * it; a null input throws from the matcher.
     */
    public static boolean isMatchPattern(String input, String pattern) {
	Pattern p = java.util.regex.Pattern.compile(pattern);
	Matcher m = p.matcher(input);
	return m.matches();
    }

    /**
     * Requires a final part of at least two letters after the last dot.
     */
    private static final String emailRegexPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

    /**
     * Null is rejected before the regex; any other text must match emailRegexPattern in full, so
     * an address whose last part has a single letter fails.
     */
    public static boolean validateEmail(String input) {
	if (input == null)
	    return false;
	return isMatchPattern(input, emailRegexPattern);
    }

    /**
     * Width in which ASCII counts 1 and every other character counts 2, so "a中" gives 3. A
     * character outside the Basic Multilingual Plane is two chars here and counts 4. A null string
     * throws.
     */
    public static int doubleByteLength(String pString) {
	char[] val = pString.toCharArray();
	int utflen = 0;
	for (int i = 0; i < val.length; i++) {
	    int c = val[i];
	    // NUL adds nothing, 0x01 to 0x7F count 1, and every non-ASCII character counts 2.
	    if ((c >= 0x0001) && (c <= 0x007F)) {
		utflen++;
	    } else if (c > 0x007F) {
		utflen += 2;
	    }
	}

	return utflen;

    }

    private static String doTrimFullSpace(String inputString) {
	// Removes at most one full-width space from each end per call; trimFullSpace repeats the call
	// until neither end has one.
	if (inputString.startsWith(FULL_SPACE))
	    inputString = inputString.substring(1);

	if (inputString.endsWith(FULL_SPACE))
	    inputString = inputString.substring(0, (inputString.length() - 1));
	return inputString;
    }

    /**
     * Null comes back as null. Only full-width spaces are stripped, so ASCII spaces and other
     * whitespace stay.
     */
    public static String trimFullSpace(String inputString) {
	if (inputString == null)
	    return inputString;

	while (inputString.startsWith(FULL_SPACE)
		|| inputString.endsWith(FULL_SPACE)) {
	    inputString = doTrimFullSpace(inputString);
	}
	return inputString;
    }

    /** 數字轉中文，去掉前面的一 */
    public static String numToChinese2(long lngNum) {
	// Drops the leading one-sign only when the tens sign follows it. 10 becomes "十" instead of
	// "一十" and 15 becomes "十五", while 10010 keeps its leading digit because the ten-thousands unit
	// follows it.
	String str = numToChinese(lngNum);
	if (lngNum > 0) {
	    if (str.startsWith("一" + ZH_UNITS[2])) {
		return str.substring(1);
	    }
	} else {
	    // Zero also takes this branch; its output "零" matches neither prefix and is returned as
	    // is.
	    if (str.startsWith("负" + ZH_NUMBERS[1] + ZH_UNITS[2])) {
		// Keeps the minus sign and drops the "一" after it: "负一十五" for -15 becomes "负十五".
		String s = str.substring(0, 1);
		s += str.substring(2);
		return s;
	    }
	}
	return str;
    }

    /**
     * 數字轉中文
     * 
     * @param long
     * @return String
     */
    public static String numToChinese(long lngNum) {
	// Reads the digits from the right. For 10010, position 2 gives "一十", and positions 3 and 4 are
	// zero. Position 5 starts a group, so its unit "万" waits in strLastUnit until the nonzero 1
	// takes it. Because the previous digit was zero, a zero sign goes between the two parts,
	// giving "一万零一十".
	if (lngNum == 0)
	    return ZH_NUMBERS[0];

	// Only the digits of the absolute value are spelled; the sign is added at the end.
	String strNum = String.valueOf(Math.abs(lngNum));
	String strRet = new String();
	int intLen = strNum.length();
	int intLastNum = 0;
	String strLastUnit = new String();
	for (int i = 1; i <= intLen; i++) {
	    int intCh = Character
		    .getNumericValue(strNum.charAt(intLen - i));
	    // Group units (万, 亿 and the rest, at every fourth position) wait in strLastUnit until a
	    // nonzero digit of that group takes them; a new group's unit replaces one still waiting,
	    // so an all-zero group adds no unit. ZH_UNITS is indexed by 1-based position from the
	    // right, and a long never goes past position 19.
	    if ((i % 4 == 1) || (intCh != 0)) {
		strLastUnit = ZH_UNITS[i] + (i % 4 == 1 ? "" : strLastUnit);
	    }

	    if (intCh != 0) {
		// After a zero, or at the first nonzero digit from the right, the digit takes the waiting
		// unit, or its own position's unit if none is waiting. A zero sign then separates it from
		// lower digits already written.
		if (intLastNum == 0) {
		    strRet = ZH_NUMBERS[intCh]
			    + (("".equals(strLastUnit) && (i != 1)) ? ZH_UNITS[i]
				    : strLastUnit)
			    + (("".equals(strRet) || (i == 1)) ? "" : ZH_NUMBERS[0])
			    + strRet;
		} else {
		    // After a nonzero digit no zero sign is needed, so the digit simply takes its
		    // position's unit.
		    strRet = ZH_NUMBERS[intCh] + ZH_UNITS[i] + strRet;
		}
		// Once a nonzero digit has taken the group unit, the unit must not be written again.
		strLastUnit = "";
	    }
	    intLastNum = intCh;
	}
	return (lngNum < 0 ? "负" : "") + strRet;
    }

    /**
     * 將null轉為""
     * 
     * @param obj
     * @return
     */
    public static String objToStrNoNull(Object obj) {
	String strTmp = "";
	if (obj != null)
	    strTmp = obj.toString();
	return strTmp;
    }

    /**
     * 將空字串轉為null
     * 
     * @param str
     * @return
     */
    public static String trimEmptyToNull(String str) {
	if (str != null) {
	    if ("".equals(str.trim())) {
		return null;
	    }
	}
	return str;
    }

    /**
     * 轉成指定長度字串,長度不夠以指定字元從左填充
     * 
     * @param str
     * @param intMaxLen
     * @param strFillChar
     * @return
     */
    public static String fillCharFromLeftExt(String str, final int intMaxLen,
	    final char strFillChar) throws UnsupportedEncodingException {
	// Null passes through. When the default-charset byte length is below intMaxLen, one fill char
	// is prepended per missing byte, so ("7", 3, '0') gives "007". Otherwise the string is cut to
	// a width of intMaxLen, counting 2 for each character ISO-8859-1 cannot encode and 1 for any
	// other.
	if (str == null) {
	    return str;
	}
	String retStr = str;
	byte[] bytes = str.getBytes();
	// 避免轉成unicode中文算兩個字元的狀況
	int intStrLen = bytes.length;
	// Only a strictly shorter string is padded. A string exactly at intMaxLen goes through the
	// cutting loop, which keeps it whole if its counted width also fits.
	if (intStrLen < intMaxLen) {
	    while (intStrLen < intMaxLen) {
		retStr = strFillChar + retStr;
		intStrLen++;
	    }
	    return retStr;
	} else {
	    int detailLen = 0;
	    StringBuffer sb = new StringBuffer();
	    for (int i = 0; i < str.length(); i++) {
		byte[] b = str.substring(i, i + 1).getBytes("iso-8859-1");
		String theChar = str.substring(i, i + 1);
		// A real "?" counts 1; any other character that encodes to "?" counts 2.
		if (!"?".equals(theChar) && b[0] == '?') {
		    detailLen += 2;
		} else {
		    detailLen += 1;
		}

		// The character that would cross the limit is dropped along with the rest: "ab中c" with
		// limit 3 keeps only "ab", since the wide character would bring the width to 4.
		if (detailLen > intMaxLen) {
		    break;
		}
		sb.append(theChar);
	    }
	    return sb.toString();
	}

    }

    /**
     * 轉成指定長度字串,長度不夠以指定字元從右填充
     * 
     * @param str
     * @param intMaxLen
     * @param strFillChar
     * @return
     */
    public static String fillCharFromRightExt(String str, final int intMaxLen,
	    final char strFillChar)
	    throws UnsupportedEncodingException {
	// Pads on the right instead of the left; a string whose byte length equals intMaxLen is
	// returned unchanged without going through the cutting loop.
	if (str == null) {
	    return str;
	}
	final String retStr = str;
	// 避免轉成unicode中文算兩個字元的狀況
	int intStrLen = str.getBytes().length;
	if (intStrLen <= intMaxLen) {
	    str = retStr;
	    while (intStrLen < intMaxLen) {
		str = str + strFillChar;
		intStrLen++;
	    }
	    return str;
	} else {
	    int detailLen = 0;
	    StringBuffer sb = new StringBuffer();
	    for (int i = 0; i < str.length(); i++) {
		byte[] b = str.substring(i, i + 1).getBytes("iso-8859-1");
		String theChar = str.substring(i, i + 1);
		if (!"?".equals(theChar) && b[0] == '?') {
		    detailLen += 2;
		} else {
		    detailLen += 1;
		}

		if (detailLen > intMaxLen) {
		    break;
		}
		sb.append(theChar);
	    }
	    return sb.toString();
	}

    }

    /**
     * 從起始位置到最後一個特定byte byte array字串擷取 , 包含中文為雙位數處理
     * 
     * @param str
     * @param intStartIndex
     * @return
     * @throws Exception
     */
    public static String subStringUtil(String str, int intStartIndex)
	    throws Exception {
	// The end is the default-charset byte length of str; a null str throws here.
	return subStringUtil(str, intStartIndex, str.getBytes().length);
    }

    /**
     * 砍起始位置到特定byte byte array字串擷取 , 包含中文為雙位數處理
     * 
     * @param str
     * @param intStartIndex
     * @param intEndIndex
     * @return
     * @throws Exception
     */
    public static String subStringUtil(String str, int intStartIndex,
	    int intEndIndex) throws Exception {

	// The running width after each character decides. A character is kept once the width reaches
	// intStartIndex, and the loop stops once the width passes intEndIndex. For "中ab" with 2 and 3,
	// 中 brings the width to 2 and is kept, "a" brings it to 3 and is kept, and "b" would make 4,
	// so the result is "中a".
	int detailLen = 0;
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < str.length(); i++) {
	    byte[] b = str.substring(i, i + 1).getBytes("iso-8859-1");
	    String theChar = str.substring(i, i + 1);
	    if (!"?".equals(theChar) && b[0] == '?') {
		detailLen += 2;
	    } else {
		detailLen += 1;
	    }
	    if (detailLen > intEndIndex) {
		break;
	    }
	    if (detailLen >= intStartIndex) {
		sb.append(theChar);
	    }
	}
	return sb.toString();
    }

    /**
     * 取出特定位置長度字串
     * 
     * @param str
     * @param intStart
     * @param intEnd
     * @return
     */
    public static String getSpecStr(String str, int intStart, int intEnd) {
	// intStart is 1-based and intEnd is inclusive: ("abcdef", 2, 4) gives "bcd". A null string, or
	// one shorter than intEnd, gives "".
	if (str != null) {
	    if (str.length() >= intEnd) {
		return str.substring(intStart - 1, intEnd);
	    }
	}
	return "";
    }

    /**
     * 將Object轉為字串, 若為Null則回傳null
     * 
     * @param obj
     * @return
     */
    public static String objToStr(Object obj) {
	// Null stays null here, unlike objToStrNoNull.
	if (obj == null) {
	    return null;
	}
	return obj.toString();
    }

    /**
     * 判斷物件是否有值
     * 
     * @param obj
     * @return
     */
    public static boolean isNull(Object obj) {
	/**
	 * 1.null 2.字串為"null" 3.trim後為空字串
	 */
	if (obj == null)
	    return true;
	// Text equal to "null" in any letter case, or blank after trimming, also counts as having no
	// value.
	String str = String.valueOf(obj);
	if (str.equalsIgnoreCase("null"))
	    return true;
	if (str.trim().equals(""))
	    return true;

	return false;
    }

    /**
     * 將字串旋轉為V字型比例列印
     * 
     * 
     * @param str
     * @return
     */
    public static String rotationToV(String str, int intHeight) {
	// Lays the text out in columns of intHeight characters read top to bottom, with the first
	// column placed rightmost. For "ABCDE" with height 2, one full-width space pads it to 6,
	// making 3 columns. The rows then read E, C, A and pad, D, B, all in full-width form. An
	// intHeight of 0 throws ArithmeticException from the division.
	if (str == null) {
	    return "";
	}
	// Counted before conversion; toFullType replaces each char with exactly one char, so the
	// length does not change.
	int colCount = str.length() / intHeight;
	int remainder = str.length() % intHeight;
	str = STRING.toFullType(str);
	StringBuffer sb = new StringBuffer(str);

	if (remainder != 0) {
	    for (int i = 0; i < (intHeight - remainder); i++) {
		sb.append(STRING.FULL_SPACE);
	    }
	    colCount++;
	}

	str = sb.toString();
	sb = sb.delete(0, sb.length());

	// Index of the top cell of the last column; each row starts there and steps back one column at
	// a time.
	int leftTop = (colCount - 1) * intHeight;

	for (int i = 0; i < intHeight; i++) {
	    int current_Index = leftTop + i;
	    for (int j = 0; j < colCount; j++) {
		sb.append(str.charAt(current_Index));
		current_Index = current_Index - intHeight;
	    }
	    sb.append("\n");
	}
	return sb.toString();
    }

    /**
     * 轉換金額為中文大寫
     * 
     * @param strValue
     * @return String
     */
    public static String toROCMoneyFormat(String strValue, String suffix,
	    boolean skipZero) {
	// Passes isDecimalPoint as false, so the suffix goes after the whole text, decimals included.
	return toROCMoneyFormat(strValue, suffix, skipZero, false);
    }

    /**
     * Builds the spelled amount backwards in strTemp, each unit before its digit, and reverses it
     * at the end. Take "1005.5" with skipZero and isDecimalPoint true and suffix "圆". The fraction
     * gives "角伍". The integer digits append "伍", a "零" for the zero next to the 5, nothing for the
     * second zero, then "仟壹". Reversed, this is "壹仟零伍伍角", and the suffix goes in before the digit
     * ahead of "角": "壹仟零伍圆伍角".
     */
    public static String toROCMoneyFormat(String strValue, String suffix,
	    boolean skipZero, boolean isDecimalPoint) {
	String[] ROCNumber = new String[] { "零", "壹", "贰", "参", "肆", "伍", "陆",
		"柒", "捌", "玖" };
	String[] ROCNumberUnit = new String[] { "", "拾", "佰", "仟" };
	String[] BigROCNumberUnit = new String[] { "", "万", "亿", "兆" };
	String[] SmallROCNumberUnit = new String[] { "分", "角" };

	StringBuffer strTemp = new StringBuffer();

	if (!isNumeric(strValue)) {
	    throw new IllegalArgumentException("输入的字串非数字格式");
	}
	// isNumeric accepts thousands separators; they are no digits.
	strValue = StringUtils.remove(strValue, ',');

	int dot = strValue.indexOf(".");
	dot = ((dot == -1) ? strValue.length() : dot);
	// An amount such as ".5" has no integer digits and reads as "0.5".
	String str = (dot == 0) ? "0" : strValue.substring(0, dot);
	StringBuffer strPost = new StringBuffer(strValue.substring(dot,
		strValue.length()));
	// Strips leading zeros but keeps one digit: "007" becomes "7" and "000" becomes "0".
	while (str.charAt(0) == '0' && str.length() > 1) {
	    str = str.substring(1);
	    if ("0".equals(str)) {
		break;
	    }
	}

	// The limit counts the whole cleaned text, dot and decimals included, not just the integer
	// digits.
	if (strValue.length() > 16) {
	    throw new IllegalArgumentException("不支援千兆以上");
	}

	if (strPost.length() > 0) {
	    // strPost holds the dot and at most two digits.
	    if (strPost.length() > 3) {
		throw new IllegalArgumentException("不支援小数三位以上");
	    }
	    // The first digit after the dot takes unit index 1 (角) and the second takes index 0 (分);
	    // with skipZero, a zero digit adds neither.
	    for (int i = 1; i < strPost.length(); i++) {
		if (strPost.charAt(i) == '0' && skipZero) {
		    continue;
		}
		strTemp.insert(0, ROCNumber[Integer.parseInt(String.valueOf(strPost.charAt(i)))]);
		strTemp.insert(0, SmallROCNumberUnit[(i % 2)]);

	    }
	}

	StringBuffer strBuf = new StringBuffer(str);
	// A zero integer part with no spelled decimals, such as "0", or "0.00" with skipZero, gives
	// just the zero sign and the suffix.
	if ("0".equals(str) && strTemp.length() == 0) {
	    return ("零" + suffix);
	}
	boolean firstZero = true;
	for (int i = 0; i < strBuf.length(); i++) {

	    int index = strBuf.length() - i - 1;
	    int start;

	    // At the start of each group of four digits its group unit is written, unless skipZero is
	    // set and all four digits are zero. So 100000000 gets 亿 but no 万.
	    if (i % 4 == 0) {
		start = index - 3 < 0 ? 0 : index - 3;
		if (Integer.parseInt(strBuf.substring(start, index + 1)) != 0
			|| !skipZero) {
		    strTemp.append(BigROCNumberUnit[i / 4]);
		}
	    }
	    if ((i % 4) == 0) {
		firstZero = true;
	    }
	    // With skipZero, a zero writes one zero sign only if a nonzero digit of the same group is
	    // already written and the digit to its right is not zero, so a run of zeros gives one
	    // sign. firstZero is tested first, so index + 1 is read only after a digit to the right
	    // was written.
	    if (strBuf.charAt(index) == '0' && skipZero) {
		if (!firstZero && strBuf.charAt(index + 1) != '0') {
		    strTemp.append(ROCNumber[0]);
		}
	    } else {
		// The unit is appended before the digit because the buffer is reversed afterwards.
		strTemp.append(ROCNumberUnit[(i % 4)]);
		String indexStr = String.valueOf(strBuf.charAt(index));
		strTemp.append(ROCNumber[Integer.parseInt(indexStr)]);
		firstZero = false;
	    }
	}

	// indexOf finds the first 角 or 分 in the reversed text, and the suffix goes in front of the
	// digit ahead of it, between the integer and the fraction. When that sign is at index 1, as in
	// "伍角", no integer text comes before it and no suffix is added. Without isDecimalPoint, the
	// suffix always goes at the very end.
	StringBuffer sbf = strTemp.reverse();
	int index_10_Cent = sbf.indexOf(SmallROCNumberUnit[1]);
	int index_1_Cent = sbf.indexOf(SmallROCNumberUnit[0]);
	if (index_10_Cent > 1 && isDecimalPoint) {
	    sbf.insert(index_10_Cent - 1, suffix);
	} else if (index_10_Cent > 0 && isDecimalPoint) {
	    // 只有角
	} else if (index_1_Cent > 1 && isDecimalPoint) {
	    // 只有分
	    sbf.insert(index_1_Cent - 1, suffix);
	} else if (index_1_Cent > 0 && isDecimalPoint) {
	    // 只有零角
	} else {
	    sbf.append(suffix);
	}
	return sbf.toString();
    }

    /**
     * 回傳字串中某index資料
     * 
     * @param buf
     * @param intIndex
     * @return
     */
    public static String getIndexData(String[] buf, int intIndex) {
	// Returns null for a null array or an index at or past the end; a negative index throws.
	if (buf != null && buf.length > intIndex)
	    return buf[intIndex];

	return null;
    }

    /**
     * to ROC money fommat
     * 
     * @param strValue
     * @param skipZero
     * @return
     */
    public static String toROCMoneyFormat(String strValue, boolean skipZero) {
	// Defaults the suffix to "圆".
	return toROCMoneyFormat(strValue, "圆", skipZero);
    }

    /**
     * toROCMoneyFormat <br/> with skipZero = true
     * 
     * @param strValue
     * @return
     */
    public static String toROCMoneyFormat(String strValue) {
	// Also defaults skipZero to true.
	return toROCMoneyFormat(strValue, true);
    }

    public static String toROCNumberFormat(String strValue) {
	// Replaces each single character that isNumeric accepts, which for one character means a
	// digit, with its numeral from this table and copies every other character, so "105" becomes
	// "一ｏ五". A lone "." or "," fails isNumeric because it ends the text.
	String[] ROCNumber = new String[] { "ｏ", "一", "二", "三", "四", "五", "六",
		"七", "八", "九" };

	StringBuffer sb = new StringBuffer();
	String c;
	for (int i = 0; i < strValue.length(); i++) {
	    c = strValue.substring(i, i + 1);
	    if (isNumeric(c)) {
		sb.append(ROCNumber[Integer.parseInt(c)]);
	    } else {
		sb.append(c);
	    }

	}
	return sb.toString();

    }

    /**
     * Parses the text as a long and adds one, so leading zeros are lost: "009" gives "10".
     * Non-digit text throws NumberFormatException, and null gives null.
     */
    public static String getNextSeq(String strSeq) {
	if (strSeq != null) {
	    return String.valueOf(Long.parseLong(strSeq) + 1);
	} else {
	    return null;
	}

    }

    public static Hashtable createStrArrayToHash(String[][] strArr) {
	Hashtable ht = new Hashtable();
	// Only the first row's column count is checked. Rows with a null key are skipped, and for a
	// repeated key the value from the later row wins.
	if (strArr == null || strArr.length <= 0 || strArr[0].length < 2) {
	    return ht;
	}
	for (int i = 0; i < strArr.length; i++) {
	    if (strArr[i][0] != null) {
		ht.put(strArr[i][0], strArr[i][1]);
	    }
	}
	return ht;
    }

    public static void setStrArrayToMap(String[][] strArr, Map map) {
	// Same row rules as createStrArrayToHash, but writes into the caller's map, which is not
	// cleared first.
	if (strArr == null || strArr.length <= 0 || strArr[0].length < 2) {
	    return;
	}
	for (int i = 0; i < strArr.length; i++) {
	    if (strArr[i][0] != null) {
		map.put(strArr[i][0], strArr[i][1]);
	    }
	}
	return;
    }

    /**
     * 當物件從左到右抓取的長度是依照byte來處理
     * 
     * @param obj
     * @param length
     * @param isLast
     * @return
     * @throws Exception
     */
    public static String subStringByByteArray(Object obj, int length,
	    boolean isLast) throws Exception {
	// Null gives ""; text that fits within length bytes of the default charset is returned whole.
	if (obj == null) {
	    return "";
	}
	String objStr = obj.toString();
	byte[] objByte = objStr.getBytes();
	if (objByte.length <= length) {
	    return objStr;
	}
	// With isLast the last length bytes are kept, otherwise the first length bytes; either way
	// they are decoded back with the default charset.
	if (isLast) {
	    return new String(objByte, (objByte.length - length), length);
	}
	return new String(objByte, 0, length);
    }

    private static int getSize(int size, String strInput) {
	// Turns a byte width into the character count that StringUtils pads to, so that a
	// one-byte-per-character pad fills size bytes. With size 6 and a text of 2 chars taking 3
	// bytes, this gives 6 - 3 + 2 = 5 characters, so 3 pad characters are added.
	return size - strInput.getBytes().length + strInput.length();
    }

    /**
     * 將中文半型轉成長字元後取得長度
     */
    private static int getFullSize(int size, String strInput) {
	// Same calculation for a pad of two bytes per character. With size 10 and a text of 2 chars
	// taking 4 bytes, this gives (10 - 4) / 2 + 2 = 5 characters, so 3 pads are added. An odd
	// leftover byte is dropped by the integer division.
	return (size - strInput.getBytes().length) / 2 + strInput.length();
    }

    public static void doPad(StringBuffer subSbf, Object obj, int size,
	    boolean isRightPad, String strPad) {
	/**
	 * 1. 如果資料子串過長則 log版 2. 資料子串擷取size長 3. pad
	 */
	String inputStr = (obj == null) ? "" : obj.toString().trim();

	// The input is trimmed first, and null becomes "". Text that is too long is logged at warn
	// level, then cut to its first size bytes and decoded again with the default charset.
	if (inputStr.getBytes().length > size) {

	    if (log.isEnabledFor(Level.WARN)) {
		log.warn("长度不符 : 资料 =" + obj + " ,资料位元长度="
			+ inputStr.getBytes().length + " ,应该为 =" + size);
	    }
	    inputStr = new String(inputStr.getBytes(), 0, size);
	}

	// isRightPad chooses the side the padding goes on; with a one-byte strPad, the appended text
	// fills size bytes.
	if (isRightPad) {
	    subSbf.append(StringUtils.rightPad(inputStr,
		    getSize(size, inputStr), strPad));
	} else {
	    subSbf.append(StringUtils.leftPad(inputStr, getSize(size, inputStr),
		    strPad));
	}
    }

    public static void doFullPad(StringBuffer subSbf, Object obj, int size,
	    boolean isRightPad, String strPad) {
	/**
	 * 1. 如果資料子串過長則 log版 2. 資料子串擷取size長 3. pad
	 */
	String inputStr = (obj == null) ? "\u3000" : STRING.toFullType(obj.toString()
		.trim());

	// The input is trimmed and converted with toFullType before it is measured, and null becomes
	// one full-width space. Text that is too long is logged and cut to size bytes, as in doPad.
	if (inputStr.getBytes().length > size) {

	    if (log.isEnabledFor(Level.WARN)) {
		log.warn("长度不符 : 资料 =" + obj + " ,资料位元长度="
			+ inputStr.getBytes().length + " ,应该为 =" + size);
	    }
	    inputStr = new String(inputStr.getBytes(), 0, size);
	}

	if (isRightPad) {
	    subSbf.append(StringUtils.rightPad(inputStr,
		    getFullSize(size, inputStr), strPad));
	} else {
	    subSbf.append(StringUtils.leftPad(inputStr,
		    getFullSize(size, inputStr), strPad));
	}
    }

    /**
     * Both overloads append the platform separator held in lineSeparator.
     */
    public static void newLine(StringBuffer sbf) {
	sbf.append(lineSeparator);
    }

    public static void newLine(StringBuilder sbd) {
	sbd.append(lineSeparator);
    }

}
