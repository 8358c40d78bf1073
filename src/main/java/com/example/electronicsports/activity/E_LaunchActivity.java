/*
 * Shows a fixed maintenance notice in Chinese with swipe-back disabled. It re-applies that notice
 * when a new intent reaches an existing instance.
 */
package com.example.electronicsports.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.LaunchContract;
import com.example.electronicsports.presenter.LaunchPresenter;

public class E_LaunchActivity extends BaseActivity<LaunchPresenter> implements LaunchContract.View {

    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_launch;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-running init resets the text and the swipe-back setting on relaunch.
        init();
    }

    @Override
    protected void init() {
        setSwipeBackEnable(false);
        tvContent.setText("电竞维护升级中，请稍后再试...");
    }

    @Override
    public void getv4TokenSuccess(String token) {

    }
}
