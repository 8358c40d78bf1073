/*
 * Holds one deposit record as a mutable bean with thirteen fields, each with a getter and a
 * setter. The class has only the implicit no-argument constructor, so a new record starts with
 * ints at zero and object fields at null until filled. Values are stored and returned unchanged.
 */
package com.gardania.client.website.mvp.model.entity.bean.record;

import java.math.BigDecimal;

public class DepositRecord {

    private int id;
    private String depositType;
    /**
     * BigDecimal keeps the amount exact in decimal. Unlike the int fields, which default to zero,
     * it stays null until set.
     */
    private BigDecimal depositAmount;
    private String depositStatus;
    private String operateDate;
    private String commitDate;
    private String serialNumber;
    private int paymentId;
    /**
     * depositDate is an int, operateDate and commitDate are strings, and operateDateStr is a Long.
     * These four date-like fields cannot be compared without converting them first.
     */
    private int depositDate;
    private String aliRemark;
    private String wayType;
    /**
     * status is separate from depositStatus, and the class never ties one to the other.
     */
    private String status;
    /**
     * Despite the Str suffix, this holds a boxed Long that may be null. Unboxing it to long
     * without a null check throws NullPointerException.
     */
    private Long operateDateStr;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDepositType() {
        return depositType;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    public BigDecimal getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(BigDecimal depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(String depositStatus) {
        this.depositStatus = depositStatus;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public Long getOperateDateStr() {
        return operateDateStr;
    }

    public void setOperateDateStr(Long operateDateStr) {
        this.operateDateStr = operateDateStr;
    }

    public String getCommitDate() {
        return commitDate;
    }

    public void setCommitDate(String commitDate) {
        this.commitDate = commitDate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public int getDepositDate() {
        return depositDate;
    }

    public void setDepositDate(int depositDate) {
        this.depositDate = depositDate;
    }

    public String getAliRemark() {
        return aliRemark;
    }

    public void setAliRemark(String aliRemark) {
        this.aliRemark = aliRemark;
    }

    public String getWayType() {
        return wayType;
    }

    public void setWayType(String wayType) {
        this.wayType = wayType;
    }
}
