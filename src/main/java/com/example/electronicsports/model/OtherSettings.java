/*
 * Holds six string settings, each with a plain getter and setter. There is no validation,
 * defaulting or copying.
 */
package com.example.electronicsports.model;

/**
 * Every field starts null and keeps whatever a setter last stored, including null or an empty
 * string.
 */
public class OtherSettings {

    private String agenturl;
    private String domain;
    private String qqnumber;
    private String wechatimg;
    private String liveurl;
    private String csImg;

    public String getAgenturl() {
        return agenturl;
    }

    public void setAgenturl(String agenturl) {
        this.agenturl = agenturl;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getQqnumber() {
        return qqnumber;
    }

    public String getWechatimg() {
        return wechatimg;
    }

    public String getLiveurl() {
        return liveurl;
    }

    public String getCsImg() {
        return csImg;
    }

    /**
     * The setters for the last four fields follow their getters. Each stores its argument
     * unchanged.
     */
    public void setQqnumber(String qqnumber) {
        this.qqnumber = qqnumber;
    }

    public void setWechatimg(String wechatimg) {
        this.wechatimg = wechatimg;
    }

    public void setLiveurl(String liveurl) {
        this.liveurl = liveurl;
    }

    public void setCsImg(String csImg) {
        this.csImg = csImg;
    }

}
