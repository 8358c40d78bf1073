/*
 * Posts a single bet to the API domain through HttpPostService.postSingleBet, sending the caller's
 * map together with a SingleTicket object. Both are stored by reference and read only when
 * getObservable runs. Progress display is off, and the base URL is the API domain plus a trailing
 * slash.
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

public class PlaceBetApi_V4 extends BaseApiString {

    private Map<String, String> map;
    private SingleTicket singleTicket;

    private boolean all = false;

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }


    public PlaceBetApi_V4(String method, Map<String, String> map, SingleTicket singleTicket, HttpOnNextListener onNextListener, RxAppCompatActivity rxAppCompatActivity) {
        super(onNextListener, rxAppCompatActivity);
        this.map = map;
        this.singleTicket = singleTicket;
        // The value 2 is passed as given; no other class here calls this setter.
        setIsneedUpLoadLog(2);
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        // This is the only class here that turns off error display and, on the next line, error
        // management.
        setShowError(false);
        setNeedErrorManage(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(60 * 60 * 24);
        setBaseUrl(BaseUrl.getApiDomain(rxAppCompatActivity)+"/");

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The map comes first and the ticket second, the same order the constructor takes them.
        return service.postSingleBet(map, singleTicket);
    }
}
