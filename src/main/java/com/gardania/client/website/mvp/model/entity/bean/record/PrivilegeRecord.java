/*
 * Holds one privilege record as a mutable bean that links a member, a deposit and a Privilege
 * definition, along with balances, bonus amounts and progress counters. The link to the definition
 * exists twice, as the int privilegeId and as the nested privilege object. The class does not keep
 * the two in step, so setting one leaves the other unchanged. Money values use BigDecimal and
 * start null, while counts and codes are ints that start at zero. Nothing is computed; every field
 * is stored and returned as given.
 */
package com.gardania.client.website.mvp.model.entity.bean.record;

import java.math.BigDecimal;

public class PrivilegeRecord {

    private int triggerObject;
    /**
     * Because the field is named getStatus, its accessors are getGetStatus and setGetStatus. The
     * getTime field follows the same pattern.
     */
    private int getStatus;
    private String getTime;
    private String privilegeRecordNumber;
    private String depositRecordNumber;
    private int privilegeId;
    private int referenceNumber;
    private String remark;
    private String operator;
    private int operatorId;
    /**
     * operateTime is a boxed Long that may be null, while getTime is a String. They are separate
     * time values, and the class never converts between them.
     */
    private Long operateTime;
    private int id;
    private int depositType;

    /**
     * The nested Privilege is stored by reference, and the getter returns that same object.
     * Changes made through the returned object therefore show up in this record.
     */
    private Privilege privilege;
    /**
     * depositRecord is a String, not a DepositRecord object, and depositRecordNumber is a second
     * String beside it.
     */
    private String depositRecord;

            /**
             * member is a String held beside the int memberId. As with privilegeId, the two are
             * set independently.
             */
            private String member;
            private int memberId;
    private int momentRate;
    /**
     * withdrawNeed and bonus are ints and hold whole numbers only, whereas startBalance,
     * endBalance and totalAmount below are BigDecimal.
     */
    private int withdrawNeed;
    private int bonus;
    private String bonusName;

    /**
     * The three BigDecimal amounts share one declaration and each stays null until set, so
     * arithmetic on them needs a null check first.
     */
    private BigDecimal startBalance,endBalance,totalAmount;
    /**
     * 当前的多少倍流水
     */
    private int currentDepMul,currentBonuMul;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getPrivilegeId() {
        return privilegeId;
    }

    public void setPrivilegeId(int privilegeId) {
        this.privilegeId = privilegeId;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public int getTriggerObject() {
        return triggerObject;
    }

    public void setTriggerObject(int triggerObject) {
        this.triggerObject = triggerObject;
    }

    public int getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(int referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public int getGetStatus() {
        return getStatus;
    }

    public void setGetStatus(int getStatus) {
        this.getStatus = getStatus;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public Long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Long operateTime) {
        this.operateTime = operateTime;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getPrivilegeRecordNumber() {
        return privilegeRecordNumber;
    }

    public void setPrivilegeRecordNumber(String privilegeRecordNumber) {
        this.privilegeRecordNumber = privilegeRecordNumber;
    }

    public String getDepositRecordNumber() {
        return depositRecordNumber;
    }

    public void setDepositRecordNumber(String depositRecordNumber) {
        this.depositRecordNumber = depositRecordNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Privilege getPrivilege() {
        return privilege;
    }

    public void setPrivilege(Privilege privilege) {
        this.privilege = privilege;
    }

    public String getDepositRecord() {
        return depositRecord;
    }

    public void setDepositRecord(String depositRecord) {
        this.depositRecord = depositRecord;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public int getMomentRate() {
        return momentRate;
    }

    public void setMomentRate(int momentRate) {
        this.momentRate = momentRate;
    }

    public int getWithdrawNeed() {
        return withdrawNeed;
    }

    public void setWithdrawNeed(int withdrawNeed) {
        this.withdrawNeed = withdrawNeed;
    }

    public String getBonusName() {
        return bonusName;
    }

    public void setBonusName(String bonusName) {
        this.bonusName = bonusName;
    }

    public BigDecimal getStartBalance() {
        return startBalance;
    }

    public void setStartBalance(BigDecimal startBalance) {
        this.startBalance = startBalance;
    }

    public BigDecimal getEndBalance() {
        return endBalance;
    }

    public void setEndBalance(BigDecimal endBalance) {
        this.endBalance = endBalance;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Returned as a whole number, because the field is an int; a progress of 2.5 times cannot be
     * stored.
     */
    public int getCurrentDepMul() {
        return currentDepMul;
    }

    public void setCurrentDepMul(int currentDepMul) {
        this.currentDepMul = currentDepMul;
    }

    public int getCurrentBonuMul() {
        return currentBonuMul;
    }

    public void setCurrentBonuMul(int currentBonuMul) {
        this.currentBonuMul = currentBonuMul;
    }
}
