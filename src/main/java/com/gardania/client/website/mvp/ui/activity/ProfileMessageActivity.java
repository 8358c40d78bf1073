/*
 * A menu screen whose only work is navigation. initData lets the presenter style the top bar, and
 * onClick maps each row to a screen launch. The inbox and outbox share one record screen, which
 * tells them apart by the "value" extra. Presenter replies reach handleMessage but are dropped
 * after the null check.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.mvp.presenter.ProfileMessagePresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Message centre: opens the inbox or the outbox (ProfileMessageRecordActivity with "value"
 * Constant.INBOX / Constant.OUTBOX) or the write screen.
 */
public class ProfileMessageActivity extends SwipeBackBaseActivity<ProfileMessagePresenter> implements IView {
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_profile_message;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Without a presenter the top bar keeps its layout defaults.
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText);
        }
    }

    @OnClick({R.id.rlLeftIcon, R.id.rlInbox, R.id.rlOutbox, R.id.rlWriteMessage})
    @Optional
    public void onClick(View view) {
        // Ids not listed here never reach this switch, since only the bound rows call it.
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.rlInbox://收件箱
                // Both boxes open the same activity; only the "value" extra decides which list it
                // shows.
                Intent inbox = new Intent(this, ProfileMessageRecordActivity.class);
                inbox.putExtra("value", Constant.INBOX);
                launchActivity(inbox);
                break;
            case R.id.rlOutbox://发件箱
                Intent outbox = new Intent(this, ProfileMessageRecordActivity.class);
                outbox.putExtra("value", Constant.OUTBOX);
                launchActivity(outbox);
                break;
            case R.id.rlWriteMessage://写信
                // The write screen is opened with no extras.
                launchActivity(new Intent(this, ProfileMessageWriteMailActivity.class));
                break;
        }
    }

    @Nullable
    @Override
    public ProfileMessagePresenter obtainPresenter() {
        // Passing this view lets the presenter call showMessage and handleMessage.
        return new ProfileMessagePresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Messages are accepted and dropped; this screen reacts to no presenter code.
        Preconditions.checkNotNull(message);
    }
}
