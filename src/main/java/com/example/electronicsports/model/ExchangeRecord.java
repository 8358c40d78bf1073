/*
 * A read-only record of one exchange, filled when the answer is parsed and read only through
 * getters. The price is a BigDecimal so amounts stay exact, and exchangeNumber is a whole count of
 * items.
 */
package com.example.electronicsports.model;

import java.math.BigDecimal;

/**
 * Points-shop exchange record. exchangeTime is the cursor of the next page.
 */
public class ExchangeRecord {
    private String itemName;
    private BigDecimal exchangePrice;
    private int exchangeNumber;
    private String statusText;
    /**
     * Kept as the server's string so it can be sent back unchanged as the page cursor.
     */
    private String exchangeTime;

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
