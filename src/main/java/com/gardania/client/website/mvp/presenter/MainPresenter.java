/*
 * Backs the home screen: it loads the promotion link, user profile, member data, banner images,
 * notices, balance, update info and other settings through the repository. Each result goes back
 * to the view through the Message it was given, tagged with a fixed number. Every request uses the
 * same Rx chain: the call runs on an io thread, the subscription is registered with addDispose,
 * and the result is handled on the main thread. A result passes an HTTP check, then a zero result
 * code, and other outcomes go to ErrorUtils or PresenterKit.systemIssues. It also builds the top
 * bar, the clickable scrolling notices and the banner slider, and routes menu and game taps; the
 * login state in PrefUtils decides whether a tap reaches its target or LoginActivity.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.custom.LoadingDialog;
import com.example.electronicsports.custom.pop.HomeNoticePop;
import com.example.electronicsports.model.SiteNotice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardania.client.website.R;
import com.gardania.client.website.app.custom.ScrollViewText;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.StringKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.OthersRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.gardania.client.website.mvp.model.entity.bean.site.CheckVersionResult;
import com.gardania.client.website.mvp.model.entity.bean.site.Pics;
import com.gardania.client.website.mvp.model.entity.bean.site.SitePic;
import com.gardania.client.website.mvp.model.entity.bean.support.OtherSettings;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.Profile.UserProfile;
import com.gardania.client.website.mvp.model.entity.bean.user.Vip;
import com.gardania.client.website.mvp.ui.activity.DownloadActivity;
import com.gardania.client.website.mvp.ui.activity.HotPromotionActivity;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.MainGamesActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileActivity;
import com.gardania.client.website.mvp.ui.activity.SlotMachinesActivity;
import com.gardania.client.website.mvp.ui.activity.UtilsYouHui;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import retrofit2.Response;

/**
 * The repository type comes from the BasePresenter type argument, so mModel in every method is an
 * OthersRepository; the activity given to the constructor supplies resources, the fragment manager
 * and the context for starting activities.
 */
public class MainPresenter extends BasePresenter<OthersRepository> {
    /**
     * Every ErrorHandleSubscriber created below is given this handler; onDestroy sets it to null.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    /**
     * Used for string and color resources, for showing the loading dialog, as the context for
     * intents and browser links, and as the host passed to ErrorUtils.
     */
    private AppCompatActivity activity;
    /**
     * Serializes the banner list into the "BannerLists" preference and parses it back in
     * getLocalBanner.
     */
    private Gson gson = new Gson();
    /**
     * Only getImageSlider assigns this, and each call replaces it, so the field refers only to the
     * most recent dialog.
     */
    private LoadingDialog loadingDialog;

