package com.example.electronicsports.model;

/**
 * Answer of the screenshot upload. On "success" data is the list of picture ids, otherwise the
 * error text.
 */
public class ReminderImageResultModel {
    private String status;
    private Object data;

    public String getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }
}
