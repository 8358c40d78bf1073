/*
 * Holds one privilege definition as a mutable bean: names, amount limits, multipliers, status
 * codes, a validity window and audit fields, each with a plain getter and setter. Most values are
 * ints that default to zero. beginDate, endDate and endBalance are objects that default to null.
 * Nothing here checks ranges or the relations between fields, such as beginDate preceding endDate,
 * so such rules belong to the code that reads the object. PrivilegeRecord carries one of these in
 * its privilege field.
 */
package com.gardania.client.website.mvp.model.entity.bean.record;

import java.math.BigDecimal;

public class Privilege {

    private int id;
    /**
     * bonusCode is an int, while the names sit in bonusName and englishName. Nothing in the class
     * links the code to the names.
     */
    private int bonusCode;
    private String bonusName;
    private String englishName;
    private int quotaLimit;
    private int receiveAmount;
    /**
     * openStatus and testStatus are raw int codes with no constants defined here. A zero may
     * therefore be either an unset value or a real state.
     */
    private int openStatus;
    private int testStatus;
    private int currency;
    private int depositType;
    private int receiveFrequency;
    /**
     * beginDate and endDate are boxed Longs and may be null, so comparing them needs a null check
     * before unboxing. The class does not require beginDate to come before endDate.
     */
    private Long beginDate;
    private Long endDate;
    /**
     * endBalance is the only decimal amount. quotaLimit, receiveAmount and depositMin are ints, so
     * they hold whole numbers only.
     */
    private BigDecimal endBalance;
    /**
     * depositMultiple and bonusMultiple are whole-number multipliers, so a fractional value such
     * as 1.5 cannot be held in either.
     */
    private int depositMultiple;
    private int bonusMultiple;
    private int bonusCurrency;
    private int privilegeType;
    private int firstDeposit;
    /**
     * vips is a single String, not a list. Any grouping of several levels inside it is up to the
     * code that writes and reads it.
     */
    private String vips;
    private String agentAccount;
    private int bonusQuantity;
    private int depositMin;
    /**
     * bonusPercent is an int, so a percentage such as 12.5 cannot be held exactly.
     */
    private int bonusPercent;
    /**
     * createBy and updateBy are int identifiers that stay zero when not set.
     */
    private int createBy;
    private int updateBy;

    public int getId() {
        return id;
    }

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

    public void setQuotaLimit(int quotaLimit) {
        this.quotaLimit = quotaLimit;
    }

    public int getReceiveAmount() {
        return receiveAmount;
    }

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

    public Long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Long beginDate) {
        this.beginDate = beginDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public BigDecimal getEndBalance() {
        return endBalance;
    }

    public void setEndBalance(BigDecimal endBalance) {
        this.endBalance = endBalance;
    }

    public int getDepositMultiple() {
        return depositMultiple;
    }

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

    public void setBonusPercent(int bonusPercent) {
        this.bonusPercent = bonusPercent;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }
}
