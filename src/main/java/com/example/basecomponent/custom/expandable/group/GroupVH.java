/*
 * Bare RecyclerView holder that adds nothing beyond storing the item view it is given.
 */
package com.example.basecomponent.custom.expandable.group;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupVH extends RecyclerView.ViewHolder {

    public GroupVH(View itemView) {
        super(itemView);

    }


}
