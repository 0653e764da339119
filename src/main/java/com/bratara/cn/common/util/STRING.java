package com.bratara.cn.common.util;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * 処理文字列物件類別
 */
public class STRING {

	/** 全形空格 */
	public static final String FULL_SPACE = "　";

	/** Logger */
	private static final Logger log = Logger.getLogger(STRING.class);

	private static Hashtable<String, String> m_map;

	private static final String[] ZH_NUMBERS = new String[] {
		"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"
	};

	/**
	 * Indexed by the 1-based digit position from the right: 2 is 十, 5 is 万, 9 is 亿; index 0 is
	 * never read.
	 */
	private static final String[] ZH_UNITS = new String[] {
		"", "", "十", "百", "千", "万", "十", "百", "千", "亿",
		"十", "百", "千", "兆", "十", "百", "千", "京", "十", "百", "千", 
		"陔", "十", "百", "千", "秭", "十", "百", "千", "穣", "十", "百", 
		"千", "沟", "十", "百", "千", "涧", "十", "百", "千", "正", "十", 
		"百", "千", "载"
	};
	
	public final static String lineSeparator = System.getProperty("line.separator");
	
	/**
	 * The local part allows letters, digits, '_' and '-' in dot-separated runs, and the domain
	 * must end in a label of at least two letters.
	 */
	private static final String emailRegexPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";	
	/**
     * <b>功能 : </b><br>
     * 將 str 字串 後面加上空白, 使字串成為 maxLen 長度的字串<br>
     * <br>
     * <b>使用方式 : </b><br>
     * String str1 = STRING.fillBlank(String s, int maxLen);<br>
     * <br>
     * <b>引數 : </b><br>
     * [0] 原始字串 <br>
     * [1] 傳入長度 <br>
     * <br>
     * <b>範例 : </b><br>
     * STRING.fillBlank("YYYY" , 8 )<br>
     * @param str
     *            String
     * @param maxLen
     *            int
     * @return String
     */
    public static String fillBlank(String str, int maxLen) {
        if (str == null) {
            return str;
        }
        
        try {
            // Length is counted in bytes of the platform default charset, so a multi-byte
            // character fills more than one slot; "YYYY" with 8 gets four spaces.
            byte[] str_byte = str.getBytes();
            int str_len = str_byte.length;

            if (str_len >= maxLen) {
                return str;
            }
            StringBuffer sbf = new StringBuffer();
            sbf.append(str);
            for (; str_len < maxLen; str_len++) {
                sbf.append(" ");
            }
            return sbf.toString();
        } catch (Exception e) {
            log.error(e);
            return str;
        }
    }

    /**
     * <b>功能 : </b><br>
     * 將 str 字串前面加 0 , 使字串成為長度 maxLen<br>
     * <br>
     * <b>使用方式 : </b><br>
     * String str1 = STRING.fillZero(String s, int maxLen);<br>
     * <br>
     * <b>引數 : </b><br>
     * [0] 原始字串<br>
     * [1] 傳入長度<br>
     * <br>
     * <b>範例 : </b><br>
     * STRING.fillZero("NTD" , 8 )<br>
     * @param str
     * @param maxLen
     * @return String
     */
    public static String fillZero(String str, int maxLen) {
        if (str == null) {
            return str;
        }
        
        try {
            // Same byte count: "12" with 5 gives "00012"; a string at or over maxLen is returned
            // unchanged, never cut.
            byte[] str_byte = str.getBytes();

            int str_len = str_byte.length;

            if (str_len >= maxLen) {
                return str;
            }

            StringBuffer sbf = new StringBuffer();
            for (; str_len < maxLen; str_len++) {
                sbf.append("0");
            }

            sbf.append(str);
            return sbf.toString();
        } catch (Exception e) {
            log.error(e);
            return str;
        }
    }

    //判斷字串是否為 Integer 型態
	public static boolean isInteger  (String s){
		// Only ASCII digits pass; a sign or decimal point fails.
		if(s == null || s.length()==0)return false;
		String cmp;
		for(int i = 0 ; i < s.length();i++){
			cmp = s.substring(i,i+1);
			if(cmp.compareTo("0")<0 || cmp.compareTo("9")>0) return false;
		}
		return true;
	}
	/**
     * <b>功能 : </b><br>
     * 判斷傳入的字串是否為數字字串<br>
     * <br>
     * <b>使用方式 : </b><br>
     * Boolean b = isNumeric(String strMoney);<br>
     * <br>
     * @param str
     * @return boolean
     */
	public static boolean isNumeric(String str) {
		try {
			int dot = 0;
			if(str == null || str.length()==0)
				return false;
			// No sign is allowed; commas may appear anywhere and any number of times, but at most
			// one '.', and the string may not end with either.
			if(str.charAt(str.length()-1)=='.'||str.charAt(str.length()-1)==',')
				return false;
			String LegalNumeric = "0123456789.,";
			for(int i = 0; i < str.length(); i++){
				char c = str.charAt(i);
				if(LegalNumeric.indexOf(c)==-1){
					return false;
				}
				else{
					if(c=='.')dot++;
					if(dot>1)
						return false;
				}
			}
		} catch(Exception e) {
			log.error(e);
			return false;
		}
		return true;
	}

