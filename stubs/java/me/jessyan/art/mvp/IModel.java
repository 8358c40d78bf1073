package me.jessyan.art.mvp;

/**
 * Stand-in for MVPArt's IModel (the library is not served by any registry): only what this app calls.
 * A repository; the presenter releases it in its own onDestroy.
 */
public interface IModel {

    void onDestroy();
}
