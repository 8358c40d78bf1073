/*
 * Runs a screen that shows a TabLayout over a ViewPager, titled through a shared top bar. initData
 * hands the bound views and the support FragmentManager to the presenter, which fills in the top
 * bar, tabs and pages. The activity handles no presenter messages, and its only click action is
 * the back row, which finishes the screen.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.tabs.TabLayout;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.mvp.presenter.CurrencyExchangePresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class CurrencyExchangeActivity extends SwipeBackBaseActivity<CurrencyExchangePresenter> implements IView {
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.tlCurrencyExchange)
    TabLayout tlCurrencyExchange;
    @BindView(R.id.vpCurrencyExchange)
    ViewPager vpCurrencyExchange;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With no presenter, the top bar, tabs and pages are left unset.
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText);
            // The presenter receives the FragmentManager together with both views to populate
            // them.
            mPresenter.setupTabLayout(getSupportFragmentManager(), tlCurrencyExchange, vpCurrencyExchange);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_currency_exchange;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // No message code has a case, so every presenter message is ignored after the null check.
        switch (message.what) {

            default:
                break;
        }
    }

    @Optional
    @OnClick({R.id.rlLeftIcon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    @Nullable
    public CurrencyExchangePresenter obtainPresenter() {
        // The presenter gets the app component, the Application and this activity as its view.
        return new CurrencyExchangePresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), CurrencyExchangeActivity.this);
    }
}