	/**
	 * <b>功能 : </b><br>
	 * 將傳入字串的金額整數部分，由右至左，每 3 位使用一個「，」分割<br>
	 * <br>
	 * <b>使用方式 : </b><br>
	 * String str1 = moneyFormat(String strMoney);<br>
	 * <br>
	 * @param strMoney
	 * @return String
	 */
	public static String moneyFormat(String strMoney){
		int lenPoint=0;
		int lenString=0;
		int intCommon=0;
		boolean isNeg=false;
		boolean isPot=false;
		// Null yields the text "null", not null.
		if (strMoney == null) return "null";
		if (strMoney.length() == 0) return "";
		try {
			strMoney = strMoney.trim();
			//判斷是否負數
			isNeg = (strMoney.indexOf("-")!=-1);
			//取得小數點
			lenPoint = strMoney.indexOf(".");
			//取得字串長度
			lenString = strMoney.length();
			//設定是否含小數
			isPot = (lenPoint!=-1);
			// A '-' anywhere marks the value negative, and the first character is then dropped, so
			// the sign must lead.
			StringBuffer sb = new StringBuffer();
			//若有小數，取出小數點
			sb.append(isPot?strMoney.substring(lenPoint,lenString):"");
			//取得整數部分的字串
			strMoney = strMoney.substring(isNeg?1:0,isPot?lenPoint:lenString);
			//重設字串長度
			lenString = strMoney.length();
			// Digits go in at the front from right to left, after the decimal part already in sb,
			// with a comma before every fourth: "-1234.5" gives "-1,234.5".
			for(int i=0;i<lenString;i++){
				if(intCommon==3){
					intCommon=0;
					//每3位插入「,」
					sb.insert(0,",");
				}
				intCommon++;
				sb.insert(0,strMoney.substring(lenString-1-i,lenString-i));
			}
			sb.insert(0,isNeg?"-":"");
			strMoney = sb.toString();
			return strMoney;
		}
		catch(Exception e){
			log.error(e);
		}
		return "";
	}

	/**
	 * <b>功能 : </b><br>
	 * 判斷 source 字串是否有值，無值則回傳defalut<br>
	 * <br>
	 * <b>使用方式 : </b><br>
	 * String str1 = emptyIf(String source, String defalut);<br>
	 * <br>
	 * @param source
	 * @param defalut
	 * @return String
	 */
	public static String emptyIf(String source, String defalut){
		String strOut = null;
		// A whitespace-only source also counts as empty.
		if((source == null) || (source.trim().equals("")) )
			strOut = defalut;
		else
			strOut = source;
		return strOut;
	}
	/**
	 * <b>功能 : </b><br>
	 * 判斷 strCheck 是否為 null, 若是則回傳 strReturn, 反之回傳 strCheck 本身<br>
	 * <br>
	 * <b>使用方式 : </b><br>
	 * String str1 = nullIf(String strCheck,String strReturn);<br>
	 * <br>
	 * @param strCheck
	 * @param strReturn
	 * @return String
	 */
	public static String nullIf(String strCheck,String strReturn){
		return (strCheck == null)?strReturn:strCheck;
	}
	/**
	 * Rounds half away from zero itself before formatting, since DecimalFormat rounds half-even by
	 * default; "-1.5" with "#,##0" gives "-2", and "1234.5" gives "1,235".
	 */
	private static String freeFormatNumber(String number, String pattern){
		String retString = "";
		try {
			if (pattern == null)
				pattern = "#,##0.00";
			int dp = 0;
			// dp is the number of characters after the dot in the pattern, so "#,##0.00" scales by
			// 100 before rounding and by 0.01 after.
			if (pattern.indexOf('.')>=0)
				dp = pattern.length() - pattern.indexOf('.')-1;
			double s1 = Double.parseDouble(number) * Math.pow(10, dp);
			boolean ltz = false;
			if (s1<0) {
				ltz = true;
				s1 = -s1;
			}
			double s2 = s1%1;
			if (s2*2>=1) s1 ++;
			s1 -= s2;
			// The sign is put back only for a non-zero result, so a value that rounds to zero
			// prints "0", not "-0".
			if (ltz && s1!=0) {
				s1 = -s1;
			}

			DecimalFormat df = new DecimalFormat(pattern);
			retString = df.format(s1 * Math.pow(0.1, dp));

		} catch (NumberFormatException e) {
			retString = "";
			log.error(e);
		} catch (Exception e) {
			retString = "";
			log.error(e);
		}
		return retString;
	}

	/**
	 * <b>功能 : </b><br>
	 * 數字三碼一撇 , 小數四捨五入到整數<br>
	 * <br>
	 * <b>使用方式 : </b><br>
	 * String str1 = commaFormatNumber(String number);<br>
	 * <br>
	 * @param number
	 * @return String
	 */
	public static String commaFormatNumber(String number) {
		String pattern = "#,##0";

		return freeFormatNumber(number, pattern);
	}

