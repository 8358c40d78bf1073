/*
 * Posts a combo bet as a SingleTicket. The constructor stores a map and the ticket, applies the
 * options and sets the base URL to the API domain plus "/". getObservable passes both to
 * HttpPostService.postComboBet. This differs from BetComboPlacementApi in its base class, payload
 * type and URL suffix.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.example.electronicsports.model.SingleTicket;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

public class ComboBetApi_V4 extends BaseApiString {

    private boolean all;
    private Map<String, String> map;
    private SingleTicket singleTicket;

    public ComboBetApi_V4(String method, Map<String, String> map, SingleTicket singleTicket, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);

        this.map = map;
        this.singleTicket = singleTicket;

        // -1 matches the value used by BetComboPlacementApi. Error handling in the base class is
        // switched off two lines below.
        setIsneedUpLoadLog(-1);
        setShowProgress(true);
        setCancel(true);
        setCache(false);  //断网缓存使用
        setShowError(false);//无需sdk弹出toast
        // Together with setShowError(false), this leaves reacting to failures to the listener
        // passed in.
        setNeedErrorManage(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        // Unlike the bet requests, only "/" is appended here. Endpoint paths must therefore carry
        // any further path themselves.
        setBaseUrl(BaseUrl.getApiDomain(context) + "/");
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
        // The map and ticket are stored references, so changes made before this call are what gets
        // sent.
        return httpService.postComboBet(map, singleTicket);
    }
}
