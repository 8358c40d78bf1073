/*
 * Backs the slot-machine platform screen: it loads all platforms, filters them into a two-column
 * grid, and routes a tapped platform to its game list or to a web page. platform() posts the
 * server list to the view with code 35, and the view then passes it to setupRecyclerView with the
 * product type id and a token. A platform without a redirect URL opens SlotMachinesDetailsActivity
 * with its id, English name and pros. A platform with a redirect URL opens WebViewActivity, but
 * only when a token is present. intentProfile picks the profile or login screen from the stored
 * login state.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.OthersRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.site.Platform;
import com.gardania.client.website.mvp.model.entity.bean.site.Pro;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileActivity;
import com.gardania.client.website.mvp.ui.activity.SlotMachinesDetailsActivity;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;
import com.gardania.client.website.mvp.ui.adapter.SlotMachinesGridViewCustomAdapter;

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

public class SlotMachinesPresenter extends BasePresenter<OthersRepository> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private Activity activity;

    /**
     * Holds the filtered platforms given to the adapter; setupRecyclerView only appends to it and
     * nothing here clears it.
     */
    private List<Platform> platformList;


    public SlotMachinesPresenter(AppComponent appComponent, Application application, Activity activity) {
        super(appComponent.repositoryManager().createRepository(OthersRepository.class));
        this.platformList = new ArrayList<>();
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    public void setupTopBar(ImageView imageView, TextView label) {
        imageView.setImageResource(R.drawable.drawable_nav_left);
        label.setText(activity.getResources().getString(R.string.slotMachinesTitle));
    }

    /**
     * Same request pipeline as the other list calls: retries, io work and main-thread callbacks.
     * Result 0 with non-null data is posted with code 35.
     */
    public void platform(Message message) {
        IView v = PresenterKit.viewGetTarget(message);
        mModel.platform().subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))// 遇到错误时重试, 第一个参数为重试几次, 第二个参数为重试的间隔
                    .doOnSubscribe(this::addDispose).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())// 指定 Subscriber 的回调发生在主线程
                    .doFinally(() -> {
                    }).subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<Platform>>>>(mErrorHandler) {
                        @Override
                        public void onNext(Response<BaseResponse<List<Platform>>> response) {
                            if (ErrorUtils.responseChecking(response)) {
                                if (ErrorUtils.responseResult(response) == 0) {
                                    List<Platform> platform = Objects.requireNonNull(response.body()).getData();
                                    if (platform != null) {
                                        PresenterKit.successObjResult(message, platform, 35);
                                    }
                                } else {
                                    // A non-zero business result shows the server message through
                                    // the view; a failed HTTP check below becomes a system issue
                                    // with -1.
                                    ErrorUtils.errorResult(mApplication, activity, response, false, v::showMessage);
                                }
                            } else {
                                PresenterKit.systemIssues(message, -1);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            ErrorUtils.onFailureResult(activity, t);
                        }
                    });
    }

    /**
     * A null or empty list returns without setting a layout manager or adapter. Otherwise each
     * platform whose ptype equals id is kept unless its code is one of five excluded codes. For
     * example, with id 2 a platform with ptype 2 and a code not in the list is added, while one
     * with ptype 1 is skipped.
     */
    public void setupRecyclerView(List<Platform> list, RecyclerView recyclerView, int id, String token) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Platform platform = list.get(i);
                if (platform.getPtype() == id) {
                    if (!"Marlin".equals(platform.getPlatformCode()) && !"BG".equals(platform.getPlatformCode()) && !"agdz".equals(platform.getPlatformCode()) && !"BBIN".equals(platform.getPlatformCode()) && !"LEG".equals(platform.getPlatformCode())) {
                        platformList.add(platform);
                    }
                }
            }
            // Two columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            SlotMachinesGridViewCustomAdapter customAdapter = new SlotMachinesGridViewCustomAdapter(activity, platformList, 0);
            // The listener receives the adapter's list, so position indexes that list; the lambda
            // parameter shadows the field.
            customAdapter.setOnClickListener((position, platformList) -> intentGames(position, platformList, token));
            recyclerView.setAdapter(customAdapter);
        }
    }

    private void intentGames(int position, List<Platform> platformList, String token) {
        // An absent or empty redirect URL sends the tap to the in-app game list; any other value
        // is opened as a web page.
        if (platformList.get(position).getRedirectUrl() == null || TextUtils.isEmpty(platformList.get(position).getRedirectUrl())) {
            openPlatform(platformList.get(position).getId(), platformList.get(position).getPlatformNameEn(), platformList.get(position).getPros());
        } else {
            goToURL(token, platformList.get(position).getRedirectUrl());
        }
    }

    private void openPlatform(int id, String name, List<Pro> pros) {
        Utils.returnBundleIntentWithoutFinish(activity, SlotMachinesDetailsActivity.class, name, id, pros);
    }

    /**
     * token must be non-null, since length() is called on it, and an empty token shows a
     * login-required alert instead of opening the page. The token is appended with "&", so url is
     * expected to already carry a query string.
     */
    private void goToURL(String token, String url) {
        if (token.length() == 0) {
            PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, activity.getResources().getString(R.string.msg_system_notice), activity.getResources().getString(R.string.pleaseLoginFirst), activity.getResources().getString(R.string.confirm));
        } else {
            Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class, url + "&token=" + token, Constant.WEB_SLOT_MACHINES);
        }
    }

    public void intentProfile(Message message) {
        IView v = PresenterKit.viewGetTarget(message);
        // Login state comes from PrefUtils, not from the token passed to setupRecyclerView.
        if (PrefUtils.isLogin(mApplication)) {
            v.launchActivity(Utils.returnIntent(activity, ProfileActivity.class));
        } else {
            v.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // The base class tears down first, so subscriptions are disposed before the handler
        // reference is dropped.
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * 返回用户信息
     */
    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }
}
