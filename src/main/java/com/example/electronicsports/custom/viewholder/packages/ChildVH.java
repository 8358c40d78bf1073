/*
 * Empty ViewHolder base shared by the child row holders, so adapters can test rows by type.
 */
package com.example.electronicsports.custom.viewholder.packages;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ChildVH extends RecyclerView.ViewHolder {

    public ChildVH(@NonNull View itemView) {
        super(itemView);
    }
}
