/*
 * Wraps the item list of one shop page.
 */
package com.gardania.client.website.mvp.model.entity.bean.shoppe;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a category's items.
 */
public class ShoppePage {
    /**
     * Gson fills this field from the JSON key items; without that key the list stays null.
     */
    @SerializedName("items")
    private List<ShoppeItems> shoppeItemsList;

    public List<ShoppeItems> getShoppeItemsList() {
        return shoppeItemsList;
    }
}
