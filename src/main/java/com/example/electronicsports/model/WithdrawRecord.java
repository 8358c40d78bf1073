package com.example.electronicsports.model;

import java.math.BigDecimal;

/**
 * Withdrawal record. withdrawDate holds epoch milliseconds as digits and is the cursor of the
 * next page.
 */
public class WithdrawRecord {
    private BigDecimal amount;
    private String status;
    private String orderNo;
    private String withdrawDate;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getWithdrawDate() {
        return withdrawDate;
    }
}
