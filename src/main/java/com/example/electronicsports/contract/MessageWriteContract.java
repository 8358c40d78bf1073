/*
 * Sends a new message through performWriteMail with the token, title and content, and the view
 * hears back with a String on success or a failure with no detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.fragment.E_MessageWriteFragment;

public interface MessageWriteContract {
    interface View{

        void performWriteMailSuc(String s);
        void performWriteMailFail();

    }
    abstract class Presenter extends BasePresenter<View, E_MessageWriteFragment> {
        public abstract void performWriteMail(String token, String title, String content) ;
    }
    interface Model {

    }
}
