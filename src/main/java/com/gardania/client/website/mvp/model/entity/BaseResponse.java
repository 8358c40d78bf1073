package com.gardania.client.website.mvp.model.entity;

/**
 * Envelope of every Retrofit reply: code 0 is success, 12004 a timed-out session. message is the
 * error text; msg the alternative text some replies fill. Link replies carry status and url
 * instead of data.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private String msg;
    private T data;
    private int status;
    private String url;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
