package com.example.electronicsports.model;

import java.math.BigDecimal;

/**
 * Help-bonus record. applyTime is the cursor of the next page.
 */
public class HelpBonusRecord {
    private BigDecimal bonusAmount;
    private String status;
    private String applyTime;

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
