/*
 * Connects an E_ProfileActivity to the views of its layout. The constructor looks up seven
 * required views and writes them into the activity's fields. It then looks up nineteen optional
 * clickable rows and sends every click on them to the activity's single onClick, which tells the
 * rows apart by view id. The private View fields keep those rows only so that unbind can detach
 * their listeners later. The order of calls is fixed: construct once on the UI thread, then call
 * unbind once. A second unbind throws, because the first one nulls target.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It becomes null in unbind, and unbind uses that null
   * to detect a repeated call.
   */
  private E_ProfileActivity target;

  /**
   * This field and the eighteen View fields after it hold an optional row only if findViewById
   * found it. Otherwise they stay null, and unbind skips them.
   */
  private View rlProfileWarehouseView;

  private View rlProfileupdataView;

  private View rlLeftIconView;

  private View rlRightIconView;

  private View rlProfileOfferView;

  private View rlProfileAccountSavingView;

  private View rlProfileWithdrawalView;

  private View rlProfileTransferView;

  private View rlProfileRecordView;

  private View rlProfileNoFinalizeReceiptView;

  private View rlProfileFinalizeReceiptView;

  private View rlProfileNoticeView;

  private View rlProfileMessageView;

  private View rlTransferAccountsView;

  private View rlProfileLogoutView;

  private View rlProfilePromotionView;

  private View rlProfileCurrencyExchangeView;

  private View rlProfileSupportView;

  private View rlProfileFingerPrintView;

  /**
   * Convenience form that searches the activity's whole window. It passes the decor view as the
   * root, so any view inside the content layout can be found.
   */
  @UiThread
  public E_ProfileActivity_ViewBinding(E_ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the UI thread after the layout is set. `source` is the root that every lookup
   * below searches.
   */
  @UiThread
  public E_ProfileActivity_ViewBinding(final E_ProfileActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each optional lookup below. Only the found views are copied
    // into fields.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given type. The quoted string names the field in that message, so the layout must
    // contain all seven of these views.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
    target.tvProfileAmount = Utils.findRequiredViewAsType(source, R.id.tvProfileAmount, "field 'tvProfileAmount'", TextView.class);
    target.tvProfileEAmount = Utils.findRequiredViewAsType(source, R.id.tvProfileEAmount, "field 'tvProfileEAmount'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewupdata = Utils.findRequiredView(source, R.id.viewupdata, "field 'viewupdata'");
    // Optional lookup: findViewById returns null when the row is absent. The row is then skipped
    // without an error, so a layout variant may omit any of these rows.
    view = source.findViewById(R.id.rlProfileWarehouse);
    if (view != null) {
      rlProfileWarehouseView = view;
      // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
      // handled. A quick double tap therefore reaches onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked row itself, so the activity branches on p0.getId() to decide the
          // action.
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileupdata);
    if (view != null) {
      rlProfileupdataView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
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
    view = source.findViewById(R.id.rlRightIcon);
    if (view != null) {
      rlRightIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileOffer);
    if (view != null) {
      rlProfileOfferView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileAccountSaving);
    if (view != null) {
      rlProfileAccountSavingView = view;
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
    view = source.findViewById(R.id.rlProfileNoFinalizeReceipt);
    if (view != null) {
      rlProfileNoFinalizeReceiptView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileFinalizeReceipt);
    if (view != null) {
      rlProfileFinalizeReceiptView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileNotice);
    if (view != null) {
      rlProfileNoticeView = view;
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
    view = source.findViewById(R.id.rlTransferAccounts);
    if (view != null) {
      rlTransferAccountsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.rlProfileLogout);
    if (view != null) {
      rlProfileLogoutView = view;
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
    view = source.findViewById(R.id.rlProfileSupport);
    if (view != null) {
      rlProfileSupportView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // Last optional row. Each row follows the same steps: find it, store it, and attach a
    // debounced listener that forwards to target.onClick.
    view = source.findViewById(R.id.rlProfileFingerPrint);
    if (view != null) {
      rlProfileFingerPrintView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * Subclasses that override this must call super. Without that call, the listeners below stay
   * attached and keep a reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before any cleanup. This way a
    // second call hits the null check and throws instead of clearing again.
    E_ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views. After this the activity must not touch these
    // fields, or it gets a NullPointerException.
    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.ivRightIcon = null;
    target.tvProfileName = null;
    target.tvProfileAmount = null;
    target.tvProfileEAmount = null;
    target.viewupdata = null;

    // Each listener is an anonymous class that captured target, so it is removed before the
    // reference is dropped. The null checks cover rows that the constructor never found.
    if (rlProfileWarehouseView != null) {
      rlProfileWarehouseView.setOnClickListener(null);
      rlProfileWarehouseView = null;
    }
    if (rlProfileupdataView != null) {
      rlProfileupdataView.setOnClickListener(null);
      rlProfileupdataView = null;
    }
    if (rlLeftIconView != null) {
      rlLeftIconView.setOnClickListener(null);
      rlLeftIconView = null;
    }
    if (rlRightIconView != null) {
      rlRightIconView.setOnClickListener(null);
      rlRightIconView = null;
    }
    if (rlProfileOfferView != null) {
      rlProfileOfferView.setOnClickListener(null);
      rlProfileOfferView = null;
    }
    if (rlProfileAccountSavingView != null) {
      rlProfileAccountSavingView.setOnClickListener(null);
      rlProfileAccountSavingView = null;
    }
    if (rlProfileWithdrawalView != null) {
      rlProfileWithdrawalView.setOnClickListener(null);
      rlProfileWithdrawalView = null;
    }
    if (rlProfileTransferView != null) {
      rlProfileTransferView.setOnClickListener(null);
      rlProfileTransferView = null;
    }
    if (rlProfileRecordView != null) {
      rlProfileRecordView.setOnClickListener(null);
      rlProfileRecordView = null;
    }
    if (rlProfileNoFinalizeReceiptView != null) {
      rlProfileNoFinalizeReceiptView.setOnClickListener(null);
      rlProfileNoFinalizeReceiptView = null;
    }
    if (rlProfileFinalizeReceiptView != null) {
      rlProfileFinalizeReceiptView.setOnClickListener(null);
      rlProfileFinalizeReceiptView = null;
    }
    if (rlProfileNoticeView != null) {
      rlProfileNoticeView.setOnClickListener(null);
      rlProfileNoticeView = null;
    }
    if (rlProfileMessageView != null) {
      rlProfileMessageView.setOnClickListener(null);
      rlProfileMessageView = null;
    }
    if (rlTransferAccountsView != null) {
      rlTransferAccountsView.setOnClickListener(null);
      rlTransferAccountsView = null;
    }
    if (rlProfileLogoutView != null) {
      rlProfileLogoutView.setOnClickListener(null);
      rlProfileLogoutView = null;
    }
    if (rlProfilePromotionView != null) {
      rlProfilePromotionView.setOnClickListener(null);
      rlProfilePromotionView = null;
    }
    if (rlProfileCurrencyExchangeView != null) {
      rlProfileCurrencyExchangeView.setOnClickListener(null);
      rlProfileCurrencyExchangeView = null;
    }
    if (rlProfileSupportView != null) {
      rlProfileSupportView.setOnClickListener(null);
      rlProfileSupportView = null;
    }
    if (rlProfileFingerPrintView != null) {
      rlProfileFingerPrintView.setOnClickListener(null);
      rlProfileFingerPrintView = null;
    }
  }
}
