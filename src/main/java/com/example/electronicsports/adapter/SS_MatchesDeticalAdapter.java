/*
 * Binds a match's betting markets into one of two row layouts: a compact row that switches the
 * whole list to the full layout when tapped, and a full row that shows odds, status badges and
 * tappable left and right selections. A tap on an open market either adds an entry to a combo list
 * kept in preferences and updates a counter view, or opens a single-bet dialog; the isPlacement
 * flag given to the constructor picks which. The dialog rereads the adapter's current data every
 * six seconds to refresh odds and status. It checks the stake against a minimum, the stored
 * balance and the market maximum, then posts the bet and reports the outcome to the owning
 * fragment. setTitleAndHomeAway must have supplied the competition and team names before
 * single-bet taps open anything.
 */
package com.example.electronicsports.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.Constant;
import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.RxViewPreconditions.RxView;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.api.BetPlacementApi;
import com.example.electronicsports.broadcast.UpDateBalanceReceiver;
import com.example.electronicsports.custom.viewholder.data.MarketDetail;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.custom.viewholder.data.PlacementFailed;
import com.example.electronicsports.fragment.E_MatchDetailInfoFragmentForSS;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.BetPlacement;
import com.example.electronicsports.model.BetTipsEntity;
import com.example.electronicsports.model.ComboBetPlacement;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.utils.GetJsonDataKit;
import com.example.electronicsports.utils.MathUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.SaveBalanceUtils;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class SS_MatchesDeticalAdapter extends AbsRecyclerViewAdapter<MarketDetail> {
    /**
     * Layout choice shared by every row, because getItemType returns it for all entities.
     * onBindHolder treats 0 as the full odds row and any other value as the compact row, so all
     * rows switch together.
     */
    private int design;
    private RecyclerView rv;
    private Balance eBalance;
    /**
     * The three names are filled by setTitleAndHomeAway, and open-market taps in single-bet mode
     * do nothing while any of them is empty. inputBetAmount holds the stake text captured when a
     * bet is sent; the 201 handler in betPlacement subtracts it from the stored balance.
     */
    private String competition_name,participant_home_name,participant_away_name,inputBetAmount;
    private Activity activity;
    /**
     * Counter view outside the list. After each successful combo add it is set to the size of the
     * list reread from preferences.
     */
    private TextView tvAmountOfTotalComboBetPlacement;
    /**
     * isPlacement routes open-market taps to the combo list when true and to the single-bet dialog
     * otherwise. isEqualPlacement holds the result of the duplicate-event scan and is reset at the
     * start of every setupBetComboPlacement call.
     */
    private Boolean isPlacement,isEqualPlacement = false;
    /**
     * Supplies the token for the Authorization header. When it is null, the dialog's bet button
     * closes the dialog and shows a login notice instead of sending anything.
     */
    private UserInfoEntity login;
    /**
     * Source of the team, competition, game and date fields copied into new combo entries. When it
     * is null those fields are left unset on the entry.
     */
    private MatchDetail matchDetail;
    /**
     * Receives every bet outcome through MainDetailAdapterHD, with code 0 or 1, optional details
     * and the tips entity built in the dialog.
     */
    private E_MatchDetailInfoFragmentForSS matchDetailInfoFragmentForSS;
    private FoldingState onFoldingStateListener;
    private ImpCheckBettingButton checkBettingButton;
    /**
     * One field shared by all dialogs this adapter opens. Each dialog's show listener replaces it,
     * and each dismiss listener cancels whatever timer it holds at that moment.
     */
    private CountDownTimer countDownTimer ;

    /**
     * The activity is used for resources, preferences, toasts and starting the login screen. It is
     * also cast to RxAppCompatActivity in betPlacement, so passing any other activity type makes
     * bet submission throw ClassCastException. The RecyclerView is kept only to scroll to the
     * tapped market after the list is expanded.
     */
    public SS_MatchesDeticalAdapter(Context context, RecyclerView rv , Activity activity, E_MatchDetailInfoFragmentForSS matchDetailInfoFragmentForSS,Boolean isPlacement, UserInfoEntity login, TextView tvAmountOfTotalComboBetPlacement) {
        super(context, new int[]{R.layout.e_recycler_view_match_market_childs,R.layout.e_recycler_view_match_market_childss});
        this.rv = rv;
        this.activity = activity;
        this.matchDetailInfoFragmentForSS = matchDetailInfoFragmentForSS;
        this.isPlacement = isPlacement;
        this.login = login;
        this.tvAmountOfTotalComboBetPlacement = tvAmountOfTotalComboBetPlacement;
    }

    /**
     * Only stores the value. Rows already bound keep their layout until the adapter rebinds them,
     * so callers have to trigger a refresh themselves.
     */
    public void redesign(int design) {
        this.design = design;
    }
    @Override
    public int getItemType(MarketDetail entity) {
        return design;
    }
    /**
     * Full rows first hide all four icons and both odds texts, because a recycled holder may still
     * show a previous market's lock or winner icon. setupStatus then reveals only the views that
     * apply to this entity.
     */
    @Override
    public void onBindHolder(RecyclerViewHolder holder, MarketDetail entity, int position) {
        if (design == 0) {
            holder.setViewVisible(R.id.ivMarketLeft,View.INVISIBLE);
            holder.setViewVisible(R.id.ivMarketRight,View.INVISIBLE);
            holder.setViewVisible(R.id.ivMarketLeftWin,View.INVISIBLE);
            holder.setViewVisible(R.id.ivMarketRightWin,View.INVISIBLE);
            holder.setViewVisible(R.id.tvMarketLeft,View.INVISIBLE);
            holder.setViewVisible(R.id.tvMarketRight,View.INVISIBLE);

            // The market name is a key resolved through the preferences JSON lookup, with every
            // double-quote character stripped. For example, a lookup result of "Winner" in quotes
            // is shown as Winner.
            holder.bindTextView(R.id.tvMarketName, PrefUtils.getInstance(activity.getApplication()).getJsonFile(entity.getGame_market_name()).replace("\"",""));

            showOdds(holder,entity);
            setupStatus(holder,entity);
            holder.bindTextView(R.id.tvMarketStatus,setupStatusText(entity.getStatus(),entity.getSelection_won()));
            holder.getView(R.id.tvMarketStatus).setBackgroundResource(setupStatusBG(entity.getStatus(),entity.getSelection_won()));
            setOnclick(holder,entity);
        }else {
            // Compact rows show only the resolved market name and a right arrow. The whole row
            // becomes the tap target that switches to the full layout.
            holder.bindTextView(R.id.tvMarketName, PrefUtils.getInstance(activity.getApplication()).getJsonFile(entity.getGame_market_name()).replace("\"","")).bindImageView(R.id.ivMarketRight,R.drawable.drawable_nav_right);
            LinearLayout view = (LinearLayout) holder.getView(R.id.rlMatchMarket);
            // The bound position is stored as the view's tag, and the click handler reads the
            // index back from the tag at click time.
            view.setTag(position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int)(view.getTag());
                    // Setting design to 0 changes every row, not just this one, to the full
                    // layout. The list is then scrolled so the tapped market stays in view, and
                    // only after that is the folding listener told.
                    design = 0;
                    notifyDataSetChanged();
                    rv.scrollToPosition(index);

                    if (onFoldingStateListener != null){
                        onFoldingStateListener.onFoldingStateListener();
                    }
                }
            });

        }
    }
    /**
     * Only markets whose status matches the open label, ignoring case, get tap handlers. The left
     * half passes true, meaning the first selection, and the right half passes false, meaning the
     * second. A user who is not logged in is sent to the login screen. In combo mode the grey key
     * texts that showOdds wrote are read back and used as the pick labels.
     */
    private void setOnclick(RecyclerViewHolder holder,MarketDetail entity) {
        if (entity.getStatus().equalsIgnoreCase(activity.getResources().getString(R.string.openLabel))) {
            RxView.setOnClickListeners(new RxView.Action1<View>() {
                @Override
                public void onClick(View v) {
                    if (!PrefUtils.isLogin(activity.getApplication())) {
                        activity.startActivity(Utils.returnIntent(activity, E_LoginActivity.class));
                    }else {
                        if (isPlacement){
                            setupBetComboPlacement(true,entity,((TextView)holder.getView(R.id.tvMarketLeftGrey)).getText().toString(),((TextView)holder.getView(R.id.tvMarketRightGrey)).getText().toString());
                        }else {
                            // In single-bet mode a tap is ignored until setTitleAndHomeAway has
                            // supplied all three names.
                            if (!TextUtils.isEmpty(competition_name)&&!TextUtils.isEmpty(participant_home_name)&&!TextUtils.isEmpty(participant_away_name)){
                                promptCustomBetDialog(activity, true, entity, eBalance, competition_name,participant_home_name,participant_away_name);
                            }
                        }
                    }
                }
            }, holder.getView(R.id.llMarketContentLeft));

            RxView.setOnClickListeners(new RxView.Action1<View>() {
                @Override
                public void onClick(View v) {
                    if (!PrefUtils.isLogin(activity.getApplication())) {
                        activity.startActivity(Utils.returnIntent(activity, E_LoginActivity.class));
                    }else {
                        if (isPlacement){
                            setupBetComboPlacement(false,entity,((TextView)holder.getView(R.id.tvMarketLeftGrey)).getText().toString(),((TextView)holder.getView(R.id.tvMarketRightGrey)).getText().toString());
                        }else {
                            if (!TextUtils.isEmpty(competition_name)&&!TextUtils.isEmpty(participant_home_name)&&!TextUtils.isEmpty(participant_away_name)){
                                promptCustomBetDialog(activity, false, entity, eBalance, competition_name,participant_home_name,participant_away_name);
                            }
                        }
                    }
                }
            }, holder.getView(R.id.llMarketContentRight));
        } else {
            // For markets that are not open, any click listener is cleared on both halves, so a
            // row recycled from an open market no longer reacts.
            holder.getView(R.id.llMarketContentLeft).setOnClickListener(null);
            holder.getView(R.id.llMarketContentRight).setOnClickListener(null);
        }
    }

    /**
     * Allows one combo entry per event. The stored list is scanned for the tapped market's event
     * id, and a match in any market of the same event is rejected with the fail toast. For
     * example, if the list already holds event 42, tapping any market of event 42 adds nothing.
     * Otherwise an entry is built, appended, saved under COMBO_PLACEMENT_KEY, and the counter is
     * refreshed from the saved list.
     */
    private void setupBetComboPlacement(Boolean isHome,MarketDetail entity,String leftScore,String rightScore) {
        isEqualPlacement = false;
        ArrayList<ComboBetPlacement> comboPlacementArrayList = PrefUtils.getComboPlacementArrayList(activity, "COMBO_PLACEMENT_KEY");
        // A null list from preferences, as when nothing has been stored yet, is treated as empty
        // so the scan and the add still work.
        if (comboPlacementArrayList == null){
            comboPlacementArrayList = new ArrayList<>();
        }
        if (comboPlacementArrayList.size() > 0){
            for (int i = 0; i < comboPlacementArrayList.size(); i++) {
                // The loop breaks on the first match, so the flag stays true; without the break, a
                // later non-matching entry would reset it to false and let a duplicate through.
                isEqualPlacement = comboPlacementArrayList.get(i).getEventID().equals((long)entity.getEvent_id());
                if (isEqualPlacement){
                    break;
                }
            }
        }
        if (!isEqualPlacement){
            ComboBetPlacement comboBetPlacement = new ComboBetPlacement();
            comboBetPlacement.setEventID((long) entity.getEvent_id());
            comboBetPlacement.setStatus(PrefUtils.getInstance(activity.getApplication()).getJsonFile(entity.getMarket_type_name()).replace("\"",""));
            comboBetPlacement.setOdds_id(entity.getOdds_id());

            // Left taps try home, odd, over and yes in that order and take the first non-null one;
            // right taps try away, even, under and no. Each branch also needs at least two
            // selections. If no branch matches, the entry's odds and selection type stay unset.
            // new BigDecimal throws NumberFormatException if the chosen odds text is not numeric.
            if (isHome){
                if (entity.getOdds().getHome() != null && entity.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(entity.getOdds().getHome());
                    comboBetPlacement.setOddsValue(Utils.calOdds(entity.getOdds().getHome()));
                    comboBetPlacement.setBet_selection_type(entity.getSelection().get(0));
                    comboBetPlacement.setOdds(new BigDecimal(entity.getOdds().getHome()));
                }else if (entity.getOdds().getOdd() != null && entity.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(entity.getOdds().getOdd());
                    comboBetPlacement.setOddsValue(Utils.calOdds(entity.getOdds().getOdd()));
                    comboBetPlacement.setBet_selection_type(entity.getSelection().get(0));
                    comboBetPlacement.setOdds(new BigDecimal(entity.getOdds().getOdd()));
                }else if (entity.getOdds().getOver() != null && entity.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(entity.getOdds().getOver());
                    comboBetPlacement.setOddsValue(Utils.calOdds(entity.getOdds().getOver()));
                    comboBetPlacement.setBet_selection_type(entity.getSelection().get(0));
                    comboBetPlacement.setOdds(new BigDecimal(entity.getOdds().getOver()));
                }else if (entity.getOdds().getYes() != null && entity.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(entity.getOdds().getYes());
                    comboBetPlacement.setOddsValue(Utils.calOdds(entity.getOdds().getYes()));
                    comboBetPlacement.setBet_selection_type(entity.getSelection().get(0));
                    comboBetPlacement.setOdds(new BigDecimal(entity.getOdds().getYes()));
                }
            }else {
                // Right-side picks always use selection index 1, just as left-side picks use index
                // 0.
                if (entity.getOdds().getAway() != null && entity.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(entity.getOdds().getAway());
                    comboBetPlacement.setOddsValue(Utils.calOdds(entity.getOdds().getAway()));
                    comboBetPlacement.setBet_selection_type(entity.getSelection().get(1));
                    comboBetPlacement.setOdds(new BigDecimal(entity.getOdds().getAway()));
                }else if (entity.getOdds().getEven() != null && entity.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(entity.getOdds().getEven());
                    comboBetPlacement.setOddsValue(Utils.calOdds(entity.getOdds().getEven()));
                    comboBetPlacement.setBet_selection_type(entity.getSelection().get(1));
                    comboBetPlacement.setOdds(new BigDecimal(entity.getOdds().getEven()));
                }else if (entity.getOdds().getUnder() != null && entity.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(entity.getOdds().getUnder());
                    comboBetPlacement.setOddsValue(Utils.calOdds(entity.getOdds().getUnder()));
                    comboBetPlacement.setBet_selection_type(entity.getSelection().get(1));
                    comboBetPlacement.setOdds(new BigDecimal(entity.getOdds().getUnder()));
                }else if (entity.getOdds().getNo() != null && entity.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(entity.getOdds().getNo());
                    comboBetPlacement.setOddsValue(Utils.calOdds(entity.getOdds().getNo()));
                    comboBetPlacement.setBet_selection_type(entity.getSelection().get(1));
                    comboBetPlacement.setOdds(new BigDecimal(entity.getOdds().getNo()));
                }
            }

            if (matchDetail != null) {
                comboBetPlacement.setHome(matchDetail.getParticipant_home_name());
                comboBetPlacement.setAway(matchDetail.getParticipant_away_name());
                comboBetPlacement.setPlacementTitle(matchDetail.getCompetition_name());
                comboBetPlacement.setGameName(matchDetail.getGame_type_name());
                comboBetPlacement.setDateTime(matchDetail.getEvent_date());
            }
            // The content line is built from the same market name, team names and grey key texts
            // that the row shows. initContent documents the format.
            comboBetPlacement.setContent(initContent(isHome,entity,leftScore,rightScore));
            comboPlacementArrayList.add(comboBetPlacement);
            PrefUtils.saveComboPlacementArrayList(activity,comboPlacementArrayList,"COMBO_PLACEMENT_KEY");

            // The list is reread after saving, so the counter shows the count actually stored
            // rather than the in-memory list.
            ArrayList<ComboBetPlacement> comboPlacementArrayList2 = PrefUtils.getComboPlacementArrayList(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");
            if (comboPlacementArrayList2 == null){
                comboPlacementArrayList2 = new ArrayList<>();
            }
            tvAmountOfTotalComboBetPlacement.setText(String.valueOf(comboPlacementArrayList2.size()));
            Toast.makeText(activity, activity.getResources().getString(R.string.msg_bet_combo_added), Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(activity, activity.getResources().getString(R.string.msg_bet_combo_fail), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the summary line stored on a combo entry as the market name, a space and a pick. For
     * example, a market resolving to Total in an OU market with a handicap, left key Over 2.5 and
     * left odds 1.85 gives "Total Over 2.5 @ 1.85". The odds text comes from oddsValue, which
     * reads the left or right odds fields rather than the home, odd, over or yes fields used for
     * the entry's numeric odds.
     */
    private String initContent(Boolean isHome,MarketDetail entity,String leftScore,String rightScore) {
        String market = PrefUtils.getInstance(activity.getApplication()).getJsonFile(entity.getGame_market_name()).replace("\"","");
        String item = "";
        // Evaluated before the bet-type checks, so it runs even when the pick below ends up empty.
        String oddValue = oddsValue(isHome,entity);

        // Odd/even and yes/no types show the grey key text of the tapped side followed by the
        // odds.
        if ("OE".equals(entity.getBet_short_name()) || "SPYN".equals(entity.getBet_short_name()) || "SPOE".equals(entity.getBet_short_name())) {
            if (isHome) {
                item = leftScore + " @ " + oddValue;
            }else {
                item = rightScore + " @ " + oddValue;
            }
        }else if ("OU".equals(entity.getBet_short_name()) || "SPOU".equals(entity.getBet_short_name())) {
            // OU and SPOU without a handicap leave the item empty, so the result is just the
            // market name followed by a space.
            if (entity.getHandicap() != null) {
                if (isHome) {
                    item = leftScore + " @ " + oddValue;
                }else {
                    item = rightScore + " @ " + oddValue;
                }
            }
        }else if ("AH".equals(entity.getBet_short_name())) {
                // Asian handicap puts the team name directly before the key with no separator. For
                // example, a home name and a key of -1.5 become the name followed by -1.5.
                if (isHome) {
                    item = participant_home_name + leftScore + " @ " + oddValue;
                }else {
                    item = participant_away_name + rightScore + " @ " + oddValue;
                }
        }else if ("WIN".equals(entity.getBet_short_name())) {
            if (isHome) {
                item = participant_home_name + " @ " + oddValue;
            }else {
                item = participant_away_name + " @ " + oddValue;
            }
        }else {
            // Types not listed above fall back to the same team-name format as WIN.
            if (isHome) {
                item = participant_home_name + " @ " + oddValue;
            }else {
                item = participant_away_name + " @ " + oddValue;
            }
        }

        return  market + " " + item;
    }

    /**
     * The is1X2League flag marks the left, first-selection side when true and the right side when
     * false. The title, home and away texts come from the adapter's stored names, while the
     * eBalance parameter is not read; the balance shown comes from SaveBalanceUtils and the update
     * receiver. Everything the dialog needs later is captured in final locals, so the timer and
     * click handlers work on this dialog's own state.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void promptCustomBetDialog(final Activity activity, final Boolean is1X2League, final MarketDetail entity, Balance eBalance, String title, String home, String away) {
        // Records the tapped odds id in the action log before the dialog is built.
        Constant.addActionLog("点击项", "Odds_id:" + entity.getOdds_id());
        final Dialog dialog = new Dialog(activity, R.style.dialogCustomThemTouchImageView);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.e_custom_bet_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        ImageView ivBetClose = (ImageView) dialog.findViewById(R.id.ivBetClose);
        ivBetClose.setOnClickListener(v -> dialog.dismiss());

        TextView tvBetTitle = (TextView) dialog.findViewById(R.id.tvBetTitle);
        TextView tvBetHome = (TextView) dialog.findViewById(R.id.tvBetHome);
        TextView tvBetAway = (TextView) dialog.findViewById(R.id.tvBetAway);
        TextView tvBet = (TextView) dialog.findViewById(R.id.tvBet);

        tvBetTitle.setText(title);
        tvBetHome.setText(home);
        tvBetAway.setText(away);
        tvBet.setText(PrefUtils.getInstance(this.activity.getApplication()).getJsonFile(entity.getGame_market_name()).replace("\"",""));


        final TextView tvBetContent = (TextView) dialog.findViewById(R.id.tvBetContent);
        final TextView tvOrderBet = (TextView) dialog.findViewById(R.id.tvOrderBet);
        final TextView tvMarketStatus = (TextView) dialog.findViewById(R.id.tvMarketStatus);

        // A one-element array lets the timer swap in a refreshed MarketDetail. The payout, clamp
        // and bet handlers read index 0 every time, so they always use the latest market data.
        final MarketDetail marketDetailNew[] = {entity};
        final int odds_id = entity.getOdds_id();
        final int event_id = entity.getEvent_id();
        final List<String> selection = entity.getSelection();
        // Fixed when the dialog opens: selection 0 for the left side, 1 for the right, or empty
        // when there are fewer than two selections. Refreshes update odds and status but never
        // recompute this value.
        final String finalSelectionType = selection.size() > 1 ? (is1X2League ? selection.get(0) : selection.get(1)) : "";
        TextView tvBetMyAmount = (TextView) dialog.findViewById(R.id.tvBetMyAmount);
        // The remaining balance line is written only when a stored balance exists. After that, the
        // receiver registered below keeps updating the same view whenever the balance broadcast
        // arrives.
        if (SaveBalanceUtils.getBlance(context) != null){
            tvBetMyAmount.setText(this.activity.getResources().getString(R.string.amountRemainingLabel) + " " + SaveBalanceUtils.getBlance(context) + " " + this.activity.getResources().getString(R.string.currencyLabel));
        }
        final IntentFilter filter = new IntentFilter("com.example.electronicsports.balance");
        UpDateBalanceReceiver upDateBalanceReceiver = new UpDateBalanceReceiver(tvBetMyAmount);
        // Registered for the lifetime of the dialog and unregistered in the dismiss listener. Any
        // exception thrown while cancelling or unregistering there is swallowed.
        context.registerReceiver(upDateBalanceReceiver, filter);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Cancelling on dismiss stops the timer from refreshing views of a closed dialog.
                // Because the timer is a shared field, this cancels whichever timer was started
                // most recently.
                try {
                    if (countDownTimer!=null){
                        countDownTimer.cancel();
                    }
                    if (upDateBalanceReceiver != null) {
                        context.unregisterReceiver(upDateBalanceReceiver);
                    }
                }catch (Exception e){}
            }
        });

        // Holds the odds text currently shown, so payout labels computed after a refresh use the
        // new odds rather than the ones present when the dialog opened.
        final String[] oddsValueHolder = new String[1];
        oddsValueHolder[0] = initOddsAndTips(is1X2League,marketDetailNew[0],home,away,tvBetContent,tvMarketStatus);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Counts down six seconds, ticking every 100 ms, and shows whole seconds
                // remaining; 5400 ms left displays as 5. The timer is created only once the dialog
                // is actually shown.
                countDownTimer = new CountDownTimer(6000, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvOrderBet.setText(String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                    }
                    @Override
                    public void onFinish() {
                        // Looks for the same odds id and event id in the adapter's current data,
                        // which may have been replaced since the dialog opened. If found, the
                        // status badge, content line and odds are redrawn from the new entity. If
                        // not, an alert asks the user to refresh and the countdown is not
                        // restarted. Any exception in this block is swallowed.
                        int newDataIndex = -1;
                        try {
                            List<MarketDetail> data = getData();
                            // 查找新增量中是否有刚才投注的盘口数据
                            if (data.size() != 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    if (data.get(i).getOdds_id() == odds_id && data.get(i).getEvent_id() == event_id) {
                                        newDataIndex = i;
                                        break;
                                    }
                                }
                            }

                            if (newDataIndex > -1 && data.size() > newDataIndex) {
                                //在新增量中找到了刚才点击的投注项，刷新赔率和状态
                                marketDetailNew[0] = data.get(newDataIndex);
                                oddsValueHolder[0] = initOddsAndTips(is1X2League,marketDetailNew[0],home,away,tvBetContent,tvMarketStatus);
                            } else {
                                // 在新增量里找不到当前选中盘口
                                PromptAlertDialogKit.customAlertDialog(activity, "系统提示", "赛事数据变化，请重新刷新", activity.getResources().getString(R.string.btnClose));
                                // Returning here skips the restart below, so once the market
                                // disappears the countdown stays at its last value.
                                return;
                            }
                            cancel();
                            // After cancel, start runs the same six-second cycle again, and
                            // calling onTick(6000) right away makes the label show 6 instead of
                            // waiting for the first tick.
                            start().onTick(6000);
                        }catch (Exception e){}
                    }
                }.start();
            }
        });

        // The limit label uses the maximum present when the dialog opened and is not rewritten on
        // refresh, while the clamps below read the refreshed entity.
        TextView tvAmountMax = (TextView) dialog.findViewById(R.id.tvBetLimitLabel);
        tvAmountMax.setText(this.activity.getResources().getString(R.string.amountLimitLabel)+ marketDetailNew[0].getMax_bet_amount());

        final EditText etBetAmount = (EditText) dialog.findViewById(R.id.etEnterBetAmount);
        // Places the cursor at the end of whatever text the layout starts with.
        etBetAmount.setSelection(etBetAmount.getText().length());
        final TextView tvBetCanWinLabel = (TextView) dialog.findViewById(R.id.tvBetCanWinLabel);
        tvBetCanWinLabel.setText(this.activity.getResources().getString(R.string.amountCanWinLabel) + " 0");

        TextView tvAmount50 = (TextView) dialog.findViewById(R.id.tvAmount50);
        // Adds the step to the current stake, with empty text treated as 0, then clamps to the
        // market maximum. For example, a stake of 30 becomes "80.0" after tapping 50. The result
        // always contains a dot, so the text watcher returns early and does not set the payout;
        // that is why each quick-add handler sets the payout label itself. The 100, 200, 500 and
        // 1000 buttons repeat these steps with their own step sizes.
        tvAmount50.setOnClickListener(view -> {
            etBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etBetAmount.getText().toString())) + 50));
            if (Double.parseDouble(etBetAmount.getText().toString()) > marketDetailNew[0].getMax_bet_amount()) {
                etBetAmount.setText(String.valueOf(marketDetailNew[0].getMax_bet_amount()));
            }
            tvBetCanWinLabel.setText(this.activity.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etBetAmount.getText().toString(), oddsValueHolder[0]));
            etBetAmount.setSelection(etBetAmount.getText().length());
        });

        TextView tvAmount100 = (TextView) dialog.findViewById(R.id.tvAmount100);
        tvAmount100.setOnClickListener(view -> {
            etBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etBetAmount.getText().toString())) + 100));
            if (Double.parseDouble(etBetAmount.getText().toString()) > marketDetailNew[0].getMax_bet_amount()) {
                etBetAmount.setText(String.valueOf(marketDetailNew[0].getMax_bet_amount()));
            }
            tvBetCanWinLabel.setText(this.activity.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etBetAmount.getText().toString(), oddsValueHolder[0]));
            etBetAmount.setSelection(etBetAmount.getText().length());
        });

        TextView tvAmount200 = (TextView) dialog.findViewById(R.id.tvAmount200);
        tvAmount200.setOnClickListener(view -> {
            etBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etBetAmount.getText().toString())) + 200));
            if (Double.parseDouble(etBetAmount.getText().toString()) > marketDetailNew[0].getMax_bet_amount()) {
                etBetAmount.setText(String.valueOf(marketDetailNew[0].getMax_bet_amount()));
            }
            tvBetCanWinLabel.setText(this.activity.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etBetAmount.getText().toString(), oddsValueHolder[0]));
            etBetAmount.setSelection(etBetAmount.getText().length());
        });

        TextView tvAmount500 = (TextView) dialog.findViewById(R.id.tvAmount500);
        tvAmount500.setOnClickListener(view -> {
            etBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etBetAmount.getText().toString())) + 500));
            if (Double.parseDouble(etBetAmount.getText().toString()) > marketDetailNew[0].getMax_bet_amount()) {
                etBetAmount.setText(String.valueOf(marketDetailNew[0].getMax_bet_amount()));
            }
            tvBetCanWinLabel.setText(this.activity.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etBetAmount.getText().toString(), oddsValueHolder[0]));
            etBetAmount.setSelection(etBetAmount.getText().length());
        });

        TextView tvAmount1000 = (TextView) dialog.findViewById(R.id.tvAmount1000);
        tvAmount1000.setOnClickListener(view -> {
            etBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etBetAmount.getText().toString())) + 1000));
            if (Double.parseDouble(etBetAmount.getText().toString()) > marketDetailNew[0].getMax_bet_amount()) {
                etBetAmount.setText(String.valueOf(marketDetailNew[0].getMax_bet_amount()));
            }
            tvBetCanWinLabel.setText(this.activity.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etBetAmount.getText().toString(), oddsValueHolder[0]));
            etBetAmount.setSelection(etBetAmount.getText().length());
        });

        TextView tvAmountMAX = (TextView) dialog.findViewById(R.id.tvAmountMAX);
        tvAmountMAX.setOnClickListener(view -> {
            // Passing through the text watcher, this "0" has its leading zero stripped, so the
            // field ends up empty; the payout label is then set to 0 here.
            etBetAmount.setText("0");
            tvBetCanWinLabel.setText(this.activity.getResources().getString(R.string.amountCanWinLabel) + " 0");
            etBetAmount.setSelection(etBetAmount.getText().length());
        });

        // Any text containing a dot, other than a lone dot, returns early. Text is first cut to
        // two decimals, e.g. "12.345" becomes "12.34", and the second pass through the watcher
        // leaves it unchanged. The max clamp and the win label below run only for text without a
        // dot.
        etBetAmount.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable edt) {
                // setText calls inside this method re-enter the watcher right away, so each
                // rewrite below is checked again before the outer call goes on.
                String temp = etBetAmount.getText().toString();
                // A lone dot, even surrounded by spaces, goes to the else branch so it can be
                // turned into "0.".
                if (temp.contains(".") && !temp.trim().equals(".")) {
                    // 最多保留两位小数
                    int posDot = temp.indexOf(".");
                    // Counts the digits after the dot; "12.345" has three, which is more than two,
                    // so the text is cut to "12.34".
                    if (temp.length() - 1 - posDot > 2) {
                        temp = temp.substring(0, temp.indexOf(".") + 2 + 1);
                        etBetAmount.setText(temp);
                        etBetAmount.setSelection(temp.length());
                    }
                    return;
                } else {
                    // A lone dot becomes "0." with the cursor after the dot. On re-entry "0."
                    // contains a dot with no decimals, so the watcher returns without further
                    // change.
                    String str = temp.trim().substring(0);
                    if (str.equals(".")) {
                        temp = "0" + temp;
                        etBetAmount.setText(temp);
                        etBetAmount.setSelection(2);
                        return;
                    } else if (temp.startsWith("0") && temp.trim().length() > 1) {
                        if (!temp.substring(1, 2).equals(".")) {
                            etBetAmount.setText(temp.subSequence(0, 1));
                        }
                        return;
                    }
                }
                // Only whole-number text gets this far. A stake above the market maximum is
                // replaced by String.valueOf of that maximum, and this rewrite re-enters the
                // watcher too.
                if (etBetAmount.getText().toString().length() > 0 && Double.parseDouble(etBetAmount.getText().toString()) > marketDetailNew[0].getMax_bet_amount()) {
                    etBetAmount.setText(String.valueOf(marketDetailNew[0].getMax_bet_amount()));
                    etBetAmount.setSelection(etBetAmount.getText().length());
                }
                // Payout shown as stake times the current odds with two decimals; empty text
                // counts as 0, giving 0.00.
                tvBetCanWinLabel.setText(SS_MatchesDeticalAdapter.this.activity.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etBetAmount.getText().toString(), oddsValueHolder[0]));
                // Because other leading-zero text returned earlier, in practice only a lone "0"
                // reaches here. It becomes empty text, and that text re-enters the watcher with no
                // further change.
                if (etBetAmount.getText().toString().length() > 0 && etBetAmount.getText().toString().charAt(0) == '0') {
                    String str2 = etBetAmount.getText().toString();
                    etBetAmount.setText(str2.substring(1));
                    etBetAmount.setSelection(etBetAmount.getText().length());
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


            // The bet button wiring is inside a try whose catch ignores any exception thrown while
            // setting it up.
            RelativeLayout rlBet = dialog.findViewById(R.id.rlBet);
            try {
                // Checks run in a fixed order: the market must still be open; a login must exist;
                // the stake must be neither empty nor "0"; it must be at least 10; the stored
                // balance must be numeric; and the balance must cover the stake. Each failed check
                // shows its notice and keeps the dialog open, except the login check, which closes
                // it. Only when every check passes is a BetPlacement built, sent and the dialog
                // closed.
                RxView.setOnClickListeners(new RxView.Action1<View>() {
                    @Override
                    public void onClick(View v) {
                        // Status is taken from the refreshed entity and compared by its translated
                        // text, so a market that paused during a refresh makes taps do nothing
                        // without any message.
                        String status = setupStatusText(marketDetailNew[0].getStatus(), marketDetailNew[0].getSelection_won());
                        if (!activity.getResources().getString(R.string.openChineseLabel).equals(status)) {
                            return;
                        }

                        if (login != null) {
                            if (!etBetAmount.getText().toString().equalsIgnoreCase("0") && !etBetAmount.getText().toString().equalsIgnoreCase("")) {
                                // Stakes below 10.00 are rejected; for example, "9.99" shows the
                                // minimum-amount notice.
                                if (Double.parseDouble(etBetAmount.getText().toString())<10.0){
                                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity,activity.getResources().getString(R.string.msg_system_notice),"最低投注金额必须是10.00",activity.getResources().getString(R.string.btnConfirm));
                                }else if (!MathUtils.stringIsNum(SaveBalanceUtils.getBlance(context))){
                                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity,activity.getResources().getString(R.string.msg_system_notice),"余额获取中，请稍后",activity.getResources().getString(R.string.btnConfirm));
                                }else if (!TextUtils.isEmpty(SaveBalanceUtils.getBlance(context)) && Double.parseDouble(SaveBalanceUtils.getBlance(context))<Double.parseDouble(etBetAmount.getText().toString())) {
                                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity,activity.getResources().getString(R.string.msg_system_notice),"余额不足",activity.getResources().getString(R.string.btnConfirm));
                                } else {
                                    // The host is notified before the request object is built, and
                                    // only on this fully validated path.
                                    if (null != checkBettingButton){
                                        checkBettingButton.isBetting();
                                    }
                                    // Stored on the adapter so the 201 response handler can
                                    // subtract it from the balance; a second bet placed before the
                                    // first response arrives overwrites it.
                                    inputBetAmount = etBetAmount.getText().toString();
                                    BetPlacement betPlacement = new BetPlacement();
                                    betPlacement.setOdds_id(odds_id);
                                    // Odds come from the refreshed entity. If that side's odds are
                                    // null or there are fewer than two selections, the request is
                                    // sent without a selection type or odds.
                                    if (is1X2League) {
                                        if (marketDetailNew[0].getOdds().getLeftOdds() != null && marketDetailNew[0].getSelection().size() > 1) {
                                            betPlacement.setBet_selection_type(finalSelectionType);
                                            betPlacement.setOdds(new BigDecimal(marketDetailNew[0].getOdds().getLeftOdds()));
                                        }
                                    } else {
                                        if (marketDetailNew[0].getOdds().getRightOdds() != null && marketDetailNew[0].getSelection().size() > 1) {
                                            betPlacement.setBet_selection_type(finalSelectionType);
                                            betPlacement.setOdds(new BigDecimal(marketDetailNew[0].getOdds().getRightOdds()));
                                        }
                                    }
                                    betPlacement.setBet_amount(Double.parseDouble(etBetAmount.getText().toString()));
                                    // The content line has the form "pick @ odds", so "Over 2.5 @
                                    // 1.85" splits into "Over 2.5 " and " 1.85", with the spaces
                                    // kept.
                                    String[] split = tvBetContent.getText().toString().split("@");

                                    String odds = "";
                                    // Odd/even, yes/no, over/under with a handicap, and handicap
                                    // types use the text before the @ as the pick. WIN and all
                                    // other types use the chosen team's name. An OU market without
                                    // a handicap keeps the empty pick.
                                    if ("OE".equals(entity.getBet_short_name()) || "SPYN".equals(entity.getBet_short_name()) || "SPOE".equals(entity.getBet_short_name())) {
                                        if (split.length > 0) {
                                            odds = split[0];
                                        }else { odds = "";
                                        }
                                    }else if ("OU".equals(entity.getBet_short_name()) || "SPOU".equals(entity.getBet_short_name())) {
                                        if (entity.getHandicap() != null) {
                                            if (split.length > 0) {
                                                odds = split[0];
                                            }else { odds = "";
                                            }
                                        }
                                    } else if ("AH".equals(entity.getBet_short_name())) {
                                        if (split.length > 0) {
                                            odds = split[0];
                                        }else { odds = "";
                                        }
                                    } else if ("WIN".equals(entity.getBet_short_name())) {
                                        if (is1X2League) {
                                            odds = tvBetHome.getText().toString();
                                        }else {
                                            odds = tvBetAway.getText().toString();
                                        }
                                    } else {
                                        if (is1X2League) {
                                            odds = tvBetHome.getText().toString();
                                        }else {
                                            odds = tvBetAway.getText().toString();
                                        }
                                    }
                                    // The tips entity carries both team names joined by "  VS  ",
                                    // the market name, the pick, the odds text after the @ (or the
                                    // whole content line if it has no @), and the stake as text.
                                    BetTipsEntity betTipsEntity = new BetTipsEntity(tvBetHome.getText().toString()+"  VS  "+tvBetAway.getText().toString(), tvBet.getText().toString(), odds, split.length > 1 ? split[1] : split[0], betPlacement.getBet_amount()+"");
                                    // The dialog closes only after the request is handed off, and
                                    // dismissing it cancels the timer and unregisters the balance
                                    // receiver.
                                    betPlacement(betPlacement,betTipsEntity);
                                    dialog.dismiss();
                                }
                            } else {
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, activity.getResources().getString(R.string.msg_system_notice), "请输入正确的投注金额", activity.getResources().getString(R.string.btnConfirm));
                            }
                        } else {
                            // Without a login, the dialog closes first and a login notice is shown
                            // in its place.
                            dialog.dismiss();
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, activity.getResources().getString(R.string.noticeTitle), activity.getResources().getString(R.string.msg_fail_due_login_message), activity.getResources().getString(R.string.btnConfirm));
                        }
                    }
                }, rlBet);
            } catch (Exception e) {

            }
        dialog.show();
    }

    /**
     * Sends the bet with a token header, a device id and a fixed user agent, then sorts the
     * outcome by HTTP status. 400 and 403 read the error body; a duplicate-ticket message is
     * reported as code 0 with no details, and anything else as code 1 with the parsed failure. 201
     * updates the stored balance locally and passes the response body along with code 0. Every
     * other status reports code 1 with no details.
     */
    private void betPlacement(BetPlacement betPlacement,BetTipsEntity betTipsEntity) {
        Map<String, String> publicHead = new LinkedHashMap<>();
        // login is read without a null check; the only caller reaches here after checking that
        // login is not null.
        publicHead.put("Authorization","Token "+ login.getSportToken());
        publicHead.put("X-UNIQUE", PhoneUtil.getUUID());
        publicHead.put("User-Agent","app-Android");

        Gson gson = (new GsonBuilder()).create();
        HttpOnNextListener<Response> nextListener = new HttpOnNextListener<Response>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onNext(String userId, Response response) {
                LogUtils.e(userId,"response: " + response.code());
                if (response.code() == 400 || response.code() == 403){
                    PlacementFailed placementFailed = null;
                    try {
                        // The error body can be read only once. If reading it throws, the fragment
                        // is told the bet failed, with no detail.
                        placementFailed = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), PlacementFailed.class);
                        // Matching is exact and case-sensitive on the msg field; any other wording
                        // is reported as a failure with the parsed body attached.
                        if (placementFailed!=null&&"This is duplicate ticket".equals(placementFailed.msg)){
                            matchDetailInfoFragmentForSS.MainDetailAdapterHD(0,null,betTipsEntity);
                        }else {
                            matchDetailInfoFragmentForSS.MainDetailAdapterHD(1,placementFailed,betTipsEntity);
                        }
                    } catch (IOException e) {
                        matchDetailInfoFragmentForSS.MainDetailAdapterHD(1,null,betTipsEntity);
                    }
                }else if (response.code() == 201){
                    // The stored balance is lowered right away rather than fetched again. For
                    // example, a stored "500.00" and a stake of "50" save "450.0". A non-numeric
                    // stored balance is left as it is.
                    String bance = SaveBalanceUtils.getBlance(context);
                    if (MathUtils.stringIsNum(bance)){
                        SaveBalanceUtils.save(""+(Double.parseDouble(bance)-Double.parseDouble(inputBetAmount)),context);
                    }
                    // The body is serialized and then deserialized by GetJsonDataKit before being
                    // handed to the fragment along with the tips entity.
                    String matchDetailInfo = GetJsonDataKit.serializeToJson(response.body());
                    matchDetailInfoFragmentForSS.MainDetailAdapterHD(0,GetJsonDataKit.deserializeFromJson(matchDetailInfo),betTipsEntity);
                }else {
                    matchDetailInfoFragmentForSS.MainDetailAdapterHD(1,null,betTipsEntity);
                }
            }

            // Transport errors are only logged after the base handling; the fragment receives no
            // MainDetailAdapterHD call for them.
            @Override
            public void onError(String userId, Throwable e) {
                super.onError(userId, e);
                LogUtils.e(userId, "onError: " + e.getMessage());
            }
        };

        // The activity cast ties the request to the activity's RxLifecycle, and the progress text
        // is passed to HttpManager with the request.
        BetPlacementApi api = new BetPlacementApi("betPlacement", publicHead, betPlacement, nextListener, (RxAppCompatActivity) activity);
        HttpManager.getInstance().doHttpDeal_response(api, "投注中");
    }

    /**
     * Redraws the dialog's status badge and content line from one market and returns the odds text
     * that the payout labels use. It is called once when the dialog opens and again after each
     * successful refresh. Content follows the same per-type rules as initContent, except that
     * odd/even picks use the selection key's label, uppercased with quotes removed, instead of the
     * grey key text.
     */
    private String initOddsAndTips(Boolean is1X2League,MarketDetail marketDetail,String home,String away,TextView tvBetContent,TextView tvMarketStatus) {

        // The badge is hidden while the market is open and otherwise shows the translated status
        // on the matching background, so a paused market becomes visible in the dialog without
        // closing it.
        String status = setupStatusText(marketDetail.getStatus(), marketDetail.getSelection_won());
        if (activity.getResources().getString(R.string.openChineseLabel).equals(status)) {
            tvMarketStatus.setVisibility(View.INVISIBLE);
        }else {
            tvMarketStatus.setVisibility(View.VISIBLE);
            tvMarketStatus.setText(status);
            tvMarketStatus.setBackgroundResource(setupStatusBG(marketDetail.getStatus(), marketDetail.getSelection_won()));
        }

        String oddValue = oddsValue(is1X2League,marketDetail);
        // This branch reads selection index 0 or 1 directly, so these types need at least two
        // selections or it throws IndexOutOfBoundsException.
        if ("OE".equals(marketDetail.getBet_short_name()) || "SPYN".equals(marketDetail.getBet_short_name()) || "SPOE".equals(marketDetail.getBet_short_name())) {
            if (is1X2League) {
                String bet_selection_type = marketDetail.getSelection().get(0);
                String odd_label = PrefUtils.getInstance(this.activity.getApplication()).getJsonFile(bet_selection_type).toUpperCase().replace("\"","");
                tvBetContent.setText(odd_label + " @ " + oddValue);
            }else {
                String bet_selection_type = marketDetail.getSelection().get(1);
                String odd_label = PrefUtils.getInstance(this.activity.getApplication()).getJsonFile(bet_selection_type).toUpperCase().replace("\"","");
                tvBetContent.setText(odd_label + " @ " + oddValue);
            }
        }else if ("OU".equals(marketDetail.getBet_short_name()) || "SPOU".equals(marketDetail.getBet_short_name())) {
            // Without a handicap the content view is not written, so after a refresh it keeps its
            // previous text.
            if (marketDetail.getHandicap() != null) {
                if (is1X2League) {
                    tvBetContent.setText(marketDetail.getOdds().getLeftKey() + " @ " + oddValue);
                }else {
                    tvBetContent.setText(marketDetail.getOdds().getRightKey() + " @ " + oddValue);
                }
            }
        }else if ("AH".equals(marketDetail.getBet_short_name())) {
            if (is1X2League) {
                tvBetContent.setText(home + marketDetail.getOdds().getLeftKey() + " @ " + oddValue);
            }else {
                tvBetContent.setText(away + marketDetail.getOdds().getRightKey() + " @ " + oddValue);
            }
        }else if ("WIN".equals(marketDetail.getBet_short_name())) {
            if (is1X2League) {
                tvBetContent.setText(home + " @ " + oddValue);
            }else {
                tvBetContent.setText(away + " @ " + oddValue);
            }
        }else {
            if (is1X2League) {
                tvBetContent.setText(home + " @ " + oddValue);
            }else {
                tvBetContent.setText(away + " @ " + oddValue);
            }
        }
        // The returned text comes from oddsValue and is "0" when that side has no odds, which
        // makes every payout 0.00.
        return oddValue;
    }

    /**
     * Formats the left odds for the first side and the right odds for the second through
     * Utils.calOdds. A missing value returns "0" rather than null, so calFinalResult can still
     * parse it.
     */
    private String oddsValue(Boolean is1X2League,MarketDetail marketDetail) {
        if (is1X2League){
            if (marketDetail.getOdds().getLeftOdds() != null) {
                return Utils.calOdds(marketDetail.getOdds().getLeftOdds());
            }else {
                return "0";
                }
        }else {
            if (marketDetail.getOdds().getRightOdds() != null) {
                return Utils.calOdds(marketDetail.getOdds().getRightOdds());
            }else {
                return "0";
            }
        }
    }

    /**
     * Turns the raw status into display text, ignoring case. A resulting market with a winning
     * selection shows as closed, and one without a winner shows the resulting text. Any status
     * matching none of the four labels maps to the open text, which the dialog's bet button treats
     * as open.
     */
    private String setupStatusText(String status,String selection_won) {
        if (status.equalsIgnoreCase(activity.getResources().getString(R.string.openLabel))){
            return activity.getResources().getString(R.string.openChineseLabel);
        }else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.pauseLabel))){
            return activity.getResources().getString(R.string.pauseChineseLabel);
        }else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.closedLabel))){
            return activity.getResources().getString(R.string.closedChineseLabel);
        }else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.resultingLabel))){
            if (selection_won != null) {
                return activity.getResources().getString(R.string.closedChineseLabel);
            }else {
                return activity.getResources().getString(R.string.resultingChineseLabel);
            }
        }else {
            // Unlisted statuses get the open text here but the ready-final background in
            // setupStatusBG.
            return activity.getResources().getString(R.string.openChineseLabel);
        }
    }

    /**
     * Odds are drawn only when the market has at least two selections. Odds text is written when
     * present and cleared when absent. Key labels are cleared when absent because the bet taps read them back as pick
     * text.
     */
    private void showOdds(RecyclerViewHolder holder,  MarketDetail entity) {
        if (entity.getSelection() != null && entity.getSelection().size() > 1) {
            if (entity.getOdds().getLeftOdds() != null && entity.getOdds().getLeftOdds().length() > 0) {
                holder.bindTextView(R.id.tvMarketLeft,Utils.calOdds(entity.getOdds().getLeftOdds()));
            }else {
                holder.bindTextView(R.id.tvMarketLeft,"");
            }
            if (entity.getOdds().getLeftKey() != null && entity.getOdds().getLeftKey().length() > 0) {
                holder.bindTextView(R.id.tvMarketLeftGrey,entity.getOdds().getLeftKey());
            }else {
                holder.bindTextView(R.id.tvMarketLeftGrey,"");
                }

            if (entity.getOdds().getRightOdds()  != null && entity.getOdds().getRightOdds().length() > 0) {
                holder.bindTextView(R.id.tvMarketRight,Utils.calOdds(entity.getOdds().getRightOdds()));
            }else {
                holder.bindTextView(R.id.tvMarketRight,"");
            }

            if (entity.getOdds().getRightKey() != null && entity.getOdds().getRightKey().length() > 0) {
                holder.bindTextView(R.id.tvMarketRightGrey, entity.getOdds().getRightKey());
            }else {
                holder.bindTextView(R.id.tvMarketRightGrey,"");
                }
        }
    }

    /**
     * Markets that are not open get lock icons on both sides, while open markets show both odds
     * texts. A resulting market with a winner then marks one side. For example, with selections
     * ["home","away"] and selection_won "away", the right side gets the winner icon. The winner
     * match ignores case, and any winner other than selection 0 goes to the right.
     */
    private void setupStatus(RecyclerViewHolder holder,MarketDetail entity) {
        String status = entity.getStatus();
        if (!status.equalsIgnoreCase(activity.getResources().getString(R.string.openLabel))){
            ((ImageView)holder.getView(R.id.ivMarketLeft)).setImageResource(R.drawable.drawable_lock);
            holder.setViewVisible(R.id.ivMarketLeft,View.VISIBLE);

            ((ImageView)holder.getView(R.id.ivMarketRight)).setImageResource(R.drawable.drawable_lock);
            holder.setViewVisible(R.id.ivMarketRight,View.VISIBLE);
        }else {
            holder.setViewVisible(R.id.tvMarketLeft,View.VISIBLE);
            holder.setViewVisible(R.id.tvMarketRight,View.VISIBLE);
        }

        // The resulting branch runs after the lock step, so a resulting market shows both the lock
        // on each side and the winner icon on one of them.
        if (status.equalsIgnoreCase(activity.getResources().getString(R.string.resultingLabel))){
            if (entity.getSelection_won() != null && entity.getSelection_won().length() > 0) {
                // Reads selection index 0 without a size check, so a resulting market with a
                // winner needs a non-empty selection list.
                if (entity.getSelection_won().equalsIgnoreCase(entity.getSelection().get(0))) {
                    holder.setViewVisible(R.id.ivMarketLeft,View.VISIBLE);
                    ((ImageView)holder.getView(R.id.ivMarketLeftWin)).setImageResource(R.drawable.drawable_red_winner);
                    holder.setViewVisible(R.id.ivMarketLeftWin,View.VISIBLE);
                }else {
                    holder.setViewVisible(R.id.ivMarketRight,View.VISIBLE);
                    ((ImageView)holder.getView(R.id.ivMarketRightWin)).setImageResource(R.drawable.drawable_red_winner);
                    holder.setViewVisible(R.id.ivMarketRightWin,View.VISIBLE);
                }
            }
        }
    }

    /**
     * Chooses the badge background using the same status checks as setupStatusText: open gives the
     * play shape, pause the stop shape, closed the ready-final shape, and resulting the final
     * shape when there is a winner and ready-final otherwise. Any other status also falls back to
     * ready-final.
     */
    private int setupStatusBG(String status,String selection_won) {
        if (status.equalsIgnoreCase(activity.getResources().getString(R.string.openLabel))){
            return R.drawable.xml_rectangle_rounded_status_play;
        }else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.pauseLabel))){
            return R.drawable.xml_rectangle_rounded_status_stop;
        }else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.closedLabel))){
            return R.drawable.xml_rectangle_rounded_status_ready_final;
        }else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.resultingLabel))){
            if (selection_won != null) {
                return R.drawable.xml_rectangle_rounded_status_final;
            }else {
                return R.drawable.xml_rectangle_rounded_status_ready_final;
            }
        }else {
            return R.drawable.xml_rectangle_rounded_status_ready_final;
        }
    }

    /**
     * Formats a handicap value for one side. For example, "-1.5" stays "-1.5" for the first side
     * and becomes "+1.5" for the second, while "1.5" becomes "+1.5" for the first side and "-1.5"
     * for the second. Every minus sign in the value is removed in the second-side negative case.
     */
    private String handicapControl(Boolean is1X2League,String value) {
        if (value.contains("-")){
            if (is1X2League) {
                return value;
            }else {
                return "+" +value.replace("-","");
            }
        }else {
            if (is1X2League){
                return "+"+value;
            }else {
                return "-"+value;
            }
        }
    }
    /**
     * Called after a compact row tap has switched the list to the full layout and scrolled to the
     * tapped market.
     */
    public interface FoldingState{
        void onFoldingStateListener();
    }
    /**
     * The stored balance is passed into the dialog, but the dialog's amount checks read
     * SaveBalanceUtils instead.
     */
    public void seteBalance(Balance balance) {
        this.eBalance = balance;
    }
    public void setOnFoldingStateListener(FoldingState listener){
        onFoldingStateListener = listener;
    }
    /**
     * Should be called before the user taps a market. The three names gate and fill the single-bet
     * dialog, and matchDetail fills team, competition, game and date on new combo entries.
     */
    public void setTitleAndHomeAway(MatchDetail entity) {
        competition_name = entity.getCompetition_name();
        participant_home_name = entity.getParticipant_home_name();
        participant_away_name = entity.getParticipant_away_name();

        this.matchDetail = entity;
    }
    /**
     * Invoked once per bet, right before the request is built, and only after every dialog check
     * has passed.
     */
    public interface ImpCheckBettingButton{
        void isBetting();
    }
    public void setOnCheckBettingButtonListener(ImpCheckBettingButton listener){
        checkBettingButton = listener;
    }

    /**
     * Maps only the exact empty string to "0" and returns everything else unchanged, spaces
     * included, so a quick-add button can parse an empty stake as 0.
     */
    private String returnValue(String returnValue) {
        String value = "0";
        if (!returnValue.equalsIgnoreCase("")) {
            value = returnValue;
        }
        return value;
    }

    /**
     * Returns stake times odds formatted to two decimals. For example, "100" and "1.85" give
     * "185.00", and an empty stake gives "0.00". Formatting uses the default locale, so the
     * decimal separator can differ from a dot.
     */
    @SuppressLint("DefaultLocale")
    private String calFinalResult(String amount, String oddsValue) {
        double amountValue = 0;
        double oddsResultValue = 0;
        if (amount.equalsIgnoreCase("")) {
            amountValue = Double.parseDouble("0");
        } else {
            amountValue = Double.parseDouble(amount);
        }
        // Parses the odds text directly, so the value passed in must be numeric text, like the "0"
        // fallback from oddsValue.
        oddsResultValue = Double.parseDouble(oddsValue);
        return String.format("%.2f", amountValue * oddsResultValue);
    }

}