    /**
     * The repository and the error handler both come from the same AppComponent; the Application
     * is kept for preference access and the activity for UI work.
     */
    public MainPresenter(AppComponent appComponent, Application application, AppCompatActivity appCompatActivity) {
        super(appComponent.repositoryManager().createRepository(OthersRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = application;
        this.activity = appCompatActivity;
    }

    /**
     * Reads the login flag on every call, so calling it again after login or logout refreshes the
     * bar. A logged-in user sees linearUser, a guest sees linearGuest, and exactly one of the two
     * is visible afterwards.
     */
    public void setupTopBar(LinearLayout linearGuest,
                            LinearLayout linearUser,
                            TextView txtNickname) {
        if (PrefUtils.isLogin(mApplication)) {
            linearGuest.setVisibility(View.GONE);
            linearUser.setVisibility(View.VISIBLE);

            LoginInfo loginInfo = getLoginInfo();
            if (loginInfo != null) {
                // The nickname is the login name upper-cased behind a fixed prefix; for example a
                // login name of "abc" shows "LHABC". When no login info is stored the text is left
                // as it was.
                txtNickname.setText("LH" + loginInfo.getLoginName().toUpperCase());
            }
        } else {
            linearGuest.setVisibility(View.VISIBLE);
            linearUser.setVisibility(View.GONE);
        }
    }

    /**
     * Delivers the promotion URL with result code 102. Only success produces a callback: a failed
     * HTTP check, a nonzero result code or a null data field leave the view without any result.
     */
    public void getPromotionUrl(final Message message) {
        IView iView = PresenterKit.viewGetTarget(message);
        // With RetryWithDelay(0, 0) a failed request is not repeated, so the first error goes
        // straight to onError.
        mModel.getHomePormotionUrl()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<String>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<String>> response) {
                        // A response must pass the HTTP check and then carry result code 0 before
                        // its data is read.
                        if (ErrorUtils.responseChecking(response)) { // http code check
                            if (0 == ErrorUtils.responseResult(response)) {
                                if (response.body().getData() != null) {
                                    String url = response.body().getData();
                                    PresenterKit.successObjResult(message, url, 102);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only the handler's default error processing runs here; unlike the other
                        // requests, nothing is passed to ErrorUtils.onFailureResult.
                        super.onError(throwable);
                    }
                });
    }

    /**
     * 获取用户信息
     *
     * @param message
     * @param token
     */
    public void getUserPersonalInfo(final Message message, String token) {
        // A successful profile is written to preferences and nothing is sent to the view. A
        // nonzero result code is shown through iView.showMessage, and a failed HTTP check becomes
        // systemIssues with -1.
        IView iView = PresenterKit.viewGetTarget(message);
        mModel.getUserPersonalInfo(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<UserProfile>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<UserProfile>> response) {
                        if (ErrorUtils.responseChecking(response)) { // http code check
                            if (0 == ErrorUtils.responseResult(response)) {
                                // requireNonNull throws NullPointerException if the response has
                                // no body.
                                UserProfile profile = Objects.requireNonNull(response.body()).getData();
                                if (profile != null) {
                                    // A null profile is skipped, so the previously saved profile
                                    // stays in preferences.
                                    PrefUtils.saveUserPersonalInfo(mApplication, profile);
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
                            }
                        } else {
                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Runs after the handler's default processing, so both act on the same
                        // throwable.
                        ErrorUtils.onFailureResult(activity, throwable);
                    }
                });
    }

    /**
     * 获取会员信息
     *
     * @param message
     * @param token
     */
    public void getMemberInfo(final Message message, String token) {
        // Same flow as getUserPersonalInfo, except that a non-null Vip is delivered to the view
        // with result code 96 instead of being stored.
        IView iView = PresenterKit.viewGetTarget(message);
        mModel.getMemberInfo(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Vip>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Vip>> response) {
                        if (ErrorUtils.responseChecking(response)) { // http code check
                            if (0 == ErrorUtils.responseResult(response)) {
                                Vip member = Objects.requireNonNull(response.body()).getData();
                                if (member != null) {
                                    PresenterKit.successObjResult(message, member, 96);
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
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
     * The null check covers calls made before getImageSlider has ever created a dialog.
     */
    private void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Returns the banner list cached by getImageSlider, or null when nothing is stored, because
     * the preference then falls back to "". The JSON is parsed again on every call, so each caller
     * that calls this twice parses it twice.
     */
    private List<Pics> getLocalBanner() {
        String load = PrefUtils.getInstance(mApplication).getString("BannerLists", "");
        if (load.equals("") || load == null) {
            return null;
        } else {
            return gson.fromJson(load, new TypeToken<List<Pics>>() {
            }.getType());
        }
    }

    /**
     * 获取主页图片列表
     *
     * @param message
     */
    public void getImageSlider(final Message message) {
        // The dialog is shown before the request starts. Every outcome below dismisses it: onNext
        // does so first, and onError does so on both of its branches.
        loadingDialog = LoadingDialog.newInstance("加载中");
        loadingDialog.show(activity.getSupportFragmentManager());

        IView iView = PresenterKit.viewGetTarget(message);
        mModel.indexSliderJson()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<SitePic>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<SitePic>> response) {
                        // Dismissing before any branch means the early returns below cannot leave
                        // the dialog on screen.
                        dismissLoading();
                        if (ErrorUtils.responseChecking(response)) { // http code check
                            if (0 == ErrorUtils.responseResult(response)) {
                                SitePic data = Objects.requireNonNull(response.body()).getData();
                                if (data != null) {
                                    // An empty list is neither cached nor delivered, and no cached
                                    // fallback is used. For example, a response with zero pictures
                                    // leaves the view without a result and the old cache in place.
                                    if (data.getPics().size() > 0) {
                                        // The cache is written before delivery, so a later failure
                                        // can fall back to this list.
                                        PrefUtils.getInstance(mApplication).put("BannerLists", gson.toJson(data.getPics()));

                                        PresenterKit.successObjResult(message, data.getPics(), 11);
                                    }
                                }
                            } else {
                                // When the server returns a nonzero code, a cached list is
                                // delivered under the same code 11 as a fresh one, and the error
                                // message is not shown.
                                if (getLocalBanner() != null) {
                                    PresenterKit.successObjResult(message, getLocalBanner(), 11);
                                    return;
                                }

                                ErrorUtils.errorResult(
                                        mApplication, activity,
                                        response, false,
                                        iView::showMessage
                                );
                            }
                        } else {
                            // A failed HTTP check falls back to the cache the same way; only
                            // without a cache does the view get systemIssues with -1.
                            if (getLocalBanner() != null) {
                                PresenterKit.successObjResult(message, getLocalBanner(), 11);
                                return;
                            }

                            PresenterKit.systemIssues(message, -1);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // After all retries have failed, a cached list is still delivered as a
                        // success and onFailureResult is skipped. Without a cache the failure is
                        // reported and the dialog is closed.
                        if (getLocalBanner() != null) {
                            PresenterKit.successObjResult(message,
                                    getLocalBanner(),
                                    11);
                            dismissLoading();
                            return;
                        }

                        ErrorUtils.onFailureResult(activity, throwable);
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取系统公告
     *
     * @param message
     */
    public void getNoticeInit(final Message message) {
        // Delivers the notice list with result code 12. An empty list is still delivered because
        // only null is skipped, and the request is retried like the banner request.
        IView iView = PresenterKit.viewGetTarget(message);
        mModel.getNotice()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<List<SiteNotice>>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<List<SiteNotice>>> response) {
                        if (ErrorUtils.responseChecking(response)) { // http code check
                            if (0 == ErrorUtils.responseResult(response)) {
                                List<SiteNotice> siteNotice = Objects.requireNonNull(response.body()).getData();
                                if (siteNotice != null) {
                                    PresenterKit.successObjResult(message, siteNotice, 12);
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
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
     * 初始化系统公告创建自定义Span点击事件
     *
     * @param siteNoticeList
     * @param scrollViewText
     */
    public void setupTextNotice(List<SiteNotice> siteNoticeList,
                                ScrollViewText scrollViewText) {
        // A null list returns without touching the view. An empty list still sets empty text and
        // starts the scroll.
        if (siteNoticeList == null) {
            return;
        }
        // All notices are joined with no separator, and each one gets its own span from its start
        // offset to the current end of the builder. For example, "AB" and "CDE" give spans over
        // [0,2) and [2,5) of "ABCDE".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < siteNoticeList.size(); i++) {
            int start = builder.length();
            builder.append(siteNoticeList.get(i).getContent());
            // An effectively final copy of the loop index, so each anonymous span captures its own
            // notice index.
            int showIndex = i;
            // Each span covers only the text of notice i.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The default link styling from super is applied first; the two settings below
                    // then override it.
                    super.updateDrawState(ds);
                    //去除下划线
                    ds.setUnderlineText(false);
                    //设置span文字颜色
                    ds.setColor(activity.getResources().getColor(R.color.White));
                }

                // Opens the popup over the full list positioned at the tapped notice; tapping the
                // second notice passes showIndex 1.
                @Override
                public void onClick(@NonNull View widget) {
                    // 显示滚动文字公告弹窗
                    new HomeNoticePop(activity, siteNoticeList, 0, showIndex).showPopupWindow();
                }
            }, start, builder.length(), 0);
        }
        // 设置部分文字点击事件
        scrollViewText.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置内容
        scrollViewText.setText(builder, TextView.BufferType.SPANNABLE);
        // 开始跑马灯
        scrollViewText.startScroll();
    }

    /**
     * 设置主页图片列表轮播
     *
     * @param sliderLayout
     * @param urls
     * @param imageView
     * @param relativeLayout
     */
    public void setupImageSlider(SliderLayout sliderLayout,
                                 List<Pics> urls,
                                 ImageView imageView,
                                 FrameLayout relativeLayout) {
        // Builds one slide per Pics entry, using the picture URL as both image and description,
        // and adds each slide to the layout in list order.
        for (int i = 0; i < urls.size(); i++) {
            DefaultSliderView sliderView = new DefaultSliderView(activity);
            sliderView.description(urls.get(i).getPic())
                    .image(urls.get(i).getPic())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(view -> {
                        // The target link is read from the slide's bundle at tap time. An empty
                        // app_url opens the promotion page for a logged-in user and the login
                        // screen for a guest.
                        if (Objects.requireNonNull(view.getBundle().get("app_url")).toString().equalsIgnoreCase("")) {
                            if (PrefUtils.isLogin(mApplication)) {
                                UtilsYouHui.getPromotionPage(
                                        activity,
                                        getLoginInfo().getToken(),
                                        0
                                );
                            } else {
                                // The intent checked here and the one started on the next line are
                                // built by two separate calls to Utils.returnIntent.
                                Preconditions.checkNotNull(Utils.returnIntent(activity, LoginActivity.class));
                                ArtUtils.startActivity(Utils.returnIntent(activity, LoginActivity.class));
                            }
                        } else {
                            if (PrefUtils.isLogin(mApplication)) {
                                // The token is appended with "&" when the link already has a query
                                // and with "?" otherwise. For example, with token T, "a?x=1"
                                // becomes "a?x=1&token=T" and "a" becomes "a?token=T".
                                if (Objects.requireNonNull(view.getBundle().get("app_url")).toString().contains("?")) {
                                    Utils.returnBundleIntentWithoutFinish(
                                            activity,
                                            WebViewActivity.class,
                                            Objects.requireNonNull(view.getBundle().get("app_url")).toString() +
                                                    "&token=" +
                                                    getLoginInfo().getToken(),
                                            -2
                                    );
                                } else {
                                    Utils.returnBundleIntentWithoutFinish(
                                            activity,
                                            WebViewActivity.class,
                                            Objects.requireNonNull(view.getBundle().get("app_url")).toString() +
                                                    "?token=" +
                                                    getLoginInfo().getToken(),
                                            -2
                                    );
                                }

                            } else {
                                // A guest who taps a slide with a link goes to the login screen
                                // instead of the web view.
                                Preconditions.checkNotNull(Utils.returnIntent(activity, LoginActivity.class));
                                ArtUtils.startActivity(Utils.returnIntent(activity, LoginActivity.class));
                            }
                        }
                    });
            // Each slide gets its own Bundle holding its app_url. Storing it after the listener is
            // attached works because the listener reads it only when a tap occurs.
            sliderView.bundle(new Bundle());
            sliderView.getBundle().putString("app_url", urls.get(i).getApp_url());
            // Each slide registers its own listener, so onEnd runs once per image load.
            sliderView.setOnImageLoadListener(new BaseSliderView.ImageLoadListener() {
                @Override
                public void onStart(BaseSliderView target) {

                }

                // Runs whether the load succeeded or not. Every slide's load resets the slider to
                // position 0 and posts a separate auto-cycle start 8000 ms later, so N slides post
                // N delayed starts.
                @Override
                public void onEnd(boolean result, BaseSliderView target) {
                    sliderLayout.setCurrentPosition(0, true);
                    /**
                     * 延迟第一个广告
                     */
                    Handler handler = new Handler();
                    handler.postDelayed(
                            () -> sliderLayout.startAutoCycle(),
                            8000
                    );
                }
            });
            sliderLayout.addSlider(sliderView);
        }

        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        // Sets 6000 ms between automatic page changes once cycling has started.
        sliderLayout.setDuration(6000);
        sliderLayout.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
        // Starts on the last slide without animation; the first image load then scrolls to
        // position 0. For example, with 3 slides the slider starts at index 2 and moves to 0.
        sliderLayout.setCurrentPosition(urls.size() - 1, false);

        // The passed ImageView is hidden and the frame holding the slider is shown only after all
        // slides have been added.
        imageView.setVisibility(View.GONE);
        relativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 获取主页查询用户余额
     *
     * @param message
     * @param token
     */
    public void balanceMain(Message message, String token) {
        // Delivers a non-null Balance with result code 8. It follows the same error routing as
        // getMemberInfo and retries up to three times like the banner request.
        IView iView = PresenterKit.viewGetTarget(message);
        mModel.balanceMain(token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Balance>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<Balance>> response) {
                        if (ErrorUtils.responseChecking(response)) { // http code check
                            if (0 == ErrorUtils.responseResult(response)) {
                                Balance balance = Objects.requireNonNull(response.body()).getData();
                                if (balance != null) {
                                    PresenterKit.successObjResult(
                                            message,
                                            balance,
                                            8
                                    );
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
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
     * 跳转首页操作栏
     *
     * @param message
     * @param title
     */
    public void intentHomeBar(final Message message, String title) {
        // The title is compared without regard to case against four string resources, and a title
        // matching none of them does nothing. Top-up and promotion require login; the reward-event
        // and download screens open for guests as well.
        IView iView = PresenterKit.viewGetTarget(message);
        if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainTopUp))) {
            if (PrefUtils.isLogin(mApplication)) {
                // Logged-in top-up opens WebViewActivity with an empty URL and the value 3.
                Utils.returnBundleIntentWithoutFinish(
                        activity,
                        WebViewActivity.class,
                        "",
                        3
                );
            } else {
                iView.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
            }
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainPromotion))) {
            if (PrefUtils.isLogin(mApplication)) {
                // The token comes from the stored login info, which is read only after the login
                // check has passed.
                UtilsYouHui.getPromotionPage(
                        activity,
                        getLoginInfo().getToken(),
                        0
                );
            } else {
                iView.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
            }
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainRewardEvent))) {
            iView.launchActivity(Utils.returnIntent(activity, HotPromotionActivity.class));
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainDownload))) {
            iView.launchActivity(Utils.returnIntent(activity, DownloadActivity.class));
        }
    }

    /**
     * 跳转首页游戏栏
     *
     * @param message
     * @param title
     * @param token
     */
    public void intentHomeGames(final Message message, String title, String token) {
        // Routes a game tile by comparing its title to string resources. Only the last branch
        // checks the token for null or emptiness before using it, and a title matching no resource
        // does nothing.
        IView iView = PresenterKit.viewGetTarget(message);
        if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesEGamesTitle))) {
            // Both branches call esport, so an empty token is sent to the server unchanged.
            if (token.length() > 0) {
                esport(message, token);
            } else {
                esport(message, token);
            }
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesSlotMachinesTitle))) {
            iView.launchActivity(Utils.returnIntent(activity, SlotMachinesActivity.class));
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesRealEntertainmentTitle))) {
            Utils.returnBundleIntentWithoutFinish(
                    activity,
                    MainGamesActivity.class,
                    1
            );
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesELotteryTitle))) {
            // Opens the lottery page in the browser on the host returned by
            // UrlMacroTool.randomCNMainEventUrls, with the token added as a query parameter.
            Utils.intentBrowserLink(
                    activity,
                    UrlMacroTool.randomCNMainEventUrls() +
                            "/ptweb/playELottery?gameCode=Game_List&token=" +
                            token
            );
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesFishCatchingTitle))) {
            Utils.returnBundleIntentWithoutFinish(activity, MainGamesActivity.class, 2);
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesSportEventTitle))) {
            // The URL is built before the token check. For example, token T gives APP_RST_URL +
            // "/lhSport?token=T&channel=11", and an empty token gives "token=&channel=11".
            String url = UrlMacroTool.APP_RST_URL+ "/lhSport?token="  + token + "&channel=11";

            // Both branches open the same URL in WebViewActivity with Constant.WEB_LHSPORT, so a
            // guest opens the page too.
            if (token.length() > 0) {
                Utils.returnBundleIntentWithoutFinish(
                        activity,
                        WebViewActivity.class,
                        url,
                        Constant.WEB_LHSPORT
                );
            } else {
                Utils.returnBundleIntentWithoutFinish(
                        activity,
                        WebViewActivity.class,
                        url,
                        Constant.WEB_LHSPORT
                );
            }
        } else if (title.equalsIgnoreCase(activity.getResources().getString(R.string.mainGamesKaiyuanGamingTitle))) {
            // This tile requires a token: null or empty sends the user to LoginActivity and
            // returns, and otherwise MainGamesActivity opens with the value 3.
            if (token == null || token.length() < 1) {
                iView.launchActivity(new Intent(activity, LoginActivity.class));
                return;
            } else {
                Utils.returnBundleIntentWithoutFinish(activity, MainGamesActivity.class, 3);
            }
        }
    }

    /**
     * 主页/电竞
     *
     * @param message
     * @param token
     */
    private void esport(final Message message, String token) {
        // Requests a game link with -1 and the token. On success it reads the body's url field,
        // not its data field, and opens that link in the browser; errors follow the same routing
        // as the other requests.
        IView iView = PresenterKit.viewGetTarget(message);
        mModel.esport(-1, token)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<String>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<String>> response) {
                        if (ErrorUtils.responseChecking(response)) { // http code check
                            if (0 == ErrorUtils.responseResult(response)) {
                                String url = Objects.requireNonNull(response.body()).getUrl();
                                Utils.intentBrowserLink(activity, url);
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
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
     * 比赛专栏跳转
     *
     * @param message
     */
    public void intentCompetition(final Message message) {
        // A logged-out user is sent to LoginActivity; a logged-in user is not navigated anywhere.
        IView iView = PresenterKit.viewGetTarget(message);
        if (PrefUtils.isLogin(mApplication)) {
            getLoginInfo();
        } else {
            iView.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
        }
    }

    /**
     * 跳转至我的
     *
     * @param message
     */
    public void intentProfile(final Message message) {
        // Opens ProfileActivity for a logged-in user and LoginActivity otherwise, both through the
        // view's launchActivity.
        IView iView = PresenterKit.viewGetTarget(message);
        if (PrefUtils.isLogin(mApplication)) {
            iView.launchActivity(Utils.returnIntent(activity, ProfileActivity.class));
        } else {
            iView.launchActivity(Utils.returnIntent(activity, LoginActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // The base presenter's teardown runs before the handler is cleared.
        super.onDestroy();
        mErrorHandler = null;
    }

    /**
     * Reads the stored login info fresh from preferences on every call; setupTopBar handles a null
     * result.
     */
    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    /**
     * Sends the platform name "android" and the installed version name. The reply is a plain
     * CheckVersionResult, so there is no HTTP or result-code check.
     */
    public void checkApkVersion(final Message message) {
        IView iView = PresenterKit.viewGetTarget(message);
        String versionName = DeviceUtils.getVersionName(mApplication);

        mModel.checkUpdate("android", versionName)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<CheckVersionResult>(mErrorHandler) {
                    @Override
                    public void onNext(CheckVersionResult result) {
                        // The view gets code 200 in both cases: the result when its update URL is
                        // not blank, and null otherwise, for example when the URL is empty or only
                        // spaces.
                        if (StringKit.notBlank(result.getUpdateUrl())) {
                            PresenterKit.successObjResult(message, result, 200);
                        } else {
                            PresenterKit.successObjResult(message, null, 200);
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
     * 获取其他设置
     *
     * @param message
     */
    public void supportOtherSettings(final Message message) {
        IView iView = PresenterKit.viewGetTarget(message);
        // The data field is a JSON string that is parsed a second time into OtherSettings and
        // delivered with result code 20. A null or empty string makes Gson return null, so nothing
        // is delivered.
        mModel.supportOtherSettings()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(this::addDispose)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {})
                .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<String>>>(mErrorHandler) {
                    @Override
                    public void onNext(Response<BaseResponse<String>> response) {
                        if (ErrorUtils.responseChecking(response)) { // http code check
                            if (0 == ErrorUtils.responseResult(response)) {
                                OtherSettings result = new Gson().fromJson(Objects.requireNonNull(
                                        response.body())
                                        .getData(),
                                        OtherSettings.class
                                );
                                if (result != null) {
                                    PresenterKit.successObjResult(message, result, 20);
                                }
                            } else {
                                ErrorUtils.errorResult(mApplication, activity, response, false, iView::showMessage);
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
     * Runs on ON_CREATE when this presenter is registered as a lifecycle observer; the body is
     * empty, so the event has no effect.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }
}
