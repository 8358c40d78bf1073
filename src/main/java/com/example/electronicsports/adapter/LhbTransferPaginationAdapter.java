/*
 * Shows a paged list of transfer records with a footer row. The footer shows a spinner while the
 * next page loads, or a tappable error that asks for a retry. The footer is a placeholder
 * LhbTransfer appended to the same list as the real records, and isLoadingAdded tells
 * getItemViewType that the last entry is that placeholder. Records should be added only after
 * removeLoadingFooter. Otherwise, while the flag is set, the last real record would be drawn as
 * the footer and the placeholder would sit among the records. On failure, showRetry(true, msg)
 * switches the footer to its error state, and tapping it calls retryPageLoad on the callback.
 */
package com.example.electronicsports.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electronicsports.R;
import com.example.electronicsports.model.LhbTransfer;

import java.util.ArrayList;
import java.util.List;

public class LhbTransferPaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private AdapterOnClickListener onClickListener;

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private LhbTransferPaginationAdapterCallback mCallback;

    public void setOnRetryCallBackListener(LhbTransferPaginationAdapterCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * View types returned by getItemViewType and used by both the create and bind switches.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Kept across calls, because showRetry only overwrites it with non-null text. A null message
     * therefore keeps the last message shown, and the string resource is used only if no message
     * was ever given.
     */
    private String errorMsg;
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;

    private Activity activity;
    private List<LhbTransfer> lhbTransferList;

    public LhbTransferPaginationAdapter(Activity activity) {
        this.activity = activity;
        lhbTransferList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null for any view type other than ITEM and LOADING; getItemViewType returns only
        // those two.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                View viewCard = inflater.inflate(R.layout.e_recycler_view_lhbtransfer_card_row, parent, false);
                viewHolder = new LhbTransferViewHolder(viewCard);
                break;
            case LOADING:
                View viewLoading = inflater.inflate(R.layout.e_recycler_view_item_progress, parent, false);
                viewHolder = new LoadingVH(viewLoading);
                break;
        }

        return viewHolder;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM:
                LhbTransfer lhbTransfer = lhbTransferList.get(position);
                LhbTransferViewHolder viewHolder = (LhbTransferViewHolder) holder;
                // Both values are parsed as doubles, so a null or non-numeric string makes
                // parseDouble throw. The first is shown with no decimals ("12.6" shows as "13"),
                // and the money with two decimals (5.5 shows as "5.50").
                viewHolder.tvLhbTransferName.setText(String.format("%.0f", Double.parseDouble(lhbTransfer.getTransferLHB())));
                viewHolder.tvLhbTransferAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(lhbTransfer.getTransferMoney()))));
                viewHolder.tvLhbTransferTime.setText(lhbTransfer.getTransferTime());
                break;
            case LOADING:
                final LoadingVH loadingVH = (LoadingVH) holder;

                // Both branches set both views because the footer holder can be reused after an
                // earlier failure.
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
        return lhbTransferList == null ? 0 : lhbTransferList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while the flag is set. For example,
        // with ten records plus the placeholder the size is 11, so position 10 is LOADING.
        return (position == lhbTransferList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    private void add(LhbTransfer lhbTransfer) {
        lhbTransferList.add(lhbTransfer);
        // Notifies once for each insert, so addLhbTransferInfosAll sends one insertion per record
        // rather than one range.
        notifyItemInserted(lhbTransferList.size() - 1);
    }

    public void addLhbTransferInfosAll(List<LhbTransfer> lhbTransferList) {
        for (LhbTransfer lhbTransfer : lhbTransferList) {
            add(lhbTransfer);
        }
    }

    /**
     * The flag is set before the placeholder is added, so the new last row is already typed
     * LOADING when it is inserted.
     */
    public void addLoadingFooter() {
        // A new footer starts as the spinner, whatever an earlier failure showed.
        retryPageLoad = false;
        isLoadingAdded = true;
        add(new LhbTransfer());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // On an empty list the index is clamped to 0. The size check below then skips removal, so
        // the call only clears the flag.
        int position = lhbTransferList.size() - 1;
        if (position == -1) {
            position = 0;
        }

        // Removes whatever entry is last. That entry is the placeholder only when addLoadingFooter
        // made the most recent insert.
        LhbTransfer lhbTransfer = lhbTransferList.size() > 0 ?
                getLhbTransferItem(position) : null;
        if (lhbTransfer != null) {
            lhbTransferList.remove(position);
            notifyItemRemoved(position);
        }
    }

    private LhbTransfer getLhbTransferItem(int position) {
        return lhbTransferList.get(position);
    }

    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        // Rebinds the last row so the footer switches between the error and spinner states.
        notifyItemChanged(lhbTransferList.size() - 1);

        if (errorMsg != null) {
            this.errorMsg = errorMsg;
        }
    }

    public void clear() {
        // The size is read before clearing so that the removal range covers every old row.
        int size = lhbTransferList.size();
        lhbTransferList.clear();
        notifyItemRangeRemoved(0, size);
    }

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
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.llLoadMoreErrorLayout:
                    // Goes back to the spinner before asking for a reload, so the footer does not
                    // keep showing the error during the retry. mCallback must already be set
                    // through setOnRetryCallBackListener.
                    showRetry(false, null);
                    mCallback.retryPageLoad();
                    break;
            }
        }
    }

    protected class LhbTransferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvLhbTransferName;
        private TextView tvLhbTransferAmount;
        private TextView tvLhbTransferTime;

        LhbTransferViewHolder(View itemView) {
            super(itemView);

            tvLhbTransferName = itemView.findViewById(R.id.tvLhbTransferName);
            tvLhbTransferAmount = itemView.findViewById(R.id.tvLhbTransferAmount);
            tvLhbTransferTime = itemView.findViewById(R.id.tvLhbTransferTime);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Hands the listener the current position and the whole list, placeholder included
            // when a footer is present.
            onClickListener.onClickListener(getAdapterPosition(), lhbTransferList);
        }
    }

    public interface LhbTransferPaginationAdapterCallback {
        void retryPageLoad();
    }

    public interface AdapterOnClickListener {
        void onClickListener(int position, List<LhbTransfer> lhbTransferList);
    }
}
