/*
 * Plain RecyclerView holder that keeps only the item view passed to its constructor.
 */
package com.example.basecomponent.custom.expandable.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildVH extends RecyclerView.ViewHolder {


    public ChildVH(View itemView) {
        super(itemView);

    }

}
