/*
 * Binds a list of transfer items to a grid of inflated rows and sends taps to one listener.
 * onCreateViewHolder inflates a row and makes its holder the row's click handler. onBindViewHolder
 * copies the item's image, label and amount into that row. A tap passes the adapter position, the
 * whole list and the row's amount TextView to the listener set through setOnItemClickListener. The
 * constructor keeps the caller's list reference, so later edits to that list show once the adapter
 * is notified.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.entity.bean.TransferWithdrawalItem;

import java.util.List;

/**
 * Grid of the transfer screen's platforms with their balances. A tap hands the row's balance label
 * to the listener, which writes the refreshed balance into it.
 */
public class TransferItemAdapter extends RecyclerView.Adapter<TransferItemAdapter.TransferItemHolder> {

    private Activity activity;
    private List<TransferWithdrawalItem> transferItemList;
    /**
     * Null until setOnItemClickListener is called; taps made before that are ignored by the check
     * in onClick.
     */
    private OnItemClickListener onItemClickListener;

    public TransferItemAdapter(Activity activity, List<TransferWithdrawalItem> transferItemList) {
        this.activity = activity;
        this.transferItemList = transferItemList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class TransferItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivTransferWithdrawalImage;
        TextView tvTransferWithdrawalText;
        TextView tvTransferWithdrawal;

        TransferItemHolder(View view) {
            super(view);
            ivTransferWithdrawalImage = view.findViewById(R.id.ivTransferWithdrawalImage);
            tvTransferWithdrawalText = view.findViewById(R.id.tvTransferWithdrawalText);
            tvTransferWithdrawal = view.findViewById(R.id.tvTransferWithdrawal);
            // The whole row is the tap target, not just its image or text.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the row's current place in the data. It can be
                // RecyclerView.NO_POSITION (-1) while an update is pending, and the listener
                // receives that value unchanged.
                onItemClickListener.onItemClick(getAdapterPosition(), transferItemList, tvTransferWithdrawal);
            }
        }
    }

    @NonNull
    @Override
    public TransferItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the grid's layout params
        // without adding it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.recycler_grid_view_transfer_withdrawal_item, parent, false);
        return new TransferItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransferItemHolder holder, int position) {
        TransferWithdrawalItem item = transferItemList.get(position);
        holder.ivTransferWithdrawalImage.setImageResource(item.getTransferWithdrawalImage());
        holder.tvTransferWithdrawalText.setText(item.getTransferWithdrawalText());
        holder.tvTransferWithdrawal.setText(item.getTransferWithdrawalAmount());
    }

    @Override
    public int getItemCount() {
        return transferItemList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, List<TransferWithdrawalItem> list, TextView balanceLabel);
    }
}
