package com.example.electronicsports.model;

/**
 * Answer of rest/update/check. Both fields are empty when no update is offered.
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
