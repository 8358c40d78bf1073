/*
 * Carries a purchase result decoded by Gson: the JSON "item" object becomes a ShoppeItems and the
 * "cats" array becomes a list of ShoppeCategory. The sample in the field comment shows each
 * category entry nesting further category and item data under "obj"; which of those keys are kept
 * is decided by ShoppeCategory. Getters hand back the stored objects themselves.
 */
package com.gardania.client.website.mvp.model.entity.bean.shoppe;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 购买成功信息
 */

public class ShoppePurchase {

    /**
     * cats : [{"status":1,"name":"小奇热销2","sort":0,"obj":{"categoryZH":{"status":1,"pic":"","name":"小奇热销","sort":0,"obj":null,"subCategories":[],"alias":"","id":5},"itemZH":[{"categoryID":5,"ID":12,"price":0,"title":"小奇热销2","status":1}]},"subCategories":[],"alias":"xiaoqiresale2","id":6},{"obj":{"categoryZH":{"status":0,"pic":"","name":"小奇热销1","sort":100,"obj":null,"subCategories":[],"alias":"","id":5},"itemZH":[{"categoryID":5,"ID":23,"price":100,"title":"小奇热销123456","status":1}]},"id":5}]
     * item : {"price":100,"orderID":"38201611192223445125","status":"complete","title":"xx"}
     */

    @SerializedName("item")
    private ShoppeItems shoppeItems;
    /**
     * If "cats" is absent from the JSON, Gson leaves this list null rather than empty, so check
     * for null before iterating.
     */
    @SerializedName("cats")
    private List<ShoppeCategory> shoppeCategoryList;

    public ShoppeItems getShoppeItems() {
        return shoppeItems;
    }

    public void setShoppeItems(ShoppeItems shoppeItems) {
        this.shoppeItems = shoppeItems;
    }

    public List<ShoppeCategory> getShoppeCategoryList() {
        return shoppeCategoryList;
    }

    public void setShoppeCategoryList(List<ShoppeCategory> shoppeCategoryList) {
        this.shoppeCategoryList = shoppeCategoryList;
    }
}
