/*
 * Binds the betting markets of one match to their row views, picking one of three layouts from the
 * market's bet type name. A tap on a selection either opens a single-bet popup or adds an entry to
 * a stored combo list, depending on isChuanguan. "1X2" rows get three selection cells drawn by
 * initBetItem. "SPAH" rows host a nested two-column list driven by Rv_SPAHAdapter_2_1_result, and
 * every other row draws two cells inline in onBindHolder. Each tap clones the market and match,
 * then checks that the selected market tab still holds this market at the same adapter position
 * before acting. Combo additions read and rewrite the list under "COMBO_PLACEMENT_KEY" through
 * PrefUtils and post the new count through the fragment's mRxManager, while odds changes animate
 * an arrow through MenuShowUtils.
 */
package com.example.electronicsports.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.custom.pop.BettingSinglePop;
import com.example.electronicsports.model.ComboBetPlacement_V4;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.model.MatchListDataEntity.MarketsBean;
import com.example.electronicsports.model.SingleBetParams;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.MenuShowUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.example.electronicsports.utils.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

public class Rv_marketsAdapter extends AbsRecyclerViewAdapter<MarketsBean> {
    /**
     * Host activity, handed to BettingSinglePop, SaveBalanceUtils_V4 and PrefUtils when the combo
     * list is read and written. The reload in both combo methods wraps it in
     * Objects.requireNonNull, so a null activity throws there.
     */
    private RxAppCompatActivity activity;
    /**
     * Passed unchanged into SingleBetParams.timing and into each nested Rv_SPAHAdapter_2_1_result;
     * this adapter never branches on it.
     */
    private String timing;
    /**
     * When true, odds are always formatted with Utils.calOdds whatever Constant.Handicap_type
     * holds, and taps add a selection to the stored combo list instead of opening
     * BettingSinglePop.
     */
    private boolean isChuanguan;
    /**
     * Set only by the second constructor; the first constructor leaves it at 0.
     */
    private int parentPosition;
    /**
     * The match every row belongs to. Taps and SPAH binds clone it, and its selected market tab
     * together with getMarketsBeanAllMap() decides whether a tap at a given adapter position is
     * accepted.
     */
    private MatchListDataEntity matchListDataEntity;
    /**
     * Its mRxManager receives the combo count after each successful combo addition.
     */
    private BaseFragment fragment;

    public Rv_marketsAdapter(String timing, Context context, RxAppCompatActivity activity, BaseFragment fragment, MatchListDataEntity matchListDataEntity, boolean isChuanguan) {
        // The layouts are listed in the same order as getItemType's results: 0 for the two-cell
        // fallback, 1 for "1X2" and 2 for "SPAH". Keep the array and getItemType in step when
        // either changes.
        super(context, new int[]{R.layout.rv_markets_item_2_1,
                R.layout.rv_markets_item_3,//1,x,2
                R.layout.rv_markets_item_spah,});
        this.timing = timing;
        this.activity = activity;
        this.fragment = fragment;
        this.matchListDataEntity = matchListDataEntity;
        this.isChuanguan = isChuanguan;
    }

    /**
     * Same setup as the constructor above, plus parentPosition. Both constructors build an
     * identical layout array, so a layout change has to be made in both.
     */
    public Rv_marketsAdapter(String timing, Context context, RxAppCompatActivity activity, BaseFragment fragment, MatchListDataEntity matchListDataEntity, int parentPosition, boolean isChuanguan) {
        super(context, new int[]{R.layout.rv_markets_item_2_1,
                R.layout.rv_markets_item_3,//1,x,2
                R.layout.rv_markets_item_spah,});
        this.timing = timing;
        this.activity = activity;
        this.fragment = fragment;
        this.matchListDataEntity = matchListDataEntity;
        this.parentPosition = parentPosition;
        this.isChuanguan = isChuanguan;
    }

    /**
     * 获取当前的item类型
     *
     * @param item
     * @return
     */
    @Override
    public int getItemType(MarketsBean item) {
        // Example: "1X2" gives 1 and "SPAH" gives 2, while "1x2", any other name or a null name
        // gives 0. Matching is exact and case-sensitive, and the literal is the receiver of
        // equals, so a null name cannot throw here.
        int item_type = 0;
        if ("1X2".equals(item.getBet_type_name())) {
            item_type = 1;
        } else if ("SPAH".equals(item.getBet_type_name())) {
            item_type = 2;
        }
        return item_type;
    }

