/*
 * Presenter for a profile screen that turns user-repository requests into results for the view.
 * Each request method gets the view from the incoming Message and runs the repository call on the
 * IO scheduler, with errors routed through the injected RxErrorHandler. Back on the main thread it
 * does one of three things: reports success through PresenterKit with a fixed numeric code, passes
 * a business error to ErrorUtils.errorResult, or reports a system issue with -1. Subscriptions are
 * registered through addDispose so the base presenter can dispose them. Navigation helpers read
 * login state from PrefUtils and start activities through the view or Utils.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.basecomponent.base.RxRetrofitApp;
import com.example.basecomponent.custom.LoadingDialog;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.StringKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.message.Messages;
import com.gardania.client.website.mvp.model.entity.bean.site.CheckVersionResult;
import com.gardania.client.website.mvp.model.entity.bean.support.OtherSettings;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.Vip;
import com.gardania.client.website.mvp.ui.activity.DownloadActivity;
import com.gardania.client.website.mvp.ui.activity.HotPromotionActivity;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.UtilsYouHui;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;
import com.gardania.client.website.mvp.ui.fragment.MenuShowUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

public class ProfilePresenter extends BasePresenter<UserRepository> {
    /**
     * Error handler passed to every ErrorHandleSubscriber below; onDestroy sets it to null.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    /**
     * Host activity used for resources, fragment managers, error display and intents; it is held
     * for the presenter's lifetime.
     */
    private AppCompatActivity activity;
    private LoadingDialog loadingDialog;

    /**
     * 构造函数
     */
    public ProfilePresenter(AppComponent appComponent, Application application, AppCompatActivity act) {
        // The created repository becomes mModel in the base presenter, and every network call
        // below goes through it.
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        activity = act;
    }

    /**
     * 设置导航
     */
    public void setupTopBar(ImageView leftImage, TextView midTitle) {
        leftImage.setImageResource(R.drawable.drawable_nav_left);
        midTitle.setText(activity.getResources().getString(R.string.profileHeaderTitle));
    }

    /**
     * APK升级
     * @param message
     */
    public void checkApkVersion(Message message) {
        // The view itself is not needed here, because results go back through the Message.
        PresenterKit.viewGetTarget(message);

        // Only the installed version name from the application context is sent, together with the
        // fixed platform "android".
        String versionName = DeviceUtils.getVersionName(mApplication);
        // The first subscribeOn puts the request on the IO scheduler; the second only makes
        // doOnSubscribe, and so addDispose, run on the main thread. RetryWithDelay(3, 2)
        // resubscribes up to three times, two seconds apart, before onError is reached. The other
        // requests use the same chain.
        mModel.checkUpdate("android", versionName)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<CheckVersionResult>(mErrorHandler) {
                    @Override
                    public void onNext(CheckVersionResult result) {
                        // A blank or missing update URL still counts as success with code 200, but
                        // with a null object, so the view must read null as no update.
                        if (StringKit.notBlank(result.getUpdateUrl()))
                            PresenterKit.successObjResult(message, result, 200);
                        else
                            PresenterKit.successObjResult(message, null, 200);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // After the base handler runs, ErrorUtils shows the failure in the
                        // activity; the Message receives no result on this path.
                        ErrorUtils.onFailureResult(activity, throwable);
                    }
                });
    }

    /**
     * 外部存储权限检测
     * @param rxPermissions
     */
    public void externalStoragePermissionChecking(Message message, RxPermissions rxPermissions) {
        // The view is captured for the denial callbacks, which run after the permission request
        // answers.
        IView view = PresenterKit.viewGetTarget(message);

        // A one-element array lets the anonymous callbacks assign the text, since a captured local
        // must be effectively final.
        final String[] permissionMessage = {""};
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            // A grant reports nothing to the view.
            @Override
            public void onRequestPermissionSuccess() {

            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // A plain denial and a never-ask-again denial show the same text through the view.
                permissionMessage[0] = "拒绝该权限请求，app无法升级到最新版本";
                PresenterKit.displayErrorMessage(view, permissionMessage[0]);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                permissionMessage[0] = "拒绝该权限请求，app无法升级到最新版本";
                PresenterKit.displayErrorMessage(view, permissionMessage[0]);
            }
        }, rxPermissions, mErrorHandler);
    }

    /**
     * 检查用户是否已登录
     * @param message
     * @param token
     */
    public void setupLoginStatus(Message message, String token) {
        // The login check reports only through the Message or ErrorUtils; no login state is stored
        // here.
        IView view = PresenterKit.viewGetTarget(message);
        mModel.checkLoginStatus(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> response) {
                        // Three outcomes: if responseChecking fails, systemIssues sends -1; if it
                        // passes and responseResult is 0, success code 7 is sent; any other result
                        // goes to ErrorUtils.errorResult, which can show text through
                        // view::showMessage.
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0)
                                PresenterKit.successResult(message, 7);
                            else
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                        } else
                            PresenterKit.systemIssues(message, -1);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ErrorUtils.onFailureResult(activity, throwable);
                    }
                });
    }

    /**
     * 基本信息查询
     */
    public void getMemberInfo(Message message, String token) {
        IView view = PresenterKit.viewGetTarget(message);
        // RetryWithDelay(0, 0) allows no retries here, unlike the other requests, so the first
        // failure goes straight to onError.
        mModel.getMemberInfo(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Vip>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Vip>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                // requireNonNull throws NullPointerException if the body is empty.
                                // If the data field is null, nothing is sent, so the view gets
                                // neither a success nor an error.
                                Vip vip = Objects.requireNonNull(response.body()).getData();
                                if (vip != null) {
                                    PresenterKit.successObjResult(message, vip, 96);
                                }
                            }else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                            }
                        }else
                            PresenterKit.systemIssues(message, -1);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ErrorUtils.onFailureResult(activity, throwable);
                    }
                });
    }

    /**
     * 站内信未读数量
     * @param message
     * @param token
     */
    public void getMessageCount(Message message, String token) {
        IView view = PresenterKit.viewGetTarget(message);

        mModel.getMessageCount(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Messages>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Messages>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                // Unlike the other queries, null data is still forwarded with code
                                // 75, so the view must accept a null Messages.
                                Messages messages = Objects.requireNonNull(response.body()).getData();
                                PresenterKit.successObjResult(message, messages, 75);
                            }else
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                        }else
                            PresenterKit.systemIssues(message, -1);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ErrorUtils.onFailureResult(activity, throwable);
                    }
                });
    }

    /**
     * 加载会员余额和彩金余额
     * @param message
     * @param token
     */
    public void balanceMain(Message message, String token, ImageView refresh) {
        // The refresh icon animation starts before the request and is stopped both in onNext and
        // in onError.
        MenuShowUtils.reflashAnimationStart(null,refresh,null,"loading...");

        IView view = PresenterKit.viewGetTarget(message);

        mModel.balanceMain(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Balance>> response) {
                        // The animation is stopped first, so it ends whatever the response
                        // contains.
                        MenuShowUtils.reflashAnimationStop(null,refresh,null,null);
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                Balance balance = Objects.requireNonNull(response.body()).getData();
                                if (balance != null)
                                    PresenterKit.successObjResult(message, balance, 8);
                            }else
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                        }else
                            PresenterKit.systemIssues(message, -1);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ErrorUtils.onFailureResult(activity, throwable);
                        // The animation is stopped after the error is shown, which also covers
                        // failures that ran out of retries.
                        MenuShowUtils.reflashAnimationStop(null,refresh,null,null);
                    }
                });
    }

    /**
     * 解析站点其他设置
     * @param message
     */
    public void supportOtherSettings(Message message) {
        IView view = PresenterKit.viewGetTarget(message);

        mModel.supportOtherSettings()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<String>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<String>> response) {
                        dismissLoading();
                        if (ErrorUtils.responseChecking(response)) {
                            if (ErrorUtils.responseResult(response) == 0) {
                                // The settings arrive as a JSON string inside data. Gson returns
                                // null for a null or empty string, and then nothing is reported.
                                // Malformed JSON makes fromJson throw inside onNext.
                                String data = Objects.requireNonNull(response.body()).getData();
                                OtherSettings otherSettings = new Gson().fromJson(data, OtherSettings.class);
                                if (otherSettings != null)
                                    PresenterKit.successObjResult(message, otherSettings, 20);
                            }else
                                ErrorUtils.errorResult(mApplication, activity, response, false, view::showMessage);
                        }else
                            PresenterKit.systemIssues(message, -1);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ErrorUtils.onFailureResult(activity, throwable);
                    }
                });
    }

    /**
     * 导航退出
     * @param message
     * @param token
     */
    public void logout(Message message, String token) {
        PresenterKit.viewGetTarget(message);

        // The server logout result is ignored: onNext does nothing, and nothing here clears the
        // locally saved login info.
        mModel.logout(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<Object>>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<List<Object>>> response) {}

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * 跳转指定页面
     * @param message
     */
    public void intentHomeBar(Message message, String title) {
        // The title is compared case-insensitively with four string resources, and a title that
        // matches none does nothing. The unbraced chain works because each inner else binds to the
        // nearest if. Top-up and promotion first check login and open LoginActivity when logged
        // out. Top-up opens WebViewActivity with "" and 3 without finishing the current screen.
        // Promotion passes the saved token to UtilsYouHui. Reward events and download open their
        // activities without a login check.
        IView view = PresenterKit.viewGetTarget(message);

        // 存款
        if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainTopUp)))
            if (PrefUtils.isLogin(mApplication))
                Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class,
                        "", 3);
            else
                view.launchActivity(Utils.returnIntent(activity,
                        LoginActivity.class));
        // 优惠
        else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainPromotion)))
            if (PrefUtils.isLogin(RxRetrofitApp.getApplication()))
                UtilsYouHui.getPromotionPage(activity, getLoginInfo().getToken(),0 );
            else
                view.launchActivity(Utils.returnIntent(activity,
                        LoginActivity.class));
        // 热门活动
        else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainRewardEvent)))
            view.launchActivity(Utils.returnIntent(activity, HotPromotionActivity.class));
            // 我要下载
        else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainDownload)))
            view.launchActivity(Utils.returnIntent(activity, DownloadActivity.class));
    }

    @Override
    public void onDestroy() {
        // The base presenter is torn down before the handler reference is dropped, so teardown
        // does not run with a null handler.
        super.onDestroy();
        this.mErrorHandler = null;
    }

    public LoginInfo getLoginInfo() {
        // Read from preferences on each call, so it reflects the most recently saved login.
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    private void dismissLoading() {
        // The null check is needed because no dialog may have been created.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
