/*
 * Builds a sideways-scrolling strip of tappable tabs from a list of models. setList copies the
 * entries and rebuilds one view per entry inside a single horizontal LinearLayout. updateSelection
 * then recolours each tab's title from selectedIndex. selectedIndex is the one piece of state
 * shared by setList, the click handlers and updateSelection. A tap changes it, recolours all tabs
 * and only then calls the listener, so the listener sees the new selection already shown.
 */
package com.example.electronicsports.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of menu tabs, each an icon over a title, scrolling sideways when they do not fit. One tab is
 * selected at a time (the first one at start); a tap selects it and tells the click listener.
 * An entry shows its drawable icon, or when icon is 0 the image at iconUrl.
 */
public class MenuPageView extends HorizontalScrollView {

    /**
     * Title colour of the selected tab; COLOR_NORMAL is used for every other tab.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#01b2f2");
    private static final int COLOR_NORMAL = Color.parseColor("#8A8A8A");

    /**
     * Plain holder for one tab: a drawable resource id, or 0 to fall back to iconUrl (anything
     * Glide can load), plus the title.
     */
    public static class MenuPageModel {
        public int icon;
        public Object iconUrl;
        public String title;
    }

    public interface OnItemClickListener {
        void onClick(int position, MenuPageModel menuPageModel);
    }

    /**
     * HorizontalScrollView accepts only one direct child, so all tabs live in this row and it is
     * the thing that scrolls.
     */
    private final LinearLayout container;
    private final List<MenuPageModel> menuList = new ArrayList<>();
    private int selectedIndex = 0;
    private OnItemClickListener clickListener;

    public MenuPageView(Context context) {
        this(context, null);
    }

    public MenuPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT width lets the row grow past the screen, which is what makes scrolling
        // possible.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the tabs. The selection stays on the same position while it still exists, else it
     * goes back to the first tab.
     */
    public void setList(List<MenuPageModel> list, Context context) {
        // The entries are copied into menuList, so later changes to the caller's list do not alter
        // the tabs; the models themselves are shared, not copied.
        menuList.clear();
        menuList.addAll(list);
        // E.g. tab 3 selected and a new list of 2 tabs: index 3 no longer exists, so tab 0 is
        // selected. An empty list also resets to 0 and shows no tabs.
        if (selectedIndex >= menuList.size()) {
            selectedIndex = 0;
        }
        // Old tab views are dropped first; their click handlers hold the old positions and models.
        container.removeAllViews();
        for (int i = 0; i < menuList.size(); i++) {
            container.addView(createItem(context, i, menuList.get(i)));
        }
        updateSelection();
    }

    private View createItem(Context context, final int position, final MenuPageModel model) {
        int padding = dp(12);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding, dp(6), padding, dp(6));

        ImageView ivIcon = new ImageView(context);
        ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A non-zero resource id wins over iconUrl; with neither set the 28 dp icon space stays
        // empty so all tabs keep the same height.
        if (model.icon != 0) {
            ivIcon.setImageResource(model.icon);
        } else if (model.iconUrl != null) {
            Glide.with(context).load(model.iconUrl).into(ivIcon);
        }
        item.addView(ivIcon, new LinearLayout.LayoutParams(dp(28), dp(28)));

        TextView tvTitle = new TextView(context);
        tvTitle.setText(model.title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvTitle.setGravity(Gravity.CENTER);
        item.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // position and model are fixed when the tab is built, which is why setList has to rebuild
        // every view rather than reuse them.
        item.setOnClickListener(view -> {
            selectedIndex = position;
            updateSelection();
            if (clickListener != null) {
                clickListener.onClick(position, model);
            }
        });
        return item;
    }

    /**
     * Relies on the order createItem adds children: each tab is a LinearLayout whose child 0 is
     * the icon and child 1 the title.
     */
    private void updateSelection() {
        for (int i = 0; i < container.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) container.getChildAt(i);
            boolean selected = i == selectedIndex;
            item.setSelected(selected);
            ((TextView) item.getChildAt(1)).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
