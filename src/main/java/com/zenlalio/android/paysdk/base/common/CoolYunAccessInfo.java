/*
 * Holds the user's openId and accessToken, plus areaServer and gameNickname, for a payment
 * request. CoolpayApi.checkParameters rejects the object when openId or accessToken is null or
 * empty; the other two fields are not checked there.
 */
package com.zenlalio.android.paysdk.base.common;

public class CoolYunAccessInfo {

    private String openId;
    private String accessToken;
    private String areaServer;
    private String gameNickname;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAreaServer() {
        return areaServer;
    }

    public String getGameNickname() {
        return gameNickname;
    }

    public String getOpenId() {
        return openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAreaServer(String areaServer) {
        this.areaServer = areaServer;
    }

    public void setGameNickname(String gameNickname) {
        this.gameNickname = gameNickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Writes all four fields, accessToken included, in declaration order.
     */
    @Override
    public String toString() {
        return "CoolYunAccessInfo{" +
                "openId='" + openId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", areaServer='" + areaServer + '\'' +
                ", gameNickname='" + gameNickname + '\'' +
                '}';
    }
}
