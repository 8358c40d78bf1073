/*
 * Posts a reminder request built from one ReminderParams object. The object is kept by reference
 * and sent as is when getObservable runs, so any change the caller makes to it before then ends up
 * in the request.
 */
package com.example.electronicsports.api;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.electronicsports.HttpPostService;
import com.example.electronicsports.model.ReminderParams;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;

import retrofit2.Retrofit;

/**
 * 提交催单api接口
 */
public class SubmitReminderApi extends BaseApiString {
    private ReminderParams reminderParams;

    public SubmitReminderApi(String method, ReminderParams reminderParams, HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        this.reminderParams = reminderParams;
        setShowProgress(true);
        setCancel(true);
        setCache(false);
        setMethod(method);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
        // Zero retries, so a failed attempt is not repeated automatically. The caller decides
        // whether to submit again.
        setRetryCount(0);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.submitReminder(reminderParams);
    }
}
