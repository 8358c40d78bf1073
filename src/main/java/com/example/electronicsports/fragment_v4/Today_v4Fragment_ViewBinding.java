/*
 * Binds the Today_v4Fragment layout's views to the fragment's fields and wires two listeners.
 * Touches on the notice banner go to target.onTouch, and clicks on ivLootbox go to onViewClicked.
 * The constructor does all binding in one pass over the root view. unbind undoes it once by
 * clearing every field and listener; a second call throws.
 */
package com.example.electronicsports.fragment_v4;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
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
import com.example.electronicsports.custom.ScrollViewText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class Today_v4Fragment_ViewBinding implements Unbinder {
  /**
   * Remains non-null until unbind, and null afterwards marks the bindings as cleared.
   */
  private Today_v4Fragment target;

  /**
   * The two views that carry listeners are kept so unbind can remove those listeners.
   */
  private View svtNoticeMessageView;

  private View ivLootboxView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public Today_v4Fragment_ViewBinding(final Today_v4Fragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws IllegalStateException when the id is missing from the
    // layout. The binding therefore fails at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.svtNoticeMessage, "field 'svtNoticeMessage'");
    target.svtNoticeMessage = Utils.castView(view, R.id.svtNoticeMessage, "field 'svtNoticeMessage'", ScrollViewText.class);
    svtNoticeMessageView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onTouch(touchedView, event);
      }
    });
    // The views without listeners are looked up and cast to the field's type in a single step.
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
    target.rvChampion = Utils.findRequiredViewAsType(source, R.id.rv_Champion, "field 'rvChampion'", RecyclerView.class);
    target.rlBottomRefresh = Utils.findRequiredViewAsType(source, R.id.rlBottomRefresh, "field 'rlBottomRefresh'", RelativeLayout.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenu, "field 'rlMenu'", RelativeLayout.class);
    target.rlNoFinalize = Utils.findRequiredViewAsType(source, R.id.rlNoFinalize, "field 'rlNoFinalize'", RelativeLayout.class);
    target.rlFinalize = Utils.findRequiredViewAsType(source, R.id.rlFinalize, "field 'rlFinalize'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivLootbox, "field 'ivLootbox' and method 'onViewClicked'");
    target.ivLootbox = Utils.castView(view, R.id.ivLootbox, "field 'ivLootbox'", ImageView.class);
    ivLootboxView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous one is
    // still being handled, so rapid taps open the web page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Today_v4Fragment target = this.target;
    // Reading and clearing target first makes a repeated unbind fail fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svtNoticeMessage = null;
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
    target.rvChampion = null;
    target.rlBottomRefresh = null;
    target.rlMenu = null;
    target.rlNoFinalize = null;
    target.rlFinalize = null;
    target.ivLootbox = null;

    // Removing the listeners means the views no longer hold a reference back to the fragment after
    // unbind.
    svtNoticeMessageView.setOnTouchListener(null);
    svtNoticeMessageView = null;
    ivLootboxView.setOnClickListener(null);
    ivLootboxView = null;
  }
}
