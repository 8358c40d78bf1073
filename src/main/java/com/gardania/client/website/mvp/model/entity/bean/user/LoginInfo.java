/*
 * Holds what a login returns: login and member names, session token, password, a VIP record,
 * several domain addresses (CDN, backend, center, cashier, user entry, sport), a WeChat contact
 * and two balances. All state is plain fields with getters and setters. Nothing here validates or
 * derives values, so every domain is used exactly as received.
 */
package com.gardania.client.website.mvp.model.entity.bean.user;

import java.math.BigDecimal;

/**
 * 用户登录信息bean
 */
public class LoginInfo {

    /**
     * balance : 0.00
     * virtualBalance : 0.00
     */

    private String cdn; // cdn域名
    /**
     * Each domain field is stored on its own; none is built from another, so updating one leaves
     * the rest unchanged.
     */
    private String backend;// 后台域名
    private String loginName; // 登录手机号
    private String memberName; // 用户名
    private String token;// token
    private String password;
    /**
     * The whole VIP record is nested as an object, with its own nested VipCredit level data.
     */
    private Vip vip; // vip
    private String domain; // 中心域名
    private String cashierDomain; // 支付域名
    private String wechat; // 客服微信
    private String userDomain; // 用户入口
    /**
     * The class comment sample shows balances like "0.00"; a BigDecimal read from that keeps scale
     * 2, which affects equals but not compareTo.
     */
    private BigDecimal balance; // 余额
    private BigDecimal virtualBalance; // 虚拟币
    // 体育跳转域名
    private String sportUrl;

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getBackend() {
        return backend;
    }

    public void setBackend(String backend) {
        this.backend = backend;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCashierDomain() {
        return cashierDomain;
    }

    public void setCashierDomain(String cashierDomain) {
        this.cashierDomain = cashierDomain;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getUserDomain() {
        return userDomain;
    }

    public void setUserDomain(String userDomain) {
        this.userDomain = userDomain;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getVirtualBalance() {
        return virtualBalance;
    }

    public void setVirtualBalance(BigDecimal virtualBalance) {
        this.virtualBalance = virtualBalance;
    }

    public String getSportUrl() {
        return sportUrl;
    }

    public void setSportUrl(String sportUrl) {
        this.sportUrl = sportUrl;
    }

}
