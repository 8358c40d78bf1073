/*
 * Backs the game list for one slot-machine platform: it fetches the platform's games, filters them
 * by a product type for the grid adapter, and launches a chosen game. The fetched list goes to the
 * view with code 36, and the view hands it back through updateAdapterList together with a ptype.
 * Launching a game needs a stored login; without one the view is sent to the login screen.
 * setupTopBar also records the platform name in a static Constant field, so it is shared
 * process-wide.
 */
package com.gardania.client.website.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.OthersRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.site.GameInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;
import com.gardania.client.website.mvp.ui.adapter.PlatformGamesGridViewCustomAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

public class SlotMachinesDetailsPresenter extends BasePresenter<OthersRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private Activity activity;

    public SlotMachinesDetailsPresenter(AppComponent appComponent, Application application, Activity activity) {
        super(appComponent.repositoryManager().createRepository(OthersRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    /**
     * The title is the platform name followed by the localized slotMachinesDetailTitle string;
     * building it by concatenation is what the suppressed lint check covers.
     */
    @SuppressLint("SetTextI18n")
    public void setupTopBar(ImageView imageView, TextView label, String platform) {
        imageView.setImageResource(R.drawable.drawable_nav_left);
        // Overwritten on every call, so it holds the most recently shown platform name.
        Constant.WEB_SLOT_MACHINES_GAMES_NAME = platform;
        label.setText(platform + activity.getResources().getString(R.string.slotMachinesDetailTitle));
    }

    /**
     * Does nothing when the adapter is null; otherwise it replaces the adapter's contents with the
     * filtered list and refreshes the grid.
     */
    public void updateAdapterList(PlatformGamesGridViewCustomAdapter customAdapter, List<GameInfo> gameInfoList,
                                  Long ptype){
        if (customAdapter != null){
            customAdapter.clear();
            customAdapter.addAll(setupGamesListBasedOnCode(gameInfoList, ptype));
            customAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the games for platform id, with the first argument fixed at 1. On result 0 with
     * non-null data it posts the list with code 36. A non-zero result goes to errorResult, and a
     * failed HTTP check becomes a system issue with -1.
     */
    public void setupGames(Message message, int id) {
        IView v = PresenterKit.viewGetTarget(message);
        mModel.games(1, id).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))// 遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
                    .doOnSubscribe(this::addDispose).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())// 指定 Subscriber 的回调发生在主线程
                    .doFinally(() -> {
                    }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<GameInfo>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<GameInfo>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<GameInfo> punch = Objects.requireNonNull(response.body()).getData();
                                    if (punch != null) {
                                        PresenterKit.successObjResult(message, punch, 36);
                                    }
                                } else {
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(message, -1);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // super.onError hands the throwable to RxErrorHandler before the
                            // activity-level failure handling runs.
                            super.onError(t);
                            ErrorUtils.onFailureResult(activity, t);
                        }
                    });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * 返回用户信息
     */
    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    /**
     * Keeps, in original order, each game whose showProTypes contains the decimal text of ptype;
     * for ptype 3 the test is contains("3"). A null ptype becomes "null" through the
     * concatenation, and an empty input gives an empty list.
     */
    public List<GameInfo> setupGamesListBasedOnCode(List<GameInfo> gameInfoList, Long ptype) {
        List<GameInfo> games = new ArrayList<>();
        for (int i = 0; i < gameInfoList.size(); i++) {
            if (gameInfoList.get(i).getShowProTypes().contains(ptype + "")) {
                games.add(gameInfoList.get(i));
            }
        }
        return games;
    }

    /**
     * Reads the login on every call rather than caching it, so a login made elsewhere takes effect
     * on the next tap.
     */
    public void intent(Message message, String gameCode, String pfCode) {
        LoginInfo loginInfo = getLoginInfo();
        if (loginInfo != null) {
            intentOpenGames(gameCode, pfCode, loginInfo.getToken());
        } else {
            intentLogin(message);
        }
    }

    /**
     * Both branches build the same playGame URL, with code, pfCode and token appended unencoded.
     * Only a case-insensitive match on the one literal platform code opens it in an external
     * browser. Every other code, null included, opens WebViewActivity tagged with
     * WEB_SLOT_MACHINES_GAMES.
     */
    private void intentOpenGames(String code, String pfCode, String token) {
        if ("PT".equalsIgnoreCase(pfCode)) {
            String url = UrlMacroTool.APP_EVENT_URL + "/ptweb/playGame?gameCode=" + code + "&pfCode=" + pfCode + "&isWeb=false&dm=https://m.site.example/index.html&token=" + token;
            Utils.intentBrowserLink(activity, url);
        } else {
            Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class, UrlMacroTool.APP_EVENT_URL + "/ptweb/playGame?gameCode=" + code + "&pfCode=" + pfCode + "&isWeb=false&dm=https://m.site.example/index.html&token=" + token, Constant.WEB_SLOT_MACHINES_GAMES);
        }
    }

    /**
     * Goes through the view's launchActivity, so the view performs the navigation.
     */
    private void intentLogin(Message message) {
        IView v = PresenterKit.viewGetTarget(message);
        v.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
    }
}
