/*
 * Describes a platform: numeric id and type, Chinese and English names, an identifying code,
 * redirect and app settings, and its list of first-level Pro entries. There are only getters and
 * setters, and the pros list is handed in and out by reference, so editing the returned list
 * changes this object's content.
 */
package com.gardania.client.website.mvp.model.entity.bean.site;

import java.util.List;

public class Platform {
    private int id;// '平台id',
    private String platformNameCn;// '平台中文名',
    private String platformNameEn;// '平台英文名',
    /**
     * An int, so an absent type reads as 0.
     */
    private int ptype;// '平台类型',
    private String platformCode;// '平台标识',
    private String redirectUrl;// '平台跳转类型',
    private String appUrl;// 平台跳转语言参数
    private String appPname;// '平台包名',
    /**
     * Null until set, since nothing here creates an empty list; guard before iterating.
     */
    private List<Pro> pros;// 平台所有一级类型对象

    public String getAppPname() {
        return appPname;
    }

    public void setAppPname(String appPname) {
        this.appPname = appPname;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlatformNameCn() {
        return platformNameCn;
    }

    public void setPlatformNameCn(String platformNameCn) {
        this.platformNameCn = platformNameCn;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getPlatformNameEn() {
        return platformNameEn;
    }

    public void setPlatformNameEn(String platformNameEn) {
        this.platformNameEn = platformNameEn;
    }

    public List<Pro> getPros() {
        return pros;
    }

    public void setPros(List<Pro> pros) {
        this.pros = pros;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }
}
