/*
 * Holds one transfer row: a string label, an exact BigDecimal amount, and a time kept as a String,
 * each with a getter and a setter.
 */
package com.gardania.client.website.mvp.model.entity.bean.record;

import java.math.BigDecimal;

public class LhbTransfer {

    private String transferLHB;
    /**
     * Null until set, so a caller summing amounts must check for null before calling BigDecimal
     * methods.
     */
    private BigDecimal transferMoney;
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
