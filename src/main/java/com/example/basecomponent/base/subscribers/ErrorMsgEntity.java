package com.example.basecomponent.base.subscribers;

/**
 * HTTP 错误响应体 {"msg": "...", "value": "..."}，msg 为翻译用的键
 */
public class ErrorMsgEntity {
    private String msg;
    private String value;

    public String getMsg() {
        return msg;
    }

    public String getValue() {
        return value;
    }
}
