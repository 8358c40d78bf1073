/*
 * Declares notice and version-check requests for a main screen. On success the view gets
 * SiteNotice objects, or a version name with a download URL.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.model.SiteNotice;

import java.util.List;

public interface MainContract {
    interface View{
        void getNoticeDataSuc(List<SiteNotice> siteNotices);
        void getNoticeDataFail();
        void checkVersionSuc(String versionName,String downloadurl);
        void checkVersionFail();
    }

    /**
     * V and E are not used: BasePresenter is always bound to this View and BaseActivity.
     */
    abstract class Presenter<V,E> extends BasePresenter<View, BaseActivity>{
        public abstract void getNoticeData();

        public abstract void checkVersion();

    }

    interface Model{

    }

}
