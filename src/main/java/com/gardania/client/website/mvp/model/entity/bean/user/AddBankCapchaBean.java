/*
 * Holds the result of an SMS code request: a code id and the countdown before another code may be
 * requested.
 */
package com.gardania.client.website.mvp.model.entity.bean.user;

/**
 * 获取短信验证码bean类
 */
public class AddBankCapchaBean {
    private String codeId;

    /**
     * Kept as a string, so it has to be parsed into a number before it can drive a countdown.
     */
    private String nextTime;    //获取验证码的倒计时时间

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
