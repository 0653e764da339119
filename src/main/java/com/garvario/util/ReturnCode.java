/*
 * Defines integer result codes, zero for success and negatives for failures, and maps each code to
 * a Chinese message text through getMessage.
 */
package com.garvario.util;

import java.util.Hashtable;

/**
 * 處理邏輯動作回報代碼
 */
public class ReturnCode {
    public static final int OK = 0;
    public static final int ERROR = -1;
    public static final int DATA_DUP = -2;
    public static final int DATA_NOT_FOUND = -3;
    public static final int ERROR_FK = -4;
    public static final int ERROR_MODULE = -11;
    public static final int ERROR_INPUT = -12;
    public static final int SQL_EXCEPTION = -21;

    /**
     * Keyed by the code's decimal string rather than the int, so every lookup must convert the
     * same way.
     */
    protected static final Hashtable msgDesc = new Hashtable(10);

    static {
        msgDesc.put(Integer.toString(OK), "作业完成");
        msgDesc.put(Integer.toString(ERROR), "作业错误");
        msgDesc.put(Integer.toString(DATA_DUP), "资料重复");
        msgDesc.put(Integer.toString(DATA_NOT_FOUND), "查无资料");
        msgDesc.put(Integer.toString(ERROR_FK), "违反ForeignKey限制");
        msgDesc.put(Integer.toString(ERROR_MODULE), "模组错误");
        msgDesc.put(Integer.toString(ERROR_INPUT), "输入资料错误");
        msgDesc.put(Integer.toString(SQL_EXCEPTION),
                            "无法查询资料、资料库连线异常");
    }

    public static String getMessage(int intCode) {
        synchronized (msgDesc) {
            // Returns null for any code not registered above, for example getMessage(-5).
            return (String) msgDesc.get(Integer.toString(intCode));
        }
    }

}
