/*
 * Shows the betting markets of one esports event and reloads them every six seconds. init reads
 * the event id, market option, map option, placement flag and title from the arguments and loads
 * the login token. setupPage then calls callMatch, which asks the presenter for the balance and
 * fetches the match detail JSON. Each successful fetch starts a 6000 ms countdown and posts
 * runnable, which calls refreshing and then callMatch again, so reloads repeat until onDestroy or
 * refreshing cancels them. The adapter is built once and then refilled, sharing eBalance; bet
 * results come back through MainDetailAdapterHD, which shows a dialog and reloads.
 */
package com.example.electronicsports.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.Api.BaseResultEntity;
import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.subscribers.ProgressSubscriber;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_BetComboPlacementActivity;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.activity.E_TransactionActivityForFragment;
import com.example.electronicsports.adapter.MainMatchDetailsAdapter;
import com.example.electronicsports.api.SingleMatchDetailInfoApi;
import com.example.electronicsports.contract.MatchDetailInfoContract;
import com.example.electronicsports.custom.DynamicTimeFormat;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.custom.viewholder.data.Match;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.custom.viewholder.data.PlacementFailed;
import com.example.electronicsports.custom.viewholder.data.PlacementSuccess;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.BetTipsEntity;
import com.example.electronicsports.model.ComboBetPlacement;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.MatchDetailInfoPresenter;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view for balance replies and as the adapter's host for bet outcomes and
 * market clicks.
 */
