package com.gardania.client.website;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.basecomponent.base.Api.router.BaseRouter;
import com.example.basecomponent.base.Api.router.RouterStatus;
import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Objects;
import java.util.Observer;

import me.jessyan.art.utils.ArtUtils;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the start and session tests: typing, clicking, reading what a screen shows. */
final class SessionKit {

    private SessionKit() {
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view, then runs what the click posted (ButterKnife's listeners take the next click only after that). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the newest snackbar on the activity, or "" when none is shown. */
    static String snackbar(Activity activity) {
        TextView view = last(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return view == null ? "" : view.getText().toString();
    }

    private static TextView last(View root, int id) {
        TextView found = root.getId() == id ? (TextView) root : null;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView child = last(group.getChildAt(i), id);
                if (child != null) {
                    found = child;
                }
            }
        }
        return found;
    }

    /** The message of the newest android.app.AlertDialog, or "" when none was shown. */
    static String alertMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Presses a button of the newest android.app.AlertDialog and lets its handler run. */
    static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the activity this one started last, or "" (the start is consumed). */
    static String startedName(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? "" : intent.getComponent().getClassName();
    }

    /** The newest dialog of any kind, when it is showing. */
    static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Whether the dialog's window shows this text in one of its text views. */
    static boolean dialogShows(Dialog dialog, String text) {
        return shows(dialog.getWindow().getDecorView(), text);
    }

    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static LoginInfo storedLogin() {
        return PrefUtils.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo();
    }

    static UserRepository users() {
        return ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().createRepository(UserRepository.class);
    }

    /** The code the server gives a login with these credentials (0 = logged in). */
    static int loginCode(String name, String password) {
        return users().login("loginName", name, Objects.requireNonNull(Utils.md5(password)).toUpperCase(), "", "ANDROID",
                "test", "15", new GTResultModel()).blockingFirst().body().getCode();
    }

    /** The code the server gives a session check of this token (0 = alive, 12004 = ended). */
    static int sessionCode(String token) {
        return users().checkLoginStatus(token).blockingFirst().body().getCode();
    }

    /** Holds the line check's final status once the router announces it. */
    static RouterStatus[] watchRouter() {
        RouterStatus[] done = new RouterStatus[1];
        Observer[] self = new Observer[1];
        self[0] = (o, arg) -> {
            done[0] = (RouterStatus) arg;
            o.deleteObserver(self[0]);
        };
        BaseRouter.getInstance().addObserver(self[0]);
        return done;
    }
}
