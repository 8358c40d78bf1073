/*
 * Binds the views of an Early_v4Fragment layout to the fragment's fields and later clears them,
 * using ButterKnife's Unbinder contract. The constructor looks up each view by resource id in the
 * given source view, casts it to the field's type and stores it on the fragment. unbind then nulls
 * the stored target and each field the constructor assigned. The constructor must run before the
 * fragment touches any of these fields, and unbind may run only once per binding.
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
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class Early_v4Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding filled; it stays set until unbind, and null means the
   * bindings are already cleared.
   */
  private Early_v4Fragment target;

  /**
   * Must run on the main thread, after the layout is inflated, because it reads views from source.
   */
  @UiThread
  public Early_v4Fragment_ViewBinding(Early_v4Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description if the id is missing from source
    // or the view has another type, so a layout change that drops or retypes any of these ids
    // fails here rather than later. Some ids use layout names that differ from the field names,
    // such as tv_middle for tvMiddle.
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvAmountOfTotalComboBetPlacement = Utils.findRequiredViewAsType(source, R.id.tvAmountOfTotalComboBetPlacement, "field 'tvAmountOfTotalComboBetPlacement'", TextView.class);
    target.rlBetComboPlacement = Utils.findRequiredViewAsType(source, R.id.rlBetComboPlacement, "field 'rlBetComboPlacement'", RelativeLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tvMenu, "field 'tvMenu'", TextView.class);
    target.ivNoFinalize = Utils.findRequiredViewAsType(source, R.id.ivNoFinalize, "field 'ivNoFinalize'", ImageView.class);
    target.tvNoFinalize = Utils.findRequiredViewAsType(source, R.id.tvNoFinalize, "field 'tvNoFinalize'", TextView.class);
    target.ivFinalize = Utils.findRequiredViewAsType(source, R.id.ivFinalize, "field 'ivFinalize'", ImageView.class);
    target.tvFinalize = Utils.findRequiredViewAsType(source, R.id.tvFinalize, "field 'tvFinalize'", TextView.class);
    target.rlBetPlacement = Utils.findRequiredViewAsType(source, R.id.rlBetPlacement, "field 'rlBetPlacement'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenu, "field 'rlMenu'", RelativeLayout.class);
    target.rlNoFinalize = Utils.findRequiredViewAsType(source, R.id.rlNoFinalize, "field 'rlNoFinalize'", RelativeLayout.class);
    target.rlFinalize = Utils.findRequiredViewAsType(source, R.id.rlFinalize, "field 'rlFinalize'", RelativeLayout.class);
    target.rlBottomRefresh = Utils.findRequiredViewAsType(source, R.id.rlBottomRefresh, "field 'rlBottomRefresh'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rvChampion = Utils.findRequiredViewAsType(source, R.id.rv_Champion, "field 'rvChampion'", RecyclerView.class);
    target.rl_date = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rl_date'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    Early_v4Fragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so the binding no longer refers to the fragment even
    // while the fields are being nulled.
    this.target = null;

    // Nulling the view fields keeps the fragment from holding the old view hierarchy after its
    // view is gone, so any access after unbind sees null.
    target.tvMiddle = null;
    target.rv = null;
    target.refreshLayout = null;
    target.tvAmountOfTotalComboBetPlacement = null;
    target.rlBetComboPlacement = null;
    target.ivRefresh = null;
    target.tvCountDown = null;
    target.tvRefresh = null;
    target.ivMenu = null;
    target.tvMenu = null;
    target.ivNoFinalize = null;
    target.tvNoFinalize = null;
    target.ivFinalize = null;
    target.tvFinalize = null;
    target.rlBetPlacement = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.rlMenu = null;
    target.rlNoFinalize = null;
    target.rlFinalize = null;
    target.rlBottomRefresh = null;
    target.ll_bottom = null;
    target.rvChampion = null;
    target.rl_date = null;
  }
}
