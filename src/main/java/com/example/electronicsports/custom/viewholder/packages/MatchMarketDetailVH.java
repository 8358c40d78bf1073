/*
 * Holds the views of a two-sided market row, found once in the constructor: mirrored left and
 * right sets of image, content container, text and grey text, plus a name and a status text.
 * Binding code must fill each side through its own fields, because nothing here links the two
 * sides.
 */
package com.example.electronicsports.custom.viewholder.packages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.electronicsports.R;

public class MatchMarketDetailVH extends ChildVH {

    public ImageView ivMarketLeft;
    public LinearLayout llMarketContentLeft;
    public TextView tvMarketLeft;
    public TextView tvMarketLeftGrey;
    public TextView tvMarketName;
    public TextView tvMarketStatus;
    public LinearLayout llMarketContentRight;
    public TextView tvMarketRight;
    public TextView tvMarketRightGrey;
    public ImageView ivMarketRight;

    public MatchMarketDetailVH(@NonNull View itemView) {
        super(itemView);
        // Lookups run left side first, then name and status, then right side; any id absent from
        // the inflated layout leaves its field null.
        ivMarketLeft = itemView.findViewById(R.id.ivMarketLeft);
        llMarketContentLeft = itemView.findViewById(R.id.llMarketContentLeft);
        tvMarketLeft = itemView.findViewById(R.id.tvMarketLeft);
        tvMarketLeftGrey = itemView.findViewById(R.id.tvMarketLeftGrey);
        tvMarketName = itemView.findViewById(R.id.tvMarketName);
        tvMarketStatus = itemView.findViewById(R.id.tvMarketStatus);
        llMarketContentRight = itemView.findViewById(R.id.llMarketContentRight);
        tvMarketRight = itemView.findViewById(R.id.tvMarketRight);
        tvMarketRightGrey = itemView.findViewById(R.id.tvMarketRightGrey);
        ivMarketRight = itemView.findViewById(R.id.ivMarketRight);
    }

}
