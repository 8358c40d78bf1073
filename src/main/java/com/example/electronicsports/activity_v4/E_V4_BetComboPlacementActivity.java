/*
 * Lets the user review the saved combo (parlay) selections, enter one stake for all of them, and
 * submit that combo bet. The selections live in preferences under "COMBO_PLACEMENT_KEY". Most
 * recalculation methods re-read that saved list rather than the in-memory copy given to the
 * adapter, so the two must be kept in step on every change. The stake field's text watcher and the
 * quick-amount buttons feed reCalculateBet (total odds), then reCalculateGrandTotal (payout).
 * onClick validates the stake, then startComboBetProcess stamps log times and comboBetPlacement
 * sends the request. The success and error handlers re-enable the submit button and upload the
 * shared betLogUploadParams.
 */
package com.example.electronicsports.activity_v4;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.subscribers.ErrorMsgEntity;
import com.example.basecomponent.model.BetLogParams;
import com.example.basecomponent.utils.LogUpTool;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.ComboBetPlacementAdapter_V4;
import com.example.electronicsports.api.ComboBetApi_V4;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.custom.viewholder.data.PlacementFailed;
import com.example.electronicsports.model.ComboBetPlacement_V4;
import com.example.electronicsports.model.GetV4TokenEntity;
import com.example.electronicsports.model.SingleTicket;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.MathUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Row delete clicks also come through onClick as R.id.ivDelete, so the view raising them must
 * carry its list position as an Integer tag.
 */
