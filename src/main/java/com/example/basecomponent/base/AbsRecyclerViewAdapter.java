/*
 * A generic RecyclerView adapter. Subclasses map each item to an index into the layout ids given
 * at construction and bind data through onBindHolder, using a holder that caches views by id. When
 * an empty layout is set and the list is empty, the adapter reports one row of type TYPE_EMPTY,
 * inflates the empty layout for it and skips binding. For grid and staggered-grid managers, rows
 * for which isItemFullSpan is true span the whole width. setEmptyView, setEmptyTips and
 * setFullScreen do not notify, so they take effect only on the next refresh or view creation.
 */
package com.example.basecomponent.base;

import android.content.Context;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：构造时传入各类型的布局，getItemType 决定每项用哪个布局，
 * 没有数据时显示 setEmptyView 设置的空布局。
 */
public abstract class AbsRecyclerViewAdapter<T> extends RecyclerView.Adapter<AbsRecyclerViewAdapter<T>.RecyclerViewHolder> {
    /**
     * -1 cannot clash with a layout index, since getItemType returns 0 or above.
     */
    private static final int TYPE_EMPTY = -1;

    protected Context context;
    /**
     * Indexed by the value getItemType returns; an index past the end throws
     * ArrayIndexOutOfBoundsException when the view is created.
     */
    private int[] layoutIds;
    /**
     * setData stores the caller's list itself, so later changes to that list show after a notify
     * call.
     */
    private List<T> mData = new ArrayList<>();

    /* 空布局及其提示 */
    private int emptyLayoutId;
    private int emptyTipsId;
    private String emptyTips;
    /* 空布局是否占满整个列表 */
    private boolean fullScreen;

    /**
     * Read at bind time, so setting it after items are bound affects only views bound afterwards.
     */
    private OnItemClickListener onItemClickListener;

    public AbsRecyclerViewAdapter(Context context, int... layoutIds) {
        this.context = context;
        this.layoutIds = layoutIds;
    }

    /**
     * 绑定数据
     */
    public abstract void onBindHolder(RecyclerViewHolder holder, T t, int position);

    /**
     * 该项使用的布局在构造参数中的下标，默认第一个
     */
    public int getItemType(T t) {
        return 0;
    }

    /**
     * 在网格布局中是否占满一行，默认只有空布局占满
     */
    protected boolean isItemFullSpan(int position) {
        // Used by both grid span hooks below.
        return getItemViewType(position) == TYPE_EMPTY;
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        // Null becomes an empty list, so getItemCount and isShowEmpty never see null.
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void notifyItemChange(int position) {
        notifyItemChanged(position);
    }

    public void setEmptyView(int layoutId) {
        this.emptyLayoutId = layoutId;
    }

    /**
     * 空布局中 id 为 tipsId 的 TextView 显示 tips
     */
    public void setEmptyTips(int tipsId, String tips) {
        this.emptyTipsId = tipsId;
        this.emptyTips = tips;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private boolean isShowEmpty() {
        // Without an empty layout (id 0), an empty list simply shows no rows.
        return emptyLayoutId != 0 && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // With an empty layout set, 0 items gives 1 row and 5 items give 5.
        return isShowEmpty() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowEmpty()) {
            return TYPE_EMPTY;
        }
        return getItemType(mData.get(position));
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(context).inflate(emptyLayoutId, parent, false);
            if (fullScreen) {
                // Inflating with the parent but without attaching gives the view layout params, so
                // the height can be forced to fill the list.
                emptyView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            // The tips are set once, when the empty holder is created.
            if (emptyTipsId != 0) {
                ((TextView) emptyView.findViewById(emptyTipsId)).setText(emptyTips);
            }
            return new RecyclerViewHolder(emptyView);
        }
        View view = LayoutInflater.from(context).inflate(layoutIds[viewType], parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, int position) {
        // The empty row has no data item to bind.
        if (getItemViewType(position) == TYPE_EMPTY) {
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after inserts or removals.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
        onBindHolder(holder, mData.get(position), position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Replaces any SpanSizeLookup the grid had. With a span count of 3, a full-span row takes
        // 3 and every other row takes 1.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isItemFullSpan(position) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // A staggered grid reads full span from each view's layout params, so it is set every time
        // a holder is attached.
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(isItemFullSpan(holder.getLayoutPosition()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 带缓存的 ViewHolder，设置方法可以连续调用
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches views by id per holder, so findViewById runs once per id and later getView calls
         * reuse the result.
         */
        private SparseArray<View> views = new SparseArray<>();

        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        public RecyclerViewHolder bindTextView(int id, CharSequence content) {
            TextView textView = getView(id);
            textView.setText(content);
            return this;
        }

        //设置textview的文本内容，使其支持html标签
        public RecyclerViewHolder bindTextViewWithHtml(int id, String content) {
            TextView textView = getView(id);
            textView.setText(Html.fromHtml(content));
            return this;
        }

        /**
         * image 可以是图片地址或图片资源 id
         */
        public RecyclerViewHolder bindImageView(int id, Object image) {
            ImageView imageView = getView(id);
            // Loads through Glide with the adapter's context; the image object is handed to load
            // as given.
            Glide.with(context).load(image).into(imageView);
            return this;
        }

        public RecyclerViewHolder setViewVisible(int id, int visible) {
            // visible takes View.VISIBLE, View.INVISIBLE or View.GONE.
            getView(id).setVisibility(visible);
            return this;
        }

        public RecyclerViewHolder setViewSelected(int id, boolean selected) {
            getView(id).setSelected(selected);
            return this;
        }

        //设置点击监听,同时设置view的tag
        public RecyclerViewHolder setClickListenerAndTag(int id, View.OnClickListener listener, Object tag) {
            View view = getView(id);
            // The click listener can read this tag back with getTag on the clicked view.
            view.setTag(tag);
            view.setOnClickListener(listener);
            return this;
        }
    }
}