	/**
	 * <b>功能 : </b><br>
	 * 數字四捨五入 , 到個位數<br>
	 * <br>
	 * <b>使用方式 : </b><br>
	 * String str1 = roundUpFormatNumber(String number);<br>
	 * <br>
	 * @param number
	 * @return String
	 */
	public static String roundUpFormatNumber(String number){
		String ret = "";
		try {
			long result = (long)MATH.round(Double.parseDouble(number), 0);
			ret = String.valueOf(result);
		} catch (Exception e) {
		    log.error(e);
		}
		return ret;
	}
	/**
	 * <b>功能 : </b><br>
	 * 數字四捨五入 , 到個位數 , 並以 commaFormatNumber(String number) 輸出<br>
	 * <br>
	 * <b>使用方式 : </b><br>
	 * String str1 = defaultFormatNumber(String number);<br>
	 * <br>
	 * @param number
	 * @return String
	 */
	public static String defaultFormatNumber(String number){
		// If rounding fails it returns "", which commaFormatNumber turns into "" again.
		return commaFormatNumber(roundUpFormatNumber(number));
	}
	/**
	 * <b>功能 : </b><br>
	 * 將 source 字串根據 delim ("|",";","," ) 進行分割<br>
	 * <br>
	 * <b>使用方式 : </b><br>
	 * String strout[] = splitString(String source, String delim);<br>
	 * <br>
	 * @param source
	 * @param delim
	 * @return String[]
	 */
	public static String[] splitString(String source, String delim) {
		return split(source, delim);
	}
	/**
	 * 字串分割類別
	 * @param source 被切割字串
	 * @param delim 要切割的字串
	 * @return 切割完之字串array
	 */
	public static String[] split(String source, String delim) {
		if (source == null) {
			log.error("The parameter 'source' is null.");
			throw new NullPointerException("The parameter 'source' is null.");
		}
		if (delim == null) {
			log.error("The parameter 'delim' is null.");
			throw new NullPointerException("The parameter 'delim' is null.");
		}
		String[] strOut = null;
		java.util.ArrayList<String> array = new java.util.ArrayList<String>();
		int intStart = 0;
		int intEnd = source.length();
		intEnd = source.indexOf(delim);
		// The delimiter is a literal substring, not a regex, and empty pieces are kept, trailing
		// ones too: "a||b|" with "|" gives "a", "", "b", "".
		while (intEnd != -1) {
			String strTemp = source.substring(intStart, intEnd);
			array.add(strTemp);
			intStart = intEnd + delim.length();
			intEnd = source.indexOf(delim, intStart);
		}
		array.add(source.substring(intStart, source.length()));
		strOut = array.toArray(new String[array.size()]);
		return strOut;
	}

	/**
	 * <b>功能 : </b><br>
	 * 將 strInput 字串中的 strOld 換成 strNew<br>
	 * <br>
	 * <b>使用方式 : </b><br>
	 * String str1 = replaceString(String strInput,String strOld, String strNew);<br>
	 * <br>
	 * @param strInput
	 * @param strOld
	 * @param strNew
	 * @return String
	 */
	public static String replaceString(String strInput,String strOld, String strNew ){
		return replace(strInput, strOld, strNew);
	}
	
	/**
     * <b>功能 : 將 strInput 字串中的 strOld 換成 strNew <br>
     * 使用方式 : String str1 = replaceString(String strInput,String strOld, String strNew)<br>
     * 引數 : <br>
     * [0] : 要轉換的字串
     * [1] : 要尋找並取代的字串
     * [2] : 取代後的新字串
     * @param strInput
     * @param strOld
     * @param strNew
     * @return String
     */
    public static String replace(String strInput, String strOld, String strNew) {
        // Null is logged and returned as is; other argument handling is that of
        // StringUtils.replace.
        if (strInput == null) {
            log.fatal("传入字串为 null , 无法进行 replace , 请检核传入参数是否正确");
            return strInput;
        }
        return StringUtils.replace(strInput, strOld, strNew);
    }
	/**
	 * <b>功能 : </b><br>
	 * 判斷 strInput 是否含有半形字元<br>
	 * <br>
	 * <b>使用方式 : </b><br>
	 * boolean b = containHalfType(String strInput);<br>
	 * <br>
	 * @param strInput
	 * @return boolean
	 */
	public static boolean containHalfType(String strInput) {
		if (strInput == null) {
			return false;
		}

		boolean result = false;

		try {
			// A character not representable in ISO-8859-1 encodes to '?' (63); a character counts
			// as half-width when it encodes to another byte or is itself '?'. The loop stops at
			// the first one, and an empty string gives false.
			for (int i = 0; i < strInput.length(); i++) {
	            byte[] b = strInput.substring(i, i + 1).getBytes("ISO-8859-1");
	            if ((b[0] == 63) && (!strInput.substring(i, i + 1).equals("?"))) {
	                 result = false;
	            } else {
	            	result = true;
	            	break;
	            }
	        }
		} catch (Exception e) {
			log.error(e);
		}
		
		return result;
	}

	/**
	 * <b>功能 : </b><br>
	 * 判斷 strInput 是否含有全形字元<br>
	 * <br>
	 * <b>使用方式 : </b><br>
	 * boolean b = containFullType(String strInput);<br>
	 * <br>
	 * @param strInput
	 * @return boolean
	 */
	public static boolean containFullType(String strInput) {
		if (strInput == null) {
			return false;
		}

		boolean result = false;

		try {
			// The reverse test: true at the first character that encodes to '?' without being '?'.
			for (int i = 0; i < strInput.length(); i++) {
	            byte[] b = strInput.substring(i, i + 1).getBytes("ISO-8859-1");
	            if ((!strInput.substring(i, i + 1).equals("?")) && (b[0] == 63)) {
	                 result = true;
	                 break;
	            }
	        }
		} catch (Exception e) {
			log.error(e);
		}
		
		return result;
	}

