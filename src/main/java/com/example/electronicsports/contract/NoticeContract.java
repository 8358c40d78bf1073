/*
 * Runs a single request with no arguments, getGameNitifications, and reports its result to the
 * notice activity as a String or as a failure with no detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_NoticeActivity;

public interface NoticeContract {
    interface View{

        void getGameNitificationsSuc(String s);
        void getGameNitificationsFail();
    }

    abstract class Presenter extends BasePresenter<View, E_NoticeActivity> {
        public abstract void getGameNitifications() ;
    }

    interface Model {
    }
}
