/*
 * Binds the views of a match detail screen into the activity's fields and forwards clicks on the
 * left icon container to the activity's onClick. The constructor fills each field by looking it up
 * under the source view, and that lookup fails if the view is missing or has the wrong type.
 * rlLeftIcon is looked up leniently, so a layout without it still binds. unbind reverses all of
 * this, nulling the fields and detaching the listener, and may run only once.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.google.android.material.tabs.TabLayout;

public class E_MainMatchDetailResultActivity_ViewBinding implements Unbinder {
  private E_MainMatchDetailResultActivity target;

  /**
   * Keeps the rlLeftIcon view that received a listener so unbind can detach it; it stays null when
   * the layout has no such view.
   */
  private View view7f0b0255;

  @UiThread
  public E_MainMatchDetailResultActivity_ViewBinding(E_MainMatchDetailResultActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_MainMatchDetailResultActivity_ViewBinding(final E_MainMatchDetailResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.ivMiddleIcon = Utils.findRequiredViewAsType(source, R.id.ivMiddleIcon, "field 'ivMiddleIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.team1 = Utils.findRequiredViewAsType(source, R.id.team1, "field 'team1'", TextView.class);
    target.ivCompetitionTeamA = Utils.findRequiredViewAsType(source, R.id.ivCompetitionTeamA, "field 'ivCompetitionTeamA'", ImageView.class);
    target.rlScoreline = Utils.findRequiredViewAsType(source, R.id.rlScoreline, "field 'rlScoreline'", RelativeLayout.class);
    target.tvScoreline = Utils.findRequiredViewAsType(source, R.id.tvScoreline, "field 'tvScoreline'", TextView.class);
    target.ivVS = Utils.findRequiredViewAsType(source, R.id.ivVS, "field 'ivVS'", ImageView.class);
    target.team2 = Utils.findRequiredViewAsType(source, R.id.team2, "field 'team2'", TextView.class);
    target.ivCompetitionTeamB = Utils.findRequiredViewAsType(source, R.id.ivCompetitionTeamB, "field 'ivCompetitionTeamB'", ImageView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.tlMainMatchDetails = Utils.findRequiredViewAsType(source, R.id.tlMainMatchDetails, "field 'tlMainMatchDetails'", TabLayout.class);
    target.ivMarketLeft = Utils.findRequiredViewAsType(source, R.id.ivMarketLeft, "field 'ivMarketLeft'", ImageView.class);
    target.ivMarketRight = Utils.findRequiredViewAsType(source, R.id.ivMarketRight, "field 'ivMarketRight'", ImageView.class);
    // A plain findViewById is used rather than a required lookup, so a missing rlLeftIcon is
    // tolerated instead of throwing.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view7f0b0255 = view;
      // The debouncing listener drops rapid repeat taps before forwarding to the activity's
      // onClick.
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
    E_MainMatchDetailResultActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.ivMiddleIcon = null;
    target.tvMiddleText = null;
    target.team1 = null;
    target.ivCompetitionTeamA = null;
    target.rlScoreline = null;
    target.tvScoreline = null;
    target.ivVS = null;
    target.team2 = null;
    target.ivCompetitionTeamB = null;
    target.dateTime = null;
    target.tlMainMatchDetails = null;
    target.ivMarketLeft = null;
    target.ivMarketRight = null;

    // This null check mirrors the optional lookup in the constructor.
    if (view7f0b0255 != null) {
      view7f0b0255.setOnClickListener(null);
      view7f0b0255 = null;
    }
  }
}
