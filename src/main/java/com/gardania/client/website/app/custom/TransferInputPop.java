/*
 * Shows a modal popup with a title, an amount field and cancel and confirm buttons, and scales it
 * in and out from its centre. Cancel only closes. Confirm calls the caller's listener with the
 * EditText rather than the button, then closes, so reading and checking the amount is the
 * listener's job.
 */
package com.gardania.client.website.app.custom;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gardania.client.website.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup asking for the amount of a transfer in or out of a platform. Confirm hands the amount
 * field itself to the listener as the clicked view, then closes.
 */
public class TransferInputPop extends BasePopupWindow {

    public TransferInputPop(FragmentActivity context, String title, View.OnClickListener onConfirmListener) {
        super(context);
        // Must come before the findViewById calls below, which search this content.
        setContentView(R.layout.pop_transfer_input);

        TextView tvTitle = findViewById(R.id.tvTransferInputTitle);
        tvTitle.setText(title);
        EditText etAmount = findViewById(R.id.etTransferInputAmount);

        findViewById(R.id.tvTransferInputCancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.tvTransferInputConfirm).setOnClickListener(view -> {
            onConfirmListener.onClick(etAmount);
            dismiss();
        });

        setOutSideDismiss(true);
        // ARGB backdrop: black at alpha 0xB3, about 70% opaque.
        setBackgroundColor(Color.parseColor("#B3000000"));
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Pivots of 0.5 relative to self put the origin at the centre, so the popup grows from
        // nothing to full size in 350 ms and slows toward the end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(350);
        return scaleAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Reverse of the show animation: it shrinks back to the centre with the same curve and
        // duration.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(350);
        return scaleAnimation;
    }
}
