/*
 * Lets the user set a gesture unlock pattern by drawing it twice. setupGesture places a
 * GestureContentView into flGestureLayout, and its callback receives each drawn code. That
 * callback shares mIsFirstInput and mFirstPassword with onClick to tell a first drawing from a
 * confirming one. Codes shorter than four characters are rejected, the first valid code is kept
 * and shown on the LockIndicator, and a matching second code is saved through PrefUtils before the
 * activity finishes. A mismatch shakes the tip and keeps the first code for another try, while the
 * reset button returns to first-input mode.
 */
package com.example.electronicsports.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.gesture.GestureContentView;
import com.example.electronicsports.utils.gesture.GestureDrawLine;
import com.example.electronicsports.utils.gesture.LockIndicator;

public class E_GestureSetupActivity extends BaseActivity {

    GestureContentView mGestureContentView;
    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.flGestureLayout)
    FrameLayout flGestureLayout;
    @BindView(R.id.tvGesturePatternTip)
    TextView tvGesturePatternTip;
    @BindView(R.id.tvRefreshGesture)
    TextView tvRefreshGesture;
    @BindView(R.id.lIndicator)
    LockIndicator lIndicator;
    /**
     * True until a valid first drawing is accepted; tvRefreshGesture sets it back to true.
     */
    private boolean mIsFirstInput = true;
    /**
     * Null until the first valid drawing; it is only compared while mIsFirstInput is false, by
     * which time it has been assigned.
     */
    private String mFirstPassword = null;

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_gesture_setup;
    }

    @Override
    protected void init() {
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.fingerPatternUnlock));
        setupGesture();
    }

    private void setupGesture() {
        mGestureContentView = new GestureContentView(this,false,"",
            new GestureDrawLine.GestureCallBack() {
                @Override
                public void onGestureCodeInput(String inputCode) {
                    // Rejected input returns before mIsFirstInput changes, so a code of length 3
                    // does not count as the first drawing and the screen stays in the same mode.
                    if (!isInputPassValidate(inputCode)) {
                        tvGesturePatternTip.setText(Html.fromHtml("<font color='#c70c1e'>最少链接4个点, 请重新输入</font>"));
                        mGestureContentView.clearDrawLineState( 0L);
                        return;
                    }
                    // On the first valid drawing the code is stored and shown on the indicator,
                    // and the lines are cleared at once, ready for the confirming drawing.
                    if (mIsFirstInput) {
                        mFirstPassword = inputCode;
                        updateCodeList(inputCode);
                        mGestureContentView.clearDrawLineState( 0L);
                        tvRefreshGesture.setText(getString(R.string.gesturePatternReset));
                    } else {
                        // Plain string equality, so the same characters in a different order fail;
                        // a first code "1235" and a second "1253" count as a mismatch.
                        if (inputCode.equals(mFirstPassword)) {
                            Toast.makeText(E_GestureSetupActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            PrefUtils.saveGesturePattern(E_GestureSetupActivity.this,mFirstPassword);
                            mGestureContentView.clearDrawLineState( 0L);
                            finish();
                        } else {
                            tvGesturePatternTip.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
                            // 左右移动动画
                            Animation shakeAnimation = AnimationUtils.loadAnimation(E_GestureSetupActivity.this, R.anim.shake);
                            tvGesturePatternTip.startAnimation(shakeAnimation);
                            // 保持绘制的线，1.3秒后清除
                            mGestureContentView.clearDrawLineState( 1300L);
                        }
                    }
                    // Reached after both first and confirming inputs; after a mismatch it keeps
                    // confirm mode, so the next drawing is compared to the same mFirstPassword
                    // again.
                    mIsFirstInput = false;
                }

                @Override
                public void checkedSuccess() {

                }

                @Override
                public void checkedFail() {

                }
            });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(flGestureLayout);
        // Starts the indicator empty, matching the initial first-input state.
        updateCodeList("");
    }
    /**
     * 更新指示器
     */
    private void updateCodeList(String inputCode) {
        // 更新选择的图案
        lIndicator.setPath(inputCode);
    }
    /**
     * 检查输入的密码是否符合要求
     */
    public boolean isInputPassValidate(String inputPassword) {
        // TextUtils.isEmpty treats null and "" alike, so null is rejected without a
        // NullPointerException; lengths 0 to 3 fail and 4 or more pass.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }
        return true;
    }
    @OnClick({R.id.rlLeftIcon,R.id.tvRefreshGesture})
    @Optional
    public void onClick(View view) {
        // Only these two ids are handled; because of @Optional, rlLeftIcon may be missing from the
        // layout without failing the binding.
        switch (view.getId()) {
            case R.id.tvRefreshGesture:
                // mFirstPassword is left as is; the next valid drawing overwrites it before any
                // comparison can use it.
                mIsFirstInput = true;
                updateCodeList("");
                tvGesturePatternTip.setText(getString(R.string.gesturePatternRemark));
                break;
            case R.id.rlLeftIcon:
                finish();
                break;
        }
    }

}
