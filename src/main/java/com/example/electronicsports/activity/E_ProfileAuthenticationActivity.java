/*
 * Settings screen with two checkboxes that switch fingerprint unlock and gesture-pattern unlock on
 * and off, backed by PrefUtils storage. onResume reloads both stored settings and sets the
 * checkboxes to match. It then calls fingerprintIdentify, which on API 23 and later can uncheck
 * and disable the fingerprint box and clear its stored flag. onChecked only copies each box's
 * state into a Boolean field, and onClick reads those fields along with the stored values.
 * Fingerprint is turned on directly but turned off only after a confirmation dialog. The gesture
 * box opens E_GestureSetupActivity when no pattern is stored, and asks for confirmation before
 * removing an existing pattern.
 */
package com.example.electronicsports.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.example.basecomponent.base.BaseActivity;
import com.example.electronicsports.R;
import com.example.electronicsports.utils.PrefUtils;

public class E_ProfileAuthenticationActivity extends BaseActivity {

    @BindView(R.id.ivLeftIcon)
    ImageView ivLeftIcon;
    @BindView(R.id.tvMiddleText)
    TextView tvMiddleText;
    @BindView(R.id.cbProfileFingerPrintUnlock)
    CheckBox cbProfileFingerPrintUnlock;
    @BindView(R.id.cbProfileFingerPrintPattern)
    CheckBox cbProfileFingerPrintPattern;
    @BindView(R.id.tvFingerprintAlert)
    TextView tvFingerprintAlert;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;

    /**
     * Mirrors of the two checkboxes. They are kept in step by the check helpers and by onChecked.
     */
    Boolean isProfileFingerPrintPattern = false;
    Boolean isProfileFingerPrintUnlock = false;
    /**
     * Stored gesture pattern, where "" means none. onResume maps null to "", so the length checks
     * in onClick and the dialog are always safe.
     */
    String gesturePattern = "";
    /**
     * Stored fingerprint-unlock flag as last loaded or written here. onClick uses it, not the
     * checkbox, to decide between enabling and asking to disable.
     */
    boolean fingerprintPattern = false;

    @Override
    protected int getViewResId() {
        return R.layout.e_activity_profile_authentication;
    }

    @Override
    protected void init() {
        ivLeftIcon.setImageResource(R.drawable.drawable_nav_left);
        tvMiddleText.setText(getResources().getString(R.string.profileFingerPrintLabel));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // These values are reloaded on every resume, including the return from
        // E_GestureSetupActivity. The gesture box therefore ends up checked only if a pattern was
        // actually saved.
        gesturePattern = PrefUtils.getGesturePattern(this);
        fingerprintPattern = PrefUtils.getFingerprintPattern(this);

        if (gesturePattern != null) {
            if (gesturePattern.length() > 0) {
                checkTrueGesturePattern();
            } else {
                checkFalseGesturePattern();
            }
        } else {
            gesturePattern = "";
            checkFalseGesturePattern();
        }

        if (fingerprintPattern) {
            checkTrueGestureFingerprint();
        } else {
            checkFalseGestureFingerprint();
        }

        // Runs after the stored flag is applied, so hardware, permission and enrollment checks can
        // override a fingerprint box restored as checked.
        fingerprintIdentify();
    }

