package com.garvario.common.vip;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Category;

/**
 * 處理向資料庫查詢後回復資料
 */
public class VIPMod {
    private VIPDBModule dbmod = new VIPDBModule();
    /**
     * Only the first matching row is read.
     */
    private final String sql01 = 
	"select * from DBZZ.DTZZH005 where USER_ID = ? ";
    private static Category Log = Category.getInstance(VIPMod.class.getName());
    
    /**
     * <blockquote>
     *  是否為VIP。
     * </blockquote>
     * 
     * @param userID
     *            vipID
     * @return boolean is VIP
     */
    public boolean isVIP(String userID) {
	// Any matching row counts, whatever its VIP_LEVEL. VIPList.isVIP also requires a level of at
	// least 0.
	boolean isVIP = false;
	Connection con = null;
	PreparedStatement rst = null;
	try {
	    con = dbmod.getConnection();
	    rst = con.prepareStatement(sql01);
	    rst.setString(1, userID);
	    
	    ResultSet rs = rst.executeQuery();	    
	    if (rs != null && rs.next()) {
		isVIP = true;
	    }
	
	} catch (Exception e) {
	    // Any failure, including a null connection from getConnection, is logged as an error and
	    // yields false.
	    Log.error(e.toString());
	    e.printStackTrace();
	} finally {
	    dbmod.close(con, rst);
	}

	return isVIP;
    }
    /**
     * <blockquote>
     *  取得VIP帳戶資料。
     * </blockquote>
     * 
     * @param userID
     *            vipID
     * @return VIPData
     */
    public VIPData getVIPData(String userID) {
    	VIPData vipData = null;
    	Connection con = null;
    	PreparedStatement rst = null;
    	try {
    		con = dbmod.getConnection();
    		rst = con.prepareStatement(sql01);
    		rst.setString(1, userID);
	    
		    ResultSet rs = rst.executeQuery();    
		    if (rs != null && rs.next()) {
			    vipData = new VIPData();
			    vipData.setVipID(rs.getString("USER_ID"));
			    vipData.setVipName(rs.getString("USER_NAME"));
			    vipData.setVipType(rs.getString("VIP_TYPE"));
			    // getInt gives 0 when VIP_LEVEL is SQL NULL.
			    vipData.setVipLevel(rs.getInt("VIP_LEVEL"));
		    }
	    
    	} catch (Exception e) {
    		// A failure is logged as an error and returns null, the same as no matching row.
    		Log.error(e.toString());
    		e.printStackTrace();
    	} finally {
    		// Closing the statement also closes its ResultSet.
    		dbmod.close(con, rst);
    	}
    	
    	return vipData;
    }

}
