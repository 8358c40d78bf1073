/*
 * Screen for registering a digital-currency withdrawal account. init themes the screen and asks
 * the presenter for the list of coins. getVirtualListSuccess then fills three lists that share the
 * same positions: available coins, their grid items and each coin's enabled protocols. Picks in
 * the two grids write into virtualParams. That object also gets the codeId from a captcha reply
 * and, at submit, the typed account, phone and code. The three success callbacks parse a
 * BaseResultEntity. Code 0 means success, 12004 or 12002 shows the session-out dialog, any other
 * code shows the server message, and a parse error shows a generic notice.
 */
package com.example.electronicsports.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.BindVirtualAccountContract;
import com.example.electronicsports.custom.VirtualGridView;
import com.example.electronicsports.model.AddBankCaptchaInfo;
import com.example.electronicsports.model.AddVirtualParamsModel;
import com.example.electronicsports.model.BankInfo;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.model.VirtualAccountInfo;
import com.example.electronicsports.presenter.BindVirtualAccountPresenter;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加虚拟币
 */
public class E_BindVirtualAccountActivity extends BaseActivity<BindVirtualAccountPresenter> implements BindVirtualAccountContract.View {

    @BindView(R.id.ivLeftIcon)            ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)          TextView tvMiddleText;
    @BindView(R.id.firstLineLayout)       LinearLayout firstLineLayout;
    @BindView(R.id.secondLineLayout)      LinearLayout secondLineLayout;
    /**
     * Coin grid; its positions match canUseVirtualList and agreementList.
     */
    @BindView(R.id.virtualCoinKindVG)     VirtualGridView virtualCoinKindVG;
    @BindView(R.id.thridLineLayout)       LinearLayout thridLineLayout;
    @BindView(R.id.virtualAgreementVG)    VirtualGridView virtualAgreementVG;
    @BindView(R.id.fouthLineLayout)       LinearLayout fouthLineLayout;
    @BindView(R.id.edVirtualAccount)      EditText edVirtualAccount;
    @BindView(R.id.fiveLineLayout)        LinearLayout fiveLineLayout;
    @BindView(R.id.edVirtualPhone)        EditText edVirtualPhone;
    @BindView(R.id.edVirtualCaptcha)      EditText edVirtualCaptcha;
    @BindView(R.id.tvSendPhoneCode)       TextView tvSendPhoneCode;
    @BindView(R.id.tvVirtualAccountSubmit) TextView tvVirtualAccountSubmit;
    @BindView(R.id.containerLayout)    LinearLayout containerLayout;
    @BindView(R.id.navigationBgLayout) RelativeLayout navigationBgLayout;

    /**
     * Countdown from the latest successful captcha send; it is cancelled before a new one replaces
     * it and in onDestroy.
     */
    private CountDownTimer countDownTimer;

    private Gson gson = new Gson();
    /**
     * Replaced in init by the stored login. It may become null, and then no list is requested.
     */
    private UserInfoEntity login = new UserInfoEntity();

    /**
     * Stays empty until a login is found. It is sent with the captcha request and copied into
     * virtualParams.
     */
    private String token = "";

    /**
     * Grid position of the chosen coin. It starts at 0, matching the first available coin that is
     * written into virtualParams once the list loads.
     */
    private int coinKindSelectedIndex = 0;

    /**
     * The server's whole digitalCurrency list, including entries whose status is not 1.
     */
    private List<VirtualAccountInfo> virtualAccountInfoList = new ArrayList<>();
    //初始化显示的list
    private List<VirtualGridView.VirtualGridModel> coinKindList = new ArrayList<>();
    //初始化判断接口返回可用list
    private List<VirtualAccountInfo> canUseVirtualList = new ArrayList<>();
    //协议列表
    private List<List<VirtualGridView.VirtualGridModel>> agreementList = new ArrayList<>();

    /**
     * Request body assembled in stages: token in init, coin id and protocol from grid taps, codeId
     * from the captcha reply, then account, code and phone at submit.
     */
    private AddVirtualParamsModel virtualParams = new AddVirtualParamsModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_bind_virtual_account;
    }

    @Override
    protected void init() {
        // The presenter must have the view before any request, because its replies come back
        // through this class's callbacks.
        mPresenter.setVAndActivity(this,this);

        //初始化
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText("绑定虚拟提款账户");

        // The extra defaults to true, so the dark colours apply unless the caller passes false.
        if (getIntent().getBooleanExtra("isFullStack",true)){
            navigationBgLayout.setBackgroundColor(Color.parseColor("#111419"));
            tvMiddleText.setTextColor(Color.parseColor("#9fbbd4"));
            containerLayout.setBackgroundColor(Color.parseColor("#0b0c0e"));
            tvVirtualAccountSubmit.setBackgroundColor(Color.parseColor("#063c50"));
            tvVirtualAccountSubmit.setTextColor(Color.parseColor("#05dfe4"));
            firstLineLayout.setBackgroundColor(Color.parseColor("#111620"));
            secondLineLayout.setBackgroundColor(Color.parseColor("#111620"));
            thridLineLayout.setBackgroundColor(Color.parseColor("#111620"));
            fouthLineLayout.setBackgroundColor(Color.parseColor("#111620"));
            fiveLineLayout.setBackgroundColor(Color.parseColor("#111620"));
            // setStatusBarColor exists from API 21, and the window must draw system bar
            // backgrounds for the colour to show.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//状态栏颜色
                window.setStatusBarColor(Color.parseColor("#111419"));
            }
        }

        // With no stored login the token stays empty, no list is requested and both grids stay
        // empty.
        login = Utils.getLoginInfo(getApplication());
        if (login != null){
            token = login.getToken();
            virtualParams.setToken(token);
            mPresenter.getVirtualList(token);
        }

        // The tapped position indexes canUseVirtualList and agreementList directly, which works
        // only because both lists are built in the same loop as the grid items.
        virtualCoinKindVG.setClickListener(new VirtualGridView.OnVirtualItemClickListerner() {
            @Override
            public void onClick(int selectedPosition, VirtualGridView.VirtualGridModel item) {
                // Re-tapping the current coin returns early, so the user's protocol choice is not
                // reset.
                if (coinKindSelectedIndex == selectedPosition){
                    return;
                }
                //更改虚拟币id
                virtualParams.setDigitalCurrncyId(String.valueOf(canUseVirtualList.get(selectedPosition).getId()));
                coinKindSelectedIndex = selectedPosition;
                // A coin with protocols shows them and preselects the first. For example, a coin
                // at position 1 with protocols A and B sets the protocol to A.
                if (agreementList.get(selectedPosition).size() > 0){
                    virtualAgreementVG.setSelectedIndex(0);
                    virtualAgreementVG.setList(agreementList.get(selectedPosition),E_BindVirtualAccountActivity.this);
                    virtualParams.setDigitalProtocol(agreementList.get(selectedPosition).get(0).title);
                }else {

                    // A coin without protocols clears the grid and the stored protocol, so
                    // submit's protocol check blocks the request; the dialog tells the user why.
                    virtualAgreementVG.setSelectedIndex(0);
                    virtualAgreementVG.setList(new ArrayList<>(),E_BindVirtualAccountActivity.this);
                    virtualParams.setDigitalProtocol("");

                    PromptAlertDialogKit.commonAlertDialogWithPositiveButton(E_BindVirtualAccountActivity.this,
                            getResources().getString(R.string.msg_system_notice),
                            "该种类暂无可用协议",
                            E_BindVirtualAccountActivity.this.getResources().getString(R.string.btnConfirm));
                }
            }
        });

        // A protocol tap only stores its title; the coin id is already set by the coin grid.
        virtualAgreementVG.setClickListener(new VirtualGridView.OnVirtualItemClickListerner() {
            @Override
            public void onClick(int selectedPosition, VirtualGridView.VirtualGridModel item) {
                virtualParams.setDigitalProtocol(item.title);
            }
        });
    }

    @Override
    public void getVirtualListSuccess(String response) {
        try {
            // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the data
            // as BankInfo rather than a plain map.
            Type type = new TypeToken<BaseResultEntity<BankInfo>>() {
            }.getType();
            BaseResultEntity<BankInfo> baseResultEntity = gson.fromJson(response, type);

            if (baseResultEntity.getCode() == 0){

                List<VirtualAccountInfo> digitalCurrency = baseResultEntity.getData().getDigitalCurrency();

                if (digitalCurrency != null){
                    // Kept whole; the loop below copies only entries with status 1.
                    virtualAccountInfoList = digitalCurrency;

                    if (digitalCurrency.size() > 0){

                        canUseVirtualList.clear();

                        for (int i = 0; i < digitalCurrency.size(); i++) {
                            VirtualAccountInfo virtualAccountInfo = digitalCurrency.get(i);
                            // Only status-1 coins are shown. Each one adds exactly one entry to
                            // coinKindList, canUseVirtualList and agreementList, which keeps them
                            // aligned. For example, statuses 1, 0, 1 put server entries 0 and 2 at
                            // grid positions 0 and 1.
                            if (virtualAccountInfo.getStatus() == 1){

                                VirtualGridView.VirtualGridModel virtualGridModel = new VirtualGridView.VirtualGridModel();
                                virtualGridModel.icon = 0;
                                virtualGridModel.iconUrl = virtualAccountInfo.getIconUrl();
                                virtualGridModel.title = virtualAccountInfo.getName();
                                coinKindList.add(virtualGridModel);
                                canUseVirtualList.add(virtualAccountInfo);

                                if (virtualAccountInfo.getProtocols().size() > 0){
                                    //筛选协议
                                    List<String> adviseList = new ArrayList<>();
                                    for (int j = 0; j < virtualAccountInfo.getProtocols().size(); j++) {
                                        // Keeps a protocol when the status at the same index reads
                                        // "1"; String.valueOf makes the comparison work for any
                                        // element type. For example, protocols A, B, C with
                                        // statuses 1, 0, 1 give A and C.
                                        if (String.valueOf(virtualAccountInfo.getProtocolStatuses().get(j)).equals("1")){
                                            adviseList.add(virtualAccountInfo.getProtocols().get(j));
                                        }
                                    }
                                    //填入显示协议集合
                                    List<VirtualGridView.VirtualGridModel> virtualAdviseList = new ArrayList<>();
                                    for (int k = 0; k < adviseList.size(); k++) {
                                        String s = adviseList.get(k);
                                        VirtualGridView.VirtualGridModel virtualAdviseModel = new VirtualGridView.VirtualGridModel();
                                        virtualAdviseModel.icon = 0;
                                        virtualAdviseModel.title = s;
                                        virtualAdviseList.add(virtualAdviseModel);
                                    }
                                    agreementList.add(virtualAdviseList);
                                }else {
                                    // An empty entry for a coin without protocols keeps
                                    // agreementList aligned with the coin grid.
                                    agreementList.add(new ArrayList<>());
                                }
                            }
                        }

                        virtualCoinKindVG.setList(coinKindList,this);
                        // Preselects the first available coin. If no entry had status 1, get(0)
                        // throws and the catch below shows the generic notice.
                        virtualParams.setDigitalCurrncyId(canUseVirtualList.get(0).getId() + "");

                        // The protocol is preset only when the first coin has protocols; otherwise
                        // it stays unset until a coin with protocols is tapped.
                        if (agreementList.size() > 0 && agreementList.get(0).size() > 0){
                            virtualParams.setDigitalProtocol(agreementList.get(0).get(0).title);
                            virtualAgreementVG.setList(agreementList.get(0),this);
                        }
                    }
                }
            }else if (baseResultEntity.getCode() == 12004 || baseResultEntity.getCode() == 12002) {
                //会话失效
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));
            } else {
                // Any other code shows the server's own message.
                Utils.presenterKitFail(this,
                        getResources().getString(R.string.msg_system_notice),
                        baseResultEntity.getMessage(),
                        getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            // Malformed JSON or a missing data object ends up here.
            Utils.presenterKitFail(this,
                    getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void getVirtualListFail() {

    }

    @Override
    public void sendPhoneCaptchaSuccess(String response) {
        try {
            Type type = new TypeToken<BaseResultEntity<AddBankCaptchaInfo>>() {
            }.getType();
            BaseResultEntity<AddBankCaptchaInfo> baseResultEntity = gson.fromJson(response, type);

            // Code 0 confirms the send, stores the codeId that submit must carry, and starts the
            // resend countdown.
            if (baseResultEntity.getCode() == 0){

                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_verification_success),
                        getResources().getString(R.string.btnConfirm));

                //保存codeid
                virtualParams.setCodeId(baseResultEntity.getData().getCodeId());

                if (countDownTimer != null){
                    countDownTimer.cancel();
                }
                // Counts 60 seconds in 1-second ticks. onTick shows whole seconds left: 59000 ms
                // left gives "59 秒".
                countDownTimer = new CountDownTimer(60000,1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvSendPhoneCode.setEnabled(false);
                        tvSendPhoneCode.setText((millisUntilFinished / 1000) + " 秒");
                    }

                    @Override
                    public void onFinish() {
                        // When the count ends, the button is enabled again and gets its original
                        // label back.
                        tvSendPhoneCode.setEnabled(true);
                        tvSendPhoneCode.setText(getResources().getString(R.string.btnObtainCaptcha));
                    }
                };

                // The send button stays disabled until onFinish; a timer from a send tapped twice
                // before its answer was cancelled above.
                countDownTimer.start();
            }else if (baseResultEntity.getCode() == 12004 || baseResultEntity.getCode() == 12002) {
                //会话失效
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(this,
                        getResources().getString(R.string.msg_system_notice),
                        baseResultEntity.getMessage(),
                        getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            Utils.presenterKitFail(this,
                    getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void sendPhoneCaptchaFail() {
        // Transport failures show the generic notice, because no server message is available.
        Utils.presenterKitFail(this,
                getResources().getString(R.string.msg_system_notice),
                getResources().getString(R.string.msg_system_issues),
                getResources().getString(R.string.btnConfirm));
    }

    @Override
    public void submitVirtualAccountSuccess(String response) {
        try {
            // Parsed without a data type, because only the code and message are read.
            Type type = new TypeToken<BaseResultEntity>() {
            }.getType();
            BaseResultEntity baseResultEntity = gson.fromJson(response, type);

            if (baseResultEntity.getCode() == 0){
                // Code 0 shows the success notice through the dialog helper used for this case.
                PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_success),
                        getResources().getString(R.string.btnConfirm));
            }else if (baseResultEntity.getCode() == 12004 || baseResultEntity.getCode() == 12002) {
                //会话失效
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm));
            } else {
                Utils.presenterKitFail(this,
                        getResources().getString(R.string.msg_system_notice),
                        baseResultEntity.getMessage(),
                        getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            Utils.presenterKitFail(this,
                    getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void submitVirtualAccountFail() {
        // Transport failures show the generic notice, because no server message is available.
        Utils.presenterKitFail(this,
                getResources().getString(R.string.msg_system_notice),
                getResources().getString(R.string.msg_system_issues),
                getResources().getString(R.string.btnConfirm));
    }

    @OnClick({R.id.rlLeftIcon,R.id.tvSendPhoneCode,R.id.tvVirtualAccountSubmit})
    @Optional
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rlLeftIcon://标题返回
                finish();
                break;
            case R.id.tvSendPhoneCode://发送验证码
                // Only null is rejected, so a missing login still sends a request with the empty
                // token.
                if (mPresenter != null && token != null){
                    mPresenter.sendPhoneCaptcha(token);
                }
                break;
            case R.id.tvVirtualAccountSubmit://申请添加
                //数据校验提交
                if (TextUtils.isEmpty(edVirtualAccount.getText().toString())){
                    PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                            getResources().getString(R.string.msg_system_notice),
                            "请输入虚拟币账户",
                            getResources().getString(R.string.btnConfirm));
                    return;
                }

                // The coin id is set only after the list loads with at least one available coin.
                if (TextUtils.isEmpty(virtualParams.getDigitalCurrncyId()) || virtualParams.getDigitalCurrncyId() == null){
                    PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                            getResources().getString(R.string.msg_system_notice),
                            "请选择虚拟币种类",
                            getResources().getString(R.string.btnConfirm));
                    return;
                }

                // The protocol is empty when the chosen coin has no enabled protocol.
                if (TextUtils.isEmpty(virtualParams.getDigitalProtocol()) || virtualParams.getDigitalProtocol() == null){
                    PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                            getResources().getString(R.string.msg_system_notice),
                            "请选择协议",
                            getResources().getString(R.string.btnConfirm));
                    return;
                }

                if (TextUtils.isEmpty(edVirtualPhone.getText().toString())){
                    PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                            getResources().getString(R.string.msg_system_notice),
                            "请输入手机号码",
                            getResources().getString(R.string.btnConfirm));
                    return;
                }

                if (TextUtils.isEmpty(edVirtualCaptcha.getText().toString())){
                    PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                            getResources().getString(R.string.msg_system_notice),
                            "请输入验证码",
                            getResources().getString(R.string.btnConfirm));
                    return;
                }

                // Typed values are copied only after every check passes; the codeId was stored
                // earlier by the captcha reply.
                virtualParams.setCardNum(edVirtualAccount.getText().toString());
                virtualParams.setCode(edVirtualCaptcha.getText().toString());
                virtualParams.setPhone(edVirtualPhone.getText().toString());

                mPresenter.submitVirtualAccount(virtualParams);
                break;
        }
    }

    /**
     * Cancelling the timer stops its ticks from touching views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
