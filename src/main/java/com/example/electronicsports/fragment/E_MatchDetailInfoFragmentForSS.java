/*
 * Shows the betting markets of one event in a list and refreshes them every six seconds while the
 * screen is visible. init reads the Bundle arguments and the login token, builds the adapter and
 * asks the presenter for the balance. onResume's autoRefresh reaches getMatchInfo through the
 * refresh listener. getMatchInfoSuc parses the markets into left/right odds for the adapter, and
 * refreshed schedules the next cycle with a Handler and a CountDownTimer. removeTimer stops that
 * cycle and cancels the pending request on stop, on errors and when betting starts, while
 * MainDetailAdapterHD reports bet results and then restarts the refresh.
 */
package com.example.electronicsports.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.base.subscribers.ProgressSubscriber;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_BetComboPlacementActivity;
import com.example.electronicsports.activity.E_MainMatchDetailActivity;
import com.example.electronicsports.activity.E_TransactionActivityForFragment;
import com.example.electronicsports.adapter.SS_MatchesDeticalAdapter;
import com.example.electronicsports.contract.SS_MatchDetailInfoContract;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.custom.viewholder.data.MarketDetail;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.custom.viewholder.data.PlacementFailed;
import com.example.electronicsports.custom.viewholder.data.PlacementSuccess;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.BetTipsEntity;
import com.example.electronicsports.model.ComboBetPlacement;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.SS_MatchDetailInfoPresenter;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.MathUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.SaveBalanceUtils;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view, receiving balance and match JSON strings, and as the adapter's
 * listener for folding and betting events.
 */
public class E_MatchDetailInfoFragmentForSS extends BaseFragment<SS_MatchDetailInfoPresenter> implements SS_MatchDetailInfoContract.View, SS_MatchesDeticalAdapter.FoldingState, SS_MatchesDeticalAdapter.ImpCheckBettingButton {


    @BindView(R.id.rvMarket)
    RecyclerView rvMarket;
    @BindView(R.id.refresh)
    ImageView refresh;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;//刷新的控件

    protected Context context;

    @BindView(R.id.gamesName)
    TextView gamesName;

    @BindView(R.id.tvCountDown)
    TextView tvCountDown;

    @BindView(R.id.tvRefresh)
    TextView tvRefresh;

    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;

