/*
 * Binds the withdrawal screen's views into the activity's fields and sends taps on five views to
 * the activity's single onClick, which has to tell them apart by view id. The constructor looks up
 * each required view and throws if one is missing or has the wrong type. Four clickable views are
 * optional: each is wired only when the layout contains it. unbind reverses everything, and it may
 * run only once per binding.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.custom.MenuPageView;
import com.gardania.client.website.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private WithdrawalActivity target;

  /**
   * Each clickable view is kept so that unbind can detach its listener later.
   */
  private View tvRightTextView;

  private View rlLeftIconView;

  private View rlRefreshView;

  private View rlWithdrawalBankAccountIDView;

  private View rlWithdrawalSubmitView;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the view is missing or is not a
    // TextView.
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    // Found first and cast in a separate step because the raw View is also needed to store it and
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.tvRightText, "field 'tvRightText'");
    target.tvRightText = Utils.castView(view, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    tvRightTextView = view;
    // The debouncing listener drops taps that arrive right after an earlier one, so a quick double
    // tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWalletAmount = Utils.findRequiredViewAsType(source, R.id.tvWalletAmount, "field 'tvWalletAmount'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.stampRatell = Utils.findRequiredViewAsType(source, R.id.stampRateLL, "field 'stampRatell'", LinearLayout.class);
    target.stampRateET = Utils.findRequiredViewAsType(source, R.id.stampRateET, "field 'stampRateET'", EditText.class);
    target.hopeMoneyLL = Utils.findRequiredViewAsType(source, R.id.hopeMoneyLL, "field 'hopeMoneyLL'", LinearLayout.class);
    target.hopeMoneyET = Utils.findRequiredViewAsType(source, R.id.hopeMoneyET, "field 'hopeMoneyET'", EditText.class);
    target.tvWithdrawalBankAccountID = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalBankAccountID, "field 'tvWithdrawalBankAccountID'", TextView.class);
    target.etWithdrawalCurrency = Utils.findRequiredViewAsType(source, R.id.etWithdrawalCurrency, "field 'etWithdrawalCurrency'", EditText.class);
    target.menuPageView = Utils.findRequiredViewAsType(source, R.id.withdrawalMenuPageView, "field 'menuPageView'", MenuPageView.class);
    target.canUseAgreementLL = Utils.findRequiredViewAsType(source, R.id.canUseAgreementLL, "field 'canUseAgreementLL'", LinearLayout.class);
    target.canUseAgreementET = Utils.findRequiredViewAsType(source, R.id.canUseAgreementET, "field 'canUseAgreementET'", EditText.class);
    // The layout may lack these views, so they are looked up without the required check and kept
    // only when found; this is why unbind null-checks them.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlRefresh);
    if (view != null) {
      rlRefreshView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlWithdrawalBankAccountID);
    if (view != null) {
      rlWithdrawalBankAccountIDView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlWithdrawalSubmit);
    if (view != null) {
      rlWithdrawalSubmitView = view;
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
    WithdrawalActivity target = this.target;
    // A second call throws here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMiddleText = null;
    target.tvRightText = null;
    target.tvWalletAmount = null;
    target.tv_tips = null;
    target.stampRatell = null;
    target.stampRateET = null;
    target.hopeMoneyLL = null;
    target.hopeMoneyET = null;
    target.tvWithdrawalBankAccountID = null;
    target.etWithdrawalCurrency = null;
    target.menuPageView = null;
    target.canUseAgreementLL = null;
    target.canUseAgreementET = null;

    // There is no null check because tvRightText is required and is always set by the constructor.
    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
    if (rlRefreshView != null) {
      rlRefreshView.setOnClickListener(null);
      rlRefreshView = null;
    }
    if (rlWithdrawalBankAccountIDView != null) {
      rlWithdrawalBankAccountIDView.setOnClickListener(null);
      rlWithdrawalBankAccountIDView = null;
    }
    if (rlWithdrawalSubmitView != null) {
      rlWithdrawalSubmitView.setOnClickListener(null);
      rlWithdrawalSubmitView = null;
    }
  }
}
