/*
 * Wires the reminder screen's views into E_ReminderActivity's fields and routes four clickable
 * views to its onClick, then undoes all of it in unbind. ivLeftIcon and nine other views are
 * looked up as required, so a layout missing any of them fails at bind time. tv_choosefile,
 * tv_reminder_submit and tv_uploadfile are found with findViewById and get a listener only when
 * present. The kept View references exist so unbind can detach exactly the listeners it added.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.electronicsports.R;

public class E_ReminderActivity_ViewBinding implements Unbinder {
  private E_ReminderActivity target;

  private View viewLeftIcon;

  private View viewChooseFile;

  private View viewReminderSubmit;

  private View viewUploadFile;

  @UiThread
  public E_ReminderActivity_ViewBinding(E_ReminderActivity target) {
    // Binds against the activity's decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E_ReminderActivity_ViewBinding(final E_ReminderActivity target, View source) {
    this.target = target;

    View view;
    // ivLeftIcon needs both a field and a click listener, so it is looked up as a plain view first
    // and cast afterwards.
    view = Utils.findRequiredView(source, R.id.ivLeftIcon, "field 'ivLeftIcon'");
    target.ivLeftIcon = Utils.castView(view, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding the click to the
    // activity's single onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMiddleText = Utils.findRequiredViewAsType(source, R.id.tvMiddleText, "field 'tvMiddleText'", TextView.class);
    target.tvOdernumber = Utils.findRequiredViewAsType(source, R.id.tv_odernumber, "field 'tvOdernumber'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvReminder = Utils.findRequiredViewAsType(source, R.id.rv_reminder, "field 'rvReminder'", RecyclerView.class);
    target.llUploadfile = Utils.findRequiredViewAsType(source, R.id.ll_uploadfile, "field 'llUploadfile'", LinearLayout.class);
    target.llReminderContainer = Utils.findRequiredViewAsType(source, R.id.ll_reminder_container, "field 'llReminderContainer'", LinearLayout.class);
    target.llOrderNumber = Utils.findRequiredViewAsType(source, R.id.ll_oder_number, "field 'llOrderNumber'", LinearLayout.class);
    target.llOrderPictures = Utils.findRequiredViewAsType(source, R.id.ll_order_pictures, "field 'llOrderPictures'", LinearLayout.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    // Optional view: when absent, viewChooseFile stays null and no listener is set.
    view = source.findViewById(R.id.tv_choosefile);
    if (view != null) {
      viewChooseFile = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.tv_reminder_submit);
    if (view != null) {
      viewReminderSubmit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.tv_uploadfile);
    if (view != null) {
      viewUploadFile = view;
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
    E_ReminderActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvMiddleText = null;
    target.tvOdernumber = null;
    target.etRemark = null;
    target.rvReminder = null;
    target.llUploadfile = null;
    target.llReminderContainer = null;
    target.llOrderNumber = null;
    target.llOrderPictures = null;
    target.llRemark = null;

    // viewLeftIcon needs no null check because its required lookup would have failed binding if
    // the view were absent.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    // Listeners are only removed from optional views that were found during binding.
    if (viewChooseFile != null) {
      viewChooseFile.setOnClickListener(null);
      viewChooseFile = null;
    }
    if (viewReminderSubmit != null) {
      viewReminderSubmit.setOnClickListener(null);
      viewReminderSubmit = null;
    }
    if (viewUploadFile != null) {
      viewUploadFile.setOnClickListener(null);
      viewUploadFile = null;
    }
  }
}
