/*
 * Renders the betting markets of one match as RecyclerView rows, and turns a tap on a market side
 * into either a stored combo entry or a single bet request. Rows come from the first Match's
 * marketDetailList. The design field picks between a two-sided odds row, with lock, winner and
 * status indicators, and a plain row that hands the tap to AdapterOnClickListener. On an open
 * market a tap first checks the login flag, then either appends a ComboBetPlacement to the list
 * PrefUtils keeps under COMBO_PLACEMENT_KEY, or opens a bet dialog. That dialog reloads the match
 * through SingleMatchDetailInfoApi on a six-second countdown, caps the stake, and on confirm sends
 * a BetPlacement whose outcome goes to the fragment's MainDetailAdapterHD. None of the setters
 * notify the RecyclerView; binds and taps read the fields at the moment they run.
 */
package com.example.electronicsports.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.example.basecomponent.base.subscribers.ProgressSubscriber;
import com.example.basecomponent.utils.LogUtils;
import com.example.basecomponent.utils.RxViewPreconditions.RxView;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.api.BetPlacementApi;
import com.example.electronicsports.api.SingleMatchDetailInfoApi;
import com.example.electronicsports.custom.viewholder.data.MarketDetail;
import com.example.electronicsports.custom.viewholder.data.Match;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.custom.viewholder.data.PlacementFailed;
import com.example.electronicsports.fragment.E_MatchDetailInfoFragment;
import com.example.electronicsports.model.Balance;
import com.example.electronicsports.model.BetPlacement;
import com.example.electronicsports.model.BetTipsEntity;
import com.example.electronicsports.model.ComboBetPlacement;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.GetJsonDataKit;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.PromptAlertDialogKit;
import com.example.electronicsports.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.IOException;
import java.lang.reflect.Type;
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
 * Holds references to the lists it is given rather than copies, so clear() and outside edits to
 * those lists change what the next bind reads; getItemCount and onBindViewHolder both need
 * matchList to hold at least one Match.
 */
public class MainMatchDetailsAdapter extends RecyclerView.Adapter<MainMatchDetailsAdapter.MatchMarketDetailVH> {

    /**
     * Used for resources, preferences, toasts and dialogs; both HTTP calls cast it to
     * RxAppCompatActivity, so any other Activity type fails with a ClassCastException as soon as a
     * request is made.
     */
    private Activity activity;
    /**
     * Balance shown as the remaining amount in the bet dialog; it is read when a side is tapped,
     * so a value set through seteBalance or updateList applies to the next dialog opened.
     */
    private Balance eBalance;
    /**
     * Only element 0 is read, for team names, competition, game type and event date; the bet
     * dialog and the AH, WIN and default content texts need it non-empty, while
     * setupBetComboPlacement skips the header fields when it is empty.
     */
    private List<MatchDetail> matchDetailList;
    /**
     * Element 0's marketDetailList supplies one row per entry, so a row position is an index
     * straight into that list.
     */
    private List<Match> matchList;
    /**
     * Parses the reloaded match list and the 400 and 403 error bodies.
     */
    private Gson gson = new GsonBuilder().create();

    /**
     * Receives each placement outcome through MainDetailAdapterHD: code 0 for a 201 response and
     * code 1 for every other status.
     */
    private E_MatchDetailInfoFragment matchDetailInfoFragment;
    /**
     * Only rows bound with a non-zero design call it, passing the tapped position and the whole
     * matchList; it has to be set before such a row is tapped.
     */
    private AdapterOnClickListener onClickListener;

    // Whether the event is already in the combo placement list.
    private Boolean isEqualPlacement = false;
    /**
     * Chooses what an open-market tap does: true appends a combo entry, false opens the single-bet
     * dialog.
     */
    private Boolean isPlacement;
    /**
     * Shows how many combo entries are stored; setupBetComboPlacement rewrites it after each
     * successful add by reading the stored list back.
     */
    private TextView tvAmountOfTotalComboBetPlacement;
    /**
     * Reset to Constant.TIMER on each single-bet tap and handed to promptCustomBetDialog as its
     * timer argument.
     */
    private int timer;
    /**
     * 0 selects the two-sided odds layout and binding; any other value selects the navigation
     * layout. getItemViewType returns it, so a holder built for one design is never bound as the
     * other.
     */
    private int design = 0;
    /**
     * Market display text to highlight: rows whose looked-up name equals it turn light blue and
     * the others white; while it is null or empty no colour is set at all.
     */
    private String name;
    /**
     * Supplies the sport token for the Authorization header; when null, the dialog's confirm
     * button only dismisses the dialog and shows the login-failure alert.
     */
    private UserInfoEntity login;
    /**
     * Compared with a fixed literal when the dialog and the combo content pick the bet name text.
     */
    private String title;
    /**
     * Event id sent on every countdown reload of the match detail, independent of the tapped
     * market's own event id.
     */
    private int _eventID;
    /**
     * Forwarded unchanged, together with mapOption, to SingleMatchDetailInfoApi on each reload.
     */
    private String marketOption;
    private String mapOption;

    /**
     * Stores every argument as given; no data is read until the RecyclerView asks for the item
     * count and binds rows.
     */
    public MainMatchDetailsAdapter(E_MatchDetailInfoFragment matchDetailInfoFragment,
                                   Activity activity,
                                   Balance eBalance,
                                   UserInfoEntity login,
                                   List<MatchDetail> matchDetailList,
                                   List<Match> matchList,
                                   Boolean isPlacement,
                                   TextView tvAmountOfTotalComboBetPlacement,
                                   String title,
                                   int _eventID,
                                   String marketOption,
                                   String mapOption) {
        this.matchDetailInfoFragment = matchDetailInfoFragment;
        this.activity = activity;
        this.eBalance = eBalance;
        this.login = login;
        this.matchDetailList = matchDetailList;
        this.matchList = matchList;
        this.isPlacement = isPlacement;
        this.tvAmountOfTotalComboBetPlacement = tvAmountOfTotalComboBetPlacement;
        this.title = title;
        this._eventID = _eventID;
        this.marketOption = marketOption;
        this.mapOption = mapOption;
    }

    /**
     * Needed only for rows bound with a non-zero design.
     */
    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Rebinds nothing; the new balance appears the next time a bet dialog opens.
     */
    public void seteBalance(Balance eBalance) {
        this.eBalance = eBalance;
    }

