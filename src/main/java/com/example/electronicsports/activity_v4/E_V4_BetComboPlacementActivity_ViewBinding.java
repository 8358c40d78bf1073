/*
 * Connects the bet-combo placement activity's fields to views found under a root view, sends every
 * tappable view's clicks to the activity's single onClick method, and undoes both in unbind. The
 * constructor must run on the UI thread after the layout exists, because each required lookup
 * throws if its view is missing or has the wrong type. Seven click targets are required, while the
 * views found by R.id.ivDelete and R.id.ivClose are optional and are only wired when present.
 * unbind may run once, and a second call throws IllegalStateException.
 */
package com.example.electronicsports.activity_v4;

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

public class E_V4_BetComboPlacementActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private E_V4_BetComboPlacementActivity target;

  /**
   * Holds the optional view found by R.id.ivDelete, or stays null when the layout lacks it, so
   * unbind checks it before clearing its listener.
   */
  private View viewvBetMyAmountImg;

  private View viewTxt50;

  private View viewTxt100;

  private View viewTxt200;

  private View viewTxt500;

  private View viewTxt1000;

  private View viewTxtMax;

  private View viewBetBtn;

  /**
   * Holds the optional view found by R.id.ivClose, or stays null when the layout lacks it.
   */
  private View ivDeleteImg;

  @UiThread
  public E_V4_BetComboPlacementActivity_ViewBinding(E_V4_BetComboPlacementActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_V4_BetComboPlacementActivity_ViewBinding(final E_V4_BetComboPlacementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // not found, and a cast error when the view has another class.
    target.rvBetCombo = Utils.findRequiredViewAsType(source, R.id.rvBetCombo, "field 'rvBetCombo'", RecyclerView.class);
    target.tvBetMyAmount = Utils.findRequiredViewAsType(source, R.id.tvBetMyAmount, "field 'tvBetMyAmount'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.etEnterBetAmount = Utils.findRequiredViewAsType(source, R.id.etEnterBetAmount, "field 'etEnterBetAmount'", EditText.class);
    target.tvBet = Utils.findRequiredViewAsType(source, R.id.tvBet, "field 'tvBet'", TextView.class);
    target.tvBetTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvBetTotalAmount, "field 'tvBetTotalAmount'", TextView.class);
    target.tvBetGrandTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvBetGrandTotalAmount, "field 'tvBetGrandTotalAmount'", TextView.class);
    // Click targets are found first as plain views, so the same reference can be cast into the
    // activity field and also kept here for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.tvAmount50, "field 'tvAmount50'");
    target.tvAmount50 = Utils.castView(view, R.id.tvAmount50, "field 'tvAmount50'", TextView.class);
    viewTxt50 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a fast
    // double tap on an amount reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every target shares the activity's onClick and passes the tapped view, so that handler
        // can tell the buttons apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAmount100, "field 'tvAmount100'");
    target.tvAmount100 = Utils.castView(view, R.id.tvAmount100, "field 'tvAmount100'", TextView.class);
    viewTxt100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAmount200, "field 'tvAmount200'");
    target.tvAmount200 = Utils.castView(view, R.id.tvAmount200, "field 'tvAmount200'", TextView.class);
    viewTxt200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAmount500, "field 'tvAmount500'");
    target.tvAmount500 = Utils.castView(view, R.id.tvAmount500, "field 'tvAmount500'", TextView.class);
    viewTxt500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAmount1000, "field 'tvAmount1000'");
    target.tvAmount1000 = Utils.castView(view, R.id.tvAmount1000, "field 'tvAmount1000'", TextView.class);
    viewTxt1000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAmountMAX, "field 'tvAmountMAX'");
    target.tvAmountMAX = Utils.castView(view, R.id.tvAmountMAX, "field 'tvAmountMAX'", TextView.class);
    viewTxtMax = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole RelativeLayout is the click area for the bet button, and its label
    // tvBetComboPlacement is bound below without a listener.
    view = Utils.findRequiredView(source, R.id.rlBetComboPlacement, "field 'rlBetComboPlacement'");
    target.rlBetComboPlacement = Utils.castView(view, R.id.rlBetComboPlacement, "field 'rlBetComboPlacement'", RelativeLayout.class);
    viewBetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBetComboPlacement = Utils.findRequiredViewAsType(source, R.id.tvBetComboPlacement, "field 'tvBetComboPlacement'", TextView.class);
    // Plain findViewById returns null instead of throwing, which lets layouts without this image
    // still bind.
    view = source.findViewById(R.id.ivDelete);
    if (view != null) {
      viewvBetMyAmountImg = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.ivClose);
    if (view != null) {
      ivDeleteImg = view;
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
    E_V4_BetComboPlacementActivity target = this.target;
    // Guards against a second unbind. target is nulled before anything else, so the check trips on
    // the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBetCombo = null;
    target.tvBetMyAmount = null;
    target.ivEmpty = null;
    target.etEnterBetAmount = null;
    target.tvBet = null;
    target.tvBetTotalAmount = null;
    target.tvBetGrandTotalAmount = null;
    target.tvAmount50 = null;
    target.tvAmount100 = null;
    target.tvAmount200 = null;
    target.tvAmount500 = null;
    target.tvAmount1000 = null;
    target.tvAmountMAX = null;
    target.rlBetComboPlacement = null;
    target.tvBetComboPlacement = null;

    // Removing each listener drops the anonymous listener, which captures the activity, from the
    // view.
    viewTxt50.setOnClickListener(null);
    viewTxt50 = null;
    viewTxt100.setOnClickListener(null);
    viewTxt100 = null;
    viewTxt200.setOnClickListener(null);
    viewTxt200 = null;
    viewTxt500.setOnClickListener(null);
    viewTxt500 = null;
    viewTxt1000.setOnClickListener(null);
    viewTxt1000 = null;
    viewTxtMax.setOnClickListener(null);
    viewTxtMax = null;
    viewBetBtn.setOnClickListener(null);
    viewBetBtn = null;
    // The optional views may never have been found, which is why these two are null-checked while
    // the required ones are not.
    if (viewvBetMyAmountImg != null) {
      viewvBetMyAmountImg.setOnClickListener(null);
      viewvBetMyAmountImg = null;
    }
    if (ivDeleteImg != null) {
      ivDeleteImg.setOnClickListener(null);
      ivDeleteImg = null;
    }
  }
}
