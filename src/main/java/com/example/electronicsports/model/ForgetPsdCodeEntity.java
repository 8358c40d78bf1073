package com.example.electronicsports.model;

/**
 * Whole answer of member/getForgetPasswordCode. data.codeId goes back with the code when the
 * password is reset.
 */
public class ForgetPsdCodeEntity {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String codeId;

        public String getCodeId() {
            return codeId;
        }
    }
}
