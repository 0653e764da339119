package com.garvario.common.util;

/**
 * Masking of personal data (IDs, policy numbers, accounts, names, dates, phones, addresses, e-mails) for display
 * 
 */
public class MASK {
    /**
     * Masks an ID number
     * 
     * @param ID
     * @return
     */
    public static String getMaskID(String ID) {
        return getMaskID(ID, 5);
    }

    /**
     * Masks an ID number
     * 
     * @param ID
     * @param ID_LEN
     * @return
     */
    public static String getMaskID(String ID, int ID_LEN) {
        // Masks the last ID_LEN characters with "*" only when the input is longer than that, so
        // "ABCDEFGHIJ" gives "ABCDE*****". Input of length ID_LEN or less is returned as is.
        if (!STRING.isNull(ID) && ID.length() > ID_LEN) {
            return getMaskString(ID, ID_LEN);
        }

        return ID;
    }

    /**
     * Masks an ID number
     * 
     * @param ID
     * @return
     */
    public static Object getMaskID(Object ID) {
        // Returns the masked String, or the original object untouched when nothing is masked.
        if (!STRING.isNull(ID) && ID.toString().length() > 5) {
            return getMaskString(ID.toString(), 5);
        }
        return ID;
    }

    /**
     * Masks an ID number
     * 
     * @param ID
     * @param ID_LEN
     * @return
     */
    public static Object getMaskID(Object ID, int ID_LEN) {
        if (!STRING.isNull(ID) && ID.toString().length() > ID_LEN) {
            return getMaskString(ID.toString(), ID_LEN);
        }

        return ID;
    }

    /**
     * Policy number
     * 
     * @param policyNo
     * @return
     */
    public static String getMaskPolicyNo(String policyNo) {
        // Keeps 3 leading and 3 trailing characters, so "1234567890" gives "123****890".
        if (!STRING.isNull(policyNo) && policyNo.length() > 6) {
            return getMaskString(policyNo, 3, 3);
        }

        return policyNo;
    }

    /**
     * Policy number
     * 
     * @param policyNo
     * @return
     */
    public static Object getMaskPolicyNo(Object policyNo) {
        if (!STRING.isNull(policyNo) && policyNo.toString().length() > 6) {
            return getMaskString(policyNo.toString(), 3, 3);
        }

        return policyNo;
    }

    /**
     * Policy number
     * 
     * @param policyNo
     * @param maskIndexFormLast
     * @param forwardMaskNum
     * @return
     */
    public static String getMaskPolicyNo(String policyNo, int maskIndexFormLast, int forwardMaskNum) {
        if (STRING.isNull(policyNo) || maskIndexFormLast <= 0 || forwardMaskNum <= 0) {
            return policyNo;
        }

        int policyNoLength = policyNo.length();
        if (policyNoLength < maskIndexFormLast) {
            return policyNo;
        }

        int last = maskIndexFormLast - 1;
        // Keeps the last maskIndexFormLast - 1 characters and masks forwardMaskNum characters
        // before them. Length 10 with (3, 4) keeps 2 at the end and 4 at the front, giving
        // "1234****90". Clamping first to 0 masks everything in front of the kept tail.
        int first = policyNoLength - last - forwardMaskNum;
        if (first < 0) {
            first = 0;
        }

        return getMaskString(policyNo, first, last);
    }

    /**
     * Bank Account Number
     * 
     * @param BankAccount
     * @return
     */
    public static String getMaskBankAccount(String BankAccount) {
        if (!STRING.isNull(BankAccount) && BankAccount.length() > 4) {
            // Only the last five characters survive, and then their first and last are masked.
            // "1234567890" gives "*789*", so the output is always five characters.
            String account = BankAccount.substring(BankAccount.length() - 5);
            return getMaskHeadTail(account, 1, 1);
        }

        return BankAccount;
    }

    /**
     * Bank Account Number
     * 
     * @param BankAccount
     * @return
     */
    public static Object getMaskBankAccount(Object BankAccount) {
        if (!STRING.isNull(BankAccount) && BankAccount.toString().length() > 4) {
            String account = BankAccount.toString().substring(BankAccount.toString().length() - 5);
            return getMaskHeadTail(account, 1, 1);
        }

        return BankAccount;
    }

