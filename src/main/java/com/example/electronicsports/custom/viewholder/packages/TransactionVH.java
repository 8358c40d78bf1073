/*
 * Caches seven views of a transaction row in the constructor for reuse on each bind. Its field
 * names and ids match seven of ComboTicketVH's, but it is a separate ChildVH subclass without the
 * earning, result background, status or last-title views. Code typed for one of these classes
 * therefore cannot be given the other.
 */
package com.example.electronicsports.custom.viewholder.packages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.electronicsports.R;

public class TransactionVH extends ChildVH {

    public RelativeLayout rlMatchChildBar;
    public TextView tvTransDealID;
    public TextView tvBetTime;
    public TextView tvTransPercentages;
    public TextView tvTransAmount;
    public LinearLayout llLayout;
    public TextView tv_copy;


    public TransactionVH(@NonNull View itemView) {
        super(itemView);
        rlMatchChildBar = itemView.findViewById(R.id.rlMatchChildBar);
        tvTransDealID = itemView.findViewById(R.id.tvTransDealID);
        tvBetTime = itemView.findViewById(R.id.tvBetTime);
        tvTransPercentages = itemView.findViewById(R.id.tvTransPercentages);
        tvTransAmount = itemView.findViewById(R.id.tvTransAmount);
        llLayout = itemView.findViewById(R.id.llLayout);
        tv_copy = itemView.findViewById(R.id.tv_copy);

    }
}
