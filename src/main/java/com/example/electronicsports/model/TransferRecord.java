/*
 * Holds one transfer row with getters only; nothing in the class assigns its fields.
 */
package com.example.electronicsports.model;

import java.math.BigDecimal;

/**
 * Transfer record. transferTime is the cursor of the next page.
 */
public class TransferRecord {
    /**
     * BigDecimal keeps the amount's decimal digits exact, unlike a double.
     */
    private BigDecimal transferAmount;
    private String transferResult;
    private String transferInfo;
    private String transferTime;

    public BigDecimal getTransferAmount() {
        return transferAmount;
    }

    public String getTransferResult() {
        return transferResult;
    }

    public String getTransferInfo() {
        return transferInfo;
    }

    public String getTransferTime() {
        return transferTime;
    }
}
