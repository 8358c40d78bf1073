/*
 * Blocking HTTP GET that returns the body as one UTF-8 string; connect errors, read errors and a
 * non-200 status all yield null instead of throwing.
 */
package com.example.basecomponent.utils.GTUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 极验 api1 请求，需在子线程调用
 */
public class NetRequestUtils {
    private static final int TIMEOUT = 10000;

    /**
     * GET 请求，返回响应体；请求失败或状态码不是 200 时返回 null
     */
    public static String requestGet(String urlString) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urlString).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Any other status, e.g. 204 or 500, returns null before the body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            StringBuilder result = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so a multi-line body is joined with no separators.
                result.append(line);
            }
            reader.close();
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and on failure, releasing the connection either way.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
