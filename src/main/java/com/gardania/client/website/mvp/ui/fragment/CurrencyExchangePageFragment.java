/*
 * Shows the user's coin balance and sends an exchange request for the quantity the user typed.
 * initData fetches the login from the presenter and, if there is one, requests the balance with
 * its token, and replies come back through handleMessage keyed by message.what. A click on the
 * exchange button passes the raw input text, the login and the last loaded Balance to the
 * presenter's inputChecking. The reply to that request opens either a failure dialog or a success
 * dialog that quotes the quantity in the field.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.CurrencyExchangePagePresenter;

import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class CurrencyExchangePageFragment extends BaseFragment<CurrencyExchangePagePresenter> implements IView {
    @BindView(R.id.etCurrencyExchangeQuantity)
    EditText etCurrencyExchangeQuantity;
    @BindView(R.id.tvCurrencyExchangeCoin)
    TextView tvCurrencyExchangeCoin;

    /**
     * Replaced in initData, and if getLoginInfo returns null, no balance is requested and clicks
     * do nothing.
     */
    LoginInfo login = new LoginInfo();
    /**
     * Sent with every exchange request, and stays the empty default until a balance reply arrives.
     */
    Balance balance = new Balance();


    /**
     * The bundle is empty because the fragment gets all its data from the presenter.
     */
    public static CurrencyExchangePageFragment newInstance() {
        Bundle args = new Bundle();
        CurrencyExchangePageFragment fragment = new CurrencyExchangePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_currency_exchange_page, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        login = mPresenter.getLoginInfo();
        if(login!=null){
            mPresenter.balanceMain(PresenterKit.obtainMessage(this),login.getToken());
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Nullable
    @Override
    public CurrencyExchangePagePresenter obtainPresenter() {
        // requireNonNull makes this throw if the fragment is not attached to an activity when the
        // presenter is built.
        return new CurrencyExchangePagePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()),Objects.requireNonNull(getActivity()).getApplication(),getActivity());
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what){
            // request failed
            case -1:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(getActivity(),
                        Objects.requireNonNull(getActivity()).getResources().getString(R.string.msg_system_notice),
                        getActivity().getResources().getString(R.string.msg_system_issues),
                        getActivity().getResources().getString(R.string.confirm));
                break;
            // balance loaded
            case 8:
                // The assignment happens before the null check, so a reply whose obj is null also
                // clears the stored balance that later exchange requests send.
                balance = (Balance)message.obj;
                if(balance!=null){
                    // longValue drops any fraction, so a balance of 12.9 is shown as 12.
                    tvCurrencyExchangeCoin.setText(String.valueOf(balance.getLhb().longValue()));
                }
                break;
            // currency exchanged
            case 82:
                // The quantity is read from the field here, before the field is cleared below, so
                // the dialog quotes the text still in the field.
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(getActivity(),Objects.requireNonNull(getActivity()).getResources().getString(R.string.msg_system_notice),
                        getActivity().getResources().getString(R.string.currencyExchangeSuccessExchangeCurrency1) +" "+
                                etCurrencyExchangeQuantity.getText().toString()+" "+
                                getActivity().getResources().getString(R.string.currencyExchangeSuccessExchangeCurrency2),
                        getActivity().getResources().getString(R.string.confirm));
                // The field is cleared only on success, so after a failure the same quantity is
                // still there to resubmit.
                etCurrencyExchangeQuantity.setText("");
                break;
        }
    }

    @OnClick(R.id.rlExchangeCurrency)
    @Optional
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlExchangeCurrency:
                // requireNonNull throws if the click arrives while the fragment is not attached.
                Utils.hideKeyboard(Objects.requireNonNull(getActivity()));
                if(mPresenter!=null&&login!=null){
                    // The text is passed unparsed, and validating it is left to inputChecking,
                    // which also receives the login and the current balance.
                    mPresenter.inputChecking(PresenterKit.obtainMessage(this),
                            etCurrencyExchangeQuantity.getText().toString(),login,balance);
                }
                break;
        }
    }
}
