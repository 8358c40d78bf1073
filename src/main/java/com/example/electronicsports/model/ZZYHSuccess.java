package com.example.electronicsports.model;

/**
 * Answer of joining an event promotion. The server's text is in data.message on success and in
 * message otherwise.
 */
public class ZZYHSuccess {
    private int code;
    private String message;
    private ZZYHSuccess data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ZZYHSuccess getData() {
        return data;
    }
}
