/*
 * Shows the in-play match list and keeps it current by polling. init loads a banner, sets up the
 * bottom buttons, hands the fragment to the presenter and builds the RecyclerView, whose auto
 * refresh asks the presenter for matches with timing "inplay". The presenter answers through
 * getMatchListDataSuc or getMatchListDataFail; both stop the refresh animation and start a
 * 10-second CountDownTimer, and when it finishes it fetches again, so the next poll is timed from
 * the end of each response. On later successes each selection's new odds are compared with the
 * held list and marked as rising, unchanged or falling before the held list is replaced. Event-bus
 * messages can force a refresh or a redraw, and onStop and onResume pause and restart the
 * countdown.
 */
package com.example.electronicsports.fragment_v4;

import android.graphics.Color;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.custom.DividerItemDecoration.RVGridDividerItemDecoration;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.WebViewActivity;
import com.example.electronicsports.adapter.MatchListDataAdapter_2_1;
import com.example.electronicsports.contract.Inplay_v4FragmentContract;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.presenter.Inplay_v4FragmentPresenter;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment: 电竞滚球
 */
public class Inplay_v4Fragment extends BaseFragment<Inplay_v4FragmentPresenter> implements Inplay_v4FragmentContract.View, View.OnClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    private MatchListDataAdapter_2_1 matchListDataAdapter;
    /**
     * Passed to the adapter, to every presenter fetch and to the refresh broadcast; the
     * ChooseGameType listener also matches on this value.
     */
    String timing = "inplay";
    /**
     * game_id and date stay empty here and are sent unchanged with every fetch.
     */
    String game_id = "";
    String date = "";
    @BindView(R.id.ivNoFinalize)
    ImageView ivNoFinalize;
    @BindView(R.id.tvNoFinalize)
    TextView tvNoFinalize;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.tvMenu)
    TextView tvMenu;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.ivFinalize)
    ImageView ivFinalize;
    @BindView(R.id.tvFinalize)
    TextView tvFinalize;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.rlBottomRefresh)
    RelativeLayout rlBottomRefresh;
    @BindView(R.id.rlMenu)
    RelativeLayout rlMenu;
    @BindView(R.id.rlNoFinalize)
    RelativeLayout rlNoFinalize;
    @BindView(R.id.rlFinalize)
    RelativeLayout rlFinalize;
    CountDownTimer countDownTimer;//10秒倒计时
    /**
     * List held between responses; the first success stores the presenter's list, and later
     * successes refill this same instance, so the adapter keeps one list object.
     */
    private List<MatchListDataEntity> matchListDataEntity;
    @BindView(R.id.ivInplayLootbox)
    ImageView ivInplayLootbox;

    /**
     * Returns a new fragment each time, with no arguments.
     */
    public static Inplay_v4Fragment getInstance() {
        return new Inplay_v4Fragment();
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_inplay_v4;
    }

    @Override
    protected void init(View view) {
        // The bundled drawable is shown while the remote banner loads.
        Glide.with(getContext()).load(BaseUrl.LOOT_BOX_BANNER_URL).placeholder(R.drawable.esports_lootbox).into(ivInplayLootbox);

        UtilsButton.initButton(getActivity(), ivRefresh, tvRefresh,
                ivMenu, tvMenu,
                ivNoFinalize, tvNoFinalize,
                ivFinalize, tvFinalize,
                rlBottomRefresh, rlMenu, rlNoFinalize, rlFinalize, ll_bottom, refreshLayout, true);

        // The presenter gets the view and activity before initView, whose autoRefresh leads to a
        // presenter fetch.
        mPresenter.setVAndActivity(this, this);
        initView();
        // Only the message "inplay" refreshes this list; any other game type is ignored here.
        mRxManager.on(getResources().getString(R.string.ChooseGameType), new Consumer<String>() {
            @Override
            public void accept(String msg) throws Exception {
                if ("inplay".equals(msg)) {
                    refreshLayout.autoRefresh();
                }
            }
        });

        // Redraws the current rows by passing the held list to the adapter again; the Integer
        // payload is not read. Before the first success the held list is null, so nothing happens.
        mRxManager.on(getContext().getResources().getString(R.string.ChangeHp), new Consumer<Integer>() {
            @Override
            public void accept(Integer msg) throws Exception {
                if (matchListDataAdapter != null && matchListDataEntity != null) {
                    matchListDataAdapter.setData(matchListDataEntity);
                }
            }
        });
    }

    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a 1dp divider in a fixed dark colour between rows.
        rv.addItemDecoration(new RVGridDividerItemDecoration(getContext(), PhoneUtil.dp2px(getContext(), 1), Color.parseColor("#192442")));

        matchListDataAdapter = new MatchListDataAdapter_2_1(timing, getContext(), (RxAppCompatActivity) getActivity(), this, this);
        // When the list is empty the adapter shows the e_empty_tips layout with the text set on
        // the next line.
        matchListDataAdapter.setEmptyView(R.layout.e_empty_tips);
        matchListDataAdapter.setEmptyTips(R.id.tv_emptyTips, "\u6682\u65e0\u6570\u636e");
        rv.setAdapter(matchListDataAdapter);

        // Items fade in and out over 500 ms as rows are added or removed between polls.
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(500);
        animator.setRemoveDuration(500);
        rv.setItemAnimator(animator);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pending poll is cancelled so a manual or forced refresh does not overlap it;
                // the response callback restarts the countdown.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                mRxManager.post("needRefreshNumberOfGame", timing);//用于刷新其他展示数量的Fragment
                mPresenter.getMatchListData(Inplay_v4Fragment.this, timing, game_id, date);
            }
        });
        // Triggers the first load through the listener above.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getMatchListDataSuc(List<MatchListDataEntity> matchListDataEntity) {
        List<MatchListDataEntity> dataIsNull = matchListDataAdapter.getData();
        // The adapter being empty decides the first-load path, so if a response was empty the next
        // one is also treated as a first load and gets no odds comparison.
        if (dataIsNull == null || dataIsNull.size() == 0) {//第一次
            this.matchListDataEntity = matchListDataEntity;
            matchListDataAdapter.setData(this.matchListDataEntity);
        } else {
            List<MatchListDataEntity.MarketsBean> marketsBeans = new ArrayList<>();
            // For each held event the loop finds the new event with the same event_id, then pairs
            // markets with the same market_id. Events or markets found only in the new list keep
            // whatever odds state they arrived with.
            for (int i = 0; i < this.matchListDataEntity.size(); i++) {
                for (int j = 0; j < matchListDataEntity.size(); j++) {
                    if (this.matchListDataEntity.get(i).getEvent_id() == matchListDataEntity.get(j).getEvent_id()) {//找到某个赛事
                        List<MatchListDataEntity.MarketsBean> marketsBeans1 = this.matchListDataEntity.get(i).getMarkets();//旧的玩法List集合
                        List<MatchListDataEntity.MarketsBean> marketsBeans2 = matchListDataEntity.get(j).getMarkets();//新的玩法List集合
                        for (int k = 0; k < marketsBeans1.size(); k++) {
                            for (int l = 0; l < marketsBeans2.size(); l++) {
                                if (marketsBeans2.get(l).getMarket_id() == marketsBeans1.get(k).getMarket_id()) {//找到某个玩法
                                    // Selections are paired by position, in the same order. New
                                    // selections beyond the old market's count get no odds state.
                                    for (int m = 0; m < marketsBeans2.get(l).getSelection().size() && m < marketsBeans1.get(k).getSelection().size(); m++) {//获取赔率对比数据
                                        double now = marketsBeans2.get(l).getSelection().get(m).getMalay_odds();
                                        double old = marketsBeans1.get(k).getSelection().get(m).getMalay_odds();
                                        // Example: old odds 1.85 and 2.10, new odds 1.90 and 2.10
                                        // give states 1 and 0, and new 1.80 would give -1. The
                                        // state is written on the new objects because those
                                        // replace the held list.
                                        if (now > old) {
                                            marketsBeans2.get(l).getSelection().get(m).setMyOddsState(1);
                                        } else if (now == old) {
                                            marketsBeans2.get(l).getSelection().get(m).setMyOddsState(0);
                                        } else {
                                            marketsBeans2.get(l).getSelection().get(m).setMyOddsState(-1);
                                        }
                                    }
                                    // Only the first new market with a matching id is compared for
                                    // this old market.
                                    break;//找到了
                                }
                            }
                        }
                        // Stops at the first new event with this id and moves on to the next held
                        // event.
                        break;//找到了
                    }
                }
            }
            // The held list is emptied and refilled rather than reassigned, so the ChangeHp and
            // onClick paths, which read this field, see the new data.
            this.matchListDataEntity.clear();
            this.matchListDataEntity.addAll(matchListDataEntity);
            matchListDataAdapter.setData(this.matchListDataEntity);
        }
        refreshLayout.finishRefresh();
        // Starts the next 10-second countdown after each successful response.
        listRefresh();
    }

    /**
     * The timer is created once and reused; start() restarts it from the full 10 seconds. onTick
     * does nothing, so tvCountDown is not updated from here.
     */
    private void listRefresh() {//十秒隔轮询
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(10 * 1000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The next start comes only from the success or fail callback, so a fetch that
                    // never answers stops the polling.
                    cancel();
                    mPresenter.getMatchListData(Inplay_v4Fragment.this, timing, game_id, date);
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    public void getMatchListDataFail() {
        // Ends the refresh animation and restarts the countdown.
        refreshLayout.finishRefresh();
        // Polling keeps going after a failure, retrying every 10 seconds.
        listRefresh();
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag holds the row's index into the held list; the row's expanded flag
        // is flipped and the whole list is passed to the adapter again to redraw.
        if (v.getId() == R.id.img_up_down) {
            int i = (int) v.getTag();
            matchListDataEntity.get(i).setUpOrDown(!matchListDataEntity.get(i).isUpOrDown());
            matchListDataAdapter.setData(matchListDataEntity);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean iv = getUserVisibleHint();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first response no timer exists and nothing restarts; afterwards the countdown
        // resumes from a full 10 seconds rather than from where it stopped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops polling while the fragment is not visible.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.ivInplayLootbox})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivInplayLootbox) {
            // The launch URL carries the lootbox flags and the stored sport token. The web view
            // opens on top without finishing the current activity.
            String url = UrlMacroTool.GC_LAUNCH_URL + "?esports=false&lootbox=true&game_launch_token=" + Constant.V4_SportToken;
            Utils.returnBundleIntentWithoutFinish(getActivity(), WebViewActivity.class, url, Constant.GC_LOOT_BOX);
        }
    }
}
