/*
 * Binds each market of one match into one of three row layouts and can add a chosen selection to a
 * combo list kept in preferences. getItemType picks the row kind from the bet type name: "1X2"
 * gives a three-slot row, "SPAH" and "SPOR" give a nested two-column grid, and any other name
 * gives a two-slot row. onBindHolder fills the chosen layout. 1X2 rows call initBetItem once per
 * slot, grid rows hand cloned data to Rv_SPAHAdapter_2_1_result, and two-slot rows are bound
 * inline with the same lock, result and odds-arrow rules. The two combo methods read the list
 * stored under "COMBO_PLACEMENT_KEY", append at most one entry per event, save it, and post the
 * new size through the fragment's mRxManager.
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
import com.example.electronicsports.R;
import com.example.electronicsports.model.ComboBetPlacement_V4;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.model.MatchListDataEntity.MarketsBean;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.MenuShowUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

public class Rv_marketsAdapterResult extends AbsRecyclerViewAdapter<MarketsBean> {
    /**
     * Supplies the context for reading and saving the combo list in preferences.
     */
    private RxAppCompatActivity activity;
    /**
     * Its mRxManager carries the combo-count update, and it is passed on to each nested grid
     * adapter.
     */
    private BaseFragment fragment;
    /**
     * The match that owns these markets; it is cloned for nested grids and supplies the event,
     * team and competition fields of combo entries.
     */
    private MatchListDataEntity matchListDataEntity;
    /**
     * Not read here except to pass it on to each nested grid adapter.
     */
    private String timing;
    /**
     * When true, odds are always formatted with Utils.calOdds, whatever Constant.Handicap_type
     * holds; the flag is also passed to nested grid adapters.
     */
    private boolean isChuanguan;
    /**
     * Only the first constructor sets this; an adapter built with the second constructor keeps
     * Java's default of 0.
     */
    private int parentPosition;


    /**
     * The three layouts are listed in the same order as the numbers getItemType returns: 0 for
     * two-slot rows, 1 for 1X2 and 2 for SPAH or SPOR.
     */
    public Rv_marketsAdapterResult(String timing, Context context, RxAppCompatActivity activity, BaseFragment fragment, MatchListDataEntity matchListDataEntity, int parentPosition, boolean isChuanguan) {
        super(context, new int[]{R.layout.rv_markets_item_2_1, R.layout.rv_markets_item_3, R.layout.rv_markets_item_spah});
        this.timing = timing;
        this.activity = activity;
        this.fragment = fragment;
        this.matchListDataEntity = matchListDataEntity;
        this.parentPosition = parentPosition;
        this.isChuanguan = isChuanguan;
    }

    /**
     * Same setup as the constructor above, but without a parent position.
     */
    public Rv_marketsAdapterResult(String timing, Context context, RxAppCompatActivity activity, BaseFragment fragment, MatchListDataEntity matchListDataEntity, boolean isChuanguan) {
        super(context, new int[]{R.layout.rv_markets_item_2_1, R.layout.rv_markets_item_3, R.layout.rv_markets_item_spah});
        this.timing = timing;
        this.activity = activity;
        this.fragment = fragment;
        this.matchListDataEntity = matchListDataEntity;
        this.isChuanguan = isChuanguan;
    }

    @Override
    public int getItemType(MarketsBean marketsBean) {
        // The names are compared exactly and are case-sensitive, so "1x2" falls to the default
        // type 0. The branches in onBindHolder test the same names, so a row's layout and its
        // binding code always agree.
        if ("1X2".equals(marketsBean.getBet_type_name())) {
            return 1;
        } else if ("SPAH".equals(marketsBean.getBet_type_name()) || "SPOR".equals(marketsBean.getBet_type_name())) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindHolder(RecyclerViewHolder mHolder, MarketsBean mData, int postion) {
        //判断类型
        if ("1X2".equals(mData.getBet_type_name())) {
            // The whole row's status text comes from selection 0 alone. A 1X2 market must have at
            // least three selections, because get(0), get(1) and get(2) are all read here.
            mHolder.bindTextView(R.id.tv_status, Utils.setupStatusText(context, mData.getSelection().get(0).getStatus(), mData.getSelection().get(0).getWon()));
            // The market type name is looked up through PrefUtils.getJsonFile, upper-cased, and
            // stripped of every double quote. For example, a looked-up value of "\"abc\"" is shown
            // as ABC.
            mHolder.bindTextView(R.id.tv_handicap, PrefUtils.getInstance(context).getJsonFile(mData.getMarket_type_name()).toUpperCase().replace("\"", ""));
            // The left slot binds selection 0 and uses img_home as its odds-change arrow.
            initBetItem(R.id.img_lock_left, R.id.match_result_left_imgview, R.id.tv_home_odds, R.id.img_home, R.id.rl_left, 0, mHolder, mData, postion, mData.getSelection().get(0).getMyOddsState());
            // The middle slot (rl_right) binds selection 1 and the right slot (rl_right_2) binds
            // selection 2, each with its own odds-change state. The middle slot passes -1 for the
            // arrow image, so it never shows an odds_up or odds_low arrow.
            initBetItem(R.id.img_lock_right, R.id.match_result_right_imgview, R.id.tv_away_odds, -1, R.id.rl_right, 1, mHolder, mData, postion, mData.getSelection().get(1).getMyOddsState());
            initBetItem(R.id.img_lock_right_2, R.id.match_result_right_imgview_2, R.id.tv_away_odds_2, R.id.img_away_2, R.id.rl_right_2, 2, mHolder, mData, postion, mData.getSelection().get(2).getMyOddsState());
        } else if ("SPAH".equals(mData.getBet_type_name()) || "SPOR".equals(mData.getBet_type_name())) {
            mHolder.bindTextView(R.id.tv_status, Utils.setupStatusText(context, mData.getSelection().get(0).getStatus(), mData.getSelection().get(0).getWon()));
            mHolder.bindTextView(R.id.tv_handicap, PrefUtils.getInstance(context).getJsonFile(mData.getMarket_type_name()).toUpperCase().replace("\"", ""));
            RecyclerView rv = (RecyclerView) mHolder.getView(R.id.rv);
            // A new two-column GridLayoutManager and a new nested adapter are created on every
            // bind, so a recycled holder never keeps the previous market's grid.
            rv.setLayoutManager(new GridLayoutManager(context, 2));
            // The nested adapter is given clones of the market and of the match, not the objects
            // held in this adapter's data list.
            MarketsBean marketsBean_temp= (MarketsBean) mData.clone();
            MatchListDataEntity matchListDataEntity_temp= (MatchListDataEntity) matchListDataEntity.clone();
            Rv_SPAHAdapter_2_1_result spahAdapter = new Rv_SPAHAdapter_2_1_result(marketsBean_temp, timing, context, activity, fragment, matchListDataEntity_temp, isChuanguan, postion);
            // Set before the adapter is attached and before its data is supplied.
            spahAdapter.setFullScreen(true);
            rv.setAdapter(spahAdapter);
            //奇偶数
            if ("SPOR".equals(mData.getBet_type_name())) {
                // For SPOR, each selection is tagged with its column in the two-column grid. Index
                // i maps to i % 2, so indexes 0, 1, 2 and 3 get 0, 1, 0 and 1. The tags are
                // written before setData, so they are in place when the nested adapter receives
                // the list.
                for (int i = 0; i < marketsBean_temp.getSelection().size(); i++) {
                    marketsBean_temp.getSelection().get(i).setPositionInRV(i % 2);
                }
            }
            spahAdapter.setData(marketsBean_temp.getSelection());
        } else {
            // Two-slot rows read selections 0 and 1. The arrows are first hidden or shown from
            // each selection's odds state, and the open branch below refines this.
            mHolder.setViewVisible(R.id.img_home, mData.getSelection().get(0).getMyOddsState() == 0 ? View.INVISIBLE : View.VISIBLE)
                    .setViewVisible(R.id.img_away, mData.getSelection().get(1).getMyOddsState() == 0 ? View.INVISIBLE : View.VISIBLE);
            TextView tv_home_odds = (TextView) mHolder.getView(R.id.tv_home_odds);
            TextView tv_away_odds = (TextView) mHolder.getView(R.id.tv_away_odds);
            // The same odds-format rule as in initBetItem. Malay odds are turned into a string and
            // passed either to calOdds or to malayOddsToIndoOdds.
            if (Constant.Handicap_type == 0 || isChuanguan) {
                mHolder
                        .bindTextView(R.id.tv_home_odds, Utils.calOdds(mData.getSelection().get(0).getMalay_odds() + ""))
                        .bindTextView(R.id.tv_away_odds, Utils.calOdds(mData.getSelection().get(1).getMalay_odds() + ""));
            } else {
                mHolder
                        .bindTextView(R.id.tv_home_odds, Utils.malayOddsToIndoOdds(mData.getSelection().get(0).getMalay_odds() + ""))
                        .bindTextView(R.id.tv_away_odds, Utils.malayOddsToIndoOdds(mData.getSelection().get(1).getMalay_odds() + ""));
            }
            // Both odds texts are reset to the base color before any animation, because a recycled
            // holder may still carry a color left by an earlier flash.
            tv_away_odds.setTextColor(Color.parseColor("#e0eefb"));
            tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
            // Whether the row counts as open is decided by selection 0's status alone, and that
            // decision applies to both slots.
            if ("open".equals(mData.getSelection().get(0).getStatus())) {
                mHolder.getView(R.id.rl_left).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                mHolder.getView(R.id.rl_right).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                mHolder.getView(R.id.rl_right).setSelected(true);
                mHolder.getView(R.id.rl_left).setSelected(true);
                ImageView img_home = (ImageView) mHolder.getView(R.id.img_home);
                // Odds state 0 hides the arrow. A positive state shows odds_up and flashes the
                // markets_item_select_red background. A negative state shows odds_low and flashes
                // markets_item_select_green.
                if (mData.getSelection().get(0).getMyOddsState() == 0) {
                    img_home.setVisibility(View.GONE);
                } else if (mData.getSelection().get(0).getMyOddsState() > 0) {
                    img_home.setImageResource(R.drawable.odds_up);
                    img_home.setVisibility(View.VISIBLE);
                    // While the arrow animates, the home odds text and the left background take
                    // their highlight. When the animation ends, the text color and background
                    // return to normal and the arrow is set to GONE.
                    MenuShowUtils.reflashAnimationStart(img_home, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tv_home_odds.setTextColor(Color.parseColor("#3BDC6C"));
                            mHolder.getView(R.id.rl_left).setBackgroundResource(R.drawable.markets_item_select_red);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                            img_home.setVisibility(View.GONE);
                            mHolder.getView(R.id.rl_left).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    img_home.setImageResource(R.drawable.odds_low);
                    img_home.setVisibility(View.VISIBLE);
                    MenuShowUtils.reflashAnimationStart(img_home, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tv_home_odds.setTextColor(Color.parseColor("#FF989E"));
                            mHolder.getView(R.id.rl_left).setBackgroundResource(R.drawable.markets_item_select_green);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                            img_home.setVisibility(View.GONE);
                            mHolder.getView(R.id.rl_left).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                // The away slot follows the same three-way odds-state rule, driven by selection 1,
                // on img_away and rl_right.
                ImageView img_away = (ImageView) mHolder.getView(R.id.img_away);
                if (mData.getSelection().get(1).getMyOddsState() == 0) {
                    img_away.setVisibility(View.GONE);

                } else if (mData.getSelection().get(1).getMyOddsState() > 0) {

                    img_away.setImageResource(R.drawable.odds_up);
                    img_away.setVisibility(View.VISIBLE);
                    MenuShowUtils.reflashAnimationStart(img_away, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tv_away_odds.setTextColor(Color.parseColor("#3BDC6C"));
                            mHolder.getView(R.id.rl_right).setBackgroundResource(R.drawable.markets_item_select_red);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            tv_away_odds.setTextColor(Color.parseColor("#e0eefb"));
                            img_away.setVisibility(View.GONE);
                            mHolder.getView(R.id.rl_right).setBackgroundResource(R.drawable.markets_item_select_and_unselect);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    img_away.setImageResource(R.drawable.odds_low);
                    img_away.setVisibility(View.VISIBLE);
                    MenuShowUtils.reflashAnimationStart(img_away, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tv_away_odds.setTextColor(Color.parseColor("#FF989E"));
                            mHolder.getView(R.id.rl_right).setBackgroundResource(R.drawable.markets_item_select_green);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tv_away_odds.setTextColor(Color.parseColor("#e0eefb"));
                            img_away.setVisibility(View.GONE);
                            mHolder.getView(R.id.rl_right).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                // In an open market the lock and result images are hidden and both odds texts are
                // shown.
                mHolder.setViewVisible(R.id.img_lock_right, View.INVISIBLE)
                        .setViewVisible(R.id.img_lock_left, View.INVISIBLE)
                        .setViewVisible(R.id.tv_home_odds, View.VISIBLE)
                        .setViewVisible(R.id.tv_away_odds, View.VISIBLE)
                        .setViewVisible(R.id.match_result_right_imgview, View.INVISIBLE)
                        .setViewVisible(R.id.match_result_left_imgview, View.INVISIBLE);
            } else {
                // The not-open path starts from a deselected base state; the cases below then
                // choose between lock icons and result images.
                mHolder.getView(R.id.rl_left).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                mHolder.getView(R.id.rl_right).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                mHolder.getView(R.id.rl_right).setSelected(false);
                mHolder.getView(R.id.rl_left).setSelected(false);
                mHolder.setViewVisible(R.id.img_lock_right, View.INVISIBLE)
                        .setViewVisible(R.id.img_lock_left, View.INVISIBLE)
                        .setViewVisible(R.id.match_result_right_imgview, View.INVISIBLE)
                        .setViewVisible(R.id.match_result_left_imgview, View.INVISIBLE)
                        .setViewVisible(R.id.tv_home_odds, View.VISIBLE)
                        .setViewVisible(R.id.tv_away_odds, View.VISIBLE);

                // Unlike the "open" checks above, this calls equals on the status itself, so both
                // selections must have a non-null status here. A status of "resulting" on either
                // selection is enough to enter this case.
                if (mData.getSelection().get(0).getStatus().equals("resulting") || mData.getSelection().get(1).getStatus().equals("resulting")) {
                    // While no winner is recorded on either selection, the row stays locked with
                    // both odds hidden.
                    if (TextUtils.isEmpty(mData.getSelection().get(0).getWon()) && TextUtils.isEmpty(mData.getSelection().get(1).getWon())) {
                        mHolder.getView(R.id.rl_right).setSelected(false);
                        mHolder.getView(R.id.rl_left).setSelected(false);
                        mHolder.setViewVisible(R.id.img_lock_right, View.VISIBLE)
                                .setViewVisible(R.id.img_lock_left, View.VISIBLE)
                                .setViewVisible(R.id.match_result_right_imgview, View.INVISIBLE)
                                .setViewVisible(R.id.match_result_left_imgview, View.INVISIBLE)
                                .setViewVisible(R.id.tv_home_odds, View.INVISIBLE)
                                .setViewVisible(R.id.tv_away_odds, View.INVISIBLE);
                    } else {
                        mHolder
                                .setViewVisible(R.id.img_lock_right, View.INVISIBLE)
                                .setViewVisible(R.id.img_lock_left, View.INVISIBLE)
                                .setViewVisible(R.id.tv_home_odds, View.INVISIBLE)
                                .setViewVisible(R.id.tv_away_odds, View.INVISIBLE);
                        // Once any won value is present, both result images replace the odds and
                        // locks. Backgrounds are cleared so only the result images show.
                        mHolder.setViewVisible(R.id.match_result_right_imgview, View.VISIBLE)
                                .setViewVisible(R.id.match_result_left_imgview, View.VISIBLE);
                        mHolder.getView(R.id.rl_right).setBackground(null);
                        mHolder.getView(R.id.rl_left).setBackground(null);

                        // Only the exact string "false" on selection 0 gives left fail and right
                        // success. Any other value, including "true" or an empty value when
                        // selection 1 has a won value, gives left success and right fail.
                        if ("false".equals(mData.getSelection().get(0).getWon())) {
                            mHolder
                                    .bindImageView(R.id.match_result_right_imgview, R.drawable.match_result_success)
                                    .bindImageView(R.id.match_result_left_imgview, R.drawable.match_result_fail);
                        } else {
                            mHolder
                                    .bindImageView(R.id.match_result_right_imgview, R.drawable.match_result_fail)
                                    .bindImageView(R.id.match_result_left_imgview, R.drawable.match_result_success);
                        }
                    }

                } else {
                    // Any status that is neither open nor resulting locks both slots and hides
                    // their odds and result images.
                    mHolder.getView(R.id.rl_right).setSelected(false);
                    mHolder.getView(R.id.rl_left).setSelected(false);
                    mHolder.setViewVisible(R.id.img_lock_right, View.VISIBLE)
                            .setViewVisible(R.id.img_lock_left, View.VISIBLE)
                            .setViewVisible(R.id.match_result_right_imgview, View.INVISIBLE)
                            .setViewVisible(R.id.match_result_left_imgview, View.INVISIBLE)
                            .setViewVisible(R.id.tv_home_odds, View.INVISIBLE)
                            .setViewVisible(R.id.tv_away_odds, View.INVISIBLE);

                }
            }

            mHolder.bindTextView(R.id.tv_handicap, PrefUtils.getInstance(context).getJsonFile(mData.getMarket_type_name()).toUpperCase().replace("\"", ""));

            // For a "home" selection 0, each label shows its handicap, or the bet type selection
            // name when the handicap is empty. Otherwise each label shows the selection name
            // followed by the handicap on a new line. For example, name "A" with handicap "-1.5"
            // shows as "A\n-1.5", and "A" alone when the handicap is empty.
            if ("home".equals(mData.getSelection().get(0).getName())) {

                mHolder.bindTextView(R.id.tv_home_handicap, TextUtils.isEmpty(mData.getSelection().get(0).getHandicap()) ? mData.getSelection().get(0).getBet_type_selection_name() : mData.getSelection().get(0).getHandicap());
                mHolder.bindTextView(R.id.tv_away_handicap, TextUtils.isEmpty(mData.getSelection().get(1).getHandicap()) ? mData.getSelection().get(1).getBet_type_selection_name() : mData.getSelection().get(1).getHandicap());

            } else {
                mHolder.bindTextView(R.id.tv_home_handicap, mData.getSelection().get(0).getBet_type_selection_name() + (TextUtils.isEmpty(mData.getSelection().get(0).getHandicap()) ? "" : "\n" + mData.getSelection().get(0).getHandicap()));
                mHolder.bindTextView(R.id.tv_away_handicap, mData.getSelection().get(1).getBet_type_selection_name() + (TextUtils.isEmpty(mData.getSelection().get(1).getHandicap()) ? "" : "\n" + mData.getSelection().get(1).getHandicap()));
            }

            // The status text again reflects selection 0 only.
            mHolder.bindTextView(R.id.tv_status, Utils.setupStatusText(context, mData.getSelection().get(0).getStatus(), mData.getSelection().get(0).getWon()));

        }

    }

    /**
     * Adds selection position of the market to the stored combo list, with at most one entry per
     * event. If any entry already has this match's event id, the list is left unchanged and the
     * failure toast is shown instead.
     */
    private void setupBetComboPlacement_1_2(int position, MarketsBean mData, MatchListDataEntity matchListDataEntity) {
        // A null list from preferences is treated as empty, so the first addition creates the
        // list.
        ArrayList<ComboBetPlacement_V4> comboPlacementArrayList = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
        if (comboPlacementArrayList == null) {
            comboPlacementArrayList = new ArrayList<>();
        }
        boolean isEventInCombo = false;
        if (comboPlacementArrayList.size() > 0) {
            for (int i = 0; i < comboPlacementArrayList.size(); i++) {
                // The stored event id and the match's event id are compared as Long values, so ids
                // stored with different numeric types still compare by value.
                if (Long.valueOf(comboPlacementArrayList.get(i).getEvent_id()).equals((long) matchListDataEntity.getEvent_id())) {
                    isEventInCombo = true;
                    break;
                }
            }
        }
        if (!isEventInCombo) {
            ComboBetPlacement_V4 comboBetPlacement = new ComboBetPlacement_V4();
            comboBetPlacement.setEvent_id(matchListDataEntity.getEvent_id());
            comboBetPlacement.setTitle(matchListDataEntity.getCompetition_name());
            comboBetPlacement.setHomeName(matchListDataEntity.getHome().getTeam_name());
            comboBetPlacement.setAwayName(matchListDataEntity.getAway().getTeam_name());
            comboBetPlacement.setGameName(matchListDataEntity.getGame_name());
            comboBetPlacement.setTime(matchListDataEntity.getStart_datetime());
            comboBetPlacement.setMatch_scoreline(matchListDataEntity.getMatch_scoreline());
            // The stored handicap, selection name and Malay odds are taken from the chosen
            // selection at the moment of adding, so later odds changes do not update this entry.
            comboBetPlacement.setHandicap(mData.getSelection().get(position).getHandicap());//盘口
            comboBetPlacement.setHandicapName(mData.getSelection().get(position).getName());//盘口名称
            comboBetPlacement.setMalay_odds(mData.getSelection().get(position).getMalay_odds());//赔率
            comboBetPlacement.setMarket_id(mData.getMarket_id());
            comboPlacementArrayList.add(comboBetPlacement);
            // The list is saved and then read back, and the posted count is the size of the list
            // read back, not of the in-memory list.
            PrefUtils.saveComboPlacementArrayList_V4(activity, comboPlacementArrayList, "COMBO_PLACEMENT_KEY");
            ArrayList<ComboBetPlacement_V4> comboPlacementArrayList2 = PrefUtils.getComboPlacementArrayList_v4(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");
            if (comboPlacementArrayList2 == null) {
                comboPlacementArrayList2 = new ArrayList<>();
            }
            // Posts the new combo size under the event name held in R.string.updata_chuanguan_num,
            // so whatever listens through the fragment's mRxManager can update its combo count.
            fragment.mRxManager.post(context.getResources().getString(R.string.updata_chuanguan_num), comboPlacementArrayList2.size());

            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_added), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_fail), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Works the same way as setupBetComboPlacement_1_2, but a flag picks the selection: true takes
     * selection 0 and false takes selection 1. The flag is also stored on the entry through
     * setHome.
     */
    private void setupBetComboPlacement(boolean iSHome, MarketsBean mData, MatchListDataEntity matchListDataEntity) {
        ArrayList<ComboBetPlacement_V4> comboPlacementArrayList = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
        if (comboPlacementArrayList == null) {
            comboPlacementArrayList = new ArrayList<>();
        }
        boolean isEventInCombo = false;
        if (comboPlacementArrayList.size() > 0) {
            for (int i = 0; i < comboPlacementArrayList.size(); i++) {
                if (Long.valueOf(comboPlacementArrayList.get(i).getEvent_id()).equals((long) matchListDataEntity.getEvent_id())) {
                    isEventInCombo = true;
                    break;
                }
            }
        }
        if (!isEventInCombo) {
            ComboBetPlacement_V4 comboBetPlacement = new ComboBetPlacement_V4();
            comboBetPlacement.setEvent_id(matchListDataEntity.getEvent_id());
            comboBetPlacement.setTitle(matchListDataEntity.getCompetition_name());
            comboBetPlacement.setHomeName(matchListDataEntity.getHome().getTeam_name());
            comboBetPlacement.setAwayName(matchListDataEntity.getAway().getTeam_name());
            comboBetPlacement.setGameName(matchListDataEntity.getGame_name());
            comboBetPlacement.setTime(matchListDataEntity.getStart_datetime());
            comboBetPlacement.setMatch_scoreline(matchListDataEntity.getMatch_scoreline());
            comboBetPlacement.setHandicap(mData.getSelection().get(iSHome ? 0 : 1).getHandicap());//盘口
            comboBetPlacement.setHandicapName(mData.getSelection().get(iSHome ? 0 : 1).getName());//盘口名称
            comboBetPlacement.setMalay_odds(mData.getSelection().get(iSHome ? 0 : 1).getMalay_odds());//赔率
            comboBetPlacement.setMarket_id(mData.getMarket_id());
            // Only this variant records the home flag; entries added by setupBetComboPlacement_1_2
            // never have it set here.
            comboBetPlacement.setHome(iSHome);
            comboPlacementArrayList.add(comboBetPlacement);
            PrefUtils.saveComboPlacementArrayList_V4(activity, comboPlacementArrayList, "COMBO_PLACEMENT_KEY");
            ArrayList<ComboBetPlacement_V4> comboPlacementArrayList2 = PrefUtils.getComboPlacementArrayList_v4(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");
            if (comboPlacementArrayList2 == null) {
                comboPlacementArrayList2 = new ArrayList<>();
            }
            fragment.mRxManager.post(context.getResources().getString(R.string.updata_chuanguan_num), comboPlacementArrayList2.size());

            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_added), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_fail), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Binds one slot of a 1X2 row from selection bindSelection. imgState is the arrow view id, or
     * -1 when the slot has no arrow. rlState is the slot container. myOddsState chooses no change
     * (0), rise (positive) or fall (negative).
     */
    private void initBetItem(
            int imgLockId, int resultViewId, int tvOddsId, int imgState, int rlState
            , int bindSelection, RecyclerViewHolder mHolder, MarketsBean mData, int position, int myOddsState) {
        // The lock is hidden when the selection is open or has a won value. The result image shows
        // only when a won value exists, and the odds text shows only when the status is open. For
        // example, status "closed" with no won value shows only the lock, while "resulting" with
        // won "true" shows only the result image.
        mHolder.setViewVisible(imgLockId, ("open".equals(mData.getSelection().get(bindSelection).getStatus()) || !TextUtils.isEmpty(mData.getSelection().get(bindSelection).getWon())) ? View.INVISIBLE : View.VISIBLE)
                .setViewVisible(resultViewId, !TextUtils.isEmpty(mData.getSelection().get(bindSelection).getWon()) ? View.VISIBLE : View.INVISIBLE)
                .setViewVisible(tvOddsId, "open".equals(mData.getSelection().get(bindSelection).getStatus()) ? View.VISIBLE : View.INVISIBLE);


        if (Constant.Handicap_type == 0 || isChuanguan) {
            mHolder.bindTextView(tvOddsId, Utils.calOdds(mData.getSelection().get(bindSelection).getMalay_odds() + ""));

        } else {
            mHolder.bindTextView(tvOddsId, Utils.malayOddsToIndoOdds(mData.getSelection().get(bindSelection).getMalay_odds() + ""));

        }

        // The result image is chosen even when it is hidden. Only a won value of "false" gives the
        // fail image; any other value gives success.
        mHolder.bindImageView(resultViewId, "false".equals(mData.getSelection().get(bindSelection).getWon()) ? R.drawable.match_result_fail : R.drawable.match_result_success);
        ImageView img_home = null;
        if (imgState != -1) {
            img_home = (ImageView) mHolder.getView(imgState);
        }
        TextView tv_home_odds = (TextView) mHolder.getView(tvOddsId);
        // Resets the odds text color before any animation, so a recycled holder does not keep a
        // highlight from an earlier flash.
        tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
        // The slot is marked selected exactly when the selection's status is "open".
        mHolder.setViewSelected(rlState, "open".equals(mData.getSelection().get(bindSelection).getStatus()) ? true : false);
        // The selection must have a non-null status here. The background is removed only when the
        // status is "resulting" and a won value exists, so that only the result image shows; every
        // other case keeps the normal selectable background.
        if (!mData.getSelection().get(bindSelection).getStatus().equals("resulting") || TextUtils.isEmpty(mData.getSelection().get(bindSelection).getWon())) {
            mHolder.getView(rlState).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
        } else {
            mHolder.getView(rlState).setBackground(null);
        }

        // Keeps an effectively final copy for the listeners below. The copy may be null for a slot
        // with no arrow, which is why the end callbacks check it before hiding the arrow.
        ImageView finalImg_home = img_home;
        if (myOddsState == 0) {
            if (img_home != null) {
                img_home.setVisibility(View.GONE);
            }
        } else if (myOddsState > 0) {
            if (img_home != null) {
                img_home.setImageResource(R.drawable.odds_up);
                img_home.setVisibility(View.VISIBLE);
            }
            // A rise colors the odds text and sets the markets_item_select_red background while
            // the arrow animates. At the end, the text color returns to normal, the arrow is set
            // to GONE, and the normal background comes back.
            MenuShowUtils.reflashAnimationStart(img_home, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_home_odds.setTextColor(Color.parseColor("#3BDC6C"));
                    mHolder.getView(rlState).setBackgroundResource(R.drawable.markets_item_select_red);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                    if (finalImg_home != null) {
                        finalImg_home.setVisibility(View.GONE);
                    }
                    mHolder.getView(rlState).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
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

            // A fall uses the same pattern with the odds_low arrow and the
            // markets_item_select_green background, and at the end restores the same normal state
            // as a rise.
            MenuShowUtils.reflashAnimationStart(img_home, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_home_odds.setTextColor(Color.parseColor("#FF989E"));
                    mHolder.getView(rlState).setBackgroundResource(R.drawable.markets_item_select_green);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                    if (finalImg_home != null) {
                        finalImg_home.setVisibility(View.GONE);
                    }
                    mHolder.getView(rlState).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

}
