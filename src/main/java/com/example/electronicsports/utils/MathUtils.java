package com.example.electronicsports.utils;

import java.util.regex.Pattern;

/**
 * 数字相关工具类
 */
public class MathUtils {
    /**
     * 可带负号和小数的数字，如 "500"、"-0.80"
     */
    private static final String REGEX_NUM = "^-?[0-9]+(\\.[0-9]+)?$";

    /**
     * False for null, empty and placeholders such as "--".
     */
    public static boolean stringIsNum(String str) {
        return str != null && Pattern.matches(REGEX_NUM, str);
    }
}
