/*
 * Fills the view fields of E_BetComboPlacementActivity from a root view, and sends clicks on the
 * close icon and the six amount buttons (tvAmount50 to tvAmountMAX) to the activity's single
 * onClick. unbind undoes this later. The nine field views are required, so binding fails at once
 * if one is missing. The click views are optional: each one found is kept in its own field so
 * unbind can later remove its listener. A binding can be cleared only once.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_BetComboPlacementActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private E_BetComboPlacementActivity target;

  /**
   * This field and the six below each hold a click view only when the layout had it, so unbind
   * removes only listeners that were set.
   */
  private View view7f0b0131;

  private View view7f0b0357;

  private View view7f0b0354;

  private View view7f0b0356;

  private View view7f0b0358;

  private View view7f0b0355;

  private View view7f0b0359;

  @UiThread
  public E_BetComboPlacementActivity_ViewBinding(E_BetComboPlacementActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_BetComboPlacementActivity_ViewBinding(final E_BetComboPlacementActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.rvBetCombo = Utils.findRequiredViewAsType(source, R.id.rvBetCombo, "field 'rvBetCombo'", RecyclerView.class);
    target.tvBetMyAmount = Utils.findRequiredViewAsType(source, R.id.tvBetMyAmount, "field 'tvBetMyAmount'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.etEnterBetAmount = Utils.findRequiredViewAsType(source, R.id.etEnterBetAmount, "field 'etEnterBetAmount'", EditText.class);
    target.tvBet = Utils.findRequiredViewAsType(source, R.id.tvBet, "field 'tvBet'", TextView.class);
    target.tvBetTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvBetTotalAmount, "field 'tvBetTotalAmount'", TextView.class);
    target.tvBetGrandTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvBetGrandTotalAmount, "field 'tvBetGrandTotalAmount'", TextView.class);
    target.rlBetComboPlacement = Utils.findRequiredViewAsType(source, R.id.rlBetComboPlacement, "field 'rlBetComboPlacement'", RelativeLayout.class);
    target.tvBetComboPlacement = Utils.findRequiredViewAsType(source, R.id.tvBetComboPlacement, "field 'tvBetComboPlacement'", TextView.class);
    // Click targets use plain findViewById, so a layout without one of them gets no listener and
    // its field stays null instead of failing.
    view = source.findViewById(R.id.ivClose);
    if (view != null) {
      view7f0b0131 = view;
      // A debouncing listener drops clicks that arrive in quick succession, so a double tap does
      // not call onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All seven click views share one handler, which tells them apart by the clicked view's
          // id.
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tvAmount50);
    if (view != null) {
      view7f0b0357 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tvAmount100);
    if (view != null) {
      view7f0b0354 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tvAmount200);
    if (view != null) {
      view7f0b0356 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tvAmount500);
    if (view != null) {
      view7f0b0358 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tvAmount1000);
    if (view != null) {
      view7f0b0355 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tvAmountMAX);
    if (view != null) {
      view7f0b0359 = view;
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
    E_BetComboPlacementActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.rvBetCombo = null;
    target.tvBetMyAmount = null;
    target.ivEmpty = null;
    target.etEnterBetAmount = null;
    target.tvBet = null;
    target.tvBetTotalAmount = null;
    target.tvBetGrandTotalAmount = null;
    target.rlBetComboPlacement = null;
    target.tvBetComboPlacement = null;

    // Removing the listener drops the anonymous listener's reference to the activity, and nulling
    // the field releases the view.
    if (view7f0b0131 != null) {
      view7f0b0131.setOnClickListener(null);
      view7f0b0131 = null;
    }
    if (view7f0b0357 != null) {
      view7f0b0357.setOnClickListener(null);
      view7f0b0357 = null;
    }
    if (view7f0b0354 != null) {
      view7f0b0354.setOnClickListener(null);
      view7f0b0354 = null;
    }
    if (view7f0b0356 != null) {
      view7f0b0356.setOnClickListener(null);
      view7f0b0356 = null;
    }
    if (view7f0b0358 != null) {
      view7f0b0358.setOnClickListener(null);
      view7f0b0358 = null;
    }
    if (view7f0b0355 != null) {
      view7f0b0355.setOnClickListener(null);
      view7f0b0355 = null;
    }
    if (view7f0b0359 != null) {
      view7f0b0359.setOnClickListener(null);
      view7f0b0359 = null;
    }
  }
}
