/*
 * Empty ViewHolder base for group rows; MatchVH extends it, which keeps group and child holders
 * distinct types.
 */
package com.example.electronicsports.custom.viewholder.packages;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GroupVH extends RecyclerView.ViewHolder {


    public GroupVH(@NonNull View itemView) {
        super(itemView);
    }
}
