/*
 * Runs an asynchronous GET through one shared OkHttpClient with 15-second connect, read and write
 * timeouts, and reports back through OnDataListener. getJSON makes sure the client exists, then
 * enqueues the call. On OkHttp's worker thread it either reads the whole body as a string or turns
 * the exception into a message. Either way it posts the listener call through a Handler bound to
 * the main looper. The client is static, so every caller shares the same client and timeouts.
 */
package com.example.electronicsports;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET of a JSON page outside the Retrofit services. Both callbacks run on the main thread
 * and get the requested url as their first argument.
 */
public class OkHttpUtil {

    /**
     * Null until initOkHttp runs; getJSON calls initOkHttp first, so its own path never reaches a
     * null client.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Created at class load on the main looper, so posted listener calls run on the UI thread
     * whatever thread OkHttp used.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnDataListener {
        void onResponse(String url, String json);

        void onFailure(String url, String error);
    }

    /**
     * Builds the shared client once; later calls keep it.
     */
    public static void initOkHttp() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
    }

    public static void getJSON(final String url, final OnDataListener listener) {
        initOkHttp();
        Request request = new Request.Builder().url(url).get().build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Some IOExceptions carry no message; toString still yields at least the exception
                // class name, so the listener never gets a null error.
                final String error = e.getMessage() == null ? e.toString() : e.getMessage();
                mainHandler.post(() -> listener.onFailure(url, error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // A missing body becomes an empty string rather than null; string() reads the
                    // whole body into memory.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // The response is closed before delegating, and the read error then takes the
                    // same main-thread path as a network failure.
                    response.close();
                    onFailure(call, e);
                    return;
                }
                // Closed on the success path too, once the body has been fully read.
                response.close();
                mainHandler.post(() -> listener.onResponse(url, body));
            }
        });
    }
}
