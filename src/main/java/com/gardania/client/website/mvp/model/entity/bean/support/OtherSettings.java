/*
 * Carries miscellaneous settings strings: agent URL, domain, service QQ number, WeChat image, live
 * URL and service QR image. The sample in the class comment shows the image fields holding bare
 * file names such as wechat_img.png rather than full URLs. Several other fields in that sample are
 * empty.
 */
package com.gardania.client.website.mvp.model.entity.bean.support;

/**
 * 其它信息设置bean类
 */
public class OtherSettings {

    /**
     * agenturl :
     * domain :
     * qqnumber :
     * wechatimg : wechat_img.png
     * liveurl :
     * csImg : cs.png
     */

    private String agenturl;
    /**
     * In the sample this value and several others are empty strings, so test for emptiness as well
     * as for null.
     */
    private String domain;
    private String qqnumber;    //客服qq
    private String wechatimg;
    private String liveurl;
    /**
     * Like wechatimg, the sample holds a file name here ("cs.png") rather than a full address.
     */
    private String csImg;   //客服二维码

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
