/*
 * Null-safe format checks for form input, each matching a whole string against one pattern; the
 * amount check adds a numeric test and the long check a range test.
 */
package com.example.electronicsports.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 输入校验工具类
 */
public class ValidatorKit {
    /**
     * 邮箱（宽松）
     */
    public static final String REGEX_EMAIL_ = "^\\S+@\\S+\\.\\S+$";
    /**
     * 密码：字母和数字
     */
    public static final String REGEX_PASSWORD = "^[A-Za-z0-9]+$";
    /**
     * 用户名：5-12位字母和数字
     */
    public static final String REGEX_USERNAME_ = "^[A-Za-z0-9]{5,12}$";
    /**
     * 整数（不含符号）
     */
    public static final String REGEX_INTEGER = "^[0-9]+$";
    /**
     * 金额：最多两位小数
     */
    public static final String REGEX_AMOUNT = "^[0-9]+(\\.[0-9]{1,2})?$";

    public static boolean isEmail_(String email) {
        return email != null && Pattern.matches(REGEX_EMAIL_, email);
    }

    public static boolean isPassword(String password) {
        return password != null && Pattern.matches(REGEX_PASSWORD, password);
    }

    public static boolean isUsername_(String username) {
        return username != null && Pattern.matches(REGEX_USERNAME_, username);
    }

    /**
     * True when the text holds no whitespace at all.
     */
    public static boolean hasNoWhitespace(String str) {
        // An empty string has nothing to find, so it returns true; null returns false.
        return str != null && !Pattern.compile("\\s").matcher(str).find();
    }

    /**
     * An empty text is not an integer.
     */
    public static boolean isInteger(String str) {
        return str != null && Pattern.matches(REGEX_INTEGER, str);
    }

    /**
     * Digits only, and small enough for a long.
     */
    public static boolean isLong(String str) {
        if (!isInteger(str)) {
            return false;
        }
        try {
            // isInteger has already allowed only digits, so parsing fails only on overflow, e.g.
            // "9223372036854775808".
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 大于0且最多两位小数
     */
    public static boolean isCorrectAmount(String amount) {
        // The pattern runs first, so BigDecimal never sees a malformed string; "0.00" passes the
        // pattern but not the zero test, while "1.234" and ".5" fail the pattern.
        return amount != null && Pattern.matches(REGEX_AMOUNT, amount)
                && new BigDecimal(amount).compareTo(BigDecimal.ZERO) > 0;
    }
}
