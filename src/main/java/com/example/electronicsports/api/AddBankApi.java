/*
 * Builds the request that adds a bank card. The constructor stores the token, card details, bank
 * id, verification code fields and phone, then applies the shared request settings. getObservable
 * later turns the stored values into one HttpPostService.bankCard call. After construction the
 * values cannot change, because only the all flag has a setter.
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
 * 添加银行卡api接口
 */
public class AddBankApi extends BaseApiString {

    private boolean all;
    private String token;
    private String cardNum;
    private String cmbAddr;
    private int bankId;
    private String code;
    private String codeId;
    private String phone;
    private String bankAccount;
    /**
     * Java requires super(listener, context) to run first, so the eight request values are stored
     * after it. Unlike the query requests, this one passes true to setShowProgress.
     */
    public AddBankApi(String method, String token, String cardNum, String cmbAddr, int bankId,String bankAccount,String code, String codeId, String phone, HttpOnNextListener listener, RxAppCompatActivity context) {
        super(listener, context);
        this.token = token;
        this.cardNum = cardNum;
        this.cmbAddr = cmbAddr;
        this.bankId = bankId;
        this.bankAccount = bankAccount;
        this.code = code;
        this.codeId = codeId;
        this.phone = phone;
        setShowProgress(true);
        setCancel(true);
        setCache(false);  //断网缓存使用
        setMethod(method);
        setCookieNetWorkTime(60);
        // 24 * 60 * 60 is a constant expression that the compiler folds to 86400.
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
        // Arguments go out in constructor order. Six of them are Strings, so a swap in either call
        // would still compile.
        return httpService.bankCard(token,cardNum,cmbAddr,bankId,bankAccount,code,codeId,phone);
    }
}
