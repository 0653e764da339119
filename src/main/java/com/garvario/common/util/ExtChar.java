/*
 * Scans a string one char at a time and reports characters by how they encode in MS950: those in
 * the FONTCODE ranges, those the charset turns into a single '?' byte, and those whose code is
 * 99D9. Each scan (check, checkUnicode, checkBox) builds a Hashtable holding a flag, a count and a
 * String[][] of 1-based position, character and hex code. The public methods read one entry of
 * that table or format it as a text report. stringToBig5 and stringToUnicode dump per-char codes
 * for inspection. All methods are static and share only the two constants.
 */
package com.garvario.common.util;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 *
 * 檢查文字串中的難字、Unicode字元與方格字
 */

public class ExtChar {
    /**字碼表,兩個一列,代表兩個字元之間的內碼
     */
    private static final String[][] FONTCODE = {
        {"8140", "A0FE"},
        {"C6A1", "C8FE"},
        {"F9D6", "FEFE"} };

    /** Characters are encoded in MS950, the Windows Big5 whose user-defined areas FONTCODE lists, whatever the platform charset. */
    private static final Charset BIG5 = Charset.forName("x-windows-950");

    /**
     * 檢查字串
     * @param strTemp 待檢查的文字串
     * @return  Hashtable   HASH TABLE內有三個元素:
     *          boolean hasExtChar  if is hasExtChar
     *          int     count       number of hasExtChar
     *          String[][] extChars 字元所在位置 字元 內碼
     */
    private static Hashtable check(String strTemp) {
        //參數設預設值
        boolean bo = false;
        // Positions are 1-based char indices, and count always equals the number of rows
        // collected.
        int count = 0;
        ArrayList alIndex = new ArrayList(); //用來放置檢查結果
        //開始檢查字串
        for (int i = 0; i < strTemp.length(); i++) {
            // Only characters encoding to exactly two Big5 bytes can match. Characters outside
            // the BMP are split into two chars here.
            byte[] byCode = strTemp.substring(i, i + 1).getBytes(BIG5);
            // For example, a char encoding to bytes C6 A1 lies in the second range and is recorded
            // with code "C6A1".
            if (isExtChar(byCode)) {
                bo = true;
                count++;
                String[] data = new String[3];
                data[0] = Integer.toString(i + 1);
                data[1] = strTemp.substring(i, i + 1);
                data[2] = byteToBig5(byCode);
                alIndex.add(data);
            }
        }
        //將檢查結果轉換成String[][],以方便使用
        String[][] sIndex = new String[alIndex.size()][3];
        for (int i = 0; i < alIndex.size(); i++) {
            String[] data = (String[]) alIndex.get(i);
            sIndex[i][0] = data[0];
            sIndex[i][1] = data[1];
            sIndex[i][2] = data[2];
        }
        Hashtable h = new Hashtable();
        // Every public getter reads these three keys by name and casts them, so renaming a key or
        // changing its type breaks them all.
        h.put("hasExtChar", new Boolean(bo));
        h.put("count", new Integer(count));
        h.put("extChars", sIndex);
        return h;
    }

    /**
     * 取得難字作成二維陣列,此陣列長度為難字個數共有三欄：1.位置 2.字元 3.內碼
     * @param strTemp 待檢查的文字串
     * @return String[][] 若無難字傳回null
     */
    public static String[][] getExtChars(String strTemp) {
        Hashtable h = check(strTemp);
        String[][] al;
        boolean bo = ( (Boolean) h.get("hasExtChar")).booleanValue();
        // Returns null, not an empty array, when nothing matches, so callers must test for null
        // before reading length.
        if (bo) {
            al = (String[][]) h.get("extChars");
        }
        else {
            al = null;
        }
        return al;
    }

