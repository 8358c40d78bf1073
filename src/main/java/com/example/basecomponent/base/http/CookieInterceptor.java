/*
 * OkHttp interceptor that, after each successful response, stores the body text and the current
 * time in milliseconds in the cookie cache database under the url given at construction. The first
 * time it inserts a new CookieResulte; after that it updates the existing row, keeping one row per
 * url. The response is returned to the caller unchanged.
 */
package com.example.basecomponent.base.http;

import com.example.basecomponent.base.http.cookie.CookieDbUtil;
import com.example.basecomponent.base.http.cookie.CookieResulte;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 把成功的返回结果按 url 存入缓存数据库
 */
class CookieInterceptor implements Interceptor {
    private String url;

    public CookieInterceptor(String url) {
        this.url = url;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.isSuccessful()) {
            // peekBody copies the body without consuming it, so the caller can still read the
            // response; Long.MAX_VALUE means no size cap on the copy.
            String result = response.peekBody(Long.MAX_VALUE).string();
            long time = System.currentTimeMillis();
            CookieDbUtil dbUtil = CookieDbUtil.getInstance();
            CookieResulte resulte = dbUtil.queryCookieBy(url);
            if (resulte == null) {
                dbUtil.saveCookie(new CookieResulte(url, result, time));
            } else {
                resulte.setResulte(result);
                resulte.setTime(time);
                dbUtil.updateCookie(resulte);
            }
        }
        return response;
    }
}
