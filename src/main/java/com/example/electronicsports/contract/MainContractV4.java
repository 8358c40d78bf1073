/*
 * Declares the v4 main screen's promotion-URL and version-check requests. Success passes the URL,
 * or a version name and download URL, and failure passes nothing.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.base.mvp.BasePresenter;

public interface MainContractV4 {
    interface View{
        void getPromotionUrlSuc(String url);
        void getPromotionUrlFail();
        void checkVersionSuc(String versionName, String downloadurl);
        void checkVersionFail();
    }

    /**
     * As in MainContract, V and E never reach BasePresenter.
     */
    abstract class Presenter<V,E> extends BasePresenter<View, BaseActivity>{
        public abstract void getPromotionUrl();

        public abstract void checkVersion();

    }

    interface Model{

    }

}
