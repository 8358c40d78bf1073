package com.example.basecomponent.base.listener;

/**
 * 请求结果回调，tag 为 Api 的 method
 */
public abstract class HttpOnNextListener<T> {

    /**
     * 成功后回调
     */
    public abstract void onNext(String tag, T t);

    /**
     * 缓存回调，cache 为缓存的原始数据
     */
    public void onCacheNext(String tag, String cache) {

    }

    /**
     * 失败或者错误
     */
    public void onError(String tag, Throwable e) {

    }

    /**
     * 取消加载框时回调
     */
    public void onCancel(String tag) {

    }
}
