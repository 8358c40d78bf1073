/*
 * Shows a slide-to-confirm betting popup for one selection of one market, keeps that market's
 * odds, limits and status fresh by polling, and places the bet. The constructor copies limits,
 * odds and status from the passed market. It also wires chip buttons and a text watcher that clamp
 * the stake and recompute the stake total and possible win, then calls the countdown's onFinish
 * once to start polling. updateEventData refetches the event, finds the market again by market_id,
 * refreshes the fields through initView and restarts the 3-second CountDownTimer, which calls
 * updateEventData again when it runs out. Releasing the slider checks status, stake and balance,
 * locks the slider and calls placeBet; success dismisses the popup, while a failure unlocks the
 * slider and resumes polling.
 */
package com.example.electronicsports.custom.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.example.basecomponent.Constant;
import com.example.basecomponent.base.RxRetrofitApp;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.subscribers.ErrorMsgEntity;
import com.example.basecomponent.broadcast.RxManager;
import com.example.basecomponent.custom.LoadingDialog;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.ToastUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.api.GetMatchListForEventIdApi;
import com.example.electronicsports.api.PlaceBetApi_V4;
import com.example.electronicsports.custom.SpanRightDragHelperView;
import com.example.electronicsports.model.BetTipsEntity;
import com.example.electronicsports.model.GetV4TokenEntity;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.model.SingleTicket;
import com.example.electronicsports.utils.MathUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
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
 * The view listeners, the countdown and both HTTP callbacks read and write the same instance
 * fields, so flags such as isStartBetsAction must be set before the calls that depend on them.
 */
public class BettingPop_SPAH extends BasePopupWindow {

    /**
     * Reused to parse each poll response and to serialize the entry data for the action log.
     */
    Gson gson = new GsonBuilder().create();
    /**
     * Holds the wallet subscription made in the constructor and posts the empty-market result;
     * onDismiss clears it.
     */
    RxManager rxManager = new RxManager();
    /**
     * Static, so each construction overwrites it for every instance; updateEventData reads it to
     * pick the selection inside each refreshed market.
     */
    private static int bettingPosition = 0;
    private RxAppCompatActivity activity;
    private String timing;
    private final TextView tvTitle;
    private final TextView tvBetHome;
    private final TextView tvBetAway;
    private final TextView tvScore;
    private final TextView tvBetContent;
    private final TextView tvBet;
    private final TextView tvBetMyAmount;
    private final TextView tvBetLimitLabel;
    private final TextView tvBetCanWinLabel;
    private final EditText etEnterBetAmount;
    private final TextView failWarMessageTV;
    private SpanRightDragHelperView spanRightDragView;
    private TextView rightSpanText;
    private ImageView ivSlideImage;
    private final TextView tvAmount50, tvAmount100, tvAmount200, tvAmount500, tvAmount1000,tvAmountMAX;
    private final TextView tv_tips,tvOrderBet,tvtotalNum;
    private final LinearLayout ll_touzhuNum;
    /**
     * Replaced by the refreshed bean on each poll that finds the market; placeBet reads the
     * selection name and handicap from it.
     */
    private MatchListDataEntity.MarketsBean inputMarketsBean;
    /**
     * Kept from construction for the event id, team names and competition name; polls never
     * replace it.
     */
    private MatchListDataEntity matchListDataEntity_input;
    private final RelativeLayout rlBet;
    /**
     * Fixed at construction; used as the key when searching each poll response and when building
     * the ticket.
     */
    private final long market_id;
    /**
     * Reassigned on every poll that finds the market; max_bet_amount caps the stake in the
     * watcher, the chips and the MAX button.
     */
    private double max_bet_amount, min_bet_amount, malay_odds;
    private Context context;
    private final HomeListener homeListener;
    private LoadingDialog myDialog;
    /**
     * Balance kept as text and parsed wherever it is compared; it starts at "0" so those parses
     * see a number before any balance arrives.
     */
    private String mainBalance = "0";
    /**
     * Replaced by the server's chip amounts when available; indices 0 to 4 map to the five amount
     * chips in order.
     */
    private List<Integer> betAmountsList = new ArrayList<>();
    /**
     * True only when the stored token info carried exactly five increments; it switches the chips,
     * the MAX button and the enabled-state checks to server values.
     */
    private boolean isOnlineAmounts = false;
    /**
     * Captured when the observable below is subscribed; the slide handler bets only while it is
     * set and not disposed, and onDismiss completes it.
     */
    private ObservableEmitter<String> myEmitter;
    private Observable<String> stringObservable;
    /**
     * Set when a bet request starts. While it is true, poll responses are dropped and a failed
     * poll does not restart the timer, so the odds cannot change while a bet is in flight.
     */
    private boolean isStartBetsAction = false;
    /**
     * Set after a parsed bet failure so the next successful poll unlocks the slider before
     * refreshing the view.
     */
    private boolean isWaitFectchData = false;
    /**
     * Set in onDismiss; the HTTP callbacks check it before restarting the countdown, so polling
     * stops once the popup is gone.
     */
    private boolean isDismissed = false;
    /**
     * Market type string reused when polling resumes after a bet failure.
     */
    private String mapOptionStr = "";
    /**
     * Status and won of the chosen selection, refreshed by each poll and read by setupStatusText
     * and the slide handler.
     */
    private String status, won;
    private String odds;
    private Handler mHandler;
    /**
     * Poll interval in milliseconds; it is also passed to onTick so the full count shows right
     * after a restart.
     */
    private final int downTime = 3000;
    /**
     * Drives polling: onFinish fetches, and the fetch callbacks restart it. The slide handler
     * cancels it before a bet so no poll overwrites state during the request.
     */
    private final CountDownTimer countDownTimer;

