/*
 * Loads the promotion list, keeps only items meant for every platform and passes them to the view
 * through a Message with code 30. It also builds the single-column list whose item clicks go one
 * of three ways: open a web page with the token added, show a confirm dialog that can claim a
 * bonus, or call an event URL over OkHttp and show the reply in a dialog. Rx requests run on the
 * io scheduler and are observed on the main thread. Each subscription is handed to addDispose, so
 * BasePresenter can dispose it. The activity given to the constructor supplies resources, dialogs
 * and navigation for every step.
 */
package com.gardania.client.website.mvp.presenter;

import android.app.AlertDialog;
import android.app.Application;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.RxRetrofitApp;
import com.example.basecomponent.custom.LoadingDialog;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.OkHttpUtil;
import com.example.electronicsports.model.ZZYHSuccess;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.ErrorUtils;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.mvp.model.OthersRepository;
import com.gardania.client.website.mvp.model.entity.BaseResponse;
import com.example.electronicsports.model.HotPromotionItem;
import com.gardania.client.website.mvp.model.entity.bean.HotPromotions;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;
import com.gardania.client.website.mvp.ui.adapter.HotPromotionGridViewCustomAdapter;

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

public class HotPromotionPresenter extends BasePresenter<OthersRepository> {
    /**
     * Set from the component in the constructor and cleared in onDestroy; each subscriber takes it
     * when created, so requests must start before onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    /**
     * Used as context, fragment manager and resource source; promptAlertDialog also casts it to
     * IView, so it must implement that interface.
     */
    private AppCompatActivity activity;

    public HotPromotionPresenter(AppComponent component, Application application, AppCompatActivity activity) {
        super(component.repositoryManager().createRepository(OthersRepository.class));
        this.mErrorHandler = component.rxErrorHandler();
        this.mApplication = application;
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }

    public void setupTopBar(ImageView customLeftImage, TextView customTitle) {
        customLeftImage.setImageResource(R.drawable.drawable_nav_left);
        customTitle.setText(activity.getResources().getString(R.string.hotPromotionTitle));
    }

