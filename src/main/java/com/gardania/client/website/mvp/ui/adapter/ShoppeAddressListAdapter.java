/*
 * Lists delivery addresses, one row each with the receiver's name, phone number and address, plus
 * a checkbox showing whether the address is the main one. Every row feeds four callbacks on one
 * listener: a tap on the whole row, on the checkbox, on edit or on delete. Each callback gets the
 * row's current position and the shared list. The list reference passed to the constructor is the
 * one that addAll and clear modify, so a caller holding it sees those changes.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeAddressDetails;

import java.util.List;

public class ShoppeAddressListAdapter extends RecyclerView.Adapter<ShoppeAddressListAdapter.ShoppeAddressHolder> {

    Activity activity;
    private List<ShoppeAddressDetails> shoppeAddressDetailsList;

    private ShoppeAddressListAdapter.AdapterOnClickListener onClickListener;

    /**
     * Every callback receives the whole list rather than one item, so the receiver looks the entry
     * up by position.
     */
    public interface AdapterOnClickListener {
        void onClickListener(int itemPosition, List<ShoppeAddressDetails> shoppeAddressDetails);

        void onMarkClicked(int itemPosition, List<ShoppeAddressDetails> shoppeAddressDetails);

        void onEditClicked(int itemPosition, List<ShoppeAddressDetails> shoppeAddressDetails);

        void onDeleteClicked(int itemPosition, List<ShoppeAddressDetails> shoppeAddressDetails);
    }

    public void setOnClickListener(ShoppeAddressListAdapter.AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ShoppeAddressListAdapter(Activity activity, List<ShoppeAddressDetails> shoppeAddressDetailsList) {
        this.activity = activity;
        this.shoppeAddressDetailsList = shoppeAddressDetailsList;
    }

    @NonNull
    @Override
    public ShoppeAddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_shoppe_address_item, parent, false);
        return new ShoppeAddressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppeAddressHolder holder, int position) {
        ShoppeAddressDetails shoppeAddressDetails = shoppeAddressDetailsList.get(position);

        holder.tvShoppeAddressName.setText(shoppeAddressDetails.getReceiveName());
        holder.tvShoppeAddressContact.setText(shoppeAddressDetails.getReceivePhone());
        // Each "$" in the stored address becomes a comma for display. For example, "Main
        // St$District 5" shows as "Main St,District 5".
        holder.tvShoppeAddressDetailsAddress.setText(shoppeAddressDetails.getReceiveAddress().replace("$", ","));

        // Only the value 1 means main, and any other value unchecks the box. Both branches are
        // needed because recycled holders keep the previous row's checked state.
        if(shoppeAddressDetails.getIsMain() == 1) {
            holder.cbShoppeMark.setChecked(true);
        } else {
            holder.cbShoppeMark.setChecked(false);
        }

        // The listeners are set again on every bind and read holder.getAdapterPosition() at click
        // time, so a row that has moved reports its current index. The checkbox toggles itself on
        // tap; its shown state is reset from getIsMain only on the next bind.
        holder.cbShoppeMark.setOnClickListener(view -> onClickListener.onMarkClicked(holder.getAdapterPosition(), shoppeAddressDetailsList));
        holder.rlShoppeEdit.setOnClickListener(view -> onClickListener.onEditClicked(holder.getAdapterPosition(), shoppeAddressDetailsList));
        holder.rlShoppeDelete.setOnClickListener(view -> onClickListener.onDeleteClicked(holder.getAdapterPosition(), shoppeAddressDetailsList));
    }

    @Override
    public int getItemCount() {
        return shoppeAddressDetailsList.size();
    }

    public class ShoppeAddressHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvShoppeAddressName, tvShoppeAddressContact, tvShoppeAddressDetailsAddress;
        RelativeLayout rlShoppeEdit, rlShoppeDelete;
        CheckBox cbShoppeMark;

        ShoppeAddressHolder(View itemView) {
            super(itemView);
            tvShoppeAddressName = itemView.findViewById(R.id.tvShoppeAddressName);
            tvShoppeAddressContact = itemView.findViewById(R.id.tvShoppeAddressContact);
            tvShoppeAddressDetailsAddress = itemView.findViewById(R.id.tvShoppeAddressDetailsAddress);

            cbShoppeMark = itemView.findViewById(R.id.cbShoppeMark);
            rlShoppeEdit = itemView.findViewById(R.id.rlShoppeEdit);
            rlShoppeDelete = itemView.findViewById(R.id.rlShoppeDelete);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Like the button callbacks, this needs the listener set beforehand and can report -1
            // for a row being removed.
            onClickListener.onClickListener(getAdapterPosition(), shoppeAddressDetailsList);
        }
    }

    /**
     * Each appended item gets its own insert notification, so addAll of three items sends three of
     * them.
     */
    private void add(ShoppeAddressDetails shoppeAddressDetails) {
        shoppeAddressDetailsList.add(shoppeAddressDetails);
        notifyItemInserted(shoppeAddressDetailsList.size() - 1);
    }

    public void addAll(List<ShoppeAddressDetails> shoppeAddressDetailsList) {
        for (ShoppeAddressDetails shoppeAddressDetails : shoppeAddressDetailsList) {
            add(shoppeAddressDetails);
        }
    }

    public void clear() {
        // The size is captured first because the removal range must cover the rows that existed
        // before clearing.
        int size = shoppeAddressDetailsList.size();
        shoppeAddressDetailsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
