/*
 * Places a single bet. The constructor keeps a header map and one BetPlacement, sets the base URL
 * to the API domain plus "/api/", and applies the request options. getObservable forwards both
 * values to HttpPostService.betPlacement. This mirrors BetComboPlacementApi except for the single
 * object and the log value.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.BaseApi_response;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.example.electronicsports.model.BetPlacement;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 投注接口
 */
public class BetPlacementApi extends BaseApi_response {

    private boolean all;

    private Map<String, String> headerMap;
    private BetPlacement betPlacement;

    public BetPlacementApi(String method, Map<String, String> headerMap, BetPlacement betPlacement, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.headerMap = headerMap;
        this.betPlacement = betPlacement;
        // This passes 2 where the combo request passes -1, and progress display stays on.
        setIsneedUpLoadLog(2);
        // The "/api/" suffix keeps the trailing slash that Retrofit base URLs need.
        setBaseUrl(BaseUrl.getApiDomain(context) + "/api/");
        setShowProgress(true);
        setCancel(true);
        setCache(false);  //断网缓存使用
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    /**
     * 获取当前Api的可忽略标记
     *
     * @return
     */
    public boolean isAll() {
        return all;
    }


    /**
     * 设置是否忽略
     *
     * @param all
     */
    public void setAll(boolean all) {
        this.all = all;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // headerMap and betPlacement are passed by reference, so a null in either reaches the
        // service method unchanged.
        return httpService.betPlacement(headerMap,betPlacement);
    }
}
