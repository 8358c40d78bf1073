/*
 * Static Android helpers shared across screens: starting activities with extras under fixed keys,
 * opening a URL in another app, hiding the soft keyboard, copying to the clipboard, Base64 and MD5
 * conversion, and small view styling. Nothing is kept between calls, and each helper acts only on
 * the Activity or view it is given. Two nested classes plug into text widgets: a TextWatcher that
 * groups typed digits into blocks of four split by '-', and a ClickableSpan that shows a notice
 * message in an alert dialog when tapped.
 */
package com.gardania.client.website.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardania.client.website.R;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.List;

public class Utils {


    /**
     * 启动页底部导航列表切换
     *
     * @param activity
     * @param position
     * @param ivSign
     * @param tvText
     */
    public static void controlBottomNavigation(Activity activity, int position, ImageView ivSign, TextView tvText) {
        // Only positions 0 to 4 change anything, and each sets that tab's blue icon and the
        // LightsBlue text color. Any other position leaves the views untouched, and nothing here
        // restores the unselected look on the other tabs.
        if (position == 0) {
            ivSign.setImageResource(R.drawable.drawable_home_blue);
            tvText.setTextColor(activity.getResources().getColor(R.color.LightsBlue));
        } else if (position == 1) {
            ivSign.setImageResource(R.drawable.drawable_recharge_blue);
            tvText.setTextColor(activity.getResources().getColor(R.color.LightsBlue));
        } else if (position == 2) {
            ivSign.setImageResource(R.drawable.drawable_transfer_blue);
            tvText.setTextColor(activity.getResources().getColor(R.color.LightsBlue));
        } else if (position == 3) {
            ivSign.setImageResource(R.drawable.drawable_offer_blue);
            tvText.setTextColor(activity.getResources().getColor(R.color.LightsBlue));
        } else if (position == 4) {
            ivSign.setImageResource(R.drawable.drawable_profile_blue);
            tvText.setTextColor(activity.getResources().getColor(R.color.LightsBlue));
        }
    }