    /**
     * 取得檢查結果
     * @param strTemp 待檢查的文字串
     * @return String
     */
    public static String getCheckResult(String strTemp) {
        String out;
        Hashtable h = check(strTemp);
        StringBuilder info = new StringBuilder();
        boolean bo = ( (Boolean) h.get("hasExtChar")).booleanValue();
        if (bo) {
            // count equals al.length here, since both come from the same scan.
            int count = ( (Integer) h.get("count")).intValue();
            String[][] al = (String[][]) h.get("extChars");
            // The report is a count header followed by one indented line per hit giving position,
            // character and code.
            info.append("有").append(count).append("个难字: ");
            for (int i = 0; i < al.length; i++) {
                String[] data = al[i];
                info.append("\n    [位置: ").append(data[0]).append(
                    "  文字:").append(data[1]).append("  内码:").append(data[2]).
                    append("]");
            }
            out = info.toString();
        }
        else {
            out = "无难字 ";
        }
        return out;
    }

    /**
     * 檢查字串是否有難字
     * @param strTemp 待檢查的文字串
     * @return boolean 傳回
     */
    public static boolean hasExtChar(String strTemp) {
        Hashtable h = check(strTemp);
        return ( (Boolean) h.get("hasExtChar")).booleanValue();
    }

    /**
     * 取得難字個數
     * @param strTemp 待檢查的文字串
     * @return int
     */
    public static int getCount(String strTemp) {
        // Counts occurrences, not distinct characters, so a repeated character counts once each
        // time it appears.
        Hashtable h = check(strTemp);
        return ( (Integer) h.get("count")).intValue();
    }

    /**
     * 判斷此內碼是否為難字
     * @param byData 輸入的字碼
     * @return boolean
     */
    private static boolean isExtChar(byte[] byData) {
        boolean bo = false;
        int intCode = 0;
        if (byData != null && byData.length == 2) {
            for (int i = 0; i < 2; i++) {
                // Java bytes are signed, so negative ones get 256 added before combining them
                // big-endian. For example, bytes -58 and -95 give 198*256+161 = 50849, the same
                // value big5ToInt returns for "C6A1".
                intCode = intCode * 256 + byData[i] +
                    (byData[i] < 0 ? 256 : 0);
            }
            // Range bounds are inclusive and are reparsed from hex on every call; a match in any
            // one range is enough.
            for (int i = 0; i < FONTCODE.length; i++) {
                if (intCode >= big5ToInt(FONTCODE[i][0]) &&
                    intCode <= big5ToInt(FONTCODE[i][1])) {
                    bo = true;
                    break;
                }
            }
        }
        return bo;
    }

    /**
     * 計算此文字內碼
     * @param byData byte[]
     * @return String
     */
    private static String byteToBig5(byte[] byData) {
        StringBuilder sb = new StringBuilder();
        if (byData != null && byData.length == 2) {
            for (int i = 0; i < 2; i++) {
                sb.append(byteToHex(byData[i]));
            }
        }
        return sb.toString();
    }

    /**
     * 將十六進位字碼換成整數
     * @param code String
     * @return int
     */
    private static int big5ToInt(String code) {
        int intCode = 0;
        int[] intData = new int[2];
        String[] strCode = new String[2];
        // Input that is not exactly four characters yields 0, and non-hex digits make
        // Integer.parseInt throw NumberFormatException.
        if (code != null && code.length() == 4) {
            strCode[0] = code.substring(0, 2);
            strCode[1] = code.substring(2, 4);
            intData[0] = Integer.parseInt(strCode[0], 16);
            intData[1] = Integer.parseInt(strCode[1], 16);
            intCode = intData[0] * 256 + intData[1];
        }
        return intCode;
    }

    /**
     * 是否為UNICODE
     * @param strWord String
     * @return boolean
     */
    private static boolean isUnicode(String strWord) {
        boolean bo = false;
        if (strWord.length() > 0) {
            strWord = strWord.substring(0, 1);
            // A char Big5 cannot encode becomes '?' (63), so a literal '?' in the input counts
            // here too.
            byte[] byCode = strWord.getBytes(BIG5); //無法編碼的字元預設轉成?(3f)
            // Only the single-byte case is tested, so a char that encodes to two bytes is never
            // flagged.
            if (byCode.length == 1) {
                if (byCode[0] == 63) {
                    bo = true;
                }
            }
        }
        return bo;
    }

