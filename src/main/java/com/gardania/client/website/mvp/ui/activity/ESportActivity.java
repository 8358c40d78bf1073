/*
 * Shows a screen with a back control, a title bar and one image. The presenter sets up the top
 * bar, and Glide fills the image, showing a placeholder drawable until a result arrives. As with
 * the other activities here, initView supplies the layout, obtainPresenter the presenter and
 * initData the content, in that order.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.mvp.presenter.ESportPresenter;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class ESportActivity extends SwipeBackBaseActivity<ESportPresenter> implements IView {

    @BindView(R.id.ivSport)
    ImageView ivSport;

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The top bar is set only when obtainPresenter returned a presenter. The image request
        // below runs either way.
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon,tvMiddleText);
        }

        // The request caches the decoded resource on disk, skips the fade animation and any
        // transformation, and stores cached bitmaps as JPEG. The placeholder drawable stays in
        // ivSport until Glide delivers a result.
        Glide.with(this).load("")

                .apply(RequestOptions.noTransformation()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .dontTransform()
                        .encodeFormat(Bitmap.CompressFormat.JPEG)
                        .placeholder(R.drawable.drawable_sport_wait_for_fun)
                )
                .into(ivSport);

    }



    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_esport;
    }

    @Nullable
    @Override
    public ESportPresenter obtainPresenter() {
        return new ESportPresenter(ArtUtils.obtainAppComponentFromContext(this),getApplication(),this);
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
        // Presenter messages appear as a snackbar here, not as a dialog.
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // With no cases, every message is ignored once the null check passes.
        switch (message.what) {

        }
    }

    @Optional
    @OnClick({R.id.rlLeftIcon})
    public void onClick(View view) {
        // If rlLeftIcon is missing from the layout, the binding attaches no listener and this
        // method is never called.
        if (view.getId() == R.id.rlLeftIcon) {
            finish();
        }
    }
}
