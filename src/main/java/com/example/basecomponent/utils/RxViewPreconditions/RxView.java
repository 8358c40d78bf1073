/*
 * Turns each view's clicks into an Observable and throttles it, so every view passes only the
 * first click of each one-second window to a shared callback. Subscribing installs a new click
 * listener that replaces the view's earlier one. Disposing the subscription removes that listener.
 */
package com.example.basecomponent.utils.RxViewPreconditions;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 防重复点击：同一个控件 1 秒内只响应第一次点击
 */
public class RxView {
    /* 防抖时间（秒） */
    private static final int THROTTLE_SECONDS = 1;

    public interface Action1<T> {
        void onClick(T t);
    }

    public static void setOnClickListeners(final Action1<View> action, View... views) {
        for (View view : views) {
            // Each view gets its own chain and window, e.g. clicks at 0 s, 0.4 s and 1.2 s deliver
            // those at 0 s and 1.2 s.
            clicks(view).throttleFirst(THROTTLE_SECONDS, TimeUnit.SECONDS)
                    .subscribe(new Consumer<View>() {
                        @Override
                        public void accept(View v) {
                            action.onClick(v);
                        }
                    });
        }
    }

    /**
     * 把控件的点击转为 Observable
     */
    private static Observable<View> clicks(final View view) {
        return Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> emitter) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Drops clicks that arrive after disposal and before the listener is
                        // cleared.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(v);
                        }
                    }
                });
                // On disposal the listener is cleared, so the view no longer references the
                // emitter or the callback.
                emitter.setCancellable(() -> view.setOnClickListener(null));
            }
        });
    }
}
