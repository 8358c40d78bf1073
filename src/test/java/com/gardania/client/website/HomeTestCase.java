/*
 * Helpers for tests that drive the home screen. start() builds and sets up an activity and records
 * its controller, so destroyScreens() can end that activity after each test. Taps go through
 * click(), which idles the main looper after each tap. Activities the app launches are read from
 * the application's queue of started intents: drainStarted() empties it, and nextStarted() and
 * waitStarted() take the next intent and check it.
 */
package com.gardania.client.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.mvp.ui.activity.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the home tests: the home screen with its six game pages, taps, popups and the activities the app starts. */
public abstract class HomeTestCase extends SiteTestCase {

    /**
     * Controllers of the activities built through start(). JUnit makes a new instance for each
     * test, so the list holds only the current test's screens.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Ends the screens a test started, so their presenters drop their calls before the next test's server starts. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            // Runs back through the lifecycle in Android's order, so each screen's pause, stop and
            // destroy callbacks run.
            controller.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and tapped at once.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    protected MainActivity home() {
        MainActivity main = start(MainActivity.class, null);
        // The pages are tagged "f" plus their tab index, so "f5" is the sixth page.
        waitFor("game pages", () -> main.getSupportFragmentManager().findFragmentByTag("f5") != null);
        return main;
    }

    protected String token() {
        return PrefUtils.getInstance(RuntimeEnvironment.getApplication()).getLoginInfo().getToken();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper idles (ButterKnife ignores a second tap until it has). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap where a person could make it: the view is shown and lies below the action bar. */
    protected static void tapAsSeen(Activity activity, View view) {
        View bar = activity.findViewById(androidx.appcompat.R.id.action_bar_container);
        int[] barAt = new int[2];
        int[] at = new int[2];
        bar.getLocationInWindow(barAt);
        view.getLocationInWindow(at);
        assertTrue("not shown", view.isShown());
        // Example: a bar at y 24 with height 56 ends at 80, so a view whose top is at 100 passes
        // and one at 60 fails.
        assertTrue("under the action bar: top " + at[1] + ", bar bottom " + (barAt[1] + bar.getHeight()), at[1] >= barAt[1] + bar.getHeight());
        click(view);
    }

    protected void select(MainActivity main, int tab) {
        int[] tabs = {R.id.rb_0, R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5};
        click(main.findViewById(tabs[tab]));
    }

    protected RecyclerView games(MainActivity main, int tab) {
        return main.getSupportFragmentManager().findFragmentByTag("f" + tab).getView().findViewById(R.id.rvGamesList);
    }

    protected void tapGame(MainActivity main, int tab, int position) {
        select(main, tab);
        RecyclerView grid = games(main, tab);
        // RecyclerView binds view holders only during layout, so the grid is first measured and
        // laid out at 600 by 2000 pixels. A position outside that area has no holder, and the tap
        // then throws.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 2000);
        click(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    protected View latestPopup() {
        // Idles first, so a popup posted by the last tap is already showing.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        return popup.getContentView();
    }

    protected void drainStarted() {
        // Leaves later checks seeing only the activities started after this point.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    protected Intent nextStarted(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // A null class means an ACTION_VIEW intent is expected, which has no component to compare.
        if (expected == null) {
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
        } else {
            assertEquals(expected.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    protected Intent waitStarted(Class<?> expected) {
        // Peeks rather than takes, so the intent stays queued for nextStarted() to check.
        waitFor(expected.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted(expected);
    }

    protected <T extends Activity> T followStarted(Class<T> expected) {
        return start(expected, waitStarted(expected));
    }
}
