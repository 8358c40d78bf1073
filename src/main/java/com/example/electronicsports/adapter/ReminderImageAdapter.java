/*
 * Builds every cell in code, with an ImageView and no layout file, and has Glide load the path at
 * that position into it. Each cell is given a fixed height and a margin, both scaled from dp by
 * the screen density.
 */
package com.example.electronicsports.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Thumbnails of the picked screenshots, one square cell per local file path. The list is the
 * caller's own, so notifyDataSetChanged after changing it is enough.
 */
public class ReminderImageAdapter extends RecyclerView.Adapter<ReminderImageAdapter.ImageHolder> {

    private Activity activity;
    private List<String> imagePathList;

    public ReminderImageAdapter(Activity activity, List<String> imagePathList) {
        this.activity = activity;
        this.imagePathList = imagePathList;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Converts 100 dp to pixels: at density 2.0 the cell is 200 px tall. The cast truncates,
        // so at density 2.625 the result 262.5 becomes 262.
        int size = (int) (100 * parent.getResources().getDisplayMetrics().density);
        // Gives a 4 dp margin on every side, which is 8 px at density 2.0.
        int margin = (int) (4 * parent.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(parent.getContext());
        // Only the height is fixed. The width fills whatever span the layout manager gives the
        // cell, so in a grid each cell is as wide as its column.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size);
        layoutParams.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(layoutParams);
        // Center crop fills the fixed box without stretching the image and cuts off what
        // overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // A Glide request tied to the activity follows its lifecycle. Binding a recycled view
        // starts a new load into the same ImageView, which replaces the earlier request.
        Glide.with(activity).load(imagePathList.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return imagePathList.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ImageHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
