/*
 * Drives a withdrawal screen that lets a logged-in user send money either to a bank card or to a
 * wallet for one supported digital currency. When the fragment becomes visible, check reads the
 * login and asks the presenter for login status and the currency list. Presenter replies come back
 * through handleMessage, switched on message.what, which fills the tabs, the card and wallet
 * lists, the balance and the limit tips. The tab listener, the amount watcher, the account picker
 * and the submit click all share the mode flag, the chosen currency and the selected card fields,
 * so a tab change resets the selection before any submit.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.gardania.client.website.mvp.ui.activity.BankAddActivity;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.RecordActivity;
import com.gardania.client.website.mvp.ui.activity.UpdaterPersonalInfoActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class WithdrawalFragment extends BaseFragment<WithdrawalPresenter> implements IView {
    /**
     * Login read from the presenter on each check; stays null until the fragment has been visible
     * with a presenter, and a null result sends the user to the login screen.
     */
    LoginInfo login = null;
    /**
     * Token passed to the presenter requests that take one; empty until check finds a login, and
     * the refresh and submit clicks do nothing while it is empty.
     */
    String token = "";

    /**
     * Every card and wallet from the last non-empty list reply; entries are told apart by their
     * digital currency id, where 0 marks a bank card.
     */
    List<BankCard> bankWalletList = new ArrayList<>();

    /**
     * Subset of bankWalletList with digital currency id 0; its order matches the titles shown in
     * the bank picker, so a picked index reads straight from here.
     */
    List<BankCard> bankCardsList = new ArrayList<>();
    /**
     * Wallets whose digital currency id equals the id of the currency tab last chosen; rebuilt
     * only in the tab listener, so a card list that arrives later shows up here after the next tab
     * click.
     */
    List<BankCard> virtualCardsList = new ArrayList<>();
    /**
     * Wallets of virtualCardsList whose protocol is enabled for the current currency, in the same
     * order as the picker titles; in wallet mode the picker's chosen index is read against this
     * list.
     */
    List<BankCard> chooseVirtualList = new ArrayList<>();


    //提现方式菜单列表
    private List menuPageList = new ArrayList<>();
    /**
     * Enabled currencies in the order their tabs were added after the bank tab, so tab index n
     * maps to entry n - 1 here.
     */
    private List<VirtualDigitalInfo> canUsePlatfromList = new ArrayList<>();

    /**
     * Currency of the selected tab; null in bank mode, and left null on a currency tab if no
     * enabled currency is known yet, which skips rate, protocol and wallet setup.
     */
    private VirtualDigitalInfo digitalInfo = null;

    /**
     * Starts true to match tab 0; the amount watcher, the picker and submit all branch on it.
     */
    private boolean withdrawalToBank = true;//银行卡还是钱包
    /**
     * Position of the last confirmed picker row, -1 when none; it is also passed as the
     * preselected row when the picker reopens.
     */
    private int selectedBankIndex = -1;
    /**
     * Id of the chosen card or wallet sent with submit; -1 means nothing is chosen, and it is
     * reset on each tab change and after a successful withdrawal.
     */
    private int chooseCardID = -1;

    /**
     * Limit and tip data from the presenter; null until that reply arrives, and while null both
     * tip methods leave the tips text unchanged.
     */
    private WithdrawalLowerAndLimit lowerAndLimit = null;


    @BindView(R.id.tvRightText)
    TextView tvRightText;

    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    @BindView(R.id.withdrawalMenuPageView)
    MenuPageView menuPageView;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.tvWalletAmount)
    TextView tvWalletAmount;


    @BindView(R.id.etWithdrawalCurrency)
    EditText etWithdrawalCurrency;

    @BindView(R.id.tvWithdrawalBankAccountID)
    TextView tvWithdrawalBankAccountID;

    @BindView(R.id.hopeMoneyET)
    EditText hopeMoneyET;

    @BindView(R.id.hopeMoneyLL)
    LinearLayout hopeMoneyLL;

    @BindView(R.id.stampRateET)
    EditText stampRateET;

    @BindView(R.id.stampRateLL)
    LinearLayout stampRatell;

    @BindView(R.id.canUseAgreementLL)
    LinearLayout canUseAgreementLL;

    @BindView(R.id.canUseAgreementET)
    EditText canUseAgreementET;


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_withdrawal, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // All wiring below runs only when the presenter exists, so without one the tabs, listeners
        // and top bar stay unset.
        if (mPresenter != null) {
            mPresenter.setupTopBar(tvMiddleText, tvRightText);

            tv_tips.setText("");

            // The tab list starts with only the bank entry; currency tabs are appended when the
            // currency list reply arrives.
            clearPageListToAdd();
            menuPageView.setList(menuPageList, getContext());
            menuPageView.setClickListener(new MenuPageView.OnItemClickListener() {
                @Override
                public void onClick(int index, MenuPageView.MenuPageModel model) {
                    // Clearing the index and id stops a card picked in one mode from being
                    // submitted in the other.
                    selectedBankIndex = -1;//清空银行预选项
                    chooseCardID = -1;//清空卡预选项
                    etWithdrawalCurrency.setText("");//清空
                    // Index 0 is always the bank tab, because clearPageListToAdd puts it first
                    // before any currency tab is added.
                    if (index == 0) {//银行卡
                        digitalInfo = null;
                        withdrawalToBank = true;

                        tvWithdrawalBankAccountID.setText("请选择银行账户");

                        stampRatell.setVisibility(View.GONE);
                        hopeMoneyLL.setVisibility(View.GONE);
                        canUseAgreementLL.setVisibility(View.GONE);
                        showBankWithdrawalTips();//提款提示
                    } else {// 虚拟货币
                        if (canUsePlatfromList.size() > 0) {
                            // Tab index minus one skips the bank tab; for example the second tab,
                            // index 1, maps to the first enabled currency.
                            digitalInfo = canUsePlatfromList.get(index - 1);
                        }

                        hopeMoneyET.setText("");

                        withdrawalToBank = false;
                        tvWithdrawalBankAccountID.setText("请选择钱包");
                        stampRatell.setVisibility(View.VISIBLE);
                        hopeMoneyLL.setVisibility(View.VISIBLE);
                        canUseAgreementLL.setVisibility(View.VISIBLE);
                        showVirtualWithdrawalTips();


                        if (digitalInfo != null) {
                            //提现比率
                            double rate = digitalInfo.getWithdrawRate();
                            //保留两位小数
                            BigDecimal b = BigDecimal.valueOf(rate);
                            // The rate is cut, not rounded, to two places, so 6.789 shows as 6.78.
                            String result = b.setScale(2, RoundingMode.DOWN).toString();
                            stampRateET.setText("1.00 " + digitalInfo.getName() + " ≈ " + result + "RMB");

                            //币种协议支持列表
                            StringBuilder protocolStatus = new StringBuilder();
                            // Protocols and their statuses are read as parallel lists by the same
                            // index, and only entries whose status prints as 1 are joined with
                            // commas; statuses 1, 0, 1 for three protocols list the first and
                            // third.
                            for (int protocolIndex = 0; protocolIndex < digitalInfo.getProtocols().size(); protocolIndex++) {
                                String protocol = String.valueOf(digitalInfo.getProtocols().get(protocolIndex));
                                String status = String.valueOf(digitalInfo.getProtocolStatuses().get(protocolIndex));

                                if (status.equals("1")) {
                                    if (protocolStatus.length() > 0) {
                                        protocolStatus.append(",");
                                    }
                                    protocolStatus.append(protocol);
                                }

                            }
                            canUseAgreementET.setText(protocolStatus.toString());

                            //只保留当前币种的钱包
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


            // Formats the amount as typed and, in wallet mode, fills the estimated coin amount;
            // each setText below runs this watcher again, so every fix returns at once and the
            // corrected text is checked on the next pass.
            etWithdrawalCurrency.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Bank mode keeps the text as typed and shows no estimate.
                    if (withdrawalToBank) {
                        return;
                    }

                    //思路：当判断结果是不合法的时候，我们可以使用截取字符串的方法输出合法的结果就行了。
                    if (etWithdrawalCurrency.getText().toString().length() == 0) {
                        //仅排除空字符串
                        return;
                    }

                    String checkNumber = etWithdrawalCurrency.getText().toString();
                    //截掉小数点之后任何数字，保留2位小数
                    if (checkNumber.contains(".") && checkNumber.length() - 1 - checkNumber.indexOf(".") > 2) {
                        // Cuts everything past the second decimal digit; for example 12.345 has
                        // its dot at index 2, 6 - 1 - 2 = 3 digits after it, so it becomes 12.34
                        // and the cursor goes to the end.
                        checkNumber = checkNumber.substring(0, checkNumber.indexOf(".") + 2 + 1);
                        etWithdrawalCurrency.setText(checkNumber);
                        etWithdrawalCurrency.setSelection(checkNumber.length());//光标移到最后
                        return;
                    }
                    //当输入框的第一个字符为小数点时，默认补零在小数点前
                    if (checkNumber.trim().substring(0).equals(".")) {
                        // Only a text that is a lone dot matches, since substring(0) keeps the
                        // whole string; "." becomes "0." and the cursor goes after the dot at
                        // position 2.
                        checkNumber = "0" + checkNumber;
                        etWithdrawalCurrency.setText(checkNumber);
                        etWithdrawalCurrency.setSelection(2);//光标移到最后
                        return;
                    }
                    //当输入框第一个字符为“0”时，第二个字符小数点，不处理；第二个字符非小数点，则截掉“0”
                    if (checkNumber.startsWith("0") && checkNumber.trim().length() > 1) {

                        // A leading 0 followed by anything but a dot loses the 0, so "05" becomes
                        // "5" and "007" takes two passes to become "7"; "0.5" is left as it is.
                        if (!checkNumber.substring(1, 2).equals(".")) {
                            etWithdrawalCurrency.setText(checkNumber.substring(1));
                            etWithdrawalCurrency.setSelection(etWithdrawalCurrency.getText().length());//光标移到最后
                            return;
                        }
                    }


                    // Without a chosen currency no estimate is written, so the estimate field
                    // keeps its last text.
                    if (digitalInfo != null) {//虚拟货币
                        // A zero rate is handled here, because dividing by it would throw.
                        if (digitalInfo.getWithdrawRate() == 0) {
                            hopeMoneyET.setText("0" + " " + digitalInfo.getName().toUpperCase());
                            return;
                        }
                        // The entered amount is divided by the per-unit rate to give coin units,
                        // then truncated to two places. For example, 100 at a rate of 6.5 gives
                        // 15.3846, shown as 15.38.
                        //保留两位小数
                        String result = BigDecimal.valueOf(Double.valueOf(checkNumber)).divide(BigDecimal.valueOf(digitalInfo.getWithdrawRate()), 2, RoundingMode.DOWN).toString();

                        hopeMoneyET.setText(result + " " + digitalInfo.getName().toUpperCase());
                    }
                }
            });
        }
    }


    /**
     * 加载默认值
     */
    private void clearPageListToAdd() {
        // Clearing first means repeated calls, from initData and from each currency list reply,
        // never leave two bank tabs.
        menuPageList.clear();
        MenuPageView.MenuPageModel menuPageModel = new MenuPageView.MenuPageModel();
        menuPageModel.title = "银行卡";
        menuPageModel.icon = R.drawable.withdrawal_rmb_icon;
        menuPageList.add(menuPageModel);
    }


    /**
     * 显示提现人民币提示
     */
    private void showBankWithdrawalTips() {
        // Each of the three guards leaves the tips text as it was when no bank tips are known.
        if (this.lowerAndLimit == null) {
            return;
        }
        if (this.lowerAndLimit.getRmbTips() == null) {
            return;
        }
        if (this.lowerAndLimit.getRmbTips().size() == 0) {
            return;
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < this.lowerAndLimit.getRmbTips().size(); i++) {
            stringBuffer.append(this.lowerAndLimit.getRmbTips().get(i) + "\n");
        }
        // Every tip is followed by a newline and the last character is dropped, so tips a and b
        // give a, newline, b with no trailing newline; the empty-list return above keeps this from
        // cutting an empty buffer.
        String showString = stringBuffer.substring(0, stringBuffer.length() - 1).toString();

        tv_tips.setText(showString);
    }

    /**
     * 显示提现虚拟货币提示
     */
    private void showVirtualWithdrawalTips() {
        // Same steps as the bank tips method, but reads the digital-currency tips shown while a
        // currency tab is selected.
        if (this.lowerAndLimit == null) {
            return;
        }
        if (this.lowerAndLimit.getDigitalTips() == null) {
            return;
        }
        if (this.lowerAndLimit.getDigitalTips().size() == 0) {
            return;
        }

        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < this.lowerAndLimit.getDigitalTips().size(); i++) {
            stringBuffer.append(this.lowerAndLimit.getDigitalTips().get(i) + "\n");
        }
        String showString = stringBuffer.substring(0, stringBuffer.length() - 1).toString();
        tv_tips.setText(showString);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running check on each resume reloads login and currency data after returning from the
        // screens this fragment opens.
        if (mPresenter != null) {
            check();
        }

    }


    private void check() {
        // setUserVisibleHint may run before the presenter is created, so this check keeps such an
        // early call from doing anything.
        if (mPresenter == null) {
            return;
        }

        // Requests are sent only while the fragment is marked visible to the user, so a hidden
        // fragment loads nothing.
        if (this.getUserVisibleHint()) {//或者用isVisibleToUser()判断是否可见

            this.login = mPresenter.getLoginInfo();
            if (this.login != null) {
                token = login.getToken();

                mPresenter.setupLoginStatus(PresenterKit.obtainMessage(this), this.token);//登录状态设置
                // Replies to both requests arrive later through handleMessage.
                mPresenter.getVirtualAgentList(PresenterKit.obtainMessage(this), this.token);
            } else {
                // With no stored login the user is sent to the login screen, and the token keeps
                // its previous value.
                Utils.intentAct(getActivity(), LoginActivity.class);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each visibility change reruns check, so showing this page reloads login state and the
        // currency list.
        check();
    }


    @Override
    @Nullable
    public WithdrawalPresenter obtainPresenter() {
        // requireNonNull throws if the fragment has no activity at this point; the app component,
        // application and activity are all taken from the hosting activity.
        return new WithdrawalPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()), Objects.requireNonNull(getActivity()).getApplication(), getActivity());
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * 这个Fragment显示消息
     */
    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }


    /**
     * 内部弹窗
     */
    private void showBindUserInfo(int gotoPage, String message) {
        // The dialog cannot be dismissed by back or outside touch, and both buttons finish the
        // hosting activity, so the user leaves this screen either way; only the bind button opens
        // the personal info screen first.
        new android.app.AlertDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage(message)
                .setNegativeButton("前往绑定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {//跳转页面
                        Intent intent = new Intent(getActivity(), UpdaterPersonalInfoActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        }).setCancelable(false).show();
    }


    @Override
    public void handleMessage(@NonNull Message message) {
        try {
            Preconditions.checkNotNull(message);
            // Each presenter reply is routed by its what code; codes not listed fall through and
            // change nothing.
            switch (message.what) {
                //传输数据出错
                case -1:
                    // A generic system-issue notice with one button; no state on this fragment
                    // changes.
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(getActivity(), getActivity().getResources().getString(R.string.msg_system_notice), getActivity().getResources().getString(R.string.msg_system_issues), getActivity().getResources().getString(R.string.confirm));
                    break;

                //单纯弹提示窗 :
                case 400:
                    String checkMsg = message.str;
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getActivity().getApplication(), getActivity(), getActivity().getResources().getString(R.string.msg_system_notice), checkMsg, getActivity().getResources().getString(R.string.confirm));
                    break;

                //虚拟货币列表
                case 107:
                    BankCards bankCards = (BankCards) message.obj;
                    // A reply without a currency list leaves the tabs as they were.
                    if (bankCards.getDigitalCurrency() == null) {
                        return;
                    }

                    // An empty list keeps the current tabs; otherwise the tab list and the
                    // enabled-currency list are rebuilt together so their positions stay aligned.
                    if (bankCards.getDigitalCurrency().size() > 0) {
                        clearPageListToAdd();
                        canUsePlatfromList.clear();
                        for (int j = 0; j < bankCards.getDigitalCurrency().size(); j++) {
                            VirtualDigitalInfo digitalInfo = bankCards.getDigitalCurrency().get(j);
                            // Only currencies with status 1 get a tab, and the same entry is added
                            // to canUsePlatfromList in the same pass, so tab n and entry n - 1
                            // always match.
                            if (digitalInfo.getStatus() == 1) {//支持的虚拟币
                                MenuPageView.MenuPageModel menuPageModel = new MenuPageView.MenuPageModel();

                                menuPageModel.title = digitalInfo.getName();
                                menuPageModel.icon = 0;
                                menuPageModel.iconUrl = digitalInfo.getIconUrl();
                                menuPageList.add(menuPageModel);

                                canUsePlatfromList.add(digitalInfo);
                            }
                        }

                        // The new models go to the view; the selected currency and the wallet
                        // lists are not touched here, so they update on the next tab click.
                        menuPageView.setList(menuPageList, getContext());
                    }

                    break;

                //银行卡及钱包列表
                case 40:
                    List<BankCard> pagingList = (List<BankCard>) message.obj;
                    // A non-empty list replaces the stored cards and wallets and then requests the
                    // limits, so the limits reply follows the card reply; an empty list instead
                    // prompts the user to add a bank card.
                    if (pagingList.size() > 0) {
                        this.bankWalletList = pagingList;
                        bankCardsList.clear();

                        for (int i = 0; i < pagingList.size(); i++) {
                            // Id 0 means the entry belongs to no digital currency, which is what
                            // the bank picker lists.
                            if (pagingList.get(i).getDigitalCurrncyId() == 0) {
                                bankCardsList.add(pagingList.get(i));
                            }
                        }

                        if (mPresenter != null) {
                            mPresenter.withdrawalLowerAndLimit(PresenterKit.obtainMessage(this), this.token);
                        }
                    } else {
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToActivity(getActivity(), getActivity().getResources().getString(R.string.msg_system_notice), getActivity().getResources().getString(R.string.msg_no_bank), getActivity().getResources().getString(R.string.confirm), BankAddActivity.class);
                    }
                    break;


                //获取余额
                case 8:
                    Balance balance = (Balance) message.obj;
                    if (mPresenter != null) {
                        if (balance != null) {
                            // The balance is shown through String.valueOf, without any formatting.
                            tvWalletAmount.setText(String.valueOf(balance.getBalance()));
                        }
                    }
                    break;

                //获取余额和用户信息
                case 7:
                    if (mPresenter != null) {//重复重新获取
                        // A fresh balance and user info request are sent, both answered through
                        // handleMessage.
                        mPresenter.balanceMain(PresenterKit.obtainMessage(this), token);
                        mPresenter.getUserInfo(PresenterKit.obtainMessage(this), token);
                    }
                    break;

                case 103:
                    // A missing phone or real name opens the blocking bind dialog, which ends this
                    // screen whichever button is pressed.
                    showBindUserInfo(0, "您还未绑定手机号，是否前往绑定？");
                    break;

                case 104:
                    showBindUserInfo(1, "您还未绑定真实姓名，是否前往绑定？");
                    break;

                //提现下限,上限
                case 16:
                    // The limits are stored, so a later tab switch can show tips for the other
                    // mode without a new request.
                    this.lowerAndLimit = (WithdrawalLowerAndLimit) message.obj;

                    // Only the tips for the current mode are shown now.
                    if (withdrawalToBank) {//银行提现
                        showBankWithdrawalTips();
                    } else {//虚拟货币提现
                        showVirtualWithdrawalTips();
                    }
                    break;

                //提现成功
                case 17:
                    // After a successful withdrawal the limits are requested again and the
                    // selection, amount and estimate are cleared; clearing the amount also runs
                    // the watcher, which returns on empty text.
                    if (mPresenter != null) {//重复重新获取下限
                        mPresenter.withdrawalLowerAndLimit(PresenterKit.obtainMessage(this), this.token);
                    }

                    this.selectedBankIndex = -1;
                    this.chooseCardID = -1;
                    tvWithdrawalBankAccountID.setText(withdrawalToBank ? "请选择银行账户" : "请选择钱包");
                    etWithdrawalCurrency.setText("");
                    hopeMoneyET.setText("");

                    PromptAlertDialogKit.commonAlertDialogWithPositiveButton(getActivity(), getActivity().getResources().getString(R.string.msg_system_notice), getActivity().getResources().getString(R.string.submitSuccess), getActivity().getResources().getString(R.string.confirm));
                    break;
            }
        } catch (Exception e) {

        }
    }

    @OnClick(value = {R.id.tvRightText, R.id.rlRefresh, R.id.rlWithdrawalBankAccountID, R.id.rlWithdrawalSubmit, R.id.testingFaceFullNameLL})
    @Optional
    public void onClick(View view) {
        // Each clickable id maps to one action; @Optional lets binding proceed when some of these
        // views are absent from the layout.
        switch (view.getId()) {

            case R.id.tvRightText:
                launchActivity(new Intent(getContext(), RecordActivity.class));
                break;

            case R.id.rlRefresh:
                if (mPresenter != null) {
                    // Balance refresh and submit are skipped until check has stored a token.
                    if (token.length() > 0) {
                        mPresenter.balanceMain(PresenterKit.obtainMessage(this), token);
                    }
                }
                break;

            case R.id.rlWithdrawalBankAccountID:
                List<String> bankTitleList = new ArrayList<>();
                if (withdrawalToBank) {//银行提现


                    // Bank mode lists every bank card as name and number; with no bank card no
                    // dialog opens.
                    if (bankCardsList.size() > 0) {
                        for (int i = 0; i < bankCardsList.size(); i++) {
                            bankTitleList.add(bankCardsList.get(i).getBankName() + " - " + bankCardsList.get(i).getCardNum());
                        }

                        promptBankName(bankTitleList);
                    }
                } else {//虚拟货币提现


                    // Wallet mode first needs wallets for the current currency; with none, a
                    // dialog sends the user to bind a wallet and closes this screen.
                    if (virtualCardsList.size() > 0) {
                        List<String> agentTitleList = new ArrayList<>();
                        //筛选
                        if (digitalInfo != null) {

                            //币种协议支持列表
                            List<String> canUseList = new ArrayList<>();
                            // The enabled protocols are collected as in the tab listener, by
                            // parallel index with status 1.
                            for (int protocolIndex = 0; protocolIndex < digitalInfo.getProtocols().size(); protocolIndex++) {

                                String protocolString = String.valueOf(digitalInfo.getProtocols().get(protocolIndex));
                                String status = String.valueOf(digitalInfo.getProtocolStatuses().get(protocolIndex));

                                if (status.equals("1")) {
                                    canUseList.add(protocolString);

                                }
                            }
                            // chooseVirtualList and the titles are filled in the same loop, so
                            // picker row i is wallet i of chooseVirtualList; a wallet whose
                            // protocol is not enabled is left out of both.
                            chooseVirtualList.clear();
                            for (int i = 0; i < virtualCardsList.size(); i++) {
                                if (canUseList.contains(virtualCardsList.get(i).getDigitalCurrncyProtocol())) {
                                    chooseVirtualList.add(virtualCardsList.get(i));
                                    agentTitleList.add(virtualCardsList.get(i).getBankName() + "(" + virtualCardsList.get(i).getDigitalCurrncyProtocol() + ") - " + virtualCardsList.get(i).getCardNum());
                                }
                            }
                            // If every wallet uses a disabled protocol, a notice is shown and no
                            // picker opens.
                            if (agentTitleList.size() == 0) {
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(getActivity(), getResources().getString(R.string.msg_system_notice), "暂无可用协议下的钱包", getResources().getString(R.string.confirm));
                                return;
                            }
                            promptBankName(agentTitleList);
                        }
                    } else {
                        new android.app.AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.msg_system_notice)).setMessage(R.string.withdrawalNoVirtualAccountWar).setNegativeButton(getResources().getString(R.string.btnConfirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {//跳转页面
                                Intent intent = new Intent(getActivity(), E_BindVirtualAccountActivity.class);
                                intent.putExtra("isFullStack", true);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }).setCancelable(false).show();
                    }

                }
                break;

            case R.id.rlWithdrawalSubmit:
                // The keyboard is hidden first; the presenter then receives the mode, the chosen
                // id (-1 if nothing was picked), the raw amount text and the token.
                Utils.hideKeyboard(getActivity());
                if (mPresenter != null) {
                    if (token.length() > 0) {
                        mPresenter.inputChecking(PresenterKit.obtainMessage(this), this.withdrawalToBank, this.chooseCardID, etWithdrawalCurrency.getText().toString(), this.token);
                    }
                }
                break;
        }
    }


    /**
     * @param bankTitleList
     *                      公共弹窗，适配选择银行VIEW
     */
    private void promptBankName(List<String> bankTitleList) {
        // Shows the given titles as a single-choice list and, on confirm, maps the checked row
        // back to a card or wallet; the titles must be in the same order as bankCardsList in bank
        // mode or chooseVirtualList in wallet mode.
        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(getContext());
        singleChoiceDialog.setTitle(this.withdrawalToBank ? R.string.bankInsertBankNameLabel : R.string.bankInserVirtualNameLabel);

        // 第二个参数是默认选项，此处为上次的预选项
        singleChoiceDialog.setSingleChoiceItems(bankTitleList.toArray(new String[bankTitleList.size()]), this.selectedBankIndex, null).setCancelable(false).setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            // The checked row is read from the dialog's list view on confirm, since the item click
            // listener is null; it is -1 when no row is checked, and it is stored so the picker
            // reopens on the same row.
            selectedBankIndex = ((AlertDialog) dialog).getListView().getCheckedItemPosition();//保存预选项

            // With no row checked the earlier card id is kept, so confirming an empty picker
            // changes only the stored index.
            if (selectedBankIndex != -1) {//选择位置
                if (withdrawalToBank) {//银行提现
                    // The label uses the same format as the picker title, and the card's id
                    // becomes the id sent on submit.
                    tvWithdrawalBankAccountID.setText(bankCardsList.get(selectedBankIndex).getBankName() + " - " + bankCardsList.get(selectedBankIndex).getCardNum());
                    chooseCardID = bankCardsList.get(selectedBankIndex).getId();
                } else {//虚拟货币提现
                    // Same as the bank branch, but the label also carries the wallet's protocol in
                    // brackets, matching its picker title.
                    tvWithdrawalBankAccountID.setText(chooseVirtualList.get(selectedBankIndex).getBankName() + "(" + chooseVirtualList.get(selectedBankIndex).getDigitalCurrncyProtocol() + ") - " + chooseVirtualList.get(selectedBankIndex).getCardNum());
                    chooseCardID = chooseVirtualList.get(selectedBankIndex).getId();
                }
            }
            dialog.dismiss();
        });
        // Cancel only closes the dialog, keeping the previous choice and index.
        singleChoiceDialog.setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }
}
