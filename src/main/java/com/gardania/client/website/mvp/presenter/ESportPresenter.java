/*
 * Fills in the e-sports screen's header, setting the back arrow icon and the title text read from
 * the Activity's resources. The presenter is built with an OthersRepository model and an error
 * handler, and onDestroy drops the handler after the base cleanup.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.OthersRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ESportPresenter extends BasePresenter<OthersRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private Activity activity;

    public ESportPresenter(AppComponent appComponent, Application application, Activity mActivity) {
        super(appComponent.repositoryManager().createRepository(OthersRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = mActivity;
    }

    /**
     * 加载上方背景导航栏
     *
     * @param mImageViewTopBarBack        back 后退
     * @param textViewTopBarTitle           title
     */
    public void setupTopBar(ImageView mImageViewTopBarBack, TextView textViewTopBarTitle) {
        mImageViewTopBarBack.setImageResource(R.drawable.drawable_nav_left);
        // The title is resolved through the Activity passed at construction, so that Activity's
        // resources decide the text shown.
        textViewTopBarTitle.setText(activity.getResources().getString(R.string.sportTitle));
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, and the error handler reference is cleared afterwards.
        this.mErrorHandler = null;
    }
}
