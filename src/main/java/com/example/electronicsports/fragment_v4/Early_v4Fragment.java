/*
 * Shows a list of esports matches in one of two modes picked by the "type" argument: 1 uses the
 * "early" timing, and 3 uses an empty timing and shows a combo bet entry with a count badge. A
 * pull refresh first asks the presenter for game counts. It then loads either the champion list,
 * when the timing is early and the comma list in Constant.Mian_early_game_type contains "-2", or
 * the date list followed by the match list for the selected date. Each match list success or
 * failure restarts a 10-second CountDownTimer, and when that timer finishes it loads the same data
 * again. On reloads the new odds are compared with the previous ones so each selection gets an up,
 * same or down state. Events posted through mRxManager trigger refreshes, badge updates and row
 * redraws.
 */
package com.example.electronicsports.fragment_v4;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.custom.DividerItemDecoration.RVGridDividerItemDecoration;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.RxViewPreconditions.RxView;
import com.example.electronicsports.R;
import com.example.electronicsports.activity_v4.E_V4_BetComboPlacementActivity;
import com.example.electronicsports.adapter.MatchListDataAdapter_2_1;
import com.example.electronicsports.adapter.V4_ChampionPlateAdapter;
import com.example.electronicsports.contract.Early_v4Contract;
import com.example.electronicsports.custom.pop.ChooseDatePop;
import com.example.electronicsports.model.ChampionMatchListEntity_v4;
import com.example.electronicsports.model.ComboBetPlacement_V4;
import com.example.electronicsports.model.GameTypeRealyEntity;
import com.example.electronicsports.model.MainTablayoutChange;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.presenter.Early_v4Presenter;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PrefUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * 早盘
 */
public class Early_v4Fragment extends BaseFragment<Early_v4Presenter> implements Early_v4Contract.View, View.OnClickListener, RxView.Action1<View> {

    /**
     * These view fields are filled by ButterKnife's BindView from the ids in the fragment_early_v4
     * layout.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rvChampion)
    RecyclerView rvChampion;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_amountOfTotalComboBetPlacement)
    TextView tvAmountOfTotalComboBetPlacement;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_date)
    RelativeLayout rl_date;
    @BindView(R.id.rlBetComboPlacement)
    RelativeLayout rlBetComboPlacement;
    @BindView(R.id.rl_betPlacement)
    RelativeLayout rlBetPlacement;


    @BindView(R.id.rl_finalize)
    RelativeLayout rlFinalize;
    @BindView(R.id.rl_noFinalize)
    RelativeLayout rlNoFinalize;

    @BindView(R.id.tv_Finalize)
    TextView tvFinalize;
    @BindView(R.id.tv_noFinalize)
    TextView tvNoFinalize;
    @BindView(R.id.iv_Finalize)
    ImageView ivFinalize;
    @BindView(R.id.iv_noFinalize)
    ImageView ivNoFinalize;
    @BindView(R.id.rl_menu)
    RelativeLayout rlMenu;
    @BindView(R.id.rl_bottomRefresh)
    RelativeLayout rlBottomRefresh;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_countDown)
    TextView tvCountDown;

    private MatchListDataAdapter_2_1 matchListDataAdapter;
    private V4_ChampionPlateAdapter championPlateAdapter;
    /**
     * Holds the dates returned by the presenter. While it is empty, every refresh calls getDate
     * first, and the match list is requested only from getDateSuc.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Set to "early" for type 1 and to "" for type 3. It is sent with every presenter request,
     * passed to the adapter, and compared with the payload of ChooseGameType events.
     */
    String timing = "early";
    /**
     * Sent unchanged with every match list request.
     */
    String game_id = "";
    public String date = "";
    /**
     * Index into dateList used by the left and right arrows. It starts at 0.
     */
    private int datePosition = 0;
    /**
     * The list the match adapter displays. Later loads clear and refill this same instance, and
     * its old odds are read before that happens.
     */
    private List<MatchListDataEntity> matchListDataEntity;
    private List<ChampionMatchListEntity_v4> championMatchListEntity_v4;
    private int type;//type==1时为早盘列表 type==3为综合过关