    /**
     * function:指纹的识别与使用,使用前必须检查指纹硬件是否支持，是否打开指纹权限,是否在手机中设置指纹
     */
    private void fingerprintIdentify() {
        // Below API 23 there is no FingerprintManager check. The box keeps whatever state was
        // loaded from the stored flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager mFingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            //是否支持指纹识别
            if (mFingerprintManager == null || !mFingerprintManager.isHardwareDetected()) {
                //当手机硬件不支持指纹识别的情况处理
                checkFalseGestureFingerprint();
                // The stored flag is cleared along with the unchecked box, so a device that cannot
                // use fingerprints does not keep fingerprint unlock switched on.
                PrefUtils.getInstance(getApplication()).removeFingerprintPattern();
                llMessage.setVisibility(View.VISIBLE);
                tvFingerprintAlert.setText("设备中未检测到指纹扫描仪");
                // Disabled and not clickable, so onClick cannot re-enable fingerprint unlock while
                // this requirement is unmet.
                cbProfileFingerPrintUnlock.setEnabled(false);
                cbProfileFingerPrintUnlock.setClickable(false);
            } else {
                //检查是否授权 指纹扫描仪权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                    checkFalseGestureFingerprint();
                    PrefUtils.getInstance(getApplication()).removeFingerprintPattern();
                    llMessage.setVisibility(View.VISIBLE);
                    tvFingerprintAlert.setText("未授予使用指纹扫描仪的权限");
                    cbProfileFingerPrintUnlock.setEnabled(false);
                    cbProfileFingerPrintUnlock.setClickable(false);
                } else {
                    //检查是否在手机中设置指纹
                    if (!mFingerprintManager.hasEnrolledFingerprints()) {
                        checkFalseGestureFingerprint();
                        PrefUtils.getInstance(getApplication()).removeFingerprintPattern();
                        llMessage.setVisibility(View.VISIBLE);
                        tvFingerprintAlert.setText("您应该添加至少1个指纹才能使用此功能");
                        cbProfileFingerPrintUnlock.setEnabled(false);
                        cbProfileFingerPrintUnlock.setClickable(false);
                    } else {
                        // All three requirements passed, so the warning is hidden and the box
                        // becomes usable again after an earlier failure.
                        llMessage.setVisibility(View.GONE);
                        cbProfileFingerPrintUnlock.setEnabled(true);
                        cbProfileFingerPrintUnlock.setClickable(true);
                    }
                }
            }
        }
    }

    /**
     * Each helper sets the field and the checkbox together. setChecked also fires onChecked, which
     * writes the same value to the field again.
     */
    private void checkTrueGesturePattern() {
        isProfileFingerPrintPattern = true;
        cbProfileFingerPrintPattern.setChecked(true);
    }

    private void checkFalseGesturePattern() {
        isProfileFingerPrintPattern = false;
        cbProfileFingerPrintPattern.setChecked(false);
    }

    private void checkTrueGestureFingerprint() {
        isProfileFingerPrintUnlock = true;
        cbProfileFingerPrintUnlock.setChecked(true);
    }

    private void checkFalseGestureFingerprint() {
        isProfileFingerPrintUnlock = false;
        cbProfileFingerPrintUnlock.setChecked(false);
    }

    /**
     * Both branches set the same drawable and differ only in the Boolean. For a user tap, the
     * checkbox toggles and fires this before onClick, so onClick sees the new state.
     */
    @OnCheckedChanged(value = {R.id.cbProfileFingerPrintUnlock, R.id.cbProfileFingerPrintPattern})
    public void onChecked(CompoundButton button, boolean checked) {
        if (button.getId() == R.id.cbProfileFingerPrintUnlock) {
            if (checked == false) {
                cbProfileFingerPrintUnlock.setButtonDrawable(R.drawable.xml_checkbox_fingerprint);
                isProfileFingerPrintUnlock = false;
            } else {
                cbProfileFingerPrintUnlock.setButtonDrawable(R.drawable.xml_checkbox_fingerprint);
                isProfileFingerPrintUnlock = true;
            }
        } else if (button.getId() == R.id.cbProfileFingerPrintPattern) {
            if (checked == false) {
                cbProfileFingerPrintPattern.setButtonDrawable(R.drawable.xml_checkbox_fingerprint);
                isProfileFingerPrintPattern = false;
            } else {
                cbProfileFingerPrintPattern.setButtonDrawable(R.drawable.xml_checkbox_fingerprint);
                isProfileFingerPrintPattern = true;
            }
        }
    }

    @Optional
    @OnClick({R.id.rlLeftIcon, R.id.cbProfileFingerPrintUnlock, R.id.cbProfileFingerPrintPattern})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rlLeftIcon) {
            finish();
        } else if (viewId == R.id.cbProfileFingerPrintUnlock) {
            // A stored true means the tap just unchecked the box, so the user is asked to confirm.
            // A stored false means the tap just checked it, so the flag is saved at once.
            if (fingerprintPattern) {
                promptAlertDialogTurnOffFingerprintPattern(this);
            } else {
                PrefUtils.fingerprintPattern(this, true);
                fingerprintPattern = true;
            }
        } else if (viewId == R.id.cbProfileFingerPrintPattern) {
            if (isProfileFingerPrintPattern) {
                // The field already holds the post-tap state. "Checked" with no stored pattern
                // opens setup, and "unchecked" with a stored pattern asks to remove it. The other
                // two combinations do nothing.
                if(gesturePattern.length() == 0) {
                    startActivity(new Intent(this, E_GestureSetupActivity.class));
                }
            } else {
                if(gesturePattern.length() > 0) {
                    promptAlertDialogTurnOffGesturePattern(this);
                }
            }
        }
    }

    /**
     * The dialog is not cancelable, so one of its two buttons must decide. Confirm clears the
     * stored flag. Cancel re-checks the box and leaves storage untouched.
     */
    private void promptAlertDialogTurnOffFingerprintPattern(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(getResources().getString(R.string.msg_system_notice))
                .setMessage(getResources().getString(R.string.msg_fingerprint_turn_off))
                .setPositiveButton(getResources().getString(R.string.btnConfirm), (dialog, which) -> {
                    PrefUtils.getInstance(activity.getApplication()).removeFingerprintPattern();
                    fingerprintPattern = false;
                    dialog.dismiss();
                })
                .setNegativeButton(getResources().getString(R.string.btnCancel), (dialog, which) -> {
                    checkTrueGestureFingerprint();
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Confirm removes the stored pattern and sets gesturePattern to "", so a later check opens
     * setup. Cancel re-checks the box only if a pattern is still stored.
     */
    private void promptAlertDialogTurnOffGesturePattern(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(getResources().getString(R.string.msg_system_notice))
                .setMessage(getResources().getString(R.string.msg_gesture_turn_off))
                .setPositiveButton(getResources().getString(R.string.btnConfirm), (dialog, which) -> {
                    PrefUtils.getInstance(activity.getApplication()).removeGesturePattern();
                    gesturePattern = "";
                    dialog.dismiss();
                })
                .setNegativeButton(getResources().getString(R.string.btnCancel), (dialog, which) -> {
                    if(gesturePattern.length() > 0) {
                        checkTrueGesturePattern();
                    }
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }
}
