/*
 * Builds a modal "loading" panel entirely in code. The panel is a spinner above a white message on
 * a rounded, partly transparent dark panel, with no title bar. The window's own background is
 * cleared so only that panel shows. Callers show it with the usual Dialog.show and end it with
 * close.
 */
package com.example.electronicsports.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small spinner with a message, shown over a web page while it loads. close() dismisses it when
 * it is showing and is safe to call more than once.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message, boolean cancelable) {
        super(context);
        // Must come before setContentView; Dialog rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        // Even a cancelable dialog then only goes away on Back or close(), never on a stray tap
        // beside the panel.
        setCanceledOnTouchOutside(false);

        // Sizes are in dp so the panel looks the same on any screen density; see dp() below.
        int padding = dp(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(context, 8));
        content.setBackground(background);

        content.addView(new ProgressBar(context));
        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setPadding(0, dp(context, 10), 0, 0);
        content.addView(tvMessage);
        setContentView(content);

        if (getWindow() != null) {
            // Without a transparent window background the default dialog frame would show as a box
            // behind the rounded corners.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void close() {
        // Calling dismiss on a dialog that is not showing is skipped, so a second close does
        // nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    private static int dp(Context context, int value) {
        // The cast drops the fraction, e.g. 20 dp at density 2.625 gives 52.5 px and returns 52.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
