/*
 * Drives the add-bank-card screen through three separate server calls: fetching the supported
 * banks, sending a phone captcha, and submitting the new card. Each method builds its own
 * HttpOnNextListener and hands it to the HttpManager singleton inside an API object, together with
 * mActivity. On success the listener logs the raw response and forwards it as an unparsed string
 * to a matching success method on the inherited mView. On error it runs the base handler, logs the
 * message and calls the matching no-argument failure method. performAddBank carries a code and
 * codeId alongside the card details.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.AddBankApi;
import com.example.electronicsports.api.BankListApi;
import com.example.electronicsports.api.SendAddBankCaptchaApi;
import com.example.electronicsports.contract.AddBankCardContract;

public class AddBankCardPresenter extends AddBankCardContract.Presenter {
    @Override
    public void getSupportBankList(String token) {
        // The success callback passes the response string through unparsed; no JSON handling
        // happens in this presenter.
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                mView.getSupportBankListSuc(s);
            }

            @Override
            public void onError(String tag, Throwable throwable) {
                // super.onError runs first, so the base listener's own error handling still
                // happens before the view is told about the failure.
                super.onError(tag, throwable);
                LogUtils.e(tag, "onError: " + throwable.getMessage());
                mView.getSupportBankListFail();

            }
        };
        // The empty second argument here contrasts with the non-empty labels passed by the submit
        // and captcha calls below.
        HttpManager.getInstance().doHttpDealString(new BankListApi("BankListApi", token, onNextListener, mActivity), "");
    }

    @Override
    public void performAddBank(String token, String cardNumber, String cmbAddr, int bankId, String bankAccount, String code, String codeId, String phone) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                mView.performAddBankSuc(s);
            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                LogUtils.e(tag, "onError: " + throwable.getMessage());
                mView.performAddBankFail();

            }
        };
        // All eight form values go into AddBankApi in the order received; bankId is the only
        // numeric one, and nothing is validated here before sending.
        HttpManager.getInstance().doHttpDealString(new AddBankApi("AddBankApi", token, cardNumber, cmbAddr, bankId, bankAccount, code, codeId, phone, onNextListener, mActivity), "提交中");
    }

    @Override
    public void sendPhoneCaptcha(String token) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                mView.sendPhoneCaptchaSuc(s);
            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                LogUtils.e(tag, "onError: " + throwable.getMessage());
                mView.sendPhoneCaptchaFail();

            }
        };
        // The captcha request carries no phone number; only the token is forwarded.
        HttpManager.getInstance().doHttpDealString(new SendAddBankCaptchaApi("SendAddBankCaptchaApi", token, onNextListener, mActivity), "发送中...");

    }
}
