/*
 * Lists date strings in a popup, one row per string. Each string goes through
 * CalendarKit.day2Str_1 before it is bound to the row's text view.
 */
package com.example.electronicsports.adapter;

import android.content.Context;

import com.example.basecomponent.base.AbsRecyclerViewAdapter;
import com.example.electronicsports.R;
import com.example.electronicsports.utils.CalendarKit;

public class ChooseDatePopAdapter extends AbsRecyclerViewAdapter<String> {


    public ChooseDatePopAdapter(Context context) {
        super(context, new int[]{R.layout.item_choose_date_pop});
    }

    @Override
    public void onBindHolder(RecyclerViewHolder holder, String s, int position) {
        holder.bindTextView(R.id.tv_date,CalendarKit.day2Str_1(s));
    }
}
