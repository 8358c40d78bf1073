/*
 * Records one member's claim of a bonus as a mutable bean, with a getter and setter per field and
 * the implicit no-argument constructor. It carries both the numeric privilegeId and a full
 * Privilege object, plus display copies such as bonusName, member and depositRecord strings. None
 * of these are linked: setting one never updates another, so callers must keep them consistent.
 * Monetary values are BigDecimal, flow multiples are ints, and times are split between a Long
 * operateTime and a String getTime.
 */
package com.example.electronicsports.model;

import java.math.BigDecimal;

/**
 * Without an explicit constructor, a new record has every int at 0 and every BigDecimal, Long,
 * String and Privilege reference null.
 */
public class PrivilegeRecord {
    /**
     * 领取优惠记录编号
     */
    private int id;
    /**
     * 会员编号
     */
    private int memberId;
    /**
     * 优惠Id
     */
    private int privilegeId;
    /**
     * 存款类型
     */
    private int depositType;
    /**
     * 触发对象
     */
    private int triggerObject;
    /**
     * 会员/代理存款次数
     */
    private int referenceNumber;
    /**
     * 领取状态
     */
    private int getStatus;
    /**
     * 操作者Id
     */
    private int operatorId;
    /**
     * 优惠金额
     */
    private BigDecimal bonus;
    /**
     * 操作时间
     */
    private Long operateTime;
    /**
     * 领取时间
     */
    private String getTime;
    /**
     * 优惠编号
     */
    private String privilegeRecordNumber;
    /**
     * 存款单编号
     */
    private String depositRecordNumber;
    /**
     * 备注
     */
    private String remark;
    /**
     * 操作者
     */
    private String operator;
    /**
     * 优惠对象
     */
    private Privilege privilege;
    /**
     * 存款记录
     */
    private String depositRecord;
    /**
     * 会员
     */
    private String member;
    /**
     * 动态优惠比例
     */
    private int momentRate;
    /**
     * 提款所需打码量
     */
    private int withdrawNeed;
    /**
     * 优惠名称
     */
    private String bonusName;

    /**
     * 优惠前余额
     */
    private BigDecimal startBalance;

    /**
     * 优惠后余额
     */
    private BigDecimal endBalance;

    /**
     * 存款单总金额
     */
    private BigDecimal totalAmount;

    /**
     * 当前存款流水（倍数）
     */
    private int currentDepMul;

    /**
     * 当前优惠流水（倍数）
     */
    private int currentBonuMul;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns 0 until set, which is also a possible id value, so 0 alone cannot mark an unfilled
     * record.
     */
    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getPrivilegeId() {
        return privilegeId;
    }

    /**
     * Independent of setPrivilege: assigning a Privilege whose getId() is 5 leaves this field at
     * whatever it held, for example 0.
     */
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

    /**
     * Bean-style getter for the getStatus field; the int code is returned as stored with no
     * meaning applied.
     */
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

    /**
     * Returns the stored BigDecimal, null until set; arithmetic on it needs a null check first.
     */
    public BigDecimal getBonus() {
        return bonus;
    }

    public void setBonus(BigDecimal bonus) {
        this.bonus = bonus;
    }

    /**
     * Boxed Long, so unboxing it into a long throws NullPointerException when no time was set.
     */
    public Long getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Long operateTime) {
        this.operateTime = operateTime;
    }

    /**
     * Text, unlike operateTime which is a Long; nothing here converts between the two forms.
     */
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

    /**
     * Stores the reference as given, so later changes made through that Privilege object are seen
     * through this record as well.
     */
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

    /**
     * Kept separately from privilege.getBonusName(); nothing copies one into the other, so the two
     * can differ.
     */
    public String getBonusName() {
        return bonusName;
    }

    public void setBonusName(String bonusName) {
        this.bonusName = bonusName;
    }

    /**
     * Together with getEndBalance, both are stored independently; nothing here checks that the end
     * equals start plus bonus, e.g. 100 plus 20 giving 120.
     */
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

    /**
     * BigDecimal like bonus, null until set; no relation to depositRecordNumber is enforced.
     */
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Int multiple, so a partly completed flow such as 2.5 times cannot be stored here.
     */
    public int getCurrentDepMul() {
        return currentDepMul;
    }

    public void setCurrentDepMul(int currentDepMul) {
        this.currentDepMul = currentDepMul;
    }

    /**
     * Independent of currentDepMul; updating one leaves the other unchanged.
     */
    public int getCurrentBonuMul() {
        return currentBonuMul;
    }

    public void setCurrentBonuMul(int currentBonuMul) {
        this.currentBonuMul = currentBonuMul;
    }
}
