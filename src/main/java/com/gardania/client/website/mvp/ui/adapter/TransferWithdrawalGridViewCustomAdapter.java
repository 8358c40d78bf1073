/*
 * Shows platform balances in a grid, each cell with the platform icon, name and balance from a
 * TransferInfoModel. Even and odd positions get mirrored side margins. A tap passes the position
 * and list to the listener, together with that cell's balance text, icon and loading text views,
 * so the handler can update the cell directly.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.TransferInfoModel;

import java.util.List;

public class TransferWithdrawalGridViewCustomAdapter extends RecyclerView.Adapter<TransferWithdrawalGridViewCustomAdapter.TransferWithdrawalHolder> {

    private Activity activity;
    private List<TransferInfoModel> transferWithdrawalItemList;
    private AdapterOnClickListener onClickListener;
    /**
     * Set this before any cell can be tapped, because onClick calls the listener directly.
     */
    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public TransferWithdrawalGridViewCustomAdapter(Activity activity, List<TransferInfoModel> transferWithdrawalItemList) {
        this.activity = activity;
        this.transferWithdrawalItemList = transferWithdrawalItemList;
    }

    /**
     * rlIVTransferWithdrawal and tv_loading are not touched on bind; they are only handed to the
     * listener.
     */
    public class TransferWithdrawalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout llTransferWithdrawalItem;
        ImageView ivTransferWithdrawalImage;
        TextView tvTransferWithdrawalText;
        ImageView rlIVTransferWithdrawal;
        TextView tvTransferWithdrawal;
        TextView tv_loading ;

        TransferWithdrawalHolder(View view) {
            super(view);
            llTransferWithdrawalItem = view.findViewById(R.id.llTransferWithdrawalItem);
            ivTransferWithdrawalImage = view.findViewById(R.id.ivTransferWithdrawalImage);
            tvTransferWithdrawalText = view.findViewById(R.id.tvTransferWithdrawalText);
            rlIVTransferWithdrawal = view.findViewById(R.id.rlIVTransferWithdrawal);
            tvTransferWithdrawal = view.findViewById(R.id.tvTransferWithdrawal);
            tv_loading = view.findViewById(R.id.tv_loading);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes this holder's live views, which show this position only until the holder is
            // recycled for another one.
            onClickListener.onClickListener(getAdapterPosition(), transferWithdrawalItemList, tvTransferWithdrawal, rlIVTransferWithdrawal, tv_loading);
        }
    }

    @NonNull
    @Override
    public TransferWithdrawalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_grid_view_transfer_withdrawal_item, parent, false);
        return new TransferWithdrawalHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransferWithdrawalHolder holder, int position) {
        TransferInfoModel itemTransferInfo = transferWithdrawalItemList.get(position);
        // platformIcon is used as a drawable resource id.
        holder.ivTransferWithdrawalImage.setImageResource(itemTransferInfo.platformIcon);
        holder.tvTransferWithdrawalText.setText(itemTransferInfo.platformName);
        // String.valueOf writes platformBalance in its default text form, with no rounding or
        // currency formatting.
        holder.tvTransferWithdrawal.setText(String.valueOf(itemTransferInfo.platformBalance));

        // New params on every bind replace those from the layout file, with width and height set
        // to wrap content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Margins are in raw pixels: position 4 gets (0,8,10,8) and position 5 gets (10,8,0,8),
        // leaving 20 px between an even cell and the odd cell after it when they sit side by side.
        if (position % 2 == 0) {
            layoutParams.setMargins(0, 8, 10, 8); // left, top, right, bottom
            holder.llTransferWithdrawalItem.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMargins(10, 8, 0, 8); // left, top, right, bottom
            holder.llTransferWithdrawalItem.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return transferWithdrawalItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Receives the views of the tapped cell along with the position and list, so the handler can
     * show loading and a new balance there.
     */
    public interface AdapterOnClickListener {
        void onClickListener(int position, List<TransferInfoModel> contentList, TextView tv, ImageView image, TextView tv_loading);
    }
}
