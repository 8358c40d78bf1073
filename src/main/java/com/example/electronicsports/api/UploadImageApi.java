/*
 * Uploads a list of multipart image parts to a separate upload host, not to the api or V4 domains.
 * The caller builds the parts; the list is held by reference and sent as is.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

/**
 * 催单截图上传api接口，发往图片上传地址。进度框由页面自己显示。
 */
public class UploadImageApi extends BaseApiString {
    private List<MultipartBody.Part> parts;

    public UploadImageApi(String method, List<MultipartBody.Part> parts, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.parts = parts;
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        // Zero retries, because repeating a multipart upload could store the same image twice.
        setRetryCount(0);
        // This is the only base URL here not derived from the activity through BaseUrl; it is a
        // fixed UrlMacroTool value plus "/".
        setBaseUrl(UrlMacroTool.UPLOAD_IMAGE_URL + "/");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.uploadImage(parts);
    }
}
