/*
 * Binds one betting market per row of a match's market list and picks one of three row shapes by
 * the market's bet_type_name: a three-way 1X2 row, a nested two-column grid for SPAH and SPOR, and
 * a two-way row for every other type. Each selection cell shows formatted odds, a lock, a result
 * icon or a flashing odds_up/odds_low arrow, depending on that selection's status, won value and
 * odds-change state. Tapping an open cell clones the market and the shared match entity. It then
 * checks, against the match's currently selected tab, that the row still holds the same market.
 * Only then does it either add the pick to the combo list kept by PrefUtils under
 * COMBO_PLACEMENT_KEY or open a BettingSinglePop. Cell backgrounds read the same combo list back,
 * so a selection already in it keeps the combo background while timing is the empty string.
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
import com.example.electronicsports.model.SingleBetParams;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.MenuShowUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.example.electronicsports.utils.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Rows are MarketsBean items of one match; the match entity, fragment and activity are fixed per
 * adapter instance and shared by every row and every click handler it creates.
 */
public class Rv_marketsAdapter_2_1 extends AbsRecyclerViewAdapter<MatchListDataEntity.MarketsBean> {
    /**
     * Passed to the PrefUtils combo-list reads and writes, to the balance saver and to
     * BettingSinglePop.
     */
    private RxAppCompatActivity activity;
    /**
     * Copied into SingleBetParams and into the nested SPAH adapter; initItemBg also tests it, and
     * only when it equals the empty string does a cell consult the combo list for its background.
     */
    private String timing;
    /**
     * When true, taps go through the combo-placement methods instead of opening BettingSinglePop,
     * and odds are formatted with calOdds whatever Constant.Handicap_type holds.
     */
    private boolean isChuanguan;
    /**
     * Shared by all rows; each tap and each nested SPAH adapter works on a clone of it, and taps
     * use its market tabs and getMarketsBeanAllMap to confirm the row is still current.
     */
    private MatchListDataEntity matchListDataEntity;
    /**
     * Its mRxManager carries the updata_chuanguan_num count and the chuanguan_delete event after a
     * combo pick is added.
     */
    private  BaseFragment fragment;
    /**
     * Set only by the first constructor; the second one leaves it at 0.
     */
    private int parentPosition;
    /**
     * Hands the base class an array of three row layouts while getItemType returns one of three
     * values, 0 to 2; keep the two in step when adding a row kind.
     */
    public Rv_marketsAdapter_2_1(String timing, Context context, RxAppCompatActivity activity, BaseFragment fragment,
                                 MatchListDataEntity matchListDataEntity, int position, boolean isChuanguan){
        super(context,new int[]{
                R.layout.rv_markets_item_2_1,R.layout.rv_markets_item_3,
                R.layout.rv_markets_item_spah
        });
        this.timing=timing;
        this.activity=activity;
        this.fragment=fragment;
        this.matchListDataEntity=  matchListDataEntity;
        this.parentPosition=position;
        this.isChuanguan=isChuanguan;
    }
    /**
     * Same as the other constructor but without a parent position, so parentPosition keeps its
     * default of 0.
     */
    public Rv_marketsAdapter_2_1(String timing, Context context, RxAppCompatActivity activity, BaseFragment fragment,
                                 MatchListDataEntity matchListDataEntity,boolean isChuanguan){
        super(context,new int[]{
                R.layout.rv_markets_item_2_1,R.layout.rv_markets_item_3,
                R.layout.rv_markets_item_spah
        });
        this.timing=timing;
        this.activity=activity;
        this.fragment=fragment;
        this.matchListDataEntity=  matchListDataEntity;
        this.isChuanguan=isChuanguan;
    }

    /**
     * Maps bet_type_name to a row kind: "1X2" gives 1, "SPAH" or "SPOR" gives 2, and any other
     * name, null included, gives 0, the case onBindHolder draws as a two-way row.
     */
    @Override
    public int getItemType(MatchListDataEntity.MarketsBean marketsBean) {
        if("1X2".equals(marketsBean.getBet_type_name())){
            return 1;
        }
        if("SPAH".equals(marketsBean.getBet_type_name())||"SPOR".equals(marketsBean.getBet_type_name())) {
            return 2;
        }
        return 0;
    }

