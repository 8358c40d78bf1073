/*
 * Works on any root view: the one-argument constructor uses the activity window, the two-argument
 * one a given view. Nine fields are filled by required lookups that throw when an id is missing,
 * and img_refresh among them also gets a click listener. Twenty optional views get listeners only
 * when findViewById finds them. Every listener sends the tapped view to the single onClick, and
 * each view given a listener is kept in a field here so unbind can detach it.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

/**
 * Butter Knife binder for ProfileActivity. It assigns the annotated fields and routes clicks to
 * onClick; the click rows are optional (a row missing from the layout gets no listener). unbind
 * releases both.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it as its already-cleared flag.
   */
  private ProfileActivity target;

  /**
   * Always set by the constructor, because img_refresh is looked up as required.
   */
  private View img_refreshView;
  /**
   * This field and the nineteen after it stay null when their row is missing from the layout.
   */
  private View rlProfileBankView;
  private View rlLogoutView;
  private View rlProfileMessageView;
  private View rlProfileTransferView;
  private View rlProfileRecordView;
  private View rlProfileDepositView;
  private View rlProfileDownloadView;
  private View rlProfileWithdrawalView;
  private View rlProfilewarehouseView;
  private View rlProfileCurrencyExchangeView;
  private View rlProfileShoppeView;
  private View rlProfilePromotionView;
  private View rlProfileRecruitView;
  private View rlProfileVipView;
  private View rlProfileWealthView;
  private View rlProfileMyAccountView;
  private View rlProfileChangePasswordView;
  private View rlProfileUpdataView;
  private View iv_backView;
  private View rlLeftIconView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The decor view roots the whole window, so every id in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    // Stored first so that unbind can reach the same activity later.
    this.target = target;

    View view;
    // Required lookup: a missing id or a view of the wrong class throws, and the quoted
    // description names the field in that error.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.tvProfileAccountID = Utils.findRequiredViewAsType(source, R.id.tvProfileAccountID, "field 'tvProfileAccountID'", TextView.class);
    // tvProfileAccountAmount and tvLevel also appear in MainActivity's binding; each binder
    // resolves ids only inside its own source view.
    target.tvProfileAccountAmount = Utils.findRequiredViewAsType(source, R.id.tvProfileAccountAmount, "field 'tvProfileAccountAmount'", TextView.class);
    target.tvNewMessage = Utils.findRequiredViewAsType(source, R.id.tvNewMessage, "field 'tvNewMessage'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    // The description names both the field and onClick because this one view serves as a field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.img_refresh, "field 'img_refresh' and method 'onClick'");
    target.img_refresh = Utils.castView(view, R.id.img_refresh, "field 'img_refresh'", ImageView.class);
    img_refreshView = view;
    // The anonymous listener captures the final target parameter, which is why unbind must remove
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so onClick can tell the rows apart by id.
        target.onClick(p0);
      }
    });
    // Bound under id view as a plain View, with no cast and no listener.
    target.upDataview = Utils.findRequiredView(source, R.id.view, "field 'upDataview'");
    // Optional row: findViewById returns null rather than throwing, so a layout without it still
    // binds and rlProfileBankView stays null.
    view = source.findViewById(R.id.rlProfileBank);
    if (view != null) {
      rlProfileBankView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // The logout row goes through the same onClick as every other row; nothing here treats it
    // differently.
    view = source.findViewById(R.id.rlLogout);
    if (view != null) {
      rlLogoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileMessage);
    if (view != null) {
      rlProfileMessageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // rlProfileTransfer, rlProfileDeposit and rlProfileWithdrawal are also in MainActivity's click
    // list; the two binders attach separate listeners, each in its own layout.
    view = source.findViewById(R.id.rlProfileTransfer);
    if (view != null) {
      rlProfileTransferView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileRecord);
    if (view != null) {
      rlProfileRecordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileDeposit);
    if (view != null) {
      rlProfileDepositView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileDownload);
    if (view != null) {
      rlProfileDownloadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileWithdrawal);
    if (view != null) {
      rlProfileWithdrawalView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // A layout whose id differs from rlProfilewarehouse simply yields null here, and that row gets
    // no listener.
    view = source.findViewById(R.id.rlProfilewarehouse);
    if (view != null) {
      rlProfilewarehouseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileCurrencyExchange);
    if (view != null) {
      rlProfileCurrencyExchangeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileShoppe);
    if (view != null) {
      rlProfileShoppeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfilePromotion);
    if (view != null) {
      rlProfilePromotionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileRecruit);
    if (view != null) {
      rlProfileRecruitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileVip);
    if (view != null) {
      rlProfileVipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileWealth);
    if (view != null) {
      rlProfileWealthView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileMyAccount);
    if (view != null) {
      rlProfileMyAccountView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileChangePassword);
    if (view != null) {
      rlProfileChangePasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // rlProfileUpdata is a separate row from the upDataview field bound above under id view.
    view = source.findViewById(R.id.rlProfileUpdata);
    if (view != null) {
      rlProfileUpdataView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // iv_back and rlLeftIcon are both optional and both forwarded to onClick; a layout may hold
    // either, both or neither.
    view = source.findViewById(R.id.iv_back);
    if (view != null) {
      iv_backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // rlLeftIcon is also optional in MainGamesActivity's binding.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the check, so the fields below can still be cleared after
    // this.target is nulled.
    ProfileActivity target = this.target;
    // A second unbind lands here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a failure below leaves the binder marked as released.
    this.target = null;

    // Nulling the fields releases the activity's references to these views; any use of them after
    // unbind would hit null.
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tvProfileAccountID = null;
    target.tvProfileAccountAmount = null;
    target.tvNewMessage = null;
    target.tvLevel = null;
    target.ivLevel = null;
    target.img_refresh = null;
    // upDataview is nulled here but never had a listener, so no removal step follows for it.
    target.upDataview = null;

    // img_refreshView needs no null check, since construction throws when img_refresh is missing.
    img_refreshView.setOnClickListener(null);
    img_refreshView = null;
    // Each optional row is checked first, because it is null when the layout lacked it.
    if (rlProfileBankView != null) {
      // Removing the listener drops the view's path back to the activity through the captured
      // target.
      rlProfileBankView.setOnClickListener(null);
      rlProfileBankView = null;
    }
    if (rlLogoutView != null) {
      rlLogoutView.setOnClickListener(null);
      rlLogoutView = null;
    }
    if (rlProfileMessageView != null) {
      rlProfileMessageView.setOnClickListener(null);
      rlProfileMessageView = null;
    }
    if (rlProfileTransferView != null) {
      rlProfileTransferView.setOnClickListener(null);
      rlProfileTransferView = null;
    }
    if (rlProfileRecordView != null) {
      rlProfileRecordView.setOnClickListener(null);
      rlProfileRecordView = null;
    }
    if (rlProfileDepositView != null) {
      rlProfileDepositView.setOnClickListener(null);
      rlProfileDepositView = null;
    }
    if (rlProfileDownloadView != null) {
      rlProfileDownloadView.setOnClickListener(null);
      rlProfileDownloadView = null;
    }
    if (rlProfileWithdrawalView != null) {
      rlProfileWithdrawalView.setOnClickListener(null);
      rlProfileWithdrawalView = null;
    }
    if (rlProfilewarehouseView != null) {
      rlProfilewarehouseView.setOnClickListener(null);
      rlProfilewarehouseView = null;
    }
    if (rlProfileCurrencyExchangeView != null) {
      rlProfileCurrencyExchangeView.setOnClickListener(null);
      rlProfileCurrencyExchangeView = null;
    }
    if (rlProfileShoppeView != null) {
      rlProfileShoppeView.setOnClickListener(null);
      rlProfileShoppeView = null;
    }
    if (rlProfilePromotionView != null) {
      rlProfilePromotionView.setOnClickListener(null);
      rlProfilePromotionView = null;
    }
    if (rlProfileRecruitView != null) {
      rlProfileRecruitView.setOnClickListener(null);
      rlProfileRecruitView = null;
    }
    if (rlProfileVipView != null) {
      rlProfileVipView.setOnClickListener(null);
      rlProfileVipView = null;
    }
    if (rlProfileWealthView != null) {
      rlProfileWealthView.setOnClickListener(null);
      rlProfileWealthView = null;
    }
    if (rlProfileMyAccountView != null) {
      rlProfileMyAccountView.setOnClickListener(null);
      rlProfileMyAccountView = null;
    }
    if (rlProfileChangePasswordView != null) {
      rlProfileChangePasswordView.setOnClickListener(null);
      rlProfileChangePasswordView = null;
    }
    if (rlProfileUpdataView != null) {
      rlProfileUpdataView.setOnClickListener(null);
      rlProfileUpdataView = null;
    }
    if (iv_backView != null) {
      iv_backView.setOnClickListener(null);
      iv_backView = null;
    }
    // Last optional row; after this step every listener this binder attached has been removed.
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
  }
}
