/*
 * Opens a screen whose WebView has a transparent background and loads a fixed HTTPS page, keeping
 * every link the user follows inside that same WebView.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.gardania.client.website.R;

/**
 * @Description:    测试红包
 */
public class RedPacketActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);

        WebView webView = (WebView) findViewById(R.id.myWebView);
        webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        // 以软件方式渲染该视图
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation in this WebView, not in
                // another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl("https://www.baidu.com");
        webView.setVisibility(View.VISIBLE);
    }

}
