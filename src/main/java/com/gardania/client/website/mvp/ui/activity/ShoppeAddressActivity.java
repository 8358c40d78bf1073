/*
 * Shows the user's delivery addresses and opens the add form. The token is read once in initData,
 * and every onResume asks the presenter for all addresses, so returning from the form reloads the
 * list. Replies arrive in handleMessage by code: 88 carries the addresses, records their count and
 * hands them to setupRecyclerView; 90 and 91 fetch the list again; and -1 shows an error dialog.
 * The add button compares the recorded count with addressLimit.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeAddress;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.ShoppeAddressPresenter;
import com.gardania.client.website.mvp.ui.adapter.ShoppeAddressListAdapter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 配送地址列表
 */

public class ShoppeAddressActivity extends BaseActivity<ShoppeAddressPresenter> implements IView {
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rvShoppeAddressList)
    RecyclerView rvShoppeAddressList;

    ShoppeAddressListAdapter shoppeAddressListAdapter;

    /**
     * Maximum number of saved addresses; once it is reached, the add button shows a limit message
     * instead of opening the form.
     */
    int addressLimit = 5;
    /**
     * Count from the latest code 88 reply; it stays 0 until the first list arrives.
     */
    int shoppeAddressSize = 0;

    LoginInfo login = new LoginInfo();
    String token = "";

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText);
            login = mPresenter.getLoginInfo();
            if (login != null) {
                token = login.getToken();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mPresenter != null) {
            // Nothing is fetched without a token, so the list stays empty.
            if (token.length() > 0) {
                mPresenter.getAllAddress(PresenterKit.obtainMessage(this), token);
            }
        }

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_shoppe_address;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Nullable
    @Override
    public ShoppeAddressPresenter obtainPresenter() {
        return new ShoppeAddressPresenter(ArtUtils.obtainAppComponentFromContext(this),
                getApplication(), this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            // 系统提示
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_issues),
                        getResources().getString(R.string.confirm));

                break;
            // 渲染地址列表
            case 88:
                ShoppeAddress shoppeAddress = (ShoppeAddress) message.obj;
                shoppeAddressSize = shoppeAddress.getAddress().size();
                if (mPresenter != null) {

                    mPresenter.setupRecyclerView(PresenterKit.obtainMessage(this), shoppeAddress, shoppeAddressListAdapter, rvShoppeAddressList, token);
                }
                break;
            case 91:
                //更新列表
                mPresenter.getAllAddress(PresenterKit.obtainMessage(this), token);
                break;
            case 90:
                //更新列表
                mPresenter.getAllAddress(PresenterKit.obtainMessage(this), token);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rlLeftIcon, R.id.rlAddShoppeAddress})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:

                finish();
                break;

            case R.id.rlAddShoppeAddress:
                // For example, with 4 saved addresses the form opens and with 5 the limit message
                // appears; the form is started without extras, so it opens with addressID -1 and
                // empty fields.
                if (shoppeAddressSize < addressLimit) {

                    launchActivity(new Intent(this, ShoppeAddAddressActivity.class));
                } else {

                    showMessage(getResources().getString(R.string.shoppeTitleAddressLimit));
                }
                break;
            default:
                break;
        }
    }
}