    /**
     * 字元轉為BIG5編碼
     * @param str String
     * @return String
     */
    private static String wordToBig5(String str) {
        byte[] byData = str.getBytes(BIG5);
        StringBuilder sb = new StringBuilder();
        // Only two-byte results are converted. A char that encodes to one byte, such as "A", gives
        // "".
        if (byData != null && byData.length == 2) {
            for (int i = 0; i < 2; i++) {
                sb.append(byteToHex(byData[i]));
            }
        }
        return sb.toString();
    }

    /**
     * 將文字轉成Unicode字碼
     * @param str String
     * @return String
     */
    private static String wordToUnicode(String str) {
        String strData = "";
        try {
            // Java's UnicodeBig encoder writes the FE FF byte-order mark first, so bytes 2 and 3
            // are the char's UTF-16 code unit; "A" encodes to FE FF 00 41 and gives "0041". Any
            // exception is swallowed and yields "".
            byte[] bytData = str.getBytes("UnicodeBig");
            strData = byteToHex(bytData[2]) + byteToHex(bytData[3]);
        }
        catch (Exception e) {
        }
        return strData;
    }

    /**
     * 判斷字串是否含Unicode字元
     * @param strTemp String
     * @return Hashtable
     */
    private static Hashtable checkUnicode(String strTemp) {
//参数设预设值
        boolean bo = false;
        int count = 0;
        ArrayList alIndex = new ArrayList(); //用来放置检查结果
//开始检查字串
        for (int i = 0; i < strTemp.length();
             i++) {
            String subWord = strTemp.substring(i, i + 1);
            if (isUnicode(subWord)) {
                bo = true;
                count++;
                String[] data = new String[3];
                data[0] = Integer.toString(i + 1);
                data[1] = strTemp.substring(i, i + 1);
                // The code column here holds UTF-16 hex from wordToUnicode, not an MS950 code.
                data[2] = wordToUnicode(subWord);
                alIndex.add(data);
            }
        }
//将检查结果转换成String[][],以方便使用
        String[][] sIndex = new String[alIndex.size()][3];
        for (int i = 0; i < alIndex.size(); i++) {
            String[] data = (String[]) alIndex.get(i);
            sIndex[i][0] = data[0];
            sIndex[i][1] = data[1];
            sIndex[i][2] = data[2];
        }
        Hashtable h = new Hashtable();
        // The keys differ from check's (hasUniChar, uniChars), so tables from the two scans cannot
        // be read with each other's getters.
        h.put("hasUniChar", new Boolean(bo));
        h.put("count", new Integer(count));
        h.put("uniChars", sIndex);
        return h;
    }

    /**
     * 取得Unicode字元檢查結果
     * @param strTemp String
     * @return String
     */
    public static String getCheckUnicodeResult(String strTemp) {
        String out;
        Hashtable h = checkUnicode(strTemp);
        StringBuilder info = new StringBuilder();
        boolean bo = ( (Boolean) h.get("hasUniChar")).booleanValue();
        if (bo) {
            int count = ( (Integer) h.get("count")).intValue();
            String[][] al = (String[][]) h.get("uniChars");
            // Uses the same layout as getCheckResult, but the code column holds UTF-16 hex.
            info.append("有").append(count).append("个Unicode: ");
            for (int i = 0; i < al.length; i++) {
                String[] data = al[i];
                info.append("\n    [位置: ").append(data[0]).append(
                    "  文字:").append(data[1]).append("  字码:").append(data[2]).
                    append("]");
            }
            out = info.toString();
        }
        else {
            out = "无 Unicode ";
        }
        return out;
    }

    /**
     * 是否有UNICODE
     * @param strTemp String
     * @return boolean
     */
    public static boolean hasUnicode(String strTemp) {
        Hashtable h = checkUnicode(strTemp);
        return ( (Boolean) h.get("hasUniChar")).booleanValue();
    }