	/**
	 * <b>功能 : </b><br>
	 * 將金額字串中的 , 拿掉<br>
	 * <br>
	 * <b>使用方式 : </b><br>
	 * String str1 = reverseMoneyFormat(String sMoney);<br>
	 * <br>
	 * @param sMoney
	 * @return String
	 */
	public static String reverseMoneyFormat(String sMoney){
		StringBuffer sb = new StringBuffer(sMoney);
		String temp_String=sMoney;

		// Commas are removed from the right; one at index 0 stays, since lastIndexOf must be above
		// 0. A null argument throws NullPointerException.
		while(temp_String.lastIndexOf( ",") > 0){
			sb.deleteCharAt(temp_String.lastIndexOf( ","));
			temp_String = sb.toString();
		}
		return sb.toString();
	}
	/**
	 * <b>功能 : </b><br>
	 * 將連續的空格縮減為一個<br>
	 * <br>
	 * <b>使用方式 : </b><br>
	 * String str1 = trimSpace(String str);<br>
	 * <br>
	 * @param str
	 * @return String
	 */
	public static String trimSpace( String str){
		StringBuffer strb = new StringBuffer(str);
		int bcount = 0;
		int endidx = 0;
		// Scans from the end; when a non-space closes a run of several spaces, all but one are
		// deleted. A run at the very start has no character before it and is left as is.
		for (int i=strb.length()-1; i>=0; i--) {
			if (strb.charAt(i)  ==  ' ') {
				++bcount;
				if (bcount == 1)
					endidx = i+1;
			}
			else {
				if (bcount > 1) {
					strb.delete(i+2,endidx);
				}
				bcount = 0;
				endidx = 0;
			}
		}
		return strb.toString();
	}

