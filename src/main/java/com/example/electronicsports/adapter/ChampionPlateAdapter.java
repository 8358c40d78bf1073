/*
 * Backs a list of championship (outright) markets: each row shows a competition with a two-column
 * grid of selections, and tapping a selection opens a bet-entry dialog. onBindHolder builds a
 * ChampionInnerEntity per selection from the first market's JSON maps, then feeds a prefix or the
 * whole list to a nested ChampionPlateAdapterInner through maxShow. A selection tap stores the
 * chosen position and odds in adapter-wide fields, which promptCustomBetDialog and its repeating
 * six-second timer then read. Submitting sends a BetPlacement through betPlacement, which reports
 * success or failure to E_ChampionPlateActivity.MainDetailAdapterHD and lowers the cached balance
 * after a 201.
 */
package com.example.electronicsports.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.basecomponent.Constant;
import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.RxViewPreconditions.RxView;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_ChampionPlateActivity;
import com.example.electronicsports.api.BetPlacementApi;
import com.example.electronicsports.broadcast.UpDateBalanceReceiver;
import com.example.electronicsports.custom.RVGrid2DividerItemDecoration;
import com.example.electronicsports.custom.viewholder.data.PlacementFailed;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.BetPlacement;
import com.example.electronicsports.model.BetTipsEntity;
import com.example.electronicsports.model.ChampionInnerEntity;
import com.example.electronicsports.model.ChampionTrayEntity;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.utils.GetJsonDataKit;
import com.example.electronicsports.utils.MathUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.SaveBalanceUtils;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Row adapter over ChampionTrayEntity; only the first entry of each entity's markets list is ever
 * read.
 */
public class ChampionPlateAdapter extends AbsRecyclerViewAdapter<ChampionTrayEntity> {


    /**
     * Parses the error body of a rejected bet into PlacementFailed inside betPlacement.
     */
    private Gson gson = new GsonBuilder().create();
    /**
     * oddCurrent holds the Utils.calOdds form of the chosen odd, used for display and the can-win
     * figure, and starts as "0"; oddCurrentParameter holds the raw odd string that is sent as the
     * bet's odds.
     */
    private String oddCurrent = "0", oddCurrentParameter;
    /**
     * Index of the last tapped selection within the inner grid; stays -1 until a tap, and the
     * timer's refresh is skipped while it is -1.
     */
    private int currentposition = -1;
    /**
     * One timer per adapter: each dialog show replaces it and each dialog dismiss cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Optional callback, told just before a bet request is sent; stays null unless
     * setOnCheckBettingButtonListener is called.
     */
    private ImpCheckBettingButton checkBettingButton;
    /**
     * Stake captured when the bet is submitted, so a 201 response can subtract it from the cached
     * balance.
     */
    private String inputBetAmount;
    /**
     * Host activity, used for the session-out dialog and to receive bet results through
     * MainDetailAdapterHD.
     */
    private E_ChampionPlateActivity e_championPlateActivity;
    private UserInfoEntity login;
    /**
     * Balance handed in through setbalance and passed on to promptCustomBetDialog.
     */
    private Balance eBalance;


    /**
     * Every row is inflated from the single e_champion_plate_item layout.
     */
    public ChampionPlateAdapter(Context context, E_ChampionPlateActivity e_championPlateActivity) {
        super(context, new int[]{R.layout.e_champion_plate_item});
        this.e_championPlateActivity = e_championPlateActivity;
    }

    /**
     * Stores the balance that later dialogs receive as an argument; the amount shown in the dialog
     * comes from SaveBalanceUtils.
     */
    public void setbalance(Balance eBalance){
        this.eBalance=eBalance;
    }
    /**
     * Binds header text and logos, derives the selection list, installs a fresh inner adapter, and
     * wires the selection tap and the show-more toggle. Holders are recycled, so every view state
     * set here has to be set on each bind.
     */
    @Override
    public void onBindHolder(final RecyclerViewHolder holder, final ChampionTrayEntity championTrayEntity, int position) {


        // tv_team2 shows the market name looked up through PrefUtils.getJsonFile with its double
        // quotes stripped, or "" when there is no markets list or no first market.
        holder.bindImageView(R.id.img_logo, championTrayEntity.getCompetition_logo())
                .bindTextView(R.id.tv_time, formatUTCENDate(championTrayEntity.getEvent_date()))
                .bindTextView(R.id.tv_team1, championTrayEntity.getCompetition_name())
                .bindImageView(R.id.img_team, championTrayEntity.getGame_logo())
                .bindTextView(R.id.tv_team2, championTrayEntity.getMarkets() == null || championTrayEntity.getMarkets().get(0) == null ? "" : PrefUtils.getInstance(context).getJsonFile(championTrayEntity.getMarkets().get(0).getGame_market_name()).replace("\"",""))
                .bindTextView(R.id.tv_state, championTrayEntity.getGame_market_name());

        // The team count is the size of the first market's selection list, or 0 when that list or
        // the market is absent.
        if (championTrayEntity.getMarkets() == null || championTrayEntity.getMarkets().get(0) == null || championTrayEntity.getMarkets().get(0).getSelection() == null) {
            holder.bindTextView(R.id.tv_teamNum, "0  队伍");

        } else {
            holder.bindTextView(R.id.tv_teamNum, championTrayEntity.getMarkets().get(0).getSelection().size() + "  队伍");
        }

        // Glide target that places the game logo, scaled to 13dp square, to the left of tv_team2
        // with 4dp padding; setBounds is needed because setCompoundDrawables draws nothing without
        // bounds.
        final SimpleTarget girdTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady( @NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                resource.setBounds(0, 0, PhoneUtil.dp2px(context, 13), PhoneUtil.dp2px(context, 13));
                TextView tvContentLabel = holder.getView(R.id.tv_team2);
                tvContentLabel.setCompoundDrawables(resource, null, null, null);
                tvContentLabel.setCompoundDrawablePadding(PhoneUtil.dp2px(context, 4));
            }

        };

