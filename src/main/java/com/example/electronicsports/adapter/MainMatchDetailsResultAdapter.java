/*
 * Lists the betting markets of the first match in `matchList` as two-sided rows showing odds,
 * handicaps, selection labels and a winner mark. A tap on either side first requires a login. In
 * combo mode it then adds the pick to a list persisted through `PrefUtils` and updates a count
 * view owned by the host screen. Otherwise it opens a dialog that computes the potential win and
 * sends a `BetPlacement` through `BetPlacementApi` and `HttpManager`. The outcome is passed to the
 * fragment's `MainDetailAdapterHD` with code 0 for success or 1 for failure. `updateList`,
 * `redesign` and `selectedLayout` only change fields, so the host must refresh the list after
 * calling them.
 */
package com.example.electronicsports.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.utils.LogUtils;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.api.BetPlacementApi;
import com.example.electronicsports.custom.viewholder.data.MarketDetail;
import com.example.electronicsports.custom.viewholder.data.Match;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.custom.viewholder.data.PlacementFailed;
import com.example.electronicsports.fragment.E_MatchDetailInfoResultFragment;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.BetPlacement;
import com.example.electronicsports.model.ComboBetPlacement;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.GetJsonDataKit;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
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

/**
 * Every row reads from `matchList.get(0)`, so the list must hold at least one match whenever the
 * RecyclerView binds or counts items.
 */
public class MainMatchDetailsResultAdapter extends RecyclerView.Adapter<MainMatchDetailsResultAdapter.MatchMarketDetailVH> {
    private Activity activity;
    /**
     * Replaced by a new instance on each dialog confirmation, so fields from an earlier bet never
     * carry into the next request.
     */
    private BetPlacement betPlacement = new BetPlacement();
    private UserInfoEntity login;
    private AdapterOnClickListener onClickListener;
    private List<MatchDetail> matchDetailList;
    private List<Match> matchList;
    /**
     * `isPlacement` chooses between combo mode (true) and the single-bet dialog (false).
     * `isEqualPlacement` keeps the result of the most recent duplicate-event check in
     * `setupBetComboPlacement`.
     */
    private Boolean isEqualPlacement = false, isPlacement;
    private Balance eBalance;
    /**
     * `timer` is reset to `Constant.TIMER` before each dialog opens. `design` is returned as the
     * view type, so changing it makes the RecyclerView inflate holders of the other layout.
     */
    private int timer, design = 0;//0下注 1詳單
    private String name;//選中的盤口名字
    /**
     * Used only to parse the error body of a rejected bet into `PlacementFailed`.
     */
    private Gson gson = new GsonBuilder().create();
    /**
     * The combo count view belongs to the host screen. It is rewritten with the persisted list
     * size each time a combo pick is added.
     */
    private TextView tvAmountOfTotalComboBetPlacement;
    /**
     * Receives every server outcome of a single bet through `MainDetailAdapterHD`.
     */
    private E_MatchDetailInfoResultFragment matchDetailInfoFragment;

    /**
     * The lists are stored by reference, so `clear()` empties the caller's own lists.
     */
    public MainMatchDetailsResultAdapter(
            E_MatchDetailInfoResultFragment matchDetailInfoFragment,
            Activity activity,
            Balance eBalance,
            UserInfoEntity login,
            List<MatchDetail> matchDetailList,
            List<Match> matchList,
            Boolean isPlacement,
            TextView tvAmountOfTotalComboBetPlacement) {
        this.matchDetailInfoFragment = matchDetailInfoFragment;
        this.activity = activity;
        this.eBalance = eBalance;
        this.login = login;
        this.matchDetailList = matchDetailList;
        this.matchList = matchList;
        this.isPlacement = isPlacement;
        this.tvAmountOfTotalComboBetPlacement = tvAmountOfTotalComboBetPlacement;
    }

