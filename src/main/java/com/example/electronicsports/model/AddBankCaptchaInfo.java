/*
 * Holds two text values, a code id and a next-time value, as raw strings with no parsing; both
 * stay null until their setters run.
 */
package com.example.electronicsports.model;

public class AddBankCaptchaInfo {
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
