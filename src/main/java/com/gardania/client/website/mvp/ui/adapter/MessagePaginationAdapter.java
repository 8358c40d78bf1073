/*
 * Shows a paged inbox or outbox list of MessagesInfos with a footer row that shows either a
 * spinner or a tap-to-retry error. The footer is an empty MessagesInfos appended to
 * messageInfoList, and while isLoadingAdded is true getItemViewType treats the last position as
 * LOADING, so the placeholder must stay last. The caller adds the footer with addLoadingFooter
 * while a page loads, removes it with removeLoadingFooter before appending the page with
 * addMessagesInfosAll, and on failure calls showRetry(true, message). Tapping the error hides it
 * and calls MessagePaginationAdapterCallback.retryPageLoad(). Message rows pass their arrow and
 * sub-message views to AdapterOnClickListener, which does the expand and collapse itself.
 */
package com.gardania.client.website.mvp.ui.adapter;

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

import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.mvp.model.entity.bean.message.MessagesInfos;

import java.util.ArrayList;
import java.util.List;

public class MessagePaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for a message row; LOADING is the footer.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    private Activity activity;
    private List<MessagesInfos> messageInfoList;
    /**
     * Only Constant.INBOX and Constant.OUTBOX produce rows; with any other value getItemCount is 0
     * and most mutators do nothing.
     */
    private int type;

    /**
     * True while the last list entry is the footer placeholder rather than a message.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true the footer shows the error text and retry area instead of the progress bar.
     */
    private boolean retryPageLoad = false;
    /**
     * Last non-null message given to showRetry; a later null leaves it in place, and when none was
     * ever given the footer falls back to R.string.failMessage.
     */
    private String errorMsg;
    /**
     * Must be set before the retry area is tapped, since LoadingVH calls it directly.
     */
    private MessagePaginationAdapterCallback mCallback;
    private AdapterOnClickListener onClickListener;

    public MessagePaginationAdapter(Activity activity, int type) {
        this.activity = activity;
        this.messageInfoList = new ArrayList<>();
        this.type = type;
    }

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnRetryCallBackListener(MessagePaginationAdapterCallback mCallback) {
        this.mCallback = mCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The ITEM case builds a holder only for INBOX and OUTBOX; other types never get here
        // because getItemCount reports 0 for them.
        switch (viewType) {
            case ITEM:
                if (type == Constant.INBOX) {                            // 收件箱
                    // Inbox and outbox rows inflate the same layout and look up the same ids; only
                    // the holder class and the title suffix differ.
                    view = inflater.inflate(R.layout.recycler_view_message_card_row, parent, false);
                    return new InboxViewHolder(view);

                } else if (type == Constant.OUTBOX) {                    // 发件箱
                    view = inflater.inflate(R.layout.recycler_view_message_card_row, parent, false);
                    return new OutboxViewHolder(view);
                }
                break;
            case LOADING:
                view = inflater.inflate(R.layout.recycler_view_item_progress, parent, false);
                return new LoadingVH(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM:
                if (type == Constant.INBOX) {                       // 收件箱
                    final MessagesInfos messagesInfos = messageInfoList.get(position);
                    final InboxViewHolder infosHolder = (InboxViewHolder) holder;

                    //设置标题
                    String messageTitle = messagesInfos.getTitle().replaceAll("\n", "");
                    // Newlines are stripped from the title first, then a suffix is appended that
                    // depends only on whether getIsRead() returns 1.
                    messageTitle += (messagesInfos.getIsRead() == 1) ? "（未读）" : "（已读）";
                    infosHolder.tvMessageTitle.setText(messageTitle);
                    //设置内容
                    infosHolder.tvMessageContent.setText(messagesInfos.getContent());
                    //设置图片
                    infosHolder.ivMessageArrow.setImageResource(R.drawable.drawable_nav_down);
                    // Every bind resets the arrow and collapses the sub-message, because a
                    // recycled holder may still show the expanded state of another message.
                    infosHolder.rlSubMessage.setVisibility(View.GONE);
                    //条目点击回调
                    infosHolder.rlMessageBar.setOnClickListener(view -> {
                        // The click gets the holder's arrow and sub-message views so the listener
                        // can expand or collapse them, plus the position captured when this row
                        // was bound.
                        onClickListener.onClickListener(view
                                , infosHolder.ivMessageArrow
                                , infosHolder.rlSubMessage, position, messageInfoList);
                    });
                } else if (type == Constant.OUTBOX) {               // 发件箱
                    final MessagesInfos messagesInfos = messageInfoList.get(position);
                    final OutboxViewHolder infosHolder = (OutboxViewHolder) holder;

                    //设置标题
                    String messageTitle = messagesInfos.getTitle().replaceAll("\n", "");
                    infosHolder.tvMessageTitle.setText(messageTitle);
                    //设置内容
                    infosHolder.tvMessageContent.setText(messagesInfos.getContent());
                    //设置图片
                    infosHolder.ivMessageArrow.setImageResource(R.drawable.drawable_nav_down);
                    infosHolder.rlSubMessage.setVisibility(View.GONE);
                    //条目点击回调
                    infosHolder.rlMessageBar.setOnClickListener(view -> {
                        onClickListener.onClickListener(view
                                , infosHolder.ivMessageArrow
                                , infosHolder.rlSubMessage, position, messageInfoList);
                    });
                }
                break;
            case LOADING:
                final LoadingVH loadingHolder = (LoadingVH) holder;
                // The same footer holder switches between error and spinner on each bind, so both
                // visibilities are set in each branch.
                if (retryPageLoad) {                    // 设置重试提示可见，进度条隐藏
                    loadingHolder.llLoadMoreErrorLayout.setVisibility(View.VISIBLE);
                    loadingHolder.pbLoadMore.setVisibility(View.GONE);
                    //设置错误提示，无错误信息时使用默认提示
                    loadingHolder.tvLoadMoreErrorText.setText(errorMsg != null ?
                            errorMsg : activity.getString(R.string.failMessage));
                } else {                                // 设置重试提示隐藏，进度条可见
                    loadingHolder.llLoadMoreErrorLayout.setVisibility(View.GONE);
                    loadingHolder.pbLoadMore.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the footer placeholder when one is present.
        return ((type == Constant.INBOX || type == Constant.OUTBOX) && messageInfoList != null) ? messageInfoList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With ten messages and a footer the list size is 11, so position 10 is LOADING while
        // isLoadingAdded is true and every other position is ITEM.
        return ((type == Constant.INBOX || type == Constant.OUTBOX) &&
                (position == messageInfoList.size() - 1 && isLoadingAdded)) ? LOADING : ITEM;
    }

    private void add(MessagesInfos item) {
        messageInfoList.add(item);
        // Each item gets its own insert notification, so appending a page of 20 sends 20
        // notifications.
        notifyItemInserted(messageInfoList.size() - 1);
    }

    /**
     * Adds to the list whatever the adapter's type; the rows only show for INBOX and OUTBOX.
     */
    public void addMessagesInfosAll(List<MessagesInfos> infosList) {
        for (MessagesInfos infos : infosList) {
            add(infos);
        }
    }

    /**
     * Tests the type argument rather than the field, and it clears retryPageLoad even when that
     * argument matches neither box.
     */
    public void addLoadingFooter(int type) {
        // A new footer starts as the spinner, whatever an earlier failure showed.
        retryPageLoad = false;
        if (type == Constant.INBOX || type == Constant.OUTBOX) {
            isLoadingAdded = true;
            // The empty MessagesInfos is only a placeholder; getItemViewType turns it into the
            // footer because it is last.
            add(new MessagesInfos());
        }
    }

    /**
     * Removes whatever entry is last, so it must only follow addLoadingFooter; if the footer has
     * already gone, the last real message is removed instead.
     */
    public void removeLoadingFooter(int type) {
        if (type == Constant.INBOX || type == Constant.OUTBOX) {
            isLoadingAdded = false;
            int position = messageInfoList.size() - 1;                 // 获取最后一项
            // An empty list gives -1 here, which is clamped to 0, and the size check below then
            // skips removal.
            position = (position == -1) ? 0 : position;
            MessagesInfos result = (messageInfoList.size() > 0) ?
                    getMessagesInfosItem(position) : null;
            if (result != null) {
                messageInfoList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    private MessagesInfos getMessagesInfosItem(int position) {
        return messageInfoList.get(position);
    }

    /**
     * Rebinds the last row, which is the footer while one is present; binding happens on a later
     * layout pass, so storing errorMsg after the notify still reaches the footer text.
     */
    public void showRetry(boolean show, @Nullable String errorMsg) {
        if (type == Constant.INBOX || type == Constant.OUTBOX) {
            retryPageLoad = show;
            notifyItemChanged(messageInfoList.size() - 1);
            if (errorMsg != null) {
                this.errorMsg = errorMsg;
            }
        }
    }

    /**
     * Removes every entry, including a footer placeholder, and reports one range removal for the
     * old size.
     */
    public void clear() {
        if (type == Constant.INBOX || type == Constant.OUTBOX) {
            int size = messageInfoList.size();
            messageInfoList.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

    /**
     * Called after the retry tap has already switched the footer back to its spinner.
     */
    public interface MessagePaginationAdapterCallback {
        void retryPageLoad();
    }

    /**
     * Holds the same five views as InboxViewHolder, looked up by the same ids.
     */
    protected class OutboxViewHolder extends RecyclerView.ViewHolder {         // 发件箱
        private TextView tvMessageTitle;
        private TextView tvMessageContent;
        private ImageView ivMessageArrow;
        private RelativeLayout rlMessageBar;
        private RelativeLayout rlSubMessage;

        OutboxViewHolder(View itemView) {
            super(itemView);
            this.tvMessageTitle = itemView.findViewById(R.id.tvMessageTitle);
            this.tvMessageContent = itemView.findViewById(R.id.tvMessageContent);
            this.ivMessageArrow = itemView.findViewById(R.id.ivMessageArrow);
            this.rlMessageBar = itemView.findViewById(R.id.rlMessageBar);
            this.rlSubMessage = itemView.findViewById(R.id.rlSubMessage);
        }
    }

    protected class InboxViewHolder extends RecyclerView.ViewHolder {          // 收件箱
        private TextView tvMessageTitle;
        private TextView tvMessageContent;
        private ImageView ivMessageArrow;
        private RelativeLayout rlMessageBar;
        private RelativeLayout rlSubMessage;

        InboxViewHolder(View itemView) {
            super(itemView);
            this.tvMessageTitle = itemView.findViewById(R.id.tvMessageTitle);
            this.tvMessageContent = itemView.findViewById(R.id.tvMessageContent);
            this.ivMessageArrow = itemView.findViewById(R.id.ivMessageArrow);
            this.rlMessageBar = itemView.findViewById(R.id.rlMessageBar);
            this.rlSubMessage = itemView.findViewById(R.id.rlSubMessage);
        }
    }

    protected class LoadingVH extends RecyclerView.ViewHolder implements View.OnClickListener { // 加载更多

        private ProgressBar pbLoadMore;
        private TextView tvLoadMoreErrorText;
        private LinearLayout llLoadMoreErrorLayout;

        LoadingVH(View itemView) {
            super(itemView);
            this.pbLoadMore = itemView.findViewById(R.id.pbLoadMore);
            this.tvLoadMoreErrorText = itemView.findViewById(R.id.tvLoadMoreErrorText);
            this.llLoadMoreErrorLayout = itemView.findViewById(R.id.llLoadMoreErrorLayout);
            // Only the error area takes taps; the progress bar has no listener.
            llLoadMoreErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.llLoadMoreErrorLayout) {    //重新加载
                // The error is hidden first so the footer shows the spinner again while the
                // callback loads the page.
                showRetry(false, null);
                mCallback.retryPageLoad();
            }
        }
    }

    /**
     * Gets the tapped bar, the row's arrow and sub-message views, the bound position and the full
     * list, so the receiver can toggle the row and read the message.
     */
    public interface AdapterOnClickListener {
        void onClickListener(View view, ImageView ivArrow, RelativeLayout rlSubMessage, int position
                , List<MessagesInfos> messagesInfosList);
    }
}
