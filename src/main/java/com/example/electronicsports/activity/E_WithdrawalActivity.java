/*
 * Runs the withdrawal screen, where the user moves their balance either to a bank card or to a
 * digital-currency wallet and sees amount limits, tips and a live currency conversion. onResume
 * reads the saved login and fires presenter requests for balance, user info, withdrawal limits and
 * the enabled currency list; the matching ...Suc callbacks parse the JSON replies with Gson and
 * fill the shared lists and views, and a user-info success chains into the bank-card request. Tab
 * clicks on the menu choose bank or wallet mode, which sets withdrawalToBank and digitalInfo and
 * filters the wallets, and the picker dialog then sets chooseCardID. The submit button runs
 * inputChecking before presenter.withdrawal, and a successful withdrawal resets the selection and
 * reloads limits and balance. Two loading flags tie the refresh spinner to the balance and
 * user-info replies.
 */
package com.example.electronicsports.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.WithdrawalContract;
import com.example.electronicsports.custom.MenuPageView;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.BankCard;
import com.example.electronicsports.model.BankInfo;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.model.UserInfoHavePhoneEntity;
import com.example.electronicsports.model.VirtualAccountInfo;
import com.example.electronicsports.model.WithdrawalLowerAndLimit;
import com.example.electronicsports.presenter.WithdrawalPresenter;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.example.electronicsports.utils.ValidatorKit;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view callbacks: each ...Suc method receives the raw response string
 * and decodes it here, while the ...Fail methods either only clear a loading flag and try to stop
 * the spinner, or do nothing.
 */
