/*
 * Binds one ShoppeCategory from the JSON key "category" to the list of ShoppeItems under "items",
 * so a single response yields a category together with the items listed with it.
 */
package com.gardania.client.website.mvp.model.entity.bean.shoppe;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 挥金如土bean实体类
 */
public class ShoppeTopMultiAlias {

    @SerializedName("category")
    private ShoppeCategory shoppeCategory;
    /**
     * A missing "items" key leaves this field null, not an empty list.
     */
    @SerializedName("items")
    private List<ShoppeItems> shoppeItemsList;

    public ShoppeCategory getShoppeCategory() {
        return shoppeCategory;
    }

    public void setShoppeCategory(ShoppeCategory shoppeCategory) {
        this.shoppeCategory = shoppeCategory;
    }

    public List<ShoppeItems> getShoppeItemsList() {
        return shoppeItemsList;
    }

    public void setShoppeItemsList(List<ShoppeItems> shoppeItemsList) {
        this.shoppeItemsList = shoppeItemsList;
    }
}
