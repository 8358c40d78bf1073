/*
 * Lets the launch activity ask its presenter for a v4 token from an existing token. Only a success
 * callback exists, so View has no method for a failure.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_LaunchActivity;

public interface LaunchContract {
    interface View{
        void getv4TokenSuccess(String result);
    }

    abstract class Presenter extends BasePresenter<View, E_LaunchActivity>{
        public abstract void getv4Token(String token);

    }

    interface Model{

    }

}
