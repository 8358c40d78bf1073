/*
 * Holds the banner list; null when the data has no pics.
 */
package com.gardania.client.website.mvp.model.entity.bean.site;

import java.util.List;

public class SitePic {
    private List<Pics> pics;

    public List<Pics> getPics() {
        return pics;
    }
}
