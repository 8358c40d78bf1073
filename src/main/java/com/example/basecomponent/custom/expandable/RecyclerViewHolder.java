/*
 * Wraps a RecyclerView item view so an adapter can look up child views by id and set their text,
 * images, visibility, listeners, tags and progress in chained calls. Every per-child setter
 * fetches its view through getView. The first lookup of an id searches the item layout, and later
 * lookups reuse the stored reference. Each setter returns this so calls can be chained. The casts
 * in the bind methods assume the id names a widget of the matching type.
 */
package com.example.basecomponent.custom.expandable;

import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:封装recyclerview的viewholder
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps a view id to the child found for it. Because getView tests containsKey rather than the
     * value, a null search result is stored and returned as well.
     */
    Map<Integer, View> cacheMap = new HashMap<>();
    /**
     * The item's root view. getView searches it, and the layout-param, tag and whole-item
     * visibility setters change it directly.
     */
    View layoutView;

    public RecyclerViewHolder(View view) {
        super(view);
        layoutView = view;
    }

    /**
     * Returns the cached child when the id was seen before; otherwise runs one findViewById on the
     * root and remembers the result.
     */
    public View getView(int res)//带缓存的findviewbyid
    {
        if (cacheMap.containsKey(res)) {
            return cacheMap.get(res);
        }
        View v = layoutView.findViewById(res);
        cacheMap.put(res, v);
        return v;
    }

    //重新设置布局宽，高
    public RecyclerViewHolder setViewLayoutParams(int width, int height) {
        // The cast assumes the root carries RecyclerView.LayoutParams. Passing the changed params
        // back through setLayoutParams requests a new layout with the new size.
        RecyclerView.LayoutParams parms = (RecyclerView.LayoutParams) layoutView.getLayoutParams();
        parms.width = width;
        parms.height = height;
        layoutView.setLayoutParams(parms);
        return this;
    }

    /**
     * Uses the keyed tag on the root, so the key must be an application resource id, as
     * View.setTag(int, Object) requires.
     */
    public RecyclerViewHolder setItemTag(int key, Object value) {
        layoutView.setTag(key, value);
        return this;
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE for visible.
     */
    public RecyclerViewHolder setViewVisible(int res, int visible) {
        View view = getView(res);
        view.setVisibility(visible);
        return this;
    }

    //view.GONE，INVISIBLE
    public RecyclerViewHolder setVisible(int visible) {
        layoutView.setVisibility(visible);
        return this;
    }

    public RecyclerViewHolder setViewSelected(int res, boolean selected) {
        View view = getView(res);
        view.setSelected(selected);
        return this;
    }

    public RecyclerViewHolder setClickListener(int id, View.OnClickListener listener)//设置点击监听
    {
        View view = getView(id);
        view.setOnClickListener(listener);
        return this;
    }

    //设置点击监听,同时设置view的tag，作用就是可以将对象存储在tag里，方便从view得到我们存储的数据（对象）
    public RecyclerViewHolder setClickListenerAndTag(int id, View.OnClickListener listener, Object tagDate) {
        View view = getView(id);
        view.setTag(tagDate);
        view.setOnClickListener(listener);
        return this;
    }

    //设置textview的文本内容
    public RecyclerViewHolder bindTextView(int id, String content) {
        TextView textView = (TextView) getView(id);
        textView.setText(content);
        return this;
    }

    //设置textview的文本内容和点击监听
    public RecyclerViewHolder bindTextViewWithClickListener(int id, String content, View.OnClickListener listener) {
        TextView textView = (TextView) getView(id);
        textView.setText(content);
        textView.setOnClickListener(listener);
        return this;
    }

    //设置textview的文本内容和选择性
    public RecyclerViewHolder bindTextViewWithSelected(int id, String content, boolean selected) {
        TextView textView = (TextView) getView(id);
        textView.setText(content);
        textView.setSelected(selected);
        return this;
    }

    //设置textview的文本内容，使其支持html标签
    public RecyclerViewHolder bindTextViewWithHtml(int id, String content) {
        TextView textView = (TextView) getView(id);
        // Html.fromHtml turns the markup into styled text before it is shown.
        textView.setText(Html.fromHtml(content));
        return this;
    }

    //设置imageview的图像资源
    public RecyclerViewHolder bindImageView(int id, int drawableId) {
        ImageView imageView = (ImageView) getView(id);
        imageView.setImageResource(drawableId);
        return this;
    }

    //设置SimpleDraweeView的url
    public RecyclerViewHolder bindSimpleDraweeView(int id, String url) {
        // Parses the string into a Uri and delegates to the Uri overload.
        bindSimpleDraweeView(id, Uri.parse(url));
        return this;
    }

    //设置SimpleDraweeView的uri
    public RecyclerViewHolder bindSimpleDraweeView(int id, Uri uri) {
        SimpleDraweeView draweeView = (SimpleDraweeView) getView(id);
        draweeView.setImageURI(uri);
        return this;
    }

    //设置SimpleDraweeView加在本地图片，resid是资源id
    public RecyclerViewHolder bindSimpleDraweeView(int id, int resid) {
        SimpleDraweeView draweeView = (SimpleDraweeView) getView(id);
        draweeView.setImageURI(Uri.parse("res:///" + resid));
        return this;
    }

    //设置SimpleDraweeView的url
    public RecyclerViewHolder bindSimpleDraweeViewBase(int id, String url) {
        // Behaves the same as the String overload of bindSimpleDraweeView.
        return bindSimpleDraweeView(id, url);
    }

    //设置progressBar等的进度
    public RecyclerViewHolder bindProgressBar(int id, int progress) {
        ProgressBar progress_bar = (ProgressBar) getView(id);
        // The value is read against the bar's current maximum.
        progress_bar.setProgress(progress);
        return this;
    }

    //设置ratingbar的rating
    public RecyclerViewHolder bindRatingBar(int id, float rating) {
        RatingBar rating_bar = (RatingBar) getView(id);
        rating_bar.setRating(rating);
        return this;
    }


}
