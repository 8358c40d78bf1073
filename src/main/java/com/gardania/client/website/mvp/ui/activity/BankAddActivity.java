/*
 * Runs the screen for binding a bank card. On start it asks the presenter for the login info and,
 * if the token is non-empty, for the list of banks that can be bound. A worker thread meanwhile
 * parses a bundled province/city JSON asset for a two-level picker and reports back through
 * mHandler. Presenter replies arrive in handleMessage, keyed by message.what: 0x29 fills in the
 * real name and the bank choices, 0x61 stores the code id and starts a 60-second resend countdown,
 * and 0x2a shows the success dialog. The confirm click passes selectedBank, the form text, token,
 * realName and sendCodeId to the presenter's inputChecking.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.gardania.client.website.R;
import com.gardania.client.website.app.base.SwipeBackBaseActivity;
import com.gardania.client.website.app.utils.GetJsonDataKit;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.app.utils.PromptAlertDialogKit;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.CityJsonBean;
import com.gardania.client.website.mvp.model.entity.bean.user.BankCards;
import com.gardania.client.website.mvp.model.entity.bean.user.BankInfo;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.presenter.AddBankPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.json.JSONArray;

public class BankAddActivity extends SwipeBackBaseActivity<AddBankPresenter> implements IView {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;

    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;

    /* Input view */
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.etBankNumber)
    EditText etBankNumber;
    @BindView(R.id.etBankCardName)
    EditText etBankCardName;
    @BindView(R.id.tvBankStateCity)
    TextView tvBankStateCity;
    @BindView(R.id.etBankBranch)
    EditText etBankBranch;
    @BindView(R.id.etBankPhone)
    EditText etBankPhone;
    @BindView(R.id.etAddBankCaptcha)
    EditText etAddBankCaptcha;
    @BindView(R.id.addBankCaptchaTv)
    TextView addBankCaptchaTv;

    /* Data View */
    LoginInfo login = new LoginInfo();
    String token = "";
    /**
     * Holds the server id (BankInfo.getId()) of the chosen bank, not its list index. It stays -1
     * until a bank is confirmed in promptBankName and is passed to inputChecking as is.
     */
    int selectedBank = -1; //选中的银行卡
    /**
     * Replaced by setupBankList with the presenter's list; its indices line up with bankNameList.
     */
    List<BankInfo> bankInfoList = new ArrayList<>();  //可绑定的银行列表
    /**
     * Stays null until a 0x29 reply with a non-empty real name arrives; the bank row click is
     * ignored while it is null or empty.
     */
    private ArrayList<String> bankNameList = null; //银行名称列表

    // 省市数据加载
    private Thread thread;
    /**
     * Codes for mHandler only; they are separate from the presenter message codes handled in
     * handleMessage.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Index checked in the bank dialog, where -1 means none. It is also passed as the initially
     * checked item, so reopening the dialog shows the previous choice.
     */
    private int positionBank = -1; //银行卡选中数
    /**
     * Parallel to options2Items: options2Items.get(i) holds the city names of province
     * options1Items.get(i). Both are filled on the worker thread.
     */
    private ArrayList<CityJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Set only on the handler's thread after MSG_LOAD_SUCCESS; until then the city row shows a
     * wait toast instead of the picker.
     */
    private boolean isLoaded = false;
    /**
     * At most one timer runs; it is cancelled before a new one is made and in onDestroy, so an old
     * timer cannot keep rewriting the captcha label.
     */
    private CountDownTimer countDownTimer;
    /**
     * Id returned with the 0x61 reply; it stays empty until a code has been requested and is sent
     * along at submit.
     */
    private String sendCodeId = "";
    /**
     * Reset on every 0x29 reply and set only when the server returns a non-empty name.
     */
    private String realName = "";    //真实姓名

    /**
     * The no-argument Handler uses the looper of the thread that constructs the activity. The
     * worker thread's result therefore lands on that thread before isLoaded is written.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Because of this guard, a repeated MSG_LOAD_DATA never starts a second parse,
                    // which would append the city lists to options2Items twice.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(() -> initJsonData());
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;

            }
        }
    };

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // With no presenter there is no top bar and no bank-list request, but the province load
        // below still starts.
        if (mPresenter != null) {
            mPresenter.setupTopBar(ivLeftIcon, tvMiddleText);
            login = mPresenter.getLoginInfo(); //获取用户资料
            if (login != null) {
                token = login.getToken();
                //绑定银行列表数据
                if (mPresenter != null && token.length() > 0) {
                    // The reply comes back through handleMessage as what 0x29.
                    mPresenter.getBankInfoList(PresenterKit.obtainMessage(this), token);
                }
            }
        }

        // Only queues the request; the parsing thread itself is created inside mHandler.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // Any '-' in this field is removed before the number is passed to inputChecking.
        etBankNumber.addTextChangedListener(new Utils.FourDigitCardFormatWatcher());
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bank_add;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull me.jessyan.art.mvp.Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            // 0xffffffff is -1 as an int; this case shows a generic system-issue dialog.
            case 0xffffffff:
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(BankAddActivity.this, getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.confirm));
                break;
            case 0x2a:
                //绑定成功！
                PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(BankAddActivity.this, getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.submitSuccess), getResources().getString(R.string.confirm));
                break;
            case 0x29: //绑定银行列表
                realName = "";
                BankCards bankCards = (BankCards) message.obj;
                if (bankCards != null) {
                    // Without a real name, a non-cancellable dialog appears whose buttons both
                    // finish this screen; one opens UpdaterPersonalInfoActivity first. The bank
                    // list is not loaded, so bankNameList stays null.
                    if (TextUtils.isEmpty(bankCards.getRealName())) {
                        new AlertDialog.Builder(this)
                                .setTitle("温馨提示")
                                .setMessage("您还未绑定真实姓名，是否前往绑定？")
                                .setNegativeButton("前往绑定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(BankAddActivity.this, UpdaterPersonalInfoActivity.class);
                                        BankAddActivity.this.startActivity(intent);
                                        finish();
                                    }
                                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).setCancelable(false).show();
                    } else {
                        realName = bankCards.getRealName();
                        etBankCardName.setText(bankCards.getRealName());
                        // The name field is locked once it holds the server's name, so the holder
                        // name cannot differ from the real name.
                        if (etBankCardName.getText().toString().length() > 0) {
                            etBankCardName.setEnabled(false);
                        }
                        //银行列表
                        setupBankList(bankCards.getBankInfoList());
                    }
                }
                break;
            case 0x61: //获取验证码
                sendCodeId = (String) message.obj;
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(BankAddActivity.this, getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_email_verification_success), getResources().getString(R.string.confirm));
                // Cancelling first keeps a second request from leaving two timers writing to the
                // same label.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Counts 60000 ms in 1000 ms ticks. The label shows the whole seconds left, e.g.
                // 59000 / 1000 gives "59 秒". The button stays disabled during ticks and is
                // re-enabled in onFinish.
                countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        addBankCaptchaTv.setEnabled(false);
                        addBankCaptchaTv.setText(millisUntilFinished / 1000 + " 秒");
                    }

                    @Override
                    public void onFinish() {
                        addBankCaptchaTv.setEnabled(true);
                        addBankCaptchaTv.setText("获取验证码");
                    }
                };
                countDownTimer.start();
                break;

        }
    }

    /**
     * 加载银行卡数据
     *
     * @param lines 可绑定的银行列表
     */
    private void setupBankList(List<BankInfo> lines) {
        // A fresh name list is built on each call, in the same order as bankInfoList, so an index
        // picked in the dialog maps back to the matching BankInfo.
        bankNameList = new ArrayList<>();
        bankInfoList = lines;
        if (bankInfoList.size() > 0) {
            for (int j = 0; j < bankInfoList.size(); j++) {
                bankNameList.add(bankInfoList.get(j).getBankName());
            }
        }
    }

    @Optional
    @OnClick({R.id.rlLeftIcon, R.id.rlBankName, R.id.rlBankStateCity, R.id.rlConfirmAddBank, R.id.addBankCaptchaTv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.rlBankName: //选择银行卡
                // Does nothing until a 0x29 reply has produced a non-empty bank list.
                if (bankNameList != null && bankNameList.size() > 0) {
                    promptBankName(bankNameList);
                }
                break;
            case R.id.rlBankStateCity: //城市
                // The picker is shown only after the worker thread has reported success; before
                // that the user gets a wait toast.
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(BankAddActivity.this, getResources().getText(R.string.pleaseWait), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rlConfirmAddBank: //添加银行卡
                Utils.hideKeyboard(this);
                // Submission needs a presenter and a non-empty token. Validation and sending are
                // left to inputChecking, and its replies come back as 0xffffffff or 0x2a.
                if (mPresenter != null && token.length() > 0) {
                    mPresenter.inputChecking(PresenterKit.obtainMessage(this), selectedBank, etBankNumber.getText().toString().trim().replace("-", ""),
                            etBankCardName.getText().toString().trim(), tvBankStateCity.getText().toString().trim(),
                            etBankBranch.getText().toString().trim(), token, realName, etAddBankCaptcha.getText().toString().trim(), sendCodeId, etBankPhone.getText().toString());
                }
                break;
            case R.id.addBankCaptchaTv: //获取验证码
                // The reply comes back as what 0x61, which starts the countdown.
                mPresenter.getAddBankCode(PresenterKit.obtainMessage(this), token);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定银行list dialog
     */
    private void promptBankName(List<String> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.bankInsertBankNameLabel);
        String[] data = list.toArray(new String[list.size()]);
        // The item listener is null, so tapping a row only checks it; the choice is read when the
        // confirm button is pressed.
        builder.setSingleChoiceItems(data, positionBank, null).setCancelable(false).setPositiveButton(getResources().getString(R.string.confirm), (dialogInterface, i) -> {

            // ListView.getCheckedItemPosition returns -1 when nothing is checked; then neither the
            // label nor selectedBank changes.
            positionBank = ((AlertDialog) dialogInterface).getListView()
                    .getCheckedItemPosition();
            if (positionBank != -1) {
                tvBankName.setText(bankInfoList.get(positionBank).getBankName());
                selectedBank = bankInfoList.get(positionBank).getId();
            }
            dialogInterface.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
            dialogInterface.dismiss();
        }).show();
    }


    /**
     * 省市二级联动
     */
    private void showPickerView() {// 弹出选择器

        // options1 is the province index and options2 the city index within that province. The
        // label is the province's picker text followed directly by the city name, with no
        // separator.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是各级别的选中位置
            String opt1tx = options1Items.get(options1).getPickerViewText()
                    + options2Items.get(options1).get(options2);
            tvBankStateCity.setText(opt1tx);
        })
                .setCancelText(getResources().getString(R.string.cancel))
                .setCancelColor(Color.parseColor("#5e5e5e"))
                .setSubmitText(getResources().getString(R.string.confirm))
                .setSubmitColor(Color.parseColor("#4fb2ff"))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .build();

        // Two-level picker: for each province index i, the second wheel shows
        // options2Items.get(i).
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * 解析数据
     */
    private void initJsonData() {//解析数据

        // Runs on the worker thread started by mHandler and reads province.json from the app's
        // assets.
        String JsonData = new GetJsonDataKit().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<CityJsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）

            // Each child's getValue() is taken as one city name in the second wheel.
            for (int c = 0; c < jsonBean.get(i).getChilds().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getChilds().get(c).getValue();
                cityList.add(cityName);//添加城市
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
        }

        // Sent even when parseData hit an error, so the picker then opens with whatever provinces
        // were parsed.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    /**
     * Converts each element of the JSON array into a CityJsonBean with Gson, one at a time. Any
     * exception stops the loop, logs it and sends MSG_LOAD_FAILED. The entries parsed so far are
     * returned, or an empty list if the whole string fails to parse.
     */
    public ArrayList<CityJsonBean> parseData(String result) {//Gson 解析
        ArrayList<CityJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    @Nullable
    public AddBankPresenter obtainPresenter() {
        // The presenter gets the app component, the Application and this activity as its view.
        return new AddBankPresenter(ArtUtils.obtainAppComponentFromContext(this), getApplication(), BankAddActivity.this);
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the captcha view after the activity
        // is destroyed.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
