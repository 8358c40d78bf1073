package com.example.electronicsports.model;

/**
 * Answer of the Geetest pre-check. success is 1 when the captcha service is up.
 */
public class LoginGTParamsModel {
    private int success;
    private String challenge;
    private String gt;

    public int getSuccess() {
        return success;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getGt() {
        return gt;
    }
}
