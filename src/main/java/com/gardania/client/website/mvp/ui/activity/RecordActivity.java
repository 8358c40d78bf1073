/*
 * Shows a record list under a top bar, with the presenter setting up both the bar and the
 * RecyclerView from initData. handleMessage only null-checks its message, the back row finishes
 * the activity, and the loading hooks do nothing.
 */
package com.gardania.client.website.mvp.ui.activity;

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
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.mvp.presenter.RecordPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class RecordActivity extends SwipeBackBaseActivity<RecordPresenter> implements IView {
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rvRecordList)
    RecyclerView rvRecordList;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // With no presenter, the top bar and list are left unconfigured.
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon,tvMiddleText);
            mPresenter.setupRecyclerView(rvRecordList);
        }
    }

    @Nullable
    @Override
    public RecordPresenter obtainPresenter() {
        return new RecordPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only rejects null; no message code is acted on.
        Preconditions.checkNotNull(message);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_record;

    }

    /**
     * Optional means the back row may be missing from the layout.
     */
    @OnClick(R.id.rlLeftIcon)
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
