/*
 * Helpers for Robolectric screen tests: they log a member in through the app's own repository,
 * type into fields, click, lay out lists and read dialogs. Every click runs the main looper
 * afterwards, so handlers the click posted have run before the caller checks anything. find walks
 * the view tree depth first and returns the first visible TextView whose text contains the given
 * text. row, shows and waitShown are all built on find. waitShown also moves the looper clock
 * forward, which idle never does.
 */
package com.gardania.client.website;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;

import me.jessyan.art.utils.ArtUtils;

/** Screen helpers of the profile tests: reading, typing, clicking, lists and dialogs. */
final class ProfileTestKit {

    private ProfileTestKit() {
    }

    /** Logs a stand-in member in through the app's repository and stores it as the login screen does. */
    static LoginInfo login(String baseUrl, String name) {
        // blockingFirst waits for the first response. The body is read straight away, so a failed
        // request or a missing body throws here instead of returning null.
        UserRepository users = ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().createRepository(UserRepository.class);
        // Every call logs in with the password abc123, sent as an upper-cased MD5 digest.
        // requireNonNull makes a null digest fail at once instead of sending an empty field.
        LoginInfo info = users.login("loginName", name, Objects.requireNonNull(Utils.md5("abc123")).toUpperCase(),
                baseUrl, "ANDROID", "test", "15", new GTResultModel()).blockingFirst().body().getData();
        PrefUtils.storePrefUtils(RuntimeEnvironment.getApplication(), info);
        return info;
    }

    static void idle() {
        // Runs only the tasks that are due now. Delayed posts stay queued because the clock does
        // not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lays the list out and returns its rows. */
    static List<View> rows(RecyclerView list) {
        // A fixed 1080 by 6000 exact size lets the RecyclerView lay out its children without a
        // real window. Only rows that fit in those 6000 pixels become children, so a longer list
        // returns just its first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<View> rows = new ArrayList<>();
        // These are the attached child views in layout order, not adapter positions.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static List<View> rows(Activity activity, int listId) {
        return rows((RecyclerView) activity.findViewById(listId));
    }

    /** The first row showing the text. */
    static View row(Activity activity, int listId, String text) {
        // Returns the first row in layout order, so with duplicate texts the upper row wins.
        for (View row : rows(activity, listId)) {
            if (find(row, text) != null) {
                return row;
            }
        }
        // fail throws an AssertionError, so the return after it is never reached.
        fail("no row shows " + text);
        return null;
    }

    /** The first shown text view under root whose text contains the given text. */
    static TextView find(View root, String text) {
        // The match is on a substring, so "1" also matches "10". Only the view's own visibility is
        // checked, so a visible TextView inside a GONE parent still counts.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)
                && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the screen (a snackbar included) shows the text. */
    static boolean shows(Activity activity, String text) {
        // Searches from the window's decor view, so views added on top of the content, such as a
        // snackbar, are found as well.
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Runs the main looper, its clock included (snackbars come and go by animation), until the text shows. */
    static void waitShown(Activity activity, String text) {
        // At most 100 rounds. Each round moves the looper clock 100 ms and sleeps 20 ms of real
        // time, so it gives up after about 10 s of looper time and roughly 2 s of wall time. The
        // sleep gives other threads time to deliver their replies.
        for (int i = 0; i < 100 && !shows(activity, text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!shows(activity, text)) {
            // The failure message lists every text on the screen, to show what was there instead.
            fail("the screen does not show " + text + "; it shows " + texts(activity.getWindow().getDecorView()));
        }
        // Lets the snackbar time out and leave, so the next one shows at once.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    /**
     * Joins each TextView's text with a trailing "|", depth first. Hidden views are included.
     */
    private static String texts(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all.toString();
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives "" both when no dialog was ever created and when the newest one has been
        // dismissed.
        return dialog == null || !dialog.isShowing() ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    static void clickDialogButton(int which) {
        // which is one of the DialogInterface.BUTTON_ constants. With no dialog created yet, this
        // throws a NullPointerException.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
    }
}