    /**
     * Reads design at creation time, so after redesign the adapter has to be notified before
     * holders with the other layout are created; the view type from getItemViewType keeps the two
     * kinds apart.
     */
    @NonNull
    @Override
    public MatchMarketDetailVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate layout based on design.
        View view = design == 0 ?
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.e_recycler_view_match_market_childs, parent, false) :
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.e_recycler_view_match_market_childss, parent, false);
        return new MatchMarketDetailVH(view);
    }

    /**
     * Fills one market row. For design 0 it resets the indicators and writes the name, the status
     * and the odds of whichever odds pair the market carries. It then shows either the odds or
     * lock icons according to the status, and wires taps only when the market is open.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MatchMarketDetailVH holder, int position) {
        // Each position indexes the first Match's market list, the same list whose size
        // getItemCount returns.
        MarketDetail tempMarketDetail = matchList.get(0).marketDetailList.get(position);

        // Bind data to adapter.
        if (design == 0) {
            // Holders are kept out of the recycle pool, so the visibility, colours and listeners
            // set for one market are never carried into another market's row.
            holder.setIsRecyclable(false);
            // The highlight is decided on the same looked-up, quote-stripped text that is shown as
            // the market name.
            if (name != null && name.length() > 0) {
                if (name.equals(PrefUtils.getInstance(activity.getApplication()).getJsonFile(tempMarketDetail.getGame_market_name()).replace("\"", ""))) {
                    holder.tvMarketName.setTextColor(activity.getResources().getColor(R.color.lightBlue));
                } else {
                    holder.tvMarketName.setTextColor(activity.getResources().getColor(android.R.color.white));
                }
            }

            // All six indicators start invisible; the status checks below reveal either the lock
            // icons or the odds texts, and the winner icons only for resulting markets.
            holder.ivMarketLeft.setVisibility(View.INVISIBLE);
            holder.ivMarketRight.setVisibility(View.INVISIBLE);
            holder.ivMarketLeftWin.setVisibility(View.INVISIBLE);
            holder.ivMarketRightWin.setVisibility(View.INVISIBLE);
            holder.tvMarketLeft.setVisibility(View.INVISIBLE);
            holder.tvMarketRight.setVisibility(View.INVISIBLE);

            // The market name is looked up through PrefUtils.getJsonFile, and every double-quote
            // character is removed before display.
            holder.tvMarketName.setText(PrefUtils.getInstance(activity.getApplication()).
                    getJsonFile(tempMarketDetail.getGame_market_name()).replace("\"", ""));

            // Text and background are derived from the same status and selection_won, so a
            // resulting market with a winner shows the closed text on the final background.
            holder.tvMarketStatus.setText(setupStatusText(tempMarketDetail.getStatus(), tempMarketDetail.getSelection_won()));
            holder.tvMarketStatus.setBackgroundResource(setupStatus(tempMarketDetail.getStatus(), tempMarketDetail.getSelection_won()));
            // Odds pairs are checked in the order home/away, odd/even, under/over, no/yes; the
            // first pair with both values non-null decides the row, and a market with none of them
            // keeps empty odds texts.
            if (tempMarketDetail.getOdds().getHome() != null && tempMarketDetail.getOdds().getAway() != null) {
                if (tempMarketDetail.getOdds().getHome().length() > 0) {
                    // The odds text is Utils.calOdds of the raw value, wrapped by
                    // Utils.changeTextColor with that same string as its first and last argument.
                    holder.tvMarketLeft.setText(Utils.changeTextColor(
                            Utils.calOdds(tempMarketDetail.getOdds().getHome()), "", "", "",
                            Utils.calOdds(tempMarketDetail.getOdds().getHome())));
                    // The grey label gets the handicap only when the handicap is non-empty;
                    // otherwise it keeps whatever the inflated layout holds.
                    if (tempMarketDetail.getHandicap() != null && tempMarketDetail.getHandicap().length() > 0) {

                        // Markets whose type name contains the handicap string get signed values
                        // from handicapControl: a handicap of -1.5 shows (-1.5) on the left and
                        // (+1.5) on the right.
                        if (tempMarketDetail.getMarket_type_name().contains(activity.getResources().getString(R.string.handicap))) {
                            holder.tvMarketLeftGrey.setText("(" + handicapControl(true, tempMarketDetail.getHandicap()) + ")");
                        } else {
                            holder.tvMarketLeftGrey.setText("(" + tempMarketDetail.getHandicap() + ")");
                        }
                    }
                }
                // The right side mirrors the left, using the away odds.
                if (tempMarketDetail.getOdds().getAway().length() > 0) {
                    holder.tvMarketRight.setText(Utils.changeTextColor(
                            Utils.calOdds(tempMarketDetail.getOdds().getAway()), "", "", "",
                            Utils.calOdds(tempMarketDetail.getOdds().getAway())));
                    if (tempMarketDetail.getHandicap() != null && tempMarketDetail.getHandicap().length() > 0) {

                        // For a handicap of 2 the right label reads (-2) while the left one reads
                        // (+2).
                        if (tempMarketDetail.getMarket_type_name().contains(activity.getResources().getString(R.string.handicap))) {
                            holder.tvMarketRightGrey.setText("(" + handicapControl(false, tempMarketDetail.getHandicap()) + ")");
                        } else {
                            holder.tvMarketRightGrey.setText("(" + tempMarketDetail.getHandicap() + ")");
                        }
                    }
                }
            } else if (tempMarketDetail.getOdds().getOdd() != null && tempMarketDetail.getOdds().getEven() != null) {
                // Odd/even sides need at least two selections; the left label is the looked-up
                // text of selection 0 in upper case, and the right label is that of selection 1.
                if (tempMarketDetail.getOdds().getOdd().length() > 0 && tempMarketDetail.getSelection().size() > 1) {
                    holder.tvMarketLeft.setText(Utils.calOdds(tempMarketDetail.getOdds().getOdd()));
                    holder.tvMarketLeftGrey.setText(
                            PrefUtils.getInstance(activity.getApplication()).getJsonFile(tempMarketDetail.getSelection().get(0))
                                    .toUpperCase().replace("\"", ""));
                }
                if (tempMarketDetail.getOdds().getEven().length() > 0 && tempMarketDetail.getSelection().size() > 1) {
                    holder.tvMarketRight.setText(Utils.calOdds(tempMarketDetail.getOdds().getEven()));

                    holder.tvMarketRightGrey.setText(
                            PrefUtils.getInstance(activity.getApplication()).getJsonFile(tempMarketDetail.getSelection().get(1))
                                    .toUpperCase().replace("\"", ""));
                }
            } else if (tempMarketDetail.getOdds().getUnder() != null && tempMarketDetail.getOdds().getOver() != null) {
                // Over sits on the left and under on the right; each label is the selection text,
                // a space and the handicap in parentheses, so a handicap of 2.5 ends the label
                // with (2.5).
                if (tempMarketDetail.getOdds().getOver().length() > 0 && tempMarketDetail.getSelection().size() > 1) {
                    holder.tvMarketLeft.setText(
                            Utils.calOdds(tempMarketDetail.getOdds().getOver()));
                    // With a null handicap the grey label is left untouched, while the odds text
                    // is still set.
                    if (tempMarketDetail.getHandicap() != null) {
                        holder.tvMarketLeftGrey.setText(
                                PrefUtils.getInstance(activity.getApplication()).getJsonFile(tempMarketDetail.getSelection().get(0))
                                        .toUpperCase().replace("\"", "") + " (" + tempMarketDetail.getHandicap() + ")");
                    }
                }
                if (tempMarketDetail.getOdds().getUnder().length() > 0 && tempMarketDetail.getSelection().size() > 1) {
                    holder.tvMarketRight.setText(
                            Utils.calOdds(tempMarketDetail.getOdds().getUnder()));
                    if (tempMarketDetail.getHandicap() != null) {
                        holder.tvMarketRightGrey.setText(
                                PrefUtils.getInstance(activity.getApplication()).getJsonFile(tempMarketDetail.getSelection().get(1))
                                        .toUpperCase().replace("\"", "") + " (" + tempMarketDetail.getHandicap() + ")");
                    }
                }
            } else if (tempMarketDetail.getOdds().getNo() != null && tempMarketDetail.getOdds().getYes() != null) {
                // Yes goes on the left and no on the right, labelled with the looked-up texts of
                // selections 0 and 1.
                if (tempMarketDetail.getOdds().getYes().length() > 0 && tempMarketDetail.getSelection().size() > 1) {
                    holder.tvMarketLeft.setText(Utils.calOdds(tempMarketDetail.getOdds().getYes()));
                    holder.tvMarketLeftGrey.setText(
                            PrefUtils.getInstance(activity.getApplication()).getJsonFile(tempMarketDetail.getSelection().get(0))
                                    .toUpperCase().replace("\"", ""));

                }
                if (tempMarketDetail.getOdds().getNo().length() > 0 && tempMarketDetail.getSelection().size() > 1) {
                    holder.tvMarketRight.setText(Utils.calOdds(tempMarketDetail.getOdds().getNo()));
                    holder.tvMarketRightGrey.setText(
                            PrefUtils.getInstance(activity.getApplication()).getJsonFile(tempMarketDetail.getSelection().get(1))
                                    .toUpperCase().replace("\"", ""));
                }
            }

            // Any status other than open, compared case-insensitively, shows lock icons on both
            // sides and leaves the odds texts hidden.
            if (!tempMarketDetail.getStatus().equalsIgnoreCase(activity.getResources().getString(R.string.openLabel))) {
                holder.ivMarketLeft.setVisibility(View.VISIBLE);
                holder.ivMarketRight.setVisibility(View.VISIBLE);
                holder.ivMarketLeft.setImageResource(R.drawable.drawable_lock);
                holder.ivMarketRight.setImageResource(R.drawable.drawable_lock);
            } else {
                // Only open markets reveal the odds texts.
                holder.tvMarketLeft.setVisibility(View.VISIBLE);
                holder.tvMarketRight.setVisibility(View.VISIBLE);
            }

            // A resulting market with a non-empty selection_won shows the winner icon on the left
            // when that value equals selection 0 ignoring case, and on the right for any other
            // value.
            if (tempMarketDetail.getStatus().equalsIgnoreCase(activity.getResources().getString(R.string.resultingLabel))) {
                if (tempMarketDetail.getSelection_won() != null && tempMarketDetail.getSelection_won().length() > 0) {
                    if (tempMarketDetail.getSelection_won().equalsIgnoreCase(tempMarketDetail.getSelection().get(0))) {
                        holder.ivMarketLeftWin.setVisibility(View.VISIBLE);
                        holder.ivMarketLeftWin.setImageResource(R.drawable.drawable_red_winner);
                        holder.ivMarketRightWin.setVisibility(View.INVISIBLE);
                    } else {
                        holder.ivMarketRightWin.setVisibility(View.VISIBLE);
                        holder.ivMarketLeftWin.setVisibility(View.INVISIBLE);
                        holder.ivMarketRightWin.setImageResource(R.drawable.drawable_red_winner);
                    }
                }
            } else if (tempMarketDetail.getStatus().equalsIgnoreCase(activity.getResources().getString(R.string.openLabel))) {
                // Left side of an open market. Without a login the tap only starts
                // E_LoginActivity; otherwise it adds a combo entry or opens the bet dialog. Both
                // grey label texts are passed exactly as displayed, so the stored or shown content
                // matches the row.
                RxView.setOnClickListeners(new RxView.Action1<View>() {
                    @Override
                    public void onClick(View view) {
                        // Check if user has been login
                        if (!PrefUtils.isLogin(activity.getApplication())) {
                            activity.startActivity(Utils.returnIntent(activity, E_LoginActivity.class));
                        } else {
                            if (isPlacement) {
                                // isHome true makes the entry use selection 0 and the home-side
                                // odds of whichever pair is present.
                                setupBetComboPlacement(true, tempMarketDetail,
                                        holder.tvMarketLeftGrey.getText().toString(),
                                        holder.tvMarketRightGrey.getText().toString());
                            } else {
                                // The timer field is reset before every dialog, so each dialog is
                                // opened with Constant.TIMER.
                                timer = Constant.TIMER;
                                promptCustomBetDialog(activity, true, matchDetailList,
                                        tempMarketDetail, timer, eBalance,
                                        holder.tvMarketLeftGrey.getText().toString(),
                                        holder.tvMarketRightGrey.getText().toString());
                            }
                        }
                    }
                }, holder.llMarketContentLeft);

                // The right side repeats the same flow with isHome false, so selection 1 and the
                // away-side odds are used.
                RxView.setOnClickListeners(new RxView.Action1<View>() {
                    @Override
                    public void onClick(View view) {
                        // Check if user has been login
                        if (!PrefUtils.isLogin(activity.getApplication())) {
                            activity.startActivity(Utils.returnIntent(activity, E_LoginActivity.class));
                        } else {
                            if (isPlacement) {
                                setupBetComboPlacement(false, tempMarketDetail,
                                        holder.tvMarketLeftGrey.getText().toString(),
                                        holder.tvMarketRightGrey.getText().toString());
                            } else {
                                timer = Constant.TIMER;
                                promptCustomBetDialog(activity, false, matchDetailList,
                                        tempMarketDetail, timer, eBalance,
                                        holder.tvMarketLeftGrey.getText().toString(),
                                        holder.tvMarketRightGrey.getText().toString());
                            }
                        }
                    }
                }, holder.llMarketContentRight);
            }

        } else {
            // Non-zero design shows only the name and a navigation arrow, with no odds, no status
            // and no login check.
            holder.tvMarketName.setText(PrefUtils.getInstance(activity.getApplication()).
                    getJsonFile(tempMarketDetail.getGame_market_name()).replace("\"", ""));
            holder.ivMarketRight.setImageResource(R.drawable.drawable_nav_right);
            // Reacts only to taps on rlMatchMarket, passing the position captured at bind time and
            // the whole matchList to onClickListener.
            View.OnClickListener listener = view -> {
                switch (view.getId()) {
                    case R.id.rlMatchMarket:
                        onClickListener.onClickListener(position, matchList);
                        break;
                }
            };
            holder.rlMatchMarket.setOnClickListener(listener);
        }
    }

    /**
     * Counts the first Match's markets; it reads element 0, so matchList must hold at least one
     * Match whenever the RecyclerView queries it.
     */
    @Override
    public int getItemCount() {
        return matchList.get(0).marketDetailList.size();
    }

    /**
     * Adds one combo entry for the tapped side unless an entry for the same event is already
     * stored. The list stored under COMBO_PLACEMENT_KEY is read, appended to and saved back, then
     * read again to refresh the counter label. Entries are matched by event id only, so tapping a
     * second market of the same event is refused with the fail toast.
     */
    private void setupBetComboPlacement(Boolean isHome, MarketDetail tempMarketDetail,
                                        String tvMarketLeftGrey, String tvMarketRightGrey) {

        // Reset on every call so the outcome of a previous tap cannot mark this one as a
        // duplicate.
        isEqualPlacement = false;

        ArrayList<ComboBetPlacement> comboPlacementArrayList = PrefUtils.getComboPlacementArrayList(activity
                , "COMBO_PLACEMENT_KEY");
        // A missing stored list is treated as empty, so the first tap always adds an entry.
        if (comboPlacementArrayList == null) comboPlacementArrayList = new ArrayList<>();

        if (comboPlacementArrayList.size() > 0) {
            // Stops at the first stored entry whose event id equals this market's; for example,
            // stored ids 12 and 34 with event id 34 set the flag on the second pass and break.
            for (int i = 0; i < comboPlacementArrayList.size(); i++) {
                isEqualPlacement = comboPlacementArrayList.get(i).getEventID().
                        equals(Long.parseLong(String.valueOf(tempMarketDetail.getEvent_id())));
                if (isEqualPlacement) {
                    break;
                }
            }
        }

        if (!isEqualPlacement) {
            ComboBetPlacement comboBetPlacement = new ComboBetPlacement();
            // The event id goes through String.valueOf and Long.parseLong, so it is stored as the
            // same kind of Long that the duplicate check compares against.
            comboBetPlacement.setEventID(Long.parseLong(String.valueOf(tempMarketDetail.getEvent_id())));
            // Status holds the looked-up display text of the market type name, with quotes
            // removed.
            comboBetPlacement.setStatus(PrefUtils.getInstance(activity.getApplication())
                    .getJsonFile(tempMarketDetail.getMarket_type_name()).replace("\"", ""));
            comboBetPlacement.setOdds_id(tempMarketDetail.getOdds_id());

            // The home side takes the first non-null of home, odd, over and yes, together with
            // selection 0; if none is set, or there are fewer than two selections, the odds fields
            // stay unset and the entry is still saved.
            if (isHome) {
                if ((tempMarketDetail.getOdds().getHome() != null) && tempMarketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(
                            tempMarketDetail.getOdds().getHome());
                    comboBetPlacement.setOddsValue(
                            Utils.calOdds(tempMarketDetail.getOdds().getHome()));
                    comboBetPlacement.setBet_selection_type(tempMarketDetail.getSelection().get(0));
                    // BigDecimal is built from the raw odds string, so a non-numeric value throws
                    // NumberFormatException before anything is saved.
                    comboBetPlacement.setOdds(new BigDecimal(
                            tempMarketDetail.getOdds().getHome()));

                } else if ((tempMarketDetail.getOdds().getOdd() != null) && tempMarketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(tempMarketDetail.getOdds().getOdd());
                    comboBetPlacement.setOddsValue(Utils.calOdds(tempMarketDetail.getOdds().getOdd()));
                    comboBetPlacement.setBet_selection_type(tempMarketDetail.getSelection().get(0));
                    comboBetPlacement.setOdds(new BigDecimal(
                            tempMarketDetail.getOdds().getOdd()));

                } else if ((tempMarketDetail.getOdds().getOver() != null) && tempMarketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(tempMarketDetail.getOdds().getOver());
                    comboBetPlacement.setOddsValue(Utils.calOdds(tempMarketDetail.getOdds().getOver()));
                    comboBetPlacement.setBet_selection_type(tempMarketDetail.getSelection().get(0));
                    comboBetPlacement.setOdds(new BigDecimal(
                            tempMarketDetail.getOdds().getOver()));

                } else if ((tempMarketDetail.getOdds().getYes() != null) && tempMarketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(tempMarketDetail.getOdds().getYes());
                    comboBetPlacement.setOddsValue(Utils.calOdds(tempMarketDetail.getOdds().getYes()));
                    comboBetPlacement.setBet_selection_type(tempMarketDetail.getSelection().get(0));
                    comboBetPlacement.setOdds(new BigDecimal(
                            tempMarketDetail.getOdds().getYes()));
                }
            } else {
                // The away side takes the first non-null of away, even, under and no, together
                // with selection 1.
                if ((tempMarketDetail.getOdds().getAway() != null) && tempMarketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(tempMarketDetail.getOdds().getAway());
                    comboBetPlacement.setOddsValue(Utils.calOdds(tempMarketDetail.getOdds().getAway()));
                    comboBetPlacement.setBet_selection_type(tempMarketDetail.getSelection().get(1));
                    comboBetPlacement.setOdds(new BigDecimal(
                            tempMarketDetail.getOdds().getAway()));

                } else if ((tempMarketDetail.getOdds().getEven() != null) && tempMarketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(tempMarketDetail.getOdds().getEven());
                    comboBetPlacement.setOddsValue(Utils.calOdds(tempMarketDetail.getOdds().getEven()));
                    comboBetPlacement.setBet_selection_type(tempMarketDetail.getSelection().get(1));
                    comboBetPlacement.setOdds(new BigDecimal(
                            tempMarketDetail.getOdds().getEven()));

                } else if ((tempMarketDetail.getOdds().getUnder() != null) && tempMarketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(tempMarketDetail.getOdds().getUnder());
                    comboBetPlacement.setOddsValue(Utils.calOdds(tempMarketDetail.getOdds().getUnder()));
                    comboBetPlacement.setBet_selection_type(tempMarketDetail.getSelection().get(1));
                    comboBetPlacement.setOdds(new BigDecimal(
                            tempMarketDetail.getOdds().getUnder()));

                } else if ((tempMarketDetail.getOdds().getNo() != null) && tempMarketDetail.getSelection().size() > 1) {
                    comboBetPlacement.setSelectTypeValue(tempMarketDetail.getOdds().getNo());
                    comboBetPlacement.setOddsValue(Utils.calOdds(tempMarketDetail.getOdds().getNo()));
                    comboBetPlacement.setBet_selection_type(tempMarketDetail.getSelection().get(1));
                    comboBetPlacement.setOdds(new BigDecimal(
                            tempMarketDetail.getOdds().getNo()));
                }
            }

            // Teams, competition, game type and date come from the first MatchDetail, and are left
            // unset when that list is empty.
            if (matchDetailList.size() > 0) {
                comboBetPlacement.setHome(matchDetailList.get(0).getParticipant_home_name());
                comboBetPlacement.setAway(matchDetailList.get(0).getParticipant_away_name());
                comboBetPlacement.setPlacementTitle(matchDetailList.get(0).getCompetition_name());
                comboBetPlacement.setGameName(matchDetailList.get(0).getGame_type_name());
                comboBetPlacement.setDateTime(matchDetailList.get(0).getEvent_date());
            }

            // The content is the bet-name-plus-selection text built by initContent, following the
            // same rules the dialog uses for its hint.
            comboBetPlacement.setContent(initContent(isHome, tempMarketDetail, tvMarketLeftGrey, tvMarketRightGrey));
            comboPlacementArrayList.add(comboBetPlacement);
            // Saved before the counter is refreshed, because the counter is read back from storage
            // rather than taken from the local list.
            PrefUtils.saveComboPlacementArrayList(activity, comboPlacementArrayList, "COMBO_PLACEMENT_KEY");

            ArrayList<ComboBetPlacement> comboBetArrayList =
                    PrefUtils.getComboPlacementArrayList(Objects.requireNonNull(activity), "COMBO_PLACEMENT_KEY");
            if (comboBetArrayList == null) comboBetArrayList = new ArrayList<>();
            // The label shows the stored count; for example, it reads 3 right after a third entry
            // is added.
            tvAmountOfTotalComboBetPlacement.setText(String.valueOf(comboBetArrayList.size()));

            Toast.makeText(activity, activity.getResources().getString(R.string.msg_bet_combo_added),
                    Toast.LENGTH_LONG).show();
        } else {
            // Reached only when an entry for this event id already exists; storage and the counter
            // stay unchanged.
            Toast.makeText(activity, activity.getResources().getString(R.string.msg_bet_combo_fail),
                    Toast.LENGTH_LONG).show();
        }
    }

    // Generate comboBet display content
    private String initContent(Boolean isHome,
                               MarketDetail tempMarketDetail,
                               String tvMarketLeftGrey,
                               String tvMarketRightGrey) {

        // Returns the bet name, a space and a selection text chosen by bet_short_name. The
        // selection text ends in ' @ ' plus the odds from oddValue in every case except an OU or
        // SPOU market with a null handicap, where it is empty.
        String selectionText;
        // The bet name is the looked-up game market name with quotes removed.
        String betName = "总局".equals(title) ?
                PrefUtils.getInstance(activity.getApplication()).getJsonFile(tempMarketDetail.getGame_market_name()).replace("\"", "") :
                PrefUtils.getInstance(activity.getApplication()).getJsonFile(tempMarketDetail.getGame_market_name()).replace("\"", "");

        // Odds come from oddValue, which returns '0' when the tapped side carries none of its four
        // odds values.
        String odds = oddValue(isHome, tempMarketDetail);

        // OE, SPYN and SPOE use the tapped side's grey label; for example, a left label X with
        // odds 1.85 gives 'X @ 1.85'.
        if ("OE".equals(tempMarketDetail.getBet_short_name()) || "SPYN".equals(tempMarketDetail.getBet_short_name()) || "SPOE".equals(tempMarketDetail.getBet_short_name())) {
            selectionText = isHome ? tvMarketLeftGrey + " @ " + odds : tvMarketRightGrey + " @ " + odds;
        } else if ("OU".equals(tempMarketDetail.getBet_short_name()) || "SPOU".equals(tempMarketDetail.getBet_short_name())) {
            // OU and SPOU use the grey label only when a handicap exists; otherwise the whole
            // content is the bet name followed by a space.
            selectionText = tempMarketDetail.getHandicap() != null ? isHome ? tvMarketLeftGrey + " @ " + odds : tvMarketRightGrey + " @ " + odds : "";

        } else if ("AH".equals(tempMarketDetail.getBet_short_name())) {
            // AH joins the team name and the signed grey label with no space, so home TeamA with
            // label (-1.5) and odds 1.90 gives 'TeamA(-1.5) @ 1.90'.
            selectionText = isHome ? matchDetailList.get(0).getParticipant_home_name() + tvMarketLeftGrey + " @ " + odds : matchDetailList.get(0).getParticipant_away_name() + tvMarketRightGrey + " @ " + odds;
        } else if ("WIN".equals(tempMarketDetail.getBet_short_name())) {
            // WIN and every other short name use the team name of the tapped side.
            selectionText = isHome ? matchDetailList.get(0).getParticipant_home_name() + " @ " + odds : matchDetailList.get(0).getParticipant_away_name() + " @ " + odds;
        } else {
            selectionText = isHome ? matchDetailList.get(0).getParticipant_home_name() + " @ " + odds : matchDetailList.get(0).getParticipant_away_name() + " @ " + odds;
        }
        return betName + " " + selectionText;

    }

    /**
     * Builds and shows the single-bet dialog, filling the header, selection text and limit label
     * from marketDetail. A countdown starts when the dialog is shown and reloads the match each
     * time it ends. The stake field is capped at the market maximum and drives the possible-win
     * label, and the confirm button sends a BetPlacement. Dismissing cancels the countdown and any
     * reload in flight.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void promptCustomBetDialog(Activity activity, Boolean isHome, List<MatchDetail> matchDetailList
            , MarketDetail marketDetail, int timer, Balance eBalance, String marketLeftGreyValue, String marketRightGreyValue) {
        // The title bar is removed before setContentView, because Android requires window features
        // to be requested before the content is set.
        Dialog customDialog = new Dialog(activity, R.style.dialogCustomThemTouchImageView);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.setContentView(R.layout.e_custom_bet_dialog);

        // Touching outside the dialog or pressing back dismisses it, which runs the dismiss
        // listener below.
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCancelable(true);

        // Set bet competition
        TextView tvBetTitle = customDialog.findViewById(R.id.tvBetTitle);
        tvBetTitle.setText(matchDetailList.get(0).getCompetition_name());

        // Cancel button
        ImageView ivBetClose = customDialog.findViewById(R.id.ivBetClose);
        // Closing goes through dismiss, so the countdown and the reload are cancelled the same way
        // as for an outside touch.
        ivBetClose.setOnClickListener(v -> customDialog.dismiss());

        // competition team name
        TextView tvBetHome = customDialog.findViewById(R.id.tvBetHome);
        tvBetHome.setText(matchDetailList.get(0).getParticipant_home_name());
        TextView tvBetAway = customDialog.findViewById(R.id.tvBetAway);
        tvBetAway.setText(matchDetailList.get(0).getParticipant_away_name());

        // bet name
        TextView tvBet = customDialog.findViewById(R.id.tvBet);
        // The bet name is shown the same way as the market name in the row.
        if ("总局".equals(title)) {
            tvBet.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getGame_market_name()).replace("\"", ""));
        } else {
            tvBet.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(marketDetail.getGame_market_name()).replace("\"", ""));
        }

        // bet hint
        String odds = oddValue(isHome, marketDetail);
        TextView tvBetContent = customDialog.findViewById(R.id.tvBetContent);
        // Same selection-text rules as initContent, except that AH, WIN and the default case read
        // the team names back from the header views set above.
        if ("OE".equals(marketDetail.getBet_short_name()) || "SPYN".equals(marketDetail.getBet_short_name()) || "SPOE".equals(marketDetail.getBet_short_name())) {
            if (isHome) {
                tvBetContent.setText(marketLeftGreyValue + " @ " + odds);
            } else {
                tvBetContent.setText(marketRightGreyValue + " @ " + odds);
            }
        } else if ("OU".equals(marketDetail.getBet_short_name()) || "SPOU".equals(marketDetail.getBet_short_name())) {
            if (marketDetail.getHandicap() != null) {
                if (isHome) {
                    tvBetContent.setText(marketLeftGreyValue + " @ " + odds);
                } else {
                    tvBetContent.setText(marketRightGreyValue + " @ " + odds);
                }
            }
        } else if ("AH".equals(marketDetail.getBet_short_name())) {
            if (isHome) {
                tvBetContent.setText(tvBetHome.getText() + marketLeftGreyValue + " @ " + odds);
            } else {
                tvBetContent.setText(tvBetAway.getText() + marketRightGreyValue + " @ " + odds);
            }
        } else if ("WIN".equals(marketDetail.getBet_short_name())) {
            if (isHome) {
                tvBetContent.setText(tvBetHome.getText() + " @ " + odds);
            } else {
                tvBetContent.setText(tvBetAway.getText() + " @ " + odds);
            }
        } else {
            if (isHome) {
                tvBetContent.setText(tvBetHome.getText() + " @ " + odds);
            } else {
                tvBetContent.setText(tvBetAway.getText() + " @ " + odds);
            }
        }

        // set bet max amount
        TextView tvBetLimitLabel = customDialog.findViewById(R.id.tvBetLimitLabel);
        // The limit label appends the market's max bet amount directly to the label string.
        tvBetLimitLabel.setText(activity.getResources().getString(R.string.amountLimitLabel)
                + marketDetail.getMax_bet_amount());

        // Shows the remaining countdown seconds.
        final TextView tvOrderBet = customDialog.findViewById(R.id.tvOrderBet);

        // One-element arrays let the lambdas and anonymous classes below replace the running timer
        // and subscriber after creation, which captured local variables cannot do.
        final ProgressSubscriber[] matchinfoPS = new ProgressSubscriber[1];
        final CountDownTimer[] timers = new CountDownTimer[1];

        // Stop the pending request and the countdown when the dialog closes
        customDialog.setOnDismissListener(dialogInterface -> {
            // Exceptions while cancelling are swallowed, so dismissal always completes.
            try {
                // Cancels the reload request if one was started and stops the countdown; if
                // neither has been created yet, both slots are null and nothing happens.
                if ((matchinfoPS != null) && (matchinfoPS[0] != null)) {
                    matchinfoPS[0].cancleOkHttp();
                }
                if ((timers != null) && (timers[0] != null)) {
                    timers[0].cancel();
                }
            } catch (Exception e) {
            }
        });

        // These values identify the tapped market inside a reloaded match list: odds id, event id,
        // game type and both team names must all match.
        final int odds_id, event_id, game_type_id;
        final String middle_away, middle_home;
        final MarketDetail dailogMarketDatarail = marketDetail;

        odds_id = dailogMarketDatarail.getOdds_id();
        event_id = dailogMarketDatarail.getEvent_id();
        game_type_id = matchDetailList.get(0).getGame_type_id();
        middle_away = matchDetailList.get(0).getParticipant_away_name();
        middle_home = matchDetailList.get(0).getParticipant_home_name();

        // Countdown that reloads the match data each time it finishes
        DialogInterface.OnShowListener onShowListener = dialogInterface -> {
            // Each run lasts 6000 ms and ticks every 100 ms; onFinish starts a reload, and a
            // reload that finds the market starts this same timer again.
            timers[0] = new CountDownTimer(6000, 100) {
                // toSeconds truncates, so the label reads 5 at 5999 ms and 0 during the last
                // second; 6 appears only through the explicit onTick(6000) call after a reload.
                @Override
                public void onTick(long millisUntilFinished) {
                    tvOrderBet.setText(String.format(Locale.getDefault(), "%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    // Any earlier reload is cancelled before a new one is issued, so each dialog
                    // has at most one reload in flight.
                    try {
                        if ((matchinfoPS != null) && (matchinfoPS[0] != null)) {
                            matchinfoPS[0].cancleOkHttp();
                        }
                        if ((timers != null) && (timers[0] != null)) {
                            timers[0].cancel();
                        }
                    } catch (Exception ex) {
                    }

                    // Handles the reloaded match as a JSON string holding a list of MatchDetail
                    // objects.
                    HttpOnNextListener onNextListener = new HttpOnNextListener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        @Override
                        public void onNext(String tag, String method) {
                            LogUtils.e(tag, "method: " + method);

                            Type type = new TypeToken<List<MatchDetail>>() {
                            }.getType();
                            // Parsed with the adapter's Gson, using a TypeToken so the generic
                            // list type survives.
                            List<MatchDetail> tempMatchDetailList = gson.fromJson(method, type);

                            // An empty list shows the game-over alert and does not restart the
                            // countdown, so reloading stops.
                            if (tempMatchDetailList.size() != 0) {
                                int cow_index = -1;
                                List<MatchDetail> details = tempMatchDetailList;

                                // Scans every market of every MatchDetail; break leaves only the
                                // inner loop, so when several details match, cow_index ends on the
                                // last one.
                                for (int i = 0; i < details.size(); i++) {
                                    if (details.get(i).getMarkets() != null) {
                                        for (int j = 0; j < details.get(i).getMarkets().size(); j++) {

                                            if (details.get(i).getMarkets().get(j).getOdds_id() == odds_id && details.get(i).getMarkets().get(j).getEvent_id() == event_id
                                                    && details.get(i).getGame_type_id() == (game_type_id) && middle_away.equals(details.get(i).getParticipant_away_name())
                                                    && middle_home.equals(details.get(i).getParticipant_home_name())) {

                                                cow_index = i;
                                                break;
                                            }
                                        }
                                    }
                                }

                                // When no detail matches, an alert with fixed text is shown and
                                // the countdown is not restarted, so reloading stops.
                                if (cow_index == -1) {
                                    PromptAlertDialogKit.
                                            customAlertDialog(activity, "系统提示", "赛事数据变化，请重新刷新", activity.getResources().getString(R.string.btnClose));
                                } else {

                                    if ((timers[0] != null)) {
                                        // start() begins another 6000 ms run, and the direct
                                        // onTick(6000) call puts 6 on the label at once instead of
                                        // waiting for the first tick.
                                        timers[0].start().onTick(6000);
                                        return;
                                    }

                                    MarketDetail dailogMarketDatacow_index = matchList.get(0).marketDetailList.get(cow_index);
                                    if ("OE".equals(dailogMarketDatacow_index.getBet_short_name()) || "SPYN".equals(dailogMarketDatacow_index.getBet_short_name()) || "SPOE".equals(dailogMarketDatacow_index.getBet_short_name())) {
                                        if (isHome) {
                                            tvBetContent.setText(marketLeftGreyValue + " @ " + odds);
                                        } else {
                                            tvBetContent.setText(marketRightGreyValue + " @ " + odds);
                                        }
                                    } else if ("OU".equals(dailogMarketDatacow_index.getBet_short_name()) || "SPOU".equals(dailogMarketDatacow_index.getBet_short_name())) {
                                        if (dailogMarketDatacow_index.getHandicap() != null) {
                                            if (isHome) {
                                                tvBetContent.setText(marketLeftGreyValue + " @ " + odds);
                                            } else {
                                                tvBetContent.setText(marketRightGreyValue + " @ " + odds);
                                            }
                                        }
                                    } else if ("AH".equals(dailogMarketDatacow_index.getBet_short_name())) {
                                        if (isHome) {
                                            tvBetContent.setText(tvBetHome.getText() + marketLeftGreyValue + " @ " + odds);
                                        } else {
                                            tvBetContent.setText(tvBetAway.getText() + marketRightGreyValue + " @ " + odds);
                                        }
                                    } else if ("WIN".equals(dailogMarketDatacow_index.getBet_short_name())) {
                                        if (isHome) {
                                            tvBetContent.setText(tvBetHome.getText() + " @ " + odds);
                                        } else {
                                            tvBetContent.setText(tvBetAway.getText() + " @ " + odds);
                                        }
                                    } else {
                                        if (isHome) {
                                            tvBetContent.setText(tvBetHome.getText() + " @ " + odds);
                                        } else {
                                            tvBetContent.setText(tvBetAway.getText() + " @ " + odds);
                                        }
                                    }

                                    if ("总局".equals(title)) {
                                        tvBet.setText(PrefUtils.getInstance(activity.getApplication()).
                                                getJsonFile(dailogMarketDatacow_index.getGame_market_name()).replace("\"", ""));
                                    } else {
                                        tvBet.setText(PrefUtils.getInstance(activity.getApplication()).
                                                getJsonFile(dailogMarketDatacow_index.getGame_market_name()).replace("\"", ""));
                                    }

                                    tvBetLimitLabel.setText(activity.getResources().getString(R.string.amountLimitLabel)
                                            + dailogMarketDatacow_index.getMax_bet_amount());

                                    if ((timers[0] != null)) {
                                        timers[0].start().onTick(6000);
                                    }
                                }
                            } else {
                                PromptAlertDialogKit.
                                        customAlertDialog(activity, activity.getResources().getString(R.string.noticeTitle),
                                                activity.getResources().getString(R.string.msg_game_over), activity.getResources().getString(R.string.btnClose));

                            }
                        }

                        // Failures are logged after the base handling; the countdown is not
                        // restarted, so reloading stops until the dialog is reopened.
                        @Override
                        public void onError(String tag, Throwable e) {
                            super.onError(tag, e);
                            LogUtils.e(tag, "onError: " + e.getMessage());
                        }
                    };
                    HttpManager httpManager = HttpManager.getInstance();
                    // The returned subscriber is kept so that dismiss or the next onFinish can
                    // cancel the request; the request uses the adapter's _eventID, marketOption
                    // and mapOption.
                    matchinfoPS[0] = httpManager.doHttpDealString(new SingleMatchDetailInfoApi("innetSingleMatchDetailApiinnit", MainMatchDetailsAdapter.this._eventID, marketOption, mapOption, onNextListener, (RxAppCompatActivity) activity), "");
                }
            }.start();
        };
        // Starting the countdown from onShow ties it to the dialog actually being displayed.
        customDialog.setOnShowListener(onShowListener);

        // Remaining amount
        TextView tvBetMyAmount = customDialog.findViewById(R.id.tvBetMyAmount);
        // The remaining amount is shown only when both the balance object and its value are
        // non-null.
        if (eBalance != null) {
            if (eBalance.getBalance() != null) {
                tvBetMyAmount.setText(activity.getResources().getString(R.string.amountRemainingLabel) + " "
                        + eBalance.getBalance() + " " + activity.getResources().getString(R.string.currencyLabel));
            }
        }

        // Bet amount
        final EditText etEnterBetAmount = customDialog.findViewById(R.id.etEnterBetAmount);
        // Puts the cursor after any preset text.
        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());

        // Can win amount
        final String finalOddsValue = odds;
        final TextView tvBetCanWinLabel = customDialog.findViewById(R.id.tvBetCanWinLabel);
        // Shows 0 until the stake changes.
        tvBetCanWinLabel.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " 0");

        // Captured for the maximum-amount checks in the quick buttons and the text watcher.
        final MarketDetail dailogMarketDatarailnew = marketDetail;

        // quick bet amount +50
        TextView tvAmount50 = customDialog.findViewById(R.id.tvAmount50);
        // Adds 50 to the current stake, counting an empty field as 0; String.valueOf of a double
        // gives text such as '62.0' for a stake of 12. A sum above the market maximum is replaced
        // by that maximum, and the possible-win label is recomputed. Each setText also runs the
        // text watcher below.
        tvAmount50.setOnClickListener(v -> {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 50));
            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > dailogMarketDatarailnew.getMax_bet_amount()) {
                etEnterBetAmount.setText(String.valueOf(dailogMarketDatarailnew.getMax_bet_amount()));
            }
            tvBetCanWinLabel.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " " +
                    calFinalResult(etEnterBetAmount.getText().toString(), finalOddsValue));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        // quick bet amount +100
        TextView tvAmount100 = customDialog.findViewById(R.id.tvAmount100);
        // Same flow as +50 with 100; an empty field becomes '100.0'.
        tvAmount100.setOnClickListener(v -> {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 100));
            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > dailogMarketDatarailnew.getMax_bet_amount()) {
                etEnterBetAmount.setText(String.valueOf(dailogMarketDatarailnew.getMax_bet_amount()));
            }
            tvBetCanWinLabel.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " " +
                    calFinalResult(etEnterBetAmount.getText().toString(), finalOddsValue));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        // quick bet amount +200
        TextView tvAmount200 = customDialog.findViewById(R.id.tvAmount200);
        // Same flow with 200, capped at the market maximum.
        tvAmount200.setOnClickListener(v -> {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 200));
            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > dailogMarketDatarailnew.getMax_bet_amount()) {
                etEnterBetAmount.setText(String.valueOf(dailogMarketDatarailnew.getMax_bet_amount()));
            }
            tvBetCanWinLabel.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " " +
                    calFinalResult(etEnterBetAmount.getText().toString(), finalOddsValue));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        // quick bet amount +500
        TextView tvAmount500 = customDialog.findViewById(R.id.tvAmount500);
        // Same flow with 500, capped at the market maximum.
        tvAmount500.setOnClickListener(v -> {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 500));
            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > dailogMarketDatarailnew.getMax_bet_amount()) {
                etEnterBetAmount.setText(String.valueOf(dailogMarketDatarailnew.getMax_bet_amount()));
            }
            tvBetCanWinLabel.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " " +
                    calFinalResult(etEnterBetAmount.getText().toString(), finalOddsValue));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        // quick bet amount +1000
        TextView tvAmount1000 = customDialog.findViewById(R.id.tvAmount1000);
        // Same flow with 1000; any sum above the maximum is replaced by the maximum.
        tvAmount1000.setOnClickListener(v -> {
            etEnterBetAmount.setText(String.valueOf(Double.parseDouble(returnValue(etEnterBetAmount.getText().toString())) + 1000));
            if (Double.parseDouble(etEnterBetAmount.getText().toString()) > dailogMarketDatarailnew.getMax_bet_amount()) {
                etEnterBetAmount.setText(String.valueOf(dailogMarketDatarailnew.getMax_bet_amount()));
            }
            tvBetCanWinLabel.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " " +
                    calFinalResult(etEnterBetAmount.getText().toString(), finalOddsValue));
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        // reset bet amount to 0
        TextView tvAmountMAX = customDialog.findViewById(R.id.tvAmountMAX);
        // Setting '0' fires the watcher, which strips the leading zero and leaves the field empty;
        // the label is then reset to 0 here.
        tvAmountMAX.setOnClickListener(v -> {
            etEnterBetAmount.setText("0");
            tvBetCanWinLabel.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " 0");
            etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
        });

        // quick bet amount can win amount
        etEnterBetAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, including the setText calls made by the buttons and by this
            // method itself. It caps the stake first, then refreshes the possible win, then strips
            // a leading '0'.
            @Override
            public void afterTextChanged(Editable s) {
                // Set limited bet amount
                if (etEnterBetAmount.getText().toString().length() > 0) {
                    // A stake above the maximum is replaced by it; the nested setText runs this
                    // method again, and since the value now equals the maximum it is left alone.
                    if (Double.parseDouble(etEnterBetAmount.getText().toString()) > dailogMarketDatarailnew.getMax_bet_amount()) {
                        etEnterBetAmount.setText(String.valueOf(dailogMarketDatarailnew.getMax_bet_amount()));
                        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                    }
                }

                // Can win amount
                tvBetCanWinLabel.setText(activity.getResources().getString(R.string.amountCanWinLabel) + " " +
                        calFinalResult(etEnterBetAmount.getText().toString(), finalOddsValue));

                // Removes one leading '0' character (0x30) per pass, and the nested setText runs
                // the watcher again on the shorter text, so '005' becomes '05' and then '5'.
                if (etEnterBetAmount.getText().toString().length() > 0) {

                    if (etEnterBetAmount.getText().toString().charAt(0) == 0x30) {
                        String change_str = etEnterBetAmount.getText().toString();
                        etEnterBetAmount.setText(change_str.substring(1));
                        etEnterBetAmount.setSelection(etEnterBetAmount.getText().length());
                    }
                }
            }
        });

        // bet confirm button
        RelativeLayout rlBet = customDialog.findViewById(R.id.rlBet);
        // Exceptions while registering the confirm listener are swallowed, so the dialog is still
        // shown.
        try {
            RxView.setOnClickListeners(new RxView.Action1<View>() {
                @Override
                public void onClick(View v) {
                    // Without login data the dialog closes and the login-failure alert is shown
                    // instead.
                    if (login != null) {
                        // A field that is exactly '0' or empty is rejected with an alert, and the
                        // dialog stays open.
                        if (etEnterBetAmount.getText().toString().equalsIgnoreCase("0") ||
                                etEnterBetAmount.getText().toString().equalsIgnoreCase("")) {
                            PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity,
                                    activity.getResources().getString(R.string.noticeTitle),
                                    "请输入正确的投注金额",
                                    activity.getResources().getString(R.string.btnConfirm));
                        } else {
                            // user can place bet
                            BetPlacement betPlacement = new BetPlacement();

                            // Set odds id
                            betPlacement.setOdds_id(marketDetail.getOdds_id());
                            // Selection and odds follow the same side and pair order as
                            // setupBetComboPlacement: selection 0 goes with home, odd, over or
                            // yes, and selection 1 with away, even, under or no.
                            if (isHome) {
                                if ((marketDetail.getOdds().getHome() != null)
                                        && marketDetail.getSelection().size() > 1) {
                                    betPlacement.setBet_selection_type(marketDetail.getSelection().get(0));
                                    betPlacement.setOdds(new BigDecimal(
                                            marketDetail.getOdds().getHome()));

                                } else if ((marketDetail.getOdds().getOdd() != null)
                                        && marketDetail.getSelection().size() > 1) {
                                    betPlacement.setBet_selection_type(marketDetail.getSelection().get(0));
                                    betPlacement.setOdds(new BigDecimal(
                                            marketDetail.getOdds().getOdd()));

                                } else if ((marketDetail.getOdds().getOver() != null)
                                        && marketDetail.getSelection().size() > 1) {
                                    betPlacement.setBet_selection_type(marketDetail.getSelection().get(0));
                                    betPlacement.setOdds(new BigDecimal(
                                            marketDetail.getOdds().getOver()));

                                } else if ((marketDetail.getOdds().getYes() != null)
                                        && marketDetail.getSelection().size() > 1) {
                                    betPlacement.setBet_selection_type(marketDetail.getSelection().get(0));
                                    betPlacement.setOdds(new BigDecimal(
                                            marketDetail.getOdds().getYes()));
                                }
                            } else {
                                if ((marketDetail.getOdds().getAway() != null)
                                        && marketDetail.getSelection().size() > 1) {
                                    betPlacement.setBet_selection_type(marketDetail.getSelection().get(1));
                                    betPlacement.setOdds(new BigDecimal(
                                            marketDetail.getOdds().getAway()));

                                } else if ((marketDetail.getOdds().getEven() != null)
                                        && marketDetail.getSelection().size() > 1) {
                                    betPlacement.setBet_selection_type(marketDetail.getSelection().get(1));
                                    betPlacement.setOdds(new BigDecimal(
                                            marketDetail.getOdds().getEven()));

                                } else if ((marketDetail.getOdds().getUnder() != null)
                                        && marketDetail.getSelection().size() > 1) {
                                    betPlacement.setBet_selection_type(marketDetail.getSelection().get(1));
                                    betPlacement.setOdds(new BigDecimal(
                                            marketDetail.getOdds().getUnder()));

                                } else if ((marketDetail.getOdds().getNo() != null)
                                        && marketDetail.getSelection().size() > 1) {
                                    betPlacement.setBet_selection_type(marketDetail.getSelection().get(1));
                                    betPlacement.setOdds(new BigDecimal(
                                            marketDetail.getOdds().getNo()));
                                }
                            }

                            // Set amount
                            betPlacement.setBet_amount(Double.parseDouble(etEnterBetAmount.getText().toString()));
                            // The tip title joins the two header names with '  VS  '.
                            String temp_til = String.format("%s  VS  %s", tvBetHome.getText().toString(), tvBetAway.getText().toString());
                            String betcontentbet =  tvBetContent.getText().toString();
                            // Splitting the content on '@' isolates the odds: 'TeamA @ 1.90' gives
                            // ' 1.90', keeping its leading space, and text without '@' is used
                            // whole.
                            String[] arr = betcontentbet.split("@");
                            BetTipsEntity betTipsEntity = new BetTipsEntity(temp_til, tvBet.getText().toString(), (isHome ? tvBetHome : tvBetAway).getText().toString(), arr.length > 1 ? arr[1]:arr[0], betPlacement.getBet_amount() + "");
                            // Dismissing right after sending stops the countdown and any reload;
                            // the placement request is not stored in matchinfoPS and keeps
                            // running.
                            betPlacement(betPlacement, betTipsEntity);
                            customDialog.dismiss();
                        }
                    } else {
                        customDialog.dismiss();
                        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity,
                                activity.getResources().getString(R.string.noticeTitle),
                                activity.getResources().getString(R.string.msg_fail_due_login_message),
                                activity.getResources().getString(R.string.btnConfirm));
                    }
                }
            }, rlBet);
        } catch (Exception e) {
        }

        // Showing the dialog fires onShow, which starts the first countdown.
        customDialog.show();
    }

    // Set up text status
    private String setupStatusText(String status, String selectionWon) {
        // Maps the status, compared case-insensitively, to its display label. A resulting market
        // with a non-null selection_won shows the closed label and one without shows the resulting
        // label; any unknown status falls back to the open label.
        if (status.equalsIgnoreCase(activity.getResources().getString(R.string.openLabel))) {
            return activity.getResources().getString(R.string.openChineseLabel);
        } else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.pauseLabel))) {
            return activity.getResources().getString(R.string.pauseChineseLabel);
        } else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.closedLabel))) {
            return activity.getResources().getString(R.string.closedChineseLabel);
        } else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.resultingLabel))) {
            if (selectionWon != null) {
                return activity.getResources().getString(R.string.closedChineseLabel);
            } else {
                return activity.getResources().getString(R.string.resultingChineseLabel);
            }
        } else {
            return activity.getResources().getString(R.string.openChineseLabel);
        }
    }

    // Set up text status background
    private int setupStatus(String status, String selectionWon) {
        // Chooses the status background with the same case split as setupStatusText; open, pause
        // and resulting-with-winner have their own drawables, and every other case uses the
        // ready-final one.
        if (status.equalsIgnoreCase(activity.getResources().getString(R.string.openLabel))) {
            return R.drawable.xml_rectangle_rounded_status_play;
        } else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.pauseLabel))) {
            return R.drawable.xml_rectangle_rounded_status_stop;
        } else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.closedLabel))) {
            return R.drawable.xml_rectangle_rounded_status_ready_final;
        } else if (status.equalsIgnoreCase(activity.getResources().getString(R.string.resultingLabel))) {
            if (selectionWon != null) {
                return R.drawable.xml_rectangle_rounded_status_final;
            } else {
                return R.drawable.xml_rectangle_rounded_status_ready_final;
            }
        } else {
            return R.drawable.xml_rectangle_rounded_status_ready_final;
        }
    }

    // Set up handicap
    private String handicapControl(Boolean isHome, String handicap) {
        // Gives the two sides opposite signs: '-1.5' stays as it is for home and becomes '+1.5'
        // for away, while '1.5' becomes '+1.5' for home and '-1.5' for away. The away side removes
        // every '-', and '0' yields '+0' and '-0'.
        String handicapValue;
        if (handicap.contains("-")) {
            if (isHome) {
                handicapValue = handicap;
            } else {
                handicapValue = "+" + handicap.replace("-", "");
            }
        } else {
            if (isHome) {
                handicapValue = "+" + handicap;
            } else {
                handicapValue = "-" + handicap;
            }
        }
        return handicapValue;
    }

    // Odds of the selected side
    private String oddValue(Boolean isHome, MarketDetail marketDetail) {
        // Checks the tapped side's odds in the same order as the row binding and returns
        // Utils.calOdds of the first non-null value; with none it returns '0', which makes the
        // possible win 0.00.
        String odds;
        if (isHome) {
            if (marketDetail.getOdds().getHome() != null) {
                odds = Utils.calOdds(marketDetail.getOdds().getHome());
            } else if (marketDetail.getOdds().getOdd() != null) {
                odds = Utils.calOdds(marketDetail.getOdds().getOdd());
            } else if (marketDetail.getOdds().getOver() != null) {
                odds = Utils.calOdds(marketDetail.getOdds().getOver());
            } else if (marketDetail.getOdds().getYes() != null) {
                odds = Utils.calOdds(marketDetail.getOdds().getYes());
            } else {
                odds = "0";
            }
        } else {
            if (marketDetail.getOdds().getAway() != null) {
                odds = Utils.calOdds(marketDetail.getOdds().getAway());
            } else if (marketDetail.getOdds().getEven() != null) {
                odds = Utils.calOdds(marketDetail.getOdds().getEven());
            } else if (marketDetail.getOdds().getUnder() != null) {
                odds = Utils.calOdds(marketDetail.getOdds().getUnder());
            } else if (marketDetail.getOdds().getNo() != null) {
                odds = Utils.calOdds(marketDetail.getOdds().getNo());
            } else {
                odds = "0";
            }
        }
        return odds;
    }

    // Return 0 if have no value.
    private String returnValue(String value) {
        // An empty field counts as '0', so Double.parseDouble in the quick buttons receives a
        // number.
        return value.equalsIgnoreCase("") ? "0" : value;
    }

    // Calculate bet place result.
    @SuppressLint("DefaultLocale")
    private String calFinalResult(String betAmount, String betOdds) {
        // Multiplies stake by odds and formats the product to two decimals; '100' and '1.85' give
        // '185.00', and an empty stake counts as 0. String.format without a locale uses the
        // default one, so the decimal separator follows the device setting.
        Double finalResult;
        String pleaseInputCurrectValue = betAmount.equalsIgnoreCase("") ? "0" : betAmount;
        finalResult = (Double.parseDouble(pleaseInputCurrectValue)) * Double.parseDouble(betOdds);
        return String.format("%.2f", finalResult);
    }

    /**
     * Sends the bet with an Authorization header of 'Token ' plus the sport token, then reports
     * the outcome to the fragment together with betTipsEntity. It reads login directly and is only
     * called from the confirm handler, after login has been checked to be non-null.
     */
    private void betPlacement(BetPlacement betPlacement, BetTipsEntity betTipsEntity) {
        // Bet
        Map<String, String> authorization = new LinkedHashMap<>();
        authorization.put("Authorization", "Token " + login.getSportToken());

        HttpOnNextListener<Response> onNextListener = new HttpOnNextListener<Response>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onNext(String tag, Response method) {
                LogUtils.e(tag, "method: ");
                // For 400 and 403 the error body is parsed into PlacementFailed and passed with
                // code 1. Any other non-201 status, or an unreadable body, passes code 1 with no
                // details.
                if (method.code() == 400 || method.code() == 403) {
                    try {
                        PlacementFailed placementFailed = gson.
                                fromJson(Objects.requireNonNull(method.errorBody()).string(), PlacementFailed.class);
                        matchDetailInfoFragment.MainDetailAdapterHD(1, placementFailed, betTipsEntity);
                    } catch (IOException e) {
                        matchDetailInfoFragment.MainDetailAdapterHD(1, null, betTipsEntity);
                    }
                } else if (method.code() == 201) {
                    // A 201 body is serialized to JSON and deserialized back through
                    // GetJsonDataKit before it is handed over with code 0.
                    String json = GetJsonDataKit.serializeToJson(method.body());
                    matchDetailInfoFragment.MainDetailAdapterHD(0, GetJsonDataKit.deserializeFromJson(json), betTipsEntity);
                } else {
                    matchDetailInfoFragment.MainDetailAdapterHD(1, null, betTipsEntity);
                }
            }

            @Override
            public void onError(String tag, Throwable e) {
                // Transport errors are only logged after the base handling; MainDetailAdapterHD is
                // not called for them.
                super.onError(tag, e);
                LogUtils.e(tag, "onError: " + e.getMessage());
            }
        };
        HttpManager httpManager = HttpManager.getInstance();
        // The activity is cast to RxAppCompatActivity here as well, and the subscriber returned by
        // this call is not kept, so closing the dialog does not cancel it.
        httpManager.doHttpDeal_response(new BetPlacementApi("SingleMatchDetailApi",
                        authorization, betPlacement, onNextListener,
                        (RxAppCompatActivity) activity), "投注中");
    }

    /**
     * Empties the lists held by reference, which are the caller's own lists, without notifying the
     * RecyclerView; getItemCount needs a Match at index 0 again before the next layout pass.
     */
    public void clear() {
        matchDetailList.clear();
        matchList.clear();
    }

    // Replace the adapter data
    public void updateList(Balance eBalance,
                           List<MatchDetail> matchDetailList,
                           List<Match> matchList) {

        // Swaps in new references without notifying; the caller has to notify the adapter for the
        // rows to change.
        this.eBalance = eBalance;
        this.matchDetailList = matchDetailList;
        this.matchList = matchList;
    }

    /**
     * Implemented by the owner to handle taps on navigation rows.
     */
    public interface AdapterOnClickListener {
        void onClickListener(int position, List<Match> matchList);
    }

    /**
     * Ids equal positions, so an id follows a row's position rather than its market.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning design as the view type keeps the two layouts in separate holder pools.
     */
    @Override
    public int getItemViewType(int position) {
        return design;
    }

    /**
     * Affects only holders created and rows bound after the call.
     */
    public void redesign(int design) {
        this.design = design;
    }

    /**
     * Sets the highlight text compared in onBindViewHolder; rows change colour only when they are
     * rebound.
     */
    public void selectedLayout(String name) {
        this.name = name;
    }

    /**
     * Caches the row's views once per holder; design 0 binding uses the odds, grey label, icon and
     * content views, while the other design uses only tvMarketName, ivMarketRight and
     * rlMatchMarket.
     */
    class MatchMarketDetailVH extends RecyclerView.ViewHolder {
        private LinearLayout llMarket;
        private ImageView ivMarketLeft,
                ivMarketLeftWin;
        private LinearLayout llMarketContentLeft,
                llMarketContentRight;

        private TextView tvMarketLeft, tvMarketLeftGrey, tvMarketRightGrey, tvMarketRight;
        private TextView tvMarketName, tvMarketStatus;

        private ImageView ivMarketRight, ivMarketRightWin;
        private LinearLayout rlMatchMarket;

        MatchMarketDetailVH(View itemView) {
            super(itemView);

            // Registration view component
            llMarket = itemView.findViewById(R.id.llMarket);

            ivMarketLeft = itemView.findViewById(R.id.ivMarketLeft);
            ivMarketLeftWin = itemView.findViewById(R.id.ivMarketLeftWin);

            llMarketContentLeft = itemView.findViewById(R.id.llMarketContentLeft);

            tvMarketLeft = itemView.findViewById(R.id.tvMarketLeft);
            tvMarketLeftGrey = itemView.findViewById(R.id.tvMarketLeftGrey);

            tvMarketName = itemView.findViewById(R.id.tvMarketName);
            tvMarketStatus = itemView.findViewById(R.id.tvMarketStatus);

            llMarketContentRight = itemView.findViewById(R.id.llMarketContentRight);

            tvMarketRight = itemView.findViewById(R.id.tvMarketRight);
            tvMarketRightGrey = itemView.findViewById(R.id.tvMarketRightGrey);

            ivMarketRight = itemView.findViewById(R.id.ivMarketRight);
            ivMarketRightWin = itemView.findViewById(R.id.ivMarketRightWin);

            // Click target for navigation rows.
            rlMatchMarket = itemView.findViewById(R.id.rlMatchMarket);
        }
    }
}