    /**
     * Draws one selection cell of a "1X2" row and wires its tap. imglock, iamgeresult, oodsid and
     * rl_click are that cell's view ids, and imodds is its arrow id or -1 when the cell has no
     * arrow. bet_current_position indexes getSelection(), and position is the adapter position
     * used by the tap check. The lock shows when the status is neither "open" nor "resulting", the
     * result image only on "resulting", and the odds only on "open", so exactly one of the three
     * is visible. The status must be non-null, because it is the receiver of equals("resulting").
     */
    private void initBetItem(int imglock, int iamgeresult, int oodsid, int imodds, int rl_click, int bet_current_position, RecyclerViewHolder holder, MarketsBean marketsBean, int position, int oodsstate) {//oodsstate oods状态（-1,下降绿箭头，0不变，1上升红箭头）
        //判断是锁定、赛果、赔率
        holder.setViewVisible(imglock, (!"open".equals(marketsBean.getSelection().get(bet_current_position).getStatus())
                && !marketsBean.getSelection().get(bet_current_position).getStatus().equals("resulting")) ? View.VISIBLE : View.INVISIBLE)
                .setViewVisible(iamgeresult, marketsBean.getSelection().get(bet_current_position).getStatus().equals("resulting") ? View.VISIBLE : View.INVISIBLE)
                .setViewVisible(oodsid, "open".equals(marketsBean.getSelection().get(bet_current_position).getStatus()) ? View.VISIBLE : View.INVISIBLE);
        // Handicap_type 0, or combo mode, formats with Utils.calOdds; any other Handicap_type uses
        // Utils.malayOddsToIndoOdds. The malay odds become a string by concatenation with ""
        // before either call.
        if (Constant.Handicap_type == 0 || isChuanguan) {
            holder.bindTextView(oodsid, Utils.calOdds("" + marketsBean.getSelection().get(bet_current_position).getMalay_odds()));
        } else {
            holder.bindTextView(oodsid, Utils.malayOddsToIndoOdds("" + marketsBean.getSelection().get(bet_current_position).getMalay_odds()));
        }
        // Only the exact string "false" picks the fail image. "true", an empty string or null all
        // pick the success image, which is visible only while the status is "resulting".
        holder.bindImageView(iamgeresult, "false".equals(marketsBean.getSelection().get(bet_current_position).getWon()) ? R.drawable.match_result_fail : R.drawable.match_result_success);
        //不同状态显示和背景
        ImageView img_home = imodds == -1 ? null : holder.getView(imodds);
        TextView tv_home_odds = holder.getView(oodsid);
        // The default colour is set on every bind, so a holder reused after a flash starts from
        // the default colour again.
        tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
        // Open cells are marked selected; every other status leaves the cell unselected.
        holder.setViewSelected(rl_click, "open".equals(marketsBean.getSelection().get(bet_current_position).getStatus()));
        // A "resulting" cell loses its background only once it has a non-empty won value. A
        // resulting cell with no won value yet keeps the selectable background.
        if (marketsBean.getSelection().get(bet_current_position).getStatus().equals("resulting") //赛果状态下把背景去掉
                && !TextUtils.isEmpty(marketsBean.getSelection().get(bet_current_position).getWon())) {


            holder.getView(rl_click).setBackground(null);
        } else {
            holder.getView(rl_click).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
        }
        // Each bind replaces the listener. The new one captures this bind's marketsBean, position
        // and bet_current_position, while matchListDataEntity is read from the field at tap time.
        holder.getView(rl_click).setOnClickListener(new View.OnClickListener() {
            MarketsBean marketsBeanCopy;
            MatchListDataEntity matchListDataEntityCopy;

            @Override
            public void onClick(View v) {
                try {
                    // Both objects are cloned when the tap happens, not at bind time. If either
                    // clone throws, the message is logged and the tap does nothing.
                    marketsBeanCopy = (MarketsBean) marketsBean.clone();
                    matchListDataEntityCopy = (MatchListDataEntity) matchListDataEntity.clone();
                } catch (Exception e) {
                    LogUtils.e("cloneerror", e.getMessage());
                    return;
                }
                if (marketsBeanCopy == null || matchListDataEntityCopy == null) return;
                // Index of the first tab whose isTabSelect() is true. It stays -1 when no tab is
                // selected, which ends the tap at the next check.
                int tab_position = -1;
                for (int j = 0; j < matchListDataEntityCopy.getMarket_tabs().size(); j++) {
                    if (matchListDataEntityCopy.getMarket_tabs().get(j).isTabSelect()) {
                        tab_position = j;
                        break;
                    }
                }
                // The nested checks require the selected tab to have a non-null name, a market
                // list for that name in getMarketsBeanAllMap(), a non-null entry at this row's
                // adapter position, and an entry whose market id equals the tapped market's.
                // Example: tapping row 3 while that list holds only 3 entries fails the size check
                // (3 > 3 is false), and the tap is dropped silently. A tap therefore only acts
                // when the row's position still points at the same market in the match's current
                // tab list.
                if (tab_position != -1 && matchListDataEntityCopy.getMarketsBeanAllMap() != null) {
                    if (matchListDataEntityCopy.getMarket_tabs() != null && matchListDataEntityCopy.getMarket_tabs().get(tab_position) != null)
                        if (matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name() != null && matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()) != null) {
                            if (matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).size() > position) {
                                if (matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).get(position) != null) {
                                    if (marketsBeanCopy.getMarket_id() ==
                                            matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).get(position).getMarket_id()
                                    ) {
                                        // Combo mode adds the cell with no status check; only the
                                        // single-bet path below requires "open".
                                        if (isChuanguan) {
                                            setupBetComboPlacement_1_2(bet_current_position, marketsBeanCopy, matchListDataEntityCopy);
                                        } else {
                                            if ("open".equals(marketsBeanCopy.getSelection().get(bet_current_position).getStatus())) {
                                                //如果是单注下注，则保存余额
                                                SaveBalanceUtils_V4.saveBlance(activity, activity);
                                                // The popup is given the cloned match and market,
                                                // with bet_current_position as bettingPosition: 0, 1
                                                // or 2 for the three cells of a "1X2" row.
                                                SingleBetParams singleBetParams = new SingleBetParams();
                                                singleBetParams.isChampion = false;
                                                singleBetParams.isFromHomepage = false;
                                                singleBetParams.bettingPosition = bet_current_position;
                                                singleBetParams.timing = timing;
                                                singleBetParams.matchListData = matchListDataEntityCopy;
                                                singleBetParams.marketsData = marketsBeanCopy;
                                                // The market id comes from the cloned market, the
                                                // same object the popup receives.
                                                singleBetParams.marketId = singleBetParams.marketsData.getMarket_id();
                                                new BettingSinglePop(context, activity,singleBetParams).showPopupWindow();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                }
            }
        });

        // oodsstate picks the arrow: 0 hides it, any positive value shows odds_up and any negative
        // value shows odds_low. Both non-zero branches also start the animation on the arrow view.
        if (oodsstate == 0) {
            if (img_home != null)
                img_home.setVisibility(View.GONE);
        } else if (oodsstate > 0) {
            if (img_home != null) {
                img_home.setImageResource(R.drawable.odds_up);
                img_home.setVisibility(View.VISIBLE);
            }
            // Copy of the arrow view for the listener. It is null for the middle "1X2" cell, and
            // every direct use of it is null-checked.
            ImageView finalImg_home1 = img_home;
            // While the animation runs, the odds text takes the rising colour and the cell takes
            // markets_item_select_red. On end, the text returns to the default colour, the cell to
            // the selectable background, and the arrow is hidden.
            MenuShowUtils.reflashAnimationStart(img_home, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_home_odds.setTextColor(Color.parseColor("#3BDC6C"));
                    holder.getView(rl_click).setBackgroundResource(R.drawable.markets_item_select_red);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                    if (finalImg_home1 != null)
                        finalImg_home1.setVisibility(View.GONE);
                    holder.getView(rl_click).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            if (img_home != null) {
                img_home.setImageResource(R.drawable.odds_low);
                img_home.setVisibility(View.VISIBLE);
            }
            ImageView finalImg_home = img_home;
            // Same pattern as the rising case, but with the falling colour and
            // markets_item_select_green.
            MenuShowUtils.reflashAnimationStart(img_home, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_home_odds.setTextColor(Color.parseColor("#FF989E"));
                    holder.getView(rl_click).setBackgroundResource(R.drawable.markets_item_select_green);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                    if (finalImg_home != null)
                        finalImg_home.setVisibility(View.GONE);
                    holder.getView(rl_click).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Drawing follows the exact bet type name, matching getItemType. "1X2" calls initBetItem three
     * times and "SPAH" fills a nested list. Every other type is drawn here as two cells, with
     * selection 0 on the left (home) side and selection 1 on the right (away) side.
     */
    @Override
    public void onBindHolder(RecyclerViewHolder holder, MarketsBean marketsBean, final int position) {
        // The three initBetItem calls use selection indexes 0, 1 and 2, so a "1X2" market needs at
        // least three selections; the middle call passes -1 as its arrow id. Status text comes
        // from selection 0. tv_handicap shows the market name looked up through
        // PrefUtils.getJsonFile, uppercased, with double quotes removed.
        if ("1X2".equals(marketsBean.getBet_type_name())) {
            holder.bindTextView(R.id.tv_status, Utils.setupStatusText(context, marketsBean.getSelection().get(0).getStatus(), marketsBean.getSelection().get(0).getWon()))
                    .bindTextView(R.id.tv_handicap, PrefUtils.getInstance(context).getJsonFile(marketsBean.getMarket_name()).toUpperCase().replace("\"",""));
            //左边
            initBetItem(R.id.img_lock_left, R.id.match_result_left_imgview, R.id.tv_home_odds, R.id.img_home, R.id.rl_left, 0, holder, marketsBean, position, marketsBean.getSelection().get(0).getMyOddsState());
            //和
            initBetItem(R.id.img_lock_right, R.id.match_result_right_imgview, R.id.tv_away_odds, -1, R.id.rl_right, 1, holder, marketsBean, position, marketsBean.getSelection().get(1).getMyOddsState());
            //右边
            initBetItem(R.id.img_lock_right_2, R.id.match_result_right_imgview_2, R.id.tv_away_odds_2, R.id.img_away_2, R.id.rl_right_2, 2, holder, marketsBean, position, marketsBean.getSelection().get(2).getMyOddsState());
        } else if ("SPAH".equals(marketsBean.getBet_type_name())) {//特殊处理 ,展示球队得分对战
            // Same status and market-name header as the "1X2" branch.
            holder.bindTextView(R.id.tv_status, Utils.setupStatusText(context, marketsBean.getSelection().get(0).getStatus(), marketsBean.getSelection().get(0).getWon()))
                    .bindTextView(R.id.tv_handicap, PrefUtils.getInstance(context).getJsonFile(marketsBean.getMarket_name()).toUpperCase().replace("\"",""));
            RecyclerView recyclerView = holder.getView(R.id.rv);
            // A new two-column GridLayoutManager and a new nested adapter are created on every
            // bind of this row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            // The nested adapter gets clones taken at bind time, together with timing,
            // isChuanguan, the fragment and this row's position. Its data is the cloned market's
            // selection list.
            MarketsBean marketsBean_clone = (MarketsBean) marketsBean.clone();
            MatchListDataEntity matchListDataEntity_clone = (MatchListDataEntity) matchListDataEntity.clone();
            Rv_SPAHAdapter_2_1_result rv_spahAdapter_2_1_result = new Rv_SPAHAdapter_2_1_result(marketsBean_clone, timing, context, activity, fragment, matchListDataEntity_clone, isChuanguan, position);
            rv_spahAdapter_2_1_result.setFullScreen(true);
            recyclerView.setAdapter(rv_spahAdapter_2_1_result);
            rv_spahAdapter_2_1_result.setData(marketsBean_clone.getSelection());
        } else {
            //赔率变化时，显示对应的箭头 oods状态（-1,下降绿箭头，0不变，1上升红箭头）
            holder.setViewVisible(R.id.img_home, (
                    marketsBean.getSelection().get(0).getMyOddsState() == 0) ? View.INVISIBLE
                    : View.VISIBLE)
                    .setViewVisible(R.id.img_away, (
                            marketsBean.getSelection().get(1).getMyOddsState() == 0) ? View.INVISIBLE
                            : View.VISIBLE);
            // Two-cell branch: selection 0 fills the left (home) views and selection 1 the right
            // (away) views, so at least two selections are required.
            TextView tv_home_odds = holder.getView(R.id.tv_home_odds);
            TextView tv_away_odds = holder.getView(R.id.tv_away_odds);
            // Same odds rule as initBetItem: calOdds for Handicap_type 0 or combo mode, otherwise
            // malayOddsToIndoOdds.
            if (Constant.Handicap_type == 0 || isChuanguan) {
                holder.bindTextView(R.id.tv_home_odds, Utils.calOdds("" + marketsBean.getSelection().get(0).getMalay_odds()))
                        .bindTextView(R.id.tv_away_odds, Utils.calOdds("" + marketsBean.getSelection().get(1).getMalay_odds()));
            } else {
                holder.bindTextView(R.id.tv_home_odds, Utils.malayOddsToIndoOdds("" + marketsBean.getSelection().get(0).getMalay_odds()))
                        .bindTextView(R.id.tv_away_odds, Utils.malayOddsToIndoOdds("" + marketsBean.getSelection().get(1).getMalay_odds()));
            }
            // Both odds texts start from the default colour before any flash changes them.
            tv_away_odds.setTextColor(Color.parseColor("#e0eefb"));
            tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));

            //判断当前状态来设置显示效果
            if ("open".equals(marketsBean.getSelection().get(0).getStatus())) { //开盘
                // Only selection 0's status decides whether both cells count as open. When it
                // does, both cells get the selectable background and are marked selected.
                holder.getView(R.id.rl_left).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                holder.getView(R.id.rl_right).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                holder.getView(R.id.rl_right).setSelected(true);
                holder.getView(R.id.rl_left).setSelected(true);
                //展示主队的赔率变化
                ImageView img_home = holder.getView(R.id.img_home);
                // For the open case this overrides the arrow visibility set above the branch.
                // State 0 hides the home arrow, a positive state shows odds_up and flashes the
                // left cell red, and a negative state shows odds_low.
                if (marketsBean.getSelection().get(0).getMyOddsState() == 0) {
                    img_home.setVisibility(View.GONE);
                } else if (marketsBean.getSelection().get(0).getMyOddsState() > 0) {
                    img_home.setImageResource(R.drawable.odds_up);
                    img_home.setVisibility(View.VISIBLE);
                    //闪烁动画
                    MenuShowUtils.reflashAnimationStart(img_home, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tv_home_odds.setTextColor(Color.parseColor("#3BDC6C"));
                            holder.getView(R.id.rl_left).setBackgroundResource(R.drawable.markets_item_select_red);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                            img_home.setVisibility(View.GONE);
                            holder.getView(R.id.rl_left).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {//变绿
                    // Falling home odds: same flash as the rising case, but with the falling
                    // colour and markets_item_select_green on the left cell.
                    img_home.setImageResource(R.drawable.odds_low);
                    img_home.setVisibility(View.VISIBLE);
                    //闪烁动画
                    MenuShowUtils.reflashAnimationStart(img_home, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tv_home_odds.setTextColor(Color.parseColor("#FF989E"));
                            holder.getView(R.id.rl_left).setBackgroundResource(R.drawable.markets_item_select_green);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                            img_home.setVisibility(View.GONE);
                            holder.getView(R.id.rl_left).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                //展示客队的赔率变化
                ImageView img_away = holder.getView(R.id.img_away);
                // The away arrow follows the same three-way rule, driven by selection 1's odds
                // state and flashing the right cell.
                if (marketsBean.getSelection().get(1).getMyOddsState() == 0) {
                    img_away.setVisibility(View.GONE);
                } else if (marketsBean.getSelection().get(1).getMyOddsState() > 0) {
                    img_away.setImageResource(R.drawable.odds_up);
                    img_away.setVisibility(View.VISIBLE);
                    //闪烁动画
                    MenuShowUtils.reflashAnimationStart(img_away, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tv_away_odds.setTextColor(Color.parseColor("#3BDC6C"));
                            holder.getView(R.id.rl_right).setBackgroundResource(R.drawable.markets_item_select_red);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tv_away_odds.setTextColor(Color.parseColor("#e0eefb"));
                            img_away.setVisibility(View.GONE);
                            holder.getView(R.id.rl_right).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    img_away.setImageResource(R.drawable.odds_low);
                    img_away.setVisibility(View.VISIBLE);
                    //闪烁动画
                    MenuShowUtils.reflashAnimationStart(img_away, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tv_away_odds.setTextColor(Color.parseColor("#FF989E"));
                            holder.getView(R.id.rl_right).setBackgroundResource(R.drawable.markets_item_select_green);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tv_away_odds.setTextColor(Color.parseColor("#e0eefb"));
                            img_away.setVisibility(View.GONE);
                            holder.getView(R.id.rl_right).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                // With the market open, locks and result images are hidden and both odds texts are
                // shown.
                holder.setViewVisible(R.id.img_lock_right, View.INVISIBLE)
                        .setViewVisible(R.id.img_lock_left, View.INVISIBLE)
                        .setViewVisible(R.id.tv_home_odds, View.VISIBLE)
                        .setViewVisible(R.id.tv_away_odds, View.VISIBLE)
                        .setViewVisible(R.id.match_result_right_imgview, View.INVISIBLE)
                        .setViewVisible(R.id.match_result_left_imgview, View.INVISIBLE);
            } else {//暂停或锁盘
                // Not open: backgrounds are reset and cells unselected first, then the checks
                // below choose between result images and locks. The arrows keep the visibility set
                // at the top of this branch, which comes from the odds states alone.
                holder.getView(R.id.rl_left).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                holder.getView(R.id.rl_right).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                holder.getView(R.id.rl_right).setSelected(false);
                holder.getView(R.id.rl_left).setSelected(false);
                holder.setViewVisible(R.id.img_lock_right, View.INVISIBLE)
                        .setViewVisible(R.id.img_lock_left, View.INVISIBLE)
                        .setViewVisible(R.id.match_result_right_imgview, View.INVISIBLE)
                        .setViewVisible(R.id.match_result_left_imgview, View.INVISIBLE)
                        .setViewVisible(R.id.tv_home_odds, View.VISIBLE)
                        .setViewVisible(R.id.tv_away_odds, View.VISIBLE);
                // Either selection in "resulting" enters the result path, so both statuses must be
                // non-null here. Example: statuses "resulting" and "open" with both won values
                // empty show locks; if either won value is non-empty, result images replace the
                // odds.
                if (marketsBean.getSelection().get(0).getStatus().equals("resulting") || //出赛果时
                        marketsBean.getSelection().get(1).getStatus().equals("resulting")) {
                    if (TextUtils.isEmpty(marketsBean.getSelection().get(0).getWon())
                            && TextUtils.isEmpty(marketsBean.getSelection().get(1).getWon())) {//都没出赛果时显示锁定
                        holder.getView(R.id.rl_right).setSelected(false);
                        holder.getView(R.id.rl_left).setSelected(false);
                        holder.setViewVisible(R.id.img_lock_right, View.VISIBLE)
                                .setViewVisible(R.id.img_lock_left, View.VISIBLE)
                                .setViewVisible(R.id.match_result_right_imgview, View.INVISIBLE)
                                .setViewVisible(R.id.match_result_left_imgview, View.INVISIBLE)
                                .setViewVisible(R.id.tv_home_odds, View.INVISIBLE)
                                .setViewVisible(R.id.tv_away_odds, View.INVISIBLE);
                    } else {
                        holder.setViewVisible(R.id.img_lock_right, View.INVISIBLE)
                                .setViewVisible(R.id.img_lock_left, View.INVISIBLE)
                                .setViewVisible(R.id.tv_home_odds, View.INVISIBLE)
                                .setViewVisible(R.id.tv_away_odds, View.INVISIBLE);
                        holder.setViewVisible(R.id.match_result_right_imgview, View.VISIBLE)
                                .setViewVisible(R.id.match_result_left_imgview, View.VISIBLE);
                        // In the result state both backgrounds are removed, as initBetItem does
                        // for a resulting cell with a won value.
                        holder.getView(R.id.rl_right).setBackground(null);
                        holder.getView(R.id.rl_left).setBackground(null);
                        //判断赛果设置结果显示
                        if ("false".equals(marketsBean.getSelection().get(0).getWon())) {
                            // Only selection 0's won value decides both images. Exactly "false"
                            // gives a failed left and a successful right. Any other value gives a
                            // successful left and a failed right, including empty when only
                            // selection 1 has a won value.
                            holder.bindImageView(R.id.match_result_right_imgview, R.drawable.match_result_success)
                                    .bindImageView(R.id.match_result_left_imgview, R.drawable.match_result_fail);
                        } else {
                            holder.bindImageView(R.id.match_result_right_imgview, R.drawable.match_result_fail)
                                    .bindImageView(R.id.match_result_left_imgview, R.drawable.match_result_success);
                        }
                    }
                } else {//锁定
                    // Neither selection is resulting and selection 0 is not open, so both cells
                    // show locks instead of odds.
                    holder.getView(R.id.rl_right).setSelected(false);
                    holder.getView(R.id.rl_left).setSelected(false);
                    holder.setViewVisible(R.id.img_lock_right, View.VISIBLE)
                            .setViewVisible(R.id.img_lock_left, View.VISIBLE)
                            .setViewVisible(R.id.match_result_right_imgview, View.INVISIBLE)
                            .setViewVisible(R.id.match_result_left_imgview, View.INVISIBLE)
                            .setViewVisible(R.id.tv_home_odds, View.INVISIBLE)
                            .setViewVisible(R.id.tv_away_odds, View.INVISIBLE);
                }
            }
            // When selection 0 is named "home", each cell shows its handicap, or a fixed home or
            // away label if the handicap is empty. Otherwise each name is looked up through
            // PrefUtils.getJsonFile, uppercased and stripped of double quotes, with the handicap
            // added on a second line when present. For example, a lookup returning over wrapped in
            // double quotes, with handicap "2.5", shows OVER, a newline, then 2.5.
            if ("home".equals(marketsBean.getSelection().get(0).getName())) {
                holder.bindTextView(R.id.tv_home_handicap, TextUtils.isEmpty(marketsBean.getSelection().get(0).getHandicap()) ? "主队" : marketsBean.getSelection().get(0).getHandicap())
                        .bindTextView(R.id.tv_away_handicap, TextUtils.isEmpty(marketsBean.getSelection().get(1).getHandicap()) ? "客队" : marketsBean.getSelection().get(1).getHandicap());
            } else {
                holder.bindTextView(R.id.tv_home_handicap, PrefUtils.getInstance(context).getJsonFile(marketsBean.getSelection().get(0).getName()).toUpperCase().replace("\"","")
                        + (TextUtils.isEmpty(marketsBean.getSelection().get(0).getHandicap()) ? "" : ("\n" + marketsBean.getSelection().get(0).getHandicap())))
                        .bindTextView(R.id.tv_away_handicap, PrefUtils.getInstance(context).getJsonFile(marketsBean.getSelection().get(1).getName()).toUpperCase().replace("\"","")
                                + (TextUtils.isEmpty(marketsBean.getSelection().get(1).getHandicap()) ? "" : ("\n" + marketsBean.getSelection().get(1).getHandicap())));
            }
            // Header status and market name are bound from selection 0 and the market name, as in
            // the other branches.
            holder.bindTextView(R.id.tv_status, Utils.setupStatusText(context, marketsBean.getSelection().get(0).getStatus(), marketsBean.getSelection().get(0).getWon()));
            holder.bindTextView(R.id.tv_handicap, PrefUtils.getInstance(context).getJsonFile(marketsBean.getMarket_name()).toUpperCase().replace("\"",""));

            // Left cell tap: the same clone, selected-tab and market id checks as in initBetItem.
            // Then combo mode adds selection 0 as the home side, and single mode opens the popup
            // with bettingPosition 0, only when selection 0 is open.
            holder.getView(R.id.rl_left).setOnClickListener(new View.OnClickListener() {
                MarketsBean marketsBeanCopy;
                MatchListDataEntity matchListDataEntityCopy;

                @Override
                public void onClick(View v) {
                    try {
                        marketsBeanCopy = (MarketsBean) marketsBean.clone();
                        matchListDataEntityCopy = (MatchListDataEntity) matchListDataEntity.clone();
                    } catch (Exception e) {
                        LogUtils.e("cloneerror", e.getMessage());
                        return;
                    }
                    if (marketsBeanCopy == null || matchListDataEntityCopy == null) return;

                    int tab_position = -1;
                    for (int j = 0; j < matchListDataEntityCopy.getMarket_tabs().size(); j++) {
                        if (matchListDataEntityCopy.getMarket_tabs().get(j).isTabSelect()) {
                            tab_position = j;
                            break;
                        }
                    }
                    if (tab_position != -1 && matchListDataEntityCopy.getMarketsBeanAllMap() != null) {
                        if (matchListDataEntityCopy.getMarket_tabs() != null &&
                                matchListDataEntityCopy.getMarket_tabs().get(tab_position) != null)
                            if (matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name() != null &&
                                    matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()) != null) {
                                if (matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).size() > position) {
                                    if (matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).get(position) != null) {
                                        if (marketsBeanCopy.getMarket_id() ==
                                                matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).get(position).getMarket_id()
                                        ) {
                                            // Combo mode adds the home side without checking
                                            // selection 0's status.
                                            if (isChuanguan) {
                                                setupBetComboPlacement(true, marketsBeanCopy, matchListDataEntityCopy);
                                            } else {
                                                if ("open".equals(marketsBeanCopy.getSelection().get(0).getStatus())) {
                                                    //如果是单注下注，则保存余额
                                                    SaveBalanceUtils_V4.saveBlance(activity, activity);
                                                    //单注下注
                                                    SingleBetParams singleBetParams = new SingleBetParams();
                                                    singleBetParams.isChampion = false;
                                                    singleBetParams.isFromHomepage = false;
                                                    singleBetParams.bettingPosition = 0;
                                                    singleBetParams.timing = timing;
                                                    singleBetParams.matchListData = matchListDataEntityCopy;
                                                    singleBetParams.marketsData = marketsBeanCopy;
                                                    singleBetParams.marketId = singleBetParams.marketsData.getMarket_id();
                                                    new BettingSinglePop(context, activity,
                                                            singleBetParams).showPopupWindow();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    }


                }
            });
            // Right cell tap: the same checks, but selection 1 must be open before either path
            // runs. Combo mode then adds it as the away side, and single mode opens the popup with
            // bettingPosition 1.
            holder.getView(R.id.rl_right).setOnClickListener(new View.OnClickListener() {
                MarketsBean marketsBeanCopy;
                MatchListDataEntity matchListDataEntityCopy;

                @Override
                public void onClick(View v) {
                    try {
                        marketsBeanCopy = (MarketsBean) marketsBean.clone();
                        matchListDataEntityCopy = (MatchListDataEntity) matchListDataEntity.clone();
                    } catch (Exception e) {
                        LogUtils.e("cloneerror", e.getMessage());
                        return;
                    }
                    if (marketsBeanCopy == null || matchListDataEntityCopy == null) return;

                    int tab_position = -1;
                    for (int j = 0; j < matchListDataEntityCopy.getMarket_tabs().size(); j++) {
                        if (matchListDataEntityCopy.getMarket_tabs().get(j).isTabSelect()) {
                            tab_position = j;
                            break;
                        }
                    }
                    if (tab_position != -1 && matchListDataEntityCopy.getMarketsBeanAllMap() != null) {
                        if (matchListDataEntityCopy.getMarket_tabs() != null &&
                                matchListDataEntityCopy.getMarket_tabs().get(tab_position) != null)
                            if (matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name() != null &&
                                    matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()) != null) {
                                if (matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).size() > position) {
                                    if (matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).get(position) != null) {
                                        if (marketsBeanCopy.getMarket_id() ==
                                                matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).get(position).getMarket_id()
                                        ) {
                                            if ("open".equals(marketsBeanCopy.getSelection().get(1).getStatus())) {//如果是开盘，则允许上传

                                                if (isChuanguan) {
                                                    setupBetComboPlacement(false, marketsBeanCopy, matchListDataEntityCopy);
                                                } else {
                                                    //如果是单注下注，则保存余额
                                                    SaveBalanceUtils_V4.saveBlance(activity, activity);
                                                    //单注下注
                                                    SingleBetParams singleBetParams = new SingleBetParams();
                                                    singleBetParams.isChampion = false;
                                                    singleBetParams.isFromHomepage = false;
                                                    singleBetParams.bettingPosition = 1;
                                                    singleBetParams.timing = timing;
                                                    singleBetParams.matchListData = matchListDataEntityCopy;
                                                    singleBetParams.marketsData = marketsBeanCopy;
                                                    singleBetParams.marketId = singleBetParams.marketsData.getMarket_id();
                                                    new BettingSinglePop(context, activity,
                                                            singleBetParams).showPopupWindow();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                    }
                }
            });
        }
    }

    /*****
     * 非 1X2 的添加
     *
     * @param isHome
     * @param marketsBean
     */
    private void setupBetComboPlacement(boolean isHome, MarketsBean marketsBean, MatchListDataEntity matchListDataEntity) {
        // The list under "COMBO_PLACEMENT_KEY" is read fresh on each call, and a null result is
        // treated as an empty list.
        ArrayList<ComboBetPlacement_V4> betComboPlacements = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
        if (betComboPlacements == null) {
            betComboPlacements = new ArrayList<>();
        }
        // isExit becomes true when any stored entry has the same event id, compared as long
        // values. So at most one combo entry per event is kept. Example: with event 42 stored,
        // adding any market or side of event 42 shows msg_bet_combo_fail and leaves the list
        // unchanged.
        boolean isExit = false;
        if (betComboPlacements.size() > 0)
            for (int i = 0; i < betComboPlacements.size(); i++) {
                isExit = Long.valueOf(betComboPlacements.get(i).getEvent_id()).equals((long) matchListDataEntity.getEvent_id());
                if (isExit) {
                    break;
                }
            }
        if (!isExit) {
            //设置camboTime
            ComboBetPlacement_V4 betPlacement = new ComboBetPlacement_V4();
            // Match-level fields are copied from the cloned match; getHome() and getAway() must
            // both be non-null.
            betPlacement.setEvent_id(matchListDataEntity.getEvent_id());
            betPlacement.setTitle(matchListDataEntity.getCompetition_name());
            betPlacement.setHomeName(matchListDataEntity.getHome().getTeam_name());
            betPlacement.setAwayName(matchListDataEntity.getAway().getTeam_name());
            betPlacement.setGameName(matchListDataEntity.getGame_name());
            betPlacement.setTime(matchListDataEntity.getStart_datetime());
            betPlacement.setMatch_scoreline(matchListDataEntity.getMatch_scoreline());
            //对阵
            betPlacement.setHandicap(marketsBean.getSelection().get(isHome ? 0 : 1).getHandicap());//盘口(让球)
            // isHome true takes selection 0 and false takes selection 1, for handicap, name and
            // malay odds alike.
            betPlacement.setHandicapName(marketsBean.getSelection().get(isHome ? 0 : 1).getName());//盘口(让球)
            betPlacement.setMalay_odds(marketsBean.getSelection().get(isHome ? 0 : 1).getMalay_odds());
            betPlacement.setMarket_id(marketsBean.getMarket_id());
            // The side flag is set only here; setupBetComboPlacement_1_2 never calls setHome.
            betPlacement.setHome(isHome);
            betComboPlacements.add(betPlacement);
            // The whole list, with the new entry at its end, is written back under the same key.
            PrefUtils.saveComboPlacementArrayList_V4(activity, betComboPlacements, "COMBO_PLACEMENT_KEY");
            //设置个数并回调
            ArrayList<ComboBetPlacement_V4> all_List_V4 = PrefUtils.getComboPlacementArrayList_v4(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");

            // The list is read back after saving, and the size of that reloaded list is the count
            // that gets posted. A null read counts as 0.
            if (all_List_V4 == null)
                all_List_V4 = new ArrayList<ComboBetPlacement_V4>();
            // The count is posted through the fragment's mRxManager under the updata_chuanguan_num
            // string, then the added toast is shown.
            fragment.mRxManager.post(context.getResources().getString(R.string.updata_chuanguan_num),all_List_V4.size());
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_added), Toast.LENGTH_LONG).show();
        } else {
            // The event is already present, so nothing is saved or posted.
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_fail), Toast.LENGTH_LONG).show();
        }
    }

    /*****
     * 1X2 的添加
     *
     * @param selectionPosition
     * @param marketsBean
     */
    private void setupBetComboPlacement_1_2(int selectionPosition, MarketsBean marketsBean, MatchListDataEntity matchListDataEntity) {
        // Same read, per-event duplicate check, save, reload and post as setupBetComboPlacement.
        // The differences are that the selection comes from selectionPosition (0, 1 or 2 for a
        // "1X2" market) and that setHome is never called.
        ArrayList<ComboBetPlacement_V4> betComboPlacements = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
        if (betComboPlacements == null) {
            betComboPlacements = new ArrayList<>();
        }
        boolean isExit = false;
        if (betComboPlacements.size() > 0)
            for (int i = 0; i < betComboPlacements.size(); i++) {
                isExit = Long.valueOf(betComboPlacements.get(i).getEvent_id()).equals((long) matchListDataEntity.getEvent_id());
                if (isExit) {
                    break;
                }
            }
        if (!isExit) {
            //设置camboTime
            ComboBetPlacement_V4 betPlacement = new ComboBetPlacement_V4();
            betPlacement.setEvent_id(matchListDataEntity.getEvent_id());
            betPlacement.setTitle(matchListDataEntity.getCompetition_name());
            betPlacement.setHomeName(matchListDataEntity.getHome().getTeam_name());
            betPlacement.setAwayName(matchListDataEntity.getAway().getTeam_name());
            betPlacement.setGameName(matchListDataEntity.getGame_name());
            betPlacement.setTime(matchListDataEntity.getStart_datetime());
            betPlacement.setMatch_scoreline(matchListDataEntity.getMatch_scoreline());
            //对阵
            betPlacement.setHandicap(marketsBean.getSelection().get(selectionPosition).getHandicap());//盘口(让球)
            // selectionPosition indexes getSelection() directly, so it must be below the selection
            // count.
            betPlacement.setHandicapName(marketsBean.getSelection().get(selectionPosition).getName());//盘口(让球)
            betPlacement.setMalay_odds(marketsBean.getSelection().get(selectionPosition).getMalay_odds());
            betPlacement.setMarket_id(marketsBean.getMarket_id());
            // Saved under the same "COMBO_PLACEMENT_KEY" that setupBetComboPlacement uses, so both
            // kinds of entry share one list, one duplicate check and one posted count.
            betComboPlacements.add(betPlacement);
            PrefUtils.saveComboPlacementArrayList_V4(activity, betComboPlacements, "COMBO_PLACEMENT_KEY");
            //设置个数并回调
            ArrayList<ComboBetPlacement_V4> all_List_V4 = PrefUtils.getComboPlacementArrayList_v4(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");

            if (all_List_V4 == null)
                all_List_V4 = new ArrayList<ComboBetPlacement_V4>();
            fragment.mRxManager.post(context.getResources().getString(R.string.updata_chuanguan_num),all_List_V4.size());
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_added), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_fail), Toast.LENGTH_LONG).show();
        }
    }
}
