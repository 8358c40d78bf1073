/*
 * Drives a withdrawal form that sends money either to a bank card or to a digital-currency wallet,
 * chosen from a menu row. Menu index 0 is the bank entry, and each later index maps to an enabled
 * currency in canUsePlatfromList. Presenter results come back through handleMessage, keyed by
 * message.what. The card list message (40) splits bank cards from wallets and then asks for limits
 * and tips (16). Choosing an entry in the selection dialog sets chooseCardID, which the submit
 * click passes with the typed amount and the token to the presenter's inputChecking.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.electronicsports.activity.E_BindVirtualAccountActivity;
import com.example.electronicsports.custom.MenuPageView;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.BankCard;
import com.gardania.client.website.mvp.model.entity.bean.user.BankCards;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.VirtualDigitalInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.WithdrawalLowerAndLimit;
import com.gardania.client.website.mvp.presenter.WithdrawalPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class WithdrawalActivity extends SwipeBackBaseActivity<WithdrawalPresenter> implements IView {

    /**
     * Amount typed by the user; in wallet mode the text watcher trims it to two decimals and
     * derives the expected currency amount in hopeMoneyET.
     */
    @BindView(R.id.etWithdrawalCurrency)
    EditText etWithdrawalCurrency;

    @BindView(R.id.tvWithdrawalBankAccountID)
    TextView tvWithdrawalBankAccountID;
    
    @BindView(R.id.tvWalletAmount)
    TextView tvWalletAmount;
    
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.tvRightText)
    TextView tvRightText;

    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @BindView(R.id.withdrawalMenuPageView)
    MenuPageView menuPageView;

    /**
     * Replaced on every onResume by the presenter's login info, so it can become null there.
     */
    LoginInfo login = new LoginInfo();

    /**
     * Stays empty until onResume finds login info; refresh and submit do nothing while it is
     * empty.
     */
    String token = "";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_withdrawal;
    }

    /**
     * The whole list from message 40, holding both bank cards (currency id 0) and wallets; it
     * takes the received list itself rather than a copy.
     */
    List<BankCard> bankWalletList = new ArrayList<>();
    
    /**
     * Entries with currency id 0, offered in bank mode in this order.
     */
    List<BankCard> bankCardsList = new ArrayList<>();
    
    /**
     * Wallets from bankWalletList whose currency id matches digitalInfo; rebuilt on each non-bank
     * menu click.
     */
    List<BankCard> virtualCardsList = new ArrayList<>();
    
    /**
     * The wallets shown in the current wallet dialog, in row order, so promptBankName can index it
     * with the checked row.
     */
    List<BankCard> chooseVirtualList = new ArrayList<>();

    @BindView(R.id.canUseAgreementLL)
    LinearLayout canUseAgreementLL;

    @BindView(R.id.hopeMoneyLL)
    LinearLayout hopeMoneyLL;

    @BindView(R.id.stampRateLL)
    LinearLayout stampRatell;

    @BindView(R.id.canUseAgreementET)
    EditText canUseAgreementET;

    @BindView(R.id.hopeMoneyET)
    EditText hopeMoneyET;

    @BindView(R.id.stampRateET)
    EditText stampRateET;

    /**
     * Raw list of MenuPageModel; addBankMenu runs right after each clear, so the bank entry stays
     * first.
     */
    private  List menuPageList = new ArrayList<>();

    /**
     * Enabled currencies in the same order as the menu entries after the bank one, so menu index i
     * maps to element i - 1.
     */
    private  List<VirtualDigitalInfo> canUsePlatfromList = new ArrayList<>();

    /**
     * Currency picked in the menu; set to null when the bank entry is clicked.
     */
    private  VirtualDigitalInfo digitalInfo = null;

    /**
     * Mode flag; starts true to match the bank entry shown first.
     */
    private boolean withdrawalToBank = true;

    /**
     * Row checked in the selection dialog, or -1 for none; reset on every menu click and after a
     * successful submit.
     */
    private int selectedBankIndex = -1;

    /**
     * Id of the chosen card or wallet sent on submit; -1 means nothing has been chosen yet.
     */
    private int chooseCardID = -1;

    /**
     * Filled by message 16; until then both tips methods return without touching tv_tips.
     */
    private WithdrawalLowerAndLimit lowerAndLimit = null;

    /**
     * Must follow any clear of menuPageList so the bank entry keeps index 0, which the menu click
     * handler relies on.
     */
    private void addBankMenu(){
        MenuPageView.MenuPageModel model = new MenuPageView.MenuPageModel();
        model.title = "银行卡";
        model.icon = R.drawable.withdrawal_rmb_icon;
        menuPageList.add(model);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (null != mPresenter) {
            mPresenter.setupTopBar(tvMiddleText, tvRightText);
            if (null != mPresenter && null != mPresenter.getLoginInfo()) {
                // Asks for the currency list only when login info exists; the answer arrives as
                // message 107 and rebuilds the menu.
                mPresenter.getVirtualAgentList(PresenterKit.obtainMessage(this), mPresenter.getLoginInfo().getToken());

            }
            addBankMenu();
            // Until message 107 arrives the menu shows only the bank entry.
            menuPageView.setList(menuPageList,this);

            menuPageView.setClickListener(new MenuPageView.OnItemClickListener() {
                @Override
                public void onClick(int index, MenuPageView.MenuPageModel model) {
                    // Every menu click drops the previous selection and amount, so an id chosen in
                    // one mode is not submitted in the other.
                    selectedBankIndex = -1;
                    chooseCardID = -1;
                    etWithdrawalCurrency.setText("");
                    // Bank mode hides the rate, expected-amount and protocol rows and shows the
                    // bank tips.
                    if (index == 0){

                        digitalInfo = null;

                        withdrawalToBank = true;
                        tvWithdrawalBankAccountID.setText("请选择银行账户");
                        stampRatell.setVisibility(View.GONE);
                        hopeMoneyLL.setVisibility(View.GONE);
                        canUseAgreementLL.setVisibility(View.GONE);

                        showBankWithdrawalTips();


                    }else {

                        // Menu index i maps to canUsePlatfromList.get(i - 1) because the bank
                        // entry occupies index 0; if the list is empty, digitalInfo keeps its
                        // previous value.
                        if (canUsePlatfromList.size() > 0) {
                            digitalInfo = canUsePlatfromList.get(index - 1);
                        }
                        
                        // Clears the expected amount left over from the previous currency.
                        hopeMoneyET.setText("");
                        
                        withdrawalToBank = false;
                        tvWithdrawalBankAccountID.setText("请选择钱包");
                        stampRatell.setVisibility(View.VISIBLE);
                        hopeMoneyLL.setVisibility(View.VISIBLE);
                        canUseAgreementLL.setVisibility(View.VISIBLE);

                        showVirtualWithdrawalTips();


                        if (digitalInfo != null) {
                            // Rate truncated toward zero to two decimals; a rate of 6.789 shows as
                            // "1.00 NAME ≈ 6.78RMB".
                            String stamp = BigDecimal.valueOf(digitalInfo.getWithdrawRate()).setScale(2, BigDecimal.ROUND_DOWN).toString();

                            stampRateET.setText("1.00 " + digitalInfo.getName() + " ≈ " + stamp + "RMB");

                            StringBuilder s = new StringBuilder();
                            // Protocols and statuses are read as parallel lists: protocol i is
                            // listed only when status i, as a string, equals "1". For example,
                            // protocols [A, B, C] with statuses [1, 0, 1] give "A,C".
                            for (int i = 0; i < digitalInfo.getProtocols().size(); i++) {
                                String protocol = String.valueOf(digitalInfo.getProtocols().get(i));
                                if (String.valueOf(digitalInfo.getProtocolStatuses().get(i)).equals("1")) {

                                    if (s.length() > 0) {
                                        s.append(",");
                                    }

                                    s.append(protocol);
                                }
                            }
                            canUseAgreementET.setText(s.toString());


                            // Keeps only wallets whose currency id equals the selected currency's
                            // id; bank cards have id 0.
                            virtualCardsList.clear();
                            if (bankWalletList.size() > 0) {
                                for (int i = 0; i < bankWalletList.size(); i++) {
                                    if (bankWalletList.get(i).getDigitalCurrncyId() == digitalInfo.getId()) {
                                        virtualCardsList.add(bankWalletList.get(i));
                                    }
                                }
                            }

                        }
                    }
                }
            });

            // limits the amount to two decimals and shows the expected digital currency amount
            etWithdrawalCurrency.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Only wallet mode reshapes the input; each setText below fires this watcher
                // again, so each branch returns at once and the repeated call finishes the work.
                @Override
                public void afterTextChanged(Editable s) {

                    // In bank mode the amount is left as typed and no expected amount is computed.
                    if (withdrawalToBank){
                        return;
                    }

                    if (etWithdrawalCurrency.getText().toString().length() > 0) {
                        String str = etWithdrawalCurrency.getText().toString();

                        if (str.contains(".")) {
                            // count is the number of digits after the point. For "12.345" the
                            // point is at index 2 and the length is 6, so count is 3, and the text
                            // is cut at index 2 + 3 to "12.34".
                            int count = str.length()-1-str.indexOf(".");
                            if (count > 2) {
                                str = str.substring(0, str.indexOf(".")  + 2 + 1);
                                etWithdrawalCurrency.setText(str);
                                // The cursor moves to the end, because setText otherwise resets
                                // it.
                                etWithdrawalCurrency.setSelection(str.length());

                                return;
                            }
                        }
                        // A lone "." becomes "0.", with the cursor placed after the point.
                        if(str.trim().substring(0).equals(".")){
                            str = "0"+str;
                            etWithdrawalCurrency.setText(str);
                            etWithdrawalCurrency.setSelection(2);

                            return;
                        }
                        // A leading zero followed by anything other than a point collapses to "0",
                        // so "05" becomes "0".
                        if(str.startsWith("0")
                                &&str.trim().length()>1){
                            if(!str.substring(1, 2).equals(".")){
                                etWithdrawalCurrency.setText(str.subSequence(0, 1));

                                return;
                            }
                        }

                        if (digitalInfo != null){

                            // A zero rate would make the division below fail, so the expected
                            // amount shows as 0 instead.
                            if (digitalInfo.getWithdrawRate() == 0){
                                hopeMoneyET.setText("0 " + digitalInfo.getName().toUpperCase());

                                return;
                            }

                            double users;
                            double devide;
                            double result;
                            
                            users = Double.valueOf(str);
                            devide = digitalInfo.getWithdrawRate();
                            result = users/devide*100/100;

                            // Expected amount is the input divided by the rate, truncated to two
                            // decimals: 100 / 6.78 = 14.749… shows as "14.74".
                            String resultStr = BigDecimal.valueOf(users).divide(BigDecimal.valueOf(devide), 2, BigDecimal.ROUND_DOWN).toString();

                            hopeMoneyET.setText(resultStr + " " + digitalInfo.getName().toUpperCase());
                        }
                    }
                }
            });
        }
    }

    /**
     * Joins the RMB tips one per line and drops the final newline, so ["a", "b"] gives "a\nb"; a
     * missing or empty tip list leaves the old text in place.
     */
    private void showBankWithdrawalTips(){

        if (lowerAndLimit == null){
            return;
        }

        if (lowerAndLimit.getRmbTips() == null){
            return;
        }

        if (lowerAndLimit.getRmbTips().size() == 0){
            return;
        }
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < lowerAndLimit.getRmbTips().size(); i++) {
            sBuffer.append(lowerAndLimit.getRmbTips().get(i)).append("\n");
        }
        String msg = sBuffer.substring(0, sBuffer.length() - 1).toString();

        tv_tips.setText(msg);
    }

    /**
     * Same as the bank tips, but built from the digital-currency tip list.
     */
    private void showVirtualWithdrawalTips(){

        if (lowerAndLimit == null){
            return;
        }

        if (lowerAndLimit.getDigitalTips() == null){
            return;
        }

        if (lowerAndLimit.getDigitalTips().size() == 0){
            return;
        }
        StringBuffer sBuffer = new StringBuffer();
        for (int i = 0; i < lowerAndLimit.getDigitalTips().size(); i++) {
            sBuffer.append(lowerAndLimit.getDigitalTips().get(i)).append("\n");
        }
        String msg = sBuffer.substring(0, sBuffer.length() - 1).toString();

        tv_tips.setText(msg);
    }

    @Override
    protected void onResume() {
        // Login info is read again on each resume, so a login made on another screen is picked up
        // here.
        super.onResume();
        if (null != mPresenter) {
            login = mPresenter.getLoginInfo();
            if(login != null) {
                token = login.getToken();
                // Passes the fresh token to the presenter; the result is handled in handleMessage.
                mPresenter.setupLoginStatus(PresenterKit.obtainMessage(this), token);
            }else{
                // Without login info the login screen opens, and the token stays as it was.
                Utils.intentAct(this, LoginActivity.class);
            }
        }
    }

    /**
     * The presenter receives this activity as its view, so its results come back through
     * handleMessage and showMessage.
     */
    @Nullable
    @Override
    public WithdrawalPresenter obtainPresenter() {
        return new WithdrawalPresenter(ArtUtils.obtainAppComponentFromContext(this),
                getApplication(), this);
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    /**
     * Shows presenter text in a snackbar.
     */
    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }


    /**
     * Routes presenter results by message.what; codes not listed are ignored.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case -1: // failure
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_issues),
                        getResources().getString(R.string.confirm));
                break;

            case 400: // common failure with message
                String msg = message.str;
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), this,
                        getResources().getString(R.string.msg_system_notice),
                        msg,
                        getResources().getString(R.string.confirm));
                break;

            case 8: // balance
                 Balance balance = (Balance)message.obj;
                 if (balance != null){
                     tvWalletAmount.setText(String.valueOf(balance.getBalance()));
                 }
                break;
            case 16: // withdrawal limits and tips
                // A payload of the wrong type throws inside the try, so lowerAndLimit keeps its
                // old value; the tips shown follow the current mode.
                try {
                    lowerAndLimit = (WithdrawalLowerAndLimit)message.obj;
                    if (withdrawalToBank) {

                        showBankWithdrawalTips();

                    }else{
                        showVirtualWithdrawalTips();
                    }
                }catch (Exception e){

                }
                break;
            case 107: // digital currency list
                // A null currency list ends handling here; an empty list leaves the menu
                // unchanged.
                BankCards bankCards = (BankCards)message.obj;
                if (bankCards.getDigitalCurrency() == null) {
                    return;
                }
                if (bankCards.getDigitalCurrency().size() > 0) {

                    // Both lists are cleared together and the bank entry is re-added first, so
                    // menu index i + 1 stays aligned with canUsePlatfromList index i; only
                    // currencies with status 1 are added.
                    menuPageList.clear();
                    addBankMenu();

                    canUsePlatfromList.clear();

                    for (int i = 0; i < bankCards.getDigitalCurrency().size(); i++) {
                        VirtualDigitalInfo info = bankCards.getDigitalCurrency().get(i);
                        if (info.getStatus() == 1) {
                            MenuPageView.MenuPageModel model = new MenuPageView.MenuPageModel();
                            model.title = info.getName();
                            // Icon 0 leaves the image to iconUrl.
                            model.icon = 0;
                            model.iconUrl = info.getIconUrl();

                            menuPageList.add(model);

                            canUsePlatfromList.add(info);
                        }
                    }
                    menuPageView.setList(menuPageList,this);
                }
                break;
            case 40: // bank cards and wallets
                // Unchecked cast; an empty list shows a notice whose button leads to
                // BankAddActivity, and the limits are not requested.
                List<BankCard> tempBankList = (List)message.obj;
                if (tempBankList.size() > 0) {
                    bankWalletList = tempBankList;
                    bankCardsList.clear();

                    for (int i = 0; i < tempBankList.size(); i++) {
                        // Currency id 0 marks a bank card, not a wallet.
                        if (tempBankList.get(i).getDigitalCurrncyId() == 0){
                            bankCardsList.add(tempBankList.get(i));
                        }
                    }

                    if (null != mPresenter) {
                        // Limits and tips are requested only after the cards have arrived.
                        mPresenter.withdrawalLowerAndLimit(PresenterKit.obtainMessage(this), token);
                    }

                } else {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToActivity(this, getResources().getString(R.string.msg_system_notice),
                            getResources().getString(R.string.msg_no_bank),
                            getResources().getString(R.string.confirm),
                            BankAddActivity.class);
                }
                break;
            case 17: // withdrawal submitted
                if (null != mPresenter) {
                    // After a successful submit the limits are fetched again and the form is
                    // reset; the account prompt matches the current mode.
                    mPresenter.withdrawalLowerAndLimit(PresenterKit.obtainMessage(this), token);
                }
                selectedBankIndex = -1;
                chooseCardID = -1;
                tvWithdrawalBankAccountID.setText(withdrawalToBank ? "请选择银行账户" : "请选择钱包");
                etWithdrawalCurrency.setText("");
                hopeMoneyET.setText("");
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.submitSuccess),
                        getResources().getString(R.string.confirm));
                break;
            case 7: // logged in
			    if (null != mPresenter) {
                    // Balance and user info both use the token stored in onResume.
                    mPresenter.balanceMain(PresenterKit.obtainMessage(this), token);

                    mPresenter.getUserInfo(PresenterKit.obtainMessage(this), token);
				}
                break;
            case 103: // phone number not bound
                // Any choice in this dialog closes the withdrawal screen.
                showBindUserInfo(0, "您还未绑定手机号，是否前往绑定？");
                break;
            case 104: // real name not bound
                showBindUserInfo(1, "您还未绑定真实姓名，是否前往绑定？");
                break;
            default:
                break;
        }
    }

    /**
     * Neither button leaves the user on this screen: "bind" opens UpdaterPersonalInfoActivity and
     * then finishes, and "cancel" only finishes. The dialog cannot be dismissed any other way.
     */
    private  void showBindUserInfo(int requestCode, String message){
        new AlertDialog.Builder(this).setTitle("温馨提示")
                .setMessage(message)
                .setNegativeButton("前往绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(WithdrawalActivity.this, UpdaterPersonalInfoActivity.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @OnClick({R.id.rlLeftIcon, R.id.tvRightText, R.id.rlRefresh, R.id.rlWithdrawalBankAccountID, R.id.rlWithdrawalSubmit})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon: {
                finish();
            }
            break;
            case R.id.tvRightText: {
                Intent withdrawalRecord = new Intent(this, RecordActivity.class);
                launchActivity(withdrawalRecord);
            }
            break;
            case R.id.rlRefresh: {
                if (null != mPresenter) {
                    // Refresh is ignored until onResume has stored a token.
                    if (!token.isEmpty()) {
                        mPresenter.balanceMain(PresenterKit.obtainMessage(this), token);
                    }
                }
            }
            break;
            case R.id.rlWithdrawalBankAccountID: {

                if (withdrawalToBank) {
                    // Bank mode lists "bank - number" rows in bankCardsList order; with no bank
                    // cards the click does nothing.
                    if (bankCardsList.size() > 0) {
                        List<String> bankNameList = new ArrayList<>();
                        for (int i = 0; i < bankCardsList.size(); i++) {
                            String str = bankCardsList.get(i).getBankName() + " - " + bankCardsList.get(i).getCardNum();
                            bankNameList.add(str);
                        }
                        promptBankName(bankNameList);
                    }
                }else {

                    if (virtualCardsList.size() > 0){

                        // Wallet mode recomputes the enabled protocols and offers only wallets
                        // whose protocol is among them. The offered wallets are collected into
                        // chooseVirtualList in row order; with no currency selected nothing is
                        // shown.
                        if (digitalInfo != null) {
                            List<String> weiCheckList = new ArrayList<>();
                            for (int i = 0; i < digitalInfo.getProtocols().size(); i++) {
                                String protocol = String.valueOf(digitalInfo.getProtocols().get(i));
                                if (String.valueOf(digitalInfo.getProtocolStatuses().get(i)).equals("1")) {
                                    weiCheckList.add(protocol);
                                }
                            }

                            List<String> bankNameList = new ArrayList<>();
                            chooseVirtualList.clear();
                            for (int i = 0; i < virtualCardsList.size(); i++) {
                                if (weiCheckList.contains(virtualCardsList.get(i).getDigitalCurrncyProtocol())) {
                                    chooseVirtualList.add(virtualCardsList.get(i));

                                    String str = virtualCardsList.get(i).getBankName() + "(" + virtualCardsList.get(i).getDigitalCurrncyProtocol() + ")"  + " - " + virtualCardsList.get(i).getCardNum();
                                    bankNameList.add(str);
                                }
                            }
                            // Wallets exist for this currency, but none use an enabled protocol.
                            if (bankNameList.size() == 0) {
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                                        getResources().getString(R.string.msg_system_notice),
                                        "暂无可用协议下的钱包",
                                        getResources().getString(R.string.confirm));
                                return;
                            }
                            promptBankName(bankNameList);
                        }
                    }else {
                        // With no wallet for this currency, a dialog that cannot be dismissed
                        // offers wallet binding with isFullStack set to true and then closes this
                        // screen.
                        new android.app.AlertDialog.Builder(this).setTitle(getResources().getString(R.string.msg_system_notice))
                                .setMessage(R.string.withdrawalNoVirtualAccountWar)
                                .setNegativeButton(getResources().getString(R.string.btnConfirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //绑定电子钱包
                                        Intent n = new Intent(WithdrawalActivity.this, E_BindVirtualAccountActivity.class);
                                        n.putExtra("isFullStack", true);
                                        startActivity(n);

                                        finish();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }


                }
            }
            break;
            case R.id.rlWithdrawalSubmit: {
                // Validation is left to the presenter, which receives the mode, the card id (-1 if
                // none), the raw amount text and the token; the click does nothing while the token
                // is empty.
                Utils.hideKeyboard(this);
                if (null != mPresenter) {
                    if (token.length() > 0)
                        mPresenter.inputChecking(PresenterKit.obtainMessage(this),
                                withdrawalToBank, chooseCardID,
                                etWithdrawalCurrency.getText().toString(),
                                token);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Single-choice dialog that preselects selectedBankIndex (-1 checks nothing). The checked row
     * indexes bankCardsList in bank mode and chooseVirtualList in wallet mode, both built in the
     * same order as bankNameList.
     */
    private void promptBankName(final List<String> bankNameList) {
        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(this);

        singleChoiceDialog.setTitle(withdrawalToBank ? R.string.bankInsertBankNameLabel : R.string.bankInserVirtualNameLabel);
        singleChoiceDialog.setSingleChoiceItems(bankNameList.toArray(new String[bankNameList.size()]), selectedBankIndex, null)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {

                    // getCheckedItemPosition returns -1 when no row is checked; the label and
                    // chooseCardID then keep their earlier values.
                    selectedBankIndex = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    if (selectedBankIndex != -1) {

                        if (withdrawalToBank) {
                            tvWithdrawalBankAccountID.setText(bankCardsList.get(selectedBankIndex).getBankName() + " - " + bankCardsList.get(selectedBankIndex).getCardNum());
                            chooseCardID = bankCardsList.get(selectedBankIndex).getId();
                        }else {
                            tvWithdrawalBankAccountID.setText( chooseVirtualList.get(selectedBankIndex).getBankName() + "(" + chooseVirtualList.get(selectedBankIndex).getDigitalCurrncyProtocol() + ")"  + " - " + chooseVirtualList.get(selectedBankIndex).getCardNum());
                            chooseCardID = chooseVirtualList.get(selectedBankIndex).getId();
                        }
                    }

                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }
}