        // Loads the same game logo that img_team shows, this time as the compound drawable.
        Glide.with(context).load(championTrayEntity.getGame_logo()).into(girdTarget);


        // Final so the click listeners below can index into it; it keeps the full selection list
        // even when the grid shows only a prefix.
        final List<ChampionInnerEntity> innerData = new ArrayList<>();
        // The list is filled only when the first market has all four of logo, odds, selection and
        // selection_status; if any is missing the grid stays empty and no tap can happen.
        if (championTrayEntity.getMarkets() != null && championTrayEntity.getMarkets().get(0) != null && championTrayEntity.getMarkets().get(0).getLogo() != null && championTrayEntity.getMarkets().get(0).getOdds() != null && championTrayEntity.getMarkets().get(0).getSelection() != null && championTrayEntity.getMarkets().get(0).getSelection_status() != null) {
            JsonObject json = championTrayEntity.getMarkets().get(0).getLogo();
            JsonObject jsonOdd = championTrayEntity.getMarkets().get(0).getOdds();
            JsonObject jsonSelectionStatus = championTrayEntity.getMarkets().get(0).getSelection_status();
            List<String> selection = championTrayEntity.getMarkets().get(0).getSelection();
            int size = selection.size();
            for (int i = 0; i < size; i++) {
                String key = selection.get(i);
                // Each selection key indexes three JSON objects in parallel: the display name
                // comes from the logo map, then the odd and the status from their own maps, so
                // every key in selection must appear in all three.
                String name = json.get(key).getAsString();
                String odd = jsonOdd.get(key).getAsString();
                // Max bet and selection_won are market-wide values, copied into every selection.
                int max_bet = championTrayEntity.getMarkets().get(0).getMax_bet_amount();
                String selection_status = jsonSelectionStatus.get(key).getAsString();
                ChampionInnerEntity e = new ChampionInnerEntity(key, name, odd, max_bet, selection_status,championTrayEntity.getMarkets().get(0).getSelection_won());
                innerData.add(e);
            }
        }


        // Inner grid with two columns.
        RecyclerView recyclerView = holder.getView(R.id.rv_inner);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

