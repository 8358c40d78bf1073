/*
 * Carries a single transfer record of three fields: a label string, an amount and a time string.
 */
package com.example.electronicsports.model;

import java.math.BigDecimal;

public class LhbTransfer {

    private String transferLHB;
    /**
     * BigDecimal keeps exact decimal amounts; it stays null until set.
     */
    private BigDecimal transferMoney;
    /**
     * Stored as plain text, so any ordering or date arithmetic needs parsing first.
     */
    private String transferTime;

    public String getTransferLHB() {
        return transferLHB;
    }

    public void setTransferLHB(String transferLHB) {
        this.transferLHB = transferLHB;
    }

    public BigDecimal getTransferMoney() {
        return transferMoney;
    }

    public void setTransferMoney(BigDecimal transferMoney) {
        this.transferMoney = transferMoney;
    }

    public String getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(String transferTime) {
        this.transferTime = transferTime;
    }

}
