/*
 * Describes one promotion-page request for the BaseApiString framework. The constructor fixes the
 * base URL, method name and cache options. The framework later calls getObservable with its own
 * Retrofit instance to build the call.
 */
package com.gardania.client.website.mvp.model;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.Api.router.BaseRouter;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class PromotionPageAllApi extends BaseApiString {
    private boolean all;
    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }
    public PromotionPageAllApi(String method, HttpOnNextListener listener, RxAppCompatActivity activity){
        super(listener, activity);
        setBaseUrl(UrlMacroTool.APP_RST_URL);
        // The request shows no progress dialog, can be cancelled and has caching turned off. The
        // cache times below are set anyway: 60 with a network and 24*60*60 = 86400 without one.
        setShowProgress(false);
        setCancel(true);
        setCache(false);
        /**方法-必须设置*/
        setMethod(method);
        //设置有网络的缓存时间
        setCookieNetWorkTime(60);
        //设置无网络的缓存时间
        setCookieNoNetWorkTime(24*60*60);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public Observable getObservable(Retrofit retrofit) {
        /**创建请求，按线路类型传参 */
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        // The line type is 2 for the global line and 1 otherwise, read each time the framework
        // builds the call.
        return httpService.promotionPage(BaseRouter.getInstance().isGlobalLine() ? 2 : 1);
    }
}
