/*
 * Checks login status for E_WebViewActivity by sending a token, and the view gets the response as
 * a String or a failure with no detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_WebViewActivity;

public interface WebViewContract {
    interface View {
        void checkLoginStatusSuc(String s);

        void checkLoginStatusFail();
    }

    abstract class Presenter extends BasePresenter<View, E_WebViewActivity> {
        public abstract void checkLoginStatus(String token);
    }

    interface Model {

    }
}
