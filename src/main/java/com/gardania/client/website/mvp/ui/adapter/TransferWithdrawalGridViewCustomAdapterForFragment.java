/*
 * Binds a list of TransferInfoModel rows into a RecyclerView grid, with each row showing a
 * platform icon, name and balance. The adapter keeps the caller's list by reference and reads it
 * on every bind, count and click, so the caller must notify the adapter after changing that list.
 * Clicks on four views in each row all go to one AdapterOnClickListener, along with the row
 * position, the whole list and that row's balance text view. setOnClickListener must be called
 * before any row can be clicked, because onClick calls the listener without a null check.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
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

public class TransferWithdrawalGridViewCustomAdapterForFragment extends RecyclerView.Adapter<TransferWithdrawalGridViewCustomAdapterForFragment.TransferWithdrawalHolder> {
    /**
     * This is the caller's own list object, not a copy, and the positions passed to the listener
     * index into it.
     */
    private List<TransferInfoModel> transferWithdrawalItemList;
    private Activity activity;
    /**
     * Receives every click from every row, and stays null until setOnClickListener is called.
     */
    private AdapterOnClickListener onClickListener;
    public void setOnClickListener(AdapterOnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public TransferWithdrawalGridViewCustomAdapterForFragment(Activity activity,
                                                              List<TransferInfoModel> transferWithdrawalItemList) {
        this.activity = activity;
        this.transferWithdrawalItemList = transferWithdrawalItemList;
    }

    @NonNull
    @Override
    public TransferWithdrawalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The parent is passed so the layout's params resolve against the RecyclerView, but
        // attachment is left to the RecyclerView, which needs a child view that has no parent yet.
        boolean shouldAttachToParentImmediately = false;

        View view = layoutInflater.inflate(R.layout.recycler_grid_view_transfer_withdrawal_item_copy, parent, shouldAttachToParentImmediately);
        return new TransferWithdrawalHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransferWithdrawalHolder holder, int position) {
        // bind item data
        TransferInfoModel transferWithdrawalItemModel = transferWithdrawalItemList.get(position);
        // img
        holder.ivTransferWithdrawalImage.setImageResource(transferWithdrawalItemModel.platformIcon);
        // title
        holder.tvTransferWithdrawalText.setText(transferWithdrawalItemModel.platformName);
        // balance
        holder.tvTransferWithdrawal.setText(String.valueOf(transferWithdrawalItemModel.platformBalance));
        // Every bind sets the balance visible and the loading text gone, so a recycled holder that
        // a click handler switched to loading comes back showing the balance.
        holder.tvTransferWithdrawal.setVisibility(View.VISIBLE);
        holder.tvLoading.setVisibility(View.GONE);

        // Each bind replaces the item root's params with new WRAP_CONTENT params that have 15 px
        // left and right margins and 8 px top and bottom margins, and even and odd positions get
        // the same values.
        LinearLayout.LayoutParams grid = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        if(position % 2 == 0){
            grid.setMargins(15,8,15,8);
            holder.llTransferWithdrawalItem.setLayoutParams(grid);
        }else{
            grid.setMargins(15,8,15,8);
            holder.llTransferWithdrawalItem.setLayoutParams(grid);
        }
    }

    @Override
    public int getItemCount() {
        // Throws a NullPointerException if the constructor was given a null list.
        return transferWithdrawalItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    /**
     * Looks up each child view once per inflated row and wires click routing, and the holder is
     * then reused for whatever row it is bound to next.
     */
    public class TransferWithdrawalHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout llTransferWithdrawalItem;
        ImageView ivTransferWithdrawalImage;
        TextView tvTransferWithdrawalText;
        LinearLayout rlTransferWithdrawal;
        ImageView rlIVTransferWithdrawal;
        TextView tvTransferWithdrawal;
        TextView tv_rollOut;
        TextView tv_into;
        private final TextView tvLoading;

        TransferWithdrawalHolder(@NonNull View itemView) {
            super(itemView);
            llTransferWithdrawalItem = itemView.findViewById(R.id.llTransferWithdrawalItem);
            ivTransferWithdrawalImage = itemView.findViewById(R.id.ivTransferWithdrawalImage);
            tvTransferWithdrawalText = itemView.findViewById(R.id.tvTransferWithdrawalText);
            rlTransferWithdrawal = itemView.findViewById(R.id.rlTransferWithdrawal);
            rlIVTransferWithdrawal = itemView.findViewById(R.id.rlIVTransferWithdrawal);
            tvTransferWithdrawal = itemView.findViewById(R.id.tvTransferWithdrawal);
            tv_rollOut = itemView.findViewById(R.id.tv_rollOut);
            tv_into = itemView.findViewById(R.id.tv_into);
            tvLoading = itemView.findViewById(R.id.tv_loading);

            // The three reflash tags let a click handler reach the refresh icon, the balance text
            // and the loading text from the clicked view itself.
            rlIVTransferWithdrawal.setTag(R.id.reflash_img,rlIVTransferWithdrawal);
            rlIVTransferWithdrawal.setTag(R.id.reflash_text,tvTransferWithdrawal);
            rlIVTransferWithdrawal.setTag(R.id.reflash_loading, tvLoading);
            rlIVTransferWithdrawal.setOnClickListener(this);

            // The container gets the same three tags as the icon, so a click on either one gives
            // identical lookups, while tv_rollOut and tv_into get only the click listener.
            rlTransferWithdrawal.setTag(R.id.reflash_img,rlIVTransferWithdrawal);
            rlTransferWithdrawal.setTag(R.id.reflash_text,tvTransferWithdrawal);
            rlTransferWithdrawal.setTag(R.id.reflash_loading, tvLoading);
            rlTransferWithdrawal.setOnClickListener(this);
            tv_rollOut.setOnClickListener(this);
            tv_into.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than at bind time, and can be
            // RecyclerView.NO_POSITION (-1) while a layout is pending.
            onClickListener.onClickListener(v, this.getAdapterPosition(),transferWithdrawalItemList, tvTransferWithdrawal);
        }
    }
    /**
     * Implementations get the clicked view itself and must tell the four click sources apart on
     * their own.
     */
    public interface AdapterOnClickListener{
        void onClickListener(View view,int position,List<TransferInfoModel> list, TextView textView);
    }
}
