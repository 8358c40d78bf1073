/*
 * Pages through the exchange-record history with a cursor. The first page is requested with an
 * empty bill number, and later pages with the bill number the caller supplies. Both methods send
 * LhbTransferApi through the HttpManager singleton with the given limit and token. They hand the
 * raw response string to separate first-page and next-page view callbacks, and signal failures
 * through separate methods too.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.LhbTransferApi;
import com.example.electronicsports.contract.CurrencyExchangeRecordContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class CurrencyExchangeRecordPresenter extends CurrencyExchangeRecordContract.Presenter {
    @Override
    public void loadFirstPage(String token, int limit) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                mView.loadFirstPageSuc(s);

            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                LogUtils.e(tag, "onError: " + throwable.getMessage());
                mView.loadFirstPageFail();
            }
        };
        // An empty string in the bill-number position is the only thing that distinguishes this
        // first-page request from loadNextPage; limit is forwarded unchanged.
        HttpManager.getInstance().doHttpDealString(new LhbTransferApi("LhbTransferApi", "", limit, token, onNextListener, (RxAppCompatActivity) mActivity.getActivity()), "");
    }

    @Override
    public void loadNextPage(String token, String lastBillNO, int limit) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                mView.oadNextPageSuc(s);

            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                LogUtils.e(tag, "onError: " + throwable.getMessage());
                mView.oadNextPageFail();
            }
        };
        HttpManager.getInstance().doHttpDealString(new LhbTransferApi("LhbTransferApi", lastBillNO, limit, token, onNextListener, (RxAppCompatActivity) mActivity.getActivity()), "");
    }
}
