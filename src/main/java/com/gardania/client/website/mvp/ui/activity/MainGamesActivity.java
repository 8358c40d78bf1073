/*
 * Shows one kind of game list. initView supplies the layout; initData reads the kind from the
 * intent and has the presenter set up the header. Each onResume then has the presenter rebuild the
 * list with the current login. The back row closes the screen, and presenter calls are guarded
 * because mPresenter may be null.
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
import com.gardania.client.website.mvp.presenter.MainGamesPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * Game list of one kind, from the "value" extra: 1 live casino, 2 fishing, anything else chess and
 * cards. A tap starts the game through the presenter.
 */
public class MainGamesActivity extends SwipeBackBaseActivity<MainGamesPresenter> implements IView {
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rvMainGames)
    RecyclerView rvMainGames;

    /**
     * Stays 3 when the intent has no value extra, and until initData runs.
     */
    int type = 3;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main_games;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("value", 3);
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText, type);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so a login made meanwhile is used by the next tap.
        if (mPresenter != null) {
            mPresenter.setupRecyclerView(rvMainGames, mPresenter.getLoginInfo(), type);
        }
    }

    @OnClick({R.id.rlLeftIcon})
    @Optional
    public void onClick(View view) {
        if (view.getId() == R.id.rlLeftIcon) {
            finish();
        }
    }

    @Nullable
    @Override
    public MainGamesPresenter obtainPresenter() {
        // Gives the presenter the app component, the application and this activity as its view.
        return new MainGamesPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only the null check runs; the message is otherwise ignored.
        Preconditions.checkNotNull(message);
    }
}
