/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes.
 */
package com.example.basecomponent.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class DesUtil {

    /**
     * 32 位小写的 MD5，算法不可用时返回 null
     */
    public static String md5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Bytes below 0x10 give a single hex digit, so a leading 0 is added; e.g. 0x0A
                // becomes "0a", keeping the result at 32 characters.
                if ((b & 0xFF) < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
