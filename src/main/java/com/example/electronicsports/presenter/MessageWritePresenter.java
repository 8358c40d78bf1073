/*
 * Builds one MsgWriteApi request per call and reports the outcome through getView(). On success
 * the reply text goes to performWriteMailSuc before it is logged. On failure the base handler
 * runs, then performWriteMailFail is called, then the message is logged.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.MsgWriteApi;
import com.example.electronicsports.contract.MessageWriteContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Sends a new message with the token, subject and body, and passes the server's raw reply to
 * the view.
 */
public class MessageWritePresenter extends MessageWriteContract.Presenter {

    @Override
    public void performWriteMail(String token, String subject, String body) {
        HttpOnNextListener<String> httpListener = new HttpOnNextListener<String>(){
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String data) {
                getView().performWriteMailSuc(data);
                LogUtils.e(tag,"onNext: "+data);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                getView().performWriteMailFail();
                LogUtils.e(tag,"onError: "+e.getMessage());
            }
        };
        // Unlike the other requests in these presenters, this one passes non-empty text as the
        // second argument of doHttpDealString. It also casts getActivity().getActivity() to
        // RxAppCompatActivity, so the host must be one.
        HttpManager.getInstance().doHttpDealString(new MsgWriteApi("MsgRedApi",token,subject,body,httpListener,(RxAppCompatActivity) getActivity().getActivity()),"提交中");
    }
}
