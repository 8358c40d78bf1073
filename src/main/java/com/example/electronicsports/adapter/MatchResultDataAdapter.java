/*
 * Binds one match-result row: team and competition header, a two-sided score in an asset font, a
 * horizontal strip of market tabs and a vertical list of markets. Each row's entity holds its tabs
 * and a markets holder whose element 0 is the list shown. A tab click sends a request built from
 * the event id and the tab name through HttpManager. The reply is parsed with the adapter's Gson
 * and replaces element 0. Then only the clicked tab is marked selected and given the new market
 * count. The expand arrow passes the row position as its tag to the caller's click listener.
 */
package com.example.electronicsports.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.custom.DividerItemDecoration.RVGridDividerItemDecoration;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.api.MapOptionResultApi;
import com.example.electronicsports.model.MatchListDataEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchResultDataAdapter extends AbsRecyclerViewAdapter<MatchListDataEntity> {
    private BaseActivity activity;
    private BaseFragment fragment;
    private String dateString;
    private android.view.View.OnClickListener listener;
    /**
     * Only the item_matchlist_result layout is registered with the base adapter. The activity and
     * fragment are passed on to each row's markets adapter, and the activity also goes to the tab
     * request.
     */
    public MatchResultDataAdapter(String date, Context context,BaseActivity activity,BaseFragment fragment,
                                  android.view.View.OnClickListener listener){
        super(context, new int[]{R.layout.item_matchlist_result});
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
        dateString = date;
    }

    /**
     * One Gson instance with default settings, shared by every tab reply parsed in this adapter.
     */
    private Gson gson = new GsonBuilder()
            .create();
    @Override
    public void onBindHolder(final RecyclerViewHolder holder,
                             final MatchListDataEntity entity, final int
                                     position) {
        // upOrDown drives two views: when true the arrow is selected and ll_list is GONE, when
        // false ll_list is VISIBLE. The row position is stored as the arrow's tag, so the shared
        // listener can tell which row was tapped.
        holder.bindImageView(R.id.img_game_type,entity.getGame_logo())
                .bindTextView(R.id.tv_title,entity.getCompetition_name())
                .bindImageView(R.id.img_home,entity.getHome().getTeam_logo())
                .bindTextView(R.id.tv_home,entity.getHome().getTeam_name())
                .bindTextView(R.id.tv_time,entity.getStart_datetime())
                .bindImageView(R.id.img_away,entity.getAway().getTeam_logo())
                .bindTextView(R.id.tv_away,entity.getAway().getTeam_name())
                .setViewSelected(R.id.img_up_down,entity.isUpOrDown())
                .setClickListenerAndTag(R.id.img_up_down,listener,position)
                .setViewVisible(R.id.ll_list,entity.isUpOrDown() ? View.GONE : View.VISIBLE);
        TextView tv_scorelineLeft = ((TextView) holder.getView(R.id.tv_scorelineLeft));
        TextView tv_scorelineRight = ((TextView) holder.getView(R.id.tv_scorelineRight));
        // Passing false means no fake bold is applied. The typeface is loaded from assets again on
        // every bind.
        setExternalFont(context, tv_scorelineLeft, false);
        setExternalFont(context, tv_scorelineRight, false);
        // A null or empty scoreline blanks both sides, so a recycled holder does not keep the
        // previous row's score.
        if(TextUtils.isEmpty(entity.getMatch_scoreline())){
            holder.bindTextView(R.id.tv_scorelineLeft,"")
                    .bindTextView(R.id.tv_scorelineRight,"");
        }else {
            String s = entity.getMatch_scoreline();
            // The score is split on the colon. For example "2:1" puts "2" on the left and "1" on
            // the right.
            String[] scoreAll = s.split(":");
            holder.bindTextView(R.id.tv_scorelineLeft,scoreAll[0])
                    .bindTextView(R.id.tv_scorelineRight,scoreAll[1]);
        }
        RecyclerView rv_market_tabs = (RecyclerView) holder.getView(R.id.rv_market_tabs);
        // A new layout manager and tabs adapter are created on every bind, so a recycled holder
        // always shows this entity's tabs.
        rv_market_tabs.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        final Rv_market_tabsAdapter rv_market_tabsAdapter = new Rv_market_tabsAdapter(context);
        rv_market_tabsAdapter.setFullScreen(true);
        rv_market_tabs.setAdapter(rv_market_tabsAdapter);
        // firstFillTab marks tab 0 as selected until the first tab reply sets it false. After
        // that, rebinding keeps whichever tab the reply marked.
        if(entity.isFirstFillTab()){
            entity.getMarket_tabs().get(0).setTabSelect(true);
        }
        rv_market_tabsAdapter.setData(entity.getMarket_tabs());

        RecyclerView rv_markets = (RecyclerView) holder.getView(R.id.rv_markets);
        rv_markets.setLayoutManager(new LinearLayoutManager(context));
        // Only the decoration persists on the recycled RecyclerView. The count check stops a
        // second divider being stacked on each rebind.
        if (rv_markets.getItemDecorationCount() == 0) {
            rv_markets.addItemDecoration(new RVGridDividerItemDecoration(context,
                    PhoneUtil.dp2px(context, 2),Color.parseColor("#181D2B")));
        }
        // The markets adapter shows element 0 of getMarketsBeanAll(). Every reply clears that
        // holder and adds exactly one list, so index 0 is always the current tab's markets.
        final Rv_marketsAdapterResult rv_marketsAdapter = new Rv_marketsAdapterResult("",context,activity, fragment,entity,position,false);
        rv_markets.setAdapter(rv_marketsAdapter);
        rv_marketsAdapter.setData(entity.getMarketsBeanAll().get(0));
        // Selecting a tab reloads the markets of that tab (whole match or a single map)
        rv_market_tabsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int post) {
                HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onNext(String tag, String result) {
                        LogUtils.e(tag, "onNext: " + result);
                        if(result != null) {
                            // Gson cannot read an object as a List type, so an empty object reply
                            // is turned into an empty array. It then parses to an empty list and
                            // takes the else branch below.
                            if ("[]".equals(result) || "{}".equals(result)){
                                result = "[]";
                            }
                            Type listType = new TypeToken<List<MatchListDataEntity>>() {}.getType();
                            List<MatchListDataEntity> data = gson.fromJson(result, listType);
                            // Data is used only when the first parsed match carries a non-null
                            // markets list. That list replaces the shown markets.
                            if(data != null && data.size() != 0 && data.get(0).getMarkets() != null){
                                entity.getMarketsBeanAll().clear();
                                entity.getMarketsBeanAll().add(data.get(0).getMarkets());
                                rv_marketsAdapter.setData(entity.getMarketsBeanAll().get(0));
                                entity.setFirstFillTab(false);

                                // All tabs are deselected and then only the clicked one is
                                // selected. The tab count becomes the number of loaded markets,
                                // for example 4 markets gives 4.
                                for(int i = 0; i < entity.getMarket_tabs().size(); i++){
                                    entity.getMarket_tabs().get(i).setTabSelect(false);
                                }
                                entity.getMarket_tabs().get(post).setTab_count(entity.getMarketsBeanAll().get(0).size());
                                entity.getMarket_tabs().get(post).setTabSelect(true);
                                rv_market_tabsAdapter.setData(entity.getMarket_tabs());
                            }else {
                                entity.getMarketsBeanAll().clear();
                                List<MatchListDataEntity.MarketsBean> datalist = new ArrayList<>();
                                entity.getMarketsBeanAll().add(datalist);
                                rv_marketsAdapter.setData(entity.getMarketsBeanAll().get(0));
                                entity.setFirstFillTab(false);
                                for(int i = 0; i < entity.getMarket_tabs().size(); i++){
                                    entity.getMarket_tabs().get(i).setTabSelect(false);
                                }
                                entity.getMarket_tabs().get(post).setTab_count(entity.getMarketsBeanAll().get(0).size());
                                entity.getMarket_tabs().get(post).setTabSelect(true);
                                rv_market_tabsAdapter.setData(entity.getMarket_tabs());
                            }
                        }
                    }
                    // On failure the error is only logged after the base handling. The shown
                    // markets and tab selection stay unchanged.
                    @Override
                    public void onError(String tag, Throwable e) {
                        super.onError(tag, e);
                        LogUtils.e(tag, "onError: " + e.getMessage());
                    }
                };
                MatchListDataEntity.MarketTabsBean tabsBean = entity.getMarket_tabs().get(post);
                HttpManager manager = HttpManager.getInstance();
                Map<String, String> map = new HashMap<>();
                map.put("event_id", String.valueOf(entity.getEvent_id()));
                map.put("date","");
                // The tab name is compared case-insensitively, so "Match" or "match" both request
                // market_option=match with no map_option. Any other tab name is sent as map_option
                // alongside market_option=map. date is always sent empty.
                if(tabsBean.getTab_name().toUpperCase().equals("MATCH")){
                    map.put("market_option","match");
                }else {
                    map.put("market_option","map");
                    map.put("map_option",tabsBean.getTab_name());
                }
                // The request tag and a loading text are passed along with the parameters, and
                // onNextListener receives the reply.
                manager.doHttpDealString(new MapOptionResultApi("MapOptionResultApi",map, onNextListener, activity),"加载中");
            }
        });
    }

    /**
     * Static helper that applies the Republika.TTF asset font, creating a new Typeface on each
     * call. Fake bold is applied only when isBold is true.
     */
    public static void setExternalFont(Context context, TextView textView, boolean isBold) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "Republika.TTF"));
        if(isBold){
            textView.getPaint().setFakeBoldText(true);
        }
    }
}
