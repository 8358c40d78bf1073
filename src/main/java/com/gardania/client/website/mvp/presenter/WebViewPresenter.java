/*
 * Drives the web-view screen: it picks the top-bar title from a numeric page type, checks whether
 * the stored token is still valid, and routes navigation taps to other activities depending on the
 * login state kept in preferences. The login check uses the same Rx chain as the wealth-center
 * presenter: an io-thread request, up to three retries two seconds apart, a disposable registered
 * with the base presenter, and results delivered on the main thread. Navigation methods take the
 * view out of the Message and call launchActivity on it, or use the Utils and UtilsYouHui helpers,
 * which start activities from the held Activity.
 */
package com.gardania.client.website.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.basecomponent.base.RxRetrofitApp;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.StringKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.DownloadActivity;
import com.gardania.client.website.mvp.ui.activity.HotPromotionActivity;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileActivity;
import com.gardania.client.website.mvp.ui.activity.UtilsYouHui;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

public class WebViewPresenter extends BasePresenter<UserRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private Activity activity;

    /**
     * Obtains UserRepository as mModel and the shared RxErrorHandler from the app component;
     * activity supplies resources and is the origin of every launched intent.
     */
    public WebViewPresenter(AppComponent appComponent, Application application, Activity activity) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    /**
     * Picks the title by type. Cases 0, 2 and 3 are literal values, and the rest are compared with
     * Constant values in order, so if two constants share a value the first branch wins. Types 1
     * and WEB_ESPORT_XJ, and any unmatched type, leave the title as it was. Only type 3 also shows
     * transitionBarMember, and nothing here hides it again. A non-blank topText is applied last
     * and replaces the chosen title; for example, type 0 with topText set shows topText.
     */
    @SuppressLint("SetTextI18n")
    public void setupTopBar(View transitionBarMember, ImageView btnBack, TextView topBar, int type, String topText) {
        btnBack.setImageResource(R.drawable.drawable_nav_left);
        if (type == 0) {
            topBar.setText(activity.getResources().getString(R.string.mainPromotion));
        } else if (type == 1) {
            // no title for this type
        } else if (type == 2) {
            topBar.setText(activity.getResources().getString(R.string.eSportTitle));
        } else if (type == 3) {
            topBar.setText(activity.getResources().getString(R.string.profileDepositLabel));
            transitionBarMember.setVisibility(View.VISIBLE);
        } else if (type == Constant.WEB_SUPPORT) {
            topBar.setText(activity.getResources().getString(R.string.supportLiveLabel));
        } else if (type == Constant.WEB_PROMOTION) {
            topBar.setText(activity.getResources().getString(R.string.hotPromotionTitle));
        } else if (type == Constant.WEB_LHSPORT) {
            topBar.setText(activity.getResources().getString(R.string.mainGamesSportEventTitle));
        } else if (type == Constant.WEB_GAMES_ENTERTAINMENT) {
            topBar.setText(activity.getResources().getString(R.string.gamesEntertainmentTitle));
        } else if (type == Constant.WEB_GAMES_FISH_CATCHING) {
            topBar.setText(activity.getResources().getString(R.string.gamesCatchingFishTitle));
        } else if (type == Constant.WEB_SLOT_MACHINES) {
            topBar.setText(activity.getResources().getString(R.string.slotMachinesTitle));
        } else if (type == Constant.WEB_SLOT_MACHINES_GAMES) {
            // The game-name constant is placed in front of the detail-title string.
            topBar.setText(Constant.WEB_SLOT_MACHINES_GAMES_NAME + activity.getResources().getString(R.string.slotMachinesDetailTitle));
        } else if (type == Constant.WEB_warehouse) {
            // This case uses a hard-coded literal rather than a string resource.
            topBar.setText("仓库");
        } else if (type == Constant.WEB_GAMES_ICG_FISH) {
            topBar.setText(activity.getResources().getString(R.string.icgDragonBallFishTitle));
        } else if (type == Constant.WEB_GAMES_ICG_TOWER_DEFENSE) {
            topBar.setText(activity.getResources().getString(R.string.icgTowerDefenseTitle));
        } else if (type == Constant.WEB_GAMES_GPS_PLAN) {
            topBar.setText(activity.getResources().getString(R.string.gpsMidwayIslandTitle));
        } else if (type == Constant.WEB_GAMES_IA_ESPORT) {
            topBar.setText(activity.getResources().getString(R.string.iaGamesTitle));
        }else if (type == Constant.WEB_ESPORT_IM) {
            topBar.setText(activity.getResources().getString(R.string.esportIMTitle));
        }else if (type == Constant.WEB_ESPORT_XJ) {
            // no title for this type
        }else if (type == Constant.WEB_ESPORT_CR) {
            topBar.setText(activity.getResources().getString(R.string.esportCRTitle));
        }else if (type == Constant.WEB_ESPORT_SABA) {
            topBar.setText(activity.getResources().getString(R.string.esportSABATitle));
        }
        if (StringKit.notBlank(topText)) {
            topBar.setText(topText);
        }
    }

    /**
     * Behaves like the wealth-center check: code 7 on success, the server message through
     * showMessage on an error result, and -1 when the response fails the basic check.
     */
    public void setupLoginStatus(Message message, String token) {
        IView view = PresenterKit.viewGetTarget(message);
        mModel.checkLoginStatus(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Object>> responseResponse) {
                        if (ErrorUtils.responseChecking(responseResponse)) {
                            if (ErrorUtils.responseResult(responseResponse) == 0) {
                                PresenterKit.successResult(message, 7);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, responseResponse, false, view::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ErrorUtils.onFailureResult(activity, throwable);
                    }
                });

    }


    /**
     * Matches the tapped label, ignoring case, against four string resources; an unmatched label
     * does nothing. Top-up and promotion require a login and open LoginActivity otherwise, while
     * reward-event and download open without any check.
     */
    public void intentHomeBar(Message message, String navShowHomePageString) {
        IView view = PresenterKit.viewGetTarget(message);
        if (navShowHomePageString.equalsIgnoreCase(activity.getResources().getString(R.string.mainTopUp))) {
            if (PrefUtils.isLogin(mApplication)) {
                // Opens WebViewActivity with type 3, which is the deposit case in setupTopBar and
                // also shows the transition bar.
                Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class, "", 3);
            } else {
                view.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
            }
        } else if (navShowHomePageString.equalsIgnoreCase(activity.getResources().getString(R.string.mainPromotion))) {
            // This login check reads from the application held by RxRetrofitApp rather than
            // mApplication; the token passed on comes from getLoginInfo.
            if (PrefUtils.isLogin(RxRetrofitApp.getApplication())) {
                UtilsYouHui.getPromotionPage(activity, getLoginInfo().getToken(), 0);
            } else {
                view.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
            }
        } else if (navShowHomePageString.equalsIgnoreCase(activity.getResources().getString(R.string.mainRewardEvent))) {
            view.launchActivity(Utils.returnIntent(activity, HotPromotionActivity.class));
        } else if (navShowHomePageString.equalsIgnoreCase(activity.getResources().getString(R.string.mainDownload))) {
            view.launchActivity(Utils.returnIntent(activity, DownloadActivity.class));
        }
    }

    /**
     * Opens the profile when logged in, otherwise the login screen.
     */
    public void intentProfile(Message message) {
        IView view = PresenterKit.viewGetTarget(message);
        if (PrefUtils.isLogin(mApplication)) {
            view.launchActivity(Utils.returnIntent(activity, ProfileActivity.class));
        } else {
            view.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
        }
    }

    /**
     * Runs the base teardown first, then drops the error handler reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Supplies the promotion token in intentHomeBar and reads preferences on every call.
     */
    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(this.mApplication).getLoginInfo();
    }

}
