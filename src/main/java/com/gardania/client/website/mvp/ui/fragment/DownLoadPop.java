/*
 * Popup that shows an image and a labelled download button, which opens a stored URL in the
 * browser. The constructor builds the view, the close and download handlers, and the outside-touch
 * and background settings. setContent must then fill the text, image and URL before
 * showPopupWindow is called. Showing and dismissing scale the popup from or to its center.
 */
package com.gardania.client.website.mvp.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.electronicsports.utils.Utils;
import com.gardania.client.website.R;

import razerdp.basepopup.BasePopupWindow;

public class DownLoadPop extends BasePopupWindow {

    /**
     * Set only by setContent, which must run before the download button is tapped.
     */
    private String downloadUrl;

    public DownLoadPop(Activity context) {
        super(context);
        setContentView(createPopupById(R.layout.pop_download_dialog));
        findViewById(R.id.ivBetClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the URL to the browser helper, then closes the popup.
                Utils.intentBrowserLink(context, downloadUrl);
                dismiss();
            }
        });

        setBackground(0);
        // Touching outside the popup closes it.
        setOutSideDismiss(true);
        setFitSize(false);
        setBlurBackgroundEnable(false);
        setPopupFadeEnable(false);
        // Color drawn behind the popup while it is shown.
        setBackgroundColor(Color.parseColor("#B3000000"));
    }

    /**
     * Fills the download button label, the image resource and the URL used by the download
     * handler; calling it again replaces all three.
     */
    public void setContent(String txt, int imgId, String url) {
        TextView tv_download = findViewById(R.id.tv_download);
        tv_download.setText(txt);
        ImageView imageView = findViewById(R.id.img);
        imageView.setImageResource(imgId);
        downloadUrl = url;
    }

    @Override
    protected Animation onCreateShowAnimation() {

        // Grows from zero to full size around the popup's center over 350 ms, slowing toward the
        // end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(350);
        return scaleAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirror of the show animation: shrinks to nothing around the center over the same 350 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(350);
        return scaleAnimation;
    }

}
