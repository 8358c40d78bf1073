/*
 * Shows a slide-to-confirm bet slip for one selection, from either a regular market or a champion
 * market, and places the bet through the betting API. The constructor copies limits, odds, status
 * and the won flag from the params and binds the views. It then wires the listeners and calls the
 * countdown's onFinish once, which starts a poll loop: refreshData fetches the event, updates
 * those fields and the labels through updateUIData, and restarts the 3-second timer, whose
 * onFinish polls again. Typing an amount runs a watcher that trims decimals, clamps to the maximum
 * and recomputes the stake and payout labels. Releasing the slider checks the amount and balance
 * and calls startBetProcess, which halts polling and sends the ticket through startSinglePlaceBet;
 * its error paths resume polling, and onDismiss tears everything down.
 */
package com.example.electronicsports.custom.pop;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.Constant;
import com.example.basecomponent.base.RxRetrofitApp;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.subscribers.ErrorMsgEntity;
import com.example.basecomponent.broadcast.RxManager;
import com.example.basecomponent.custom.LoadingDialog;
import com.example.basecomponent.model.BetLogParams;
import com.example.basecomponent.model.UserInfoEntity;
import com.example.basecomponent.utils.LogUpTool;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.ToastUtil;
import com.example.basecomponent.utils.Utils;
import com.example.electronicsports.R;
import com.example.electronicsports.api.GetMatchListForEventIdApi;
import com.example.electronicsports.api.GetSingleChampionMatchApi;
import com.example.electronicsports.api.PlaceBetApi_V4;
import com.example.electronicsports.custom.SpanRightDragHelperView;
import com.example.electronicsports.model.BetTipsEntity;
import com.example.electronicsports.model.ChampionMatchListEntity_v4;
import com.example.electronicsports.model.GetV4TokenEntity;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.model.SingleBetParams;
import com.example.electronicsports.model.SingleTicket;
import com.example.electronicsports.utils.MathUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.HttpException;

/**
 * Popup window whose state is split between the views and a few live fields. max_bet_amount,
 * min_bet_amount, malay_odds, status and won start from the constructor params and are overwritten
 * by each successful poll, so every later check reads the latest server values.
 */
public class BettingSinglePop extends BasePopupWindow{


    private TextView tvTitle;       //顶部标题:英超
    private TextView tvBetHome;           //52贝瑞移民
    private TextView tvBetAway;      //51sStar
    private TextView tvBetContent;      //客胜 @ 2.16
    private TextView tvBet;         //未来独赢
    private TextView tvBetMyAmount; //我的账户余额 ￥5000.00
    private TextView tvBetLimitLabel;       //下注限额:50-10000
    private TextView tvBetCanWinLabel;       //可赢额 ￥209.76


    private EditText etEnterBetAmount;       //输入框

    private TextView failWarMessageTV;       //失败警告消息提示

    private ImageView   ivSlideImage;         //拖动箭头

    private TextView rightSpanText;


    //确认投注
    private TextView tvOrderBet;
    private TextView tvtotalNum;//投注总金额

    /**
     * Drives the poll loop: it ticks once per second to show the remaining seconds and calls
     * refreshData on finish. It is set to null in onDismiss, and the null checks in the error
     * paths rely on that to avoid restarting a dismissed popup.
     */
    private CountDownTimer countDownTimer;
    /**
     * Poll period in milliseconds; with the 1000 ms tick interval the label counts down 3, 2, 1
     * before the next refresh.
     */
    private final int downTime = 3000;

    private Context context;
    private TextView tv_tips ;//投注项状态tip
    private TextView tvScore;//实时投注分数
    private SpanRightDragHelperView spanRightDragView;
    private HomeListener homeListener;
    private RxAppCompatActivity activity;
    private LoadingDialog myDialog;
    /**
     * Quick-add increments from the cached esport token info; only read by index 0 to 4, and only
     * when isOnlineAmounts is true.
     */
    private List<Integer> betAmountsList = new ArrayList<>();
    /**
     * True only when the cached token info carries exactly five increments; it selects server
     * increments over the fixed 50/100/200/500/1000 values and enables the MAX fill and the
     * per-button enabling by balance.
     */
    private boolean isOnlineAmounts = false;
    /**
     * Balance kept as text and parsed with Double.valueOf wherever it is compared; it is "0"
     * whenever the cached balance is the "--" placeholder, and the wallet broadcast overwrites it.
     */
    private String mainBalance = "0";
    private TextView tvAmount50;
    private TextView tvAmount100;
    private TextView tvAmount200;
    private TextView tvAmount500;
    private TextView tvAmount1000;
    private TextView tvAmountMAX;
    private SingleBetParams betParams;
    private LinearLayout ll_touzhuNum;
    /**
     * Upper stake limit; the watcher, the quick-add buttons and MAX all clamp the typed amount to
     * it (for champion bets the watcher uses betParams.championMax instead).
     */
    private double max_bet_amount;
    private double min_bet_amount;
    private double malay_odds;
    /**
     * Raw selection status from the server; the slider only submits when it equals "open" ignoring
     * case, and setupStatusText maps it to the displayed label.
     */
    private String status;
    /**
     * Passed with status to setupStatusText, where a non-null value turns a resulting status into
     * the closed label.
     */
    private String won;
    /**
     * Shared Gson used to parse poll responses and to serialise the ticket and list data for the
     * action logs.
     */
    Gson gson = new GsonBuilder().create();
    /**
     * Set while a bet request is in flight; it blocks a second startBetProcess, makes poll results
     * return early and stops the error paths from restarting the timer. The error paths and
     * showError clear it.
     */
    private boolean isStartBetsAction = false;
    private RxManager rxManager = new RxManager();
    /**
     * Set after a server-reported bet failure; the next poll response that arrives while no bet is
     * in flight clears it and re-enables the slider before parsing.
     */
    private boolean isWaitFectchData = false;

    //打点上传日志服务
    private BetLogParams betLogUploadParams = new BetLogParams();

    /**
     * Champion bets read limits and the selection from the champion fields; regular bets read them
     * from marketsData's selection at bettingPosition, so that index must be valid here. The order
     * matters: initUI styles the window, action logs are cleared for this slip, bindUI needs the
     * live fields set above, and addControlsEvents needs the bound views.
     */
    public BettingSinglePop(Context context, RxAppCompatActivity activity, SingleBetParams betParams) {
        super(context);
        setContentView(createPopupById(R.layout.bet_dialog));
        this.context = context;
        this.activity = activity;
        this.betParams = betParams;
        // Regular market: limits come from the market, odds, status and won from the chosen
        // selection.
        if (!betParams.isChampion) {
            this.max_bet_amount = betParams.marketsData.getMax_bet_amount();
            this.min_bet_amount = betParams.marketsData.getMin_bet_amount();
            this.malay_odds = betParams.marketsData.getSelection().get(betParams.bettingPosition).getMalay_odds();
            this.status = betParams.marketsData.getSelection().get(betParams.bettingPosition).getStatus();
            this.won = betParams.marketsData.getSelection().get(betParams.bettingPosition).getWon();
        } else {
            this.max_bet_amount = betParams.championMax;
            this.min_bet_amount = betParams.championMin;
            this.malay_odds = betParams.championSelecteion.getMalay_odds();
            this.status = betParams.championSelecteion.getStatus();
            this.won = betParams.championSelecteion.getWon();
        }
        // Window styling must be applied before the views are bound and shown.
        initUI();

        //日志上传初始化
        Constant.clearActionLogs();
        // The login name is stored on the log params so every bet log uploaded later in this slip
        // carries it; with no login info the name is left unset.
        UserInfoEntity mInfoEntity = Utils.getLoginInfo(activity.getApplication());
        if (null!=mInfoEntity) {
            this.betLogUploadParams.setUserName(mInfoEntity.getLoginName());
        }

        // bindUI also renders the first state through updateUIData, so the limits, odds and status
        // assigned above must already be in place.
        bindUI();
        addControlsEvents();
    }

    /**
     * Configures the popup frame: transparent base, no dismiss on outside touch, fixed layout
     * size, blurred dim backdrop, and no built-in fade so only the slide animation from
     * onCreateShowAnimation plays.
     */
    private void initUI() {
        setBackground(0);
        setOutSideDismiss(false);
        setFitSize(false);//保持布局尺寸，不随屏幕自适应
        setBlurBackgroundEnable(true);//模糊背景
        setPopupFadeEnable(false);//内动画关闭
        setBackgroundColor(Color.parseColor("#B3000000"));//设置背景
    }

