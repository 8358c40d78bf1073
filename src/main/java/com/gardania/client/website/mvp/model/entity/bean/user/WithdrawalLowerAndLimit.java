/*
 * Holds one VIP level's money bounds and related text as a mutable bean with no logic of its own.
 * It covers withdrawal bounds for digital currency and for ordinary withdrawals, deposit bounds
 * per payment channel (in a desktop set and a phone set), VIP level and credit figures, the
 * remaining and total withdrawal amounts, and two lists of rule text. Every getter returns its
 * field unchanged and every setter overwrites it, so the object holds whatever was last written.
 * Nothing ties one field to another.
 */
package com.gardania.client.website.mvp.model.entity.bean.user;

import java.math.BigDecimal;
import java.util.List;

/**
 * There is no constructor and no validation. A lower bound may exceed its limit, and any field may
 * stay at its default, unless the code that fills the bean prevents it.
 */
public class WithdrawalLowerAndLimit {
   /**
    * Digital-currency withdrawals have their own pair of bounds, separate from withdrawLimit and
    * withdrawLower further down. Code that checks an amount must pick the pair that matches the
    * currency type in use.
    */
   private BigDecimal  digitalCurrencyWithdrawLower;//数字货币下限
    private BigDecimal  digitalCurrencyWithdrawLimit;//数字货币上限
    /**
     * Being a BigDecimal, this is null until set. Code that subtracts from it or compares against
     * it must handle the unset case first.
     */
    private BigDecimal  dayLaveCount;//所属vip等级剩余可提款总金额
    private int id;// 编号
    /**
     * Boxed Long rather than long, so an unset creation time reads as null, not 0. Unboxing it
     * into a long without a check throws NullPointerException.
     */
    private Long  createTime;// 创建时间
    private int  vipGroupLevel;// vip等级层级（数字越大vip等级越高）
    /**
     * Plain int, so an unset currency reads as 0. That cannot be told apart from a real value of
     * 0.
     */
    private int  currency;// 货币系统
    private String  vipGroupName;// VIP等级名称
    /**
     * Both credit figures are ints that default to 0. Comparing credit with groupUpCredit is left
     * to callers.
     */
    private int  groupUpCredit;// 所属VIP等级所需的升级信用
    private int  credit;// 信用
    /**
     * Each deposit channel below comes as a Limit/Lower pair of BigDecimals. Any of them is null
     * if never set. Test a bound against zero with compareTo, not equals, because equals also
     * compares scale: new BigDecimal("0").equals(new BigDecimal("0.00")) is false, while compareTo
     * returns 0.
     */
    private BigDecimal  depositLimit;// 存款金额上限
    private BigDecimal  depositLower;// 存款金额下限
    private BigDecimal  depositWeixinLimit;// 微信扫码转账存款上限
    private BigDecimal  depositWeixinLower;// 微信扫码转账存款下限 0为无限制
    private BigDecimal  depositWeixinTransferLimit;//微信转账存款上限
    private BigDecimal  depositWeixinTransferLower;//微信转账存款下限
    private BigDecimal  depositZfbLimit; // 支付宝扫码转账存款上限
    private BigDecimal  depositZfbLower;// 支付宝扫码转账存款下限， 0为无限制
    private BigDecimal  depositShortLimit;// 云闪付存款上限
    private BigDecimal  depositShortLower; // 云闪付存款下限， 0为无限制
    private BigDecimal  depositQQLimit;// QQ扫码存款上限
    private BigDecimal  depositQQLower;// QQ扫码存款下限， 0为无限制
    private BigDecimal  depositJDLimit;// 京东扫码存款上限
    private BigDecimal  depositJDLower;// 京东扫码存款下限 0为无限制
    private BigDecimal  depositOnlineCodeLimit;// 快捷支付存款上限
    private BigDecimal  depositOnlineCodeLower;// 快捷支付存款下限， 0为无限制
    /**
     * The phone set mirrors the desktop deposit fields one for one. Choosing between the two sets
     * is up to callers. When a channel is added, both sets and their accessors need the new pair.
     */
    private BigDecimal  phoneDepositLimit;// 手机版存款金额上限
    private BigDecimal  phoneDepositLower;// 手机版存款金额下限
    private BigDecimal  phoneDepositWeixinLimit;// 手机版微信扫码转账存款上限
    private BigDecimal  phoneDepositWeixinLower;// 手机版微信扫码转账存款下限 0为无限制
    private BigDecimal  phoneDepositWeixinTransferLimit;//手机版微信转账存款上限
    private BigDecimal  phoneDepositWeixinTransferLower;//手机版微信转账下限
    private BigDecimal  phoneDepositZfbLimit;// 手机版支付宝扫码转账存款上限
    private BigDecimal  phoneDepositZfbLower; // 手机版支付宝扫码转账存款下限， 0为无限制
    private BigDecimal  phoneDepositShortLimit;// 手机版云闪付存款上限
    private BigDecimal  phoneDepositShortLower;// 手机版云闪付存款下限， 0为无限制
    private BigDecimal  phoneDepositQQLimit;// 手机版QQ扫码存款上限
    private BigDecimal  phoneDepositQQLower;// 手机版QQ扫码存款下限， 0为无限制
    private BigDecimal  phoneDepositJDLimit;// 手机版京东扫码存款上限
    private BigDecimal  phoneDepositJDLower;// 手机版京东扫码存款下限， 0为无限制
    private BigDecimal  phoneDepositOnlineCodeLimit;// 手机版快捷支付存款上限
    private BigDecimal  phoneDepositOnlineCodeLower; // 手机版快捷支付存款下限， 0为无限制
    /**
     * These bounds apply to a single withdrawal. They sit beside the digital-currency pair and the
     * daily fields below.
     */
    private BigDecimal  withdrawLimit;// 一次出款金额上限
    private BigDecimal  withdrawLower; // 一次出款金额下限
    /**
     * An int defaulting to 0, so a bean whose status was never set reads as the 0 state.
     */
    private int  status; // 状态（0 未启用， 1启用）
    /**
     * Unlike dayTotalLimit, this is an int. The two daily fields cannot be compared directly
     * without converting one of them, for example with BigDecimal.valueOf(dayCountLimit).
     */
    private int  dayCountLimit;//用户设置额度
    private BigDecimal  dayTotalLimit;//总出款
    /**
     * Both rule lists are stored and returned as the same references, so they stay null until set.
     */
    private List<String>  digitalTips;//数字币规则
    private List<String>  rmbTips;//人民币规则

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries through the result
     * changes this bean's tips.
     */
    public List<String> getDigitalTips() {
        return digitalTips;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list show up here
     * as well.
     */
    public void setDigitalTips(List<String> digitalTips) {
        this.digitalTips = digitalTips;
    }

    /**
     * Same sharing as getDigitalTips. The list may be null if setRmbTips was never called.
     */
    public List<String> getRmbTips() {
        return rmbTips;
    }

    public void setRmbTips(List<String> rmbTips) {
        this.rmbTips = rmbTips;
    }

    /**
     * May return null. Callers doing arithmetic with it should check for null first.
     */
    public BigDecimal getDigitalCurrencyWithdrawLower() {
        return digitalCurrencyWithdrawLower;
    }

    /**
     * Accepts any value, including null, a negative, or a value above the digital-currency limit.
     */
    public void setDigitalCurrencyWithdrawLower(BigDecimal digitalCurrencyWithdrawLower) {
        this.digitalCurrencyWithdrawLower = digitalCurrencyWithdrawLower;
    }

    public BigDecimal getDigitalCurrencyWithdrawLimit() {
        return digitalCurrencyWithdrawLimit;
    }

    public void setDigitalCurrencyWithdrawLimit(BigDecimal digitalCurrencyWithdrawLimit) {
        this.digitalCurrencyWithdrawLimit = digitalCurrencyWithdrawLimit;
    }

    /**
     * Returns null until setDayLaveCount runs. Unlike the int fields, this one has no zero
     * default.
     */
    public BigDecimal getDayLaveCount() {
        return dayLaveCount;
    }

    public void setDayLaveCount(BigDecimal dayLaveCount) {
        this.dayLaveCount = dayLaveCount;
    }

    /**
     * Returns 0 for a bean whose id was never set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the boxed value. Assigning it to a primitive long throws NullPointerException when
     * it was never set.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Gives 0 until set. Ordering beans by level relies on this value having been filled in.
     */
    public int getVipGroupLevel() {
        return vipGroupLevel;
    }

    public void setVipGroupLevel(int vipGroupLevel) {
        this.vipGroupLevel = vipGroupLevel;
    }

    /**
     * Passes back the raw int with no mapping to a named currency.
     */
    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getVipGroupName() {
        return vipGroupName;
    }

    public void setVipGroupName(String vipGroupName) {
        this.vipGroupName = vipGroupName;
    }

    public int getGroupUpCredit() {
        return groupUpCredit;
    }

    public void setGroupUpCredit(int groupUpCredit) {
        this.groupUpCredit = groupUpCredit;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    /**
     * Desktop overall deposit limit. Null until set.
     */
    public BigDecimal getDepositLimit() {
        return depositLimit;
    }

    public void setDepositLimit(BigDecimal depositLimit) {
        this.depositLimit = depositLimit;
    }

    public BigDecimal getDepositLower() {
        return depositLower;
    }

    public void setDepositLower(BigDecimal depositLower) {
        this.depositLower = depositLower;
    }

    /**
     * Each channel getter, like this one, returns its own field only. There is no fallback to
     * depositLimit when a channel bound is null.
     */
    public BigDecimal getDepositWeixinLimit() {
        return depositWeixinLimit;
    }

    public void setDepositWeixinLimit(BigDecimal depositWeixinLimit) {
        this.depositWeixinLimit = depositWeixinLimit;
    }

    public BigDecimal getDepositWeixinLower() {
        return depositWeixinLower;
    }

    public void setDepositWeixinLower(BigDecimal depositWeixinLower) {
        this.depositWeixinLower = depositWeixinLower;
    }

    public BigDecimal getDepositWeixinTransferLimit() {
        return depositWeixinTransferLimit;
    }

    public void setDepositWeixinTransferLimit(BigDecimal depositWeixinTransferLimit) {
        this.depositWeixinTransferLimit = depositWeixinTransferLimit;
    }

    public BigDecimal getDepositWeixinTransferLower() {
        return depositWeixinTransferLower;
    }

    public void setDepositWeixinTransferLower(BigDecimal depositWeixinTransferLower) {
        this.depositWeixinTransferLower = depositWeixinTransferLower;
    }

    public BigDecimal getDepositZfbLimit() {
        return depositZfbLimit;
    }

    public void setDepositZfbLimit(BigDecimal depositZfbLimit) {
        this.depositZfbLimit = depositZfbLimit;
    }

    public BigDecimal getDepositZfbLower() {
        return depositZfbLower;
    }

    public void setDepositZfbLower(BigDecimal depositZfbLower) {
        this.depositZfbLower = depositZfbLower;
    }

    public BigDecimal getDepositShortLimit() {
        return depositShortLimit;
    }

    public void setDepositShortLimit(BigDecimal depositShortLimit) {
        this.depositShortLimit = depositShortLimit;
    }

    public BigDecimal getDepositShortLower() {
        return depositShortLower;
    }

    public void setDepositShortLower(BigDecimal depositShortLower) {
        this.depositShortLower = depositShortLower;
    }

    public BigDecimal getDepositQQLimit() {
        return depositQQLimit;
    }

    public void setDepositQQLimit(BigDecimal depositQQLimit) {
        this.depositQQLimit = depositQQLimit;
    }

    public BigDecimal getDepositQQLower() {
        return depositQQLower;
    }

    public void setDepositQQLower(BigDecimal depositQQLower) {
        this.depositQQLower = depositQQLower;
    }

    public BigDecimal getDepositJDLimit() {
        return depositJDLimit;
    }

    public void setDepositJDLimit(BigDecimal depositJDLimit) {
        this.depositJDLimit = depositJDLimit;
    }

    public BigDecimal getDepositJDLower() {
        return depositJDLower;
    }

    public void setDepositJDLower(BigDecimal depositJDLower) {
        this.depositJDLower = depositJDLower;
    }

    public BigDecimal getDepositOnlineCodeLimit() {
        return depositOnlineCodeLimit;
    }

    public void setDepositOnlineCodeLimit(BigDecimal depositOnlineCodeLimit) {
        this.depositOnlineCodeLimit = depositOnlineCodeLimit;
    }

    public BigDecimal getDepositOnlineCodeLower() {
        return depositOnlineCodeLower;
    }

    public void setDepositOnlineCodeLower(BigDecimal depositOnlineCodeLower) {
        this.depositOnlineCodeLower = depositOnlineCodeLower;
    }

    /**
     * Phone overall deposit limit. It is independent of getDepositLimit, so setting one does not
     * set the other.
     */
    public BigDecimal getPhoneDepositLimit() {
        return phoneDepositLimit;
    }

    public void setPhoneDepositLimit(BigDecimal phoneDepositLimit) {
        this.phoneDepositLimit = phoneDepositLimit;
    }

    public BigDecimal getPhoneDepositLower() {
        return phoneDepositLower;
    }

    public void setPhoneDepositLower(BigDecimal phoneDepositLower) {
        this.phoneDepositLower = phoneDepositLower;
    }

    public BigDecimal getPhoneDepositWeixinLimit() {
        return phoneDepositWeixinLimit;
    }

    public void setPhoneDepositWeixinLimit(BigDecimal phoneDepositWeixinLimit) {
        this.phoneDepositWeixinLimit = phoneDepositWeixinLimit;
    }

    public BigDecimal getPhoneDepositWeixinLower() {
        return phoneDepositWeixinLower;
    }

    public void setPhoneDepositWeixinLower(BigDecimal phoneDepositWeixinLower) {
        this.phoneDepositWeixinLower = phoneDepositWeixinLower;
    }

    public BigDecimal getPhoneDepositWeixinTransferLimit() {
        return phoneDepositWeixinTransferLimit;
    }

    public void setPhoneDepositWeixinTransferLimit(BigDecimal phoneDepositWeixinTransferLimit) {
        this.phoneDepositWeixinTransferLimit = phoneDepositWeixinTransferLimit;
    }

    public BigDecimal getPhoneDepositWeixinTransferLower() {
        return phoneDepositWeixinTransferLower;
    }

    public void setPhoneDepositWeixinTransferLower(BigDecimal phoneDepositWeixinTransferLower) {
        this.phoneDepositWeixinTransferLower = phoneDepositWeixinTransferLower;
    }

    public BigDecimal getPhoneDepositZfbLimit() {
        return phoneDepositZfbLimit;
    }

    public void setPhoneDepositZfbLimit(BigDecimal phoneDepositZfbLimit) {
        this.phoneDepositZfbLimit = phoneDepositZfbLimit;
    }

    public BigDecimal getPhoneDepositZfbLower() {
        return phoneDepositZfbLower;
    }

    public void setPhoneDepositZfbLower(BigDecimal phoneDepositZfbLower) {
        this.phoneDepositZfbLower = phoneDepositZfbLower;
    }

    public BigDecimal getPhoneDepositShortLimit() {
        return phoneDepositShortLimit;
    }

    public void setPhoneDepositShortLimit(BigDecimal phoneDepositShortLimit) {
        this.phoneDepositShortLimit = phoneDepositShortLimit;
    }

    public BigDecimal getPhoneDepositShortLower() {
        return phoneDepositShortLower;
    }

    public void setPhoneDepositShortLower(BigDecimal phoneDepositShortLower) {
        this.phoneDepositShortLower = phoneDepositShortLower;
    }

    public BigDecimal getPhoneDepositQQLimit() {
        return phoneDepositQQLimit;
    }

    public void setPhoneDepositQQLimit(BigDecimal phoneDepositQQLimit) {
        this.phoneDepositQQLimit = phoneDepositQQLimit;
    }

    public BigDecimal getPhoneDepositQQLower() {
        return phoneDepositQQLower;
    }

    public void setPhoneDepositQQLower(BigDecimal phoneDepositQQLower) {
        this.phoneDepositQQLower = phoneDepositQQLower;
    }

    public BigDecimal getPhoneDepositJDLimit() {
        return phoneDepositJDLimit;
    }

    public void setPhoneDepositJDLimit(BigDecimal phoneDepositJDLimit) {
        this.phoneDepositJDLimit = phoneDepositJDLimit;
    }

    public BigDecimal getPhoneDepositJDLower() {
        return phoneDepositJDLower;
    }

    public void setPhoneDepositJDLower(BigDecimal phoneDepositJDLower) {
        this.phoneDepositJDLower = phoneDepositJDLower;
    }

    public BigDecimal getPhoneDepositOnlineCodeLimit() {
        return phoneDepositOnlineCodeLimit;
    }

    public void setPhoneDepositOnlineCodeLimit(BigDecimal phoneDepositOnlineCodeLimit) {
        this.phoneDepositOnlineCodeLimit = phoneDepositOnlineCodeLimit;
    }

    public BigDecimal getPhoneDepositOnlineCodeLower() {
        return phoneDepositOnlineCodeLower;
    }

    public void setPhoneDepositOnlineCodeLower(BigDecimal phoneDepositOnlineCodeLower) {
        this.phoneDepositOnlineCodeLower = phoneDepositOnlineCodeLower;
    }

    /**
     * Single-withdrawal upper bound. May be null, so callers must check it before calling
     * compareTo.
     */
    public BigDecimal getWithdrawLimit() {
        return withdrawLimit;
    }

    public void setWithdrawLimit(BigDecimal withdrawLimit) {
        this.withdrawLimit = withdrawLimit;
    }

    public BigDecimal getWithdrawLower() {
        return withdrawLower;
    }

    public void setWithdrawLower(BigDecimal withdrawLower) {
        this.withdrawLower = withdrawLower;
    }

    /**
     * Returns the raw status int. Values other than the documented ones pass through unchanged.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns an int, defaulting to 0 when it was never set.
     */
    public int getDayCountLimit() {
        return dayCountLimit;
    }

    public void setDayCountLimit(int dayCountLimit) {
        this.dayCountLimit = dayCountLimit;
    }

    /**
     * Returns the daily total as a BigDecimal, possibly null. It is not derived from dayCountLimit
     * or dayLaveCount.
     */
    public BigDecimal getDayTotalLimit() {
        return dayTotalLimit;
    }

    /**
     * Stores the value as given. Nothing recalculates dayLaveCount when this changes, so the two
     * can drift apart unless the code filling the bean sets both.
     */
    public void setDayTotalLimit(BigDecimal dayTotalLimit) {
        this.dayTotalLimit = dayTotalLimit;
    }
}
