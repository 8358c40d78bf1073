/*
 * Static checks for form input. Each method guards against null, then requires the whole string to
 * match one of the patterns above, so a partial match never passes. isCorrectAmount adds a numeric
 * check after its pattern.
 */
package com.gardania.client.website.app.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 输入校验工具类
 */
public class ValidatorKit {
    /**
     * 邮箱
     */
    public static final String REGEX_EMAIL = "^[A-Za-z0-9]+([._-][A-Za-z0-9]+)*@[A-Za-z0-9]+([.-][A-Za-z0-9]+)*\\.[A-Za-z]{2,}$";
    /**
     * 邮箱（找回密码，宽松）
     */
    public static final String REGEX_EMAIL_ = "^\\S+@\\S+\\.\\S+$";
    /**
     * 密码：字母和数字
     */
    public static final String REGEX_PASSWORD = "^[A-Za-z0-9]+$";
    /**
     * 登录密码：6-11位字母和数字
     */
    public static final String REGEX_PASSWORD_ = "^[A-Za-z0-9]{6,11}$";
    /**
     * 汉字
     */
    public static final String REGEX_CHINESE = "^[\\u4e00-\\u9fa5]+$";
    /**
     * 整数（不含符号）
     */
    public static final String REGEX_INTEGER = "^[0-9]+$";
    /**
     * 金额：最多两位小数
     */
    public static final String REGEX_AMOUNT = "^[0-9]+(\\.[0-9]{1,2})?$";

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches(REGEX_EMAIL, email);
    }

    public static boolean isEmail_(String email) {
        return email != null && Pattern.matches(REGEX_EMAIL_, email);
    }

    public static boolean isPassword(String password) {
        return password != null && Pattern.matches(REGEX_PASSWORD, password);
    }

    public static boolean isPassword_(String password) {
        return password != null && Pattern.matches(REGEX_PASSWORD_, password);
    }

    /**
     * True when the text holds no whitespace at all.
     */
    public static boolean hasNoWhitespace(String str) {
        // Compiles the pattern on every call and uses find, so a single space anywhere fails; an
        // empty string has nothing to find and passes.
        return str != null && !Pattern.compile("\\s").matcher(str).find();
    }

    public static boolean isChineseOnly(String str) {
        return str != null && Pattern.matches(REGEX_CHINESE, str);
    }

    /**
     * An empty text is not an integer.
     */
    public static boolean isInteger(String str) {
        return str != null && Pattern.matches(REGEX_INTEGER, str);
    }

    /**
     * 大于0且最多两位小数
     */
    public static boolean isCorrectAmount(String amount) {
        // The pattern runs first, so BigDecimal only ever parses digits with an optional one- or
        // two-digit fraction and cannot throw. "0.00" passes the pattern but fails the positive
        // test, while "1.234" and "5." fail the pattern.
        return amount != null && Pattern.matches(REGEX_AMOUNT, amount)
                && new BigDecimal(amount).compareTo(BigDecimal.ZERO) > 0;
    }
}