    /**
     * Finds every view, sets up the quick-amount labels, subscribes to balance updates, shows the
     * cached balance and renders the initial bet details through updateUIData.
     */
    private void bindUI() {
        tvTitle = (TextView) this.findViewById(R.id.tvBetTitle);
        tvBetHome = (TextView) this.findViewById(R.id.tvBetHome);
        tvBetAway = (TextView) this.findViewById(R.id.tvBetAway);
        tvBetContent = (TextView) this.findViewById(R.id.tvBetContent);
        tvBet = (TextView) this.findViewById(R.id.tvBet);
        tvBetMyAmount = (TextView) this.findViewById(R.id.tvBetMyAmount);
        tvBetLimitLabel = (TextView) this.findViewById(R.id.tvBetLimitLabel);
        tvBetCanWinLabel = (TextView) this.findViewById(R.id.tvBetCanWinLabel);
        etEnterBetAmount = (EditText) this.findViewById(R.id.etEnterBetAmount);
        failWarMessageTV = (TextView) this.findViewById(R.id.failWarMessageTV);
        ivSlideImage = (ImageView) this.findViewById(R.id.ivSlideImage);
        rightSpanText = (TextView) this.findViewById(R.id.rightSpanText);
        tvAmount50 = (TextView) this.findViewById(R.id.tvAmount50);
        tvAmount100 = (TextView) this.findViewById(R.id.tvAmount100);
        tvAmount200 = (TextView) this.findViewById(R.id.tvAmount200);
        tvAmount500 = (TextView) this.findViewById(R.id.tvAmount500);
        tvAmount1000 = (TextView) this.findViewById(R.id.tvAmount1000);
        tvAmountMAX = (TextView) this.findViewById(R.id.tvAmountMAX);
        tv_tips = (TextView) this.findViewById(R.id.tv_tips);
        tvOrderBet = (TextView) this.findViewById(R.id.tvOrderBet);
        tvtotalNum = (TextView) this.findViewById(R.id.tvtotalNum);
        ll_touzhuNum = (LinearLayout) this.findViewById(R.id.ll_touzhuNum);


        tvScore = (TextView) this.findViewById(R.id.tv_score);
        spanRightDragView = (SpanRightDragHelperView) this.findViewById(R.id.spanRightDragView);

        //划分可用来使用的快捷金额
        GetV4TokenEntity checkV4TokenEntity = PrefUtils.getInstance(context).getEsportTokenInfo();
        // Server increments are used only when exactly five are present, one per fixed button; any
        // other count keeps the layout's default labels and the fixed amounts in
        // addControlsEvents.
        if (checkV4TokenEntity != null && checkV4TokenEntity.getData().getEsport().getBet_increment() != null && checkV4TokenEntity.getData().getEsport().getBet_increment().size() == 5) {
            isOnlineAmounts = true;
            //赋值
            betAmountsList = checkV4TokenEntity.getData().getEsport().getBet_increment();
            tvAmount50.setText("+" + String.valueOf(betAmountsList.get(0)));
            tvAmount100.setText("+" + String.valueOf(betAmountsList.get(1)));
            tvAmount200.setText("+" + String.valueOf(betAmountsList.get(2)));
            tvAmount500.setText("+" + String.valueOf(betAmountsList.get(3)));
            tvAmount1000.setText("+" + String.valueOf(betAmountsList.get(4)));
            tvAmountMAX.setText("MAX");
        }

        //监听余额广播
        rxManager.on(context.getResources().getString(R.string.wallet_v4), new Consumer<String>() {
            // Called for each balance pushed on the wallet broadcast key; null values are ignored,
            // so the last known balance remains in both mainBalance and the label.
            @Override
            public void accept(String s) throws Exception {
                if (s != null) {
                    mainBalance = s;
                    tvBetMyAmount.setText("账户余额：" + s);
                }
            }
        });

        //余额
        String myAmount = SaveBalanceUtils_V4.getBlance_V4(context);
        // "--" marks a balance still being loaded: the label shows the placeholder while
        // mainBalance falls back to "0", which disables the quick buttons and keeps MAX from
        // filling. A null cache leaves mainBalance at its initial "0".
        if ("--".equals(myAmount)) {
            mainBalance = "0";
            tvBetMyAmount.setText("账户余额：--");
        } else if (myAmount != null) {
            mainBalance = myAmount;
            tvBetMyAmount.setText("账户余额：" + myAmount);
        }


        // Champion slips hide the live score and pass only the champion selection; regular slips
        // pass the position, match and market. Both start with isOddsChanged false so no odds tip
        // shows on open.
        if (betParams.isChampion) {
            tvScore.setVisibility(View.INVISIBLE);
            //构造冠军盘数据
            updateUIData(-1, null, null, betParams.championSelecteion, false);
        } else {
            //构造常规盘数据
            updateUIData(betParams.bettingPosition, betParams.matchListData, betParams.marketsData, null, false);
        }



    }