    /**
     * Credit card number
     * 
     * @param CreditCard
     * @return
     */
    public static String getMaskCreditCard(String CreditCard) {
        if (!STRING.isNull(CreditCard) && CreditCard.length() > 4) {
            // Same rule as bank accounts: keep the last five characters, then mask the outer two.
            String credit = CreditCard.substring(CreditCard.length() - 5);
            return getMaskHeadTail(credit, 1, 1);
        }

        return CreditCard;
    }

    /**
     * Credit card number
     * 
     * @param CreditCard
     * @return
     */
    public static Object getMaskCreditCard(Object CreditCard) {
        if (!STRING.isNull(CreditCard) && CreditCard.toString().length() > 4) {
            String credit = CreditCard.toString().substring(CreditCard.toString().length() - 5);
            return getMaskHeadTail(credit, 1, 1);
        }

        return CreditCard;
    }

    /**
     * Name
     * 
     * @param name name to be masked
     * @param first number of leading characters kept
     * @param last number of trailing characters kept
     * @return
     */
    public static String getMaskName(String name, int first, int last) {
        // Passes inadequateIgnore as true, so the fixed rules for one to three character names are
        // skipped.
        return getMaskName(name, first, last, true);
    }

    /**
     * Name
     * 
     * @param name
     * @return
     */
    public static String getMaskName(String name) {
        // Keeps 2 leading and 1 trailing character, so "ABCDE" gives "AB", two mask characters,
        // then "E".
        return getMaskName(name, 2, 1, false);
    }

    /**
     * Name
     * 
     * @param name
     * @return
     */
    public static Object getMaskName(Object name) {
        // Keeps 1 leading and 1 trailing character, unlike the String overload, which keeps 2 and
        // 1.
        if (name == null) {
            return null;
        }
        return getMaskName(name.toString(), 1, 1, false);
    }

    /**
     * date
     * 
     * @param Date
     * @return
     */
    public static String getMaskDate(String Date) {
        if (!STRING.isNull(Date)) {
            // Masks the last 2 characters with "*", so the input needs at least 2 characters.
            return getMaskString(Date, 2);
        }

        return Date;
    }

    /**
     * date
     * 
     * @param Date
     * @return
     */
    public static Object getMaskDate(Object Date) {
        if (!STRING.isNull(Date)) {
            return getMaskString(Date.toString(), 2);
        }

        return Date;
    }

    /**
     * date For Republic of China
     * 
     * @param ROCDate
     * @return
     */
    public static String getMaskROCDate(String ROCDate) {
        StringBuffer sbf = new StringBuffer();
        // Requires that the escaped marker character is not the last character. The output keeps
        // everything up to and including the marker, then two mask characters, then the final
        // input character. If the marker is absent, indexOf gives -1, so the prefix is empty.
        if (!STRING.isNull(ROCDate) && ROCDate.length() != ROCDate.indexOf("\u6708") + 1) {
            sbf.append(ROCDate.substring(0, ROCDate.indexOf("\u6708") + 1));
            sbf.append("\uff0a\uff0a").append(ROCDate.substring(ROCDate.length() - 1, ROCDate.length()));
            return sbf.toString();
        }
        return ROCDate;
    }

    /**
     * date For Republic of China
     * 
     * @param ROCDate
     * @return
     */
    public static Object getMaskROCDate(Object ROCDate) {
        StringBuffer sbf = new StringBuffer();
        if (!STRING.isNull(ROCDate) && ROCDate.toString().length() != ROCDate.toString().indexOf("\u6708") + 1) {
            sbf.append(ROCDate.toString().substring(0, ROCDate.toString().indexOf("\u6708") + 1));
            sbf.append("\uff0a\uff0a").append(ROCDate.toString().substring(ROCDate.toString().length() - 1,
                    ROCDate.toString().length()));
            return sbf.toString();
        }
        return ROCDate;
    }

    /**
     * Telephone number
     * 
     * @param PhoneNo
     * @return
     */
    public static String getMaskPhone(String PhoneNo) {
        if (!STRING.isNull(PhoneNo)) {
            // Needs at least 6 characters, or substring throws. See getMaskTail.
            return getMaskTail(PhoneNo, 3, 6);
        }
        return PhoneNo;
    }

    /**
     * Telephone number
     * 
     * @param PhoneNo
     * @return
     */
    public static Object getMaskPhone(Object PhoneNo) {
        if (!STRING.isNull(PhoneNo)) {
            return getMaskTail(PhoneNo.toString(), 3, 6);
        }
        return PhoneNo;
    }

