/*
 * Connects ShoppeAddressActivity to its layout: the icon, title and list are required views, while
 * the back and add rows are found with a plain lookup and, only when present, get a debounced
 * click listener forwarding to onClick. References to those two rows are kept so unbind can remove
 * their listeners; unbind also clears the activity's view fields and throws if called a second
 * time.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class ShoppeAddressActivity_ViewBinding implements Unbinder {
  private ShoppeAddressActivity target;

  private View leftIconView;

  private View addAddressView;

  @UiThread
  public ShoppeAddressActivity_ViewBinding(ShoppeAddressActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppeAddressActivity_ViewBinding(final ShoppeAddressActivity target, View source) {
    this.target = target;

    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvShoppeAddressList = Utils.findRequiredViewAsType(source, R.id.rvShoppeAddressList, "field 'rvShoppeAddressList'", RecyclerView.class);
    View view;
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      leftIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
            target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.rlAddShoppeAddress);
    if (view != null) {
      addAddressView = view;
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
    ShoppeAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvShoppeAddressList = null;

    // Either row may have been missing at bind time, hence the null checks.
    if (leftIconView != null) {
      leftIconView.setOnClickListener(null);
      leftIconView = null;
    }
    if (addAddressView != null) {
      addAddressView.setOnClickListener(null);
      addAddressView = null;
    }
  }
}
