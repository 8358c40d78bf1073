/*
 * Binds one match row of a list: start time and best-of count, team names and logos, live and hot
 * markers, a market-tab total, and odds buttons taken from one market. onBindHolder fills the
 * shared views, then calls initBettingItem once for each selection it shows. Each button either
 * opens a single-bet popup or, in combo mode (isChuanguan), adds the selection to a combo list
 * stored through PrefUtils under COMBO_PLACEMENT_KEY. initItemBg reads that same stored list to
 * give already-added selections a combo background. An odds change flashes the button through an
 * animation that swaps its text color and background, then restores them.
 */
package com.example.electronicsports.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.basecomponent.base.BaseFragment;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.RxViewPreconditions.RxView;
import com.example.electronicsports.R;
import com.example.electronicsports.activity_v4.E_V4_MatchDeticalActivity;
import com.example.electronicsports.custom.pop.BettingSinglePop;
import com.example.electronicsports.model.ComboBetPlacement_V4;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.model.SingleBetParams;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.MenuShowUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchListDataAdapter_2_1 extends AbsRecyclerViewAdapter<MatchListDataEntity> {

    /**
     * When true the adapter runs in combo mode: odds text always goes through calOdds, taps add to
     * the stored combo list, and the flag is passed on to the detail screen.
     */
    private boolean isChuanguan = false;
    /**
     * Matches each non-digit character, so removing every match from best_of leaves only its
     * digits: "BO3" becomes "3".
     */
    String regEx = "[^0-9]";
    Gson gson = new GsonBuilder().create();
    /**
     * Parses start_datetime as date plus 24-hour time; fNew then keeps only the hour and minute
     * for display.
     */
    SimpleDateFormat fOld = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat fNew = new SimpleDateFormat("HH:mm");
    /**
     * Compared with "today" to decide whether the hot icon shows, and passed to the detail screen
     * and the single-bet params; when it is empty, initItemBg checks the stored combo list.
     */
    private String timing;
    private RxAppCompatActivity activity;
    /**
     * Its mRxManager carries the updated combo count after a selection is added.
     */
    private BaseFragment fragment;
    private View.OnClickListener listener;

    /**
     * Builds the adapter with combo mode off and a single item layout.
     */
    public MatchListDataAdapter_2_1(String timing, Context context, RxAppCompatActivity activity, BaseFragment fragment,
            View.OnClickListener listener) {
        super(context, new int[]{R.layout.item_matchlist_2_1});
        this.timing = timing;
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * Same as the other constructor, but the caller chooses whether combo mode is on.
     */
    public MatchListDataAdapter_2_1(String timing, Context context, RxAppCompatActivity activity, BaseFragment fragment,
                                    View.OnClickListener listener, boolean isChuanguan) {
        super(context, new int[]{R.layout.item_matchlist_2_1});
        this.timing = timing;
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
        this.isChuanguan = isChuanguan;
    }

    /**
     * Reads home, away, market_tabs and markets without null or empty checks, so the entity needs
     * all of them and at least one market.
     */
    @Override
    public void onBindHolder(RecyclerViewHolder holder, MatchListDataEntity entity, int position) {

        String timeStr;
        // A start time that does not parse leaves the time text empty instead of failing the bind.
        try {
            timeStr = fNew.format(fOld.parse(entity.getStart_datetime()));
        } catch (ParseException e) {
            timeStr = "";
            e.printStackTrace();
        }
        Matcher m = Pattern.compile(regEx).matcher(entity.getBest_of());
        String boString = m.replaceAll("").trim();// 过滤非数字字符串
        int BO = 0;
        // With no digits in best_of, BO stays 0 and the "|BO" part is left out of the header.
        if (!TextUtils.isEmpty(boString)) {
            BO = Integer.parseInt(boString);
        }
        BO = (BO <= 0) ? 0 : BO;
        // Header HTML puts the time, plus "|BO" and the count when it is positive, in one font
        // color and the competition name in another; 19:30 with BO 3 gives "19:30|BO3" followed by
        // the name.
        String s = "<font color=\"#83B1E0\">" +
                timeStr + (BO > 0 ? "|BO" + BO : "") + "</font> " +
                "<font color=\"#a0bcd6\">" + entity.getCompetition_name() + "</font>";

        TextView tv_time1 = (TextView) holder.getView(R.id.tv_time1);
        // With no scoreline tv_time1 shows the start time at 14sp in regular weight; with one it
        // shows the score at 18sp in bold, the colon turned into " - " so "2:1" reads "2 - 1".
        if (TextUtils.isEmpty(entity.getMatch_scoreline())) {
            tv_time1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            setExternalFont(context, tv_time1, false);//设置外部字库不加粗
            tv_time1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            setExternalFont(context, tv_time1, true);//设置外部字库加粗
            tv_time1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        }


        // The hot icon shows only for popular matches while timing is "today"; the live icon shows
        // only when live_stream is non-empty.
        holder.bindImageView(R.id.img_game, entity.getGame_logo())
                .bindTextView(R.id.tv_time, timeStr)
                .bindTextView(R.id.tv_time1, (!TextUtils.isEmpty(entity.getMatch_scoreline())) ? entity.getMatch_scoreline().replace(":", " - ") : timeStr)
                .setViewVisible(R.id.tv_inPlay, entity.getIn_play() ? View.VISIBLE : View.GONE)
                .setViewVisible(R.id.showHotIconLayout, (entity.isIs_popular() && "today".equals(timing)) ? View.VISIBLE : View.GONE)
                .bindTextViewWithHtml(R.id.tv_gameName, s)
                .bindImageView(R.id.img_home, entity.getHome().getTeam_logo())
                .bindTextView(R.id.tv_homeName, entity.getHome().getTeam_name())
                .bindImageView(R.id.imgAway, entity.getAway().getTeam_logo())
                .setViewVisible(R.id.img_live, TextUtils.isEmpty(entity.getLive_stream()) ? View.GONE : View.VISIBLE)
                .bindTextView(R.id.tv_awayName, entity.getAway().getTeam_name());

        // Sums tab_count over all market tabs; tabs of 1 and 2 give 3, shown as "+3", while a
        // total of 0 or 1 shows "--".
        int tempTabCount = 0;
        if (entity.getMarket_tabs().size() > 0) {
            for (int i = 0; i < entity.getMarket_tabs().size(); i++) {
                tempTabCount += entity.getMarket_tabs().get(i).getTab_count();
            }
        }
        String gameNum;
        if (tempTabCount > 1) {
            gameNum = "+" + tempTabCount;
        } else {
            gameNum = "--";
        }
        holder.bindTextView(R.id.tv_gameNum, gameNum);

        // Copied into an effectively final local so the click listener can capture it.
        int finalTempTabCount = tempTabCount;
        // Both the row and the live icon open the detail screen, but only when the tab total is
        // above 1; a tap on the live icon also asks that screen to show the stream, and the screen
        // gets a clone of the entity.
        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View v) {
                if (finalTempTabCount > 1) {
                    Intent intent = new Intent(context, E_V4_MatchDeticalActivity.class);

                    if (v.getId() == R.id.img_live){
                        intent.putExtra("isShowLive", true);
                    }

                    intent.putExtra("data", (MatchListDataEntity) entity.clone());
                    intent.putExtra("timing", timing);
                    intent.putExtra("isChuanguan", isChuanguan);
                    context.startActivity(intent);
                }
            }
        }, holder.getView(R.id.ll_item), holder.getView(R.id.img_live));

        // Takes the first market whose bet type is WIN; if none is found the index stays 0.
        int WINPos = 0;
        for (int i = 0; i < entity.getMarkets().size(); i++) {
            if ("WIN".equals(entity.getMarkets().get(i).getBet_type_name())) {
                WINPos = i;
                break;
            }
        }
        MatchListDataEntity.MarketsBean temp = entity.getMarkets().get(WINPos);
        // A market found as WIN is never named 1X2, so the three-button layout appears only when
        // no WIN market exists and the first market is 1X2; selections 0, 1 and 2 then fill home,
        // middle and away.
        if ("1X2".equals(temp.getBet_type_name())) {//三项投注显示方式
            holder.setViewVisible(R.id.tv_vs, View.GONE);
            holder.setViewVisible(R.id.rl_odd1, View.VISIBLE);
            initBettingItem((TextView) holder.getView(R.id.tv_odds0),
                    holder.getView(R.id.ll_home),
                    (ImageView) holder.getView(R.id.img_lock0),
                    (ImageView) holder.getView(R.id.img_home_upOrDown),
                    temp, 0, entity, position);
            initBettingItem((TextView) holder.getView(R.id.tv_odds1),
                    holder.getView(R.id.rl_odd1),
                    (ImageView) holder.getView(R.id.img_lock1),
                    null,
                    temp, 1, entity, position);
            initBettingItem((TextView) holder.getView(R.id.tv_odds2),
                    holder.getView(R.id.ll_away),
                    (ImageView) holder.getView(R.id.img_lock2),
                    (ImageView) holder.getView(R.id.img_away_upOrDown),
                    temp, 2, entity, position);
        } else {
            // Two-way layout: the middle button is hidden and selections 0 and 1 go to the home
            // and away buttons.
            holder.bindTextView(R.id.tv_vs, "VS");
            holder.setViewVisible(R.id.tv_vs, View.VISIBLE);
            holder.setViewVisible(R.id.rl_odd1, View.GONE);
            initBettingItem((TextView) holder.getView(R.id.tv_odds0),
                    (LinearLayout) holder.getView(R.id.ll_home),
                    (ImageView) holder.getView(R.id.img_lock0),
                    (ImageView) holder.getView(R.id.img_home_upOrDown),
                    temp, 0, entity, position);
            initBettingItem((TextView) holder.getView(R.id.tv_odds2),
                    (LinearLayout) holder.getView(R.id.ll_away),
                    (ImageView) holder.getView(R.id.img_lock2),
                    (ImageView) holder.getView(R.id.img_away_upOrDown),
                    temp, 1, entity, position);
        }
    }

    /**
     * Sets up the button for selection bettingPosition of marketsBean: lock or result icon, odds
     * text, selected state, background, tap handling and the odds-change flash; the selection list
     * must hold that index.
     */
    private void initBettingItem(TextView tv_odds0,
                                 View ll_home,
                                 ImageView img_lock0,
                                 @Nullable ImageView img_home_upOrDown,
                                 MatchListDataEntity.MarketsBean marketsBean,
                                 int bettingPosition, MatchListDataEntity matchListDataEntity, int rowPosition) {
        // Any status other than open shows the lock area and hides the odds; for a resulting
        // selection with a won value, "false" shows the fail image and any other non-empty value
        // the success image.
        img_lock0.setVisibility((!"open".equals(marketsBean.getSelection().get(bettingPosition).getStatus())) ? View.VISIBLE : View.INVISIBLE);
        if (("resulting".equals(marketsBean.getSelection().get(bettingPosition).getStatus())) && (!TextUtils.isEmpty(marketsBean.getSelection().get(bettingPosition).getWon()))) { //竞猜结束
            img_lock0.setImageResource(("false".equals(marketsBean.getSelection().get(bettingPosition).getWon())) ? (R.drawable.match_result_fail) : (R.drawable.match_result_success));
        } else {
            img_lock0.setImageResource(R.drawable.lock_v4);
        }
        tv_odds0.setTextColor(Color.parseColor("#e0eefb"));
        tv_odds0.setVisibility(("open".equals(marketsBean.getSelection().get(bettingPosition).getStatus())) ? (View.VISIBLE) : (View.INVISIBLE));
        // A non-zero Constant.Handicap_type switches the text to malayOddsToIndoOdds, except in
        // combo mode, where calOdds is always used.
        if ((Constant.Handicap_type != 0) && !isChuanguan) {
            tv_odds0.setText(Utils.malayOddsToIndoOdds(marketsBean.getSelection().get(bettingPosition).getMalay_odds() + ""));
        } else {
            tv_odds0.setText(Utils.calOdds(marketsBean.getSelection().get(bettingPosition).getMalay_odds() + ""));
        }
        // The button counts as selected exactly when its selection is open.
        ll_home.setSelected(("open".equals(marketsBean.getSelection().get(bettingPosition).getStatus())) ? (true) : (false));

        if ((marketsBean.getSelection().get(bettingPosition).getStatus().equals("resulting")) && (!TextUtils.isEmpty(marketsBean.getSelection().get(bettingPosition).getWon()))) {
            initItemBg(marketsBean, bettingPosition, ll_home, R.drawable.markets_item_select_and_unselect);
        } else {
            initItemBg(marketsBean, bettingPosition, ll_home, R.drawable.markets_item_select_and_unselect);
        }

        // Works on clones made at tap time, so the popup or combo entry does not share objects
        // with the bound entity; if cloning fails, the tap is logged and dropped, and only an open
        // selection reacts.
        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View v) {
                MatchListDataEntity.MarketsBean marketsBeans;
                MatchListDataEntity matchInfo;
                try {
                    marketsBeans = (MatchListDataEntity.MarketsBean) marketsBean.clone();
                    matchInfo = (MatchListDataEntity) matchListDataEntity.clone();
                } catch (Exception e) {
                    LogUtils.e("cloneerror", e.getMessage());
                    return;
                }
                if (marketsBeans != null && matchInfo != null && "open".equals(marketsBeans.getSelection().get(bettingPosition).getStatus())) {
                    if (isChuanguan) {
                        setupBetComboPlacement_1_2(ll_home, bettingPosition, marketsBeans, matchInfo);
                    } else {
                        // Takes the first market tab's name, so a match with no market tabs
                        // ignores the tap.
                        if (matchInfo.getMarket_tabs().isEmpty()) {
                            return;
                        }
                        // The balance is saved before the popup is built.
                        SaveBalanceUtils_V4.saveBlance(activity, activity);
                        SingleBetParams singleBetParams = new SingleBetParams();
                        singleBetParams.isChampion = false;
                        singleBetParams.isFromHomepage = true;
                        singleBetParams.map_option = matchInfo.getMarket_tabs().get(0).getTab_name();
                        singleBetParams.bettingPosition = bettingPosition;
                        singleBetParams.timing = timing;
                        singleBetParams.matchListData = matchInfo;
                        singleBetParams.marketsData = marketsBeans;
                        singleBetParams.marketId = marketsBeans.getMarket_id();

                        BettingSinglePop bettingSinglePop = new BettingSinglePop(context, activity, singleBetParams);
                        bettingSinglePop.showPopupWindow();
                    }
                }
            }
        }, ll_home);

        // A myOddsState of 0 hides the arrow, a positive value shows the up arrow and a negative
        // one the down arrow; for a non-zero state the flash changes the text color and background
        // when it starts and restores them and hides the arrow when it ends.
        int state = marketsBean.getSelection().get(bettingPosition).getMyOddsState();
        if (state == 0) {
            if (img_home_upOrDown != null) {
                img_home_upOrDown.setVisibility(View.INVISIBLE);
            }
        } else if (state > 0) {
            if (img_home_upOrDown != null) {
                img_home_upOrDown.setImageResource(R.drawable.odds_up);
                img_home_upOrDown.setVisibility(View.VISIBLE);
            }
            MenuShowUtils.reflashAnimationStart(img_home_upOrDown, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_odds0.setTextColor(Color.parseColor("#3BDC6C"));
                    // A rise uses the red background during the flash.
                    initItemBg(marketsBean, bettingPosition, ll_home, R.drawable.markets_item_select_red);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_odds0.setTextColor(Color.parseColor("#e0eefb"));
                    if (img_home_upOrDown != null) {
                        img_home_upOrDown.setVisibility(View.INVISIBLE);
                    }
                    initItemBg(marketsBean, bettingPosition, ll_home, R.drawable.markets_item_select_and_unselect);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            if (img_home_upOrDown != null) {
                img_home_upOrDown.setImageResource(R.drawable.odds_low);
                img_home_upOrDown.setVisibility(View.VISIBLE);
            }
            MenuShowUtils.reflashAnimationStart(img_home_upOrDown, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    tv_odds0.setTextColor(Color.parseColor("#FF989E"));
                    // A drop uses the green background during the flash.
                    initItemBg(marketsBean, bettingPosition, ll_home, R.drawable.markets_item_select_green);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_odds0.setTextColor(Color.parseColor("#e0eefb"));
                    if (img_home_upOrDown != null) {
                        img_home_upOrDown.setVisibility(View.INVISIBLE);
                    }
                    initItemBg(marketsBean, bettingPosition, ll_home, R.drawable.markets_item_select_and_unselect);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Sets the button background to res, or to the combo background when timing is empty and the
     * stored combo list holds an entry with the same market id, an equal handicap (null-safe) and
     * the same selection name; the view is disabled while the background changes.
     */
    private void initItemBg(MatchListDataEntity.MarketsBean bean, int bettingPos, View view, int res) {
        view.setEnabled(false);
        if ("".equals(timing)) {
            ArrayList<ComboBetPlacement_V4> temp = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
            int matchIndex = -1;
            if (temp != null) {
                for (int i = 0; i < temp.size(); i++) {
                    if (temp.get(i).getMarket_id() == bean.getMarket_id()
                            && Objects.equals(temp.get(i).getHandicap(), bean.getSelection().get(bettingPos).getHandicap())
                            && temp.get(i).getHandicapName().equals(bean.getSelection().get(bettingPos).getName())) {
                        matchIndex = i;
                        break;
                    }
                }
            }
            if (matchIndex == -1) {
                view.setBackgroundResource(res);
            } else {
                view.setBackgroundResource(R.drawable.markets_item_chuanguan_select_and_unselect);
            }
        } else {
            view.setBackgroundResource(res);
        }
        view.setEnabled(true);
    }

    /**
     * Loads the Republika.TTF asset on every call; bold is faked on the paint rather than taken
     * from a typeface style.
     */
    public static void setExternalFont(Context context, TextView tv, boolean bold) {
        Typeface face = Typeface.createFromAsset(context.getAssets(), "Republika.TTF");
        tv.setTypeface(face);
        tv.getPaint().setFakeBoldText(bold);
    }

    /**
     * Keeps at most one combo entry per event id: a second pick from an event already stored only
     * shows the failure toast. On success the list is saved and read back, and its size is posted
     * through the fragment's mRxManager; with two stored entries, adding this one posts 3.
     */
    private void setupBetComboPlacement_1_2(View selectItemView, int bettingPos, MatchListDataEntity.MarketsBean bean, MatchListDataEntity matchListData) {
        /*是否能添加到串关中？event_id只能是1个*/
        /*先看过关中是否已经有添加了，如果有，判断是否已经添加了同EVENT_ID的赛事*/
        ArrayList<ComboBetPlacement_V4> mData01;
        boolean isEventIdRepeat = false;
        mData01 = PrefUtils.getComboPlacementArrayList_v4(activity, "COMBO_PLACEMENT_KEY");
        if (mData01 == null) {
            mData01 = new ArrayList<>();
        }
        if (mData01.size() > 0) {
            for (int i = 0; i < mData01.size(); i++) {
                // Compares both ids as long values so the stored id and the match id meet in one
                // type.
                if (Long.valueOf(mData01.get(i).getEvent_id()).equals((long) matchListData.getEvent_id())) {//有同event_id
                    isEventIdRepeat = true;
                    break;
                }
            }
        }

        if (!isEventIdRepeat) {/*没有，添加，*/
            ComboBetPlacement_V4 data = new ComboBetPlacement_V4();
            data.setEvent_id(matchListData.getEvent_id());
            data.setTitle(matchListData.getCompetition_name());
            data.setHomeName(matchListData.getHome().getTeam_name());
            data.setAwayName(matchListData.getAway().getTeam_name());
            data.setGameName(matchListData.getGame_name());
            data.setTime(matchListData.getStart_datetime());
            data.setMatch_scoreline(matchListData.getMatch_scoreline());
            data.setHandicap(bean.getSelection().get(bettingPos).getHandicap());
            data.setHandicapName(bean.getSelection().get(bettingPos).getName());
            data.setMalay_odds(bean.getSelection().get(bettingPos).getMalay_odds());
            data.setMarket_id(bean.getMarket_id());
            mData01.add(data);
            PrefUtils.saveComboPlacementArrayList_V4(activity, mData01, "COMBO_PLACEMENT_KEY");
            // Reads the saved list back so the posted count reflects what was actually stored.
            ArrayList<ComboBetPlacement_V4> mDatas = PrefUtils.getComboPlacementArrayList_v4(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }
            fragment.mRxManager.post(context.getResources().getString(R.string.updata_chuanguan_num), mDatas.size());
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_added), Toast.LENGTH_LONG).show();
            // Marks the tapped button with the combo background at once, before any rebind.
            selectItemView.setBackgroundResource((R.drawable.markets_item_chuanguan_select_and_unselect));
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.msg_bet_combo_fail), Toast.LENGTH_LONG).show();
        }
    }
}
