/*
 * Lays out a list of models as a grid with three cells per row, built from nested LinearLayouts.
 * setList rebuilds every row and cell. Each title view is also kept in titleViews, whose index
 * equals the item's position. updateSelection walks titleViews to recolour the title and the
 * outline of each cell from selectedIndex. A tap sets selectedIndex, redraws the selection and
 * then calls the listener.
 */
package com.example.electronicsports.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of choices, three per row, for the crypto coin and protocol pickers. One cell is selected
 * at a time (outlined); a tap selects it and tells the click listener. A cell shows its drawable
 * icon, or when icon is 0 the image at iconUrl, before the title; with neither it shows the title
 * alone.
 */
public class VirtualGridView extends LinearLayout {

    /**
     * Cells per row; also the weight sum of each row, so every cell takes one share.
     */
    private static final int COLUMNS = 3;
    private static final int COLOR_SELECTED = Color.parseColor("#01b2f2");
    private static final int COLOR_NORMAL = Color.parseColor("#8A8A8A");

    /**
     * Plain holder for one cell: a drawable resource id, or 0 to fall back to iconUrl (anything
     * Glide can load), plus the title.
     */
    public static class VirtualGridModel {
        public int icon;
        public Object iconUrl;
        public String title;
    }

    public interface OnVirtualItemClickListerner {
        void onClick(int selectedPosition, VirtualGridModel item);
    }

    private final List<VirtualGridModel> itemList = new ArrayList<>();
    /**
     * One title per cell in position order; updateSelection reaches each cell through its title's
     * parent.
     */
    private final List<TextView> titleViews = new ArrayList<>();
    private int selectedIndex = 0;
    private OnVirtualItemClickListerner clickListener;

    public VirtualGridView(Context context) {
        this(context, null);
    }

    public VirtualGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setClickListener(OnVirtualItemClickListerner clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Marks the cell at this position; also applies to the next setList.
     */
    public void setSelectedIndex(int selectedIndex) {
        // No bounds check: a value outside the list just leaves every cell unselected.
        this.selectedIndex = selectedIndex;
        updateSelection();
    }

    public void setList(List<VirtualGridModel> list, Context context) {
        itemList.clear();
        itemList.addAll(list);
        // Cleared together with the views so positions and titleViews indexes stay in step.
        titleViews.clear();
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < itemList.size(); i++) {
            // A new row starts at 0, 3, 6 and so on, so row is set on the first pass before any
            // use. E.g. 7 items give rows of 3, 3 and 1.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                // With a weight sum of 3 a short last row keeps its cells one third wide instead
                // of stretching them.
                row.setWeightSum(COLUMNS);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Width 0 with weight 1 gives each cell an equal share of the row; height is a fixed
            // 40 dp.
            LayoutParams cellParams = new LayoutParams(0, dp(40), 1);
            cellParams.setMargins(dp(4), dp(4), dp(4), dp(4));
            row.addView(createCell(context, i, itemList.get(i)), cellParams);
        }
        updateSelection();
    }

    private View createCell(Context context, final int position, final VirtualGridModel model) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(HORIZONTAL);
        cell.setGravity(Gravity.CENTER);

        // The icon view is made only when there is something to show, so a cell with neither
        // source centres its title alone.
        if (model.icon != 0 || model.iconUrl != null) {
            ImageView ivIcon = new ImageView(context);
            ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (model.icon != 0) {
                ivIcon.setImageResource(model.icon);
            } else {
                Glide.with(context).load(model.iconUrl).into(ivIcon);
            }
            LayoutParams iconParams = new LayoutParams(dp(20), dp(20));
            iconParams.rightMargin = dp(6);
            cell.addView(ivIcon, iconParams);
        }

        TextView tvTitle = new TextView(context);
        tvTitle.setText(model.title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvTitle.setSingleLine(true);
        cell.addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Must match cell order: the title is appended as its cell is built, in position order.
        titleViews.add(tvTitle);

        // position and model are fixed at build time; setList rebuilds the cells whenever the list
        // changes.
        cell.setOnClickListener(view -> {
            selectedIndex = position;
            updateSelection();
            if (clickListener != null) {
                clickListener.onClick(position, model);
            }
        });
        return cell;
    }

    private void updateSelection() {
        for (int i = 0; i < titleViews.size(); i++) {
            boolean selected = i == selectedIndex;
            TextView tvTitle = titleViews.get(i);
            int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
            tvTitle.setTextColor(color);
            // Each cell gets a new outline whose stroke uses the same colour as its title.
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(dp(4));
            border.setStroke(dp(1), color);
            View cell = (View) tvTitle.getParent();
            cell.setBackground(border);
            cell.setSelected(selected);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
