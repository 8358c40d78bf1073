/*
 * Binds one card per outright match: header art chosen by game name, the start time converted from
 * UTC to local time, the first market's label and team count, and a nested two-column grid of that
 * market's selections. The grid shows at most eight selections until the card's More toggle
 * expands it. The expanded flag is stored on the match model, so rebinding a recycled card
 * restores it. Tapping an open selection hands a SingleBetParams to BettingSinglePop. A separate
 * path, promptCustomBetDialog, builds a stake dialog whose quick buttons, text watcher and
 * 6-second odds refresh share the fields oddCurrent, oddCurrentParameter, currentposition and
 * countDownTimer.
 */
package com.example.electronicsports.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.basecomponent.Constant;
import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.RxViewPreconditions.RxView;
import com.example.electronicsports.R;
import com.example.electronicsports.broadcast.UpDateBalanceReceiver;
import com.example.electronicsports.custom.RVGrid2DividerItemDecoration;
import com.example.electronicsports.custom.pop.BettingSinglePop;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.BetPlacement;
import com.example.electronicsports.model.BetTipsEntity;
import com.example.electronicsports.model.ChampionInnerEntity;
import com.example.electronicsports.model.ChampionMatchListEntity_v4;
import com.example.electronicsports.model.ChampionTrayEntity;
import com.example.electronicsports.model.SingleBetParams;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.utils.MathUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.SaveBalanceUtils;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Every row uses the single card layout given in the constructor and is bound by onBindHolder. The
 * fields below mostly serve the stake dialog, whose listeners read and write them after the method
 * that built it has returned.
 */
public class V4_ChampionPlateAdapter extends AbsRecyclerViewAdapter<ChampionMatchListEntity_v4> {
    private Gson gson = new GsonBuilder()
            .create();
    /**
     * Odds text as returned by Utils.calOdds, shown after " @ " in the dialog and multiplied by
     * the stake for the can-win label. It starts at "0", so the label reads 0.00 until the first
     * countdown refresh assigns it.
     */
    private String oddCurrent = "0";
    /**
     * Index of the selection being bet on within the passed selection list; -1 means none.
     * promptCustomBetDialog reads data.get(currentposition) at once, so this must hold a valid
     * index before that method runs. Only the countdown's onFinish checks the range before using
     * it.
     */
    private int currentposition = -1;
    /**
     * Host activity, passed on to BettingSinglePop when an open selection is tapped.
     */
    private RxAppCompatActivity baseActivity;
    //    bt
    private String inputBetAmount;
    /**
     * Raw odds string of the selection, assigned only in the countdown's onFinish and turned into
     * a BigDecimal when the bet is built.
     */
    private String oddCurrentParameter;
    private int parentPosition;
    /**
     * Optional callback, notified after a stake passes every check and just before the dialog
     * closes.
     */
    private ImpCheckBettingButton checkBettingButton;
    // login
    private UserInfoEntity login;
    private Balance eBalance;
    /**
     * Timer of the most recently shown stake dialog, created in onShow and cancelled on dismiss.
     * Because it is a single field, opening a second dialog replaces the reference held here.
     */
    private CountDownTimer countDownTimer;
    /**
     * Registers e_champion_plate_item_v4 as the only item layout.
     */
    public V4_ChampionPlateAdapter(Context context, RxAppCompatActivity baseActivity) {
        super(context, new int[]{R.layout.e_champion_plate_item_v4});
        this.baseActivity = baseActivity;
    }

