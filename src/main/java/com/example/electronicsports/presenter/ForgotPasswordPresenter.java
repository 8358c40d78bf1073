/*
 * Runs the forgot-password screen by turning each view request into one network call and sending
 * the outcome back to the view. Every method builds an HttpOnNextListener. Its onNext passes the
 * response to the matching Suc view method. Its onError runs the base handling, logs, and calls
 * the matching Fail method. The method then gives the shared HttpManager instance a new Api object
 * holding the inputs, that listener and getActivity(). Image-code fetching uses doHttpDeal with a
 * typed ImgCode result, and the other four calls use doHttpDealString and receive the raw response
 * string. The presenter keeps no state between calls.
 */
package com.example.electronicsports.presenter;

import android.text.TextUtils;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.api.ForgetPsdAllApi;
import com.example.electronicsports.api.ForgetPsdCodeApi;
import com.example.electronicsports.api.ForgetPsdMailApi;
import com.example.electronicsports.api.ForgetPsdPhoneApi;
import com.example.electronicsports.api.VerificationCodeApi;
import com.example.electronicsports.contract.ForgotPasswordContract;
import com.example.electronicsports.model.ImgCode;

/**
 * ForgotPasswordPresenter  忘记密码
 */
public class ForgotPasswordPresenter extends ForgotPasswordContract.Presenter {

    @Override
    public void getImgCode() {
        // The ImgCode arrives already typed because this request goes through doHttpDeal rather
        // than the string variant used by the other methods here.
        HttpOnNextListener<ImgCode> httpOnNextListener =new HttpOnNextListener<ImgCode>() {
            @Override
            public void onNext(String tag, ImgCode o) {
                LogUtils.e(tag, "onNext: ");
                getView().getImgCodeSuc(o);
            }

            @Override
            public void onError(String tag, Throwable e) {
                // super.onError runs first, so the base listener's own error handling is done
                // before the view learns that the image-code fetch failed.
                super.onError(tag, e);
                LogUtils.e(tag, "onError: ");
                getView().getImgCodeFail();
            }
        };
        //  获取验证码
        HttpManager.getInstance().doHttpDeal(new VerificationCodeApi("VerificationCodeApi",
                httpOnNextListener,getActivity()),
                "");
    }

    @Override
    public void getForgetPasswordCode(String loginName, String phone, String email) {

        // loginName, phone and email are all sent as given; this listener only looks at phone, to
        // label which channel the code went to.
        HttpOnNextListener<String> httpOnNextListener=new HttpOnNextListener<String>() {
            @Override
            public void onNext(String tag, String o) {
                LogUtils.e(tag, "onNext: ");
                // The channel comes from the phone argument captured when the request was made,
                // not from the response. TextUtils.isEmpty treats null and "" alike, so an empty
                // phone reports false (email), and any non-empty phone reports true even if an
                // email was also given.
                if (TextUtils.isEmpty(phone)) {
                    //  邮箱
                    getView().getForgetPasswordCodeSuc(o,false);
                } else {
                    //  手机
                    getView().getForgetPasswordCodeSuc(o,true);
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: ");
                // Unlike the success path, failure carries no channel flag, so the view gets the
                // same callback for phone and email attempts.
                getView().getForgetPasswordCodeFail();
            }
        };
        //  获取验证码
        HttpManager.getInstance().doHttpDealString(new ForgetPsdCodeApi("ForgetPsdCodeApi",loginName,phone,email,
                httpOnNextListener,getActivity()),
                "");
    }

    @Override
    public void performForgotPasswordEmail(String email, String verifyCode, String newPassword, String confirmNewPassword) {

        HttpOnNextListener<String> httpOnNextListener=new HttpOnNextListener<String>() {
            @Override
            public void onNext(String tag, String o) {
                LogUtils.e(tag, "onNext: "+o);
                getView().performForgotPasswordEmailSuc(o);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: ");
                getView().performForgotPasswordEmailFail();
            }
        };
        // Email, code and both passwords go to ForgetPsdMailApi in that order. The second argument
        // is non-empty here, while the two code fetches pass an empty string.
        HttpManager.getInstance().doHttpDealString(new ForgetPsdMailApi("ForgetPsdMailApi",email,verifyCode,newPassword,confirmNewPassword,
                httpOnNextListener,getActivity()),
                "提交中");

    }

    @Override
    public void performForgotPasswordPhone(String phoneNo, String verifyCode, String newPassword, String confirmNewPassword) {

        HttpOnNextListener<String> httpOnNextListener=new HttpOnNextListener<String>() {
            @Override
            public void onNext(String tag, String o) {
                LogUtils.e(tag, "onNext: "+o);
                // The raw response string goes to the view as-is; nothing here checks its content,
                // so any response that reaches onNext counts as success.
                getView().performForgotPasswordPhoneSuc(o);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: ");
                getView().performForgotPasswordPhoneFail();
            }
        };
        // Same flow as the email reset, except that the phone number replaces the email and the
        // Phone callbacks are used.
        HttpManager.getInstance().doHttpDealString(new ForgetPsdPhoneApi("ForgetPsdPhoneApi",phoneNo,verifyCode,newPassword,confirmNewPassword,
                httpOnNextListener,getActivity()),
                "提交中");

    }

    /**
     * Sends the login name together with the image code, its id and both passwords, and reports
     * through the ALL callbacks.
     */
    @Override
    public void performForgotPasswordALL(String loginName, String code, String codeId, String password, String plainPassword) {
        // Both success and failure go to the ALL pair of view callbacks, keeping this flow
        // separate from the email and phone resets.
        HttpOnNextListener<String> httpOnNextListener=new HttpOnNextListener<String>() {
            @Override
            public void onNext(String tag, String o) {
                LogUtils.e(tag, "onNext: "+o);
                getView().performForgotPasswordALLSuc(o);
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: ");
                getView().performForgotPasswordALLFail();
            }
        };
        // codeId is sent next to code, pairing the typed value with the image code it answers.
        HttpManager.getInstance().doHttpDealString(new ForgetPsdAllApi("ForgetPsdAllApi",loginName,code,codeId,password,plainPassword,
                httpOnNextListener,getActivity()),
                "提交中");

    }
}
