/*
 * Fills the top bar of the message screen and sends the user from it to the profile or the login
 * screen. setupTopBar sets the icon and title. intentProfile reads the stored login flag to choose
 * ProfileActivity or LoginActivity.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileActivity;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ProfileMessagePresenter extends BasePresenter<UserRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private Activity activity;

    public ProfileMessagePresenter(AppComponent appComponent, Application application, Activity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    public void setupTopBar(ImageView imageView, TextView textTitle) {
        imageView.setImageResource(R.drawable.drawable_nav_left);
        textTitle.setText(activity.getResources().getString(R.string.messageTitle));
    }

    /**
     * Login state is read from PrefUtils on every call, and the launch is done by the IView taken
     * from msg.
     */
    public void intentProfile(Message msg) {
        IView iView = PresenterKit.viewGetTarget(msg);
        if (PrefUtils.isLogin(mApplication))
            iView.launchActivity(Utils.returnIntent(activity, ProfileActivity.class));
        else
            iView.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
    }

    @Override
    public void onDestroy() {
        // The base presenter is torn down first, then the error handler reference is cleared.
        super.onDestroy();
        this.mErrorHandler = null;
    }
}
