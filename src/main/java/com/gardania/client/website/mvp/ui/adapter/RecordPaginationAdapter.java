/*
 * Shows one kind of paged account record in a RecyclerView, chosen by the type passed to the
 * constructor, followed by a footer row that shows either a spinner or a tappable error message. A
 * caller appends records through the matching addXAll method, adds the footer with
 * addLoadingFooter, removes it with removeLoadingFooter, and calls showRetry to switch the footer
 * to its error message. The footer is an empty record appended to the active list. While
 * isLoadingAdded is set, getItemViewType treats the last position as that footer, so
 * onCreateViewHolder and onBindViewHolder use the progress layout there. Tapping the error row
 * turns the footer back into the spinner and asks the registered RecordPaginationAdapterCallback
 * to load again.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electronicsports.activity.E_ReminderActivity;
import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.CalendarKit;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.entity.bean.record.ChangeRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.DepositRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.ExchangeRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.HelpBonusRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.MemberChildrenRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.PrivilegeRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.TransferRecord;
import com.gardania.client.website.mvp.model.entity.bean.record.WithdrawRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Most methods branch on a record type, comparing it with the same eight Constant values in the
 * same order and touching only the list that matches. The overrides, showRetry and clear use the
 * type field, while addLoadingFooter and removeLoadingFooter use their own parameter. Adding a
 * record kind therefore means a new list, a holder, a layout, and a branch in each of those
 * methods.
 */
