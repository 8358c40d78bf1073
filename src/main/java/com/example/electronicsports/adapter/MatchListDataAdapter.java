/*
 * Binds each match row: a background picked by game name, the two teams' logos and names, the
 * score split into two digits in an asset font, a horizontal strip of market tabs and a view pager
 * with one MatchTabItemFragment page per tab. The strip and the pager stay in step through each
 * tab's select flag and the entity's first-fill flag. On first fill tab 0 is selected; after that,
 * the tab the user last chose is restored. Tapping a tab moves the selection, switches the pager
 * page and redraws the strip.
 */
package com.example.electronicsports.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.basecomponent.base.BaseFragment;
import com.example.electronicsports.R;
import com.example.electronicsports.custom.MyViewPager;
import com.example.electronicsports.fragment_v4.MatchTabItemFragment;
import com.example.electronicsports.model.MatchListDataEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class MatchListDataAdapter extends AbsRecyclerViewAdapter<MatchListDataEntity> {
    /**
     * Passed unchanged to every page fragment this adapter creates.
     */
    private String timing;
    private RxAppCompatActivity activity;
    /**
     * Its child fragment manager hosts the pager pages of every row.
     */
    private BaseFragment fragment;
    private View.OnClickListener listener;
    /**
     * Forwarded to each page fragment. Only the second constructor sets it; the first leaves it
     * false.
     */
    private boolean isChuanguan = false;
    Gson gson = new GsonBuilder().create();

    public MatchListDataAdapter(String timing, Context context, RxAppCompatActivity activity, BaseFragment fragment, View.OnClickListener listener) {
        super(context, R.layout.item_matchlist);
        this.timing = timing;
        this.activity = activity;
        this.listener = listener;
        this.fragment = fragment;
    }

    public MatchListDataAdapter(String timing, Context context, RxAppCompatActivity activity, BaseFragment fragment, View.OnClickListener listener, boolean isChuanguan) {
        super(context, R.layout.item_matchlist);
        this.timing = timing;
        this.activity = activity;
        this.listener = listener;
        this.fragment = fragment;
        this.isChuanguan = isChuanguan;
    }


    /**
     * Runs for each visible row and rebuilds the tab adapter and pager adapter on every bind, so
     * nothing from a recycled row is reused.
     */
    @Override
    public void onBindHolder(AbsRecyclerViewAdapter<MatchListDataEntity>.RecyclerViewHolder holder, MatchListDataEntity d, int parentPosition) {
        //动态改变item的背景
        if ("Dota 2".equals(d.getGame_name())) {
            holder.getView(R.id.ll_gameType_bg).setBackgroundResource(R.drawable.dota);
        } else if ("League of Legends".equals(d.getGame_name())) {
            holder.getView(R.id.ll_gameType_bg).setBackgroundResource(R.drawable.lol);
        } else if ("CS:GO".equals(d.getGame_name())) {
            holder.getView(R.id.ll_gameType_bg).setBackgroundResource(R.drawable.cs);
        } else {
            holder.getView(R.id.ll_gameType_bg).setBackgroundResource(R.drawable.default_game_type);
        }


        // isUpOrDown drives both the arrow's selected state and the visibility of ll_list, so true
        // means collapsed. The row position is set as the arrow's tag so the shared listener can
        // tell which row was tapped.
        holder.bindImageView(R.id.img_game_type, d.getGame_logo())
                .bindTextView(R.id.tv_title, d.getCompetition_name())
                .bindImageView(R.id.img_home, d.getHome().getTeam_logo())
                .bindTextView(R.id.tv_home, d.getHome().getTeam_name())
                .bindTextView(R.id.tv_time, d.getStart_datetime())
                .bindImageView(R.id.img_away, d.getAway().getTeam_logo())
                .bindTextView(R.id.tv_away, d.getAway().getTeam_name())
                .setViewSelected(R.id.img_up_down, d.isUpOrDown())
                .setClickListenerAndTag(R.id.img_up_down, listener, parentPosition)
                .setViewVisible(R.id.ll_list, d.isUpOrDown() ? View.GONE : View.VISIBLE);
        TextView textViewLeft = (TextView) holder.getView(R.id.tv_scorelineLeft);//通过控件的Id获取对应的控件
        TextView textViewRight = (TextView) holder.getView(R.id.tv_scorelineRight);//通过控件的Id获取对应的控件
        setExternalFont(context, textViewLeft, false);
        setExternalFont(context, textViewRight, false);
        // An empty or null scoreline clears both sides, so a recycled row does not keep the
        // previous match's score.
        if (TextUtils.isEmpty(d.getMatch_scoreline())) {
            holder.bindTextView(R.id.tv_scorelineLeft, "").
                    bindTextView(R.id.tv_scorelineRight, "");
        } else {
            // A scoreline such as "2:1" gives "2" on the left and "1" on the right.
            String[] split = d.getMatch_scoreline().split(":");
            holder.bindTextView(R.id.tv_scorelineLeft, split[0]).
                    bindTextView(R.id.tv_scorelineRight, split[1]);
        }
        RecyclerView marketTabs = (RecyclerView) holder.getView(R.id.rv_market_tabs);
        marketTabs.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        Rv_market_tabsAdapter rv_market_tabsAdapter = new Rv_market_tabsAdapter(context);
        rv_market_tabsAdapter.setFullScreen(true);
        marketTabs.setAdapter(rv_market_tabsAdapter);
        if (!d.isFirstFillTab()) {
            for (int i1 = 0; i1 < d.getMarket_tabs().size(); i1++) {
                if (d.getMarket_tabs().get(i1).isTabSelect()) {
                    d.getMarket_tabs().get(i1).setTabSelect(true);
                    break;
                }
            }
        } else {
            // On first fill the first tab is marked selected, so the tab list must not be empty
            // here.
            d.getMarket_tabs().get(0).setTabSelect(true);
        }
        rv_market_tabsAdapter.setData(d.getMarket_tabs());
        MyViewPager vp_markets = (MyViewPager) holder.getView(R.id.vp_markets);
        // Gives each row's pager its own positive id (row 0 gets 1, row 5 gets 6). The pages of
        // all rows share one child fragment manager, which attaches them by container id.
        vp_markets.setId(parentPosition + 1);

        vp_markets.setAdapter(new FragmentStatePagerAdapter(fragment.getChildFragmentManager()) {
            @Override
            public int getCount() {
                // One page per tab, so page index i always matches tab index i.
                return d.getMarket_tabs().size();
            }

            @Override
            public Fragment getItem(int position) {
                // Each page receives its tab, the market list looked up by that tab's name, and
                // the tab strip adapter so the page can update the strip.
                if (position == 0) {
                    MatchTabItemFragment instance = MatchTabItemFragment.getInstance(MatchListDataAdapter.this, vp_markets, position, d.getMarket_tabs().get(position), d.getMarketsBeanAllMap().get(d.getMarket_tabs().get(position).getTab_name()), timing, d, parentPosition, isChuanguan, position);
                    instance.setTabRecyclerView(rv_market_tabsAdapter);
                    return instance;
                } else {
                    MatchTabItemFragment instance = MatchTabItemFragment.getInstance(MatchListDataAdapter.this, vp_markets, position, d.getMarket_tabs().get(position), d.getMarketsBeanAllMap().get(d.getMarket_tabs().get(position).getTab_name()), timing, d, parentPosition, isChuanguan, position);
                    instance.setTabRecyclerView(rv_market_tabsAdapter);
                    return instance;
                }

            }
        });


        // On a rebind the pager jumps to the selected tab and resizes to that page. On first fill
        // it only resizes to page 0, since a new pager starts there.
        if (!d.isFirstFillTab()) {
            for (int i1 = 0; i1 < d.getMarket_tabs().size(); i1++) {
                if (d.getMarket_tabs().get(i1).isTabSelect()) {
                    vp_markets.resetHeight(i1);
                    vp_markets.setCurrentItem(i1);
                    break;
                }
            }
        } else {
            vp_markets.resetHeight(0);
        }
        rv_market_tabsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int parentPosition) {
                // Inside this callback parentPosition is the tapped tab index, not the row. The
                // height is reset before the page is switched.
                vp_markets.resetHeight(parentPosition);
                vp_markets.setCurrentItem(parentPosition);
                // Clearing this flag makes the next rebind restore this tab instead of falling
                // back to tab 0.
                d.setFirstFillTab(false);
                // Clearing every flag first leaves exactly one tab selected after the next step.
                for (int i = 0; i < d.getMarket_tabs().size(); i++) {
                    d.getMarket_tabs().get(i).setTabSelect(false);
                }
                d.getMarket_tabs().get(parentPosition).setTab_count(d.getMarket_tabs().get(parentPosition).getTab_count());
                d.getMarket_tabs().get(parentPosition).setTabSelect(true);
                // Passing the list again redraws the strip with the new highlight.
                rv_market_tabsAdapter.setData(d.getMarket_tabs());

            }
        });

    }

    /**
     * Loads the typeface from assets on every call. Bold is only simulated through the paint, and
     * only when isbold is true; the calls in this adapter pass false.
     */
    public static void setExternalFont(Context context, TextView tv, boolean isbold) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Republika.TTF");
        tv.setTypeface(typeface);
        if (isbold) {
            tv.getPaint().setFakeBoldText(true);
        }
    }

}
