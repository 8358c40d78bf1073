/*
 * Ties the bank-card binding screen to its presenter. The activity calls the presenter's three
 * requests, each of which takes the token, and the presenter answers through the matching Suc or
 * Fail method of View.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_ProfileSettingBindBankCardActivity;

public interface AddBankCardContract {
    interface View{
        /**
         * Success callbacks get the raw result string. Failure callbacks get nothing, so no cause
         * reaches the view.
         */
        void performAddBankSuc(String result);
        void performAddBankFail();
        void sendPhoneCaptchaSuc(String result);
        void sendPhoneCaptchaFail();
        void getSupportBankListSuc(String result);
        void getSupportBankListFail();
    }

    abstract class Presenter extends BasePresenter<View, E_ProfileSettingBindBankCardActivity>{
        /**
         * Seven of the eight arguments are Strings, so a positional mix-up still compiles.
         */
        public abstract void performAddBank(String token, String cardNumber, String cmbAddr,int bankId,String bankAccount,String code,String codeId,String phone);
        public abstract void sendPhoneCaptcha(String token);
        public abstract void getSupportBankList(String token);
    }

    interface Model{

    }

}
