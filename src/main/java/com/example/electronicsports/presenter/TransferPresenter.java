/*
 * Reads two balances and sends deposit and withdrawal requests for a transfer screen. Each method
 * builds a listener that forwards the raw response to a matching mView success method, or on error
 * runs the base onError and then the matching failure method. Each method passes mActivity
 * directly to its API object. Deposit and withdrawal convert the amount string to an int before
 * the request is created.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.api.DepositApi;
import com.example.electronicsports.api.GetBalanceApi;
import com.example.electronicsports.api.GetBalanceDJApi;
import com.example.electronicsports.api.WithdrawalApi;
import com.example.electronicsports.contract.TransferContract;

public class TransferPresenter extends TransferContract.Presenter {

    @Override
    public void balanceMain(String token) {
        HttpOnNextListener onNextListener1 = new HttpOnNextListener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag,String s) {
                LogUtils.e(tag, "onNext: ");
                // The balance arrives as the raw response string; nothing is parsed here.
                mView.balanceMainSuc(s);
            }

            @Override
            public void onError(String tag,Throwable e) {
                super.onError(tag,e);
                mView.balanceMainFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };

        HttpManager.getInstance().doHttpDealString(new GetBalanceApi("GetBalanceApi", token, onNextListener1, mActivity), "");
    }

    @Override
    public void getBalanceDJ(String token) {
        HttpOnNextListener onNextListener1 = new HttpOnNextListener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag,String s) {
                LogUtils.e(tag, "onNext: ");
                mView.getBalanceDJSus(s);
            }

            @Override
            public void onError(String tag,Throwable e) {
                super.onError(tag,e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.getBalanceDJFail();
            }
        };

        // The Marlin string resource is read from mActivity and sent ahead of token.
        HttpManager.getInstance().doHttpDealString(new GetBalanceDJApi("GetBalanceDJApi", mActivity.getResources().getString(R.string.Marlin),token, onNextListener1, mActivity), "");
    }

    @Override
    public void deposit(String platType,String amount, String token) {
        HttpOnNextListener onNextListener1 = new HttpOnNextListener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag,String s) {
                LogUtils.e(tag, "onNext: "+s);
                mView.depositSus(s);
            }

            @Override
            public void onError(String tag,Throwable e) {
                super.onError(tag,e);
                mView.depositFail();
                LogUtils.e(tag, "onError: "+e.getMessage());
            }
        };

        // platType and token pass through unchanged; only amount is converted.
        HttpManager.getInstance().doHttpDealString(new DepositApi("DepositApi", platType, Integer.parseInt(amount), token, onNextListener1, mActivity), "转账中");
    }

    @Override
    public void withdrawal(String platType,String amount, String token) {
        HttpOnNextListener onNextListener1 = new HttpOnNextListener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag,String s) {
                LogUtils.e(tag, "onNext: "+s);
                mView.withdrawalSus(s);
            }

            @Override
            public void onError(String tag,Throwable e) {
                super.onError(tag,e);
                mView.withdrawalFail();
                LogUtils.e(tag, "onError: "+e.getMessage());
            }
        };

        HttpManager.getInstance().doHttpDealString(new WithdrawalApi("WithdrawalApi", platType, Integer.parseInt(amount), token, onNextListener1, mActivity), "转账中");
    }


}
