/*
 * Plain holder for one VIP record's ID, name, type and level, filled through setters and read
 * through getters with no checks.
 */
package com.garvario.common.vip;

/*
 * 此類別用以傳遞VIP資料。
 *
 */
public class VIPData {
    private String vipID = null;
    private String vipName = null;
    private String vipType = null;
    /**
     * Stays 0 until setVipLevel is called.
     */
    private int vipLevel = 0;

    public String getVipID() {
	return vipID;
    }

    public int getVipLevel() {
	return vipLevel;
    }

    public String getVipName() {
	return vipName;
    }

    public String getVipType() {
	return vipType;
    }

    public void setVipID(String string) {
	vipID = string;
    }

    public void setVipLevel(int intLevel) {
	vipLevel = intLevel;
    }

    public void setVipName(String string) {
	vipName = string;
    }

    public void setVipType(String string) {
	vipType = string;
    }
}
