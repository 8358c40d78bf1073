package me.jessyan.art.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.jessyan.art.mvp.IPresenter;

/**
 * Stand-in for MVPArt's BaseActivity (the library is not served by any registry): only what this app calls.
 * Sets the layout from initView, binds ButterKnife, obtains the presenter, then calls initData.
 * An RxAppCompatActivity, as the app's callers that bind requests to a screen cast it to one (UtilsYouHui).
 */
public abstract class BaseActivity<P extends IPresenter> extends RxAppCompatActivity {
    @Nullable
    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResID = initView(savedInstanceState);
        //返回0时由子类自己设置布局
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        mPresenter = obtainPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        this.mUnbinder = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }

    //返回布局id,为0时不设置布局
    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Nullable
    public abstract P obtainPresenter();
}