    /**
     * 檢查方格字
     * @param strTemp String
     * @return String
     */
    public static String getCheckBoxResult(String strTemp) {
        String out;
        Hashtable h = checkBox(strTemp);
        StringBuilder info = new StringBuilder();
        boolean bo = ( (Boolean) h.get("hasBoxChar")).booleanValue();
        if (bo) {
            int count = ( (Integer) h.get("count")).intValue();
            String[][] al = (String[][]) h.get("boxChars");
            // Every box hit shows 99D9 in the code column, since that is the only code matched.
            info.append("有").append(count).append("个方格: ");
            for (int i = 0; i < al.length; i++) {
                String[] data = al[i];
                info.append("\n    [位置: ").append(data[0]).
                    append("  文字:").append(data[1]).
                    append("  内码:").append(data[2]).
                    append("]");
            }
            out = info.toString();
        }
        else {
            out = "无方格 ";
        }
        return out;
    }

    /**
     * 判斷字串是否有方格字
     * @param strTemp String
     * @return Hashtable
     */
    private static Hashtable checkBox(String strTemp) {
//参数设预设值
        boolean bo = false;
        int count = 0;
        ArrayList alIndex = new ArrayList(); //用来放置检查结果
//开始检查字串
        for (int i = 0; i < strTemp.length(); i++) {
            // The comparison uses uppercase hex because byteToHex uppercases its output, so a
            // char's two MS950 bytes must produce exactly "99D9". One-byte chars give "" and never
            // match.
            if ("99D9".equals(wordToBig5(strTemp.substring(i, i + 1)))) {
                bo = true;
                count++;
                String[] data = new String[3];
                data[0] = Integer.toString(i + 1);
                data[1] = strTemp.substring(i, i + 1);
                data[2] = "99D9";
                alIndex.add(data);
            }
        }
//将检查结果转换成String[][],以方便使用
        String[][] sIndex = new String[alIndex.size()][3];
        for (int i = 0; i < alIndex.size(); i++) {
            String[] data = (String[]) alIndex.get(i);
            sIndex[i][0] = data[0];
            sIndex[i][1] = data[1];
            sIndex[i][2] = data[2];
        }
        Hashtable h = new Hashtable();
        h.put("hasBoxChar", new Boolean(bo));
        h.put("count", new Integer(count));
        h.put("boxChars", sIndex);
        return h;
    }

    /**
     * 是否有方格字
     * @param strTemp String
     * @return boolean
     */
    public static boolean hasBox(String strTemp) {
        Hashtable h = checkBox(strTemp);
        return ( (Boolean) h.get("hasBoxChar")).booleanValue();
    }

    /**
     * 檢查所有的結果
     * @param strTemp String
     * @return String
     */
    public static String getCheckAllResult(String strTemp) {
        StringBuilder info = new StringBuilder();
        // Only the Unicode and extended-char reports are combined, joined by an HTML line break
        // and a newline; the box report is not included.
        info.append(getCheckUnicodeResult(strTemp)).append("<BR>").append("\n");
        info.append(getCheckResult(strTemp));
        return info.toString();
    }

    /**
     * 輸入字串輸出Big5
     * @param str String
     * @return String
     */
    public static String stringToBig5(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // Each char is bracketed, and chars without a two-byte code give "[] "; for example,
            // "A" yields "[] ".
            sb.append("[").append(wordToBig5(str.substring(i, i + 1))).append(
                "] ");
        }
        return sb.toString();
    }

    /**
     * 輸入字串輸出Unicode
     * @param str String
     * @return String
     */
    public static String stringToUnicode(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // Each char gives its UTF-16 hex in brackets; for example, "A" yields "[0041] ".
            sb.append("[").append(wordToUnicode(str.substring(i, i + 1))).append(
                "] ");
        }
        return sb.toString();
    }

    /**
     * 將位元組轉成兩位十六進位字串
     * @param byData byte
     * @return String
     */
    private static String byteToHex(byte byData) {
        // Widening keeps the sign, so negative values are shifted into 0..255. For example, -1
        // becomes 255 and prints "FF", and 5 is padded to "05".
        int intData = byData;
        if (intData < 0) {
            intData = intData + 256;
        }
        String strHex = Integer.toString(intData, 16).toUpperCase();
        if (strHex.length() < 2) {
            strHex = "0" + strHex;
        }
        return strHex;
    }

}
