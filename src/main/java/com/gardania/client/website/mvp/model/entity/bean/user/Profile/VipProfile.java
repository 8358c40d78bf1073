/*
 * Holds the VIP record that Gson places into UserProfile's vipProfile field from the "vip" JSON
 * object. Each private field binds to the key of the same name. Every field has a plain getter and
 * setter with no checks, and nothing here links these values to the VIP fields held directly on
 * UserProfile.
 */
package com.gardania.client.website.mvp.model.entity.bean.user.Profile;

public class VipProfile {
    private String updateCus;
    /**
     * A boxed Long, unlike the int fields. An absent or null key leaves it null, and assigning
     * getUpdateTime() to a long then throws NullPointerException during unboxing.
     */
    private Long updateTime;
    private String createCus;
    private double hbMax;
    private String exclusiveAppUrl;
    private String exclusiveUrl;
    private int vipLevel;
    private int createBy;
    private String vipName;
    private Long createTime;

    private int updateBy;
    /**
     * vipLev (String) and vipLevel (int) are separate keys, and neither is derived from the other.
     */
    private String vipLev;
    private int hbTimes;
    private int id;
    private int credit;
    private String exclusiveWapUrl;
    private String exclusiveAppCashierUrl;
    private int levupCredit;
    private int status;

    public String getUpdateCus() {
        return updateCus;
    }

    public void setUpdateCus(String updateCus) {
        this.updateCus = updateCus;
    }

    /**
     * May return null. Unbox only after checking.
     */
    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateCus() {
        return createCus;
    }

    public void setCreateCus(String createCus) {
        this.createCus = createCus;
    }

    public double getHbMax() {
        return hbMax;
    }

    public void setHbMax(double hbMax) {
        this.hbMax = hbMax;
    }

    public String getExclusiveAppUrl() {
        return exclusiveAppUrl;
    }

    public void setExclusiveAppUrl(String exclusiveAppUrl) {
        this.exclusiveAppUrl = exclusiveAppUrl;
    }

    public String getExclusiveUrl() {
        return exclusiveUrl;
    }

    public void setExclusiveUrl(String exclusiveUrl) {
        this.exclusiveUrl = exclusiveUrl;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    /**
     * Accepts null, which later makes getCreateTime return null, just as when the key is missing.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public String getVipLev() {
        return vipLev;
    }

    public void setVipLev(String vipLev) {
        this.vipLev = vipLev;
    }

    public int getHbTimes() {
        return hbTimes;
    }

    public void setHbTimes(int hbTimes) {
        this.hbTimes = hbTimes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getExclusiveWapUrl() {
        return exclusiveWapUrl;
    }

    public void setExclusiveWapUrl(String exclusiveWapUrl) {
        this.exclusiveWapUrl = exclusiveWapUrl;
    }

    public String getExclusiveAppCashierUrl() {
        return exclusiveAppCashierUrl;
    }

    public void setExclusiveAppCashierUrl(String exclusiveAppCashierUrl) {
        this.exclusiveAppCashierUrl = exclusiveAppCashierUrl;
    }

    public int getLevupCredit() {
        return levupCredit;
    }

    public void setLevupCredit(int levupCredit) {
        this.levupCredit = levupCredit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
