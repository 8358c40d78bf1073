package com.example.basecomponent.base.mvp;

/**
 * Presenter 基类，V 为页面的 View 接口，A 为所在的 Activity 或 Fragment
 */
public abstract class BasePresenter<V, A> {
    public V mView;
    public A mActivity;

    /**
     * 页面在 init 中调用，绑定 View 和页面
     */
    public void setVAndActivity(V view, A activity) {
        this.mView = view;
        this.mActivity = activity;
    }

    public V getView() {
        return mView;
    }

    public A getActivity() {
        return mActivity;
    }
}
