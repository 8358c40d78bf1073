/*
 * Backs the screen that binds a virtual account: it loads the list of available virtual agents,
 * sends a phone captcha, and submits the filled-in account. All three methods follow one pattern.
 * Each creates a listener whose success path logs the raw response string and passes it to a view
 * method. Its failure path runs the base handler, logs the message and calls a view failure
 * method. The request is then queued on the HttpManager singleton. The captcha call uses
 * SendAddBankCaptchaApi, the same API the bank-card presenter uses, and sends only the token.
 */
package com.example.electronicsports.presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.SendAddBankCaptchaApi;
import com.example.electronicsports.api.SubmitVirtualAccountApi;
import com.example.electronicsports.api.VirtualAgentListApi;
import com.example.electronicsports.contract.BindVirtualAccountContract;
import com.example.electronicsports.model.AddVirtualParamsModel;

public class BindVirtualAccountPresenter extends BindVirtualAccountContract.Presenter {

    @Override
    public void getVirtualList(String token) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                mView.getVirtualListSuccess(s);
            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                LogUtils.e(tag, "onError: " + throwable.getMessage());
                mView.getVirtualListFail();
            }
        };
        // The agent list is fetched with an empty second argument, unlike the submit and captcha
        // calls, which pass a label.
        HttpManager.getInstance().doHttpDealString(new VirtualAgentListApi("VirtualAgentListApi", token, onNextListener, mActivity), "");
    }

    @Override
    public void sendPhoneCaptcha(String token) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                mView.sendPhoneCaptchaSuccess(s);
            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                LogUtils.e(tag, "onError: " + throwable.getMessage());
                mView.sendPhoneCaptchaFail();

            }
        };
        HttpManager.getInstance().doHttpDealString(new SendAddBankCaptchaApi("SendAddBankCaptchaApi", token, onNextListener, mActivity), "发送中");
    }

    @Override
    public void submitVirtualAccount(AddVirtualParamsModel addVirtualParamsModel) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String s) {
                LogUtils.e(tag, "onNext: " + s);
                mView.submitVirtualAccountSuccess(s);
            }

            @Override
            public void onError(String tag, Throwable throwable) {
                super.onError(tag, throwable);
                LogUtils.e(tag, "onError: " + throwable.getMessage());
                mView.submitVirtualAccountFail();
            }
        };
        HttpManager.getInstance().doHttpDealString(new SubmitVirtualAccountApi("SubmitVirtualAccountApi", addVirtualParamsModel, onNextListener, mActivity), "提交中");
    }
}
