/*
 * Shows the betting markets of one match tab and keeps them current by polling the server. init
 * reads the arguments and shows any markets already cached in the shared entity's map. It then
 * starts a fetch, and every response, error or parse failure re-arms a handler runnable that
 * counts five one-second ticks and fetches again while the fragment is visible. Each fresh list is
 * compared with the markets the adapter already holds, on an io thread, to mark every selection's
 * odds as up, equal or down. The result is then written to the adapter, the shared map and the tab
 * count on the main thread. Event bus subscriptions repaint the list, update the combo counter or
 * zero the countdown, and onDestroy ends the loop.
 */
package com.example.electronicsports.fragment_v4;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.base.RxRetrofitApp;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.subscribers.ProgressSubscriber;
import com.example.basecomponent.custom.DividerItemDecoration.RVGridDividerItemDecoration;
import com.example.basecomponent.custom.LoadingDialog;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.PromptAlertDialogKit;
import com.example.basecomponent.utils.RxViewPreconditions.RxView;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.activity.E_TransactionActivityForFragment;
import com.example.electronicsports.activity_v4.E_V4_BetComboPlacementActivity;
import com.example.electronicsports.adapter.Rv_market_tabsAdapter;
import com.example.electronicsports.adapter.Rv_marketsAdapter_2_1;
import com.example.electronicsports.api.GetMatchListForEventIdApiNoTipes;
import com.example.electronicsports.custom.pop.HpResultPop_V4;
import com.example.electronicsports.model.ComboBetPlacement_V4;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 赛事玩法的fragment
 */
