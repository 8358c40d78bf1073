/*
 * Holds one deposit entry: an amount as BigDecimal, several status and date strings, and numeric
 * ids. Only the default constructor exists, so everything is set field by field. The int fields
 * read 0 until set, and that value cannot be told apart from a real zero.
 */
package com.example.electronicsports.model;

import java.math.BigDecimal;

public class DepositRecord {
    /**
     * Separate from depositStatus; nothing here keeps the two strings in agreement.
     */
    private String status;
    private int id;
    private String depositType;
    /**
     * Null until set; as a BigDecimal it keeps the exact decimal amount.
     */
    private BigDecimal depositAmount;
    private String depositStatus;
    private String operateDate;
    /**
     * A boxed Long, so unlike the int fields it can be null, and unboxing a null value into a long
     * throws NullPointerException.
     */
    private Long operateDateStr;
    private String commitDate;
    private String serialNumber;

    private int paymentId;

    /**
     * An int, while operateDate and commitDate are strings, so comparing these dates needs a
     * conversion on one side.
     */
    private int depositDate;

    /**
     * Plain text, with no format enforced by this class.
     */
    private String aliRemark;

    //充值通道
    private String wayType;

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
