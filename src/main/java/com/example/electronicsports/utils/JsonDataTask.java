/*
 * Downloads a JSON object from a URL in the background and saves each of its top-level entries
 * into local storage. doInBackground fetches and parses the body. onPostExecute runs on the main
 * thread and, when parsing succeeded, starts a plain thread. That thread's keyValue writes every
 * key and value through PrefUtils using the application context.
 */
package com.example.electronicsports.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程获取服务器的json数据
 */

public class JsonDataTask extends AsyncTask<Void, Void, JSONObject> {
    @SuppressLint("StaticFieldLeak")
    private Application application;
    private Activity activity;
    private String url;

    public JsonDataTask(Application application, Activity activity, String url) {
        this.application = application;
        this.activity = activity;
        this.url = url;
    }

    @Override
    @SuppressLint({"TimberArgCount", "ThrowableNotAtBeginning"})
    protected JSONObject doInBackground(Void... voids) {
        // Stays null if connecting, reading or parsing fails, because the catch below swallows
        // every exception; onPostExecute then does nothing.
        JSONObject jsonObject = null;
        URL connectURL;
        BufferedReader bis = null;
        try {
            connectURL = new URL(url);
            URLConnection uc = connectURL.openConnection();
            // The response is decoded with the platform default charset.
            bis = new BufferedReader(new InputStreamReader(uc.getInputStream()));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line=bis.readLine()) != null){
                builder.append(line);
            }
            // Lines are joined without separators before parsing.
            jsonObject = new JSONObject(builder.toString());
        } catch (Exception e) {
        }finally {
            try {
                if(bis != null){
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return jsonObject;
    }

    @SuppressLint("BinaryOperationInTimber")
    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        if(jsonObject != null){
            // The saving happens off the main thread, since onPostExecute itself runs there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.d("TAG", "开始下载中英文翻译文件");
                    keyValue(jsonObject);
                }
            }).start();
        }
    }


    /**
     * Only top-level keys are walked; nested objects and arrays are stored as their JSON text
     * through toString.
     */
    private void keyValue(JSONObject jsonObject) {
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()){
            String key = keys.next();
            Object value;
            try {
                // get throws only for a missing key, which cannot happen while iterating the
                // object's own keys.
                value = jsonObject.get(key);
                PrefUtils.saveJsonFile(application,key,value.toString());
            } catch (JSONException e) {
            }
        }
    }
}