public class E_V4_BetComboPlacementActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvBetGrandTotalAmount)
    TextView tvBetGrandTotalAmount;
    @BindView(R.id.rlBetComboPlacement)
    RelativeLayout rlBetComboPlacement;
    /**
     * The five quick-amount buttons are named after their default increments (50, 100, 200, 500,
     * 1000). init relabels them with server increments when exactly five are configured.
     */
    @BindView(R.id.tvAmount1000)
    TextView tvAmount1000;
    @BindView(R.id.tvAmount500)
    TextView tvAmount500;
    @BindView(R.id.tvAmount200)
    TextView tvAmount200;
    @BindView(R.id.tvAmount100)
    TextView tvAmount100;
    @BindView(R.id.tvAmount50)
    TextView tvAmount50;
    @BindView(R.id.tvBetTotalAmount)
    TextView tvBetTotalAmount;
    @BindView(R.id.tvBetComboPlacement)
    TextView tvBetComboPlacement;
    @BindView(R.id.rvBetCombo)
    RecyclerView rvBetCombo;
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.etEnterBetAmount)
    EditText etEnterBetAmount;
    @BindView(R.id.tvBet)
    TextView tvBet;
    @BindView(R.id.tvBetMyAmount)
    TextView tvBetMyAmount;
    @BindView(R.id.tvAmountMAX)
    TextView tvAmountMAX;

    /**
     * In-memory copy handed to the adapter; promptDropBetPlacementDialog removes from it by
     * adapter position and then saves it, so its order must match the saved list.
     */
    ArrayList<ComboBetPlacement_V4> comboBetPlacementArrayList = new ArrayList<>();

    private String inputBetAmount;

    private ComboBetPlacementAdapter_V4 comboBetPlacementAdapter;

    /**
     * Quick-amount button currently highlighted in local-amount mode; null when none is
     * highlighted. Cleared by the MAX button.
     */
    private TextView tempTextView;

    private Gson gson = new GsonBuilder().create();

    /**
     * Server-configured increments, read by index: 0 through 4 map to tvAmount50 through
     * tvAmount1000.
     */
    private List<Integer> betAmountsList = new ArrayList<>();

    /**
     * Set only when the saved token info carries exactly five increments; it switches the quick
     * buttons, MAX and the enable logic to the server-driven behaviour.
     */
    private boolean isOnlineAmounts = false;// 后台配置金额

    /**
     * Balance kept as text because it comes from saved text and bus events; held at "0" when the
     * saved balance is the unknown marker "--", so Double parsing in MAX and the enable logic
     * still works.
     */
    private String mainBalance = "0";

    /**
     * One log record for the activity's whole life, reused across attempts. betFailShow and
     * finishBetTimeStamp from an earlier attempt decide whether onClick shows the duplicate-bet
     * warning.
     */
    private BetLogParams betLogUploadParams = new BetLogParams();


    @Override
    protected int getViewResId() {
        // Layout that BaseActivity inflates; every @BindView id must exist in it, except the click
        // ids marked @Optional.
        return R.layout.activity_e__v4__bet_combo_placement;
    }

    @Override
    protected void init() {
        // The login name only labels the bet log; without a login the log goes out without a user
        // name.
        UserInfoEntity userInfoEntity = Utils.getLoginInfo(this);
        if (userInfoEntity != null) {
            betLogUploadParams.setUserName(userInfoEntity.getLoginName());
        }
        GetV4TokenEntity getV4TokenEntity = PrefUtils.getInstance(this).getEsportTokenInfo();
        // Any count other than five leaves the layout's default labels and the fixed amounts in
        // onClick.
        if (getV4TokenEntity != null && getV4TokenEntity.getData().getEsport().getBet_increment() != null && getV4TokenEntity.getData().getEsport().getBet_increment().size() == 5) {
            isOnlineAmounts = true;
            betAmountsList = getV4TokenEntity.getData().getEsport().getBet_increment();
            // Labels read like "+20" for a server increment of 20, and all six buttons switch to
            // the same selectable background.
            tvAmount50.setText("+" + String.valueOf(betAmountsList.get(0)));
            tvAmount50.setBackgroundResource(R.drawable.shape_choose_money);
            tvAmount100.setText("+" + String.valueOf(betAmountsList.get(1)));
            tvAmount100.setBackgroundResource(R.drawable.shape_choose_money);
            tvAmount200.setText("+" + String.valueOf(betAmountsList.get(2)));
            tvAmount200.setBackgroundResource(R.drawable.shape_choose_money);
            tvAmount500.setText("+" + String.valueOf(betAmountsList.get(3)));
            tvAmount500.setBackgroundResource(R.drawable.shape_choose_money);
            tvAmount1000.setText("+" + String.valueOf(betAmountsList.get(4)));
            tvAmount1000.setBackgroundResource(R.drawable.shape_choose_money);
            tvAmountMAX.setText("MAX");
            tvAmountMAX.setBackgroundResource(R.drawable.shape_choose_money);
        }

        //先请求一次余额，再读取本地保存的余额
        SaveBalanceUtils_V4.saveBlance(this,this);
        String s = SaveBalanceUtils_V4.getBlance_V4(this);
        // "--" means the balance is not known yet. The label shows it as is, while mainBalance
        // stays "0" so the online quick buttons get disabled.
        if ("--".equals(s)) {
            mainBalance = "0";
            tvBetMyAmount.setText("--");
        } else {
            if (s != null) {
                mainBalance = s;
                tvBetMyAmount.setText(getResources().getString(R.string.currency) + s);
            }
        }

        //余额接收
        mRxManager.on(getResources().getString(R.string.wallet_v4), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s != null) {
                    mainBalance = s;
                    tvBetMyAmount.setText(getResources().getString(R.string.currency) + s);
                }
            }
        });


        // Both totals start at "0.00" with the currency prefix, before any list or stake is known.
        tvBetTotalAmount.setText(getResources().getString(R.string.currency) + " " + String.format("%.2f", 0.00));
        tvBetGrandTotalAmount.setText(getResources().getString(R.string.currency) + " " + String.format("%.2f", 0.00));

        // construct the RecyclerView
        rvBetCombo.setHasFixedSize(true);
        LinearLayoutManagerWithSmoothScroller linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        comboBetPlacementAdapter = new ComboBetPlacementAdapter_V4(this, this);

        rvBetCombo.setItemAnimator(new DefaultItemAnimator());
        rvBetCombo.setLayoutManager(linearLayoutManager);
        rvBetCombo.setAdapter(comboBetPlacementAdapter);

        // Null means nothing has been saved yet; an empty list keeps the adapter and later size
        // checks working.
        comboBetPlacementArrayList = PrefUtils.getComboPlacementArrayList_v4(this, "COMBO_PLACEMENT_KEY");
        if (comboBetPlacementArrayList == null) {
            comboBetPlacementArrayList = new ArrayList<>();
        }
        comboBetPlacementAdapter.setData(comboBetPlacementArrayList);

        // Runs before reCalculateBet so the empty image and count label are right on first show;
        // reCalculateBet then fills the odds label.
        betButtonChecking();//当第一次进来时，判断布局是否显示

        reCalculateBet(tvBet, ivEmpty, rvBetCombo);

        // Sets the initial enabled state of the quick buttons for an empty stake.
        addJudgeAmountsViewCanClick();

        // Every setText below re-enters this watcher. Each normalising branch returns early and
        // leaves the recalculation to the re-entered pass, so the totals are only computed from
        // text that survived every normalising check.
        etEnterBetAmount.addTextChangedListener(new TextWatcher() {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void afterTextChanged(Editable s2) {
                String content = etEnterBetAmount.getText().toString();
                // Runs before normalisation, so button states follow the raw text; Double parsing
                // inside it expects numeric or empty text.
                addJudgeAmountsViewCanClick();

                // A lone "." becomes "0." with the cursor placed after it, at index 2.
                if (content.trim().substring(0).equals(".")) {
                    content = "0" + content;
                    etEnterBetAmount.setText(content);
                    etEnterBetAmount.setSelection(2);
                    return;
                }

                if (content.contains(".")) {
                    // Counts the digits after the decimal point. For "12.345": 6 - 1 - 2 = 3,
                    // which is more than 2, so the text is cut to "12.34". The setText re-enters
                    // this watcher, and the second pass, with only two decimals left, goes on to
                    // recalculate the totals below.
                    int decimalDigits = content.length() - 1 - content.indexOf(".");
                    if (decimalDigits > 2) {
                        content = content.substring(0, content.indexOf(".") + 2 + 1);
                        etEnterBetAmount.setText(content);
                        etEnterBetAmount.setSelection(content.length());
                        return;
                    }
                }

                // A whole number with a leading zero, such as "05", is cut back to its first
                // character "0". The pass that setText triggers then handles "0".
                if (content.startsWith("0")
                        && content.trim().length() > 1 && !content.contains(".")) {
                    if (!content.substring(1, 2).equals(".")) {
                        etEnterBetAmount.setText(content.subSequence(0, 1));
                    }
                    return;
                }

                // Odds must be written to tvBet first, because reCalculateGrandTotal reads them
                // back from that label.
                reCalculateBet(tvBet, ivEmpty, rvBetCombo);//重新计算赔率操作
                reCalculateGrandTotal(tvBet, etEnterBetAmount, tvBetGrandTotalAmount); //重新计算最高赔率

                // tvBetTotalAmount shows the stake itself; an empty field counts as 0, so "" shows
                // "0.00".
                Double grandBetTotal = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
                tvBetTotalAmount.setText(getResources().getString(R.string.currency) + " " + String.format("%.2f", grandBetTotal));

                // After the totals are set, a leading '0' is dropped from the text, for example
                // "0" becomes "". The re-entered pass then recalculates from the shorter text.
                if (etEnterBetAmount.getText().toString().length() > 0 && etEnterBetAmount.getText().toString().charAt(0) == '0') {
                    String string = etEnterBetAmount.getText().toString();
                    etEnterBetAmount.setText(string.substring(1));
                    etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                }
                betButtonChecking();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
    }

    /**
     * Asks before removing one selection. On yes it removes from the in-memory list, saves that
     * list, refreshes the adapter, and recalculates odds and then payout into the passed views.
     * onClick passes tvBetGrandTotalAmount as the payout target. Finally it posts the new count
     * and a delete event on the bus.
     */
    @SuppressLint("SetTextI18n")
    private void promptDropBetPlacementDialog(Activity activity, int position, TextView betOdds, EditText etEnterBetAmount, TextView tvBetTotalAmount, ImageView ivEmpty, RecyclerView rvBetCombo, TextView tvBetComboPlacement) {
        new AlertDialog.Builder(activity)
                .setTitle(getResources().getString(R.string.msg_system_notice))
                .setMessage(getResources().getString(R.string.betComboRemoveTitle))
                .setPositiveButton(getResources().getString(R.string.btnYes), (dialog, which) -> {
                    // position comes from the row's tag and must be a valid index into the
                    // in-memory list.
                    comboBetPlacementArrayList.remove(position);
                    PrefUtils.saveComboPlacementArrayList_V4(E_V4_BetComboPlacementActivity.this, comboBetPlacementArrayList, "COMBO_PLACEMENT_KEY");
                    comboBetPlacementAdapter.setData(comboBetPlacementArrayList);

                    reCalculateBet(betOdds, ivEmpty, rvBetCombo);
                    reCalculateGrandTotal(betOdds, etEnterBetAmount, tvBetTotalAmount);
                    // Re-reads the just-saved list to get the count; this local shadows the field
                    // of the same name.
                    ArrayList<ComboBetPlacement_V4> comboBetPlacementArrayList = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
                    if (comboBetPlacementArrayList != null) {
                        tvBetComboPlacement.setText(activity.getResources().getString(R.string.btnSumUp) + "(" + PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY").size() + ")");
                        mRxManager.post(getResources().getString(R.string.updata_chuanguan_num), comboBetPlacementArrayList.size());
                    } else {
                        tvBetComboPlacement.setText(activity.getResources().getString(R.string.btnSumUp) + "(0)");
                        mRxManager.post(getResources().getString(R.string.updata_chuanguan_num), 0);
                    }
                    // The delete event is posted in both branches, after the count update.
                    mRxManager.post(getResources().getString(R.string.chuanguan_delete), 0);
                    dialog.dismiss();
                })
                .setNegativeButton(getResources().getString(R.string.btnNo), (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    /**
     * Central click dispatcher. Quick-amount buttons add to the stake, MAX fills or resets it,
     * ivDelete opens the removal dialog, and rlBetComboPlacement runs the checks before
     * submitting.
     */
    @SuppressLint("DefaultLocale")
    @Override
    @OnClick({R.id.ivDelete, R.id.ivClose, R.id.tvAmount50, R.id.tvAmount100, R.id.tvAmount200, R.id.tvAmount500,
            R.id.tvAmount1000, R.id.tvAmountMAX, R.id.rlBetComboPlacement})
    @Optional
    public void onClick(View view) {
        final int id = view.getId();

        if (id == R.id.ivClose) {
            finish();
            return;
        } else if (id == R.id.ivDelete) {
            promptDropBetPlacementDialog(this, (Integer) view.getTag(), tvBet, etEnterBetAmount, tvBetGrandTotalAmount, ivEmpty, rvBetCombo, tvBetComboPlacement);
        } else if (id == R.id.tvAmount50) {
            // Adds the increment to the current stake as a double, e.g. "30" plus 50 gives "80.0".
            // The watcher accepts the single decimal and recalculates, then chooseDefaultMoney
            // updates the totals and highlight.
            Integer money50 = isOnlineAmounts ? betAmountsList.get(0) : 50;
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()))
                    + money50));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
            chooseDefaultMoney(R.id.tvAmount50);

        } else if (id == R.id.tvAmount100) {
            Integer money100 = isOnlineAmounts ? betAmountsList.get(1) : 100;
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()))
                    + money100));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
            chooseDefaultMoney(R.id.tvAmount100);

        } else if (id == R.id.tvAmount200) {
            Integer money200 = isOnlineAmounts ? betAmountsList.get(2) : 200;
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()))
                    + money200));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
            chooseDefaultMoney(R.id.tvAmount200);

        } else if (id == R.id.tvAmount500) {
            Integer money500 = isOnlineAmounts ? betAmountsList.get(3) : 500;
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()))
                    + money500));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
            chooseDefaultMoney(R.id.tvAmount500);

        } else if (id == R.id.tvAmount1000) {
            Integer money1000 = isOnlineAmounts ? betAmountsList.get(4) : 1000;
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()))
                    + money1000));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
            chooseDefaultMoney(R.id.tvAmount1000);

        } else if (id == R.id.tvAmountMAX) {
            // In online mode MAX fills the whole balance, and only when it is above zero. In local
            // mode it resets the stake: the watcher turns "0" into an empty field and overwrites
            // the "0" set here with a formatted payout of 0.00. It also drops any quick-button
            // highlight.
            if (isOnlineAmounts) {
                if (Double.valueOf(mainBalance) > 0) {
                    etEnterBetAmount.setText("" + Double.parseDouble("" + mainBalance));
                    etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                }
            } else {
                tvBetGrandTotalAmount.setText("0");//下注最高赔率
                etEnterBetAmount.setText("0");
                etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                if (tempTextView != null) {
                    tempTextView.setBackgroundResource(R.drawable.shape_gray_storke_white_deep_5);
                    tempTextView = null;
                }
            }


        } else if (id == R.id.rlBetComboPlacement) {
            // Checks run in this order: at least three saved selections, a stake that is not empty
            // or "0", a stake of at least 10, a known balance, and a balance at least the stake.
            // Only the first failure is shown.
            if (PrefUtils.getComboPlacementArrayList_v4(E_V4_BetComboPlacementActivity.this, "COMBO_PLACEMENT_KEY") == null || PrefUtils.getComboPlacementArrayList_v4(E_V4_BetComboPlacementActivity.this, "COMBO_PLACEMENT_KEY").size() < 3) {
                //投注项不足3项
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        "投注项不得少于3项",
                        getResources().getString(R.string.btnConfirm));
                return;
            }
            if (etEnterBetAmount.getText().toString().equalsIgnoreCase("0") || etEnterBetAmount.getText().toString().equalsIgnoreCase("")) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        "请输入正确的投注金额",
                        getResources().getString(R.string.btnConfirm));
            }else if (Double.parseDouble(etEnterBetAmount.getText().toString()) < 10) {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        "最低投注金额必须是10.00",
                        getResources().getString(R.string.btnConfirm));
            }else if ("--".equals(SaveBalanceUtils_V4.getBlance_V4(this))) {
                //余额获取中，请稍后
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        "余额获取中，请稍后",
                        getResources().getString(R.string.btnConfirm));
            } else if (Double.parseDouble(SaveBalanceUtils_V4.getBlance_V4(this)) < Double.parseDouble(etEnterBetAmount.getText().toString())) {
                //余额不足
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(this,
                        getResources().getString(R.string.msg_system_notice),
                        "余额不足",
                        getResources().getString(R.string.btnConfirm));
            } else {

                // 上条单据异常则执行，可能导致重复投注逻辑！！！
                if (betLogUploadParams.getBetFailShow() && System.currentTimeMillis() < betLogUploadParams.getFinishBetTimeStamp()) {
                    new AlertDialog.Builder(this).setTitle("系统提示")
                            .setMessage("可能产生重复注单，可注单查看，是否继续投注？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startComboBetProcess();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(false).show();
                } else {
                    startComboBetProcess();
                }
            }
        }
    }


    /**
     * Disables the submit area so a second tap cannot send another request; both response handlers
     * in comboBetPlacement re-enable it.
     */
    private void startComboBetProcess() {
        inputBetAmount = etEnterBetAmount.getText().toString();
        rlBetComboPlacement.setEnabled(false);
        rlBetComboPlacement.setClickable(false);

        //投注项list
        ArrayList<ComboBetPlacement_V4> comboBetPlacementArrayList = PrefUtils.getComboPlacementArrayList_v4(E_V4_BetComboPlacementActivity.this, "COMBO_PLACEMENT_KEY");
        if (comboBetPlacementArrayList == null) {
            comboBetPlacementArrayList = new ArrayList<>();
        }

        ///日志处理
        betLogUploadParams.setStarDate(LogUpTool.getCurrentDate());// 主单开始时间
        // Every attempt appends its start time, so the list grows across retries within this
        // activity.
        List<String> starDateList = betLogUploadParams.getStarDateList();
        starDateList.add(betLogUploadParams.getStarDate());
        betLogUploadParams.setStarDateList(starDateList);

        betLogUploadParams.setBetKind("串关投注");
        long startTimeMillis = System.currentTimeMillis();
        betLogUploadParams.setStarBetTimeStamp(startTimeMillis);//主单开始时间戳
        // 1000 * 60 * 3 = 180000 ms, which is the duplicate-warning window checked in onClick.
        betLogUploadParams.setFinishBetTimeStamp(startTimeMillis + 1000 * 60 * 3); // 主单开始时间戳+3分钟

        comboBetPlacement(comboBetPlacementArrayList, etEnterBetAmount.getText().toString());

    }

    /**
     * Builds the request headers and one ticket per selection, records a log copy of headers and
     * body with the token masked, then sends through HttpManager. The listener restores the
     * button, updates the saved list and balance, and classifies failures for the user and the
     * log.
     */
    private void comboBetPlacement(ArrayList<ComboBetPlacement_V4> comboBetPlacementArrayList, String betAmount) {

        Map<String, String> comboBetHeaderParams = new LinkedHashMap<>();
        // X-UNIQUE takes the value of PhoneUtil.getUUID() for each request built here.
        comboBetHeaderParams.put("X-UNIQUE", PhoneUtil.getUUID());
        comboBetHeaderParams.put("User-Agent", "app-Android");
        comboBetHeaderParams.put("Authorization", "Token " + Constant.V4_SportToken);
        comboBetHeaderParams.put("Content-Type", "application/json");

        List<SingleTicket.TicketsBean> singleTicketList = new ArrayList<>();

        for (int i = 0; i < comboBetPlacementArrayList.size(); i++) {
            ComboBetPlacement_V4 bet = comboBetPlacementArrayList.get(i);
            // A numeric handicap such as "-1.5" is sent as -1.5. Anything Double cannot parse,
            // including null (NullPointerException) or "" (NumberFormatException), falls to the
            // catch and is sent as a null handicap.
            try {
                Double.parseDouble(bet.getHandicap());
                singleTicketList.add(new SingleTicket.TicketsBean(bet.getMarket_id(), bet.getHandicapName(), bet.getMalay_odds(), Double.parseDouble(bet.getHandicap())));
            } catch (Exception e) {
                singleTicketList.add(new SingleTicket.TicketsBean(bet.getMarket_id(), bet.getHandicapName(), bet.getMalay_odds(),null));
            }


        }
        // betAmount is the field text that onClick already checked to be numeric and at least 10.
        SingleTicket singleTicket = new SingleTicket(Double.parseDouble(betAmount), singleTicketList); //传singleTicket


        ///日志处理，日志中不带登录凭证
        Map<String, String> loggedHeaderParams = new LinkedHashMap<>(comboBetHeaderParams);
        loggedHeaderParams.put("Authorization", "Token ***");
        betLogUploadParams.setBetHeaderJsonStr(gson.toJson(loggedHeaderParams));
        betLogUploadParams.setBetParamsJsonStr(gson.toJson(singleTicket));

        // On success it logs the result, clears the saved selections, resets the bus counters, and
        // subtracts the stake from the saved balance. For example "100.00" minus "30" saves
        // "70.0". A non-numeric saved balance such as "--" is left unchanged.
        HttpOnNextListener comboResOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String result) {
                rlBetComboPlacement.setEnabled(true);
                rlBetComboPlacement.setClickable(true);
                ////////////////////////////          日志相关            /////////////////////////////////
                betLogUploadParams.setBetResultDate(LogUpTool.getCurrentDate());// 投注的结束时间
                betLogUploadParams.setBetIsSuccess(true);//投注成功
                ////////////////////////////          日志相关            /////////////////////////////////
                LogUpTool.getInstance(E_V4_BetComboPlacementActivity.this).singleBetResultLogUpload(betLogUploadParams, 0);
                LogUtils.e(tag, "onNext: " + result);
                PrefUtils.saveComboPlacementArrayList_V4(E_V4_BetComboPlacementActivity.this, null, "COMBO_PLACEMENT_KEY");//清空成功之后的项
                mRxManager.post(getResources().getString(R.string.updata_chuanguan_num), 0);
                mRxManager.post(getResources().getString(R.string.chuanguan_delete), 0);

                //更新本地余额，减去本次投注金额
                String s = SaveBalanceUtils_V4.getBlance_V4(E_V4_BetComboPlacementActivity.this);
                if (MathUtils.stringIsNum(s)) {
                    Double newMainBalance = Double.parseDouble(s) - Double.parseDouble(betAmount);
                    SaveBalanceUtils_V4.save("" + newMainBalance, E_V4_BetComboPlacementActivity.this);
                }

                successObjResult(0, null);
            }

            // Every failure re-enables submission and clears the stake, which runs the watcher
            // with an empty field. The paths differ in what they show and log: an invalid token
            // sends the user to the main screen, a parsable server message is shown translated, a
            // body without msg is shown raw, and every unclear outcome sets betFailShow and asks
            // the user to check their bet records.
            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                rlBetComboPlacement.setEnabled(true);
                rlBetComboPlacement.setClickable(true);
                etEnterBetAmount.setText("");
                ////////////////////////////          日志相关            /////////////////////////////////
                betLogUploadParams.setBetResultDate(LogUpTool.getCurrentDate());// 投注的结束时间
                betLogUploadParams.setBetIsSuccess(false);//投注失败
                ////////////////////////////          日志相关            /////////////////////////////////
                LogUtils.e(tag, "onError: " + e.getMessage());
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    // The OkHttp error body can be read only once, so its string is captured into
                    // errString and reused for every check below.
                    ResponseBody body = httpException.response().errorBody();
                    int code = httpException.code();

                    if (body != null) {
                        String errString = null;
                        try {
                            errString = body.string();

                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        if (errString != null) {
                            // Any of these three substrings in the body is treated as an expired
                            // session.
                            if (errString.contains("Token is invalid") || errString.contains("Invalid Authorization Token") || errString.contains("Invalid token")) {
                                betLogUploadParams.setBetErrorMsg("投注异常:Token过期了=>HttpCode:" + code);
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(getApplication(), E_V4_BetComboPlacementActivity.this,
                                        getApplication().getResources().getString(com.example.basecomponent.R.string.msg_system_notice),
                                        getApplication().getResources().getString(com.example.basecomponent.R.string.msg_session_out),
                                        getApplication().getResources().getString(com.example.basecomponent.R.string.btnConfirm));
                            } else {
                                //解析返回的msg
                                try {
                                    // The msg key is looked up through getJsonFile, then
                                    // upper-cased with quotes removed, and the optional value is
                                    // appended after two spaces.
                                    ErrorMsgEntity errorMsgEntity = new Gson().fromJson(errString, ErrorMsgEntity.class);
                                    if (errorMsgEntity != null && errorMsgEntity.getMsg() != null) {
                                        betLogUploadParams.setBetErrorMsg("投注异常:服务器返回正常数据(Gson)=>" + "HttpCode:" + code + " | " + "返回的结果:" + errString);
                                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_V4_BetComboPlacementActivity.this,
                                                getResources().getString(R.string.msg_system_notice),
                                                com.example.basecomponent.utils.PrefUtils.getInstance(E_V4_BetComboPlacementActivity.this).getJsonFile(errorMsgEntity.getMsg()).toUpperCase().replace("\"", "")
                                                        + (!TextUtils.isEmpty(errorMsgEntity.getValue()) ? "  " + errorMsgEntity.getValue() : ""),//msg,value
                                                getResources().getString(R.string.btnConfirm));
                                    } else {
                                        betLogUploadParams.setBetErrorMsg("投注异常:服务器返回正常数据(没有返回Msg)=>" + "HttpCode:" + code + " | " + "返回的结果:" + errString);
                                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_V4_BetComboPlacementActivity.this,
                                                getResources().getString(R.string.msg_system_notice),
                                                errString,
                                                getResources().getString(R.string.btnConfirm));
                                    }
                                } catch (Exception ee) {
                                    // An unparsable body gives no reliable outcome, so it is
                                    // flagged for the duplicate warning like the other unclear
                                    // cases.
                                    Log.e("tag", "errorDo: " + ee.getMessage());
                                    betLogUploadParams.setBetFailShow(true);//注单显示
                                    betLogUploadParams.setBetErrorMsg("投注异常:服务器返回的是空字符串异常=>" + "HttpCode:" + code);
                                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_V4_BetComboPlacementActivity.this,
                                            getResources().getString(R.string.msg_system_notice),
                                            "通讯异常,请查看注单是否下注成功",
                                            getResources().getString(R.string.btnConfirm));
                                }
                            }
                        } else {

                            // Reached when reading the body threw and errString stayed null.
                            betLogUploadParams.setBetFailShow(true);//注单显示
                            betLogUploadParams.setBetErrorMsg("投注异常:普通异常1=>" + "HttpCode:" + code);
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_V4_BetComboPlacementActivity.this,
                                    getResources().getString(R.string.msg_system_notice),
                                    "通讯异常,请查看注单是否下注成功",
                                    getResources().getString(R.string.btnConfirm));
                        }
                    } else {
                        betLogUploadParams.setBetFailShow(true);//注单显示
                        betLogUploadParams.setBetErrorMsg("投注异常:普通异常2=>" + "HttpCode:" + code);
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_V4_BetComboPlacementActivity.this,
                                getResources().getString(R.string.msg_system_notice),
                                "通讯异常,请查看注单是否下注成功",
                                getResources().getString(R.string.btnConfirm));
                    }
                } else {
                    // Covers non-HTTP failures such as I/O errors, where the bet may or may not
                    // have reached the server.
                    betLogUploadParams.setBetFailShow(true);//注单显示
                    String s = e.toString() != null ? e.toString() : "";
                    String s1 = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "";
                    betLogUploadParams.setBetErrorMsg("投注异常:其它异常,不是httpException异常=>" + s1 + "整体异常字符串传=>" + s);
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_V4_BetComboPlacementActivity.this,
                            getResources().getString(R.string.msg_system_notice),
                            "通讯异常,请查看注单是否下注成功",
                            getResources().getString(R.string.btnConfirm));
                }

                ////////////////////////////          日志相关            /////////////////////////////////
                LogUpTool.getInstance(E_V4_BetComboPlacementActivity.this).singleBetResultLogUpload(betLogUploadParams, 1);
            }

        };

        // The start log goes out after the request is issued; its header and body JSON were
        // already filled above.
        HttpManager.getInstance().doHttpDealString(new ComboBetApi_V4("ComboBetApi_V4", comboBetHeaderParams, singleTicket, comboResOnNextListener, this), "投注中");
        LogUpTool.getInstance(this).singleBetStartLogUpload(betLogUploadParams);
    }

    /**
     * Writes the combined odds into comboBetTotal from the saved list. One leg shows its odds
     * converted by Utils.calOdds. Several legs multiply their converted odds, e.g. 1.80 × 2.00 =
     * 3.60, cut to "0.00" format. None shows the zero string resource. It ends by refreshing the
     * list and empty-image visibility.
     */
    @SuppressLint("DefaultLocale")
    public void reCalculateBet(TextView comboBetTotal, ImageView ivEmpty, RecyclerView rvBetCombo) {
        ArrayList<ComboBetPlacement_V4> comboBetPlacementArrayList = PrefUtils.getComboPlacementArrayList_v4(E_V4_BetComboPlacementActivity.this, "COMBO_PLACEMENT_KEY");
        if (comboBetPlacementArrayList == null) {
            comboBetPlacementArrayList = new ArrayList<>();
        }
        if (comboBetPlacementArrayList.size() > 0) {
            if (comboBetPlacementArrayList.size() == 1) {
                comboBetTotal.setText(Utils.calOdds(String.valueOf(comboBetPlacementArrayList.get(0).getMalay_odds())));
            } else {
                // 串关总赔率为各项赔率之积
                double totalOdds = Double.parseDouble(Utils.calOdds("" + comboBetPlacementArrayList.get(0).getMalay_odds()));
                for (int i = 1; i < comboBetPlacementArrayList.size(); i++) {
                    totalOdds = totalOdds * Double.parseDouble(Utils.calOdds("" + comboBetPlacementArrayList.get(i).getMalay_odds()));
                }
                comboBetTotal.setText(Utils.cutDoubleTwoNumber(totalOdds, "0.00"));
            }
        } else {
            comboBetTotal.setText(getResources().getString(R.string.zero));
        }

        betButtonChecking();

    }

    /**
     * Payout is odds × stake: with odds text "3.60" and stake "100" it shows "3.60 × 100 = 360.00"
     * as currency plus "360.00". betOdds must hold a plain number as written by reCalculateBet,
     * and an empty stake counts as 0.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void reCalculateGrandTotal(TextView betOdds, EditText etEnterBetAmount, TextView tvBetTotalAmount) {

        double grandBetTotal = Double.parseDouble(betOdds.getText().toString()) * Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
        tvBetTotalAmount.setText(getResources().getString(R.string.currency) + " " + String.format("%.2f", grandBetTotal));
    }

    /**
     * Only an exactly empty string becomes "0"; whitespace or other text is returned unchanged for
     * the caller to parse.
     */
    public String returnValue(String value) {
        return value.equalsIgnoreCase("") ? "0" : value;
    }

    /**
     * Shows the list and its count when the saved list has entries, otherwise the empty image and
     * a count of 0. It reads the saved list, not the in-memory one.
     */
    @SuppressLint("SetTextI18n")
    private void betButtonChecking() {
        // Get Bet Placement items
        ArrayList<ComboBetPlacement_V4> comboBetOrderItem = PrefUtils.getComboPlacementArrayList_v4(E_V4_BetComboPlacementActivity.this, "COMBO_PLACEMENT_KEY");

        if (comboBetOrderItem != null && (comboBetOrderItem.size() != 0)) {
            tvBetComboPlacement.setText(getResources().getString(R.string.btnSumUp) + "(" + PrefUtils.getComboPlacementArrayList_v4(E_V4_BetComboPlacementActivity.this, "COMBO_PLACEMENT_KEY").size() + ")");
            rvBetCombo.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
        } else {
            rvBetCombo.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
            tvBetComboPlacement.setText(getResources().getString(R.string.btnSumUp) + "(0)");
        }
    }


    /**
     * Refreshes the stake and payout labels after a quick-amount tap, then handles highlighting.
     * Only local mode moves the highlight: the previous button is greyed, the tapped one
     * highlighted and remembered. Online buttons keep their shared background.
     */
    private void chooseDefaultMoney(int viewId) {

        final Double grandBetTotal = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
        tvBetTotalAmount.setText(getResources().getString(R.string.currency) + " " + String.format("%.2f", grandBetTotal));

        TextView betAmountView = (TextView) findViewById(viewId);
        reCalculateGrandTotal(tvBet, etEnterBetAmount, tvBetGrandTotalAmount); //重新计算最高赔率
        if (!isOnlineAmounts) {//本地输入，本地颜色变换
            if (tempTextView != null)
                tempTextView.setBackgroundResource(R.drawable.shape_gray_storke_white_deep_5);
            betAmountView.setBackgroundResource(R.drawable.shape_gray_storke_green_choose_copy);
            // Tapping the already highlighted button keeps it highlighted and leaves tempTextView
            // as is.
            if (betAmountView.equals(tempTextView))
                return;
            tempTextView = betAmountView;
        }

    }

    /**
     * Applies only in online mode. A zero balance disables all five quick buttons. Otherwise a
     * button stays enabled only while balance minus current stake is at least its increment. With
     * balance 300, stake 150 and increments 10, 50, 100, 200, 500, the first three stay enabled.
     * MAX is never disabled here.
     */
    private void addJudgeAmountsViewCanClick() {
        if (isOnlineAmounts) {
            if (Double.valueOf(mainBalance) == 0) {
                tvAmount50.setEnabled(false);
                tvAmount100.setEnabled(false);
                tvAmount200.setEnabled(false);
                tvAmount500.setEnabled(false);
                tvAmount1000.setEnabled(false);
            } else {
                //mainbalance不为零
                double main = Double.parseDouble(returnValue(mainBalance));
                Double enter = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
                boolean can50 = !((main - enter) < betAmountsList.get(0));
                tvAmount50.setEnabled(can50);
                boolean can100 = !((main - enter) < betAmountsList.get(1));
                tvAmount100.setEnabled(can100);
                boolean can200 = !((main - enter) < betAmountsList.get(2));
                tvAmount200.setEnabled(can200);
                boolean can500 = !((main - enter) < betAmountsList.get(3));
                tvAmount500.setEnabled(can500);
                boolean can1000 = !((main - enter) < betAmountsList.get(4));
                tvAmount1000.setEnabled(can1000);
            }
        }

    }


    // 输出结果
    private void successObjResult(int i, Object ticketResponse) {
        rlBetComboPlacement.setEnabled(true);
        rlBetComboPlacement.setClickable(true);

        switch (i) {
            case 0: // 投注成功
                PrefUtils.getInstance(getApplication()).removeComboPlacementArrayList();
                if (!isFinishing())
                    PromptAlertDialogKit.customAlertDialogFinishActivity(this,
                            getResources().getString(R.string.msg_bet_done),
                            getResources().getString(R.string.msg_bet_success), getResources().getString(R.string.btnClose));
                break;
            case 1:
                // check if ticketResponse is null
                if (ticketResponse != null) {
                    PlacementFailed placementFailed = (PlacementFailed) ticketResponse;
                    final String msg = placementFailed.msg != null ? placementFailed.msg : "";
                    final String value = placementFailed.value != null ? placementFailed.value : "";
                    PromptAlertDialogKit.customAlertDialog(this,
                            getResources().getString(R.string.msg_bet_failed),
                            PrefUtils.getInstance(getApplication()).getJsonFile(msg).replace("\"", "") + " " + value,
                            getResources().getString(R.string.btnClose));
                } else {
                    PromptAlertDialogKit.customAlertDialog(this,
                            getResources().getString(R.string.msg_system_notice),
                            getResources().getString(R.string.msg_error),
                            getResources().getString(R.string.btnClose));
                }
                break;
            default:
                final PlacementFailed placementFailed = (PlacementFailed) ticketResponse;
                if (placementFailed != null) {
                    final String msg = placementFailed.msg != null ? placementFailed.msg : "";
                    final String value = placementFailed.value != null ? placementFailed.value : "";
                    PromptAlertDialogKit.customAlertDialog(this,
                            getResources().getString(R.string.msg_bet_failed),
                            PrefUtils.getInstance(getApplication()).getJsonFile(msg).replace("\"", "") + " " + value,
                            getResources().getString(R.string.btnClose));
                } else {
                    PromptAlertDialogKit.customAlertDialog(this,
                            getResources().getString(R.string.msg_system_notice),
                            getResources().getString(R.string.msg_error),
                            getResources().getString(R.string.btnClose));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
