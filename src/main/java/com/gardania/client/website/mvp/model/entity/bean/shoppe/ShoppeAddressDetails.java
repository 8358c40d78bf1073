/*
 * Read-only saved delivery address, read through getters; unset text fields stay null.
 */
package com.gardania.client.website.mvp.model.entity.bean.shoppe;

public class ShoppeAddressDetails {
    /**
     * A primitive int, so a missing id reads as 0.
     */
    private int id;
    private String receiveName;
    private String receivePhone;
    private String receiveAddress;// area$detail
    private String postNumber;
    /**
     * An absent value leaves the int at 0, which is neither 1 nor 2.
     */
    private int isMain;// 1 = default, 2 = not

    public int getId() {
        return id;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getPostNumber() {
        return postNumber;
    }

    public int getIsMain() {
        return isMain;
    }
}
