/*
 * Drives two requests for the main screen. The first fetches site notices, which the HTTP layer
 * decodes into a list of SiteNotice. The second is a version check whose raw JSON is parsed here
 * with a Gson instance built once in the constructor. Results reach the view through mView, and
 * mActivity is passed into each request object. The version check only ever reports success to the
 * view; its failures are logged and nothing more.
 */
package com.example.electronicsports.presenter;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.activity_v4.E_V4_MainActivity;
import com.example.electronicsports.api.CheckVersionApi;
import com.example.electronicsports.api.GetNoticeApi;
import com.example.electronicsports.contract.MainContract;
import com.example.electronicsports.model.CheckVersionResult;
import com.example.electronicsports.model.SiteNotice;
import com.example.electronicsports.utils.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MainPresenter  extends MainContract.Presenter<MainContract.View, E_V4_MainActivity> {

    /**
     * Reused by every checkVersion callback to turn the reply text into a CheckVersionResult.
     */
    private Gson gson;

    public MainPresenter() {
        gson = new GsonBuilder().create();
    }

    @Override
    public void getNoticeData() {
        HttpOnNextListener<List<SiteNotice>> httpListener = new HttpOnNextListener<List<SiteNotice>>() {

            @Override
            public void onNext(String tag, List<SiteNotice> siteNotices) {
                // Only a non-empty list is logged, because get(0) on an empty list would throw
                // IndexOutOfBoundsException.
                if (siteNotices != null && !siteNotices.isEmpty()) {
                    LogUtils.e(tag,"onNext: "+siteNotices.get(0).getContent());
                }
                // An empty list still reaches getNoticeDataSuc, while a null list produces no view
                // call at all, neither success nor failure.
                if (siteNotices != null) {
                    mView.getNoticeDataSuc(siteNotices);
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                mView.getNoticeDataFail();
            }
        };
        HttpManager.getInstance().doHttpDeal(new GetNoticeApi("GetNotice", httpListener,mActivity),"");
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
                // TextUtils.isEmpty treats null and "" alike. A reply with no update URL therefore
                // ends silently without calling the view, and so does a body that Gson parses to
                // null, such as an empty string.
                if (result != null && !TextUtils.isEmpty(result.getUpdateUrl())) {
                    mView.checkVersionSuc(result.getVersion(),result.getUpdateUrl());
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        // Sends the installed version name under the "android-esport" key.
        HttpManager.getInstance().doHttpDealString(new CheckVersionApi("CheckVersionApi", "android-esport",
                DeviceUtils.getVersionName(mActivity),httpListener,mActivity),"");
    }
}
