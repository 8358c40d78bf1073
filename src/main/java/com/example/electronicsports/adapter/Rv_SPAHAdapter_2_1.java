/*
 * Shows the selections of one two-way betting market as RecyclerView rows, each with a lock, a
 * result, odds and an odds-movement arrow. onBindHolder sets the handicap label and hands each row
 * to initBetItem, which reads the selection from marketsBean by adapter position. Clicking an open
 * selection clones the market and the match, then checks against the selected tab's market list
 * that the market at marketsBeanPosition is still the same and still open. In combo mode it
 * appends the selection to a combo slip kept in preferences under "COMBO_PLACEMENT_KEY"; otherwise
 * it opens a single-bet popup. initItemBg reads the same slip to give selections already in it a
 * distinct background.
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
 * 2项的玩法
 */
public class Rv_SPAHAdapter_2_1 extends AbsRecyclerViewAdapter<MatchListDataEntity.MarketsBean.SelectionBean> {

    private RxAppCompatActivity activity;
    private BaseFragment fragment;
    /**
     * Passed to single-bet params; when it equals the empty string, initItemBg checks the combo
     * slip before choosing a background.
     */
    private String timing;
    private MatchListDataEntity matchListDataEntity;
    /**
     * Index of this market within the selected tab's market list, used on click to confirm the
     * market at that index still has the same id.
     */
    private int marketsBeanPosition;
    /**
     * Combo mode: routes clicks to the combo slip instead of the single-bet popup and always uses
     * Utils.calOdds for the odds text.
     */
    private boolean isChuanguan;
    /**
     * Market whose selections are shown; rows read their data from it by position rather than from
     * the bound bean.
     */
    private MatchListDataEntity.MarketsBean marketsBean;

    public Rv_SPAHAdapter_2_1(MatchListDataEntity.MarketsBean marketsBean, String timing, Context context, RxAppCompatActivity activity, BaseFragment fragment, MatchListDataEntity matchListDataEntity, boolean isChuanguan, int marketsBeanPosition) {
        // Two row layouts; getItemType returns 0 for a "home" selection and 1 for any other
        // outside the SPOR case.
        super(context, new int[]{R.layout.rv_spah_left, R.layout.rv_spah_right});
        this.marketsBean = marketsBean;
        this.timing = timing;
        this.activity = activity;
        this.fragment = fragment;
        this.matchListDataEntity = matchListDataEntity;
        this.isChuanguan = isChuanguan;
        this.marketsBeanPosition = marketsBeanPosition;
    }

