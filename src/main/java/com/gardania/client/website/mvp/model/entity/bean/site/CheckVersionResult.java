package com.gardania.client.website.mvp.model.entity.bean.site;

/**
 * Reply of rest/update/check: the newest version and where to download it.
 */
public class CheckVersionResult {
    private String version;
    private String updateUrl;

    public String getVersion() {
        return version;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