    /**
     * Mobile phone number
     * 
     * @param Cell
     * @return
     */
    public static String getMaskCell(String Cell) {
        if (!STRING.isNull(Cell)) {
            return getMaskTail(Cell, 3, 6);
        }
        return Cell;
    }

    /**
     * Mobile phone number
     * 
     * @param Cell
     * @return
     */
    public static Object getMaskCell(Object Cell) {
        if (!STRING.isNull(Cell)) {
            return getMaskTail(Cell.toString(), 3, 6);
        }
        return Cell;
    }

    /**
     * Address
     * 
     * @param inAddress
     * @return
     */
    public static String getMaskAddress(String inAddress) {
        // The output is always 13 characters: up to the first 3 input characters, padded with the
        // mask character. A null input yields 13 mask characters, not null.
        int maxLength = 13;
        String maskWord = "\uff0a";
        StringBuffer sbf = new StringBuffer();
        if (inAddress != null) {
            if (inAddress.length() >= 3) {
                sbf.append(inAddress.substring(0, 3));
            } else {
                sbf.append(inAddress);
            }
        }
        while (sbf.length() < maxLength) {
            sbf.append(maskWord);
        }
        return sbf.toString();
    }

    /**
     * Address
     * 
     * @param inAddress
     * @return
     */
    public static Object getMaskAddress(Object inAddress) {
        String addressStr;

        if (inAddress instanceof String) {
            addressStr = (String) inAddress;
        } else {
            // A null input stays null, so the result is again the all-mask string.
            addressStr = inAddress == null ? null : inAddress.toString();
        }

        return getMaskAddress(addressStr);
    }

    /**
     * Address
     * 
     * @param inAddress
     * @return
     */
    public static String getMaskAddress2(String inAddress) {
        if (inAddress == null) {
            return null;
        }

        int length = inAddress.length();

        // Length is preserved. Over 20 characters keeps the first 20, and 11 to 20 keeps the first
        // 10; the rest become mask characters. For example, 25 characters give 20 kept and 5
        // masked, 15 give 10 and 5.
        if (length > 20) {
            return getMaskString(inAddress, "\uff0a", length - 20);
        } else if (length > 10) {
            return getMaskString(inAddress, "\uff0a", length - 10);
        } else {
            return inAddress;
        }
    }

    /**
     * E-mail
     * 
     * @param inEmail
     * @return
     */
    public static String getMaskEmail(String inEmail) {
        if (inEmail == null) {
            return null;
        }

        char at = '@';
        String maskStr = "***";

        int atIndex = inEmail.indexOf(at);

        // Without '@' the input is returned untrimmed.
        if (atIndex < 0) {
            return inEmail;
        }

        inEmail = inEmail.trim();
        // trimming may shift the position of '@'
        atIndex = inEmail.indexOf(at);

        // Splits at the first '@'; hostName is the part after it.
        String userName = inEmail.substring(0, atIndex);
        String hostName = inEmail.substring(atIndex + 1);

        StringBuilder sb = new StringBuilder();

        // User names of up to 3 characters are replaced whole by "***". Longer ones have their
        // last 3 characters replaced by it.
        if (userName.length() <= 3) {
            sb.append(maskStr);
        } else {
            sb.append(userName.substring(0, userName.length() - maskStr.length()))
                    .append(maskStr);
        }

        sb.append(at);

        if (hostName.length() <= 3) {
            sb.append(maskStr);
        } else {
            sb.append(maskStr).append(hostName.substring(3));
        }


        return sb.toString();
    }

    /**
     * * Masks the last characters of a string
     * 
     * @param inputString
     *            string to be masked
     * @param count
     *            number of trailing characters to mask
     * 
     * @return string, return the masked string;
     */
    private static String getMaskString(String inputString, int count) {
        return getMaskString(inputString, "*", count);
    }

    /**
     * * Masks the last characters of a string
     * 
     * @param inputString
     *            string to be masked
     * @param maskSign
     *            mask character
     * @param count
     *            number of trailing characters to mask
     * 
     * @return string, return the masked string;
     */
    private static String getMaskString(String inputString, String maskSign, int count) {
        // count must lie between 0 and the length, else substring throws. "ABCDEFG" with count 2
        // gives "ABCDE**".
        StringBuffer sbf = new StringBuffer();
        sbf.append(inputString.substring(0, inputString.length() - count));
        for (int i = 0; i < count; i++) {
            sbf.append(maskSign);
        }
        return sbf.toString();
    }

