/*
 * Read-only row of a withdrawal record, with getters only; unset fields stay null.
 */
package com.gardania.client.website.mvp.model.entity.bean.record;

import java.math.BigDecimal;

public class WithdrawRecord {
    private BigDecimal amount;
    private String status;
    private String orderNo;
    /**
     * Held as a String, so it must be parsed to a long before it can be used as a time.
     */
    private String withdrawDate;// epoch milliseconds; paging cursor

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
