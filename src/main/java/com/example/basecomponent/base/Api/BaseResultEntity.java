/*
 * Generic envelope for a server reply: a status code, a message and a typed payload. It has
 * getters only, so the values come from deserialization.
 */
package com.example.basecomponent.base.Api;

/**
 * 服务器统一返回格式，code 为 0 时成功
 */
public class BaseResultEntity<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
