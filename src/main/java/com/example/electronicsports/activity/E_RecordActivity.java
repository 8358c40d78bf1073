/*
 * Shows a fixed list of five record categories and opens the record-details screen for a tapped
 * entry. init sets the header icon and title, then builds the list. A tap turns the item's
 * position into a record-type constant with intentRecordPosition and passes it to
 * E_RecordDetailsActivity. The header's left-icon row closes the screen.
 */
package com.example.electronicsports.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.RecordAdapter;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.model.RecordItem;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class E_RecordActivity extends BaseActivity {

  @BindView(R.id.ivLeftIcon)
  ImageView ivLeftIcon;
  @BindView(R.id.tvMiddleText)
  TextView tvMiddleText;
  @BindView(R.id.rvRecordList)
  RecyclerView rvRecordList;

  @Override
  protected int getViewResId() {
    return R.layout.e_activity_record;
  }

  @Override
  protected void init() {
    ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
    tvMiddleText.setText(getResources().getString(R.string.recordTitle));
    setupRecyclerView(rvRecordList);
  }

  public void setupRecyclerView(RecyclerView recyclerView) {
    // The order of these five entries sets their positions, and intentRecordPosition maps those
    // positions, so reordering them changes which record type each entry opens.
    List<RecordItem> recordItemList = new ArrayList<>();
    recordItemList.add(new RecordItem(0, getResources().getString(R.string.recordSavingLabel)));
    recordItemList.add(new RecordItem(0, getResources().getString(R.string.recordWithdrawalLabel)));
    recordItemList.add(new RecordItem(0, getResources().getString(R.string.recordPromotionLabel)));
    recordItemList.add(new RecordItem(0, getResources().getString(R.string.recordCurrencyChangeLabel)));
    recordItemList.add(new RecordItem(0, getResources().getString(R.string.recordSaverLabel)));
    RecordAdapter adapter = new RecordAdapter(this, recordItemList);
    recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this, LinearLayoutManager.VERTICAL, false));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    // The listener gets the tapped position and the item list. A position of -1 opens nothing.
    adapter.setOnClickListener((position, itemList) -> {
      if (position != -1) {
        // The value passed is the mapped record type, not the raw position.
        Utils.returnBundleIntentWithoutFinish(this, E_RecordDetailsActivity.class, intentRecordPosition(position));
      }
    });
    recyclerView.setAdapter(adapter);
  }

  // Maps the tapped list position to the record type shown on the details screen.
  private int intentRecordPosition(int position) {
    // The first two checks return the constant they match. The next three return a different one:
    // a position equal to TRANSFER_RECORD yields PRIVILEGE_RECORD, and one equal to
    // PRIVILEGE_RECORD yields EXCHANGE_RECORD.
    if (position == Constant.DEPOSIT_RECORD) {
      return Constant.DEPOSIT_RECORD;
    } else if (position == Constant.WITHDRAWAL_RECORD) {
      return Constant.WITHDRAWAL_RECORD;
    } else if (position == Constant.TRANSFER_RECORD) {
      return Constant.PRIVILEGE_RECORD;
    } else if (position == Constant.PRIVILEGE_RECORD) {
      return Constant.EXCHANGE_RECORD;
    } else if (position == Constant.EXCHANGE_RECORD) {
      return Constant.HELP_BONUS_RECORD;
    }
    // A position matching none of the constants gives -1.
    return -1;
  }

  @Optional
  @OnClick({R.id.rlLeftIcon})
  public void onClick(View view) {
    // Only the left-icon id is handled, and any other id does nothing.
    switch (view.getId()) {
      case R.id.rlLeftIcon:
        finish();
        break;
    }
  }
}
