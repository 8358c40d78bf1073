/*
 * Shows the betting markets of one market tab of one match in a RecyclerView and refreshes them on
 * a roughly five-second cycle while the fragment is on screen. getInstance packs the data into
 * arguments, and init unpacks them into fields, builds the list and starts the first request. Most
 * response paths dismiss the loading dialog and repost the countdown runnable, which calls getData
 * again when countTime reaches zero. New markets are merged with the adapter's current ones off
 * the main thread, each odds is marked as up, unchanged or down, and the result is written back
 * into the shared parent adapter and the tab count. onDestroy stops the cycle by removing
 * callbacks and nulling the handler.
 */
package com.example.electronicsports.fragment_v4;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.example.electronicsports.R;
import com.example.electronicsports.adapter.MatchListDataAdapter;
import com.example.electronicsports.adapter.Rv_market_tabsAdapter;
import com.example.electronicsports.adapter.Rv_marketsAdapter;
import com.example.electronicsports.api.GetMatchListForEventIdApiNoTipes;
import com.example.electronicsports.custom.MyViewPager;
import com.example.electronicsports.model.MatchListDataEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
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

/**
 * State is split between the arguments bundle, which init reads once, instance fields that the
 * refresh cycle reads and writes on the main thread, and one static adapter shared by every
 * instance.
 */
public class MatchTabItemFragment extends BaseFragment {
    @BindView(R.id.rvMarkets)
    RecyclerView rvMarkets;
    /**
     * Parses each response string into a list of MatchListDataEntity in getData, and only the
     * first element of that list is used.
     */
    Gson gson = new GsonBuilder().create();
    private MatchListDataEntity matchListDataEntity;
    private MatchListDataEntity.MarketTabsBean marketTabsBean;
    /**
     * Markets passed in through the arguments and handed to the adapter in init; later refreshes
     * set new lists on the adapter without touching this field.
     */
    private ArrayList<MatchListDataEntity.MarketsBean> marketsBean;
    /**
     * Sent with each request and compared with the refresh-event payload, so a fragment reacts
     * only to events that carry its own timing value.
     */
    private String timing;
    /**
     * Kept so onDestroy can cancel the request still in flight; each getData call replaces it.
     */
    private ProgressSubscriber progressSubscriber;
    private Rv_marketsAdapter rv_marketsAdapter;
    /**
     * One countdown step, built in getDataCountDownTimer and posted to handler after each
     * response.
     */
    private Runnable runnable;
    private boolean isVisibleToUser;
    /*数据刷新间隔 ，5*1000*/
    private int countTime = 5;
    /**
     * Runs the countdown on the looper of the thread that builds the fragment. It is set to null
     * in onDestroy, and every place that posts checks for null first, so a response that arrives
     * after destroy does not restart the cycle.
     */
    private Handler handler = new Handler();
    /*再viewpager 中的显示位置*/
    private int position;
    /**
     * Shown by the countdown only when the list is empty, and dismissed at the start of the
     * response callbacks.
     */
    private LoadingDialog loadingDialog;
    /**
     * Tab strip adapter set from outside. After each refresh, its item at position gets its count
     * set to the number of markets; while it is null, counts are not updated.
     */
    private Rv_market_tabsAdapter rv_market_tabsAdapter;
    /**
     * Index of this match within matchListDataAdapter's data, checked against that data's size and
     * event id before anything is written back.
     */
    private int parentPosition;
    /**
     * Static, so every instance shares the adapter from the latest getInstance call.
     */
    private static MatchListDataAdapter matchListDataAdapter;
    /**
     * Pager and page index under which onCreateView registers this fragment's view.
     */
    private MyViewPager myViewPager;
    private int curentPosition;
    private boolean isChuanguan;

    public MatchTabItemFragment(MyViewPager myViewPager, int curentPosition) {
        this.myViewPager = myViewPager;
        this.curentPosition = curentPosition;
    }