    /**
     * Delivers results through the Message with code 30, including an empty list when nothing can
     * be parsed; retries a failed request up to 3 times with a delay of 2 between tries.
     */
    public void hotPromotion(Message message, String token) {
        // Created outside the subscriber so that both branches below deliver the same list, which
        // stays empty when the payload holds no items.
        List<HotPromotionItem> list = new ArrayList<>();
        PresenterKit.viewGetTarget(message);
        mModel.hotPromotions(token)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(3, 2))
            .doOnSubscribe(disposable -> addDispose(disposable))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {})
            .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<String>>>(mErrorHandler) {
                @Override
                public void onNext(Response<BaseResponse<String>> objectResponse) {
                    // The data field is itself a JSON string, so it is decoded a second time into
                    // HotPromotions; requireNonNull throws if the response has no body.
                    String jsonStr = Objects.requireNonNull(objectResponse.body()).getData();
                    HotPromotions hotPromotions = new Gson().fromJson(jsonStr, HotPromotions.class);
                    if (hotPromotions != null) {
                        List<HotPromotionItem> promotionItemList = hotPromotions.getPromotionItem();
                        if (promotionItemList != null) {
                            // keep only items without a type or meant for all platforms
                            for (int i = 0; i < promotionItemList.size(); i++) {
                                // The empty check comes first so contains is never called on a
                                // null type; an empty type, the literal "undefined", or any type
                                // containing "all" (for example "all" or "ios_all") is kept.
                                if (TextUtils.isEmpty(promotionItemList.get(i).getItemType()) ||
                                        "undefined".equals(promotionItemList.get(i).getItemType()) ||
                                        promotionItemList.get(i).getItemType().contains("all")) {
                                    list.add(promotionItemList.get(i));
                                }
                            }
                        }
                        PresenterKit.successObjResult(message, list, 30);
                    } else {
                        PresenterKit.successObjResult(message, list, 30);
                    }
                }

                // super lets RxErrorHandler handle the error first, then ErrorUtils reports the
                // failure against the activity.
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    ErrorUtils.onFailureResult(activity, t);
                }
            });
    }

    /**
     * A GridLayoutManager with span 1 and vertical orientation gives a one-column list; the token
     * is captured by the click listener for later requests.
     */
    public void setupRecyclerView(RecyclerView recyclerView, List<HotPromotionItem> list, String token) {
        // 设置 recyclerView 布局
        //拿到GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false);
        //给RecyclerView设置LayoutManager
        recyclerView.setLayoutManager(gridLayoutManager);
        //初始化RecyclerView的Adapter
        HotPromotionGridViewCustomAdapter adapter = new HotPromotionGridViewCustomAdapter(activity, list);

        adapter.setOnClickListener((position, items) -> {
            // An empty or "undefined" itemP1 opens the item's page, "evt" triggers an event
            // request, and any other value does nothing on click.
            if (TextUtils.isEmpty(items.get(position).getItemP1()) || "undefined".equals(items.get(position).getItemP1())) {
                intentMainBonusItem(items.get(position).getItemTitle(), items.get(position).getItemUrl(), token);
            } else {
                if ("evt".equals(items.get(position).getItemP1())) {
                    getEvt_tipes(items.get(position).getItemUrl(), token);
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Joins APP_EVENT_URL with the item url, adds the token, and shows a loading dialog that each
     * callback below dismisses before showing its own result dialog.
     */
    @SuppressWarnings({"unchecked", "ConstantConditions"})
    private void getEvt_tipes(String url, String token) {
        // Runs before getJSON so OkHttpUtil is set up before the request is sent.
        OkHttpUtil.initOkHttp();
        String url_ = UrlMacroTool.APP_EVENT_URL + url;
        LoadingDialog loadingDialog;
        loadingDialog = LoadingDialog.newInstance("加载中");
        loadingDialog.show(activity.getSupportFragmentManager());

        String completeUrl;
        // The check looks at the item url alone: "promo/a" becomes APP_EVENT_URL +
        // "promo/a?token=T", while "promo/a?id=3" becomes APP_EVENT_URL + "promo/a?id=3&token=T".
        if (url.contains("?")) {
            completeUrl = url_ + "&token=" + token;
        } else {
            completeUrl = url_ + "?token=" + token;
        }

        OkHttpUtil.getJSON(completeUrl, new OkHttpUtil.OnDataListener() {
            @Override
            public void onResponse(String url, String json) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                LogUtils.e("1111", "onNext: " + json);
                try {
                    ZZYHSuccess zzyhSuccess = new Gson().fromJson(json, ZZYHSuccess.class);
                    // Code 0 shows the message from data; codes that CheckTokenTimeOut treats as
                    // expired show a session-out dialog that leads to the main activity; any other
                    // code shows the server's message.
                    if (zzyhSuccess.getCode() == 0) {
                        PromptAlertDialogKit.commonAlertDialogWithPositiveButton(
                                activity,
                                activity.getResources().getString(R.string.msg_system_notice),
                                zzyhSuccess.getData().getMessage(),
                                activity.getResources().getString(R.string.btnConfirm));
                    } else if (CheckTokenTimeOut.checkToken(zzyhSuccess.getCode())) {
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(
                                RxRetrofitApp.getApplication(),
                                activity,
                                activity.getResources().getString(R.string.msg_system_notice),
                                activity.getString(R.string.msg_session_out),
                                activity.getResources().getString(R.string.btnConfirm));
                    }else {
                        Utils.presenterKitFail(activity,
                                activity.getResources().getString(R.string.msg_system_notice),
                                zzyhSuccess.getMessage(),
                                activity.getString(R.string.btnConfirm));
                    }
                } catch (Exception e) {
                    // Any exception while parsing or reading fields, such as a null data object,
                    // ends here with the generic system-issue message.
                    Utils.presenterKitFail(activity,
                            activity.getResources().getString(R.string.msg_system_notice),
                            activity.getResources().getString(R.string.msg_system_issues),
                            activity.getResources().getString(R.string.btnConfirm));
                }
            }

            // On a transport failure no reply is parsed; the loading dialog closes and the generic
            // system-issue message is shown.
            @Override
            public void onFailure(String url, String error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Utils.presenterKitFail(activity,
                        activity.getResources().getString(R.string.msg_system_notice),
                        activity.getResources().getString(R.string.msg_system_issues),
                        activity.getResources().getString(R.string.btnConfirm));
            }
        });

    }


    /**
     * A title equal (ignoring case) to the hotPromotionDJJH string asks for confirmation before
     * claiming a bonus; any other title opens WebViewActivity tagged WEB_PROMOTION.
     */
    private void intentMainBonusItem(String title, String url, String token) {//传递数据给webView
        if (title.equalsIgnoreCase(activity.getResources().getString(R.string.hotPromotionDJJH))) {
            promptAlertDialog(activity.getResources().getString(R.string.msg_system_notice), activity.getResources().getString(R.string.hotPromotionHelpBonus),
                    activity.getResources().getString(R.string.yes), activity.getResources().getString(R.string.no), token);
        } else {
            url = url + (url.contains("?") ? "&" : "?") + "token=" + token;
            com.gardania.client.website.app.utils.Utils.returnBundleIntentWithoutFinish(activity, WebViewActivity.class, url, Constant.WEB_PROMOTION);
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so the user must choose one of the
     * two buttons.
     */
    private void promptAlertDialog(String title, String message, String positiveButton, String negativeButton, String token) {
        new AlertDialog
                .Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    // An empty token means no logged-in session, so the login screen opens instead
                    // of sending the bonus request.
                    if (token.length() > 0) {
                        helpBonus(PresenterKit.obtainMessage((IView) activity), token);
                    } else {
                        com.gardania.client.website.app.utils.Utils.intentAct(activity, LoginActivity.class);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(negativeButton, (dialog, which) -> {
                    dialog.dismiss();

                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shows success when the result is 0; otherwise it shows the server message when one exists,
     * or a generic failure text; responses that fail responseChecking are reported as system
     * issues with -1.
     */
    private void helpBonus(Message message, String token) {
        IView view = PresenterKit.viewGetTarget(message);
        mModel.helpBonus(token)
            .subscribeOn(Schedulers.io())
            .retryWhen(new RetryWithDelay(3, 2))
            .doOnSubscribe(disposable -> addDispose(disposable))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> {})
            .subscribe(new ErrorHandleSubscriber<Response<BaseResponse<Object>>>(mErrorHandler) {
                @Override
                public void onNext(Response<BaseResponse<Object>> baseResponse) {
                    if (ErrorUtils.responseChecking(baseResponse)) {
                        if (ErrorUtils.responseResult(baseResponse) == 0) {
                            view.showMessage(activity.getResources().getString(R.string.successMessage));
                        } else {
                            // requireNonNull throws if the body is missing; an empty server
                            // message falls back to the local failMessage string.
                            if (Objects.requireNonNull(baseResponse.body()).getMessage().length() > 0) {
                                ErrorUtils.errorResult(mApplication, activity, baseResponse, false, view::showMessage);
                            } else {
                                view.showMessage(activity.getResources().getString(R.string.failMessage));
                            }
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
     * Reads the LoginInfo saved in preferences by the login flow.
     */
    public LoginInfo getLoginInfo() {
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so no later subscriber can be built with the stale
        // handler.
        this.mErrorHandler = null;
    }
}
