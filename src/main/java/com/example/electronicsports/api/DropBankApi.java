/*
 * Deletes a bank card. The constructor keeps the card id and the token, and getObservable calls
 * HttpPostService.dropBankCard with them. Progress display is on for this write request.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * 删除银行卡api接口
 */
public class DropBankApi extends BaseApiString {

    private boolean all;
    private String token;
    private int id;
    /**
     * The constructor takes id, bankAccount and token, and stores id and token.
     */
    public DropBankApi(String method,int id, String bankAccount, String token, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.id = id;
        this.token = token;
        setShowProgress(true);
        setCancel(true);
        setCache(false);  //断网缓存使用
        setMethod(method);
        setCookieNetWorkTime(60);
        // 24 * 60 * 60 gives 86400.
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
        // id goes first and token second, and neither is checked.
        return httpService.dropBankCard(id,token);
    }
}