    /**
     * bet_current_position indexes marketsBeanParam.getSelection(), and oddsState's sign picks no
     * arrow, an up animation or a down animation. The view ids let the same routine drive any row
     * layout that has these views.
     */
    private void initBetItem(int img_lock_left, int match_result_left_imgview, int tv_home_odds, int img_home, int rv_click, int bet_current_position, AbsRecyclerViewAdapter<MatchListDataEntity.MarketsBean.SelectionBean>.RecyclerViewHolder holder, MatchListDataEntity.MarketsBean marketsBeanParam, int marketsPosition, int oddsState) {
        //不可下注 显示锁
        holder.setViewVisible(img_lock_left, !"open" .equals(marketsBeanParam.getSelection().get(bet_current_position).getStatus()) && TextUtils.isEmpty(marketsBeanParam.getSelection().get(bet_current_position).getWon())? View.VISIBLE : View.INVISIBLE);
        //判断输赢 显示结果
        holder.setViewVisible(match_result_left_imgview, !TextUtils.isEmpty(marketsBeanParam.getSelection().get(bet_current_position).getWon())? View.VISIBLE : View.INVISIBLE);
        //可下注，显示赔率
        holder.setViewVisible(tv_home_odds, "open".equals(marketsBeanParam.getSelection().get(bet_current_position).getStatus()) ? View.VISIBLE : View.INVISIBLE);
        //处理赔率显示类型
        if (Constant.Handicap_type == 0 || isChuanguan) {
            holder.bindTextView(tv_home_odds, Utils.calOdds("" + marketsBeanParam.getSelection().get(bet_current_position).getMalay_odds()));

        } else {
            holder.bindTextView(tv_home_odds, Utils.malayOddsToIndoOdds("" + marketsBeanParam.getSelection().get(bet_current_position).getMalay_odds()));
        }
        // A won value of "false" gets the fail icon and any other value the success icon; with an
        // empty value the icon is still set, but the visibility call above hides it.
        holder.bindImageView(match_result_left_imgview,"false".equals(marketsBeanParam.getSelection().get(bet_current_position).getWon())?R.drawable.match_result_fail : R.drawable.match_result_success);
        final ImageView img;
        // -1 means the row has no arrow view, so every later use of img is null-checked.
        if (img_home == -1) {
            img = null;
        } else {
            img = (ImageView) holder.getView(img_home);
        }

        final TextView tv_home_odds1 = (TextView) holder.getView(tv_home_odds);
        // Reset to the default colour on each bind, because a recycled holder may still carry the
        // colour an odds animation left on it.
        tv_home_odds1.setTextColor(Color.parseColor("#e0eefb"));
        //初始化可下注的颜色
        holder.setViewSelected(rv_click, "open".equals(marketsBeanParam.getSelection().get(bet_current_position).getStatus()));
        // A resulting selection that already has a win/lose value gets no background; every other
        // row gets the default selector or, in combo-slip cases, the combo background.
        if (marketsBeanParam.getSelection().get(bet_current_position).getStatus().equals("resulting") && !TextUtils.isEmpty(marketsBeanParam.getSelection().get(bet_current_position).getWon())){
            holder.getView(rv_click).setBackground(null);
        }else {
           initItemBg(marketsBeanParam,bet_current_position,holder.getView(rv_click),R.drawable.markets_item_select_and_unselect);
        }

        holder.getView(rv_click).setOnClickListener(new View.OnClickListener() {
            MatchListDataEntity.MarketsBean  marketsBeanCopy;
            MatchListDataEntity  matchListDataEntityCopy;
            @Override
            public void onClick(View v) {
                try{
                    // Cloning gives the checks and the bet params a snapshot of the market and
                    // match; if cloning throws, the click is logged and ignored.
                    marketsBeanCopy = (MatchListDataEntity.MarketsBean) marketsBeanParam.clone();
                    matchListDataEntityCopy = (MatchListDataEntity) matchListDataEntity.clone();
                }catch (Exception e)
                {
                    LogUtils.e("cloneerror", e.getMessage());
                    return  ;
                }

                if (marketsBeanCopy == null || matchListDataEntityCopy == null) {
                    return;
                }
                // Finds the first tab marked selected; tab_index stays -1 when none is, and the
                // guard below then ends the click.
                int tab_index = -1;
                for (int i = 0; i < matchListDataEntityCopy.getMarket_tabs().size(); i++) {
                    if (matchListDataEntityCopy.getMarket_tabs().get(i).isTabSelect()) {
                        tab_index = i;
                        break;
                    }
                }

                // The order of these checks matters, because each one dereferences only what
                // earlier ones have null-tested. The click is dropped when no tab is selected, the
                // map or tab name is missing, or the tab's list is too short. It is also dropped
                // when the market at marketsPosition has another id or the selection is not open.
                // For example, marketsPosition 3 with a list of size 3 returns here.
                if (tab_index == -1
                        || matchListDataEntityCopy.getMarketsBeanAllMap() == null|| matchListDataEntityCopy.getMarket_tabs() == null
                        ||matchListDataEntityCopy.getMarket_tabs().get(tab_index) == null || matchListDataEntityCopy.getMarket_tabs().get(tab_index).getTab_name() == null
                        || matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_index).getTab_name()) == null
                        ||   matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_index).getTab_name()).size() <= marketsPosition
                        ||   matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_index).getTab_name()).get(marketsPosition) == null
                        || marketsBeanCopy.getMarket_id() != matchListDataEntityCopy.getMarketsBeanAllMap().get(matchListDataEntityCopy.getMarket_tabs().get(tab_index).getTab_name()).get(marketsPosition).getMarket_id()
                        || !"open".equals(marketsBeanCopy.getSelection().get(bet_current_position).getStatus())) {
                    return;
                            }

                // In combo mode the index of the tapped selection decides which selection goes
                // into the slip.
                if (isChuanguan) {
                    setupBetComboPlacement_1_2(v, bet_current_position, marketsBeanCopy, matchListDataEntityCopy);
                } else {
                    // Balance is saved before the popup is built so the popup runs after that
                    // step.
                    SaveBalanceUtils_V4.saveBlance(activity, activity);
                    SingleBetParams params = new SingleBetParams();
                    params.isChampion = false;
                    params.isFromHomepage = false;
                    params.bettingPosition = bet_current_position;
                    params.timing = timing;
                    params.matchListData = matchListDataEntityCopy;
                    params.marketsData = marketsBeanCopy;
                    params.marketId = marketsBeanCopy.getMarket_id();
                    BettingSinglePop bettingSinglePop = new BettingSinglePop(context, activity, params);
                    bettingSinglePop.showPopupWindow();

                }
            }
        });

        // oddsState 0 just hides the arrow. Above 0 it shows the up arrow with green text and the
        // red background during the animation; below 0 it shows the down arrow with pink-red text
        // and the green background.
        if (oddsState == 0) {
            if (img != null){
                img.setVisibility(View.INVISIBLE);
            }
        } else if (oddsState > 0) {
            if (img != null) {
                img.setImageResource(R.drawable.odds_up);
                img.setVisibility(View.VISIBLE);
            }
            final ImageView finalImg = img;
            // When the animation ends, the text colour, the arrow visibility and the row
            // background return to their resting state.
            MenuShowUtils.reflashAnimationStart(img, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_home_odds1.setTextColor(Color.parseColor("#3BDC6C"));
                    initItemBg(marketsBeanParam,bet_current_position,holder.getView(rv_click),R.drawable.markets_item_select_red);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_home_odds1.setTextColor(Color.parseColor("#e0eefb"));
                    if (finalImg != null) {
                        finalImg.setVisibility(View.INVISIBLE);
                    }
                    initItemBg(marketsBeanParam,bet_current_position,holder.getView(rv_click),R.drawable.markets_item_select_and_unselect);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            if (img != null) {
                img.setImageResource(R.drawable.odds_low);
                img.setVisibility(View.VISIBLE);
            }
            final ImageView finalImg1 = img;
            // Same ending as the rising case, so either direction leaves the row with its default
            // colour and background.
            MenuShowUtils.reflashAnimationStart(img, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_home_odds1.setTextColor(Color.parseColor("#FF989E"));
                    initItemBg(marketsBeanParam,bet_current_position,holder.getView(rv_click),R.drawable.markets_item_select_green);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_home_odds1.setTextColor(Color.parseColor("#e0eefb"));

                    if (finalImg1 != null) {
                        finalImg1.setVisibility(View.INVISIBLE);
                    }
                    initItemBg(marketsBeanParam,bet_current_position,holder.getView(rv_click),R.drawable.markets_item_select_and_unselect);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    @Override
    public int getItemType(MatchListDataEntity.MarketsBean.SelectionBean bean) {
        // SPOR selections take their row type from the position stored in the bean; any other
        // selection gets layout 0 only when its name is exactly "home".
        if ("SPOR".equals(bean.getBet_type_name())) {
            return bean.getPositionInRV();
        } else {
            return  "home".equals(bean.getName()) ? 0 : 1;
        }

    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, MatchListDataEntity.MarketsBean.SelectionBean marketsBeanSelectionBean, int i) {
        // SPOR rows always show the selection name. Other rows show the handicap when it is
        // non-empty, so "-1.5" is shown as is, and fall back to the selection name when the
        // handicap is empty.
        if ("SPOR".equals(marketsBeanSelectionBean.getBet_type_name())) {
            holder.bindTextView(R.id.tv_home_handicap, marketsBeanSelectionBean.getBet_type_selection_name());
        } else {
            holder.bindTextView(R.id.tv_home_handicap, TextUtils.isEmpty(marketsBeanSelectionBean.getHandicap()) ? marketsBeanSelectionBean.getBet_type_selection_name() : marketsBeanSelectionBean.getHandicap());
        }
        // The adapter position i is used as the selection index into marketsBean, so the list
        // items must be in the same order as marketsBean.getSelection().
        initBetItem(R.id.img_lock_left, R.id.match_result_left_imgview, R.id.tv_home_odds, R.id.img_home, R.id.rl_left, i, holder, marketsBean, marketsBeanPosition, marketsBeanSelectionBean.getMyOddsState());
    }

    @Override
    protected boolean isItemFullSpan(int position) {
        // No row spans the full width of the grid.
        return false;
    }

    /**
     * isHome picks selection 0 or 1 and is also stored on the entry. The slip holds at most one
     * entry per event: if any stored entry has the same event id, a failure toast is shown and
     * nothing is saved.
     */
    private void setupBetComboPlacement(View v, boolean isHome, MatchListDataEntity.MarketsBean marketsBean, MatchListDataEntity matchListDataEntity) {
        ArrayList<ComboBetPlacement_V4> comboList = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
        if (comboList == null) {
            comboList = new ArrayList<ComboBetPlacement_V4>();
        }

        boolean isinList = false;
        if (comboList.size() > 0) {
            for (int i = 0; i < comboList.size(); i++) {
                // Both ids are compared as long values; the loop stops at the first match, so
                // isinList ends true only if some entry matched.
                isinList = Long.valueOf(comboList.get(i).getEvent_id()).equals((long) matchListDataEntity.getEvent_id());
                if (isinList) {
                    break;
                }
            }
        }

        if (!isinList) {
            ComboBetPlacement_V4 latestBetPlacement = new ComboBetPlacement_V4();
            latestBetPlacement.setEvent_id(matchListDataEntity.getEvent_id());
            latestBetPlacement.setTitle(matchListDataEntity.getCompetition_name());
            latestBetPlacement.setHomeName(matchListDataEntity.getHome().getTeam_name());
            latestBetPlacement.setAwayName(matchListDataEntity.getAway().getTeam_name());
            latestBetPlacement.setGameName(matchListDataEntity.getGame_name());
            latestBetPlacement.setTime(matchListDataEntity.getStart_datetime());
            latestBetPlacement.setMatch_scoreline(matchListDataEntity.getMatch_scoreline());
            latestBetPlacement.setHandicap(marketsBean.getSelection().get(isHome ? 0 : 1).getHandicap());
            latestBetPlacement.setHandicapName(marketsBean.getSelection().get(isHome ? 0 : 1).getName());
            latestBetPlacement.setMalay_odds(marketsBean.getSelection().get(isHome ? 0 : 1).getMalay_odds());
            latestBetPlacement.setMarket_id(marketsBean.getMarket_id());
            latestBetPlacement.setHome(isHome);
            comboList.add(latestBetPlacement);

            // The list is read back after saving, and the posted count is the size of what the
            // read returns, or 0 if it returns null.
            PrefUtils.saveComboPlacementArrayList_V4(activity, comboList, "COMBO_PLACEMENT_KEY");
            ArrayList<ComboBetPlacement_V4> savedComboList = PrefUtils.getComboPlacementArrayList_v4(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");
            if (savedComboList == null) {
                savedComboList = new ArrayList<ComboBetPlacement_V4>();
            }
            fragment.mRxManager.post(context.getResources()
                    .getString(R.string.updata_chuanguan_num), savedComboList.size());
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_added), Toast.LENGTH_LONG).show();
            v.setBackgroundResource(R.drawable.markets_item_chuanguan_select_and_unselect);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_fail), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Like setupBetComboPlacement, but the selection is picked by index and no home flag is
     * stored. After a successful add it also posts the chuanguan_delete event with 0.
     */
    private void setupBetComboPlacement_1_2(View v, int type, MatchListDataEntity.MarketsBean marketsBean, MatchListDataEntity matchListDataEntity) {
        ArrayList<ComboBetPlacement_V4> comboList = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
        if (comboList == null) {
            comboList = new ArrayList<ComboBetPlacement_V4>();
        }

        boolean isinList = false;
        if (comboList.size() > 0) {
            for (int i = 0; i < comboList.size(); i++) {
                // Duplicate check by event id: a second selection from the same match is refused
                // even when it comes from a different market.
                isinList = Long.valueOf(comboList.get(i).getEvent_id()).equals((long) matchListDataEntity.getEvent_id());
                if (isinList) {
                    break;
                }
            }
        }

        if (!isinList) {
            ComboBetPlacement_V4 latestBetPlacement = new ComboBetPlacement_V4();
            latestBetPlacement.setEvent_id(matchListDataEntity.getEvent_id());
            latestBetPlacement.setTitle(matchListDataEntity.getCompetition_name());
            latestBetPlacement.setHomeName(matchListDataEntity.getHome().getTeam_name());
            latestBetPlacement.setAwayName(matchListDataEntity.getAway().getTeam_name());
            latestBetPlacement.setGameName(matchListDataEntity.getGame_name());
            latestBetPlacement.setTime(matchListDataEntity.getStart_datetime());
            latestBetPlacement.setMatch_scoreline(matchListDataEntity.getMatch_scoreline());
            latestBetPlacement.setHandicap(marketsBean.getSelection().get(type).getHandicap());
            latestBetPlacement.setHandicapName(marketsBean.getSelection().get(type).getName());
            latestBetPlacement.setMalay_odds(marketsBean.getSelection().get(type).getMalay_odds());
            latestBetPlacement.setMarket_id(marketsBean.getMarket_id());
            comboList.add(latestBetPlacement);

            PrefUtils.saveComboPlacementArrayList_V4(activity, comboList, "COMBO_PLACEMENT_KEY");
            // The saved list is re-read so the updata_chuanguan_num event carries the stored
            // count.
            ArrayList<ComboBetPlacement_V4> savedComboList = PrefUtils.getComboPlacementArrayList_v4(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");
            if (savedComboList == null) {
                savedComboList = new ArrayList<ComboBetPlacement_V4>();
            }
            fragment.mRxManager.post(context.getResources()
                    .getString(R.string.updata_chuanguan_num), savedComboList.size());
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_added), Toast.LENGTH_LONG).show();
            v.setBackgroundResource(R.drawable.markets_item_chuanguan_select_and_unselect);
            fragment.mRxManager.post(context.getResources()
                    .getString(R.string.chuanguan_delete), 0);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_fail), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The row is disabled while its background is chosen and re-enabled at the end. With an empty
     * timing, a stored slip entry matching market id, handicap and name gets the combo background,
     * and anything else gets the drawable passed in. For example, a stored entry with market 42, a
     * null handicap and the name "home" matches a selection with the same three values.
     */
    private   void initItemBg(MatchListDataEntity.MarketsBean marketsBeanCopy, int bet_current_position, View view, int markets_item_select_and_unselect) {
        int   index =-1;
        view.setEnabled(false);
        if ("".equals(timing)) {
            ArrayList<ComboBetPlacement_V4> comboList = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
            if (comboList != null) {
                for (int i = 0; i < comboList.size(); i++) {
                    // Name is compared from the stored entry's side, so a stored entry must have
                    // it set. Handicap may be null on either side.
                    if (comboList.get(i).getMarket_id() == marketsBeanCopy.getMarket_id()
                            && Objects.equals(comboList.get(i).getHandicap(), marketsBeanCopy.getSelection().get(bet_current_position).getHandicap())
                            && comboList.get(i).getHandicapName().equals(marketsBeanCopy.getSelection().get(bet_current_position).getName())
                    ) {
                        index = i;
                        break;
                    }
                }
            }
            // index stays -1 when the slip is missing or has no matching entry.
            if (index == -1){
                view.setBackgroundResource(markets_item_select_and_unselect);
            }else{
                view.setBackgroundResource(R.drawable.markets_item_chuanguan_select_and_unselect);
            }
        }else{
            // With a non-empty timing the slip is not consulted, and the passed drawable is always
            // used.
            view.setBackgroundResource(markets_item_select_and_unselect);
        }
        view.setEnabled(true);
    }
}
