/*
 * Shows a three-column grid of promotion entries and routes a tapped entry either to a web page or
 * to an event request. init wires the adapter's click listener, loads the stored login and asks
 * the presenter for the list with its token. The presenter answers in getHotPromotionsListSuc,
 * which filters items into hotPromotionItemList, the list the adapter also reads. Entries whose
 * itemP1 is "evt" go to getEvt_tipes, which fetches JSON and shows the result in a dialog. One
 * special title instead opens a confirm dialog whose Yes button calls the presenter's helpBonus,
 * answered by helpBonusSuc.
 */
package com.example.electronicsports.activity;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.Api.router.BaseRouter;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.custom.LoadingDialogZLCT;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.OkHttpUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.HotPromotionGridViewCustomAdapter;
import com.example.electronicsports.contract.HotPromotionContract;
import com.example.electronicsports.model.HotPromotionItem;
import com.example.electronicsports.model.HotPromotions;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.model.ZZYHSuccess;
import com.example.electronicsports.presenter.HotPromotionPresenter;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class E_HotPromotionActivity extends BaseActivity<HotPromotionPresenter> implements HotPromotionContract.View {

    /**
     * Overwritten in init by Utils.getLoginInfo, whose result the code checks against null before
     * use.
     */
    UserInfoEntity login = new UserInfoEntity();

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rvHotPromotion)
    RecyclerView rvHotPromotion;

    private HotPromotionGridViewCustomAdapter hotPromotionGridViewCustomAdapter;

    /**
     * Stays empty until init finds a stored login; when empty, the help-bonus dialog opens the
     * login screen instead of calling the presenter, and built URLs carry an empty token
     * parameter.
     */
    String token = "";
    /**
     * Kept as a field so the asynchronous callbacks in getEvt_tipes can dismiss the dialog shown
     * before the request.
     */
    private LoadingDialogZLCT loadingDialog;
    private Gson gson = new GsonBuilder().create();
    // 是否需要显示小红点
    private boolean isNeedShowRedPoint;
    /**
     * The adapter is built on this same instance, so it must be changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    List<HotPromotionItem> hotPromotionItemList = new ArrayList<>();

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_hot_promotion;
    }

    @Override
    protected void init() {
        // Runs before any request made from this screen, including the OkHttpUtil.getJSON call in
        // getEvt_tipes.
        OkHttpUtil.initOkHttp();

        // The presenter gets this activity in both roles before getHotPromotionsList is called
        // below.
        mPresenter.setVAndActivity(this, this);
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.hotPromotionTitle));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvHotPromotion.setLayoutManager(layoutManager);

        hotPromotionGridViewCustomAdapter = new HotPromotionGridViewCustomAdapter(this, hotPromotionItemList);
        // Dispatch on the tapped item's itemP1: empty or the literal "undefined" goes to
        // intentMainBonusItem, "evt" goes to getEvt_tipes, and any other value does nothing.
        hotPromotionGridViewCustomAdapter.setOnClickListener((position, items) -> {
            if (TextUtils.isEmpty(items.get(position).getItemP1()) || "undefined".equals(items.get(position).getItemP1())) {
                intentMainBonusItem(items.get(position).getItemTitle(), items.get(position).getItemUrl(), token);
            } else if ("evt".equals(items.get(position).getItemP1())) {
                getEvt_tipes(items.get(position).getItemUrl(), token);
            }
        });
        rvHotPromotion.setAdapter(hotPromotionGridViewCustomAdapter);

        // Without a stored login no list request is made, so the grid stays empty and token stays
        // "".
        login = Utils.getLoginInfo(getApplication());
        if (login != null) {
            token = login.getToken();
            mPresenter.getHotPromotionsList(token);
        }
        // 获取是否需要显示小红点， Boolean类型   true 显示，  false 不显示
        isNeedShowRedPoint = getIntent().getBooleanExtra("isNeedShowRedPoint", false);
    }

    /**
     * Builds an event URL from a base that UrlMacroTool picks for the active route, appends the
     * token, fetches it and shows the outcome in a dialog. Example: url "a/b?x=1" with token T
     * becomes base + "a/b?x=1&token=T", while "a/b" becomes base + "a/b?token=T".
     */
    private void getEvt_tipes(String url, String token) {
        String weburl;
        // The global line is checked first, then the CN main line; anything else falls back to the
        // CN reserve base.
        if (BaseRouter.getInstance().isGlobalLine()) {
            weburl = UrlMacroTool.randomGlobalEventUrls() + url;
        } else if (BaseRouter.getInstance().isCnMainLine()) {
            weburl = UrlMacroTool.randomCNMainEventUrls() + url;
        } else {
            weburl = UrlMacroTool.randomCNReserveEventUrls() + url;
        }
        // 加载中的动画
        loadingDialog = LoadingDialogZLCT.newInstance("加载中");
        loadingDialog.show(getSupportFragmentManager());
        if (url.contains("?")) {
            weburl += "&token=" + token;
        } else {
            weburl += "?token=" + token;
        }
        OkHttpUtil.getJSON(weburl, new OkHttpUtil.OnDataListener() {
            @Override
            public void onResponse(String tag, String response) {
                // Dismissing first closes the spinner on every response path, including parse
                // failures caught below.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                LogUtils.e("1111", "onNext: " + response);
                try {
                    ZZYHSuccess zzyhSuccess = gson.fromJson(response, ZZYHSuccess.class);
                    // Code 0 shows the server's data message. Codes that CheckTokenTimeOut flags
                    // lead to a session-out dialog that returns to the main screen. Any other code
                    // shows the server's top-level message.
                    if (zzyhSuccess.getCode() == 0) {
                        PromptAlertDialogKit.commonAlertDialogWithPositiveButton(E_HotPromotionActivity.this
                                , getResources().getString(R.string.msg_system_notice)
                                , zzyhSuccess.getData().getMessage()
                                , getResources().getString(R.string.btnConfirm));
                    } else if (CheckTokenTimeOut.checkToken(zzyhSuccess.getCode())) {
                        // 如果是Token过期或者被踢，那么调用此方法
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(E_HotPromotionActivity.this.getApplication()
                                , E_HotPromotionActivity.this
                                , getResources().getString(R.string.msg_system_notice)
                                , getResources().getString(R.string.msg_session_out)
                                , getResources().getString(R.string.btnConfirm));
                    } else {
                        Utils.presenterKitFail(E_HotPromotionActivity.this
                                , getResources().getString(R.string.msg_system_notice)
                                , zzyhSuccess.getMessage()
                                , getResources().getString(R.string.btnConfirm));
                    }
                } catch (Exception e) {
                    // An exception while parsing or reading fields, such as a null body or missing
                    // data object, falls back to the generic system-issue message.
                    Utils.presenterKitFail(E_HotPromotionActivity.this
                            , getResources().getString(R.string.msg_system_notice)
                            , getResources().getString(R.string.msg_system_issues)
                            , getResources().getString(R.string.btnConfirm));
                }
            }

            @Override
            public void onFailure(String tag, String message) {
                // On failure the loading dialog is closed and the system-issue message is shown.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Utils.presenterKitFail(E_HotPromotionActivity.this
                        , getResources().getString(R.string.msg_system_notice)
                        , getResources().getString(R.string.msg_system_issues)
                        , getResources().getString(R.string.btnConfirm));
            }
        });
    }

    /**
     * Only a title equal to the hotPromotionDJJH string, ignoring case, gets the help-bonus
     * confirmation. Any other title opens E_WebViewActivity with the token appended, e.g. "path/p"
     * becomes "path/p?token=T" and "path/p?a=1" becomes "path/p?a=1&token=T".
     */
    private void intentMainBonusItem(String title, String url, String token) {
        if (title.equalsIgnoreCase(getResources().getString(R.string.hotPromotionDJJH))) {
            promptAlertDialog(getResources().getString(R.string.msg_system_notice)
                    , getResources().getString(R.string.hotPromotionHelpBonus)
                    , getResources().getString(R.string.btnYes)
                    , getResources().getString(R.string.btnNo)
                    , token);
        } else {
            Utils.returnBundleIntentWithoutFinish(this, E_WebViewActivity.class, url + (url.contains("?") ? "&token=" : "?token=") + token, Constant.WEB_VIEW_PROMOTION);
        }
    }

    /**
     * Builds a dialog that cannot be cancelled by back or outside taps. Yes calls helpBonus when
     * the token is non-empty and otherwise opens E_LoginActivity. No only closes the dialog.
     */
    private void promptAlertDialog(String title, String body, String positiveString, String NegativeString, String token) {
        // 设置对话框
        new AlertDialog.Builder(this)
                // 设置对话框的标题
                .setTitle(title)
                // 设置对话框的内容
                .setMessage(body)
                // 设置对话框的按钮
                .setPositiveButton(positiveString, (dialog, which) -> {
                    if (token.length() > 0) {
                        mPresenter.helpBonus(token);
                    } else {
                        Utils.intentAct(E_HotPromotionActivity.this, E_LoginActivity.class);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(NegativeString, (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    @OnClick({R.id.rlLeftIcon})
    @Optional
    public void onClick(View view) {
        if (view.getId() == R.id.rlLeftIcon) {
            finish();
        }
    }

    /**
     * Handles the response to the presenter's helpBonus call, parsed as BaseResultEntity. It uses
     * the same three-way code check as getEvt_tipes, but success shows a fixed string instead of
     * server text.
     */
    @Override
    public void helpBonusSuc(String response) {
        try {
            Type type = new TypeToken<BaseResultEntity>() {
            }.getType();
            BaseResultEntity baseResultEntity = gson.fromJson(response, type);
            if (baseResultEntity.getCode() == 0) {
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(E_HotPromotionActivity.this
                        , getResources().getString(R.string.msg_system_notice)
                        , getResources().getString(R.string.msg_hot_promotion_success_message)
                        , getResources().getString(R.string.btnConfirm));
            } else if (CheckTokenTimeOut.checkToken(baseResultEntity.getCode())) {
                // 如果是Token过期或者被踢，那么调用此方法
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(E_HotPromotionActivity.this.getApplication()
                        , E_HotPromotionActivity.this
                        , getResources().getString(R.string.msg_system_notice)
                        , getResources().getString(R.string.msg_session_out)
                        , getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(E_HotPromotionActivity.this
                        , getResources().getString(R.string.msg_system_notice)
                        , baseResultEntity.getMessage()
                        , getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            Utils.presenterKitFail(E_HotPromotionActivity.this
                    , getResources().getString(R.string.msg_system_notice)
                    , getResources().getString(R.string.msg_system_issues)
                    , getResources().getString(R.string.btnConfirm));
        }
    }


    /**
     * Left empty, so a failed help-bonus request shows nothing from this screen.
     */
    @Override
    public void helpBonusFail() {
    }

    /**
     * Keeps only items whose itemType is empty, the literal "undefined", or contains "esport". For
     * example "esport_live" and "" are kept and "sports" is dropped. Kept items are appended to
     * the existing list rather than replacing it.
     */
    @Override
    public void getHotPromotionsListSuc(String response) {
        try {
            Type type = new TypeToken<HotPromotions>() {
            }.getType();
            HotPromotions hotPromotions = gson.fromJson(response, type);
            if (hotPromotions != null && hotPromotions.getPromotionItem() != null) {
                List<HotPromotionItem> hpi = hotPromotions.getPromotionItem();
                for (int i = 0; i < hpi.size(); i++) {
                    // isEmpty is true for a null itemType, so contains is only reached with a
                    // non-null value.
                    if (TextUtils.isEmpty(hpi.get(i).getItemType()) || ("undefined").equals(hpi.get(i).getItemType()) || hpi.get(i).getItemType().contains("esport")) {
                        hotPromotionItemList.add(hpi.get(i));
                    }
                }
                // 最后一项按需显示小红点
                if (!hotPromotionItemList.isEmpty()) {
                    // The flag goes on the last item that survived filtering, not on the last item
                    // the server sent.
                    hotPromotionItemList.get(hotPromotionItemList.size() - 1).setNeedShowRedPoint(isNeedShowRedPoint);
                }
                // Needed because the adapter holds the same list instance that was just changed.
                hotPromotionGridViewCustomAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Utils.presenterKitFail(E_HotPromotionActivity.this
                    , getResources().getString(R.string.msg_system_notice)
                    , getResources().getString(R.string.msg_system_issues)
                    , getResources().getString(R.string.btnConfirm));
        }
    }

    /**
     * Left empty, so a failed list request leaves the grid as it was.
     */
    @Override
    public void getHotPromotionsListFail() {
    }
}
