/*
 * Shows a full-screen notice with the IP text passed in the "IP" extra and closes itself after
 * three seconds. A customer-service button opens one of two chat addresses, picked by the "isAll"
 * extra. Leaving by back takes two presses within five seconds and returns RESULT_OK.
 */
package com.gardania.client.website.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.ToastUtil;
import com.gardania.client.website.R;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IPresenter;

public class AllAccessRestrictionActivity extends BaseActivity {
    @BindView(R.id.tv_ip)
    TextView tvIp;
    /**
     * The first back press sets this flag, and a delayed task clears it 5000 ms later.
     */
    private boolean isExit = false;


    /**
     * Created during construction on the main thread, so posted tasks run on the main looper.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_all_access_restriction;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the window extend
        // past the screen decorations.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // getStringExtra returns null when the extra is missing, and the TextView then shows
        // nothing.
        tvIp.setText(getIntent().getStringExtra("IP"));
        // The timer runs 3000 ms with 1000 ms ticks. onTick is empty, so only onFinish at three
        // seconds matters.
        new CountDownTimer(3000, 1000) {
            //定时完成
            @Override
            public void onFinish() {
                finish();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();

    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    @Override
    @Nullable
    public IPresenter obtainPresenter() {
        return null;
    }

    @OnClick(R.id.tv_customer)
    public void onViewClicked() {
        Uri uri;
        // The extra defaults to false, which picks the second address.
        if (getIntent().getBooleanExtra("isAll", false)) {
            uri =
                    Uri.parse("https://chat.example/chatserver/chatwindow.aspx?planId=6&siteId=YOUR_SITE_ID");
        } else {
            uri =
                    Uri.parse("https://livechat.example/chatserver/chatwindow.aspx?planId=6&siteId=YOUR_SITE_ID");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // A second press while the flag is set returns RESULT_OK and finishes. Otherwise a toast
        // prompts for another press and the flag is armed.
        if (isExit) {

            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.initToast(this, "再按一次退出" + PhoneUtil.getAppName(this));
            isExit = true;
            // Clearing the flag after five seconds means a later press starts the two-press count
            // again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 5000);
        }
    }
}
