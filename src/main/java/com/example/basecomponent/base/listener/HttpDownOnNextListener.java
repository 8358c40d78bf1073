package com.example.basecomponent.base.listener;

/**
 * 下载回调，全部在主线程调用
 */
public abstract class HttpDownOnNextListener<T> {

    /**
     * 成功后回调
     */
    public abstract void onNext(T t);

    /**
     * 开始下载
     */
    public abstract void onStart();

    /**
     * 完成下载
     */
    public abstract void onComplete();

    /**
     * 下载进度
     */
    public abstract void updateProgress(long readLength, long countLength);

    /**
     * 失败或者错误
     */
    public void onError(Throwable e) {

    }
}
