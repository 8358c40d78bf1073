/*
 * Looks up a ticket row's views once, in the constructor, and keeps them in public fields, so
 * binding code can set text and backgrounds without searching the view tree again. Each
 * findViewById returns null when the inflated layout lacks that id, so the layout must contain all
 * eleven ids.
 */
package com.example.electronicsports.custom.viewholder.packages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.electronicsports.R;

public class ComboTicketVH extends ChildVH {

    public RelativeLayout rlMatchChildBar;
    public TextView tvTransDealID;
    public TextView tvBetTime;
    public TextView tvTransPercentages;
    public TextView tvTransAmount;
    public TextView tvTransEarning;
    public RelativeLayout rlResultBg;
    public TextView tvTransStatus;
    public LinearLayout llLayout;
    public TextView tv_copy;
    /**
     * The field name differs from its id: it holds the view with id bets_result_last_title.
     */
    public TextView lastLineTitleTV;

    public ComboTicketVH(@NonNull View itemView) {
        super(itemView);
        rlMatchChildBar = itemView.findViewById(R.id.rlMatchChildBar);
        tvTransDealID = itemView.findViewById(R.id.tvTransDealID);
        tvBetTime = itemView.findViewById(R.id.tvBetTime);
        tvTransPercentages = itemView.findViewById(R.id.tvTransPercentages);
        tvTransAmount = itemView.findViewById(R.id.tvTransAmount);
        tvTransEarning = itemView.findViewById(R.id.tvTransEarning);
        rlResultBg = itemView.findViewById(R.id.rlResultBg);
        tvTransStatus = itemView.findViewById(R.id.tvTransStatus);
        llLayout = itemView.findViewById(R.id.llLayout);
        tv_copy = itemView.findViewById(R.id.tv_copy);
        lastLineTitleTV = itemView.findViewById(R.id.bets_result_last_title);
    }
}
