/*
 * Read-only shop item row: id, names, price, exchange total, and a delivery type with its display
 * text.
 */
package com.gardania.client.website.mvp.model.entity.bean.shoppe;

import java.math.BigDecimal;

public class ShoppeItems {
    private int id;
    private String itemName;
    private String itemCode;// names the item's picture
    /**
     * Exact decimal price; null when absent.
     */
    private BigDecimal price;
    private int exchangeTotal;
    /**
     * A primitive int: absent data reads as 0, not 1.
     */
    private int type;// 1 = sent to a saved address
    private String typeText;

    public int getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public int getExchangeTotal() {
        return exchangeTotal;
    }

    public int getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }
}
