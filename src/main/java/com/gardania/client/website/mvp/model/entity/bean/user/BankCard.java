/*
 * Describes a bound withdrawal account, with bank card fields (card number, bank, holder, province
 * and city) alongside digital currency fields (currency id and name, protocol list and withdrawal
 * rate). Bind and unbind dates come both raw and formatted, all as strings. It implements
 * IPickerViewData so a picker view can list these objects by the label getPickerViewText builds.
 */
package com.gardania.client.website.mvp.model.entity.bean.user;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 银行卡，地址信息，
 */
public class BankCard implements IPickerViewData {
    private int id;//'纪录ID',
    private int bankId;//'银行ID',
    private String cardNum;//'银行卡号',
    private String bankName;//'银行名',
    private String bankAccount;//'银行开户人',
    private String cmbAddr;//开户省市
    private String createTime;//'绑定时间',
    /**
     * Per its note this is empty when the card has not been unbound; as a String it can also be
     * null, so check both.
     */
    private String unbindingTime;//解绑日期,无为空
    private String bankInfo;// 廷加字段
    /**
     * Kept apart from cardNum; getPickerViewText reads cardNum, not this field, so the picker
     * shows whatever cardNum holds.
     */
    private String encryptCardNum; // 加密银行卡号==wap搞出来的
    private String fmtCreateTime; //格式化日期,无为空
    private String fmtUnbindingTime;//格式化解绑日期,无为空
    private int digitalCurrncyId;//' 数字货币地址id',
    /**
     * A raw List, so elements come back as Object and need a cast; for a JSON string array like
     * the one in the note, Gson stores String elements.
     */
    private List digitalProtocol; // ['USDT-TRC20','USDT-ERC20'] 返回数据为数组
    private String digitalCurrncyName; //' 数字货币名称',
    /**
     * A double, so a rate such as 0.1 is not exact in binary; convert it with BigDecimal.valueOf
     * before amount math. It reads as 0.0 when absent.
     */
    private double digitalCurrencyWithdrawRate; //' 数字货币提现汇率',
    /**
     * A single protocol string, kept separately from the digitalProtocol list above.
     */
    private String digitalCurrncyProtocol; //' 数字货币 all 线上，latest USDT-TRC20,earliest USDT-ERC20',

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

    /**
     * Concatenates bankName, " - " and cardNum; bankName "Bank" with cardNum "1234" gives "Bank -
     * 1234". A null field becomes the text "null", for example "null - 1234".
     */
    @Override
    public String getPickerViewText() {
        return bankName + " - " + cardNum;
    }
}
