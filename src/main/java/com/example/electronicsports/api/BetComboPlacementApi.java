/*
 * Places a combo bet. The constructor keeps a header map and a list of BetPlacement items and
 * points the request at the API domain plus "/api/". getObservable sends both values to
 * HttpPostService.betComboPlacement. The map and list are stored by reference, so changes the
 * caller makes before getObservable runs are what it reads.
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

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 投注接口
 */
public class BetComboPlacementApi extends BaseApi_response {

    private boolean all;

    private Map<String, String> headerMap;
    private List<com.example.electronicsports.model.BetPlacement> betPlacementList;

    /**
     * setShowProgress is called twice, first with true and then with false. setIsneedUpLoadLog
     * receives -1 here, while the single-bet request passes 2.
     */
    public BetComboPlacementApi(String method, Map<String, String> headerMap, List<BetPlacement> betPlacementList, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.headerMap = headerMap;
        this.betPlacementList = betPlacementList;
        setIsneedUpLoadLog(-1);
        // The domain comes from BaseUrl.getApiDomain for this activity. The appended suffix ends
        // in a slash, as Retrofit requires of any base URL it is given.
        setBaseUrl(BaseUrl.getApiDomain(context) + "/api/");
        setShowProgress(true);
        setCancel(true);
        setCache(false);  //断网缓存使用
        setShowProgress(false);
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
        // The header map goes first and the list second, matching the order stored in the
        // constructor.
        return httpService.betComboPlacement(headerMap, betPlacementList);
    }
}
