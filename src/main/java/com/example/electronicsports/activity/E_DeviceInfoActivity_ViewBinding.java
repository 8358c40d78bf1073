/*
 * Binds E_DeviceInfoActivity to its layout. The back icon, the title and the RecyclerView are
 * required views written into the activity's fields, and an optional rlLeftIcon forwards clicks to
 * onClick. unbind clears those fields and detaches the listener, and may run only once.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_DeviceInfoActivity_ViewBinding implements Unbinder {
    private E_DeviceInfoActivity target;

    private View view7f0b0255;

    @UiThread
    public E_DeviceInfoActivity_ViewBinding(E_DeviceInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public E_DeviceInfoActivity_ViewBinding(final E_DeviceInfoActivity target, View source) {
        this.target = target;

        View view;
        target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
        target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
        // The layout id deviceInfoRV is bound to the field named recyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.deviceInfoRV, "field 'recyclerView'", RecyclerView.class);
        // Not required: if the layout lacks rlLeftIcon, no listener is set and unbind skips it.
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
        E_DeviceInfoActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftIcon = null;
        target.tvMiddleText = null;
        target.recyclerView = null;

        if (view7f0b0255 != null) {
            view7f0b0255.setOnClickListener(null);
            view7f0b0255 = null;
        }
    }
}
