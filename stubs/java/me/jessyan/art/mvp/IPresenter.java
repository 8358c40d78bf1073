package me.jessyan.art.mvp;

import androidx.lifecycle.LifecycleObserver;

/**
 * Stand-in for MVPArt's IPresenter (the library is not served by any registry): only what this app calls.
 * The base activity/fragment adds the presenter to its lifecycle (so {@code @OnLifecycleEvent} methods
 * run) and calls onDestroy when the screen is destroyed.
 */
public interface IPresenter extends LifecycleObserver {

    void onDestroy();
}
