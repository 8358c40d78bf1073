/*
 * Wires E_WithdrawalActivity to its layout. The constructor looks up each required view under the
 * source root and stores it in the activity's fields. It then attaches debounced click listeners
 * to five optional row views, all of which forward to the activity's single onClick(View). unbind
 * reverses this by nulling the activity fields and detaching the listeners, and it may run only
 * once per binding because it clears target and throws on a second call. A required view that is
 * missing or of the wrong class makes construction fail.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;
import com.example.electronicsports.custom.MenuPageView;

public class E_WithdrawalActivity_ViewBinding implements Unbinder {
  private E_WithdrawalActivity target;

  /**
   * Kept only so unbind can detach the listener; each stays null when its id is absent from the
   * layout.
   */
  private View rlLeftIconView;
  private View rlRefreshView;
  private View rlBindBankCardView;
  private View rlWithdrawalBankAccountIDView;
  private View rlWithdrawalView;

  @UiThread
  public E_WithdrawalActivity_ViewBinding(E_WithdrawalActivity target) {
    // The lookup root is the window's decor view, so the activity's content view must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_WithdrawalActivity_ViewBinding(final E_WithdrawalActivity target, View source) {
    this.target = target;

    // Each required lookup throws rather than returning null, so every field assigned in this
    // block is non-null once construction finishes.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);

    target.tvWithdrawalWallet = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalWallet, "field 'tvWithdrawalWallet'", TextView.class);

    target.svIncludeBinkBankCard = Utils.findRequiredViewAsType(source, R.id.svIncludeBinkBankCard, "field 'svIncludeBinkBankCard'", ScrollView.class);
    target.svIncludeWithdrawal = Utils.findRequiredViewAsType(source, R.id.svIncludeWithdrawal, "field 'svIncludeWithdrawal'", ScrollView.class);

    target.tvWithdrawalBankAccountID = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalBankAccountID, "field 'tvWithdrawalBankAccountID'", TextView.class);
    target.etWithdrawalCurrency = Utils.findRequiredViewAsType(source, R.id.etWithdrawalCurrency, "field 'etWithdrawalCurrency'", EditText.class);

    target.tv_bindText = Utils.findRequiredViewAsType(source, R.id.tv_bindText, "field 'tv_bindText'", TextView.class);
    target.tv_tsHie = Utils.findRequiredViewAsType(source, R.id.tv_tsHie, "field 'tv_tsHie'", TextView.class);
    target.refreshingView = Utils.findRequiredViewAsType(source, R.id.refreshing_icon, "field 'refreshingView'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);

    target.menuPageView = Utils.findRequiredViewAsType(source, R.id.withdrawalMenuPageView, "field 'menuPageView'", MenuPageView.class);

    target.stampRateLL = Utils.findRequiredViewAsType(source, R.id.stampRateLayout, "field 'stampRateLL'", LinearLayout.class);
    target.stampRateET = Utils.findRequiredViewAsType(source, R.id.stampRateEdit, "field 'stampRateET'", EditText.class);
    target.hopeMoneyLL = Utils.findRequiredViewAsType(source, R.id.hopeMoneyLayout, "field 'hopeMoneyLL'", LinearLayout.class);
    target.hopeMoneyET = Utils.findRequiredViewAsType(source, R.id.hopeMoneyEdit, "field 'hopeMoneyET'", EditText.class);
    target.canUseAgreementLayout = Utils.findRequiredViewAsType(source, R.id.canUseAgreementLayout, "field 'canUseAgreementLayout'", LinearLayout.class);
    target.canUseAgreementTV = Utils.findRequiredViewAsType(source, R.id.canUseAgreementTV, "field 'canUseAgreementTV'", TextView.class);


    View view;
    // These five rows are looked up with plain findViewById, so a layout without one of them is
    // tolerated, and both the stored reference and the listener are simply skipped for it.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      rlLeftIconView = view;
      // DebouncingOnClickListener drops further clicks until the current one has been handled, so
      // a quick double tap reaches onClick once; because all rows share one handler, the activity
      // must tell them apart by the clicked view's id.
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
    view = source.findViewById(R.id.rlBindBankCard);
    if (view != null) {
      rlBindBankCardView = view;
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
    view = source.findViewById(R.id.rlWithdrawal);
    if (view != null) {
      rlWithdrawalView = view;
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
    E_WithdrawalActivity target = this.target;
    // A second unbind lands here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity's views be released; any activity code that touches these
    // fields after unbind will see null.
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tvWithdrawalWallet = null;

    target.svIncludeBinkBankCard = null;
    target.svIncludeWithdrawal = null;

    target.tvWithdrawalBankAccountID = null;
    target.etWithdrawalCurrency = null;

    target.tv_bindText = null;
    target.tv_tsHie = null;
    target.refreshingView = null;
    target.tv_tips = null;

    target.menuPageView = null;

    target.stampRateLL = null;
    target.stampRateET = null;
    target.hopeMoneyLL = null;
    target.hopeMoneyET = null;
    target.canUseAgreementLayout = null;
    target.canUseAgreementTV = null;

    // The null checks mirror the optional lookups: a row missing from the layout was never stored
    // and has no listener to remove.
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
    if (rlRefreshView != null) {
      rlRefreshView.setOnClickListener(null);
      rlRefreshView = null;
    }
    if (rlBindBankCardView != null) {
      rlBindBankCardView.setOnClickListener(null);
      rlBindBankCardView = null;
    }
    if (rlWithdrawalBankAccountIDView != null) {
      rlWithdrawalBankAccountIDView.setOnClickListener(null);
      rlWithdrawalBankAccountIDView = null;
    }
    if (rlWithdrawalView != null) {
      rlWithdrawalView.setOnClickListener(null);
      rlWithdrawalView = null;
    }
  }
}
