/*
 * Fills the view fields of ShoppePurchaseActivity and sends clicks to its onClick, then clears
 * them again in unbind. The constructor finds each required view in the given root and fails if it
 * is missing or of the wrong type. The back, minus, plus and exchange views are looked up
 * optionally and get a listener only if present. Each listener is a DebouncingOnClickListener, and
 * each view with a listener is kept in a field so unbind can remove its listener. unbind may run
 * only once, and a second call throws.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class ShoppePurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ShoppePurchaseActivity target;

  /**
   * The address row, which is required, so it is always set once the constructor has run.
   */
  private View view7f0a0400;

  /**
   * Optional back view; stays null when the layout has no such view, and unbind then skips it.
   */
  private View view7f0a0390;

  /**
   * Optional minus view; null when the layout lacks it.
   */
  private View view7f0a0611;

  /**
   * Optional plus view; null when the layout lacks it.
   */
  private View view7f0a0612;

  /**
   * Optional exchange view; null when the layout lacks it.
   */
  private View view7f0a0401;

  @UiThread
  public ShoppePurchaseActivity_ViewBinding(ShoppePurchaseActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppePurchaseActivity_ViewBinding(final ShoppePurchaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here rather than later.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.ivShoppePurchaseItem = Utils.findRequiredViewAsType(source, R.id.ivShoppePurchaseItem, "field 'ivShoppePurchaseItem'", ImageView.class);
    target.tvShoppePurchaseItemName = Utils.findRequiredViewAsType(source, R.id.tvShoppePurchaseItemName, "field 'tvShoppePurchaseItemName'", TextView.class);
    target.tvShoppePurchaseItemType = Utils.findRequiredViewAsType(source, R.id.tvShoppePurchaseItemType, "field 'tvShoppePurchaseItemType'", TextView.class);
    target.tvShoppePurchaseLHCoin = Utils.findRequiredViewAsType(source, R.id.tvShoppePurchaseLHCoin, "field 'tvShoppePurchaseLHCoin'", TextView.class);
    target.tvShoppePurchaseTotalDeal = Utils.findRequiredViewAsType(source, R.id.tvShoppePurchaseTotalDeal, "field 'tvShoppePurchaseTotalDeal'", TextView.class);
    target.tvShoppeQuantity = Utils.findRequiredViewAsType(source, R.id.tvShoppeQuantity, "field 'tvShoppeQuantity'", TextView.class);
    target.tvShoppePurchasePrice = Utils.findRequiredViewAsType(source, R.id.tvShoppePurchasePrice, "field 'tvShoppePurchasePrice'", TextView.class);
    target.tvShoppePurchaseRemainingAmount = Utils.findRequiredViewAsType(source, R.id.tvShoppePurchaseRemainingAmount, "field 'tvShoppePurchaseRemainingAmount'", TextView.class);
    target.etShoppePurchaseAddress = Utils.findRequiredViewAsType(source, R.id.etShoppePurchaseAddress, "field 'etShoppePurchaseAddress'", EditText.class);
    // Found and cast in two steps so the same view can fill its field and also keep the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.rlShoppePurchaseAddress, "field 'rlShoppePurchaseAddress'");
    target.rlShoppePurchaseAddress = Utils.castView(view, R.id.rlShoppePurchaseAddress, "field 'rlShoppePurchaseAddress'", RelativeLayout.class);
    view7f0a0400 = view;
    // Debounced, so a quick repeat tap is not passed on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShoppePurchaseAddress = Utils.findRequiredViewAsType(source, R.id.tvShoppePurchaseAddress, "field 'tvShoppePurchaseAddress'", TextView.class);
    target.tvShoppePurchaseAmountNotEnough = Utils.findRequiredViewAsType(source, R.id.tvShoppePurchaseAmountNotEnough, "field 'tvShoppePurchaseAmountNotEnough'", TextView.class);
    // Optional lookup: findViewById returns null when the id is absent, and no listener is then
    // set.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view7f0a0390 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tvShoppeQuantityMinus);
    if (view != null) {
      view7f0a0611 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tvShoppeQuantityPlus);
    if (view != null) {
      view7f0a0612 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlShoppePurchaseExchange);
    if (view != null) {
      view7f0a0401 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppePurchaseActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the guard above.
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.ivShoppePurchaseItem = null;
    target.tvShoppePurchaseItemName = null;
    target.tvShoppePurchaseItemType = null;
    target.tvShoppePurchaseLHCoin = null;
    target.tvShoppePurchaseTotalDeal = null;
    target.tvShoppeQuantity = null;
    target.tvShoppePurchasePrice = null;
    target.tvShoppePurchaseRemainingAmount = null;
    target.etShoppePurchaseAddress = null;
    target.rlShoppePurchaseAddress = null;
    target.tvShoppePurchaseAddress = null;
    target.tvShoppePurchaseAmountNotEnough = null;

    // No null check is needed because this required view is always set by the constructor.
    view7f0a0400.setOnClickListener(null);
    view7f0a0400 = null;
    // The optional views are cleared only if the constructor found them.
    if (view7f0a0390 != null) {
      view7f0a0390.setOnClickListener(null);
      view7f0a0390 = null;
    }
    if (view7f0a0611 != null) {
      view7f0a0611.setOnClickListener(null);
      view7f0a0611 = null;
    }
    if (view7f0a0612 != null) {
      view7f0a0612.setOnClickListener(null);
      view7f0a0612 = null;
    }
    if (view7f0a0401 != null) {
      view7f0a0401.setOnClickListener(null);
      view7f0a0401 = null;
    }
  }
}
