/*
 * Fetches the logged-in user's balance over HTTP, caches it in preferences, then broadcasts a
 * balance-changed intent so receivers can reread it. saveBlance does nothing without login info.
 * Otherwise it sends GetBalanceApi with the user's token and parses the string reply in onNext.
 * Both save overloads write through PrefUtils.saveBetBlance and send the same broadcast action.
 * getBlance reads the cached string back.
 */
package com.example.electronicsports.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.GetBalanceApi;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.UserInfoEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Type;
import java.math.BigDecimal;

public class SaveBalanceUtils {

    //获取用户token然后网络请求余额，写入缓存
    public static void saveBlance(final Context context, RxAppCompatActivity rxAppCompatActivity){
        String token = "";
        final UserInfoEntity loginInfo = Utils.getLoginInfo(context);
        if (loginInfo != null) {
            // Captured by the anonymous listener below, which uses it to parse the reply when it
            // arrives.
            final Gson gson = new GsonBuilder().create();
            token = loginInfo.getToken();

            HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onNext(String tag, String o) {
                    LogUtils.e(tag, "onNext: ");
                    try {
                        // A TypeToken keeps the generic Balance argument, which a plain class
                        // literal would lose to erasure.
                        Type type = new TypeToken<BaseResultEntity<Balance>>() {
                        }.getType();
                        BaseResultEntity<Balance> balanceEntity = gson.fromJson(o,type);
                        // Only a code of 0 counts as success. Other codes and parse exceptions
                        // leave the cached balance unchanged; exceptions are only logged.
                        if (balanceEntity.getCode() == 0) {
                            save(balanceEntity,context);
                        }
                    } catch (Exception e) {
                        LogUtils.e(tag, "onNext: " + e.getMessage());
                    }
                }

                @Override
                public void onError(String tag, Throwable e) {
                    super.onError(tag, e);
                    LogUtils.e(tag, "onError: " + e.getMessage());

                }
            };
            HttpManager.getInstance().doHttpDealString(new GetBalanceApi("GetBalanceApi", token, httpOnNextListener, rxAppCompatActivity), "");
        }
    }
    public static void save(BaseResultEntity<Balance> object, Context mAppContext){
        // Null data or a null balance skips both the write and the broadcast. A balance such as
        // 12.50 is stored as the string "12.50" through BigDecimal.toString.
        if(object.getData() != null){
            BigDecimal balance = object.getData().getBalance();
            if (balance != null) {
                PrefUtils.saveBetBlance(mAppContext,balance.toString());
                mAppContext.sendBroadcast(new Intent("com.example.electronicsports.balance"));
            }
        }
    }
    /**
     * Writes the string as given, with no null or format check, and always broadcasts afterwards.
     */
    public static void save(String object, Context mAppContext){
        PrefUtils.saveBetBlance(mAppContext,object);
        mAppContext.sendBroadcast(new Intent("com.example.electronicsports.balance"));
    }
    public static String getBlance(Context mAppContext){
        return PrefUtils.getInstance(mAppContext).getBetBlance();
    }
}
