/*
 * Shows each Transaction as an expandable group, whose row shows the ticket number and an arrow
 * that toggles expansion. Its single child shows the ticket's details plus one nested row for each
 * bet in its tickets list. Group holders are always MatchVH and child holders always
 * ComboTicketVH, and the casts in the bind methods rely on that. The constructor's type selects
 * the mode: 1 shows potential winnings and unsettled markers, and any other value shows the result
 * status on a colored badge. Odds text depends on the ticket type and on the global
 * Constant.Handicap_type.
 */
package com.example.electronicsports.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.ToastUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.custom.viewholder.packages.ChildVH;
import com.example.electronicsports.custom.viewholder.packages.ComboTicketVH;
import com.example.electronicsports.custom.viewholder.packages.GroupVH;
import com.example.electronicsports.custom.viewholder.packages.MatchVH;
import com.example.electronicsports.model.Transaction;
import com.example.electronicsports.utils.CalendarKit;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.Utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class TransactionsAdapter extends ExpandableAdapter<GroupVH, ChildVH> {

    private List<Transaction> transactionList;
    private Activity activity;
    /**
     * Offset added to group positions to form view types, e.g. group 3 gives type 103.
     */
    private static final int kItem_Type = 100;
    /**
     * A value of 1 selects the unsettled layout in onBindChildViewHolder; any other value selects
     * the settled one with a result badge.
     */
    private int type;
    /**
     * Two-decimal format that rounds toward negative infinity, e.g. 1.239 becomes 1.23 and -1.231
     * becomes -1.24.
     */
    private final DecimalFormat df;

    public TransactionsAdapter(Activity mActivity, List<Transaction> list, int type) {
        this.activity = mActivity;
        this.transactionList = list;
        this.type = type;
        df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
    }

    @Override
    public int getGroupCount() {
        return transactionList.size();
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.e_recycler_view_match_group, parent, false);
        return new MatchVH(view);
    }

    @Override
    public void onBindGroupViewHolder(GroupVH groupVH, final int groupPosition) {

        // Built on each bind so it captures this group's position; it flips expansion through the
        // ExpandableAdapter methods and swaps the arrow on the clicked view, which is the refresh
        // ImageView it is attached to.
        View.OnClickListener clickListener = view -> {
            if (isExpanded(groupPosition)) {
                collapseGroup(groupPosition);
                ((ImageView) view).setImageResource(R.drawable.drawable_nav_right);
            } else {
                expandGroup(groupPosition);
                ((ImageView) view).setImageResource(R.drawable.drawable_nav_down);
            }
        };

        ((MatchVH) groupVH).gamesName.setText(transactionList.get(groupPosition).getTicket_num());
        ((MatchVH) groupVH).refresh.setOnClickListener(clickListener);
        ((MatchVH) groupVH).refresh.setImageResource(isExpanded(groupPosition) ?
                R.drawable.drawable_nav_down : R.drawable.drawable_nav_right);
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View comboTicketV = inflater.inflate(R.layout.e_recycler_view_transactions_child, parent, false);
        // Every child uses the same transactions layout whatever its view type.
        return new ComboTicketVH(comboTicketV);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindChildViewHolder(
            ChildVH childVH, int groupPosition, int childPosition) {
        // getChildCount returns 1, so the child always shows the whole transaction at
        // groupPosition.
        Transaction transaction = transactionList.get(groupPosition);

        ((ComboTicketVH) childVH).tvTransDealID.setText(transaction.getTicket_num());
        ((ComboTicketVH) childVH).tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the ticket number to the clipboard and confirms with a toast.
                PhoneUtil.copyBoard(activity, transaction.getTicket_num());
                ToastUtil.initToast(activity, "复制成功！");
            }
        });
        ((ComboTicketVH) childVH).tvBetTime.setText(CalendarKit.formatUTCDateToString(transaction.getDate_created()));

        // Combo tickets (matched case-insensitively through toUpperCase) show total odds as
        // stored; other tickets convert them with Utils.calOdds when Constant.Handicap_type is 0
        // and with Utils.malayOddsToIndoOdds otherwise.
        if (transaction.getTicket_type().toUpperCase().equals("COMBO")){
            ((ComboTicketVH) childVH).tvTransPercentages.setText(transaction.getTotal_odds());
        }else{
            if (Constant.Handicap_type == 0){
                ((ComboTicketVH) childVH).tvTransPercentages.setText(Utils.calOdds(transaction.getTotal_odds()));
            }else {
                ((ComboTicketVH) childVH).tvTransPercentages.setText(Utils.malayOddsToIndoOdds(transaction.getTotal_odds()));
            }
        }

        ((ComboTicketVH) childVH).tvTransAmount.setText(transaction.getAmount());
        ((ComboTicketVH) childVH).tvTransEarning.setText(transaction.getEarnings());
        // Type 1 hides the result badge with INVISIBLE, which keeps its space in the layout, and
        // relabels the last line; other types fill the badge from setupBackgroundResult and the
        // localized result status.
        if (type == 1){
            ((ComboTicketVH) childVH).lastLineTitleTV.setText("可赢额");
            ((ComboTicketVH) childVH).rlResultBg.setVisibility(View.INVISIBLE);
        }else{
            ((ComboTicketVH) childVH).lastLineTitleTV.setText("结果");
            ((ComboTicketVH) childVH).rlResultBg.setVisibility(View.VISIBLE);
            ((ComboTicketVH) childVH).rlResultBg.setBackgroundResource(setupBackgroundResult(transaction.getResult_status()));
            ((ComboTicketVH) childVH).tvTransStatus.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(transaction.getResult_status()).replace("\"",""));
        }

        List<Transaction.TicketsBean> list =  transaction.getTickets();
        // The tag marks a container that is already filled: nested rows are inflated only on a
        // holder's first bind, and the tag is set after each added row, so later binds of the same
        // holder add nothing. With an empty tickets list no row is added and the tag stays null.
        if (((ComboTicketVH) childVH).llLayout.getTag() == null){
            LayoutInflater li = activity.getLayoutInflater();
            for (int j=0; j<list.size(); j++){
                Transaction.TicketsBean row =  list.get(j);
                // Inflated without attaching to llLayout; the llViewStub layout found inside it is
                // what gets added to llLayout below.
                View v = li.inflate(R.layout.e_include_view_stub_, ((ComboTicketVH) childVH).llLayout, false);
                LinearLayout llViewStub = v.findViewById(R.id.llViewStub);
                TextView tvMarketStatus = v.findViewById(R.id.tvMarketStatus);
                // Every nested row gets the same settled or unsettled label and background, chosen
                // by the adapter's type.
                tvMarketStatus.setText(type == 1?"未结算":"已结算");
                tvMarketStatus.setBackgroundResource(type == 1?R.drawable.xml_rectangle_rounded_none_finish_bet:R.drawable.xml_rectangle_rounded_finish_bet);
                ImageView ivGameLogo = v.findViewById(R.id.ivGameLogo);
                Glide.with(activity).load(row.getGame_logo()).into(ivGameLogo);
                TextView tvMatchTitle = v.findViewById(R.id.tvMatchTitle);
                tvMatchTitle.setText(row.getGame_name() + row.getCompetition_name());
                TextView tvMatchTeams = v.findViewById(R.id.tvTransHome);
                tvMatchTeams.setText(row.getEvent_name());
                TextView tvMatchTime = v.findViewById(R.id.tvMatchTime);
                tvMatchTime.setText(CalendarKit.format2ENDate(row.getEvent_date()));
                TextView tvGameMarketName = v.findViewById(R.id.tvGameMarketName);
                tvGameMarketName.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(row.getGame_market_name()).replace("\"",""));

                TextView tvBetWinner = v.findViewById(R.id.tvBetWinner);
                // Home and away selections show the selection's own name; other selection types
                // show their localized text in upper case.
                if (row.getBet_selection_type().toLowerCase().equals("home") || row.getBet_selection_type().toLowerCase().equals("away")) {
                    tvBetWinner.setText(row.getSelection().getName());
                }else{
                    tvBetWinner.setText(PrefUtils.getInstance(activity.getApplication()).getJsonFile(row.getBet_selection_type()).toUpperCase().replace("\"",""));
                }

                // On a single-bet ticket the odds follow Constant.Handicap_type, using the row's
                // odds for type 0 but the transaction's total odds otherwise; on a ticket with
                // several bets each row always shows its own odds through Utils.calOdds.
                if (list.size() == 1){
                    TextView tvResult = v.findViewById(R.id.tvResult);
                    String calcOdds;
                    if (Constant.Handicap_type == 0) {
                        calcOdds = Utils.calOdds(row.getOdds());
                    }else{
                        calcOdds = Utils.malayOddsToIndoOdds(transaction.getTotal_odds());
                    }
                    tvResult.setText(activity.getResources().getString(R.string.transactionRecordPercentagesLabel) + ":" + calcOdds);
                }else{
                    TextView tvResult = v.findViewById(R.id.tvResult);
                    String calcOdds = Utils.calOdds(row.getOdds());

                    tvResult.setText(activity.getResources().getString(R.string.transactionRecordPercentagesLabel) + ":" + calcOdds);
                }

                TextView tvLeft = v.findViewById(R.id.tvLeft);
                // Only the AH, OU, SPOU and SPAH bet types, compared in upper case, show the
                // handicap; other types hide tvLeft with INVISIBLE, so the row keeps its
                // alignment.
                if (row.getBet_type_name().toUpperCase().equals("AH") || row.getBet_type_name().toUpperCase().equals("OU") || row.getBet_type_name().toUpperCase().equals("SPOU") || "SPAH".equals(row.getBet_type_name().toUpperCase())){
                    tvLeft.setVisibility(View.VISIBLE);
                    tvLeft.setText(row.getHandicap());
                }else{
                    tvLeft.setVisibility(View.INVISIBLE);
                }

                ((ComboTicketVH) childVH).llLayout.addView(llViewStub);
                ((ComboTicketVH) childVH).llLayout.setTag(childVH);
            }
        }
    }

    /**
     * Maps a result status to a badge background, ignoring case: WIN is green, LOSS is red,
     * CANCELLED is grey, any other non-empty value is blue, and null or empty is red.
     */
    private int setupBackgroundResult(String result) {
        if (result != null){
            if (result.length() > 0){
                if (result.equalsIgnoreCase("WIN")){
                    return R.drawable.drawable_green_result_bg;
                }else if (result.equalsIgnoreCase("LOSS")){
                    return R.drawable.drawable_red_result_bg;
                }else if (result.equalsIgnoreCase("CANCELLED")){
                    return R.drawable.drawable_grey_result_bg;
                }else{
                    return R.drawable.drawable_blue_result_bg;
                }
            }else{
                return R.drawable.drawable_red_result_bg;
            }
        }else{
            return R.drawable.drawable_red_result_bg;
        }

    }

    @Override
    public int getChildCount(int groupPosition) {
        // Each transaction expands to exactly one detail child.
        return 1;
    }

    @Override
    public long getChildItemId(int groupPosition) {
        // Ids follow the group position, so a transaction's group and child share the same id.
        return groupPosition;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childIndex) {
        // Distinct for each group, e.g. group 0 gives 100 and group 5 gives 105; a child has the
        // same number as its group.
        return groupPosition + kItem_Type;
    }

    @Override
    public long getGroupItemId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // Same formula as getChildItemViewType.
        return groupPosition + kItem_Type;
    }
}
