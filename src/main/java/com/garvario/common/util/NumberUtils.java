/*
 * Extends the Commons Lang NumberUtils with a stricter BigDecimal conversion: blank or unparseable
 * text is logged at fatal level and then rejected with a NumberFormatException carrying the same
 * message.
 */
package com.garvario.common.util;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Commons-Lang <code>NumberUtils</code> wrapper class
 */
public class NumberUtils extends org.apache.commons.lang.math.NumberUtils {
    private static Logger log = Logger.getLogger(NumberUtils.class);

    

    /**
     * Converts a string to BigDecimal; blank or invalid input throws NumberFormatException
     * 
     * @param str
     * @return
     */
    public static BigDecimal createBigDecimal(String str) {
        // Blank covers null, empty and whitespace-only text, so " " fails here before reaching the
        // constructor.
        if (StringUtils.isBlank(str)) {
            log.fatal("\u8f6c\u578b\u4e3aBigDecimal\u6709\u8bef\uff0c\u4f20\u5165\u53c2\u6570 = "+str);
            throw new NumberFormatException("\u8f6c\u578b\u4e3aBigDecimal\u6709\u8bef\uff0c\u4f20\u5165\u53c2\u6570 = "+str);
        }

        try {
            return new BigDecimal(str);

        } catch (NumberFormatException nfe) {
            // The new exception holds the input in its message; the parser's own exception is not
            // attached as its cause.
            log.fatal("\u8f6c\u578b\u4e3aBigDecimal\u6709\u8bef\uff0c\u4f20\u5165\u53c2\u6570 = "+str);
            throw new NumberFormatException("\u8f6c\u578b\u4e3aBigDecimal\u6709\u8bef\uff0c\u4f20\u5165\u53c2\u6570 = "+str);

        }
    }
}
