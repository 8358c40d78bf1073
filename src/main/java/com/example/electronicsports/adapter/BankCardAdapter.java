/*
 * Shows bank cards in a RecyclerView, one row per card with its display name and the text from
 * getEncryptCardNum. The adapter keeps the caller's list object rather than a copy, so edits to
 * that list show up only after the caller notifies the adapter. A tap on any row is sent to the
 * listener set through setOnClickListener, along with the row's position and the whole list.
 */
package com.example.electronicsports.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electronicsports.R;
import com.example.electronicsports.model.BankCard;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankHolder> {

    private Activity activity;
    private List<BankCard> bankCardList;

    /**
     * 响应列表点击接口回调
     */
    private AdapterOnClickListener onClickListener;
    /**
     * The holder calls this listener directly on every row tap, so it should be set before the
     * list can be tapped.
     */
    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public BankCardAdapter(Activity activity, List<BankCard> bankCardList) {
        this.activity = activity;
        this.bankCardList = bankCardList;
    }

    public interface AdapterOnClickListener {
        void onClickListener(int position, List<BankCard> bankCardList);
    }

    @NonNull
    @Override
    public BankHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e_recycler_view_bank_item, parent, false);
        return new BankHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankHolder holder, int position) {
        BankCard bankCard = bankCardList.get(position);
        // A currency id of zero marks an ordinary bank card, which shows only the bank name. Any
        // other id adds the protocol in parentheses: name "A" with protocol "B" shows "A(B)".
        if (bankCard.getDigitalCurrncyId() == 0) { // 不是数字货币
            holder.tvBankName.setText(bankCard.getBankName());
        } else { // 数字货币
            holder.tvBankName.setText(bankCard.getBankName() + "(" + bankCard.getDigitalCurrncyProtocol() + ")");
        }
        holder.tvBankNumber.setText(bankCard.getEncryptCardNum());
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row slot rather than a particular card.
        return position;
    }

    @Override
    public int getItemCount()
    {
        return bankCardList.size();
    }

    public class BankHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        //每个item的控件
        TextView tvBankName, tvBankNumber;

        BankHolder(View itemView) {
            super(itemView);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            tvBankNumber = itemView.findViewById(R.id.tvBankNumber);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current position in the adapter. It can be
            // RecyclerView.NO_POSITION (-1) if the row was removed before the tap was handled.
            onClickListener.onClickListener(getAdapterPosition(), bankCardList);
        }
    }
}
