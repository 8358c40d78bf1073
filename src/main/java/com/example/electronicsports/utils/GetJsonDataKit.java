/*
 * Reads a text file from the app's assets into one string and converts objects to and from JSON
 * with Gson. deserializeFromJson always targets PlacementSuccess.
 */
package com.example.electronicsports.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.example.electronicsports.custom.viewholder.data.PlacementSuccess;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取整个Json文件(复杂数据),并确序列化
 */

public class GetJsonDataKit {

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // Lines are joined without newlines, which is harmless for JSON because line breaks
            // there are only whitespace.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On an IO error, the text read so far is returned, which can be empty.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 序列化
     * @param obj
     * @return
     */
    public static String serializeToJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * 反序列化
     * @param jsonStr
     * @return
     */
    public static PlacementSuccess deserializeFromJson(String jsonStr) {
        Gson gson = new Gson();
        // Gson returns null for null or empty input rather than throwing.
        return gson.fromJson(jsonStr, PlacementSuccess.class);
    }
}
