package com.example.electronicsports.model;

import java.util.List;

/**
 * Answer of session/bank and session/bank/getDigitalCurrency: the banks a card can be bound to,
 * the digital currencies and the member's real name.
 */
public class BankInfo {
    private String realName;
    private List<BankCardsBean> bankCards;
    private List<VirtualAccountInfo> digitalCurrency;

    public String getRealName() {
        return realName;
    }

    public List<BankCardsBean> getBankCards() {
        return bankCards;
    }

    public List<VirtualAccountInfo> getDigitalCurrency() {
        return digitalCurrency;
    }

    public static class BankCardsBean {
        private int id;
        private String bankName;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
