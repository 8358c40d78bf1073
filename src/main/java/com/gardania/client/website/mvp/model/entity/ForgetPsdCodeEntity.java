/*
 * Holds two string values, codeId and nextTime, behind plain getters and setters, with no parsing
 * or checking of either.
 */
package com.gardania.client.website.mvp.model.entity;

public class ForgetPsdCodeEntity {

    private String codeId;
    private String nextTime;

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getNextTime() {
        return nextTime;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }
}
