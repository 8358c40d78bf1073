/*
 * Shows a list of BankCard entries in a RecyclerView, one row each with a title and the card
 * number text. A tap on a row passes its position and the whole list to the listener set by the
 * caller. The caller's list is stored by reference, so later changes to it appear only after the
 * caller notifies the adapter.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.entity.bean.user.BankCard;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankHolder> {

    private List<BankCard> bankCardList;
    private Activity activity;
    private AdapterOnClickListener onClickListener;

    public BankCardAdapter(Activity activity, List<BankCard> bankCardList){
        this.activity = activity;
        this.bankCardList = bankCardList;
    }

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public BankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.recycler_view_bank_card_item, parent, false);

        return new BankHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BankHolder holder, int position) {
        // The position comes from RecyclerView and is always within getItemCount, which reads this
        // same list.
        BankCard bankCard = bankCardList.get(position);

        // An id of 0 shows the bank name alone. Any other id appends the protocol in brackets, so
        // name "A" with protocol "B" shows "A(B)".
        if (bankCard.getDigitalCurrncyId() == 0) {
            holder.tvBankTitle.setText(bankCard.getBankName());
        } else {
            holder.tvBankTitle.setText(bankCard.getBankName() + "(" + bankCard.getDigitalCurrncyProtocol() + ")");
        }
        holder.tvBankCard.setText(bankCard.getEncryptCardNum());
    }

    @Override
    public int getItemCount() {
        return bankCardList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are inserted or
        // removed.
        return  position;
    }

    public class BankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvBankTitle, tvBankCard;

        BankHolder(View view){
            super(view);

            tvBankTitle = view.findViewById(R.id.tvBankTitle);
            tvBankCard = view.findViewById(R.id.tvBankCard);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // setOnClickListener must be called before any row can be tapped, because this call
            // has no null check. getAdapterPosition returns -1 (NO_POSITION) if the row is tapped
            // after removal but before the next layout.
            onClickListener.onClickListener(getAdapterPosition(), bankCardList);
        }
    }

    public interface AdapterOnClickListener {
        void onClickListener(int position, List<BankCard> bankCardList);
    }
}
