/*
 * Fetches a wallet balance through GetBalanceApi_V4 and stores it in the separate V4 preference
 * slot. It then posts the balance on an RxManager event keyed by the wallet_v4 string resource.
 * Login info only decides whether the request is sent. The authorization value sent is "Token "
 * plus Constant.V4_SportToken, not the token read from the login info. Unlike SaveBalanceUtils,
 * save here sends no broadcast.
 */
package com.example.electronicsports.utils;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.broadcast.RxManager;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.api.GetBalanceApi_V4;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.model.WalletEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class SaveBalanceUtils_V4 {

    //获取用户token然后网络请求余额，写入缓存
    public static void saveBlance(final Context context, RxAppCompatActivity rxAppCompatActivity){
        String token = "";
        final UserInfoEntity loginInfo = Utils.getLoginInfo(context);
        if (loginInfo != null) {
            final Gson gson = new GsonBuilder().create();
            token = loginInfo.getToken();

            HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onNext(String tag, String result) {
                    LogUtils.e(tag, "onNext: " + result);
                    // A null reply is ignored. A reply that Gson cannot map to WalletEntity is
                    // only logged, and the cached value stays untouched.
                    if(result != null){
                        try{
                            WalletEntity walletEntity = gson.fromJson(result,WalletEntity.class);
                            // The balance is turned into text by string concatenation. The same
                            // text is both cached and posted to subscribers.
                            save(walletEntity.getBalance()+"",context);
                            new RxManager().post(context.getResources().getString(R.string.wallet_v4),walletEntity.getBalance()+"");
                        } catch (Exception e) {
                            LogUtils.e(tag, "onNext parse error: " + e);
                        }
                    }
                }
                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());
                }
            };
            HttpManager.getInstance().doHttpDealString(new GetBalanceApi_V4("GetBalanceApi_V4", "Token "+Constant.V4_SportToken, httpOnNextListener, rxAppCompatActivity), "");
        }
    }
    /**
     * Writes only the V4 slot, which getBlance_V4 reads back.
     */
    public static void save(String object, Context mAppContext){
        PrefUtils.saveBetBlance_V4(mAppContext,object);
    }
    public static String getBlance_V4(Context mAppContext){
        return PrefUtils.getInstance(mAppContext).getBetBlance_V4();
    }
}
