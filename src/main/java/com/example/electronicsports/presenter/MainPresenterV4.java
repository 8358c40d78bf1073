/*
 * Runs the main screen's version check and promotion-URL lookup, parsing each raw JSON reply here
 * with one Gson instance created in the constructor. Both requests use doHttpDealString with an
 * empty second argument and pass mActivity into the request object. The version check notifies the
 * view only on a usable result and stays silent on errors. The promotion lookup reports transport
 * or handler errors through getPromotionUrlFail.
 */
package com.example.electronicsports.presenter;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.activity_v4.E_V4_MainActivity;
import com.example.electronicsports.api.CheckVersionApi;
import com.example.electronicsports.api.PromotionUrlApi;
import com.example.electronicsports.contract.MainContractV4;
import com.example.electronicsports.model.CheckVersionResult;
import com.example.electronicsports.utils.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MainPresenterV4 extends MainContractV4.Presenter<MainContractV4.View, E_V4_MainActivity> {

    private Gson gson;

    public MainPresenterV4() {
        gson = new GsonBuilder().create();
    }


    @Override
    public void checkVersion() {
        HttpOnNextListener<String> httpListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String data) {
                LogUtils.e(tag, "onNext: " + data);
                Type type = new TypeToken<CheckVersionResult>(){}.getType();
                CheckVersionResult result = gson.fromJson(data, type);
                // Both the update URL and the version must be non-null and non-empty. For example,
                // a reply with a URL but version "" is dropped without any view call.
                if (result != null && !(TextUtils.isEmpty(result.getUpdateUrl())) && !(TextUtils.isEmpty(result.getVersion()))) {
                    mView.checkVersionSuc(result.getVersion(),result.getUpdateUrl());
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        HttpManager.getInstance().doHttpDealString(new CheckVersionApi("CheckVersionApi", "android-esport",
                DeviceUtils.getVersionName(mActivity),httpListener,mActivity),"");
    }

    @Override
    public void getPromotionUrl() {
        HttpOnNextListener<String> httpListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String data) {
                LogUtils.e(tag, "onNext: " + data);
                // The reply is read as a BaseResultEntity, and only code 0 with non-null data
                // counts as success. Any other code ends here without calling either view method,
                // since getPromotionUrlFail is reached only through onError.
                BaseResultEntity entity = gson.fromJson(data, BaseResultEntity.class);
                if (entity.getCode() == 0 && entity.getData() != null) {
                    // data is cast straight to String, so the data field must hold the URL text
                    // itself or the cast throws ClassCastException.
                    String url = (String) entity.getData();
                    mView.getPromotionUrlSuc(url);
                }

            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.getPromotionUrlFail();
            }
        };
        HttpManager.getInstance().doHttpDealString(new PromotionUrlApi("PromotionUrlApi",httpListener,mActivity),"");
    }
}
