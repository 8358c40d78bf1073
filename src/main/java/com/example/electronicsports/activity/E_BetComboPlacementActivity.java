/*
 * Lets the user review a combo slip of selections stored in preferences under
 * "COMBO_PLACEMENT_KEY", enter one stake, and submit all selections with that stake in one
 * request. init fills the balance label, registers a balance receiver, builds the list, attaches
 * the stake watcher and binds the submit click. The watcher, the quick-stake buttons and the
 * delete dialog all feed reCalculateBet and reCalculateGrandTotal, which read the stored slip and
 * the on-screen odds text. Submission checks the stake against the cached balance from
 * SaveBalanceUtils, disables the button and posts through comboBetPlacement. Each status handled
 * in onNext ends in successObjResult, which re-enables the button and reports the outcome.
 */
package com.example.electronicsports.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentFilter;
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

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.subscribers.ErrorMsgEntity;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.RxViewPreconditions.RxView;
import com.example.electronicsports.R;
import com.example.electronicsports.R2;
import com.example.electronicsports.adapter.ComboBetPlacementAdapter;
import com.example.electronicsports.api.BetComboPlacementApi;
import com.example.electronicsports.api.GetBalanceApi;
import com.example.electronicsports.broadcast.UpDateBalanceReceiver;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.custom.viewholder.data.PlacementFailed;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.BetPlacement;
import com.example.electronicsports.model.ComboBetPlacement;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.MathUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.SaveBalanceUtils;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Views, the reloaded selection list, the login and the stake captured at submission live in
 * fields, which the watcher, both click paths and the network callbacks read.
 */
public class E_BetComboPlacementActivity extends BaseActivity {

    @BindView(R2.id.rvBetCombo)
    RecyclerView rvBetCombo;
    @BindView(R2.id.tvBet)
    TextView tvBet;
    @BindView(R2.id.tvBetTotalAmount)
    TextView tvBetTotalAmount;
    @BindView(R2.id.tvBetGrandTotalAmount)
    TextView tvBetGrandTotalAmount;
    @BindView(R2.id.tvBetMyAmount)
    TextView tvBetMyAmount;
    @BindView(R2.id.etEnterBetAmount)
    EditText etEnterBetAmount;
    @BindView(R2.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R2.id.rlBetComboPlacement)
    RelativeLayout rlBetComboPlacement;
    @BindView(R2.id.tvBetComboPlacement)
    TextView tvBetComboPlacement;


    /**
     * Reloaded from preferences in init and again just before each submission, so the request is
     * built from what is stored at that moment; PrefUtils may return null, which the submit paths
     * replace with an empty list.
     */
    ArrayList<ComboBetPlacement> comboBetPlacementArrayList = new ArrayList<ComboBetPlacement>();
    int amount = 0;
    /**
     * Replaced by Utils.getLoginInfo in init; when that gives null, the submit handlers show the
     * login-required prompt instead of validating the stake.
     */
    UserInfoEntity login = new UserInfoEntity();


    /**
     * Stake captured when the bet is submitted; the 201 branch subtracts it from the cached
     * balance, so it must be set before comboBetPlacement is called.
     */
    private String inputBetAmount; // 投注金额
    /**
     * Login token used only for the balance request; bet submission sends getSportToken instead.
     */
    String token;

