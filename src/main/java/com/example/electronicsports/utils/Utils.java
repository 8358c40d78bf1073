/*
 * Static helpers shared across the app's screens, covering window and display queries, login
 * checks against stored preferences, activity navigation, Base64 and MD5 encoding, clipboard copy,
 * betting-odds conversion and floor formatting, status labels, span styling, match-selection
 * filtering, and a dash-grouping text watcher. All members are static or static nested classes, so
 * they hold no shared state beyond what the caller passes in. The navigation helpers pass extras
 * under fixed keys ("value", "value1", "value2", "value3", "list"), and the receiving screen must
 * read them back with the same keys and types. The odds helpers parse text, convert it, and then
 * format it with FLOOR rounding, so results are cut rather than rounded.
 */
package com.example.electronicsports.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.example.basecomponent.base.BaseFragment;
import com.example.electronicsports.R;
import com.example.electronicsports.custom.viewholder.data.Match;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.model.UserInfoEntity;

import java.io.Serializable;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class Utils {

    /**
     * Tests only the FLAG_FULLSCREEN bit of the window's layout flags; other ways of hiding system
     * bars do not change this result.
     */
    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN ;
    }
    /**
     * Returns a two-element array, with width at index 0 and height at index 1, in pixels of the
     * default display; the values follow the current orientation.
     */
    public static int[] getScreenDisplay(Context context) {
        int[] size = new int[2];

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        size[0] = windowManager.getDefaultDisplay().getWidth();
        size[1] = windowManager.getDefaultDisplay().getHeight();

        return size;
    }

    /**
     * Login is decided only by whether StringKit.notBlank accepts the string stored under
     * "SP_KEY_USER_DATA"; the stored user data is not parsed here.
     */
    public static boolean isLogin(Application mApplication) {
        if (!StringKit.notBlank(PrefUtils.getInstance(mApplication).getString("SP_KEY_USER_DATA"))) {
            return false;
        } else {

            return true;
        }
    }

    public static UserInfoEntity getLoginInfo(Application mApplication) {
        return PrefUtils.getInstance(mApplication).getLoginInfo();
    }

    public static UserInfoEntity getLoginInfo(Context mContext) {
        return PrefUtils.getInstance(mContext).getLoginInfo();
    }

    public static Intent returnIntent(Activity activity, Class toclass) {
        return new Intent(activity, toclass);
    }

    /**
     * Starts the target and then finishes the calling activity, so pressing back from the new
     * screen does not return to the caller.
     */
    public static void intentAct(Activity activity, Class toclass) {
        Intent intent = new Intent(activity, toclass);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Uses an implicit intent built from the action string; if no activity handles it,
     * startActivity throws ActivityNotFoundException before finish is reached, and that exception
     * is not caught here.
     */
    public static void intentAct(Activity activity,  String action) {
        Intent intent = new Intent(action);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void returnBundleIntentWithoutFinish(Activity activity, Class toclass, String value) {
        Intent intent = new Intent(activity, toclass);
        intent.putExtra("value", value);
        activity.startActivity(intent);
    }

    public static void returnBundleIntentWithoutFinish(Context context, Class toclass, String value) {
        Intent intent = new Intent(context, toclass);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    /**
     * The list is cast to Serializable, so the cast fails with ClassCastException if the given
     * List implementation is not serializable; the receiver reads it with the "list" key.
     */
    public static void returnBundleIntentWithoutFinish(Activity activity, Class toclass, String value,List<MatchDetail> list) {
        Intent intent = new Intent(activity, toclass);
        intent.putExtra("value", value);
        intent.putExtra("list", (Serializable) list);
        activity.startActivity(intent);
    }

    public static void returnBundleIntentWithoutFinish(Activity activity, Class toclass, int value) {
        Intent intent = new Intent(activity, toclass);
        intent.putExtra("value", value);
        activity.startActivity(intent);
    }
    public static void returnBundleIntentWithoutFinish(Activity activity, Class toclass, String value, int value2) {
        Intent intent = new Intent(activity, toclass);
        intent.putExtra("value", value);
        intent.putExtra("value2", value2);
        activity.startActivity(intent);
    }
    /**
     * A Boolean argument binds to the Serializable overload of putExtra, so value2 is stored as a
     * boxed object under "value2".
     */
    public static void returnBundleIntentWithoutFinish(Activity activity, Class toclass, int value, Boolean value2) {
        Intent intent = new Intent(activity, toclass);
        intent.putExtra("value", value);
        intent.putExtra("value2", value2);
        activity.startActivity(intent);
    }

    public static void returnBundleIntentWithoutFinish(Context context, Class toclass, int value, Boolean value2) {
        Intent intent = new Intent(context, toclass);
        intent.putExtra("value", value);
        intent.putExtra("value2", value2);
        context.startActivity(intent);
    }

    public static void returnBundleIntentWithoutFinish(Context context, Class toclass, String value, Boolean value2) {
        Intent intent = new Intent(context, toclass);
        intent.putExtra("value", value);
        intent.putExtra("value2", value2);
        context.startActivity(intent);
    }

    public static void returnBundleIntentWithoutFinish(Activity activity, Class toclass, String value, int value2, String value3) {
        Intent intent = new Intent(activity, toclass);
        intent.putExtra("value", value);
        intent.putExtra("value2", value2);
        intent.putExtra("value3", value3);
        activity.startActivity(intent);
    }
    public static void returnBundleIntentWithoutFinish(Activity activity, Class toclass, String value, String value1, int value2, String value3) {
        Intent intent = new Intent(activity, toclass);
        intent.putExtra("value", value);
        intent.putExtra("value1", value1);
        intent.putExtra("value2", value2);
        intent.putExtra("value3", value3);
        activity.startActivity(intent);
    }
    /**
     * Starts from the fragment, so the result arrives in that fragment's onActivityResult with the
     * given requestCode; the extra keys match the Activity variant above.
     */
    public static void returnBundleIntentWithoutFinishForResult(BaseFragment mFragment, Class toclass, String value, String value1, int value2, String value3,int requestCode) {
        Intent intent = new Intent(mFragment.getContext(), toclass);
        intent.putExtra("value", value);
        intent.putExtra("value1", value1);
        intent.putExtra("value2", value2);
        intent.putExtra("value3", value3);
        mFragment.startActivityForResult(intent,requestCode);
    }

    public static void presenterKitError(Activity activity, String title, String msg, String button) {
        PromptAlertDialogKit.commonAlertDialogWithNegativeButtonGoToMainActivity(activity.getApplication(), activity, msg, title, button);
    }

    public static void presenterKitFail(Activity activity, String title, String msg, String button) {
        PromptAlertDialogKit.commonAlertDialogWithNegativeButton(activity, title, msg, button);
    }

    /**
     * Hiding uses the view's window token, so the view must be attached to a window for the call
     * to take effect; a missing input manager is skipped without error.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Uses the platform default charset, and Base64.DEFAULT wraps long output with line breaks and
     * ends it with a newline.
     */
    public static String encodedString(String string) {
        byte[] data = string.getBytes();
        return Base64.encodeToString(data, Base64.DEFAULT);
    }


    //根据string图片截掉data:png;base64,得到image
    public static String pureBase64Encoded(String data) {
        // If there is no comma, indexOf gives -1 and substring(0) returns the whole input; for
        // "data:image/png;base64,AAAA" the result is "AAAA".
        int index = data.indexOf(",");
        return data.substring(index + 1);
    }

    /**
     * Base64.decode throws IllegalArgumentException when the input is not valid Base64.
     */
    public static byte[] returnByte(String imgData) {
        byte[] data = Base64.decode(imgData, Base64.DEFAULT);
        return data;
    }

    /**
     * Produces 32 lowercase hex characters; on any exception it prints the stack trace and returns
     * null.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Adding 0x100 forces three hex digits, and the leading one is dropped to keep a
                // zero pad: byte 0x0A gives 266, which is "10a", which becomes "0a".
                hex.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The returned text comes from the ClipData built here, not from reading the clipboard back,
     * so it equals str even when the clipboard manager is null.
     */
    public static String clipBoardCopyPaste(Activity activity, String str) {
        ClipboardManager myCpManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", str);
        String returnString = "";
        if (myCpManager != null) {
            myCpManager.setPrimaryClip(myClip);
        }
        //return copystring
        if (myClip.getItemCount() > 0) {
            ClipData.Item item = myClip.getItemAt(0);
            returnString = item.getText().toString();
        }
        return returnString;
    }

    // 计算赔率eu，两位
    @SuppressLint("DefaultLocale")
    public static String calOdds(String odd) {
        double os = 0.00;

        if (odd != null && odd.length() > 0) {
            double odds = Double.parseDouble(odd);

            if (odds < 0) {
                double abosuteValue = Math.abs(odds);
                os = 1 / abosuteValue;
                os = os + 1;
            } else {
                os = odds + 1;
            }
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.FLOOR);
            return df.format(os);
        }

        return String.format("0.00");
    }




    //将马来赔率转换为四位小数的印尼赔率
    public static String malayOddsToIndoOdds(String data) {
        DecimalFormat df = new DecimalFormat("0.0000");
        df.setRoundingMode(RoundingMode.FLOOR);
        double doubleData = Double.parseDouble(data);
        double returnData = 0;
        String returnDataString = "";
        if (doubleData > 0) {
            returnData = (-1 / doubleData);
            //格式化四位小数
            returnDataString = df.format(returnData);
        } else if (doubleData < 0) {
            returnData = (1 / Math.abs(doubleData));
            returnDataString = df.format(returnData);
        } else {
            returnDataString = "0.0000";
        }
         return returnDataString;
    }


    //将欧盘赔率转换为两位小数的马来赔率
    public static String euroOddsToMalayOdds(String euroOdd) {
        String returnData = "0.00";
        if (euroOdd != null && euroOdd.length() > 0) {
            double doubleData = Double.parseDouble(euroOdd);
            //赔率小于2
            if (doubleData < 2) {
                returnData = String.valueOf(doubleData - 1);
            }
            //赔率大于等于2
            else {
                returnData = String.valueOf(1 / (1 - doubleData));
            }
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.FLOOR);
            returnData = df.format(Double.parseDouble(returnData));
        }
        return returnData;
    }

    //將數值按format格式向下取整，解析失敗則返回0(eg:format為0.00時 0->0.00 )
    public static String stringToDoubleFloor(String data, String format) {
        double dataDouble;
        String returnString;
        DecimalFormat df = new DecimalFormat("0.00");
        try {
            df = new DecimalFormat(format);
            df.setRoundingMode(RoundingMode.FLOOR);
            dataDouble = Double.parseDouble(data);
            returnString = df.format(dataDouble);
        } catch (Exception e) {
            returnString = df.format(0.00);
        } catch (Throwable e) {
            returnString = df.format(0.00);
        }
        return returnString;
    }

    //盤口添加"+"或"-"
    public static String handicapControl(Boolean isPlus, String handicap) {
        // Every plus and minus sign is stripped before the new sign is added, so "-0.5" with
        // isPlus true becomes "+0.5".
        String handicapNumber = handicap.replace("+", "").replace("-", "");
        return isPlus?"+"+handicapNumber:"-"+handicapNumber;
    }

    /**
     * Matches status against localized label resources without regard to case, so the incoming
     * status must use the same text as those resources. Any status that matches no label falls
     * through to the open label.
     */
    public static String setupStatusText(Context context, String status, String score) {
        String returnString = "";
        String activeString = context.getResources().getString(R.string.openLabel);
        String pauseString = context.getResources().getString(R.string.pauseLabel);
        String suspendString = context.getResources().getString(R.string.closedLabel);
        String resultString = context.getResources().getString(R.string.resultingLabel);
        //判斷狀態
        if (status.equalsIgnoreCase(activeString)) {
            returnString = context.getResources().getString(R.string.openChineseLabel);
        } else if (status.equalsIgnoreCase(pauseString)) {
            returnString = context.getResources().getString(R.string.pauseChineseLabel);
        } else if (status.equalsIgnoreCase(suspendString)) {
            returnString = context.getResources().getString(R.string.closedChineseLabel);
        } else if (status.equalsIgnoreCase(resultString)) {
            // A resulting status that already has a score is shown with the closed label; without
            // a score it shows the resulting label.
            if (score != null) {
                returnString = context.getResources().getString(R.string.closedChineseLabel);
            } else {
                returnString = context.getResources().getString(R.string.resultingChineseLabel);
            }
        } else {
            returnString = context.getResources().getString(R.string.openChineseLabel);
        }
        return returnString;
    }

    /**
     * Span bounds are the lengths of the four strings, not their positions: with str "Total: 100",
     * colorStartString "Total: " (7) and colorEndString equal to str (10), characters 7 to 9 are
     * drawn in opaque white. Each start must not exceed its end or the length of str, or setSpan
     * throws.
     */
    public static Spannable changeTextColor(String str, String colorStartString,String colorEndString,String styleStartString,String StyleEndString) {
        Spannable WordtoSpan = new SpannableString(str);
        WordtoSpan.setSpan(new ForegroundColorSpan(0xFFFFFFFF), colorStartString.length(), colorEndString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        WordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), styleStartString.length(), StyleEndString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return WordtoSpan;
    }

    /**
     * Clickable span for notice text: it is drawn in the White color resource with no underline,
     * and a tap opens a system-notice dialog showing the stored message.
     */
    public static class MyClickableNoticeMessage extends ClickableSpan {
        String message;
        Activity activity;

        public MyClickableNoticeMessage(Activity activity, String m) {
            this.activity= activity;
            this.message = m;

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(activity.getResources().getColor(R.color.White));
        }

        @Override
        public void onClick(@NonNull View widget) {
            PromptAlertDialogKit.commonAlertDialogWithPositiveButton(activity,activity.getResources().getString(R.string.msg_system_notice),message,activity.getResources().getString(R.string.btnConfirm));
        }
    }

    /**
     * Removes unselected matches from the given list in place and returns that same list, so the
     * list must support Iterator.remove.
     */
    public static List<Match> getMatch(List<Match> m) {
        Iterator<Match> iter = m.iterator();
        Match match;
        while (iter.hasNext()) {
            match = iter.next();
            if (!match.isSelected) {
                iter.remove();
            }
        }
        return m;
    }
    //当一个isSelected为False时，其下面的所有场次删掉
    public static List<Match> getMatchRemoveIsFalse(List<Match> m) {
        Iterator<Match> iter = m.iterator();

        while (iter.hasNext()) {
            Match match = iter.next();
            //当为false时
            if (!match.isSelected) {
                iter.remove();
            } else {
                ListIterator<MatchDetail> listIterator = match.matchDetailList.listIterator();
                while (listIterator.hasNext()) {
                    MatchDetail matchDetail = listIterator.next();
                    if (!matchDetail.isSelected) {
                        listIterator.remove();
                    }
                }
            }
        }
        return m;
    }

    /**
     * Scans the whole list without stopping early; an empty list returns false.
     */
    public static Boolean anyMatchSelected(List<Match> m) {
        Boolean anySelected = false;
        //m裡面只要有一個isSelected為true即返回true
        for (int i = 0; i< m.size(); i++){
            if(m.get(i).isSelected){
                anySelected = true;
            }
        }
        return anySelected;
    }



    //將數值按format格式向下取整(eg:format為0.00時 0->0.00 )
    public static String cutDoubleTwoNumber(Double data, String format) {
        DecimalFormat df = new DecimalFormat(format);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(data);
    }

    /**
     * Groups typed digits in fours separated by '-': each fifth character position, at lengths 5,
     * 10 and so on, is reserved for the separator.
     */
    public static class FourDigitCardFormatWatcher implements TextWatcher {
        private static final char separator = '-';

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            //処理刪除 的分隔符
            if (s.length() > 0 && (s.length() % 5) == 0) {
                final char c = s.charAt(s.length() - 1);
                if (separator == c) {
                    s.delete(s.length() - 1, s.length());
                }
            }
            //每四位數字後插入分隔符
            if (s.length() > 0 && (s.length() % 5) == 0) {
                char c = s.charAt(s.length() - 1);
                if (Character.isDigit(c) && TextUtils.split(s.toString(),
                        String.valueOf(separator)).length <=30) {

                    s.insert(s.length() - 1, String.valueOf(separator));
                }
            }
        }
    }

    //打开外部浏览器访问链接
    public static void intentBrowserLink(Activity activity, String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(link);
            intent.setData(content_url);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
