/*
 * Read-only row of a bonus record: amount, status text and apply time, read through getters; unset
 * fields stay null.
 */
package com.gardania.client.website.mvp.model.entity.bean.record;

import java.math.BigDecimal;

public class HelpBonusRecord {
    private BigDecimal bonusAmount;
    private String status;
    private String applyTime;// paging cursor

    public BigDecimal getBonusAmount() {
        return bonusAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getApplyTime() {
        return applyTime;
    }
}