public class MatchTabItemFragment_2_1 extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvMarkets)
    RecyclerView rvMarkets;
    @BindView(R.id.rlBetComboPlacement)
    RelativeLayout rlBetComboPlacement;
    @BindView(R.id.rlBetPlacement)
    RelativeLayout rlBetPlacement;
    @BindView(R.id.tvAmountOfTotalComboBetPlacement)
    TextView tvAmountOfTotalComboBetPlacement;

    /**
     * Parses the raw JSON string of each response into a list of MatchListDataEntity.
     */
    Gson gson = new GsonBuilder().create();
    private Rv_marketsAdapter_2_1 rv_marketsAdapter;
    private Rv_market_tabsAdapter rv_market_tabsAdapter;
    /**
     * Set to null in onDestroy; the runnable and every response path check it before reposting, so
     * null works as the "stopped" flag.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Seconds left before the next fetch; any value of zero or below makes the next tick fetch, so
     * setting it to 0 forces an early refresh.
     */
    private int countTime = 5;
    /**
     * Holds only the subscriber of the most recent request, because each getData call overwrites
     * it; onDestroy cancels through it.
     */
    private ProgressSubscriber progressSubscriber;
    private String timing;     //==="",走平台注单


    /**
     * Index into the entity's market_tabs list; it picks the tab name used for the request, the
     * cache key and the tab count to update.
     */
    private int curentPosition;
    private LoadingDialog loadingDialog;
    /**
     * Markets cached for this tab in the entity's map; null means nothing is cached yet, and the
     * first load then shows a loading dialog.
     */
    private List<MatchListDataEntity.MarketsBean> marketsBean;
    private MatchListDataEntity matchListDataEntityInput;
    private boolean isShowBetCombo;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the polling
     * runnable runs on that thread.
     */
    public MatchTabItemFragment_2_1() {
        handler = new Handler();
    }

    /**
     * Defers entirely to BaseFragment; the layout comes from getViewResId.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * The four Bundle keys written here are the ones init reads back; isChuanguan ends up in
     * isShowBetCombo and is passed to the markets adapter.
     */
    public static MatchTabItemFragment_2_1 getInstance(int position, MatchListDataEntity matchListDataEntity, String timing, boolean isChuanguan) {
        MatchTabItemFragment_2_1 mMarketFragment = new MatchTabItemFragment_2_1();
        Bundle args = new Bundle();
        args.putString("timing", timing);
        args.putParcelable("MatchListDataEntity", matchListDataEntity);
        args.putBoolean("isChuanguan", isChuanguan);
        args.putInt("curentPosition", position);
        mMarketFragment.setArguments(args);
        return mMarketFragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_match_tab_item;
    }

    @Override
    protected void init(View v) {
        //接收bundle参数
        Bundle arguments = getArguments();
        // The key check skips the read when the arguments were already cleared by an earlier init.
        if (arguments != null && arguments.containsKey("MatchListDataEntity")) {
            timing = arguments.getString("timing");
            matchListDataEntityInput = arguments.getParcelable("MatchListDataEntity");
            isShowBetCombo = arguments.getBoolean("isChuanguan");
            curentPosition = arguments.getInt("curentPosition");
            // Arguments are cleared after reading, so the fields are the only copy left. A later
            // run of setup on the same instance reuses them.
            arguments.clear();
        }


        //===右下角串关
        if ("".equals(timing)) {
            // Shows the combo bet corner and seeds its counter with the size of the combo list
            // stored in preferences; a missing list counts as 0.
            rlBetPlacement.setVisibility(View.VISIBLE);
            ArrayList<ComboBetPlacement_V4> comboPlacementArrayList_v4 = PrefUtils.getComboPlacementArrayList_v4(Objects.requireNonNull(getActivity()), "COMBO_PLACEMENT_KEY");
            if (comboPlacementArrayList_v4 == null) comboPlacementArrayList_v4 = new ArrayList<>();
            tvAmountOfTotalComboBetPlacement.setText("" + comboPlacementArrayList_v4.size());
            RxView.setOnClickListeners(new RxView.Action1<View>() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Objects.requireNonNull(getActivity()), E_V4_BetComboPlacementActivity.class));
                }
            }, rlBetComboPlacement);
        } else {
            rlBetPlacement.setVisibility(View.GONE);
        }

        rvMarkets.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMarkets.setNestedScrollingEnabled(false);
        //刷新赛事的数量
        mRxManager.on("needRefreshNumberOfGame", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Only a broadcast whose payload equals this fragment's timing forces an early
                // fetch, so other tabs' refresh requests are ignored.
                if (timing.equals(s)) {
                    countTime = 0;
                }
            }
        });
        // The guard keeps dividers from stacking if init runs again on the same RecyclerView.
        if (rvMarkets.getItemDecorationCount() == 0) {
            rvMarkets.addItemDecoration(new RVGridDividerItemDecoration(getContext(), PhoneUtil.dp2px(getContext(), 2), Color.parseColor("#181D2B")));
        }
        rv_marketsAdapter = new Rv_marketsAdapter_2_1(timing, getContext(), (RxAppCompatActivity) getActivity(), this, matchListDataEntityInput, isShowBetCombo);
        rv_marketsAdapter.setEmptyView(R.layout.e_empty_tips);
        rvMarkets.setAdapter(rv_marketsAdapter);
        rvMarkets.setHasFixedSize(true);
        //初始化赛事数据
        if (matchListDataEntityInput.getMarketsBeanAllMap() != null)
            this.marketsBean = matchListDataEntityInput.getMarketsBeanAllMap().get(matchListDataEntityInput.getMarket_tabs().get(curentPosition).getTab_name());
        //创建每5秒的轮询任务
        getDataCountDownTimer();
        // With no cache, a loading dialog covers the empty list; with a cache, the cached rows are
        // shown at once. A fetch starts in both cases.
        if (marketsBean == null) {
            marketsBean = new ArrayList<>();
            loadingDialog = LoadingDialog.newInstance("加载中");
            loadingDialog.show(getFragmentManager());
            getData();
        } else {
            rv_marketsAdapter.setData(marketsBean);
            getData();
        }

        //刷新赛事
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh does not request anything itself; zeroing the countdown makes
                // the next one-second tick fetch.
                countTime = 0;
            }
        });
        //改变赔率 走势
        mRxManager.on(getContext().getResources().getString(R.string.ChangeHp), new Consumer<Integer>() {
            @Override
            public void accept(Integer s) throws Exception {
                if (rv_marketsAdapter != null)
                    rv_marketsAdapter.notifyDataSetChanged();
            }
        });

        //串关刷新数据
        mRxManager.on(getResources().getString(R.string.updata_chuanguan_num), new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // The payload is the new number of combo selections, shown as-is in the corner
                // counter.
                tvAmountOfTotalComboBetPlacement.setText("" + integer);
            }
        });

        //串关删除数据
        if ("".equals(timing)) {
            mRxManager.on(getResources().getString(R.string.chuanguan_delete), new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    if (rv_marketsAdapter != null)
                        rv_marketsAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Sets up the polling tick. A response posts the runnable with countTime 5, and each run
     * lowers it by one and reposts itself after 1000 ms. Trace: runs see 5, 4, 3, 2 and 1, then
     * the run about five seconds later sees 0 and fetches.
     */
    private void getDataCountDownTimer() {
        // 5秒循环请求接口
        countTime = 5;
        runnable = new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    if (countTime <= 0) {
                        // While the fragment is hidden no request is sent; the count restarts at
                        // 5, so visibility is checked again about five seconds later.
                        if (!isVisibleOnScreen()) {
                            countTime = 5;
                            if (handler != null && runnable != null) {
                                countTime = 5;
                                handler.post(runnable);
                            }
                        } else {
                            // Parsed as A || B || (C && D): a dialog is shown if the adapter or
                            // its data is missing, or if the list is empty and no dialog is
                            // already visible. Example: 0 rows and a dismissed dialog give a new
                            // dialog.
                            if (rv_marketsAdapter == null || (rv_marketsAdapter.getData() == null) || ((rv_marketsAdapter.getData().size() == 0) && (loadingDialog == null || !loadingDialog.isVisible()))) {
                                loadingDialog = LoadingDialog.newInstance("加载中");
                                loadingDialog.show(getFragmentManager());
                            }
                            getData();
                        }
                    } else {
                        countTime--;
                        handler.postDelayed(this, 1000);
                    }

                }
            }
        };
    }


    /**
     * Sends one request for this tab. The listener's callbacks each repost the polling runnable,
     * which keeps the loop going, and onCacheNext sends cached strings through the same path as
     * live responses.
     */
    private void getData() {
        HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String o) {
                // Ends the pull-to-refresh animation on every response, including session-expired
                // and empty ones.
                refreshLayout.finishRefresh();
                try {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    LogUtils.e(tag, "onNext: " + o);
                    // A session-expired text gets an alert, but polling still resumes, so requests
                    // keep going while the dialog is up.
                    if (o.contains("Token is invalid") || o.contains("Invalid Authorization Token") || o.contains("Invalid token")) {
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(
                                RxRetrofitApp.getApplication(),
                                getActivity(),
                                RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_system_notice),
                                RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_session_out),
                                RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.btnConfirm));
                        if (handler != null && runnable != null) {
                            countTime = 5;
                            handler.post(runnable);
                        }
                        return;
                    }

                    if (o != null) {
                        //服务器给我们返回的字符串如果是 []或者{}  我们要转换一下
                        if ("[]".equals(o) || "{}".equals(o)) o = "[]";
                        // TypeToken keeps the generic element type that Gson needs to build
                        // List<MatchListDataEntity>.
                        Type type = new TypeToken<List<MatchListDataEntity>>() {
                        }.getType();
                        List<MatchListDataEntity> matchListDataEntity = gson.fromJson(o, type);
                        // The markets from the previous poll, as held by the adapter, captured
                        // before the background step; they serve as the baseline for the odds
                        // trend.
                        List<MatchListDataEntity.MarketsBean> data = rv_marketsAdapter.getData();
                        List<MatchListDataEntity.MarketsBean> listNewDaYan = new ArrayList<>();

                        // No entity or no markets list means the tab is empty: the adapter gets an
                        // empty list and the tab's count becomes 0.
                        if (matchListDataEntity==null ||  matchListDataEntity.size()==0 || matchListDataEntity.get(0).getMarkets() == null){
                            if (handler != null && runnable != null) {
                                countTime = 5;
                                handler.post(runnable);
                            }

                            List<MatchListDataEntity.MarketsBean> data1 = new ArrayList<>();
                            rv_marketsAdapter.setData(data1);

                            if(rv_market_tabsAdapter!=null){
                                List<MatchListDataEntity.MarketTabsBean> mData = rv_market_tabsAdapter.getData();
                                mData.get(curentPosition).setTab_count(data1.size());
                                rv_market_tabsAdapter.notifyItemChange(curentPosition);
                            }
                            return;
                        }

                        // The comparison runs on an io thread and the result is applied on the
                        // main thread. Both onNext and onError here repost the polling
                        // task.
                        Observable.create(new ObservableOnSubscribe<List<MatchListDataEntity>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<MatchListDataEntity>> emitter) throws Exception {
                                //比分不为空时通知更新比分
                                if (!TextUtils.isEmpty(matchListDataEntity.get(0).getMatch_scoreline())) {
                                    // Broadcasts the scoreline under the event id as the event bus
                                    // key, so listeners for this match can update their score.
                                    mRxManager.post(matchListDataEntity.get(0).getEvent_id() + "", matchListDataEntity.get(0).getMatch_scoreline());
                                }
                                listNewDaYan.addAll(matchListDataEntity.get(0).getMarkets());

                                // Markets are paired with the previous poll by market_id, and
                                // their selections by index. Both polls must list selections in
                                // the same order. New selections with no earlier counterpart and
                                // markets with no earlier match get no
                                // trend state set here.
                                for (int i = 0; i < data.size(); i++) {
                                    for (int j = 0; j < listNewDaYan.size(); j++) {
                                        // Example: with a market id of 12 in both polls, the new
                                        // selections are compared with the old ones of market 12;
                                        // the break stops at the first match.
                                        if (listNewDaYan.get(j).getMarket_id() == data.get(i).getMarket_id()) {
                                            List<MatchListDataEntity.MarketsBean.SelectionBean> selection = listNewDaYan.get(j).getSelection();//这次的赔率
                                            List<MatchListDataEntity.MarketsBean.SelectionBean> selection_b = data.get(i).getSelection();//上次的赔率

                                            // Indices beyond the shorter list are skipped.
                                            // Example: old odds 0.85 and new 0.90 give state 1,
                                            // equal odds give 0, and 0.80 gives -1; negative odds
                                            // compare by plain numeric order.
                                            for (int k = 0; k < selection.size() && k < selection_b.size(); k++) {
                                                //判断每一个小dada做走势判断
                                                double v2 = selection.get(k).getMalay_odds();
                                                double v3 = selection_b.get(k).getMalay_odds();
                                                if (v2 > v3) {
                                                    selection.get(k).setMyOddsState(1);
                                                } else if (v2 == v3) {//如果相等的，状态就得是相等的
                                                    selection.get(k).setMyOddsState(0);
                                                } else {
                                                    selection.get(k).setMyOddsState(-1);
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                                matchListDataEntity.get(0).getMarkets().clear();
                                matchListDataEntity.get(0).getMarkets().addAll(listNewDaYan);
                                emitter.onNext(matchListDataEntity);
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Observer<List<MatchListDataEntity>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(List<MatchListDataEntity> matchListDataEntityList) {
                                        try {
                                            // Storing the new list in the shared map makes it the
                                            // cache that init shows the next time this tab is
                                            // built.
                                            if (matchListDataEntityInput.getMarketsBeanAllMap() != null)
                                                matchListDataEntityInput.getMarketsBeanAllMap().put(matchListDataEntityInput.getMarket_tabs().get(curentPosition).getTab_name(), matchListDataEntityList.get(0).getMarkets());
                                            rv_marketsAdapter.setData(matchListDataEntityList.get(0).getMarkets());
                                            if (handler != null && runnable != null) {
                                                countTime = 5;
                                                handler.post(runnable);
                                            }

                                            if(rv_market_tabsAdapter!=null){
                                                List<MatchListDataEntity.MarketTabsBean> mData = rv_market_tabsAdapter.getData();
                                                // The tab label is redrawn only when the market
                                                // count actually changes.
                                                if(mData.get(curentPosition).getTab_count()!=matchListDataEntityList.get(0).getMarkets().size()){
                                                    mData.get(curentPosition).setTab_count(matchListDataEntityList.get(0).getMarkets().size());
                                                    rv_market_tabsAdapter.notifyItemChange(curentPosition);
                                                }
                                            }
                                        }catch (Exception e){
                                            // Failures while applying the result are only logged.
                                            LogUtils.e("赛事详情",e.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed comparison step still re-arms polling, so one
                                        // bad payload does not end the refresh loop.
                                        if (handler != null && runnable != null) {
                                            countTime = 5;
                                            handler.post(runnable);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    }
                } catch (Exception e) {
                    // Removing pending callbacks before posting leaves a single pending run, so an
                    // exception thrown after a repost cannot leave two countdowns running.
                    Log.e("betReflash", "onNext: " + e.getMessage());
                    if (handler != null && runnable != null) {
                        countTime = 5;
                        handler.removeCallbacks(runnable);
                        handler.post(runnable);
                    }
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                // Network failure: the refresh spinner and loading dialog are closed and the poll
                // retries after the usual five ticks.
                super.onError(tag, e);
                refreshLayout.finishRefresh();
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                if (handler != null && runnable != null) {
                    countTime = 5;
                    handler.post(runnable);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onCacheNext(String tag, String o) {
                // Cached data is handled exactly like a live response, so it also updates the list
                // and re-arms polling.
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                onNext(tag, o);
            }
        };
        HttpManager manager = HttpManager.getInstance();
        // The second argument is "match" only when the tab name is exactly "MATCH"; any other tab
        // name, such as a map tab, sends "map". The tab name itself is sent as well.
        GetMatchListForEventIdApiNoTipes listApi = new GetMatchListForEventIdApiNoTipes(
                "GetMatchListForEventIdApiNoTipes",
                false,
                timing,
                matchListDataEntityInput.getEvent_id() + "",
                "MATCH".equals(matchListDataEntityInput.getMarket_tabs().get(curentPosition).getTab_name()) ? "match" : "map",//比赛下面的多个tab，比如: MATCH;MAP 1等等
                matchListDataEntityInput.getMarket_tabs().get(curentPosition).getTab_name(),
                onNextListener, (RxAppCompatActivity) getActivity());
        progressSubscriber = manager.doHttpDealString(listApi, "加载中");
    }


    @Override
    public void onDestroy() {
        if (handler != null && runnable != null) {
            // Drops every pending tick, and the null handler stops callbacks still in flight from
            // reposting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (progressSubscriber != null) {
            // Cancels only the last request sent, the one held in progressSubscriber.
            progressSubscriber.onCancel();
        }
        super.onDestroy();
    }


    @OnClick({R.id.rlBottomRefresh, R.id.rlMenu,R.id.rlNoFinalize,R.id.rlFinalize})
    public void onViewClicked(View view) {

        int id = view.getId();
        if (id == R.id.rlBottomRefresh) {
            // autoRefresh triggers the refresh listener set in init, which zeroes the countdown so
            // the next tick fetches.
            refreshLayout.autoRefresh();
        } else if (id == R.id.rlMenu) {
            HpResultPop_V4 hpResultPop = new HpResultPop_V4(getContext());
            hpResultPop.showPopupWindow(view);
        } else if (id == R.id.rlNoFinalize) {
            jumpBetsHistoryAction(0);
        } else if (id == R.id.rlFinalize) {
            jumpBetsHistoryAction(1);
        }
    }

    /**
     * Users who are not logged in are sent to the login screen. Otherwise the history screen opens
     * with "position" 0 from rlNoFinalize or 1 from rlFinalize.
     */
    private void jumpBetsHistoryAction(int currentIndex) {
        if (!PrefUtils.isLogin(getActivity().getApplication())) {
            //没有登录往登陆页跳
            startActivity(Utils.returnIntent(getActivity(), E_LoginActivity.class));
        } else {
            Intent intent3 = new Intent(getActivity(), E_TransactionActivityForFragment.class);
            intent3.putExtra("position", currentIndex);
            startActivity(intent3);
        }
    }

    /**
     * Until this is called, the tab adapter is null and every tab count update in getData is
     * skipped.
     */
    public void setTabRecyclerView(Rv_market_tabsAdapter rv_market_tabsAdapter) {
        this.rv_market_tabsAdapter = rv_market_tabsAdapter;
    }
}
