/*
 * Data holder for one card or digital-currency account entry. Only the default constructor exists,
 * so every field is filled through its setter. Its one piece of behaviour is the picker label,
 * which lets a list of these objects be shown directly in a contrarywind picker. Raw and
 * fmt-prefixed time strings sit side by side, and the class never derives one from the other, so
 * each must be set on its own.
 */
package com.example.electronicsports.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Implementing IPickerViewData is what lets the picker call getPickerViewText to label each row.
 */
public class BankCard implements IPickerViewData {
    private int id;
    private int bankId;
    //银行卡号
    private String cardNum;
    //银行名称
    private String bankName;
    //银行账户名
    private String bankAccount;
    /**
     * Plain string with no format enforced here.
     */
    private String cmbAddr;
    private String createTime;
    private String unbindingTime;
    /**
     * 卡种种类
     */
    private String bankInfo;
    /**
     * Kept apart from cardNum; nothing here derives it, and the picker label uses cardNum, not
     * this value.
     */
    private String encryptCardNum;
    private String fmtCreateTime;
    private String fmtUnbindingTime;
    //加密币id
    private int digitalCurrncyId;
    //协议类型
    private List digitalProtocol;
    //加密币名称
    private String digitalCurrncyName;
    //提现汇率
    private double digitalCurrencyWithdrawRate;
    //协议类型选择
    private String digitalCurrncyProtocol;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getCmbAddr() {
        return cmbAddr;
    }

    public void setCmbAddr(String cmbAddr) {
        this.cmbAddr = cmbAddr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUnbindingTime() {
        return unbindingTime;
    }

    public void setUnbindingTime(String unbindingTime) {
        this.unbindingTime = unbindingTime;
    }

    @Override
    public String getPickerViewText() {
        // String concatenation turns a null field into the text "null", so bankName null and
        // cardNum 6222 give "null - 6222".
        return bankName + " - " + cardNum;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getEncryptCardNum() {
        return encryptCardNum;
    }

    public void setEncryptCardNum(String encryptCardNum) {
        this.encryptCardNum = encryptCardNum;
    }

    public String getFmtCreateTime() {
        return fmtCreateTime;
    }

    public void setFmtCreateTime(String fmtCreateTime) {
        this.fmtCreateTime = fmtCreateTime;
    }

    public String getFmtUnbindingTime() {
        return fmtUnbindingTime;
    }

    public void setFmtUnbindingTime(String fmtUnbindingTime) {
        this.fmtUnbindingTime = fmtUnbindingTime;
    }

    public int getDigitalCurrncyId() {
        return digitalCurrncyId;
    }

    public void setDigitalCurrncyId(int digitalCurrncyId) {
        this.digitalCurrncyId = digitalCurrncyId;
    }

    public List getDigitalProtocol() {
        return digitalProtocol;
    }

    public void setDigitalProtocol(List digitalProtocol) {
        this.digitalProtocol = digitalProtocol;
    }

    public String getDigitalCurrncyName() {
        return digitalCurrncyName;
    }

    public void setDigitalCurrncyName(String digitalCurrncyName) {
        this.digitalCurrncyName = digitalCurrncyName;
    }

    public double getDigitalCurrencyWithdrawRate() {
        return digitalCurrencyWithdrawRate;
    }

    public void setDigitalCurrencyWithdrawRate(double digitalCurrencyWithdrawRate) {
        this.digitalCurrencyWithdrawRate = digitalCurrencyWithdrawRate;
    }

    public String getDigitalCurrncyProtocol() {
        return digitalCurrncyProtocol;
    }

    public void setDigitalCurrncyProtocol(String digitalCurrncyProtocol) {
        this.digitalCurrncyProtocol = digitalCurrncyProtocol;
    }
}
