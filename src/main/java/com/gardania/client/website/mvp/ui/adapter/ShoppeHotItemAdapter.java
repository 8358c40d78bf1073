/*
 * Shows shop items as rows with an image, a name and a whole-number price. The image address is
 * built from a static domain returned by UrlMacroTool, a fixed items folder and the item code. The
 * adapter displays the list passed to its constructor and offers no way to change it. Taps report
 * the row position and that list to the registered listener.
 */
package com.gardania.client.website.mvp.ui.adapter;

import android.annotation.SuppressLint;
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
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.gardania.client.website.R;
import com.gardania.client.website.mvp.model.entity.bean.shoppe.ShoppeItems;

import java.util.List;

public class ShoppeHotItemAdapter extends RecyclerView.Adapter<ShoppeHotItemAdapter.ShoppeHotItemHolder> {

    Activity activity;
    private List<ShoppeItems> shoppeItemsList;

    private ShoppeHotItemAdapter.AdapterOnClickListener onClickListener;

    public interface AdapterOnClickListener {
        void onClickListener(int itemPosition, List<ShoppeItems> shoppeItems);
    }

    public void setOnClickListener(ShoppeHotItemAdapter.AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ShoppeHotItemAdapter(Activity activity, List<ShoppeItems> shoppeItemsList) {
        this.activity = activity;
        this.shoppeItemsList = shoppeItemsList;
    }

    @NonNull
    @Override
    public ShoppeHotItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_shoppe_hot_item, parent, false);
        return new ShoppeHotItemHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ShoppeHotItemHolder holder, int position) {
        ShoppeItems shoppeItems = shoppeItemsList.get(position);

        // The domain is fetched on every bind, so different rows, or the same row rebound, may use
        // different domains. The file name is the item code plus ".jpg".
        String image = UrlMacroTool.randomStaticDomain() + "/resource/esport/wap//images/shop/items/";
        // Glide loads the image without any transformation or fade animation. It keeps the decoded
        // resource in its disk cache, encoded as PNG.
        Glide.with(activity)
                .load(image + shoppeItems.getItemCode() + ".jpg")
                .apply(RequestOptions.noTransformation()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .dontTransform()
                .encodeFormat(Bitmap.CompressFormat.PNG))
                .into(holder.ivShoppeImage);

        holder.tvShoppeHotName.setText(shoppeItems.getItemName());
        // intValue() drops the fractional part, so a price of 12.90 shows as "12".
        holder.tvHotItemPrice.setText(String.valueOf(shoppeItems.getPrice().intValue()));

    }

    @Override
    public int getItemCount() {
        return shoppeItemsList.size();
    }

    public class ShoppeHotItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivShoppeImage;
        TextView tvShoppeHotName;
        TextView tvHotItemPrice;

        ShoppeHotItemHolder(View itemView) {
            super(itemView);
            ivShoppeImage = itemView.findViewById(R.id.ivShoppeImage);
            tvShoppeHotName = itemView.findViewById(R.id.tvShoppeHotName);
            tvHotItemPrice = itemView.findViewById(R.id.tvHotItemPrice);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A listener must be registered before any tap, and the position may be -1 for a row
            // that is being removed.
            onClickListener.onClickListener(getAdapterPosition(), shoppeItemsList);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
