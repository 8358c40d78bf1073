/*
 * Links ShoppeActivity's annotated view fields and its click handler to the views under a root
 * view, and undoes those links in unbind. The constructor looks up each required view by id and
 * assigns it to the activity's field. Then, for each clickable view it finds, it attaches a
 * listener that forwards to target.onClick, and keeps the view in a field so unbind can detach it.
 * unbind clears the activity's view fields and these listeners, and it works once only.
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

public class ShoppeActivity_ViewBinding implements Unbinder {
  private ShoppeActivity target;

  private View rlLeftIconView;
  private View rlShoppeRecordView;
  private View rlShoppeAddressView;
  private View ivShoppeLeftPageView;
  private View ivShoppeRightPageView;

  @UiThread
  public ShoppeActivity_ViewBinding(ShoppeActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppeActivity_ViewBinding(final ShoppeActivity target, View source) {
    this.target = target;

    // The lookup fails when the id is missing or the view is of another type, and the quoted text
    // names the field in that error.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.tvShoppeUserName = Utils.findRequiredViewAsType(source, R.id.tvShoppeUserName, "field 'tvShoppeUserName'", TextView.class);
    target.tvShoppeLhbAmount = Utils.findRequiredViewAsType(source, R.id.tvShoppeLhbAmount, "field 'tvShoppeLhbAmount'", TextView.class);
    target.ivShoppeBanner = Utils.findRequiredViewAsType(source, R.id.ivShoppeBanner, "field 'ivShoppeBanner'", ImageView.class);
    target.rvShoppeHotItem = Utils.findRequiredViewAsType(source, R.id.rvShoppeHotItem, "field 'rvShoppeHotItem'", RecyclerView.class);
    target.rvShoppePremiumButton = Utils.findRequiredViewAsType(source, R.id.rvShoppePremiumButton, "field 'rvShoppePremiumButton'", RecyclerView.class);
    target.rvShoppePremiumItem = Utils.findRequiredViewAsType(source, R.id.rvShoppePremiumItem, "field 'rvShoppePremiumItem'", RecyclerView.class);
    target.tvShoppePremiumCount = Utils.findRequiredViewAsType(source, R.id.tvShoppePremiumCount, "field 'tvShoppePremiumCount'", TextView.class);
    View view;
    // Click views missing from the layout are skipped, matching @Optional on onClick.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      // The debouncing listener filters rapid repeated clicks before forwarding to the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.rlShoppeRecord);
    if (view != null) {
      rlShoppeRecordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.rlShoppeAddress);
    if (view != null) {
      rlShoppeAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.ivShoppeLeftPage);
    if (view != null) {
      ivShoppeLeftPageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.ivShoppeRightPage);
    if (view != null) {
      ivShoppeRightPageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppeActivity target = this.target;
    // A second unbind call throws here, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tvShoppeUserName = null;
    target.tvShoppeLhbAmount = null;
    target.ivShoppeBanner = null;
    target.rvShoppeHotItem = null;
    target.rvShoppePremiumButton = null;
    target.rvShoppePremiumItem = null;
    target.tvShoppePremiumCount = null;

    // Only views that were found ever got a listener, so only those are detached.
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
    if (rlShoppeRecordView != null) {
      rlShoppeRecordView.setOnClickListener(null);
      rlShoppeRecordView = null;
    }
    if (rlShoppeAddressView != null) {
      rlShoppeAddressView.setOnClickListener(null);
      rlShoppeAddressView = null;
    }
    if (ivShoppeLeftPageView != null) {
      ivShoppeLeftPageView.setOnClickListener(null);
      ivShoppeLeftPageView = null;
    }
    if (ivShoppeRightPageView != null) {
      ivShoppeRightPageView.setOnClickListener(null);
      ivShoppeRightPageView = null;
    }
  }
}
