/*
 * Drives the game lobby screen. It shows either guest or logged-in controls in the top bar, loads
 * a sport value into a Message behind a loading dialog, and routes a tapped game title to the
 * matching screen, browser link or web view. Titles are matched against string resources, so
 * routing follows the strings of the current locale. Network calls go through OthersRepository on
 * an io thread and deliver on the main thread. The e-games entry fetches its link with esport
 * before opening it. Login state is read from PrefUtils on each call.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.custom.LoadingDialog;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.OthersRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.MainGamesActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileActivity;
import com.gardania.client.website.mvp.ui.activity.SlotMachinesActivity;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

public class DjTyCpPresenter extends BasePresenter<OthersRepository> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppCompatActivity activity;
    /**
     * Set by each loadSport call and closed by dismissLoading from both onNext and onError. The
     * dialog therefore closes on success, on a server error code and on a failed request.
     */
    private LoadingDialog loadingDialog;

    public DjTyCpPresenter(AppComponent appComponent, Application application, AppCompatActivity activity) {
        super(appComponent.repositoryManager().createRepository(OthersRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    public void setupTopBar(LinearLayout guestLayout, LinearLayout loginLayout, TextView tvLoginName) {
        if (PrefUtils.isLogin(mApplication)) {
            guestLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            LoginInfo loginInfo = getLoginInfo();
            // The displayed name is "LH" plus the upper-cased login name; for example, login name
            // ab shows as LHAB. If no login info is stored, the name text is left unchanged.
            if (loginInfo != null)
                tvLoginName.setText("LH" + loginInfo.getLoginName().toUpperCase());
        } else {
            guestLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
        }
    }

    public void loadSport(Message msg, String token) {
        // The dialog is shown before the request starts, so it stays up through the retries.
        // RetryWithDelay retries up to 3 times, 2 seconds apart, before onError runs.
        loadingDialog = LoadingDialog.newInstance("加载中");
        loadingDialog.show(activity.getSupportFragmentManager());

        IView mView = PresenterKit.viewGetTarget(msg);
        mModel.loadSport(token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(subscription -> addDispose(subscription))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Integer>>>(mErrorHandler) {
            @Override
            public void onNext(Response<BaseResponse<Integer>> response) {
                // Closed first so the dialog goes away whichever branch below runs.
                dismissLoading();
                if (ErrorUtils.responseChecking(response)) {
                    if (ErrorUtils.responseResult(response) == 0) {
                        // The integer data is stored in msg.arg1 and passed to
                        // PresenterKit.successResult with 14.
                        msg.arg1 = Objects.requireNonNull(response.body()).getData();
                        PresenterKit.successResult(msg, 14);
                    } else ErrorUtils.errorResult(mApplication, activity, response, false, mView::showMessage);
                } else PresenterKit.systemIssues(msg, -1);
            }

            @Override
            public void onError(Throwable throwable) {
                // super.onError hands the throwable to the shared error handler, and
                // ErrorUtils.onFailureResult then reports it against the activity.
                super.onError(throwable);
                dismissLoading();
                ErrorUtils.onFailureResult(activity, throwable);
            }
        });
    }

    private void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public void intentHomeGames(Message msg, String title, String token) {
        IView mView = PresenterKit.viewGetTarget(msg);
        // Titles are compared case-insensitively against string resources in order, and the first
        // match wins. A title that matches none does nothing.
        if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesEGamesTitle))) {
            if (token.length() > 0) esport(msg, token);
            else esport(msg, token);
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesSlotMachinesTitle))) {
            mView.launchActivity(Utils.returnIntent(activity, SlotMachinesActivity.class));
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesRealEntertainmentTitle))) {
            // MainGamesActivity is started with 1 here, 2 for fish catching and 3 for Kaiyuan
            // gaming, and this activity is not finished.
            Utils.returnBundleIntentWithoutFinish(activity, MainGamesActivity.class, 1);
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesELotteryTitle))) {
            // Builds the e-lottery address from the base URL returned by
            // UrlMacroTool.randomCNMainEventUrls(), a fixed path and the token, then opens it in
            // the browser.
            Utils.intentBrowserLink(activity, UrlMacroTool.randomCNMainEventUrls() + "/ptweb/playELottery?gameCode=Game_List&token=" + token);
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesFishCatchingTitle))) {
            Utils.returnBundleIntentWithoutFinish(activity, MainGamesActivity.class, 2);
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesSportEventTitle))) {
            String url = UrlMacroTool.APP_RST_URL + "/lhSport?token=" + token + "&channel=11";
            // The web view receives a URL carrying the token and channel=11, together with
            // Constant.WEB_LHSPORT and the platform code XJ.
            Utils.returnBundleIntentWithoutFinishPlatformCode(activity, WebViewActivity.class, url, Constant.WEB_LHSPORT, "XJ");
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesKaiyuanGamingTitle))) {
            // A null or empty token sends the user to LoginActivity instead of the game list.
            if (token == null || token.length() < 1)
                mView.launchActivity(new Intent(activity, LoginActivity.class));
            else Utils.returnBundleIntentWithoutFinish(activity, MainGamesActivity.class, 3);
        }
    }

    /**
     * Asks the server for an e-sports link and opens the returned getUrl() value, not getData(),
     * in the browser. No loading dialog is shown here, so onError only reports to the error
     * handler and ErrorUtils.
     */
    private void esport(Message msg, String token) {
        IView mView = PresenterKit.viewGetTarget(msg);
        mModel.esport(-1, token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(subscription -> addDispose(subscription))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<String>>>(mErrorHandler) {
            @Override
            public void onNext(Response<BaseResponse<String>> response) {
                if (ErrorUtils.responseChecking(response)) {
                    if (ErrorUtils.responseResult(response) == 0) {
                        String url = Objects.requireNonNull(response.body()).getUrl();
                        Utils.intentBrowserLink(activity, url);
                    } else ErrorUtils.errorResult(mApplication, activity, response, false, mView::showMessage);
                } else PresenterKit.systemIssues(msg, -1);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ErrorUtils.onFailureResult(activity, throwable);
            }
        });
    }

    /**
     * Opens ProfileActivity when the user is logged in, otherwise LoginActivity; both are launched
     * through the view taken from msg.
     */
    public void intentProfile(Message msg) {
        IView mView = PresenterKit.viewGetTarget(msg);
        if (PrefUtils.isLogin(mApplication))
            mView.launchActivity(Utils.returnIntent(activity, ProfileActivity.class));
        else mView.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }
}
