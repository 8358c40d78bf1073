/*
 * Shows a screen with a back control, a title bar and a tab strip over a view pager, and hands the
 * setup of both to the presenter. The framework asks initView for the layout id and
 * obtainPresenter for the presenter, then calls initData once the views are bound. A tap on the
 * back control closes the activity.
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
import com.gardania.client.website.mvp.presenter.DownloadPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class DownloadActivity extends SwipeBackBaseActivity<DownloadPresenter> implements IView {


    @BindView(R.id.vpDownload)
    ViewPager vpDownload;
    @BindView(R.id.tlDownload)
    TabLayout tlDownload;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // obtainPresenter is marked nullable, so the top bar and the tabs are wired only when a
        // presenter exists; otherwise the views keep their layout defaults.
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon,tvMiddleText);
            mPresenter.setupTabLayout(getSupportFragmentManager(),tlDownload,vpDownload);
        }
    }



    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_download;
    }

    @Nullable
    @Override
    public DownloadPresenter obtainPresenter() {
        return new DownloadPresenter(ArtUtils.obtainAppComponentFromContext(this),getApplication(),this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here, before the snackbar call is reached.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // No case is listed, so every message from the presenter passes the null check and is then
        // ignored.
        switch (message.what) {

        }
    }

    @Optional
    @OnClick({R.id.rlLeftIcon})
    public void onClick(View view) {
        // With @Optional, the binding attaches no listener when the layout lacks rlLeftIcon, and
        // then this never runs. The id check keeps any other view routed here from closing the
        // screen.
        if (view.getId() == R.id.rlLeftIcon) {
            finish();
        }
    }
}
