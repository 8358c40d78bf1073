/*
 * Binds E_CurrencyExchangeActivity to its layout. Four required views are looked up and written
 * into the activity's fields, and an optional rlLeftIcon, when it is present, forwards clicks to
 * the activity's onClick. unbind reverses this once, clearing the fields and detaching the
 * listener.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.google.android.material.tabs.TabLayout;

public class E_CurrencyExchangeActivity_ViewBinding implements Unbinder {
    private E_CurrencyExchangeActivity target;

    private View view7f0b0255;

    /**
     * Searches from the window decor view, so it only works after the activity's layout has been
     * set.
     */
    @UiThread
    public E_CurrencyExchangeActivity_ViewBinding(E_CurrencyExchangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public E_CurrencyExchangeActivity_ViewBinding(final E_CurrencyExchangeActivity target, View source) {
        this.target = target;

        View view;
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
        target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
        target.tlCurrencyExchange = Utils.findRequiredViewAsType(source, R.id.tlCurrencyExchange, "field 'tlCurrencyExchange'", TabLayout.class);
        target.vpCurrencyExchange = Utils.findRequiredViewAsType(source, R.id.vpCurrencyExchange, "field 'vpCurrencyExchange'", ViewPager.class);
        // Uses plain findViewById rather than a required lookup, matching the Optional click
        // handler: a missing view leaves the field null and no listener is set.
        view = source.findViewById(R.id.rlLeftIcon);
        if (view != null) {
            view7f0b0255 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        E_CurrencyExchangeActivity target = this.target;
        // unbind works only once; a null target marks a binding that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvMiddleText = null;
        target.tlCurrencyExchange = null;
        target.vpCurrencyExchange = null;

        // The null check is needed because the view may never have been found during construction.
        if (view7f0b0255 != null) {
            view7f0b0255.setOnClickListener(null);
            view7f0b0255 = null;
        }
    }
}
