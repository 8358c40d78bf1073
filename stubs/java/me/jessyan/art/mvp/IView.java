package me.jessyan.art.mvp;

import android.content.Intent;

import androidx.annotation.NonNull;

import me.jessyan.art.utils.ArtUtils;

/**
 * Stand-in for MVPArt's IView (the library is not served by any registry): only what this app calls.
 * The screen side of a presenter: it shows messages and receives the presenter's results as Messages.
 */
public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(@NonNull String message);

    //从当前页面跳转
    default void launchActivity(@NonNull Intent intent) {
        ArtUtils.startActivity(intent);
    }

    //处理presenter送回的结果
    void handleMessage(@NonNull Message message);
}