    /**
     * Used when the system recreates the fragment from its arguments; it then has no pager.
     */
    public MatchTabItemFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This page's view is registered with the pager at curentPosition, when it has one.
        if (myViewPager != null) myViewPager.setObjectForPosition(view, curentPosition);
        return view;
    }

    /**
     * parentPosition receives position and position receives adapterPosition. The first indexes
     * the match in the parent adapter's data, and the second indexes the tab in the match's market
     * tabs and in the tab strip adapter.
     */
    public static MatchTabItemFragment getInstance(MatchListDataAdapter matchListDataAdapter1, MyViewPager myViewPager, int curentPosition, MatchListDataEntity.MarketTabsBean marketTabsBean, List<MatchListDataEntity.MarketsBean> marketsBean, String timing, MatchListDataEntity matchListDataEntity, int position, boolean isChuanguan, int adapterPosition) {
        /*赋值静态*/
        matchListDataAdapter = matchListDataAdapter1;
        MatchTabItemFragment matchTabItemFragment = new MatchTabItemFragment(myViewPager, curentPosition);

        Bundle bundle = new Bundle();
        /*数据传递*/
        bundle.putParcelable("marketTabsBean", marketTabsBean);
        // The raw cast requires the caller's list to be an ArrayList; any other List type fails
        // with ClassCastException here.
        bundle.putParcelableArrayList("marketsBean", (ArrayList) marketsBean);
        bundle.putString("timing", timing);
        bundle.putParcelable("MatchListDataEntity", matchListDataEntity);
        bundle.putInt("parentPosition", position);
        bundle.putBoolean("isChuanguan", isChuanguan);
        bundle.putInt("position", adapterPosition);
        matchTabItemFragment.setArguments(bundle);
        return matchTabItemFragment;
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_match_tab_item;
    }

    @Override
    protected void init(View view) {
/*获取数据*/
        Bundle arguments = getArguments();
        // Only a non-empty bundle is read; otherwise the fields keep what they already hold.
        if (arguments != null && !arguments.isEmpty()) {
            marketTabsBean = arguments.getParcelable("marketTabsBean");
            marketsBean = arguments.getParcelableArrayList("marketsBean");
            timing = arguments.getString("timing");
            matchListDataEntity = arguments.getParcelable("MatchListDataEntity");
            parentPosition = arguments.getInt("parentPosition");
            isChuanguan = arguments.getBoolean("isChuanguan");
            position = arguments.getInt("position");
            // After this point the values live only in the fields. getArguments() returns an empty
            // bundle from now on, so a later init keeps the field values.
            arguments.clear();
        }

        rvMarkets.setLayoutManager(new LinearLayoutManager(getContext()));

        /*收到当前时段的刷新通知时，立即刷新数据*/
        mRxManager.on("needRefreshNumberOfGame", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Setting countTime to 0 makes the next countdown tick fetch at once instead of
                // finishing the five-second wait. It only takes effect while a tick is pending,
                // because a response resets the count to 5.
                if (timing.equals(s)) {
                    countTime = 0;
                }
            }
        });
        /*添加间隔线对象*/
        if (rvMarkets.getItemDecorationCount() == 0) {
            // The count check keeps a second init on the same RecyclerView from stacking another
            // 2dp divider.
            rvMarkets.addItemDecoration(new RVGridDividerItemDecoration(getContext(), PhoneUtil.dp2px(getContext(), 2.0F), Color.parseColor("#181D2B")));
        }
        rv_marketsAdapter = new Rv_marketsAdapter(timing, getContext(), (RxAppCompatActivity) getActivity(), this, matchListDataEntity, parentPosition, isChuanguan);
        rvMarkets.setAdapter(rv_marketsAdapter);
        rvMarkets.setHasFixedSize(true);

        /*初始化刷新倒计时组件*/
        getDataCountDownTimer();

        // Both branches start a request. The null case only substitutes an empty list, so the
        // adapter below is given a non-null list, and that list is the baseline the first response
        // is compared against.
        if (marketsBean == null) {
            marketsBean = new ArrayList<MatchListDataEntity.MarketsBean>();
            getData();
        } else {
            getData();
        }
        /*初始化赔率列表*/
        rv_marketsAdapter.setData(marketsBean);

    }

    /*初始化*/
    private void getDataCountDownTimer() {
        // The runnable is only built here, not posted, and the cycle starts when the first getData
        // response posts it. Posting with countTime 5 runs ticks one second apart that take the
        // count from 5 down to 0, and the tick that finds 0 calls getData, about five seconds
        // after the post.
        countTime = 5;
        /*handler计时器*/
        runnable = new Runnable() {

            @Override
            public void run() {
                // handler is null after onDestroy, so a tick queued before then stops here.
                if (handler != null) {
                    if (countTime <= 0) {
                    /*在用户可见的条件下加载数据，否则不加载*/
                        if (isVisibleOnScreen()) {
                    /*列表无数据时显示加载框*/
                            if (rv_marketsAdapter == null || rv_marketsAdapter.getData() == null
                                    || rv_marketsAdapter.getData().size() == 0 && (loadingDialog == null || !loadingDialog.isVisible())) {
                                // Because of operator precedence, the condition reads: adapter
                                // null, or its data null, or (data empty and no dialog visible).
                                // So the dialog appears for an empty list and never over markets
                                // already shown.
                                loadingDialog = LoadingDialog.newInstance("加载中");
                                loadingDialog.show(getFragmentManager());
                            }
                            // The cycle pauses here, and the runnable is not reposted until a
                            // getData callback posts it.
                            getData();
                        } else {
                            // Off screen, no request is made: the count is reset and a fresh
                            // countdown starts, so visibility is checked again every five seconds.
                            countTime = 5;
                            if (handler != null && runnable != null) {
                                countTime = 5;
                                handler.post(runnable);
                            }
                        }
                    } else {
                        // While the count is above zero, each tick lowers it by one and queues
                        // itself one second later.
                        countTime = countTime - 1;
                        handler.postDelayed(this, 1000);
                    }
                }

            }
        };
    }

    private void getData() {
        HttpOnNextListener<String> listener = new HttpOnNextListener<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, String matchListDataEntity1) {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    LogUtils.e(tag, "onNext: " + matchListDataEntity1);
                    /*token失效时，提示重新登录*/
                    if (matchListDataEntity1.contains("Token is invalid") || matchListDataEntity1.contains("Invalid Authorization Token") || matchListDataEntity1.contains("Invalid token")) {
                        /**token过期重新登录的dialog显示以及点击事件*/
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(RxRetrofitApp.getApplication(), getActivity(), RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_system_notice), RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.msg_session_out), RxRetrofitApp.getApplication().getResources().getString(com.example.basecomponent.R.string.btnConfirm));
                    } else {
                        if (matchListDataEntity1 == null) {

                        } else {
                            // An empty object body is turned into an empty array so that it parses
                            // as an empty list instead of failing against the list type.
                            if ("[]".equals(matchListDataEntity1) || "{}".equals(matchListDataEntity1)) {
                                matchListDataEntity1 = "[]";
                            }
                            Type type = new TypeToken<List<MatchListDataEntity>>() {
                            }.getType();
                         /*解析json结果*/
                            List<MatchListDataEntity> entityList = gson.fromJson(matchListDataEntity1, type);

                            // The adapter's current list is the baseline that the new odds are
                            // compared against.
                            final List<MatchListDataEntity.MarketsBean> oldData = rv_marketsAdapter.getData();
                            // This is a separate copy, so clearing the entity's market list below
                            // does not empty the list being merged.
                            final List<MatchListDataEntity.MarketsBean> newMarkets = new ArrayList<>();
                            // Only the first entity is used. A null or empty list, or missing
                            // markets, goes to the empty branch.
                            if (entityList != null && entityList.size() != 0 && entityList.get(0).getMarkets() != null) {
                                newMarkets.addAll(entityList.get(0).getMarkets());
                                final List<MatchListDataEntity> finalEntityList = entityList;
                                // The merge runs on an io thread (subscribeOn), and the result is
                                // delivered on the main thread (observeOn), where the adapters are
                                // touched.
                                Observable.create(new ObservableOnSubscribe<List<MatchListDataEntity>>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<List<MatchListDataEntity>> e) throws Exception {
                                        // The entity's market list is rebuilt only when there is
                                        // old data to order against. On a first load it already
                                        // holds every new market, and the append loop below adds
                                        // none.
                                        if (oldData != null && oldData.size() > 0) {
                                            finalEntityList.get(0).getMarkets().clear();
                                        }

                                        // The result follows the old order first, then adds the
                                        // markets that are only in the new data. Example: old ids
                                        // [7, 9] and new ids [9, 4]; old 7 finds no match, old 9
                                        // matches and is added with its odds marked, then 4 is
                                        // appended, giving [9, 4].
                                        for (int i = 0; i < oldData.size(); i++) {
                                            for (int j = 0; j < newMarkets.size(); j++) {
                                                if (newMarkets.get(j).getMarket_id() == oldData.get(i).getMarket_id()) {
                                                    // Selections are compared by index up to the shorter
                                                    // of the two lists; extra selections in the new
                                                    // market keep their parsed state.
                                                    for (int k = 0; k < newMarkets.get(j).getSelection().size() && k < oldData.get(i).getSelection().size(); k++) {
                                                        /*对比新旧赔率，标记涨跌*/
                                                        if (newMarkets.get(j).getSelection().get(k).getMalay_odds() > oldData.get(i).getSelection().get(k).getMalay_odds()) {
                                                            // 1 means the odds rose, 0 unchanged and -1 fell;
                                                            // for example, 1.85 after 1.80 gives 1.
                                                            newMarkets.get(j).getSelection().get(k).setMyOddsState(1);
                                                        } else if (newMarkets.get(j).getSelection().get(k).getMalay_odds() == oldData.get(i).getSelection().get(k).getMalay_odds()) {
                                                            newMarkets.get(j).getSelection().get(k).setMyOddsState(0);
                                                        } else {
                                                            newMarkets.get(j).getSelection().get(k).setMyOddsState(-1);
                                                        }
                                                    }
                                                    finalEntityList.get(0).getMarkets().add(newMarkets.get(j));
                                                    // Each old market takes at most one new market with
                                                    // its id; any further new market with the same id is
                                                    // left to the append loop below.
                                                    break;
                                                }
                                            }
                                        }
                                        /*加入旧数据中没有的新盘口*/
                                        for (int i = 0; i < newMarkets.size(); i++) {
                                            // Membership is decided by MarketsBean.equals, so
                                            // markets added in the matching loop are skipped.
                                            if (!finalEntityList.get(0).getMarkets().contains(newMarkets.get(i))) {
                                                finalEntityList.get(0).getMarkets().add(newMarkets.get(i));
                                            }
                                        }
                                        // Emits one merged list and never calls onComplete.
                                        e.onNext(finalEntityList);
                                    }
                                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                        .subscribe(new Observer<List<MatchListDataEntity>>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(List<MatchListDataEntity> matchListDataEntityList) {
                                                try {
                                                    // The write-back is guarded by size and by event id,
                                                    // so a parent list that no longer holds this match
                                                    // at parentPosition is left untouched.
                                                    if (matchListDataAdapter != null && matchListDataAdapter.getData() != null
                                                            && parentPosition < matchListDataAdapter.getData().size()
                                                            && matchListDataEntityList.get(0).getEvent_id() == matchListDataAdapter.getData().get(parentPosition).getEvent_id()) {
                                                        // The merged markets are cached in the parent
                                                        // entity's map under this tab's name.
                                                        matchListDataAdapter.getData().get(parentPosition).getMarketsBeanAllMap().put(marketTabsBean.getTab_name(), matchListDataEntityList.get(0).getMarkets());
                                                        matchListDataAdapter.getData();
                                                    }
                                                    rv_marketsAdapter.setData(matchListDataEntityList.get(0).getMarkets());
                                                    if (handler != null && runnable != null) {
                                                        // The next five-second countdown starts only after
                                                        // the new data is on screen.
                                                        countTime = 5;
                                                        handler.post(runnable);
                                                    }
                                                    if (rv_market_tabsAdapter != null) {
                                                        List<MatchListDataEntity.MarketTabsBean> marketTabsBeen1 = rv_market_tabsAdapter.getData();
                                                        // The tab item is notified only when its count
                                                        // actually changed.
                                                        if (marketTabsBeen1.get(position).getTab_count() != matchListDataEntityList.get(0).getMarkets().size()) {
                                                            marketTabsBeen1.get(position).setTab_count(matchListDataEntityList.get(0).getMarkets().size());
                                                            rv_market_tabsAdapter.notifyItemChange(position);
                                                        }
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // The merge failed, so nothing new is shown, but
                                                // polling continues.
                                                Log.e("betReflash", "onError: " + e.getMessage());
                                                if (handler != null && runnable != null) {
                                                    countTime = 5;
                                                    handler.post(runnable);
                                                }
                                            }

                                            @Override
                                            public void onComplete() {
                                            }
                                        });

                            } else {
                                // No markets: the list is cleared, the countdown restarts and the
                                // tab count is set to zero.
                                List<MatchListDataEntity.MarketsBean> emptyMarkets = new ArrayList<>();
                                rv_marketsAdapter.setData(emptyMarkets);
                                if (handler != null && runnable != null) {
                                    countTime = 5;
                                    handler.post(runnable);
                                }
                                if (rv_market_tabsAdapter != null) {
                                    List<MatchListDataEntity.MarketTabsBean> marketTabsBeen = rv_market_tabsAdapter.getData();
                                    marketTabsBeen.get(position).setTab_count(emptyMarkets.size());
                                    rv_market_tabsAdapter.notifyItemChange(position);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or handling the response ends up here.
                    Log.e("betReflash", "onNext: " + e.getMessage());
                    if (handler != null && runnable != null) {
                        countTime = 5;
                        // removeCallbacks comes first, so a tick already queued by one of the
                        // paths above does not run alongside the new one and double the cycle.
                        handler.removeCallbacks(runnable);
                        handler.post(runnable);
                    }
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                // A network error dismisses the dialog and restarts the countdown, so polling
                // continues after failures.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (handler != null && runnable != null) {
                    countTime = 5;
                    handler.post(runnable);
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onCacheNext(String tag, String string) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Cached data goes through the same handling as live data, including the merge
                // against the current list.
                onNext(tag, string);
            }
        };
        HttpManager manager = HttpManager.getInstance();
        // The request sends timing, the match's event id as text, "match" for the MATCH tab and
        // "map" for any other tab, and the tab name. Every value is read from the tab at position
        // in the match's own tab list.
        GetMatchListForEventIdApiNoTipes getMatchListAPi = new GetMatchListForEventIdApiNoTipes("GetMatchListForEventIdApiNoTipes", false, timing, matchListDataEntity.getEvent_id() + "", "MATCH".equals(matchListDataEntity.getMarket_tabs().get(position).getTab_name()) ? "match" : "map", matchListDataEntity.getMarket_tabs().get(position).getTab_name(), listener, (RxAppCompatActivity) getActivity());
        progressSubscriber = manager.doHttpDealString(getMatchListAPi, "加载中");
    }

    /*在fragment销毁的时候清空计时器*/
    @Override
    public void onDestroy() {
        if (handler != null && runnable != null) {
            // removeCallbacksAndMessages(null) drops every pending tick, and nulling handler makes
            // later callbacks skip reposting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (progressSubscriber != null) {
            // Cancels the request still in flight, so its callbacks do not work on a destroyed
            // fragment.
            progressSubscriber.onCancel();
        }
        super.onDestroy();
    }

    /**
     * Must be set for tab counts to follow the refreshed market totals; the adapter's items are
     * indexed by position.
     */
    public void setTabRecyclerView(Rv_market_tabsAdapter rv_market_tabsAdapter) {
        this.rv_market_tabsAdapter = rv_market_tabsAdapter;
    }

    @OnClick({R.id.btnSpread, R.id.btnEarlySpread, R.id.btnTomorrowSpread, R.id.btnGoLive})
    public void onViewClicked(View view) {
    }
}
