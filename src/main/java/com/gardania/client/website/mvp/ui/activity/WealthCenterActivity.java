/*
 * Runs the wallet (transfer center) screen: a main-account balance line at the top and a
 * two-column grid of transfer platforms, each showing its own balance. initData loads the platform
 * list, reads the login token through the presenter, wires the grid adapter and, if the token is
 * non-empty, asks the presenter for the login status. The presenter answers through handleMessage,
 * whose codes start the per-platform and main balance queries, fill in the main balance or show
 * dialogs. The token, the platform list and the adapter are set once in initData and reused by
 * later presenter calls from handleMessage and the click handlers.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.TransferInfoModel;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.WealthCenterPresenter;
import com.gardania.client.website.mvp.ui.adapter.TransferWithdrawalGridViewCustomAdapter;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 钱包中心 (转账中心)
 */
public class WealthCenterActivity extends SwipeBackBaseActivity<WealthCenterPresenter> implements IView {
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText; // 顶部标题
    @BindView(R.id.rvTransferList)
    RecyclerView rvTransferList;
    @BindView(R.id.mainbalanceTv)
    TextView mainbalanceTv; // 主账户余额
    /**
     * Built only in initData, after a non-null login is found. It is handed to the presenter with
     * each per-platform balance query.
     */
    private TransferWithdrawalGridViewCustomAdapter transferWithdrawalGridViewCustomAdapter;
    /**
     * Replaced in initData by the presenter's login info. If that is null, initData stops before
     * the grid and token are set up.
     */
    LoginInfo login = new LoginInfo();
    /**
     * Stays empty until initData copies it from the login. The same value is sent with every later
     * balance request.
     */
    String token = "";
    /**
     * Filled at the start of initData, before the presenter check, and shared by the adapter and
     * every balance loop.
     */
    private List<TransferInfoModel> infoModelList = null;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_wealth_center;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        infoModelList = TransferInfoModel.getTansferPlatformList(WealthCenterActivity.this);
        if (mPresenter != null) {
            // 设置顶部
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText);
            // 获取token
            login = mPresenter.getLoginInfo();
            // With no login, the grid gets no layout manager or adapter and no balance query is
            // sent.
            if (login == null) {
                return;
            }
            token = login.getToken();
            // Two columns laid out top to bottom: five platforms, for example, fill three rows as
            // 2, 2 and 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(WealthCenterActivity.this, 2, OrientationHelper.VERTICAL, false);
            rvTransferList.setLayoutManager(gridLayoutManager);
            //设置ADAPTER
            transferWithdrawalGridViewCustomAdapter = new TransferWithdrawalGridViewCustomAdapter(WealthCenterActivity.this, infoModelList);
            // The adapter reports a tapped cell's position together with that cell's error,
            // loading and balance views. Only those views, the position and the activity's own
            // list are passed on; the gridViewList argument is not used.
            transferWithdrawalGridViewCustomAdapter.setOnClickListener(new TransferWithdrawalGridViewCustomAdapter.AdapterOnClickListener() {
                @Override
                public void onClickListener(int position, List<TransferInfoModel> gridViewList, TextView errorTv, ImageView loadingIv, TextView balanceTv) {
                    // Each request obtains its own Message from PresenterKit for this activity.
                    mPresenter.callIndividualBalance(PresenterKit.obtainMessage(WealthCenterActivity.this),
                            token, position, infoModelList, transferWithdrawalGridViewCustomAdapter, loadingIv, errorTv, balanceTv);
                }
            });
            rvTransferList.setAdapter(transferWithdrawalGridViewCustomAdapter);
            // 获取到token
            if (token.length() > 0) {
                // 查询一下 转账中心所有账户的余额
                mPresenter.setupLoginStatus(PresenterKit.obtainMessage(this), token);
            }
        }
    }

    @Nullable
    @Override
    public WealthCenterPresenter obtainPresenter() {
        return new WealthCenterPresenter(ArtUtils.obtainAppComponentFromContext(this)
                , getApplication(), this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Codes not listed here are ignored, since the switch has no default branch.
        switch (message.what) {
            case 7:// 查询余额
                // Code 7 starts the per-platform loop before the main balance query, and each call
                // gets its own Message.
                if (mPresenter != null) {
                    // 异步查询 其他账户的余额
                    mPresenter.loopBalance(PresenterKit.obtainMessage(this), infoModelList, token, transferWithdrawalGridViewCustomAdapter);
                    // 查询主账户的余额 展示在顶部
                    mPresenter.balanceMain(PresenterKit.obtainMessage(this), token);
                }
                break;
            case 8:// 更新主账户余额
                // The cast requires obj to be a Balance or null; a null Balance leaves the text
                // unchanged. A balance of 100.5, for example, shows as 100.5元.
                Balance objBalance = (Balance) message.obj;
                if (mPresenter != null && objBalance != null) {
                    mainbalanceTv.setText((objBalance.getBalance() + "元"));
                }
                break;
            case 400: // 弹框提示 返回主页面
                // The text in message.str becomes the dialog body. The helper receives the
                // application as well as this activity.
                String strLogOutMsg = message.str;
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(),WealthCenterActivity.this,getResources().getString(R.string.msg_system_notice),
                        strLogOutMsg, getResources().getString(R.string.confirm));
                break;
            case -1:// 系统繁忙
                // Unlike code 400, this dialog shows fixed text from resources and carries no
                // message payload.
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(WealthCenterActivity.this, getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_issues),getResources().getString(R.string.confirm));
                break;
        }
    }

    /**
     * No screen-wide indicator is drawn here; each platform cell hands its own loading view to the
     * presenter instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @OnClick({R.id.rlLeftIcon, R.id.rlProfileDeposit, R.id.rlProfileWithdrawal, R.id.rlProfileTransfer, R.id.mainbalanceLayout, R.id.onclickRefreshTv})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon://返回
                this.finish();
                break;
            case R.id.rlProfileDeposit ://WebView
                // Opens WebViewActivity through the shared Utils helper with an empty string and
                // the value 3, without calling finish here.
                Utils.returnBundleIntentWithoutFinish(WealthCenterActivity.this, WebViewActivity.class,"", 3);
                break;
            case R.id.rlProfileWithdrawal ://提现
                Intent intent = new Intent(WealthCenterActivity.this, WithdrawalActivity.class);
                launchActivity(intent);
                break;
            case R.id.rlProfileTransfer ://转账
                Intent intentAccountActivity = new Intent(WealthCenterActivity.this, AccountActivity.class);
                // isNoShowButton is set to true for AccountActivity to read.
                intentAccountActivity.putExtra("isNoShowButton", true);
                launchActivity(intentAccountActivity);
                break;
            case R.id.mainbalanceLayout ://主账户区域 刷新主账户余额
                if (mPresenter != null) {
                    // 查询主账户的余额 展示在顶部
                    mPresenter.balanceMain(PresenterKit.obtainMessage(this), token);
                }
                break;
            case R.id.onclickRefreshTv ://主页区域内 刷新
                if (mPresenter != null) {
                    // 查询主账户的余额 展示在顶部
                    mPresenter.balanceMain(PresenterKit.obtainMessage(this), token);
                    // 异步查询 其他账户的余额
                    mPresenter.loopBalance(PresenterKit.obtainMessage(this), infoModelList, token, transferWithdrawalGridViewCustomAdapter);
                }
                break;
        }
    }
}
