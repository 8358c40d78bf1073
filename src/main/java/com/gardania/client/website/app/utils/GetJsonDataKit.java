/*
 * Reads a text file from the app's assets into one string, joining lines without separators, which
 * keeps JSON valid. On an IOException, such as a missing file, it returns whatever was read,
 * possibly an empty string.
 */
package com.gardania.client.website.app.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 中的本地Json文件，返回其中的Json字符串
 */

public class GetJsonDataKit {
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Try-with-resources closes the reader, and with it the asset stream, even when reading
        // fails.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