    /**
     * bettingPosition must index an existing selection of marketsBean. The bet fields are read
     * before any view is filled, initView runs before the balance text is set, and the countdown
     * is created last, after the listeners that refer to it.
     */
    @SuppressLint("CheckResult")
    public BettingPop_SPAH(
            String timing,
            Context context,
            RxAppCompatActivity activity,
            int bettingPosition,
            MatchListDataEntity.MarketsBean marketsBean,
            MatchListDataEntity matchListDataEntity,
            String map_option_mes
    ) {
        super(context);
        setContentView(createPopupById(R.layout.bet_dialog));
        this.timing = timing;
        this.context = context;
        this.activity = activity;
        BettingPop_SPAH.bettingPosition = bettingPosition;
        this.inputMarketsBean = marketsBean;
        this.matchListDataEntity_input = matchListDataEntity;
        mapOptionStr = map_option_mes;
        // Seeds the limits, odds, status and won from the tapped selection; later polls overwrite
        // all of these except market_id.
        market_id = marketsBean.getMarket_id();
        max_bet_amount = marketsBean.getMax_bet_amount();
        min_bet_amount = marketsBean.getMin_bet_amount();
        malay_odds = marketsBean.getSelection().get(bettingPosition).getMalay_odds();
        status = marketsBean.getSelection().get(bettingPosition).getStatus();
        won = marketsBean.getSelection().get(bettingPosition).getWon();

        // Runs before any Constant.addActionLog call made from this popup by a poll or by
        // placeBet.
        Constant.clearActionLogs();

        //点击关闭按钮
        findViewById(R.id.ivBetClose).setOnClickListener(v -> {
            dismiss();
        });


        mHandler = new Handler();
        setBackground(0);
        //禁止点击空白处消失
        setOutSideDismiss(false);
        //保持弹窗大小
        setFitSize(false);
        //开启背景模糊
        setBlurBackgroundEnable(true);
        //禁用当前pop的默认动画效果
        setPopupFadeEnable(false);
        setBackgroundColor(Color.parseColor("#B3000000"));

        tvTitle = findViewById(R.id.tvBetTitle);
        tvBetHome = findViewById(R.id.tvBetHome);
        tvBetAway = findViewById(R.id.tvBetAway);
        tvScore = findViewById(R.id.tv_score);
        tvBetContent = findViewById(R.id.tvBetContent);
        tvBet = findViewById(R.id.tvBet);
        tvBetMyAmount = findViewById(R.id.tvBetMyAmount);
        tvBetLimitLabel = findViewById(R.id.tvBetLimitLabel);
        tvBetCanWinLabel = findViewById(R.id.tvBetCanWinLabel);
        etEnterBetAmount = findViewById(R.id.etEnterBetAmount);
        failWarMessageTV = findViewById(R.id.failWarMessageTV);
        spanRightDragView = findViewById(R.id.spanRightDragView);
        rightSpanText = findViewById(R.id.rightSpanText);
        ivSlideImage = findViewById(R.id.ivSlideImage);
        tvAmount50 = findViewById(R.id.tvAmount50);
        tvAmount100 = findViewById(R.id.tvAmount100);
        tvAmount200 = findViewById(R.id.tvAmount200);
        tvAmount500 = findViewById(R.id.tvAmount500);
        tvAmount1000 = findViewById(R.id.tvAmount1000);
        tvAmountMAX = findViewById(R.id.tvAmountMAX);


        // Server chip amounts are adopted only when the list has exactly five entries, one per
        // chip view; otherwise the click handlers use 50, 100, 200, 500 and 1000.
        GetV4TokenEntity infoEntity = PrefUtils.getInstance(context).getEsportTokenInfo();
        if (infoEntity != null) {
            if (null != infoEntity.getData().getEsport().getBet_increment() && infoEntity.getData().getEsport().getBet_increment().size() == 5) {
                isOnlineAmounts = true;
                betAmountsList = infoEntity.getData().getEsport().getBet_increment();
                tvAmount50.setText("+" + String.valueOf(betAmountsList.get(0)));
                tvAmount100.setText("+" + String.valueOf(betAmountsList.get(1)));
                tvAmount200.setText("+" + String.valueOf(betAmountsList.get(2)));
                tvAmount500.setText("+" + String.valueOf(betAmountsList.get(3)));
                tvAmount1000.setText("+" + String.valueOf(betAmountsList.get(4)));
                tvAmountMAX.setText("MAX");
            }
        }

        tv_tips = findViewById(R.id.tv_tips);
        tvOrderBet = findViewById(R.id.tvOrderBet);
        tvtotalNum = findViewById(R.id.tvtotalNum);
        ll_touzhuNum = findViewById(R.id.ll_touzhuNum);
        rlBet = findViewById(R.id.rlBet);

        // Each of the four key callbacks dismisses the popup; the startListen call here is paired
        // with stopListen in onDismiss.
        homeListener = new HomeListener(getContext());
        //设置监听事件
        homeListener.setInterface(new HomeListener.KeyFun() {
            @Override
            public void home() {
                //让赔率弹窗消失就可以了
                dismiss();
            }

            @Override
            public void lock() {
                //让赔率弹窗消失就可以了
                dismiss();
            }

            @Override
            public void recent() {
                //让赔率弹窗消失就可以了
                dismiss();
            }

            @Override
            public void longHome() {
                //让赔率弹窗消失就可以了
                dismiss();
            }
        });
        homeListener.startListen();


        //接受用户余额的更新
        rxManager.on(context.getResources().getString(R.string.wallet_v4), new Consumer<String>() {
            @Override
            public void accept(String msg) throws Exception {
                if (msg != null) {
                    mainBalance = msg;
                    tvBetMyAmount.setText("账户余额：" + msg);
                }
            }
        });

        //初始化界面
        initView(bettingPosition, matchListDataEntity, marketsBean, false);

        // A stored balance of "--" counts as not yet loaded: mainBalance becomes "0", so the chip
        // checks see zero, and the release handler shows a still-fetching notice. A null value
        // leaves the defaults in place.
        String balance = SaveBalanceUtils_V4.getBlance_V4(context);
        if ("--".equals(balance)) {
            mainBalance = "0";
            tvBetMyAmount.setText("账户余额：--");
        } else {
            if (balance != null) {
                mainBalance = balance;
                tvBetMyAmount.setText("账户余额：" + balance);
            }
        }

        // Each chip adds its amount to the current stake through etEnterBetAmountAdd, which clamps
        // to max_bet_amount; the server value is used when isOnlineAmounts is set, otherwise a
        // fixed amount.
        tvAmount50.setOnClickListener(v -> {
            if (this.isOnlineAmounts) {
                etEnterBetAmountAdd(this.betAmountsList.get(0), max_bet_amount);
            } else {
                etEnterBetAmountAdd(50, max_bet_amount);
            }
        });
        tvAmount100.setOnClickListener(v -> {
            if (this.isOnlineAmounts) {
                etEnterBetAmountAdd(this.betAmountsList.get(1), max_bet_amount);
            } else {
                etEnterBetAmountAdd(100, max_bet_amount);
            }
        });
        tvAmount200.setOnClickListener(v -> {
            if (this.isOnlineAmounts) {
                etEnterBetAmountAdd(this.betAmountsList.get(2), max_bet_amount);
            } else {
                etEnterBetAmountAdd(200, max_bet_amount);
            }
        });
        tvAmount500.setOnClickListener(v -> {
            if (this.isOnlineAmounts) {
                etEnterBetAmountAdd(this.betAmountsList.get(3), max_bet_amount);
            } else {
                etEnterBetAmountAdd(500, max_bet_amount);
            }
        });
        tvAmount1000.setOnClickListener(v -> {
            if (this.isOnlineAmounts) {
                etEnterBetAmountAdd(this.betAmountsList.get(4), max_bet_amount);
            } else {
                etEnterBetAmountAdd(1000, max_bet_amount);
            }
        });

        // With server chips, MAX fills in the smaller of the balance and max_bet_amount; for
        // example, a balance of 300 and a limit of 1000 give "300.0". It does nothing when the
        // balance is 0, and without server chips it clears the field.
        tvAmountMAX.setOnClickListener(v -> {
            if (isOnlineAmounts) {
                if (Double.valueOf(mainBalance) > 0) {
                    double useMax = Double.valueOf(mainBalance) < this.max_bet_amount ? Double.valueOf(mainBalance) : this.max_bet_amount;
                    etEnterBetAmount.setText(useMax + "");
                    etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                }
            } else {
                etEnterBetAmount.setText("");
            }
        });

        //判断下注筹码是否可以点击
        addJudgeAmountsViewCanClick();

        // Every setText inside afterTextChanged re-enters this watcher; the recursion ends once
        // truncation and clamping leave the text unchanged, so each branch has to settle on a
        // stable value.
        etEnterBetAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the previous failure message.
                if (failWarMessageTV.getVisibility() == View.VISIBLE)
                    failWarMessageTV.setVisibility(View.GONE);
                if (etEnterBetAmount.getText().toString().length() > 0) {
                    //开始填入了数字
                    decimalCheck();
                    if (marketsBean != null) {
                        // When Handicap_type is 0, the stake total equals the input and the win is
                        // the input times calOdds(malay_odds). Otherwise the odds are converted
                        // with malayOddsToIndoOdds, and their sign picks the formula.
                        if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
                            //判断输入家的金额是否小于最大值
                            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > max_bet_amount) {
                                etEnterBetAmount.setText(max_bet_amount + "");
                            }
                            //开始计算盈亏
                            tvBetCanWinLabel.setText("可赢额：￥ " + Utils.stringToDoubleFloor(calFinalResult(etEnterBetAmount.getText().toString(), Utils.calOdds(malay_odds + "")), "0.00"));
                            tvtotalNum.setText(Utils.stringToDoubleFloor(etEnterBetAmount.getText().toString(),"0.00"));
                            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                        } else {
                            //当前的赔率不一定是欧洲赔率，使用它去运算的时候，应该转换成indo赔率，才能计算正确的盈亏
                            double odds2 = Double.parseDouble(Utils.malayOddsToIndoOdds(malay_odds + ""));
                            // With non-negative indo odds the total stays equal to the input and
                            // the win is total times odds; for example, 100 at 0.8 gives a total
                            // of 100 and a win of 80.
                            if (odds2 >= 0) {
                                //判断输入家的金额是否小于最大值
                                if (Double.parseDouble(etEnterBetAmount.getText().toString()) > max_bet_amount) {
                                    etEnterBetAmount.setText(max_bet_amount + "");
                                }
                                tvtotalNum.setText(Utils.stringToDoubleFloor(etEnterBetAmount.getText().toString(),"0.00"));
                                //开始计算盈亏
                                tvBetCanWinLabel.setText("可赢额：￥ " + Utils.stringToDoubleFloor(calFinalResult(tvtotalNum.getText().toString(), odds2 + ""), "0.00"));
                                etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                            } else {
                                //判断输入家的金额是否小于最大值
                                if (Double.parseDouble(etEnterBetAmount.getText().toString()) > max_bet_amount) {
                                    etEnterBetAmount.setText(max_bet_amount + "");
                                }
                                //开始计算亏损額
                                tvtotalNum.setText(Utils.stringToDoubleFloor(calFinalResult(etEnterBetAmount.getText().toString(), (Double.parseDouble(Math.abs(odds2) + "")) + ""), "0.00"));
                                tvBetCanWinLabel.setText("可赢额：￥ " +Utils.stringToDoubleFloor((Double.parseDouble(tvtotalNum.getText().toString())+Double.parseDouble(etEnterBetAmount.getText().toString()))+"","0.00"));
                                etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                            }
                        }
                    }
                } else {
                    // An empty field resets both labels to zero.
                    tvBetCanWinLabel.setText("可赢额：￥0.00");
                    tvtotalNum.setText("0.00");
                }

                //输入金额后，重新刷新筹码可点击状态
                addJudgeAmountsViewCanClick();
            }
        });


        // The create callback runs during the subscribe call below and stores the emitter; the
        // observer only logs, and the slide handler uses the emitter's disposed state as a guard.
        stringObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                myEmitter = e;
            }
        });

        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String str) {
                Log.d("ABCABC", "这是发送的数据字符串：" + str);
                Log.d("ABCABC", "我们要开始投注了");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        // Subscribing here triggers the create callback above, so myEmitter is set before the
        // constructor returns.
        stringObservable
                .throttleFirst(1000, TimeUnit.MILLISECONDS)//设置1秒节流函数，前面1秒期间只发送第一次的数据
                .subscribe(observer);

        // The checks run in this order: market not ended, status open, a non-zero stake, a loaded
        // balance, a balance at least equal to the stake total, and a live emitter. Only when all
        // pass does the handler lock the UI and place the bet.
        spanRightDragView.setOnReleasedListener(() -> {
            // tv_tips reading "该下注项已结束" is the marker that updateEventData sets when the market
            // disappears from the feed.
            if (marketsBean != null && !"该下注项已结束".equals(tv_tips.getText().toString())) {
                if ("open".equalsIgnoreCase(status)) {
                    //防止空查询
                    if (etEnterBetAmount.getText().toString().length() != 0 && Double.parseDouble(etEnterBetAmount.getText().toString()) != 0) {
                        //判断余额
                        if ("--".equals(SaveBalanceUtils_V4.getBlance_V4(context))) {
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, activity.getResources().getString(R.string.msg_system_notice), "余额获取中，请稍后", activity.getResources().getString(R.string.btnConfirm));
                        } else if (Double.parseDouble(SaveBalanceUtils_V4.getBlance_V4(context)) < Double.parseDouble(tvtotalNum.getText().toString())) {
                            //余额不足
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, activity.getResources().getString(R.string.msg_system_notice), "余额不足", activity.getResources().getString(R.string.btnConfirm));
                        } else {
                            //余额充足
                            if (myEmitter != null && !myEmitter.isDisposed()) {
                                // Set first so that any poll response arriving during the request
                                // is dropped; then the countdown is cancelled, the loading dialog
                                // shown and the slider locked.
                                isStartBetsAction = true;

                                BettingPop_SPAH.this.countDownTimer.cancel();
                                if (failWarMessageTV.getVisibility() == View.VISIBLE)
                                    failWarMessageTV.setVisibility(View.GONE);
                                myDialog = LoadingDialog.newInstance("投注中");
                                myDialog.setCancelable(false);
                                myDialog.show(activity.getSupportFragmentManager());


                                Log.d("ABCABC", "这里开始投注了123");

                                stopRightSpanBet();



                                // tvBetContent holds "<selection>  @  <odds>" as built by
                                // initView, so index 0 is the selection text.
                                String [] itemStrArr = tvBetContent.getText().toString().split("  @  ");
                                // Formats the odds the same way initView does: decimal through
                                // calOdds when Handicap_type is 0, indo otherwise.
                                String odds = com.example.electronicsports.utils.Constant.Handicap_type == 0? Utils.calOdds(malay_odds+""):Utils.malayOddsToIndoOdds(malay_odds+"")+"";
                                BetTipsEntity betTipsEntity = new BetTipsEntity(tvBetHome.getText().toString()+"  VS  "+tvBetAway.getText().toString(), tvBet.getText().toString(), itemStrArr.length>0? itemStrArr[0]:itemStrArr[0],odds,""+tvtotalNum.getText().toString());


                                String matchStr = "";
                                // The vs string is "home  VS  away"; it is reformatted only when
                                // splitting on "VS" yields exactly two parts, so a team name
                                // containing "VS" leaves matchStr empty.
                                if(betTipsEntity.getVs().split("VS").length == 2){
                                    matchStr = betTipsEntity.getVs().split("VS")[0]+"vs"+betTipsEntity.getVs().split("VS")[1]+"\n";
                                }
                                // betInfo goes only into the action log in placeBet; the amount
                                // passed is the stake total, not the raw input.
                                String betInfo = matchStr + betTipsEntity.getHp()+"\n"+betTipsEntity.getGameType() +"\n赔率："+betTipsEntity.getOdds()+"\n金额："+betTipsEntity.getNum();
                                //市场ID、投注选项，下注金额，赔率
                                placeBet(betInfo,tvtotalNum.getText().toString(),bettingPosition,betTipsEntity,malay_odds);
                            }
                        }
                    }else{
                        // An empty or zero stake only shows a toast.
                        ToastUtil.initToast(context, "请填写投注金额");
                    }
                } else {
                    // For a status other than open, the message shows the localized status label
                    // followed by ",无法下注".
                    String statusText = setupStatusText(status, won);
                    failWarMessageTV.setVisibility(View.VISIBLE);
                    failWarMessageTV.setText(String.format("%s,无法下注", statusText));
                }
            } else {
                failWarMessageTV.setVisibility(View.VISIBLE);
                failWarMessageTV.setText("该下注项已结束");
            }
        });

        //开启循环，开始不断请求
        countDownTimer = new CountDownTimer(downTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvOrderBet.setText(String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                cancel();
                updateEventData(map_option_mes);
            }
        };
        // Calling onFinish directly performs the first fetch at once instead of after the first 3
        // seconds.
        countDownTimer.onFinish();
    }

                                                    /**
                                                     * Closes the loading dialog created by the slide
                                                     * handler, if one was shown.
                                                     */
                                                    private void dismissLoading() {
                                                        if (null != myDialog) {
                                                            myDialog.dismiss();
                                                        }
                                                    }

    /**
     * "MATCH" requests the match scope and any other value the map scope, and the raw market_type
     * is sent as well. Each response either refreshes the popup and restarts the countdown, ends
     * polling when the market is gone, or is skipped while a bet is in flight.
     */
    private void updateEventData(String market_type) {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, final String o) {
                LogUtils.e(tag, "投注onNext: " + o);
                // An exception anywhere in this block restarts the timer unless the popup was
                // dismissed, so polling goes on.
                try {
                    LogUtils.e(tag, "onNext: " + o);

                    // While a bet is in flight the response is dropped and the countdown stays
                    // stopped; the bet callbacks resume polling.
                    if (!isStartBetsAction) {
                        //开始自动拉数据
                        if (isWaitFectchData) {
                            isWaitFectchData = false;

                            startRightSpanBet();
                        }

                        // Both an empty array and an empty object become "[]", so Gson returns an
                        // empty list rather than trying to read an object as a list.
                        String needData = "[]".equals(o) || "{}".equals(o) ? "[]" : o;
                        Type itemType = new TypeToken<List<MatchListDataEntity>>() {
                        }.getType();
                        List<MatchListDataEntity> matchListDataEntity = gson.fromJson(needData, itemType);

                        int findItemPosition = -1;

                        // Only the first event in the response is used; its markets are wrapped as
                        // the single inner list of getMarketsBeanAll before the search.
                        if (matchListDataEntity != null && matchListDataEntity.size() != 0 && matchListDataEntity.get(0).getMarkets() != null) {
                            matchListDataEntity.get(0).getMarketsBeanAll().clear();
                            matchListDataEntity.get(0).getMarketsBeanAll().add(matchListDataEntity.get(0).getMarkets());

                            //开始找market_id
                            for (int i = 0; i < matchListDataEntity.get(0).getMarketsBeanAll().get(0).size(); i++) {
                                // On a match, the stored bean, limits, odds, status and won are
                                // all replaced. initView then redraws using the original entity
                                // for team names and the new bean for the selection.
                                if (market_id == matchListDataEntity.get(0).getMarketsBeanAll().get(0).get(i).getMarket_id()) {
                                    findItemPosition = i;
                                    double orgMalay_odds = malay_odds;
                                    MatchListDataEntity.MarketsBean marketsBean = matchListDataEntity.get(0).getMarkets().get(findItemPosition);
                                    inputMarketsBean = marketsBean;
                                    max_bet_amount = marketsBean.getMax_bet_amount();
                                    min_bet_amount = marketsBean.getMin_bet_amount();
                                    malay_odds = marketsBean.getSelection().get(bettingPosition).getMalay_odds();
                                    status = marketsBean.getSelection().get(bettingPosition).getStatus();
                                    won = marketsBean.getSelection().get(bettingPosition).getWon();
                                    //判断赔率有木有变化
                                    Boolean isOddsChange = orgMalay_odds != malay_odds;
                                    //刷新页面
                                    initView(bettingPosition, matchListDataEntity_input, inputMarketsBean, isOddsChange);
                                    // An odds change is logged with the refreshed selection;
                                    // initView has already shown the "赔率已更改" tip.
                                    if (isOddsChange)
                                        Constant.addActionLog("赔率变化", new Gson().toJson(inputMarketsBean.getSelection().get(bettingPosition)));
                                    break;
                                }
                            }
                        } else {
                            // When the response has no markets, an entity carrying only this event
                            // id and one empty market list is posted under timing + "_bet_reflash"
                            // for other subscribers.
                            MatchListDataEntity resp = new MatchListDataEntity();
                            resp.setEvent_id(matchListDataEntity_input.getEvent_id());

                            List<List<MatchListDataEntity.MarketsBean>> marketAll = new ArrayList<>();
                            marketAll.add(new ArrayList<>());
                            resp.setMarketsBeanAll(marketAll);

                            rxManager.post(timing + "_bet_reflash", resp);
                        }

                        //找到了这个item就继续倒计时刷新，没有找到就提示已结束
                        if (findItemPosition == -1) {
                            // When the market is missing, whether from a non-empty feed or an
                            // empty one, the bet is marked as ended, the slider is locked and the
                            // countdown stays stopped, so polling ends.
                            tv_tips.setVisibility(View.VISIBLE);
                            tv_tips.setText("该下注项已结束");
                            //停止右滑动
                            stopRightSpanBet();
                        } else {
                            // start() returns the timer, and the extra onTick(downTime) shows 3 at
                            // once instead of waiting for the first tick.
                            countDownTimer.cancel();
                            if (!isDismissed)
                                countDownTimer.start().onTick(downTime);
                        }
                    }


                } catch (Exception e) {
                    if (!isDismissed) {
                        countDownTimer.cancel();
                        countDownTimer.start();
                    }
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                // A failed fetch retries after another full countdown, unless a bet is in flight
                // or the popup is closed.
                if (!isStartBetsAction && !isDismissed) {
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
            }
        };

        HttpManager.getInstance().doHttpDealString(new GetMatchListForEventIdApi("GetMatchListForEventIdApi", false, timing, matchListDataEntity_input.getEvent_id() + "", "MATCH".equals(market_type) ? "match" : "map", market_type, onNextListener, activity), "加载中");
    }

    //根据余额来判断筹码是否可以点击
    private void addJudgeAmountsViewCanClick() {
        // The remaining room is the smaller of the balance and max_bet_amount, minus the current
        // stake, and a chip stays enabled only if its amount fits. For example, with a balance of
        // 300, a limit of 1000, a stake of 150 and chips 50, 100 and 200, the room is 150: the 50
        // and 100 chips stay enabled and the 200 chip is disabled. MAX is never changed here, and
        // nothing happens without server chips.
        if (isOnlineAmounts) {
            double mainBalance_tmp;
            // A zero balance disables all five amount chips, whatever the stake.
            if (Double.valueOf(mainBalance) == 0) {
                tvAmount50.setEnabled(false);
                tvAmount100.setEnabled(false);
                tvAmount200.setEnabled(false);
                tvAmount500.setEnabled(false);
                tvAmount1000.setEnabled(false);
            } else {
                if (Double.valueOf(mainBalance) < max_bet_amount) {
                    mainBalance_tmp = Double.valueOf(mainBalance);
                } else {
                    mainBalance_tmp = max_bet_amount;
                }

                Double enterVaule = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
                //剩余可投金额小于筹码金额就不能点击
                tvAmount50.setEnabled(!((mainBalance_tmp - enterVaule) < Double.parseDouble(betAmountsList.get(0) + "")));
                tvAmount100.setEnabled(!((mainBalance_tmp - enterVaule) < Double.parseDouble(betAmountsList.get(1) + "")));
                tvAmount200.setEnabled(!((mainBalance_tmp - enterVaule) < Double.parseDouble(betAmountsList.get(2) + "")));
                tvAmount500.setEnabled(!((mainBalance_tmp - enterVaule) < Double.parseDouble(betAmountsList.get(3) + "")));
                tvAmount1000.setEnabled(!((mainBalance_tmp - enterVaule) < Double.parseDouble(betAmountsList.get(4) + "")));
            }
        }
    }

    //停止右滑动
    private void stopRightSpanBet() {
        // Locks the slider and greys its background, text and icon; startRightSpanBet restores the
        // active look.
        spanRightDragView.setAllowGrag(false);
        spanRightDragView.setEnabled(false);
        spanRightDragView.setBackground(activity.getResources().getDrawable(R.drawable.shape_bet_unenabled_bt));
        rightSpanText.setTextColor(Color.parseColor("#D3D3D3"));
        ivSlideImage.setColorFilter(Color.parseColor("#D3D3D3"));
    }

    //开启右滑动
    private void startRightSpanBet() {
        spanRightDragView.setAllowGrag(true);
        spanRightDragView.setEnabled(true);
        spanRightDragView.setBackground(activity.getResources().getDrawable(R.drawable.shape_bet_bt));
        rightSpanText.setTextColor(Color.parseColor("#01b2f2"));
        ivSlideImage.clearColorFilter();
    }

    @Override
    public void onDismiss() {
        // isDismissed is set first so any pending HTTP callback will not restart the countdown.
        // Completing the emitter disposes it, which closes the slide handler's bet path.
        isDismissed = true;
        if (myEmitter != null) {
            myEmitter.onComplete();
        }
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (rxManager != null)
            rxManager.clear();
        if (homeListener != null)
            homeListener.stopListen();

        super.onDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from one parent width to the right onto its final position over 350 ms,
        // decelerating.
        TranslateAnimation show = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f
        );
        show.setInterpolator(new DecelerateInterpolator());
        show.setDuration(350);
        return show;
    }

    /**
     * Maps the server status to a localized label by case-insensitive comparison with the label
     * resources. A resulting status shows the closed label once won is set, and any unknown status
     * falls back to the open label; status must not be null.
     */
    private String setupStatusText(String status, String won) {
        if (status.equalsIgnoreCase(activity.getResources().getString(R.string.openLabel)))
            return activity.getResources().getString(R.string.openChineseLabel);
        else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.pauseLabel)))
            return activity.getResources().getString(R.string.pauseChineseLabel);
        else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.closedLabel)))
            return activity.getResources().getString(R.string.closedChineseLabel);
        else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.resultingLabel)))
            if (won != null)
                //如果贏的屬性已經完成... 就顯示已經結束...
                return activity.getResources().getString(R.string.closedChineseLabel);
            else
                return activity.getResources().getString(R.string.resultingChineseLabel);
        else
            return activity.getResources().getString(R.string.openChineseLabel);
    }

    /**
     * Uses the same matching as setupStatusText but returns a badge drawable; closed, unknown, and
     * resulting without won all use the ready-final drawable.
     */
    private int setupStatusBG(String status, String won) {
        if (status.equalsIgnoreCase(activity.getResources().getString(R.string.openLabel)))
            return R.drawable.xml_rectangle_rounded_status_play;
        else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.pauseLabel)))
            return R.drawable.xml_rectangle_rounded_status_stop;
        else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.closedLabel)))
            return R.drawable.xml_rectangle_rounded_status_ready_final;
        else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.resultingLabel)))
            if (won != null)
                //如果贏的屬性已經完成... 就顯示已經結束...
                return R.drawable.xml_rectangle_rounded_status_final;
            else
                return R.drawable.xml_rectangle_rounded_status_ready_final;
        else
            return R.drawable.xml_rectangle_rounded_status_ready_final;
    }

    /**
     * Redraws from the fields malay_odds, min_bet_amount, max_bet_amount, status and won, so these
     * must be updated before the call. Home and away selections show the team name plus the
     * handicap; other names are localized through getJsonFile, upper-cased, stripped of quotes and
     * given the handicap in parentheses. Every variant ends with "  @  " and the odds, which the
     * slide handler and the bet error path split on.
     */
    private void initView(int positionP, MatchListDataEntity matchListDataEntity, MatchListDataEntity.MarketsBean marketsBean, boolean isOddsChange) {
        tvTitle.setText(matchListDataEntity.getCompetition_name());
        tvBetHome.setText(matchListDataEntity.getHome().getTeam_name());
        tvBetAway.setText(matchListDataEntity.getAway().getTeam_name());
        // The stake-total row is shown only in indo odds mode, where the total and the input can
        // differ.
        if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
            ll_touzhuNum.setVisibility(View.GONE);
        } else {
            ll_touzhuNum.setVisibility(View.VISIBLE);
        }
        if ("home".equals(marketsBean.getSelection().get(positionP).getName())) {
            String oddsTmp = com.example.electronicsports.utils.Constant.Handicap_type == 0 ? Utils.calOdds(malay_odds + "") : Utils.malayOddsToIndoOdds(malay_odds + "") + "";
            tvBetContent.setText(matchListDataEntity.getHome().getTeam_name() + marketsBean.getSelection().get(positionP).getHandicap() + "  @  " + oddsTmp);
        } else if ("away".equals(marketsBean.getSelection().get(positionP).getName())) {
            String oddsTmp = com.example.electronicsports.utils.Constant.Handicap_type == 0 ? Utils.calOdds(malay_odds + "") : Utils.malayOddsToIndoOdds(malay_odds + "") + "";
            tvBetContent.setText(matchListDataEntity.getAway().getTeam_name() + marketsBean.getSelection().get(positionP).getHandicap() + "  @  " + oddsTmp);
        } else {
            String oddsTmp = com.example.electronicsports.utils.Constant.Handicap_type == 0 ? Utils.calOdds(malay_odds + "") : Utils.malayOddsToIndoOdds(malay_odds + "") + "";
            tvBetContent.setText(PrefUtils.getInstance(context).getJsonFile(marketsBean.getSelection().get(positionP).getName()).toUpperCase().replace("\"", "") + (TextUtils.isEmpty(marketsBean.getSelection().get(positionP).getHandicap()) ? "" : "(" + marketsBean.getSelection().get(positionP).getHandicap() + ")") + "  @  " + oddsTmp);
        }
        tvBet.setText(PrefUtils.getInstance(context).getJsonFile(marketsBean.getMarket_name()).toUpperCase().replace("\"", ""));
        tvBetLimitLabel.setText("下注限额：" + min_bet_amount + "-" + max_bet_amount);

        // The pause, closed and resulting labels lock the slider; the open label unlocks it.
        String statusText = setupStatusText(status, won);
        if (activity.getResources().getString(R.string.pauseChineseLabel).equals(statusText) || activity.getResources().getString(R.string.closedChineseLabel).equals(statusText) || activity.getResources().getString(R.string.resultingChineseLabel).equals(statusText)) {
            stopRightSpanBet();
        } else {
            startRightSpanBet();
        }

        // For an open market the tip shows only after an odds change and is otherwise INVISIBLE,
        // so it keeps its space; for any other status it shows the status label.
        if (activity.getResources().getString(R.string.openChineseLabel).equals(statusText)) {
            String tipsStr = "";
            if (isOddsChange)
                tipsStr = "赔率已更改";
            tv_tips.setText(tipsStr);
            tv_tips.setVisibility(isOddsChange ? View.VISIBLE : View.INVISIBLE);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(statusText);
        }

    }

    /**
     * Adds num to the current stake, treating an empty field as 0, and clamps to max_bet_amount;
     * the result is a double string such as "150.0". Each setText runs the watcher, which
     * recomputes the labels and chip states.
     */
    private void etEnterBetAmountAdd(int num, double max_bet_amount) {
        etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + num));
        if (Double.parseDouble(etEnterBetAmount.getText().toString()) > max_bet_amount) {
            etEnterBetAmount.setText(max_bet_amount + "");
        }
        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
    }

    /**
     * Maps an empty string to "0" so parseDouble gets a number.
     */
    private String returnValue(String v) {
        return v.equalsIgnoreCase("") ? "0" : v;
    }

    /**
     * Applies one rule per call, and each setText re-enters the watcher. More than two decimals
     * are cut, so "12.345" becomes "12.34"; a lone "." becomes "0."; and a leading zero not
     * followed by a dot collapses to "0", so "05" becomes "0".
     */
    private void decimalCheck() {
        String s = etEnterBetAmount.getText().toString();
        if (s.contains(".") && s.length() - 1 - s.indexOf(".") > 2) {//小数点后超过两位，截断为两位
            s = s.substring(0, s.indexOf(".") + 2 + 1);
            etEnterBetAmount.setText(s);
            etEnterBetAmount.setSelection(s.length());
            return;
        }
        if (s.trim().substring(0).equals(".")) {//第一位是小数点，直接补零
            s = "0" + s;
            etEnterBetAmount.setText(s);
            etEnterBetAmount.setSelection(2);
            return;
        }
        if (s.startsWith("0") && s.trim().length() > 1) {
            if (!s.substring(1, 2).equals(".")) {
                etEnterBetAmount.setText(s.subSequence(0, 1));
            }
        }
    }

    /**
     * Builds a single-ticket request from the stored market: the handicap is sent as a numeric
     * point when it parses, otherwise as null, as with an empty handicap. amount is the stake
     * total and orgOdds the malay odds at release time; the bet info and the entry data are logged
     * first.
     */
    private void placeBet(String betInfo,String amount, int position,BetTipsEntity betTipsEntity,double orgOdds) {
        String tmp = gson.toJson(matchListDataEntity_input);
        Constant.addActionLog("投注页展示",betInfo + "\nmarket_id:" + market_id);
        Constant.addActionLog("点进来时列表数据",tmp);
        Map<String, String> header = new LinkedHashMap<>();
        header.put("Authorization", "Token " + com.example.electronicsports.utils.Constant.V4_SportToken);
        header.put("Content-Type", "application/json");
        header.put("X-UNIQUE", PhoneUtil.getUUID());
        header.put("User-Agent", "app-Android");

        List<SingleTicket.TicketsBean> tickets = new ArrayList<>();
        try {
            double point = Double.parseDouble(inputMarketsBean.getSelection().get(position).getHandicap());
            tickets.add(new SingleTicket.TicketsBean(market_id, inputMarketsBean.getSelection().get(position).getName(), orgOdds, point));
        } catch (Exception e) {
            tickets.add(new SingleTicket.TicketsBean(market_id, inputMarketsBean.getSelection().get(position).getName(), orgOdds, null));
        }
        SingleTicket singleTicket = new SingleTicket(Double.parseDouble(amount), tickets);
        HttpOnNextListener<String> onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String o) {
                LogUtils.e(tag, "onNext: " + o);
                // Success closes the loading dialog and the popup, lowers the cached balance by
                // the stake only when the cached value is numeric, and then shows the success
                // dialog with the bet summary.
                dismissLoading();
                //投注成功
                dismiss();
                //更新本地余额
                String balance = SaveBalanceUtils_V4.getBlance_V4(context);
                if (MathUtils.stringIsNum(balance)) {
                    SaveBalanceUtils_V4.save(""+(Double.parseDouble(balance) - Double.parseDouble(amount)), context);
                }
                PromptAlertDialogKit.customAlertDialogHasTips_v4(0, activity, activity.getResources().getString(R.string.msg_bet_done), activity.getResources().getString(R.string.msg_bet_success), activity.getResources().getString(R.string.btnClose), betTipsEntity, matchListDataEntity_input.getCompetition_name());
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                dismissLoading();
                // Only HTTP errors with a readable body are parsed; every other failure goes to
                // showError, which unlocks the slider at once.
                if (e instanceof HttpException) {
                    ResponseBody body = ((HttpException) e).response().errorBody();

                    if (body != null) {
                        String bodyStr = null;
                        try {
                            bodyStr = body.string();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }

                        if (bodyStr != null) {
                            // Any of the three invalid-token texts opens the session-expired
                            // dialog; this path leaves the slider locked and the countdown
                            // stopped.
                            if (bodyStr.contains("Token is invalid") || bodyStr.contains("Invalid Authorization Token") || bodyStr.contains("Invalid token")) {
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(RxRetrofitApp.getApplication(), activity, RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_system_notice), RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_session_out), RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.btnConfirm));
                            } else {
                                try {
                                    //解析后台返回的投注失败信息，按错误码取多语言文案
                                    String errorMessageStr;
                                    ErrorMsgEntity msg = new Gson().fromJson(bodyStr, ErrorMsgEntity.class);
                                    if (msg != null && msg.getMsg() != null) {
                                        // The error key is localized through getJsonFile, and its
                                        // value, if present, is appended after two spaces.
                                        errorMessageStr = com.example.basecomponent.utils.PrefUtils.getInstance(context).getJsonFile(msg.getMsg()).toUpperCase().replace("\"", "")
                                                + (TextUtils.isEmpty(msg.getValue()) ? "" : "  "+msg.getValue()) ;
                                        //开始处理返回的真正错误
                                        if(msg.getMsg().equalsIgnoreCase("New odds is")){
                                            // The first number in the value, such as 1.85 in "is
                                            // 1.85", replaces the odds after "  @  " in the
                                            // selection line, but only when that line splits into
                                            // exactly two parts.
                                            Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
                                            Matcher matcher = pattern.matcher(msg.getValue());
                                            String newOdds = null;
                                            if (matcher.find()) {
                                                newOdds = matcher.group();
                                            }
                                            if(newOdds!=null){
                                                String [] itemStrArr = tvBetContent.getText().toString().split("  @  ");
                                                if(itemStrArr.length == 2){
                                                    String tmpStr = itemStrArr[0] +"  @  "+ newOdds;
                                                    tvBetContent.setText(tmpStr);
                                                }
                                            }
                                            errorMessageStr = "赔率已经更改";
                                            tv_tips.setVisibility(View.VISIBLE);
                                            tv_tips.setText("赔率已更改");
                                        }else if (msg.getMsg().toLowerCase().contains("market") &&
                                                msg.getMsg().toLowerCase().contains("currently") &&
                                                (msg.getMsg().toLowerCase().contains("pause") ||
                                                (msg.getValue() != null && msg.getValue().toLowerCase().contains("pause")))){
                                            // Pause and close are recognised when the key mentions
                                            // both "market" and "currently" and the word appears
                                            // in the key or the value; these cases only set the
                                            // tip and keep the localized error text.
                                            tv_tips.setVisibility(View.VISIBLE);
                                            tv_tips.setText("暂停");
                                        }else if (msg.getMsg().toLowerCase().contains("market") &&
                                                msg.getMsg().toLowerCase().contains("currently") &&
                                                (msg.getMsg().toLowerCase().contains("close") ||
                                                (msg.getValue() != null && msg.getValue().toLowerCase().contains("close")))){
                                            tv_tips.setVisibility(View.VISIBLE);
                                            tv_tips.setText("关闭");
                                        }

                                        failWarMessageTV.setVisibility(View.VISIBLE);
                                        failWarMessageTV.setText(errorMessageStr);
                                    } else {
                                        failWarMessageTV.setVisibility(View.VISIBLE);
                                        failWarMessageTV.setText("通讯异常,请查看注单是否下注成功");
                                    }

                                    // After any parsed error the slider stays locked until the
                                    // next successful poll clears isWaitFectchData; resetting
                                    // isStartBetsAction lets that poll be processed.
                                    isWaitFectchData = true;

                                    stopRightSpanBet();

                                    isStartBetsAction = false;

                                    // Polls at once and also starts the countdown; a successful
                                    // response cancels the countdown and restarts it.
                                    updateEventData(mapOptionStr);
                                    countDownTimer.start();
                                } catch (Exception parserException) {
                                    Log.e("tag", "errorDo: " + parserException.getMessage());
                                    showError();
                                }
                            }
                        } else {
                            //body解析异常
                            showError();
                        }
                    } else {
                        showError();
                    }
                } else {
                    showError();
                }
            }
        };
        HttpManager.getInstance().doHttpDealString(new PlaceBetApi_V4("PlaceBetApi", header, singleTicket, onNextListener, activity), "投注中");
    }

    /**
     * Fallback for failures that cannot be read: it shows a message asking the user to check
     * whether the bet went through, unlocks the slider at once and resumes polling.
     */
    private void showError(){
        failWarMessageTV.setVisibility(View.VISIBLE);
        failWarMessageTV.setText("通讯异常,请查看注单是否下注成功");

        isStartBetsAction = false;

        startRightSpanBet();

        updateEventData(mapOptionStr);
        countDownTimer.start();
    }

    @SuppressLint("DefaultLocale")
    private String calFinalResult(String score, String odd) {
        score = score.equalsIgnoreCase("") ? "0" : score;
        return String.format("%.2f", Double.parseDouble(score) * Double.parseDouble(odd));
    }

}
