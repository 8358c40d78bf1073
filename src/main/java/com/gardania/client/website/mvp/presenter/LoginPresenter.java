/*
 * Validates login input for either phone or user-name login and then either returns control
 * through OnCheckComplete or sends the login request at once. The request sends the MD5 hash of
 * the password, upper-cased, together with platform, device and GTResultModel data. A successful
 * reply is saved to preferences and delivered to the view with code 212. The loadingDialog field
 * is shared by performLogin and dismissLoading, so the dialog shown for a request can be closed
 * from either callback.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.custom.LoadingDialog;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PhoneValidKit;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.app.utils.ValidatorKit;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

public class LoginPresenter extends BasePresenter<UserRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppCompatActivity activity;
    /**
     * Replaced on each performLogin call and kept as a field so that onNext and onError can
     * dismiss it.
     */
    private LoadingDialog loadingDialog;

    public LoginPresenter(AppComponent appComponent, Application application, AppCompatActivity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }

    public void setupTopBar(ImageView customLeftImage, TextView customTitle) {
        customLeftImage.setImageResource(R.drawable.drawable_nav_left);
        customTitle.setText(activity.getResources().getString(R.string.loginTitle));
    }

    /**
     * Checks run in order and only the first failure is shown; for example the name "abc" gives
     * the minimum-6 message, while a 13-character name gives the maximum-12 message.
     */
    public void inputChecking(Message message, String loginType, String name, String phoneNum, String password, OnCheckComplete onCheckComplete) {
        IView view = PresenterKit.viewGetTarget(message);
        // loginType is compared, ignoring case, to the loginTypePhone string; any other value is
        // treated as user-name login.
        if (loginType.equalsIgnoreCase(activity.getResources().getString(R.string.loginTypePhone))) {
            if (phoneNum.length() == 0) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.loginPhoneCannotBeEmpty));
            } else if (!PhoneValidKit.isLoginPhoneNum_(phoneNum)) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.loginPhoneInvalid));
            } else if (password.length() == 0) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.loginPasswordCannotEmpty));
            } else if (!ValidatorKit.isPassword_(password)) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.loginPasswordInvalid));
            } else {
                // With a callback, no request is made here and the caller takes over; without one,
                // the login is sent at once with an empty GTResultModel.
                if (onCheckComplete != null) {
                    onCheckComplete.loginCheckFinish();
                } else {
                    // In phone mode the phone number is passed as the user name.
                    performLogin(message, loginType, phoneNum, password, new GTResultModel());
                }
            }
        } else {
            if (name.length() == 0) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.loginNameCannotBeEmpty));
            } else if (name.length() < 6) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.loginNameMinimum6));
            } else if (name.length() > 12) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.loginNameMaximum12));
            } else if (password.length() == 0) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.loginPasswordCannotEmpty));
            } else if (!ValidatorKit.isPassword_(password)) {
                PresenterKit.displayErrorMessage(view, activity.getResources().getString(R.string.loginPasswordInvalid));
            } else {
                if (onCheckComplete != null) {
                    onCheckComplete.loginCheckFinish();
                } else {
                    performLogin(message, loginType, name, password, new GTResultModel());
                }
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    public void performLogin(Message message, String loginType, String uName, String pw, GTResultModel gtResultModel) {
        // Shown before the request so the user sees progress; dismissLoading closes it on both
        // success and error.
        loadingDialog = LoadingDialog.newInstance("登录中");
        loadingDialog.show(activity.getSupportFragmentManager());
        IView view = PresenterKit.viewGetTarget(message);
        // The password is hashed with MD5 and upper-cased before sending; requireNonNull throws if
        // md5 returns null. The platform string is upper-cased too.
        mModel.login(loginType, uName, Objects.requireNonNull(Utils.md5(pw)).toUpperCase(), UrlMacroTool.APP_RST_URL,
                activity.getResources().getString(R.string.platform).toUpperCase(), DeviceUtils.getPhoneType(),
                DeviceUtils.getSystemVersion(), gtResultModel)

                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<LoginInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<LoginInfo>> baseResponse) {
                        // Dismissed first so the dialog closes whatever the outcome below.
                        dismissLoading();
                        if (ErrorUtils.responseChecking(baseResponse)) {
                            if (ErrorUtils.responseResult(baseResponse) == 0) {
                                LoginInfo loginInfo = Objects.requireNonNull(baseResponse.body()).getData();
                                // A success code without data delivers nothing to the view.
                                if (loginInfo != null) {
                                    PrefUtils.storePrefUtils(mApplication, loginInfo);
                                    PresenterKit.successObjResult(message, loginInfo, 212);
                                }
                            } else {
                                // Non-zero results go through errorResultLogin, which receives
                                // view::showMessage to display any message.
                                ErrorUtils.errorResultLogin(mApplication, activity, baseResponse, false, view::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Closes the dialog before the error is handled, so a failed request does
                        // not leave it on screen.
                        dismissLoading();
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }

    /**
     * The null check covers calls made before any performLogin has created the dialog.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * check完成后回调
     */
    public interface OnCheckComplete {
        /**
         * inputChecking calls this after every check passes, in place of calling performLogin.
         */
        void loginCheckFinish();
    }
}
