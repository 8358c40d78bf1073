/*
 * Builds a popup around a WebView that loads the given URL; taps on links are turned into launches
 * of the app's web screen through the view found from the message, and the WebView is destroyed
 * when the popup closes.
 */
package com.gardania.client.website.app.custom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardania.client.website.R;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.app.utils.PresenterKit;
import com.gardania.client.website.mvp.ui.activity.MainActivity;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;

import me.jessyan.art.mvp.Message;
import razerdp.basepopup.BasePopupWindow;

/**
 * The home screen's promotion popup: shows the promotion page of getIndexH5Popup. A link tapped in
 * it opens in the app's web view (through the message's view) and closes the popup; the close icon
 * just closes it.
 */
public class HomePromotionPop extends BasePopupWindow {
    private WebView wvHomePromotion;

    @SuppressLint("SetJavaScriptEnabled")
    public HomePromotionPop(MainActivity activity, String url, Message message) {
        super(activity);
        setContentView(R.layout.pop_home_promotion);

        wvHomePromotion = findViewById(R.id.wvHomePromotion);
        wvHomePromotion.getSettings().setJavaScriptEnabled(true);
        // DOM storage lets the page use localStorage.
        wvHomePromotion.getSettings().setDomStorageEnabled(true);
        wvHomePromotion.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                // The tapped link travels in "value" and Constant.WEB_PROMOTION in "value2".
                intent.putExtra("value", link);
                intent.putExtra("value2", Constant.WEB_PROMOTION);
                PresenterKit.viewGetTarget(message).launchActivity(intent);
                dismiss();
                // Returning true stops this WebView from loading the link itself.
                return true;
            }
        });
        wvHomePromotion.loadUrl(url);

        findViewById(R.id.ivHomePromotionClose).setOnClickListener(view -> dismiss());

        // Taps outside do nothing, so only the close icon or a link closes the popup.
        setOutSideDismiss(false);
        setBackgroundColor(Color.parseColor("#B3000000"));
    }

    @Override
    public void onDismiss() {
        // A destroyed WebView must not be used again, so each showing needs a new popup.
        wvHomePromotion.destroy();
        super.onDismiss();
    }
}
