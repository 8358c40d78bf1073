/*
 * Wraps a list of HotPromotionItem parsed by Gson from a JSON items array.
 */
package com.example.electronicsports.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotPromotions {
    /**
     * The annotation binds the items key to this differently named field.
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
