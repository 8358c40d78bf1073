/*
 * Shows a bet slip that slides in for one selection of one market, takes a stake, and places the
 * bet when the user drags a slider to confirm. The constructor fills the views from the market it
 * is given. It then starts a 3-second CountDownTimer whose finish calls updateEventData, which
 * re-fetches the event, refreshes odds, limits and status through initView, and restarts the
 * timer. Releasing the slider runs a chain of checks, then emits into a one-second throttled
 * Observable whose observer builds a summary and calls placeBet. The flags isStartBetsAction,
 * isDismissed and isWaitFectchData coordinate these paths: polling pauses while a bet is in
 * flight, refresh callbacks do not restart the timer after dismissal, and the slider comes back
 * after a failed bet.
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

import androidx.annotation.NonNull;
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
 * Each instance registers an RxManager balance subscription and a HomeListener in its constructor,
 * and onDismiss releases both.
 */
public class BettingPop extends BasePopupWindow {
    /**
     * Parses poll responses into MatchListDataEntity lists and serializes the event for the action
     * log in placeBet.
     */
    Gson gson = new GsonBuilder().create();
    private ImageView ivSlideImage;
    /**
     * Limits of the current market, first taken from the market passed in and then overwritten by
     * every poll that finds market_id; max_bet_amount caps the entry field, the quick-add buttons
     * and MAX.
     */
    private double min_bet_amount;
    private double max_bet_amount;
    private TextView tvBetHome, tvBetAway
            , tvScore, tvTitle, tvBetLimitLabel, tvBetCanWinLabel, tvBet, tvAmount50, tvAmount100, tvAmount200, tvAmount500, tvAmount1000, tvAmountMAX
            , tvBetMyAmount, failWarMessageTV, tvOrderBet, tvtotalNum,tv_tips;
    private TextView rightSpanText;
    /**
     * Calls dismiss on home, lock, recent-apps and long-home key events; it is started in the
     * constructor and stopped in onDismiss.
     */
    private final HomeListener homeListener;
    /**
     * Holds the wallet balance subscription and posts the "_bet_reflash" event; onDismiss clears
     * it.
     */
    RxManager rxManager = new RxManager();
    private LoadingDialog myDialog;
    /**
     * The market being bet on, replaced by the fresh copy each time a poll response contains the
     * same market_id.
     */
    private MatchListDataEntity.MarketsBean inputMarketsBean;
    /**
     * Passed to the match list request and used as the prefix of the "_bet_reflash" event key.
     */
    private String timing;
    private MatchListDataEntity matchListDataEntity_input;
    private SpanRightDragHelperView spanRightDragView;
    private String odds;
    /**
     * Raw selection status from the server, compared case-insensitively with label resources in
     * setupStatusText; the release listener only proceeds when it equals "open".
     */
    private String status;
    private EditText etEnterBetAmount;
    /**
     * Latest known balance as text, parsed with Double.valueOf by MAX and by the button-enabling
     * check; it is "0" while the cached balance reads "--".
     */
    private String mainBalance = "0";
    /**
     * Created in the constructor; its emitter is stored in myEmitter and its items reach the bet
     * observer through throttleFirst.
     */
    private Observable<String> stringObservable;
    private RxAppCompatActivity activity;
    private TextView tvBetContent;//投注内容
    /**
     * Fixed at construction; used to find the market again in every poll response and sent in the
     * ticket.
     */
    private long market_id;
    /**
     * Odds of the chosen selection as received; converted for display by Utils according to
     * Handicap_type, and sent unconverted in the ticket.
     */
    private double malay_odds;
    /**
     * Index of the chosen selection inside the market's selection list; because the field is
     * static, it holds the value of the most recently constructed popup.
     */
    private static int Position;
    /**
     * Length in milliseconds of one refresh interval.
     */
    private final int downTime = 3000;
    /**
     * Final and assigned near the end of the constructor, after every view and field its callbacks
     * touch has been set.
     */
    private final CountDownTimer countDownTimer;
    private Handler mHandler;
    private LinearLayout ll_touzhuNum;
    /**
     * Captured when the observer subscribes in the constructor; the release listener pushes one
     * item per bet attempt and onDismiss completes it.
     */
    private ObservableEmitter<String> myEmitter;
    private Context context;
    /**
     * Passed to setupStatusText, where a non-null value turns a resulting status into the closed
     * label.
     */
    private String won;
    /**
     * Null check needed because the loading dialog only exists after the first confirmed release.
     */
    private void dismissLoading() {
        if (myDialog != null)
            myDialog.dismiss();
    }

