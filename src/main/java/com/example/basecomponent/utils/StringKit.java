/*
 * Static string helpers: first-character case changes, blank and null checks over one or many
 * arguments, joining and splitting with a comma as the default separator, and a JSON validity test
 * using Gson's parser. The methods keep no state and do not depend on each other.
 */
package com.example.basecomponent.utils;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public class StringKit {

    /**
     * 将字符串的首字符转换成小写
     */
    public static String firstCharToLowerCase(String str) {
        // Empty input throws StringIndexOutOfBoundsException and null throws NullPointerException;
        // firstCharToUpperCase below has the same precondition.
        Character firstChar = str.charAt(0);
        String tail = str.substring(1);
        str = Character.toLowerCase(firstChar) + tail;
        return str;
    }

    /**
     * 将字符串的首字符大写
     */
    public static String firstCharToUpperCase(String str) {
        Character firstChar = str.charAt(0);
        String tail = str.substring(1);
        str = Character.toUpperCase(firstChar) + tail;
        return str;
    }


    /**
     * 字符串为空，返回true
     */
    public static boolean isBlank(String s) {
        // trim() removes every character up to the space, so text made only of tabs or newlines
        // counts as blank.
        return s == null || "".equals(s.trim());
    }


    /**
     * 字符串非空，返回true
     */
    static boolean notBlank(String s) {
        return s != null && !"".equals(s.trim());
    }


    /**
     * 所有字符串非空，返回true
     *
     * @param strings 字符串，可变长参数，可以是一个字符串，也可以是多个字符串
     */
    public static boolean notBlank(String... strings) {
        if (strings == null) {
            return false;
        }
        // An empty argument list skips the loop and returns true; only a null array returns false.
        for (String str : strings) {
            if (str == null || "".equals(str.trim())) {
                return false;
            }
        }
        return true;
    }


    /**
     * 所有对象非空，返回true
     *
     * @param objs 对象，可变长参数，可以是一个对象，也可以是多个对象
     */
    public static boolean notNull(Object... objs) {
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


    /**
     * 将字符数组 strings 用 spit 连接起来，每个元素后都追加 spit
     *
     * @param strings 字符数组
     * @param spit    默认用 逗号 连接
     */
    public static String convertStringArrayToString(String[] strings, String spit) {
        if (strings == null || strings.length <= 0) {
            return null;
        }
        if (spit == null) {
            spit = ",";
        }
        String str = "";
        // Each element is followed by the separator, and a null element is appended as the text
        // "null", so {"a","b"} gives "a,b,".
        for (String s : strings) {
            str += s;
            str += spit;
        }
        return str;
    }


    /**
     * 将字符串 str 用 spit 分割
     *
     * @param spit 默认用 逗号 分割
     */
    public static String[] convertStringToStringArray(String str, String spit) {
        if (str != null) {
            if (spit == null) {
                spit = ",";
            }
            // split reads spit as a regular expression and drops trailing empty strings, so "a,b,"
            // gives {"a","b"}.
            return str.split(spit);
        }
        return null;
    }

    /**
     * * 验证json格式
     *
     * @param content 内容信息
     * @return true-格式正确；false-格式错误
     */
    public static boolean isJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        JsonParser jsonParser = new JsonParser();
        try {
            JsonElement element = jsonParser.parse(content);
            // A string primitive passes only if the text starts with a double quote, so a bare
            // word that the parser reads as a string is rejected, while numbers, objects and
            // arrays pass.
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                return content.trim().startsWith("\"");
            }
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }
}
