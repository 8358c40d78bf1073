/*
 * Shows the betting markets of one event in a pull-to-refresh list, fetches them as JSON, and
 * builds the adapter once before later only reloading its data. init reads the event id, market
 * option, map option and placement flag from the arguments that newInstance packs, and setupPage
 * then makes the first request through callMatch. matchInfo parses the reply into MatchDetail
 * objects and hands the first one to setupRecyclerView. The refreshing and refreshed helpers drive
 * the bottom refresh label and spinning icon around each request. MainDetailAdapterHD shows the
 * outcome of a bet and fetches the event again.
 */
package com.example.electronicsports.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.subscribers.ProgressSubscriber;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_BetComboPlacementActivity;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.activity.E_TransactionActivityForFragment;
import com.example.electronicsports.adapter.MainMatchDetailsResultAdapter;
import com.example.electronicsports.api.SingleMatchDetailInfoResultApi;
import com.example.electronicsports.contract.MatchDetailInfoResultContract;
import com.example.electronicsports.custom.DynamicTimeFormat;
import com.example.electronicsports.custom.LinearLayoutManagerWithSmoothScroller;
import com.example.electronicsports.custom.viewholder.data.Match;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.custom.viewholder.data.PlacementFailed;
import com.example.electronicsports.custom.viewholder.data.PlacementSuccess;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.ComboBetPlacement;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.presenter.MatchDetailInfoResultPresenter;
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

/**
 * Implements the contract's View, but its two callbacks are empty; match data arrives through the
 * listener built in matchInfo instead.
 */
