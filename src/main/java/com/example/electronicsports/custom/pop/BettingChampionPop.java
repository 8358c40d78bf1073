/*
 * Shows a popup for placing one bet on one selection of a champion market and keeps that
 * selection's odds and status current while it is open. The constructor binds the views and loads
 * the quick-amount steps. It then calls initView with the passed selection and starts a 3-second
 * countdown. When the countdown finishes, updateEventData refetches the event, passes the matching
 * selection back through initView and restarts the countdown, so the popup polls until it closes
 * or a bet starts. Releasing the slide control runs a chain of checks and then emits into a
 * throttled observable that calls placeBet. placeBet posts the ticket; on failure it shows the
 * reason and resumes polling. The flags isStartBetsAction, isWaitFectchData and isDismissed
 * coordinate this loop across the callbacks.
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
import com.example.electronicsports.api.GetSingleChampionMatchApi;
import com.example.electronicsports.api.PlaceBetApi_V4;
import com.example.electronicsports.custom.SpanRightDragHelperView;
import com.example.electronicsports.model.BetTipsEntity;
import com.example.electronicsports.model.ChampionMatchListEntity_v4;
import com.example.electronicsports.model.GetV4TokenEntity;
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
 * 冠军投注
 */

public class BettingChampionPop extends BasePopupWindow {

    /**
     * Shared Gson used to parse the refreshed event list and to serialize matchInfo for the action
     * log.
     */
    Gson gson = new GsonBuilder().create();
    /**
     * Holds the wallet-balance subscription that initView registers; onDismiss clears it.
     */
    RxManager rxManager = new RxManager();
    /**
     * When isOnlineAmounts is true, holds exactly five steps, read by index 0 to 4 for tvAmount50
     * through tvAmount1000.
     */
    private List<Integer> betAmountsList = new ArrayList<>();//投注金额模块 内容
    /**
     * When false, the quick buttons add the fixed amounts 50 to 1000, MAX clears the field, and
     * addJudgeAmountsViewCanClick leaves the buttons' enabled state unchanged.
     */
    private boolean isOnlineAmounts = false;//是否是使用了 线上 投注金额
    /**
     * Kept as a string and parsed with Double.valueOf by the MAX button and by
     * addJudgeAmountsViewCanClick. It is set to "0" while the stored balance is still "--".
     */
    private String mainBalance = "0";//当前账户余额
    private String odds;
    private int position, PPosition;
    private int max, min;
    private String title, market_name, event_id;
    private Context context;
    private RxAppCompatActivity activity;
    private final HomeListener homeListener;
    /**
     * Set just before a bet is emitted; while it is true, refresh responses are discarded. The
     * error paths of placeBet reset it.
     */
    private boolean isStartBetsAction = false;
    /**
     * Set first in onDismiss so that a refresh response arriving later does not restart the
     * countdown.
     */
    private boolean isDismissed = false;
    // The amount watcher of the latest initView, removed before the next one is added.
    private TextWatcher amountWatcher;
    /**
     * Loading dialog shown while a bet request is in flight; dismissLoading closes it on success
     * or on error.
     */
    private LoadingDialog myDialog;
    /**
     * Set after a bet error that carried a readable message. The next refresh response clears it
     * and turns the slide control back on.
     */
    private boolean isWaitFectchData = false;
    private ChampionMatchListEntity_v4 matchInfo;
    private ChampionMatchListEntity_v4.MarketsBean.SelectionBean selectionBean;
    /**
     * Last known odds. updateEventData compares it with the refreshed value to decide whether to
     * show the odds-changed tip.
     */
    private double malay_odds;
    /**
     * status and won hold the latest values from a refresh; the slide release uses them to build
     * the "cannot bet" message when the selection is not open.
     */
    private String status;
    /**
     * Sent as the market id of the ticket and written into the action log by placeBet.
     */
    private final long market_id;
    private String won;


    private final TextView tvTitle, tvScore, tvBetHome, tvBetAway, tvBetContent, tvBet, tvBetMyAmount, tvBetLimitLabel, tvBetCanWinLabel;
    private final TextView tv_tips;
    private final TextView tvOrderBet;
    private final EditText etEnterBetAmount;
    private final TextView failWarMessageTV;
    private final TextView tvAmount50;
    private final TextView tvAmount100;
    private final TextView tvAmount200;
    private final TextView tvAmount500;
    private final TextView tvAmount1000;
    private final TextView tvAmountMAX;
    private final LinearLayout ll_vs;
    private SpanRightDragHelperView spanRightDragView;
    private ImageView ivSlideImage;
    private TextView rightSpanText;

    /**
     * Counts down for 3 s with a 100 ms interval and shows the remaining seconds in tvOrderBet.
     * Its finish starts a refresh, and it is restarted after each matched refresh and after each
     * bet error.
     */
    private final CountDownTimer countDownTimer;
    private final int downTime = 3000;
    /**
     * Recreated on every initView. myEmitter is captured when the stream is subscribed, and
     * pushing a value into it sends a bet through the one-second throttle.
     */
    private Observable<String> stringObservable;
    private ObservableEmitter<String> myEmitter;
    private Handler mHandler;

