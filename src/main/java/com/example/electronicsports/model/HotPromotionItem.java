package com.example.electronicsports.model;

import java.net.URL;

/**
 * One promotion tile of rest/api/hotPromotions. itemP1 is empty for the help bonus and "evt" for
 * an event to join. itemImage and needShowRedPoint are set on the client only.
 */
public class HotPromotionItem {
    private String itemTitle;
    private String itemUrl;
    private URL itemIcon;
    private String itemP1;
    private String itemType;
    private int itemImage;
    private boolean needShowRedPoint;

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public URL getItemIcon() {
        return itemIcon;
    }

    public String getItemP1() {
        return itemP1;
    }

    public String getItemType() {
        return itemType;
    }

    public int getItemImage() {
        return itemImage;
    }

    public boolean isNeedShowRedPoint() {
        return needShowRedPoint;
    }

    public void setNeedShowRedPoint(boolean needShowRedPoint) {
        this.needShowRedPoint = needShowRedPoint;
    }
}