    /**
     * Renders one market using the same three-way test on bet_type_name as getItemType, so the two
     * must change together. Selections are read by fixed index: a 1X2 market needs at least three,
     * a two-way market at least two, and a SPAH/SPOR row reads the first for its status.
     */
    @Override
    public void onBindHolder(final RecyclerViewHolder holder, final MatchListDataEntity.MarketsBean d, final int position) {

        if("1X2".equals(d.getBet_type_name())){
            // The row's status text comes only from the first selection's status and won value.
            holder.bindTextView(R.id.tv_status, Utils.setupStatusText(context,d.getSelection().get(0).getStatus(),d.getSelection().get(0).getWon()));
            // The title is looked up by market_type_name in the JSON store behind PrefUtils, then
            // upper-cased with double quotes stripped; a stored "\"map winner\"" is shown as MAP
            // WINNER.
            holder.bindTextView(R.id.tv_handicap, PrefUtils.getInstance(context).getJsonFile(d.getMarket_type_name()).toUpperCase().replace("\"",""));
            // Each call wires one cell: its lock, result icon, odds text, arrow image and
            // clickable container. It also passes the selection index that cell shows (0, 1 or 2)
            // and that selection's odds-change state.
            initBetItem(R.id.img_lock_left,R.id.match_result_left_imgview,R.id.tv_home_odds,
                    R.id.img_home,R.id.rl_left,0,holder,d,position,d.getSelection().get(0).getMyOddsState());
            // The middle cell passes -1 as its arrow id, which initBetItem turns into a null arrow
            // view, so this cell has no arrow image of its own.
            initBetItem(R.id.img_lock_right,R.id.match_result_right_imgview,R.id.tv_away_odds,
                    -1,R.id.rl_right,1,holder,d,position,d.getSelection().get(1).getMyOddsState());
            initBetItem(R.id.img_lock_right_2,R.id.match_result_right_imgview_2,R.id.tv_away_odds_2,
                    R.id.img_away_2,R.id.rl_right_2,2,holder,d,position,d.getSelection().get(2).getMyOddsState());


        }else if ("SPAH".equals(d.getBet_type_name())|"SPOR".equals(d.getBet_type_name())) {

            holder.bindTextView(R.id.tv_status, Utils.setupStatusText(context,d.getSelection().get(0).getStatus(),d.getSelection().get(0).getWon()));
            holder.bindTextView(R.id.tv_handicap, PrefUtils.getInstance(context).getJsonFile(d.getMarket_type_name()).toUpperCase().replace("\"",""));
            // SPAH/SPOR selections go into a nested RecyclerView laid out as a two-column grid; a
            // fresh layout manager and adapter are created on every bind of this row.
            RecyclerView rv= holder.getView(R.id.rv);
            rv.setLayoutManager(new GridLayoutManager(context,2));
            // The nested adapter is given clones of the market and the match entity rather than
            // the objects bound to this row, and it also receives this row's adapter position.
            MatchListDataEntity.MarketsBean d1 = (MatchListDataEntity.MarketsBean) d.clone();
            MatchListDataEntity  matchListDataEntity1=(MatchListDataEntity) matchListDataEntity.clone();
            Rv_SPAHAdapter_2_1  spahAdapter=new Rv_SPAHAdapter_2_1(d1,timing,context,activity,fragment,matchListDataEntity1,isChuanguan,position);
            spahAdapter.setFullScreen(true);
            rv.setAdapter(spahAdapter);

            // For SPOR only, each selection's positionInRV is set to i % 2, which alternates 0, 1,
            // 0, 1 in step with the two grid columns; SPAH selections keep whatever positionInRV
            // they already had.
            if("SPOR".equals(d.getBet_type_name())){
                for(int i=0;i<d1.getSelection().size();i++){
                    d1.getSelection().get(i).setPositionInRV(i%2);
                }
            }
            // setData follows the loop, so the list handed over already carries the SPOR
            // positions.
            spahAdapter.setData(d1.getSelection());
        }else {

            // Two-way row. 4 is View.INVISIBLE: an arrow is hidden when its selection's
            // odds-change state is 0 and made visible otherwise, before the branches below choose
            // its image.
            holder.setViewVisible(R.id.img_home,d.getSelection().get(0).getMyOddsState()==0?4:0)
                    .setViewVisible(R.id.img_away,d.getSelection().get(1).getMyOddsState()==0?4:0);
            TextView tv_home_odds=holder.getView(R.id.tv_home_odds);
            TextView tv_away_odds= holder.getView(R.id.tv_away_odds);


           // Odds are formatted with calOdds when Constant.Handicap_type is 0 or isChuanguan is
           // true; any other handicap type converts the Malay odds with malayOddsToIndoOdds.
           // Either way the odds are passed as a string built by concatenation.
           if (Constant.Handicap_type == 0 || isChuanguan) {
                holder.bindTextView(R.id.tv_home_odds, Utils.calOdds("" + d.getSelection().get(0).getMalay_odds()));
            } else {
            holder.bindTextView(R.id.tv_home_odds, Utils.malayOddsToIndoOdds("" + d.getSelection().get(0).getMalay_odds()));
            }
            if (Constant.Handicap_type == 0 || isChuanguan) {
                holder.bindTextView(R.id.tv_away_odds, Utils.calOdds("" + d.getSelection().get(1).getMalay_odds()));
            } else {
            holder.bindTextView(R.id.tv_away_odds, Utils.malayOddsToIndoOdds("" + d.getSelection().get(1).getMalay_odds()));
            }
            // Both odds texts go back to the default colour first, because a recycled holder can
            // still carry a highlight colour left by an earlier flash.
            tv_away_odds.setTextColor(Color.parseColor("#e0eefb"));
            tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
            // Whether both cells are drawn as open or closed is decided by the first selection's
            // status alone.
            if ("open".equals(d.getSelection().get(0).getStatus())) {
                // initItemBg may swap the given drawable for the combo background when this exact
                // selection is already in the stored combo list.
                initItemBg(d, 0, holder.getView(R.id.rl_left), R.drawable.markets_item_select_and_unselect);
                initItemBg(d, 1, holder.getView(R.id.rl_right), R.drawable.markets_item_select_and_unselect);

                // Both cells are selected while open; every closed path below unselects them
                // again.
                holder.getView(R.id.rl_right).setSelected(true);
                holder.getView(R.id.rl_left).setSelected(true);

                //判断home赔率变化，涨了则显示上升箭头并闪动，跌了则显示下降箭头并闪动
                final  ImageView img_home= holder.getView(R.id.img_home);
                // An odds-change state of 0 hides the arrow. A positive state shows odds_up and a
                // negative one shows odds_low, and MenuShowUtils.reflashAnimationStart then
                // flashes the arrow that was chosen.
                if(d.getSelection().get(0).getMyOddsState()==0){
                    img_home.setVisibility(View.INVISIBLE);
                }else  if(d.getSelection().get(0).getMyOddsState()>0){
                    img_home.setImageResource(R.drawable.odds_up);
                    img_home.setVisibility(View.VISIBLE);

                    // While the flash runs, the odds text and cell background switch to the rise
                    // look. onAnimationEnd restores the default text colour, hides the arrow and
                    // repaints the normal background through initItemBg, so a combo pick gets its
                    // combo background back.
                    MenuShowUtils.reflashAnimationStart(img_home, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tv_home_odds.setTextColor(Color.parseColor("#3BDC6C"));
                            initItemBg(d, 0, holder.getView(R.id.rl_left), R.drawable.markets_item_select_red);
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                            img_home.setVisibility(View.INVISIBLE);
                            initItemBg(d, 0, holder.getView(R.id.rl_left), R.drawable.markets_item_select_and_unselect);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }else {
                    // A fall uses the same flash with the other text colour and the
                    // markets_item_select_green background, and ends with the same restore.
                    img_home.setImageResource(R.drawable.odds_low);
                    img_home.setVisibility(View.VISIBLE);

                    MenuShowUtils.reflashAnimationStart(img_home, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tv_home_odds.setTextColor(Color.parseColor("#FF989E"));
                            initItemBg(d, 0, holder.getView(R.id.rl_left), R.drawable.markets_item_select_green);
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                            img_home.setVisibility(View.INVISIBLE);
                            initItemBg(d, 0, holder.getView(R.id.rl_left), R.drawable.markets_item_select_and_unselect);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

                // Same arrow and flash logic for the right cell, driven by the second selection's
                // odds-change state and the rl_right container.
                final ImageView img_away=holder.getView(R.id.img_away);
                //判断away赔率变化，涨了则显示上升箭头并闪动，跌了则显示下降箭头并闪动
                if(d.getSelection().get(1).getMyOddsState()==0){
                    img_away.setVisibility(View.INVISIBLE);
                }else  if(d.getSelection().get(1).getMyOddsState()>0){
                    img_away.setImageResource(R.drawable.odds_up);
                    img_away.setVisibility(View.VISIBLE);

                    MenuShowUtils.reflashAnimationStart(img_away, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tv_away_odds.setTextColor(Color.parseColor("#3BDC6C"));
                            initItemBg(d, 1, holder.getView(R.id.rl_right), R.drawable.markets_item_select_red);
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tv_away_odds.setTextColor(Color.parseColor("#e0eefb"));
                            img_away.setVisibility(View.INVISIBLE);
                            initItemBg(d, 1, holder.getView(R.id.rl_right), R.drawable.markets_item_select_and_unselect);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }else {
                    img_away.setImageResource(R.drawable.odds_low);
                    img_away.setVisibility(View.VISIBLE);

                    MenuShowUtils.reflashAnimationStart(img_away, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tv_away_odds.setTextColor(Color.parseColor("#FF989E"));
                            initItemBg(d, 1, holder.getView(R.id.rl_right), R.drawable.markets_item_select_green);
                        }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tv_away_odds.setTextColor(Color.parseColor("#e0eefb"));
                            img_away.setVisibility(View.INVISIBLE);
                            initItemBg(d, 1, holder.getView(R.id.rl_right), R.drawable.markets_item_select_and_unselect);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }

                // Open market: locks and result icons are hidden and both odds texts are shown.
                holder.setViewVisible(R.id.img_lock_right, 4)
                        .setViewVisible(R.id.img_lock_left, 4)
                        .setViewVisible(R.id.tv_home_odds, View.VISIBLE)
                        .setViewVisible(R.id.tv_away_odds, View.VISIBLE)
                        .setViewVisible(R.id.match_result_right_imgview, View.INVISIBLE)
                        .setViewVisible(R.id.match_result_left_imgview, View.INVISIBLE);
            } else {
                // Closed market: the normal backgrounds and a cleared overlay baseline are set
                // first. Exactly one of the lock or result states below is then applied over this
                // baseline.
                initItemBg(d, 0, holder.getView(R.id.rl_left), R.drawable.markets_item_select_and_unselect);
                initItemBg(d, 1, holder.getView(R.id.rl_right), R.drawable.markets_item_select_and_unselect);
                holder.getView(R.id.rl_right).setSelected(false);
                holder.getView(R.id.rl_left).setSelected(false);

                holder.setViewVisible(R.id.img_lock_right, 4)
                        .setViewVisible(R.id.img_lock_left, 4)
                        .setViewVisible(R.id.match_result_right_imgview, View.INVISIBLE)
                        .setViewVisible(R.id.match_result_left_imgview, View.INVISIBLE)
                        .setViewVisible(R.id.tv_home_odds, View.VISIBLE)
                        .setViewVisible(R.id.tv_away_odds, View.VISIBLE);
                //先判断盘口是否结束
                if (!d.getSelection().get(0).getStatus().equals("resulting") &&
                        !d.getSelection().get(1).getStatus().equals("resulting")) {
                    // Neither selection has status "resulting": both cells are unselected and show
                    // only their locks.
                    holder.getView(R.id.rl_right).setSelected(false);
                    holder.getView(R.id.rl_left).setSelected(false);
                    //盘口没结束

                    //如果锁盘
                    holder.setViewVisible(R.id.img_lock_right, View.VISIBLE)
                            .setViewVisible(R.id.img_lock_left, View.VISIBLE)
                            .setViewVisible(R.id.match_result_right_imgview, View.INVISIBLE)
                            .setViewVisible(R.id.match_result_left_imgview, View.INVISIBLE)
                            .setViewVisible(R.id.tv_home_odds, View.INVISIBLE)
                            .setViewVisible(R.id.tv_away_odds, View.INVISIBLE);

                } else {
                    //盘口结束，如果不可用则锁定
                    if (TextUtils.isEmpty(d.getSelection().get(0).getWon())
                            && TextUtils.isEmpty(d.getSelection().get(1).getWon())) {  //没结果时
                        // At least one selection is resulting but neither has a won value yet, so
                        // the cells stay locked with their odds hidden.
                        holder.getView(R.id.rl_right).setSelected(false);
                        holder.getView(R.id.rl_left).setSelected(false);

                        //如果锁盘
                        holder.setViewVisible(R.id.img_lock_right, View.VISIBLE)
                                .setViewVisible(R.id.img_lock_left, View.VISIBLE)
                                .setViewVisible(R.id.match_result_right_imgview, View.INVISIBLE)
                                .setViewVisible(R.id.match_result_left_imgview, View.INVISIBLE)
                                .setViewVisible(R.id.tv_home_odds, View.INVISIBLE)
                                .setViewVisible(R.id.tv_away_odds, View.INVISIBLE);
                    } else {
                        //显示结果图标
                        holder.setViewVisible(R.id.img_lock_right, View.INVISIBLE)
                                .setViewVisible(R.id.img_lock_left, View.INVISIBLE)
                                .setViewVisible(R.id.tv_home_odds, View.INVISIBLE)
                                .setViewVisible(R.id.tv_away_odds, View.INVISIBLE);
                        // A won value exists on at least one selection, so only the two result
                        // icons are visible.
                        holder.setViewVisible(R.id.match_result_right_imgview,View.VISIBLE).setViewVisible(R.id.match_result_left_imgview,View.VISIBLE);
                        //处理背景色

                             holder.getView(R.id.rl_right).setBackground(null);
                             // The cell drawables are removed so the result icons stand alone; a
                             // later bind while open puts them back through initItemBg.
                             holder.getView(R.id.rl_left).setBackground(null);

                        // Only the first selection's won value decides the icons. "false" marks
                        // the right cell as winner and the left as loser. Any other value does the
                        // reverse, and that includes an empty first value when only the second
                        // selection carries a result.
                        if ("false".equals(d.getSelection().get(0).getWon())) {
                            //找到赢的选项将其标记
                            holder.bindImageView(R.id.match_result_right_imgview, R.drawable.match_result_success)
                                    .bindImageView(R.id.match_result_left_imgview, R.drawable.match_result_fail);
                        } else {
                            holder.bindImageView(R.id.match_result_right_imgview, R.drawable.match_result_fail)
                                    .bindImageView(R.id.match_result_left_imgview, R.drawable.match_result_success);
                        }
                    }
                }

            }



            //选项名为home时只显示盘口，否则显示选项名加盘口
            if("home".equals(d.getSelection().get(0).getName())){
                // The fallback to bet_type_selection_name applies to each cell on its own, so one
                // cell can show a handicap while the other shows a name.
                holder.bindTextView(R.id.tv_home_handicap,TextUtils.isEmpty(d.getSelection().get(0).getHandicap())?d.getSelection().get(0).getBet_type_selection_name():d.getSelection().get(0).getHandicap());
                holder.bindTextView(R.id.tv_away_handicap,TextUtils.isEmpty(d.getSelection().get(1).getHandicap())?d.getSelection().get(1).getBet_type_selection_name():d.getSelection().get(1).getHandicap());
            }else {
                // Otherwise the name comes first and a non-empty handicap goes on a second line:
                // name "Over" with handicap "2.5" gives "Over\n2.5", and an empty handicap leaves
                // just "Over".
                holder.bindTextView(R.id.tv_home_handicap,d.getSelection().get(0).getBet_type_selection_name()+(TextUtils.isEmpty(d.getSelection().get(0).getHandicap())?"":("\n"+d.getSelection().get(0).getHandicap())));
                holder.bindTextView(R.id.tv_away_handicap,d.getSelection().get(1).getBet_type_selection_name()+(TextUtils.isEmpty(d.getSelection().get(1).getHandicap())?"":("\n"+d.getSelection().get(1).getHandicap())));
            }

            // The same status and title binding as the other two branches, taken from the first
            // selection.
            holder.bindTextView(R.id.tv_status, Utils.setupStatusText(context,d.getSelection().get(0).getStatus(),d.getSelection().get(0).getWon()));
            holder.bindTextView(R.id.tv_handicap, PrefUtils.getInstance(context).getJsonFile(d.getMarket_type_name()).toUpperCase().replace("\"",""));
            // Left cell tap, betting on the first selection; the two fields only hold this tap's
            // clones and are overwritten on every tap.
            holder.getView(R.id.rl_left).setOnClickListener(new View.OnClickListener(){
                private   MatchListDataEntity.MarketsBean marketsBeanCopy;
                private  MatchListDataEntity  matchListDataEntityCopy;
                @Override
                public void onClick(View v) {
                    // Clones are taken at tap time, so the bet flow gets the market and match as
                    // they are when tapped; a failing clone is logged under "cloneerror" and the
                    // tap is dropped.
                    try {
                        marketsBeanCopy = (MatchListDataEntity.MarketsBean) d.clone();
                        matchListDataEntityCopy=(MatchListDataEntity) matchListDataEntity.clone();
                    } catch (Exception e) {
                        LogUtils.e("cloneerror",e.getMessage());
                        return;
                    }
                    if(marketsBeanCopy==null||matchListDataEntityCopy==null){
                        return;
                    }
                    // tab_position stays -1 when no tab is selected, and the guard below then rejects
                    // the tap.
                    int tab_position=-1;
                    // Takes the first market tab whose isTabSelect is true; later selected tabs
                    // are ignored.
                    for(int  i=0;i<matchListDataEntityCopy.getMarket_tabs().size();i++){
                        if(matchListDataEntityCopy.getMarket_tabs().get(i).isTabSelect()==true){
                            tab_position=i;
                            break;
                        }
                    }
                    // Before any bet, the selected tab's name must key a list in
                    // getMarketsBeanAllMap that has an entry at this row's position. That entry
                    // must carry the tapped market's market_id, and the tapped selection must be
                    // "open". This drops taps on a row whose position now holds another market,
                    // e.g. row 3 bound to market 101 while the tab's list has market 205 at index
                    // 3.
                    if(tab_position==-1||matchListDataEntityCopy.getMarketsBeanAllMap()==null||matchListDataEntityCopy.getMarket_tabs()==null
                            ||matchListDataEntityCopy.getMarket_tabs().get(tab_position)==null||
                            matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()==null
                            ||matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name())==null
                            ||matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).size()<=position
                            ||matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).get(position)==null
                            ||marketsBeanCopy.getMarket_id()!=matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).get(position).getMarket_id()
                            ||!"open".equals(marketsBeanCopy.getSelection().get(0).getStatus())){
                        return;
                    }

                    // Combo mode adds the first selection through setupBetComboPlacement with
                    // isHome true; otherwise a single bet is started.
                    if(isChuanguan){
                        setupBetComboPlacement(v,true,marketsBeanCopy,matchListDataEntityCopy);
                    }else {
                        // The balance is saved before the popup is built; the params carry
                        // bettingPosition 0 for this left cell, the timing, both clones and the
                        // cloned market's market_id.
                        SaveBalanceUtils_V4.saveBlance(activity,activity);
                        SingleBetParams singleBetParams = new SingleBetParams();
                        singleBetParams.isChampion = false;
                        singleBetParams.isFromHomepage = false;
                        singleBetParams.bettingPosition = 0;
                        singleBetParams.timing = timing;
                        singleBetParams.matchListData = matchListDataEntityCopy;
                        singleBetParams.marketsData = marketsBeanCopy;
                        singleBetParams.marketId = singleBetParams.marketsData.getMarket_id();
                         // A new BettingSinglePop is created and shown for every accepted tap.
                         BettingSinglePop    bettingSinglePop= new BettingSinglePop(context, activity, singleBetParams);
                        bettingSinglePop.showPopupWindow();
                    }
                }
            });

            // Right cell tap: same clone, tab lookup and gate as the left cell, but the open check
            // and bettingPosition use the second selection, and combo mode passes isHome false.
            holder.getView(R.id.rl_right).setOnClickListener(new View.OnClickListener(){
                private   MatchListDataEntity.MarketsBean marketsBeanCopy;
                private  MatchListDataEntity  matchListDataEntityCopy;
                @Override
                public void onClick(View v) {
                    try {
                        marketsBeanCopy = (MatchListDataEntity.MarketsBean) d.clone();
                        matchListDataEntityCopy=(MatchListDataEntity) matchListDataEntity.clone();
                    } catch (Exception e) {
                        LogUtils.e("cloneerror",e.getMessage());
                        return;
                    }
                    if(marketsBeanCopy==null||matchListDataEntityCopy==null){
                        return;
                    }
                    int tab_position=-1;
                    for(int  i=0;i<matchListDataEntityCopy.getMarket_tabs().size();i++){
                        if(matchListDataEntityCopy.getMarket_tabs().get(i).isTabSelect()==true){
                            tab_position=i;
                            break;
                        }
                    }
                    if(tab_position==-1||matchListDataEntityCopy.getMarketsBeanAllMap()==null||matchListDataEntityCopy.getMarket_tabs()==null
                            ||matchListDataEntityCopy.getMarket_tabs().get(tab_position)==null||
                            matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()==null
                            ||matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name())==null
                            ||matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).size()<=position
                            ||matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).get(position)==null
                            ||marketsBeanCopy.getMarket_id()!=matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).get(position).getMarket_id()
                            ||!"open".equals(marketsBeanCopy.getSelection().get(1).getStatus())){
                        return;
                    }

                    if(isChuanguan){
                        setupBetComboPlacement(v,false,marketsBeanCopy,matchListDataEntityCopy);
                    }else {
                        SaveBalanceUtils_V4.saveBlance(activity,activity);
                        SingleBetParams singleBetParams = new SingleBetParams();
                        singleBetParams.isChampion = false;
                        singleBetParams.isFromHomepage = false;
                        singleBetParams.bettingPosition = 1;
                        singleBetParams.timing = timing;
                        singleBetParams.matchListData = matchListDataEntityCopy;
                        singleBetParams.marketsData = marketsBeanCopy;
                        singleBetParams.marketId = singleBetParams.marketsData.getMarket_id();
                        BettingSinglePop   bettingSinglePop= new BettingSinglePop(context, activity, singleBetParams);
                        bettingSinglePop.showPopupWindow();
                    }
                }
            });
        }
    }

    /**
     * Adds a two-way pick to the combo list that PrefUtils stores under COMBO_PLACEMENT_KEY;
     * isHome picks selection 0 when true and 1 when false. Only one pick per event is accepted: if
     * any stored pick has the same event_id, nothing is stored and only msg_bet_combo_fail is
     * shown.
     */
    private void setupBetComboPlacement(View v, boolean isHome,MatchListDataEntity.MarketsBean   marketsBean,MatchListDataEntity  matchListDataEntity) {

        // A missing stored list is treated as empty, so the very first pick starts a new list.
        ArrayList<ComboBetPlacement_V4> comboBetPlacementArrayList = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
        if (comboBetPlacementArrayList == null)
            comboBetPlacementArrayList = new ArrayList<>();
        boolean exist = false;
        if (comboBetPlacementArrayList.size() > 0) {
            for (int i = 0; i < comboBetPlacementArrayList.size(); i++) {
                // Event ids are compared as Long values and the scan stops at the first hit;
                // stored ids 7 and 12 with event 12 stop at index 1 with exist true.
                exist = Long.valueOf(comboBetPlacementArrayList.get(i).getEvent_id()).equals((long) matchListDataEntity.getEvent_id());
                if (exist) {
                    break;
                }
            }
        }
        if (!exist) {
            // The record copies the match's competition name, team names, game name, start time
            // and scoreline. It also copies the chosen selection's handicap, name and Malay odds,
            // along with the market_id and the isHome flag.
            ComboBetPlacement_V4 comboBetPlacement = new ComboBetPlacement_V4();
            comboBetPlacement.setEvent_id(matchListDataEntity.getEvent_id());
            comboBetPlacement.setTitle(matchListDataEntity.getCompetition_name());
            comboBetPlacement.setHomeName(matchListDataEntity.getHome().getTeam_name());
            comboBetPlacement.setAwayName(matchListDataEntity.getAway().getTeam_name());
            comboBetPlacement.setGameName(matchListDataEntity.getGame_name());
            comboBetPlacement.setTime(matchListDataEntity.getStart_datetime());
            comboBetPlacement.setMatch_scoreline(matchListDataEntity.getMatch_scoreline());
            comboBetPlacement.setHandicap(marketsBean.getSelection().get(isHome?0:1).getHandicap());
            comboBetPlacement.setHandicapName(marketsBean.getSelection().get(isHome?0:1).getName());
            comboBetPlacement.setMalay_odds(marketsBean.getSelection().get(isHome?0:1).getMalay_odds());
            comboBetPlacement.setMarket_id(marketsBean.getMarket_id());
            comboBetPlacement.setHome(isHome);
            comboBetPlacementArrayList.add(comboBetPlacement);
            // The list is saved and then read back, and the size of the list as read back is what
            // gets posted as the new combo count.
            PrefUtils.saveComboPlacementArrayList_V4(activity, comboBetPlacementArrayList, "COMBO_PLACEMENT_KEY");
            ArrayList<ComboBetPlacement_V4> comboBetPlacementArrayList_V1 = PrefUtils.getComboPlacementArrayList_v4(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");
            if (comboBetPlacementArrayList_V1 == null)
                comboBetPlacementArrayList_V1 = new ArrayList<>();
            fragment.mRxManager.post(context.getResources().getString(R.string.updata_chuanguan_num), comboBetPlacementArrayList_V1.size());
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_added), Toast.LENGTH_LONG).show();
            // The tapped cell switches to the combo background at once, the same drawable
            // initItemBg paints for stored picks on later binds.
            v.setBackgroundResource(R.drawable.markets_item_chuanguan_select_and_unselect);
            // chuanguan_delete is posted with 0 after every successful add.
            fragment.mRxManager.post(context.getResources().getString(R.string.chuanguan_delete), 0);
        } else {
            // Duplicate event: the list is left unchanged and not saved again.
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_fail), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as setupBetComboPlacement, but the selection index is passed directly so 1X2 cells
     * can add index 0, 1 or 2. The record's home flag is never set here.
     */
    private void setupBetComboPlacement_1_2(View v, int position,MatchListDataEntity.MarketsBean   marketsBean,MatchListDataEntity  matchListDataEntity) {

        ArrayList<ComboBetPlacement_V4> comboBetPlacementArrayList = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
        if (comboBetPlacementArrayList == null)
            comboBetPlacementArrayList = new ArrayList<>();
        boolean exist = false;
        if (comboBetPlacementArrayList.size() > 0) {
            for (int i = 0; i < comboBetPlacementArrayList.size(); i++) {
                exist = Long.valueOf(comboBetPlacementArrayList.get(i).getEvent_id()).equals((long) matchListDataEntity.getEvent_id());
                if (exist) {
                    break;
                }
            }
        }
        if (!exist) {
            ComboBetPlacement_V4 comboBetPlacement = new ComboBetPlacement_V4();
            comboBetPlacement.setEvent_id(matchListDataEntity.getEvent_id());
            comboBetPlacement.setTitle(matchListDataEntity.getCompetition_name());
            comboBetPlacement.setHomeName(matchListDataEntity.getHome().getTeam_name());
            comboBetPlacement.setAwayName(matchListDataEntity.getAway().getTeam_name());
            comboBetPlacement.setGameName(matchListDataEntity.getGame_name());
            comboBetPlacement.setTime(matchListDataEntity.getStart_datetime());
            comboBetPlacement.setMatch_scoreline(matchListDataEntity.getMatch_scoreline());
            comboBetPlacement.setHandicap(marketsBean.getSelection().get(position).getHandicap());
            comboBetPlacement.setHandicapName(marketsBean.getSelection().get(position).getName());
            comboBetPlacement.setMalay_odds(marketsBean.getSelection().get(position).getMalay_odds());
            comboBetPlacement.setMarket_id(marketsBean.getMarket_id());
            comboBetPlacementArrayList.add(comboBetPlacement);
            PrefUtils.saveComboPlacementArrayList_V4(activity, comboBetPlacementArrayList, "COMBO_PLACEMENT_KEY");
            ArrayList<ComboBetPlacement_V4> comboBetPlacementArrayList_V1 = PrefUtils.getComboPlacementArrayList_v4(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");
            if (comboBetPlacementArrayList_V1 == null)
                comboBetPlacementArrayList_V1 = new ArrayList<>();
            fragment.mRxManager.post(context.getResources().getString(R.string.updata_chuanguan_num), comboBetPlacementArrayList_V1.size());
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_added), Toast.LENGTH_LONG).show();
            v.setBackgroundResource(R.drawable.markets_item_chuanguan_select_and_unselect);
            fragment.mRxManager.post(context.getResources().getString(R.string.chuanguan_delete), 0);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_fail), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Paints and wires one 1X2 cell for the selection at bet_current_position, covering its lock,
     * result icon, odds text, background, tap handler and odds-change flash. img may be -1 for a
     * cell without an arrow view, and position is the adapter row that the tap gate checks.
     */
    private void initBetItem(int  img_lock,int   results_img,int  odds,int  img,int   rl,
                             final int  bet_current_position,final  RecyclerViewHolder    holder,
                             final MatchListDataEntity.MarketsBean   d,final int   position,int    oddsState){

        // The lock shows only with an empty won value and a status other than "open", and the
        // result icon shows whenever won is non-empty. The odds text shows only while open. Status
        // "resulting" with an empty won shows just the lock; with won "true" it shows just the
        // result icon.
        holder.setViewVisible(img_lock,TextUtils.isEmpty(d.getSelection().get(bet_current_position).getWon())&&!"open".equals(d.getSelection().get(bet_current_position).getStatus()) ?  View.VISIBLE :   View.INVISIBLE)
                .setViewVisible(results_img,!TextUtils.isEmpty(d.getSelection().get(bet_current_position).getWon()) ?  View.VISIBLE :   View.INVISIBLE)
                .setViewVisible(odds,"open".equals(d.getSelection().get(bet_current_position).getStatus())?  View.VISIBLE :   View.INVISIBLE);
      // Same odds formatting rule as the two-way row: calOdds for handicap type 0 or isChuanguan,
      // malayOddsToIndoOdds otherwise.
      if (Constant.Handicap_type == 0 || isChuanguan) {
            holder.bindTextView(odds, Utils.calOdds("" + d.getSelection().get(bet_current_position).getMalay_odds()));
      } else {
        holder.bindTextView(odds, Utils.malayOddsToIndoOdds("" + d.getSelection().get(bet_current_position).getMalay_odds()));
      }

        // The result image is bound even while hidden: won "false" gives match_result_fail and any
        // other value gives match_result_success.
        holder.bindImageView(results_img,"false".equals(d.getSelection().get(bet_current_position).getWon())?R.drawable.match_result_fail:R.drawable.match_result_success);
        // An id of -1 becomes a null arrow; the visibility changes on img_home below each check
        // for null first.
        final  ImageView img_home=img==-1?null:holder.getView(img);
        final TextView   tv_home_odds=holder.getView(odds);
        // Default colour first, because a recycled holder may still hold a highlight from an
        // earlier flash.
        tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
        // The container is selected only while its selection is open.
        holder.setViewSelected(rl,"open".equals(d.getSelection().get(bet_current_position).getStatus()));

            //处理背景色
            if(d.getSelection().get(bet_current_position).getStatus().equals("resulting")&& !TextUtils.isEmpty(d.getSelection().get(bet_current_position).getWon())){
                // A settled cell, with status "resulting" and a won value, loses its background so
                // only the result icon shows. Every other state gets the normal drawable through
                // initItemBg, which may substitute the combo background.
                holder.getView(rl).setBackground(null); }else{ initItemBg(d, bet_current_position, holder.getView(rl), R.drawable.markets_item_select_and_unselect);
            }
        // Same clone-and-gate tap handling as the two-way cells, but it checks the status of this
        // cell's own selection. Combo mode goes through setupBetComboPlacement_1_2 with the
        // selection index, and single mode passes that index as bettingPosition.
        holder.getView(rl).setOnClickListener(new View.OnClickListener(){
            private MatchListDataEntity.MarketsBean marketsBeanCopy;
            private MatchListDataEntity  matchListDataEntityCopy;
                @Override
                public void onClick(View v) {
                    try {
                     marketsBeanCopy = (MatchListDataEntity.MarketsBean) d.clone();
                        matchListDataEntityCopy=(MatchListDataEntity)matchListDataEntity.clone();
                    } catch (Exception e) {
                        LogUtils.e("cloneerror",e.getMessage());
                        return;
                    }
                    if(marketsBeanCopy==null||matchListDataEntityCopy==null){
                        return;
                    }
                    int tab_position=-1;
                    for(int  i=0;i<matchListDataEntityCopy.getMarket_tabs().size();i++){
                        if(matchListDataEntityCopy.getMarket_tabs().get(i).isTabSelect()==true){
                            tab_position=i;
                            break;
                        }
                    }
                    if(tab_position==-1||matchListDataEntityCopy.getMarketsBeanAllMap()==null||matchListDataEntityCopy.getMarket_tabs()==null
                            ||matchListDataEntityCopy.getMarket_tabs().get(tab_position)==null||
                            matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()==null
                            ||matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name())==null
                            ||matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).size()<=position
                            ||matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).get(position)==null
                            ||marketsBeanCopy.getMarket_id()!=matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_position).getTab_name()).get(position).getMarket_id()
                            ||!"open".equals(marketsBeanCopy.getSelection().get(bet_current_position).getStatus())){
                        return;
                    }

                    if(isChuanguan){
                        setupBetComboPlacement_1_2(v,bet_current_position,marketsBeanCopy,matchListDataEntityCopy);
                    }else {
                        SaveBalanceUtils_V4.saveBlance(activity,activity);
                        SingleBetParams singleBetParams = new SingleBetParams();
                        singleBetParams.isChampion = false;
                        singleBetParams.isFromHomepage = false;
                        singleBetParams.bettingPosition = bet_current_position;
                        singleBetParams.timing = timing;
                        singleBetParams.matchListData = matchListDataEntityCopy;
                        singleBetParams.marketsData = marketsBeanCopy;
                        singleBetParams.marketId = singleBetParams.marketsData.getMarket_id();
                        BettingSinglePop    bettingSinglePop= new BettingSinglePop(context, activity, singleBetParams);
                        bettingSinglePop.showPopupWindow();
                    }
                }
            });
        // Odds-change flash as in the two-way row: 0 hides the arrow, positive shows odds_up with
        // the rise colours and markets_item_select_red, and negative shows odds_low with
        // markets_item_select_green. The end of the flash restores colour, arrow and background.
        if (oddsState == 0) {
            if (img_home != null) {
                img_home.setVisibility(View.INVISIBLE);
            }
        } else if (oddsState > 0) {
            if (img_home != null) {
                img_home.setImageResource(R.drawable.odds_up);
                img_home.setVisibility(View.VISIBLE);
            }

            MenuShowUtils.reflashAnimationStart(img_home, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_home_odds.setTextColor(Color.parseColor("#3BDC6C"));
                    initItemBg(d, bet_current_position, holder.getView(rl), R.drawable.markets_item_select_red);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                    if (img_home != null) {
                        img_home.setVisibility(View.INVISIBLE);
                    }
                    initItemBg(d, bet_current_position, holder.getView(rl), R.drawable.markets_item_select_and_unselect);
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
            MenuShowUtils.reflashAnimationStart(img_home, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_home_odds.setTextColor(Color.parseColor("#FF989E"));
                    initItemBg(d, bet_current_position, holder.getView(rl), R.drawable.markets_item_select_green);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                    if (img_home != null) {
                        img_home.setVisibility(View.INVISIBLE);
                    }
                    initItemBg(d, bet_current_position, holder.getView(rl), R.drawable.markets_item_select_and_unselect);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

    }

    /**
     * Sets a cell's background. The combo background replaces the given drawable only when timing
     * equals the empty string and this exact selection is in the stored combo list. A match needs
     * the same market_id, an equal handicap and a handicapName equal to the selection's name.
     * Stored market 55, handicap "-1.5", name "away" matches only that selection of market 55.
     */
    private void initItemBg(MatchListDataEntity.MarketsBean   bean,int   position,View view,int  background){
        // The view is disabled while its background is chosen, and it is always enabled again at
        // the end, so any call leaves the cell enabled.
        view.setEnabled(false);
        if("".equals(timing)){  //已加入串关的选项使用串关背景
            // The combo list is read from preferences on each call, which happens per cell on
            // every bind and at the start and end of every flash.
            ArrayList<ComboBetPlacement_V4> comboBetPlacements= PrefUtils.getComboPlacementArrayList_v4(activity,"COMBO_PLACEMENT_KEY");
            int    matchIndex=-1;
            if(comboBetPlacements!=null){
                for(int k=0;k<comboBetPlacements.size();k++){
                    // Handicaps are compared with Objects.equals, so two null handicaps count as
                    // equal; handicapName is compared with equals on the stored value, so stored
                    // records are expected to carry a non-null name.
                    if(comboBetPlacements.get(k).getMarket_id()==bean.getMarket_id()
                            && Objects.equals(comboBetPlacements.get(k).getHandicap(), bean.getSelection().get(position).getHandicap())&& comboBetPlacements.get(k).getHandicapName().equals(bean.getSelection().get(position).getName())){
                        matchIndex=k;break;
                    }
                }

            }

            // No stored pick matched, so the drawable supplied by the caller is used.
            if(matchIndex==-1){
                view.setBackgroundResource(background);
            }else {
                view.setBackgroundResource(R.drawable.markets_item_chuanguan_select_and_unselect);
            }

        }else {
            view.setBackgroundResource(background);
        }

     view.setEnabled(true);
    }
}