    /**
     * Stores type in the arguments bundle, which init reads back with 1 as the default. Only types
     * 1 and 3 get a mode-specific setup there.
     */
    public static Early_v4Fragment getInstance(int type) {
        Early_v4Fragment instance = new Early_v4Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_early_v4;
    }

    @Override
    protected void init(View view) {
        UtilsButton.initButton(getActivity(), ivRefresh, tvRefresh, ivMenu, tvMenu, ivNoFinalize, tvNoFinalize, ivFinalize, tvFinalize, rlBottomRefresh, rlMenu, rlNoFinalize, rlFinalize, ll_bottom, refreshLayout, true);
        mPresenter.setVAndActivity(this, this);
        Bundle bundle = getArguments();
        type = bundle.getInt("type", 1);
        // The type is put back after this clear, so any later run of init reads the same type.
        bundle.clear();
        bundle.putInt("type", type);
        // Early mode hides the combo bet entry. It refreshes on a ChooseGameType event only when
        // the payload equals "early", so a type 3 instance ignores that event.
        if (type == 1) {
            rlBetPlacement.setVisibility(View.GONE);
            timing = "early";
            mRxManager.on(getResources().getString(R.string.ChooseGameType), new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    ////切换大玩法时，重新加载数据
                    if ("early".equals(s)) {
                        refreshLayout.autoRefresh();
                    }

                }
            });
        }
        // Combo mode shows the combo bet entry and refreshes only on a ChooseGameType event whose
        // payload is "". An updata_chuanguan_num event writes its integer into the count badge.
        if (type == 3) {
            rlBetPlacement.setVisibility(View.VISIBLE);
            timing = "";
            mRxManager.on(getResources().getString(R.string.ChooseGameType), new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    ////切换大玩法时，重新加载数据
                    if ("".equals(s)) {
                        refreshLayout.autoRefresh();
                    }
                }
            });


            mRxManager.on(getResources().getString(R.string.updata_chuanguan_num), new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    tvAmountOfTotalComboBetPlacement.setText(integer + "");
                }
            });
        }


        // Sets the current list on the adapter again so the rows redraw. The null checks cover an
        // event that arrives before the first load has created the list.
        mRxManager.on(getContext().getResources().getString(R.string.ChangeHp), new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (matchListDataAdapter != null && matchListDataEntity != null) {
                    matchListDataAdapter.setData(matchListDataEntity);
                }
            }
        });
        // Only combo mode, whose timing is "", redraws rows on chuanguan_delete events.
        if ("".equals(timing)) {
            mRxManager.on(getResources().getString(R.string.chuanguan_delete), new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    if (matchListDataAdapter != null) {
                        matchListDataAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // Runs after timing has been set, because the adapter built in initView receives timing.
        initView();
    }

    private void initView() {
        // Reads the saved combo selections stored under COMBO_PLACEMENT_KEY. A null result is
        // treated as an empty list, so the badge shows 0.
        ArrayList<ComboBetPlacement_V4> comboPlacementArrayList_v4 = PrefUtils.getComboPlacementArrayList_v4(Objects.requireNonNull(getActivity()), "COMBO_PLACEMENT_KEY");
        if (comboPlacementArrayList_v4 == null) {
            comboPlacementArrayList_v4 = new ArrayList<>();
        }
        tvAmountOfTotalComboBetPlacement.setText(comboPlacementArrayList_v4.size() + "");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new RVGridDividerItemDecoration(getContext(), PhoneUtil.dp2px(getContext(), 1.0F), Color.parseColor("#192442")));
        // The last argument is true only when timing is not "early", which means type 3.
        matchListDataAdapter = new MatchListDataAdapter_2_1(timing, getContext(), (RxAppCompatActivity) getActivity(), this, this, !"early".equals(timing));
        //添加动画
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Row insertions and removals animate over 500 ms each.
        defaultItemAnimator.setAddDuration(500);
        defaultItemAnimator.setRemoveDuration(500);
        rv.setItemAnimator(defaultItemAnimator);
        matchListDataAdapter.setEmptyView(R.layout.e_empty_tips);
        matchListDataAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");
        rv.setAdapter(matchListDataAdapter);


        championPlateAdapter = new V4_ChampionPlateAdapter(getContext(), (RxAppCompatActivity) getActivity());

        rvChampion.setLayoutManager(new LinearLayoutManager(getContext()));
        championPlateAdapter.setEmptyView(R.layout.e_empty_tips);
        championPlateAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");
        rvChampion.setAdapter(championPlateAdapter);
        // Cancels any pending timer first, so a timed reload does not overlap this manual one. The
        // timed path makes the same requests but passes false to getGames instead of true.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                mPresenter.getGames("", timing, true);
                // In the champion branch the date bar and match list are hidden. Otherwise
                // needRefreshNumberOfGame is posted with the timing, and the match list either
                // waits for dates or is loaded at once for the current date.
                List<String> list = Arrays.asList(Constant.Mian_early_game_type.split(","));
                if ("early".equals(timing) && list.contains("-2")) {
                    mPresenter.getChampionMatchListData(Early_v4Fragment.this);
                    rv.setVisibility(View.GONE);
                    rl_date.setVisibility(View.GONE);
                    rvChampion.setVisibility(View.VISIBLE);
                } else {
                    mRxManager.post("needRefreshNumberOfGame", timing);
                    rv.setVisibility(View.VISIBLE);
                    rl_date.setVisibility(View.VISIBLE);
                    rvChampion.setVisibility(View.GONE);
                    if (dateList == null || dateList.size() == 0) {
                        mPresenter.getDate();
                    } else {
                        mPresenter.getMatchListData(Early_v4Fragment.this, timing, game_id, date);
                    }
                }
            }
        });
        //手动刷新
        refreshLayout.autoRefresh();
        // Routes clicks on the arrows, the date label and the combo entry to onClick. Row clicks
        // on img_up_down also reach onClick, because this fragment is passed to the adapter as its
        // listener.
        RxView.setOnClickListeners(this, tvLeft, tvMiddle, tvRight, rlBetComboPlacement);
    }

    /**
     * Posts the text for tab 2 (early) or tab 3 (combo). The text is the topic label, a newline,
     * and the event count of the first entry in the list.
     */
    @Override
    public void getGamesSuc(List<GameTypeRealyEntity> gameTypeRealyEntityList) {
        if ("early".equals(timing)) {
            mRxManager.post(getContext().getResources().getString(R.string.CHANGE_MAIN_TABLAYOUT_TEXT), new MainTablayoutChange(2, getResources().getString(R.string.mainTopic2) + "\n" + gameTypeRealyEntityList.get(0).getEvent_count()));

        } else if ("".equals(timing)) {
            mRxManager.post(getContext().getResources().getString(R.string.CHANGE_MAIN_TABLAYOUT_TEXT), new MainTablayoutChange(3, getResources().getString(R.string.mainTopic4) + "\n" + gameTypeRealyEntityList.get(0).getEvent_count()));

        }
    }

    @Override
    public void getGamesFail(Throwable e) {

    }

    /**
     * Example for type 1: dates [A, B, C] become [B, C], the label shows B and B's matches load.
     * If only one date came back, the list becomes empty and no match list is requested.
     */
    @Override
    public void getDateSuc(List<String> dateList) {
        this.dateList = dateList;
        if (this.dateList != null && this.dateList.size() > 0) {
            if (type == 1) {//早盘列表滤掉今日的日期
                this.dateList.remove(0);
            }
            if (this.dateList.size() > 0) {
                tvMiddle.setText(this.dateList.get(0));
                date = this.dateList.get(0);
                mPresenter.getMatchListData(this, timing, game_id, date);
            }
        }
        // Refresh is ended here only when no match list load was started; otherwise the match list
        // callbacks end it.
        if (this.dateList == null || this.dateList.size() == 0) {
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void getDatefail(Throwable e) {
        refreshLayout.finishRefresh();
    }

    /**
     * The first load, when the adapter has no rows, adopts the new list directly. Later loads pair
     * events by event_id and, inside them, markets by market_id. Each paired selection then gets a
     * state: 1 if its malay odds rose, 0 if unchanged, -1 if they fell. For example, 0.85 becoming
     * 0.90 gives 1. New events or markets with no old counterpart get no state set here.
     */
    @Override
    public void getMatchListDataSuc(List<MatchListDataEntity> matchListDataEntity_new) {
        List<MatchListDataEntity> oldData = matchListDataAdapter.getData();
        if (oldData == null || oldData.size() == 0) {
            this.matchListDataEntity = matchListDataEntity_new;
            matchListDataAdapter.setData(this.matchListDataEntity);
        } else {
            List<MatchListDataEntity.MarketsBean.SelectionBean> oldSelection = new ArrayList<>();
            for (int i1 = 0; i1 < matchListDataEntity.size(); i1++) {
                for (int i2 = 0; i2 < matchListDataEntity_new.size(); i2++) {
                    if (matchListDataEntity.get(i1).getEvent_id() == matchListDataEntity_new.get(i2).getEvent_id()) {
                        List<MatchListDataEntity.MarketsBean> oldMarkets = matchListDataEntity.get(i1).getMarkets();
                        List<MatchListDataEntity.MarketsBean> newMarkets = matchListDataEntity_new.get(i2).getMarkets();
                        for (int i = 0; i < oldMarkets.size(); i++) {
                            for (int j = 0; j < newMarkets.size(); j++) {
                                if (newMarkets.get(j).getMarket_id() == oldMarkets.get(i).getMarket_id()) {
                                    // Selections are paired by position k. New selections beyond
                                    // the old market's count get no odds state.
                                    for (int k = 0; k < newMarkets.get(j).getSelection().size() && k < oldMarkets.get(i).getSelection().size(); k++) {
                                        double newMalay_odds = newMarkets.get(j).getSelection().get(k).getMalay_odds();
                                        double oldMalay_odds = oldMarkets.get(i).getSelection().get(k).getMalay_odds();
                                        if (newMalay_odds > oldMalay_odds) {
                                            newMarkets.get(j).getSelection().get(k).setMyOddsState(1);
                                        } else if (newMalay_odds == oldMalay_odds) {
                                            newMarkets.get(j).getSelection().get(k).setMyOddsState(0);
                                        } else {
                                            newMarkets.get(j).getSelection().get(k).setMyOddsState(-1);
                                        }
                                    }
                                    // Each old market is paired with at most one new market, and
                                    // the break after that ends the event search the same way.
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
            // Refilling rather than replacing keeps the same list object that the event handlers
            // and onClick read from.
            matchListDataEntity.clear();
            matchListDataEntity.addAll(matchListDataEntity_new);
            matchListDataAdapter.setData(matchListDataEntity);
        }
        refreshLayout.finishRefresh();
        // Schedules the next automatic reload 10 seconds after this load.
        listRefresh();
    }

    /**
     * Shared by the refresh listener, listRefresh, onResume and onStop. It stays null until the
     * first match list callback.
     */
    CountDownTimer countDownTimer;

    /**
     * The timer is created once and reused, and its ticks do nothing. onFinish repeats the refresh
     * requests but does not change view visibility or post needRefreshNumberOfGame. The match list
     * callbacks start the next cycle. The champion callbacks never call this method, so periodic
     * reloads continue only through the match list path.
     */
    private void listRefresh() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(10000L, 100L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    countDownTimer.cancel();
                    mPresenter.getGames("", timing, false);
                    List<String> list = Arrays.asList(Constant.Mian_early_game_type.split(","));
                    if ("early".equals(timing) && list.contains("-2")) {
                        mPresenter.getChampionMatchListData(Early_v4Fragment.this);
                    } else {
                        if (dateList == null || dateList.size() == 0) {
                            mPresenter.getDate();
                        } else {
                            mPresenter.getMatchListData(Early_v4Fragment.this, timing, game_id, date);
                        }
                    }
                }
            };
        }
        // Calling start again restarts the full 10-second count.
        countDownTimer.start();
    }

    /**
     * A failed load still schedules a retry 10 seconds later.
     */
    @Override
    public void getMatchListDataFail() {
        refreshLayout.finishRefresh();
        listRefresh();
    }

    /**
     * The champion list is kept and shown, and only the refresh animation is ended. No timed
     * reload is scheduled from here.
     */
    @Override
    public void getChampionMatchListDataSuc(List<ChampionMatchListEntity_v4> championMatchListEntity_v4s) {
        this.championMatchListEntity_v4 = championMatchListEntity_v4s;
        championPlateAdapter.setData(championMatchListEntity_v4s);
        refreshLayout.finishRefresh();
    }

    @Override
    public void getChampionMatchListDataFail() {
        refreshLayout.finishRefresh();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The view's tag is used as the row index into matchListDataEntity. Its expand flag is
            // flipped and the list is set again so the row redraws.
            case R.id.img_up_down:
                int tag = (int) v.getTag();
                matchListDataEntity.get(tag).setUpOrDown(!matchListDataEntity.get(tag).isUpOrDown());
                matchListDataAdapter.setData(matchListDataEntity);
                break;
            // Moves to the previous date. Example: from position 2 it moves to 1, stores
            // dateList[1] as date, and autoRefresh loads that date because dateList is not empty.
            // At position 0 it returns without refreshing.
            case R.id.tv_left:
                if (dateList.size() > 0) {
                    if (datePosition != 0) {
                        --datePosition;
                    } else {
                        return;
                    }
                    date = dateList.get(datePosition);
                    refreshLayout.autoRefresh();
                    //刷新时清除所有状态
                    tvMiddle.setText(dateList.get(datePosition));
                }
                break;
            // Opens a popup listing the dates. Picking one sets both the position and the date,
            // refreshes, updates the label and closes the popup.
            case R.id.tv_middle:
                if (dateList != null && dateList.size() > 0) {
                    chooseDatePop = new ChooseDatePop(getContext(), dateList, new AbsRecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (chooseDatePop != null) {
                                datePosition = position;
                                date = dateList.get(datePosition);
                                refreshLayout.autoRefresh();
                                //刷新时清除所有状态
                                tvMiddle.setText(dateList.get(datePosition));
                                chooseDatePop.dismiss();
                            }
                        }
                    });
                    chooseDatePop.showPopupWindow();
                }
                break;
            // Moves to the next date. With 3 dates and position 2 it returns without refreshing,
            // because 2 is not less than 3 - 1.
            case R.id.tv_right:
                if (dateList.size() > 0) {
                    if (datePosition < dateList.size() - 1) {
                        datePosition += 1;
                    } else {
                        return;
                    }
                    date = dateList.get(datePosition);
                    refreshLayout.autoRefresh();
                    //刷新时清除所有状态
                    tvMiddle.setText(dateList.get(datePosition));
                }
                break;
            // Opens the combo bet screen. requireNonNull throws if the fragment has no activity.
            case R.id.rlBetComboPlacement:
                startActivity(new Intent(Objects.requireNonNull(getActivity()), E_V4_BetComboPlacementActivity.class));
                break;
            default:
                break;
        }
    }

    private ChooseDatePop chooseDatePop;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getUserVisibleHint();

    }

    /**
     * Restarts an existing timer from its full 10 seconds, so the first reload after returning
     * comes 10 seconds later. Nothing happens before the first match list load has created the
     * timer.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }


}
