package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for StatusLayoutManager (the library is not served by any registry): only what this app calls.
 * Swaps the content view in its parent for an error layout (a message and a retry button, built in code) and back.
 */
public class StatusLayoutManager {
    private final View contentLayout;
    private final OnStatusChildClickListener onStatusChildClickListener;
    private View errorLayout;
    //当前显示在父布局中的view
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        this.contentLayout = builder.contentLayout;
        this.onStatusChildClickListener = builder.onStatusChildClickListener;
        this.currentLayout = contentLayout;
    }

    //显示原来的内容
    public void showSuccessLayout() {
        replaceLayout(contentLayout);
    }

    //显示出错布局
    public void showErrorLayout() {
        if (errorLayout == null) {
            errorLayout = createErrorLayout(contentLayout.getContext());
        }
        replaceLayout(errorLayout);
    }

    private void replaceLayout(View layout) {
        if (currentLayout == layout) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(currentLayout);
        ViewGroup.LayoutParams params = currentLayout.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(layout, index, params);
        currentLayout = layout;
    }

    /**
     * The library inflates a default error layout from a resource, and its builder can change the
     * texts, colors and image or swap in a whole layout; here the layout is built in code with
     * fixed texts and colors.
     */
    private View createErrorLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        layout.setClickable(true);

        TextView tvError = new TextView(context);
        tvError.setText("加载失败");
        tvError.setTextColor(0xFF999999);
        tvError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layout.addView(tvError);

        TextView btnRetry = new TextView(context);
        btnRetry.setText("点击重试");
        btnRetry.setTextColor(0xFF2A2A2A);
        btnRetry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics()));
        btnRetry.setPadding(padding, padding, padding, padding);
        btnRetry.setOnClickListener(v -> {
            if (onStatusChildClickListener != null) {
                onStatusChildClickListener.onErrorChildClick(v);
            }
        });
        layout.addView(btnRetry);
        return layout;
    }

    public static final class Builder {
        private final View contentLayout;
        private OnStatusChildClickListener onStatusChildClickListener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.onStatusChildClickListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
