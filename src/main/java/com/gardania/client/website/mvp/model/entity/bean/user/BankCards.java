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

    public List<BankInfo> getBankInfoList() {
        return bankInfoList;
    }

    public List<VirtualDigitalInfo> getDigitalCurrency() {
        return digitalCurrency;
    }
}
