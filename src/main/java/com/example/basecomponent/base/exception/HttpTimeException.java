/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.example.basecomponent.base.exception;

/**
 * 服务器返回的业务错误（code 非 0），message 为服务器给出的提示
 */
public class HttpTimeException extends RuntimeException {

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }
}
