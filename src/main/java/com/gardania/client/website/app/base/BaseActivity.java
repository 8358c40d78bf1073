package com.gardania.client.website.app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import me.jessyan.art.mvp.IPresenter;

/**
 * Older base of the transfer screen: the layout comes from getLayoutId and the presenter from
 * createBasePresenter, kept in presenter, on top of the MVPArt activity.
 */
public abstract class BaseActivity extends me.jessyan.art.base.BaseActivity<IPresenter> {
    @Nullable
    protected IPresenter presenter;

    public abstract int getLayoutId(@Nullable Bundle savedInstanceState);

    @Nullable
    public abstract IPresenter createBasePresenter();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return getLayoutId(savedInstanceState);
    }

    @Nullable
    @Override
    public IPresenter obtainPresenter() {
        presenter = createBasePresenter();
        return presenter;
    }
}