   /**
 * Converts halftype(Non-unicode) string to full type(unicode) string.
 * In addition, the return value 'full type string' will be the web--full-width output format.
 * @param str
 * @return
 */
public static String toFullType(String str) {
		StringBuffer sb = new StringBuffer();
		if (str == null) return null;
		if (m_map == null) getMap();
		for (int i = 0;i < str.length();i++) {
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
    * Converts fulltype(unicode) string to halftype(Non-unicode) string.
    * In addition, the source value 'fulltype string' will be the web fullwidth output format.
    * @param str
    * @return
    */
   public static String toHalfType(String str) {
   		StringBuffer sb = new StringBuffer();
		if (str == null) return null;
		if (m_map == null) getMap();
		for (int i = 0;i < str.length();i++) {
			char ch = str.charAt(i);
			// The reverse lookup scans all keys; each full-width value appears once in the map, so
			// the first match is the only one.
			if (m_map.containsValue(String.valueOf(ch))) {
				for (Enumeration<String> e = m_map.keys();e.hasMoreElements();) {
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
    * Built once on first use; toFullType and toHalfType call it before reading m_map. The table
    * is filled in a local and published whole, so no other thread sees it half built.
    */
   private static Hashtable<String, String> getMap() {
   		if (m_map == null) {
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
	   		m_map.put(" ", "　");
	   		STRING.m_map = m_map;
   		}
   		return m_map;
   	}	   

   	/**
   	 * matches() requires the whole input to match; the pattern is compiled on every call.
   	 */
   	public static boolean isMatchPattern(String input,String pattern) {
   		Pattern p = Pattern.compile(pattern);
   		Matcher m = p.matcher(input);   
        return m.matches();
   	}   	
   	
   	/**
   	 * <p>輸入字串是否為Email格式</p>
   	 * @param input 輸入之字串
   	 * @return true輸入字串為合法Email，false輸入字串為不合法Email
   	 */
   	public static boolean validateEmail(String input) {
   		if (input == null) return false;
   		return isMatchPattern(input,emailRegexPattern);
   	} 
   	
	/**
	 * 取得看UTF8編碼時的字串長度, 半形長度 1, 全形長度 2.
	 * @param pString
	 * @return int
	 */
   	public static int doubleByteLength(String pString) {
   		char[] val = pString.toCharArray();
   		int utflen = 0;
   		// Characters 0x0001 to 0x007F count 1 and every non-ASCII character counts 2; 0x0000 adds
   		// nothing. A null argument throws NullPointerException.
   		for (int i = 0; i < val.length; i++) {
   			int c = val[i];
   			if ((c >= 0x0001) && (c <= 0x007F)) utflen++;
			else if (c > 0x007F)
			    utflen += 2;
   		}
   		return utflen;
   	}
   	
   	private static String doTrimFullSpace(String inputString) {
   	    if(inputString.startsWith(STRING.FULL_SPACE))
   	        inputString = inputString.substring(1);
   	    if(inputString.endsWith(STRING.FULL_SPACE))
   	        inputString = inputString.substring(0, inputString.length() -1);
   	    return inputString;
   	}
   	
   	
	/**
	 * <b>Function:</b><br>
	 * 去除左右兩邊全型Unicode空格<br>
	 * <b>Syntax: </b><br>
	 * trimFullSpace(String inputString)<br>
	 * @param inputString
	 * @return
	 */
   	public static String trimFullSpace(String inputString) {
   	    if (inputString == null) return inputString;
   	    // Each pass removes at most one full-width space from each end, so the loop repeats until
   	    // neither end has one.
   	    while (inputString.startsWith(STRING.FULL_SPACE) || inputString.endsWith(STRING.FULL_SPACE))
   	        inputString = doTrimFullSpace(inputString);
   	    return inputString;
   	}   	
   	
	/**
	 * <b>Function:</b><br>
	 * 數字轉換中文數字, 開頭的「一十」改為「十」.<br>
	 * 例如:<br> *   12345 會輸出 "一万二千三百四十五"
	 * @param lngNum
	 * @return
	 */
	public static String numToChinese2(long lngNum) {
		String str = numToChinese(lngNum);
		// Zero and negatives take the else branch, and zero never starts with 负一十, so it is
		// returned as 零. Example: 12 gives 十二, -15 gives 负十五.
		if (lngNum > 0) {
			if (str.startsWith("一十"))
				return str.substring(1);
		} else {
			if (str.startsWith("负一十")) {
				String s = str.substring(0,1);
				s += str.substring(2);
				return s;
			}
		}
		return str;
	}
	
	/**
	 * <b>Function:</b><br>
	 * 數字轉換中文數字.<br>
	 * 例如:<br> *   12345 會輸出 "一万二千三百四十五"
	 * @param lngNum
	 * @return
	 */
	public static String numToChinese(long lngNum) {
		if (lngNum == 0) {
			return ZH_NUMBERS[0];
		}
		// Only the magnitude is converted; the sign comes back as 负 at the end.
		String strNum = String.valueOf(Math.abs(lngNum));
		String strRet = new String();
		int intLen = strNum.length();
		int intLastNum = 0;
		String strLastUnit = new String();
		for (int i = 1; i <= intLen; i++) {
			int intCh = Character.getNumericValue(strNum.charAt(intLen - i));
			// A position with i % 4 == 1 starts a four-digit group; its unit is kept in
			// strLastUnit even when that digit is zero, so it can attach to the next non-zero
			// digit to the left. It replaces the unit of an all-zero group still waiting there.
			if ((i % 4 == 1) || (intCh != 0)) {
				strLastUnit = ZH_UNITS[i] + (i % 4 == 1 ? "" : strLastUnit);
			}
			if (intCh != 0) {
				// After a run of zeros a 零 is placed between this digit and the text already
				// built: 10005 gives 一万零五.
				if (intLastNum == 0) {
					strRet = ZH_NUMBERS[intCh] + ("".equals(strLastUnit) && i != 1 ? ZH_UNITS[i] : strLastUnit) + 
						(!"".equals(strRet) && i != 1 ? ZH_NUMBERS[0] : "") + strRet;
				} else {
					strRet = ZH_NUMBERS[intCh] + ZH_UNITS[i] + strRet;	
				}
				strLastUnit = "";
			}
			intLastNum = intCh;
		}
		return (lngNum < 0 ? "负" : "") + strRet;
	}
   	
	/**
	 * <b>Function:</b><br>
	 * 物件轉字串，物件若為 null 拋回空字串.<br>
	 * @param obj
	 * @return
	 */
	public static String objToStrNoNull(Object obj) {
		if (obj == null) return "";
		return obj.toString();
	}
	
	/**
	 * <b>Function:</b><br>
	 * 判斷是否為空字串或空字串的trim值，若為該值則回傳 null,
	 * 反之回傳本身字串.<br>
	 * @param str
	 * @return
	 */
	public static String trimEmptyToNull(String str) {
		if (str != null) {
			if ("".equals(str.trim())) return null;
			return str;
		}
    	return str;
	}

	/**
	 * <b>Function:</b><br>
	 * 指定長度不足時，從左邊填入指定字元<br>
     * fillCharFromLeftExt<br>
     * @param str
     * @param intMaxLen
     * @param strFillChar
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String fillCharFromLeftExt(String str, int intMaxLen, char strFillChar) 
        throws UnsupportedEncodingException {
        if (str == null) {
            return str;
        }
        
        String retStr = str;
        
        byte[] bytes = str.getBytes();
        int intStrLen = bytes.length;
        
        //補 左邊的內容直接填入str
        if (intStrLen < intMaxLen) {
            for (; intStrLen < intMaxLen; intStrLen++) {
                retStr = strFillChar + retStr;
            }
            return retStr;
        }
        
        //若str 長度長於 intMaxLen 則需要做切割動作
        int detailLen = 0;
        StringBuffer sb = new StringBuffer();
        // For cutting, a character representable in ISO-8859-1, or '?' itself, has width 1 and any
        // other width 2; characters are kept until the next one would push the width past
        // intMaxLen.
        for (int i = 0; i < str.length(); i++) {
            byte[] b = str.substring(i, i + 1).getBytes("ISO-8859-1");
            String theChar =  str.substring(i, i + 1);
            if (("?".equals(theChar) || b[0] != 63)) {
                detailLen = detailLen + 1;
            } else {
                detailLen = detailLen + 2;
            }
            if (detailLen > intMaxLen)
                break;
            sb.append(theChar);
          
        }
        
        return sb.toString();
    }
    
    /**
	 * <b>Function:</b><br>
	 * 指定長度不足時，從右邊填入指定字元<br>
     * fillCharFromRightExt<br>
     * @param str
     * @param intMaxLen
     * @param strFillChar
     * @return
     * @throws UnsupportedEncodingException
     */
    public static String fillCharFromRightExt(String str, int intMaxLen, char strFillChar) 
        throws UnsupportedEncodingException {
        if (str == null) {
            return str;
        }
        
        String retStr = str;
        
        int intStrLen = str.getBytes().length;
        
        //如果原字串長度小於intMaxLen 則需要做補的動作
        if (intStrLen <= intMaxLen) {
            for (; intStrLen < intMaxLen; intStrLen++) {
                retStr = retStr + strFillChar;
            }
            return retStr;
        }
        
        //若str 長度長於 intMaxLen 則需要做切割動作
        int detailLen = 0;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            byte[] b = str.substring(i, i + 1).getBytes("ISO-8859-1");
            String theChar =  str.substring(i, i + 1);
            if (("?".equals(theChar) || b[0] != 63)) {
                detailLen = detailLen + 1;
            } else {
                detailLen = detailLen + 2;
            }
            if (detailLen > intMaxLen)
                break;
            sb.append(theChar);
          
        }
        
        return sb.toString();
    }

    /**
     * <b>Function:</b><br>
     * 取得指定字串從起始位置到字串結尾的內容<br>
     * subStringUtil<br>
     * @param str
     * @param intStartIndex
     * @return
     * @throws Exception
     */
    public static String subStringUtil(String str, int intStartIndex) 
        throws Exception {

        // The end bound is the byte length in the platform default charset.
        return subStringUtil(str, intStartIndex, str.getBytes().length);
    }

    /**
     * <b>Function:</b><br>
     * 取得指定字串從起始位置到結束位置的狀況<br>
     * subStringUtil<br>
     * @param str
     * @param intStartIndex
     * @param intEndIndex
     * @return
     * @throws Exception
     */
    public static String subStringUtil(String str, int intStartIndex, int intEndIndex) 
        throws Exception {
        int detailLen = 0;
        StringBuffer sb = new StringBuffer();
        // Positions are display widths (1 for ISO-8859-1 characters, 2 otherwise); a character is
        // kept when its running width lies within intStartIndex..intEndIndex: "AB中C" with 1 and 3
        // gives "AB", with 2 and 5 gives "B中C".
        for (int i = 0; i < str.length(); i++) {
            byte[] b = str.substring(i, i + 1).getBytes("ISO-8859-1");
            String theChar =  str.substring(i, i + 1);
            if (("?".equals(theChar) || b[0] != 63)) {
                detailLen = detailLen + 1;
            } else {
                detailLen = detailLen + 2;
            }
            if (detailLen > intEndIndex)
                break;
            if (detailLen >= intStartIndex)
                sb.append(theChar);
          
        }
        
        return sb.toString();
    }
	
	/**
	 * <b>Function:</b><br>
	 * 取出第 intStart 個字元(從 1 起算)到第 intEnd 個字元, 長度不足時回傳空字串<br>
	 * getSpecStr<br>
     * @param str
     * @param intStart
     * @param intEnd
	 * @return
	 */
	public static String getSpecStr(String str, int intStart, int intEnd) {
		// Positions are 1-based and inclusive: "ABCDE", 2, 4 gives "BCD"; a string shorter than
		// intEnd gives "".
		if (str != null && str.length() >= intEnd) {
        	return str.substring(intStart - 1, intEnd);
		}
		return "";
	}

	/**
	 * <b>Function:</b><br>
	 * 將物件轉字串，若物件值為 null 則函數也回傳 null<br>
	 * @param obj
	 * @return
	 */
	public static String objToStr(Object obj) {
		if(obj==null)return null;
		return obj.toString();
	}
	
	/**
	 * <b>Function:</b><br>
	 * 判斷物件是否為 null ,若物件內容為 "null" 或 只含空白字串 則回傳 true<br>
	 * isNull<br>
	 * @param obj
	 * @return
	 */
	public static boolean isNull(Object obj) {
		if(obj==null)return true;
		String str = String.valueOf(obj);
		// "null" in any letter case counts as null, as does text that is blank after trim.
		if(str.equalsIgnoreCase("null"))return true;
		if(str.trim().equals(""))return true;
		return false;
	}
	

	/**
	 * <b>Function:</b><br>
	 * 橫轉直，intHeight可調整一直行的長度<br>
	 * rotationToV<br>
	 * @param str
	 * @param intHeight
	 */
	public static String rotationToV(String str,int intHeight){
		if(str == null) return "";
		// Column count and remainder come from the original length; toFullType maps each character
		// to one character, so they still hold after conversion.
		int colCount = str.length() / intHeight;
		int remainder = str.length() % intHeight;
		str = toFullType(str);
		StringBuffer sb = new StringBuffer(str);
		// The last column is filled with full-width spaces so every column has intHeight
		// characters.
		if(remainder != 0){
			for(int i = 0 ;i < intHeight - remainder;i++){
				sb.append("　");
			}
			colCount += 1;
		}
		str = sb.toString();
		sb = sb.delete(0,sb.length());
		int leftTop = intHeight * (colCount-1);
		for(int i = 0; i < intHeight;i++){
			int current_Index = leftTop+i;
			for(int j = 0;j < colCount;j++){
				sb.append(str.charAt(current_Index));
				current_Index -= intHeight;
			}
			sb.append("\n");
		}
		return sb.toString();
	}
	/**
	 * <b>Function:</b><br>
	 * 將金額以國字大寫表示. <br>
	 * @param strValue 需轉換的金額項目
	 * @param suffix 金額後綴
	 * @param skipZero 是否略過中文字中間的0
	 * @return
	 */
	public static String toROCMoneyFormat(String strValue, String suffix, boolean skipZero) {
		return toROCMoneyFormat(strValue, suffix, skipZero, false);
	}
	
	/**
	 * <b>Function:</b><br>
	 * 將金額以國字大寫表示. <br>
	 * @param strValue 需轉換的金額項目
	 * @param suffix 金額後綴
	 * @param skipZero 是否略過中文字中間的0
	 * @param isDecimalPoint 是否小數點到角
	 * @return
	 */
    public static String toROCMoneyFormat(String strValue, String suffix, boolean skipZero, boolean isDecimalPoint) {
		String[] ROCNumber  		  = {"零","壹","贰","参","肆","伍","陆","柒","捌","玖"};
		String[] ROCNumberUnit 	= {"" ,"拾","佰","仟"};
		String[] BigROCNumberUnit = {"" ,"万","亿","兆"};
		String[] SmallROCNumberUnit = {"分","角"};
		StringBuffer strTemp = new StringBuffer();

		if(!isNumeric(strValue)) 
			throw new IllegalArgumentException("输入的字串非数字格式");
		// isNumeric accepts thousands separators; they are no digits.
		strValue = StringUtils.remove(strValue, ',');

		int dot = strValue.indexOf(".");
		dot = dot == -1 ? strValue.length(): dot;

		// An amount such as ".5" has no integer digits and reads as "0.5".
		String str = dot == 0 ? "0" : strValue.substring(0, dot);
		StringBuffer strPost = new StringBuffer(strValue.substring(dot, strValue.length()));

		//If the leading is zero ignore it.
		while ('0' == str.charAt( 0 ) && str.length() > 1)
		{
			str = str.substring(1);
			if( "0".equals( str ) )
				break;
		}

		// The limit applies to the whole input, decimals and leading zeros included; the group
		// units 万, 亿, 兆 reach at most 16 integer digits.
		if ( strValue.length() > 16 )
			throw new IllegalArgumentException("不支援千兆以上");

		if ( strPost.length() > 0)
		{
			// strPost includes the dot, so a length over 3 means more than two decimal digits.
			if( strPost.length() > 3)
				throw new IllegalArgumentException("不支援小数三位以上");

			// strPost still starts with the '.', so index 1 is the tenths digit (角) and index 2
			// the hundredths digit (分); digit then unit are inserted at the front to match the
			// reversed build order.
			for (int i = 1; i < strPost.length(); i++) 
			{
				if ( !( strPost.charAt(i) == '0' && skipZero ))
				{
					strTemp.insert(0, ROCNumber[Integer.parseInt(strPost.charAt(i)+"")]);
					strTemp.insert(0, SmallROCNumberUnit[i%2]);
				}
			}
		}	
		
		StringBuffer strBuf = new StringBuffer(str);
        // A zero integer part with no decimal text returns 零 plus the suffix directly.
        if ("0".equals( str ) && strTemp.length() == 0)
            return ROCNumber[0] + suffix;

		boolean firstZero = true;

		for (int i = 0; i < strBuf.length(); i++) 
		{			
			int   index = strBuf.length() - i - 1;
			// Each four-digit group starts here; its big unit is written first because the text is
			// reversed later, and under skipZero it is dropped when the whole group is zero.
			if( i % 4 == 0 ) 
			{				
				int start = index - 3 < 0 ? 0 : index - 3;
				if ( !(Integer.parseInt( strBuf.substring(start , index + 1) ) == 0 && skipZero )) 
					strTemp.append(BigROCNumberUnit[i / 4]);			    	
			}	
			// firstZero is reset per group, so a 零 is never carried across a group boundary.
			if( i % 4 == 0) firstZero = true;
			if ( !( strBuf.charAt(index) == '0' && skipZero ) ) 
			{
				strTemp.append(ROCNumberUnit[i % 4]);	
				strTemp.append(ROCNumber[Integer.parseInt( strBuf.charAt(index) + "")]);
				firstZero = false;
			}
			else
			{
				// A zero inside a four-digit group yields one 零 only when a non-zero digit lower
				// in the same group is already written and the digit just to its right is
				// non-zero, so a run of zeros collapses to one 零; with skipZero, "1005" gives
				// 壹仟零伍.
				if ( !firstZero )
					if ( !(strBuf.charAt( index + 1 ) == '0'  ) )
						strTemp.append(ROCNumber[0]);	
			}			
		}	
		// The text was built lowest digit first, each unit placed before its digit, so reversing
		// gives reading order: for "12.5" the buffer holds 角伍贰拾壹 and becomes 壹拾贰伍角.
		StringBuffer sbf = strTemp.reverse();
		
		int index_10_Cent = sbf.indexOf(SmallROCNumberUnit[1]);
		int index_1_Cent = sbf.indexOf(SmallROCNumberUnit[0]);			
		
		// 角或分前只有一個字時(整數部分為零)不加後綴
		if (index_10_Cent > 1 && isDecimalPoint) 
		    sbf.insert(index_10_Cent-1, suffix );
		else if (index_10_Cent <= 0 || !isDecimalPoint) {
			if (index_1_Cent > 1 && isDecimalPoint)
			    sbf.insert(index_1_Cent-1, suffix);
			else if (index_1_Cent <= 0 || !isDecimalPoint)
			    sbf.append(suffix);
		}
		
		return sbf.toString();
	}
	
	
	/**
	 * <b>Function:</b><br>
	 * 取得陣列的資料.
	 * @param buf
	 * @param intIndex
	 * @return
	 */
	public static String getIndexData(String[] buf, int intIndex){
		if(buf != null && buf.length > intIndex){
			return buf[intIndex];
		} else {
			return null;
		}
	}

	
	/**
	 * <b>Function:</b><br>
	 * 將金額以國字大寫表示. <br>
	 * @param strValue 需轉換的金額項目
	 * @param skipZero 是否略過中文字中間的0
	 * @return
	 */
	public static String toROCMoneyFormat(String strValue, boolean skipZero){
	   return toROCMoneyFormat(strValue, "圆",skipZero);
	}
	
	/**
	 * <b>Function:</b><br>
	 * 將金額以國字大寫表示.<br>
	 * @param strValue 需轉換的金額項目
	 * @return
	 */
	public static String toROCMoneyFormat(String strValue) {
		return toROCMoneyFormat(strValue, true);
	}
	
   /**
    * <b>Function:</b><br>
    * 將阿拉伯數字105表示為一ｏ五<br>
 * @param strValue
 * @return
 */
public static String toROCNumberFormat(String strValue) {
		String[] ROCNumber  		  = {"ｏ","一","二","三","四","五","六","七","八","九"};
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < strValue.length(); i++) {
			String c = strValue.substring(i, i + 1);
			if (isNumeric(c)) {
				sb.append(ROCNumber[Integer.parseInt(c)]);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * <b>Function:</b><br>
	 * 取得下一組流水號, 例如傳入 "0001" 則傳回 "2".<br>
	 * @param strSeq
	 * @return
	 */
	public static String getNextSeq(String strSeq) {
		if (strSeq != null) {
			// Leading zeros are lost, so "0001" gives "2"; non-digit input throws
			// NumberFormatException.
			return String.valueOf(Long.parseLong(strSeq) + 1);
		} else {
			return null;
		}
	}

	/**
	 * <b>Function:</b><br>
	 * 將傳入的陣列資料轉為 HashtTable.<br>
	 * @param strArr
	 * @return
	 */
	public static Hashtable createStrArrayToHash(String[][] strArr) {
		Hashtable ht = new Hashtable();
		// Only the first row's width is checked; rows with a null key are skipped, a later
		// duplicate key overwrites an earlier one, and a null value makes Hashtable.put throw
		// NullPointerException.
		if (strArr != null && strArr.length > 0 && strArr[0].length >= 2) {
			for(int i=0; i<strArr.length; i++) {
				if (strArr[i][0] != null) {
					ht.put(strArr[i][0], strArr[i][1]);
				}
			}
			return ht;
		} else {
			return ht;
		}
	}

	/**
	 * <b>Function:</b><br>
	 * 將傳入的陣列資料放入 Map.<br>
	 * @param strArr
	 * @param map
	 */
	@SuppressWarnings("unchecked")
	public static void setStrArrayToMap(String[][] strArr, Map map) {
		if (strArr != null && strArr.length > 0 && strArr[0].length >= 2) {
			for(int i=0; i<strArr.length; i++) {
				if (strArr[i][0] != null) {
					map.put(strArr[i][0], strArr[i][1]);
				}
			}
		} else {
			return;
		}
	}
	
	/**
	 * <b>Function:</b><br>
	 * 以位元(byte)為單位取出字串.<br>
	 * @param obj
	 * @param length
	 * @param isLast
	 * @return
	 * @throws Exception
	 */
	public static String subStringByByteArray(Object obj, int length,
			boolean isLast) throws Exception {
		if (obj == null)
			return "";

		String objStr = obj.toString();
		byte[] objByte = objStr.getBytes();

		if (objByte.length <= length)
			return objStr;

		// isLast keeps the final length bytes, otherwise the first; bytes are those of the
		// platform default charset.
		if (isLast)
			return new String(objByte, objByte.length - length, length);
		else
			return new String(objByte, 0, length);
	}

	/**
	 * Character count to pad to so that the byte length reaches size, each pad character adding
	 * one byte; where 中 takes 2 bytes, "中a" with size 10 gives 9, i.e. 7 pad characters.
	 */
	private static int getSize(int size, String strInput) {
		return size - strInput.getBytes().length + strInput.length();
	}

	/**
	 * Like getSize, but each pad character counts as two bytes: "ＡＢ" at 4 bytes with size 10 gives
	 * 5, i.e. 3 pads.
	 */
	private static int getFullSize(int size, String strInput) {
		return (size - strInput.getBytes().length) / 2 + strInput.length();
	}

	/**
	 * <b>功能</b>: doPad<br>
	 * 字串重新編排補齊<br>
	 * 
	 * @param subSbf
	 * @param obj
	 * @param size
	 * @param isRightPad, 是否從右方pad
	 * @param strPad, 補齊的字串
	 */
	public static void doPad(StringBuffer subSbf, Object obj, int size,
			boolean isRightPad, String strPad) {
		// 依位元組切割
		String inputStr = obj == null ? "" : obj.toString().trim();

		// Length is measured after trim; the cut is by byte count, so it can end inside a
		// multi-byte character.
		if (inputStr.getBytes().length > size) {
			if (log.isEnabledFor(Level.WARN))
				log.warn("长度不符 : 资料 =" + obj + " ,资料位元长度="
						+ inputStr.getBytes().length + " ,应该为 =" + size);
			inputStr = new String(inputStr.getBytes(), 0, size);
		}

		if (isRightPad) {
			subSbf.append(StringUtils.rightPad(inputStr,
					getSize(size, inputStr), strPad));
		} else {
			subSbf.append(StringUtils.leftPad(inputStr,
					getSize(size, inputStr), strPad));
		}

	}

	/**
	 * <b>功能</b>: doFullPad<br>
	 * 全形字串重新編排補齊<br>
	 * 
	 * @param subSbf
	 * @param obj
	 * @param size
	 * @param isRightPad, 是否從右方pad
	 * @param strPad, 補齊的字串
	 */
	public static void doFullPad(StringBuffer subSbf, Object obj, int size,
			boolean isRightPad, String strPad) {
		// 依位元組切割
		String inputStr = obj == null ? "　" : toFullType(obj.toString().trim());

		// Null becomes one full-width space, and other input is made full-width before its byte
		// length is checked.
		if (inputStr.getBytes().length > size) {
			if (log.isEnabledFor(Level.WARN))
				log.warn("长度不符 : 资料 =" + obj + " ,资料位元长度="
						+ inputStr.getBytes().length + " ,应该为 =" + size);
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
	 * <b>功能</b>: newLine<br>
	 * StringBuffer 插入一個新行字元
	 * @param sbf
	 */
	public static void newLine(StringBuffer sbf) {
		sbf.append(lineSeparator);
	}	
	
	/**
	 * <b>功能</b>: newLine<br>
	 * StringBuilder 插入一個新行字元
	 * @param sbd
	 */
	public static void newLine(StringBuilder sbd) {
		sbd.append(lineSeparator);
	}	
}
