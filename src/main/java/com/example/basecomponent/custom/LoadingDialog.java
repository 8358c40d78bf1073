/*
 * Modal loading dialog built in code as a DialogFragment. newInstance stores the prompt text in
 * the arguments bundle, and onCreateView reads it back to build a dark rounded panel with a
 * spinner and an optional label. onStart then clears the window background so only the panel's
 * rounded shape shows. When the user cancels, onCancel forwards to the SSDialogCancel listener,
 * which must be set beforehand with setSSDialogCancel.
 */
package com.example.basecomponent.custom;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.example.basecomponent.utils.PhoneUtil;

/**
 * 加载框，用户取消时通知 SSDialogCancel（请求随之取消）
 */
public class LoadingDialog extends DialogFragment {
    /**
     * Arguments key for the prompt text; it is package-visible so LoadingDialogZLCT writes the
     * same key.
     */
    static final String KEY_TEXT = "text";
    /**
     * Not kept in the arguments bundle, so a fragment recreated from saved state starts with no
     * listener.
     */
    private SSDialogCancel ssDialogCancel;

    public interface SSDialogCancel {
        void onCancel();
    }

    /**
     * The text goes through the arguments bundle rather than a field so it survives fragment
     * recreation; null or empty text hides the label.
     */
    public static LoadingDialog newInstance(String text) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEXT, text);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setSSDialogCancel(SSDialogCancel ssDialogCancel) {
        this.ssDialogCancel = ssDialogCancel;
    }

    /**
     * Uses the runtime class's simple name as the tag, so a subclass gets its own tag.
     */
    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 means no custom theme is applied.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is null when the fragment was built with the default constructor instead
        // of newInstance, and the label is then hidden.
        return createContentView(getArguments() == null ? null : getArguments().getString(KEY_TEXT));
    }

    /**
     * 圆角深色底、转圈和提示文字
     */
    private View createContentView(String text) {
        // 20dp padding, e.g. 40px at density 2.0; the label gets half of it (10dp) as its top gap.
        int padding = PhoneUtil.dp2px(requireContext(), 20);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(PhoneUtil.dp2px(requireContext(), 120));
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0xCC, about 80% opaque.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(PhoneUtil.dp2px(requireContext(), 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(requireContext());
        layout.addView(progressBar);

        TextView textView = new TextView(requireContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setPadding(0, padding / 2, 0, 0);
        textView.setText(text);
        // GONE rather than INVISIBLE, so an empty prompt leaves no blank gap under the spinner.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        layout.addView(textView);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Clears the window's own background so only the rounded GradientDrawable shows; by
            // onStart the dialog window exists.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs on a user cancel such as the back key, not on dismiss(), so closing the dialog in
        // code does not trigger the listener.
        super.onCancel(dialog);
        if (ssDialogCancel != null) {
            ssDialogCancel.onCancel();
        }
    }
}
