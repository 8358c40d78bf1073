/*
 * Renders the betting selections of one market as a grid of odds cells, and keeps a list of combo
 * ("chuanguan") picks in preferences under "COMBO_PLACEMENT_KEY". onBindHolder sets each cell's
 * label and hands off to initBetItem, which derives the lock, result icon, odds text, selection
 * state, background and odds-change animation from the selection's status, won value and odds
 * state. Both setupBetComboPlacement variants read the stored combo list, refuse a second pick
 * from an event already in it, and otherwise append and save an entry and post the new count
 * through the fragment's mRxManager. initItemBg reads the same stored list to decide whether a
 * cell gets the combo-selected background.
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
import com.example.electronicsports.R;
import com.example.electronicsports.model.ComboBetPlacement_V4;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.MenuShowUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.Utils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

public class Rv_SPAHAdapter_2_1_result extends AbsRecyclerViewAdapter<MatchListDataEntity.MarketsBean.SelectionBean> {


    /**
     * Only read by initItemBg: when it is empty the stored combo list is checked for a matching
     * pick, otherwise the fallback drawable is always used.
     */
    private String timing;

    private RxAppCompatActivity activity;


    private BaseFragment fragment;

    private MatchListDataEntity matchListDataEntity;

    private MatchListDataEntity.MarketsBean marketsBean;

    private int marketsBeanPosition;

    /**
     * When true, odds are always shown through Utils.calOdds, whatever Constant.Handicap_type
     * holds.
     */
    private boolean isChuanguan;

    public Rv_SPAHAdapter_2_1_result(MatchListDataEntity.MarketsBean marketsBean, String timing, Context context, RxAppCompatActivity activity, BaseFragment fragment, MatchListDataEntity matchListDataEntity,boolean isChuanguan, int marketsBeanPosition) {
        // Two layouts are registered, left at index 0 and right at index 1; getItemType returns 0
        // or 1 for every selection that is not SPOR.
        super(context, new int[]{R.layout.rv_spah_left, R.layout.rv_spah_right});
        this.marketsBean = marketsBean;
        this.timing = timing;
        this.activity = activity;
        this.fragment = fragment;
        this.matchListDataEntity = matchListDataEntity;
        this.isChuanguan = isChuanguan;
        this.marketsBeanPosition = marketsBeanPosition;
    }

    @Override
    protected boolean isItemFullSpan(int position) {
        // No cell spans a full row, so selections always lay out side by side.
        return false;
    }

    @Override
    public int getItemType(MatchListDataEntity.MarketsBean.SelectionBean selectionBean) {
        // SPOR selections take their type from their stored position in the list. For other
        // selections a name of "home" gives 0 and any other name, such as "away", gives 1.
        if("SPOR".equals(selectionBean.getBet_type_name())){
            return selectionBean.getPositionInRV();
        }
        return "home".equals(selectionBean.getName()) ? 0 : 1;
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, MatchListDataEntity.MarketsBean.SelectionBean item, int position) {

        // SPOR cells always show the selection name. Other cells show the handicap and fall back
        // to the selection name only when the handicap is null or empty.
        if("SPOR".equals(item.getBet_type_name())) {
            holder.bindTextView(R.id.tv_home_handicap, item.getBet_type_selection_name());

        }else {
            holder.bindTextView(R.id.tv_home_handicap, TextUtils.isEmpty(item.getHandicap()) ? item.getBet_type_selection_name() : item.getHandicap());
        }
        // The left-side view ids are passed for every item, and position indexes into
        // marketsBean's selection list, so the adapter's items must be in the same order as that
        // list.
        initBetItem(R.id.img_lock_left, R.id.match_result_left_imgview, R.id.tv_home_odds, R.id.img_home, R.id.rl_left,
                position, holder, marketsBean, marketsBeanPosition, item.getMyOddsState());

    }

    /**
     * Builds a combo entry from the match and from selection 0 (home) or selection 1 (away). A
     * combo may hold at most one pick per event: if any stored entry has this event id, nothing is
     * saved and the failure toast is shown.
     */
    private void setupBetComboPlacement(View v, boolean isHome, MatchListDataEntity.MarketsBean bean, MatchListDataEntity matchListDataEntity) {
        ArrayList<ComboBetPlacement_V4> comboArray = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
        boolean b = false;
        if(comboArray == null){
            comboArray = new ArrayList<>();
        }
        if (comboArray.size() > 0) {
            for (int i = 0; i < comboArray.size(); i++) {
                // Both sides are compared as Long, so a stored id of 1024 matches an event id of
                // 1024 whatever numeric type each getter returns.
                if (Long.valueOf(comboArray.get(i).getEvent_id()).equals((long) matchListDataEntity.getEvent_id())) {
                    b = true;
                    break;
                }
            }
        }
        if (!b) {
            ComboBetPlacement_V4 comboBet = new ComboBetPlacement_V4();
            //记录投注内容
            comboBet.setEvent_id(matchListDataEntity.getEvent_id());
            comboBet.setTitle(matchListDataEntity.getCompetition_name());
            comboBet.setHomeName(matchListDataEntity.getHome().getTeam_name());
            comboBet.setAwayName(matchListDataEntity.getAway().getTeam_name());
            comboBet.setGameName(matchListDataEntity.getGame_name());
            comboBet.setTime(matchListDataEntity.getStart_datetime());
            comboBet.setMatch_scoreline(matchListDataEntity.getMatch_scoreline());
            // Picking by index 0 or 1 assumes the market lists home first and has at least two
            // selections.
            comboBet.setHandicap(bean.getSelection().get(isHome ? 0 : 1).getHandicap());
            comboBet.setHandicapName(bean.getSelection().get(isHome ? 0 : 1).getName());
            comboBet.setMalay_odds(bean.getSelection().get(isHome ? 0 : 1).getMalay_odds());
            comboBet.setMarket_id(bean.getMarket_id());
            comboBet.setHome(isHome);
            //讲投注内容放在list里面
            comboArray.add(comboBet);
            // The whole list is written back, so the stored order is the order in which picks were
            // added.
            PrefUtils.saveComboPlacementArrayList_V4(activity, comboArray, "COMBO_PLACEMENT_KEY");
            // The list is read again after saving, so the count that is posted is the persisted
            // size rather than the size of the in-memory copy.
            ArrayList<ComboBetPlacement_V4> comboPlacementArrayList = PrefUtils.getComboPlacementArrayList_v4(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");
            if (comboPlacementArrayList == null) {
                comboPlacementArrayList = new ArrayList<>();
            }
            //更新串关数量信息
            fragment.mRxManager.post(context.getResources().getString(R.string.updata_chuanguan_num), comboPlacementArrayList.size());

            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_added),  Toast.LENGTH_LONG).show();
            // Marks the tapped view as part of a combo; in the duplicate case below, the view is
            // left as it was.
            v.setBackgroundResource(R.drawable.markets_item_chuanguan_select_and_unselect);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_fail),  Toast.LENGTH_LONG).show();

        }
    }
    /**
     * Works like setupBetComboPlacement, but takes the selection by an explicit index, so markets
     * with more than two selections can be used. It does not set the home flag, and after a
     * successful add it also posts the chuanguan_delete event with 0.
     */
    private void setupBetComboPlacement_1_2(View v, int position, MatchListDataEntity.MarketsBean bean, MatchListDataEntity matchListDataEntity) {
        ArrayList<ComboBetPlacement_V4> comboArray = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
        boolean b = false;
        if(comboArray == null){
            comboArray = new ArrayList<>();
        }
        if (comboArray.size() > 0) {
            for (int i = 0; i < comboArray.size(); i++) {
                if (Long.valueOf(comboArray.get(i).getEvent_id()).equals((long) matchListDataEntity.getEvent_id())) {
                    b = true;
                    break;
                }
            }
        }
        if (!b) {
            ComboBetPlacement_V4 comboBet = new ComboBetPlacement_V4();
            //记录投注内容
            comboBet.setEvent_id(matchListDataEntity.getEvent_id());
            comboBet.setTitle(matchListDataEntity.getCompetition_name());
            comboBet.setHomeName(matchListDataEntity.getHome().getTeam_name());
            comboBet.setAwayName(matchListDataEntity.getAway().getTeam_name());
            comboBet.setGameName(matchListDataEntity.getGame_name());
            comboBet.setTime(matchListDataEntity.getStart_datetime());
            comboBet.setMatch_scoreline(matchListDataEntity.getMatch_scoreline());
            // position must be a valid index into bean's selection list, or get throws.
            comboBet.setHandicap(bean.getSelection().get(position).getHandicap());
            comboBet.setHandicapName(bean.getSelection().get(position).getName());
            comboBet.setMalay_odds(bean.getSelection().get(position).getMalay_odds());
            comboBet.setMarket_id(bean.getMarket_id());
            //讲投注内容放在list里面
            comboArray.add(comboBet);
            PrefUtils.saveComboPlacementArrayList_V4(activity, comboArray, "COMBO_PLACEMENT_KEY");

            ArrayList<ComboBetPlacement_V4> comboPlacementArrayList = PrefUtils.getComboPlacementArrayList_v4(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");
            if (comboPlacementArrayList == null) {
                comboPlacementArrayList = new ArrayList<>();
            }
            //更新串关数量信息
            fragment.mRxManager.post(context.getResources().getString(R.string.updata_chuanguan_num), comboPlacementArrayList.size());

            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_added),  Toast.LENGTH_LONG).show();
            v.setBackgroundResource(R.drawable.markets_item_chuanguan_select_and_unselect);
            // Posted only after the count update and the toast, so listeners of both events see
            // the already saved list.
            fragment.mRxManager.post(context.getResources().getString(R.string.chuanguan_delete), 0);

        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_fail),  Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Styles one odds cell. The lock shows only when the status is not "open" and there is no won
     * value. The result icon shows whenever won is set. The odds text shows only when the status
     * is "open". Then the odds are formatted, the background is chosen, and oddsState decides
     * whether to flash a rise or a fall.
     */
    private void initBetItem(int img, int match_result_imgview, final int textview, int img_top_bg, final int rl, final int position, final RecyclerViewHolder
            holder, final MatchListDataEntity.MarketsBean bean, final int marketsBeanPosition, int oddsState) {
        holder.setViewVisible(img, !"open".equals(bean.getSelection().get(position).getStatus()) && TextUtils.isEmpty(bean.getSelection().get(position).getWon()) ? View.VISIBLE : View.INVISIBLE)
                .setViewVisible(match_result_imgview, TextUtils.isEmpty(bean.getSelection().get(position).getWon()) ? View.INVISIBLE : View.VISIBLE)
                .setViewVisible(textview, "open".equals(bean.getSelection().get(position).getStatus()) ? View.VISIBLE : View.INVISIBLE);

        //隐藏Lock  显示赔率  显示比赛结果
       if (Constant.Handicap_type == 0 || isChuanguan) {
            // A handicap type of 0, or combo mode, formats the Malay odds with calOdds; any other
            // handicap type converts them to Indo odds.
            holder.bindTextView(textview, Utils.calOdds(bean.getSelection().get(position).getMalay_odds() + ""));
        } else {
            holder.bindTextView(textview, Utils.malayOddsToIndoOdds(bean.getSelection().get(position).getMalay_odds() + ""));
        }
        // A won value of "false" gives the fail icon, and any other value gives the success icon;
        // with an empty won the icon is hidden above anyway.
        holder.bindImageView(match_result_imgview, "false".equals(bean.getSelection().get(position).getWon()) ? R.drawable.match_result_fail : R.drawable.match_result_success);
        // Passing -1 as img_top_bg means the cell has no arrow view; every later use of imageView
        // checks it for null.
        final ImageView imageView = img_top_bg == -1 ? null : (ImageView) holder.getView(img_top_bg);
        final TextView tv_home_odds = (TextView) holder.getView(textview);
        // The default colour is set on every bind, because a reused holder may still carry the
        // flash colour of an earlier animation.
        tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
        holder.setViewSelected(rl, "open".equals(bean.getSelection().get(position).getStatus()));

        // A settled selection that is "resulting" with a won value loses its background, so it no
        // longer looks tappable. Every other state gets the selectable drawable.
        if (bean.getSelection().get(position).getStatus().equals("resulting") && !TextUtils.isEmpty(bean.getSelection().get(position).getWon
                ())) {
            holder.getView(rl).setBackground(null);
        } else {
            holder.getView(rl).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
        }
        // The sign of oddsState picks the effect: 0 hides the arrow, a positive value flashes a
        // rise, and a negative value flashes a fall.
        if (oddsState == 0) {

            if (imageView != null) imageView.setVisibility(View.INVISIBLE);
        } else if (oddsState > 0) {

            if (imageView != null) {
                imageView.setImageResource(R.drawable.odds_up);
                imageView.setVisibility(View.VISIBLE);
            }
            // While the rise animation runs, the text turns green and the cell gets the red
            // background. onAnimationEnd restores the default colour and the selectable background
            // and hides the arrow.
            MenuShowUtils.reflashAnimationStart(imageView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_home_odds.setTextColor(Color.parseColor("#3BDC6C"));
                    holder.getView(rl).setBackgroundResource(R.drawable.markets_item_select_red);
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                    if (imageView != null) imageView.setVisibility(View.INVISIBLE);
                    holder.getView(rl).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            if (imageView != null) {
                imageView.setImageResource(R.drawable.odds_low);
                imageView.setVisibility(View.VISIBLE);
            }
            // The fall animation uses the mirror colours, a pink text on the green background, and
            // restores the same defaults when it ends.
            MenuShowUtils.reflashAnimationStart(imageView, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_home_odds.setTextColor(Color.parseColor("#FF989E"));
                    holder.getView(rl).setBackgroundResource(R.drawable.markets_item_select_green);
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    tv_home_odds.setTextColor(Color.parseColor("#e0eefb"));
                    if (imageView != null) imageView.setVisibility(View.INVISIBLE);
                    holder.getView(rl).setBackgroundResource(R.drawable.markets_item_select_and_unselect);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * Sets v's background to the combo-selected drawable when timing is empty and a stored pick
     * matches this selection; in every other case it uses the img drawable. The view is disabled
     * while this is decided and enabled again at the end.
     */
    private void initItemBg(MatchListDataEntity.MarketsBean bean, int position, View v, int img) {
        v.setEnabled(false);
        if ("".equals(timing)) {
            ArrayList<ComboBetPlacement_V4> comboArray = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
            int matchIndex = -1;
            if (comboArray != null) {
                for (int i = 0; i < comboArray.size(); i++) {
                    // A stored pick matches only when the market id, the handicap (compared
                    // null-safely) and the selection name all agree, so two selections of one
                    // market with the same handicap are told apart by name.
                    if (comboArray.get(i).getMarket_id() == bean.getMarket_id() &&
                            Objects.equals(comboArray.get(i).getHandicap(), bean.getSelection().get(position).getHandicap()) &&
                            comboArray.get(i).getHandicapName().equals(bean.getSelection().get(position).getName())) {
                        matchIndex = i;
                        break;
                    }
                }
            }
            if (matchIndex == -1) {
                v.setBackgroundResource(img);
            } else {
                v.setBackgroundResource(R.drawable.markets_item_chuanguan_select_and_unselect);
            }
        } else
            v.setBackgroundResource(img);
        v.setEnabled(true);
    }
}
