package com.gardania.client.website.mvp.model.entity.bean.user;

import java.util.List;

/**
 * Reply of session/bank and session/bank/getDigitalCurrency: the member's real name, the banks
 * a card can be bound to and the digital currencies.
 */
public class BankCards {
    private String realName;
    private List<BankInfo> bankInfoList;
    private List<VirtualDigitalInfo> digitalCurrency;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public List<BankInfo> getBankInfoList() {
        return bankInfoList;
    }

    public void setBankInfoList(List<BankInfo> bankInfoList) {
        this.bankInfoList = bankInfoList;
    }

    public List<VirtualDigitalInfo> getDigitalCurrency() {
        return digitalCurrency;
    }

    public void setDigitalCurrency(List<VirtualDigitalInfo> digitalCurrency) {
        this.digitalCurrency = digitalCurrency;
    }
}
