/*
 * Pairs one ShoppeCategory with one ShoppePage; Gson fills them from the JSON keys "category" and
 * "page" named in the annotations.
 */
package com.gardania.client.website.mvp.model.entity.bean.shoppe;

import com.google.gson.annotations.SerializedName;

/**
 * 商城首页指定分类多个请求bason类
 */
public class ShoppeMainMultiAlias {
    /**
     * The annotation ties the field to the JSON key, so renaming the Java field leaves the wire
     * format unchanged.
     */
    @SerializedName("category")
    private ShoppeCategory shoppeCategory;
    @SerializedName("page")
    private ShoppePage shoppePage;

    public ShoppeCategory getShoppeCategory() {
        return shoppeCategory;
    }

    public void setShoppeCategory(ShoppeCategory shoppeCategory) {
        this.shoppeCategory = shoppeCategory;
    }

    public ShoppePage getShoppePage() {
        return shoppePage;
    }

    public void setShoppePage(ShoppePage shoppePage) {
        this.shoppePage = shoppePage;
    }
}
