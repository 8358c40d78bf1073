package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/**
 * Stand-in for RxErrorHandler's ResponseErrorListener (the library is not served by any registry): only what this app calls.
 * The app's one place where request errors end up.
 */
public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}