    @Override
    public void onBindHolder(final RecyclerViewHolder holder, final ChampionMatchListEntity_v4 match, int position) {
        // This is a field, not a local. Every bind overwrites it, so the inner click handler
        // uses the position captured for this card instead.
        parentPosition = position;
        final int cardPosition = position;
        // Competition name is bound to both tv_team1 and tv_state. The start time goes through
        // formatUTCENDate, which yields an empty string when the text does not parse.
        holder.bindImageView(R.id.img_logo, match.getGame_logo())//图片
                .bindTextView(R.id.tv_time, formatUTCENDate(match.getStart_datetime()))//开始时间
                .bindTextView(R.id.tv_team1, match.getCompetition_name())//联赛名称
                .bindTextView(R.id.tv_state, match.getCompetition_name());//比赛状态
        // Team count is the number of selections in the first market, e.g. 12 selections show "12
        // 队伍". Without markets or selections it falls back to 0.
        if (match.getMarkets() != null && match.getMarkets().get(0) != null
                && match.getMarkets().get(0).getSelection() != null) {
            holder.bindTextView(R.id.tv_teamNum, match.getMarkets().get(0).getSelection().size() + "  队伍");//队伍数量
        } else {
            holder.bindTextView(R.id.tv_teamNum, "0  队伍");
        }
        if (match.getMarkets() != null && match.getMarkets().get(0) != null
                && match.getMarkets().get(0).getMarket_name() != null) {
            // The market name is a key for PrefUtils' JSON lookup. The looked-up value is
            // upper-cased and every double quote is removed, so a quoted JSON string such as
            // winner is shown as WINNER.
            String jsonFile = PrefUtils.getInstance(context).getJsonFile(match.getMarkets().get(0).getMarket_name()).toUpperCase().replace("\"", "");
            holder.bindTextView(R.id.tv_team2, jsonFile);
        }
        //头部背景
        if ("Dota 2".equals(match.getGame_name()))
            holder.getView(R.id.outright_headerview_ll).setBackgroundResource(R.drawable.dota);
        else if ("League of Legends".equals(match.getGame_name()))
            holder.getView(R.id.outright_headerview_ll).setBackgroundResource(R.drawable.lol);
        else if ("CS:GO".equals(match.getGame_name()))
            holder.getView(R.id.outright_headerview_ll).setBackgroundResource(R.drawable.cs);
        else
            holder.getView(R.id.outright_headerview_ll).setBackgroundResource(R.drawable.default_game_type);

        //图片转化
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {

            // When an image arrives through this target, it becomes the drawable to the left of
            // the market label.
            @Override
            public void onResourceReady
                    (@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // setCompoundDrawables draws with the drawable's existing bounds, so the 13dp
                // square must be set first or the icon would have no size.
                resource.setBounds(0, 0, PhoneUtil.dp2px(context,13), PhoneUtil.dp2px(context,13));
//                匹配图片
                TextView view = (TextView) holder.getView(R.id.tv_team2);
                view.setCompoundDrawables(resource, null, null, null);
                view.setCompoundDrawablePadding(PhoneUtil.dp2px(context,4));
            }
        };

        // The nested grid gets a new inner adapter on every bind, so it never carries data or
        // listeners over from the match this recycled view showed before.
        if (match.getMarkets() != null && match.getMarkets().get(0).getSelection() != null) {
            List<ChampionMatchListEntity_v4.MarketsBean.SelectionBean> selection = match.getMarkets().get(0).getSelection();
            RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_inner);
            rv.setLayoutManager(new GridLayoutManager(context, 2));
            // A recycled card keeps its inner RecyclerView, so the divider is added only the first
            // time. Adding it on every bind would stack another 10dp divider on each rebind.
            if (rv.getItemDecorationCount() == 0) {
                RVGrid2DividerItemDecoration divider = new RVGrid2DividerItemDecoration(context, PhoneUtil.dp2px(context, 10), Color.parseColor("#09141e"));
                rv.addItemDecoration(divider);
            }
            final V4_ChampionPlateAdapterInner championPlateAdapterInner = new V4_ChampionPlateAdapterInner(context);
            rv.setAdapter(championPlateAdapterInner);

            // The first fill honours the saved expanded flag: false shows the first eight
            // selections, true shows all of them.
            maxShow(8, selection, championPlateAdapterInner, match.isHite());
            // position is the index in the inner adapter's current list. That list is either a
            // prefix of the market's selections or the full list, both starting at index 0, so the
            // index matches the same item in the selection list.
            championPlateAdapterInner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    List<ChampionMatchListEntity_v4.MarketsBean.SelectionBean> data = championPlateAdapterInner.getData();
                    ChampionMatchListEntity_v4.MarketsBean marketsBean = match.getMarkets().get(0);
                    // Only a status of exactly "open" (case-sensitive) opens the bet popup; a tap
                    // on any other status does nothing.
                    if ("open".equals(data.get(position).getStatus())) {
                        SingleBetParams params = new SingleBetParams();
                        params.isChampion = true;
                        params.championPosition = position;
                        params.championMatchList = match;
                        params.championSelecteion = data.get(position);
                        // cardPosition is the final local captured for this bind, not the shared
                        // parentPosition field.
                        params.championParentPosition = cardPosition;
                        params.championTitle = match.getCompetition_name();
                        params.championMax = marketsBean.getMax_bet_amount();
                        params.championMin = marketsBean.getMin_bet_amount();
                        params.championMarketId = marketsBean.getMarket_id();
                        params.championMarketName = marketsBean.getMarket_name();
                        params.championEventId = match.getEvent_id() + "";
                        new BettingSinglePop(context, baseActivity, params).showPopupWindow();
                    }
                }
            });

            //More按钮控制
            TextView moreView = (TextView) holder.getView(R.id.tv_more);
            // Tagged with this card's adapter position.
            moreView.setTag(position);

            // The toggle appears only with more than eight selections. With 12 it reads "+4 更多"
            // when collapsed and "隐藏" when expanded, and its selected state mirrors
            // match.isHite().
            if (selection.size() > 8) {
                moreView.setVisibility(View.VISIBLE);
                moreView.setSelected(match.isHite());
                if (match.isHite()) {
                    moreView.setSelected(match.isHite());
                    moreView.setText("隐藏");
                } else {
                    moreView.setSelected(match.isHite());
                    moreView.setText("+" + (selection.size() - 8) + " 更多");
                }
            } else {
                moreView.setVisibility(View.GONE);
            }

            // The toggle flips both the view's selected state and the match's hite flag, then
            // refills the inner adapter. Keeping the flag on the match lets onBindHolder restore
            // the same state after scrolling.
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.isSelected()) {
                        v.setSelected(false);
                        match.setHite(false);
                        moreView.setText("+" + (selection.size() - 8) + " 更多");
                        maxShow(8, selection, championPlateAdapterInner, false);
                    } else {
                        v.setSelected(true);
                        match.setHite(true);
                        moreView.setText("隐藏");
                        maxShow(8, selection, championPlateAdapterInner,true);
                    }
                }
            });
        }

    }

    /**
     * Maps a selection status to a badge background by comparing it, ignoring case, with the
     * localized open, pause, closed and resulting labels. A resulting status uses the final badge
     * only when won is non-null. Any unmatched status falls back to the ready-final badge. status
     * must be non-null, because equalsIgnoreCase is called on it.
     */
    private int setupStatusBG(String status, String won) {
        if (status.equalsIgnoreCase(context.getResources().getString(R.string.openLabel))) {
            return R.drawable.xml_rectangle_rounded_status_play;
        } else if (status.equalsIgnoreCase(context.getResources().getString(R.string.pauseLabel))) {
            return R.drawable.xml_rectangle_rounded_status_stop;
        } else if (status.equalsIgnoreCase(context.getResources().getString(R.string.closedLabel))) {
            return R.drawable.xml_rectangle_rounded_status_ready_final;
        } else if (status.equalsIgnoreCase(context.getResources().getString(R.string.resultingLabel))) {
            if (won != null) {
                return R.drawable.xml_rectangle_rounded_status_final;
            } else {
                return R.drawable.xml_rectangle_rounded_status_ready_final;
            }
        } else {
            return R.drawable.xml_rectangle_rounded_status_ready_final;
        }
    }

    /**
     * Uses the same matching as setupStatusBG but returns the Chinese label. A resulting status
     * with a winner reads as closed, and without one as resulting. An unknown status reads as
     * open, which onFinish treats as a reason to hide the badge.
     */
    private String setupStatusText(String status, String won) {
        if (status.equalsIgnoreCase(context.getResources().getString(R.string.openLabel))) {
            return context.getResources().getString(R.string.openChineseLabel);
        } else if (status.equalsIgnoreCase(context.getResources().getString(R.string.pauseLabel))) {
            return context.getResources().getString(R.string.pauseChineseLabel);
        } else if (status.equalsIgnoreCase(context.getResources().getString(R.string.closedLabel))) {
            return context.getResources().getString(R.string.closedChineseLabel);
        } else if (status.equalsIgnoreCase(context.getResources().getString(R.string.resultingLabel))) {
            if (won != null) {
                return context.getResources().getString(R.string.closedChineseLabel);
            } else {
                return context.getResources().getString(R.string.resultingChineseLabel);
            }
        } else {
            return context.getResources().getString(R.string.openChineseLabel);
        }
    }

    /**
     * Copies items into a fresh list while the index is below maxshow, or all of them when flag is
     * true, and hands that list to the adapter. With 12 items and maxshow 8, flag false gives
     * indexes 0–7 and flag true gives all 12. The break stops the loop at the first index past the
     * limit, and the source list is left as it is.
     */
    private void maxShow(int maxshow, List<ChampionMatchListEntity_v4.MarketsBean.SelectionBean> list, V4_ChampionPlateAdapterInner adapter, boolean flag) {
        List<ChampionMatchListEntity_v4.MarketsBean.SelectionBean> showlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (maxshow > i || flag) {
                showlist.add(list.get(i));
            } else {
                break;
            }
        }
        adapter.setData(showlist);
    }

    /**
     * Parses the text as yyyy-MM-dd HH:mm:ss in UTC and formats it in the device's default time
     * zone as month, day, hour and minute. For example, 23:30 UTC becomes 07:30 of the next day on
     * a UTC+8 device. Text that does not match the pattern logs the ParseException and returns an
     * empty string.
     */
    public String formatUTCENDate(String dateString) {
        // Each call creates its own formatters, because SimpleDateFormat is not thread-safe and
        // the time zone is set on the instance.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat localFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        String localTime = "";
        try {
            Date date = utcFormat.parse(dateString);
            localTime = localFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return localTime;
    }


    /**
     * Builds and shows the stake dialog for data.get(currentposition) in the first market of
     * championTrayEntity. Every amount check below uses the same cap: the market's max_bet_amount
     * divided by (odds − 1), truncated to an int.
     */
    private void promptCustomBetDialog(final ChampionPlateAdapterInner championPlateAdapterInner, final Context context,final ChampionTrayEntity championTrayEntity, Balance eBalance, String selection, final List<ChampionInnerEntity> data) {
        // Logs the tapped market's odds id as an action.
        Constant.addActionLog("点击项", "Odds_id:" + championTrayEntity.getMarkets().get(0).getOdds_id());
        Dialog promptDialog = new Dialog(context, R.style.dialogCustomThemTouchImageView);
        promptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promptDialog.setContentView(R.layout.e_custom_bet_dialog_no_vs);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.setCancelable(true);
        TextView tvBetTitle = promptDialog.findViewById(R.id.tvBetTitle);
        tvBetTitle.setText(championTrayEntity.getCompetition_name());
        ImageView ivBetClose = promptDialog.findViewById(R.id.ivBetClose);
        ivBetClose.setOnClickListener(v -> promptDialog.dismiss());
        final TextView tvBet = promptDialog.findViewById(R.id.tvBet);
        tvBet.setText(data.get(currentposition).getName());
        final TextView tvBetContent = promptDialog.findViewById(R.id.tvBetContent);
        tvBetContent.setText(" @ " + oddCurrent);
        final TextView tvMarketStatus = promptDialog.findViewById(R.id.tvMarketStatus);
        final TextView tvBetLimitLabel = promptDialog.findViewById(R.id.tvBetLimitLabel);
        String amountLimitText = context.getResources().getString(R.string.amountLimitLabel);
        // Stake cap = max_bet_amount / (odds − 1), truncated. A max of 1000 with odds 3.0 gives
        // 500; with odds 1.8 it gives 1250. Each quick button and the text watcher compute the
        // same expression again.
        tvBetLimitLabel.setText(amountLimitText + (int)(championTrayEntity.getMarkets().get(0).getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1)));
        final TextView tvOrderBet = promptDialog.findViewById(R.id.tvOrderBet);
        // Odds id captured when the dialog opens. The countdown compares it with the current id
        // and stops refreshing once they differ.
        int odds_id = championTrayEntity.getMarkets().get(0).getOdds_id();

        TextView tvBetMyAmount = promptDialog.findViewById(R.id.tvBetMyAmount);
        // The balance line is filled only if a saved balance exists; later values arrive through
        // the receiver registered below.
        if (SaveBalanceUtils.getBlance(context) != null) {
            tvBetMyAmount.setText(context.getResources().getString(R.string.amountRemainingLabel)
                    + " " + SaveBalanceUtils.getBlance(context) + " " + context.getResources().getString(R.string.currencyLabel));
        }
        // UpDateBalanceReceiver
        IntentFilter filter = new IntentFilter("com.example.electronicsports.balance");
        // The receiver writes into tvBetMyAmount, so it lives as long as this dialog. Dismissing
        // the dialog is the only place it is unregistered.
        final UpDateBalanceReceiver upDateBalanceReceiver = new UpDateBalanceReceiver(tvBetMyAmount);
        context.registerReceiver(upDateBalanceReceiver, filter);
        // Dismiss is the single cleanup point for both the receiver and the refresh timer, whether
        // the dialog closes through the close icon, a touch outside, back, a placed bet or a
        // missing login.
        promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (upDateBalanceReceiver != null && context!=null){
                    context.unregisterReceiver(upDateBalanceReceiver);
                }
                if (countDownTimer!=null){
                    countDownTimer.cancel();
                }
            }
        });
        promptDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Counts down 6 seconds in 100 ms steps. onTick shows the whole seconds left,
                // truncated, so 5950 ms shows 5.
                countDownTimer = new CountDownTimer(6000, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvOrderBet.setText(String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                    }

                    @Override
                    public void onFinish() {
                        // Refresh runs only when currentposition is an index into the inner
                        // adapter's current list; otherwise the timer just restarts.
                        if (championPlateAdapterInner.getData().size() > currentposition && currentposition != -1) {
                            ChampionInnerEntity championInnerEntity = championPlateAdapterInner.getData().get(currentposition);
                            int odds_id1 = championTrayEntity.getMarkets().get(0).getOdds_id();
                            // If the market's odds id has changed since the dialog opened, this
                            // return leaves the timer finished without restarting it. The dialog
                            // then stops refreshing and keeps the last odds shown.
                            if (odds_id != odds_id1) {
                                return;
                            }

                            String status = championInnerEntity.getSelection_status();
                            String won = championInnerEntity.getSelection_won();
                            String status2 = setupStatusText(status, won);
                            // An open status hides the badge, and INVISIBLE keeps its space in the
                            // layout. Any other status shows the Chinese text with its matching
                            // background.
                            if (context.getResources().getString(R.string.openChineseLabel).equals(status2)) {
                                tvMarketStatus.setVisibility(View.INVISIBLE);
                            } else {
                                tvMarketStatus.setVisibility(View.VISIBLE);
                                tvMarketStatus.setText(status2);
                                tvMarketStatus.setBackgroundResource(setupStatusBG(status, won));
                            }

                            // oddCurrent holds the converted odds used for display and payout.
                            // oddCurrentParameter keeps the raw value that goes into the
                            // BetPlacement.
                            oddCurrent = Utils.calOdds(championInnerEntity.getOdd());
                            oddCurrentParameter = championInnerEntity.getOdd();
                            tvBetContent.setText(" @ " + oddCurrent);
                            String amountLimitText = context.getResources().getString(R.string.amountLimitLabel);
                            // This refresh uses the selection's own max_bet_amount, while opening
                            // the dialog and the amount checks use the market's value.
                            tvBetLimitLabel.setText(amountLimitText + (int)(championInnerEntity.getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1)));
                        }
                        // cancel() followed by start() reuses this timer for another 6-second
                        // round. The immediate onTick(6000) shows 6 at once instead of waiting for
                        // the first tick.
                        cancel();
                        start().onTick(6000);
                    }
                };
                countDownTimer.start();

            }
        });

        final EditText etEnterBetAmount = promptDialog.findViewById(R.id.etEnterBetAmount);
        // Places the caret after any existing text.
        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        final TextView tvBetCanWinLabel = promptDialog.findViewById(R.id.tvBetCanWinLabel);
        tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " 0");
        TextView btnAmount50 = promptDialog.findViewById(R.id.tvAmount50);
        // Each quick button adds its step to the current stake, with an empty field counting as 0,
        // then caps the result at the stake limit. String.valueOf on a double writes "50.0". The
        // text watcher treats that as a one-decimal value and returns early, so the can-win label
        // is updated here instead.
        btnAmount50.setOnClickListener(v -> {
            double parseDouble = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
            etEnterBetAmount.setText(String.valueOf(parseDouble + 50.00));
            // A capped stake is written as an int string. With a cap of 500, a stake of 450.0 plus
            // 50 stays 500.0, while 450.0 plus 100 becomes 500.
            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > (int)(championTrayEntity.getMarkets().get(0).getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1))) {
                etEnterBetAmount.setText(String.valueOf((int)(championTrayEntity.getMarkets().get(0).getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1))));
            }
            tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddCurrent));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });
        TextView btnAmount100 = promptDialog.findViewById(R.id.tvAmount100);
        // Same flow as the 50 button with a step of 100.
        btnAmount100.setOnClickListener(v -> {
            double parseDouble = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
            etEnterBetAmount.setText(String.valueOf(parseDouble + 100.00));
            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > (int)(championTrayEntity.getMarkets().get(0).getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1))) {
                etEnterBetAmount.setText(String.valueOf((int)(championTrayEntity.getMarkets().get(0).getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1))));
            }
            tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddCurrent));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });
        TextView btnAmount200 = promptDialog.findViewById(R.id.tvAmount200);
        // Same flow as the 50 button with a step of 200.
        btnAmount200.setOnClickListener(v -> {
            double parseDouble = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
            etEnterBetAmount.setText(String.valueOf(parseDouble + 200.00));
            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > (int)(championTrayEntity.getMarkets().get(0).getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1))) {
                etEnterBetAmount.setText(String.valueOf((int)(championTrayEntity.getMarkets().get(0).getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1))));
            }
            tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddCurrent));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });
        TextView btnAmount500 = promptDialog.findViewById(R.id.tvAmount500);
        // Same flow as the 50 button with a step of 500.
        btnAmount500.setOnClickListener(v -> {
            double parseDouble = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
            etEnterBetAmount.setText(String.valueOf(parseDouble + 500.00));
            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > (int)(championTrayEntity.getMarkets().get(0).getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1))) {
                etEnterBetAmount.setText(String.valueOf((int)(championTrayEntity.getMarkets().get(0).getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1))));
            }
            tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddCurrent));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        TextView btnAmount1000 = promptDialog.findViewById(R.id.tvAmount1000);
        // Same flow as the 50 button with a step of 1000.
        btnAmount1000.setOnClickListener(v -> {
            double parseDouble = Double.parseDouble(returnValue(etEnterBetAmount.getText().toString()));
            etEnterBetAmount.setText(String.valueOf(parseDouble + 1000.00));
            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > (int)(championTrayEntity.getMarkets().get(0).getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1))) {
                etEnterBetAmount.setText(String.valueOf((int) (championTrayEntity.getMarkets().get(0).getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1))));
            }
            tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddCurrent));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        TextView btnAmountMAX = promptDialog.findViewById(R.id.tvAmountMAX);
        // Writes "0" and a zero payout. The text watcher's last step then strips that single 0, so
        // the field ends up empty.
        btnAmountMAX.setOnClickListener(v -> {
            etEnterBetAmount.setText("0");
            tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " 0");
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        // Normalizes the stake on every change. Each setText inside it re-enters afterTextChanged
        // before the outer call continues, so one edit can pass through this method several times.
        etEnterBetAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = etEnterBetAmount.getText().toString();
                // Input with a dot is cut to at most two decimals, e.g. 12.345 becomes 12.34 (the
                // dot is at index 2, so 6 − 1 − 2 = 3 > 2). It returns in either case, so decimal
                // input skips the cap and the payout update below.
                if (s1.contains(".")) {
                    if (s1.length() - 1 - s1.indexOf(".") > 2) {
                        s1 = s1.substring(0, s1.indexOf(".") + 2 + 1);
                        etEnterBetAmount.setText(s1);
                        etEnterBetAmount.setSelection(s1.length());
                    }
                    return;
                } else {
                    if (s1.trim().substring(0).equals(".")) {
                        s1 = "0" + s1;
                        etEnterBetAmount.setText(s1);
                        etEnterBetAmount.setSelection(2);
                        return;
                    }
                }
                // With no dot, a leading zero followed by more digits collapses to "0", e.g. 05
                // becomes 0. The re-entered call then reaches the final step and empties the
                // field.
                if (s1.startsWith("0") && s1.trim().length() > 1) {
                    if (!s1.substring(1, 2).equals(".")) {
                        etEnterBetAmount.setText(s1.subSequence(0, 1));
                    }
                    return;
                }
                // Whole-number stakes above the cap are replaced by the cap, with the caret moved
                // to the end.
                if (etEnterBetAmount.getText().toString().length() > 0){
                    if (Double.parseDouble(etEnterBetAmount.getText().toString()) > (int)(championTrayEntity.getMarkets().get(0).getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1))) {
                        etEnterBetAmount.setText(String.valueOf((int)(championTrayEntity.getMarkets().get(0).getMax_bet_amount() / (Double.parseDouble(Utils.calOdds(data.get(currentposition).getOdd())) - 1))));
                        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                    }
                }
                // Payout = stake × oddCurrent with two decimals; an empty field shows 0.00.
                tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddCurrent));

                // Only a lone "0" can reach here with a leading zero, because longer ones returned
                // above. It is removed, which leaves the field empty.
                if (etEnterBetAmount.getText().toString().length() > 0) {
                    if (etEnterBetAmount.getText().toString().charAt(0) == '0') {
                        String substring = etEnterBetAmount.getText().toString().substring(1);
                        etEnterBetAmount.setText(substring);
                        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                    }
                }
            }
        });