    /**
     * Held in a field so a later init pass can unregister the earlier instance and onDestroy can
     * release the current one.
     */
    private UpDateBalanceReceiver upDateBalanceReceiver;
    /**
     * Held so init can remove the previous watcher before adding a new one; otherwise each rerun
     * of init would stack another watcher and recalculate several times per edit.
     */
    private TextWatcher amountWatcher;

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_bet_combo_placement;
    }

    /**
     * Runs at start and again after a 201 response, so the receiver and the stake watcher are each
     * replaced rather than added, and both money labels are reset to 0.00 on every pass.
     */
    @Override
    protected void init() {

        /*confirm SP data*/
        if (SaveBalanceUtils.getBlance(this) != null) {
            // Shows the locally cached balance at once; a successful balanceE response overwrites
            // this label later.
            tvBetMyAmount.setText(getResources().getString(R.string.amountRemainingLabel) + " " + SaveBalanceUtils.getBlance(this) + " " + getResources().getString(R.string.currencyLabel));
        }

        //注册广播
        IntentFilter intentFilter = new IntentFilter("com.example.electronicsports.balance");
        // Unregistering first means only the receiver held in the field stays registered, which is
        // the one onDestroy releases.
        if (upDateBalanceReceiver != null)
            unregisterReceiver(upDateBalanceReceiver);
        upDateBalanceReceiver = new UpDateBalanceReceiver(tvBetMyAmount);
        registerReceiver(upDateBalanceReceiver, intentFilter);


        tvBetTotalAmount.setText(getResources().getString(R.string.currency) + " " + String.format("%.2f", 0.00));
        tvBetGrandTotalAmount.setText(getResources().getString(R.string.currency) + " " + String.format("%.2f", 0.00));

        // May be null; setupRecyclerView and reCalculateBet treat null as an empty slip.
        comboBetPlacementArrayList = PrefUtils.getComboPlacementArrayList(this, "COMBO_PLACEMENT_KEY");

        // Sets the submit label to the stored count, e.g. three stored selections give btnSumUp
        // followed by "(3)".
        betButtonChecking(); // 按钮显示下注数量

        login = Utils.getLoginInfo(getApplication()); // 获取登入信息

        if (login != null) {
            token = login.getToken();
            // The balance request only runs for a non-empty token.
            if (token.length() > 0) {
                balanceE(token);
            }

        }

        /*recyclerview setup*/
        setupRecyclerView(comboBetPlacementArrayList, rvBetCombo, tvBet, etEnterBetAmount, tvBetGrandTotalAmount, ivEmpty, tvBetComboPlacement);

        /*EditText setup*/
        if (amountWatcher != null)
            etEnterBetAmount.removeTextChangedListener(amountWatcher);
        amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void afterTextChanged(Editable s) {

                // This normalizes the stake text. Any setText here fires this watcher again, so
                // the last pass, which leaves the text unchanged, is the one that recalculates
                // totals. Stakes with and without a decimal point are both recalculated.
                String str = etEnterBetAmount.getText().toString();
                String str1;
                if (str.contains(".")) {                       //判断是否已存在小数点
                    // Counts digits after the point: for "12.345", length 6 minus 1 minus index 2
                    // gives 3, which exceeds 2.
                    if (((str.length() - 1) - str.indexOf(".")) > 2) {            //若大于两位
                        // Keeps the point and two digits: substring(0, 2 + 3) turns "12.345" into
                        // "12.34", and the re-entered pass then takes the recalculating branch.
                        str1 = str.substring(0, str.indexOf(".") + 2 + 1);
                        etEnterBetAmount.setText(str1);
                        etEnterBetAmount.setSelection(str1.length());
                    } else if (str.equals(".")) {
                        // A lone "." becomes "0." with the cursor after the point; the next pass
                        // parses "0." as 0.0.
                        str1 = "0" + str;                          //输入的第一个字符为点号时自动在前面补 0
                        etEnterBetAmount.setText(str1);
                        etEnterBetAmount.setSelection(2);
                    } else {
                        // Odds must be refreshed first, because reCalculateGrandTotal parses the
                        // odds text that reCalculateBet writes.
                        reCalculateBet(tvBet, ivEmpty, rvBetCombo);
                        reCalculateGrandTotal(tvBet, etEnterBetAmount, tvBetGrandTotalAmount); // 即时更新总总金额
                        // The text here contains a point, so it is never empty and is parsed
                        // directly; "7." parses to 7.0 and shows as 7.00 after the currency.
                        Double value = Double.parseDouble(str);
                        tvBetTotalAmount.setText(getResources().getString(R.string.currency) + " " + String.format("%.2f", value)); // 及时更新总金额
                        betButtonChecking();
                    }
                } else {
                    String sub = str.trim().substring(0);
                    if (sub.equals(".")) {
                        str1 = "0" + str;                          //输入的第一个字符为点号时自动在前面补 0
                        etEnterBetAmount.setText(str1);
                        etEnterBetAmount.setSelection(2);
                    } else if (str.startsWith("0") && str.trim().length() > 1) {
                        // A leading zero followed by a digit, as in "05", cuts the text back to
                        // "0"; the re-entered pass then clears that lone zero in the branch below,
                        // leaving an empty field.
                        String sub1 = str.trim().substring(1, 2);
                        if (!sub1.equals(".")) {
                            etEnterBetAmount.setText(str.subSequence(0, 1));
                        } else {
                            return;
                        }
                    } else {
                        reCalculateBet(tvBet, ivEmpty, rvBetCombo);
                        reCalculateGrandTotal(tvBet, etEnterBetAmount, tvBetGrandTotalAmount); // 即时更新总总金额

                        // returnValue turns an emptied field into "0", so clearing the stake shows
                        // 0.00 instead of throwing.
                        Double value = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
                        tvBetTotalAmount.setText(getResources().getString(R.string.currency) + " " + String.format("%.2f", value)); // 及时更新总金额

                        // 去掉开头的 0
                        if (etEnterBetAmount.getText().toString().length() > 0 && etEnterBetAmount.getText().toString().charAt(0) == '0') {
                            // Only a lone "0" reaches this point, since longer zero-led text is
                            // caught above; it becomes "", and the re-entered pass shows totals of
                            // 0.00 for the empty field.
                            String val = etEnterBetAmount.getText().toString();
                            etEnterBetAmount.setText(val.substring(1));
                            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                        }

                        // The submit count is refreshed last, after any rewrite of the text above.
                        betButtonChecking();
                    }
                }
            }
        };
        etEnterBetAmount.addTextChangedListener(amountWatcher);

        /*Click event*/
        RxView.setOnClickListeners(new RxView.Action1<View>() {
            // Submit handler bound by RxView to rlBetComboPlacement; the checks run in order and
            // the first one that fails shows a dialog and stops.
            @Override
            public void onClick(View view) {
                if (login != null) {
                    // Only the exact texts "0" and "" count as no stake here; "0.0" falls through
                    // to the minimum check below, which rejects it because 0.0 is under 10.
                    if (etEnterBetAmount.getText().toString().equalsIgnoreCase("0") || etEnterBetAmount.getText().toString().equalsIgnoreCase("")) {
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(R.string.msg_system_notice), "请输入正确的投注金额", getResources().getString(R.string.btnConfirm));
                    } else {
                        // The minimum stake is 10: "9.99" is rejected, while "10" and "10.0" pass.
                        if (Double.parseDouble(etEnterBetAmount.getText().toString()) < 10) {
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(R.string.msg_system_notice), "最低投注金额必须是10.00", getResources().getString(R.string.btnConfirm));
                        } else {
                            // A cached balance that MathUtils.stringIsNum rejects is treated as
                            // still loading; this check comes first so the parse in the next
                            // condition only sees text it accepts.
                            if (!MathUtils.stringIsNum(SaveBalanceUtils.getBlance(E_BetComboPlacementActivity.this))) {
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(R.string.msg_system_notice), "余额获取中，请稍后", getResources().getString(R.string.btnConfirm));
                            } else if (!TextUtils.isEmpty(SaveBalanceUtils.getBlance(E_BetComboPlacementActivity.this)) && Double.parseDouble(SaveBalanceUtils.getBlance(E_BetComboPlacementActivity.this)) < Double.parseDouble(etEnterBetAmount.getText().toString())) {
                                // A stake above the cached balance, e.g. 150 against 100, shows
                                // the insufficient-balance prompt; a stake equal to the balance is
                                // allowed.
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(R.string.msg_system_notice), "余额不足", getResources().getString(R.string.btnConfirm));
                            } else {
                                // Saved for the 201 branch, which subtracts it from the cached
                                // balance.
                                inputBetAmount = etEnterBetAmount.getText().toString();

                                // 点击投注后 投注按钮失效，防二次投注
                                rlBetComboPlacement.setEnabled(false);
                                // Both flags are turned back on in successObjResult once onNext
                                // handles a response.
                                rlBetComboPlacement.setClickable(false);

                                // Re-read so selections deleted since init are not sent; a null
                                // result becomes an empty list so returnBetPlacement can iterate.
                                comboBetPlacementArrayList = PrefUtils.getComboPlacementArrayList(E_BetComboPlacementActivity.this, "COMBO_PLACEMENT_KEY");
                                if (comboBetPlacementArrayList == null)
                                    comboBetPlacementArrayList = new ArrayList<ComboBetPlacement>();

                                // The stake text is passed unchanged and parsed once per selection
                                // in returnBetPlacement.
                                comboBetPlacement(login, comboBetPlacementArrayList, etEnterBetAmount.getText().toString()); // 投注
                            }
                        }
                    }
                } else {
                    // Without login info the bet is refused with the login-required prompt.
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(R.string.noticeTitle), getResources().getString(R.string.msg_fail_due_login_message), getResources().getString(R.string.btnConfirm));
                }
            }
        }, rlBetComboPlacement);
    }

    /*________________________________________________________________________________________________________________________________RECYCLER-VIEW-SETUP*/
    private void setupRecyclerView(ArrayList<ComboBetPlacement> comboBetPlacementArrayList, RecyclerView rvBetCombo, TextView tvBet, EditText etEnterBetAmount, TextView tvBetGrandTotalAmount, ImageView ivEmpty, TextView tvBetComboPlacement) {
        // A null list is replaced locally so the adapter always receives a list; the empty image
        // or the list is chosen by size, and reCalculateBet then reapplies visibility from the
        // stored copy.
        if (comboBetPlacementArrayList == null) comboBetPlacementArrayList = new ArrayList<ComboBetPlacement>();
        if (comboBetPlacementArrayList.size() == 0)
            visibleImageView(ivEmpty, rvBetCombo);
        else
            visibleRecyclerView(ivEmpty, rvBetCombo);
        reCalculateBet(tvBet, ivEmpty, rvBetCombo); // 即时更新赔率

        // Tells RecyclerView that item changes do not change the size of the list view itself.
        rvBetCombo.setHasFixedSize(true);
        LinearLayoutManagerWithSmoothScroller linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        rvBetCombo.setItemAnimator(new DefaultItemAnimator());
        rvBetCombo.setLayoutManager(linearLayoutManager);
        // Stored in the field that the delete callback below reads when it opens the confirm
        // dialog.
        comboBetPlacementAdapter = new ComboBetPlacementAdapter(this, comboBetPlacementArrayList);
        comboBetPlacementAdapter.setOnClickListener(new ComboBetPlacementAdapter.AdapterOnClickListener() {
            @Override
            public void onClickListener(int position, ArrayList<ComboBetPlacement> betList) {
            }

            @Override
            public void onDeleteClickListener(int position, ArrayList<ComboBetPlacement> betList) { // 执行移除操作、提示用户
                // The selection is only removed after the user confirms in the dialog.
                promptDropBetPlacementDialog(E_BetComboPlacementActivity.this, betList, position, comboBetPlacementAdapter, tvBet, etEnterBetAmount, tvBetGrandTotalAmount, ivEmpty, rvBetCombo, tvBetComboPlacement);

            }
        });
        rvBetCombo.setAdapter(comboBetPlacementAdapter);
    }

    /*________________________________________________________________________________________________________________________________PROMPT-DIALOG*/
    @SuppressLint("SetTextI18n")
    private void promptDropBetPlacementDialog(Activity activity, ArrayList<ComboBetPlacement> betList, int position, ComboBetPlacementAdapter comboBetPlacementAdapter, TextView tvBet, EditText etEnterBetAmount, TextView tvBetGrandTotalAmount, ImageView ivEmpty, RecyclerView rvBetCombo, TextView tvBetComboPlacement) {
        // Non-cancelable confirm dialog for deleting one selection. On yes, the stored slip is
        // cleared and rewritten from betList minus the row at position, so betList has to be the
        // full current slip; the adapter is then refreshed and odds, payout and the submit count
        // are recomputed from the stored copy.
        new AlertDialog.Builder(activity).setTitle(getResources().getString(R.string.msg_system_notice)).setMessage(getResources().getString(R.string.betComboRemoveTitle))
                .setPositiveButton(getResources().getString(R.string.btnYes), (dialog, which) -> {
                    // 移除 SharePrefUtil 内资料
                    PrefUtils.getInstance(this).removeComboPlacementArrayList(); // 清空数据
                    // Removal is by index; a position outside betList throws
                    // IndexOutOfBoundsException.
                    betList.remove(position); // 移除
                    PrefUtils.saveComboPlacementArrayList(this, betList, "COMBO_PLACEMENT_KEY");

                    // A full refresh is used because removing a row shifts every later position
                    // down by one.
                    comboBetPlacementAdapter.notifyDataSetChanged(); // 即时更新

                    // Odds first, since the payout is computed from the odds text.
                    reCalculateBet(tvBet, ivEmpty, rvBetCombo); // 即时更新赔率
                    reCalculateGrandTotal(tvBet, etEnterBetAmount, tvBetGrandTotalAmount); // 即时更新总总金额

                    // The label shows the remaining count, e.g. removing one of three selections
                    // gives "(2)".
                    if (PrefUtils.getComboPlacementArrayList(activity, "COMBO_PLACEMENT_KEY").size() > 0) {
                        tvBetComboPlacement.setText(activity.getResources().getString(R.string.btnSumUp) + "(" + PrefUtils.getComboPlacementArrayList(activity, "COMBO_PLACEMENT_KEY").size() + ")");
                    } else {
                        tvBetComboPlacement.setText(activity.getResources().getString(R.string.btnSumUp) + "(" + PrefUtils.getComboPlacementArrayList(activity, "COMBO_PLACEMENT_KEY").size() + ")");
                    }

                    dialog.dismiss();
                }).setNegativeButton(getResources().getString(R.string.btnNo), (dialog, which) -> dialog.dismiss()).setCancelable(false).show();
    }

    /*________________________________________________________________________________________________________________________________RECYCLER-VIEW-VISIBLE*/
    private void visibleRecyclerView(ImageView ivEmpty, RecyclerView rvBetCombo) {
        // Shows the list and hides the empty image.
        ivEmpty.setVisibility(View.GONE);
        rvBetCombo.setVisibility(View.VISIBLE);
    }

    /*________________________________________________________________________________________________________________________________IMAGE-VIEW-VISIBLE*/
    private void visibleImageView(ImageView ivEmpty, RecyclerView rvBetCombo) {
        // Shows the empty image and hides the list.
        ivEmpty.setVisibility(View.VISIBLE);
        rvBetCombo.setVisibility(View.GONE);
    }

    /**
     * Assigned in setupRecyclerView.
     */
    private ComboBetPlacementAdapter comboBetPlacementAdapter;

    /*________________________________________________________________________________________________________________________________POST-DATA-[BALANCE]*/
    private Gson gson = new GsonBuilder().create();

    /**
     * Fetches the balance with the login token. Code 0 updates the label and caches the result
     * through SaveBalanceUtils, which the stake checks and the 201 branch read; a timed-out
     * session leads to the main-screen dialog, other codes show the server message, and any parse
     * failure shows a generic system-issue prompt. A null result is ignored.
     */
    private void balanceE(String token) {
        HttpOnNextListener<String> onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String result) {
                LogUtils.e(tag, "onNext: ");
                if (result != null) {
                    try {
                        Type jsonType;
                        BaseResultEntity<Balance> baseResultEntity;
                        // TypeToken keeps the generic Balance argument so Gson can build getData()
                        // as a Balance.
                        jsonType = new TypeToken<BaseResultEntity<Balance>>() {
                        }.getType();
                        baseResultEntity = gson.fromJson(result, jsonType);
                        if (baseResultEntity.getCode() == 0) {
                            tvBetMyAmount.setText(getResources().getString(R.string.amountRemainingLabel) + " " + baseResultEntity.getData().getBalance() + " " + getResources().getString(R.string.currencyLabel));

                            SaveBalanceUtils.save(baseResultEntity, E_BetComboPlacementActivity.this);

                        } else {
                            // CheckTokenTimeOut decides which codes mean an expired session.
                            if (CheckTokenTimeOut.checkToken(baseResultEntity.getCode())) {
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(E_BetComboPlacementActivity.this.getApplication(), E_BetComboPlacementActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_session_out), getResources().getString(R.string.btnConfirm));
                            } else {
                                Utils.presenterKitFail(E_BetComboPlacementActivity.this, getResources().getString(R.string.msg_system_notice), baseResultEntity.getMessage(), getResources().getString(R.string.btnConfirm));
                            }
                        }
                    } catch (Exception e) {
                        Utils.presenterKitFail(E_BetComboPlacementActivity.this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));
                    }
                }
            }

            // Besides the base handling, errors are only logged, so the label keeps the cached
            // value shown in init.
            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        GetBalanceApi subscriptionApi = new GetBalanceApi("GetBalanceApi", token, onNextListener, this);

        HttpManager.getInstance().doHttpDealString(subscriptionApi, "");
    }


    /**
     * Computes combined odds from the stored slip and toggles the empty view. One selection shows
     * its odds value unchanged; several are multiplied and rounded to two places, e.g. 1.5 × 2.0 ×
     * 1.2 shows "3.60". An empty or missing slip shows the zero string and the empty image.
     */
    @SuppressLint("DefaultLocale")
    public void reCalculateBet(TextView tvBet, ImageView ivEmpty, RecyclerView rvBetCombo) {     // 过关下注栏赔率计算器
        // 获取数据
        ArrayList<ComboBetPlacement> betList = PrefUtils.getComboPlacementArrayList(this, "COMBO_PLACEMENT_KEY");
        // Null is treated as an empty slip.
        if (betList == null) betList = new ArrayList<ComboBetPlacement>();

        if (betList.size() > 0) { // 已下注的内容
            visibleRecyclerView(ivEmpty, rvBetCombo); // 显示列表
            if (betList.size() == 1) { // 只有一场，直接显示其赔率
                // A single selection's odds are shown as given, without two-decimal formatting.
                tvBet.setText(String.valueOf(betList.get(0).getOddsValue()));
            } else { // 多场赔率相乘
                // Each odds value must parse as a number, or parseDouble throws
                // NumberFormatException.
                double totalFactor = Double.parseDouble(betList.get(0).getOddsValue()); // 第一场
                for (int i = 1; i < betList.size(); i++) { // 从第二场开始
                    totalFactor = totalFactor * Double.parseDouble(betList.get(i).getOddsValue());
                }
                tvBet.setText(String.format("%.2f", totalFactor));
            }
        } else {
            // reCalculateGrandTotal later parses this text, so that parse only succeeds if the
            // zero string is numeric.
            tvBet.setText(getResources().getString(R.string.zero));
            visibleImageView(ivEmpty, rvBetCombo); // 显示空状态图片
        }
    }

    /**
     * Payout is the odds text times the stake, so it uses the rounded odds rather than the exact
     * product: odds shown as 3.60 with a stake of 100 give 360.00, and an empty stake counts as 0.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void reCalculateGrandTotal(TextView tvBet, EditText etEnterBetAmount, TextView tvBetGrandTotalAmount) {       // 计算预计派奖金额
        Double grandTotalAmount = Double.parseDouble(tvBet.getText().toString()) * Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
        tvBetGrandTotalAmount.setText(getResources().getString(R.string.currency) + " " + String.format("%.2f", grandTotalAmount));
    }

    /**
     * Maps only the empty string to "0" so callers can parse the stake field; any other text,
     * including spaces, is returned unchanged.
     */
    public String returnValue(String value) {
        return (value.equalsIgnoreCase("")) ? "0" : value;
    }

    /**
     * Writes btnSumUp with the stored selection count, or "(0)" when nothing is stored.
     */
    @SuppressLint("SetTextI18n")
    private void betButtonChecking() {
        if (PrefUtils.getComboPlacementArrayList(this, "COMBO_PLACEMENT_KEY") != null) {
            tvBetComboPlacement.setText(getResources().getString(R.string.btnSumUp) + "(" + PrefUtils.getComboPlacementArrayList(this, "COMBO_PLACEMENT_KEY").size() + ")");
        } else {
            tvBetComboPlacement.setText(getResources().getString(R.string.btnSumUp) + "(0)");
        }
    }

    /*________________________________________________________________________________________________________________________________BUTTON-EVENT*/
    @OnClick({R2.id.ivClose, R2.id.tvAmount50, R2.id.tvAmount100, R2.id.tvAmount200, R2.id.tvAmount500, R2.id.tvAmount1000, R2.id.tvAmountMAX})
    @Optional
    public void onClick(View view) {
        // Dispatches the close button, the quick-stake buttons and a submit branch that repeats
        // the RxView handler's checks.
        int i = view.getId();
        if (i == R.id.ivClose) {
            finish();
        } else if (i == R.id.tvAmount50) {
            // Quick-stake buttons add to the current stake as a double, so an empty field plus 50
            // becomes "50.0" and a further 100 gives "150.0"; the watcher then recalculates, since
            // one decimal digit is within the limit.
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 50));
            // Puts the cursor at the end after the text is replaced.
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        } else if (i == R.id.tvAmount100) {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 100));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        } else if (i == R.id.tvAmount200) {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 200));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        } else if (i == R.id.tvAmount500) {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 500));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        } else if (i == R.id.tvAmount1000) {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 1000));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        } else if (i == R.id.tvAmountMAX) {
            // MAX writes "0", which the watcher then clears to an empty field; submitting with "0"
            // or "" is rejected.
            tvBetGrandTotalAmount.setText("0");
            etEnterBetAmount.setText("0");
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        } else if (i == R.id.rlBetComboPlacement) {
            if (login != null) {
                if (etEnterBetAmount.getText().toString().equalsIgnoreCase("0") || etEnterBetAmount.getText().toString().equalsIgnoreCase("")) {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(R.string.msg_system_notice), "请输入正确的投注金额", getResources().getString(R.string.btnConfirm));
                } else {
                    if (Double.parseDouble(etEnterBetAmount.getText().toString()) < 10) {
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(R.string.msg_system_notice), "最低投注金额必须是10.00", getResources().getString(R.string.btnConfirm));
                    } else {
                        if (!MathUtils.stringIsNum(SaveBalanceUtils.getBlance(E_BetComboPlacementActivity.this))) {
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(R.string.msg_system_notice), "余额获取中，请稍后", getResources().getString(R.string.btnConfirm));
                        } else if (!TextUtils.isEmpty(SaveBalanceUtils.getBlance(E_BetComboPlacementActivity.this)) && Double.parseDouble(SaveBalanceUtils.getBlance(E_BetComboPlacementActivity.this)) < Double.parseDouble(etEnterBetAmount.getText().toString())) {
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(R.string.msg_system_notice), "余额不足", getResources().getString(R.string.btnConfirm));
                        } else {
                            inputBetAmount = etEnterBetAmount.getText().toString();

                            // 点击投注后 投注按钮失效，防二次投注
                            rlBetComboPlacement.setEnabled(false);
                            rlBetComboPlacement.setClickable(false);

                            comboBetPlacementArrayList = PrefUtils.getComboPlacementArrayList(E_BetComboPlacementActivity.this, "COMBO_PLACEMENT_KEY");
                            if (comboBetPlacementArrayList == null)
                                comboBetPlacementArrayList = new ArrayList<ComboBetPlacement>();

                            comboBetPlacement(login, comboBetPlacementArrayList, etEnterBetAmount.getText().toString()); // 投注
                        }
                    }
                }
            } else {
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(R.string.noticeTitle), getResources().getString(R.string.msg_fail_due_login_message), getResources().getString(R.string.btnConfirm));
            }
        }
    }

    /*________________________________________________________________________________________________________________________________POST-DATA*/
    private void comboBetPlacement(UserInfoEntity login, ArrayList<ComboBetPlacement> comboBetPlacementArrayList, String betAmount) {
        // Headers sent with the bet: the sport token, the device UUID from PhoneUtil and a fixed
        // user agent; LinkedHashMap keeps them in insertion order.
        Map<String, String> reqObj = new LinkedHashMap<>();
        reqObj.put("Authorization", "Token " + login.getSportToken());
        reqObj.put("X-UNIQUE", PhoneUtil.getUUID());
        reqObj.put("User-Agent", "app-Android");
        // Receives the raw Retrofit Response: 400 or 403 reads the error body, 201 counts as
        // placed, and any other status is reported as code 2.
        HttpOnNextListener<Response> onNextListener = new HttpOnNextListener<Response>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, Response entity) {
                LogUtils.e(tag, "response: " + entity.code());
                // A 400 or 403 whose body msg is "This is duplicate ticket" is reported as success
                // with code 0; any other message gives code 1, and an unreadable body gives code 1
                // without details.
                if (entity.code() == 400 || entity.code() == 403) {
                    try {
                        // The error body is read once with string(), and Gson maps its msg and
                        // value fields into PlacementFailed.
                        PlacementFailed placementFailed = gson.fromJson(Objects.requireNonNull(entity.errorBody()).string(), PlacementFailed.class);

                        if (placementFailed != null && "This is duplicate ticket".equals(placementFailed.msg)) {
                            successObjResult(0, null);
                        } else {
                            successObjResult(1, placementFailed);
                        }

                    } catch (IOException e) {
                        successObjResult(1, null);
                    }
                } else if (entity.code() == 201) { // 成功投注
                    // Updates the cached balance locally by subtracting the submitted stake, e.g.
                    // a cached 500 and a stake of 120 save "380.0"; a cache that is not numeric is
                    // left unchanged.
                    String blance = SaveBalanceUtils.getBlance(E_BetComboPlacementActivity.this);
                    if (MathUtils.stringIsNum(blance)) {
                        String finalBalance = "" + (Double.parseDouble(blance) - Double.parseDouble(inputBetAmount));
                        SaveBalanceUtils.save(finalBalance, E_BetComboPlacementActivity.this);
                    }
                    // successObjResult clears the stored slip before init runs, so init rebuilds
                    // the screen with an empty list.
                    successObjResult(0, null);
                    // Re-running init resets the labels, reloads the now empty slip, fetches the
                    // balance again and replaces the receiver and watcher.
                    init();
                } else {
                    try {
                        // Statuses other than 400, 403 and 201 are reported as code 2, with the
                        // parsed body when there is one.
                        PlacementFailed placementFailed = gson.fromJson(Objects.requireNonNull(entity.errorBody()).string(), PlacementFailed.class);
                        if (placementFailed != null) {
                            successObjResult(2, placementFailed);
                        } else {
                            successObjResult(2, null);
                        }
                    } catch (IOException e) {
                        successObjResult(2, null);
                    }
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                // Only an HttpException carries a response body to inspect; other errors show the
                // communication prompt asking the user to check whether the bet went through.
                if (e instanceof HttpException) {
                    ResponseBody responseBody = ((HttpException) e).response().errorBody();
                    String errorMsg = null;
                    if (responseBody != null) {
                        try {
                            errorMsg = responseBody.string();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                        // A body that could not be read leaves errorMsg null and shows the same
                        // communication prompt.
                        if (errorMsg == null) {
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(com.example.basecomponent.R.string.msg_system_notice), "通讯异常,请查看注单是否下注成功", getResources().getString(com.example.basecomponent.R.string.btnConfirm));
                            return;
                        }
                        // Any of these three phrases in the body is treated as a lost session and
                        // opens the dialog that returns to the main screen.
                        if (errorMsg.contains("Token is invalid") || errorMsg.contains("Invalid Authorization Token") || errorMsg.contains("Invalid token")) {     // 判断用户是否掉线
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(E_BetComboPlacementActivity.this.getApplication(), E_BetComboPlacementActivity.this, E_BetComboPlacementActivity.this.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_system_notice), E_BetComboPlacementActivity.this.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_session_out), E_BetComboPlacementActivity.this.getApplication().getResources().getString(com.example.basecomponent.R.string.btnConfirm));
                        } else {
                            try {
                                // The msg key is translated through getJsonFile, upper-cased and
                                // stripped of quotes, with value appended after two spaces when
                                // present; a body without msg is shown raw, and a parse failure
                                // shows the communication prompt.
                                ErrorMsgEntity errorMsgEntity = new com.google.gson.Gson().fromJson(errorMsg, ErrorMsgEntity.class);
                                if (errorMsgEntity != null && errorMsgEntity.getMsg() != null) {
                                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(com.example.basecomponent.R.string.msg_system_notice), com.example.basecomponent.utils.PrefUtils.getInstance(E_BetComboPlacementActivity.this).getJsonFile(errorMsgEntity.getMsg()).toUpperCase().replace("\"", "") + (!TextUtils.isEmpty(errorMsgEntity.getValue()) ? ("  " + errorMsgEntity.getValue()) : ""), getResources().getString(com.example.basecomponent.R.string.btnConfirm));

                                } else {
                                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(com.example.basecomponent.R.string.msg_system_notice), errorMsg, getResources().getString(com.example.basecomponent.R.string.btnConfirm));
                                }
                            } catch (Exception e1) {
                                Log.e("tag", "errorDo: " + e1.getMessage());
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(com.example.basecomponent.R.string.msg_system_notice), "通讯异常,请查看注单是否下注成功", getResources().getString(com.example.basecomponent.R.string.btnConfirm));
                            }
                        }
                    } else {
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(com.example.basecomponent.R.string.msg_system_notice), "通讯异常,请查看注单是否下注成功", getResources().getString(com.example.basecomponent.R.string.btnConfirm));
                    }
                } else {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(E_BetComboPlacementActivity.this, getResources().getString(com.example.basecomponent.R.string.msg_system_notice), "通讯异常,请查看注单是否下注成功", getResources().getString(com.example.basecomponent.R.string.btnConfirm));
                }
            }
        };
        // returnBetPlacement turns each selection into its own entry carrying the same stake, sent
        // with the headers above.
        BetComboPlacementApi subscriptionApi = new BetComboPlacementApi("SingleMatchDetailApi", reqObj, returnBetPlacement(comboBetPlacementArrayList, betAmount), onNextListener, this);

        // The second argument is the in-progress text; onNext receives the raw Response so the
        // status code can be checked.
        HttpManager.getInstance().doHttpDeal_response(subscriptionApi, "投注中");
    }

    /**
     * Maps a bet outcome to the UI: 0 is success, 1 a 400 or 403 rejection, any other value
     * another failure. The submit button is re-enabled first in every case. Success clears the
     * stored slip and shows the completion dialog; failures show the translated message and value
     * from PlacementFailed, or a generic error when it is null.
     */
    private void successObjResult(int i, Object entity) {
        // 反馈投注信息
        rlBetComboPlacement.setEnabled(true);
        rlBetComboPlacement.setClickable(true);

        if (i == 0) { // 成功投注
            PrefUtils.getInstance(getApplication()).removeComboPlacementArrayList(); // 清空数据
            // No dialog is shown once the activity is finishing.
            if (!isFinishing()) {
                PromptAlertDialogKit.customAlertDialogFinishActivity(this, getResources().getString(R.string.msg_bet_done), getResources().getString(R.string.msg_bet_success), getResources().getString(R.string.btnClose));
            }
        } else if (i == 1) { // 投注错误

            PlacementFailed placementFailed = (PlacementFailed) entity;
            if (placementFailed != null) {

                // Missing msg or value become empty strings, so neither reaches the dialog as
                // null.
                String msg = (placementFailed.msg != null) ? placementFailed.msg : "";
                String value = (placementFailed.value != null) ? placementFailed.value : "";
                // getJsonFile maps the server msg key to display text, and quotes are stripped
                // before it is shown.
                String jsonValue = PrefUtils.getInstance(getApplication()).getJsonFile(msg);

                PromptAlertDialogKit.customAlertDialog(this, getResources().getString(R.string.msg_bet_failed), jsonValue.replace("\"", "") + " " + value, getResources().getString(R.string.btnClose));
            } else {
                PromptAlertDialogKit.customAlertDialog(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_error), getResources().getString(R.string.btnClose));
            }
        } else { // 投注错误

            // Shown the same way as code 1; only the status that led here differs.
            PlacementFailed placementFailed = (PlacementFailed) entity;
            if (placementFailed != null) {
                String msg = (placementFailed.msg != null) ? placementFailed.msg : "";
                String value = (placementFailed.value != null) ? placementFailed.value : "";
                String jsonValue = PrefUtils.getInstance(getApplication()).getJsonFile(msg);
                PromptAlertDialogKit.customAlertDialog(this, getResources().getString(R.string.msg_bet_failed), jsonValue.replace("\"", "") + " " + value, getResources().getString(R.string.btnClose));
            } else {
                PromptAlertDialogKit.customAlertDialog(this, getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_error), getResources().getString(R.string.btnClose));
            }
        }
    }

    /*________________________________________________________________________________________________________________________________RETURN-VALUE*/
    private List<BetPlacement> returnBetPlacement(ArrayList<ComboBetPlacement> comboBetPlacementArrayList, String betAmount) {
        // Builds one BetPlacement per selection, copying odds id, selection type and odds, and
        // giving each the full stake: three selections with a stake of "100" yield three entries
        // of 100.0. An empty list yields an empty request list.
        List<BetPlacement> betPlacementList = new ArrayList<>();
        for (int i = 0; i < comboBetPlacementArrayList.size(); i++) {
            BetPlacement betPlacement = new BetPlacement();
            betPlacement.setOdds_id(comboBetPlacementArrayList.get(i).getOdds_id());
            betPlacement.setBet_selection_type(comboBetPlacementArrayList.get(i).getBet_selection_type());
            betPlacement.setOdds(comboBetPlacementArrayList.get(i).getOdds());
            betPlacement.setBet_amount(Double.parseDouble(betAmount));
            betPlacementList.add(betPlacement);

        }
        return betPlacementList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered by the last init pass.
        if (upDateBalanceReceiver != null)
            unregisterReceiver(upDateBalanceReceiver);
    }
}
