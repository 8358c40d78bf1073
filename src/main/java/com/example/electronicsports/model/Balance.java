/*
 * Carries two BigDecimal amounts, balance and lhb, behind plain accessors; both start null, so
 * callers must check before doing arithmetic on them.
 */
package com.example.electronicsports.model;

import java.math.BigDecimal;

public class Balance {
    private BigDecimal balance;
    private BigDecimal lhb;

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getLhb() {
        return lhb;
    }

    public void setLhb(BigDecimal lhb) {
        this.lhb = lhb;
    }
}
