/*
 * Logs each request before it is sent and its response afterwards through LogUtils, without
 * changing either. The request line holds the URL, connection, parameters (form fields or raw
 * UTF-8 body for POST/PUT, none otherwise), method and headers as JSON. The response line holds
 * the final URL, up to 1 MiB of body, elapsed milliseconds and the status code.
 */
package com.example.basecomponent.base.http;

import com.example.basecomponent.utils.LogUtils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

class LoggingInterceptor implements Interceptor {
    private   long time;
    public LoggingInterceptor(long time) {
        this.time=time;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();
        String method = request.method();

        JSONObject headersParams = new JSONObject();
        int size;


        Headers headers = request.headers();
        if (headers != null) {
            size = headers.size();

            // A repeated header name keeps only its last value, since put replaces an existing
            // key.
            for (int i = 0; i < size; i++) { //遍历每一个请求头
                try {
                    headersParams.put(headers.name(i), headers.value(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject jsonParams = new JSONObject();
        if ("POST".equals(method) || "PUT".equals(method)) {


            // Form fields are logged URL-encoded; other bodies are written to a buffer and read
            // back as UTF-8.
            if (request.body() instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();

                if (formBody != null) {
                    size = formBody.size();
                    for (int i = 0; i < size; i++) {
                        try {
                            jsonParams.put(formBody.name(i), formBody.encodedValue(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // chain.connection() is null when this runs as an application interceptor, so the
                // log then shows null.
                LogUtils.e("request", String.format("发送请求 %s on %s  %nRequestParams:%s%nMethod:%s %n 请求头：%s "
                        , request.url(), chain.connection(), jsonParams.toString(), request.method(), headersParams.toString()));
            } else {
                Buffer requestBuffer = new Buffer();
                if (request.body() != null) {

                    request.body().writeTo(requestBuffer);
                    String data = requestBuffer.readUtf8();

                    LogUtils.e("request", String.format("发送请求 %s on %s  %nRequestParams:%s%nMethod:%s %n 请求头：%s "
                            , request.url(), chain.connection(), data, request.method(), headersParams.toString()));


                }
            }
        } else {


            // Methods other than POST and PUT log no parameters.
            LogUtils.e("request", String.format("发送请求 %s on %s%nMethod:%s %n 请求头：%s "
                    , request.url(), chain.connection(), request.method(), headersParams.toString()));

        }


        // Elapsed time spans the downstream chain: for example, 1,200,000 ns gives 1.2 ms.
        okhttp3.Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        //获取到response的body的string字符串

        double elapsedMs = (t2 - t1) / 1e6d;

        // peekBody copies at most 1,048,576 bytes without consuming the body, so larger responses
        // appear cut off while the caller still reads the full body.
        ResponseBody responseBody = response.peekBody(1024 * 1024);


        // response.request() gives the request that produced this response, so the URL can differ
        // from the original after redirects.
        LogUtils.e("response", String.format("Retrofit接收响应: %s %n返回json:【%s】 %n耗时：%.1fms 响应码： %s"
                , response.request().url(), responseBody.string(), elapsedMs, response.code() + ""));


        return response;


    }


}
