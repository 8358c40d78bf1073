/*
 * Holds the settings of one bonus offer as a mutable bean: a no-argument constructor plus a getter
 * and setter per field, with no logic between them. Values pass straight through, so negative
 * ints, out-of-range codes and null references are stored and returned exactly as given. Callers
 * fill an instance through the setters and read it back through the getters; no method depends on
 * another or on call order.
 */
package com.example.electronicsports.model;

import java.math.BigDecimal;

/**
 * Status, currency, type and frequency codes are plain ints; the class gives their values no
 * meaning, so every caller must agree on them.
 */
public class Privilege {
    /**
     * 优惠Id
     */
    private int id;
    /**
     * 优惠代码
     */
    private int bonusCode;
    /**
     * 优惠名称
     */
    private String bonusName;
    /**
     * 英文名称
     */
    private String englishName;
    /**
     * 优惠限额
     */
    private int quotaLimit;
    /**
     * 赠送金额
     */
    private int receiveAmount;
    /**
     * 开启状态
     */
    private int openStatus;
    /**
     * 测试状态
     */
    private int testStatus;
    /**
     * 货币种类
     */
    private int currency;
    /**
     * 存款类型
     */
    private int depositType;
    /**
     * 领取频率
     */
    private int receiveFrequency;
    /**
     * 开始日期
     */
    private Long beginDate;
    /**
     * 结束日期
     */
    private Long endDate;
    /**
     * 最低结余
     */
    private BigDecimal endBalance;
    /**
     * 存款流水倍数
     */
    private int depositMultiple;
    /**
     * 优惠流水倍数
     */
    private int bonusMultiple;
    /**
     * 优惠流水货币
     */
    private int bonusCurrency;
    /**
     * 优惠种类
     */
    private int privilegeType;
    /**
     * 首存限制
     */
    private int firstDeposit;
    /**
     * 适用VIP
     */
    private String vips;
    /**
     * 代理账号
     */
    private String agentAccount;
    /**
     * 优惠数量
     */
    private int bonusQuantity;
    /**
     * 存款最小值
     */
    private int depositMin;
    /**
     * 优惠比例
     */
    private int bonusPercent;
    /**
     * 创建人
     */
    private int createBy;
    /**
     * 修改人
     */
    private int updateBy;

    /**
     * Leaves every int field at 0 and every Long, BigDecimal and String field null, so an unset
     * int cannot be told apart from one set to 0.
     */
    public Privilege() {
    }

    public int getId() {
        return id;
    }

    /**
     * Accepts any int without a check; 0 is also what a freshly built object holds.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getBonusCode() {
        return bonusCode;
    }

    public void setBonusCode(int bonusCode) {
        this.bonusCode = bonusCode;
    }

    public String getBonusName() {
        return bonusName;
    }

    public void setBonusName(String bonusName) {
        this.bonusName = bonusName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public int getQuotaLimit() {
        return quotaLimit;
    }

    /**
     * No bound is applied, so a negative limit is stored as given.
     */
    public void setQuotaLimit(int quotaLimit) {
        this.quotaLimit = quotaLimit;
    }

    public int getReceiveAmount() {
        return receiveAmount;
    }

    /**
     * Held as a whole int, unlike endBalance which is a BigDecimal, so a fractional amount cannot
     * be stored here.
     */
    public void setReceiveAmount(int receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(int testStatus) {
        this.testStatus = testStatus;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public int getReceiveFrequency() {
        return receiveFrequency;
    }

    public void setReceiveFrequency(int receiveFrequency) {
        this.receiveFrequency = receiveFrequency;
    }

    /**
     * Returns the boxed Long, which is null until set; assigning it to a primitive long unboxes it
     * and throws NullPointerException in that case.
     */
    public Long getBeginDate() {
        return beginDate;
    }

    /**
     * Accepts null; nothing here compares it with endDate.
     */
    public void setBeginDate(Long beginDate) {
        this.beginDate = beginDate;
    }

    /**
     * Same null rule as getBeginDate, since the field is also a boxed Long.
     */
    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    /**
     * Returns the stored BigDecimal reference, null until set; BigDecimal is immutable, so a
     * caller holding it cannot change this object through it.
     */
    public BigDecimal getEndBalance() {
        return endBalance;
    }

    /**
     * Stores the reference as given, null included; scale and precision are kept unchanged.
     */
    public void setEndBalance(BigDecimal endBalance) {
        this.endBalance = endBalance;
    }

    public int getDepositMultiple() {
        return depositMultiple;
    }

    /**
     * The multiple is an int, so a value such as 1.5 cannot be stored here.
     */
    public void setDepositMultiple(int depositMultiple) {
        this.depositMultiple = depositMultiple;
    }

    public int getBonusMultiple() {
        return bonusMultiple;
    }

    public void setBonusMultiple(int bonusMultiple) {
        this.bonusMultiple = bonusMultiple;
    }

    public int getBonusCurrency() {
        return bonusCurrency;
    }

    public void setBonusCurrency(int bonusCurrency) {
        this.bonusCurrency = bonusCurrency;
    }

    public int getPrivilegeType() {
        return privilegeType;
    }

    public void setPrivilegeType(int privilegeType) {
        this.privilegeType = privilegeType;
    }

    public int getFirstDeposit() {
        return firstDeposit;
    }

    public void setFirstDeposit(int firstDeposit) {
        this.firstDeposit = firstDeposit;
    }

    /**
     * Returns the raw string; whatever list format it holds is neither parsed nor checked here.
     */
    public String getVips() {
        return vips;
    }

    public void setVips(String vips) {
        this.vips = vips;
    }

    public String getAgentAccount() {
        return agentAccount;
    }

    public void setAgentAccount(String agentAccount) {
        this.agentAccount = agentAccount;
    }

    public int getBonusQuantity() {
        return bonusQuantity;
    }

    public void setBonusQuantity(int bonusQuantity) {
        this.bonusQuantity = bonusQuantity;
    }

    public int getDepositMin() {
        return depositMin;
    }

    public void setDepositMin(int depositMin) {
        this.depositMin = depositMin;
    }

    public int getBonusPercent() {
        return bonusPercent;
    }

    /**
     * Stored as an int with no bound, so 150 or -5 is kept as given.
     */
    public void setBonusPercent(int bonusPercent) {
        this.bonusPercent = bonusPercent;
    }

    public int getCreateBy() {
        return createBy;
    }

    /**
     * Holds an int id with no lookup or check against any user.
     */
    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    /**
     * Overwritten on each call; no timestamp or history is kept alongside it.
     */
    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }
}
