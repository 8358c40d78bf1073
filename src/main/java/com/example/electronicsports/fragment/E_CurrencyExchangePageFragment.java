/*
 * Shows the user's Lhb balance and sends a request to exchange a typed whole-number quantity of
 * it. `init` reads the stored login and asks the presenter for the balance, and `getBalanceSus`
 * keeps the parsed `Balance` and displays it. A click on `rlExchangeCurrency` runs
 * `inputChecking`, which checks the quantity against that stored balance before the presenter is
 * asked for the transfer. `performLhbTransferSus` reports the result and, on success, clears the
 * field and asks for the balance again. This keeps the displayed and checked amount current.
 */
package com.example.electronicsports.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.base.RxRetrofitApp;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.CurrencyExchangePageContract;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.CurrencyExchangePagePresenter;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.example.electronicsports.utils.ValidatorKit;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

public class E_CurrencyExchangePageFragment extends BaseFragment<CurrencyExchangePagePresenter> implements CurrencyExchangePageContract.View {

    @BindView(R.id.etCurrencyExchangeQuantity)
    EditText etCurrencyExchangeQuantity;

    @BindView(R.id.tvCurrencyExchangeCoin)
    TextView tvCurrencyExchangeCoin;

    /**
     * Replaced in `init` by the stored login, which may be null. With a null login neither the
     * balance request nor any exchange request is sent.
     */
    UserInfoEntity login = new UserInfoEntity();
    /**
     * Starts as an empty `Balance` and is replaced by each successful balance response.
     * `inputChecking` compares the entered quantity against its `getLhb()`.
     */
    Balance balance = new Balance();
    /**
     * One Gson instance parses both the balance response and the transfer response.
     */
    private Gson gson = new GsonBuilder().create();

    public static E_CurrencyExchangePageFragment newInstance() {
        Bundle args = new Bundle();
        E_CurrencyExchangePageFragment fragment = new E_CurrencyExchangePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_fragment_currency_exchange_page;
    }

    @Override
    protected void init(View view) {
        // Runs before `balanceMain` because the presenter delivers its responses to this view
        // through `getBalanceSus` and `getBalanceFail`.
        mPresenter.setVAndActivity(this, this);
        login = Utils.getLoginInfo(RxRetrofitApp.getApplication());
        if (login != null) {
            mPresenter.balanceMain(login.getToken());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards the view access so that a resume after the fragment has been detached does not
        // touch the bound `EditText`.
        if (isAdded()) {
            etCurrencyExchangeQuantity.setFocusable(true);
            etCurrencyExchangeQuantity.setFocusableInTouchMode(true);
        }
    }

    @Optional
    @OnClick({R.id.rlExchangeCurrency})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rlExchangeCurrency:
                // Without a login the click does nothing: the keyboard stays open and no check
                // runs.
                if (login != null) {
                    Utils.hideKeyboard(v);
                    inputChecking(etCurrencyExchangeQuantity.getText().toString(), login, balance);
                }
                break;
        }
    }

    /**
     * Checks run in order, and only the first failing check shows its message. With a balance of
     * 30: "" gives the empty-amount message, "abc" gives the invalid message, "5" is below the
     * minimum of 10, "40" exceeds the balance, and "20" is sent to `performLhbTransfer`.
     */
    public void inputChecking(String quantity, UserInfoEntity login, Balance balance) {
        if (balance == null) {
            Snackbar.make(tvCurrencyExchangeCoin, "账户余额获取失败请重新获取", Snackbar.LENGTH_LONG).show();
            return;
        }

        //可交易金额
        if (quantity.length() == 0) {
            String message = getResources().getString(R.string.currencyExchangeEmptyAmount);
            Snackbar.make(tvCurrencyExchangeCoin, message, Snackbar.LENGTH_LONG).show();
        } else if (!ValidatorKit.isInteger(quantity)) {
            String message = getResources().getString(R.string.currencyExchangeInvalidAmount);
            Snackbar.make(tvCurrencyExchangeCoin, message, Snackbar.LENGTH_LONG).show();
        } else if (Integer.parseInt(quantity) < 10) {
            String message = getResources().getString(R.string.currencyExchangeHitMinimumAmount);
            Snackbar.make(tvCurrencyExchangeCoin, message, Snackbar.LENGTH_LONG).show();
        } else if ((Integer.parseInt(quantity) > balance.getLhb().intValue())) {
            String message = getResources().getString(R.string.currencyExchangeNoEnoughLhb);
            Snackbar.make(tvCurrencyExchangeCoin, message, Snackbar.LENGTH_LONG).show();
        } else {
            mPresenter.performLhbTransfer(quantity, login.getToken());
        }

    }

    //----------------------------------------------------餘額主頁----------------------------------------------------
    @Override
    public void getBalanceSus(String result) {
        try {
            // The `TypeToken` subclass keeps the generic argument `Balance` at runtime, so Gson
            // builds `Balance` data instead of a plain map.
            Type balanceType = new TypeToken<BaseResultEntity<Balance>>() {
            }.getType();
            BaseResultEntity<Balance> baseResultEntity = gson.fromJson(result, balanceType);

            if (baseResultEntity.getCode() == 0) {
                balance = baseResultEntity.getData();
                // The balance is shown as its `longValue`, so no fractional part is displayed.
                tvCurrencyExchangeCoin.setText(String.valueOf(balance.getLhb().longValue()));
            } else if (CheckTokenTimeOut.checkToken(baseResultEntity.getCode())) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(RxRetrofitApp.getApplication(), getActivity(),
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice),
                        baseResultEntity.getMessage(), getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void getBalanceFail() {

    }

    //----------------------------------------------------提幣----------------------------------------------------
    @Override
    public void performLhbTransferSus(String result) {
        try {
            // The raw `BaseResultEntity` is enough here because only the code and message are
            // read, never the data.
            Type lhbTransferType = new TypeToken<BaseResultEntity>() {
            }.getType();
            BaseResultEntity baseResultEntity = gson.fromJson(result, lhbTransferType);

            if (baseResultEntity.getCode() == 0) {
                // The success message quotes the quantity still in the field, so it must be built
                // before the field is cleared below.
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(getActivity(),
                        Objects.requireNonNull(getActivity()).getResources().getString(R.string.msg_system_notice),
                        this.getActivity().getResources().getString(R.string.currencyExchangeSuccessExchangeCurrency1) + " " +

                                this.etCurrencyExchangeQuantity.getText().toString() + " " + this.getActivity().getResources().getString(R.string.currencyExchangeSuccessExchangeCurrency2)
                        ,
                        this.getActivity().getResources().getString(R.string.btnConfirm));
                etCurrencyExchangeQuantity.setText("");
                // Fetches the balance again so the display and the next `inputChecking` use the
                // amount after the exchange.
                mPresenter.balanceMain(login.getToken());

            } else if (CheckTokenTimeOut.checkToken(baseResultEntity.getCode())) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(RxRetrofitApp.getApplication(), getActivity(),
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice),
                        baseResultEntity.getMessage(), getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void performLhbTransferFail() {

    }
}
