/*
 * Fetches a balance for a token and reports it to the view as the raw reply string. getBalanceDJ
 * wires a listener whose onNext calls getBalanceDJSuc and whose onError, after the base handling
 * and a log line, calls getBalanceDJFail. It returns the ProgressSubscriber from doHttpDealString
 * to its caller. matchInfo is overridden with an empty body and sends nothing.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.subscribers.ProgressSubscriber;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.GetBalanceApi;
import com.example.electronicsports.contract.MatchDetailInfoContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class MatchDetailInfoPresenter extends MatchDetailInfoContract.Presenter {

    @Override
    public void matchInfo(int uId, String gameId, String gs) {

    }

    @Override
    public ProgressSubscriber getBalanceDJ(String token) {
        HttpOnNextListener<String> httpListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String balance) {
                LogUtils.e(tag, "onNext: ");
                mView.getBalanceDJSuc(balance);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.getBalanceDJFail();
            }
        };
        // The return value is whatever doHttpDealString hands back for this request, so the caller
        // holds the subscriber of this specific balance call.
        return HttpManager.getInstance().doHttpDealString(new GetBalanceApi("GetBalanceApi", token, httpListener, (RxAppCompatActivity) mActivity.getActivity()), "");
    }
}
