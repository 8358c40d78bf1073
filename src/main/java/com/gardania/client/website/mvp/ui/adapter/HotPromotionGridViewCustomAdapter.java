/*
 * Fills a grid of HotPromotionItem tiles, each showing an image above its title. One tile, whose
 * title matches a given string resource, takes its image from a local drawable. Every other tile
 * loads its icon through Glide. A tap on a tile passes its position and the backing list to the
 * caller's listener. The activity passed in serves both for resource lookups and as the Glide
 * lifecycle owner.
 */
package com.gardania.client.website.mvp.ui.adapter;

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
import com.gardania.client.website.R;
import com.example.electronicsports.model.HotPromotionItem;

import java.util.List;

public class HotPromotionGridViewCustomAdapter extends RecyclerView.Adapter<HotPromotionGridViewCustomAdapter.HotPromotionHolder> {

    private List<HotPromotionItem> hotPromotionItemList;
    /**
     * Needed on every bind, both to read the string resource for the title comparison and to scope
     * Glide requests to this activity.
     */
    private Activity activity;
    private AdapterOnClickListener onClickListener;

    public HotPromotionGridViewCustomAdapter(Activity activity, List<HotPromotionItem> hotPromotionItemList){
        this.activity = activity;
        this.hotPromotionItemList = hotPromotionItemList;
    }

    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public HotPromotionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.recycler_grid_view_hot_promotion, parent, false);

        return new HotPromotionHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HotPromotionHolder holder, int position) {
        HotPromotionItem hotPromotionItem = hotPromotionItemList.get(position);
        // The comparison ignores case, so a title that differs from the resource string only in
        // letter case still takes the local-drawable branch. getItemTitle must not be null, since
        // equalsIgnoreCase is called on it.
        if (hotPromotionItem.getItemTitle().equalsIgnoreCase(activity.getResources().getString(R.string.hotPromotionDJJH))) {
            holder.ivHotPromotions.setImageResource(hotPromotionItem.getItemImage());
        } else {
            // Glide.with(activity) ties the load to the activity's lifecycle, and into() cancels
            // any earlier Glide request on the same recycled ImageView. The options turn off
            // transformations and animation, store only the decoded image in the disk cache, and
            // encode it there as PNG.
            Glide.with(activity)
                    .load(hotPromotionItem.getItemIcon())
                    .apply(RequestOptions.noTransformation()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                            .dontTransform()
                            .encodeFormat(Bitmap.CompressFormat.PNG))
                    .into(holder.ivHotPromotions);
        }
        // The title is set in both branches, after the image.
        holder.tvHotPromotion.setText(hotPromotionItem.getItemTitle());
    }

    @Override
    public int getItemCount() {
        return hotPromotionItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift when tiles are inserted or removed.
        return  position;
    }

    public class HotPromotionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvHotPromotion;
        ImageView ivHotPromotions;

        HotPromotionHolder(View view){
            super(view);

            tvHotPromotion = (TextView) view.findViewById(R.id.tvHotPromotion);
            ivHotPromotions = (ImageView) view.findViewById(R.id.ivHotPromotions);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener gets the live list, so it can read the tapped item at the given
            // position; it must be set before tiles are tapped.
            onClickListener.onClickListener(getAdapterPosition(), hotPromotionItemList);
        }
    }

    public interface AdapterOnClickListener {
        void onClickListener(int position, List<HotPromotionItem> hotPromotionItemList);
    }
}
