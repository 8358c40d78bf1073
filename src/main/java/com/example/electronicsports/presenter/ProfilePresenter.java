/*
 * Presenter for the profile screen that starts four requests through the shared HttpManager
 * singleton: balance, user info, a Dota2 box open-state check and an app version check. It routes
 * each response to callbacks on the inherited view. Each public method builds its own anonymous
 * HttpOnNextListener and passes it, with the inherited activity, into an Api object. That object
 * goes to doHttpDealString with an empty second argument. Balance and user info hand the raw
 * response string to the view unparsed, while the open-state and version checks parse it with the
 * shared Gson instance before choosing a success or failure callback. The Gson instance is the
 * only state kept between calls.
 */
package com.example.electronicsports.presenter;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.CheckVersionApi;
import com.example.electronicsports.api.Dota2BoxOpenStateApi;
import com.example.electronicsports.api.GetBalanceApi;
import com.example.electronicsports.api.GetUserInfoApi;
import com.example.electronicsports.contract.ProfileContract;
import com.example.electronicsports.model.CheckVersionResult;
import com.example.electronicsports.utils.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ProfilePresenter extends ProfileContract.Presenter {
    /**
     * One Gson instance is built per presenter and reused by the parsing listeners in
     * checkPreferential and checkVersion; it holds no per-request data, so results from separate
     * requests do not mix.
     */
    private Gson gson = new GsonBuilder().create();
    @Override
    public void getBalance(String token) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            // RequiresApi marks onNext as needing API level 23 for lint checks only; it adds no
            // runtime version check.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                LogUtils.e(tag, "onNext: " + value);
                // The view receives the response string exactly as it arrived; no result code is
                // inspected here.
                mView.getBalanceSus(value);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                // The view is told about the failure here, so it can leave any balance display
                // unchanged.
                mView.getBalanceFail();
            }
        };
        HttpManager.getInstance().doHttpDealString(new GetBalanceApi("GetBalanceApi", token, httpOnNextListener, mActivity), "");
    }

    @Override
    public void getUserInfo(String token) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                LogUtils.e(tag, "onNext: " + value);
                mView.getPersonalInfoSuccess(value);
            }

            @Override
            public void onError(String tag, Throwable e) {
                // Errors are only logged here; the view gets no failure callback, unlike
                // getBalance above.
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        HttpManager.getInstance().doHttpDealString(new GetUserInfoApi("GetUserInfoApi", token, httpOnNextListener, mActivity), "");
    }

    @Override
    public void checkPreferential(String token) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                LogUtils.e(tag, "onNext: " + value);
                // An empty or null body reaches neither checkPreferentialSuc nor
                // checkPreferentialFail, so the view hears nothing for that response.
                if (!TextUtils.isEmpty(value)) {
                    // The anonymous TypeToken subclass keeps the Boolean type argument at runtime,
                    // which BaseResultEntity.class alone would lose to erasure; Gson needs it to
                    // build getData() as a Boolean.
                    Type objectType = new TypeToken<BaseResultEntity<Boolean>>(){}.getType();
                    BaseResultEntity<Boolean> baseResultEntity = gson.fromJson(value, objectType);
                    // Code 0 hands the flag to the view. Any other code reports a failed check.
                    if (baseResultEntity.getCode() == 0) {
                        mView.checkPreferentialSuc(baseResultEntity.getData());
                    } else {
                        mView.checkPreferentialFail();
                    }
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.checkPreferentialFail();
            }
        };
        HttpManager.getInstance().doHttpDealString(new Dota2BoxOpenStateApi("Dota2BoxOpenStateApi", token, httpOnNextListener, mActivity), "");
    }

    @Override
    public void checkVersion() {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                LogUtils.e(tag, "onNext: " + value);
                Type objectType = new TypeToken<CheckVersionResult>(){}.getType();
                CheckVersionResult result = gson.fromJson(value, objectType);
                // Gson returns null for an empty body, which falls to checkVersionFail, as does a
                // blank update URL; e.g. a result with a version but an empty updateUrl calls
                // checkVersionFail, not checkVersionSuc.
                if (result != null && !TextUtils.isEmpty(result.getUpdateUrl())) {
                    mView.checkVersionSuc(result.getVersion(), result.getUpdateUrl());
                } else {
                    mView.checkVersionFail();
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                // Transport errors are only logged, so checkVersionFail is reached only from
                // onNext.
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        // The version name is read through the inherited activity and sent so the server can
        // compare it.
        String versionNameStr = DeviceUtils.getVersionName(mActivity);
        // This fixed client type is sent with the version name; this request carries no token.
        String clientTypeStr = "android-esport";
        HttpManager.getInstance().doHttpDealString(new CheckVersionApi("CheckVersionApi", clientTypeStr, versionNameStr, httpOnNextListener, mActivity), "");
    }
}