public class E_WithdrawalActivity extends BaseActivity<WithdrawalPresenter> implements WithdrawalContract.View {

    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.etWithdrawalCurrency)
    EditText etWithdrawalCurrency;
    @BindView(R.id.tvWithdrawalWallet)
    TextView tvWithdrawalWallet;
    @BindView(R.id.tvWithdrawalBankAccountID)
    TextView tvWithdrawalBankAccountID;
    @BindView(R.id.svIncludeWithdrawal)
    ScrollView svIncludeWithdrawal;
    @BindView(R.id.svIncludeBinkBankCard)
    ScrollView svIncludeBinkBankCard;
    @BindView(R.id.tv_tsHie)
    TextView tv_tsHie;
    @BindView(R.id.tv_bindText)
    TextView tv_bindText;
    @BindView(R.id.refreshingView)
    ImageView refreshingView;
    @BindView(R.id.menuPageView)
    MenuPageView menuPageView;
    @BindView(R.id.canUseAgreementLayout)
    LinearLayout canUseAgreementLayout;
    @BindView(R.id.canUseAgreementTV)
    TextView canUseAgreementTV;
    @BindView(R.id.stampRateLL)
    LinearLayout stampRateLL;
    @BindView(R.id.hopeMoneyLL)
    LinearLayout hopeMoneyLL;
    @BindView(R.id.stampRateET)
    EditText stampRateET;
    @BindView(R.id.hopeMoneyET)
    EditText hopeMoneyET;
    @BindView(R.id.tv_tips)
    TextView tv_tips;


    /**
     * Replaced by the stored login on every onResume; if that lookup returns null the requests are
     * skipped and token keeps its previous value.
     */
    UserInfoEntity login = new UserInfoEntity();
    /**
     * Stays empty until onResume finds a login, and the refresh and submit buttons check its
     * length, so neither sends a request before a token exists.
     */
    String token = "";
    private Gson gson = new GsonBuilder().create();
    /**
     * Null until getUserInfoSuc succeeds; the bind-card button ignores clicks while it is null.
     */
    UserInfoHavePhoneEntity userInfoHavePhoneEntity = null;
    /**
     * This flag and isUserInfoLoading are both set before a refresh, and stopAnimation hides the
     * spinner only once both have been cleared by their callbacks.
     */
    private boolean isBalanceLoading = false;
    private boolean isUserInfoLoading = false;

    /**
     * Built anew on each refresh click and cleared from refreshingView by stopAnimation.
     */
    private RotateAnimation refreshingAnimation;
    /**
     * Whole parsed limits response; while it is null inputChecking skips the bound and daily-count
     * checks and neither tips method changes tv_tips.
     */
    private WithdrawalLowerAndLimit withdrawalLimit = null; //提款上下限
    /**
     * Every card and wallet from the last bank-card reply; replaced by reference, not copied, and
     * used as the source when a currency tab filters its wallets.
     */
    List<BankCard> bankWalletList = new ArrayList();
    /**
     * Only entries whose digitalCurrncyId is 0; the bank picker's labels and indexes follow this
     * list's order.
     */
    List<BankCard> bankCardsList = new ArrayList();
    /**
     * Wallets of bankWalletList whose currency id equals the selected digitalInfo id, rebuilt on
     * each currency tab click.
     */
    List<BankCard> virtualCardsList = new ArrayList();

    /**
     * Tab models in display order: index 0 is always the bank tab, followed by enabled currencies
     * in the same order as canUsePlatfromList, so tab position p maps to canUsePlatfromList.get(p
     * - 1).
     */
    private List menuPageList = new ArrayList<>();
    private List<VirtualAccountInfo> canUsePlatfromList = new ArrayList<>();

    /**
     * The subset of virtualCardsList whose protocol is enabled, rebuilt each time the wallet
     * picker opens; picker positions index into this list.
     */
    private List<BankCard> chooseWalletList = new ArrayList<>();
    /**
     * Currency of the selected wallet tab; reset to null on the bank tab and read by the amount
     * watcher for the conversion.
     */
    private VirtualAccountInfo digitalInfo = null;
    /**
     * Chooses between bank and wallet mode for labels, tips, the amount watcher and which list the
     * picker dialog indexes.
     */
    private boolean withdrawalToBank = true;   //是否提现到银行卡

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_withdrawal;
    }

    @Override
    protected void init() {
        // Registers this activity as the presenter's view so every response callback below lands
        // here.
        mPresenter.setVAndActivity(this, this);
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left); //导航左侧按钮
        tvMiddleText.setText(getResources().getString(R.string.withdrawalTitle)); //导航中间题目

        // The bank tab is added before the currency list arrives so it already sits at position 0;
        // getVirtualListSuc rebuilds the list with the same first entry.
        addBankMenu();
        menuPageView.setList(menuPageList, this);
        menuPageView.setClickListener(new MenuPageView.OnItemClickListener() {
            @Override
            public void onClick(int position, MenuPageView.MenuPageModel menuPageModel) {
                // Any tab switch clears the chosen account and amount, because selectedBankIndex
                // and chooseCardID point into the previous tab's list and would otherwise send the
                // wrong card id.
                selectedBankIndex = -1;
                chooseCardID = -1;
                etWithdrawalCurrency.setText("");
                // Position 0 is the bank tab; it hides the rate, converted-amount and protocol
                // rows that only wallet mode uses.
                if (position == 0) {
                    digitalInfo = null;
                    withdrawalToBank = true;
                    tvWithdrawalBankAccountID.setText("请选择银行账户");
                    stampRateLL.setVisibility(View.GONE);
                    hopeMoneyLL.setVisibility(View.GONE);
                    canUseAgreementLayout.setVisibility(View.GONE);
                    showBankWithdrawalTips();

                    // With no bank cards the bind panel replaces the form, so a bank withdrawal
                    // cannot start without a card.
                    if (bankCardsList.size() > 0) {
                        svIncludeBinkBankCard.setVisibility(View.GONE);
                        svIncludeWithdrawal.setVisibility(View.VISIBLE);
                    } else {
                        svIncludeBinkBankCard.setVisibility(View.VISIBLE);
                        svIncludeWithdrawal.setVisibility(View.GONE);
                    }
                } else {
                    // Currency tabs start at position 1, so position 2 selects the second enabled
                    // currency; if the list is empty digitalInfo keeps its previous value.
                    if (canUsePlatfromList.size() > 0) {
                        digitalInfo = canUsePlatfromList.get(position - 1);
                    }
                    // Rebuilds virtualCardsList from all cards and wallets by matching currency id
                    // against the selected currency; if bankWalletList is empty the list is left
                    // as it was.
                    if (digitalInfo != null) {
                        if (bankWalletList.size() > 0) {
                            virtualCardsList.clear();
                            for (int i = 0; i < bankWalletList.size(); i++) {
                                if (bankWalletList.get(i).getDigitalCurrncyId() == digitalInfo.getId()) {
                                    virtualCardsList.add(bankWalletList.get(i));
                                }
                            }
                        }
                    }
                    // No wallet for this currency: a non-cancelable dialog whose single button
                    // opens the wallet binding screen and finishes this one, so the user cannot
                    // stay on a wallet tab without a wallet.
                    if (virtualCardsList.size() == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(E_WithdrawalActivity.this);
                        builder.setTitle(getResources().getString(R.string.msg_system_notice))
                                .setMessage("您还未添加虚拟钱包账户，是否前往添加？")
                                .setNegativeButton(getResources().getString(R.string.btnConfirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(E_WithdrawalActivity.this, E_BindVirtualAccountActivity.class);
                                        intent.putExtra("isFullStack", false);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        // Wallet mode: the form is shown with the rate, converted-amount and
                        // protocol rows, and the converted amount is cleared along with the
                        // amount.
                        svIncludeBinkBankCard.setVisibility(View.GONE);
                        svIncludeWithdrawal.setVisibility(View.VISIBLE);
                        canUseAgreementLayout.setVisibility(View.VISIBLE);
                        withdrawalToBank = false;
                        hopeMoneyET.setText("");
                        tvWithdrawalBankAccountID.setText("请选择钱包");
                        stampRateLL.setVisibility(View.VISIBLE);
                        hopeMoneyLL.setVisibility(View.VISIBLE);
                        showVirtualWithdrawalTips();

                        if (digitalInfo != null) {
                            // The rate is truncated, not rounded, to two places; a rate of 6.4789
                            // gives "6.47", so the row reads one unit of the currency as about
                            // 6.47RMB.
                            String rate = BigDecimal.valueOf(digitalInfo.getWithdrawRate()).setScale(2, BigDecimal.ROUND_DOWN).toString();
                            stampRateET.setText("1.00" + " " + digitalInfo.getName() + " ≈ " + rate + "RMB");
                            StringBuilder sb = new StringBuilder();
                            // Protocols and protocolStatuses are parallel lists by index, and only
                            // protocols whose status reads "1" are joined with commas; protocols
                            // [A, B, C] with statuses [1, 0, 1] give "A,B".
                            for (int i = 0; i < digitalInfo.getProtocols().size(); i++) {
                                String s = String.valueOf(digitalInfo.getProtocols().get(i));
                                if (String.valueOf(digitalInfo.getProtocolStatuses().get(i)).equals("1")) {
                                    if (sb.length() > 0) {
                                        sb.append(",");
                                    }
                                    sb.append(s);
                                }
                            }
                            canUseAgreementTV.setText(sb.toString());
                        }
                    }
                }
            }
        });

        // Cleans up the typed amount and refreshes the converted amount while a wallet tab is
        // active.
        etWithdrawalCurrency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bank mode takes the amount as typed; the cleanup and conversion below run only
                // for wallets.
                if (!withdrawalToBank) {
                    if (etWithdrawalCurrency.getText().toString().length() > 0) {
                        String temp = etWithdrawalCurrency.getText().toString();
                        // 限制小数点后只能输入两位小数
                        if (temp.contains(".") && (temp.length() - 1 - temp.indexOf(".")) > 2) {
                            // Cuts the input to two decimals, so "12.345" becomes "12.34"; setText
                            // fires this watcher again with the shortened text, which then
                            // converts, and the return skips converting the stale value.
                            temp = temp.substring(0, temp.indexOf(".") + 2 + 1);
                            etWithdrawalCurrency.setText(temp);
                            etWithdrawalCurrency.setSelection(temp.length());
                            return;
                        }
                        // 首位输入小数点时自动补0
                        if (temp.trim().substring(0).equals(".")) {
                            temp = "0" + temp;
                            etWithdrawalCurrency.setText(temp);
                            etWithdrawalCurrency.setSelection(2);
                            return;
                        }
                        // 限制第一位输入0后第二位必须输入小数点
                        if (temp.startsWith("0") && temp.trim().length() > 1) {
                            if (!temp.substring(1, 2).equals(".")) {
                                etWithdrawalCurrency.setText(temp.subSequence(0, 1));
                                return;
                            }
                        }
                        if (digitalInfo != null) {
                            // A zero rate would make the BigDecimal division throw
                            // ArithmeticException, so the converted amount is shown as zero
                            // instead.
                            if (digitalInfo.getWithdrawRate() == 0) {
                                hopeMoneyET.setText("0" + " " + digitalInfo.getName().toUpperCase());
                                return;
                            }
                            // Converts the RMB amount into the currency by dividing by the rate,
                            // truncated to two places. Example: 100 at rate 6.5 gives 15.3846...,
                            // shown as "15.38".
                            String stringMoney = BigDecimal.valueOf(Double.valueOf(temp)).divide(BigDecimal.valueOf(digitalInfo.getWithdrawRate()), 2, BigDecimal.ROUND_DOWN).toString();
                            // The converted figure is shown with the currency name in upper case,
                            // in a row separate from the RMB input.
                            hopeMoneyET.setText(stringMoney + " " + digitalInfo.getName().toUpperCase());
                        }
                    }
                }
            }
        });
    }

    /**
     * Appends the bank tab; callers that rebuild menuPageList clear it first so this tab stays at
     * index 0.
     */
    private void addBankMenu() {
        MenuPageView.MenuPageModel menuPageModelBank = new MenuPageView.MenuPageModel();
        menuPageModelBank.title = "银行卡";
        menuPageModelBank.icon = R.drawable.withdrawal_rmb_icon;
        menuPageList.add(menuPageModelBank);
    }

    /**
     * Any missing level or an empty tip list returns early and leaves tv_tips showing whatever it
     * held before.
     */
    private void showBankWithdrawalTips() {
        if (withdrawalLimit == null) {
            return;
        }
        if (withdrawalLimit.getData() == null) {
            return;
        }
        if (withdrawalLimit.getData().getRmbTips() == null) {
            return;
        }
        if (withdrawalLimit.getData().getRmbTips().size() == 0) {
            return;
        }
        // Each tip gets a trailing newline and the last one is cut off, so ["a", "b"] shows as
        // "a\nb"; the empty-list guard above keeps this cut from running on an empty buffer.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < withdrawalLimit.getData().getRmbTips().size(); i++) {
            sb.append(withdrawalLimit.getData().getRmbTips().get(i) + "\n");
        }
        String temp = sb.substring(0, sb.length() - 1).toString();
        tv_tips.setText(temp);
    }

    /**
     * Same as showBankWithdrawalTips but reads the digital-currency tips used on wallet tabs.
     */
    private void showVirtualWithdrawalTips() {
        if (withdrawalLimit == null) {
            return;
        }
        if (withdrawalLimit.getData() == null) {
            return;
        }
        if (withdrawalLimit.getData().getDigitalTips() == null) {
            return;
        }
        if (withdrawalLimit.getData().getDigitalTips().size() == 0) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < withdrawalLimit.getData().getDigitalTips().size(); i++) {
            sb.append(withdrawalLimit.getData().getDigitalTips().get(i) + "\n");
        }
        String temp = sb.substring(0, sb.length() - 1).toString();
        tv_tips.setText(temp);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, such as after binding a phone, name or card in
        // another screen, so user info, cards, limits and currencies are fetched again.
        super.onResume();
        login = Utils.getLoginInfo(getApplication());
        if(login!=null) {
            this.token = login.getToken();
            // Both flags are raised before the requests so the first callback to arrive cannot
            // hide the spinner while the other is still pending.
            isBalanceLoading = true;
            isUserInfoLoading = true;
            mPresenter.balanceMain(token); //balanceMain接口
            mPresenter.getUserInfo(token); //核对用户绑定了手机与真实姓名(账户信息)
            // Limits and the currency list do not touch the loading flags, so the spinner never
            // waits for them.
            mPresenter.withdrawalLimit(token);
            mPresenter.getVirtualList(token);
        }
    }

    @OnClick({R.id.rlLeftIcon, R.id.rlRefresh, R.id.rlWithdrawalBankAccountID, R.id.rlWithdrawal, R.id.rlBindBankCard})
    @Optional
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                this.finish(); //回退上一页
                break;
            case R.id.rlRefresh: //刷新界面数据
                // A refresh re-requests only balance and user info; cards follow from
                // getUserInfoSuc, while limits and the currency list are left as loaded.
                if (token.length() > 0) {
                    isBalanceLoading = true;
                    isUserInfoLoading = true;
                    mPresenter.balanceMain(token);
                    mPresenter.getUserInfo(token);
                    // A full turn about the view's center every 1200 ms, repeating without end at
                    // constant speed until stopAnimation clears it.
                    refreshingAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    refreshingAnimation.setDuration(1200);
                    refreshingAnimation.setFillAfter(true);
                    refreshingAnimation.setRepeatMode(RotateAnimation.RESTART);
                    refreshingAnimation.setInterpolator(new LinearInterpolator());
                    refreshingAnimation.setRepeatCount(RotateAnimation.INFINITE);
                    refreshingView.startAnimation(refreshingAnimation);
                    refreshingView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rlBindBankCard:
                if (userInfoHavePhoneEntity != null) {
                    // && binds tighter than ||, so this reads "no phone, or neither last nor first
                    // name"; either case opens the real-name binding screen, otherwise the card
                    // binding screen opens.
                    if (TextUtils.isEmpty(userInfoHavePhoneEntity.getTelephone()) || TextUtils.isEmpty(userInfoHavePhoneEntity.getLastName()) && TextUtils.isEmpty(userInfoHavePhoneEntity.getFirstName())) {
                        Intent intent = new Intent(E_WithdrawalActivity.this, E_ProfileSettingBindRealNameActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(E_WithdrawalActivity.this, E_ProfileSettingBindBankCardActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rlWithdrawalBankAccountID:
                if (withdrawalToBank) {
                    if (bankCardsList.size() > 0) {
                        // Labels are built in bankCardsList order, so the dialog position picked
                        // later indexes the same card.
                        List<String> bankNameList = new ArrayList<>();
                        for (int i = 0; i < bankCardsList.size(); i++) {
                            bankNameList.add(bankCardsList.get(i).getBankName() + " - " + bankCardsList.get(i).getCardNum());
                        }
                        promptBankName(bankNameList);
                    }
                } else {
                    // Collects protocols whose status is "1", then keeps only wallets using one of
                    // them; chooseWalletList and the labels are filled together so position i in
                    // the dialog is chooseWalletList.get(i).
                    if (virtualCardsList.size() > 0 && digitalInfo != null) {
                        List<String> digitalProtocolList = new ArrayList<>();
                        for (int i = 0; i < digitalInfo.getProtocols().size(); i++) {
                            String s = String.valueOf(digitalInfo.getProtocols().get(i));
                            if (String.valueOf(digitalInfo.getProtocolStatuses().get(i)).equals("1")) {
                                digitalProtocolList.add(s);
                            }
                        }
                        List<String> bankNameList = new ArrayList<>();
                        chooseWalletList.clear();
                        for (int i = 0; i < virtualCardsList.size(); i++) {
                            if (digitalProtocolList.contains(virtualCardsList.get(i).getDigitalCurrncyProtocol())) {
                                chooseWalletList.add(virtualCardsList.get(i));
                                bankNameList.add(virtualCardsList.get(i).getBankName() + "(" + virtualCardsList.get(i).getDigitalCurrncyProtocol() + ")" + " - " + virtualCardsList.get(i).getCardNum());
                            }
                        }
                        // Wallets exist for the currency but none use an enabled protocol, so a
                        // message is shown instead of an empty picker.
                        if (bankNameList.size() == 0) {
                            Snackbar.make(ivLeftIcon, "暂无可用协议下的钱包", Snackbar.LENGTH_LONG).show();
                            return;
                        }
                        promptBankName(bankNameList);
                    }
                }
                break;
            case R.id.rlWithdrawal:
                if (token.length() > 0) {
                    // The keyboard is hidden before validation so the Snackbar messages are not
                    // covered.
                    Utils.hideKeyboard(view);
                    inputChecking(chooseCardID, etWithdrawalCurrency.getText().toString(), token);
                }
                break;
        }
    }

    /**
     * Called from the balance and user-info callbacks; the spinner stops only when both flags are
     * false, after a 300 ms pause on the calling thread.
     */
    private void stopAnimation() {
        if (!isUserInfoLoading && !isBalanceLoading) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            refreshingView.clearAnimation();
            refreshingView.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order and the first failure shows a Snackbar and stops: no account chosen,
     * amount rejected by ValidatorKit.isLong, empty amount, then the server bounds and daily count
     * when limits are loaded; only input passing all of them reaches presenter.withdrawal.
     */
    public void inputChecking(int cardID, String withdrawalCurrency, String token) {
        String msg = "";
        // chooseCardID stays -1 until the picker confirms a row and is reset on every tab switch
        // and after each success, so this catches both cases.
        if (cardID == -1) {
            if (withdrawalToBank) {
                msg = getResources().getString(R.string.withdrawalBankCannotEmpty);
            } else {
                msg = "钱包账户不能为空！";
            }
            Snackbar.make(ivLeftIcon, msg, Snackbar.LENGTH_LONG).show();
        } else if (!ValidatorKit.isLong(withdrawalCurrency)) {
            msg = getResources().getString(R.string.withdrawalAmountInvalid);
            Snackbar.make(ivLeftIcon, msg, Snackbar.LENGTH_LONG).show();
        } else if (withdrawalCurrency.length() == 0) {
            msg = getResources().getString(R.string.withdrawalAmountEmpty);
            Snackbar.make(ivLeftIcon, msg, Snackbar.LENGTH_LONG).show();
        } else {
            if (withdrawalLimit != null && withdrawalLimit.getData() != null) {
                double min = withdrawalLimit.getData().getWithdrawLower();
                double max = withdrawalLimit.getData().getWithdrawLimit();
                // The amount is parsed as a long and compared against the double bounds; with min
                // 100 and max 5000, an amount of 50 shows both bounds and is not sent.
                if (Long.parseLong(withdrawalCurrency) < min || Long.parseLong(withdrawalCurrency) > max) {
                    msg = "单笔最小提款额：" + min + "元，最大提款额：" + max + "元";
                    Snackbar.make(ivLeftIcon, msg, Snackbar.LENGTH_LONG).show();
                    return;
                }
                // A remaining daily count of zero blocks the request before it is sent.
                if (withdrawalLimit.getData().getDayLaveCount() == 0) {
                    msg = "您今天可提款次数为0";
                    Snackbar.make(ivLeftIcon, msg, Snackbar.LENGTH_LONG).show();
                    return;
                }
            }

            if (token.length() > 0) {
                mPresenter.withdrawal(withdrawalCurrency, cardID, token);
            }
        }
    }

    @Override
    public void balanceMainSuc(String result) {
        isBalanceLoading = false;
        stopAnimation();
        try {
            Type baseResultType = new TypeToken<BaseResultEntity<Balance>>() {
            }.getType();
            BaseResultEntity<Balance> baseResultEntity = gson.fromJson(result, baseResultType);
            if (baseResultEntity.getCode() == 0) { // 请求成功
                Balance balance = baseResultEntity.getData();
                if (null != balance) {
                    if (null != balance) {
                        tvWithdrawalWallet.setText(String.valueOf(balance.getBalance()));
                    }
                }
            } else if (CheckTokenTimeOut.checkToken(baseResultEntity.getCode())) { //判断token是否过期
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(),E_WithdrawalActivity.this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(E_WithdrawalActivity.this, getResources().getString(R.string.msg_system_notice), baseResultEntity.getMessage(),
                        getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception exception) {
            Utils.presenterKitFail(E_WithdrawalActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void balanceMainFail() {
        isBalanceLoading = false;
        stopAnimation();
    }

    @Override
    public void getUserInfoSuc(String result) {
        isUserInfoLoading = false;
        stopAnimation();
        try {
            Type baseResultType = new TypeToken<BaseResultEntity<UserInfoHavePhoneEntity>>() {
            }.getType();
            BaseResultEntity<UserInfoHavePhoneEntity> baseResultEntity = gson.fromJson(result, baseResultType);
            if (baseResultEntity.getCode() == 0) { // 请求成功
                PrefUtils.savePersonalInfo(getApplication(), baseResultEntity.getData());
                userInfoHavePhoneEntity = baseResultEntity.getData();
                if (TextUtils.isEmpty(userInfoHavePhoneEntity.getTelephone())) {
                    svIncludeBinkBankCard.setVisibility(View.VISIBLE);
                    svIncludeWithdrawal.setVisibility(View.GONE);
                    tv_bindText.setText(getResources().getString(R.string.btnBindPhone));
                    tv_tsHie.setText(getResources().getString(R.string.withdrawalNoticeBindPhoneLabel));
                } else if (TextUtils.isEmpty(userInfoHavePhoneEntity.getFirstName()) && TextUtils.isEmpty(userInfoHavePhoneEntity.getLastName())) {
                    svIncludeBinkBankCard.setVisibility(View.VISIBLE);
                    svIncludeWithdrawal.setVisibility(View.GONE);
                    tv_bindText.setText(getResources().getString(R.string.btnBindRealName));
                    tv_tsHie.setText(getResources().getString(R.string.withdrawalNoticeBindRealNameLable));
                } else {
                    mPresenter.getBankCard(token);
                }
            } else if (!CheckTokenTimeOut.checkToken(baseResultEntity.getCode())) { //判断token是否过期
                Utils.presenterKitFail(E_WithdrawalActivity.this, getResources().getString(R.string.msg_system_notice), baseResultEntity.getMessage(),
                        getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception exception) {
            Utils.presenterKitFail(E_WithdrawalActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void getUserInfoFail() {
        isUserInfoLoading = false;
        stopAnimation();
    }

    @Override
    public void getBankCardSuc(String result) {
        try {
            Type baseResultType = new TypeToken<BaseResultEntity<List<BankCard>>>() {
            }.getType();
            BaseResultEntity<List<BankCard>> baseResultEntity = gson.fromJson(result, baseResultType);
            if (baseResultEntity.getCode() == 0) { // 请求成功
                if (baseResultEntity.getData().size() > 0) {
                    List<BankCard> bankCardList = baseResultEntity.getData();
                    if (bankCardList.size() == 0 || bankCardList == null) { // 不存在银行卡信息
                        svIncludeBinkBankCard.setVisibility(View.VISIBLE);
                        tv_bindText.setText(getResources().getString(R.string.btnBindCreditCard));
                        tv_tsHie.setText(getResources().getString(R.string.withdrawalNoticeBindBankCardLabel));
                        svIncludeWithdrawal.setVisibility(View.GONE);
                    } else {
                        svIncludeBinkBankCard.setVisibility(View.GONE);
                        svIncludeWithdrawal.setVisibility(View.VISIBLE);
                        // Wallet tabs filter this list by currency id, so their virtualCardsList
                        // is only refreshed on the next tab click.
                        bankWalletList = bankCardList;
                        // 只保留银行卡（非虚拟钱包）
                        bankCardsList.clear();
                        for (int i = 0; i < bankCardList.size(); i++) {
                            if (bankCardList.get(i).getDigitalCurrncyId() == 0) {
                                bankCardsList.add(bankCardList.get(i));
                            }
                        }

                    }
                } else {
                    svIncludeBinkBankCard.setVisibility(View.VISIBLE);
                    tv_bindText.setText(getResources().getString(R.string.btnBindCreditCard));
                    tv_tsHie.setText(getResources().getString(R.string.withdrawalNoticeBindBankCardLabel));
                    svIncludeWithdrawal.setVisibility(View.GONE);
                }
            } else if (!CheckTokenTimeOut.checkToken(baseResultEntity.getCode())) { //判断token是否过期
                Utils.presenterKitFail(E_WithdrawalActivity.this, getResources().getString(R.string.msg_system_notice), baseResultEntity.getMessage(),
                        getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception exception) {
            Utils.presenterKitFail(E_WithdrawalActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void getBankCardFail() {

    }


    @Override
    public void withdrawalSuc(String result) {

        // Limits are requested again on every reply, whatever the outcome, so the remaining daily
        // count and the tips stay current.
        mPresenter.withdrawalLimit(token);

        try {
            BaseResultEntity baseResultEntity = gson.fromJson(result, BaseResultEntity.class);
            if (baseResultEntity.getCode() == 0) { // 请求成功
                mPresenter.balanceMain(token);
                etWithdrawalCurrency.setText("");
                // After a successful withdrawal the account must be picked again: index, id,
                // amount and converted amount are reset and the label returns to the current tab's
                // prompt.
                selectedBankIndex = -1;
                chooseCardID = -1;
                tvWithdrawalBankAccountID.setText(withdrawalToBank ? "请选择银行账户" : "请选择钱包");
                hopeMoneyET.setText("");
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(E_WithdrawalActivity.this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_success),
                        getResources().getString(R.string.btnConfirm));
            } else if (CheckTokenTimeOut.checkToken(baseResultEntity.getCode())) { //判断token是否过期
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(),E_WithdrawalActivity.this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(E_WithdrawalActivity.this, getResources().getString(R.string.msg_system_notice), baseResultEntity.getMessage(),
                        getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception exception) {
            Utils.presenterKitFail(E_WithdrawalActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void withdrawalFail() {

    }

    @Override
    public void withdrawalLimitSuc(String result) {
        try {
            withdrawalLimit = gson.fromJson(result, WithdrawalLowerAndLimit.class);
            if (withdrawalToBank) {
                showBankWithdrawalTips();
            } else {
                showVirtualWithdrawalTips();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void withdrawalLimitFail() {

    }

    @Override
    public void getVirtualListSuc(String result) {
        try {
            Type baseResultType = new TypeToken<BaseResultEntity<BankInfo>>() {
            }.getType();
            BaseResultEntity<BankInfo> baseResultEntity = gson.fromJson(result, baseResultType);
            if (baseResultEntity.getCode() == 0) { //请求成功
                BankInfo bankInfo = baseResultEntity.getData();
                if (bankInfo.getDigitalCurrency() == null) {
                    return;
                }
                if (bankInfo.getDigitalCurrency().size() > 0) {
                    menuPageList.clear();
                    addBankMenu();
                    canUsePlatfromList.clear();
                    for (int i = 0; i < bankInfo.getDigitalCurrency().size(); i++) {
                        VirtualAccountInfo virtualAccountInfo = bankInfo.getDigitalCurrency().get(i);
                        if (virtualAccountInfo.getStatus() == 1) {
                            MenuPageView.MenuPageModel menuPageModel = new MenuPageView.MenuPageModel();
                            menuPageModel.title = virtualAccountInfo.getName();
                            // Currency tabs carry no local drawable; the model gets the currency's
                            // iconUrl instead.
                            menuPageModel.icon = 0;
                            menuPageModel.iconUrl = virtualAccountInfo.getIconUrl();
                            menuPageList.add(menuPageModel);
                            canUsePlatfromList.add(virtualAccountInfo);
                        }
                    }
                    menuPageView.setList(menuPageList, this);
                }

            } else if (baseResultEntity.getCode() == 12004 || baseResultEntity.getCode() == 12002 ) { //判断token是否过期
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(),
                        this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));

            } else {
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), baseResultEntity.getMessage(),
                        getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception exception) {
            Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void getVirtualListFail() {

    }
    /**
     * Row checked in the last picker, -1 for none; reused to pre-check that row when the dialog
     * reopens, and cleared whenever the list behind it can change.
     */
    private int selectedBankIndex = -1;
    /**
     * Id of the chosen card or wallet that inputChecking sends with the withdrawal; -1 means none
     * is chosen and blocks submission.
     */
    private int chooseCardID = -1;

    /**
     * The labels must be parallel to bankCardsList in bank mode or to chooseWalletList in wallet
     * mode, since the confirmed position indexes that list; the dialog cannot be dismissed without
     * a button, and cancel keeps the previous choice.
     */
    private void promptBankName(List<String> bankNameList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(withdrawalToBank ? R.string.bindBankNameLabel : R.string.bankBankVirtualNameLabel);
        // The item listener is null, so tapping a row only checks it; the choice is read from the
        // ListView when confirm is pressed.
        builder.setSingleChoiceItems(bankNameList.toArray(new String[bankNameList.size()]), selectedBankIndex, null).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.btnConfirm), (dialog, which) -> {
                    // getCheckedItemPosition returns -1 when no row is checked, and in that case
                    // the label and card id keep their earlier values.
                    selectedBankIndex = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    if (selectedBankIndex != -1) {
                        if (withdrawalToBank) {
                            tvWithdrawalBankAccountID.setText(bankCardsList.get(selectedBankIndex).getBankName() + " - " + bankCardsList.get(selectedBankIndex).getCardNum());
                            chooseCardID = bankCardsList.get(selectedBankIndex).getId();
                        } else {
                            tvWithdrawalBankAccountID.setText(chooseWalletList.get(selectedBankIndex).getBankName() + "("
                                    + chooseWalletList.get(selectedBankIndex).getDigitalCurrncyProtocol() + ")"
                            + " - "
                            + chooseWalletList.get(selectedBankIndex).getCardNum());
                            chooseCardID = chooseWalletList.get(selectedBankIndex).getId();
                        }
                    }
                    dialog.dismiss();
                }).setNegativeButton(R.string.btnCancel, (dialog, which) -> dialog.dismiss()).show();
    }
}
