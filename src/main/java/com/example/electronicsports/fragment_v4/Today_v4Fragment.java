/*
 * Shows today's matches, or a champion-plate list, with pull-to-refresh, a scrolling banner of
 * clickable notices and a lootbox banner that opens a web page. init binds the presenter, builds
 * both RecyclerViews and calls autoRefresh. onRefresh then asks the presenter for notices, the
 * game count and one of the two lists. Whether "-2" appears in Constant.Mian_today_game_type picks
 * the list. Each match-list response is compared with the previous list to mark every selection's
 * odds as up, same or down, and then schedules a 10-second CountDownTimer that polls again.
 * onResume restarts that timer and onStop cancels it. Notices go from getNoticeData to
 * getGameNitifications and end in getGameNitificationsSuc, which builds the banner text.
 */
package com.example.electronicsports.fragment_v4;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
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
import butterknife.OnTouch;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.custom.DividerItemDecoration.RVGridDividerItemDecoration;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.WebViewActivity;
import com.example.electronicsports.adapter.MatchListDataAdapter_2_1;
import com.example.electronicsports.adapter.V4_ChampionPlateAdapter;
import com.example.electronicsports.contract.Today_v4FragmentContract;
import com.example.electronicsports.custom.ScrollViewText;
import com.example.electronicsports.custom.pop.HomeNoticePop;
import com.example.electronicsports.model.ChampionMatchListEntity_v4;
import com.example.electronicsports.model.GameTypeRealyEntity;
import com.example.electronicsports.model.GamesNotification;
import com.example.electronicsports.model.MainTablayoutChange;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.model.SiteNotice;
import com.example.electronicsports.presenter.Today_v4FragmentPresenter;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Today_v4Fragment extends BaseFragment<Today_v4FragmentPresenter> implements Today_v4FragmentContract.View, View.OnClickListener {
    @BindView(R.id.svtNoticeMessage)
    ScrollViewText svtNoticeMessage;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.tvMenu)
    TextView tvMenu;
    @BindView(R.id.ivNoFinalize)
    ImageView ivNoFinalize;
    @BindView(R.id.tvNoFinalize)
    TextView tvNoFinalize;
    @BindView(R.id.ivFinalize)
    ImageView ivFinalize;
    @BindView(R.id.tvFinalize)
    TextView tvFinalize;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MatchListDataAdapter_2_1 matchListDataAdapter;
    /**
     * Holds the list the adapter shows, and the old odds that the next merge compares against. The
     * first response's list is taken as is; later responses are copied into it in place.
     */
    private List<MatchListDataEntity> matchListDataEntity = new ArrayList<>();
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.rv_Champion)
    RecyclerView rvChampion;
    private V4_ChampionPlateAdapter championPlateAdapter;
    private List<ChampionMatchListEntity_v4> championMatchListEntity_v4;
    @BindView(R.id.rlBottomRefresh)
    RelativeLayout rlBottomRefresh;
    @BindView(R.id.rlMenu)
    RelativeLayout rlMenu;
    @BindView(R.id.rlNoFinalize)
    RelativeLayout rlNoFinalize;
    @BindView(R.id.rlFinalize)
    RelativeLayout rlFinalize;
    @BindView(R.id.ivLootbox)
    ImageView ivLootbox;

    @Override
    protected int getViewResId() {
        return R.layout.fragment_today_v4;
    }

    /**
     * The flag goes into the arguments Bundle and onRefresh reads it back on every refresh. When
     * it is true, only game notifications are requested; when it is false, site notices are
     * requested first.
     */
    public static Today_v4Fragment getInstance(boolean isFullStack) {
        Today_v4Fragment todayFragment = new Today_v4Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFullStack", isFullStack);
        todayFragment.setArguments(bundle);
        return todayFragment;
    }

    @Override
    protected void init(View view) {
        UtilsButton.initButton(getActivity(), ivRefresh, tvRefresh, ivMenu, tvMenu, ivNoFinalize, tvNoFinalize, ivFinalize, tvFinalize, rlBottomRefresh, rlMenu, rlNoFinalize, rlFinalize, ll_bottom, refreshLayout, true);
        // The presenter must hold its view before initView runs, because initView ends with
        // autoRefresh, which calls the presenter at once.
        mPresenter.setVAndActivity(this, this);
        initView();
        Glide.with(getContext())
                .load(BaseUrl.LOOT_BOX_BANNER_URL)
                .placeholder(R.drawable.esports_lootbox)
                .into(ivLootbox);

        // Event-bus listener: only the payload "today" starts a refresh; values sent for other
        // tabs are ignored.
        mRxManager.on(getResources().getString(R.string.ChooseGameType), new Consumer<String>() {
            @Override
            public void accept(String o) throws Exception {
                if (!"today".equals(o)) return;
                refreshLayout.autoRefresh();
            }
        });
        // Redraws the current rows from data already held, without a new request; it does nothing
        // until the adapter and the list exist.
        mRxManager.on(getContext().getResources().getString(R.string.ChangeHp), new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (matchListDataAdapter == null)
                    return;
                if (matchListDataEntity == null)
                    return;
                matchListDataAdapter.setData(matchListDataEntity);

            }
        });
    }

    /**
     * A single timer instance, created lazily in listRefresh and then reused; onRefresh, onResume
     * and onStop all share it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Query arguments passed to the presenter; none of the three is reassigned anywhere in this
     * class, so game_id and date stay empty strings.
     */
    String timing = "today";
    String game_id = "";
    String date = "";

    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new RVGridDividerItemDecoration(getContext(), PhoneUtil.dp2px(getContext(), 1), Color.parseColor("#192442")));
        matchListDataAdapter = new MatchListDataAdapter_2_1(timing, getContext(), (RxAppCompatActivity) getActivity(), this, this);
        matchListDataAdapter.setEmptyView(R.layout.e_empty_tips);
        matchListDataAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");
        rv.setAdapter(matchListDataAdapter);
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(100);
        animator.setRemoveDuration(100);
        rv.setItemAnimator(animator);

        rvChampion.setLayoutManager(new LinearLayoutManager(getContext()));
        championPlateAdapter = new V4_ChampionPlateAdapter(getContext(), (RxAppCompatActivity) getActivity());
        championPlateAdapter.setEmptyView(R.layout.e_empty_tips);
        championPlateAdapter.setEmptyTips(R.id.tv_emptyTips, "暂无数据");
        rvChampion.setAdapter(championPlateAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cancels a pending poll so it cannot overlap the manual refresh; listRefresh
                // starts the timer again once the match list answers.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // getArguments returns non-null here only when the fragment was created through
                // getInstance.
                isFullStack = getArguments().getBoolean("isFullStack");
                if (isFullStack) {
                    mPresenter.getGameNitifications();
                } else {
                    mPresenter.getNoticeData();
                }
                mPresenter.getGames("", timing, true);
                // The setting is a comma-separated list matched token by token. For example,
                // "1,-2" shows the champion list and "1,2" shows the match list; "-20" would not
                // match.
                List<String> lists = Arrays.asList(Constant.Mian_today_game_type.split(","));
                if (lists.contains("-2")) {
                    mPresenter.getChampionMatchListData(Today_v4Fragment.this);
                    rv.setVisibility(View.GONE);
                    rvChampion.setVisibility(View.VISIBLE);
                } else {
                    // The request to refresh the game count is posted only in the match-list
                    // branch.
                    mRxManager.post("needRefreshNumberOfGame", timing);
                    mPresenter.getMatchListData(Today_v4Fragment.this, timing, game_id, date);
                    rv.setVisibility(View.VISIBLE);
                    rvChampion.setVisibility(View.GONE);
                }


            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void getMatchListDataSuc(List<MatchListDataEntity> data) {
        List<MatchListDataEntity> datas = matchListDataAdapter.getData();
        if (datas == null || datas.size() == 0) {
            this.matchListDataEntity = data;
            matchListDataAdapter.setData(this.matchListDataEntity);
        } else {
            List<MatchListDataEntity> oldData = new ArrayList<>();
            for (int i = 0; i < matchListDataEntity.size(); i++) {
                for (int j = 0; j < data.size(); j++) {
                    //eventid相同
                    if (matchListDataEntity.get(i).getEvent_id() == (data.get(j).getEvent_id())) {
                        //获取旧数据玩法集合
                        List<MatchListDataEntity.MarketsBean> oldMarkets = matchListDataEntity.get(i).getMarkets();
                        //获取新数据的玩法集合
                        List<MatchListDataEntity.MarketsBean> newMarkets = data.get(j).getMarkets();
                        //遍历旧marketlist
                        for (int k = 0; k < oldMarkets.size(); k++) {
                            //遍历新marketlist
                            for (int l = 0; l < newMarkets.size(); l++) {
                                //如果当前旧玩法id等于新玩法id
                                if (newMarkets.get(l).getMarket_id() == oldMarkets.get(k).getMarket_id()) {
                                    //遍历赔率集合
                                    for (int s = 0; s < newMarkets.get(l).getSelection().size() && s < oldMarkets.get(k).getSelection().size(); s++) {
                                        //当前新赔率
                                        double n = newMarkets.get(l).getSelection().get(s).getMalay_odds();
                                        //当前旧赔率
                                        double o = oldMarkets.get(k).getSelection().get(s).getMalay_odds();
                                        if (n > o) {
                                            newMarkets.get(l).getSelection().get(s).setMyOddsState(1);
                                        } else if (n == o) {
                                            newMarkets.get(l).getSelection().get(s).setMyOddsState(0);
                                        } else {
                                            newMarkets.get(l).getSelection().get(s).setMyOddsState(-1);
                                        }
                                    }
                                    // Stops at the first new market with a matching id, so a
                                    // duplicated market_id in new data is marked only once.
                                    break;
                                }
                            }
                        }
                        // Moves on to the next old event after the first match on event_id.
                        break;
                    }
                }
            }
            // The list is cleared only after all comparisons, because the loops read the old odds
            // from it. It is refilled in place, so the adapter and later merges keep the same list
            // object.
            matchListDataEntity.clear();
            matchListDataEntity.addAll(data);
            matchListDataAdapter.setData(this.matchListDataEntity);
        }
        refreshLayout.finishRefresh();
        // Both success and failure schedule the next poll, so polling continues after network
        // errors.
        listRefresh();
    }

    /**
     * Runs once, 10 seconds after start(); the 100 ms onTick does nothing. onFinish requests the
     * game count and whichever list is current. The timer is not restarted from here:
     * getMatchListDataSuc and getMatchListDataFail call listRefresh again, but the champion
     * callbacks do not. start() on an existing timer restarts the full 10 seconds.
     */
    private void listRefresh() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(10000, 100) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    countDownTimer.cancel();
                    mPresenter.getGames("", timing, false);
                    List<String> lists = Arrays.asList(Constant.Mian_today_game_type.split(","));
                    if (lists.contains("-2")) {
                        mPresenter.getChampionMatchListData(Today_v4Fragment.this);
                    } else {

                        mPresenter.getMatchListData(Today_v4Fragment.this, timing, game_id, date);
                    }


                }
            };
        }
        countDownTimer.start();
    }


    @Override
    public void getMatchListDataFail() {
        refreshLayout.finishRefresh();
        listRefresh();
    }


    /**
     * A copy of the "isFullStack" argument, refreshed on every onRefresh.
     */
    private boolean isFullStack;

    @Override
    public void getChampionMatchListDataSuc(List<ChampionMatchListEntity_v4> data) {
        championMatchListEntity_v4 = data;
        championPlateAdapter.setData(championMatchListEntity_v4);
        refreshLayout.finishRefresh();
    }

    @Override
    public void getChampionMatchListDataFail() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void getGamesSuc(List<GameTypeRealyEntity> data) {
        // Posts the tab title as mainTopic1, a newline, and the event count of the first entry,
        // for example "Today\n12". It reads data.get(0), so the response has to contain at least
        // one entry.
        mRxManager.post(getContext().getResources().getString(R.string.CHANGE_MAIN_TABLAYOUT_TEXT), new MainTablayoutChange(0, getResources().getString(R.string.mainTopic1) + "\n" + data.get(0).getEvent_count()));
    }

    @Override
    public void getGamesFail(Throwable throwable) {

    }

    /**
     * Site notices to merge into the banner; the list stays empty on the full-stack path or when
     * the request fails.
     */
    private List<SiteNotice> siteNoticeList = new ArrayList<>();

    @Override
    public void getNoticeDataSuc(List<SiteNotice> data) {
        // Stores the notices before requesting game notifications, because getGameNitificationsSuc
        // merges this list when it runs.
        siteNoticeList = data;
        mPresenter.getGameNitifications();
    }

    @Override
    public void getNoticeDataFail() {
        // A failure still loads game notifications, so the banner then shows only those.
        mPresenter.getGameNitifications();
    }

    @Override
    public void getGameNitificationsSuc(String data) {
        try {
            Type type = new TypeToken<List<GamesNotification>>() {
            }.getType();
            // The response arrives as a JSON string and is parsed here into a list of
            // GamesNotification.
            List<GamesNotification> list = new Gson().fromJson(data, type);
            List<GamesNotification> gamesFilter = new ArrayList<>();
            // The same pattern parses the notifications' datetimes and formats the site notices'
            // creation times, so every entry shares one string format.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            long l = System.currentTimeMillis();
            for (int i = 0; i < list.size(); i++) {
                // Keeps a notification until 24 hours after its datetime; for example, one stamped
                // 10:00 stays until 10:00 the next day. A parse error jumps to the catch, and the
                // banner is left unchanged.
                if (l <= sdf.parse(list.get(i).getNotification_datetime()).getTime() + 24 * 60 * 60 * 1000)
                    gamesFilter.add(list.get(i));
            }
            // Site notices are added without the 24-hour filter, with their millisecond createTime
            // converted to the same pattern.
            for (int k = 0; k < siteNoticeList.size(); k++) {
                SiteNotice siteNotice = siteNoticeList.get(k);
                GamesNotification notification = new GamesNotification();
                notification.setNotification_datetime(sdf.format(new Date(siteNotice.getCreateTime())));
                notification.setId(siteNotice.getId());
                notification.setContent(siteNotice.getContent());
                notification.setTitle(siteNotice.getTitle());
                gamesFilter.add(notification);
            }
            // Sorts by GamesNotification's natural order and then reverses it, so the banner shows
            // entries in descending order.
            Collections.sort(gamesFilter);
            Collections.reverse(gamesFilter);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
            for (int k = 0; k < gamesFilter.size(); k++) {
                // Each entry is preceded by a space, and its span covers that space plus the
                // content. For example, "A" and "B" give " A B", with spans [0,2) and [2,4).
                int start = spanBuilder.length();
                spanBuilder.append(" ").append(gamesFilter.get(k).getContent());
                // A per-iteration copy of k for the anonymous span. A click opens the popup with
                // the whole list, starting at the item that was clicked.
                int showItem = k;
                spanBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Each span is drawn white and without an underline, unlike the default
                        // link style.
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(getActivity().getResources().getColor(R.color.White));
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        new HomeNoticePop(getActivity(), gamesFilter, 1, showItem).showPopupWindow();
                    }
                }, start, spanBuilder.length(), 0);
            }
            // Without LinkMovementMethod, the TextView would never call the ClickableSpan onClick
            // methods.
            svtNoticeMessage.setMovementMethod(LinkMovementMethod.getInstance());//设置textview点击的监听以及可滑动
            svtNoticeMessage.setText(spanBuilder, TextView.BufferType.SPANNABLE);
            svtNoticeMessage.startScroll();
        } catch (Exception e) {

        }
    }

    @Override
    public void getGameNitificationsFail() {

    }

    @OnTouch(R.id.svtNoticeMessage)
    @Optional
    public boolean onTouch(View widget, MotionEvent event) {
        // Returning true on ACTION_DOWN claims the gesture for this view. Every later event
        // returns false, so the TextView and its LinkMovementMethod still handle them, including
        // the ACTION_UP that fires a span click.
        TextView tv = (TextView) widget;
        Layout layout = tv.getLayout();
        int offset = layout.getOffsetForHorizontal(0, event.getX() + svtNoticeMessage.getScrollX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // img_up_down expects the view's tag to hold the row index as an Integer. A click toggles
        // that row's expanded flag and hands the list to the adapter again.
        switch (view.getId()) {
            case R.id.img_up_down:
                //收缩展开标签
                int i = (int) view.getTag();
                matchListDataEntity.get(i).setUpOrDown(!matchListDataEntity.get(i).isUpOrDown());
                matchListDataAdapter.setData(matchListDataEntity);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean isVisibleHint = getUserVisibleHint();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the poll with a full 10 seconds on return; nothing happens before the first
        // response has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops polling while the fragment is not visible; onResume starts it again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick(R.id.ivLootbox)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLootbox:
                // Builds the URL as GC_LAUNCH_URL?esports=false&lootbox=true&game_launch_token=,
                // followed by Constant.V4_SportToken.
                String url = UrlMacroTool.GC_LAUNCH_URL + "?" + "esports=false&lootbox=true" + "&game_launch_token=" + Constant.V4_SportToken;
                Utils.returnBundleIntentWithoutFinish(getActivity(), WebViewActivity.class, url, Constant.GC_LOOT_BOX);
                break;
        }
    }

}
