/*
 * Read-only row of a transfer record: amount, result and info texts, and time, with getters only.
 */
package com.gardania.client.website.mvp.model.entity.bean.record;

import java.math.BigDecimal;

public class TransferRecord {
    /**
     * Exact decimal amount; null if the parsed data lacks it.
     */
    private BigDecimal transferAmount;
    private String transferResult;
    private String transferInfo;
    private String transferTime;// paging cursor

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
