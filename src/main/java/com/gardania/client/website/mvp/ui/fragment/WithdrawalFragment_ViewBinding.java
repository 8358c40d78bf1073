/*
 * Connects WithdrawalFragment's view fields to views looked up in the given root view, and sends
 * clicks from up to five views to the fragment's single onClick method. The constructor must run
 * first. unbind then clears every field and listener it set, and it may run only once. tvRightText
 * and the text, edit and layout views are required: ButterKnife's Utils lookups throw when one is
 * missing. The four rl views are optional and get a listener only when the layout contains them.
 * Each view that has a listener is kept in a field so unbind can detach it later.
 */
package com.gardania.client.website.mvp.ui.fragment;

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

public class WithdrawalFragment_ViewBinding implements Unbinder {
  private WithdrawalFragment target;

  /**
   * Holds tvRightText so unbind can remove its listener; the constructor always sets it because
   * the view is required.
   */
  private View view7f0a05e7;

  /**
   * The optional click targets: each stays null when the layout lacks that view, and unbind checks
   * this before detaching.
   */
  private View view7f0a0390;

  private View view7f0a03df;

  private View view7f0a041b;

  private View view7f0a041c;

  @UiThread
  public WithdrawalFragment_ViewBinding(final WithdrawalFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every lookup that also needs a listener.
    View view;
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    // tvRightText is fetched as a plain View and then cast, so the same reference can be stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tvRightText, "field 'tvRightText'");
    target.tvRightText = Utils.castView(view, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    view7f0a05e7 = view;
    // Every listener calls target.onClick, so onClick must tell the source views apart by id;
    // DebouncingOnClickListener filters rapid repeat clicks.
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
    target.menuPageView = Utils.findRequiredViewAsType(source, R.id.withdrawalMenuPageView, "field 'menuPageView'", MenuPageView.class);
    target.tvWithdrawalBankAccountID = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalBankAccountID, "field 'tvWithdrawalBankAccountID'", TextView.class);
    target.etWithdrawalCurrency = Utils.findRequiredViewAsType(source, R.id.etWithdrawalCurrency, "field 'etWithdrawalCurrency'", EditText.class);
    target.canUseAgreementLL = Utils.findRequiredViewAsType(source, R.id.canUseAgreementLL, "field 'canUseAgreementLL'", LinearLayout.class);
    target.canUseAgreementET = Utils.findRequiredViewAsType(source, R.id.canUseAgreementET, "field 'canUseAgreementET'", EditText.class);
    // Plain findViewById returns null instead of throwing, which keeps this view optional.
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
    view = source.findViewById(R.id.rlRefresh);
    if (view != null) {
      view7f0a03df = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlWithdrawalBankAccountID);
    if (view != null) {
      view7f0a041b = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlWithdrawalSubmit);
    if (view != null) {
      view7f0a041c = view;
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
    // The field is read into a local and then nulled, so a second unbind call hits the check and
    // throws.
    WithdrawalFragment target = this.target;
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
    target.menuPageView = null;
    target.tvWithdrawalBankAccountID = null;
    target.etWithdrawalCurrency = null;
    target.canUseAgreementLL = null;
    target.canUseAgreementET = null;

    // No null check is needed here, unlike the optional views below, because the constructor
    // always assigns this field.
    view7f0a05e7.setOnClickListener(null);
    view7f0a05e7 = null;
    if (view7f0a0390 != null) {
      view7f0a0390.setOnClickListener(null);
      view7f0a0390 = null;
    }
    if (view7f0a03df != null) {
      view7f0a03df.setOnClickListener(null);
      view7f0a03df = null;
    }
    if (view7f0a041b != null) {
      view7f0a041b.setOnClickListener(null);
      view7f0a041b = null;
    }
    if (view7f0a041c != null) {
      view7f0a041c.setOnClickListener(null);
      view7f0a041c = null;
    }
  }
}
