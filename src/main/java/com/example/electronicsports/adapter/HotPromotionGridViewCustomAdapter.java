/*
 * Shows promotion tiles in a RecyclerView grid, each with a title, an image and an optional red
 * dot. onCreateViewHolder inflates the tile layout, and onBindViewHolder fills it from the list
 * entry at that position. One tile, whose title matches a string resource, gets a bundled
 * drawable; every other tile loads its icon through Glide. A tap on a tile goes to the listener
 * set with setOnClickListener, together with the tile's position and the whole list.
 */
package com.example.electronicsports.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.electronicsports.R;
import com.example.electronicsports.model.HotPromotionItem;

import java.util.List;

public class HotPromotionGridViewCustomAdapter extends RecyclerView.Adapter<HotPromotionGridViewCustomAdapter.HotPromotionHolder> {

    /**
     * Receives tile taps. The holder calls it directly on every tap, so it must be set before the
     * first tap.
     */
    private AdapterOnClickListener onClickListener;

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private Activity activity;
    /**
     * Stored as the given reference, not copied, so later changes the caller makes show up after a
     * notify call.
     */
    private List<HotPromotionItem> hotPromotionItemList;

    public HotPromotionGridViewCustomAdapter(Activity activity, List<HotPromotionItem> hotPromotionItemList) {
        this.activity = activity;
        this.hotPromotionItemList = hotPromotionItemList;
    }

    @NonNull
    @Override
    public HotPromotionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.e_recycler_grid_view_hot_promotion, parent, false);
        return new HotPromotionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotPromotionHolder holder, int position) {
        HotPromotionItem hotPromotionItem = hotPromotionItemList.get(position);
        // The title is compared case-insensitively with a string resource. The matching tile shows
        // the resource id from getItemImage; every other tile loads getItemIcon through Glide.
        if (hotPromotionItem.getItemTitle().equalsIgnoreCase(activity.getResources().getString(R.string.hotPromotionDJJH))) {
            holder.ivHotPromotions.setImageResource(hotPromotionItem.getItemImage());
        } else {
            // The icon is shown as-is: no transformation and no animation. The disk cache keeps
            // the decoded resource, encoded as PNG.
            Glide.with(activity)
                    .load(hotPromotionItem.getItemIcon())
                    .apply(RequestOptions.noTransformation()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate().dontTransform()
                            .encodeFormat(Bitmap.CompressFormat.PNG))
                    .into(holder.ivHotPromotions);
        }

        holder.tvHotPromotion.setText(hotPromotionItem.getItemTitle());
        // Both branches set the visibility because holders are reused. Without the GONE branch, a
        // recycled tile would keep the dot from an earlier item.
        if (hotPromotionItem.isNeedShowRedPoint()) {
            holder.view_yh.setVisibility(View.VISIBLE);
        } else {
            holder.view_yh.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return hotPromotionItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class HotPromotionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvHotPromotion;

        ImageView ivHotPromotions;

        /**
         * The red-dot view, shown or hidden from isNeedShowRedPoint on each bind.
         */
        View view_yh;

        HotPromotionHolder(View view) {
            super(view);
            tvHotPromotion = view.findViewById(R.id.tvHotPromotion);
            ivHotPromotions = view.findViewById(R.id.ivHotPromotions);
            view_yh = view.findViewById(R.id.view_yh);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the holder's current position, and the listener indexes
            // into the full list itself.
            onClickListener.onClickListener(getAdapterPosition(), hotPromotionItemList);
        }
    }

    public interface AdapterOnClickListener {
        void onClickListener(int position, List<HotPromotionItem> promotionItemList);
    }
}
