/*
 * Lets a logged-in user bind a bank card to their account. init reads the login token, asks the
 * presenter for the supported bank list, and starts a background parse of province.json to fill a
 * two-level province/city picker. Each presenter callback parses the JSON reply with Gson into
 * BaseResultEntity and branches on its code: 0 is success, 12004 or 12002 open the msg_session_out
 * dialog, and any other code shows the server's message. onClick checks the form fields in a fixed
 * order and then submits through performAddBank. Shared fields link the steps: bankInfoList and
 * positionBank yield selectedBank, sendPhoneCaptchaSuc stores codeId for the submit, and isLoaded
 * keeps the city picker closed until parsing finishes.
 */
package com.example.electronicsports.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.contract.AddBankCardContract;
import com.example.electronicsports.model.AddBankCaptchaInfo;
import com.example.electronicsports.model.BankInfo;
import com.example.electronicsports.model.CityJsonBean;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.AddBankCardPresenter;
import com.example.electronicsports.utils.GetJsonDataKit;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class E_ProfileSettingBindBankCardActivity extends BaseActivity<AddBankCardPresenter> implements AddBankCardContract.View {
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.tvBindBankName)  //选择银行
    TextView tvBindBankName;
    @BindView(R.id.etBindBankAccountNumber) //银行卡号
            EditText etBindBankAccountNumber;
    @BindView(R.id.tvBindBankAccountName)//用户名
            EditText tvBindBankAccountName;
    @BindView(R.id.phoneCaptchaSendCodeET)//验证码
            EditText phoneCaptchaSendCodeET;
    @BindView(R.id.sendCaptchaCodeTV)//发送验证码
            TextView sendCaptchaCodeTV;
    @BindView(R.id.tvBindBankAccountStateCity)//省市
            TextView tvBindBankAccountStateCity;
    @BindView(R.id.etBindBankAccountBranch)//支行
            EditText etBindBankAccountBranch;
    @BindView(R.id.etBindBankPhone)//手机号
            EditText etBindBankPhone;
    /**
     * Replaced in init by Utils.getLoginInfo, which may return null; init checks for that before
     * reading the token.
     */
    UserInfoEntity login = new UserInfoEntity();
    /**
     * Stays "" when there is no login, and the submit branch of onClick does nothing while it is
     * empty.
     */
    String token = "";
    /**
     * Server id of the chosen bank, taken from bankInfoList; -1 means no bank is chosen yet, and
     * submit refuses to proceed in that state.
     */
    int selectedBank = -1;
    /**
     * Kept index-aligned with bankNameList, so a row picked in the bank dialog maps straight back
     * to its BankCardsBean and id.
     */
    List<BankInfo.BankCardsBean> bankInfoList = new ArrayList<>();
    private ArrayList<String> bankNameList = new ArrayList<>();
    /**
     * Row preselected when the bank dialog reopens; -1 shows no row checked.
     */
    private int positionBank = -1;//当前银行选中的位置
    /**
     * Codes posted to mHandler; handleMessage only has cases for MSG_LOAD_DATA and
     * MSG_LOAD_SUCCESS.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private Thread thread;
    /**
     * Province beans at index i; options2Items at the same index i holds that province's city
     * names, and the picker relies on the two lists staying parallel.
     */
    private ArrayList<CityJsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Written only on the main thread, when mHandler handles MSG_LOAD_SUCCESS; it gates
     * showPickerView.
     */
    private boolean isLoaded = false;
    /**
     * At most one countdown runs: any earlier timer is cancelled before a new one starts, and
     * onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Returned with a successful captcha request and sent along with performAddBank; it stays ""
     * until a captcha has been sent.
     */
    private String codeId = "";
    private Gson gson = new GsonBuilder().create();

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_profile_setting_bind_bank_card;
    }

    @Override
    protected void init() {
        // The presenter needs its view and activity before any request below is made.
        mPresenter.setVAndActivity(this, this);
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.bindBankCardTitle));
        login = Utils.getLoginInfo(getApplication());
        if (null != login) {
            token = login.getToken();
            if (token.length() > 0) {
                // The bank list is requested only when a non-empty token exists; without it the
                // bank dialog never gets any names.
                mPresenter.getSupportBankList(token);
            }
        }
        // Goes through the handler so the province parse starts on a worker thread; it runs
        // whether or not a login was found.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        /*
        银行卡号
         */
        etBindBankAccountNumber.addTextChangedListener(new Utils.FourDigitCardFormatWatcher());
    }

    /**
     * Runs on the worker thread. It parses province.json, stores the provinces, and flattens each
     * province's childs into a list of value strings; a province with three childs adds a
     * three-name list at its own index. It then posts MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {
        String JsonData = new GetJsonDataKit().getJson(this, "province.json");
        ArrayList<CityJsonBean> jsonBean = parseData(JsonData);
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getChilds().size(); c++) {
                String CityName = jsonBean.get(i).getChilds().get(c).getValue();
                CityList.add(CityName);
            }
            options2Items.add(CityList);

        }
        // Posted even after a parse failure; in that case the lists are empty and isLoaded still
        // becomes true.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts a JSON array string into CityJsonBean objects, one element at a time. On any
     * exception it prints the trace, posts MSG_LOAD_FAILED and returns the beans parsed before the
     * failure, so malformed input yields a shorter or empty list, never null.
     */
    public ArrayList<CityJsonBean> parseData(String result) {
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

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();

                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };

    /**
     * One handler for every bound click, routed by view id; the bindings register it only for
     * views found in the layout.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rlLeftIcon, R.id.llBindBankAccountStateCity, R.id.llBindBankName, R.id.rlProfileSettingBindBankCardSubmit, R.id.sendCaptchaCodeTV})
    @Optional
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLeftIcon:
                finish();
                break;
            case R.id.llBindBankName:
                // The bank dialog opens only after getSupportBankListSuc has filled the names.
                if (bankNameList != null && bankNameList.size() > 0) {
                    promptBankName(bankNameList);
                }
                break;
            case R.id.llBindBankAccountStateCity:
                //点击地址选择弹窗
                Utils.hideKeyboard(view);
                // Opening the picker before the parse has finished only shows the pleaseWait
                // toast.
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(E_ProfileSettingBindBankCardActivity.this, getResources().getText(R.string.pleaseWait), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rlProfileSettingBindBankCardSubmit:
                if (token.length() > 0) {
                    Utils.hideKeyboard(view);
                    // Fields are checked in this order: bank, card number, name, province/city,
                    // branch, phone, captcha. The first empty one shows its Snackbar and stops the
                    // submit.
                    if (selectedBank == -1) {
                        Snackbar.make(view, getResources().getString(R.string.bankInsertBankEmptyBankName), Snackbar.LENGTH_LONG).show();
                    } else if (etBindBankAccountNumber.getText().toString().length() == 0) {
                        Snackbar.make(view, getResources().getString(R.string.bankInsertBankEmptyBankNumber), Snackbar.LENGTH_LONG).show();
                    } else if (tvBindBankAccountName.getText().toString().length() == 0) {
                        Snackbar.make(view, "请输入姓名", Snackbar.LENGTH_LONG).show();
                    } else if (tvBindBankAccountStateCity.getText().toString().length() == 0) {
                        Snackbar.make(view, getResources().getString(R.string.bankInsertBankEmptyStateCity), Snackbar.LENGTH_LONG).show();
                    } else if (etBindBankAccountBranch.getText().toString().length() == 0) {
                        Snackbar.make(view, getResources().getString(R.string.bankInsertBankEmptyBranch), Snackbar.LENGTH_LONG).show();
                    } else {
                        if (TextUtils.isEmpty(etBindBankPhone.getText().toString())) {
                            Snackbar.make(view, getResources().getString(R.string.bankInsertBankEmptyPhone), Snackbar.LENGTH_LONG).show();
                            return;
                        }
                        if (TextUtils.isEmpty(phoneCaptchaSendCodeET.getText().toString())) {
                            Snackbar.make(view, getResources().getString(R.string.bankInsertBankEmptyCaptcha), Snackbar.LENGTH_LONG).show();
                            return;
                        }
                        // The address argument is the picked province+city text joined directly to
                        // the trimmed branch text, with no separator between them.
                        mPresenter.performAddBank(token, etBindBankAccountNumber.getText().toString().trim(),
                                tvBindBankAccountStateCity.getText().toString().trim() + etBindBankAccountBranch.getText().toString().trim(), selectedBank,
                                tvBindBankAccountName.getText().toString().trim(), phoneCaptchaSendCodeET.getText().toString().trim(),
                                codeId, etBindBankPhone.getText().toString());

                    }
                }
                break;
            case R.id.sendCaptchaCodeTV:
                // Requests an SMS captcha; a successful reply arrives in sendPhoneCaptchaSuc,
                // which stores codeId and starts the countdown.
                mPresenter.sendPhoneCaptcha(token);
                break;
        }
    }

    /**
     * Replaces both lists from the server reply. Names are added in server order, so bankNameList
     * index i always describes bankInfoList index i.
     */
    private void setupBankList(BankInfo bankInfo) {
        bankNameList = new ArrayList<>();
        bankInfoList = bankInfo.getBankCards();
        if (bankInfoList.size() > 0) {
            for (int i = 0; i < bankInfoList.size(); i++) {
                bankNameList.add(bankInfoList.get(i).getBankName());
            }
        }
    }

    @Override
    public void getSupportBankListSuc(String data) {
        try {
            BaseResultEntity<BankInfo> resultInfo = null;
            // The anonymous TypeToken subclass keeps the generic argument, so Gson builds data as
            // a BankInfo instead of a generic map.
            Type type = new TypeToken<BaseResultEntity<BankInfo>>() {
            }.getType();
            resultInfo = gson.fromJson(data, type);

            if (resultInfo.getCode() == 0) {
                if (!TextUtils.isEmpty(resultInfo.getData().getRealName())) {
                    tvBindBankAccountName.setText(resultInfo.getData().getRealName());
                    // Once the server supplies a real name, the name field is filled and locked,
                    // and only then is the bank list set up.
                    tvBindBankAccountName.setEnabled(false);
                    setupBankList(resultInfo.getData());
                } else {
                    /*
                    还未绑定真实姓名，跳转到绑定真实姓名
                     */
                    new AlertDialog.Builder(this)
                            .setMessage("您还未绑定真实姓名，是否前往绑定?")
                            .setTitle("温馨提示")
                            .setCancelable(false)
                            .setNegativeButton("前往绑定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // "前往绑定" opens the real-name binding screen and closes this
                                    // one; "取消" only closes it, so neither button leaves this form
                                    // open without a real name.
                                    Intent intent = new Intent(E_ProfileSettingBindBankCardActivity.this, E_ProfileSettingBindRealNameActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).setCancelable(false).show();
                }
            } else if (resultInfo.getCode() == 12004 || resultInfo.getCode() == 12002) {
                // Codes 12004 and 12002 are handled the same way in every callback here: a shared
                // dialog with the msg_session_out text.
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm)
                );
            } else {
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice),
                        resultInfo.getMessage(), getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            // Any exception, including a reply that parses to null, shows the generic
            // msg_system_issues message.
            Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void getSupportBankListFail() {


    }

    /**
     * Parses into a raw BaseResultEntity because only the code and message are read. On code 0 it
     * shows the dialog from commonAlertDialogWithPositiveButtonKillActivity.
     */
    @Override
    public void performAddBankSuc(String data) {
        try {
            BaseResultEntity resultInfo = null;
            Type type = new TypeToken<BaseResultEntity>() {
            }.getType();
            resultInfo = gson.fromJson(data, type);
            if (resultInfo.getCode() == 0) {
                PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_system_success),
                        getResources().getString(R.string.btnConfirm));
            } else if (resultInfo.getCode() == 12004 || resultInfo.getCode() == 12002) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm)
                );
            } else {
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice),
                        resultInfo.getMessage(), getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void performAddBankFail() {

    }

    /**
     * 发送验证码
     */
    @Override
    public void sendPhoneCaptchaSuc(String data) {
        try {
            BaseResultEntity<AddBankCaptchaInfo> resultInfo = null;
            Type type = new TypeToken<BaseResultEntity<AddBankCaptchaInfo>>() {
            }.getType();
            resultInfo = gson.fromJson(data, type);
            if (resultInfo.getCode() == 0) {
                PromptAlertDialogKit.commonAlertDialogWithPositiveButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_verification_success),
                        getResources().getString(R.string.btnConfirm));
                // Must be stored here, because performAddBank sends this id together with the code
                // the user types.
                codeId = resultInfo.getData().getCodeId();
                // Cancelling first keeps two timers from writing to the same button when the user
                // resends.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Counts 60 s in 1 s ticks. Integer division shows whole seconds, so l=45999
                // displays "45 秒". The button stays disabled until onFinish restores its label.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long l) {
                        sendCaptchaCodeTV.setEnabled(false);
                        sendCaptchaCodeTV.setText(l / 1000 + " 秒");
                    }

                    @Override
                    public void onFinish() {
                        sendCaptchaCodeTV.setEnabled(true);
                        sendCaptchaCodeTV.setText(getResources().getString(R.string.btnObtainCaptcha));
                    }
                };
                countDownTimer.start();
            } else if (resultInfo.getCode() == 12004 || resultInfo.getCode() == 12002) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), this,
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_session_out),
                        getResources().getString(R.string.btnConfirm)
                );
            } else {
                Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice),
                        resultInfo.getMessage(), getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
        }
    }

    @Override
    public void sendPhoneCaptchaFail() {
        // A transport-level failure gets the same generic message as a parse failure.
        Utils.presenterKitFail(this, getResources().getString(R.string.msg_system_notice),
                getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
    }

    /**
     * Shows a single-choice list with positionBank preselected. The item listener is null, so the
     * choice is read only on confirm, from the ListView's checked position. Cancel leaves the
     * earlier choice untouched.
     */
    private void promptBankName(final List<String> bankList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.bindBankNameLabel);
        builder.setSingleChoiceItems(bankList.toArray(new String[bankList.size()]), positionBank, null).setCancelable(false).setPositiveButton(getResources().getString(R.string.btnConfirm), (dialog, id) -> {
            AlertDialog alertDialog = (AlertDialog) dialog;
            positionBank = alertDialog.getListView().getCheckedItemPosition();
            // getCheckedItemPosition returns -1 when no row is checked; in that case the shown
            // bank and selectedBank keep their previous values.
            if (positionBank != -1) {
                tvBindBankName.setText(bankInfoList.get(positionBank).getBankName());
                selectedBank = bankInfoList.get(positionBank).getId();
            }
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.btnCancel, (dialog, id) -> {
            dialog.dismiss();
        }).show();
    }

    /**
     * 显示地区选择器
     */
    private void showPickerView() {// 弹出选择器

        // options1 indexes the province and option2 indexes the city within options2Items at that
        // same province index. The result is the two names joined with no separator, and options3
        // is ignored.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = options1Items.get(options1).getPickerViewText()
                    + options2Items.get(options1).get(option2);
            tvBindBankAccountStateCity.setText(tx);
        })
                .setCancelText(getResources().getString(R.string.btnCancel))
                .setCancelColor(Color.parseColor("#5e5e5e"))
                .setSubmitText(getResources().getString(R.string.btnConfirm))
                .setSubmitColor(Color.parseColor("#4fb2ff"))
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000)
                .build();

        // Passing two lists makes a two-level picker, so the callback never receives a meaningful
        // third index.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching views after the activity is
        // destroyed.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
