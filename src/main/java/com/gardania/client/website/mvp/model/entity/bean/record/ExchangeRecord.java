/*
 * Read-only row of an exchange record; its fields are only filled from outside and read through
 * getters.
 */
package com.gardania.client.website.mvp.model.entity.bean.record;

import java.math.BigDecimal;

public class ExchangeRecord {
    private String itemName;
    private BigDecimal exchangePrice;
    /**
     * A missing count reads as 0, not null, because the field is a primitive int.
     */
    private int exchangeNumber;
    private String statusText;
    private String exchangeTime;// paging cursor

    public String getItemName() {
        return itemName;
    }

    public BigDecimal getExchangePrice() {
        return exchangePrice;
    }

    public int getExchangeNumber() {
        return exchangeNumber;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }
}
