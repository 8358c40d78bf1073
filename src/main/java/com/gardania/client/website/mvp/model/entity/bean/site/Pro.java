package com.gardania.client.website.mvp.model.entity.bean.site;

import java.io.Serializable;

/**
 * A first-level game type of a platform. Serializable: passed in an intent.
 */
public class Pro implements Serializable {
    private Long proId;
    private String proName;

    public Long getProId() {
        return proId;
    }

    public String getProName() {
        return proName;
    }
}