public class E_MatchDetailInfoFragment extends BaseFragment<MatchDetailInfoPresenter> implements MatchDetailInfoContract.View {
    boolean isVisible = false;
    private ClassicsHeader mClassicsHeader;
    /**
     * Receives the formatted scoreline from each match fetch; while it is null the scoreline is
     * dropped.
     */
    private ImpScoreline impScoreline;
    protected Context context;
    /**
     * Reloaded from preferences on every resume; only its size is shown here.
     */
    ArrayList<ComboBetPlacement> comboBetPlacementArrayList;
    /**
     * Set from the IS_PLACEMENT argument in init; it decides whether the combo bar is shown and is
     * passed to the adapter.
     */
    Boolean isPlacement;
    @BindView(R.id.rvMarket)
    RecyclerView rvMarket;
    @BindView(R.id.gamesName)
    TextView gamesName;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.refresh)
    ImageView refresh;
    @BindView(R.id.rlBetPlacement)
    RelativeLayout rlBetPlacement;
    @BindView(R.id.tvAmountOfTotalComboBetPlacement)
    TextView tvAmountOfTotalComboBetPlacement;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.rlMenuDialog)
    RelativeLayout rlMenuDialog;
    @BindView(R.id.ivNoFinalize)
    ImageView ivNoFinalize;
    @BindView(R.id.ivFinalize)
    ImageView ivFinalize;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    boolean isInitView = false;
    boolean isFirstLoad = true;
    /**
     * Tracks which layout the list shows: true after redesign(1), false after redesign(0).
     */
    boolean isNonDetailRecyclerView = false;
    private MainMatchDetailsAdapter mainMatchDetailsAdapter;
    /**
     * Kept so onDestroy can cancel requests still in flight; each is null-checked because a
     * request may never have been made.
     */
    private ProgressSubscriber checkLoginPs;
    private ProgressSubscriber balancePs;
    private ProgressSubscriber matchinfoPS;
    private String title;

    @Override
    public void onResume() {
        super.onResume();
        Constant.isMatchDetailInfo = true;
        // The combo list is reread on every resume so the badge count reflects bets added or
        // removed in the combo placement screen.
        if (isPlacement) {
            rlBetPlacement.setVisibility(View.VISIBLE);
            comboBetPlacementArrayList = PrefUtils.getComboPlacementArrayList(Objects.requireNonNull(getActivity()), "COMBO_PLACEMENT_KEY");
            // No saved list means no combo bets, so the badge shows 0.
            if (comboBetPlacementArrayList == null) {
                comboBetPlacementArrayList = new ArrayList<>();
            }
            tvAmountOfTotalComboBetPlacement.setText(String.valueOf(comboBetPlacementArrayList.size()));
        } else {
            rlBetPlacement.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (checkLoginPs != null) {
            checkLoginPs.cancleOkHttp();
        }
        if (balancePs != null) {
            balancePs.cancleOkHttp();
        }
        if (matchinfoPS != null) {
            matchinfoPS.cancleOkHttp();
        }
        // Removing the pending runnable and cancelling the timer keeps a scheduled reload from
        // calling callMatch after the fragment is gone.
        refreshHandler.removeCallbacks(runnable);
        if (cTimer != null) {
            cTimer.cancel();
        }
    }

    /**
     * The bundle keys must match the ones init reads back; a fragment created without arguments
     * keeps eventID at -1 and loads nothing.
     */
    public static E_MatchDetailInfoFragment newInstance(int eventID, String marketOption, String mapOption, Boolean isPlacement, String title) {
        E_MatchDetailInfoFragment fragment = new E_MatchDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EVENT_ID", eventID);
        bundle.putString("MARKET_OPTION", marketOption);
        bundle.putString("MAP_OPTION", mapOption);
        bundle.putBoolean("IS_PLACEMENT", isPlacement);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_fragment_match_detail_info;
    }

    @Override
    protected void init(View view) {
        // A fragment that is not attached has no activity, and the calls below need one.
        if (!isAdded())
            return;
        // Registers this fragment as the target of the presenter's callbacks, such as
        // getBalanceDJSuc.
        mPresenter.setVAndActivity(this, this);
        if (getArguments() != null) {
            eventID = getArguments().getInt("EVENT_ID", 0);
            marketOption = getArguments().getString("MARKET_OPTION", "");
            mapOption = getArguments().getString("MAP_OPTION", "");
            isPlacement = getArguments().getBoolean("IS_PLACEMENT", false);
            title = getArguments().getString("title", "");
            isInitView = true;
            isFirstLoad = true;
            login = Utils.getLoginInfo(Objects.requireNonNull(getActivity()).getApplication());
            // Without stored login info the token stays empty, so callMatch skips the balance
            // request.
            if (login != null)
                token = login.getToken();
            setupMatchDetailBar(gamesName, refresh);
            setupPage();
        }
    }

    private void setupPage() {
        if (!isAdded())
            return;
        ivMenu.setImageResource(R.drawable.drawable_main_bottom_menu);
        // Only starts the header animation; the refresh listener is set once the adapter is first
        // built, so the load itself comes from callMatch.
        mRefreshLayout.autoRefresh();
        callMatch();
    }

    /**
     * Example: marketOption "match" fetches with an empty map option; "map" with mapOption "2"
     * fetches that map; "map" with an empty mapOption fetches nothing, so no refresh cycle starts.
     */
    private void callMatch() {
        // The balance is requested only for a logged-in user; the reply arrives in
        // getBalanceDJSuc.
        if (token.length() > 0)
            mPresenter.getBalanceDJ(token);
        if (eventID != -1) {
            if (marketOption.equalsIgnoreCase("match")) matchInfo(eventID, marketOption, "");
            else if (mapOption.length() > 0) matchInfo(eventID, marketOption, mapOption);
        }
    }

    /**
     * Shared by the match detail parser and the balance parser.
     */
    private Gson gson = new GsonBuilder().create();

    private void matchInfo(int event_ID, String market, String mapOption) {
        HttpOnNextListener<String> onNextListener = new HttpOnNextListener<String>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onNext(String tag, String result) {
                LogUtils.e(tag, "method: " + result);

                // An anonymous TypeToken keeps the generic element type so Gson builds MatchDetail
                // objects rather than maps.
                Type type = new TypeToken<List<MatchDetail>>() {
                }.getType();
                List<MatchDetail> matchDetails = gson.fromJson(result, type);
                // Runs before the size check, so the next timed reload is scheduled even when the
                // list is empty.
                refreshed();
                if (matchDetails.size() != 0) {
                    // Example: a scoreline of "2:1" is passed on as "2 : 1".
                    if (impScoreline != null && !TextUtils.isEmpty(matchDetails.get(0).getScoreline()))
                        impScoreline.setScoreline(String.valueOf(matchDetails.get(0).getScoreline()).replace(":", " : "));
                    setupRecyclerView(eBalance,
                            login,
                            rvMarket,
                            matchDetails,
                            isPlacement,
                            tvAmountOfTotalComboBetPlacement,
                            mRefreshLayout,
                            tvRefresh,
                            ivRefresh);
                } else {
                    // An empty market list is treated as the game being over and shows the
                    // msg_game_over notice.
                    PromptAlertDialogKit.commonAlertDialogWithPositiveButtonKillActivity(
                            getActivity(),
                            getResources().getString(R.string.noticeTitle),
                            getResources().getString(R.string.msg_game_over),
                            getResources().getString(R.string.btnClose));
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                // Nothing is scheduled on failure, so automatic reloads stop until the user taps
                // refresh or pulls the list.
                if (tvRefresh != null && tvCountDown != null) {
                    mRefreshLayout.finishRefresh(false);
                    tvRefresh.setText(R.string.btnRefreshes);
                    ivRefresh.setImageResource(R.drawable.drawable_count_down_blue);
                }
            }
        };
        // Each call replaces the stored subscriber, so onDestroy can only cancel the latest match
        // request. The host activity must be an RxAppCompatActivity or this cast throws.
        matchinfoPS = HttpManager.getInstance().doHttpDealString(new SingleMatchDetailInfoApi("SingleMatchDetailApi",
                event_ID, market, mapOption, onNextListener, (RxAppCompatActivity) getActivity()), "");
        LogUtils.e("参数", event_ID + market + mapOption);
    }

    /**
     * The parameters shadow the fields of the same names. Nothing happens unless the first
     * MatchDetail yields a match. The first call configures the header, builds the adapter and
     * installs the listeners; later calls only refill the existing adapter.
     */
    private void setupRecyclerView(Balance eBalance, UserInfoEntity login, RecyclerView rvMarket, List<MatchDetail> matchDetails, Boolean isPlacement, TextView tvAmountOfTotalComboBetPlacement, SmartRefreshLayout mRefreshLayout, TextView tvRefresh, ImageView ivRefresh) {
        if (getMatchList(matchDetails).size() > 0) {
            if (rvMarket != null) {
                if (mainMatchDetailsAdapter != null) {
                    mainMatchDetailsAdapter.clear();
                    mainMatchDetailsAdapter.updateList(eBalance, matchDetails, getMatchList(matchDetails));
                    mainMatchDetailsAdapter.notifyDataSetChanged();
                } else {
                    mClassicsHeader = ((ClassicsHeader) mRefreshLayout.getRefreshHeader());
                    // The header's first "last updated" time is pushed back by delta milliseconds.
                    Objects.requireNonNull(mClassicsHeader).setLastUpdateTime(new Date(System.currentTimeMillis() - delta));
                    mClassicsHeader.setTimeFormat(new SimpleDateFormat("最后更新： MM-dd HH:mm", Locale.getDefault()));
                    mClassicsHeader.setTimeFormat(new DynamicTimeFormat("最后更新： %s"));
                    Drawable drawable = ((ImageView) mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS)).getDrawable();
                    if (drawable instanceof LayerDrawable) {
                        ((LayerDrawable) drawable).getDrawable(0);
                    }
                    rvMarket.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
                    // These branches repeat the conditions in callMatch, so a fetch that reached
                    // here always has a matching branch and the adapter gets built.
                    if (eventID != -1) {
                        if (marketOption.equalsIgnoreCase("match")) {
                            mainMatchDetailsAdapter = new MainMatchDetailsAdapter(this, getActivity(), eBalance, login, matchDetails, getMatchList(matchDetails), isPlacement, tvAmountOfTotalComboBetPlacement, title, eventID, marketOption, "");
                        } else if (mapOption.length() > 0) {
                            mainMatchDetailsAdapter = new MainMatchDetailsAdapter(this, getActivity(), eBalance, login, matchDetails, getMatchList(matchDetails), isPlacement, tvAmountOfTotalComboBetPlacement, title, eventID, marketOption, mapOption);
                        }
                    }
                    rvMarket.setAdapter(mainMatchDetailsAdapter);
                    // position indexes the markets of the first match. The market name is looked
                    // up through PrefUtils with quotes stripped, handed to selectedLayout, and the
                    // list returns to the detailed layout.
                    mainMatchDetailsAdapter.setOnClickListener((position, matches) -> {
                        mainMatchDetailsAdapter.selectedLayout(PrefUtils.getInstance(getContext()).getJsonFile(matches.get(0).marketDetailList.get(position).getGame_market_name()).replace("\"", ""));
                        mainMatchDetailsAdapter.notifyDataSetChanged();
                        successResultLayout();
                    });
                    // Pulling down takes the same path as the timed reload and the refresh button.
                    mRefreshLayout.setOnRefreshListener(refreshLayout -> {
                        successResult_MATCH();
                    });
                }
            }
        }
    }

    private void successResult_MATCH() {
        refreshing();
        callMatch();
    }

    private void successResultLayout() {
        isNonDetailRecyclerView = false;
        refresh.setImageResource(R.drawable.drawable_nav_right);
        redrawRecyclerView(rvMarket, 0);
    }

    /**
     * Detaching the adapter and layout manager and clearing the recycled pool drops cached view
     * holders, so rows built for the old layout are not reused after redesign changes it.
     */
    private void redrawRecyclerView(RecyclerView rvMarket, int action) {
        rvMarket.setAdapter(null);
        rvMarket.setLayoutManager(null);
        rvMarket.getRecycledViewPool().clear();
        rvMarket.swapAdapter(mainMatchDetailsAdapter, false);
        mainMatchDetailsAdapter.redesign(action);
        rvMarket.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        mainMatchDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * The views are checked for null because a reply can arrive after the views are unbound.
     */
    private void refreshed() {
        if (tvRefresh != null && tvCountDown != null) {
            mRefreshLayout.finishRefresh(true);
            tvCountDown.setVisibility(View.GONE);
            tvRefresh.setText(R.string.btnRefreshes);
            ivRefresh.setImageResource(R.drawable.drawable_count_down_blue);
            // The 6000 ms reload and the 6000 ms countdown start together; when the reload fires,
            // refreshing cancels both before fetching again.
            refreshHandler.postDelayed(runnable, 6000);
            // Ticks every 100 ms and shows whole seconds left, rounded down: 5400 ms left shows 5,
            // 800 ms left shows 0.
            cTimer = new CountDownTimer(6000, 100) {
                public void onTick(long millisUntilFinished) {
                    if (tvCountDown != null) {
                        tvCountDown.setVisibility(View.VISIBLE);
                        // Keeps the same seconds value in a shared static field next to the
                        // on-screen text.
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
            cTimer.start();
        }
    }

    CountDownTimer cTimer = null;
    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    final Handler refreshHandler = new Handler();
    /**
     * Does the same as the bottom refresh button: it shows the refreshing state, then fetches
     * again.
     */
    Runnable runnable = () -> {
        refreshing();
        callMatch();
    };

    private void setupMatchDetailBar(TextView gameName, ImageView iv) {
        gameName.setText(getResources().getString(R.string.msg_play_more));
        iv.setImageResource(R.drawable.drawable_nav_right);
    }

    /**
     * type 0 means success and result must be a PlacementSuccess or null; type 1 means failure and
     * result must be a PlacementFailed or null, or the cast throws. Any other type shows nothing,
     * but the screen still reloads.
     */
    public void  MainDetailAdapterHD(int type, Object result, BetTipsEntity innerBetTipsEntity) {
        if (type == 0) {
            PlacementSuccess data = (PlacementSuccess) result;
            if (data != null) {
                // The message joins the competition, the event, the translated bet type name and
                // the potential winning, separated by blank lines.
                PromptAlertDialogKit.customAlertDialogHasTips(type,
                        getActivity(),
                        getResources().getString(R.string.msg_bet_done),
                        data.getCompetition_name() + "\n\n" + data.getEvent_name() + "\n\n" + PrefUtils.getInstance(Objects.requireNonNull(getActivity()).getApplication()).getJsonFile(data.getBet_type_name()).replace("\"", "") + "\n\n" + getActivity().getResources().getString(R.string.amountMayBeWinLabel) + ":" + data.getPotential_winning(),
                        getResources().getString(R.string.btnClose),
                        innerBetTipsEntity);
            } else {
                PromptAlertDialogKit.customAlertDialogHasTips(type,
                        getActivity(),
                        getResources().getString(R.string.msg_bet_done),
                        getResources().getString(R.string.msg_bet_success),
                        getResources().getString(R.string.btnClose),
                        innerBetTipsEntity);
            }
        } else if (type == 1) {
            PlacementFailed data = (PlacementFailed) result;
            if (data != null) {
                String msg = data.msg != null ? data.msg : "";
                String value = data.value != null ? data.value : "";
                // A message containing "Lowest bet" gets fixed minimum-stake text; any other
                // message is translated through PrefUtils and followed by the server's value.
                if (msg.contains("Lowest bet")) {
                    PromptAlertDialogKit.customAlertDialogHasTips(type,
                            getActivity(),
                            getResources().getString(R.string.msg_bet_failed),
                            "最低投注必须是10.00",
                            getResources().getString(R.string.btnClose),
                            innerBetTipsEntity);
                } else
                    PromptAlertDialogKit.customAlertDialogHasTips(type,
                            getActivity(),
                            getResources().getString(R.string.msg_bet_failed),
                            PrefUtils.getInstance(getActivity().getApplication()).getJsonFile(msg).replace("\"", "") + " " + value,
                            getResources().getString(R.string.btnClose),
                            innerBetTipsEntity);
            } else {
                // A failure with no details falls back to a generic error dialog.
                PromptAlertDialogKit.customAlertDialog(getActivity(),
                        getResources().getString(R.string.msg_system_notice),
                        getResources().getString(R.string.msg_error),
                        getResources().getString(R.string.btnClose));
            }
        }
        // Every outcome ends in a reload, so the odds and the balance are fetched again after a
        // bet.
        refreshing();
        callMatch();
    }

    /**
     * Switches the bottom bar to its refreshing state and spins the icon once over 1000 ms with a
     * linear speed.
     */
    private void refreshing() {
        if (tvRefresh != null && tvCountDown != null) {
            tvCountDown.setVisibility(View.GONE);
            tvRefresh.setText(R.string.btnRefreshing);
            ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
            ivRefresh.animate().rotationBy(360).setDuration(1000).setInterpolator(new
                    LinearInterpolator()).start();
            // Stops the visible countdown and the pending reload so the fetch that follows does
            // not run a second time when the old timer fires.
            if (cTimer != null) {
                cTimer.cancel();
                refreshHandler.removeCallbacks(runnable);
            }
        }
    }

    /**
     * Only the first MatchDetail becomes a Match; the full list is still passed to the adapter
     * separately. An empty input gives an empty list, and setupRecyclerView then does nothing.
     */
    private List<Match> getMatchList(List<MatchDetail> matchDetails) {
        List<Match> matches = new ArrayList<>();
        if (matchDetails.size() > 0) {
            Match match = new Match();
            match.game_id = matchDetails.get(0).getGame_type_id();
            match.game_name = matchDetails.get(0).getCompetition_name();
            match.marketDetailList = matchDetails.get(0).getMarkets();
            matches.add(match);
        }
        return matches;
    }

    @Optional
    @OnClick({R.id.includeTopOption,
            R.id.rlBottomRefresh,
            R.id.rlBetComboPlacement,
            R.id.rlNoFinalize,
            R.id.rlFinalize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBottomRefresh:
                refreshing();
                callMatch();
                break;
            case R.id.includeTopOption:
                // Before the first fetch succeeds there is no adapter to switch layouts on.
                if (mainMatchDetailsAdapter == null)
                    return;
                // Toggles between the two layouts and swaps the header icon to match.
                if (isNonDetailRecyclerView) {
                    isNonDetailRecyclerView = false;
                    refresh.setImageResource(R.drawable.drawable_nav_right);
                    redrawRecyclerView(rvMarket, 0);
                } else {
                    refresh.setImageResource(R.drawable.drawable_minus);
                    isNonDetailRecyclerView = true;
                    redrawRecyclerView(rvMarket, 1);
                }
                break;
            case R.id.rlBetComboPlacement:
                startActivity(new Intent(Objects.requireNonNull(getActivity()), E_BetComboPlacementActivity.class));
                break;
            case R.id.rlNoFinalize:
                // Both transaction buttons send a logged-out user to login first; rlNoFinalize
                // opens the transaction screen at position 0 and rlFinalize at position 1.
                if (!isLogin()) {
                    startActivity(Utils.returnIntent(getActivity(), E_LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(getContext(), E_TransactionActivityForFragment.class);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.rlFinalize:
                if (!isLogin()) {
                    startActivity(Utils.returnIntent(getActivity(), E_LoginActivity.class));
                    return;
                }
                Intent intent1 = new Intent(getContext(), E_TransactionActivityForFragment.class);
                intent1.putExtra("position", 1);
                startActivity(intent1);
            default:
                break;
        }
    }

    /**
     * Reads the login state stored by PrefUtils rather than the token field.
     */
    public boolean isLogin() {
        return PrefUtils.isLogin(getActivity().getApplication());
    }

    // Random offset of up to one week for the header's initial "last updated" time
    private int delta = new Random().nextInt(7 * 24 * 60 * 60 * 1000);
    /**
     * -1 marks an event id never read from arguments, and callMatch then fetches nothing.
     */
    int eventID = -1;
    String marketOption = "";
    String mapOption = "";

    UserInfoEntity login = new UserInfoEntity();
    /**
     * Stays empty unless init finds stored login info; an empty token skips the balance request.
     */
    String token = "";
    /**
     * Starts as an empty Balance so the adapter has a value before the first balance reply.
     */
    Balance eBalance = new Balance();

    /**
     * Code 0 with data replaces eBalance and pushes it to the adapter if one exists; an adapter
     * built later receives it in its constructor. A non-zero code shows a session-expired dialog
     * when CheckTokenTimeOut matches it, and the server message otherwise. Any exception,
     * including a parse failure, shows the generic system issue notice.
     */
    @Override
    public void getBalanceDJSuc(String responsebody) {
        try {
            Type balanceType = new TypeToken<BaseResultEntity<Balance>>() {
            }.getType();
            BaseResultEntity<Balance> balanceBaseResultEntity = gson.fromJson(responsebody, balanceType);
            if (balanceBaseResultEntity.getCode() == 0) {
                if (balanceBaseResultEntity.getData() != null) {
                    eBalance = balanceBaseResultEntity.getData();
                    if (mainMatchDetailsAdapter != null)
                        mainMatchDetailsAdapter.seteBalance(eBalance);
                }
            } else {
                if (CheckTokenTimeOut.checkToken(balanceBaseResultEntity.getCode())) {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(
                            getActivity().getApplication(), getActivity(),
                            getResources().getString(R.string.msg_system_notice),
                            getResources().getString(R.string.msg_session_out),
                            getResources().getString(R.string.btnConfirm));
                } else
                    Utils.presenterKitFail(getActivity(),
                            getResources().getString(R.string.msg_system_notice),
                            balanceBaseResultEntity.getMessage(), getResources().getString(R.string.btnConfirm));
            }
        } catch (Exception e) {
            Utils.presenterKitFail(getActivity(),
                    getResources().getString(R.string.msg_system_notice),
                    getResources().getString(R.string.msg_system_issues),
                    getResources().getString(R.string.btnConfirm));
        }
    }

    /**
     * A failed balance request leaves the previous eBalance in place.
     */
    @Override
    public void getBalanceDJFail() {

    }

    /**
     * Match details come through the HttpOnNextListener in matchInfo, not through the presenter,
     * so these callbacks stay empty.
     */
    @Override
    public void matchInfoSuc(String responsebody) {

    }

    @Override
    public void matchInfoFail() {

    }

    /**
     * Only the most recently set listener receives scorelines.
     */
    public void setImpScoreline(ImpScoreline impScoreline) {
        this.impScoreline = impScoreline;
    }

    /**
     * Receives the scoreline with spaces around the colon after each fetch that has one.
     */
    public interface ImpScoreline {
        void setScoreline(String scoreline);
    }
}
