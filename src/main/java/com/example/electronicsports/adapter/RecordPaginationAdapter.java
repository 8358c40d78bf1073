/*
 * Shows one of six kinds of account records in a RecyclerView that loads page by page. The type
 * passed to the constructor picks which of six lists is active, and the counting, view-type,
 * inflating, binding, retry and clearing code all branch on it, so only that list is displayed. A
 * loading footer is a blank record appended to the active list together with the isLoadingAdded
 * flag, which turns the last position into a LOADING row. showRetry switches that row between a
 * spinner and a tappable error message, and a tap hands control back to the caller through
 * RecordPaginationAdapterCallback to fetch the page again.
 */
package com.example.electronicsports.adapter;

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

import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_ReminderActivity;
import com.example.electronicsports.model.DepositRecord;
import com.example.electronicsports.model.ExchangeRecord;
import com.example.electronicsports.model.HelpBonusRecord;
import com.example.electronicsports.model.PrivilegeRecord;
import com.example.electronicsports.model.TransferRecord;
import com.example.electronicsports.model.WithdrawRecord;
import com.example.electronicsports.utils.CalendarKit;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecordPaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View Types
    private static final int ITEM = 0;
    /**
     * View type for the footer row; getItemViewType returns it only for the last position and only
     * while isLoadingAdded is set.
     */
    private static final int LOADING = 1;

    /**
     * One list per record kind. The type-switched methods only read or clear the list matching
     * type, although the public addXAll methods and addLoadingFooter can write to any of them.
     */
    private List<DepositRecord> depositRecordList;
    private List<WithdrawRecord> withdrawRecordList;
    private List<TransferRecord> transferRecordList;
    private List<PrivilegeRecord> privilegeRecordList;
    private List<ExchangeRecord> exchangeRecordList;
    private List<HelpBonusRecord> helpBonusRecordList;

    private RecordPaginationAdapterCallback mCallback;

    /**
     * Last non-null message passed to showRetry; it is kept across later calls and shown by the
     * footer while retrying, with R.string.msg_fail_message used while it is still null.
     */
    private String errorMsg;
    private Activity activity;
    /**
     * Fixed at construction and compared against the Constant record codes in every type-switched
     * method; a value matching none of them gives a count of zero.
     */
    private int type;

    /**
     * A single flag shared by all six lists; together with the blank last record it marks the
     * footer row.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true the footer shows the error layout instead of the spinner; addLoadingFooter and a
     * tap on the error layout both set it back to false.
     */
    private boolean retryPageLoad = false;
    /**
     * Starts at -1, so reminders are allowed until setFeedbackCount is called; only a value above
     * zero blocks the reminder screen.
     */
    private int feedbackCount = -1;

    AdapterOnClickListener onClickListener;

    /**
     * Generic listener kept through setOnClickListener; the field holding it is raw-typed, so a
     * listener for any element type is accepted.
     */
    public interface AdapterOnClickListener<T> {
        void onClickListener(int position, List<T> list);
    }

    public void setOnClickListener(AdapterOnClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * The deposit reminder click reads this field when tapped, not at bind time, so a new count
     * takes effect without rebinding any row.
     */
    public void setFeedbackCount(int size) {
        this.feedbackCount = size;
    }

    /**
     * All six lists start empty and are never reassigned, so the null checks in getItemCount never
     * find a null list.
     */
    public RecordPaginationAdapter(Activity activity, int type) {
        this.activity = activity;
        this.depositRecordList = new ArrayList<>();
        this.withdrawRecordList = new ArrayList<>();
        this.transferRecordList = new ArrayList<>();
        this.privilegeRecordList = new ArrayList<>();
        this.exchangeRecordList = new ArrayList<>();
        this.helpBonusRecordList = new ArrayList<>();
        this.type = type;
    }

    /**
     * Must be set before the footer's error layout can be tapped, because LoadingVH.onClick calls
     * the callback without checking it for null.
     */
    public void setOnRetryCallBackListener(RecordPaginationAdapterCallback callback) {
        this.mCallback = callback;
    }

    /**
     * ITEM inflates the row layout and holder matching type; LOADING inflates the shared progress
     * layout. An ITEM request whose type matches none of the six constants leaves the switch and
     * returns null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v;
        switch (viewType) {
            case ITEM:
                if (this.type == Constant.DEPOSIT_RECORD) {
                    v = layoutInflater.inflate(R.layout.e_recycler_view_deposit_record_item, parent, false);
                    return new DepositViewHolder(v);
                } else if (this.type == Constant.WITHDRAWAL_RECORD) {
                    v = layoutInflater.inflate(R.layout.e_recycler_view_withdrawal_record_item, parent, false);
                    return new WithdrawalViewHolder(v);
                } else if (this.type == Constant.TRANSFER_RECORD) {
                    v = layoutInflater.inflate(R.layout.e_recycler_view_transfer_record_item, parent, false);
                    return new TransferViewHolder(v);
                } else if (this.type == Constant.PRIVILEGE_RECORD) {
                    v = layoutInflater.inflate(R.layout.e_recycler_view_privilege_record_item, parent, false);
                    return new PrivilegeViewHolder(v);
                } else if (this.type == Constant.EXCHANGE_RECORD) {
                    v = layoutInflater.inflate(R.layout.e_recycler_view_exchange_record_item, parent, false);
                    return new ExchangeViewHolder(v);
                } else if (this.type == Constant.HELP_BONUS_RECORD) {
                    v = layoutInflater.inflate(R.layout.e_recycler_view_help_bonus_record_item, parent, false);
                    return new HelpBonusViewHolder(v);
                }
                break;
            case LOADING:
                v = layoutInflater.inflate(R.layout.e_recycler_view_item_progress, parent, false);
                return new LoadingVH(v);
        }
        return null;
    }

    /**
     * The position indexes straight into the active list, since the footer is that list's last
     * entry; getItemViewType routes that entry to LOADING, so its blank record is never read as
     * data here.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM: //XXX: 呈現 Item
                if (this.type == Constant.DEPOSIT_RECORD) {
                    DepositRecord result = depositRecordList.get(position);
                    DepositViewHolder depositViewHolder = (DepositViewHolder) holder;
                    // The amount is turned into text, parsed back as a double and printed with two
                    // decimals, so 12.5 shows as "12.50" and 100 as "100.00".
                    depositViewHolder.tvAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(result.getDepositAmount()))));
                    depositViewHolder.tvSavingType.setText(result.getDepositType());
                    depositViewHolder.tvSavingStatus.setText(result.getDepositStatus());
                    depositViewHolder.tvSavingCommitDate.setText(result.getCommitDate());
                    // The reminder shows only when the status equals PAYMENT ignoring case;
                    // INVISIBLE keeps its space so the row layout does not shift between rows.
                    depositViewHolder.tvReminder.setVisibility(result.getStatus().toUpperCase().equals("PAYMENT") ? View.VISIBLE : View.INVISIBLE);
                    // Both branches set the text, so a recycled holder never keeps the previous
                    // row's date; a missing operate date shows the not-yet-arrived string.
                    if (result.getOperateDate() == null) {
                        depositViewHolder.tvSavingOperateDate.setText(activity.getResources().getString(R.string.amountNoReachYet));
                    } else {
                        depositViewHolder.tvSavingOperateDate.setText(result.getOperateDate());
                    }
                    depositViewHolder.tvSavingSerialNumber.setText(result.getSerialNumber());

                    // The listener is set again on every bind and reads the serial number from the
                    // text view at click time. An empty result from the copy helper means failure;
                    // on success the helper is called a second time and its result is shown in the
                    // toast.
                    depositViewHolder.rlCopy.setOnClickListener(v -> {
                        if (Utils.clipBoardCopyPaste(activity, depositViewHolder.tvSavingSerialNumber.getText().toString()).equalsIgnoreCase(""))
                            Toast.makeText(activity, activity.getResources().getString(R.string.copyFail), Toast.LENGTH_LONG).show();
                        else {
                            String serialNum = Utils.clipBoardCopyPaste(activity, depositViewHolder.tvSavingSerialNumber.getText().toString());
                            Toast.makeText(activity, activity.getResources().getString(R.string.copySuccess) + " " + serialNum, Toast.LENGTH_LONG).show();
                        }
                    });

                    // feedbackCount is read at tap time: with 2 pending, a toast appears and
                    // nothing opens; with 0 or the initial -1, the reminder screen opens with this
                    // record's serial number as OrderNum and isFullStack false.
                    depositViewHolder.tvReminder.setOnClickListener(v -> {
                        if (feedbackCount > 0) {
                            Toast.makeText(activity, "还有未核实催单!", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(activity, E_ReminderActivity.class);
                            intent.putExtra("OrderNum", result.getSerialNumber());
                            intent.putExtra("isFullStack", false);
                            activity.startActivity(intent);
                        }
                    });
                } else if (this.type == Constant.WITHDRAWAL_RECORD) {
                    WithdrawRecord result = withdrawRecordList.get(position);
                    WithdrawalViewHolder withdrawalViewHolder = (WithdrawalViewHolder) holder;
                    // A null amount shows the zero string instead of being parsed, which keeps the
                    // two-decimal format from failing on a missing value.
                    if (result.getAmount() != null) {
                        withdrawalViewHolder.tvAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(result.getAmount()))));
                    } else {
                        withdrawalViewHolder.tvAmount.setText(activity.getResources().getString(R.string.zero));
                    }
                    withdrawalViewHolder.tvWithdrawalStatus.setText(result.getStatus());
                    // The withdraw date is a string of digits parsed as a long before formatting;
                    // a null or non-numeric value makes Long.parseLong throw NumberFormatException
                    // during binding.
                    withdrawalViewHolder.tvWithdrawalCommitDate.setText(CalendarKit.formatDate(Long.parseLong(result.getWithdrawDate())));
                    withdrawalViewHolder.tvWithdrawalSerialNumber.setText(result.getOrderNo());

                    // Same copy behaviour as the deposit row: empty helper result means failure,
                    // otherwise the helper is called again and its result is shown.
                    withdrawalViewHolder.rlCopy.setOnClickListener(v -> {
                        if (Utils.clipBoardCopyPaste(activity, withdrawalViewHolder.tvWithdrawalSerialNumber.getText().toString()).equalsIgnoreCase(""))
                            Toast.makeText(activity, activity.getResources().getString(R.string.copyFail), Toast.LENGTH_LONG).show();
                        else {
                            String serialNum = Utils.clipBoardCopyPaste(activity, withdrawalViewHolder.tvWithdrawalSerialNumber.getText().toString());
                            Toast.makeText(activity, activity.getResources().getString(R.string.copySuccess) + " " + serialNum, Toast.LENGTH_LONG).show();
                        }
                    });
                } else if (this.type == Constant.TRANSFER_RECORD) {
                    TransferRecord result = transferRecordList.get(position);
                    TransferViewHolder transferViewHolder = (TransferViewHolder) holder;
                    if (result.getTransferAmount() != null) {
                        transferViewHolder.tvAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(result.getTransferAmount()))));
                    } else {
                        transferViewHolder.tvAmount.setText(activity.getResources().getString(R.string.zero));
                    }
                    transferViewHolder.tvTransferStatus.setText(result.getTransferResult());
                    transferViewHolder.tvTransferType.setText(result.getTransferInfo());
                    // A null time sets empty text so a recycled row does not keep the time of the
                    // record it showed before.
                    if (result.getTransferTime() != null) {
                        transferViewHolder.tvTransferTime.setText(result.getTransferTime());
                    } else {
                        transferViewHolder.tvTransferTime.setText("");
                    }
                } else if (this.type == Constant.PRIVILEGE_RECORD) {
                    PrivilegeRecord result = privilegeRecordList.get(position);
                    PrivilegeViewHolder privilegeViewHolder = (PrivilegeViewHolder) holder;
                    // The name comes from the nested privilege object, while the bonus is shown
                    // with two decimals like the other amounts.
                    privilegeViewHolder.tvPrivilegeName.setText(result.getPrivilege().getBonusName());
                    privilegeViewHolder.tvPrivilegeAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(result.getBonus()))));
                    privilegeViewHolder.tvPrivilegeTime.setText(result.getGetTime());
                } else if (this.type == Constant.EXCHANGE_RECORD) {
                    ExchangeRecord result = exchangeRecordList.get(position);
                    ExchangeViewHolder exchangeViewHolder = (ExchangeViewHolder) holder;
                    exchangeViewHolder.tvCurrencyChangeProduct.setText(result.getItemName());
                    exchangeViewHolder.tvCurrencyChangeAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(result.getExchangePrice()))));
                    // The quantity is converted to a String first because TextView.setText with an
                    // int argument treats it as a string resource id.
                    exchangeViewHolder.tvCurrencyChangeQuantity.setText(String.valueOf(result.getExchangeNumber()));
                    exchangeViewHolder.tvCurrencyChangeStatus.setText(result.getStatusText());
                    exchangeViewHolder.tvCurrencyChangeTime.setText(result.getExchangeTime());
                } else if (this.type == Constant.HELP_BONUS_RECORD) {
                    HelpBonusRecord result = helpBonusRecordList.get(position);
                    HelpBonusViewHolder helpBonusViewHolder = (HelpBonusViewHolder) holder;
                    helpBonusViewHolder.tvRecordSaverTime.setText(result.getApplyTime());
                    // Same two-decimal formatting as the other amounts, e.g. 3 shows as "3.00".
                    helpBonusViewHolder.tvRecordSaverAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(result.getBonusAmount()))));
                    helpBonusViewHolder.tvRecordSaverStatus.setText(result.getStatus());
                }
                break;
            case LOADING: //XXX: 呈現 progressbar
                // The footer holder is bound again whenever showRetry notifies the last position,
                // which is how the spinner and the error swap.
                LoadingVH loadingVH = (LoadingVH) holder;

                // Both branches set both views' visibility because the same holder is reused for
                // the spinner and the error state.
                if (retryPageLoad) {
                    loadingVH.llLoadMoreErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.pbLoadMore.setVisibility(View.GONE);

                    // Shows the stored message if showRetry has ever received one, otherwise the
                    // generic failure string.
                    loadingVH.tvLoadMoreErrorText.setText(
                            errorMsg != null ?
                                    errorMsg :
                                    activity.getString(R.string.msg_fail_message));
                } else {
                    loadingVH.llLoadMoreErrorLayout.setVisibility(View.GONE);
                    loadingVH.pbLoadMore.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * The count includes the blank footer record while one is present: 20 records plus a footer
     * give 21 rows.
     */
    @Override
    public int getItemCount() {
        if (this.type == Constant.DEPOSIT_RECORD)
            return depositRecordList == null ? 0 : depositRecordList.size();
        else if (this.type == Constant.WITHDRAWAL_RECORD)
            return withdrawRecordList == null ? 0 : withdrawRecordList.size();
        else if (this.type == Constant.TRANSFER_RECORD)
            return transferRecordList == null ? 0 : transferRecordList.size();
        else if (this.type == Constant.PRIVILEGE_RECORD)
            return privilegeRecordList == null ? 0 : privilegeRecordList.size();
        else if (this.type == Constant.EXCHANGE_RECORD)
            return exchangeRecordList == null ? 0 : exchangeRecordList.size();
        else if (this.type == Constant.HELP_BONUS_RECORD)
            return helpBonusRecordList == null ? 0 : helpBonusRecordList.size();
        else
            return 0;
    }

    /**
     * Only the final position can be LOADING. With 20 records plus a footer the size is 21, so
     * position 20 is LOADING while isLoadingAdded holds and positions 0 to 19 are ITEM; once the
     * flag is cleared, every position is ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.type == Constant.DEPOSIT_RECORD)
            return (position == depositRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        else if (this.type == Constant.WITHDRAWAL_RECORD)
            return (position == withdrawRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        else if (this.type == Constant.TRANSFER_RECORD)
            return (position == transferRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        else if (this.type == Constant.PRIVILEGE_RECORD)
            return (position == privilegeRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        else if (this.type == Constant.EXCHANGE_RECORD)
            return (position == exchangeRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        else if (this.type == Constant.HELP_BONUS_RECORD)
            return (position == helpBonusRecordList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        else
            return ITEM;
    }

    /**
     * Appends, then notifies the new last index: a list growing from 4 to 5 entries notifies
     * insertion at 4. The six overloads differ only in which list they touch.
     */
    private void add(DepositRecord r) {
        depositRecordList.add(r);
        notifyItemInserted(depositRecordList.size() - 1);
    }

    private void add(WithdrawRecord r) {
        withdrawRecordList.add(r);
        notifyItemInserted(withdrawRecordList.size() - 1);
    }

    private void add(TransferRecord r) {
        transferRecordList.add(r);
        notifyItemInserted(transferRecordList.size() - 1);
    }

    private void add(PrivilegeRecord r) {
        privilegeRecordList.add(r);
        notifyItemInserted(privilegeRecordList.size() - 1);
    }

    private void add(ExchangeRecord r) {
        exchangeRecordList.add(r);
        notifyItemInserted(exchangeRecordList.size() - 1);
    }

    private void add(HelpBonusRecord r) {
        helpBonusRecordList.add(r);
        notifyItemInserted(helpBonusRecordList.size() - 1);
    }

    /**
     * Sends one insert notification per record. Records go after whatever is last, so the footer
     * should be removed first; otherwise its blank record stays in the middle as an ITEM row and
     * the last new record becomes the LOADING row.
     */
    public void addDepositAll(List<DepositRecord> moveResults) {
        for (DepositRecord result : moveResults) {
            add(result);
        }
    }

    public void addWithdrawAll(List<WithdrawRecord> moveResults) {
        for (WithdrawRecord result : moveResults) {
            add(result);
        }
    }

    public void addTransferAll(List<TransferRecord> moveResults) {
        for (TransferRecord result : moveResults) {
            add(result);
        }
    }

    public void addPrivilegeAll(List<PrivilegeRecord> moveResults) {
        for (PrivilegeRecord result : moveResults) {
            add(result);
        }
    }

    public void addExchangeAll(List<ExchangeRecord> moveResults) {
        for (ExchangeRecord result : moveResults) {
            add(result);
        }
    }

    public void addHelpBonusAll(List<HelpBonusRecord> moveResults) {
        for (HelpBonusRecord result : moveResults) {
            add(result);
        }
    }

    /**
     * The argument, not this.type, chooses the list that gets the blank record, so the footer only
     * shows as the last row when the argument matches the adapter's type. With an unrecognised
     * argument only retryPageLoad is reset.
     */
    public void addLoadingFooter(int type) {
        // A new footer starts as the spinner, whatever an earlier failure showed.
        retryPageLoad = false;
        if (type == Constant.DEPOSIT_RECORD) {
            isLoadingAdded = true;
            add(new DepositRecord());
        } else if (type == Constant.WITHDRAWAL_RECORD) {
            isLoadingAdded = true;
            add(new WithdrawRecord());
        } else if (type == Constant.TRANSFER_RECORD) {
            isLoadingAdded = true;
            add(new TransferRecord());
        } else if (type == Constant.PRIVILEGE_RECORD) {
            isLoadingAdded = true;
            add(new PrivilegeRecord());
        } else if (type == Constant.EXCHANGE_RECORD) {
            isLoadingAdded = true;
            add(new ExchangeRecord());
        } else if (type == Constant.HELP_BONUS_RECORD) {
            isLoadingAdded = true;
            add(new HelpBonusRecord());
        }
    }

    /**
     * Removes whatever entry is last in the chosen list and clears the shared flag even when the
     * list is empty. An empty list turns -1 into 0 but then yields null, so nothing is removed;
     * with 21 entries, index 20 is removed and notifyItemRemoved(20) is sent.
     */
    public void removeLoadingFooter(int type) {
        if (type == Constant.DEPOSIT_RECORD) {
            isLoadingAdded = false;

            int position = depositRecordList.size() - 1;
            if (position == -1) position = 0;
            DepositRecord result = depositRecordList.size() > 0 ? getDepositItem(position) : null;

            if (result != null) {
                depositRecordList.remove(position);
                notifyItemRemoved(position);
            }
        } else if (type == Constant.WITHDRAWAL_RECORD) {
            isLoadingAdded = false;

            int position = withdrawRecordList.size() - 1;
            if (position == -1) position = 0;
            WithdrawRecord result = withdrawRecordList.size() > 0 ? getWithdrawItem(position) : null;

            if (result != null) {
                withdrawRecordList.remove(position);
                notifyItemRemoved(position);
            }
        } else if (type == Constant.TRANSFER_RECORD) {
            isLoadingAdded = false;

            int position = transferRecordList.size() - 1;
            if (position == -1) position = 0;
            TransferRecord result = transferRecordList.size() > 0 ? getTransferItem(position) : null;

            if (result != null) {
                transferRecordList.remove(position);
                notifyItemRemoved(position);
            }
        } else if (type == Constant.PRIVILEGE_RECORD) {
            isLoadingAdded = false;

            int position = privilegeRecordList.size() - 1;
            if (position == -1) position = 0;
            PrivilegeRecord result = privilegeRecordList.size() > 0 ? getPrivilegeItem(position) : null;

            if (result != null) {
                privilegeRecordList.remove(position);
                notifyItemRemoved(position);
            }
        } else if (type == Constant.EXCHANGE_RECORD) {
            isLoadingAdded = false;

            int position = exchangeRecordList.size() - 1;
            if (position == -1) position = 0;
            ExchangeRecord result = exchangeRecordList.size() > 0 ? getExchangeItem(position) : null;

            if (result != null) {
                exchangeRecordList.remove(position);
                notifyItemRemoved(position);
            }
        } else if (type == Constant.HELP_BONUS_RECORD) {
            isLoadingAdded = false;

            int position = helpBonusRecordList.size() - 1;
            if (position == -1) position = 0;
            HelpBonusRecord result = helpBonusRecordList.size() > 0 ? getHelpBonusItem(position) : null;

            if (result != null) {
                helpBonusRecordList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Plain indexed reads used by removeLoadingFooter; an out-of-range position throws
     * IndexOutOfBoundsException from the list.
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

    private PrivilegeRecord getPrivilegeItem(int position) {
        return privilegeRecordList.get(position);
    }

    private ExchangeRecord getExchangeItem(int position) {
        return exchangeRecordList.get(position);
    }

    private HelpBonusRecord getHelpBonusItem(int position) {
        return helpBonusRecordList.get(position);
    }

    /**
     * Notifies the last position so the footer rebinds in its new state. A null message keeps the
     * earlier one: after showRetry(true, "Timeout"), a later showRetry(true, null) still shows
     * "Timeout".
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        if (this.type == Constant.DEPOSIT_RECORD) {
            retryPageLoad = show;
            notifyItemChanged(depositRecordList.size() - 1);

            if (errorMsg != null) this.errorMsg = errorMsg;
        } else if (this.type == Constant.WITHDRAWAL_RECORD) {
            retryPageLoad = show;
            notifyItemChanged(withdrawRecordList.size() - 1);

            if (errorMsg != null) this.errorMsg = errorMsg;
        } else if (this.type == Constant.TRANSFER_RECORD) {
            retryPageLoad = show;
            notifyItemChanged(transferRecordList.size() - 1);

            if (errorMsg != null) this.errorMsg = errorMsg;
        } else if (this.type == Constant.PRIVILEGE_RECORD) {
            retryPageLoad = show;
            notifyItemChanged(privilegeRecordList.size() - 1);

            if (errorMsg != null) this.errorMsg = errorMsg;
        } else if (this.type == Constant.EXCHANGE_RECORD) {
            retryPageLoad = show;
            notifyItemChanged(exchangeRecordList.size() - 1);

            if (errorMsg != null) this.errorMsg = errorMsg;
        } else if (this.type == Constant.HELP_BONUS_RECORD) {
            retryPageLoad = show;
            notifyItemChanged(helpBonusRecordList.size() - 1);

            if (errorMsg != null) this.errorMsg = errorMsg;
        }
    }

    /**
     * The size is read before clearing because the removed range must cover the rows that existed.
     * isLoadingAdded is reset, since any footer is removed along with the records; the retry flag
     * is left unchanged.
     */
    public void clear() {
        isLoadingAdded = false;
        if (this.type == Constant.DEPOSIT_RECORD) {
            int size = depositRecordList.size();
            depositRecordList.clear();
            notifyItemRangeRemoved(0, size);
        } else if (this.type == Constant.WITHDRAWAL_RECORD) {
            int size = withdrawRecordList.size();
            withdrawRecordList.clear();
            notifyItemRangeRemoved(0, size);
        } else if (this.type == Constant.TRANSFER_RECORD) {
            int size = transferRecordList.size();
            transferRecordList.clear();
            notifyItemRangeRemoved(0, size);
        } else if (this.type == Constant.PRIVILEGE_RECORD) {
            int size = privilegeRecordList.size();
            privilegeRecordList.clear();
            notifyItemRangeRemoved(0, size);
        } else if (this.type == Constant.EXCHANGE_RECORD) {
            int size = exchangeRecordList.size();
            exchangeRecordList.clear();
            notifyItemRangeRemoved(0, size);
        } else if (this.type == Constant.HELP_BONUS_RECORD) {
            int size = helpBonusRecordList.size();
            helpBonusRecordList.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Each holder looks up its views once when created; onBindViewHolder then only writes text,
     * visibility and listeners into them.
     */
    protected class DepositViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAmount, tvSavingType, tvSavingStatus, tvSavingCommitDate, tvSavingOperateDate, tvSavingSerialNumber, tvReminder;
        private RelativeLayout rlCopy;

        DepositViewHolder(View itemView) {
            super(itemView);

            tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
            tvSavingType = (TextView) itemView.findViewById(R.id.tvSavingType);
            tvSavingStatus = (TextView) itemView.findViewById(R.id.tvSavingStatus);
            tvSavingCommitDate = (TextView) itemView.findViewById(R.id.tvSavingCommitDate);
            tvSavingOperateDate = (TextView) itemView.findViewById(R.id.tvSavingOperateDate);
            tvSavingSerialNumber = (TextView) itemView.findViewById(R.id.tvSavingSerialNumber);
            tvReminder = (TextView) itemView.findViewById(R.id.tv_reminder);
            rlCopy = (RelativeLayout) itemView.findViewById(R.id.rlCopy);
        }
    }

    /**
     * Its copy area works like the deposit row's; the withdrawal holder has no reminder view.
     */
    protected class WithdrawalViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAmount, tvWithdrawalStatus, tvWithdrawalCommitDate, tvWithdrawalSerialNumber;
        private RelativeLayout rlCopy;

        WithdrawalViewHolder(View itemView) {
            super(itemView);

            tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
            tvWithdrawalStatus = (TextView) itemView.findViewById(R.id.tvWithdrawalStatus);
            tvWithdrawalCommitDate = (TextView) itemView.findViewById(R.id.tvWithdrawalCommitDate);
            tvWithdrawalSerialNumber = (TextView) itemView.findViewById(R.id.tvWithdrawalSerialNumber);
            rlCopy = (RelativeLayout) itemView.findViewById(R.id.rlCopy);
        }
    }

    /**
     * Transfer rows show text only and have no click targets.
     */
    protected class TransferViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAmount, tvTransferStatus, tvTransferType, tvTransferTime;

        TransferViewHolder(View itemView) {
            super(itemView);

            tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
            tvTransferStatus = (TextView) itemView.findViewById(R.id.tvTransferStatus);
            tvTransferType = (TextView) itemView.findViewById(R.id.tvTransferType);
            tvTransferTime = (TextView) itemView.findViewById(R.id.tvTransferTime);
        }
    }

    /**
     * Holds the three text views filled from a privilege record's name, bonus and time.
     */
    protected class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPrivilegeName, tvPrivilegeAmount, tvPrivilegeTime;

        PrivilegeViewHolder(View itemView) {
            super(itemView);

            tvPrivilegeName = (TextView) itemView.findViewById(R.id.tvPrivilegeName);
            tvPrivilegeAmount = (TextView) itemView.findViewById(R.id.tvPrivilegeAmount);
            tvPrivilegeTime = (TextView) itemView.findViewById(R.id.tvPrivilegeTime);
        }
    }

    /**
     * Holds the five text views for an exchanged item's name, price, quantity, status and time.
     */
    protected class ExchangeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCurrencyChangeProduct, tvCurrencyChangeAmount, tvCurrencyChangeQuantity, tvCurrencyChangeStatus, tvCurrencyChangeTime;

        ExchangeViewHolder(View itemView) {
            super(itemView);

            tvCurrencyChangeProduct = (TextView) itemView.findViewById(R.id.tvCurrencyChangeProduct);
            tvCurrencyChangeAmount = (TextView) itemView.findViewById(R.id.tvCurrencyChangeAmount);
            tvCurrencyChangeQuantity = (TextView) itemView.findViewById(R.id.tvCurrencyChangeQuantity);
            tvCurrencyChangeStatus = (TextView) itemView.findViewById(R.id.tvCurrencyChangeStatus);
            tvCurrencyChangeTime = (TextView) itemView.findViewById(R.id.tvCurrencyChangeTime);
        }
    }

    /**
     * Holds the time, amount and status views for a help bonus record.
     */
    protected class HelpBonusViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRecordSaverTime, tvRecordSaverAmount, tvRecordSaverStatus;

        HelpBonusViewHolder(View itemView) {
            super(itemView);

            tvRecordSaverTime = (TextView) itemView.findViewById(R.id.tvRecordSaverTime);
            tvRecordSaverAmount = (TextView) itemView.findViewById(R.id.tvRecordSaverAmount);
            tvRecordSaverStatus = (TextView) itemView.findViewById(R.id.tvRecordSaverStatus);
        }
    }

    /**
     * 底下的 ViewHolder 處理 ProgressBar 的內容
     * View Holder
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The spinner and the error layout sit in the same row, and the bind step shows exactly
         * one of them.
         */
        private ProgressBar pbLoadMore;
        private TextView tvLoadMoreErrorText;
        private LinearLayout llLoadMoreErrorLayout;

        LoadingVH(View itemView) {
            super(itemView);

            pbLoadMore = (ProgressBar) itemView.findViewById(R.id.pbLoadMore);
            tvLoadMoreErrorText = (TextView) itemView.findViewById(R.id.tvLoadMoreErrorText);
            llLoadMoreErrorLayout = (LinearLayout) itemView.findViewById(R.id.llLoadMoreErrorLayout);

            // Only the error layout is a click target, so tapping the spinner does nothing.
            llLoadMoreErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // showRetry(false, null) runs first so the row turns back into a spinner before the
            // fetch is requested; passing null keeps the stored error message for a later failure.
            switch (view.getId()) {
                case R.id.llLoadMoreErrorLayout:
                    showRetry(false, null);
                    mCallback.retryPageLoad();
                    break;
            }
        }
    }

    /**
     * Callback interface for Pagination errors
     */
    public interface RecordPaginationAdapterCallback {
        /**
         * Called when the user taps the footer's error layout; the implementer is expected to
         * request the failed page again.
         */
        void retryPageLoad();
    }
}