//        下注按钮
        final RelativeLayout rlBet = promptDialog.findViewById(R.id.rlBet);
        // Checks run in order: logged in, not empty and not "0", at least 10, balance numeric,
        // balance covers the stake. A failed check shows an alert and keeps the dialog open,
        // except a missing login, which closes the dialog first.
        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View view) {
                // Login info is read again on each tap, so a login made while the dialog is open
                // is picked up.
                login = Utils.getLoginInfo(context);
                if (login != null) {
                    //是否登录
                    if (!etEnterBetAmount.getText().toString().equalsIgnoreCase("0")
                            && !etEnterBetAmount.getText().toString().equalsIgnoreCase("")) {
                        //是不是0
                        if(Double.parseDouble(etEnterBetAmount.getText().toString())<10){
                            // Stakes below 10 are rejected; 10 itself passes.
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButton(context,
                                    context.getResources().getString(R.string.msg_system_notice),
                                    "最低投注金额必须是10.00",
                                    context.getResources().getString(R.string.btnConfirm));
                        }else {
                            // A saved balance that is not numeric is treated as not yet loaded.
                            if (!MathUtils.stringIsNum(SaveBalanceUtils.getBlance(context))) {
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(context,
                                        context.getResources().getString(R.string.msg_system_notice),
                                        "余额获取中，请稍后",
                                        context.getResources().getString(R.string.btnConfirm));
                            } else if (!TextUtils.isEmpty(SaveBalanceUtils.getBlance(context)) && Double.parseDouble(SaveBalanceUtils.getBlance(context)) < Double.parseDouble(etEnterBetAmount.getText().toString())) {
                                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(context,
                                        context.getResources().getString(R.string.msg_system_notice),
                                        "余额不足",
                                        context.getResources().getString(R.string.btnConfirm));
                            } else {
                                // On success the callback is notified, the stake is kept in
                                // inputBetAmount, and the dialog is dismissed, which also
                                // unregisters the receiver and cancels the timer.
                                if (checkBettingButton != null)
                                    checkBettingButton.isBetting();
                                inputBetAmount = etEnterBetAmount.getText().toString();
                                promptDialog.dismiss();
                                final BetPlacement betPlacement = new BetPlacement();
                                betPlacement.setOdds_id(championTrayEntity.getMarkets().get(0).getOdds_id());
                                betPlacement.setBet_selection_type(selection);
                                // Uses the raw odds stored by the countdown refresh, not the
                                // display text.
                                betPlacement.setOdds(new BigDecimal(oddCurrentParameter));
                                betPlacement.setBet_amount(Double.parseDouble(etEnterBetAmount.getText().toString()));
                                // The odds text looks like " @ 2.50". Splitting at "@" gives "
                                // 2.50", with its leading space, as the second part. Without an @
                                // the whole text is used.
                                String[] split = tvBetContent.getText().toString().split("@");

                                BetTipsEntity betTipsEntity = new BetTipsEntity("",
                                        PrefUtils.getInstance(context).getJsonFile(championTrayEntity.getMarkets().get(0).getGame_market_name()).replace("\"",""),
                                        tvBet.getText().toString(), split.length > 1 ? split[1] : split[0],
                                        betPlacement.getBet_amount() + "");
                            }
                        }
                    } else {
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(context,
                                context.getResources().getString(R.string.msg_system_notice),
                                "请输入正确的投注金额",
                                context.getResources().getString(R.string.btnConfirm));
                    }


                } else {
                    // Without a login, the dialog is closed first and then the login-required
                    // alert is shown.
                    promptDialog.dismiss();
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(context, context.getResources().getString(R.string.noticeTitle), context.getResources().getString(R.string.msg_fail_due_login_message), context.getResources().getString(R.string.btnConfirm));
                }
            }
        }, rlBet);

        // Showing the dialog fires onShow, which starts the first countdown.
        promptDialog.show();
    }

    /**
     * Turns an empty field into "0" so the quick buttons can parse it; any other text is returned
     * unchanged.
     */
    private String returnValue(String toString) {
        return toString.equalsIgnoreCase("") ? "0" : toString;
    }

    /**
     * Payout = amount × odds with two decimals, e.g. "100" and "2.5" give "250.00". String.format
     * uses the default locale, so some locales print a comma as the decimal separator.
     */
    @SuppressLint("DefaultLocale")
    private String calFinalResult(String amount, String odds) {
        double finalResult = Double.parseDouble(amount.equalsIgnoreCase("") ? "0" : amount) * Double.parseDouble(odds);
        return String.format("%.2f", finalResult);
    }

    /**
     * Stores the callback notified when a stake is accepted; passing null turns it off.
     */
    public void setOnCheckBettingButtonListener(ImpCheckBettingButton checkBettingButton) {
        this.checkBettingButton = checkBettingButton;
    }

    /**
     * Implemented by the host to react when a stake passes all checks and the bet is about to be
     * built.
     */
    public interface ImpCheckBettingButton {
        void isBetting();
    }
}
