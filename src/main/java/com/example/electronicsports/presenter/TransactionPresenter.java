/*
 * Sends one transaction request with a given type and digest, and reports the raw response or a
 * failure to the view.
 */
package com.example.electronicsports.presenter;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.TransactionApi;
import com.example.electronicsports.contract.TransactionContract;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class TransactionPresenter extends TransactionContract.Presenter {

    @Override
    public void callTransaction(String type,String digest) {
        HttpOnNextListener onNextListener1 = new HttpOnNextListener<String>() {

            @Override
            public void onNext(String tag,String data) {
                LogUtils.e(tag, "onNext: "+data);
                getView().callTransactionSuc(data);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                getView().callTransactionFail();
                // Only a fixed message is logged here; the exception text is not part of this log
                // line.
                LogUtils.e(tag, "onError: ");
            }
        };

        // The host comes from getActivity().getActivity() and is cast to RxAppCompatActivity, so a
        // host of any other type throws ClassCastException before the request is made.
        HttpManager.getInstance().doHttpDealString(new TransactionApi("TransactionApi", type,digest, onNextListener1, (RxAppCompatActivity) getActivity().getActivity()), "");
    }
}
