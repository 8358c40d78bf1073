/*
 * Shows a grid of product buttons, each with a Pro's name, and highlights the one at itemSelected
 * with a green rounded background. The selected index comes from the constructor and changes only
 * through updateLayout, which does not redraw rows by itself. Taps go to the listener with the
 * position and the full list. addAll and clear change the caller's list and notify the view.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.entity.bean.site.Pro;

import java.util.List;

public class TopButtonGamesGridViewCustomAdapter extends RecyclerView.Adapter<TopButtonGamesGridViewCustomAdapter.TopButtonGamesHolder> {

    private Activity activity;
    private List<Pro> proList;
    private AdapterOnClickListener onClickListener;
    private int itemSelected;

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * itemSelected can be any int; a value outside 0 to size minus 1 just leaves every row
     * unhighlighted.
     */
    public TopButtonGamesGridViewCustomAdapter(Activity activity, List<Pro> proList, int itemSelected) {
        this.activity = activity;
        this.proList = proList;
        this.itemSelected = itemSelected;
    }


    public class TopButtonGamesHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rlTopButtonGames;
        TextView tvTopButtonGamesText;

        TopButtonGamesHolder(View view) {
            super(view);
            rlTopButtonGames = view.findViewById(R.id.rlTopButtonGames);
            tvTopButtonGamesText = view.findViewById(R.id.tvTopButtonGamesText);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be RecyclerView.NO_POSITION (-1) during removal, and the listener
            // must be set before the first tap.
            onClickListener.onClickListener(getAdapterPosition(), proList);
        }
    }

    @NonNull
    @Override
    public TopButtonGamesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_top_button_grid_item, parent, false);
        return new TopButtonGamesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopButtonGamesHolder holder, int position) {
        Pro prodInfo = proList.get(position);
        holder.tvTopButtonGamesText.setText(prodInfo.getProName());
        // Both branches set white text, so selection shows only in the background; the else branch
        // has to reset it because holders are reused for other positions.
        if (itemSelected == position) {
            holder.rlTopButtonGames.setBackgroundResource(R.drawable.xml_rectangle_rounded_shadow_slight_green); // 选去ITEM背景变色.
            holder.tvTopButtonGamesText.setTextColor(activity.getResources().getColor(android.R.color.white));
        } else {
            holder.rlTopButtonGames.setBackgroundResource(R.drawable.xml_rectangle_rounded_shadow_);
            holder.tvTopButtonGamesText.setTextColor(activity.getResources().getColor(android.R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return proList.size();
    }

    /**
     * Only stores the index, so the caller must also notify the adapter, for example
     * notifyItemChanged for the old and new positions, before the highlight moves.
     */
    public void updateLayout(int position) {
        itemSelected = position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to the shared list and reports the new last index as inserted.
     */
    private void add(Pro pro) {
        proList.add(pro);
        notifyItemInserted(proList.size() - 1);
    }

    /**
     * Sends one insert notification per added item.
     */
    public void addAll(@NonNull List<Pro> pros) {
        for (Pro pro : pros) {
            add(pro);
        }
    }

    /**
     * The old size is read first because the removal notice needs it.
     */
    public void clear() {
        int size = proList.size();
        proList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public interface AdapterOnClickListener {
        void onClickListener(int position, List<Pro> contentList);
    }
}
