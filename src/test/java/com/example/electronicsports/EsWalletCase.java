/*
 * Gives the wallet tests shared steps over Robolectric: opening activities, tapping and typing,
 * reading dialogs, snackbars, list rows and pager pages, and setting up a logged-in member
 * straight through the app's user repository. Several helpers repeat a tap inside waitFor until an
 * outcome appears, a new activity or a new dialog, because the screen reacts only once its data
 * has loaded. tap compares the snackbar view before and after, so an old snackbar is never taken
 * as the answer, then lets the new one time out so the next tap starts clear.
 */
package com.example.electronicsports;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.gardania.client.website.SiteTestCase;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.RegUserBody;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import me.jessyan.art.utils.ArtUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the e-sports wallet tests do on screens: dialogs, snackbars, lists, pages, and a fresh member. */
abstract class EsWalletCase extends SiteTestCase {

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Unlike press and confirmPicker, no looper idle follows the click; callers that need posted
     * work to run go through waitFor or tap.
     */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Polls until the latest dialog is showing with exactly this message; dialogMessage gives null
     * otherwise, which never equals it.
     */
    void waitDialog(String message) {
        waitFor(message, () -> message.equals(dialogMessage()));
    }

    /** Taps the view and gives the snackbar that answers. */
    static String tap(Activity screen, int id) {
        return tap(screen, screen.findViewById(id));
    }

    /** Taps the button and gives the text of the new snackbar that answers (null if none comes). */
    static String tap(Activity screen, View button) {
        // The snackbar text view already on screen, if any, is kept so that only a different view
        // instance counts as the answer.
        View before = snackbarText(screen);
        button.performClick();
        // Up to 20 rounds of 200 ms, four seconds of looper time in all, before giving up with
        // null.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            View now = snackbarText(screen);
            if (now != null && now != before) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // let it time out before the next tap
                return ((TextView) now).getText().toString();
            }
        }
        return null;
    }

    /** The row at this position, once the list shows it. */
    View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition stays null until the row is bound, so the lookup is
        // repeated after the wait.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view until the screen, once its data is in, starts the next one. */
    <T extends Activity> T openWhenLoaded(Activity from, int id, Class<T> next) {
        // The tap repeats inside the poll because a tap before the data arrives starts nothing;
        // peek leaves the started intent in place for follow to read.
        waitFor(next.getSimpleName(), () -> {
            click(from, id);
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return follow(from, next);
    }

    /** Taps the view until it opens a new dialog (a list or picker waiting for its data). */
    void openDialog(Activity screen, int id) {
        // Taken first so a dialog left from an earlier step is not mistaken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor("dialog", () -> {
            click(screen, id);
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest != before && latest.isShowing();
        });
    }

    /** Confirms the picker on screen. */
    static void confirmPicker() {
        // The picker's confirm button is found by its text inside the latest dialog's window.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks row `index` of the latest single-choice dialog and confirms it. */
    static void choose(int index) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().setItemChecked(index, true);
        // The row is ticked directly on the list view, then the positive button confirms that
        // choice.
        press(AlertDialog.BUTTON_POSITIVE);
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null, not "", when no dialog is showing or it has no message view.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static View snackbarText(Activity screen) {
        return find(screen.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, null);
    }

    static View findText(View root, String text) {
        return find(root, 0, text);
    }

    private static View find(View view, int id, String text) {
        // With text null the match is by id; otherwise by a TextView whose text equals it exactly,
        // so findText passes 0 as an id that is never compared.
        if (text == null ? view.getId() == id : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of a ViewPager's page. */
    static View pageOf(ViewPager pager, int position) {
        // instantiateItem gives the adapter's fragment for that page; requireView throws if that
        // fragment has no view yet.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).requireView();
    }

    static UserRepository users() {
        return ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().createRepository(UserRepository.class);
    }

    /** Registers a member through the app's repository (phone code from the stand-in) and stores its login. */
    void registerAndLogin(String loginName, String phone) {
        // Three calls in order: the phone verification yields a ticket, the ticket goes into the
        // registration, then the new member logs in with the upper-case MD5 of DEMO_PASSWORD;
        // blockingFirst makes each call synchronous.
        String ticket = users().regVerifyPhone(phone, new GTResultModel()).blockingFirst().body().getData();
        users().regUser(new RegUserBody("", loginName, DEMO_PASSWORD, "", phone, "", "", "ANDROID", server.baseUrl(), "8888",
                ticket, "", "")).blockingFirst();
        LoginInfo info = users().login("loginName", loginName, Utils.md5(DEMO_PASSWORD).toUpperCase(), server.baseUrl(),
                "ANDROID", "test", "15", new GTResultModel()).blockingFirst().body().getData();
        PrefUtils.storePrefUtils(RuntimeEnvironment.getApplication(), info);
    }

    /** Taps "choose file" and hands back one picked screenshot as the picker would. */
    static void pickScreenshot(Activity screen) throws IOException {
        click(screen, R.id.tv_choosefile);
        // The request is taken from the started-for-result record so the result can be delivered
        // against that same request.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File shot = File.createTempFile("shot", ".png");
        // The file holds only a short PNG header; its path is what the screen receives.
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The selection travels as a parcelable list under the picture library's result key,
        // followed by an idle so the screen handles it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