public class RecordPaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for a record row. It equals the 0 that getItemViewType returns when the type field
     * matches no constant.
     */
    private static final int ITEM = 0;
    /**
     * View type for the footer. getItemViewType gives it only to the last position, and only while
     * isLoadingAdded is true.
     */
    private static final int LOADING = 1;

    /** Error message shown in the loading footer. */
    private String errorMsg;
    /** Record lists, one per record type. */
    private List<DepositRecord> depositRecordList;
    /**
     * Each list is created empty in the constructor and never reassigned. Only the list matching
     * the type field is counted and displayed, while each addXAll method fills its own list
     * whatever the type is.
     */
    private List<WithdrawRecord> withdrawRecordList;
    private List<TransferRecord> transferRecordList;
    private List<ChangeRecord> changeRecordList;
    private List<PrivilegeRecord> privilegeRecordList;
    private List<ExchangeRecord> exchangeRecordList;
    private List<HelpBonusRecord> helpBonusRecordList;
    private List<MemberChildrenRecord> memberChildrenRecordList;
    /** Whether the loading footer has been added. */
    private boolean isLoadingAdded = false;
    /**
     * When true, a bound footer hides the spinner and shows the error row with errorMsg. showRetry
     * sets it; addLoadingFooter and a tap on the error row clear it; clear leaves it unchanged.
     */
    private boolean retryPageLoad = false;
    /** the feed back count */
    private int feedBackCount = -1;
    /** The interface definition[RecordPaginationAdapterCallback]. */
    private RecordPaginationAdapterCallback mCallback;
    /** The hosting Activity. */
    private Activity activity;
    /** The record type shown by this adapter. */
    private int type;
    /** Click listener set by the caller. */
    AdapterOnClickListener onClickListener;

    /**
     * Interface definition for a callback to be invoked when a view is clicked.
     *
     * @param <T> the list element type.
     */
    public interface AdapterOnClickListener<T> {
        /**
         * Called when a view has been clicked.
         *
         * @param position the position.
         * @param list the list.
         */
        void onClickListener(int position, List<T> list);
    }

    /**
     * Creates all eight lists up front, so getItemCount starts at 0 and any addXAll call has a
     * list to fill. The Activity is kept for string resources, toasts and starting the reminder
     * screen. No method changes type after construction, so one adapter always shows one record
     * kind.
     */
    public RecordPaginationAdapter(Activity context, int type) {
        activity = context;
        depositRecordList = new ArrayList<>();
        withdrawRecordList = new ArrayList<>();
        transferRecordList = new ArrayList<>();
        changeRecordList = new ArrayList<>();
        privilegeRecordList = new ArrayList<>();
        exchangeRecordList = new ArrayList<>();
        helpBonusRecordList = new ArrayList<>();
        memberChildrenRecordList = new ArrayList<>();
        this.type = type;
    }

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The reminder tap reads this field when the tap happens, not when the row was bound, so a new
     * value also affects rows already on screen. Any value above 0 blocks opening the reminder
     * screen; the initial -1 and 0 let it open.
     */
    public void setFeedBackCount(int feedBackCount) {
        this.feedBackCount = feedBackCount;
    }

    /**
     * The error row's click handler calls this callback directly, so it must be set before a
     * footer can show its error row and be tapped.
     */
    public void setOnRetryCallBackListener(RecordPaginationAdapterCallback callback) {
        mCallback = callback;
    }

    /**
     * Inflates the layout for the view type. For ITEM, the type field picks one of eight record
     * layouts and the matching holder, whose constructor caches the child views. Layouts are
     * inflated with attachToRoot false because RecyclerView attaches each item view itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Taking the inflater from the parent's context gives the rows the RecyclerView's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                if (type == Constant.DEPOSIT_RECORD){
                    v = inflater.inflate(R.layout.recycler_view_deposit_record_item, parent, false);
                    return new DepositViewHolder(v);
                }
                else if (type == Constant.WITHDRAWAL_RECORD){
                    v = inflater.inflate(R.layout.recycler_view_withdrawal_record_item, parent, false);
                    return new WithdrawalViewHolder(v);
                }
                else if (type == Constant.TRANSFER_RECORD){
                    v = inflater.inflate(R.layout.recycler_view_transfer_record_item, parent, false);
                    return new TransferViewHolder(v);
                }
                else if (type == Constant.CHANGE_RECORD){
                    v = inflater.inflate(R.layout.recycler_view_change_record_item, parent, false);
                    return new ChangeViewHolder(v);
                }
                else if (type == Constant.PRIVILEGE_RECORD){
                    v = inflater.inflate(R.layout.recycler_view_privilege_record_item, parent, false);
                    return new PrivilegeViewHolder(v);
                }
                else if (type == Constant.EXCHANGE_RECORD){
                    v = inflater.inflate(R.layout.recycler_view_exchange_record_item, parent, false);
                    return new ExchangeViewHolder(v);
                }
                else if (type == Constant.HELP_BONUS_RECORD){
                    v = inflater.inflate(R.layout.recycler_view_help_bonus_record_item, parent, false);
                    return new HelpBonusViewHolder(v);
                }
                else if (type == Constant.MEMBER_CHILDREN_RECORD){
                    v = inflater.inflate(R.layout.recycler_view_member_children_record_item, parent, false);
                    return new MemberChildrenViewHolder(v);
                }
                // Only an ITEM request for a type outside the eight constants gets here, and it
                // then falls through to return null. getItemCount returns 0 for such a type, so
                // the adapter's own counts never ask for a holder in that case.
                break;
            case LOADING:
                v = inflater.inflate(R.layout.recycler_view_item_progress, parent, false);
                return new LoadingVH(v);
        }
        return null;
    }

    /**
     * Binds a record row or the footer, first by getItemViewType and then by the type field. Each
     * holder cast holds because onCreateViewHolder built that holder class for the same pair.
     * Amounts pass through String.valueOf and Double.parseDouble, so the value must print as a
     * decimal number. They are then shown with "%.02f", which rounds half up to two places using
     * the default locale's decimal separator: 12.5 gives "12.50" and 3.456 gives "3.46".
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only the last position can be LOADING, and only while the footer flag is set. The empty
        // placeholder record at that index is therefore never read by the ITEM branch.
        switch (getItemViewType(position)) {
            case ITEM:
                if (type == Constant.DEPOSIT_RECORD){
                    DepositRecord deposit = depositRecordList.get(position);
                    DepositViewHolder depositViewHolder = (DepositViewHolder) holder;
                    depositViewHolder.tvAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(deposit.getDepositAmount()))));
                    depositViewHolder.tvSavingType.setText(deposit.getDepositType());
                    depositViewHolder.tvSavingStatus.setText(deposit.getDepositStatus());
                    depositViewHolder.tvSavingCommitDate.setText(deposit.getCommitDate());
                    // The reminder link is visible only when getStatus, upper-cased, equals
                    // "PAYMENT", so "payment" and "Payment" both show it. INVISIBLE rather than
                    // GONE keeps its space in the row. The test reads getStatus, not the
                    // getDepositStatus text shown two lines above.
                    depositViewHolder.tvReminder.setVisibility(deposit.getStatus().toUpperCase().equals("PAYMENT") ? View.VISIBLE : View.INVISIBLE);
                    // A missing operate date shows the amountNoReachYet string, so a recycled row
                    // never keeps the date of the record it showed before.
                    if (deposit.getOperateDate() == null) {
                        depositViewHolder.tvSavingOperateDate.setText(activity.getResources().getString(R.string.amountNoReachYet));
                    } else {
                        depositViewHolder.tvSavingOperateDate.setText(deposit.getOperateDate());
                    }
                    // The serial number is set before the copy listener because the listener reads
                    // it back from this TextView at tap time.
                    depositViewHolder.tvSavingSerialNumber.setText(deposit.getSerialNumber());
                    // Listeners are set on every bind, replacing the one a recycled holder
                    // carried. An empty string from Utils.clipBoardCopyPaste counts as a failed
                    // copy. Otherwise the success toast appends the string returned by a second
                    // call with the same text.
                    depositViewHolder.rlCopy.setOnClickListener(v -> {
                        if (Utils.clipBoardCopyPaste(activity, depositViewHolder.tvSavingSerialNumber.getText().toString()).equalsIgnoreCase("")) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.copyFail), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.copySuccess) + " " + Utils.clipBoardCopyPaste(activity, depositViewHolder.tvSavingSerialNumber.getText().toString()), Toast.LENGTH_LONG).show();
                        }

                    });
                    // The lambda captures this row's deposit, so the reminder screen receives that
                    // row's serial number under "OrderNum", with "isFullStack" set to true. While
                    // feedBackCount is above 0, it shows a fixed toast instead and starts nothing.
                    depositViewHolder.tvReminder.setOnClickListener(v -> {
                        if (feedBackCount > 0) {
                            Toast.makeText(activity,"还有未核实催单!",Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(activity, E_ReminderActivity.class);
                            intent.putExtra("OrderNum", deposit.getSerialNumber());
                            intent.putExtra("isFullStack", true);
                            activity.startActivity(intent);
                        }
                    });
                }
                else if (type == Constant.WITHDRAWAL_RECORD){
                    WithdrawRecord withdraw = withdrawRecordList.get(position);
                    WithdrawalViewHolder withdrawViewHolder = (WithdrawalViewHolder) holder;
                    // A null amount shows the zero string resource and never reaches
                    // Double.parseDouble. The transfer and change rows below follow the same rule.
                    if (withdraw.getAmount() != null) {
                        withdrawViewHolder.tvAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(withdraw.getAmount()))));
                    } else {
                        withdrawViewHolder.tvAmount.setText(activity.getResources().getString(R.string.zero));
                    }
                    withdrawViewHolder.tvWithdrawalStatus.setText(withdraw.getStatus());
                    // getWithdrawDate must hold a decimal long. Long.parseLong throws
                    // NumberFormatException on anything else, null included, before CalendarKit
                    // ever formats the value.
                    withdrawViewHolder.tvWithdrawalCommitDate.setText(CalendarKit.formatDate(Long.parseLong(withdraw.getWithdrawDate())));
                    withdrawViewHolder.tvWithdrawalSerialNumber.setText(withdraw.getOrderNo());
                    // Same copy handling as the deposit row, applied to the order number, and
                    // likewise replaced on each bind.
                    withdrawViewHolder.rlCopy.setOnClickListener(v -> {
                        if (Utils.clipBoardCopyPaste(activity, withdrawViewHolder.tvWithdrawalSerialNumber.getText().toString()).equalsIgnoreCase("")) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.copyFail), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity, activity.getResources().getString(R.string.copySuccess) + " " + Utils.clipBoardCopyPaste(activity, withdrawViewHolder.tvWithdrawalSerialNumber.getText().toString()), Toast.LENGTH_LONG).show();
                        }
                    });
                }
                else if (type == Constant.TRANSFER_RECORD){
                    TransferRecord transfer = transferRecordList.get(position);
                    TransferViewHolder transferViewHolder = (TransferViewHolder)holder;
                    if (transfer.getTransferAmount() != null) {
                        transferViewHolder.tvAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(transfer.getTransferAmount()))));
                    } else {
                        transferViewHolder.tvAmount.setText(activity.getResources().getString(R.string.zero));
                    }
                    transferViewHolder.tvTransferStatus.setText(transfer.getTransferResult());
                    transferViewHolder.tvTransferType.setText(transfer.getTransferInfo());
                    // A null time clears the text, so a recycled holder does not keep the time
                    // it showed for its previous row.
                    if (transfer.getTransferTime() != null) {
                        transferViewHolder.tvTransferTime.setText(transfer.getTransferTime());
                    } else {
                        transferViewHolder.tvTransferTime.setText("");
                    }
                }
                else if (type == Constant.CHANGE_RECORD){
                    // Type, time and platform names are shown as received. Only the amount is
                    // guarded against null and formatted.
                    ChangeRecord record = changeRecordList.get(position);
                    ChangeViewHolder changeViewHolder = (ChangeViewHolder)holder;
                    if (record.getRecordAmount() != null) {
                        changeViewHolder.tvAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(record.getRecordAmount()))));
                    } else {
                        changeViewHolder.tvAmount.setText(activity.getResources().getString(R.string.zero));
                    }
                    changeViewHolder.tvAccountChangeType.setText(record.getTypeName());
                    changeViewHolder.tvAccountChangeTime.setText(record.getRecordTime());
                    changeViewHolder.tvAccountChangePlatform.setText(record.getPlatformName());
                }
                else if (type == Constant.PRIVILEGE_RECORD){
                    PrivilegeRecord privilege = privilegeRecordList.get(position);
                    PrivilegeViewHolder privilegeViewHolder = (PrivilegeViewHolder)holder;
                    // The name comes from the nested privilege object. The bonus is printed
                    // through String.valueOf without the two-decimal format the other amount
                    // columns use.
                    privilegeViewHolder.tvPrivilegeName.setText(privilege.getPrivilege().getBonusName());
                    privilegeViewHolder.tvPrivilegeAmount.setText(String.valueOf(privilege.getBonus()));
                    privilegeViewHolder.tvPrivilegeTime.setText(privilege.getGetTime());
                }
                else if (type == Constant.EXCHANGE_RECORD){
                    ExchangeRecord exchange = exchangeRecordList.get(position);
                    ExchangeViewHolder exchangeViewHolder = (ExchangeViewHolder)holder;
                    exchangeViewHolder.tvCurrencyChangeProduct.setText(exchange.getItemName());
                    // The price gets two decimals, while the quantity is printed through
                    // String.valueOf as it stands.
                    exchangeViewHolder.tvCurrencyChangeAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(exchange.getExchangePrice()))));
                    exchangeViewHolder.tvCurrencyChangeQuantity.setText(String.valueOf(exchange.getExchangeNumber()));
                    exchangeViewHolder.tvCurrencyChangeStatus.setText(exchange.getStatusText());
                    exchangeViewHolder.tvCurrencyChangeTime.setText(exchange.getExchangeTime());
                }
                else if (type == Constant.HELP_BONUS_RECORD){
                    HelpBonusRecord helpBonus = helpBonusRecordList.get(position);
                    HelpBonusViewHolder helpBonusViewHolder = (HelpBonusViewHolder)holder;
                    helpBonusViewHolder.tvRecordSaverTime.setText(helpBonus.getApplyTime());
                    // The help bonus amount gets the same two-decimal format. Apply time and
                    // status are shown as received.
                    helpBonusViewHolder.tvRecordSaverAmount.setText(String.format("%.02f",Double.parseDouble(String.valueOf(helpBonus.getBonusAmount()))));
                    helpBonusViewHolder.tvRecordSaverStatus.setText(helpBonus.getStatus());
                }
                else if (type == Constant.MEMBER_CHILDREN_RECORD){
                    MemberChildrenRecord memberChildren = memberChildrenRecordList.get(position);
                    MemberChildrenViewHolder memberChildrenViewHolder = (MemberChildrenViewHolder)holder;
                    memberChildrenViewHolder.tvRecordInviteName.setText(memberChildren.getLoginName());
                    memberChildrenViewHolder.tvRecordInviteTime.setText(memberChildren.getRegTime());
                    // Deposits whose integer part is above 1000 show the literal "1000" with no
                    // decimals; the rest are formatted. For example, 1500.75 shows "1000", while
                    // 1000.9 has intValue 1000, is not above the limit, and shows "1000.90".
                    // getTotalDeposit must not be null, since intValue is called on it.
                    if (memberChildren.getTotalDeposit().intValue() > 1000) {
                        memberChildrenViewHolder.tvRecordInviteAmount.setText("1000");
                    } else {
                        memberChildrenViewHolder.tvRecordInviteAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(memberChildren.getTotalDeposit()))));
                    }
                }
                break;
            case LOADING:
                // Both views are set in each mode, so switching between spinner and error leaves
                // neither stale. In retry mode the text is errorMsg, or failMessage if showRetry
                // has never been given a message.
                LoadingVH loadingVH = (LoadingVH) holder;
                if (retryPageLoad) {
                    loadingVH.llLoadMoreErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.pbLoadMore.setVisibility(View.GONE);
                    loadingVH.tvLoadMoreErrorText.setText(
                            errorMsg != null ?
                                    errorMsg :
                                    activity.getString(R.string.failMessage));
                }
                else {
                    loadingVH.llLoadMoreErrorLayout.setVisibility(View.GONE);
                    loadingVH.pbLoadMore.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Counts only the list chosen by the type field, including the footer placeholder, so 10
     * records plus a footer give 11. An unknown type gives 0.
     */
    @Override
    public int getItemCount() {
        if (type == Constant.DEPOSIT_RECORD){
            return depositRecordList != null ? depositRecordList.size() : 0;
        }
        else if (type == Constant.WITHDRAWAL_RECORD){
            return withdrawRecordList != null ? withdrawRecordList.size() : 0;
        }
        else if (type == Constant.TRANSFER_RECORD){
            return transferRecordList != null ? transferRecordList.size() : 0;
        }
        else if (type == Constant.CHANGE_RECORD){
            return changeRecordList != null ? changeRecordList.size() : 0;
        }
        else if (type == Constant.PRIVILEGE_RECORD){
            return privilegeRecordList != null ? privilegeRecordList.size() : 0;
        }
        else if (type == Constant.EXCHANGE_RECORD){
            return exchangeRecordList != null ? exchangeRecordList.size() : 0;
        }
        else if (type == Constant.HELP_BONUS_RECORD){
            return helpBonusRecordList != null ? helpBonusRecordList.size() : 0;
        }
        else if (type == Constant.MEMBER_CHILDREN_RECORD){
            return memberChildrenRecordList != null ? memberChildrenRecordList.size() : 0;
        }
        return 0;
    }

    /**
     * Because this tests only the flag and the last index, whatever entry is last is treated as
     * the footer. With 10 records plus the placeholder, position 10 is LOADING and positions 0 to
     * 9 are ITEM. For this reason, records must be appended only while no footer is present.
     */
    @Override
    public int getItemViewType(int position) {
        if (type == Constant.DEPOSIT_RECORD){
            return (position == depositRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        }
        else if (type == Constant.WITHDRAWAL_RECORD){
            return (position == withdrawRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        }
        else if (type == Constant.TRANSFER_RECORD){
            return (position == transferRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        }
        else if (type == Constant.CHANGE_RECORD){
            return (position == changeRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        }
        else if (type == Constant.PRIVILEGE_RECORD){
            return (position == privilegeRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        }
        else if (type == Constant.EXCHANGE_RECORD){
            return (position == exchangeRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        }
        else if (type == Constant.HELP_BONUS_RECORD){
            return (position == helpBonusRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        }
        else if (type == Constant.MEMBER_CHILDREN_RECORD){
            return (position == memberChildrenRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        }
        return 0;
    }

    /**
     * Appends the record and notifies the single inserted index, which is the old size: a list of
     * 3 gets the new entry at index 3. The eight overloads are chosen by argument type, and
     * addLoadingFooter calls them with an empty record.
     */
    private void add(DepositRecord deposit) {
        depositRecordList.add(deposit);
        notifyItemInserted(depositRecordList.size() - 1);
    }

    private void add(WithdrawRecord withdraw) {
        withdrawRecordList.add(withdraw);
        notifyItemInserted(withdrawRecordList.size() - 1);
    }

    private void add(TransferRecord transfer) {
        transferRecordList.add(transfer);
        notifyItemInserted(transferRecordList.size() - 1);
    }

    private void add(ChangeRecord change) {
        changeRecordList.add(change);
        notifyItemInserted(changeRecordList.size() - 1);
    }

    private void add(PrivilegeRecord privilege) {
        privilegeRecordList.add(privilege);
        notifyItemInserted(privilegeRecordList.size() - 1);
    }

    private void add(ExchangeRecord exchange) {
        exchangeRecordList.add(exchange);
        notifyItemInserted(exchangeRecordList.size() - 1);
    }

    private void add(HelpBonusRecord helpBonus) {
        helpBonusRecordList.add(helpBonus);
        notifyItemInserted(helpBonusRecordList.size() - 1);
    }

    private void add(MemberChildrenRecord memberChildren) {
        memberChildrenRecordList.add(memberChildren);
        notifyItemInserted(memberChildrenRecordList.size() - 1);
    }

    /**
     * Adds records one at a time, so a page of 20 sends 20 single-item insert notifications at the
     * end of the list, and an empty page changes nothing. A footer still in place would end up
     * before the new records, so removeLoadingFooter has to come first.
     */
    public void addDepositAll(List<DepositRecord> deposits) {
        for (DepositRecord deposit : deposits) {
            add(deposit);
        }
    }

    /**
     * Same per-record append as addDepositAll, into the withdraw list, without checking the type
     * field.
     */
    public void addWithdrawAll(List<WithdrawRecord> withdraws) {
        for (WithdrawRecord withdraw: withdraws) {
            add(withdraw);
        }
    }

    /**
     * Same per-record append, into the transfer list.
     */
    public void addTransferAll(List<TransferRecord> transfers) {
        for (TransferRecord transfer: transfers) {
            add(transfer);
        }
    }

    /**
     * Same per-record append, into the change list.
     */
    public void addChangeAll(List<ChangeRecord> changes) {
        for (ChangeRecord change: changes) {
            add(change);
        }
    }

    /**
     * Same per-record append, into the privilege list.
     */
    public void addPrivilegeAll(List<PrivilegeRecord> privileges) {
        for (PrivilegeRecord privilege: privileges) {
            add(privilege);
        }
    }

    /**
     * Same per-record append, into the exchange list.
     */
    public void addExchangeAll(List<ExchangeRecord> exchanges) {
        for (ExchangeRecord exchange: exchanges) {
            add(exchange);
        }
    }

    /**
     * Same per-record append, into the help bonus list.
     */
    public void addHelpBonusAll(List<HelpBonusRecord> helpBonuses) {
        for (HelpBonusRecord helpBonus: helpBonuses) {
            add(helpBonus);
        }
    }

    /**
     * Same per-record append, into the member children list.
     */
    public void addMemberChildrenAll(List<MemberChildrenRecord> memberChildren) {
        for (MemberChildrenRecord memberChild: memberChildren) {
            add(memberChild);
        }
    }

    /**
     * The parameter, not the type field, picks the list that receives an empty placeholder record.
     * Only a matching constant sets isLoadingAdded and adds the record. The placeholder gives the
     * footer a real index at the end, so getItemCount and getItemViewType need no separate footer
     * count.
     */
    public void addLoadingFooter(int type) {
        // A new footer starts as the spinner, whatever an earlier failure showed.
        retryPageLoad = false;
        if (type == Constant.DEPOSIT_RECORD){
            isLoadingAdded = true;
            add(new DepositRecord());
        }
        else if (type == Constant.WITHDRAWAL_RECORD){
            isLoadingAdded = true;
            add(new WithdrawRecord());
        }
        else if (type == Constant.TRANSFER_RECORD){
            isLoadingAdded = true;
            add(new TransferRecord());
        }
        else if (type == Constant.CHANGE_RECORD){
            isLoadingAdded = true;
            add(new ChangeRecord());
        }
        else if (type == Constant.PRIVILEGE_RECORD){
            isLoadingAdded = true;
            add(new PrivilegeRecord());
        }
        else if (type == Constant.EXCHANGE_RECORD){
            isLoadingAdded = true;
            add(new ExchangeRecord());
        }
        else if (type == Constant.HELP_BONUS_RECORD){
            isLoadingAdded = true;
            add(new HelpBonusRecord());
        }
        else if (type == Constant.MEMBER_CHILDREN_RECORD){
            isLoadingAdded = true;
            add(new MemberChildrenRecord());
        }
    }

    /**
     * Clears isLoadingAdded, then removes the last entry of the list picked by the parameter,
     * whatever that entry is. It is therefore meant to follow addLoadingFooter with the same type.
     * On an empty list the flag is still cleared but nothing is removed or notified. An unknown
     * type changes nothing.
     */
    public void removeLoadingFooter(int type) {
        if (type == Constant.DEPOSIT_RECORD){
            isLoadingAdded = false;
            int position = depositRecordList.size() - 1;
            if (position == -1) {
                position = 0;
            }
            // The size test keeps get from running on an empty list. A null last entry is left in
            // place without a notification.
            DepositRecord deposit = depositRecordList.size() > 0 ? getDepositItem(position) : null;
            if (deposit != null) {
                depositRecordList.remove(position);
                notifyItemRemoved(position);
            }
        }
        else if (type == Constant.WITHDRAWAL_RECORD){
            isLoadingAdded = false;
            int position = withdrawRecordList.size() - 1;
            if (position == -1) {
                position = 0;
            }
            WithdrawRecord withdraw = withdrawRecordList.size() > 0 ? getWithdrawItem(position) : null;
            if (withdraw != null) {
                withdrawRecordList.remove(position);
                notifyItemRemoved(position);
            }
        }
        else if (type == Constant.TRANSFER_RECORD){
            isLoadingAdded = false;
            int position = transferRecordList.size() - 1;
            if (position == -1) {
                position = 0;
            }
            TransferRecord transfer = transferRecordList.size() > 0 ? getTransferItem(position) : null;
            if (transfer != null) {
                transferRecordList.remove(position);
                notifyItemRemoved(position);
            }
        }
        else if (type == Constant.CHANGE_RECORD){
            isLoadingAdded = false;
            int position = changeRecordList.size() - 1;
            if (position == -1) {
                position = 0;
            }
            ChangeRecord change = changeRecordList.size() > 0 ? getChangeItem(position) : null;
            if (change != null) {
                changeRecordList.remove(position);
                notifyItemRemoved(position);
            }
        }
        else if (type == Constant.PRIVILEGE_RECORD){
            isLoadingAdded = false;
            int position = privilegeRecordList.size() - 1;
            if (position == -1) {
                position = 0;
            }
            PrivilegeRecord privilege = privilegeRecordList.size() > 0 ? getPrivilegeItem(position) : null;
            if (privilege != null) {
                privilegeRecordList.remove(position);
                notifyItemRemoved(position);
            }
        }
        else if (type == Constant.EXCHANGE_RECORD){
            isLoadingAdded = false;
            int position = exchangeRecordList.size() - 1;
            if (position == -1) {
                position = 0;
            }
            ExchangeRecord exchange = exchangeRecordList.size() > 0 ? getExchangeItem(position) : null;
            if (exchange != null) {
                exchangeRecordList.remove(position);
                notifyItemRemoved(position);
            }
        }
        else if (type == Constant.HELP_BONUS_RECORD){
            isLoadingAdded = false;
            int position = helpBonusRecordList.size() - 1;
            if (position == -1) {
                position = 0;
            }
            HelpBonusRecord helpBonus = helpBonusRecordList.size() > 0 ? getHelpBonusItem(position) : null;
            if (helpBonus != null) {
                helpBonusRecordList.remove(position);
                notifyItemRemoved(position);
            }
        }
        else if (type == Constant.MEMBER_CHILDREN_RECORD){
            isLoadingAdded = false;
            int position = memberChildrenRecordList.size() - 1;
            if (position == -1) {
                position = 0;
            }
            MemberChildrenRecord memberChildren = memberChildrenRecordList.size() > 0 ? getMemberChildrenItem(position) : null;
            if (memberChildren != null) {
                memberChildrenRecordList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Plain index lookups, used only by removeLoadingFooter. A position out of range throws
     * IndexOutOfBoundsException.
     */
    private DepositRecord getDepositItem(int position) {
        return depositRecordList.get(position);
    }

    private WithdrawRecord getWithdrawItem(int position) {
        return withdrawRecordList.get(position);
    }

    private TransferRecord getTransferItem(int position) {
        return transferRecordList.get(position);
    }

    private ChangeRecord getChangeItem(int position) {
        return changeRecordList.get(position);
    }

    private PrivilegeRecord getPrivilegeItem(int position) {
        return privilegeRecordList.get(position);
    }

    private ExchangeRecord getExchangeItem(int position) {
        return exchangeRecordList.get(position);
    }

    private HelpBonusRecord getHelpBonusItem(int position) {
        return helpBonusRecordList.get(position);
    }

    private MemberChildrenRecord getMemberChildrenItem(int position) {
        return memberChildrenRecordList.get(position);
    }

    /**
     * Displays the retry text box.
     *
     * @param show Whether to display the retry text box.
     * @param errorMsg Error message.
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        // Sets retry mode and asks RecyclerView to rebind the last position, where the footer
        // sits: 10 records plus the footer means position 10. The rebind runs on a later layout
        // pass, so the errorMsg stored just after still reaches it. A null message keeps the
        // previous one, and the type field, not a parameter, picks the list.
        if (type == Constant.DEPOSIT_RECORD){
            retryPageLoad = show;
            notifyItemChanged(depositRecordList.size() - 1);
            if (errorMsg != null) {
                this.errorMsg = errorMsg;
            }
        }
        else if (type == Constant.WITHDRAWAL_RECORD){
            retryPageLoad = show;
            notifyItemChanged(withdrawRecordList.size() - 1);
            if (errorMsg != null) {
                this.errorMsg = errorMsg;
            }
        }
        else if (type == Constant.TRANSFER_RECORD){
            retryPageLoad = show;
            notifyItemChanged(transferRecordList.size() - 1);
            if (errorMsg != null) {
                this.errorMsg = errorMsg;
            }
        }
        else if (type == Constant.CHANGE_RECORD){
            retryPageLoad = show;
            notifyItemChanged(changeRecordList.size() - 1);
            if (errorMsg != null) {
                this.errorMsg = errorMsg;
            }
        }
        else if (type == Constant.PRIVILEGE_RECORD){
            retryPageLoad = show;
            notifyItemChanged(privilegeRecordList.size() - 1);
            if (errorMsg != null) {
                this.errorMsg = errorMsg;
            }
        }
        else if (type == Constant.EXCHANGE_RECORD){
            retryPageLoad = show;
            notifyItemChanged(exchangeRecordList.size() - 1);
            if (errorMsg != null) {
                this.errorMsg = errorMsg;
            }
        }
        else if (type == Constant.HELP_BONUS_RECORD){
            retryPageLoad = show;
            notifyItemChanged(helpBonusRecordList.size() - 1);
            if (errorMsg != null) {
                this.errorMsg = errorMsg;
            }
        }
        else if (type == Constant.MEMBER_CHILDREN_RECORD){
            retryPageLoad = show;
            notifyItemChanged(memberChildrenRecordList.size() - 1);
            if (errorMsg != null) {
                this.errorMsg = errorMsg;
            }
        }
    }

    /**
     * The size is read before clearing because notifyItemRangeRemoved needs the old count.
     * isLoadingAdded is reset here, since any footer is removed along with the records.
     */
    public void clear() {
        isLoadingAdded = false;
        // Only the list for the type field is emptied; other lists keep whatever addXAll put in
        // them. retryPageLoad and errorMsg survive clear. The next addLoadingFooter resets
        // retryPageLoad, while errorMsg stays until showRetry replaces it.
        if (type == Constant.DEPOSIT_RECORD){
            int size = depositRecordList.size();
            depositRecordList.clear();
            notifyItemRangeRemoved(0, size);
        }
        else if (type == Constant.WITHDRAWAL_RECORD){
            int size = withdrawRecordList.size();
            withdrawRecordList.clear();
            notifyItemRangeRemoved(0, size);
        }
        else if (type == Constant.TRANSFER_RECORD){
            int size = transferRecordList.size();
            transferRecordList.clear();
            notifyItemRangeRemoved(0, size);
        }
        else if (type == Constant.CHANGE_RECORD){
            int size = changeRecordList.size();
            changeRecordList.clear();
            notifyItemRangeRemoved(0, size);
        }
        else if (type == Constant.PRIVILEGE_RECORD){
            int size = privilegeRecordList.size();
            privilegeRecordList.clear();
            notifyItemRangeRemoved(0, size);
        }
        else if (type == Constant.EXCHANGE_RECORD){
            int size = exchangeRecordList.size();
            exchangeRecordList.clear();
            notifyItemRangeRemoved(0, size);
        }
        else if (type == Constant.HELP_BONUS_RECORD){
            int size = helpBonusRecordList.size();
            helpBonusRecordList.clear();
            notifyItemRangeRemoved(0, size);
        }
        else if (type == Constant.MEMBER_CHILDREN_RECORD){
            int size = memberChildrenRecordList.size();
            memberChildrenRecordList.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Caches the deposit row's views once per inflation, so each bind only sets text, visibility
     * and listeners. rlCopy and tvReminder are the row's tappable parts, and each needs a matching
     * id in the deposit layout.
     */
    protected class DepositViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAmount;
        private TextView tvSavingType;
        private TextView tvSavingStatus;
        private TextView tvSavingCommitDate;
        private TextView tvSavingOperateDate;
        private TextView tvSavingSerialNumber;
        private TextView tvReminder;
        private RelativeLayout rlCopy;

        DepositViewHolder(View itemView) {
            super(itemView);
            this.tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
            this.tvSavingType = (TextView) itemView.findViewById(R.id.tvSavingType);
            this.tvSavingStatus = (TextView) itemView.findViewById(R.id.tvSavingStatus);
            this.tvSavingCommitDate = (TextView) itemView.findViewById(R.id.tvSavingCommitDate);
            this.tvSavingOperateDate = (TextView) itemView.findViewById(R.id.tvSavingOperateDate);
            this.tvSavingSerialNumber = (TextView) itemView.findViewById(R.id.tvSavingSerialNumber);
            this.tvReminder = (TextView) itemView.findViewById(R.id.tvReminder);
            this.rlCopy = (RelativeLayout) itemView.findViewById(R.id.rlCopy);
        }
    }

    /**
     * Withdrawal row views. Its rlCopy copies the order number shown in tvWithdrawalSerialNumber.
     */
    protected class WithdrawalViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAmount;
        private TextView tvWithdrawalStatus;
        private TextView tvWithdrawalCommitDate;
        private TextView tvWithdrawalSerialNumber;
        private RelativeLayout rlCopy;

        WithdrawalViewHolder(View itemView) {
            super(itemView);
            this.tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
            this.tvWithdrawalStatus = (TextView) itemView.findViewById(R.id.tvWithdrawalStatus);
            this.tvWithdrawalCommitDate = (TextView) itemView.findViewById(R.id.tvWithdrawalCommitDate);
            this.tvWithdrawalSerialNumber = (TextView) itemView.findViewById(R.id.tvWithdrawalSerialNumber);
            this.rlCopy = (RelativeLayout) itemView.findViewById(R.id.rlCopy);
        }
    }

    /**
     * Transfer row views, with no tappable parts. tvTransferTime is emptied on bind when the
     * record has no time.
     */
    protected class TransferViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAmount;
        private TextView tvTransferStatus;
        private TextView tvTransferType;
        private TextView tvTransferTime;

        TransferViewHolder(View itemView) {
            super(itemView);
            this.tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
            this.tvTransferStatus = (TextView) itemView.findViewById(R.id.tvTransferStatus);
            this.tvTransferType = (TextView) itemView.findViewById(R.id.tvTransferType);
            this.tvTransferTime = (TextView) itemView.findViewById(R.id.tvTransferTime);
        }
    }

    /**
     * Account change row views, all plain text set on each bind.
     */
    protected class ChangeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAmount;
        private TextView tvAccountChangeType;
        private TextView tvAccountChangeTime;
        private TextView tvAccountChangePlatform;

        ChangeViewHolder(View itemView) {
            super(itemView);
            this.tvAmount = (TextView)itemView.findViewById(R.id.tvAmount);
            this.tvAccountChangeType = (TextView)itemView.findViewById(R.id.tvAccountChangeType);
            this.tvAccountChangeTime = (TextView)itemView.findViewById(R.id.tvAccountChangeTime);
            this.tvAccountChangePlatform = (TextView)itemView.findViewById(R.id.tvAccountChangePlatform);
        }
    }

    /**
     * Privilege row views for name, bonus and time.
     */
    protected class PrivilegeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvPrivilegeName;
        private TextView tvPrivilegeAmount;
        private TextView tvPrivilegeTime;

        PrivilegeViewHolder(View itemView) {
            super(itemView);
            this.tvPrivilegeName = (TextView)itemView.findViewById(R.id.tvPrivilegeName);
            this.tvPrivilegeAmount = (TextView)itemView.findViewById(R.id.tvPrivilegeAmount);
            this.tvPrivilegeTime = (TextView)itemView.findViewById(R.id.tvPrivilegeTime);
        }
    }

    /**
     * Exchange row views for product, price, quantity, status and time.
     */
    protected class ExchangeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCurrencyChangeProduct;
        private TextView tvCurrencyChangeAmount;
        private TextView tvCurrencyChangeQuantity;
        private TextView tvCurrencyChangeStatus;
        private TextView tvCurrencyChangeTime;

        ExchangeViewHolder(View itemView) {
            super(itemView);
            this.tvCurrencyChangeProduct = (TextView)itemView.findViewById(R.id.tvCurrencyChangeProduct);
            this.tvCurrencyChangeAmount = (TextView)itemView.findViewById(R.id.tvCurrencyChangeAmount);
            this.tvCurrencyChangeQuantity = (TextView)itemView.findViewById(R.id.tvCurrencyChangeQuantity);
            this.tvCurrencyChangeStatus = (TextView)itemView.findViewById(R.id.tvCurrencyChangeStatus);
            this.tvCurrencyChangeTime = (TextView)itemView.findViewById(R.id.tvCurrencyChangeTime);
        }
    }

    /**
     * Help bonus row views for apply time, amount and status.
     */
    protected class HelpBonusViewHolder extends RecyclerView.ViewHolder {

        private TextView tvRecordSaverTime;
        private TextView tvRecordSaverAmount;
        private TextView tvRecordSaverStatus;

        HelpBonusViewHolder(View itemView) {
            super(itemView);
            tvRecordSaverTime = (TextView)itemView.findViewById(R.id.tvRecordSaverTime);
            tvRecordSaverAmount = (TextView)itemView.findViewById(R.id.tvRecordSaverAmount);
            tvRecordSaverStatus = (TextView)itemView.findViewById(R.id.tvRecordSaverStatus);
        }
    }

    /**
     * Member children row views. tvRecordInviteAmount shows the deposit capped at "1000".
     */
    protected class MemberChildrenViewHolder extends RecyclerView.ViewHolder {

        private TextView tvRecordInviteName;
        private TextView tvRecordInviteTime;
        private TextView tvRecordInviteAmount;

        MemberChildrenViewHolder(View itemView) {
            super(itemView);
            tvRecordInviteName = (TextView)itemView.findViewById(R.id.tvRecordInviteName);
            tvRecordInviteTime = (TextView)itemView.findViewById(R.id.tvRecordInviteTime);
            tvRecordInviteAmount = (TextView)itemView.findViewById(R.id.tvRecordInviteAmount);
        }
    }

    /**
     * Footer holder with the spinner and the error row; onBindViewHolder shows only one of them at
     * a time. As an inner class it reaches the adapter's showRetry and mCallback directly.
     */
    protected class LoadingVH extends  RecyclerView.ViewHolder implements  View.OnClickListener {

        private ProgressBar pbLoadMore;
        private TextView tvLoadMoreErrorText;
        private LinearLayout llLoadMoreErrorLayout;

        LoadingVH(View itemView) {
            super(itemView);
            pbLoadMore = (ProgressBar)itemView.findViewById(R.id.pbLoadMore);
            tvLoadMoreErrorText = (TextView)itemView.findViewById(R.id.tvLoadMoreErrorText);
            llLoadMoreErrorLayout = (LinearLayout)itemView.findViewById(R.id.llLoadMoreErrorLayout);
            // Only the error row listens for taps, so the spinner cannot trigger a retry.
            llLoadMoreErrorLayout.setOnClickListener(this);
        }

        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            // Only the error row's id is handled. showRetry(false, null) runs first so the footer
            // switches back to the spinner while the retry runs, keeping the last errorMsg for a
            // later failure. The callback then asks for the page again.
            switch (v.getId()) {
                case R.id.llLoadMoreErrorLayout:
                    showRetry(false, null);
                    mCallback.retryPageLoad();
                    break;
            }
        }
    }

    /**
     * Callback for retrying a failed page load.
     */
    public interface RecordPaginationAdapterCallback {
        /**
         * Retry to load the record.
         */
        void retryPageLoad();
    }
}
