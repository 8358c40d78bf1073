/*
 * Shows shop items in a RecyclerView grid. Each row gets an image that Glide fetches from a URL
 * built from the item code, plus the item name and the price as a whole number. The adapter keeps
 * the list reference it was given, so addAll and clear also change the caller's list and notify
 * the view of each change. Taps go to the listener set with setOnClickListener, together with the
 * position and the whole list.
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

public class ShoppePremiumItemGridViewCustomAdapter extends RecyclerView.Adapter<ShoppePremiumItemGridViewCustomAdapter.ShoppePremiumItemHolder> {

    Activity activity;
    private List<ShoppeItems> shoppeItemsList;
    private AdapterOnClickListener onClickListener;
    /**
     * Set this before any row can be tapped, because onClick calls the listener directly.
     */
    public void setOnClickListener(AdapterOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ShoppePremiumItemGridViewCustomAdapter(Activity activity, List<ShoppeItems> shoppeItems) {
        this.activity = activity;
        this.shoppeItemsList = shoppeItems;
    }

    public class ShoppePremiumItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivShoppeImage;
        TextView tvShoppeHotName;
        TextView tvHotItemPrice;

        ShoppePremiumItemHolder(View view) {
            super(view);

            ivShoppeImage = view.findViewById(R.id.ivShoppeImage);
            tvShoppeHotName = view.findViewById(R.id.tvShoppeHotName);
            tvHotItemPrice = view.findViewById(R.id.tvHotItemPrice);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is being
            // removed, so the listener can receive -1 and has to check it before indexing the
            // list.
            onClickListener.onClickListener(getAdapterPosition(), shoppeItemsList);
        }
    }

    @NonNull
    @Override
    public ShoppePremiumItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_shoppe_hot_premium, parent, false);
        return new ShoppePremiumItemHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ShoppePremiumItemHolder holder, int position) {
        ShoppeItems sItems = shoppeItemsList.get(position);

        // The path is the static domain from UrlMacroTool, then the fixed shop folder, then the
        // item code as a .jpg file name.
        String url = UrlMacroTool.randomStaticDomain() + "/resource/esport/wap//images/shop/items/" + sItems.getItemCode() + ".jpg";

        // No transformation or animation is applied, and the decoded image is kept in Glide's disk
        // cache encoded as PNG.
        Glide.with(activity).load(url)
                .apply(RequestOptions.noTransformation().fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().dontTransform().encodeFormat(Bitmap.CompressFormat.PNG))
                .into(holder.ivShoppeImage);
        holder.tvShoppeHotName.setText(sItems.getItemName());
        // intValue drops the fraction, so a price of 19.9 shows as "19", and a null price throws
        // here.
        holder.tvHotItemPrice.setText(String.valueOf(sItems.getPrice().intValue()));
    }

    @Override
    public int getItemCount() {
        return shoppeItemsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to the shared list and notifies only the new last index; for example, a list that
     * reaches size 3 reports an insert at index 2.
     */
    private void add(ShoppeItems items) {
        shoppeItemsList.add(items);
        notifyItemInserted(shoppeItemsList.size() - 1);
    }

    /**
     * Adds items one at a time, so the view gets one insert notification per item rather than a
     * single range.
     */
    public void addAll(@NonNull List<ShoppeItems> shoppeItems) {
        for (ShoppeItems item : shoppeItems) {
            add(item);
        }
    }

    /**
     * The size is read before clearing because the removal notice needs the old count.
     */
    public void clear() {
        int size = shoppeItemsList.size();
        shoppeItemsList.clear();
        notifyItemRangeRemoved(0, size);
    }

    public interface AdapterOnClickListener {
        void onClickListener(int position, List<ShoppeItems> contentList);
    }
}
