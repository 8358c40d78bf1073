/*
 * Handles a currency-exchange page: reading the current balance and transferring an integer
 * amount. Each call pairs a listener, which forwards the raw response string or a failure signal
 * to mView, with an API object handed to the HttpManager singleton. Both requests are bound to
 * mActivity.getActivity() cast to RxAppCompatActivity. The host must therefore be of that type, or
 * the cast throws before anything is sent.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.GetBalanceApi;
import com.example.electronicsports.api.LhbtransferAmoutApi;
import com.example.electronicsports.contract.CurrencyExchangePageContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class CurrencyExchangePagePresenter extends CurrencyExchangePageContract.Presenter {
    @Override
    public void balanceMain(String token) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: ");
                // The balance response body is not logged, only passed on to the view.
                mView.getBalanceSus(s);

            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                mView.getBalanceFail();
                LogUtils.e(tag, "onError: " + throwable.getMessage());
            }
        };
        HttpManager.getInstance().doHttpDealString(new GetBalanceApi("GetBalanceApi", token, onNextListener, (RxAppCompatActivity) mActivity.getActivity()), "");
    }

    @Override
    public void performLhbTransfer(String money, String token) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: ");
                mView.performLhbTransferSus(s);

            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                LogUtils.e(tag, "onError: " + throwable.getMessage());
                mView.performLhbTransferFail();
            }
        };
        // money must be plain integer text. Integer.parseInt turns "100" into 100, but "10.5", an
        // empty string or null throws NumberFormatException here, before any request is made or
        // any view callback runs.
        HttpManager.getInstance().doHttpDealString(new LhbtransferAmoutApi("LhbtransferAmoutApi", token, Integer.parseInt(money), onNextListener, (RxAppCompatActivity) mActivity.getActivity()), "兑换中");

    }
}