    /**
     * 返回intent 无bundle 传值
     * */
    public static Intent returnIntent(Activity activity, Class intentObj){
        // The Intent is built but not started, so the caller can still add extras or choose how to
        // launch it.
        Intent intent = new Intent(activity, intentObj);
        return intent;
    }
    //跳转并关闭当前页面
    public static void intentAct(Activity activity, Class intentObj) {
        // finish() after startActivity removes the current screen, so Back from the new screen
        // does not return here.
        Intent intent = new Intent(activity, intentObj);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 无bundle 传值
     * */
    public static void returnBundleIntentWithoutFinish(Activity activity, Class intentObj, int value) {
        Intent intent = new Intent(activity, intentObj);
        // The receiver must read the int under the key "value"; the other overloads reuse that key
        // for a String.
        intent.putExtra("value", value);
        activity.startActivity(intent);
    }

    /**
     * 无Bundle传值
     * */
    public static void returnBundleIntentWithoutFinish(Activity activity, Class intentObj, String value) {
        Intent intent = new Intent(activity, intentObj);
        intent.putExtra("value", value);
        activity.startActivity(intent);
    }

    /**
     * 2个bundle 传值
     * */
    public static void returnBundleIntentWithoutFinish(Activity activity, Class intentObj, String value, int value2) {
        Intent intent = new Intent(activity, intentObj);
        intent.putExtra("value", value);
        intent.putExtra("value2", value2);
        activity.startActivity(intent);
    }
    /**
     * This needs its own name because the title overload already has the same parameter types
     * (String, int, String). It sends all three extras under "value", "value2" and "platformCode".
     */
    public static void returnBundleIntentWithoutFinishPlatformCode(Activity activity, Class intentObj, String value, int value2,String platformCode) {
        Intent intent = new Intent(activity, intentObj);
        intent.putExtra("value", value);
        intent.putExtra("value2", value2);
        intent.putExtra("platformCode", platformCode);
        activity.startActivity(intent);
    }

    /**
     * 2个bundle value 与 title 传值，value2 不传
     * */
    public static void returnBundleIntentWithoutFinish(Activity activity, Class intentObj, String value, int value2,String title) {
        Intent intent = new Intent(activity, intentObj);
        intent.putExtra("value", value);
        // The receiving screen gets no "value2" extra from this overload and must read the title
        // under "title".
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * 3个bundle String int 列表传值
     * */
    public static <T> void returnBundleIntentWithoutFinish(Activity activity, Class intentObj, String value, int value2, List<T> value3) {
        Intent intent = new Intent(activity, intentObj);
        intent.putExtra("value", value);
        intent.putExtra("value2", value2);
        // The cast needs the runtime List to be Serializable, such as an ArrayList; otherwise it
        // throws ClassCastException before any Intent is sent.
        intent.putExtra("value3",(Serializable) value3);
        activity.startActivity(intent);
    }

    /**
     * 用瀏覽器打開頁面
     *
     * @param activity
     * @param cstUrl
     */
    public static void intentBrowserLink(Activity activity, String cstUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // When no installed app can handle the URI, startActivity throws
            // ActivityNotFoundException. That exception is only logged, so the caller sees no
            // error.
            intent.setData(Uri.parse(cstUrl));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭软键盘
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // The root of the decor view supplies the window token, so the keyboard closes even
            // when no single view holds focus.
            View v = activity.getWindow().getDecorView().getRootView();
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 複製粘貼
     *
     * @param activity
     * @param string
     * @return
     */
    public static String clipBoardCopyPaste(Activity activity, String string) {
        // The returned text is read back from the ClipData built here, not from the clipboard. It
        // therefore equals the input even when the clipboard service is missing and nothing was
        // copied.
        ClipboardManager mClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        //創建剪切板數據對象
        ClipData mClipData = ClipData.newPlainText("text", string);
        //開始復製數據
        if (mClipboardManager != null) {
            mClipboardManager.setPrimaryClip(mClipData);
        }
        //得到數據
        return mClipData.getItemCount() > 0 ? mClipData.getItemAt(0).getText().toString() : "";
    }

    /**
     * Base64编码
     *
     * @param string
     * @return
     */
    public static String encodedString(String string) {
        // getBytes() uses the platform default charset, and Base64.DEFAULT inserts line breaks in
        // the output because NO_WRAP is not set.
        return Base64.encodeToString(string.getBytes(), Base64.DEFAULT);
    }

    /**
     * 传进去的String 内容去掉 [data:image/png;base64,]
     *
     * @param encodedString
     * @return
     */
    public static String pureBase64Encoded(String encodedString) {
        // With "data:image/png;base64,AAAA" the result is "AAAA"; only the first comma counts.
        // With no comma, indexOf gives -1, so substring(0) returns the whole string unchanged.
        return encodedString.substring(encodedString.indexOf(",") + 1);
    }

    //正常的byte数组
    public static byte[] returnByte(String bs64) {
        // Pass the payload with any data-URI prefix removed (see pureBase64Encoded), because
        // Base64.decode throws IllegalArgumentException on input it cannot decode.
        return Base64.decode(bs64, Base64.DEFAULT);
    }

    /**
     * MD5加密
     *
     * @param string
     * @return
     */
    public static String md5(String string) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash of non-ASCII text depends
            // on that charset.
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Adding 0x100 to the unsigned byte gives 256 to 511, which is always three hex
                // digits, and substring(1) keeps a zero-padded pair. For example, 0x0A gives 266,
                // then "10a", then "0a"; -1 gives 511, then "1ff", then "ff". The result is 32
                // lowercase hex characters.
                hexString.append(Integer.toString((aMessageDigest & 0xFF) + 0x100, 16).substring(1));
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This line is reached only after an exception, so callers get null instead of a hash.
        return null;
    }

    /**
     * 字符串的下划线
     *
     * @param textView
     * @param content
     */
    public static void underlineTextView(TextView textView, String content) {
        // OR-ing in the underline flag keeps the existing paint flags rather than replacing them.
        textView.setText(content);
        //Paint.UNDERLINE_TEXT_FLAG是下划线
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    //性別
    public static String gender(Activity activity, int gender) {
        // Only 1 maps to the male label; 0, 2 or any other value gives the female label.
        return gender == 1 ? activity.getResources().getString(R.string.maleLabel) : activity.getResources().getString(R.string.femaleLabel);
    }

    /**
     * 检查activity 是否全屏或半屏
     *
     * @param activity
     * @return
     */
    public static boolean isFullScreen(Activity activity) {
        int flag = activity.getWindow().getAttributes().flags;
        // Only the FLAG_FULLSCREEN bit of the window attributes is tested.
        if ((flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            return true;
        }
        return false;
    }


    //銀行卡格式
    public static class FourDigitCardFormatWatcher implements TextWatcher {
        /**
         * A block of four digits plus this separator is 5 characters, which is why both checks
         * below test length % 5.
         */
        private static final char space = '-';

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //长度为5的倍数且末位是分隔符时删除该分隔符
            if (s.length() > 0 && (s.length() % 5) == 0) {
                // Backspace case: deleting the 5 from "1234-5" leaves "1234-" (length 5, ending in
                // '-'), so the trailing separator is removed as well, giving "1234".
                final char c = s.charAt(s.length() - 1);
                if (space == c) {
                    //把最后一个删除
                    s.delete(s.length() - 1, s.length());
                }
            }
            //长度为5的倍数且末位是数字时在其前面插入分隔符
            if (s.length() > 0 && (s.length() % 5) == 0) {
                // Typing case: "12345" (length 5, ending in a digit) becomes "1234-5", and
                // "1234-56789" becomes "1234-5678-9". Each edit to s calls afterTextChanged again,
                // but the new length is no longer a multiple of 5, so the nested call changes
                // nothing. No separator is added once the text splits into more than 30 groups.
                char c = s.charAt(s.length() - 1);
                if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 30) {
                    //插入分隔符
                    s.insert(s.length() - 1, String.valueOf(space));
                }
            }
        }
    }


    public static class MyClickableNoticeMessage extends ClickableSpan {

        /**
         * The message is shown as the dialog body on tap. The activity supplies resources and
         * hosts the dialog, and the span holds it for as long as the span lives.
         */
        String message;
        Activity activity;

        public MyClickableNoticeMessage(Activity activity,String message) {
            super();
            this.activity = activity;
            this.message = message;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super applies the TextView's link color and underline, and both are then replaced:
            // no underline, white text.
            ds.setUnderlineText(false);
            ds.setColor(activity.getResources().getColor(R.color.White));
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Shows the system notice title, the stored message and a single confirm button.
            PromptAlertDialogKit.commonAlertDialogWithPositiveButton(activity,activity.getResources().getString(R.string.msg_system_notice),message, activity.getResources().getString(R.string.confirm));
        }
    }
}
