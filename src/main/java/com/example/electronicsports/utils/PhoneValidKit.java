/*
 * Null-safe checks of a phone number against two 11-digit patterns, the second stricter on the
 * second digit.
 */
package com.example.electronicsports.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验工具类
 */
public class PhoneValidKit {
    /**
     * 登录手机号：1开头，共11位
     */
    public static final String REGEX_LOGIN_PHONE = "^1[0-9]{10}$";
    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    public static final String REGEX_LOGIN_PHONE_ = "^1[3-9][0-9]{9}$";

    public static boolean isLoginPhoneNum(String phone) {
        return phone != null && Pattern.matches(REGEX_LOGIN_PHONE, phone);
    }

    /**
     * For example, "12012345678" passes isLoginPhoneNum but fails here, since its second digit is
     * 2.
     */
    public static boolean isLoginPhoneNum_(String phone) {
        return phone != null && Pattern.matches(REGEX_LOGIN_PHONE_, phone);
    }
}
