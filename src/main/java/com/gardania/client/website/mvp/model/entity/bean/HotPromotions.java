/*
 * Wraps a list of HotPromotionItem objects so that Gson can fill promotionItem from a JSON key
 * named items.
 */
package com.gardania.client.website.mvp.model.entity.bean;

import com.example.electronicsports.model.HotPromotionItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotPromotions {

    /**
     * Binds the JSON key items to this field. Renaming the field keeps the mapping, but changing
     * the key string breaks it.
     */
    @SerializedName("items")
    private List<HotPromotionItem> promotionItem;

    public List<HotPromotionItem> getPromotionItem() {
        return promotionItem;
    }

    public void setPromotionItem(List<HotPromotionItem> promotionItem) {
        this.promotionItem = promotionItem;
    }
}
