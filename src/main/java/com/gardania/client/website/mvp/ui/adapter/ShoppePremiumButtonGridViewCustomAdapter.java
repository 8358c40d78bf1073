/*
 * Shows shop categories as a row of buttons and marks one position as selected with a different
 * background. The selected index comes from the constructor and later from updateLayout.
 * onBindViewHolder compares it with each position as rows are bound. Taps only report the position
 * and list to the listener, so the caller must store the new selection and refresh the rows
 * itself. addAll and clear modify the list reference given to the constructor.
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
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeCategory;

import java.util.List;

public class ShoppePremiumButtonGridViewCustomAdapter extends RecyclerView.Adapter<ShoppePremiumButtonGridViewCustomAdapter.ShoppePremiumButtonHolder> {

    private Activity activity;
    private List<ShoppeCategory> shoppeCategoryList;
    /**
     * This is a position, not a category id. A negative or out-of-range value highlights no
     * button.
     */
    private int itemSelected;

    private AdapterOnClickListener onClickListener;

    public interface AdapterOnClickListener {
        void onClickListener(int itemPosition, List<ShoppeCategory> shoppeCategoryList);
    }

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ShoppePremiumButtonGridViewCustomAdapter(Activity activity, List<ShoppeCategory> shoppeCategoryList, int itemSelected) {
        this.activity = activity;
        this.shoppeCategoryList = shoppeCategoryList;
        this.itemSelected = itemSelected;
    }

    @NonNull
    @Override
    public ShoppePremiumButtonGridViewCustomAdapter.ShoppePremiumButtonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_top_button_grid_item, parent, false);
        return new ShoppePremiumButtonGridViewCustomAdapter.ShoppePremiumButtonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppePremiumButtonHolder holder, int position) {
        ShoppeCategory shoppeCategory = shoppeCategoryList.get(position);

        holder.tvTopButtonGamesText.setText(shoppeCategory.getName());

        // For example, with itemSelected 2 the third button gets the light aqua background. Both
        // branches set white text, so only the background differs, and the else branch resets
        // recycled holders.
        if (itemSelected == position) {
            holder.rlTopButtonGames.setBackgroundResource(R.drawable.xml_rectangle_rounded_shadow_light_aqua);
            holder.tvTopButtonGamesText.setTextColor(activity.getResources().getColor(android.R.color.white));
        } else {
            holder.rlTopButtonGames.setBackgroundResource(R.drawable.xml_rectangle_rounded_shadow_shoppe);
            holder.tvTopButtonGamesText.setTextColor(activity.getResources().getColor(android.R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return shoppeCategoryList.size();
    }

    public class ShoppePremiumButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout rlTopButtonGames;
        TextView tvTopButtonGamesText;

        ShoppePremiumButtonHolder(View itemView) {
            super(itemView);
            rlTopButtonGames = itemView.findViewById(R.id.rlTopButtonGames);
            tvTopButtonGamesText = itemView.findViewById(R.id.tvTopButtonGamesText);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tap does not change itemSelected; that happens only through updateLayout.
            onClickListener.onClickListener(getAdapterPosition(), shoppeCategoryList);
        }
    }

    /**
     * This stores the index without notifying, so the highlight moves only after the caller calls
     * a notify method, such as notifyDataSetChanged, to rebind the old and new rows.
     */
    public void updateLayout(int selected) {
        this.itemSelected = selected;
    }

    private void add(ShoppeCategory shoppeCategory) {
        shoppeCategoryList.add(shoppeCategory);
        notifyItemInserted(shoppeCategoryList.size() - 1);
    }

    public void addAll(List<ShoppeCategory> shoppeCategoryList) {
        for (ShoppeCategory shoppeCategory : shoppeCategoryList) {
            add(shoppeCategory);
        }
    }

    public void clear() {
        // The size is read before clearing so that the removal notification covers every former
        // row rather than none.
        int size = shoppeCategoryList.size();
        shoppeCategoryList.clear();
        notifyItemRangeRemoved(0, size);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
