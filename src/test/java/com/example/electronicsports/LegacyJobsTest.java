package com.example.electronicsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electronicsports.activity.E_MainMatchActivity;
import com.example.electronicsports.activity.E_MainMatchDetailActivity;
import com.example.electronicsports.fragment.E_MainDateFragment;
import com.example.electronicsports.fragment.E_MainInPlayFragment;
import com.example.electronicsports.fragment.E_MainTodayFragment;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.utils.PrefUtils;
import com.gardania.client.website.SiteTestCase;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The module's screens of the version before V4 that nothing in the V4 flow opens, started
 * directly, against the stand-in's pre-v4 odds service (api/games, api/matches, ...).
 */
public class LegacyJobsTest extends SiteTestCase {

    /** The host the pre-v4 fragments had (it is missing from the tree): one container. */
    public static class Host extends RxAppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
        }
    }

    private Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View frame = ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        return host;
    }

    /** The module's own login answer (with its sportToken), stored as its login screen does. */
    private UserInfoEntity loginToModule() {
        HttpPostService service = new Retrofit.Builder().baseUrl(server.baseUrl() + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(HttpPostService.class);
        UserInfoEntity info = service.getAllVedioBy("loginName", DEMO_LOGIN,
                com.gardania.client.website.app.utils.Utils.md5(DEMO_PASSWORD).toUpperCase(), "", "test", "15", "",
                "ES_ANDROID", "", "", "esport", false, "1.3", "", "", "").blockingFirst().getData();
        PrefUtils.storePrefUtils(RuntimeEnvironment.getApplication(), info);
        return info;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String screen(Activity activity) {
        return String.join("|", texts(activity.getWindow().getDecorView()));
    }

    private void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> screen(activity).contains(text));
    }

    /** Clicks a row of a list by its text: the nearest clickable view around the text, else in its row. */
    private void clickRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        if (!view.hasOnClickListeners()) {
            view = clickable(view);
        }
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void legacyListsOpenTheMatchDetail() {
        // in-play: the live match, grouped by competition; a row opens the pre-v4 detail
        Host inPlay = host(E_MainInPlayFragment.newInstance());
        waitForText(inPlay, "DOTA2 大师赛");
        clickRow(inPlay, "DOTA2 大师赛");
        waitForText(inPlay, "Bravo");
        clickRow(inPlay, "Bravo");
        Intent detail = shadowOf(inPlay).getNextStartedActivity();
        assertEquals(E_MainMatchDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getIntExtra("value", -1));

        // early: the games of the days after today; a game opens its matches
        Host early = host(E_MainTodayFragment.getInstance(1));
        RecyclerView games = early.findViewById(R.id.rvToday);
        waitFor("the early games", () -> games.getAdapter().getItemCount() == 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        E_MainMatchActivity matches = follow(early, E_MainMatchActivity.class);
        waitForText(matches, "DOTA2 邀请赛");
        clickRow(matches, "DOTA2 邀请赛");
        waitForText(matches, "Hotel");

        // by date: the top bar of early games and the first game's matches of all timings
        Host date = host(E_MainDateFragment.newInstance());
        waitForText(date, "DOTA2 邀请赛");
    }
}
