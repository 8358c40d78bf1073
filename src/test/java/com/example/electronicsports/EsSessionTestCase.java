package com.example.electronicsports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.electronicsports.activity.E_GestureSetupActivity;
import com.example.electronicsports.activity.E_LoginActivity;
import com.gardania.client.website.SiteTestCase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;


/**
 * What the e-sports session tests share: a fresh start of the app for each test, and the taps, typing
 * and reading of screens, dialogs, snackbars and popups.
 */
abstract class EsSessionTestCase extends SiteTestCase {

    protected Application app;

    @Before
    public void grantStartPermissions() {
        app = RuntimeEnvironment.getApplication();
        // The permissions the login screen asks for at its start, as a user grants them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Fills in the module's login screen and taps login (and, by phone, first switches to it). */
    E_LoginActivity tapLogIn(String name, String password, boolean byPhone, boolean remember) {
        E_LoginActivity login = open(E_LoginActivity.class);
        if (byPhone) {
            // With nothing remembered the toggle starts unselected: its first tap keeps the user-name login.
            click(login, R.id.tv_logintype);
            click(login, R.id.tv_logintype);
            assertEquals("手机号：", text(login, R.id.tvLoginUsernameLabel));
        }
        type(login, R.id.etLoginUsername, name);
        type(login, R.id.etLoginPassword, password);
        ((CheckBox) login.findViewById(R.id.cbRememberMe)).setChecked(remember);
        takeTime();
        click(login, R.id.rlLogin);
        return login;
    }

    /** Logs in on the module's login screen and waits until it starts the main screen. */
    E_LoginActivity logIn(String name, String password, boolean byPhone, boolean remember) {
        E_LoginActivity login = tapLogIn(name, password, byPhone, remember);
        closeCaptchaFailure();
        waitFor("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** The time a user takes to fill in a form (the captcha ignores taps within a second of the last). */
    static void takeTime() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
    }

    /** The captcha pre-check says none is needed here: the captcha shows its failure, the user closes it. */
    void closeCaptchaFailure() {
        waitFor("captcha", () -> ShadowDialog.getLatestDialog() != null
                && has(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "FailedView"));
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** The text of the snackbar shown last, "" when none. */
    static String snackbar(Activity activity) {
        TextView shown = (TextView) find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        String text = shown == null ? "" : shown.getText().toString();
        // Lets it time out, so the next one is the only one on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return text;
    }

    static View find(View view, int id) {
        if (view.getId() == id) {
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

    static boolean has(View view, String className) {
        if (view.getClass().getSimpleName().equals(className)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a view; the main looper then runs, as between two taps of a user. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog on top. */
    static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String message(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        TextView view = dialog.findViewById(android.R.id.message);
        return view == null ? "" : view.getText().toString();
    }

    /** Draws a pattern through the given points (1-9, row by row) of the set-up pad. */
    void draw(E_GestureSetupActivity activity, int... points) {
        FrameLayout pad = activity.findViewById(R.id.flGestureLayout);
        View line = ((ViewGroup) pad.getChildAt(pad.getChildCount() - 1)).getChildAt(0);
        float block = line.getWidth() / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = ((points[i] - 1) % 3) * block + block / 2;
            float y = ((points[i] - 1) / 3) * block + block / 2;
            line.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        line.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with this id in a shown window other than the activities' and dialogs' (a popup's). */
    @SuppressWarnings("unchecked")
    static View popupView(int id) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : (List<View>) views.get(global)) {
                View found = root.isAttachedToWindow() ? find(root, id) : null;
                if (found != null) {
                    return found;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the stand-in server answers, read straight from it. */
    String serverGet(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
