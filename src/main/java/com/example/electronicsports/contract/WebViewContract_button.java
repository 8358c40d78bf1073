/*
 * Mirrors WebViewContract but is bound to WebViewActivity: checkLoginStatus takes a token and
 * reports a String or a failure with no detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.WebViewActivity;

public interface WebViewContract_button {
    interface View {
        void checkLoginStatusSuc(String s);

        void checkLoginStatusFail();
    }

    abstract class Presenter extends BasePresenter<View, WebViewActivity> {
        public abstract void checkLoginStatus(String token);
    }


    interface Model {

    }
}
