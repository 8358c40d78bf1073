package com.gardania.client.website.mvp.model.entity.bean.site;

/**
 * One banner of the home slider.
 */
public class Pics {
    private String pic;
    private String app_url;// empty opens the promotion page

    public String getPic() {
        return pic;
    }

    public String getApp_url() {
        return app_url;
    }
}
