package com.gardania.client.website;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the wallet tests do on screens: click and let the looper run, read dialogs, snackbars,
 * popups and list rows, turn picker wheels; and plain HTTP for a test's setup.
 */
final class WalletScreens {

    private WalletScreens() {
    }

    /** Clicks the view and lets the main looper run (ButterKnife's click debouncing re-arms there). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The balance a platform row of a wallet grid shows, once the grid has laid out its rows. */
    static String rowBalance(RecyclerView list, int position) {
        View balance = rowView(list, position, R.id.tvTransferWithdrawal);
        return balance == null ? null : ((TextView) balance).getText().toString();
    }

    /** Checks an entry of the choice dialog shown last and confirms it. */
    static void pick(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().setItemChecked(position, true);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static String latestAlert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    static String get(String url) throws Exception {
        return http(url, null);
    }

    static String post(String url, String json) throws Exception {
        return http(url, json);
    }

    private static String http(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (json != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A view shown in any window of the app (activities, popups), searched child by child. */
    @SuppressWarnings("unchecked")
    static <T extends View> T windowView(int id) {
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(WalletScreens.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), id);
            if (found != null) {
                return (T) found;
            }
        }
        throw new AssertionError("no view " + id + " shown");
    }

    private static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View lastSnackbar;

    /**
     * Taps the view and returns the text of the next snackbar its screen shows (each message comes
     * in a new one), or null when none comes. The snackbar manager holds a snackbar queued behind
     * another only weakly, so a garbage collection can lose it: then the view is tapped once more,
     * as a person would.
     */
    static String snackbarAfter(View tapped) {
        Activity activity = (Activity) tapped.getContext();
        for (int tap = 0; tap < 2; tap++) {
            click(tapped);
            String[] text = new String[1];
            long end = System.currentTimeMillis() + 10_000;
            while (text[0] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                for (View view : views(activity.getWindow().getDecorView(), TextView.class)) {
                    if (view.getId() == com.google.android.material.R.id.snackbar_text && view != lastSnackbar) {
                        lastSnackbar = view;
                        text[0] = ((TextView) view).getText().toString();
                    }
                }
            }
            if (text[0] != null) {
                // Lets it show its time and go, so the next one is not queued behind it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
                return text[0];
            }
        }
        return null;
    }


    /** A view in a row of a list, once the list has laid the row out. */
    static View rowView(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return null;
        }
        return row.itemView.findViewById(id);
    }

    /** Turns a picker wheel as a swipe would: the value, then its listener. */
    static void scroll(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(wheel, "mOnValueChangeListener");
        if (listener != null) {
            listener.onValueChange(wheel, old, value);
        }
    }

    static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Presses 确定 on the picker shown last. */
    static void confirmPicker() {
        for (View bar : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class)) {
            if ("确定".contentEquals(((TextView) bar).getText())) {
                click(bar);
            }
        }
    }
}
