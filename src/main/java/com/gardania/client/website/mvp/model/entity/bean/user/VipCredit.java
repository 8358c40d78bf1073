/*
 * Holds VIP level data: the current level, its name and credit, the next level and its name,
 * monthly credits for moving up and for keeping a level, and a currency id and name. Values are
 * stored as given, and nothing here derives the next level from credit, so whoever sets them must
 * keep the fields consistent.
 */
package com.gardania.client.website.mvp.model.entity.bean.user;

import java.io.Serializable;

/**
 * VIP信息类
 */
public class VipCredit implements Serializable {
    /**
     * Separate from Vip's id; each serialized class checks only its own version id.
     */
    private static final long serialVersionUID = -2111136294793728344L;
    /**
     * An int, read with currencyName below, and 0 when absent.
     */
    private int currency;
    //当前用户 vipcredit id
    private int vipId;
    //当前等级对应的积分
    private int credit;
    //等级
    private int vipLevel;
    //等级名称
    private String currencyName;
    //下一等级
    private int nextVip;
    //当前等级名称
    private String vipName;
    //下一等级名称
    private String nextVipName;
    //每月升级积分
    private int monthUpCredit;
    //每月保级积分
    private int monthStayCredit;
    /**
     * A boxed Long that stays null if absent, as in Vip.
     */
    private Long createTime; //生成时间

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public int getNextVip() {
        return nextVip;
    }

    public void setNextVip(int nextVip) {
        this.nextVip = nextVip;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getNextVipName() {
        return nextVipName;
    }

    public void setNextVipName(String nextVipName) {
        this.nextVipName = nextVipName;
    }

    public int getMonthUpCredit() {
        return monthUpCredit;
    }

    public void setMonthUpCredit(int monthUpCredit) {
        this.monthUpCredit = monthUpCredit;
    }

    public int getMonthStayCredit() {
        return monthStayCredit;
    }

    public void setMonthStayCredit(int monthStayCredit) {
        this.monthStayCredit = monthStayCredit;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
