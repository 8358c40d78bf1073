/*
 * Refreshes one TextView with the stored balance each time a broadcast arrives. The constructor
 * fixes the view, and the intent's contents are not read.
 */
package com.example.electronicsports.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.electronicsports.R;
import com.example.electronicsports.utils.SaveBalanceUtils;

public class UpDateBalanceReceiver extends BroadcastReceiver {
    private TextView tvBetMyAmount;
    public UpDateBalanceReceiver(TextView tvBetMyAmount) {
        this.tvBetMyAmount=tvBetMyAmount;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A null balance skips the update. Otherwise a balance of 12.5 reads as the remaining
            // label, 12.5 and the currency label, joined by single spaces. Any exception is caught
            // and the text stays as it was.
            if (SaveBalanceUtils.getBlance(context)!=null){
                tvBetMyAmount.setText(context.getResources().getString(R.string.amountRemainingLabel) + " " + SaveBalanceUtils.getBlance(context) + " " + context.getResources().getString(R.string.currencyLabel));
            }
        }catch (Exception e){
        }
    }
}
