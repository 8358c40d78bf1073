/*
 * Presenter for a support screen. It loads remote support settings, turns them into expandable
 * rows in a RecyclerView, fills the top bar, and sends taps on home-bar titles or the profile
 * button to the matching screen. Several of those destinations are shown only to a logged-in user.
 * The repository reply's data field is a JSON string, which is parsed into OtherSettings and
 * handed to the message's target under code 20. The error handler is set in the constructor and
 * cleared in onDestroy, so supportOtherSettings relies on being called before then.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.base.RxRetrofitApp;
import com.google.gson.Gson;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.OthersRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.support.OtherSettings;
import com.gardania.client.website.mvp.model.entity.bean.support.Support;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.DownloadActivity;
import com.gardania.client.website.mvp.ui.activity.HotPromotionActivity;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileActivity;
import com.gardania.client.website.mvp.ui.activity.UtilsYouHui;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;
import com.gardania.client.website.mvp.ui.adapter.SupportAdapter;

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

public class SupportPresenter extends BasePresenter<OthersRepository> {
    /**
     * Passed into each ErrorHandleSubscriber; set to null in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    /**
     * Used for resource strings, intents and the adapter's context.
     */
    private Activity activity;

    public SupportPresenter(@NonNull AppComponent appComponent, Application application, Activity activity) {
        // The repository created here becomes mModel, which supportOtherSettings calls.
        super(appComponent.repositoryManager().createRepository(OthersRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
    }

    /**
     * Sets the left-arrow navigation icon and the localized support title.
     */
    public void setupTopBar(ImageView imgNav, TextView txtTitle) {
        imgNav.setImageResource(R.drawable.drawable_nav_left);
        txtTitle.setText(activity.getResources().getString(R.string.supportHeaderTitle));
    }

    /**
     * Result handling: a response that passes responseChecking with result type 0 is parsed and
     * delivered with code 20. A non-zero type goes to ErrorUtils.errorResult, which can show text
     * through the view. A response failing the check reports code -1 through
     * PresenterKit.systemIssues.
     */
    public void supportOtherSettings(Message msg) {
        IView iView = PresenterKit.viewGetTarget(msg);
        mModel.supportOtherSettings()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(SupportPresenter.this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<String>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<String>> response) {
                        if (ErrorUtils.responseChecking(response)) {
                            int resultType = ErrorUtils.responseResult(response);
                            if (resultType == 0) {
                                // The data field is itself JSON text. requireNonNull throws if the
                                // body is null even after the checks above.
                                String jsonStr = Objects.requireNonNull(response.body()).getData();
                                Gson gson = new Gson();
                                OtherSettings otherSettings = gson.fromJson(jsonStr, OtherSettings.class);
                                // Gson returns null for null or empty input, in which case nothing
                                // is delivered and the view gets no callback.
                                if (otherSettings != null) {
                                    PresenterKit.successObjResult(msg, otherSettings, 20);
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(msg, -1);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // The shared RxErrorHandler sees the error first, then ErrorUtils reports
                        // the failure against the activity.
                        super.onError(t);
                        ErrorUtils.onFailureResult(activity, t);
                    }
                });
    }

    /**
     * Builds up to three rows: live, QQ and device info. For live and QQ, each value comes from
     * otherSettings when non-null, else from defaultSettings, so defaultSettings must be non-null
     * whenever a field is missing. If otherSettings is null the list is empty, but the
     * RecyclerView is still configured with an empty adapter.
     */
    public void setupRecyclerView(RecyclerView recyclerView, OtherSettings otherSettings, OtherSettings defaultSettings) {
        recyclerView.setNestedScrollingEnabled(false);
        List<Support> items = new ArrayList<>();
        if (otherSettings != null) {
            // Missing values fall back to the default settings
            if (otherSettings.getLiveurl() != null) {
                items.add(new Support(R.drawable.drawable_live, activity.getResources().getString(R.string.supportLiveLabel), otherSettings.getLiveurl()));
            }
            else {
                items.add(new Support(R.drawable.drawable_live, activity.getResources().getString(R.string.supportLiveLabel), defaultSettings.getLiveurl()));
            }

            if (otherSettings.getQqnumber() != null) {
                items.add(new Support(R.drawable.drawable_qq, activity.getResources().getString(R.string.supportQQLabel), otherSettings.getQqnumber()));
            }
            else {
                items.add(new Support(R.drawable.drawable_qq, activity.getResources().getString(R.string.supportQQLabel), defaultSettings.getQqnumber()));
            }

            // The device-info row always has empty content.
            items.add(new Support(R.drawable.drawable_device_info, activity.getResources().getString(R.string.supportDeviceInfoLabel), ""));
        }
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        // Each call adds another divider decoration to the same RecyclerView.
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        SupportAdapter adapter = new SupportAdapter(activity, items);
        // Toggles the row's detail panel. A visible panel is hidden and the arrow points down;
        // otherwise the panel is shown and the arrow points up. Only visibility changes, and the
        // data set is left untouched.
        adapter.setOnClickListener((view, imageView, layoutCompat, position, supports) -> {
            if (layoutCompat.getVisibility() == View.VISIBLE) {
                imageView.setImageResource(R.drawable.drawable_nav_down);
                layoutCompat.setVisibility(View.GONE);
            }
            else {
                imageView.setImageResource(R.drawable.drawable_nav_up);
                layoutCompat.setVisibility(View.VISIBLE);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Compares the title case-insensitively with localized strings, so it follows the current
     * locale. A title matching none of the four does nothing.
     */
    public void intentHomeBar(Message message, String title) {
        IView iView = PresenterKit.viewGetTarget(message);
        // Top-up and promotion require login; a logged-out user is sent to LoginActivity instead.
        if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainTopUp))) {
            if (PrefUtils.isLogin(mApplication)) {
                Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class, "", 3);
            }
            else {
                iView.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
            }
        }
        else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainPromotion))) {
            // This login check reads RxRetrofitApp's application, while the top-up branch uses
            // mApplication.
            if (PrefUtils.isLogin(RxRetrofitApp.getApplication())) {
                // The stored login token is passed to the promotion page.
                LoginInfo loginInfo = PrefUtils.getInstance(mApplication).getLoginInfo();
                UtilsYouHui.getPromotionPage(activity, loginInfo.getToken(), 0);
            } else {
                iView.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
            }
        }
        else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainRewardEvent))) {
            // Reward events and downloads open without a login check.
            iView.launchActivity(Utils.returnIntent(activity, HotPromotionActivity.class));
        }
        else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainDownload))) {
            iView.launchActivity(Utils.returnIntent(activity, DownloadActivity.class));
        }
    }

    /**
     * Opens ProfileActivity for a logged-in user, otherwise LoginActivity.
     */
    public void intentProfile(Message message) {
        IView iView = PresenterKit.viewGetTarget(message);
        if (PrefUtils.isLogin(mApplication)) {
            iView.launchActivity(Utils.returnIntent(activity, ProfileActivity.class));
        }
        else {
            iView.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
        }
    }
}
