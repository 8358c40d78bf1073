/*
 * Shows a fullscreen restriction screen with the IP from the IP extra, a customer-service link and
 * a double-press exit. The isAll extra chooses which chat page the link opens. It also decides
 * whether, three seconds after init, the screen is replaced by E_LoginActivity; when isAll is true
 * the screen stays. Back must be pressed twice within five seconds to finish with RESULT_OK, and
 * doing so also cancels the pending countdown.
 */
package com.example.electronicsports.activity_v4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basecomponent.base.BaseActivity;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.basecomponent.utils.ToastUtil;
import com.example.electronicsports.R;
import com.example.electronicsports.activity.E_LoginActivity;

public class E_V4_AccessRestrictionActivity extends BaseActivity {

    @BindView(R.id.tv_ip)
    TextView tvIp;

    private boolean isExit = false;
    private Handler handler = new Handler();
    private CountDownTimer countDownTimer;

    @Override
    protected int getViewResId() {
        return R.layout.activity_e__v4__access_restriction;
    }

    @Override
    protected void init() {
        // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the layout extend
        // past the screen's normal bounds.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        tvIp.setText(getIntent().getStringExtra("IP"));
        // The timer runs 3000 ms in total with 1000 ms ticks; onTick does nothing, so only
        // onFinish has an effect.
        countDownTimer = new CountDownTimer(3000,1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                if (!getIntent().getBooleanExtra("isAll",false)) {
                    startActivity(new Intent(E_V4_AccessRestrictionActivity.this, E_LoginActivity.class));
                    finish();
                }
            }
        }.start();
    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) +
                "." +
                ((ip >> 8) & 0xFF) +
                "." +
                ((ip >> 16) & 0xFF) +
                "." +
                (ip >> 24 & 0xFF);
    }

    @OnClick(R.id.tv_customer)
    public void onViewClicked() {
        Uri uri;
        // Uses the same isAll flag as the timer, which defaults to false when the extra is absent.
        if (getIntent().getBooleanExtra("isAll",false)) {
            uri = Uri.parse("https://chat-a.example/chatserver/chatwindow.aspx?planId=6&siteId=SITE_ID");
        } else {
            uri = Uri.parse("https://chat-b.example/chatserver/chatwindow.aspx?planId=6&siteId=SITE_ID");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // On a second press within five seconds, cancelling first stops onFinish from launching
        // the login screen after this activity finishes.
        if (isExit) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            setResult(RESULT_OK);
            finish();
        } else {
            // The toast tells the user to press again to exit, followed by the app name.
            ToastUtil.initToast(this, "再按一次退出" + PhoneUtil.getAppName(this));
            isExit = true;
            // Resets the flag after 5000 ms, so presses further apart than that each just show the
            // toast again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 5000);
        }
    }
}
