/*
 * Binds Inplay_v4Fragment's layout views to its fields and connects the lootbox banner's clicks to
 * the fragment's onViewClicked; unbind undoes both. The constructor finds each view by resource id
 * in the source view and casts it to the field's type, keeping the banner's raw view so its click
 * listener can be removed later. unbind clears the target, nulls the fields and detaches that
 * listener, and it may be called only once.
 */
package com.example.electronicsports.fragment_v4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class Inplay_v4Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which makes a second unbind throw.
   */
  private Inplay_v4Fragment target;

  /**
   * Raw banner view kept only so unbind can remove its click listener.
   */
  private View ivInplayLootboxView;

  /**
   * target is final because the click listener below captures it; runs on the main thread after
   * the layout is inflated.
   */
  @UiThread
  public Inplay_v4Fragment_ViewBinding(final Inplay_v4Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has a
    // different type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    target.ivNoFinalize = Utils.findRequiredViewAsType(source, R.id.ivNoFinalize, "field 'ivNoFinalize'", ImageView.class);
    target.tvNoFinalize = Utils.findRequiredViewAsType(source, R.id.tvNoFinalize, "field 'tvNoFinalize'", TextView.class);
    target.ivFinalize = Utils.findRequiredViewAsType(source, R.id.ivFinalize, "field 'ivFinalize'", ImageView.class);
    target.tvFinalize = Utils.findRequiredViewAsType(source, R.id.tvFinalize, "field 'tvFinalize'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rlBottomRefresh = Utils.findRequiredViewAsType(source, R.id.rlBottomRefresh, "field 'rlBottomRefresh'", RelativeLayout.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenu, "field 'rlMenu'", RelativeLayout.class);
    target.rlNoFinalize = Utils.findRequiredViewAsType(source, R.id.rlNoFinalize, "field 'rlNoFinalize'", RelativeLayout.class);
    target.rlFinalize = Utils.findRequiredViewAsType(source, R.id.rlFinalize, "field 'rlFinalize'", RelativeLayout.class);
    // The view is looked up and cast separately because the uncast view is also needed for the
    // listener; the description names both the field and the method so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.ivInplayLootbox, "field 'ivInplayLootbox' and method 'onViewClicked'");
    target.ivInplayLootbox = Utils.castView(view, R.id.ivInplayLootbox, "field 'ivInplayLootbox'", ImageView.class);
    ivInplayLootboxView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Inplay_v4Fragment target = this.target;
    // Unbinding twice throws rather than nulling fields of a fragment that may have been bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ivRefresh = null;
    target.tvCountDown = null;
    target.tvRefresh = null;
    target.ivMenu = null;
    target.tvMenu = null;
    target.ivNoFinalize = null;
    target.tvNoFinalize = null;
    target.ivFinalize = null;
    target.tvFinalize = null;
    target.refreshLayout = null;
    target.ll_bottom = null;
    target.rlBottomRefresh = null;
    target.rlMenu = null;
    target.rlNoFinalize = null;
    target.rlFinalize = null;
    target.ivInplayLootbox = null;

    // Removing the listener drops the view's reference to the fragment through the captured
    // target.
    ivInplayLootboxView.setOnClickListener(null);
    ivInplayLootboxView = null;
  }
}
