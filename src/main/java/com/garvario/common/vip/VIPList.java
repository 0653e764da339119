package com.garvario.common.vip;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * VIP名單類別，此類別主要功能為判別帳號是否為VIP、VIP層級，並記錄VIP存取程式資料。
 * 
 * <blockquote>
 * 
 * <pre>
 *    VIPList vipList = new VIPList();
 *    // 判別帳號是否為VIP
 *    boolean vip = vipList.isVIP(xxx);
 *    // 判別帳號VIP層級
 *    int vipLevel = vipList.getVIPLevel(xxx);
 *    // VIP存取資料記錄
 *    vipList.logUserData(xxx, yyy, zzz);
 * </pre>
 * 
 * </blockquote>
 */
public class VIPList {
    static Logger log = Logger.getLogger(VIPList.class.getName());
    static Logger vipLog = Logger.getLogger("vipLog");

    /**
     * 判別帳號是否為VIP。
     * 
     * @param userID
     *            申請單號/帳號
     * @return boolean true=是 false=否
     */
    public boolean isVIP(String userID) {
	boolean isvip = false;

	VIPMod vipMod = new VIPMod();
	VIPData data = vipMod.getVIPData(userID);

	// A row with a negative level is not a VIP. No row, or a failed query, also gives false.
	if (data != null && data.getVipLevel() >= 0) {
	    isvip = true;
	}
	return isvip;
    }

    /**
     * 取得帳號VIP類型。
     * 
     * @param userID
     *            申請單號/帳號
     * @return String VIP類型
     */
    public String getVIPType(String userID) {
	// null when no row is found or the query fails.
	String vipType = null;

	VIPMod vipMod = new VIPMod();
	VIPData data = vipMod.getVIPData(userID);

	if (data != null) {
	    vipType = data.getVipType();
	}
	return vipType;
    }

    /**
     * 取得帳號VIP層級。
     * 
     * @param userID
     *            申請單號/帳號
     * @return int VIP層級
     */
    public int getVIPLevel(String userID) {
	// 0 is returned both when no row exists and when the row's level is 0.
	int vipLevel = 0;

	VIPMod vipMod = new VIPMod();
	VIPData data = vipMod.getVIPData(userID);

	if (data != null) {
	    vipLevel = data.getVipLevel();
	}
	return vipLevel;
    }

    /**
     * 資料存取記錄
     * 
     * @param userID
     *            URL ID
     * @param vipID
     *            申請單號
     * @param progName
     *            程式名
     */
    public void logUserData(String userID, String vipID, String progName) {
	StringBuffer message = new StringBuffer();
	VIPMod vipMod = new VIPMod();
	VIPData data = vipMod.getVIPData(vipID);
	// Writes timestamp,userID,progName,vipID,type,level, and only when vipID passes the same level
	// >= 0 test as isVIP.
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss.SSS");
	if (data != null && data.getVipLevel() >= 0) {
	    Date now = new Date();

	    message.append(sdf.format(now)).append(",");
	    message.append(userID).append(",");
	    message.append(progName).append(",");
	    message.append(vipID).append(",");
	    message.append(data.getVipType()).append(",");
	    message.append(data.getVipLevel());

	    // Both loggers log at debug level, so the line appears only where debug is enabled for
	    // them.
	    vipLog.debug(message.toString());
	    log.debug(message.toString());
	}
    }

    /**
     * 資料存取記錄
     * 
     * @param userID
     *            URL ID
     * @param vipID
     *            申請單號
     * @param obj
     *            存取物件
     */
    public void logUserData(String userID, String vipID, Object obj) {
	// The runtime class name of obj becomes the program name. A null obj throws
	// NullPointerException.
	this.logUserData(userID, vipID, obj.getClass().getName());
    }
}
