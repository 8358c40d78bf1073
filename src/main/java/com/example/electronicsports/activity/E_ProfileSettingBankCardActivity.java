/*
 * Lists the logged-in user's bank cards, lets the user unbind one after a confirm dialog, and
 * shows or hides the add-virtual-coin row based on the server's digital currency data. Each resume
 * asks the presenter for both lists with the stored token, and the presenter answers through the
 * matching Suc callback with a JSON string. Each callback parses that string with Gson into
 * BaseResultEntity and branches on its code. Code 0 updates the views, codes 12004 and 12002 open
 * the msg_session_out dialog that leads to the main activity, and any other code shows the
 * server's message. The card list object is shared with the adapter, so it is changed in place and
 * the adapter is then notified.
 */
package com.example.electronicsports.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.BankCardAdapter;
import com.example.electronicsports.contract.ProfileSettingBankCardContract;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.model.BankCard;
import com.example.electronicsports.model.BankInfo;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.ProfileSettingBankCardPresenter;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class E_ProfileSettingBankCardActivity extends BaseActivity<ProfileSettingBankCardPresenter> implements ProfileSettingBankCardContract.View  {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.rvBankCardList)
    RecyclerView rvBankCardList;
    @BindView(R.id.rlAddVirtualCoin)
    RelativeLayout rlAddVirtualCoin;
    UserInfoEntity login = new UserInfoEntity();
    /**
     * Starts as an empty string and is replaced in init from the login info; onResume skips its
     * requests only when this is null, not when it is empty.
     */
    String token = "";
    /**
     * The same instance is handed to BankCardAdapter, so updates must mutate it in place rather
     * than reassign it, or the adapter keeps showing the old list.
     */
    List<BankCard> bankCardArrayList = new ArrayList<>();
    private BankCardAdapter bankCardListAdapter;
    private Gson gson = new GsonBuilder().create();
    /**
     * Row picked for unbinding; -1 means none has been picked yet. It is set when a card is tapped
     * and read when the unbind request succeeds.
     */
    private int positionCurrent = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are requested again on every resume, so returning from a bind screen
        // refreshes the card list and the virtual coin row.
        if (token != null) {
            mPresenter.getBankCaedList(token);
            mPresenter.getVirtualList(token);
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_profile_setting_bank_card;
    }

    @Override
    protected void init() {
        // The presenter gets its view and activity before any request is sent from onResume.
        mPresenter.setVAndActivity(this, this);
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);

        tvMiddleText.setText(getResources().getString(R.string.bankTitle));

        login = Utils.getLoginInfo(getApplication());
        // Without login info the token stays "" and the list is not set up.
        if (login != null) {
            token = login.getToken();
            setupRecyclerView(rvBankCardList, token);
        }

    }

    /**
     * The click listener captures _token as it was at setup time, not later changes to the token
     * field.
     */
    public void setupRecyclerView(RecyclerView recyclerView, final String _token) {
        recyclerView.setHasFixedSize(true);

        LinearLayoutManagerWithSmoothScroller mLayoutManager = new LinearLayoutManagerWithSmoothScroller(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        bankCardListAdapter = new BankCardAdapter(this, bankCardArrayList);

        bankCardListAdapter.setOnClickListener(new BankCardAdapter.AdapterOnClickListener() {
            @Override
            public void onClickListener(int position, List<BankCard> data) {

                // With an empty token, card taps do nothing.
                if (_token.length() > 0) {
                    // Stored before the dialog opens so that callDropBankCardSuc knows which row
                    // to remove once the server confirms.
                    positionCurrent = position;
                    // The Yes button sends the tapped card's id, the fixed string "111111" and the
                    // token to the presenter. Because the dialog is not cancelable, the user must
                    // pick Yes or No.
                    new android.app.AlertDialog.Builder(E_ProfileSettingBankCardActivity.this)
                            .setTitle(getResources().getString(R.string.msg_system_notice))
                            .setMessage(getResources().getString(R.string.bankUnlockThisCard))
                            .setPositiveButton(getResources().getString(R.string.btnYes), (dialog, which) -> {
                                // 確認
                                mPresenter.callDropBankCard(data.get(position).getId(), "111111", _token);
                                dialog.dismiss();
                            })
                            .setNegativeButton(getResources().getString(R.string.btnNo), (dialog, which) -> {
                                // 取消
                                dialog.dismiss();
                            }).setCancelable(false).show();
                }
            }
        });

        recyclerView.setAdapter(bankCardListAdapter);
    }

    @Override
    public void getBankCaedListSuc(String response) {
        try {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
            // List<BankCard> inside the result rather than untyped maps.
            Type type = new TypeToken<BaseResultEntity<List<BankCard>>>() {
            }.getType();
            BaseResultEntity<List<BankCard>> mResponse = gson.fromJson(response, type);
            if (mResponse.getCode() == 0) {
                // Clear and addAll keep the adapter's list instance. For example, 3 old cards plus
                // a response of 2 leaves exactly 2 cards.
                bankCardArrayList.clear();
                bankCardArrayList.addAll(mResponse.getData());
                bankCardListAdapter.notifyDataSetChanged();

            } else {
                // Codes 12004 and 12002 open the session-out dialog; every other non-zero code
                // shows the server's own message.
                if (mResponse.getCode() != 12004 && mResponse.getCode() != 12002) {
                    Utils.presenterKitFail(E_ProfileSettingBankCardActivity.this, getResources().getString(R.string.msg_system_notice), mResponse.getMessage(), getResources().getString(R.string.btnConfirm));
                } else {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), E_ProfileSettingBankCardActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_session_out), getResources().getString(R.string.btnConfirm));
                }
            }
        } catch (Exception e) {
            // Any exception during parsing or handling lands here, for example malformed JSON or a
            // null result. It is logged, and a generic msg_system_issues dialog is shown instead.
            LogUtils.e("Exception", e.getMessage());
            Utils.presenterKitFail(E_ProfileSettingBankCardActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    /**
     * A failed card-list request leaves the list as it was.
     */
    @Override
    public void getBankCaedListFail() {

    }

    @Override
    public void getVirtualListSuc(String response) {
        try {
            Type type = new TypeToken<BaseResultEntity<BankInfo>>() {
            }.getType();
            BaseResultEntity<BankInfo> mResponse = gson.fromJson(response, type);
            if (mResponse.getCode() == 0) {
                BankInfo bankInfo = mResponse.getData();

                // A null currency list returns early and leaves the row's visibility unchanged.
                if (bankInfo.getDigitalCurrency() == null) {
                    return;
                }

                    // For example, 2 currency entries make the row visible, while an empty list
                    // hides it.
                    if (bankInfo.getDigitalCurrency().size() > 0) {
                        rlAddVirtualCoin.setVisibility(View.VISIBLE);
                    } else {
                        rlAddVirtualCoin.setVisibility(View.GONE);
                    }

            } else {
                if (mResponse.getCode() != 12004 && mResponse.getCode() != 12002) {
                    Utils.presenterKitFail(E_ProfileSettingBankCardActivity.this, getResources().getString(R.string.msg_system_notice), mResponse.getMessage(), getResources().getString(R.string.btnConfirm));
                } else {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), E_ProfileSettingBankCardActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_session_out), getResources().getString(R.string.btnConfirm));
                }
            }
        } catch (Exception e) {
            Utils.presenterKitFail(E_ProfileSettingBankCardActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void getVirtualListFail() {

    }

    @Override
    public void callDropBankCardSuc(String response) {
        try {
            // Parsed as a raw BaseResultEntity because only the code and message are read.
            BaseResultEntity baseResultEntity = gson.fromJson(response, BaseResultEntity.class);

            if (baseResultEntity.getCode() == 0) {
                // For example, with cards A, B and C and position 1 confirmed, a code 0 removes B
                // and leaves A and C.
                if (positionCurrent != -1) {
                    removeData(positionCurrent);
                }
                // The success dialog appears even when no row was recorded.
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(E_ProfileSettingBankCardActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_success), getResources().getString(R.string.btnConfirm));

            } else {
                if (baseResultEntity.getCode() != 12004 && baseResultEntity.getCode() != 12002) {
                    Utils.presenterKitFail(E_ProfileSettingBankCardActivity.this, getResources().getString(R.string.msg_system_notice), baseResultEntity.getMessage(), getResources().getString(R.string.btnConfirm));
                } else {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), E_ProfileSettingBankCardActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_session_out), getResources().getString(R.string.btnConfirm));
                }
            }
        } catch (Exception e) {
            LogUtils.e("Exception", e.getMessage());
            Utils.presenterKitFail(E_ProfileSettingBankCardActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void callDropBankCardFail() {

    }

    /**
     * rowIndex must be within the list's bounds, or List.remove throws.
     */
    public void removeData(int rowIndex) {
        bankCardArrayList.remove(rowIndex);
        bankCardListAdapter.notifyItemRemoved(rowIndex);
        bankCardListAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rlLeftIcon, R.id.rlAddBankCard, R.id.rlAddVirtualCoin})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.rlAddBankCard:
                startActivity(new Intent(this, E_ProfileSettingBindBankCardActivity.class));
                break;
            case R.id.rlAddVirtualCoin:
                Intent bindVirtualAccount = new Intent(this,E_BindVirtualAccountActivity.class);
                // Opens the virtual account screen with the isFullStack extra set to false.
                bindVirtualAccount.putExtra("isFullStack",false);
                startActivity(bindVirtualAccount);
                break;
        }
    }
}
