/*
 * Read-only row of a change record; with no setters, any field missing from the parsed data stays
 * null.
 */
package com.gardania.client.website.mvp.model.entity.bean.record;

import java.math.BigDecimal;

public class ChangeRecord {
    /**
     * BigDecimal keeps the decimal amount exact.
     */
    private BigDecimal recordAmount;
    private String typeName;
    private String platformName;
    private String recordTime;// paging cursor

    public BigDecimal getRecordAmount() {
        return recordAmount;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getRecordTime() {
        return recordTime;
    }
}
