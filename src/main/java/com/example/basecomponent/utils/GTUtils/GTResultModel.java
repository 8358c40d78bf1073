/*
 * Carries the challenge, seccode and validate strings from a verification result, plus a verify
 * flag that the caller sets locally.
 */
package com.example.basecomponent.utils.GTUtils;

/**
 * 极验二次验证的参数，verify 为本地标记的验证是否通过
 */
public class GTResultModel {
    private String geetest_challenge;
    private String geetest_seccode;
    private String geetest_validate;
    /**
     * Not one of the returned values; the caller sets it through setVerify.
     */
    private boolean verify;

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public String getGeetest_seccode() {
        return geetest_seccode;
    }

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public boolean getVerify() {
        return verify;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }
}
