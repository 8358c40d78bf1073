/*
 * Holds one success flag, which is false until it is set.
 */
package com.example.basecomponent.model;

/**
 * 电竞域名检测结果 {"success": true}
 */
public class ESportResultEntify {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