    /**
     * Registers every user-facing handler, builds the poll timer and fires the first poll. Button
     * enabling and payout labels are then kept current by the text watcher, which calls
     * addJudgeAmountsViewCanClick after every edit.
     */
    private void addControlsEvents() {
        findViewById(R.id.ivBetClose).setOnClickListener(view -> {

            betLogUploadParams.setCloseBetMsg("手动关闭投注页面");
            dismiss();
        });
        //home键监听
        homeListener = new HomeListener(getContext());
        // Any of the four system key events (home, lock, recent apps, long home) closes the slip,
        // which in turn runs the cleanup in onDismiss.
        homeListener.setInterface(new HomeListener.KeyFun() {
            @Override
            public void home() {
                dismiss();
            }

            @Override
            public void lock() {
                dismiss();
            }

            @Override
            public void recent() {
                dismiss();
            }

            @Override
            public void longHome() {
                dismiss();
            }
        });
        homeListener.startListen();
        // The five quick-add buttons follow the same pattern: the server increment at the matching
        // index when online, a fixed amount otherwise, both capped at max_bet_amount by
        // etEnterBetAmountAdd.
        tvAmount50.setOnClickListener(view -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(0), max_bet_amount);
            } else {
                etEnterBetAmountAdd(50, max_bet_amount);
            }
        });

        tvAmount100.setOnClickListener(view -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(1), max_bet_amount);
            } else {
                etEnterBetAmountAdd(100, max_bet_amount);
            }
        });

        tvAmount200.setOnClickListener(view -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(2), max_bet_amount);
            } else {
                etEnterBetAmountAdd(200, max_bet_amount);
            }
        });

        tvAmount500.setOnClickListener(view -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(3), max_bet_amount);
            } else {
                etEnterBetAmountAdd(500, max_bet_amount);
            }
        });

        tvAmount1000.setOnClickListener(view -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(4), max_bet_amount);
            } else {
                etEnterBetAmountAdd(1000, max_bet_amount);
            }
        });

        // Fills the field with the smaller of balance and maximum, e.g. balance 300 and max 1000
        // give "300.0". With a zero balance nothing changes; without online increments the button
        // clears the field instead.
        tvAmountMAX.setOnClickListener(view -> {
            if (isOnlineAmounts) {
                if (Double.valueOf(mainBalance) > 0) {
                    double d_max;
                    if (Double.valueOf(mainBalance) < this.max_bet_amount) {
                        d_max = Double.valueOf(mainBalance);
                    } else {
                        d_max = this.max_bet_amount;
                    }
                    // Concatenating the double yields text such as "300.0"; setting it fires the
                    // watcher, which recomputes the payout and button states.
                    etEnterBetAmount.setText("" + Double.parseDouble("" + d_max));
                    etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                }
            } else {
                // In offline mode MAX clears the field, and the watcher then resets the payout
                // label to zero.
                etEnterBetAmount.setText("");
            }
        });

        //快捷投注金额按钮默认等级
        addJudgeAmountsViewCanClick();

        // Recomputes stake and payout after every edit. Calls to setText inside afterTextChanged
        // fire this watcher again, so a clamped or trimmed value is handled by a nested pass
        // before the outer pass continues reading the field afresh.
        etEnterBetAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //错误提示
                if (failWarMessageTV.getVisibility() == View.VISIBLE) {
                    // Any edit hides the last failure message, because it described the previous
                    // amount.
                    failWarMessageTV.setVisibility(View.GONE);
                }
                // Empty input skips parsing entirely and goes to the zero-reset branch below.
                if (etEnterBetAmount.getText().toString().length() > 0) {
                    // decimalCheck may rewrite the text (e.g. "12.345" to "12.34", "." to "0."),
                    // so the parses below always read the field again rather than a saved copy.
                    decimalCheck();
                    //只有在常规盘下才去设置可玩额
                    if (betParams.marketsData != null && !betParams.isChampion) {
                        //如果Handicap为0
                        if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
                            //如果 输入额大于最大限额
                            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > max_bet_amount) {
                                // Clamps to the maximum, e.g. 1500 with a maximum of 1000 becomes
                                // "1000.0"; the nested watcher pass then computes the payout for
                                // 1000.
                                etEnterBetAmount.setText("" + Double.parseDouble("" + max_bet_amount));
                            }
                            // Decimal odds: payout = amount × calOdds(malay_odds), formatted to
                            // two decimals by calFinalResult, e.g. 100 at odds 2.16 gives "216.00"
                            // before stringToDoubleFloor.
                            tvBetCanWinLabel.setText("可赢额：￥ " + com.example.electronicsports.utils.Utils.stringToDoubleFloor(calFinalResult(etEnterBetAmount.getText().toString(), "" + com.example.electronicsports.utils.Utils.calOdds("" + malay_odds)), "0.00"));
                            // With Handicap_type 0 the stake row is hidden by updateUIData, but
                            // tvtotalNum is still kept equal to the amount because the balance
                            // check and the bet request read the stake from it.
                            tvtotalNum.setText(com.example.electronicsports.utils.Utils.stringToDoubleFloor(etEnterBetAmount.getText().toString(), "0.00"));
                            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                        } else {
                            //亚盘处理
                            String indoOdd = com.example.electronicsports.utils.Utils.malayOddsToIndoOdds("" + malay_odds);
                            // The converted odds decide the branch: a non-negative value is
                            // treated as a payout multiplier, a negative one as a stake
                            // multiplier.
                            double doubleIndoOdd = Double.parseDouble(indoOdd);
                            if (doubleIndoOdd >= 0) {
                                //如果 输入额大于最大限额
                                if (Double.parseDouble(etEnterBetAmount.getText().toString()) > max_bet_amount) {
                                    etEnterBetAmount.setText("" + Double.parseDouble("" + max_bet_amount));
                                }
                                //赢赔率的情况
                                tvtotalNum.setText(com.example.electronicsports.utils.Utils.stringToDoubleFloor(etEnterBetAmount.getText().toString(), "0.00"));
                                // Non-negative odds: stake equals the typed amount and payout =
                                // stake × odds, e.g. 100 at 0.8 gives stake 100.00 and payout
                                // "80.00".
                                tvBetCanWinLabel.setText("可赢额：￥ " + com.example.electronicsports.utils.Utils.stringToDoubleFloor(calFinalResult(tvtotalNum.getText().toString(), "" + doubleIndoOdd), "0.00"));
                                etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                            } else {
                                //如果 输入额大于最大限额
                                if (Double.parseDouble(etEnterBetAmount.getText().toString()) > max_bet_amount) {
                                    etEnterBetAmount.setText("" + Double.parseDouble("" + max_bet_amount));
                                }
                                //输 赔率赋值处理
                                double abs_indoOdd = Math.abs(doubleIndoOdd);
                                //得到投注额
                                tvtotalNum.setText(com.example.electronicsports.utils.Utils.stringToDoubleFloor(calFinalResult(etEnterBetAmount.getText().toString(), "" + Double.parseDouble("" + abs_indoOdd)), "0.00"));
                                // Negative odds: stake = amount × |odds| and payout = stake +
                                // amount, e.g. 100 at -1.5 gives stake 150.00 and payout 250.00.
                                // The stake here, not the typed amount, is what the balance check
                                // and the ticket use.
                                tvBetCanWinLabel.setText("可赢额：￥ " + com.example.electronicsports.utils.Utils.stringToDoubleFloor("" + (Double.parseDouble(tvtotalNum.getText().toString()) + Double.parseDouble(etEnterBetAmount.getText().toString())), "0.00"));
                                etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                            }

                        }
                    } else {
                        //当为冠军盘数据的时候
                        if(betParams.championSelecteion != null){
                            //如果 输入额大于最大限额
                            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > betParams.championMax) {
                                // Champion clamping casts to long, so the field shows a whole
                                // number, e.g. a maximum of 800.0 is written as "800" rather than
                                // "800.0".
                                etEnterBetAmount.setText("" + (long)Double.parseDouble("" +  betParams.championMax));
                            }
                            // Champion slips do not update tvtotalNum; the release handler
                            // compares the typed amount with the balance instead.
                            tvBetCanWinLabel.setText("可赢额：￥ " + com.example.electronicsports.utils.Utils.stringToDoubleFloor(calFinalResult(etEnterBetAmount.getText().toString(), "" + com.example.electronicsports.utils.Utils.calOdds(""+ betParams.championSelecteion.getMalay_odds())), "0.00"));
                            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                        }
                    }
                } else {
                    // Empty field: the payout drops to zero, and the regular stake label is zeroed
                    // too.
                    tvBetCanWinLabel.setText("可赢额：￥0.00");
                    //只有在常规盘下才去设置可玩额
                    if (!betParams.isChampion) {
                        tvtotalNum.setText("0.00");
                    }
                }
                // Runs after every edit path so the quick buttons reflect the latest amount and
                // remaining headroom.
                addJudgeAmountsViewCanClick();
            }
        });
        //滑动投注
        spanRightDragView.setOnReleasedListener(new SpanRightDragHelperView.OnReleasedListener() {
            // Called when the slider is released. The early returns below re-allow dragging so the
            // user can slide again after fixing the input.
            @Override
            public void onReleased() {
                //确定下注
                if ("open".equalsIgnoreCase(status)) {
                    //判断金额输入判断
                    if (etEnterBetAmount.getText().toString().length() == 0 || Double.parseDouble(etEnterBetAmount.getText().toString()) == 0) {
                        // An empty field or a value parsing to zero, such as "0.00", is rejected
                        // before any balance check.
                        ToastUtil.initToast(context, "请填写投注金额");
                        spanRightDragView.setAllowGrag(true);
                        return;
                    }
                    //判断余额是否够用
                    if ("--".equals(SaveBalanceUtils_V4.getBlance_V4(context))) {
                        // The cached balance still being loaded is reported separately from an
                        // insufficient balance, since "--" cannot be parsed.
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, context.getResources().getString(R.string.msg_system_notice), "余额获取中，请稍后", context.getResources().getString(R.string.btnConfirm));
                        spanRightDragView.setAllowGrag(true);
                        return;
                    } else {
                        // Champion bets compare the typed amount; regular bets compare the
                        // computed stake from tvtotalNum, which differs from the typed amount
                        // under negative odds.
                        if (Double.parseDouble(SaveBalanceUtils_V4.getBlance_V4(context)) < Double.parseDouble(betParams.isChampion ? etEnterBetAmount.getText().toString() : tvtotalNum.getText().toString())) {
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, context.getResources().getString(R.string.msg_system_notice), "余额不足", context.getResources().getString(R.string.btnConfirm));
                            spanRightDragView.setAllowGrag(true);
                            return;
                        }
                    }

                    //首先判断是否有存在异常需要提示投注成功的失败单的情况
                    if (betLogUploadParams.getBetFailShow()) {
                        //判断是否超时
                        if (System.currentTimeMillis() < betLogUploadParams.getFinishBetTimeStamp()) {
                            //代表有上一次的重复单未完成
                            new AlertDialog.Builder(activity)
                                    .setTitle("系统提示")
                                    .setMessage("可能产生重复注单，可注单查看，是否继续投注？")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        // Confirming proceeds with the bet despite the warning;
                                        // startBetProcess itself ignores repeats while a bet is in
                                        // flight.
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The dialog closes first so the loading dialog shown
                                            // by startBetProcess is not hidden behind it.
                                            startBetProcess();
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining restores the slider's enabled look by hand, the
                                    // same steps startRightSpanBet performs.
                                    dialog.dismiss();
                                    spanRightDragView.setAllowGrag(true);
                                    spanRightDragView.setEnabled(true);
                                    spanRightDragView.setBackground(context.getResources().getDrawable(R.drawable.shape_bet_bt));
                                    rightSpanText.setTextColor(Color.parseColor("#01b2f2"));
                                    ivSlideImage.clearColorFilter();
                                }
                            }).setCancelable(false).show();
                            // Returns here so the bet only starts from the dialog's confirm
                            // button.
                            return;
                        } else {
                            // The duplicate warning is only shown within three minutes of the last
                            // bet start (finishBetTimeStamp); after that the bet proceeds
                            // directly.
                            startBetProcess();
                        }
                    } else {
                        startBetProcess();
                    }
                } else {
                    // Non-open selections show the mapped status with a note that the bet cannot
                    // be placed; the slider is left as it is.
                    String tipContent = setupStatusText(status, won);
                    failWarMessageTV.setVisibility(View.VISIBLE);
                    failWarMessageTV.setText(String.format("%s,无法下注", tipContent));
                }
            }
        });

        //下注轮询
        countDownTimer = new CountDownTimer(downTime, 1000) {
            // The timer is recreated here each time the slip is built, and the tick interval
            // determines how often the countdown label changes.
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated: 2999 ms remaining displays "2".
                tvOrderBet.setText(String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));

            }

            @Override
            public void onFinish() {
                // Each finished countdown triggers exactly one refresh; the refresh callbacks
                // decide whether to start the next countdown.
                this.cancel();
                refreshData();
            }
        };
        // Calling onFinish directly performs the first refresh immediately instead of waiting a
        // full period.
        countDownTimer.onFinish();
    }

    /**
     * Locks the slip into a single in-flight bet, records timing for the logs and builds the
     * readable ticket summary. The stake comes from the field for champion bets and from
     * tvtotalNum for regular ones.
     */
    private void startBetProcess() {
        // Guards against a second submission, e.g. a confirm dialog accepted while a bet already
        // runs.
        if (isStartBetsAction) {
            return;
        }
        isStartBetsAction = true;
        // Stops polling so a refresh cannot change odds, limits or the slider while the request is
        // pending.
        countDownTimer.cancel();
        stopRightSpanBet();
        if (failWarMessageTV.getVisibility() == View.VISIBLE) {
            failWarMessageTV.setVisibility(View.GONE);
        }
        myDialog = LoadingDialog.newInstance("投注中");
        myDialog.setCancelable(false);
        myDialog.show(activity.getSupportFragmentManager());

        //设置当前API打点日志的开始投注时间
        this.betLogUploadParams.setStarDate(LogUpTool.getCurrentDate());
        // Each attempt appends its start date, so retries in one slip leave a list of attempts in
        // the log.
        List<String> startDateList = this.betLogUploadParams.getStarDateList();
        startDateList.add(this.betLogUploadParams.getStarDate());
        this.betLogUploadParams.setStarDateList(startDateList);

        //初始化设置当前的投注时间戳，后续例如容错排重的话加多三分钟，后续投注的话就更新这个时间戳
        long currentTimeMillis = System.currentTimeMillis();
        // The finish stamp is three minutes (180000 ms) after the start; the release handler warns
        // about possible duplicates until then if the last attempt ended uncertain.
        this.betLogUploadParams.setStarBetTimeStamp(currentTimeMillis);
        // Example: a start at 1000000 ms sets the duplicate window to end at 1180000 ms.
        this.betLogUploadParams.setFinishBetTimeStamp(currentTimeMillis+ 1000 * 60 * 3);

        if (betParams.isChampion) {
            //冠军盘投注
            this.betLogUploadParams.setBetKind("冠军盘投注");
            // Champion odds are shown in decimal form from calOdds, but the raw malay odds are
            // passed on for the ticket.
            double championOdds = betParams.championSelecteion.getMalay_odds();
            String newOdds = com.example.electronicsports.utils.Utils.calOdds("" + championOdds);
            // Splits on "/@", the separator updateUIData uses for champion content, so the first
            // part is the selection name.
            String[] titleString = tvBetContent.getText().toString().split("/@");
            BetTipsEntity betTipsEntity =
                    new BetTipsEntity(tvTitle.getText().toString(),
                            tvBet.getText().toString(),
                            //赋值编辑说明
                            titleString.length > 0 ? titleString[0] : titleString[0],
                            newOdds,
                            "" + etEnterBetAmount.getText().toString());
            // Champion summary lines: title, market name, selection, odds and amount, each
            // followed by a newline.
            String tips =
                    betTipsEntity.getVs() + "\n"
                            + betTipsEntity.getHp() + "\n"
                            + betTipsEntity.getGameType() + "\n"
                            + "赔率：" + betTipsEntity.getOdds() + "\n"
                            + "金额：" + betTipsEntity.getNum() + "\n";
            // Position -1 marks the champion path; startSinglePlaceBet takes champion fields when
            // betParams.isChampion is set and ignores the position.
            startSinglePlaceBet(tips, etEnterBetAmount.getText().toString(), -1, betTipsEntity, championOdds);
        } else {
            //常规盘投注
            this.betLogUploadParams.setBetKind("普通赛事投注");
            // Regular content uses "  @  " as separator, so the first part is the selection text
            // without odds.
            String[] titleString = tvBetContent.getText().toString().split("  @  ");
            String newOdds;
            // Odds shown in the summary follow the same format switch as the content label.
            if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
                newOdds = com.example.electronicsports.utils.Utils.calOdds("" + malay_odds);
            } else {
                newOdds = "" + com.example.electronicsports.utils.Utils.malayOddsToIndoOdds("" + malay_odds);
            }
            BetTipsEntity betTipsEntity =
                    new BetTipsEntity(tvBetHome.getText().toString() + "  VS  " + tvBetAway.getText().toString(),
                            tvBet.getText().toString(),
                            //赋值编辑说明
                            titleString.length > 0 ? titleString[0] : titleString[0],
                            newOdds,
                            "" + tvtotalNum.getText().toString());
            // The matchup is rebuilt from the two team labels joined by "  VS  ".
            String tips = "";
            // With exactly two parts the separator is lowered to "vs", e.g. "A  VS  B" becomes "A
            // vs  B". A team name containing "VS" gives more parts, and the summary then omits the
            // matchup line.
            if (betTipsEntity.getVs().split("VS").length == 2) {
                //如果存在有VS分割
                String oneVs = betTipsEntity.getVs().split("VS")[0];
                String twoVs = betTipsEntity.getVs().split("VS")[1];
                String mergeVs = oneVs + "vs" + twoVs;
                tips = mergeVs + "\n"
                        + betTipsEntity.getHp() + "\n"
                        + betTipsEntity.getGameType() + "\n"
                        + "赔率：" + betTipsEntity.getOdds() + "\n"
                        + "金额：" + betTipsEntity.getNum();
            } else {

                // Fallback summary without the matchup line.
                tips =
                        betTipsEntity.getHp() + "\n"
                                + betTipsEntity.getGameType() + "\n"
                                + "赔率：" + betTipsEntity.getOdds() + "\n"
                                + "金额：" + betTipsEntity.getNum();
            }
            //第一次投注
            startSinglePlaceBet(tips, tvtotalNum.getText().toString(), betParams.bettingPosition, betTipsEntity, malay_odds);
        }
    }

    //刷新当前投注项数据
    private void refreshData() {

        // Handles each poll. It returns early during a bet, otherwise parses the list and looks
        // for the current selection. When found it refreshes fields and labels and restarts the
        // timer; when missing it stops the slider without restarting. Parse or network failures
        // restart the timer.
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String o) {
                LogUtils.e(tag, "投注onNext: " + o);
                try {
                    LogUtils.e(tag, "onNext: " + o);
                    // A response arriving after a bet started is discarded, so it cannot re-enable
                    // the slider or change the odds under the pending request.
                    if (isStartBetsAction) {
                        return;
                    }

                    // Re-enables the slider once after a server-reported bet failure; updateUIData
                    // below may still disable it again by status.
                    if (isWaitFectchData) {
                        isWaitFectchData = false;
                        startRightSpanBet();
                    }

                    // "{}" is treated as an empty list so the list parse does not fail on an
                    // object.
                    if ("[]".equals(o) || "{}".equals(o)) {
                        o = "[]";
                    }

                    // Stays false unless the selection is matched; an empty list or a missing
                    // market leaves it false and ends polling below.
                    boolean isFound = false;
                    //解析数据
                    if (betParams.isChampion) {
                        //冠军盘
                        Type listType = new TypeToken<List<ChampionMatchListEntity_v4>>() {
                        }.getType();
                        // Parsing "[]" gives an empty list, which fails the size check and leaves
                        // isFound false.
                        List<ChampionMatchListEntity_v4> championItems = gson.fromJson(o, listType);
                        if (championItems != null && championItems.size() != 0 && championItems.get(0).getMarkets() != null) {
                            //每次返回的就只有一个Market_id
                            ChampionMatchListEntity_v4 v4 = championItems.get(0);
                            // Only the first competition and its first market are read.
                            ChampionMatchListEntity_v4.MarketsBean marketsBean = v4.getMarkets().get(0);
                            //先找出是哪一个
                            for (int i = 0; i < marketsBean.getSelection().size(); i++) {
                                // Champion selections are matched by name, not by position, so
                                // reordering on the server does not pick the wrong one.
                                if (betParams.championSelecteion.getName().equals(marketsBean.getSelection().get(i).getName())) {
                                    //先把赔率给改正了
                                    double oldOdd = malay_odds;
                                    //再把赔率给赋值上去
                                    malay_odds = marketsBean.getSelection().get(i).getMalay_odds();
                                    status = marketsBean.getSelection().get(i).getStatus();
                                    won = marketsBean.getSelection().get(i).getWon();
                                    betParams.championSelecteion = marketsBean.getSelection().get(i);
                                    betParams.championTitle = v4.getCompetition_name();
                                    betParams.championMax = marketsBean.getMax_bet_amount();
                                    // betParams is updated alongside the fields because
                                    // updateUIData renders the champion title, limits and market
                                    // name from betParams.
                                    max_bet_amount = Double.valueOf(marketsBean.getMax_bet_amount());
                                    betParams.championMin = marketsBean.getMin_bet_amount();
                                    min_bet_amount = Double.valueOf(marketsBean.getMin_bet_amount());
                                    betParams.championMarketName = marketsBean.getMarket_name();
                                    // Exact double comparison: any change in the returned malay
                                    // odds, however small, counts as a change and shows the tip.
                                    boolean isOddsChanged = oldOdd != malay_odds;
                                    updateUIData(-1, null, null, marketsBean.getSelection().get(i), isOddsChanged);
                                    if (isOddsChanged) {
                                        Constant.addActionLog("赔率变化", new Gson().toJson(marketsBean.getSelection().get(i)));
                                    }
                                    isFound = true;
                                    break;
                                }
                            }
                        }

                    } else {
                        //常规盘
                        Type listType = new TypeToken<List<MatchListDataEntity>>() {
                        }.getType();
                        // Regular events are matched through the first list entry and then by
                        // market id.
                        List<MatchListDataEntity> newItems = gson.fromJson(o, listType);

                        // An empty list or missing markets falls to the else branch and leaves
                        // isFound false.
                        if (newItems != null && newItems.size() != 0 && newItems.get(0).getMarkets() != null) {
                            //查询到当前投注项是否还存在
                            newItems.get(0).getMarketsBeanAll().clear();
                            // marketsBeanAll is reset to hold exactly the freshly returned markets
                            // list, which the loop below scans.
                            newItems.get(0).getMarketsBeanAll().add(newItems.get(0).getMarkets());

                            // Linear scan for the market with betParams.marketId; the first match
                            // wins.
                            for (int marketIdIndex = 0; marketIdIndex < newItems.get(0).getMarketsBeanAll().get(0).size(); marketIdIndex++) {
                                if (betParams.marketId == newItems.get(0).getMarketsBeanAll().get(0).get(marketIdIndex).getMarket_id()) {
                                    //先把赔率给改正了
                                    double oldOdd = malay_odds;
                                    // The same index selects from getMarkets, which is the same
                                    // list placed in marketsBeanAll above.
                                    MatchListDataEntity.MarketsBean marketsBean = newItems.get(0).getMarkets().get(marketIdIndex);
                                    betParams.marketsData = marketsBean;
                                    //再把赔率给赋值上去
                                    max_bet_amount = marketsBean.getMax_bet_amount();
                                    min_bet_amount = marketsBean.getMin_bet_amount();
                                    // bettingPosition must still index the refreshed selection
                                    // list. Otherwise the exception is caught below and the timer
                                    // is restarted.
                                    malay_odds = marketsBean.getSelection().get(betParams.bettingPosition).getMalay_odds();
                                    status = marketsBean.getSelection().get(betParams.bettingPosition).getStatus();
                                    won = marketsBean.getSelection().get(betParams.bettingPosition).getWon();
                                    // Exact comparison, as in the champion branch; a change shows
                                    // the odds tip through updateUIData.
                                    boolean isOddsChanged = oldOdd != malay_odds;
                                    updateUIData(betParams.bettingPosition, betParams.matchListData, betParams.marketsData, null, isOddsChanged);
                                    if (isOddsChanged) {
                                        Constant.addActionLog("赔率变化", new Gson().toJson(marketsBean.getSelection().get(betParams.bettingPosition)));
                                    }
                                    isFound = true;
                                    break;
                                }
                            }
                        } else {
                            // Builds a placeholder entry with the event id and one empty market
                            // list.
                            MatchListDataEntity m = new MatchListDataEntity();
                            m.setEvent_id(betParams.matchListData.getEvent_id());
                            List<List<MatchListDataEntity.MarketsBean>> emptyDate = new ArrayList<>();
                            emptyDate.add(new ArrayList<>());
                            m.setMarketsBeanAll(emptyDate);

                        }
                    }

                    //判断注单是否还存在
                    if (!isFound) {
                        // A missing selection is reported as ended and the slider is disabled;
                        // returning before the restart ends the poll loop for this slip.
                        tv_tips.setVisibility(View.VISIBLE);
                        tv_tips.setText("该下注项已结束");
                        //注单已经完结了,不存在,停止投注
                        stopRightSpanBet();
                        return;
                    }
                    countDownTimer.cancel();
                    // start() returns the timer, so the chained onTick(downTime) sets the label to
                    // "3" right away. The loop continues through this line, the catch below and
                    // onError. It stops when the selection is missing or when onNext returns early
                    // during a bet.
                    countDownTimer.start().onTick(downTime);
                } catch (Exception e) {
                    // Any exception in parsing or updating is logged and polling resumes, unless a
                    // bet is in flight.
                    LogUtils.e(tag, "onNext: " + e.getMessage());
                    // The null check matters after dismissal, when onDismiss has cleared the
                    // timer.
                    if (!isStartBetsAction && countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer.start();
                    }
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                // Network failures also resume polling under the same conditions as the catch
                // above.
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                // Restarting is skipped during a bet so the pending request keeps the slip frozen.
                if (!isStartBetsAction && countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
            }
        }

                ;

        /**
         * 当请求的时候不是从主页来的，需要判断当前玩的是哪一个页签
         * */
        int currentSelectTab = -1;
        // Regular slips opened outside the home page need the selected market tab; the loop keeps
        // the first selected index, or -1 when none is selected.
        if (!betParams.isFromHomepage && !betParams.isChampion) {
            for (int i = 0; i < betParams.matchListData.getMarket_tabs().size(); i++) {
                if (betParams.matchListData.getMarket_tabs().get(i).isTabSelect()) {
                    currentSelectTab = i;
                    break;
                } else {
                    currentSelectTab = -1;
                }
            }
            // Without a selected tab there is nothing to request, so the slip is marked ended and
            // polling stops here.
            if (currentSelectTab == -1) {
                tv_tips.setVisibility(View.VISIBLE);
                tv_tips.setText("该下注项已结束");
                stopRightSpanBet();
                return;
            }
        }

        //判断是从主页刚过来的，还是本来就在页面上
        if (betParams.isFromHomepage || betParams.isChampion) {
            // Home-page and champion slips use the params directly: champion slips fetch by
            // championEventId, regular ones by event id with map_option, sending "match" when it
            // equals "MATCH" and "map" otherwise.
            HttpManager.getInstance().doHttpDealString(
                    betParams.isChampion ? new GetSingleChampionMatchApi("GetSingleChampionMatchApi", false, betParams.championEventId, httpOnNextListener, activity) :
                            new GetMatchListForEventIdApi("GetMatchListForEventIdApi", false, betParams.timing, "" + betParams.matchListData.getEvent_id()
                                    , "MATCH".equals(betParams.map_option) ? "match" : "map", betParams.map_option, httpOnNextListener, activity), "加载中");
        } else {
            // Other regular slips derive the same "match"/"map" choice from the selected tab's
            // name and pass that name as the option.
            HttpManager.getInstance().doHttpDealString(new GetMatchListForEventIdApi("GetMatchListForEventIdApi", false, betParams.timing
                    , "" + betParams.matchListData.getEvent_id(),
                    "MATCH".equals(betParams.matchListData.getMarket_tabs().get(currentSelectTab).getTab_name()) ? "match" : "map",
                    betParams.matchListData.getMarket_tabs().get(currentSelectTab).getTab_name(),
                    httpOnNextListener, activity), "加载中");

        }

    }

    //刷新投注信息界面
    private void updateUIData(int position, MatchListDataEntity matchListData, MatchListDataEntity.MarketsBean markets, ChampionMatchListEntity_v4.MarketsBean.SelectionBean championSelecteion, boolean isOddsChanged) {
        // Renders either slip type and then sets the slider and tip from the mapped status.
        // Champion slips read championSelecteion and betParams' champion fields; regular slips
        // read the position inside markets plus the live fields. The status checks after the
        // branch apply to both.
        String newStatus;
        if (betParams.isChampion) {

            // Champion slips have no separate stake row; the release handler uses the typed
            // amount.
            ll_touzhuNum.setVisibility(View.GONE);
            //设置标题
            tvTitle.setText(betParams.championTitle);
            //冠军盘下两队名称留空
            tvBetHome.setText("");
            tvBetAway.setText("");

            // Content is "name/@odds"; startBetProcess splits on "/@" to recover the name.
            String muchText = championSelecteion.getName() + "/@" +
                    com.example.electronicsports.utils.Utils.calOdds("" + championSelecteion.getMalay_odds());

            //设置投注内容:客胜 @ 2.16
            tvBetContent.setText(muchText);
            //设置冠军盘投注盘名
            tvBet.setText(PrefUtils.getInstance(context).getJsonFile(betParams.championMarketName).toUpperCase().replace("\"", ""));
            //设置投注限额:50-10000
            tvBetLimitLabel.setText("下注限额：" + betParams.championMin + "-" + betParams.championMax);
            //可赢额 ￥209.76
            tvBetCanWinLabel.setText("可赢额：￥ " + com.example.electronicsports.utils.Utils.stringToDoubleFloor(calFinalResult(etEnterBetAmount.getText().toString(), com.example.electronicsports.utils.Utils.calOdds("" + championSelecteion.getMalay_odds())), "0.00"));

            //设置状态
            newStatus = setupStatusText(championSelecteion.getStatus(), championSelecteion.getWon());

        } else {

            //设置顶部标题标题
            tvTitle.setText(matchListData.getCompetition_name());
            //设置顶部标题标题-队伍一
            tvBetHome.setText(matchListData.getHome().getTeam_name());
            //设置顶部标题标题-队伍二
            tvBetAway.setText(matchListData.getAway().getTeam_name());

            // The stake row is only visible in the non-decimal format, where the stake can differ
            // from the typed amount.
            if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
                ll_touzhuNum.setVisibility(View.GONE);
            } else {
                ll_touzhuNum.setVisibility(View.VISIBLE);
            }
            //设置投注内容--需要处理售卖标题和赔率问题
            String input = "";
            // Home and away selections show the team name with its handicap; other selections use
            // a localized name from getJsonFile, with a handicap in parentheses only when present.
            if ("home".equals(markets.getSelection().get(position).getName())) {
                String newOdds;
                if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
                    newOdds = com.example.electronicsports.utils.Utils.calOdds("" + malay_odds);
                } else {
                    newOdds = "" + com.example.electronicsports.utils.Utils.malayOddsToIndoOdds("" + malay_odds);
                }
                input = matchListData.getHome().getTeam_name() + markets.getSelection().get(position).getHandicap() + "  @  " + newOdds;
            } else if ("away".equals(markets.getSelection().get(position).getName())) {
                String newOdds;
                if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
                    newOdds = com.example.electronicsports.utils.Utils.calOdds("" + malay_odds);
                } else {
                    newOdds = "" + com.example.electronicsports.utils.Utils.malayOddsToIndoOdds("" + malay_odds);
                }
                input = matchListData.getAway().getTeam_name() + markets.getSelection().get(position).getHandicap() + "  @  " + newOdds;
            } else {
                String newOdds;
                if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
                    newOdds = com.example.electronicsports.utils.Utils.calOdds("" + malay_odds);
                } else {
                    newOdds = "" + com.example.electronicsports.utils.Utils.malayOddsToIndoOdds("" + malay_odds);
                }
                // The localized name is upper-cased with quotes removed, e.g. a looked-up value
                // "\"draw\"" shows as DRAW.
                input = PrefUtils.getInstance(context).getJsonFile(markets.getSelection().get(position).getName()).toUpperCase().replace("\"", "") +
                        (TextUtils.isEmpty(markets.getSelection().get(position).getHandicap()) ? "" : "(" + markets.getSelection().get(position).getHandicap() + ")") + "  @  " + newOdds;
            }
            //设置投注内容:客胜 @ 2.16
            tvBetContent.setText(input);
            //设置常规盘投注盘名
            tvBet.setText(PrefUtils.getInstance(context).getJsonFile(markets.getMarket_name()).toUpperCase().replace("\"", ""));
            //设置投注限额:50-10000
            tvBetLimitLabel.setText("下注限额：" + min_bet_amount + "-" + max_bet_amount);
            //设置状态
            newStatus = setupStatusText(status, won);
        }


        // Paused, closed and resulting labels disable the slider; any other label, including the
        // open default, enables it.
        if (context.getResources().getString(R.string.pauseChineseLabel).equals(newStatus) || context.getResources().getString(R.string.closedChineseLabel).equals(newStatus)
                || context.getResources().getString(R.string.resultingChineseLabel).equals(newStatus)) {
            stopRightSpanBet();
        } else {
            startRightSpanBet();
        }

        // For an open selection the tip only shows an odds change; any other status is shown as
        // the tip text itself.
        if (context.getResources().getString(R.string.openChineseLabel).equals(newStatus)) {
            if (isOddsChanged) {
                tv_tips.setText("赔率已更改");
            } else {
                tv_tips.setText("");
            }
            tv_tips.setVisibility(isOddsChanged ? View.VISIBLE : View.INVISIBLE);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(newStatus);
        }
    }

    //冠军盘/常规盘单一投注
    private void startSinglePlaceBet(String input, String stack_amount, int position, BetTipsEntity betTipsEntity, double real_odds) {
        // Records what the user saw and the list data the slip was opened with, for the action log
        // uploaded with the bet result.
        Constant.addActionLog("投注页展示", input + "\n" + "market_id:" + (betParams.isChampion ? betParams.championMarketId : betParams.marketId));
        Constant.addActionLog("点进来时列表数据", betParams.isChampion ? gson.toJson(betParams.championMatchList) : gson.toJson(betParams.matchListData));

        // Request headers in insertion order; the token header carries the current V4 token.
        Map<String, String> headers = new LinkedHashMap<>();
        //token
        headers.put("Authorization", "Token " + com.example.electronicsports.utils.Constant.V4_SportToken);
        headers.put("Content-Type", "application/json");
        //置入UUID
        headers.put("X-UNIQUE", PhoneUtil.getUUID());
        headers.put("User-Agent", "app-Android");

        // Exactly one ticket is built: champion bets use the champion market id and selection
        // name, regular bets the market id and the selection at position.
        List<SingleTicket.TicketsBean> List = new ArrayList<>();
        try {

            // The handicap is parsed as a double; if parsing throws (null or non-numeric text) the
            // catch adds the same ticket with a null handicap.
            if (betParams.isChampion) {
                double handicap = Double.parseDouble(betParams.championSelecteion.getHandicap());
                List.add(new SingleTicket.TicketsBean(betParams.championMarketId, betParams.championSelecteion.getName(), real_odds, handicap));
            } else {
                double handicap = Double.parseDouble(betParams.marketsData.getSelection().get(position).getHandicap());
                List.add(new SingleTicket.TicketsBean(betParams.marketId, betParams.marketsData.getSelection().get(position).getName(), real_odds, handicap));
            }

        } catch (Exception e) {
            //传null
            if (betParams.isChampion) {
                // Same ticket as above but with no handicap, used when parsing fails.
                List.add(new SingleTicket.TicketsBean(betParams.championMarketId, betParams.championSelecteion.getName(), real_odds, null));
            } else {
                List.add(new SingleTicket.TicketsBean(betParams.marketId, betParams.marketsData.getSelection().get(position).getName(), real_odds, null));
            }
        }


        // Stake must be numeric text; for regular bets it comes from tvtotalNum, which the watcher
        // formats to two decimals.
        SingleTicket model = new SingleTicket(Double.parseDouble(stack_amount), List);

        //日志中不记录token
        Map<String, String> logHeaders = new LinkedHashMap<>(headers);
        // The header copy for the log replaces the token value, so the real token is only in the
        // request headers.
        logHeaders.put("Authorization", "Token ***");
        this.betLogUploadParams.setBetHeaderJsonStr(gson.toJson(logHeaders));
        this.betLogUploadParams.setBetParamsJsonStr(gson.toJson(model));

        // onNext is treated as success whatever the body says; onError sorts failures into token
        // expiry, server messages and communication errors, each with its own log text.
        HttpOnNextListener listener = new HttpOnNextListener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String o) {
                LogUtils.e(tag, "onNext: " + o);
                // The loading dialog is closed before dismissing so no dialog remains after the
                // popup goes.
                dismissLoading();
                betLogUploadParams.setBetResultDate(LogUpTool.getCurrentDate());
                betLogUploadParams.setBetIsSuccess(true);
                betLogUploadParams.setCloseBetMsg("投注成功自动关闭投注页面");
                LogUpTool.getInstance(context).singleBetResultLogUpload(betLogUploadParams, 0);

                // Dismissing runs onDismiss, which uploads the close log and stops the timer.
                dismiss();
                //获取余额-扣减余额
                String old_blance = SaveBalanceUtils_V4.getBlance_V4(context);
                // The cached balance is reduced locally, e.g. "500" minus stake "120.5" saves
                // "379.5"; a non-numeric cache such as "--" is left unchanged.
                if (MathUtils.stringIsNum(old_blance)) {
                    double new_blance = Double.parseDouble(old_blance) - Double.parseDouble(stack_amount);
                    SaveBalanceUtils_V4.save("" + new_blance, context);
                }
                // The success dialog shows the ticket summary, with the competition name for
                // regular bets and an empty name for champion bets.
                if (!betParams.isChampion) {
                    //常规盘
                    PromptAlertDialogKit.customAlertDialogHasTips_v4(0, activity, context.getResources().getString(R.string.msg_bet_done)
                            , context.getResources().getString(R.string.msg_bet_success)
                            , context.getResources().getString(R.string.btnClose), betTipsEntity, betParams.matchListData.getCompetition_name());
                } else {
                    PromptAlertDialogKit.customAlertDialogHasTips_v4(0, activity, context.getResources().getString(R.string.msg_bet_done)
                            , context.getResources().getString(R.string.msg_bet_success)
                            , context.getResources().getString(R.string.btnClose), betTipsEntity, "");
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                // Every failure clears the loading dialog and the amount; clearing the text runs
                // the watcher, which resets the payout labels.
                super.onError(tag, e);
                dismissLoading();
                // A cleared amount forces a fresh entry before the next attempt.
                etEnterBetAmount.setText("");
                betLogUploadParams.setBetIsSuccess(false);
                betLogUploadParams.setBetResultDate(LogUpTool.getCurrentDate());
                // Only HTTP errors carry a server message; anything else goes straight to the
                // generic error handling.
                if (e instanceof HttpException) {
                    HttpException exception = (HttpException) e;
                    // The error body is read once into failContent; every branch below uses that
                    // string.
                    ResponseBody body = exception.response().errorBody();
                    int httpCode = exception.code();
                    if (body != null) {

                        String failContent;
                        try {
                            // A read failure is treated like a missing body.
                            failContent = body.string();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            failContent = null;
                        }

                        if (failContent != null) {
                            // Any of the three token phrases in the body is handled as an expired
                            // session; other bodies are parsed as an error message.
                            if (!failContent.contains("Token is invalid") &&
                                    !failContent.contains("Invalid Authorization Token") && !failContent.contains("Invalid token")) {

                                try {
                                    Gson convert = new Gson();
                                    // A body that is not valid JSON throws here and is handled by
                                    // showError in the catch.
                                    ErrorMsgEntity errorMsgEntity = convert.fromJson(failContent, ErrorMsgEntity.class);
                                    if (errorMsgEntity != null && errorMsgEntity.getMsg() != null) {
                                        String failMessage = com.example.basecomponent.utils.PrefUtils.getInstance(context).getJsonFile(errorMsgEntity.getMsg()).toUpperCase().replace("\"", "")
                                                + (TextUtils.isEmpty(errorMsgEntity.getValue()) ? "" : "  " + errorMsgEntity.getValue());

                                        // The odds-change message gets a fixed text, and the new
                                        // odds are taken from the first number in the value, e.g.
                                        // "1.95" from "odds 1.95".
                                        if (errorMsgEntity.getMsg().equalsIgnoreCase("New odds is")) {
                                            failMessage = "赔率已经更改";
                                            String currentOdd = null;
                                            //将字符串中的赔率提取出来
                                            String regex = "\\d+(\\.\\d+)?";
                                            // The pattern matches an integer with an optional
                                            // decimal part.
                                            Pattern pattern = Pattern.compile(regex);
                                            Matcher matcher = pattern.matcher(errorMsgEntity.getValue());
                                            if (matcher.find()) {
                                                currentOdd = matcher.group();
                                            }
                                            //设置上新赔率
                                            if (currentOdd != null) {
                                                // Only "  @  " content, the regular format, is
                                                // rewritten; champion "/@" content does not split
                                                // into two parts and is left unchanged.
                                                String[] marketStr = tvBetContent.getText().toString().split("  @  ");
                                                if (marketStr.length == 2) {
                                                    String newMarketStr = marketStr[0] + "  @  " + currentOdd;
                                                    tvBetContent.setText(newMarketStr);
                                                }
                                            }

                                            tv_tips.setVisibility(View.VISIBLE);
                                            tv_tips.setText("赔率已更改");
                                        } else if (errorMsgEntity.getMsg().toLowerCase().contains("market") && errorMsgEntity.getMsg().toLowerCase().contains("currently") &&
                                                (errorMsgEntity.getMsg().toLowerCase().contains("pause") || (errorMsgEntity.getValue() != null && errorMsgEntity.getValue().toLowerCase().contains("pause")))) {
                                            //状态-暂停
                                            tv_tips.setVisibility(View.VISIBLE);
                                            // Market paused or closed messages are recognised by
                                            // the words market, currently and pause or close in
                                            // the message or value, and are shown as the tip.
                                            tv_tips.setText("暂停");
                                        } else if (errorMsgEntity.getMsg().toLowerCase().contains("market") && errorMsgEntity.getMsg().toLowerCase().contains("currently") &&
                                                (errorMsgEntity.getMsg().toLowerCase().contains("close") || (errorMsgEntity.getValue() != null && errorMsgEntity.getValue().toLowerCase().contains("close")))) {
                                            //状态-关闭
                                            tv_tips.setVisibility(View.VISIBLE);
                                            tv_tips.setText("关闭");
                                        }

                                        // Whatever branch matched, the translated failure text is
                                        // shown under the amount.
                                        failWarMessageTV.setVisibility(View.VISIBLE);
                                        failWarMessageTV.setText(failMessage);
                                        betLogUploadParams.setBetErrorMsg("投注异常:服务器返回正常数据(Gson)=>HttpCode:" + httpCode + " | " + "返回的结果:" + failContent);
                                    } else {
                                        // A parsed body without a message is ambiguous, so it is
                                        // shown as a communication error.
                                        failWarMessageTV.setVisibility(View.VISIBLE);
                                        failWarMessageTV.setText("通讯异常,请查看注单是否下注成功");
                                        // Marks the outcome as uncertain, which makes the next
                                        // slide within three minutes of this attempt's start ask
                                        // for confirmation first.
                                        betLogUploadParams.setBetFailShow(true);
                                        betLogUploadParams.setBetErrorMsg("投注异常:服务器返回正常数据(没有返回Msg)=>HttpCode:" + httpCode + " | " + "返回的结果:" + failContent);
                                    }
                                    // The slider stays disabled until a fresh poll arrives, so the
                                    // next bet uses refreshed odds and status.
                                    isWaitFectchData = true;
                                    stopRightSpanBet();
                                    isStartBetsAction = false;
                                    // Polling resumes immediately and the timer restarts, unless
                                    // the slip has been dismissed.
                                    if (countDownTimer != null) {
                                        refreshData();
                                        countDownTimer.start();
                                    }
                                } catch (Exception ignore) {
                                    //Gson解析异常则抛出异常，然后走系统异常判断方法
                                    Log.e("tag", "errorDo: " + ignore.getMessage());
                                    // Error log for a body that could not be parsed as an error
                                    // message.
                                    betLogUploadParams.setBetErrorMsg("投注异常:服务器返回的是空字符串异常=>HttpCode:" + httpCode);
                                    showError();
                                }
                            } else {
                                //过期提示判断
                                betLogUploadParams.setBetErrorMsg("投注异常:Token过期了=>HttpCode:" + httpCode);
                                // Expired sessions show a notice that leads back to the main
                                // screen.
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(RxRetrofitApp.getApplication(), activity,
                                        RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_system_notice),
                                        RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_session_out),
                                        RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.btnConfirm));
                            }
                        } else {
                            // A body that could not be read is treated as a communication error.
                            betLogUploadParams.setBetErrorMsg("投注异常:普通异常1=>HttpCode:" + httpCode);
                            showError();
                        }
                    } else {
                        betLogUploadParams.setBetErrorMsg("投注异常:普通异常2=>HttpCode:" + httpCode);
                        showError();
                    }
                } else {

                    // Non-HTTP failures keep both the message and the full exception text for the
                    // log.
                    String detailError = e.toString() != null ? e.toString() : "";
                    String failMessage = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "";
                    betLogUploadParams.setBetErrorMsg("投注异常:其它异常,不是httpException异常=>" + failMessage + "整体异常字符串传=>" + detailError);
                    showError();
                }

                // Every error path ends by uploading the result log with code 1; the success path
                // uses 0.
                LogUpTool.getInstance(context).singleBetResultLogUpload(betLogUploadParams, 1);
            }
        };
        // Sends the ticket; the start log below is uploaded right after the request is handed to
        // HttpManager.
        HttpManager.getInstance().doHttpDealString(new PlaceBetApi_V4("PlaceBetApi", headers, model, listener, activity), "投注中");

        //上传打点日志
        LogUpTool.getInstance(context).singleBetStartLogUpload(betLogUploadParams);
    }

    /**
     * Common handler for uncertain failures: it flags a possible duplicate, shows the
     * communication message, unlocks betting, re-enables the slider and resumes polling. Unlike
     * the server-message path it does not wait for a poll before enabling the slider.
     */
    private void showError() {
        betLogUploadParams.setBetFailShow(true);
        failWarMessageTV.setVisibility(View.VISIBLE);
        failWarMessageTV.setText("通讯异常,请查看注单是否下注成功");
        isStartBetsAction = false;
        startRightSpanBet();
        if (countDownTimer != null) {
            refreshData();
            countDownTimer.start();
        }
    }

    /**
     * Clears the reference so a second call does nothing.
     */
    private void dismissLoading() {
        if (null != myDialog) {
            myDialog.dismiss();
            myDialog = null;
        }
    }

    /**
     * Stops key listening, drops the balance subscription, ends polling and closes any loading
     * dialog before the base class finishes dismissal.
     */
    @Override
    public void onDismiss() {
        if (null != homeListener) {
            homeListener.stopListen();
        }

        if (null != rxManager) {
            rxManager.clear();
        }

        // Nulling the timer makes pending network callbacks skip their restart.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        dismissLoading();
        //上传关闭投注页面日志
        if (!TextUtils.isEmpty(this.betLogUploadParams.getStarDate())) {
            // The close log is only sent once a start date exists; startBetProcess is the only
            // place here that sets it.
            this.betLogUploadParams.setViewCloseDate(LogUpTool.getCurrentDate());
            LogUpTool.getInstance(context).singleBetCloseLogUpload(betLogUploadParams);
        }

        // Cleanup runs first so no timer or listener touches the views after the base dismissal.
        super.onDismiss();
    }

    //---文本处理---
    private void addJudgeAmountsViewCanClick() {
        // Only online increments are checked; the fixed buttons stay enabled. MAX is never
        // disabled here.
        if (isOnlineAmounts) {
            if (Double.valueOf(mainBalance) == 0) {
                tvAmount50.setEnabled(false);
                tvAmount100.setEnabled(false);
                tvAmount200.setEnabled(false);
                tvAmount500.setEnabled(false);
                tvAmount1000.setEnabled(false);
            } else {
                // Headroom is the smaller of balance and maximum minus the current amount. A
                // button is enabled only if its increment fits, e.g. balance 300, maximum 1000 and
                // amount 150 leave 150, enabling +100 but not +200.
                double d_max;
                if (Double.valueOf(mainBalance) < this.max_bet_amount) {
                    d_max = Double.valueOf(mainBalance);
                } else {
                    d_max = this.max_bet_amount;
                }
                //获取当前输入的投注额
                Double currentValue = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));

                // The comparison is strict, so an increment equal to the headroom stays enabled.
                boolean is50Ok = d_max - currentValue < betAmountsList.get(0) ? false : true;
                tvAmount50.setEnabled(is50Ok);
                boolean is100Ok = d_max - currentValue < betAmountsList.get(1) ? false : true;
                tvAmount100.setEnabled(is100Ok);
                boolean is200Ok = d_max - currentValue < betAmountsList.get(2) ? false : true;
                tvAmount200.setEnabled(is200Ok);
                boolean is500Ok = d_max - currentValue < betAmountsList.get(3) ? false : true;
                tvAmount500.setEnabled(is500Ok);
                boolean is1000Ok = d_max - currentValue < betAmountsList.get(4) ? false : true;
                tvAmount1000.setEnabled(is1000Ok);
            }
        }
    }

    /**
     * Adds an increment to the current amount, treating an empty field as zero, and caps the
     * result at mMax.
     */
    private void etEnterBetAmountAdd(int number, double mMax) {
        double value = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
        // The double and int are added first and then turned into text, so an empty field plus 50
        // gives "50.0".
        etEnterBetAmount.setText(value + number + "");
        //判断当前设置的投注额是否比最大下注额度要大，大的话重新设置成最大额度
        if (Double.parseDouble(etEnterBetAmount.getText().toString()) > mMax) {
            etEnterBetAmount.setText("" + Double.parseDouble("" + mMax));
        }
        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
    }

    /**
     * The format follows the default locale, so the decimal separator may differ from "." in some
     * locales.
     */
    @SuppressLint("DefaultLocale")
    private String calFinalResult(String a, String b) {
        double aNumber, bNumber;
        // An empty amount counts as zero, e.g. calFinalResult("", "2.16") returns "0.00".
        if (a.equalsIgnoreCase("")) {
            a = "0";
        }
        aNumber = Double.parseDouble(a);
        bNumber = Double.parseDouble(b);
        // Example: "100" and "2.16" give "216.00".
        return String.format("%.2f", aNumber * bNumber);
    }

    /**
     * Maps empty text to "0" so callers can parse it as a number.
     */
    private String returnValue(String value) {
        if (value.equalsIgnoreCase("")) {
            value = "0";
        }
        return value;
    }

    /**
     * Normalises typed text: cuts extra decimals, prefixes a lone "." with 0, and collapses a
     * leading zero not followed by ".". Each rewrite fires the watcher again.
     */
    private void decimalCheck() {
        String temp = etEnterBetAmount.getText().toString();
        //小数点前后的位数限制在一定的范围内
        if (temp.contains(".")) {
            //判断小数点后面字符串长度
            if (temp.length() - 1 - temp.indexOf(".") > 2) {
                // Keeps two decimals: for "12.345" the point is at index 2, so the first 5
                // characters "12.34" remain.
                int index = temp.indexOf(".");
                int maxNumber = 2;//小数点后的长度
                int length = index + maxNumber + 1;//字符串截取的长度
                String newStr = temp.substring(0, length);//截取后的字符串
                etEnterBetAmount.setText(newStr);
                etEnterBetAmount.setSelection(newStr.length());
                return;
            }
        }

        //只输入小数点时前面补0
        if (temp.trim().substring(0).equals(".")) {
            // "." becomes "0." with the cursor after the point.
            temp = "0" + temp;
            etEnterBetAmount.setText(temp);
            etEnterBetAmount.setSelection(2);
            return;
        }
        //以0开头且后面不是小数点时只保留0
        if (temp.startsWith("0") && temp.trim().length() > 1) {
            // "05" becomes "0", while "0.5" stays; the new text re-enters the watcher.
            if (!temp.substring(1, 2).equals(".")) {
                etEnterBetAmount.setText(temp.subSequence(0, 1));
            }
        }
    }

    /**
     * Disables dragging and greys the slider, text and arrow; used while betting, after a
     * server-reported failure and for unavailable selections.
     */
    private void stopRightSpanBet() {
        spanRightDragView.setAllowGrag(false);
        spanRightDragView.setEnabled(false);
        spanRightDragView.setBackground(context.getResources().getDrawable(R.drawable.shape_bet_unenabled_bt));
        rightSpanText.setTextColor(Color.parseColor("#D3D3D3"));
        ivSlideImage.setColorFilter(Color.parseColor("#D3D3D3"));
    }

    /**
     * Restores the enabled look and, if dragging is currently off and no bet is in flight,
     * re-enables the drag.
     */
    private void startRightSpanBet() {
        // During a bet the drag stays disabled; only the colours below are restored.
        if (!isStartBetsAction && !spanRightDragView.getAllowGrag()) {
            spanRightDragView.setAllowGrag(true);
            spanRightDragView.setEnabled(true);
            spanRightDragView.setBackground(context.getResources().getDrawable(R.drawable.shape_bet_bt));
        }
        // The colours are restored even when the drag state is not changed.
        rightSpanText.setTextColor(Color.parseColor("#01b2f2"));
        ivSlideImage.clearColorFilter();
    }

    //---文本转化---
    private String setupStatusText(String status, String won) {
        // Maps the raw status to a display label by comparing it case-insensitively with the
        // status resources: open, pause, closed, resulting. A resulting status with a non-null won
        // shows as closed, and any unrecognised status falls back to the open label.
        if (status.equalsIgnoreCase(context.getResources().getString(R.string.openLabel))) {
            return context.getResources().getString(R.string.openChineseLabel);
        } else if (status.equalsIgnoreCase(context.getResources().getString(R.string.pauseLabel))) {
            return context.getResources().getString(R.string.pauseChineseLabel);
        } else if (status.equalsIgnoreCase(context.getResources().getString(R.string.closedLabel))) {
            return context.getResources().getString(R.string.closedChineseLabel);
        } else if (status.equalsIgnoreCase(context.getResources().getString(R.string.resultingLabel))) {
            // A non-null won value shows a resulting market as closed rather than resulting.
            if (won != null) {
                return context.getResources().getString(R.string.closedChineseLabel);
            } else {
                return context.getResources().getString(R.string.resultingChineseLabel);
            }
        }
        //当不是以上状态的时候，默认也是OK
        return context.getResources().getString(R.string.openChineseLabel);
    }

    //---动画效果---
    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the slip in horizontally from one parent width to its place, with no vertical
        // movement.
        TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                1.0f,
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                0.0f,
                Animation.RELATIVE_TO_PARENT,
                0.0f
        );
        showAnimation.setInterpolator(new DecelerateInterpolator());
        // The slide decelerates over 350 ms.
        showAnimation.setDuration(350);

        return showAnimation;
    }


}
