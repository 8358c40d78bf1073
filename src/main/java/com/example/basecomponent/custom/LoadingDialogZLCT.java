/*
 * Subclass of LoadingDialog with its own SSDialogCancel interface and listener field, separate
 * from the parent's. On cancel it first runs the parent's onCancel, which notifies the parent's
 * listener if one is set, and then notifies its own.
 */
package com.example.basecomponent.custom;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 投注等返回 Response 的请求用的加载框，取消时通知自己的 SSDialogCancel
 */
public class LoadingDialogZLCT extends LoadingDialog {
    private SSDialogCancel ssDialogCancel;

    public interface SSDialogCancel {
        void onCancel();
    }

    public static LoadingDialogZLCT newInstance(String text) {
        LoadingDialogZLCT dialog = new LoadingDialogZLCT();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEXT, text);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setSSDialogCancel(SSDialogCancel ssDialogCancel) {
        this.ssDialogCancel = ssDialogCancel;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // super runs first, so a listener set through the parent's setter fires before this one.
        super.onCancel(dialog);
        if (ssDialogCancel != null) {
            ssDialogCancel.onCancel();
        }
    }
}
