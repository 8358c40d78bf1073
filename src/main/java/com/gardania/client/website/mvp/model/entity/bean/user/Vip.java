/*
 * Describes a user's VIP state: level number and name, current credit and the credit needed to
 * level up, an enable status, exclusive web, wap, app and cashier URLs, hb count and cap, and a
 * nested VipCredit. Both this class and VipCredit implement Serializable, so a Vip can be written
 * with Java serialization together with its nested level data. There is no logic beyond getters
 * and setters.
 */
package com.gardania.client.website.mvp.model.entity.bean.user;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用户vip信息bean实体类
 */
public class Vip implements Serializable {
    /**
     * A fixed version id lets serialized copies be read back after compatible field changes;
     * changing it makes older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4135722190597653039L;
    private int id;
    private int credit;
    private int vipLevel;
    private String vipName;
    private int levupCredit;
    /**
     * Per the note, 0 means deleted and 1 enabled; since an int defaults to 0, an entry without
     * this field reads as deleted.
     */
    private int status;// 禁用状态  0 代表删除 1代表启用
    private String exclusiveUrl;
    private String exclusiveWapUrl;
    private String exclusiveAppUrl;// 会员线路app返回
    private String exclusiveAppCashierUrl; // 会员专属app收银台接口
    /**
     * A count paired with the BigDecimal cap on the next line, per the notes the number of hb
     * available and the maximum of each.
     */
    private int hbTimes; // 可领取红包数量
    private BigDecimal hbMax;// 单个红包最大额度
    /**
     * Also Serializable; every non-transient field must be, or writing a Vip throws
     * NotSerializableException.
     */
    private VipCredit vipLev;
    /**
     * A boxed Long, so it may be null; unboxing a null throws NullPointerException.
     */
    private Long createTime; //生成时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public VipCredit getVipLev() {
        return vipLev;
    }

    public void setVipLev(VipCredit vipLev) {
        this.vipLev = vipLev;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public int getLevupCredit() {
        return levupCredit;
    }

    public void setLevupCredit(int levupCredit) {
        this.levupCredit = levupCredit;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExclusiveUrl() {
        return exclusiveUrl;
    }

    public void setExclusiveUrl(String exclusiveUrl) {
        this.exclusiveUrl = exclusiveUrl;
    }

    public String getExclusiveWapUrl() {
        return exclusiveWapUrl;
    }

    public void setExclusiveWapUrl(String exclusiveWapUrl) {
        this.exclusiveWapUrl = exclusiveWapUrl;
    }

    public String getExclusiveAppUrl() {
        return exclusiveAppUrl;
    }

    public void setExclusiveAppUrl(String exclusiveAppUrl) {
        this.exclusiveAppUrl = exclusiveAppUrl;
    }

    public String getExclusiveAppCashierUrl() {
        return exclusiveAppCashierUrl;
    }

    public void setExclusiveAppCashierUrl(String exclusiveAppCashierUrl) {
        this.exclusiveAppCashierUrl = exclusiveAppCashierUrl;
    }

    public int getHbTimes() {
        return hbTimes;
    }

    public void setHbTimes(int hbTimes) {
        this.hbTimes = hbTimes;
    }

    public BigDecimal getHbMax() {
        return hbMax;
    }

    public void setHbMax(BigDecimal hbMax) {
        this.hbMax = hbMax;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
