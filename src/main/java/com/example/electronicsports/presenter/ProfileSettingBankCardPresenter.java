/*
 * Presenter for the bank card settings screen: it fetches the card list, unbinds a card and
 * fetches a virtual agent list. Each request goes through HttpManager with a fresh listener that
 * forwards the raw response string to the matching view success method. On error every listener
 * calls the view's failure method, and the card list and unbind listeners also log it. Only the
 * unbind request passes a non-empty second argument to doHttpDealString.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.BankCardApi;
import com.example.electronicsports.api.DropBankApi;
import com.example.electronicsports.api.VirtualAgentListApi;
import com.example.electronicsports.contract.ProfileSettingBankCardContract;

public class ProfileSettingBankCardPresenter extends ProfileSettingBankCardContract.Presenter {
    @Override
    public void getBankCaedList(String token) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                LogUtils.e(tag, "onNext: " + value);
                // The body is forwarded unparsed; no result code is checked, so the view gets
                // whatever string arrives.
                mView.getBankCaedListSuc(value);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                mView.getBankCaedListFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        HttpManager.getInstance().doHttpDealString(new BankCardApi("BankCardApi", token, httpOnNextListener, mActivity), "");
    }

    @Override
    public void callDropBankCard(int bankId, String bankAccount, String token) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                // Unlike the list request, the unbind response is forwarded without being logged.
                mView.callDropBankCardSuc(value);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                mView.callDropBankCardFail();
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        // "解绑中" (unbinding) is the second argument here; both list requests pass an empty string
        // instead.
        String infoStr = "解绑中";
        // bankId and bankAccount go to DropBankApi as given, alongside the token.
        HttpManager.getInstance().doHttpDealString(new DropBankApi("DropBankApi", bankId, bankAccount, token, httpOnNextListener, mActivity), infoStr);
    }

    @Override
    public void getVirtualList(String token) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String value) {
                mView.getVirtualListSuc(value);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                // This failure path calls the view but does not log the error, unlike the other
                // two methods.
                mView.getVirtualListFail();
            }
        };
        HttpManager.getInstance().doHttpDealString(new VirtualAgentListApi("VirtualAgentListApi", token, httpOnNextListener, mActivity), "");
    }
}
