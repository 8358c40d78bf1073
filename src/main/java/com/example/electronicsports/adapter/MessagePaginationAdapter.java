/*
 * Paged list adapter for inbox or outbox messages; the mode is fixed by the type given at
 * construction. Rows live in messageInfoList. While a page loads, an empty MessagesInfos is
 * appended as a footer, and getItemViewType reports the last position as LOADING. The footer shows
 * a spinner, or an error panel once showRetry(true, ...) is called. Tapping that panel clears the
 * retry state and calls the retry callback. Row taps go to AdapterOnClickListener with that row's
 * arrow and sub-panel. itemSelected, set through updateLayout, decides which inbox row shows its
 * panel. Any type other than inbox or outbox yields zero items.
 */
package com.example.electronicsports.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electronicsports.R;
import com.example.electronicsports.model.MessagesInfos;
import com.example.electronicsports.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class MessagePaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the messages plus, while isLoadingAdded is true, one trailing placeholder for the
     * footer.
     */
    private List<MessagesInfos> messageInfoList;
    private Activity activity;
    /**
     * Compared with Constant.INBOX and Constant.OUTBOX. Any other value makes getItemCount return
     * 0.
     */
    private int type;
    /**
     * Position of the inbox row whose sub-panel is shown. RecyclerView.NO_POSITION means no row is
     * expanded.
     */
    private int itemSelected;
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer shows the error panel instead of the spinner.
     */
    private boolean retryPageLoad = false;

    /**
     * Must be set through setOnRetryCallBackListener before the footer's error panel is tapped,
     * because onClick calls it directly.
     */
    private MessagePaginationAdapterCallback mCallback;

    /**
     * Kept between calls, because showRetry only overwrites it with a non-null message.
     */
    private String errorMsg;

    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private AdapterOnClickListener onClickListener;

    /**
     * The listener receives the tapped row's arrow and sub-panel so it can change them itself. It
     * also gets the position and the adapter's own list.
     */
    public interface AdapterOnClickListener {
        void onClickListener(View view,
                             ImageView ivMessageArrow,
                             RelativeLayout rlSubMessage,
                             int position,
                             List<MessagesInfos> messageInfoList);
    }

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    /**
     * The list starts empty, so nothing shows until addMessagesInfosAll or addLoadingFooter is
     * called.
     */
    public MessagePaginationAdapter(Activity activity, int type, int itemSelected) {
        this.activity = activity;
        messageInfoList = new ArrayList<>();
        this.type = type;
        this.itemSelected = itemSelected;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // Inbox and outbox inflate the same row layout but use different holder classes, which
            // onBindViewHolder casts back by type.
            case ITEM:
                if (type == Constant.INBOX) {
                    View itemViewTop = inflater.inflate(R.layout.e_recycler_view_message_card_row, parent, false);
                    viewHolder = new InboxViewHolder(itemViewTop);
                } else if (type == Constant.OUTBOX) {
                    View itemViewTop = inflater.inflate(R.layout.e_recycler_view_message_card_row, parent, false);
                    viewHolder = new OutboxViewHolder(itemViewTop);
                }
                break;
            case LOADING:
                View itemView = inflater.inflate(R.layout.e_recycler_view_item_progress, parent, false);
                viewHolder = new LoadingVH(itemView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM:
                if (type == Constant.INBOX) {
                    MessagesInfos result = messageInfoList.get(position);
                    InboxViewHolder inboxViewHolder = (InboxViewHolder) holder;
                    // Line breaks are stripped so the title stays on one line. One of two suffixes
                    // is appended, chosen by whether getIsRead() equals 1.
                    String title = result.getTitle().replaceAll("\n","");
                    String messageTitle = title + (result.getIsRead() == 1
                            ? "（未读）" : "（已读）");
                    inboxViewHolder.tvMessageTitle.setText(messageTitle);
                    inboxViewHolder.tvMessageContent.setText(result.getContent());
                    inboxViewHolder.ivMessageArrow.setImageResource(R.drawable.drawable_nav_right);
                    // The lambda captures the position at bind time. onClickListener must be set
                    // before any row is tapped.
                    inboxViewHolder.rlMessageBar.setOnClickListener(v ->
                            onClickListener.onClickListener(
                                    v,
                                    inboxViewHolder.ivMessageArrow,
                                    inboxViewHolder.rlSubMessage,
                                    position,
                                    messageInfoList));
                    // Shows the panel for the selected position and hides it on every other row.
                    if (itemSelected != RecyclerView.NO_POSITION && itemSelected == position) {
                        inboxViewHolder.rlSubMessage.setVisibility(View.VISIBLE);
                    } else {
                        inboxViewHolder.rlSubMessage.setVisibility(View.GONE);
                    }
                } else if (type == Constant.OUTBOX) {
                    MessagesInfos result = messageInfoList.get(position);
                    OutboxViewHolder outboxViewHolder = (OutboxViewHolder) holder;
                    outboxViewHolder.tvMessageTitle.setText(result.getTitle().replaceAll("\n",""));
                    outboxViewHolder.tvMessageContent.setText(result.getContent());
                    outboxViewHolder.ivMessageArrow.setImageResource(R.drawable.drawable_nav_right);
                    outboxViewHolder.rlMessageBar.setOnClickListener(v ->
                            onClickListener.onClickListener(
                                    v,
                                    outboxViewHolder.ivMessageArrow,
                                    outboxViewHolder.rlSubMessage,
                                    position,
                                    messageInfoList));
                    // Outbox rows ignore itemSelected and always bind collapsed.
                    outboxViewHolder.rlSubMessage.setVisibility(View.GONE);
                }
                break;

            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;
                // In retry mode the spinner is hidden and the error text is shown. It uses the
                // last non-null errorMsg, or the msg_fail_message string if none was ever given.
                if (retryPageLoad) {
                    loadingVH.llLoadMoreErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.pbLoadMore.setVisibility(View.GONE);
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

    @Override
    public int getItemCount() {
        if (type == Constant.INBOX || type == Constant.OUTBOX)
            return (messageInfoList == null ? 0 : messageInfoList.size());
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (type == Constant.INBOX || type == Constant.OUTBOX)
            return (position == messageInfoList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
        return ITEM;
    }

    /**
     * Each append reports a single insert at the new last index.
     */
    private void add(MessagesInfos result) {
        messageInfoList.add(result);
        notifyItemInserted(messageInfoList.size() - 1);
    }

    /**
     * Items are appended after anything already in the list. If the footer is present, the last
     * new message would be treated as the footer, so removeLoadingFooter must run first.
     */
    public void addMessagesInfosAll(List<MessagesInfos> resultList) {
        for (MessagesInfos result : resultList) {
            add(result);
        }
    }

    /**
     * The type parameter, not the field, decides whether anything happens. The placeholder is
     * added only after isLoadingAdded is set, so its bind already sees LOADING.
     */
    public void addLoadingFooter(int type) {
        // A new footer starts as the spinner, whatever an earlier failure showed.
        retryPageLoad = false;
        if (type == Constant.INBOX || type == Constant.OUTBOX) {
            isLoadingAdded = true;
            add(new MessagesInfos());
        }
    }

    public void removeLoadingFooter(int type) {
        if (type == Constant.INBOX || type == Constant.OUTBOX) {
            isLoadingAdded = false;

            // On an empty list the position is -1 (NO_POSITION) and the size is 0, so no item is
            // fetched and nothing is removed. Otherwise the last entry is removed whatever it
            // holds, so call this only while the footer is last.
            int position = messageInfoList.size() - 1;
            MessagesInfos result = (position != RecyclerView.NO_POSITION
                    || messageInfoList.size() > 0)
                    ? getMessagesInfosItem(position)
                    : null;

            if (result != null) {
                messageInfoList.remove(position);
                notifyItemRemoved(position);
            }

            // After the single removal, a full refresh rebinds every remaining row.
            notifyDataSetChanged();
        }
    }

    private MessagesInfos getMessagesInfosItem(int position) {
        return messageInfoList.get(position);
    }

    /**
     * notifyItemChanged only schedules a rebind of the last position. That rebind happens on a
     * later layout pass, so an errorMsg stored just after still reaches the footer.
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        if (type == Constant.INBOX || type == Constant.OUTBOX) {
            retryPageLoad = show;
            notifyItemChanged(messageInfoList.size() - 1);

            if (errorMsg != null) this.errorMsg = errorMsg;
        }
    }

    /**
     * The old size is read before clearing so the removal notice covers every former row, footer
     * included.
     */
    public void clear() {
        if (type == Constant.INBOX || type == Constant.OUTBOX) {
            int size = messageInfoList.size();
            messageInfoList.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Only stores the position. The caller must trigger a rebind for the panels to change.
     */
    public void updateLayout(int positionSelected) {
        itemSelected = positionSelected;
    }

    protected class InboxViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMessageTitle, tvMessageContent;
        private ImageView ivMessageArrow;
        private RelativeLayout rlMessageBar, rlSubMessage;

        InboxViewHolder(View itemView) {
            super(itemView);
            tvMessageTitle = itemView.findViewById(R.id.tvMessageTitle);
            tvMessageContent = itemView.findViewById(R.id.tvMessageContent);
            ivMessageArrow = itemView.findViewById(R.id.ivMessageArrow);
            rlMessageBar = itemView.findViewById(R.id.rlMessageBar);
            rlSubMessage = itemView.findViewById(R.id.rlSubMessage);
        }
    }

    protected class OutboxViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMessageTitle, tvMessageContent;
        private ImageView ivMessageArrow;
        private RelativeLayout rlMessageBar, rlSubMessage;


        OutboxViewHolder(View itemView) {
            super(itemView);
            tvMessageTitle = itemView.findViewById(R.id.tvMessageTitle);
            tvMessageContent = itemView.findViewById(R.id.tvMessageContent);
            ivMessageArrow = itemView.findViewById(R.id.ivMessageArrow);
            rlMessageBar = itemView.findViewById(R.id.rlMessageBar);
            rlSubMessage = itemView.findViewById(R.id.rlSubMessage);
        }
    }

    /**
     * Only the error layout gets this click handler, so the spinner state cannot trigger a retry.
     */
    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ProgressBar pbLoadMore;
        private TextView tvLoadMoreErrorText;
        private LinearLayout llLoadMoreErrorLayout;

        LoadingVH(View itemView) {
            super(itemView);

            pbLoadMore = itemView.findViewById(R.id.pbLoadMore);
            tvLoadMoreErrorText = itemView.findViewById(R.id.tvLoadMoreErrorText);
            llLoadMoreErrorLayout = itemView.findViewById(R.id.llLoadMoreErrorLayout);
            llLoadMoreErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llLoadMoreErrorLayout:
                    // The error state is switched back to the spinner before the callback runs, so
                    // the footer shows loading while the page is fetched again.
                    showRetry(false, null);
                    mCallback.retryPageLoad();
                    break;
            }
        }
    }

    public void setOnRetryCallBackListener(MessagePaginationAdapterCallback mCallback) {
        this.mCallback = mCallback;
    }

    public interface MessagePaginationAdapterCallback {
        void retryPageLoad();
    }
}