    /**
     * * Keeps the front and back, masks the middle
     * 
     * @param inputString
     *            string to be masked
     * @param first
     *            number of leading characters kept
     * @param last
     *            number of trailing characters kept <br>
     * 
     * @return string, return the masked string;
     */
    private static String getMaskString(String inputString, int first, int last) {
        return getMaskString(inputString, "*", first, last);
    }

    /**
     * * Keeps the front and back, masks the middle
     * 
     * @param inputString
     *            string to be masked
     * @param maskSign
     *            mask character
     * @param first
     *            number of leading characters kept
     * @param last
     *            number of trailing characters kept
     * 
     * @return string, return the masked string;
     */

    private static String getMaskString(String inputString, String maskSign, int first, int last) {
        // The output keeps the input length, e.g. "ABCDEFG" with 3 and 3 gives "ABC*EFG". Negative
        // counts, or a first beyond the length, return the input as is.
        if (first < 0 || last < 0 || first > inputString.length()) {
            return inputString;
        }
        StringBuffer sbf = new StringBuffer();
        sbf.append(inputString.substring(0, first));
        int latterStr = inputString.length() - last;
        int count = latterStr - first;

        if (count > 0) {
            for (int i = 0; i < count; i++) {
                sbf.append(maskSign);
            }
            sbf.append(inputString.substring(latterStr));
        } else {

            // The kept parts meet or overlap, so the two substrings rebuild the input unchanged.
            sbf.append(inputString.substring(first));
        }

        return sbf.toString();
    }

    /**
     * * Masks characters at the head and the tail
     * 
     * @param inputString
     *            string to be masked
     * @param first
     *            number of leading characters to mask
     * @param last
     *            number of trailing characters to mask
     * 
     * @return string after the masking
     */
    private static String getMaskHeadTail(String inputString, int first, int last) {
        // Needs at least first + last characters; the output keeps the input length.
        StringBuffer sbf = new StringBuffer();

        for (int i = 0; i < first; i++) {
            sbf.append("*");
        }
        sbf.append(inputString.substring(first, inputString.length() - last));
        for (int i = 0; i < last; i++) {
            sbf.append("*");
        }

        return sbf.toString();
    }

    /**
     * * Replaces a part near the end with a fixed mask
     * 
     * @param inputString
     *            string to be masked
     * @param first
     *            one more than the number of trailing characters kept
     * @param last
     *            number of trailing characters replaced
     * 
     * @return string after the masking
     */
    private static String getMaskTail(String inputString, int first, int last) {
        // Of the last `last` characters, all but the final first - 1 become "****". With (3, 6),
        // "0912345678" gives "0912****78". Length is kept only when last - first + 1 is 4.
        StringBuffer sbf = new StringBuffer();

        sbf.append(inputString.substring(0, inputString.length() - last));

        sbf.append("****");

        sbf.append(inputString.substring(inputString.length() - first + 1,
                inputString.length()));
        return sbf.toString();
    }

    /**
     * * Masking the name
     * 
     * @param name
     *            string to be masked
     * @param first
     *            number of leading characters kept
     * @param last
     *            number of trailing characters kept
     * @param inadequateIgnore
     * @return string Return to the name of the masked string
     */
    private static String getMaskName(String name, int first, int last, boolean inadequateIgnore) {
        if (STRING.isNull(name)) {
            return name;
        }
        String maskString = "\uff0a";

        if (name.indexOf(0x3000) >= 0) // if input includes a value as 0x3000 then
                                      // strip it out
        {
            // replaceAll removes every occurrence, not only the first one found.
            name = name.replaceAll("\u3000", "");
        }

        name = name.trim();
        if (name.length() == 0) {
            return name;
        }

        // With inadequateIgnore false, short names follow fixed rules: one character gets a mask
        // appended, two keep only the first, three keep the first and last. With it true, names
        // too short to mask come back unchanged.
        if (!inadequateIgnore) {

            if (name.length() == 1) {
                return new StringBuilder(name).append(maskString).toString();
            }

            if (name.length() == 2) {
                return new StringBuilder(name.substring(0, 1)).append(maskString).toString();
            }

            if (name.length() == 3) {
                return getMaskString(name, maskString, 1, 1);
            }
        }

        return getMaskString(name, maskString, first, last);

    }
}
