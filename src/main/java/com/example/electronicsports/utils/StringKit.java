/*
 * String and argument checks: changing the case of the first character, blank tests that trim
 * before comparing, and a varargs null test.
 */
package com.example.electronicsports.utils;

public class StringKit {

    public static String firstCharToLowerCase(String str) {
        // The string must be non-empty, because charAt(0) throws on "". A null string throws too.
        // For example, "Name" becomes "name", and firstCharToUpperCase turns "name" into "Name".
        Character firstChar = str.charAt(0);
        String newStr = str.substring(1);
        newStr = Character.toLowerCase(firstChar) + newStr;
        return newStr;
    }

    public static String firstCharToUpperCase(String str) {
        Character firstChar = str.charAt(0);
        String newStr = str.substring(1);
        newStr = Character.toUpperCase(firstChar) + newStr;
        return newStr;
    }

    /**
     * 字符串为空
     */
    public static boolean isBlank(String str) {
        // Null, "" and whitespace-only strings such as "  " all count as blank, since trim strips
        // leading and trailing spaces.
        return str == null || "".equals(str.trim());
    }

    /**
     * 字符串不为空
     */
    static boolean notBlank(String str) {
        return str != null && !"".equals(str.trim());
    }

    /**
     * 字符串不为空
     */
    public static boolean notBlank(String... strs) {
        // A null array gives false and an empty array gives true. Any null or blank element gives
        // false, at the first one found.
        if (strs == null) {
            return false;
        }
        for (String str : strs) {
            if (str == null || "".equals(str.trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 对象不为空
     */
    public static boolean notNull(Object... objs) {
        // A null array gives false and an empty array gives true. Any null element gives false.
        if (objs == null) {
            return false;
        }
        for (Object obj : objs) {
            if (obj == null) {
                return false;
            }
        }
        return true;
    }
}
