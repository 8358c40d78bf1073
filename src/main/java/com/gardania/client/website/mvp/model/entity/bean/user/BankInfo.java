/*
 * Read-only bank choice holding its numeric id and its bank name.
 */
package com.gardania.client.website.mvp.model.entity.bean.user;

public class BankInfo {
    private int id;
    private String bankName;

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }
}
