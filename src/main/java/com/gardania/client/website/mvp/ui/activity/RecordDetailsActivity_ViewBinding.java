/*
 * Connects RecordDetailsActivity to its layout views with ButterKnife. The constructor looks up
 * each required view by id and stores it in the matching activity field. The left icon container
 * is bound only when it is present, and its debounced click is forwarded to the activity's
 * onClick. unbind clears every field and the listener, and it may run only once.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardania.client.website.R;

public class RecordDetailsActivity_ViewBinding implements Unbinder {
  private RecordDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener. It stays null when the layout lacks
   * rlLeftIcon.
   */
  private View view7f0a0390;

  @UiThread
  public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target) {
    // Without an explicit root view, the activity's whole window decor is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailsActivity_ViewBinding(final RecordDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing or the view has another type, and the
    // field name given goes into that error.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.rvRecordDetailsList = Utils.findRequiredViewAsType(source, R.id.rvRecordDetailsList, "field 'rvRecordDetailsList'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tvNoRecord, "field 'tvNoRecord'", TextView.class);
    target.llNoRecord = Utils.findRequiredViewAsType(source, R.id.llNoRecord, "field 'llNoRecord'", LinearLayout.class);
    // A plain lookup, so a missing view is allowed here, matching @Optional on onClick.
    view = source.findViewById(R.id.rlLeftIcon);
    if (view != null) {
      view7f0a0390 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailsActivity target = this.target;
    // Clearing target first makes a second unbind call throw, not run the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.rvRecordDetailsList = null;
    target.swipeContainer = null;
    target.tvNoRecord = null;
    target.llNoRecord = null;

    if (view7f0a0390 != null) {
      view7f0a0390.setOnClickListener(null);
      view7f0a0390 = null;
    }
  }
}
