package com.gardania.client.website.mvp.model;

/**
 * One platform of rest/api/platforms as the transfer page reads it: its code and Chinese name.
 */
public class GamesPlatformInfoModel {
    private String platformCode;// 平台标识
    private String platformNameCn;// 平台中文名

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformNameCn() {
        return platformNameCn;
    }
}