    @Override
    @NonNull
    public MatchMarketDetailVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // The layout is chosen from the adapter-wide `design` flag rather than from `viewType`,
        // which carries the same value because `getItemViewType` returns `design`.
        if (design == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.e_recycler_view_match_market_childs_result, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.e_recycler_view_match_market_childss, parent, false);
        }
        return new MatchMarketDetailVH(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MatchMarketDetailVH holder, int position) {
        // `position` indexes the market list of the first match, matching the count reported by
        // `getItemCount`.
        MarketDetail marketDetail = matchList.get(0).marketDetailList.get(position);
        // Never reassigned, so wherever it is passed to `handicapControl` it selects the away-side
        // sign.
        Boolean isHome = false;

        // Only the betting layout is populated; in the other design the row is inflated but
        // nothing is bound here.
        if (design == 0) {//下注
            // Many fields below are set only under conditions. Turning off recycling keeps a
            // holder from showing text left over from another market.
            holder.setIsRecyclable(false);
            //控制字色變化
            if (name != null && name.length() > 0) {
                // The looked-up label has its double quotes removed before comparison, the same
                // transform used when the name is displayed below. The selected market's name
                // turns light blue and the others turn white.
                if (name.equals(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getGame_market_name()).replace("\"", ""))) {
                    holder.tvMarketName.setTextColor(activity.getResources().getColor(R.color.lightBlue));
                } else {
                    holder.tvMarketName.setTextColor(activity.getResources().getColor(android.R.color.white));
                }
            }

            holder.tvMarketName.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getGame_market_name()).replace("\"", ""));

            // The odds pairs are tried in a fixed order: home/away, odd/even, under/over, then
            // no/yes. The first pair with both values non-null decides the row's format.
            if (marketDetail.getOdds() != null && marketDetail.getOdds().getHome() != null && marketDetail.getOdds().getAway() != null) {
                if (marketDetail.getOdds().getHome().length() > 0) {
                    holder.tvMarketLeft.setText(Utils.changeTextColor(Utils.calOdds(marketDetail.getOdds().getHome()), "", "", "", Utils.calOdds(marketDetail.getOdds().getHome())));
                    if (marketDetail.getHandicap() != null && marketDetail.getHandicap().length() > 0) {
                        // The sign is adjusted only when the market type name contains the
                        // localized handicap string; other handicaps are shown exactly as
                        // received.
                        if (marketDetail.getMarket_type_name().contains(activity.getResources().getString(R.string.handicap))) {
                            // Left side passes true to keep the home sign. For example, "-1.5"
                            // shows as "(-1.5)" and "1.5" as "(+1.5)".
                            holder.tvMarketLeftGrey.setText("(" + handicapControl(true, marketDetail.getHandicap()) + ")");
                        } else {
                            holder.tvMarketLeftGrey.setText("(" + marketDetail.getHandicap() + ")");
                        }
                    }
                }

                if (marketDetail.getOdds().getAway().length() > 0) {
                    holder.tvMarketRight.setText(Utils.changeTextColor(Utils.calOdds(marketDetail.getOdds().getAway()), "", "", "", Utils.calOdds(marketDetail.getOdds().getAway())));
                    if (marketDetail.getHandicap() != null && marketDetail.getHandicap().length() > 0) {
                        if (marketDetail.getMarket_type_name().contains(activity.getResources().getString(R.string.handicap))) {
                            // `isHome` is false here, so the away side gets the mirrored sign. For
                            // example, "-1.5" shows as "(+1.5)" and "1.5" as "(-1.5)".
                            holder.tvMarketRightGrey.setText("(" + handicapControl(isHome, marketDetail.getHandicap()) + ")");
                        } else {
                            holder.tvMarketRightGrey.setText("(" + marketDetail.getHandicap() + ")");
                        }
                    }
                }

            } else if (marketDetail.getOdds() != null && marketDetail.getOdds().getOdd() != null && marketDetail.getOdds().getEven() != null) {
                if (marketDetail.getOdds().getOdd().length() > 0) {
                    // The size check guards the `get(0)` and `get(1)` lookups of the two selection
                    // labels.
                    if (marketDetail.getSelection().size() > 1) {
                        holder.tvMarketLeft.setText(Utils.calOdds(marketDetail.getOdds().getOdd()));
                        holder.tvMarketLeftGrey.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getSelection().get(0)).toUpperCase().replace("\"", ""));
                    }
                }

                if (marketDetail.getOdds().getEven().length() > 0) {
                    if (marketDetail.getSelection().size() > 1) {
                        holder.tvMarketRight.setText(Utils.calOdds(marketDetail.getOdds().getEven()));
                        holder.tvMarketRightGrey.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getSelection().get(1)).toUpperCase().replace("\"", ""));
                    }
                }
            } else if (marketDetail.getOdds() != null && marketDetail.getOdds().getUnder() != null && marketDetail.getOdds().getOver() != null) {
                if (marketDetail.getOdds().getOver().length() > 0) {
                    if (marketDetail.getSelection().size() > 1) {
                        holder.tvMarketLeft.setText(Utils.calOdds(marketDetail.getOdds().getOver()));
                        // The label is written only when a handicap exists. It is then appended in
                        // parentheses, for example "OVER (2.5)" once translated and upper-cased.
                        if (marketDetail.getHandicap() != null) {
                            holder.tvMarketLeftGrey.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getSelection().get(0)).toUpperCase().replace("\"", "") + " (" + marketDetail.getHandicap() + ")");
                        }
                    }
                }

                if (marketDetail.getOdds().getUnder().length() > 0) {
                    if (marketDetail.getSelection().size() > 1) {
                        holder.tvMarketRight.setText(Utils.calOdds(marketDetail.getOdds().getUnder()));
                        if (marketDetail.getHandicap() != null) {
                            holder.tvMarketRightGrey.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getSelection().get(1)).toUpperCase().replace("\"", "") + " (" + marketDetail.getHandicap() + ")");
                        }
                    }
                }
            } else if (marketDetail.getOdds() != null && marketDetail.getOdds().getNo() != null && marketDetail.getOdds().getYes() != null) {
                if (marketDetail.getOdds().getYes().length() > 0) {
                    if (marketDetail.getSelection().size() > 1) {
                        holder.tvMarketLeft.setText(Utils.calOdds(marketDetail.getOdds().getYes()));
                        holder.tvMarketLeftGrey.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getSelection().get(0)).toUpperCase().replace("\"", ""));
                    }
                }

                if (marketDetail.getOdds().getNo().length() > 0) {
                    if (marketDetail.getSelection().size() > 1) {
                        holder.tvMarketRight.setText(Utils.calOdds(marketDetail.getOdds().getNo()));
                        holder.tvMarketRightGrey.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getSelection().get(1)).toUpperCase().replace("\"", ""));
                    }
                }
            }

            // Both sides send a logged-out user to the login screen. Logged-in users either add
            // the pick to the combo list or open the single-bet dialog, with true meaning the left
            // (home, odd, over, yes) side.
            View.OnClickListener onClickListener = view -> {

                switch (view.getId()) {
                    case R.id.llMarketContentLeft: {
                        if (!PrefUtils.isLogin(activity.getApplication())) {
                            activity.startActivity(Utils.returnIntent(activity, E_LoginActivity.class));
                            return;
                        }

                        if (isPlacement) {
                            setupBetComboPlacement(true, marketDetail);
                        } else {
                            timer = Constant.TIMER;
                            promptCustomBetDialog(activity, true, matchDetailList, marketDetail, timer, eBalance);
                        }
                    }
                    break;

                    case R.id.llMarketContentRight: {
                        if (!PrefUtils.isLogin(activity.getApplication())) {
                            activity.startActivity(Utils.returnIntent(activity, E_LoginActivity.class));
                            return;
                        }

                        if (isPlacement) {
                           setupBetComboPlacement(false, marketDetail);
                        } else {
                            // On the right side the dialog opens only when a balance is known;
                            // without one the tap does nothing.
                            if (eBalance != null) {
                                timer = Constant.TIMER;
                                promptCustomBetDialog(activity, false, matchDetailList, marketDetail, timer, eBalance);
                            }
                        }
                    }
                    break;
                }
            };

            // The short bet name picks the label format. These three codes show the two translated
            // selection names, upper-cased with quotes removed.
            if ("OE".equals(marketDetail.getBet_short_name()) ||
                    "SPYN".equals(marketDetail.getBet_short_name()) ||
                    "SPOE".equals(marketDetail.getBet_short_name())) {
                //bet item name
                holder.tv_letf.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getSelection().get(0)).toUpperCase().replace("\"", ""));
                holder.tv_right.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getSelection().get(1)).toUpperCase().replace("\"", ""));

            } else if ("OU".equals(marketDetail.getBet_short_name()) ||
                    "SPOU".equals(marketDetail.getBet_short_name())) {
                //bet item name
                holder.tv_letf.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getSelection().get(0)).toUpperCase().replace("\"", "") + "（" + marketDetail.getHandicap() + "）");
                holder.tv_right.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getSelection().get(1)).toUpperCase().replace("\"", "") + "（" + marketDetail.getHandicap() + "）");

            } else if ("AH".equals(marketDetail.getBet_short_name())) {
                //bet item name
                if (marketDetail.getHandicap() != null && marketDetail.getHandicap().length() > 0) {
                    holder.tv_letf.setText("(" + handicapControl(true, marketDetail.getHandicap()) + ")");
                    holder.tv_right.setText("(" + handicapControl(isHome, marketDetail.getHandicap()) + ")");
                }
            } else {
                holder.tv_letf.setText("");
                holder.tv_right.setText("");
            }

            //當勝方
            if (marketDetail.getSelection_won() != null) {
                if (marketDetail.getSelection_won().length() > 0) {
                    if (marketDetail.getSelection_won().equalsIgnoreCase(marketDetail.getSelection().get(0))) {
                        holder.ivMarketLeft.setImageResource(R.drawable.drawable_red_winner);
                        holder.ivMarketRight.setVisibility(View.INVISIBLE);
                    } else {
                        holder.ivMarketLeft.setVisibility(View.INVISIBLE);
                        holder.ivMarketRight.setImageResource(R.drawable.drawable_red_winner);
                    }
                } else {
                    // An empty or null winner hides both icons.
                    holder.ivMarketLeft.setVisibility(View.INVISIBLE);
                    holder.ivMarketRight.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.ivMarketLeft.setVisibility(View.INVISIBLE);
                holder.ivMarketRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Same precondition as binding: the first match must exist, and its market list size is
        // the row count.
        return matchList.get(0).marketDetailList.size();
    }

    // 串串投注
    private void setupBetComboPlacement(Boolean isHome, MarketDetail marketDetail) {
        // The combo list is read fresh from preferences on every tap, so picks added elsewhere
        // under the same key are included.
        ArrayList<ComboBetPlacement> comboPlacementArrayList = PrefUtils.getComboPlacementArrayList(activity, "COMBO_PLACEMENT_KEY");

        if (comboPlacementArrayList == null) {
            comboPlacementArrayList = new ArrayList<>();
        }

        // 1個賽事只能下註一個投注項目
        isEqualPlacement = false;
        if (comboPlacementArrayList.size() > 0) {
            for (int i = 0; i < comboPlacementArrayList.size(); i++) {
                isEqualPlacement = comboPlacementArrayList.get(i).getEventID().equals((long) marketDetail.getEvent_id());
                if (isEqualPlacement) {
                    break;
                }
            }
        }

        // 如果是不相等狀態，才能加入串串投注
        if (!isEqualPlacement) {
            ComboBetPlacement comboBetPlacement = new ComboBetPlacement();
            //一場賽事的賽別只能選擇一個
            comboBetPlacement.setEventID((long) marketDetail.getEvent_id());
            comboBetPlacement.setStatus(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getMarket_type_name()).replace("\"", ""));
            comboBetPlacement.setOdds_id(marketDetail.getOdds_id());

            if (isHome) {
                // The side's odds are taken from the first non-null field in the same order used
                // when binding. `new BigDecimal` throws `NumberFormatException` if that odds
                // string is not numeric. `getOdds()` must be non-null here.
                if (marketDetail.getOdds().getHome() != null && marketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(marketDetail.getOdds().getHome());
                    comboBetPlacement.setOddsValue(Utils.calOdds(marketDetail.getOdds().getHome()));
                    comboBetPlacement.setBet_selection_type(marketDetail.getSelection().get(0));
                    comboBetPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getHome()));
                } else if (marketDetail.getOdds().getOdd() != null && marketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(marketDetail.getOdds().getOdd());
                    comboBetPlacement.setOddsValue(Utils.calOdds(marketDetail.getOdds().getOdd()));
                    comboBetPlacement.setBet_selection_type(marketDetail.getSelection().get(0));
                    comboBetPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getOdd()));
                } else if (marketDetail.getOdds().getOver() != null && marketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(marketDetail.getOdds().getOver());
                    comboBetPlacement.setOddsValue(Utils.calOdds(marketDetail.getOdds().getOver()));
                    comboBetPlacement.setBet_selection_type(marketDetail.getSelection().get(0));
                    comboBetPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getOver()));
                } else if (marketDetail.getOdds().getYes() != null && marketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(marketDetail.getOdds().getYes());
                    comboBetPlacement.setOddsValue(Utils.calOdds(marketDetail.getOdds().getYes()));
                    comboBetPlacement.setBet_selection_type(marketDetail.getSelection().get(0));
                    comboBetPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getYes()));
                }
            } else {//右
                // The right side mirrors the left, using the second selection and the away, even,
                // under or no odds.
                if (marketDetail.getOdds().getAway() != null && marketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(marketDetail.getOdds().getAway());
                    comboBetPlacement.setOddsValue(Utils.calOdds(marketDetail.getOdds().getAway()));
                    comboBetPlacement.setBet_selection_type(marketDetail.getSelection().get(1));
                    comboBetPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getAway()));
                } else if (marketDetail.getOdds().getEven() != null && marketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(marketDetail.getOdds().getEven());
                    comboBetPlacement.setOddsValue(Utils.calOdds(marketDetail.getOdds().getEven()));
                    comboBetPlacement.setBet_selection_type(marketDetail.getSelection().get(1));
                    comboBetPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getEven()));
                } else if (marketDetail.getOdds().getUnder() != null && marketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(marketDetail.getOdds().getUnder());
                    comboBetPlacement.setOddsValue(Utils.calOdds(marketDetail.getOdds().getUnder()));
                    comboBetPlacement.setBet_selection_type(marketDetail.getSelection().get(1));
                    comboBetPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getUnder()));
                } else if (marketDetail.getOdds().getNo() != null && marketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(marketDetail.getOdds().getNo());
                    comboBetPlacement.setOddsValue(Utils.calOdds(marketDetail.getOdds().getNo()));
                    comboBetPlacement.setBet_selection_type(marketDetail.getSelection().get(1));
                    comboBetPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getNo()));
                }
            }

            //下注內容
            if (matchDetailList.size() > 0) {
                comboBetPlacement.setHome(matchDetailList.get(0).getParticipant_home_name());
                comboBetPlacement.setAway(matchDetailList.get(0).getParticipant_away_name());
                comboBetPlacement.setPlacementTitle(matchDetailList.get(0).getCompetition_name());
                comboBetPlacement.setGameName(matchDetailList.get(0).getGame_type_name());
                comboBetPlacement.setDateTime(matchDetailList.get(0).getEvent_date());
            }

            comboPlacementArrayList.add(comboBetPlacement);
            // The list is saved and then read back. The displayed count therefore reflects what
            // was actually persisted, falling back to 0 if nothing comes back.
            PrefUtils.saveComboPlacementArrayList(activity, comboPlacementArrayList, "COMBO_PLACEMENT_KEY");
            ArrayList<ComboBetPlacement> getPlacementArrayList = PrefUtils.getComboPlacementArrayList(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");

            if (getPlacementArrayList == null) {
                getPlacementArrayList = new ArrayList<>();
            }

            //更新底下的串串數量
            tvAmountOfTotalComboBetPlacement.setText(String.valueOf(getPlacementArrayList.size()));
            Toast.makeText(activity, activity.getResources().getString(R.string.msg_bet_combo_added), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.msg_bet_combo_fail), Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void promptCustomBetDialog(Activity activity, Boolean isHome, List<MatchDetail> matchDetail, MarketDetail marketDetail, int timer, Balance balance) {
        // The dialog is created on every call, and its views, listeners and countdown all belong
        // to this one instance.
        final Dialog setCustomBetDialog = new Dialog(activity, R.style.dialogCustomThemTouchImageView);

        // The no-title feature must be requested before the content view is set, as Android
        // requires window features before content is added.
        setCustomBetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCustomBetDialog.setContentView(R.layout.e_custom_bet_dialog);
        setCustomBetDialog.setCanceledOnTouchOutside(true);// 點空白出dialog
        setCustomBetDialog.setCancelable(true);// 點back 關閉dialog

        //標題
        TextView tvBetTitle = setCustomBetDialog.findViewById(R.id.tvBetTitle);
        // `matchDetail` must contain at least one entry; its first item supplies the title and
        // both team names.
        tvBetTitle.setText(matchDetail.get(0).getCompetition_name());

        //關閉X
        ImageView ivBetClose = setCustomBetDialog.findViewById(R.id.ivBetClose);
        ivBetClose.setOnClickListener(view -> setCustomBetDialog.dismiss());

        //隊伍
        TextView tvBetHome = setCustomBetDialog.findViewById(R.id.tvBetHome);
        tvBetHome.setText(matchDetail.get(0).getParticipant_home_name());

        TextView tvBetAway = setCustomBetDialog.findViewById(R.id.tvBetAway);
        tvBetAway.setText(matchDetail.get(0).getParticipant_away_name());

        //投注項目
        TextView tvBet = setCustomBetDialog.findViewById(R.id.tvBet);
        tvBet.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getMarket_type_name()).replace("\"", ""));

        //投注內容：
        String oddValue = oddValue(isHome, marketDetail);
        TextView tvBetContent = setCustomBetDialog.findViewById(R.id.tvBetContent);
        // The content line is "team-odds", using the home name for the left side and the away name
        // for the right.
        if (isHome) {
            tvBetContent.setText(tvBetHome.getText() + "-" + oddValue);
        } else {
            tvBetContent.setText(tvBetAway.getText() + "-" + oddValue);
        }

        //限額：
        TextView tvBetLimitLabel = setCustomBetDialog.findViewById(R.id.tvBetLimitLabel);
        tvBetLimitLabel.setText(activity.getResources().getString(R.string.amountLimitLabel) + marketDetail.getMax_bet_amount());

        //click order timer
        final TextView tvOrderBet = setCustomBetDialog.findViewById(R.id.tvOrderBet);
        // Counts down six seconds with a tick every 100 ms. Each tick shows the whole seconds
        // left, truncated, so 5999 ms shows "5".
        final CountDownTimer betTimer = new CountDownTimer(6000L, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvOrderBet.setText(String.format(Locale.getDefault(), "%d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
            }

            // On each six-second cycle the bet content, market label and limit are rebuilt from
            // `marketDetail`. The local odds value here feeds only the label, not the captured
            // value used for winnings.
            @Override
            public void onFinish() {
                //修改顯示值
                String oddValue = oddValue(isHome, marketDetail);
                if (isHome) {
                    tvBetContent.setText(tvBetHome.getText() + "-" + oddValue);
                } else {
                    tvBetContent.setText(tvBetAway.getText() + "-" + oddValue);
                }

                //投注項目
                tvBet.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getMarket_type_name()).replace("\"", ""));

                //限額：
                tvBetLimitLabel.setText(activity.getResources().getString(R.string.amountLimitLabel) + marketDetail.getMax_bet_amount());

                cancel();
                // `start()` returns the timer itself, so the cycle restarts and "6" is written at
                // once. It keeps looping until the dismiss listener cancels it.
                this.start().onTick(6000L);//重新開始
            }
        };
        // Starting on show and cancelling on dismiss ties the countdown to the dialog's
        // visibility, so it does not keep writing to a closed dialog.
        setCustomBetDialog.setOnShowListener(dialogInterface -> betTimer.start());
        setCustomBetDialog.setOnDismissListener(dialogInterface -> betTimer.cancel());

        //當前金額
        TextView tvBetMyAmount = setCustomBetDialog.findViewById(R.id.tvBetMyAmount);
        // Without a balance, the remaining-amount label keeps its layout text.
        if (balance != null) {
            tvBetMyAmount.setText(activity.getResources().getString(R.string.amountRemainingLabel) + " " + balance.getBalance() + " " + activity.getResources().getString(R.string.currencyLabel));
        }

        //下注金額
        EditText etEnterBetAmount = setCustomBetDialog.findViewById(R.id.etEnterBetAmount);
        // The initial "0" is set before the text watcher is attached below. The leading-zero
        // stripping therefore does not apply to it.
        etEnterBetAmount.setText(String.valueOf(0));

        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());

        //可赢金额
        TextView tvBetCanWin = setCustomBetDialog.findViewById(R.id.tvBetCanWinLabel);
        tvBetCanWin.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " 0");

        TextView tvAmount50 = setCustomBetDialog.findViewById(R.id.tvAmount50);
        // Each quick-stake button adds its amount to the current stake, treating an empty field as
        // 0, and clamps to the market maximum. For example, "120" plus 50 with a maximum of 150
        // becomes "150". With odds of 1.90, the label then reads 285.00.
        tvAmount50.setOnClickListener(view -> {
            etEnterBetAmount.setText(String.valueOf(Integer.parseInt(returnValue(etEnterBetAmount.getText().toString())) + 50));

            if (Integer.parseInt(etEnterBetAmount.getText().toString()) > marketDetail.getMax_bet_amount()) {
                etEnterBetAmount.setText(String.valueOf(marketDetail.getMax_bet_amount()));
            }

            tvBetCanWin.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddValue));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        TextView tvAmount100 = setCustomBetDialog.findViewById(R.id.tvAmount100);
        tvAmount100.setOnClickListener(view -> {
            etEnterBetAmount.setText(String.valueOf(Integer.parseInt(returnValue(etEnterBetAmount.getText().toString())) + 100));

            if (Integer.parseInt(etEnterBetAmount.getText().toString()) > marketDetail.getMax_bet_amount()) {
                etEnterBetAmount.setText(String.valueOf(marketDetail.getMax_bet_amount()));
            }

            tvBetCanWin.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddValue));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        TextView tvAmount200 = setCustomBetDialog.findViewById(R.id.tvAmount200);
        tvAmount200.setOnClickListener(view -> {
            etEnterBetAmount.setText(String.valueOf(Integer.parseInt(returnValue(etEnterBetAmount.getText().toString())) + 200));

            if (Integer.parseInt(etEnterBetAmount.getText().toString()) > marketDetail.getMax_bet_amount()) {
                etEnterBetAmount.setText(String.valueOf(marketDetail.getMax_bet_amount()));
            }

            tvBetCanWin.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddValue));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        TextView tvAmount500 = setCustomBetDialog.findViewById(R.id.tvAmount500);
        tvAmount500.setOnClickListener(view -> {
            etEnterBetAmount.setText(String.valueOf(Integer.parseInt(returnValue(etEnterBetAmount.getText().toString())) + 500));

            if (Integer.parseInt(etEnterBetAmount.getText().toString()) > marketDetail.getMax_bet_amount()) {
                etEnterBetAmount.setText(String.valueOf(marketDetail.getMax_bet_amount()));
            }

            tvBetCanWin.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddValue));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        TextView tvAmount1000 = setCustomBetDialog.findViewById(R.id.tvAmount1000);
        tvAmount1000.setOnClickListener(view -> {
            etEnterBetAmount.setText(String.valueOf(Integer.parseInt(returnValue(etEnterBetAmount.getText().toString())) + 1000));

            if (Integer.parseInt(etEnterBetAmount.getText().toString()) > marketDetail.getMax_bet_amount()) {
                etEnterBetAmount.setText(String.valueOf(marketDetail.getMax_bet_amount()));
            }

            tvBetCanWin.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddValue));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        TextView tvAmountMAX = setCustomBetDialog.findViewById(R.id.tvAmountMAX);
        // Resets the stake text and the potential-win label. The `setText` call also runs the text
        // watcher below.
        tvAmountMAX.setOnClickListener(view -> {
            etEnterBetAmount.setText("0");//改為0
            tvBetCanWin.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " 0");//改為0
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        etEnterBetAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clamps any typed value above the market maximum. The `setText` inside
                // `afterTextChanged` re-enters this watcher, and the second pass sees the clamped
                // value and goes no further.
                if (etEnterBetAmount.getText().toString().length() > 0 && Double.parseDouble(etEnterBetAmount.getText().toString()) > marketDetail.getMax_bet_amount()) {
                    etEnterBetAmount.setText(String.valueOf(marketDetail.getMax_bet_amount()));
                    etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                }

                //下注金額/可赢金额 為結果
                tvBetCanWin.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " " + calFinalResult(etEnterBetAmount.getText().toString(), oddValue));

                //避免開頭為0
                if (etEnterBetAmount.getText().toString().length() > 0 && etEnterBetAmount.getText().toString().charAt(0) == '0') {
                    String str2 = etEnterBetAmount.getText().toString();
                    etEnterBetAmount.setText(str2.substring(1));
                    etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        //確定交易
        RelativeLayout rlBet = setCustomBetDialog.findViewById(R.id.rlBet);
        rlBet.setOnClickListener(view -> {
            // `login` must be set for `betPlacement` to build its Authorization header, so a
            // missing login closes the dialog and shows a notice instead.
            if (login != null) {
                // An empty stake or a stake of exactly "0" is refused with an alert, and the
                // dialog stays open.
                if (!etEnterBetAmount.getText().toString().equalsIgnoreCase("0") && !etEnterBetAmount.getText().toString().equalsIgnoreCase("")) {
                    setCustomBetDialog.dismiss();
                    betPlacement = new BetPlacement();
                    // The odds id is always sent. The selection and odds are then filled from the
                    // side's first non-null odds field, in the same order used when binding.
                    betPlacement.setOdds_id(marketDetail.getOdds_id());
                    if (isHome) {
                        if (marketDetail.getOdds().getHome() != null && marketDetail.getSelection().size() > 1) {
                            betPlacement.setBet_selection_type(marketDetail.getSelection().get(0));
                            betPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getHome()));
                        } else if (marketDetail.getOdds().getOdd() != null && marketDetail.getSelection().size() > 1) {
                            betPlacement.setBet_selection_type(marketDetail.getSelection().get(0));
                            betPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getOdd()));
                        } else if (marketDetail.getOdds().getOver() != null && marketDetail.getSelection().size() > 1) {
                            betPlacement.setBet_selection_type(marketDetail.getSelection().get(0));
                            betPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getOver()));
                        } else if (marketDetail.getOdds().getYes() != null && marketDetail.getSelection().size() > 1) {
                            betPlacement.setBet_selection_type(marketDetail.getSelection().get(0));
                            betPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getYes()));
                        }
                    } else {//右
                        if (marketDetail.getOdds().getAway() != null && marketDetail.getSelection().size() > 1) {
                            betPlacement.setBet_selection_type(marketDetail.getSelection().get(1));
                            betPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getAway()));
                        } else if (marketDetail.getOdds().getEven() != null && marketDetail.getSelection().size() > 1) {
                            betPlacement.setBet_selection_type(marketDetail.getSelection().get(1));
                            betPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getEven()));
                        } else if (marketDetail.getOdds().getUnder() != null && marketDetail.getSelection().size() > 1) {
                            betPlacement.setBet_selection_type(marketDetail.getSelection().get(1));
                            betPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getUnder()));
                        } else if (marketDetail.getOdds().getNo() != null && marketDetail.getSelection().size() > 1) {
                            betPlacement.setBet_selection_type(marketDetail.getSelection().get(1));
                            betPlacement.setOdds(new BigDecimal(marketDetail.getOdds().getNo()));
                        }
                    }
                    // The stake is parsed as an int from the field, which the text watcher has
                    // already clamped to the market maximum.
                    betPlacement.setBet_amount(Integer.parseInt(etEnterBetAmount.getText().toString()));
                    betPlacement(betPlacement);

                } else {
                    PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, activity.getResources().getString(R.string.noticeTitle), activity.getResources().getString(R.string.withdrawalAmountEmpty), activity.getResources().getString(R.string.btnConfirm));
                }
            } else {
                setCustomBetDialog.dismiss();
                PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, activity.getResources().getString(R.string.noticeTitle), activity.getResources().getString(R.string.msg_fail_due_login_message), activity.getResources().getString(R.string.btnConfirm));
            }
        });

        setCustomBetDialog.show();
    }


    /**
     * 依主客隊調整讓分的正負號
     */
    private String handicapControl(Boolean isHome, String handicap) {
        String handicapValue;
        if (handicap.contains("-")) {
            if (isHome) {
                handicapValue = handicap;
                // Returns early with the home value; the shared return below covers the away case
                // of this branch.
                return handicapValue;
            } else {
                handicapValue = "+" + handicap.replace("-", "");
            }
            return handicapValue;
        } else {
            if (isHome) {
                handicapValue = "+" + handicap;
            } else {
                handicapValue = "-" + handicap;
            }
            return handicapValue;
        }
    }

    /**
     * 透過左右側拿到對應的值
     */
    private String oddValue(Boolean isHome, MarketDetail marketDetail) {
        String oddValue;

        if (isHome) {//左
            if (marketDetail.getOdds().getHome() != null) {
                oddValue = Utils.calOdds(marketDetail.getOdds().getHome());//主隊
            } else if (marketDetail.getOdds().getOdd() != null) {
                oddValue = Utils.calOdds(marketDetail.getOdds().getOdd());//單
            } else if (marketDetail.getOdds().getOver() != null) {
                oddValue = Utils.calOdds(marketDetail.getOdds().getOver());//大
            } else if (marketDetail.getOdds().getYes() != null) {
                oddValue = Utils.calOdds(marketDetail.getOdds().getYes());//是
            } else {
                oddValue = "0";
            }
        } else {//右
            if (marketDetail.getOdds().getAway() != null) {
                oddValue = Utils.calOdds(marketDetail.getOdds().getAway());//客隊
            } else if (marketDetail.getOdds().getEven() != null) {
                oddValue = Utils.calOdds(marketDetail.getOdds().getEven());//双
            } else if (marketDetail.getOdds().getUnder() != null) {
                oddValue = Utils.calOdds(marketDetail.getOdds().getUnder());//小
            } else if (marketDetail.getOdds().getNo() != null) {
                oddValue = Utils.calOdds(marketDetail.getOdds().getNo());//否
            } else {
                oddValue = "0";
            }
        }
        return oddValue;
    }

    /**
     * Maps only the empty string to "0"; any other text, including whitespace, is returned
     * unchanged for the caller to parse.
     */
    private String returnValue(String s) {
        return s.equalsIgnoreCase("") ? "0" : s;
    }

    @SuppressLint("DefaultLocale")
    private String calFinalResult(String s0, String odds) {
        return String.format("%.2f", Double.parseDouble(returnValue(s0)) * Double.parseDouble(odds));
    }

    private void betPlacement(BetPlacement betPlacement) {
        /**
         * 投注
         */
        Map<String, String> map = new LinkedHashMap<>();
        // `LinkedHashMap` keeps header insertion order. The token is prefixed with "Token " and
        // requires a non-null `login`.
        map.put("Authorization", "Token " + login.getSportToken());

        HttpOnNextListener httpOnNext_betPlacement = new HttpOnNextListener<Response>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, Response response) {
                LogUtils.e(tag, "method: ");

                // A 400 status means the bet was rejected. Its error body is parsed into
                // `PlacementFailed` and passed with code 1.
                if (response.code() == 400) {//下注失败
                    try {
                        // errorBody().string() reads the stream, which can only be consumed once.
                        // An IOException here passes code 1 with null to the fragment.
                        PlacementFailed placementFailed = gson.fromJson(Objects.requireNonNull(response.errorBody()).string(), PlacementFailed.class);
                        matchDetailInfoFragment.MainDetailAdapterHD(1, placementFailed);
                    } catch (IOException e) {
                        matchDetailInfoFragment.MainDetailAdapterHD(1, null);
                    }

                } else if (response.code() == 201) {
                    String google_json = GetJsonDataKit.serializeToJson(response.body());
                    matchDetailInfoFragment.MainDetailAdapterHD(0, GetJsonDataKit.deserializeFromJson(google_json));
                } else {
                    // Any other status is reported as a failure with code 1 and no details.
                    matchDetailInfoFragment.MainDetailAdapterHD(1, null);
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };

        // `activity` must be an `RxAppCompatActivity`; otherwise this cast throws
        // `ClassCastException`.
        BetPlacementApi betPlacementApi = new BetPlacementApi("SingleMatchDetailApi", map, betPlacement, httpOnNext_betPlacement, (RxAppCompatActivity) activity);
        HttpManager.getInstance().doHttpDeal_response(betPlacementApi, "投注中");
    }


    //清空物件
    public void clear() {
        // These are the same list objects the caller passed in, so clearing them empties the
        // caller's data too. `getItemCount` then fails until `matchList` has a first entry again.
        matchDetailList.clear();
        matchList.clear();
    }

    //更新資料
    public void updateList(Balance eBalance, List<MatchDetail> matchDetailList, List<Match> matchList) {
        this.eBalance = eBalance;
        this.matchDetailList = matchDetailList;
        this.matchList = matchList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type equal to `design`. Changing it through `redesign` makes
        // existing holders unusable, and new ones are inflated with the other layout.
        return design;
    }

    //adapter 版面選擇 0下注 1詳單
    public void redesign(int design) {
        this.design = design;
    }

    //選中的盤口
    public void selectedLayout(String name) {
        this.name = name;
    }


    /**
     * Looks up all row views once, at construction. The same holder type serves both layouts, so a
     * view id missing from the inflated layout leaves its field null.
     */
    class MatchMarketDetailVH extends RecyclerView.ViewHolder {
        private LinearLayout llMarket;
        private ImageView ivMarketLeft;
        private LinearLayout llMarketContentLeft;
        private TextView tvMarketLeft;
        private TextView tvMarketLeftGrey;
        private TextView tv_letf;
        private TextView tv_right;
        private TextView tvMarketName;
        private TextView tvMarketStatus;
        private LinearLayout llMarketContentRight;
        private TextView tvMarketRight;
        private TextView tvMarketRightGrey;
        private ImageView ivMarketRight;

        MatchMarketDetailVH(View view) {
            super(view);
            llMarket = view.findViewById(R.id.llMarket);
            ivMarketLeft = view.findViewById(R.id.ivMarketLeft);
            llMarketContentLeft = view.findViewById(R.id.llMarketContentLeft);
            tvMarketLeft = view.findViewById(R.id.tvMarketLeft);
            tvMarketLeftGrey = view.findViewById(R.id.tvMarketLeftGrey);
            tv_letf = view.findViewById(R.id.tv_letf);
            tv_right = view.findViewById(R.id.tv_right);
            tvMarketName = view.findViewById(R.id.tvMarketName);
            tvMarketStatus = view.findViewById(R.id.tvMarketStatus);
            llMarketContentRight = view.findViewById(R.id.llMarketContentRight);
            tvMarketRight = view.findViewById(R.id.tvMarketRight);
            tvMarketRightGrey = view.findViewById(R.id.tvMarketRightGrey);
            ivMarketRight = view.findViewById(R.id.ivMarketRight);
        }
    }

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callback shape for a row tap: the market's position and the match list it came from.
     */
    public interface AdapterOnClickListener {
        void onClickListener(int matchMarketPosition, List<Match> matchList);
    }
}