public class E_MatchDetailInfoResultFragment extends BaseFragment<MatchDetailInfoResultPresenter> implements MatchDetailInfoResultContract.View {
    protected Context context;
    boolean isVisible = false;
    boolean isInitView = false;
    boolean isFirstLoad = true;
    /**
     * Tracks which adapter layout is shown: false for style 0 and true for style 1. onClick
     * toggles it, and successResultLayout resets it to false.
     */
    boolean isNonDetailRecyclerView = false;
    /**
     * A value of -1 means no event, so callMatch sends nothing. init overwrites it from the
     * arguments and falls back to 0 when the key is missing.
     */
    int eventID = -1;
    /**
     * callMatch compares this against "match" ignoring case. Any other value also needs a
     * non-empty mapOption before a request is sent.
     */
    String marketOption = "";
    String mapOption = "";
    private MainMatchDetailsResultAdapter mainMatchDetailsAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.rvMarket)
    RecyclerView rvMarket;

    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;

    @BindView(R.id.rlBetPlacement)
    RelativeLayout rlBetPlacement;
    @BindView(R.id.tvAmountOfTotalComboBetPlacement)
    TextView tvAmountOfTotalComboBetPlacement;

    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    /**
     * init replaces this with the stored login info, which may be null; token is read from it only
     * when it is non-null.
     */
    UserInfoEntity login = new UserInfoEntity();
    String token = "";
    /**
     * A boxed flag that init sets from the arguments. onResume unboxes it, so init must have run
     * with arguments before the first resume.
     */
    Boolean isPlacement;
    /**
     * onResume reloads this from preferences; only its size is displayed.
     */
    ArrayList<ComboBetPlacement> comboBetPlacementArrayList;
    /**
     * Passed unchanged to the adapter. matchInfo builds the list only while this is non-null.
     */
    Balance eBalance = new Balance();
    private ClassicsHeader mClassicsHeader;
    /**
     * Request handles kept so onDestroy can cancel them. Of the three, only matchinfoPS is
     * assigned in this class.
     */
    private ProgressSubscriber checkLoginPs, balancePs, matchinfoPS;
    /**
     * A random offset below 604800000 ms, subtracted from the current time to seed the header's
     * last update time.
     */
    private int delta = new Random().nextInt(604800000);
    private Gson gson = new GsonBuilder().create();

    @BindView(R.id.rlMenuDialog)
    RelativeLayout rlMenuDialog;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.ivNoFinalize)
    ImageView ivNoFinalize;
    @BindView(R.id.ivFinalize)
    ImageView ivFinalize;


    @Override
    public void onResume() {
        super.onResume();
        // Sets a shared static flag on every resume.
        Constant.isMatchDetailInfo = true;

        if(isPlacement){
            rlBetPlacement.setVisibility(View.VISIBLE);
            // Reads the stored combo list again on each resume so the count shown matches what is
            // saved. A missing list is treated as empty and shows 0.
            comboBetPlacementArrayList = PrefUtils.getComboPlacementArrayList(Objects.requireNonNull(getActivity()), "COMBO_PLACEMENT_KEY");
            if(comboBetPlacementArrayList == null) comboBetPlacementArrayList = new ArrayList<>();
            tvAmountOfTotalComboBetPlacement.setText(String.valueOf(comboBetPlacementArrayList.size()));
        }else{
            rlBetPlacement.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests so no reply is handled after the fragment is destroyed.
        if (checkLoginPs != null) checkLoginPs.cancleOkHttp();
        if(balancePs != null) balancePs.cancleOkHttp();
        if(matchinfoPS != null) matchinfoPS.cancleOkHttp();
    }

    /**
     * Stores the four values under the keys that init reads back. The key strings must match in
     * both places.
     */
    public static E_MatchDetailInfoResultFragment newInstance(int eventId, String marketOption, String mapOption, Boolean isPlacement) {
        E_MatchDetailInfoResultFragment fragment = new E_MatchDetailInfoResultFragment();
        Bundle args = new Bundle();
        args.putInt("EVENT_ID", eventId);
        args.putString("MARKET_OPTION", marketOption);
        args.putString("MAP_OPTION", mapOption);
        args.putBoolean("IS_PLACEMENT", isPlacement);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.e_fragment_match_detail_info_result;
    }

    @Override
    protected void init(View view) {
        // Skips setup when the fragment is not attached, because the activity calls below would
        // fail.
        if (isAdded()) {
            mPresenter.setVAndActivity(this, this);
            // Without arguments nothing is loaded and eventID stays -1.
            if (getArguments() != null) {
                eventID = getArguments().getInt("EVENT_ID", 0);
                marketOption = getArguments().getString("MARKET_OPTION", "");
                mapOption = getArguments().getString("MAP_OPTION", "");
                isPlacement = getArguments().getBoolean("IS_PLACEMENT", false);
                isInitView = true;
                isFirstLoad = true;

                // requireNonNull throws if the fragment has no activity at this point.
                login = Utils.getLoginInfo(Objects.requireNonNull(getActivity()).getApplication());
                if (login != null) {
                    token = login.getToken();
                }
                // Shows the refreshing state before the first request starts.
                refreshing();
                setupPage();
            }
        }
    }

    private void setupPage() {
        if (isAdded()) {
            ivMenu.setImageResource(R.drawable.drawable_main_bottom_menu);
            // autoRefresh only shows the pull header, because no refresh listener exists until the
            // first non-empty result builds the adapter. callMatch therefore makes the first
            // request directly.
            mRefreshLayout.autoRefresh();
            callMatch();
        }
    }

    private void callMatch() {
        // For example, eventID 12 with market "Match" requests with an empty map. Any other market
        // with an empty mapOption sends nothing, and the refreshing state stays on.
        if (eventID != -1) {
            if (marketOption.equalsIgnoreCase("match")) {
                matchInfo(eventID, marketOption, "");
            } else {
                if (mapOption.length() > 0) {
                    matchInfo(eventID, marketOption, mapOption);
                }
            }
        }
    }

    private void matchInfo(int eventId, String market, String map) {
        HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String json) {
                LogUtils.e(tag, "method: " + json);
                // The TypeToken keeps the generic element type so Gson builds MatchDetail objects
                // instead of maps.
                Type type = new TypeToken<List<MatchDetail>>() {
                }.getType();
                List<MatchDetail> matchDatailBeanList = gson.fromJson(json, type);
                // Ends the refreshing state before the result is checked, so it ends for empty
                // replies too.
                refreshed();
                if(eBalance !=null){
                    // Only the first MatchDetail is used. If it has markets the list is filled;
                    // null or empty markets show the empty image; an empty array shows an error
                    // dialog with a fixed message.
                    if (matchDatailBeanList.size() != 0) {
                        if(matchDatailBeanList.get(0).getMarkets() != null && matchDatailBeanList.get(0).getMarkets().size() != 0) {
                            ivEmpty.setVisibility(View.GONE);
                            setupRecyclerView(eBalance, login, rvMarket, matchDatailBeanList, isPlacement, tvAmountOfTotalComboBetPlacement, mRefreshLayout, tvRefresh, ivRefresh);
                        } else{
                            ivEmpty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        PromptAlertDialogKit.customAlertDialog(getActivity(), getResources().getString(R.string.noticeTitle), "系统错误", getResources().getString(R.string.btnClose));
                    }
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
                refreshed();
            }
        };
        // The handle is kept for cancellation in onDestroy, and each new request overwrites it.
        // The cast requires the host activity to be an RxAppCompatActivity.
        matchinfoPS = HttpManager.getInstance().doHttpDealString(new SingleMatchDetailInfoResultApi("SingleMatchDetailInfoResultApi", eventId, market, map, httpOnNextListener, (RxAppCompatActivity) getActivity()), "");
        LogUtils.e("参数", eventId + market + map);
    }

    /**
     * The parameters shadow the fields of the same name. getMatchList returns one Match for any
     * non-empty list, so the size check only stops an empty list.
     */
    private void setupRecyclerView(Balance balance, UserInfoEntity login, RecyclerView rvMarket, List<MatchDetail> list, Boolean isPlacement, TextView tvAmountOfTotalComboBetPlacement, SmartRefreshLayout mRefreshLayout, TextView tvRefresh, ImageView ivRefresh) {
        if (getMatchList(list).size() > 0) {
            if (rvMarket!=null){
                // Reuse path: clears the adapter, loads the new detail list and its single Match,
                // then redraws every row.
                if (mainMatchDetailsAdapter != null) {
                    mainMatchDetailsAdapter.clear();
                    mainMatchDetailsAdapter.updateList(balance, list, getMatchList(list));
                    mainMatchDetailsAdapter.notifyDataSetChanged();
                } else {
                    // First-time setup. The cast assumes the layout's refresh header is a
                    // ClassicsHeader.
                    mClassicsHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
                    Objects.requireNonNull(mClassicsHeader).setLastUpdateTime(new Date(System.currentTimeMillis() - delta));

                    mClassicsHeader.setTimeFormat(new SimpleDateFormat("最后更新： MM-dd HH:mm", Locale.getDefault()));
                    mClassicsHeader.setTimeFormat(new DynamicTimeFormat("最后更新： %s"));
                    ImageView pro = mClassicsHeader.findViewById(ClassicsHeader.ID_IMAGE_PROGRESS);
                    Drawable drawable = pro.getDrawable();
                    if (drawable instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) drawable;
                        Drawable progressDrawable = layerDrawable.getDrawable(0);
                    }
                    // The layout manager must be set before the adapter can lay out rows.
                    rvMarket.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
                    mainMatchDetailsAdapter = new MainMatchDetailsResultAdapter(this, getActivity(), balance, login, list, getMatchList(list), isPlacement, tvAmountOfTotalComboBetPlacement);
                    rvMarket.setAdapter(mainMatchDetailsAdapter);
                    // A click passes a position within the first Match's marketDetailList. That
                    // entry's game_market_name is looked up in stored JSON text, quotes are
                    // stripped, and the result selects the adapter's layout before the list is
                    // redrawn in style 0.
                    mainMatchDetailsAdapter.setOnClickListener((position, matchlist) -> {
                        mainMatchDetailsAdapter.selectedLayout(PrefUtils.getInstance(getContext()).getJsonFile(matchlist.get(0).marketDetailList.get(position).getGame_market_name()).replace("\"", ""));
                        mainMatchDetailsAdapter.notifyDataSetChanged();
                        successResultLayout();
                    });
                    // Registered once, when the adapter is first built. Each pull then marks
                    // refreshing and requests the event again.
                    mRefreshLayout.setOnRefreshListener(refreshlayout -> {
                        refreshing();
                        successResult_MATCH();
                    });
                }
            }

        }
    }

    /**
     * Marks refreshing and then requests the event; the pull listener has already called
     * refreshing once.
     */
    private void successResult_MATCH() {
        refreshing();
        callMatch();
    }

    private void successResultLayout() {
        // Resets the toggle so the next toggle in onClick switches to style 1.
        isNonDetailRecyclerView = false;
        redrawRecyclerView(rvMarket, 0);
    }

    /**
     * Removes the adapter and layout manager and clears the recycled view pool so no holder built
     * for the old style is reused. It then reattaches everything and applies layoutStyle, which
     * callers pass as 0 or 1.
     */
    private void redrawRecyclerView(RecyclerView rvMarket, int layoutStyle) {
        rvMarket.setAdapter(null);
        rvMarket.setLayoutManager(null);
        rvMarket.getRecycledViewPool().clear();
        // Passing false also removes the views that are currently attached.
        rvMarket.swapAdapter(mainMatchDetailsAdapter, false);
        mainMatchDetailsAdapter.redesign(layoutStyle);
        rvMarket.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getContext()));
        mainMatchDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * The checks on the two bound text views make this do nothing after unbind has set them to
     * null.
     */
    private void refreshed() {
        if (tvRefresh != null && tvCountDown != null) {
            mRefreshLayout.finishRefresh(true);
            tvCountDown.setVisibility(View.GONE);
            this.tvRefresh.setText(R.string.btnRefreshes);
        }
    }

    private void setupMatchDetailBar(TextView tvMore, ImageView ivMore) {
        tvMore.setText(getResources().getString(R.string.msg_play_more));
        ivMore.setImageResource(R.drawable.drawable_nav_right);
    }

    /**
     * Shows the outcome of a bet. Type 0 carries a PlacementSuccess, type 1 a PlacementFailed, and
     * other values show no dialog. In every case the event is then fetched again.
     */
    public void MainDetailAdapterHD(int type, Object itemModel) {
        if (type == 0) {
            final PlacementSuccess placementSuccess = (PlacementSuccess) itemModel;
            // The success text lists competition, event, the bet type text looked up in stored
            // JSON without quotes, and potential winnings, separated by blank lines. A null model
            // gets a generic success text instead.
            if(placementSuccess != null)
                PromptAlertDialogKit.customAlertDialog(getActivity(), getResources().getString(R.string.msg_bet_done),  placementSuccess.getCompetition_name()+"\n\n"+ placementSuccess.getEvent_name()+"\n\n" + PrefUtils.getInstance(Objects.requireNonNull(getActivity()).getApplication()).getJsonFile(placementSuccess.getBet_type_name()).replace("\"", "")+"\n\n"+getActivity().getResources().getString(R.string.amountMayBeWinLabel)+":"+placementSuccess.getPotential_winning(), getResources().getString(R.string.btnClose));
            else
                PromptAlertDialogKit.customAlertDialog(getActivity(), getResources().getString(R.string.msg_bet_done), getResources().getString(R.string.msg_bet_success), getResources().getString(R.string.btnClose));

        } else if (type == 1) {
            final PlacementFailed placementFailed = (PlacementFailed) itemModel;
            if(placementFailed != null)
            {
                // A null msg or value becomes an empty string, so the lookup and the concatenation
                // below always get a string.
                String msg = "";
                String val = "";
                if(placementFailed.msg != null) msg = placementFailed.msg;
                if(placementFailed.value != null) val = placementFailed.value;
                // A message containing "Lowest bet" gets a fixed local message. Any other message
                // is looked up in stored JSON and followed by the value; for example, msg X with
                // value 5 shows the text for X, then " 5".
                if(msg.contains("Lowest bet"))
                {
                    PromptAlertDialogKit.customAlertDialog(getActivity(), getResources().getString(R.string.msg_bet_failed), "最低投注必须是10.00", getResources().getString(R.string.btnClose));
                }
                else
                    PromptAlertDialogKit.customAlertDialog(getActivity(), getResources().getString(R.string.msg_bet_failed), PrefUtils.getInstance(getActivity().getApplication()).getJsonFile(msg).replace("\"", "") + " " +val, getResources().getString(R.string.btnClose));
            }
            else
                PromptAlertDialogKit.customAlertDialog(getActivity(), getResources().getString(R.string.msg_system_notice), getResources().getString(R.string.msg_error), getResources().getString(R.string.btnClose));

        }
        // Reloads the event after any outcome so the list reflects the bet.
        refreshing();
        callMatch();
    }

    /**
     * Sets the label and spins the icon one full turn in 1000 ms with a linear interpolator.
     * rotationBy adds 360 degrees to the current rotation on each call.
     */
    private void refreshing() {
        if (tvRefresh != null && tvCountDown != null) {
            tvCountDown.setVisibility(View.GONE);
            this.tvRefresh.setText(R.string.btnRefreshing);
            ivRefresh.setImageResource(R.drawable.drawable_main_bottom_refresh_light_blue);
            ivRefresh.animate()
                    .rotationBy(360)
                    .setDuration(1000)
                    .setInterpolator(new android.view.animation.LinearInterpolator())
                    .start();
        }
    }

    /**
     * Returns an empty list or one Match built from the first detail only, holding its game type
     * id, competition name and markets.
     */
    private List<Match> getMatchList(List<MatchDetail> matchDetailList) {
        List<Match> matchList = new ArrayList<>();
        if (matchDetailList.size() > 0) {
            Match match = new Match();
            match.game_id = matchDetailList.get(0).getGame_type_id();
            match.game_name = matchDetailList.get(0).getCompetition_name();
            match.marketDetailList= matchDetailList.get(0).getMarkets();
            matchList.add(match);
        }
        return matchList;
    }

    @OnClick({R.id.rlBottomRefresh, R.id.rlBetComboPlacement, R.id.rlNoFinalize, R.id.rlFinalize})
    @Optional
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refresh) {
            if (mainMatchDetailsAdapter == null) return;
            if (isNonDetailRecyclerView) {
                isNonDetailRecyclerView = false;
                redrawRecyclerView(rvMarket, 0);
            } else {
                isNonDetailRecyclerView = true;
                redrawRecyclerView(rvMarket, 1);
            }

        } else if (id == R.id.rlBottomRefresh) {
            // The bottom button shows the pull header. Once the adapter exists, its refresh
            // listener makes the request.
            mRefreshLayout.autoRefresh();
            refreshing();

        } else if (id == R.id.rlBetComboPlacement) {
            startActivity(new Intent(Objects.requireNonNull(getActivity()), E_BetComboPlacementActivity.class));

        }  else if(id== R.id.rlNoFinalize){
            // Both transaction entries require login. They pass position 0 or 1 to the transaction
            // screen.
            if (!isLogin()) {
                startActivity(Utils.returnIntent(getActivity(), E_LoginActivity.class));
            } else {
                Intent mIntent=new Intent(getContext(), E_TransactionActivityForFragment.class);
                mIntent.putExtra("position",0);
                startActivity(mIntent);

            }
        }else if(id== R.id.rlFinalize){
            if (!isLogin()) {
                startActivity(Utils.returnIntent(getActivity(), E_LoginActivity.class));
            } else {
                Intent mIntent=new Intent(getContext(), E_TransactionActivityForFragment.class);
                mIntent.putExtra("position",1);
                startActivity(mIntent);

            }
        }
    }

    /**
     * Reads the login state from preferences through the application; the fragment must be
     * attached.
     */
    public boolean isLogin() {
        return PrefUtils.isLogin(getActivity().getApplication());
    }

    /**
     * Left empty; match data is handled by the listener in matchInfo.
     */
    @Override
    public void matchInfoSuc(String object) {

    }

    @Override
    public void matchInfoFail() {

    }
}