    /**
     * The layout must be set before any findViewById call, and initView needs every view bound
     * first. The countdown starts last, so the first refresh comes about 3 s after the popup is
     * built.
     */
    public BettingChampionPop(Context context, RxAppCompatActivity activity, int position,
                              ChampionMatchListEntity_v4 matchInfo,
                              ChampionMatchListEntity_v4.MarketsBean.SelectionBean selectionBean, int pPosition,
                              String title, int max, int min, long market_id, String market_name, String event_id) {

        super(context);
        setContentView(createPopupById(R.layout.bet_dialog_champion));
        // Clears the action log so that the entries placeBet writes later describe only this
        // popup's bet.
        Constant.clearActionLogs();

        this.context = context;
        this.activity = activity;
        this.position = position;
        this.matchInfo = matchInfo;
        this.selectionBean = selectionBean;
        this.malay_odds = selectionBean.getMalay_odds();
        this.PPosition = pPosition;
        this.title = title;
        this.max = max;
        this.min = min;
        this.market_id = market_id;
        this.market_name = market_name;
        this.event_id = event_id;
        this.status = selectionBean.getStatus();
        this.won = selectionBean.getWon();

        //日志
        Constant.clearActionLogs();

        // The close button is one of the few ways to dismiss the popup, because outside taps are
        // turned off below.
        findViewById(R.id.ivBetClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mHandler = new Handler();

        setBackground(0);
        // Outside taps do not dismiss; only the close button, the HomeListener callbacks or a
        // successful bet close the popup.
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
        ivSlideImage = findViewById(R.id.ivSlideImage);
        rightSpanText = findViewById(R.id.rightSpanTextChampion);


        tvAmount50 = findViewById(R.id.tvAmount50);
        tvAmount100 = findViewById(R.id.tvAmount100);
        tvAmount200 = findViewById(R.id.tvAmount200);
        tvAmount500 = findViewById(R.id.tvAmount500);
        tvAmount1000 = findViewById(R.id.tvAmount1000);
        tvAmountMAX = findViewById(R.id.tvAmountMAX);


        // Uses the server's quick-amount steps only when exactly five are present. For example,
        // [10, 20, 50, 100, 500] shows "+10" through "+500". Any other size keeps the layout
        // labels and the fixed amounts.
        GetV4TokenEntity esportTokenInfo = PrefUtils.getInstance(context).getEsportTokenInfo();
        if (esportTokenInfo != null) {
            //获取不到线上  快捷投注金额默认的
            if (!(esportTokenInfo.getData().getEsport().getBet_increment() == null ||
                    esportTokenInfo.getData().getEsport().getBet_increment().size() != 5)) {
                isOnlineAmounts = true;
                betAmountsList = esportTokenInfo.getData().getEsport().getBet_increment();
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
        ll_vs = findViewById(R.id.ll_vs);
        ll_vs.setVisibility(View.INVISIBLE);
        // Assigned here because initView, called a few lines below, disables it straight away.
        rlBet = findViewById(R.id.rlBet);

        // Home, lock, recent-apps and long-home events all close the popup; onDismiss stops this
        // listener.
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
        // First render uses the selection passed in, with isChangeOdds false, so no odds-changed
        // tip appears before any refresh.
        initView(selectionBean, title, max, min, market_name, false);

        countDownTimer = new CountDownTimer(downTime, 100) {
            public void onTick(long millisUntilFinished) {
                // toSeconds truncates, so 2999 ms shows "2" and 999 ms shows "0".
                tvOrderBet.setText(String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
            }

            public void onFinish() {
                // The timer is not restarted here; only a refresh response that finds the
                // selection, or the bet error paths, start it again.
                cancel();
                updateEventData();
            }
        }.start();
    }

    /**
     * Fetches the event by event_id and looks for the current selection by name in the first
     * market of the first returned event. When found, it reapplies odds, status and limits through
     * initView and restarts the countdown. When not found, it marks the bet as ended and leaves
     * the countdown stopped.
     */
    private void updateEventData() {

        HttpOnNextListener onNext = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String result) {
                try {
                    LogUtils.e(tag, "onNext: " + result);
                    //如果已经 开始处理投注情况 或正在投注中
                    if (isStartBetsAction) return;
                    // After a bet error the slide control was left disabled; the first refresh
                    // response turns it back on before initView rechecks the status.
                    if (isWaitFectchData) {
                        isWaitFectchData = false;
                        startRightSpanBet();
                    }
                    // An empty object is turned into an empty array so that parsing into a List
                    // does not fail.
                    if ("[]".equals(result) || "{}".equals(result)) result = "[]";
                    Type type = new TypeToken<List<ChampionMatchListEntity_v4>>() {
                    }.getType();
                    List<ChampionMatchListEntity_v4> matchInfoList = gson.fromJson(result, type);

                    int marketsSelectionPosition = -1;
                    if (matchInfoList != null && matchInfoList.size() != 0) {
                        if (matchInfoList.get(0).getMarkets() != null) {
                            for (int i = 0; i < matchInfoList.get(0).getMarkets().get(0).getSelection().size(); i++) {
                                // The selection is matched by name, so a renamed selection counts
                                // as not found.
                                if (selectionBean.getName().equals(
                                        matchInfoList.get(0).getMarkets().get(0).getSelection().get(i).getName())) {
                                    marketsSelectionPosition = i;
                                    boolean isChangeOdds = false;
                                    // Exact double comparison: any difference at all counts as an
                                    // odds change.
                                    if (malay_odds != matchInfoList.get(0).getMarkets().get(0).getSelection().get(i).getMalay_odds()) {
                                        isChangeOdds = true;
                                    }

                                    malay_odds = matchInfoList.get(0).getMarkets().get(0).getSelection().get(i).getMalay_odds();
                                    status = matchInfoList.get(0).getMarkets().get(0).getSelection().get(i).getStatus();
                                    won = matchInfoList.get(0).getMarkets().get(0).getSelection().get(i).getWon();

                                    // Reapplies the refreshed selection together with the event's
                                    // competition name as the title and the market's current max
                                    // and min limits.
                                    initView(matchInfoList.get(0).getMarkets().get(0).getSelection().get(i),
                                            matchInfoList.get(0).getCompetition_name(),
                                            matchInfoList.get(0).getMarkets().get(0).getMax_bet_amount(),
                                            matchInfoList.get(0).getMarkets().get(0).getMin_bet_amount(),
                                            matchInfoList.get(0).getMarkets().get(0).getMarket_name(),
                                            isChangeOdds);

                                    if (isChangeOdds) {//只有更新数据 赔率有更改 做记录
                                        Constant.addActionLog("赔率变化", new Gson().toJson(matchInfoList.get(0).getMarkets().get(0).getSelection().get(i)));
                                    }

                                    break;
                                }
                            }
                        }


                    }


                    // Stays -1 when the list is empty, the markets are null or no name matches.
                    // The ended tip that is set here also blocks later slide releases, and the
                    // countdown is not restarted.
                    if (marketsSelectionPosition == -1) {
                        tv_tips.setVisibility(View.VISIBLE);
                        tv_tips.setText("该下注项已结束");
                        stopRightSpanBet();
                    } else {
                        // Cancelled first so that start() begins a fresh 3-second cycle instead of
                        // continuing the old one.
                        countDownTimer.cancel();
                        // Calling onTick by hand shows the full count at once, for example 3000 ms
                        // gives "3", instead of waiting for the first real tick. A pop closed while
                        // the refresh was in flight stays stopped.
                        if (!isDismissed)
                            countDownTimer.start().onTick(downTime);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };

        // The request is tagged by the API name, and the loading text is passed along with it.
        HttpManager.getInstance().doHttpDealString(
                new GetSingleChampionMatchApi("GetSingleChampionMatchApi", false, event_id, onNext, activity), "加载中");
    }

    /**
     * Bound in the constructor and disabled at the start of each initView.
     */
    private RelativeLayout rlBet;

    @Override
    public void onDismiss() {
        // Set before anything else so that a refresh response still in flight sees it and does not
        // restart the timer.
        isDismissed = true;
        if (myEmitter != null) {
            myEmitter.isDisposed();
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
        // Slides in from one parent width to the right to its resting position over 350 ms,
        // slowing down as it arrives.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0
        );
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setDuration(350);

        return translateAnimation;
    }


    /**
     * Runs from the constructor and after every matched refresh. It rewrites the labels, applies
     * the status to the slide control and tip, and rebinds the amount buttons, the text watcher,
     * the bet stream and the release listener. All of these read the selection and max passed to
     * this call. setOnClickListener and setOnReleasedListener replace earlier listeners. The
     * TextWatcher is added instead, which is why the previous one is removed first.
     */
    private void initView(final ChampionMatchListEntity_v4.MarketsBean.SelectionBean selectionBean, String title, final int max,
                          int min, String market_name, boolean isChangeOdds) {

        rlBet.setEnabled(false);

        tvTitle.setText(title);
        tvBetHome.setText("");
        tvBetAway.setText("");
        // The "name/@odds" form here is what the bet observer later splits on "/@" to get the
        // selection name back.
        tvBetContent.setText(selectionBean.getName() + "/@" + Utils.calOdds(selectionBean.getMalay_odds() + ""));
        // The market name is used as a key in the stored JSON text, upper-cased, with quotes
        // stripped.
        tvBet.setText(PrefUtils.getInstance(context).getJsonFile(market_name).toUpperCase().replace("\"", ""));
        tvBetLimitLabel.setText("下注限额：" + min + "-" + max);
        // Recomputed from the amount already typed. For example, "100" at odds "1.85" gives
        // "185.00" before Utils applies its floor formatting.
        tvBetCanWinLabel.setText("可赢额：￥ " + Utils.stringToDoubleFloor(calFinalResult(etEnterBetAmount.getText().toString(), Utils.calOdds(selectionBean.getMalay_odds() + "")), "0.00"));

        // If the mapped label equals any of these three resource strings, the slide is disabled;
        // otherwise it is enabled.
        String infoStatus = setupStatusText(selectionBean.getStatus(), selectionBean.getWon());
        if (infoStatus.equals(activity.getResources().getString(R.string.pauseChineseLabel))
                || infoStatus.equals(activity.getResources().getString(R.string.closedLabel))
                || infoStatus.equals(activity.getResources().getString(R.string.resultingLabel))
        ) {
            stopRightSpanBet();
        } else {
            startRightSpanBet();
        }
        // An open selection shows the odds-changed tip only when the refresh changed the odds. Any
        // other status shows its label as the tip.
        if (activity.getResources().getString(R.string.openChineseLabel).equals(infoStatus)) {
            tv_tips.setText(isChangeOdds ? "赔率已更改" : "");
            tv_tips.setVisibility(isChangeOdds ? View.VISIBLE : View.INVISIBLE);
        } else {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(infoStatus);
        }


        // "--" means the balance has not been fetched yet. mainBalance then becomes "0", so the
        // quick-amount buttons become disabled. A null balance leaves the previous values
        // untouched.
        String balance = SaveBalanceUtils_V4.getBlance_V4(context);
        if ("--".equals(balance)) {//余额尚未获取
            mainBalance = "0";
            tvBetMyAmount.setText("账户余额：--");
        } else if (balance != null) {
            mainBalance = balance;
            tvBetMyAmount.setText("账户余额：" + balance);//余额
        }
        // Wallet broadcasts update mainBalance and the label. The quick-button states are only
        // re-evaluated on the next text change.
        rxManager.on(context.getResources().getString(R.string.wallet_v4), new Consumer<String>() {
            @Override
            public void accept(final String result) throws Exception {
                if (result != null) {
                    mainBalance = result;
                    tvBetMyAmount.setText("账户余额：" + result);//余额
                }
            }
        });

        // Each quick button adds its step and caps the result at this call's max parameter, which
        // is the refreshed limit.
        tvAmount50.setOnClickListener(view -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(0), max);
            } else {
                etEnterBetAmountAdd(50, max);
            }
        });
        tvAmount100.setOnClickListener(view -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(1), max);
            } else {
                etEnterBetAmountAdd(100, max);
            }
        });
        tvAmount200.setOnClickListener(view -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(2), max);
            } else {
                etEnterBetAmountAdd(200, max);
            }
        });
        tvAmount500.setOnClickListener(view -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(3), max);
            } else {
                etEnterBetAmountAdd(500, max);
            }
        });
        tvAmount1000.setOnClickListener(view -> {
            if (isOnlineAmounts) {
                etEnterBetAmountAdd(betAmountsList.get(4), max);
            } else {
                etEnterBetAmountAdd(1000, max);
            }
        });

        // Online MAX fills in the smaller of balance and limit. For example, balance "320.5" with
        // max 1000 gives "320.5", and balance "800" with max 500 gives "500.0". A balance of 0 or
        // less does nothing.
        tvAmountMAX.setOnClickListener(view -> {
            if (isOnlineAmounts) {
                if (Double.valueOf(mainBalance) > 0) { //当余额大于0
                    double max1;
                    if (Double.valueOf(mainBalance) < max) {
                        max1 = Double.valueOf(mainBalance);
                    } else {
                        max1 = max;
                    }
                    etEnterBetAmount.setText(max1 + "");
                    etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                }
            } else {
                etEnterBetAmount.setText("");
            }
        });

        // Sets the quick buttons' initial state for the current entry and balance.
        addJudgeAmountsViewCanClick();

        etEnterBetAmount.removeTextChangedListener(amountWatcher);
        amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the previous failure message.
                if (failWarMessageTV.getVisibility() == View.VISIBLE) {
                    failWarMessageTV.setVisibility(View.GONE);
                }

                if (etEnterBetAmount.getText().toString().length() > 0) {
                    // decimalCheck may call setText, which runs this watcher again with the
                    // corrected text before this outer call continues.
                    decimalCheck();

                    if (selectionBean != null) {
                        // Caps the entry at this call's max. For example, with max 500, typing
                        // "5000" becomes "500", which triggers the watcher once more.
                        if (Double.parseDouble(etEnterBetAmount.getText().toString()) > (double) max) {
                            etEnterBetAmount.setText(((long) Double.parseDouble((double) max + "")) + "");
                        }
                        tvBetCanWinLabel.setText("可赢额：￥ " + (Utils.stringToDoubleFloor(calFinalResult(
                                etEnterBetAmount.getText().toString(), Utils.calOdds(selectionBean.getMalay_odds() + "") + ""), "0.00")));
                        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                    }
                } else {
                    tvBetCanWinLabel.setText("可赢额：￥0.00");
                }
                // Runs on every change, so the quick buttons follow both the typed amount and the
                // balance.
                addJudgeAmountsViewCanClick();
            }
        };
        etEnterBetAmount.addTextChangedListener(amountWatcher);

        if (myEmitter != null) {
            myEmitter.isDisposed();
        }
        // The subscribe body runs at the subscription a few lines below, so myEmitter points to
        // this newest stream as soon as initView finishes.
        stringObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                myEmitter = e;
            }
        });
        Observer observer = new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String integer) {
                // Takes the odds from the selection captured by this initView, which is the
                // refreshed one after a poll.
                double malay_odds = selectionBean.getMalay_odds();
                String odds = Utils.calOdds(malay_odds + "");
                // Gets the selection name back from the "name/@odds" text written at the top of
                // initView.
                String[] s = tvBetContent.getText().toString().split("/@");
                BetTipsEntity betTipsEntity = new BetTipsEntity(tvTitle.getText().toString(), tvBet.getText().toString(), s.length > 0 ? s[0] : s[0], odds, etEnterBetAmount.getText().toString() + "");

                placeBet("" + betTipsEntity.getVs() + "\n" + betTipsEntity.getHp() + "\n" + betTipsEntity.getGameType() + "\n赔率：" + betTipsEntity.getOdds() + "\n金额：" + betTipsEntity.getNum() + "\n",
                        etEnterBetAmount.getText().toString(), betTipsEntity, malay_odds);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // throttleFirst passes the first value and drops any others within the next 1000 ms. For
        // example, two releases 300 ms apart send only one bet.
        stringObservable.throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(observer);

        // A bet is sent only when all of these pass, in order: the ended tip is not showing, the
        // status is "open", the amount is non-empty and non-zero, the stored balance is known, the
        // balance covers the amount, and the emitter is live.
        spanRightDragView.setOnReleasedListener(new SpanRightDragHelperView.OnReleasedListener() {
            @Override
            public void onReleased() {

                if (selectionBean != null && !"该下注项已结束".equals(tv_tips.getText().toString())) {
                    if ("open".equalsIgnoreCase(selectionBean.getStatus())) {
                        if (!(etEnterBetAmount.getText().toString().length() == 0 || Double.parseDouble(etEnterBetAmount.getText().toString()) == 0.0)) {
                            // Reads the stored balance rather than mainBalance, so a "--" still
                            // being fetched is caught here.
                            String balance = SaveBalanceUtils_V4.getBlance_V4(context);

                            if ("--".equals(balance)) {//余额尚未获取
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, activity.getResources().getString(R.string.msg_system_notice), "余额获取中，请稍后", activity.getResources().getString(R.string.btnConfirm));
                            } else {
                                //判断余额和投注的金额
                                if (Double.parseDouble(SaveBalanceUtils_V4.getBlance_V4(context)) < Double.parseDouble(etEnterBetAmount.getText().toString())) {
                                    //没钱
                                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, activity.getResources().getString(R.string.msg_system_notice), "余额不足", activity.getResources().getString(R.string.btnConfirm));
                                    return;
                                }

                                if (myEmitter != null && !myEmitter.isDisposed()) {
                                    // The flag is set before emitting so that refresh responses
                                    // are ignored from now on. Stopping the countdown and
                                    // disabling the slide keep the popup still until placeBet
                                    // answers.
                                    isStartBetsAction = true;
                                    countDownTimer.cancel();

                                    if (failWarMessageTV.getVisibility() == View.VISIBLE)
                                        failWarMessageTV.setVisibility(View.GONE);
                                    myDialog = LoadingDialog.newInstance("投注中");
                                    myDialog.setCancelable(false);
                                    myDialog.show(activity.getSupportFragmentManager());

                                    stopRightSpanBet();

                                    myEmitter.onNext("");
                                }
                            }
                        } else {
                            ToastUtil.initToast(context, "请填写投注金额" );

                        }
                    } else {
                        // Uses the status and won fields from the latest refresh to word the
                        // reason.
                        String statusText = setupStatusText(status, won);

                        failWarMessageTV.setVisibility(View.VISIBLE);
                        failWarMessageTV.setText(String.format("%s,无法下注", statusText));
                    }

                } else {
                    failWarMessageTV.setVisibility(View.VISIBLE);
                    failWarMessageTV.setText("该下注项已结束");
                }
            }
        });
    }

    /**
     * Only touches the dialog if one has been created.
     */
    private void dismissLoading() {
        if (myDialog != null) myDialog.dismiss();
    }


    //辅助控制输入的金额数后面+50,+100,+200,+500,+1000的样式

    private void addJudgeAmountsViewCanClick() {
        if (isOnlineAmounts) {
            // With no balance, all five step buttons are disabled; the MAX button is not changed
            // here.
            if (Double.valueOf(mainBalance) == 0) {
                //没钱都为false
                tvAmount50.setEnabled(false);
                tvAmount100.setEnabled(false);
                tvAmount200.setEnabled(false);
                tvAmount500.setEnabled(false);
                tvAmount1000.setEnabled(false);
            } else {
                double balance;
                //判读余额大于 限额  就取最大限额值
                if (Double.valueOf(mainBalance) < max) {
                    balance = Double.valueOf(mainBalance);
                } else {
                    balance = max;
                }
                // An empty entry counts as 0, so every step up to the cap is available.
                Double inStr = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
                tvAmount50.setEnabled((balance - inStr) < betAmountsList.get(0) ? false : true);
                tvAmount100.setEnabled((balance - inStr) < betAmountsList.get(1) ? false : true);
                tvAmount200.setEnabled((balance - inStr) < betAmountsList.get(2) ? false : true);
                tvAmount500.setEnabled((balance - inStr) < betAmountsList.get(3) ? false : true);
                tvAmount1000.setEnabled((balance - inStr) < betAmountsList.get(4) ? false : true);
            }
        }
    }

    private void stopRightSpanBet() {
        // Turns off both dragging and the view, and greys out the text and icon, so a release
        // cannot start a bet.
        spanRightDragView.setAllowGrag(false);
        spanRightDragView.setEnabled(false);
        spanRightDragView.setBackground(activity.getResources().getDrawable(R.drawable.shape_bet_unenabled_bt));
        rightSpanText.setTextColor(Color.parseColor("#D3D3D3"));
        ivSlideImage.setColorFilter(Color.parseColor("#D3D3D3"));
    }

    private void startRightSpanBet() {
        // Restores dragging and the normal style; the status checks in the release listener still
        // apply.
        spanRightDragView.setAllowGrag(true);
        spanRightDragView.setEnabled(true);
        spanRightDragView.setBackground(activity.getResources().getDrawable(R.drawable.shape_bet_bt));
        rightSpanText.setTextColor(Color.parseColor("#01b2f2"));
        ivSlideImage.clearColorFilter();
    }


    //点击快速 金额加单 设置值
    private void etEnterBetAmountAdd(int currentAmount, int max1) {
        // The sum is written as a double string. For example, "150" plus 100 gives "250.0", and
        // with max1 200 it becomes "200". Each setText triggers the amount watcher.
        etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + currentAmount) + "");
        if (Double.parseDouble(etEnterBetAmount.getText().toString()) > (double) max1) {
            etEnterBetAmount.setText(((long) Double.parseDouble((double) max1 + "")) + "");
        }
        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
    }


    //空字符串按0处理
    private String returnValue(String stringValue) {
        // Only the exact empty string maps to "0"; anything else, spaces included, is returned
        // unchanged.
        if (stringValue.equalsIgnoreCase("")) return "0";
        return stringValue;
    }

    /**
     * Applies at most one correction per call and returns after it; the setText then re-runs the
     * watcher, which checks again.
     */
    private void decimalCheck() {
        String temp = etEnterBetAmount.getText().toString();
        //只保留小数点后2位
        if (temp.contains(".") && ((temp.length() - 1 - temp.indexOf(".")) > 2)) {
            // Keeps two decimals by cutting, not rounding: "12.345" becomes "12.34".
            String subStr = temp.substring(0, temp.indexOf(".") + 2 + 1);
            etEnterBetAmount.setText(subStr);
            etEnterBetAmount.setSelection(subStr.length());
            return;
        }
        //小数点不能为开头
        if (temp.trim().substring(0).equals(".")) {
            // A lone "." becomes "0." with the cursor after the point.
            temp = "0" + temp;
            etEnterBetAmount.setText(temp);
            etEnterBetAmount.setSelection(2);
            return;
        }
        //0开头后面不能直接跟数字
        if (temp.startsWith("0") && temp.trim().length() > 1) {
            // "0." is allowed, but "07" is cut back to "0".
            if (!temp.substring(1, 2).equals(".")) {
                etEnterBetAmount.setText(temp.subSequence(0, 1));
                return;
            }
        }
    }

    /**
     * Logs the bet summary and the list data the popup opened with, then builds the request
     * headers and a one-ticket body. On success it closes the popup, lowers the stored balance by
     * the stake and shows the result dialog. On failure it sorts the error body into a
     * session-expired case, known messages, or a generic message, and resumes polling.
     */
    private void placeBet(String str, final String num, final BetTipsEntity betTipsEntity, final double odds) {

        String infoString = gson.toJson(matchInfo);
        Constant.addActionLog("投注页展示", str + "\nmarket_id:" + market_id);
        Constant.addActionLog("点进来时列表数据", infoString);


        Map<String, String> headMap = new LinkedHashMap<>();
        // Authorization uses the stored sports token; X-UNIQUE carries the device id from
        // PhoneUtil.
        headMap.put("Authorization", "Token " + com.example.electronicsports.utils.Constant.V4_SportToken);
        headMap.put("Content-Type", "application/json");
        headMap.put("X-UNIQUE", PhoneUtil.getUUID());
        headMap.put("User-Agent", "app-Android");
        List<SingleTicket.TicketsBean> ticketEntityList = new ArrayList<>();
        try {
            // A null handicap or one that is not a number lands in the catch and is sent as null.
            double v = Double.parseDouble(selectionBean.getHandicap());
            ticketEntityList.add(new SingleTicket.TicketsBean(market_id, selectionBean.getName(), odds, v));
        } catch (Exception e) {
            ticketEntityList.add(new SingleTicket.TicketsBean(market_id, selectionBean.getName(), odds, null));
        }

        // The stake is the raw entry text parsed as a double.
        SingleTicket singleTicket = new SingleTicket(Double.parseDouble(num), ticketEntityList);


        //投注
        HttpOnNextListener onNext = new HttpOnNextListener<String>() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String result) {
                LogUtils.e(tag, "onNext: " + result);
                // The loading dialog and the popup close before the balance update, so that update
                // and the result dialog run on the activity.
                dismissLoading();
                dismiss();
                //扣款
                String balance = SaveBalanceUtils_V4.getBlance_V4(context);
                if (MathUtils.stringIsNum(balance)) {
                    // Updates the stored balance locally, only when it holds a number. For
                    // example, "500" with a stake of "120" is saved as "380.0".
                    SaveBalanceUtils_V4.save(Double.parseDouble(balance) - Double.parseDouble(num) + "", context);
                }
                //弹提示框一

                PromptAlertDialogKit.customAlertDialogHasTips_v4(0, activity,
                        activity.getResources().getString(R.string.msg_bet_done), activity.getResources().getString(R.string.msg_bet_success),
                        activity.getResources().getString(R.string.btnClose), betTipsEntity, "");
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                dismissLoading();

                // Errors that are not HTTP errors, and HTTP errors with no body, fall through to
                // showError.
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    ResponseBody responseBody = httpException.response().errorBody();
                    if (responseBody != null) {
                        String errorMessage = null;
                        try {
                            errorMessage = responseBody.string();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                        if (errorMessage != null) {
                            // Any of these token messages leads to the session-out dialog; the
                            // slide and countdown stay stopped.
                            if (errorMessage.contains("Token is invalid") || errorMessage.contains("Invalid Authorization Token") || errorMessage.contains("Invalid token")) {
                                //Logout
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(RxRetrofitApp.getApplication(), activity,
                                        RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_system_notice),
                                        RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_session_out),
                                        RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.btnConfirm));
                            } else {
                                try {
                                    ErrorMsgEntity msgEntity = new Gson().fromJson(errorMessage, ErrorMsgEntity.class);
                                    String resultValue = null;
                                    if (msgEntity != null && msgEntity.getMsg() != null) {
                                        // The server message is used as a key into the stored JSON
                                        // text, and any value is appended after two spaces.
                                        String msg1 = com.example.basecomponent.utils.PrefUtils.getInstance(context).getJsonFile(msgEntity.getMsg()).toUpperCase().replace("\"", "");
                                        String msgValue1 = "";
                                        if (!TextUtils.isEmpty(msgEntity.getValue())) {
                                            msgValue1 = "  " + msgEntity.getValue();
                                        }
                                        resultValue = msg1 + msgValue1;

                                        if (msgEntity.getMsg().equalsIgnoreCase("New odds is")) {//找不到接口错误文本描述，从返回值中自行区分提取
                                            // Takes the first number in the value as the new odds.
                                            // For example, "1.92 (was 1.85)" gives "1.92". The bet
                                            // text is only rewritten when it splits into exactly
                                            // two parts on "  @  ".
                                            Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(msgEntity.getValue());
                                            String value = null;
                                            if (m.find()) {
                                                value = m.group();
                                            }

                                            if (value != null) {
                                                String tbc = tvBetContent.getText().toString();
                                                String[] tbcs = tbc.split("  @  ");
                                                if (tbcs.length == 2) {
                                                    tbc = tbcs[0] + "  @  " + value;
                                                    tvBetContent.setText(tbc);
                                                }
                                            }

                                            resultValue = "赔率已经更改";
                                            tv_tips.setVisibility(View.VISIBLE);
                                            tv_tips.setText("赔率已更改");
                                        }else if (msgEntity.getMsg().toLowerCase().contains("market") && msgEntity.getMsg().toLowerCase().contains("currently")
                                               && ( msgEntity.getMsg().toLowerCase().contains("pause")||
                                               (msgEntity.getValue() != null && msgEntity.getValue().toLowerCase().contains("pause")) )
                                        ) {//找不到接口错误文本描述，从返回值中自行区分提取

                                            tv_tips.setVisibility(View.VISIBLE);
                                            tv_tips.setText("暂停");
                                        }else if (msgEntity.getMsg().toLowerCase().contains("market") && msgEntity.getMsg().toLowerCase().contains("currently")
                                                && ( msgEntity.getMsg().toLowerCase().contains("close")||
                                                (msgEntity.getValue() != null && msgEntity.getValue().toLowerCase().contains("close")) )
                                        ) {//找不到接口错误文本描述，从返回值中自行区分提取
                                            tv_tips.setVisibility(View.VISIBLE);
                                            tv_tips.setText("关闭");
                                        }


                                        failWarMessageTV.setVisibility(View.VISIBLE);
                                        failWarMessageTV.setText(resultValue);
                                    } else {
                                        failWarMessageTV.setVisibility(View.VISIBLE);
                                        failWarMessageTV.setText("通讯异常,请查看注单是否下注成功");
                                    }
                                    // After a readable error the slide stays disabled until the
                                    // next refresh response re-enables it through
                                    // isWaitFectchData. A refresh starts now and the countdown
                                    // restarts.
                                    isWaitFectchData = true;
                                    stopRightSpanBet();
                                    isStartBetsAction = false;
                                    updateEventData();
                                    countDownTimer.start();
                                } catch (Exception e2) {
                                    Log.e("tag", "errorDo: " + e2.getMessage());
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

        HttpManager.getInstance().doHttpDealString(
                new PlaceBetApi_V4("PlaceBetApi", headMap, singleTicket, onNext, activity), "投注中");
    }


    /**
     * Used when the error gives no usable message. Unlike the handled path, it re-enables the
     * slide immediately, then refreshes and restarts the countdown.
     */
    private void showError() {
        failWarMessageTV.setVisibility(View.VISIBLE);
        failWarMessageTV.setText("通讯异常,请查看注单是否下注成功");
        isStartBetsAction = false;
        startRightSpanBet();
        updateEventData();
        countDownTimer.start();
    }

    /**
     * Multiplies stake by odds to two decimals, using the default locale. For example, "100" and
     * "1.85" give "185.00", and an empty stake gives "0.00".
     */
    @SuppressLint("DefaultLocale")
    private String calFinalResult(String money, String odds) {
        if (money.equalsIgnoreCase("")) {
            money = "0";
        }
        double d = Double.parseDouble(money) * Double.parseDouble(odds);
        return String.format("%.2f", d);
    }


    /**
     * Compares the raw status with the English resource labels, ignoring case, and returns the
     * matching display label. A resulting selection that already has a won value shows as closed.
     * Any unmatched status shows as open. infoStatus must not be null.
     */
    private String setupStatusText(String infoStatus, String won) {

        if (infoStatus.equalsIgnoreCase(activity.getResources().getString(R.string.openLabel))) {
            return activity.getResources().getString(R.string.openChineseLabel);
        } else if (infoStatus.equalsIgnoreCase(activity.getResources().getString(R.string.pauseLabel))) {
            return activity.getResources().getString(R.string.pauseChineseLabel);
        } else if (infoStatus.equalsIgnoreCase(activity.getResources().getString(R.string.closedLabel))) {
            return activity.getResources().getString(R.string.closedChineseLabel);
        } else if (infoStatus.equalsIgnoreCase(activity.getResources().getString(R.string.resultingLabel))) {
            if (won != null) {
                return activity.getResources().getString(R.string.closedChineseLabel);
            } else {
                return activity.getResources().getString(R.string.resultingChineseLabel);
            }
        }
        return activity.getResources().getString(R.string.openChineseLabel);
    }

    /**
     * Uses the same status order as setupStatusText to pick a background drawable. A resulting
     * selection with a won value gets the final style, and an unmatched status gets the
     * ready-final style.
     */
    private int setupStatusBG(String infoStatus, String won) {

        if (infoStatus.equalsIgnoreCase(activity.getResources().getString(R.string.openLabel))) {
            return R.drawable.xml_rectangle_rounded_status_play;
        } else if (infoStatus.equalsIgnoreCase(activity.getResources().getString(R.string.pauseLabel))) {
            return R.drawable.xml_rectangle_rounded_status_stop;
        } else if (infoStatus.equalsIgnoreCase(activity.getResources().getString(R.string.closedLabel))) {
            return R.drawable.xml_rectangle_rounded_status_ready_final;
        } else if (infoStatus.equalsIgnoreCase(activity.getResources().getString(R.string.resultingLabel))) {
            if (won != null) {
                return R.drawable.xml_rectangle_rounded_status_final;
            } else {
                return R.drawable.xml_rectangle_rounded_status_ready_final;
            }
        }
        return R.drawable.xml_rectangle_rounded_status_ready_final;
    }
}