    /**
     * True from a confirmed slider release until placeBet's error handling clears it; while it is
     * set, poll results are dropped and poll errors do not restart the timer.
     */
    private boolean isStartBetsAction = false;
    /**
     * Set first thing in onDismiss so that responses arriving later do not restart the countdown.
     */
    private boolean isDismissed = false;
    /**
     * Re-fetches the markets for the selected tab and re-renders the slip; each outcome of the
     * response decides whether the refresh loop continues by restarting the timer or ends with the
     * slider disabled.
     */
    private void updateEventData() {
        HttpOnNextListener httpOnNextListener_getMatchListForEventId = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String results) {
                LogUtils.e(tag, "投注onNext: " + results);
                try {
                    LogUtils.e(tag, "onNext: " + results);
                    // A poll answer that arrives after the bet was sent is ignored, so it cannot
                    // overwrite the odds or re-enable the slider while the bet is in progress.
                    if(isStartBetsAction){
                        return;
                    }
                    // Set by placeBet's error path, which leaves the slider disabled; the first
                    // poll answer after that re-enables it once and clears the flag.
                    if(isWaitFectchData){
                        isWaitFectchData = !isWaitFectchData;
                        startRightSpanBet();
                    }
                    // An empty object is turned into an empty array so Gson yields an empty list
                    // and the no-data branch runs.
                    if("[]".equals(results) || "{}".equals(results)){
                        results = "[]";
                    }
                    Type type = new TypeToken<List<MatchListDataEntity>>(){}.getType();
                    List<MatchListDataEntity> matchListDataEntities_temp  = gson.fromJson(results, type);

                    //找到更新后的值
                    int newPosition = -1;//默认-1
                    // Only the first event in the response is examined; its markets list is copied
                    // into getMarketsBeanAll as the single entry, and that entry is scanned for
                    // market_id.
                    if(matchListDataEntities_temp != null && matchListDataEntities_temp.size() != 0 && matchListDataEntities_temp.get(0).getMarkets() != null) {
                        matchListDataEntities_temp.get(0).getMarketsBeanAll().clear();
                        matchListDataEntities_temp.get(0).getMarketsBeanAll().add(matchListDataEntities_temp.get(0).getMarkets());
                        for (int i = 0; i < matchListDataEntities_temp.get(0).getMarketsBeanAll().get(0).size(); i++) {
                            if (market_id == matchListDataEntities_temp.get(0).getMarketsBeanAll().get(0).get(i).getMarket_id()) {
                                newPosition = i;
                                // The previous odds are kept for comparison; for example 0.85
                                // before and 0.90 now gives hasChangeOdds true, which makes
                                // initView show the odds-changed tip and adds an action log entry.
                                double old_malay_odds = malay_odds;
                                inputMarketsBean = matchListDataEntities_temp.get(0).getMarkets().get(i);
                                max_bet_amount = inputMarketsBean.getMax_bet_amount();
                                min_bet_amount = inputMarketsBean.getMin_bet_amount();
                                // The stored Position is used as the index into the refreshed
                                // selection list.
                                malay_odds = inputMarketsBean.getSelection().get(Position).getMalay_odds();
                                status = inputMarketsBean.getSelection().get(Position).getStatus();
                                won = inputMarketsBean.getSelection().get(Position).getWon();
                                boolean hasChangeOdds = old_malay_odds != malay_odds;
                                initView(Position, matchListDataEntity_input, inputMarketsBean,hasChangeOdds);
                                if(hasChangeOdds)
                                Constant.addActionLog("赔率变化",new Gson().toJson(inputMarketsBean.getSelection().get(Position)));
                                break;
                            }
                        }
                    }else {
                        //无数据,上流数据更新
                        MatchListDataEntity _matchListDataEntity = new MatchListDataEntity();
                        _matchListDataEntity.setEvent_id(matchListDataEntity_input.getEvent_id());
                        List<List<MatchListDataEntity.MarketsBean>> data = new ArrayList<>();
                        data.add(new ArrayList<>());
                        _matchListDataEntity.setMarketsBeanAll(data);
                        rxManager.post(timing + "_bet_reflash", _matchListDataEntity);
                    }

                    // -1 covers both no data and a market missing from the response: the slip
                    // shows the ended tip and disables the slider, and the timer is not restarted,
                    // so polling stops here.
                    if (newPosition == -1) {
                        tv_tips.setVisibility(View.VISIBLE);
                        tv_tips.setText("该下注项已结束");
                        stopRightSpanBet();
                    } else {
                        // Market found: restart for another 3 s. start returns the timer, and
                        // calling onTick with the full 3000 ms makes the label read 3 at once;
                        // toSeconds truncates, so a first real tick at 2999 ms would read 2.
                        countDownTimer.cancel();
                        if (!isDismissed)
                            countDownTimer.start().onTick(downTime);//重新开始倒数
                    }
                }catch (Exception e){
                    // A parsing or rendering exception keeps the loop alive by restarting the
                    // timer, unless the popup has been dismissed.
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
                // Network errors also restart the timer, except while a bet is in flight, because
                // the bet's handlers restart polling themselves.
                if (!isStartBetsAction && !isDismissed) {
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
            }
        };
        //查找选中的tab
        int selectTab = -1;
        // Finds the first tab marked selected; a tab named "MATCH" is requested with type "match"
        // and any other name with "map", and the tab name itself is sent as well.
        for (int i = 0; i < matchListDataEntity_input.getMarket_tabs().size(); i++) {
            if (matchListDataEntity_input.getMarket_tabs().get(i).isTabSelect()) {
                selectTab = i;
                break;
            }
        }
        // Without a selected tab there is nothing to query: the slip is marked ended, no request
        // is made and the loop stops.
        if (selectTab == -1) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText("该下注项已结束");
            stopRightSpanBet();
            return;
        }
        //调用接口
        HttpManager.getInstance().doHttpDealString(new GetMatchListForEventIdApi("GetMatchListForEventIdApi", false, timing
                , matchListDataEntity_input.getEvent_id() + "", "MATCH".equals(matchListDataEntity_input.getMarket_tabs().get(selectTab).getTab_name()) ? "match" : "map"
                , matchListDataEntity_input.getMarket_tabs().get(selectTab).getTab_name(), httpOnNextListener_getMatchListForEventId, activity), "加载中");
    }


    /**
     * position must be a valid index into inputMarketsBean's selection list; odds, limits and
     * status are seeded from that selection, all views and listeners are wired, and the last
     * statement starts the refresh loop.
     */
    public BettingPop(String timing, Context context, RxAppCompatActivity activity, int position, MatchListDataEntity.MarketsBean inputMarketsBean, MatchListDataEntity matchListDataEntity_input) {
        super(context);
        setContentView(createPopupById(R.layout.bet_dialog));
        this.timing = timing;
        this.context = context;
        this.activity = activity;
        Position = position;
        this.inputMarketsBean = inputMarketsBean;
        this.matchListDataEntity_input = matchListDataEntity_input;
        // Clears the shared action log, so entries added by polling and by placeBet belong to this
        // popup's session.
        Constant.clearActionLogs();
        market_id = inputMarketsBean.getMarket_id();
        max_bet_amount = inputMarketsBean.getMax_bet_amount();
        min_bet_amount = inputMarketsBean.getMin_bet_amount();
        malay_odds = inputMarketsBean.getSelection().get(position).getMalay_odds();
        status = inputMarketsBean.getSelection().get(position).getStatus();
        won = inputMarketsBean.getSelection().get(position).getWon();

        findViewById(R.id.ivBetClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mHandler = new Handler();
        // Outside taps do not dismiss the slip; the close icon and the key listener call dismiss.
        setBackground(0);
        setOutSideDismiss(false);
        setFitSize(false);
        setBlurBackgroundEnable(true);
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
        GetV4TokenEntity tokenEntity = PrefUtils.getInstance(context).getEsportTokenInfo();
        // Server-configured increments are used only when exactly five are present, one per
        // quick-add button; otherwise the buttons add fixed amounts from 50 to 1000 and MAX clears
        // the field.
        if (tokenEntity != null && tokenEntity.getData().getEsport().getBet_increment() != null && tokenEntity.getData().getEsport().getBet_increment().size() == 5) {
            isOnlineAmounts = true;
            betAmountsList = tokenEntity.getData().getEsport().getBet_increment();
            tvAmount50.setText("+" + betAmountsList.get(0));
            tvAmount100.setText("+" + betAmountsList.get(1));
            tvAmount200.setText("+" + betAmountsList.get(2));
            tvAmount500.setText("+" + betAmountsList.get(3));
            tvAmount1000.setText("+" + betAmountsList.get(4));
            tvAmountMAX.setText("MAX");
        }
        tv_tips = findViewById(R.id.tv_tips);
        tvOrderBet = findViewById(R.id.tvOrderBet);
        tvtotalNum = findViewById(R.id.tvtotalNum);
        ll_touzhuNum = findViewById(R.id.ll_touzhuNum);
        rlBet = findViewById(R.id.rlBet);
        // Every key event the listener reports closes the slip.
        homeListener = new HomeListener(getContext());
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
        // Balances posted under the wallet_v4 key replace mainBalance and the label while the
        // popup is open; null posts are ignored.
        rxManager.on(context.getResources().getString(R.string.wallet_v4), new Consumer<String>() {
            @Override
            public void accept(String balance) throws Exception {
                if (balance != null) {
                    mainBalance = balance;
                    tvBetMyAmount.setText("账户余额：" + balance);
                }
            }
        });
        // initView reads malay_odds, status and the views found above, so it must run after those
        // assignments.
        initView(position, matchListDataEntity_input, inputMarketsBean,false);
        //余额显示
        String balance = SaveBalanceUtils_V4.getBlance_V4(context);
        // "--" is the cached value while the balance is still being fetched: it is displayed as
        // is, but mainBalance becomes "0" so later numeric parsing works and the quick buttons get
        // disabled.
        if ("--".equals(balance)) {
            mainBalance = "0";
            tvBetMyAmount.setText("账户余额：--");
        } else if (balance != null) {
            mainBalance = balance;
            tvBetMyAmount.setText("账户余额：" + balance);
        }
        // Each quick button adds its increment to the current entry and clamps the result to
        // max_bet_amount through etEnterBetAmountAdd.
        tvAmount50.setOnClickListener(v -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(0), max_bet_amount);
            } else {
                etEnterBetAmountAdd(50, max_bet_amount);
            }
        });
        tvAmount100.setOnClickListener(v -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(1), max_bet_amount);
            } else {
                etEnterBetAmountAdd(100, max_bet_amount);
            }
        });
        tvAmount200.setOnClickListener(v -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(2), max_bet_amount);
            } else {
                etEnterBetAmountAdd(200, max_bet_amount);
            }
        });
        tvAmount500.setOnClickListener(v -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(3), max_bet_amount);
            } else {
                etEnterBetAmountAdd(500, max_bet_amount);
            }
        });
        tvAmount1000.setOnClickListener(v -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(4), max_bet_amount);
            } else {
                etEnterBetAmountAdd(1000, max_bet_amount);
            }
        });
        // MAX fills in the smaller of balance and max_bet_amount, for example balance 350 and max
        // 1000 gives "350.0"; with a zero balance it does nothing.
        tvAmountMAX.setOnClickListener(v -> {
            if (isOnlineAmounts) {
                if (Double.valueOf(mainBalance) > 0.0) {
                    double betIncome = 0.0d;
                    if (Double.valueOf(mainBalance) < max_bet_amount) {
                        betIncome = Double.valueOf(mainBalance);
                    } else {
                        betIncome = max_bet_amount;
                    }
                    etEnterBetAmount.setText("" + Double.parseDouble("" + betIncome));
                    etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                }
            } else {
                etEnterBetAmount.setText("");
            }
        });
        //初始化判断投注按钮是否可以点击
        addJudgeAmountsViewCanClick();
        etEnterBetAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            // Runs on every edit, including the setText calls made here and by the buttons; such a
            // call re-enters the watcher, and the recursion ends because the clamped value no
            // longer exceeds max_bet_amount.
            @Override
            public void afterTextChanged(Editable editable) {
                if (failWarMessageTV.getVisibility() == View.VISIBLE) {
                    failWarMessageTV.setVisibility(View.GONE);
                }
                if (etEnterBetAmount.getText().toString().length() > 0) {
                    //检查是否是两位小数
                    decimalCheck();
                    if (inputMarketsBean != null) {
                        // Handicap type 0: the win is the amount times Utils.calOdds of malay_odds
                        // and the total equals the amount; if calOdds gave 1.85, an amount of 100
                        // would show a win of 185.00.
                        if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
                            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > max_bet_amount)
                                etEnterBetAmount.setText("" + Double.parseDouble("" + max_bet_amount));
                            tvBetCanWinLabel.setText("可赢额：￥ " + Utils.stringToDoubleFloor(calFinalResult(etEnterBetAmount.getText().toString(), "" + Utils.calOdds("" + malay_odds)), "0.00"));
                            tvtotalNum.setText(Utils.stringToDoubleFloor(etEnterBetAmount.getText().toString(), "0.00"));
                            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                        } else {
                            // Other types use Indo odds. When those are non-negative, the stake
                            // equals the amount and the win is stake × odds, for example 100 at
                            // 1.5 gives 150.00.
                            double indoOdds = Double.parseDouble(Utils.malayOddsToIndoOdds("" + malay_odds));
                            if (indoOdds >= 0) {
                                if (Double.parseDouble(etEnterBetAmount.getText().toString()) > max_bet_amount)
                                    etEnterBetAmount.setText("" + Double.parseDouble("" + max_bet_amount));
                                tvtotalNum.setText(Utils.stringToDoubleFloor(etEnterBetAmount.getText().toString(), "0.00"));
                                tvBetCanWinLabel.setText("可赢额：￥ " + Utils.stringToDoubleFloor(calFinalResult(tvtotalNum.getText().toString(), "" + indoOdds), "0.00"));
                                etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                            } else {
                                if (Double.parseDouble(etEnterBetAmount.getText().toString()) > max_bet_amount)
                                    etEnterBetAmount.setText("" + Double.parseDouble("" + max_bet_amount));
                                tvtotalNum.setText(Utils.stringToDoubleFloor(calFinalResult(etEnterBetAmount.getText().toString(), "" + Double.parseDouble("" + Math.abs(indoOdds))), "0.00"));
                                //可赢额 = 总投注 + 输入的金额
                                tvBetCanWinLabel.setText("可赢额：￥ " + Utils.stringToDoubleFloor(Double.parseDouble(tvtotalNum.getText().toString()) + Double.parseDouble(etEnterBetAmount.getText().toString()) + "", "0.00"));
                                etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                            }
                        }
                    }
                } else {
                    // An empty field resets both figures instead of parsing an empty string.
                    tvBetCanWinLabel.setText("可赢额：￥0.00");
                    tvtotalNum.setText("0.00");
                }
                //判断是否设置文本按钮是否可以点击
                addJudgeAmountsViewCanClick();
            }
        });
        // The create callback only stores the emitter, which gives the release listener a way to
        // push bet requests into the throttled stream.
        stringObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                myEmitter = emitter;
            }
        });
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                //投注项
                String teams = tvBetContent.getText().toString();
                String odds = "";
                if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
                    odds = Utils.calOdds("" + malay_odds);
                } else {
                    odds = "" + Utils.malayOddsToIndoOdds("" + malay_odds);
                }
                BetTipsEntity betTipsEntity;
                betTipsEntity = new BetTipsEntity(tvBetHome.getText().toString() +
                        "  VS  " + tvBetAway.getText().toString(),
                        tvBet.getText().toString(), (teams.split("  @  ").length > 0) ? teams.split("  @  ")[0] : "" + teams.split("  @  ")[0], odds, "" + tvtotalNum.getText().toString());
                String message = "";
                // The "home  VS  away" text is split again so the message line reads, for example,
                // "A  vs  B", with the surrounding spaces kept.
                if (betTipsEntity.getVs().split("VS").length == 2) {//所在对阵
                    String vs1 = betTipsEntity.getVs().split("VS")[0];
                    String vs2 = betTipsEntity.getVs().split("VS")[1];
                    message += vs1 + "vs" + vs2 + "\n";
                }
                message += betTipsEntity.getHp() + "\n" + betTipsEntity.getGameType() + "\n" +
                        "赔率：" + betTipsEntity.getOdds() + "\n" + "金额：" + betTipsEntity.getNum();
                // The stake passed on is tvtotalNum rather than the typed amount, so with negative
                // Indo odds the larger computed stake is sent.
                placeBet(message, tvtotalNum.getText().toString(), position, betTipsEntity, malay_odds);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // throttleFirst lets the first item through and drops others within the next 1000 ms, so a
        // repeated release in that window cannot submit the slip twice.
        stringObservable.throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(observer);
        spanRightDragView.setOnReleasedListener(new SpanRightDragHelperView.OnReleasedListener() {
            @Override
            public void onReleased() {
                // The ended tip text acts as a state marker: once a poll has shown it, every
                // release is refused.
                if (inputMarketsBean == null || "该下注项已结束".equals(tv_tips.getText().toString())) {
                    failWarMessageTV.setVisibility(View.VISIBLE);
                    failWarMessageTV.setText("该下注项已结束");
                    return;
                }
                // Only an open status proceeds; any other status shows its label followed by a
                // cannot-bet message.
                if ("open".equalsIgnoreCase(status)) {
                    if (etEnterBetAmount.getText().toString().length() == 0
                            || Double.parseDouble(etEnterBetAmount.getText().toString()) == 0.0) {
                        ToastUtil.initToast(context, "请填写投注金额");
                    } else if ("--".equals(SaveBalanceUtils_V4.getBlance_V4(context))) {
                        //提示余额获取中-->点击确定
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity
                                , activity.getResources().getString(R.string.msg_system_notice)
                                , "余额获取中，请稍后"
                                , activity.getResources().getString(R.string.btnConfirm));
                    } else if (Double.parseDouble(SaveBalanceUtils_V4.getBlance_V4(context)) < Double.parseDouble(tvtotalNum.getText().toString())) {
                        //提示余额不足-->点击确定
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity
                                , activity.getResources().getString(R.string.msg_system_notice)
                                , "余额不足"
                                , activity.getResources().getString(R.string.btnConfirm));
                    } else {
                        //打开loading
                        if (myEmitter != null && !myEmitter.isDisposed()) {
                            isStartBetsAction = true;
                            countDownTimer.cancel();
                            //隐藏错误提示
                            if (failWarMessageTV.getVisibility() == View.VISIBLE) {
                                failWarMessageTV.setVisibility(View.GONE);
                            }
                            myDialog = LoadingDialog.newInstance("投注中");
                            myDialog.setCancelable(false);
                            myDialog.show(activity.getSupportFragmentManager());
                            //禁止投注按钮
                            stopRightSpanBet();
                            myEmitter.onNext("");
                        }
                    }
                } else {
                    String statusLabel = setupStatusText(status, won);
                    failWarMessageTV.setVisibility(View.VISIBLE);
                    failWarMessageTV.setText(String.format("%s,无法下注", statusLabel));
                }
            }
        });
        // Every 3 s the countdown triggers a refresh. The refresh callback restarts it on success
        // and on a failed refresh, which gives a poll → 3 s → poll loop until dismissal. The timer
        // is assigned last because its first run needs the views and fields set above.
        countDownTimer = new CountDownTimer(downTime, 100) {
            //投注倒数
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, refreshed every 100 ms.
                tvOrderBet.setText(String.format(Locale.getDefault(),
                        "%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                // The restart happens only in the response handlers, so the time spent waiting for
                // the server is not counted toward the next 3 s.
                cancel();
                updateEventData();
            }
        };
        //开始进入执行
        countDownTimer.onFinish();
    }


    @Override
    public void onDismiss() {
        // After the flag is set, the stream is completed, the countdown cancelled, and the bus
        // subscriptions and key listener released, before the base class finishes dismissal.
        isDismissed = true;
        if (myEmitter != null) {
            myEmitter.onComplete();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (rxManager != null) {
            rxManager.clear();
        }
        if (homeListener != null) {
            homeListener.stopListen();
        }
        super.onDismiss();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Starts one parent width to the right and slides into place over 350 ms, slowing down as
        // it arrives.
        TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f
                , Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        showAnimation.setInterpolator(new DecelerateInterpolator());
        showAnimation.setDuration(350);
        return showAnimation;
    }

    //初始化View
    private void initView(int position, MatchListDataEntity matchListDataEntity, MatchListDataEntity.MarketsBean marketsBean, boolean hasChangeOdds) {
        tvTitle.setText(matchListDataEntity.getCompetition_name());
        tvBetHome.setText(matchListDataEntity.getHome().getTeam_name());
        tvBetAway.setText(matchListDataEntity.getAway().getTeam_name());

        // The total row appears only for a non-zero Handicap_type, where the stake can differ from
        // the typed amount.
        if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
            ll_touzhuNum.setVisibility(View.GONE);
        } else {
            ll_touzhuNum.setVisibility(View.VISIBLE);
        }

        //投注内容（队名+让球数+赔率）
        if ("home".equals(marketsBean.getSelection().get(position).getName())) {
            String malayOddsText = "";
            if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
                malayOddsText = Utils.calOdds("" + malay_odds);
            } else {
                malayOddsText = "" + Utils.malayOddsToIndoOdds("" + malay_odds);
            }
            tvBetContent.setText(matchListDataEntity.getHome().getTeam_name() + marketsBean.getSelection().get(position).getHandicap() + "  @  " + malayOddsText);
        } else if ("away".equals(marketsBean.getSelection().get(position).getName())) {
            String malayOddsText = "";
            if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
                malayOddsText = Utils.calOdds("" + malay_odds);
            } else {
                malayOddsText = "" + Utils.malayOddsToIndoOdds("" + malay_odds);
            }
            tvBetContent.setText(matchListDataEntity.getAway().getTeam_name() + marketsBean.getSelection().get(position).getHandicap() + "  @  " + malayOddsText);
        } else {
            // Other selection names are looked up through getJsonFile, uppercased and stripped of
            // quotes, and a non-empty handicap is added in parentheses.
            String malayOddsText = "";
            if (com.example.electronicsports.utils.Constant.Handicap_type == 0) {
                malayOddsText = Utils.calOdds("" + malay_odds);
            } else {
                malayOddsText = "" + Utils.malayOddsToIndoOdds("" + malay_odds);
            }
            tvBetContent.setText(PrefUtils.getInstance(context).getJsonFile(marketsBean.getSelection().get(position).getName()).toUpperCase().replace("\"", "")
                    + (TextUtils.isEmpty(marketsBean.getSelection().get(position).getHandicap()) ? "" : "(" + marketsBean.getSelection().get(position).getHandicap() + ")") + "  @  " + malayOddsText);
        }

        // The market name goes through the same lookup, uppercasing and quote removal as the
        // selection name.
        tvBet.setText(PrefUtils.getInstance(context).getJsonFile(marketsBean.getMarket_name()).toUpperCase().replace("\"", ""));
        tvBetLimitLabel.setText("下注限额：" + min_bet_amount + "-" + max_bet_amount);

        // Pause, closed and resulting labels disable the slider; open, and any unknown status
        // mapped to the open label, enable it.
        final String setupStatusText = setupStatusText(status, won);
        if (activity.getResources().getString(R.string.pauseChineseLabel).equals(setupStatusText)
                || activity.getResources().getString(R.string.closedChineseLabel).equals(setupStatusText)
                || activity.getResources().getString(R.string.resultingChineseLabel).equals(setupStatusText)) {
            stopRightSpanBet();
        } else {
            startRightSpanBet();
        }
        String errMsg = "";
        // When open, the tip shows only after an odds change and is otherwise INVISIBLE, so the
        // layout keeps its space; other statuses show their label.
        if (activity.getResources().getString(R.string.openChineseLabel).equals(setupStatusText)) {
            if(hasChangeOdds) {
                errMsg = "赔率已更改";
            }
            tv_tips.setText(errMsg);
            tv_tips.setVisibility(hasChangeOdds ? View.VISIBLE : View.INVISIBLE);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(setupStatusText);
        }
    }

    /**
     * Turns off dragging and greys out the slider; startRightSpanBet reverses each of these
     * changes.
     */
    private void stopRightSpanBet() {
        //禁止投注
        spanRightDragView.setAllowGrag(false);
        spanRightDragView.setEnabled(false);
        spanRightDragView.setBackground(activity.getResources().getDrawable(R.drawable.shape_bet_unenabled_bt));
        rightSpanText.setTextColor(Color.parseColor("#D3D3D3"));
        ivSlideImage.setColorFilter(Color.parseColor("#D3D3D3"));
    }


    /**
     * An empty entry counts as 0; for example "80" plus 50 gives "130.0", and with a cap of 100 it
     * becomes "100.0". Each setText call runs the watcher again.
     */
    private void etEnterBetAmountAdd(int betAmount, double betIncome) {
        etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + betAmount));
        if (Double.parseDouble(etEnterBetAmount.getText().toString()) > betIncome)
            etEnterBetAmount.setText("" + Double.parseDouble("" + betIncome));
        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
    }

    //空值返回"0"
    private String returnValue(String value) {
        // Only the exact empty string becomes "0"; text made of spaces passes through unchanged.
        String result;
        if (value.equalsIgnoreCase("")) {
            result = "0";
        } else {
            result = value;
        }
        return result;
    }

    //所见即所得两位小数
    private void decimalCheck() {
        // Worked cases: "12.345" becomes "12.34" and the method returns; "." becomes "0." with the
        // cursor after the dot; a leading 0 followed by a character other than a dot collapses to
        // "0", so "05" becomes "0".
        String temp = etEnterBetAmount.getText().toString();
        //限制两位小数
        if (temp.contains(".") && (temp.length() - 1 - temp.indexOf(".")) > 2) {
            temp = temp.substring(0, temp.indexOf(".") + 2 + 1);
            etEnterBetAmount.setText(temp);
            etEnterBetAmount.setSelection(temp.length());
            return;
        }
        if (temp.trim().substring(0).equals(".")) {
            temp = "0" + temp;
            etEnterBetAmount.setText(temp);
            etEnterBetAmount.setSelection(2);
        }
        if (temp.startsWith("0") && temp.trim().length() > 1) {
            if (!temp.substring(1, 2).equals(".")) {
                etEnterBetAmount.setText(temp.subSequence(0, 1));
            }
        }
    }

    //下注
    private void placeBet(String content, String amount, int position, BetTipsEntity betTipsEntity, double malay_odds) {
        //配置header
        String jsonData = gson.toJson(matchListDataEntity_input);
        Constant.addActionLog("投注页展示", content + "\n" + "market_id:" + market_id);
        Constant.addActionLog("点进来时列表数据", jsonData);
        // The header map keeps insertion order; the token comes from Constant.V4_SportToken and
        // the device UUID is sent in X-UNIQUE.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", "Token " + com.example.electronicsports.utils.Constant.V4_SportToken);
        headers.put("Content-Type", "application/json");
        headers.put("X-UNIQUE", PhoneUtil.getUUID());
        headers.put("User-Agent", "app-Android");
        //票据内容
        List<SingleTicket.TicketsBean> ticketsBeanList = new ArrayList<>();
        try {
            // A numeric handicap is sent as a number; a null, empty or non-numeric one makes
            // parseDouble throw and the ticket is sent with a null handicap.
            double handicap = Double.parseDouble(inputMarketsBean.getSelection().get(position).getHandicap());
            ticketsBeanList.add(new SingleTicket.TicketsBean(market_id, inputMarketsBean.getSelection().get(position).getName(), malay_odds, handicap));
        } catch (Exception e) {
            ticketsBeanList.add(new SingleTicket.TicketsBean(market_id, inputMarketsBean.getSelection().get(position).getName(), malay_odds, null));
        }
        // amount is the tvtotalNum text formatted with "0.00", parsed back into the stake.
        SingleTicket singleTicket = new SingleTicket(Double.parseDouble(amount), ticketsBeanList);
        HttpOnNextListener<String> onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String methodName, String returnData) {
                LogUtils.e(methodName, "onNext: " + returnData);
                //下注完成
                dismissLoading();//下注成功
                dismiss();//下注成功
                //更新本地缓存余额
                String currentData = SaveBalanceUtils_V4.getBlance_V4(context);
                // The cached balance is lowered locally only when it is numeric, for example
                // "500.00" minus "120.00" saves "380.0"; "--" is left unchanged.
                if (MathUtils.stringIsNum(currentData)) {
                    SaveBalanceUtils_V4.save("" + (Double.parseDouble(currentData) - Double.parseDouble(amount)), context);
                }
                PromptAlertDialogKit.customAlertDialogHasTips_v4(0, activity
                        , activity.getResources().getString(R.string.msg_bet_done)
                        , activity.getResources().getString(R.string.msg_bet_success)
                        , activity.getResources().getString(R.string.btnClose), betTipsEntity, matchListDataEntity_input.getCompetition_name());
            }

            @Override
            public void onError(String methodName, Throwable throwable) {
                super.onError(methodName, throwable);
                dismissLoading();
                // Only HTTP errors with a readable body go through message parsing; every other
                // case calls showError.
                if (throwable instanceof HttpException) {
                    ResponseBody response = ((HttpException) throwable).response().errorBody();
                    //得到HTTP错误信息
                    if (response != null) {
                        String str = null;
                        try {
                            str = response.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (str != null) {
                            //判断token过期异常
                            if (str.contains("Token is invalid") || str.contains("Invalid Authorization Token") || str.contains("Invalid token")) {
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(RxRetrofitApp.getApplication(), activity, RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_system_notice), RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_session_out), RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.btnConfirm));
                            } else {
                                try {
                                    ErrorMsgEntity errorMsgEntity = new Gson().fromJson(str, ErrorMsgEntity.class);
                                    //msg 为 "New odds is" 时需要单独处理
                                    String errMsg = "";
                                    if (errorMsgEntity != null && errorMsgEntity.getMsg() != null) {
                                        //特殊处理开始
                                        errMsg += com.example.basecomponent.utils.PrefUtils.getInstance(context).getJsonFile(errorMsgEntity.getMsg()).toUpperCase().replace("\"", "");
                                        errMsg += !TextUtils.isEmpty(errorMsgEntity.getValue()) ? "  " + errorMsgEntity.getValue() : "";
                                        // For new odds, the first number in the value replaces the
                                        // odds after "  @  ", for example value "1.92" turns
                                        // "A-1.5  @  0.85" into "A-1.5  @  1.92"; this happens
                                        // only when the text splits into exactly two parts.
                                        if (errorMsgEntity.getMsg().equalsIgnoreCase("New odds is")) {
                                            String regex = "\\d+(\\.\\d+)?"; // 正则表达式，匹配整数或小数
                                            Pattern pattern = Pattern.compile(regex);
                                            Matcher matcher = pattern.matcher(errorMsgEntity.getValue());
                                            String number = null;
                                            if (matcher.find()) {
                                                number = matcher.group();
                                            }
                                            if (number != null) {
                                                String teams = tvBetContent.getText().toString();
                                                String[] split = teams.split("  @  ");
                                                if (split.length == 2) {
                                                    teams = split[0] + "  @  " + number;
                                                    tvBetContent.setText(teams);
                                                }
                                            }
                                            errMsg = "赔率已经更改";
                                            tv_tips.setVisibility(View.VISIBLE);
                                            tv_tips.setText("赔率已更改");
                                        } else if (errorMsgEntity.getMsg().toLowerCase().contains("market") && errorMsgEntity.getMsg().toLowerCase().contains("currently") && (errorMsgEntity.getMsg().toLowerCase().contains("pause") || (errorMsgEntity.getValue() != null && errorMsgEntity.getValue().toLowerCase().contains("pause")))) {
                                            tv_tips.setVisibility(View.VISIBLE);
                                            tv_tips.setText("暂停");
                                        } else if (errorMsgEntity.getMsg().toLowerCase().contains("market") && errorMsgEntity.getMsg().toLowerCase().contains("currently") && (errorMsgEntity.getMsg().toLowerCase().contains("close") || (errorMsgEntity.getValue() != null && errorMsgEntity.getValue().toLowerCase().contains("close")))) {
                                            tv_tips.setVisibility(View.VISIBLE);
                                            tv_tips.setText("关闭");
                                        }
                                        //特殊处理结束
                                    } else {
                                        // A body without msg gets the generic communication
                                        // message asking the user to check whether the bet went
                                        // through.
                                        errMsg = "通讯异常,请查看注单是否下注成功";
                                    }
                                    // The slider stays disabled until the next poll answer
                                    // re-enables it through isWaitFectchData; the bet flag is
                                    // cleared, a refresh is requested at once and the countdown is
                                    // restarted.
                                    failWarMessageTV.setVisibility(View.VISIBLE);
                                    failWarMessageTV.setText(errMsg);
                                    isWaitFectchData = true;
                                    stopRightSpanBet();
                                    isStartBetsAction = false;
                                    updateEventData();
                                    countDownTimer.start();
                                } catch (Exception ex) {
                                    // A body that is not valid ErrorMsgEntity JSON ends in the
                                    // generic error path.
                                    Log.e("tag", "errorDo: "+ex.getMessage() );
                                    showError();
                                }
                            }
                        } else {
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
        //调用接口
        HttpManager.getInstance().doHttpDealString(new PlaceBetApi_V4("PlaceBetApi", headers, singleTicket, onNextListener, activity), "投注中");
    }

    /**
     * Set only by the parsed-error path of placeBet and cleared by the next poll answer, which
     * then re-enables the slider.
     */
    private boolean isWaitFectchData = false;

    /**
     * Unlike the parsed-error path, this re-enables the slider immediately before refreshing and
     * restarting the countdown.
     */
    private void showError(){
        failWarMessageTV.setVisibility(View.VISIBLE);
        failWarMessageTV.setText("通讯异常,请查看注单是否下注成功");
        isStartBetsAction = false;
        startRightSpanBet();
        updateEventData();
        countDownTimer.start();
    }

    //重置下注按钮
    private void startRightSpanBet() {
        spanRightDragView.setAllowGrag(true);
        spanRightDragView.setEnabled(true);
        spanRightDragView.setBackground(activity.getResources().getDrawable(R.drawable.shape_bet_bt));
        rightSpanText.setTextColor(Color.parseColor("#01b2f2"));
        ivSlideImage.clearColorFilter();
    }

    private RelativeLayout rlBet;
    /**
     * True only when the stored configuration supplied exactly five increments; it gates both the
     * increment lookups and the button enabling.
     */
    private boolean isOnlineAmounts = false;//判断是否有线上投注金额区间
    private List<Integer> betAmountsList = new ArrayList<>();//判断是否有线上投注金额区间列表数值

    //计算金额乘以赔率
    @SuppressLint("DefaultLocale")
    private String calFinalResult(String money, String odds) {
        //计算
        double money_Num = Double.parseDouble(money.equalsIgnoreCase("") ? "0" : money);
        double odd_Num = Double.parseDouble(odds);

        return String.format("%.2f", money_Num * odd_Num);
    }

    //判断投注按钮是否是否能点击
    private void addJudgeAmountsViewCanClick() {
        if (!isOnlineAmounts)
            return;
        if (Double.valueOf(mainBalance) == 0) {
            tvAmount50.setEnabled(false);
            tvAmount100.setEnabled(false);
            tvAmount200.setEnabled(false);
            tvAmount500.setEnabled(false);
            tvAmount1000.setEnabled(false);
        } else {
            double betIncome = 0.0;
            if (Double.valueOf(mainBalance) < max_bet_amount) {
                betIncome = Double.valueOf(mainBalance);
            } else {
                betIncome = max_bet_amount;
            }
            Double editAmountText = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
            double result = betIncome - editAmountText;
            tvAmount50.setEnabled(result < betAmountsList.get(0) ? false : true);
            tvAmount100.setEnabled(result < betAmountsList.get(1) ? false : true);
            tvAmount200.setEnabled(result < betAmountsList.get(2) ? false : true);
            tvAmount500.setEnabled(result < betAmountsList.get(3) ? false : true);
            tvAmount1000.setEnabled(result < betAmountsList.get(4) ? false : true);
        }
    }

    /**
     * Maps the raw status to its display label: resulting with a non-null won shows as closed, and
     * any unrecognized status shows as open.
     */
    private String setupStatusText(@NonNull String status, String won) {
        if (status.equalsIgnoreCase(activity.getResources().getString(R.string.openLabel))) {
            return activity.getResources().getString(R.string.openChineseLabel);
        } else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.pauseLabel))) {
            return activity.getResources().getString(R.string.pauseChineseLabel);
        } else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.closedLabel))) {
            return activity.getResources().getString(R.string.closedChineseLabel);
        } else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.resultingLabel))) {
            if (won != null) {
                return activity.getResources().getString(R.string.closedChineseLabel);
            } else {
                return activity.getResources().getString(R.string.resultingChineseLabel);
            }
        } else {
            return activity.getResources().getString(R.string.openChineseLabel);
        }
    }

    /**
     * Maps the raw status to a background drawable using the same comparisons as setupStatusText;
     * resulting with a non-null won gets the final background, and any unrecognized status gets
     * the ready-final background.
     */
    private int setupStatusBG(@NonNull String status, String won) {
        if (status.equalsIgnoreCase(activity.getResources().getString(R.string.openLabel))) {
            return R.drawable.xml_rectangle_rounded_status_play;
        } else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.pauseLabel))) {
            return R.drawable.xml_rectangle_rounded_status_stop;
        } else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.closedLabel))) {
            return R.drawable.xml_rectangle_rounded_status_ready_final;
        } else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.resultingLabel))) {
            if (won != null) {
                return R.drawable.xml_rectangle_rounded_status_final;
            } else {
                return R.drawable.xml_rectangle_rounded_status_ready_final;
            }
        } else {
            return R.drawable.xml_rectangle_rounded_status_ready_final;
        }
    }
}