        recyclerView.setLayoutManager(layoutManager);
        // The divider is added only once per RecyclerView; without this check each rebind of a
        // recycled holder would stack another 2dp divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RVGrid2DividerItemDecoration(context, PhoneUtil.dp2px(context, 2), Color.parseColor("#252331")));
        }

        // A new inner adapter per bind, so the click listener below always refers to this row's
        // innerData.
        final ChampionPlateAdapterInner championPlateAdapterInner = new ChampionPlateAdapterInner(context);
        recyclerView.setAdapter(championPlateAdapterInner);
        // Shows the first 8 selections, or all of them when the entity's isHite flag is set, so a
        // row expanded earlier stays expanded after rebinding.
        maxShow(8, innerData, championPlateAdapterInner, championTrayEntity.isHite());


        // Inner positions match innerData indexes, because maxShow always keeps a prefix of the
        // list in its original order.
        championPlateAdapterInner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // These fields are shared by every row, so the dialog and its timer use whichever
                // selection was tapped last.
                currentposition = position;
                oddCurrent = Utils.calOdds(innerData.get(position).getOdd());
                oddCurrentParameter=innerData.get(position).getOdd();
                // Login is read again on each tap; with no login the user only gets the
                // session-out dialog, which goes to the main activity.
                login = Utils.getLoginInfo(context);
                if (login == null) {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(e_championPlateActivity.getApplication(), e_championPlateActivity, context.getString(R.string.msg_system_notice), context.getResources().getString(R.string.msg_session_out), context.getResources().getString(R.string.btnConfirm));
                }else {
                // Only a selection whose status maps to the open label opens the bet dialog; any
                // other status shows its label text in a notice instead.
                String tag = setupStatusText(innerData.get(position).getSelection_status(),championTrayEntity.getMarkets().get(0).getSelection_won());
                // The selection's name is passed on as the bet's selection type.
                if (context.getResources().getString(R.string.openChineseLabel).equals(tag)) {
                    promptCustomBetDialog(championPlateAdapterInner, context, championTrayEntity, eBalance, innerData.get(position).getName(),innerData);


                } else {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(context, context.getResources().getString(R.string.noticeTitle), tag, context.getResources().getString(R.string.btnConfirm));
                }
                }
            }
        });


        // The row position is stored as the view's tag.
        final TextView tv_more = holder.getView(R.id.tv_more);
        tv_more.setTag(position);
        // The toggle appears only with more than 8 selections; its selected state mirrors isHite.
        // For example, 11 selections collapsed reads "+3更多", and expanded it reads "隐藏".
        if (innerData.size() > 8) {
            tv_more.setVisibility(View.VISIBLE);
            tv_more.setSelected(championTrayEntity.isHite());
            if (championTrayEntity.isHite()) {
                tv_more.setSelected(championTrayEntity.isHite());
                tv_more.setText("隐藏");
            } else {
                tv_more.setSelected(championTrayEntity.isHite());
                // The count shown is the number of hidden items: innerData.size() minus the 8 that
                // maxShow keeps.
                tv_more.setText("+" + (innerData.size() - 8) + "更多");
            }

        } else {
            tv_more.setVisibility(View.GONE);
        }

        // Flips the selected state, saves it on the entity through setHite so a rebind keeps it,
        // and reloads the grid with either the prefix or the full list.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    v.setSelected(false);
                    championTrayEntity.setHite(false);
                    tv_more.setText("+" + (innerData.size() - 8) + "更多");
                    maxShow(8, innerData, championPlateAdapterInner, false);
                } else {
                    v.setSelected(true);
                    championTrayEntity.setHite(true);
                    tv_more.setText("隐藏");
                    maxShow(8, innerData, championPlateAdapterInner, true);
                }
            }
        });

    }


    /**
     * 根据投注状态返回背景UI
     *
     * @param selection_status
     * @param value
     * @return
     */
    private int setupStatusBG(String selection_status, String value) {
        // Maps a selection status (compared with equalsIgnoreCase against the string resources) to
        // a badge background. A resulting status uses the final badge once selection_won is
        // non-null; that case and any unrecognized status otherwise fall back to ready_final. The
        // status must be non-null, since equalsIgnoreCase is called on it.
        if (selection_status.equalsIgnoreCase(context.getResources().getString(R.string.openLabel))) {
            return R.drawable.xml_rectangle_rounded_status_play;
        } else if (selection_status.equalsIgnoreCase(context.getResources().getString(R.string.pauseLabel))) {
            return R.drawable.xml_rectangle_rounded_status_stop;
        } else if (selection_status.equalsIgnoreCase(context.getResources().getString(R.string.closedLabel))) {
            return R.drawable.xml_rectangle_rounded_status_ready_final;
        } else if (selection_status.equalsIgnoreCase(context.getResources().getString(R.string.resultingLabel))) {
            if (value != null) {
                return R.drawable.xml_rectangle_rounded_status_final;
            }else {
                return R.drawable.xml_rectangle_rounded_status_ready_final;
            }
        }
        return R.drawable.xml_rectangle_rounded_status_ready_final;
    }

    /**
     * 根据投注状态返回文案
     *
     * @param selection_status
     * @param value
     * @return
     */
    private String setupStatusText(String selection_status,String value) {
        // Mirrors setupStatusBG but returns label text: a resulting status with a winner set reads
        // as closed, and one without a winner reads as resulting. An unrecognized status returns
        // the open label, which the tap handler treats as bettable. The status must be non-null.
        if (selection_status.equalsIgnoreCase(context.getResources().getString(R.string.openLabel))) {
            return context.getResources().getString(R.string.openChineseLabel);
        } else if (selection_status.equalsIgnoreCase(context.getResources().getString(R.string.pauseLabel))) {
            return context.getResources().getString(R.string.pauseChineseLabel);
        } else if (selection_status.equalsIgnoreCase(context.getResources().getString(R.string.closedLabel))) {
            return context.getResources().getString(R.string.closedChineseLabel);
        } else if (selection_status.equalsIgnoreCase(context.getResources().getString(R.string.resultingLabel))) {
            //判断哪队赢，赢了显示已经有赢的参数
            if (value!=null) {
                return context.getResources().getString(R.string.closedChineseLabel);
            }else {
                return context.getResources().getString(R.string.resultingChineseLabel);
            }
        }
        return context.getResources().getString(R.string.openChineseLabel);
    }


    /**
     * 显示前八条数据
     *
     * @param size      显示的数据
     * @param innerData 所有数据
     * @param adapter   adapter
     * @param isHite    是否显示所有数据
     */
    private void maxShow(int size, List<ChampionInnerEntity> innerData, ChampionPlateAdapterInner adapter, boolean isHite) {
        // Copies the list while i < size, or copies all of it when isHite is true; the loop breaks
        // at the first index past the limit. For 10 items with size 8 this gives items 0 to 7 when
        // isHite is false and all 10 when it is true.
        List<ChampionInnerEntity> data = new ArrayList<>();
        for (int i = 0; i < innerData.size(); i++) {
            if (size > i || isHite) {
                data.add(innerData.get(i));
            } else break;
        }
        adapter.setData(data);

    }

    /**
     * Parses a UTC timestamp of the form yyyy-MM-dd'T'HH:mm:ss'Z' and reformats it as month, day
     * and time in the device's default time zone. Unparseable input returns an empty string.
     */
    public String formatUTCENDate(String UTCDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date value = null;
        try {
            value = formatter.parse(UTCDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        SimpleDateFormat formatter1 = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        return formatter1.format(value);
    }

    /**
     * 定制的投注Dialog
     *
     * @param adapter
     * @param mContext
     * @param entity
     * @param balance
     * @param innerData
     */
    private void promptCustomBetDialog(final ChampionPlateAdapterInner adapter, final Context mContext, ChampionTrayEntity entity, Balance balance, final String type, List<ChampionInnerEntity> innerData) {
        // Builds and shows the bet dialog for the selection at currentposition, so that field must
        // be set before this runs. It logs the market's Odds_id before building anything.
        Constant.addActionLog("点击项","Odds_id:"+entity.getMarkets().get(0).getOdds_id());

        // The dialog can be dismissed by tapping outside, by the back key, or with the close icon;
        // all three paths run the dismiss listener below.
        final Dialog dialog = new Dialog(mContext, R.style.dialogCustomThemTouchImageView);
        dialog.requestWindowFeature(1);

        dialog.setContentView(R.layout.e_custom_bet_dialog_no_vs);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        //Title
        TextView tvBetTitle = dialog.findViewById(R.id.tvBetTitle);
        tvBetTitle.setText(entity.getCompetition_name());
        ImageView ivBetClose = dialog.findViewById(R.id.ivBetClose);
        ivBetClose.setOnClickListener(v -> dialog.dismiss());

        //Bet
        TextView tvBet = dialog.findViewById(R.id.tvBet);
        // The selection name is read from the full innerData at currentposition, the same index as
        // in the inner grid.
        tvBet.setText(innerData.get(currentposition).getName());

        //Bet Content
        final TextView tvBetContent = dialog.findViewById(R.id.tvBetContent);
        // The content text has the form " @ <odds>"; the bet button later splits it on "@" to
        // recover the odds for the tip.
        tvBetContent.setText(" @ " + oddCurrent);

        //Market Status
        final TextView tvMarketStatus = dialog.findViewById(R.id.tvMarketStatus);

        //Qty. of Bet
        final TextView tvBetLimitLabel = dialog.findViewById(R.id.tvBetLimitLabel);
        String title = mContext.getResources().getString(R.string.amountLimitLabel);
        // The limit is the largest whole stake whose stake × (odds − 1) fits within
        // max_bet_amount. For example, max 1000 with a calOdds value of "2.5" gives 1000 / 1.5 =
        // 666.67, which is truncated to 666.
        double data=entity.getMarkets().get(0).getMax_bet_amount();
        double oddCur=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
        int b=(int)( data/oddCur);
        tvBetLimitLabel.setText(title + b);
        //投注倒计时
        final TextView tvOrderBet = dialog.findViewById(R.id.tvOrderBet);

        final int odds_id = entity.getMarkets().get(0).getOdds_id();
        //余额
        final TextView tvBetMyAmount = dialog.findViewById(R.id.tvBetMyAmount);

        // The remaining balance is shown only when SaveBalanceUtils has a cached value.
        if (SaveBalanceUtils.getBlance(context)!=null){
            tvBetMyAmount.setText(context.getResources().getString(R.string.amountRemainingLabel) + " " + SaveBalanceUtils.getBlance(context) + " " + context.getResources().getString(R.string.currencyLabel));
        }

        // A receiver is constructed with the balance view and registered for the balance action
        // each time a dialog is built; the dismiss listener unregisters it, so every registration
        // is paired with a dismissal.
        IntentFilter filter=new IntentFilter("com.example.electronicsports.balance");
        UpDateBalanceReceiver upDateBalanceReceiver=new UpDateBalanceReceiver(tvBetMyAmount);
        context.registerReceiver(upDateBalanceReceiver,filter);
        //退出
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Unregisters this dialog's receiver and stops the refresh timer, so it stops
                // touching views of a dialog that is gone.
                if (upDateBalanceReceiver!=null&&context!=null){
                    context.unregisterReceiver(upDateBalanceReceiver);
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });


        //显示
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // Starts a 6-second countdown when the dialog appears, ticking every 100ms. onTick
                // shows whole seconds left, truncated: at 5999 ms left it shows 5.
                countDownTimer = new CountDownTimer(6000, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvOrderBet.setText(String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                    }

                    @Override
                    public void onFinish() {

                        // On finish, the selection's status, odds and limit are refreshed from the
                        // inner adapter's current data. This needs a tapped position that still
                        // exists among the visible items.
                        if (adapter.getData().size() > currentposition && currentposition != -1) {
                            ChampionInnerEntity entity1 = adapter.getData().get(currentposition);
                            int odds_id1 = entity.getMarkets().get(0).getOdds_id();
                            // If the market's odds_id no longer equals the one captured when the
                            // dialog opened, it returns early, skipping the restart below, so the
                            // refresh loop ends.
                            if (odds_id != odds_id1) {
                                return;
                            }
                            // A selection that is no longer open gets a visible status badge with
                            // its label and background; an open one hides the badge.
                            String tag = setupStatusText(entity1.getSelection_status(),entity1.getSelection_won());

                            if (context.getResources().getString(R.string.openChineseLabel).equals(tag)) {
                                tvMarketStatus.setVisibility(View.INVISIBLE);

                            } else {
                                tvMarketStatus.setVisibility(View.VISIBLE);
                                tvMarketStatus.setText(tag);
                                tvMarketStatus.setBackgroundResource(setupStatusBG(entity1.getSelection_status(),entity1.getSelection_won()));
                            }
                            // Both odd fields are updated so the displayed odds and the submitted
                            // odds follow the refreshed selection.
                            oddCurrent = Utils.calOdds(entity1.getOdd());
                            oddCurrentParameter=entity1.getOdd();
                            tvBetContent.setText(" @ " + oddCurrent);

                            String title = context.getResources().getString(R.string.amountLimitLabel);
                            double data=entity1.getMax_bet_amount();
                            // Same limit formula as when the dialog opened, now using the
                            // refreshed max bet from the selection.
                            double oddCur=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
                            int b=(int)( data/oddCur);
                            tvBetLimitLabel.setText(title + b);
                        }
                        // Cancelling and then starting again repeats the countdown every 6
                        // seconds; onTick(6000) makes the label read 6 at once instead of waiting
                        // for the first tick.
                        cancel();
                        start().onTick(6000);

                    }
                }.start();
            }
        });

        //投注金额
        final EditText etEnterBetAmount = dialog.findViewById(R.id.etEnterBetAmount);
        // Places the cursor at the end of the amount field.
        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        final TextView tvBetCanWinLabel = dialog.findViewById(R.id.tvBetCanWinLabel);
        tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " 0");
        // Adds 50 to the current amount, treating an empty field as 0, then caps the result at the
        // stake limit. String.valueOf on a double gives text like "50.0", which passes the
        // watcher's two-decimal rule unchanged. The can-win label is then recomputed from the
        // final text.
        dialog.findViewById(R.id.tvAmount50).setOnClickListener(view -> {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 50));

            double joinValue = Double.parseDouble(etEnterBetAmount.getText().toString());
            double maxValue = entity.getMarkets().get(0).getMax_bet_amount();
            double oddCP=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
            int oddCP1=(int)(maxValue/oddCP);
            double control=(double)oddCP1;

            // Over the cap, the field is reset to the whole-number limit. For example, with a
            // limit of 666, "600" plus 50 gives 650.0 and is kept, while "650" plus 50 gives 700.0
            // and becomes "666".
            if (joinValue>control){
                maxValue=entity.getMarkets().get(0).getMax_bet_amount();
                oddCP=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
                maxValue=(maxValue/oddCP);
                joinValue=(int)maxValue;
                etEnterBetAmount.setText((int) joinValue+"");
            }
            tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddCurrent));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });
        // Same add-then-cap flow as the 50 button, with a step of 100.
        dialog.findViewById(R.id.tvAmount100).setOnClickListener(view -> {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 100));
            double joinValue = Double.parseDouble(etEnterBetAmount.getText().toString());
            double maxValue = entity.getMarkets().get(0).getMax_bet_amount();
            double oddCP=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
            int oddCP1=(int)(maxValue/oddCP);
            double control=(double)oddCP1;

            if (joinValue>control){
                maxValue=entity.getMarkets().get(0).getMax_bet_amount();
                oddCP=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
                maxValue=(maxValue/oddCP);
                joinValue=(int)maxValue;
                etEnterBetAmount.setText((int) joinValue+"");
            }

            tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddCurrent));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });
        // Same add-then-cap flow, with a step of 200.
        dialog.findViewById(R.id.tvAmount200).setOnClickListener(view -> {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 200));
            double joinValue = Double.parseDouble(etEnterBetAmount.getText().toString());
            double maxValue = entity.getMarkets().get(0).getMax_bet_amount();
            double oddCP=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
            int oddCP1=(int)(maxValue/oddCP);
            double control=(double)oddCP1;

            if (joinValue>control){
                maxValue=entity.getMarkets().get(0).getMax_bet_amount();
                oddCP=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
                maxValue=(maxValue/oddCP);
                joinValue=(int)maxValue;
                etEnterBetAmount.setText((int) joinValue+"");
            }

            tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddCurrent));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });
        // Same add-then-cap flow, with a step of 500.
        dialog.findViewById(R.id.tvAmount500).setOnClickListener(view -> {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 500));
            double joinValue = Double.parseDouble(etEnterBetAmount.getText().toString());
            double maxValue = entity.getMarkets().get(0).getMax_bet_amount();
            double oddCP=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
            int oddCP1=(int)(maxValue/oddCP);
            double control=(double)oddCP1;

            if (joinValue>control){
                maxValue=entity.getMarkets().get(0).getMax_bet_amount();
                oddCP=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
                maxValue=(maxValue/oddCP);
                joinValue=(int)maxValue;
                etEnterBetAmount.setText((int) joinValue+"");
            }

            tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddCurrent));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());

        });
        // Same add-then-cap flow, with a step of 1000.
        dialog.findViewById(R.id.tvAmount1000).setOnClickListener(view -> {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 1000));

            double joinValue = Double.parseDouble(etEnterBetAmount.getText().toString());
            double maxValue = entity.getMarkets().get(0).getMax_bet_amount();
            double oddCP=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
            int oddCP1=(int)(maxValue/oddCP);
            double control=(double)oddCP1;

            if (joinValue>control){
                maxValue=entity.getMarkets().get(0).getMax_bet_amount();
                oddCP=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
                maxValue=(maxValue/oddCP);
                joinValue=(int)maxValue;
                etEnterBetAmount.setText((int) joinValue+"");
            }
            tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddCurrent));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());

        });
        // This button sets the amount to "0" and the can-win label to 0; the watcher below then
        // reacts to the new text.
        dialog.findViewById(R.id.tvAmountMAX).setOnClickListener(view -> {

            etEnterBetAmount.setText("0");
            tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " " + "0");
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        // Calling setText inside afterTextChanged runs this watcher again on the new text, so each
        // rewrite below is checked a second time.
        etEnterBetAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A rule order applies: a lone "." becomes "0."; text with a dot keeps at most two
                // decimals; a leading 0 followed by a digit is cut to "0". Each of these branches
                // returns before the cap and the can-win label are updated.
                String temp = etEnterBetAmount.getText().toString();

                // 单独输入小数点时补0
                if (temp.trim().substring(0).equals(".")) {
                    // Typing only "." becomes "0." with the cursor after the dot, position 2.
                    temp = "0" + temp;
                    etEnterBetAmount.setText(temp);
                    etEnterBetAmount.setSelection(2);
                    return;
                } else if (temp.contains(".")) {
                    int posDot = temp.indexOf(".");
                    // Counts the digits after the first dot. For "12.345", posDot is 2 and 6 - 1 -
                    // 2 = 3 > 2, so the text is cut to substring(0, 5), giving "12.34".
                    if (temp.length() - 1 - temp.indexOf(".") > 2) {
                        String truncated = temp.substring(0, posDot + 2 + 1);
                        etEnterBetAmount.setText(truncated);
                        etEnterBetAmount.setSelection(truncated.length());
                    }
                    return;
                } else if (temp.startsWith("0") && temp.trim().length() > 1) {

                    // "05" is reduced to "0"; that setText runs the watcher again on "0".
                    if (!temp.substring(1, 2).equals(".")) {
                        etEnterBetAmount.setText(temp.subSequence(0, 1));
                    }
                    return;
                }
                // Applies the same cap as the quick-add buttons to typed whole numbers; values
                // with a decimal point returned earlier and are not capped here.
                if (etEnterBetAmount.getText().toString().length() > 0 ){
                    double joinValue = Double.parseDouble(etEnterBetAmount.getText().toString());
                    double maxValue = entity.getMarkets().get(0).getMax_bet_amount();
                    double oddCP=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
                    int oddCP1=(int)(maxValue/oddCP);
                    double control=(double)oddCP1;

                    if (joinValue>control){
                        maxValue=entity.getMarkets().get(0).getMax_bet_amount();
                        oddCP=Double.parseDouble(Utils.calOdds(innerData.get(currentposition).getOdd()))-1;
                        maxValue=(maxValue/oddCP);
                        joinValue=(int)maxValue;
                        etEnterBetAmount.setText((int) joinValue+"");
                        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                    }
                }
                // The can-win label is the amount times oddCurrent, with an empty field counting
                // as 0.
                tvBetCanWinLabel.setText(context.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddCurrent));

                // A leading '0' is dropped. A lone "0", which none of the earlier branches handle,
                // therefore leaves the field empty.
                if (etEnterBetAmount.getText().toString().length()>0&& etEnterBetAmount.getText().toString().charAt(0)=='0'){
                    String a= etEnterBetAmount.getText().toString();

                    etEnterBetAmount.setText(a.substring(1));
                    etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                }
            }
        });
        //投注按钮
        RelativeLayout btnBet = dialog.findViewById(R.id.rlBet);
        // Submit handler attached to the rlBet layout through RxView.setOnClickListeners.
        RxView.setOnClickListeners(new RxView.Action1<View>() {
            @Override
            public void onClick(View v) {

                // Login is checked again at submit time; without it the dialog closes and a login
                // notice is shown.
                login = Utils.getLoginInfo(mContext);
                if (login == null) {
                    dialog.dismiss();
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(context, context.getResources().getString(R.string.noticeTitle), context.getResources().getString(R.string.msg_fail_due_login_message), context.getResources().getString(R.string.btnConfirm));

                } else {

                    // Checks run in order, and the first failure shows its notice while leaving
                    // the dialog open: an amount of "0" or empty, an amount below 10, a cached
                    // balance that is not numeric (still loading), then a balance smaller than the
                    // stake.
                    if (etEnterBetAmount.getText().toString().equalsIgnoreCase("0") || etEnterBetAmount.getText().toString().equalsIgnoreCase("")) {
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(context, context.getResources().getString(R.string.msg_system_notice), "请输入正确的投注金额", context.getResources().getString(R.string.btnConfirm));
                    } else if (Double.parseDouble(etEnterBetAmount.getText().toString()) < 10) {// 当前最低的投注额度
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(context, context.getResources().getString(R.string.msg_system_notice), "最低投注金额必须是10.00", context.getResources().getString(R.string.btnConfirm));

                    } else if (!MathUtils.stringIsNum(SaveBalanceUtils.getBlance(context))) {
                        // This branch also covers a missing cached balance, so the parse in the
                        // next check only sees numeric text.
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(context, context.getResources().getString(R.string.msg_system_notice), "余额获取中，请稍后", context.getResources().getString(R.string.btnConfirm));

                    } else if (!TextUtils.isEmpty(SaveBalanceUtils.getBlance(context)) && Double.parseDouble(SaveBalanceUtils.getBlance(context)) < Double.parseDouble(etEnterBetAmount.getText().toString())) {
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(context, context.getResources().getString(R.string.msg_system_notice), "余额不足", context.getResources().getString(R.string.btnConfirm));

                    } else {
                        // The host is notified before the request goes out, then the stake is
                        // saved for the balance deduction on success.
                        if (checkBettingButton != null) {
                            checkBettingButton.isBetting();
                        }
                        inputBetAmount = etEnterBetAmount.getText().toString();
                        dialog.dismiss();

                        BetPlacement  betPlacement = new BetPlacement();
                        betPlacement.setOdds_id(entity.getMarkets().get(0).getOdds_id());
                        betPlacement.setBet_selection_type(type);
                        // Odds are sent from the raw odd string, not the calOdds display value, so
                        // they must be valid BigDecimal text.
                        betPlacement.setOdds(new BigDecimal(oddCurrentParameter));
                        betPlacement.setBet_amount(Double.parseDouble(etEnterBetAmount.getText().toString()));

                        // Splitting " @ 2.5" on "@" gives [" ", " 2.5"], so the tip gets " 2.5",
                        // leading space included; with no "@" it uses the whole text.
                        String[] strs=tvBetContent.getText().toString().split("@");
                        // The tip carries an empty first field, the cleaned market name, the
                        // selection name, the odds text and the stake.
                        BetTipsEntity betTipsEntity = new BetTipsEntity("", PrefUtils.getInstance(context).getJsonFile(entity.getMarkets().get(0).getGame_market_name()).replace("\"",""), tvBet.getText().toString(), strs.length>1?strs[1]:strs[0], betPlacement.getBet_amount() + "");
                        // Sent after the dialog is dismissed; the dismissal also stops the timer,
                        // which would otherwise keep rewriting the odds fields.
                        betPlacement(betPlacement, betTipsEntity);

                    }

                }
            }
        }, btnBet);
        // show() triggers the show listener that starts the countdown.
        dialog.show();
    }

    /**
     * Maps an empty field to "0" so the quick-add buttons can parse it.
     */
    private String returnValue(String str) {
        if (str.equalsIgnoreCase("")) {
            return "0";
        }
        return str;
    }

    /**
     * 计算最高奖金
     *
     * @param amount
     * @param odd
     * @return
     */
    @SuppressLint("DefaultLocale")
    private String calFinalResult(String amount, String odd) {

        // An empty amount counts as 0; odd must be numeric text. Worked example: "100" at odds
        // "2.5" gives 250.0, formatted as "250.00".
        double amountValue = Double.parseDouble(amount.equalsIgnoreCase("") ? "0" : amount);
        double oddValue = Double.parseDouble(odd);
        double result = amountValue * oddValue;
        return String.format("%.2f", result);
    }

    /**
     * Sends the bet with the session token, a device UUID and a fixed User-Agent header. The
     * response code picks the result passed to the activity: 0 for success and 1 for failure.
     */
    private void betPlacement(BetPlacement betPlacement, final BetTipsEntity betTipsEntity) {
        Map<String, String> map = new LinkedHashMap<>();
        // Reads the login captured by the submit handler; it is non-null on this path because the
        // handler checked it just before.
        map.put("Authorization", "Token " + login.getSportToken());
        map.put("X-UNIQUE", PhoneUtil.getUUID());
        map.put("User-Agent","app-Android");

        HttpOnNextListener listener = new HttpOnNextListener<Response>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, Response response) {
                LogUtils.e(tag, "method: ");
                // For 400 and 403 the error body is parsed into PlacementFailed; a message equal
                // to the duplicate-ticket text is reported as result 0 with no data, and any other
                // message as result 1 carrying the parsed object.
                if (response.code() == 400 || response.code() == 403) {
                    try {
                        PlacementFailed placementFailed = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), PlacementFailed.class);
                        if (placementFailed!=null&&"This is duplicate ticket".equals(placementFailed.msg)){
                            e_championPlateActivity.MainDetailAdapterHD(0,null,betTipsEntity);
                        }else {
                            e_championPlateActivity.MainDetailAdapterHD(1,placementFailed,betTipsEntity);
                        }
                    } catch (IOException e) {
                        // An unreadable error body is still reported, as result 1 with no data.
                        e_championPlateActivity.MainDetailAdapterHD(1,null,betTipsEntity);
                    }
                } else if (response.code() == 201) {
                    // A 201 lowers the cached balance by the submitted stake when the cache is
                    // numeric. For example, "500" minus "100" is saved as "400.0", because the sum
                    // is formatted from a double.
                    String blance = SaveBalanceUtils.getBlance(context);
                    if (MathUtils.stringIsNum(blance)) {
                        SaveBalanceUtils.save("" + (Double.parseDouble(blance) - Double.parseDouble(inputBetAmount)), context);
                    }
                    // The body is serialized and read back through GetJsonDataKit before it goes
                    // to the activity as result 0.
                    String str=GetJsonDataKit.serializeToJson(response.body());
                    e_championPlateActivity.MainDetailAdapterHD(0,GetJsonDataKit.deserializeFromJson(str),betTipsEntity);

                } else {
                    // Any other status code counts as failure, with no data.
                    e_championPlateActivity.MainDetailAdapterHD(1,null,betTipsEntity);
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                // Transport errors are only passed to the base listener and logged;
                // MainDetailAdapterHD is not called for them.
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        // The adapter's context is cast to RxAppCompatActivity, so the adapter must be created
        // with such an activity or this cast throws.
        HttpManager.getInstance().doHttpDeal_response(new BetPlacementApi("SingleMatchDetailApi", map, betPlacement, listener, (RxAppCompatActivity) context), "投注中");
    }

    /**
     * Registers the callback that is told before a bet request is sent; passing null turns it off.
     */
    public void setOnCheckBettingButtonListener(ImpCheckBettingButton checkBettingButton) {
        this.checkBettingButton = checkBettingButton;
    }

    /**
     * Callback fired when a validated bet is about to be sent.
     */
    public interface ImpCheckBettingButton {
        void isBetting();
    }
}
