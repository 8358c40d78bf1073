/*
 * Shows LhbTransfer records page by page, with a footer row at the end while another page loads.
 * The footer is an empty LhbTransfer appended to the list, and isLoadingAdded makes the last
 * position render as a spinner or as an error message. The caller adds a page with
 * addLhbTransferInfosAll, then calls addLoadingFooter. It must call removeLoadingFooter before
 * adding the next page, or the placeholder stays in the middle of the list and is bound as an
 * ordinary row. Tapping the error message hides it and calls the retry callback.
 */
package com.gardania.client.website.mvp.ui.adapter;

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

import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.entity.bean.record.LhbTransfer;

import java.util.ArrayList;
import java.util.List;

public class LhbTransferPaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the only two values that getItemViewType returns, so the switch in
     * onCreateViewHolder covers every case.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * True only while the last list entry is the placeholder footer.
     */
    private boolean isLoadingAdded = false;
    /**
     * Makes the footer show the error message instead of the spinner.
     */
    private boolean retryPageLoad = false;
    private List<LhbTransfer> lhbTransferList;
    private Activity activity;
    private AdapterOnClickListener onClickListener;

    /**
     * Keeps the last non-null message, because showRetry with a null message leaves it unchanged.
     */
    private String errorMsg;
    private LhbTransferPaginationAdapterCallback mCallback;

    public LhbTransferPaginationAdapter(Activity activity) {
        this.activity = activity;
        lhbTransferList = new ArrayList<>();
    }

    public void setOnClickListener(AdapterOnClickListener onClickListener) { this.onClickListener = onClickListener; }

    public void setOnRetryCallBackListener(LhbTransferPaginationAdapterCallback mCallback) {
        this.mCallback = mCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch(viewType){
            case ITEM:
                View viewItem = inflater.inflate(R.layout.recycler_view_lhbtransfer_card_row, parent, false);
                viewHolder = new LhbTransferViewHolder(viewItem);
                break;
            case LOADING:
                View viewLoading = inflater.inflate(R.layout.recycler_view_item_progress, parent, false);
                viewHolder = new LoadingVH(viewLoading);
                break;
        }

        return viewHolder;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case ITEM:
                LhbTransfer lhbTransfer = lhbTransferList.get(position);
                LhbTransferViewHolder tw = (LhbTransferViewHolder) holder;

                // Parses the string and rounds it to a whole number, so "12.6" shows "13". A value
                // that is not a number throws NumberFormatException. Formatting uses the device's
                // default locale.
                tw.tvLhbTransferName.setText(String.format("%.0f", Double.parseDouble(lhbTransfer.getTransferLHB())));
                // The amount is turned into text and parsed back, then shown with two decimals, so
                // 5.5 shows "5.50". The separator follows the default locale, such as a comma in
                // some regions.
                tw.tvLhbTransferAmount.setText(String.format("%.02f", Double.parseDouble(String.valueOf(lhbTransfer.getTransferMoney()))));
                tw.tvLhbTransferTime.setText(lhbTransfer.getTransferTime());
                break;
            case LOADING:
                LoadingVH loadingVH = (LoadingVH) holder;

                if (retryPageLoad) {
                    loadingVH.llLoadMoreErrorLayout.setVisibility(View.VISIBLE);
                    loadingVH.pbLoadMore.setVisibility(View.GONE);

                    // Uses the generic failure string until a message has been passed to
                    // showRetry.
                    loadingVH.tvLoadMoreErrorText.setText(
                            errorMsg != null ?
                                    errorMsg :
                                    activity.getString(R.string.failMessage));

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
        // Only the last position is the footer, and only while the flag is set. With 10 records
        // plus the footer the size is 11, so position 10 is LOADING and 0 to 9 are ITEM.
        return (position == lhbTransferList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    private void add(LhbTransfer lhbTransfer) {
        lhbTransferList.add(lhbTransfer);
        notifyItemInserted(lhbTransferList.size() - 1);
    }

    /**
     * Inserts one at a time, so each record sends its own insert notification at its new last
     * index.
     */
    public void addLhbTransferInfosAll(List<LhbTransfer> lhbTransferList) {
        for (LhbTransfer result : lhbTransferList) {
            add(result);
        }
    }

    public void addLoadingFooter() {
        // A new footer starts as the spinner, whatever an earlier failure showed.
        retryPageLoad = false;
        // The flag is set before the placeholder is inserted, so the new last row already has the
        // LOADING type when RecyclerView binds it.
        isLoadingAdded = true;
        add(new LhbTransfer());
    }

    public void removeLoadingFooter() {
        // Removes the last entry whatever it is, so call this only while a footer is present. On
        // an empty list the position becomes 0, the item is null and nothing is removed.
        isLoadingAdded = false;

        int position = lhbTransferList.size() - 1;

        if (position == -1)
            position = 0;

        LhbTransfer item = lhbTransferList.size() > 0 ? getLhbTransferItem(position) : null;

        if (item != null) {
            lhbTransferList.remove(position);
            notifyItemRemoved(position);
        }

    }

    private LhbTransfer getLhbTransferItem(int position) {
        return lhbTransferList.get(position);
    }

    public void showRetry(boolean show, @Nullable String errorMsg) {
        retryPageLoad = show;
        // Rebinds the last row, which is the footer when one is present. The rebind runs on the
        // next layout pass, so storing errorMsg after this call still takes effect.
        notifyItemChanged(lhbTransferList.size() - 1);

        if (errorMsg != null) this.errorMsg = errorMsg;
    }

    public void clear() {
        int size = lhbTransferList.size();
        lhbTransferList.clear();
        // The size is read before clearing so that the removal range covers every row that was
        // dropped.
        notifyItemRangeRemoved(0, size);
    }

    public interface LhbTransferPaginationAdapterCallback {
        void retryPageLoad();
    }

    protected class LhbTransferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvLhbTransferName;
        private TextView tvLhbTransferAmount;
        private TextView tvLhbTransferTime;

        LhbTransferViewHolder(View itemView){
            super(itemView);

            tvLhbTransferName = itemView.findViewById(R.id.tvLhbTransferName);
            tvLhbTransferAmount = itemView.findViewById(R.id.tvLhbTransferAmount);
            tvLhbTransferTime = itemView.findViewById(R.id.tvLhbTransferTime);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onClickListener.onClickListener(getAdapterPosition(), lhbTransferList);
        }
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

            // Only the error area reacts to taps; the spinner area has no listener.
            llLoadMoreErrorLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llLoadMoreErrorLayout:
                    // Switches the footer back to the spinner before asking the caller to reload.
                    // mCallback must be set through setOnRetryCallBackListener first.
                    showRetry(false, null);
                    mCallback.retryPageLoad();
                    break;
            }
        }
    }

    public interface AdapterOnClickListener {
        void onClickListener(int position, List<LhbTransfer> lhbTransferList);
    }
}
