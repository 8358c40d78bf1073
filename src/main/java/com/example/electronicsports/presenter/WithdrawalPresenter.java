/*
 * Sends the withdrawal screen's server requests: balance, user info, bank card, withdrawal,
 * withdrawal limit and virtual agent list. Each public method builds its own listener for a string
 * reply, wraps it and the token in an Api request, and hands that request to the shared
 * HttpManager. The requests read no state left by earlier calls, so the methods can be called in
 * any order. A reply goes unchanged to the matching Suc method on mView. An error runs the
 * listener's base onError, is logged in every method except getVirtualList, and ends in the
 * matching Fail method with no details.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.api.BankCardApi;
import com.example.electronicsports.api.GetBalanceApi;
import com.example.electronicsports.api.GetUserInfoApi;
import com.example.electronicsports.api.VirtualAgentListApi;
import com.example.electronicsports.api.WithdrawalsApi;
import com.example.electronicsports.api.WithdrawalsLimitApi;
import com.example.electronicsports.contract.WithdrawalContract;

public class WithdrawalPresenter extends WithdrawalContract.Presenter{
    /**
     * Holds the token from the latest withdrawalLimit or getVirtualList call. Every request in
     * this class is built from its method's own token parameter, not from this field.
     */
    private String token;

    @Override
    public void balanceMain(String token) {
        HttpOnNextListener GetBalanceListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String result) {
                // The whole balance reply is written to the log before the view receives it.
                LogUtils.e(tag, "onNext: " + result);
                mView.balanceMainSuc(result);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag,e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.balanceMainFail();
            }
        };

        HttpManager.getInstance().doHttpDealString(
                new GetBalanceApi("GetBalanceApi",token,GetBalanceListener,mActivity),"");
    }

    @Override
    public void getUserInfo(String token) {
        HttpOnNextListener GetUserInfoListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String result) {
                LogUtils.e(tag, "onNext: " + result);
                mView.getUserInfoSuc(result);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag,e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.getUserInfoFail();
            }
        };

        HttpManager.getInstance().doHttpDealString(
                new GetUserInfoApi("GetUserInfoApi",token,GetUserInfoListener,mActivity),"");
    }

    @Override
    public void getBankCard(String token) {
        HttpOnNextListener BankCardApiListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String result) {
                // Unlike most replies here, the bank card reply body is not logged; only the tag
                // is.
                LogUtils.e(tag, "onNext: ");
                mView.getBankCardSuc(result);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag,e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.getBankCardFail();
            }
        };

        HttpManager.getInstance().doHttpDealString(
                new BankCardApi("BankCardApi",token,BankCardApiListener,mActivity),"");
    }

    /**
     * amount must be numeric text. Integer.parseInt throws NumberFormatException on null, empty or
     * non-numeric input before any request is built, so withdrawalFail is not called in that case.
     */
    @Override
    public void withdrawal(String amount, int cardId, String token) {
        HttpOnNextListener WithdrawalsApiListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String result) {
                LogUtils.e(tag, "onNext: " + result);
                mView.withdrawalSuc(result);
            }

            @Override
            public void onError(String tag, Throwable e) {
                // The base handler runs first, before the log line and before the view is told of
                // the failure.
                super.onError(tag,e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.withdrawalFail();
            }
        };

        // The amount reaches WithdrawalsApi as an int, so "100" is sent as 100, while "100.5"
        // throws before any request is made. The phone argument comes from the R.string.phone
        // resource through mActivity. The second argument is 提交中, where the other requests in this
        // class pass an empty string.
        HttpManager.getInstance().doHttpDealString(
                new WithdrawalsApi("WithdrawalsApi",
                        Integer.parseInt(amount),cardId, mActivity.getResources().getString(R.string.phone),
                        token,WithdrawalsApiListener,mActivity),"提交中");
    }

    @Override
    public void withdrawalLimit(String token) {
        // Storing the token has no effect on this request, which uses the parameter directly.
        this.token = token;
        HttpOnNextListener WithdrawalsLimitApiListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String result) {
                LogUtils.e(tag, "onNext: " + result);
                mView.withdrawalLimitSuc(result);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag,e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                mView.withdrawalLimitFail();
            }
        };

        HttpManager.getInstance().doHttpDealString(
                new WithdrawalsLimitApi("WithdrawalsLimitApi", token, WithdrawalsLimitApiListener, mActivity), "");
    }

    @Override
    public void getVirtualList(String token) {
        this.token = token;
        HttpOnNextListener VirtualListApiListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String result) {
                // getVirtualList logs neither the reply nor the error, unlike the other methods
                // here.
                mView.getVirtualListSuc(result);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag,e);
                mView.getVirtualListFail();
            }
        };

        HttpManager.getInstance().doHttpDealString(
                new VirtualAgentListApi("VirtualAgentListApi", token, VirtualListApiListener, mActivity), "");
    }


}
