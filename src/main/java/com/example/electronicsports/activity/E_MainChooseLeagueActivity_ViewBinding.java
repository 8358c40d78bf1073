/*
 * Connects the header texts and league list of an E_MainChooseLeagueActivity and forwards clicks
 * on rlLeftText and rlRightText to its onClick. The four display views are required, while the two
 * click areas are looked up with findViewById and wired only if present, matching the @Optional on
 * onClick. unbind clears the fields and removes the listeners, and throws if called a second time.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_MainChooseLeagueActivity_ViewBinding implements Unbinder {
  private E_MainChooseLeagueActivity target;

  /**
   * Kept so unbind can remove the listener; stays null when the layout has no such view.
   */
  private View rlLeftTextView;

  private View rlRightTextView;

  @UiThread
  public E_MainChooseLeagueActivity_ViewBinding(E_MainChooseLeagueActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_MainChooseLeagueActivity_ViewBinding(final E_MainChooseLeagueActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tvLeftText, "field 'tvLeftText'", TextView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    target.rvChooseLeague = Utils.findRequiredViewAsType(source, R.id.rvChooseLeague, "field 'rvChooseLeague'", RecyclerView.class);
    // Plain findViewById, so a missing view is allowed instead of causing an exception.
    view = source.findViewById(R.id.rlLeftText);
    if (view != null) {
      rlLeftTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    view = source.findViewById(R.id.rlRightText);
    if (view != null) {
      rlRightTextView = view;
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
    E_MainChooseLeagueActivity target = this.target;
    // The target is nulled right after this check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftText = null;
    target.tvMiddleText = null;
    target.tvRightText = null;
    target.rvChooseLeague = null;

    // Both click views need a null check because they may never have been found.
    if (rlLeftTextView != null) {
      rlLeftTextView.setOnClickListener(null);
      rlLeftTextView = null;
    }
    if (rlRightTextView != null) {
      rlRightTextView.setOnClickListener(null);
      rlRightTextView = null;
    }
  }
}