    //menuDialog
    @BindView(R.id.rlMenuDialog)
    RelativeLayout rlMenuDialog;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.ivNoFinalize)
    ImageView ivNoFinalize;
    @BindView(R.id.ivFinalize)
    ImageView ivFinalize;

    @BindView(R.id.rlBetPlacement)
    RelativeLayout rlBetPlacement;

    @BindView(R.id.tvAmountOfTotalComboBetPlacement)
    TextView tvAmountOfTotalComboBetPlacement;


    /**
     * Tracks which of the adapter's two layouts is shown: false pairs with redesign(0) and the
     * nav-right icon, true with redesign(1) and the minus icon.
     */
    boolean isNonDetailRecyclerView = false;
    /**
     * Set only through setImpScoreline; while null, getMatchInfoSuc skips the scoreline update.
     */
    private E_MainMatchDetailActivity e_mainMatchDetailActivity;
    private String title;

    private List<MatchDetail> matchDetailList;
    private SS_MatchesDeticalAdapter mainMatchDetailsAdapter;
    //用来转换所有的数据类
    private Gson gson = new GsonBuilder().create();

    /**
     * Replaced in init by Utils.getLoginInfo; if that returns null the token keeps its empty
     * default.
     */
    UserInfoEntity login = new UserInfoEntity();

    /**
     * balancePs is cancelled in onDestroy, matchinfoPS in removeTimer, so each field holds the
     * latest request of its kind.
     */
    private ProgressSubscriber balancePs, matchinfoPS;
    /**
     * An empty token means no balance request is sent from init or from MainDetailAdapterHD.
     */
    String token = "";
    Balance eBalance = new Balance();

    /**
     * With -1 no adapter is built and getMatchInfo sends nothing; when arguments exist a missing
     * key reads back as 0, not -1.
     */
    int eventID = -1;
    /**
     * A marketOption of "match" (any case) requests the whole match; otherwise a non-empty
     * mapOption is needed for a request.
     */
    String marketOption = "", mapOption = "";

    /**
     * Holds the last parsed market list; an empty response reaches setData with whatever list was
     * stored before.
     */
    private List<MarketDetail> markets = new ArrayList<>();

    /**
     * Decides whether the combo-bet bar is shown and is passed on to the adapter.
     */
    Boolean isPlacement;
    /**
     * Loaded from preferences under "COMBO_PLACEMENT_KEY"; only its size is shown here.
     */
    ArrayList<ComboBetPlacement> comboBetPlacementArrayList;

    public E_MatchDetailInfoFragmentForSS() {
    }

    /**
     * Packs the arguments under the Bundle keys that init reads back.
     */
    public static E_MatchDetailInfoFragmentForSS newInstance(int eventID, String marketOption, String mapOption, Boolean isPlacement, String title) {

        E_MatchDetailInfoFragmentForSS eMatchDetailInfoFragment = new E_MatchDetailInfoFragmentForSS();
        Bundle args = new Bundle();
        args.putInt("EVENT_ID", eventID);
        args.putString("MARKET_OPTION", marketOption);
        args.putString("MAP_OPTION", mapOption);
        args.putBoolean("IS_PLACEMENT", isPlacement);
        args.putString("title", title);
        eMatchDetailInfoFragment.setArguments(args);

        return eMatchDetailInfoFragment;
    }

    @Override
    protected void init(View view) {
        // The presenter must know its view before the balance request below and before any
        // refresh.
        mPresenter.setVAndActivity(this, this);

        login = Utils.getLoginInfo(Objects.requireNonNull(getActivity()).getApplication());
        if (login != null) {
            token = login.getToken();
        }
        // Missing keys fall back to 0, "" and false, so an event id of 0 still counts as a valid
        // id.
        if (getArguments() != null) {
            eventID = getArguments().getInt("EVENT_ID", 0);
            marketOption = getArguments().getString("MARKET_OPTION", "");
            mapOption = getArguments().getString("MAP_OPTION", "");
            isPlacement = getArguments().getBoolean("IS_PLACEMENT", false);
            title = getArguments().getString("title", "");
            login = Utils.getLoginInfo(Objects.requireNonNull(getActivity()).getApplication());

            if (login != null) {
                token = login.getToken();
            }
        }

        // Only in placement mode is the bar shown and the stored combo count written to its label.
        if (isPlacement) {
            rlBetPlacement.setVisibility(View.VISIBLE);
            comboBetPlacementArrayList = PrefUtils.getComboPlacementArrayList(Objects.requireNonNull(getActivity()), "COMBO_PLACEMENT_KEY");
            // A null list from preferences is treated as empty, so the label shows 0.
            if (comboBetPlacementArrayList == null) {
                comboBetPlacementArrayList = new ArrayList<>();
            }
            tvAmountOfTotalComboBetPlacement.setText(String.valueOf(comboBetPlacementArrayList.size()));

        } else {
            rlBetPlacement.setVisibility(View.GONE);

        }

        setupMatchDetailBar(gamesName, refresh);
        rvMarket.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        // Uses the same test as getMatchInfo, so an adapter exists exactly when match data can be
        // requested; both branches build the same adapter.
        if (eventID != -1) {
            if (marketOption.equalsIgnoreCase("match")) {
                mainMatchDetailsAdapter = new SS_MatchesDeticalAdapter(getContext(), rvMarket, getActivity(), this, isPlacement, login, tvAmountOfTotalComboBetPlacement);
            } else if (mapOption.length() > 0) {
                mainMatchDetailsAdapter = new SS_MatchesDeticalAdapter(getContext(), rvMarket, getActivity(), this, isPlacement, login, tvAmountOfTotalComboBetPlacement);
            }

        }
        // Listeners are registered only on a real adapter; setAdapter below also accepts null.
        if (mainMatchDetailsAdapter != null) {
            mainMatchDetailsAdapter.setOnFoldingStateListener(this);
            mainMatchDetailsAdapter.setOnCheckBettingButtonListener(this);
        }
        rvMarket.setAdapter(mainMatchDetailsAdapter);


        if (token.length() > 0) {
            //根据token获取余额
            balancePs = mPresenter.getBlance(token);
        }

        // Both a pull-down and autoRefresh land here: the request starts and the bottom bar
        // switches to its refreshing state, cancelling any countdown.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMatchInfo();
                refreshBottonIng();
            }
        });

    }

    //화면이 나타날때 호출된다.
    //자동새로고침을 주도한다.
    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the onRefresh listener set in init, so each time the screen returns a
        // fresh fetch starts.
        mRefreshLayout.autoRefresh();
    }

    //화면이 나타나지 않을때 호출된다.
    //자동새로고침을 정지한다.
    @Override
    public void onStop() {
        super.onStop();
        // Ends the refresh animation, and removeTimer cancels the request and the scheduled
        // refresh so nothing fetches while hidden.
        mRefreshLayout.finishRefresh();
        removeTimer();
    }

    /**
     * Runs at the start of each successful match response; it only acts when the bound views are
     * non-null, and then starts the next cycle.
     */
    private void refreshed() {
        if (tvRefresh != null && tvCountDown != null) {
            mRefreshLayout.finishRefresh(true);//传入false表示刷新失败
            tvCountDown.setVisibility(View.GONE);
            tvRefresh.setText(R.string.btnRefreshes);
            ivRefresh.setImageResource(R.drawable.drawable_count_down_blue);
            nextRefesh();

        }
    }

    /**
     * Starts two parallel 6000 ms clocks: the Handler posts the fetch runnable, and the
     * CountDownTimer ticks every 100 ms for the label.
     */
    private void nextRefesh() {
        refreshHandler.postDelayed(runnable, 6000);//每六秒刷新一次
        // The field is reassigned every cycle so that refreshBottonIng and removeTimer can cancel
        // the current countdown.
        cTimer = new CountDownTimer(6000, 100) {
            public void onTick(long millisUntilFinished) {
                if (tvCountDown != null) {
                    tvCountDown.setVisibility(View.VISIBLE);
                    // Also writes the whole seconds left into the shared Constant.TIMER; e.g. 4350
                    // ms left gives toSeconds 4, so the label reads "4" and TIMER is 4.
                    Constant.TIMER = Integer.valueOf(String.format(Locale.getDefault(), "%d",
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                    tvCountDown.setText(String.format(Locale.getDefault(), "%d",
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                }
            }

            public void onFinish() {
                if (tvCountDown != null) {
                    tvCountDown.setVisibility(View.GONE);
                }
            }
        };

        cTimer.start();//定时器开始
    }


    /**
     * The runnable does the same work as a pull-down refresh; removeCallbacks with this same
     * instance is what stops a scheduled fetch.
     */
    final Handler refreshHandler = new android.os.Handler();
    Runnable runnable = () -> {
        getMatchInfo();
        refreshBottonIng();
    };
    CountDownTimer cTimer = null;

    /**
     * Shows the refreshing label and spins the icon 360 degrees over one second at a constant
     * speed.
     */
    private void refreshBottonIng() {
        if (tvRefresh != null && tvCountDown != null) {
            tvCountDown.setVisibility(View.GONE);
            tvRefresh.setText(R.string.btnRefreshing);
            ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
            ViewPropertyAnimator animation = ivRefresh.animate().rotationBy(360).setDuration(1000).setInterpolator(new LinearInterpolator());
            animation.start();

            // Cancelling here keeps a manual or pull refresh from overlapping the scheduled one;
            // the pending runnable is removed only when a countdown has been created.
            if (cTimer != null) {
                cTimer.cancel();
                refreshHandler.removeCallbacks(runnable);
            }
        }
    }


    /**
     * Sets the fixed header text and the initial nav-right icon that onClick later swaps.
     */
    private void setupMatchDetailBar(TextView gameName, ImageView refresh) {
        gameName.setText(getResources().getString(R.string.msg_play_more));
        refresh.setImageResource(R.drawable.drawable_nav_right);

    }

    /**
     * A match-level request passes an empty map argument, a map-level one passes mapOption; the
     * subscriber is kept so removeTimer can cancel it.
     */
    private void getMatchInfo() {
        if (eventID != -1) {
            if (marketOption.equalsIgnoreCase("match")) {
                matchinfoPS = mPresenter.getMatchInfo(eventID, marketOption, "");
            } else if (mapOption.length() > 0) {
                matchinfoPS = mPresenter.getMatchInfo(eventID, marketOption, mapOption);
            }
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_fragment_match_detail_info;
    }

    /**
     * Parses the JSON into BaseResultEntity<Balance>; code 0 is success, a code that
     * CheckTokenTimeOut accepts means the session expired, and any other code shows the server
     * message.
     */
    @Override
    public void getBlanceSuc(String blance) {
        try {

            Type balanceType = new TypeToken<BaseResultEntity<Balance>>() {
            }.getType();
            BaseResultEntity<Balance> blanceData = gson.fromJson(blance, balanceType);

            if (blanceData.getCode() == 0) {
                if (blanceData.getData() != null) {
                    // The balance is forwarded to the adapter only when data is present.
                    eBalance = blanceData.getData();

                    if (mainMatchDetailsAdapter != null) {
                        mainMatchDetailsAdapter.seteBalance(eBalance);
                    }
                }
                // Saved for every code-0 response, even one without data.
                SaveBalanceUtils.save(blanceData, getContext());

            } else if (CheckTokenTimeOut.checkToken(blanceData.getCode())) {
                removeTimer();
                PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(Objects.requireNonNull(getActivity()).getApplication(), getActivity(), getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_session_out), getResources().getString(R.string.btnConfirm));

            } else {
                removeTimer();
                Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice), blanceData.getMessage(), getResources().getString(R.string.btnConfirm));
            }

        } catch (Exception error) {
            removeTimer();
            Utils.presenterKitFail(getActivity(), getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_system_issues), getResources().getString(R.string.btnConfirm));

        }
    }

    /**
     * Failure changes nothing, so the last known balance stays in place.
     */
    @Override
    public void getBlanceFail() {

    }//반환실패는 수행되지 않는다.

    @Override
    public void getMatchInfoSuc(String matchInfo) {

        // The next six-second cycle is scheduled before parsing begins.
        refreshed();

        Type listType = new TypeToken<List<MatchDetail>>() {
        }.getType();//반환된 목록 자료의 형식
        matchDetailList = gson.fromJson(matchInfo, listType);


        // An empty list stops the refresh cycle and shows the game-over notice with a close
        // button.
        if (matchDetailList.size() != 0) {
            if (e_mainMatchDetailActivity != null) {//scoreline 설정
                if (!TextUtils.isEmpty(matchDetailList.get(0).getScoreline())) {
                    // Spaces out the score, e.g. "2:1" becomes "2 : 1".
                    e_mainMatchDetailActivity.setScoreline(String.valueOf(matchDetailList.get(0).getScoreline()).replace(":", " : "));
                }
            }

            if (matchDetailList.get(0).getMarkets() != null) {
                markets = matchDetailList.get(0).getMarkets();

                // Each market is turned into a generic left/right odds and key pair so the adapter
                // can draw any of the four pair types the same way. The pairs are tested in order
                // home/away, odd/even, under/over, yes/no, and the first pair with both values
                // non-null is used.
                for (int i = 0; i < markets.size(); i++) {
                    MarketDetail eachMarket = markets.get(i);

                    if (eachMarket != null) {
                        if (eachMarket.getOdds() != null) {
                            if (eachMarket.getOdds().getHome() != null && eachMarket.getOdds().getAway() != null) {//홈/원정 한 쌍
                                if (eachMarket.getOdds().getHome() != null) {
                                    eachMarket.getOdds().setLeftOdds(eachMarket.getOdds().getHome());
                                    // For markets whose type name contains the handicap string the
                                    // key carries a sign from handicapControl, e.g. "-1.5" gives
                                    // "(-1.5)" on the left and "(+1.5)" on the right; for other
                                    // types both sides show the raw handicap.
                                    if (eachMarket.getHandicap() != null && eachMarket.getHandicap().length() > 0) {
                                        if (eachMarket.getMarket_type_name().contains(getActivity().getResources().getString(R.string.handicap))) {

                                            eachMarket.getOdds().setLeftKey("(" + handicapControl(true, eachMarket.getHandicap()) + ")");

                                        } else {
                                            eachMarket.getOdds().setLeftKey("(" + eachMarket.getHandicap() + ")");

                                        }
                                    }
                                }
                                if (eachMarket.getOdds().getAway() != null) {
                                    eachMarket.getOdds().setRightOdds(eachMarket.getOdds().getAway());
                                    if (eachMarket.getHandicap() != null && eachMarket.getHandicap().length() > 0) {
                                        if (eachMarket.getMarket_type_name().contains(getActivity().getResources().getString(R.string.handicap))) {

                                            eachMarket.getOdds().setRightKey("(" + handicapControl(false, eachMarket.getHandicap()) + ")");

                                        } else {
                                            eachMarket.getOdds().setRightKey("(" + eachMarket.getHandicap() + ")");

                                        }
                                    }
                                }
                            } else if (eachMarket.getOdds().getOdd() != null && eachMarket.getOdds().getEven() != null) {//홀/짝 한 쌍
                                // Each side needs a non-empty odds string and at least two
                                // selections; the selection name is looked up through
                                // PrefUtils.getJsonFile, upper-cased and stripped of quotes, with
                                // index 0 on the left and index 1 on the right.
                                if (eachMarket.getOdds().getOdd().length() > 0) {
                                    if (eachMarket.getSelection().size() > 1) {
                                        eachMarket.getOdds().setLeftOdds(eachMarket.getOdds().getOdd());
                                        eachMarket.getOdds().setLeftKey(PrefUtils.getInstance(getActivity().getApplication()).getJsonFile(eachMarket.getSelection().get(0)).toUpperCase().replace("\"", ""));
                                    }
                                }

                                if (eachMarket.getOdds().getEven().length() > 0) {
                                    if (eachMarket.getSelection().size() > 1) {
                                        eachMarket.getOdds().setRightOdds(eachMarket.getOdds().getEven());
                                        eachMarket.getOdds().setRightKey(PrefUtils.getInstance(getActivity().getApplication()).getJsonFile(eachMarket.getSelection().get(1)).toUpperCase().replace("\"", ""));
                                    }
                                }
                            } else if (eachMarket.getOdds().getUnder() != null && eachMarket.getOdds().getOver() != null) {//오버/언더 한 쌍
                                // Over goes on the left and under on the right, and the key gains
                                // the handicap line, e.g. "OVER (2.5)"; with a null handicap the
                                // odds are set but no key is written.
                                if (eachMarket.getOdds().getOver().length() > 0) {
                                    if (eachMarket.getSelection().size() > 1) {
                                        eachMarket.getOdds().setLeftOdds(eachMarket.getOdds().getOver());

                                        if (eachMarket.getHandicap() != null) {
                                            eachMarket.getOdds().setLeftKey(PrefUtils.getInstance(getActivity().getApplication()).getJsonFile(eachMarket.getSelection().get(0)).toUpperCase().replace("\"", "") + " (" + eachMarket.getHandicap() + ")");
                                        }

                                    }
                                }

                                if (eachMarket.getOdds().getUnder().length() > 0) {
                                    if (eachMarket.getSelection().size() > 1) {
                                        eachMarket.getOdds().setRightOdds(eachMarket.getOdds().getUnder());

                                        if (eachMarket.getHandicap() != null) {
                                            eachMarket.getOdds().setRightKey(PrefUtils.getInstance(getActivity().getApplication()).getJsonFile(eachMarket.getSelection().get(1)).toUpperCase().replace("\"", "") + " (" + eachMarket.getHandicap() + ")");
                                        }

                                    }
                                }
                            } else if (eachMarket.getOdds().getNo() != null && eachMarket.getOdds().getYes() != null) {//예/아니오 한 쌍
                                // Yes goes on the left and no on the right, labelled like the
                                // odd/even pair.
                                if (eachMarket.getOdds().getYes().length() > 0) {
                                    if (eachMarket.getSelection().size() > 1) {
                                        eachMarket.getOdds().setLeftOdds(eachMarket.getOdds().getYes());
                                        eachMarket.getOdds().setLeftKey(PrefUtils.getInstance(getActivity().getApplication()).getJsonFile(eachMarket.getSelection().get(0)).toUpperCase().replace("\"", ""));
                                    }
                                }

                                if (eachMarket.getOdds().getNo().length() > 0) {
                                    if (eachMarket.getSelection().size() > 1) {
                                        eachMarket.getOdds().setRightOdds(eachMarket.getOdds().getNo());
                                        eachMarket.getOdds().setRightKey(PrefUtils.getInstance(getActivity().getApplication()).getJsonFile(eachMarket.getSelection().get(1)).toUpperCase().replace("\"", ""));
                                    }
                                }
                            }
                        }
                    }
                }


                // The adapter's header comes from the first MatchDetail, and only when it carries
                // a markets list.
                mainMatchDetailsAdapter.setTitleAndHomeAway(matchDetailList.get(0));
            }
        } else {
            removeTimer();
            PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(getActivity(), getResources().getString(R.string.noticeTitle), getResources().getString(R.string.msg_game_over), getResources().getString(R.string.btnClose));
        }
        // Runs for empty and non-empty responses alike, so the adapter is handed the stored
        // markets each time.
        mainMatchDetailsAdapter.setData(markets);
    }


    /**
     * Only the presence of a "-" decides the sign: "1.5" gives "+1.5" on the left and "-1.5" on
     * the right, while "-1.5" gives "-1.5" and "+1.5". A "0" becomes "+0" and "-0".
     */
    private String handicapControl(Boolean isLeft, String handicap) {
        if (handicap.contains("-")) {
            if (isLeft) {
                return handicap;
            } else {
                return "+" + handicap.replace("-", "");
            }
        } else {
            if (isLeft) {
                return "+" + handicap;
            } else {
                return "-" + handicap;
            }
        }
    }


    /**
     * No next cycle is scheduled here, so refreshing stays stopped until a manual refresh or the
     * next onResume.
     */
    @Override
    public void getMatchInfoFail() {
        mRefreshLayout.finishRefresh();
        removeTimer();
    }

    /**
     * Called by the adapter; pausing the cycle here means it restarts only through
     * MainDetailAdapterHD's autoRefresh or a manual refresh.
     */
    @Override
    public void isBetting() {
        removeTimer();
    }

    /**
     * Registers the activity that receives scoreline updates from getMatchInfoSuc.
     */
    public void setImpScoreline(E_MainMatchDetailActivity impScoreline) {
        this.e_mainMatchDetailActivity = impScoreline;
    }

    /**
     * Only the balance request is cancelled here; the match request is already cancelled by
     * removeTimer in onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (balancePs != null) {
            balancePs.cancleOkHttp();
        }
    }

    /**
     * Resets the label, cancels the in-flight match request and removes both the pending runnable
     * and the countdown. It is shared by onStop, the error paths, betting and the manual refresh
     * button.
     */
    private void removeTimer() {
        if (tvRefresh != null) {
            tvRefresh.setText(R.string.btnRefreshes);
        }

        if (matchinfoPS != null) {
            matchinfoPS.cancleOkHttp();
        } //關閉當前網路傳輸

        refreshHandler.removeCallbacks(runnable);
        if (cTimer != null) {
            cTimer.cancel();

        }
    }//取消已经存在的timer 针对监听

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.includeTopOption, R.id.rlBottomRefresh, R.id.rlBetComboPlacement,R.id.rlNoFinalize,R.id.rlFinalize})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.includeTopOption:
                if (mainMatchDetailsAdapter == null) {
                    return;
                }

                // Toggles between the two adapter layouts and then redraws the whole list; with no
                // adapter the click is ignored.
                if (isNonDetailRecyclerView) {
                    isNonDetailRecyclerView = false;
                    refresh.setImageResource(R.drawable.drawable_nav_right);
                    mainMatchDetailsAdapter.redesign(0);
                } else {
                    refresh.setImageResource(R.drawable.drawable_minus);
                    isNonDetailRecyclerView = true;
                    mainMatchDetailsAdapter.redesign(1);
                }
                mainMatchDetailsAdapter.notifyDataSetChanged();
                break;

            case R.id.rlBottomRefresh:
                // Stopping the current cycle first keeps the restart from running alongside an
                // already scheduled fetch.
                removeTimer();
                mRefreshLayout.autoRefresh();
                break;

            case R.id.rlBetComboPlacement:
                startActivity(new Intent(Objects.requireNonNull(getActivity()),E_BetComboPlacementActivity.class));
                break;

            // Both transaction entries open the same activity and differ only in the "position"
            // extra, 0 or 1.
            case R.id.rlNoFinalize:
                Intent intent =  new Intent(getContext(), E_TransactionActivityForFragment.class);
                intent.putExtra("position",0);
                startActivity(intent);
                break;
            case R.id.rlFinalize:
                Intent mintent =  new Intent(getContext(), E_TransactionActivityForFragment.class);
                mintent.putExtra("position",1);
                startActivity(mintent);
                break;
        }
    }


    /**
     * The adapter calls this after a fold change; it resets to layout 0 and the nav-right icon
     * without calling notifyDataSetChanged here.
     */
    @Override
    public void onFoldingStateListener() {
        isNonDetailRecyclerView = false;
        refresh.setImageResource(R.drawable.drawable_nav_right);
        mainMatchDetailsAdapter.redesign(0);
    }//在改变折叠曾/展开曾后运行，

    /**
     * A result of 0 expects a PlacementSuccess and 1 a PlacementFailed in object; other codes show
     * no dialog. Every path then refreshes the markets and, when a token exists, asks for the
     * balance again.
     */
    public void MainDetailAdapterHD(int result, Object object, BetTipsEntity betTipsEntity) {
        if (result == 0) {
            PlacementSuccess placementSuccess = (PlacementSuccess) object;
            if (placementSuccess != null) {
                // The success text lists competition, event, translated bet type and potential
                // winnings, each separated by a blank line.
                PromptAlertDialogKit.customAlertDialogHasTips(result, getActivity(), getResources().getString(R.string.msg_bet_done), placementSuccess.getCompetition_name() + "\n\n" + placementSuccess.getEvent_name() + "\n\n" + PrefUtils.getInstance(Objects.requireNonNull(getActivity()).getApplication()).getJsonFile(placementSuccess.getBet_type_name()).replace("\"", "") + "\n\n" + getActivity().getResources().getString(R.string.amountMayBeWinLabel) + ":" + placementSuccess.getPotential_winning(), getResources().getString(R.string.btnClose), betTipsEntity);
            } else {
                PromptAlertDialogKit.customAlertDialogHasTips(result, getActivity(), getResources().getString(R.string.msg_bet_done), getResources().getString(R.string.msg_bet_success), getResources().getString(R.string.btnClose), betTipsEntity);
            }

        } else if (result == 1) {
            PlacementFailed placementFailed = (PlacementFailed) object;

            if (placementFailed != null) {
                // Defaults to empty strings so the contains and lookup below never see null.
                String msg = "", value = "";

                if (placementFailed.msg != null) {
                    msg = placementFailed.msg;
                }

                if (placementFailed.value != null) {
                    value = placementFailed.value;
                }

                // A message containing "Lowest bet" is replaced by a fixed text ending in "10.00";
                // any other message is translated and followed by the value shown through
                // oddsValue.
                if (msg.contains("Lowest bet")) {
                    PromptAlertDialogKit.customAlertDialogHasTips(result, getActivity(), getResources().getString(R.string.msg_bet_failed), "\u6700\u4f4e\u6295\u6ce8\u5fc5\u987b\u662f" + "10.00", getResources().getString(R.string.btnClose), betTipsEntity);
                } else {
                    PromptAlertDialogKit.customAlertDialogHasTips(result, getActivity(), getResources().getString(R.string.msg_bet_failed), PrefUtils.getInstance(getActivity().getApplication()).getJsonFile(msg).replace("\"", "") + " " + oddsValue(value), getResources().getString(R.string.btnClose), betTipsEntity);
                }

            } else {
                // A missing failure object falls back to a generic error dialog.
                PromptAlertDialogKit.customAlertDialog(getActivity(), getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_error), getResources().getString(R.string.btnClose));
            }
        }

        mRefreshLayout.autoRefresh();
        if (token.length() > 0) {
            //根据token获取余额
            balancePs = mPresenter.getBlance(token);
        }

    }


    /**
     * Numeric strings are formatted by Utils.calOdds, and anything else is returned unchanged.
     */
    private String oddsValue(String value) {
        return MathUtils.stringIsNum(value) ? Utils.calOdds(value) : value;
    }
}
