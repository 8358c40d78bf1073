/*
 * Drives the e-sports module's older screens and bet popups under Robolectric against the server
 * at server.baseUrl(), checking what they show and what each bet takes from a wallet. Fragments
 * are hosted one at a time in Host through host(), which keeps the newest ActivityController for
 * later lifecycle steps; activities are started directly or followed from the screen that launched
 * them. The text helpers texts, screen, find, clickRow and waitForText locate rows by their words,
 * while waitRunning advances the main looper's clock between polls. Tests that bet call
 * loginToModule first, so the module's stored login carries the token the server charges.
 */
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

import com.example.electronicsports.activity.E_BetComboPlacementActivity;
import com.example.electronicsports.activity.E_ChampionPlateActivity;
import com.example.electronicsports.activity.E_LaunchActivity;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.activity.E_MainChooseLeagueActivity;
import com.example.electronicsports.activity.E_MainMatchActivity;
import com.example.electronicsports.activity.E_MainMatchDetailResultActivity;
import com.example.electronicsports.activity_v4.E_V4_AccessRestrictionActivity;
import com.example.electronicsports.custom.SpanRightDragHelperView;
import com.example.electronicsports.custom.pop.BettingChampionPop;
import com.example.electronicsports.custom.pop.BettingPop;
import com.example.electronicsports.custom.pop.BettingPop_SPAH;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;
import com.example.electronicsports.model.ChampionMatchListEntity_v4;
import com.example.electronicsports.model.MatchListDataEntity;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.example.electronicsports.activity.E_MainMatchDetailActivity;
import com.example.electronicsports.fragment.E_MainDateFragment;
import com.example.electronicsports.fragment.E_MainInPlayFragment;
import com.example.electronicsports.fragment.E_MainTodayFragment;
import com.example.electronicsports.model.UserInfoEntity;
import com.example.electronicsports.utils.MathUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.SaveBalanceUtils;
import com.gardania.client.website.SiteTestCase;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
        /**
         * The theme is set before super.onCreate so the AppCompat delegate finds an AppCompat
         * theme; the frame gets a generated id because a fragment transaction can only add into a
         * container it names by id.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
        }
    }

    /**
     * Holds the controller from the latest host() call; each call replaces it, so a test can pause
     * and resume only the host it made last.
     */
    private ActivityController<Host> hostController;

    /**
     * setup() takes the host through create, start and resume; the frame is the first child of
     * android.R.id.content because setContentView put it there, and commitNow attaches the
     * fragment synchronously so its views exist when this returns.
     */
    private Host host(Fragment fragment) {
        hostController = Robolectric.buildActivity(Host.class).setup();
        Host host = hostController.get();
        View frame = ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        host.getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
        return host;
    }

    /** The module's own login answer (with its sportToken), stored as its login screen does. */
    private UserInfoEntity loginToModule() {
        // The password goes as the uppercased result of Utils.md5, and blockingFirst waits for the
        // first answer; getData is the login record whose token and sportToken the tests use
        // later.
        UserInfoEntity info = service("/").login("loginName", DEMO_LOGIN,
                com.gardania.client.website.app.utils.Utils.md5(DEMO_PASSWORD).toUpperCase(), "", "test", "15", "",
                "ES_ANDROID", "", "", "esport", false, "1.3", "", "", "").blockingFirst().getData();
        // Stored in the module's preferences so its screens that read the login there see this
        // member.
        PrefUtils.storePrefUtils(RuntimeEnvironment.getApplication(), info);
        return info;
    }

    /**
     * Collects depth-first, parent before children, the text of every TextView, EditText and
     * Button included, whether shown or not.
     */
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
        // Joined with | so a searched phrase can only match inside one view's text, never across
        // two neighbours.
        return String.join("|", texts(activity.getWindow().getDecorView()));
    }

    /** Like waitFor, but lets the main looper's clock run (animations, refresh headers, timers). */
    private void waitRunning(String what, java.util.function.BooleanSupplier condition) {
        // Each poll first advances the main looper's clock by 50 ms, so delayed posts and
        // animations progress between checks instead of the clock standing still.
        waitFor(what, () -> {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private void waitForText(Activity activity, String text) {
        try {
            waitRunning("\"" + text + "\"", () -> screen(activity).contains(text));
        } catch (AssertionError e) {
            // On timeout the message is extended with the activity's class and its whole screen
            // text, to show what was there instead.
            throw new AssertionError(e.getMessage() + " on " + activity.getClass().getSimpleName() + ": " + screen(activity));
        }
    }

    /** Clicks a row of a list by its text: the nearest clickable view around the text, else in its row. */
    private void clickRow(Activity activity, String text) {
        // find matches only shown views, so the text must be on screen; callers wait for it first.
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs until a view with a click listener or the row itself, a direct child of a
        // RecyclerView; text outside any list therefore needs a clickable ancestor.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        // A row without its own listener is clicked through its first clickable descendant in
        // depth-first order; the row must hold one.
        if (!view.hasOnClickListeners()) {
            view = clickable(view);
        }
        view.performClick();
        // Idling runs work the click posted, such as an adapter update or a recorded activity
        // start, before the caller checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the view itself when it has a listener, else the first such descendant depth-first,
     * else null.
     */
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

    /**
     * Returns the first shown TextView, depth-first, whose text contains the phrase; null if none
     * does.
     */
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

    /**
     * Three pre-v4 lists share one test, each in a fresh host, so hostController ends on the date
     * host.
     */
    @Test
    public void legacyListsOpenTheMatchDetail() {
        // in-play: the live match, grouped by competition; a row opens the pre-v4 detail
        assertEquals(1001, openLiveMatch().getIntent().getIntExtra("value", -1));

        // early: the games of the days after today; a game opens its matches
        Host early = host(E_MainTodayFragment.getInstance(1));
        RecyclerView games = early.findViewById(R.id.rvToday);
        // The adapter fills from the server asynchronously, so its count is polled; idling
        // afterwards lets the RecyclerView lay out rows so their view holders exist.
        waitFor("the early games", () -> games.getAdapter().getItemCount() > 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int dota = 0;
        // Scans positions for the game whose stable id is 1; such a game must be listed, since the
        // scan has no upper bound.
        while (games.getAdapter().getItemId(dota) != 1) {
            dota++;
        }
        // findViewHolderForAdapterPosition returns holders of laid-out rows only, so the game must
        // sit in the visible part of the list.
        games.findViewHolderForAdapterPosition(dota).itemView.performClick();
        E_MainMatchActivity matches = follow(early, E_MainMatchActivity.class);
        waitForText(matches, "DOTA2 邀请赛");
        // The competition row expands in place to list its matches, one of which shows Hotel.
        clickRow(matches, "DOTA2 邀请赛");
        waitForText(matches, "Hotel");

        // by date: the top bar of early games and the first game's matches of all timings
        Host date = host(E_MainDateFragment.newInstance());
        waitForText(date, "DOTA2 邀请赛");
    }

    /** The member's main wallet on the stand-in, read as the module reads it. */
    private String mainBalance(UserInfoEntity login) throws Exception {
        // Reads the whole response as one token, since \\A matches only at input start, and
        // returns data.balance as its string, so tests compare the formatted amount such as
        // 4900.00.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(server.baseUrl()
                + "/session/balance/main?token=" + login.getToken()).openStream(), "UTF-8")) {
            return new com.google.gson.JsonParser().parse(in.useDelimiter("\\A").next())
                    .getAsJsonObject().getAsJsonObject("data").get("balance").getAsString();
        }
    }

    private static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when no dialog has shown or the latest one is dismissed, so contains checks keep
        // polling instead of failing on null.
        return dialog == null || !dialog.isShowing() ? "" : String.join("|", texts(dialog.getWindow().getDecorView()));
    }

    private E_MainMatchDetailActivity openLiveMatch() {
        Host inPlay = host(E_MainInPlayFragment.newInstance());
        // The in-play list first shows competitions; clicking one reveals its matches, and the
        // Bravo row starts the detail that follow returns.
        waitForText(inPlay, "DOTA2 大师赛");
        clickRow(inPlay, "DOTA2 大师赛");
        waitForText(inPlay, "Bravo");
        clickRow(inPlay, "Bravo");
        return follow(inPlay, E_MainMatchDetailActivity.class);
    }

    @Test
    public void legacyDetailPlacesABet() throws Exception {
        // Logs in first so the detail has a token to bet with and mainBalance queries the same
        // wallet.
        UserInfoEntity login = loginToModule();
        E_MainMatchDetailActivity detail = openLiveMatch();
        // The odds are tapped only once the detail has saved a numeric balance, which
        // SaveBalanceUtils reads back through the activity.
        waitRunning("the balance", () -> MathUtils.stringIsNum(SaveBalanceUtils.getBlance(detail)));
        tapLeftOdds(detail, "Winner");
        // Taken right after the tap: tapLeftOdds idles the looper, so the dialog it opened is
        // already the latest.
        android.app.Dialog bet = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(), dialogText().contains("Alpha"));
        ((android.widget.EditText) bet.findViewById(R.id.etEnterBetAmount)).setText("100");
        // rlBet submits the stake typed just before; the answer arrives asynchronously as a dialog
        // naming the competition.
        bet.findViewById(R.id.rlBet).performClick();
        waitFor("the bet's answer", () -> dialogText().contains("DOTA2 大师赛"));
        // The single 100 stake is expected to leave 4900.00, so the wallet may be charged the
        // stake and nothing more.
        assertEquals("4900.00", mainBalance(login));
    }

    @Test
    public void championTrayPlacesAnOutrightBet() throws Exception {
        // The 4950.00 checked at the end is the main wallet after this test's 50 stake.
        UserInfoEntity login = loginToModule();
        // today's first row, renamed after the first outright once the tray has loaded, opens the tray
        Host today = host(E_MainTodayFragment.getInstance(0));
        RecyclerView games = today.findViewById(R.id.rvToday);
        // Position 0 may be unbound or still show the 暂无比赛 text, so both are checked before the
        // row is clicked.
        waitRunning("the outright row", () -> games.findViewHolderForAdapterPosition(0) != null
                && !texts(games.findViewHolderForAdapterPosition(0).itemView).contains("暂无比赛"));
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        E_ChampionPlateActivity tray = follow(today, E_ChampionPlateActivity.class);
        waitForText(tray, "DOTA2 国际邀请赛 冠军");
        waitForText(tray, "Bravo");
        // Clicking a selection's row opens the outright bet dialog directly, with no expand step,
        // so the latest dialog is that one.
        clickRow(tray, "Bravo");
        android.app.Dialog bet = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) bet.findViewById(R.id.etEnterBetAmount)).setText("50");
        bet.findViewById(R.id.rlBet).performClick();
        waitRunning("the bet's answer", () -> dialogText().contains("DOTA2 国际邀请赛 冠军"));
        assertEquals("4950.00", mainBalance(login));
    }

    @Test
    public void leagueFilterNarrowsTheDateList() {
        Host date = host(E_MainDateFragment.newInstance());
        waitForText(date, "DOTA2 邀请赛");
        // Both leagues must be listed first, so the later absence of one proves the filter rather
        // than a slow load.
        waitForText(date, "DOTA2 大师赛");
        date.findViewById(R.id.rlSelectLeague).performClick();
        E_MainChooseLeagueActivity choose = follow(date, E_MainChooseLeagueActivity.class);
        waitForText(choose, "DOTA2 邀请赛");
        clickRow(choose, "DOTA2 邀请赛");
        // rlRightText confirms the choice and finishes the chooser, which isFinishing checks.
        choose.findViewById(R.id.rlRightText).performClick();
        assertTrue(choose.isFinishing());
        // hostController still belongs to this date host, the newest made; pausing and resuming it
        // is how the test gets the list to apply the chosen league.
        hostController.pause().resume();
        // Waits for the other league to vanish, then checks the chosen one stayed, so an empty
        // list cannot pass.
        waitRunning("the chosen league alone", () -> !screen(date).contains("DOTA2 大师赛"));
        assertTrue(screen(date), screen(date).contains("DOTA2 邀请赛"));
    }

    /** The module's service on the stand-in, called as its Api classes call it. */
    private HttpPostService service(String path) {
        // Scalars is added before Gson and Retrofit uses the first converter that accepts a type,
        // so methods returning String get the raw body, which callers parse with Gson themselves;
        // the RxJava2 adapter lets them call blockingFirst.
        return new Retrofit.Builder().baseUrl(server.baseUrl() + path)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(HttpPostService.class);
    }

    private static List<MatchDetail> matchDetails(String json) {
        // The anonymous TypeToken subclass keeps the List<MatchDetail> element type at runtime,
        // which List.class alone would lose.
        return new com.google.gson.Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<MatchDetail>>() { }.getType());
    }

    /** Taps the left odds of a market row of a pre-v4 detail screen. */
    private void tapLeftOdds(Activity detail, String market) {
        waitForText(detail, market);
        View row = find(detail.getWindow().getDecorView(), market);
        // Climbs from the market's title to its row, the direct child of the RecyclerView, so the
        // id lookup below finds the left odds of this market and not of the first market on
        // screen.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.llMarketContentLeft).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The tall qualifier gives a 1400dp-high screen so the RecyclerView lays out rows for all
     * three matches; find and clickRow see laid-out views only.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void dateListPlacesAThreeLegCombo() throws Exception {
        UserInfoEntity login = loginToModule();
        Host date = host(E_MainDateFragment.newInstance());
        waitForText(date, "DOTA2 邀请赛");
        // Clicking the invitational's row expands it to show its matches in the date list.
        clickRow(date, "DOTA2 邀请赛");
        // three matches of the invitational on one day of the list, each opened from its row as a combo leg
        for (String away : new String[]{"Hotel", "Juliett", "Lima"}) {
            waitForText(date, away);
            clickRow(date, away);
            E_MainMatchDetailActivity detail = follow(date, E_MainMatchDetailActivity.class);
            // A detail opened from this list carries value2 true, and each odds tap on it must
            // report msg_bet_combo_added through a toast.
            assertTrue(detail.getIntent().getBooleanExtra("value2", false));
            tapLeftOdds(detail, "Winner");
            assertEquals(detail.getString(R.string.msg_bet_combo_added), ShadowToast.getTextOfLatestToast());
        }
        // Started directly, the placement screen works from the three legs added above, which are
        // stored under COMBO_PLACEMENT_KEY.
        E_BetComboPlacementActivity combo = Robolectric.buildActivity(E_BetComboPlacementActivity.class).setup().get();
        waitRunning("the balance", () -> MathUtils.stringIsNum(SaveBalanceUtils.getBlance(combo)));
        ((android.widget.EditText) combo.findViewById(R.id.etEnterBetAmount)).setText("12.5");
        // A typed 12.5 must show as the currency then 12.50: the total is the one stake to two
        // decimals, not the stake times three legs.
        assertEquals(combo.getString(R.string.currency) + " 12.50", ((TextView) combo.findViewById(R.id.tvBetTotalAmount)).getText().toString());
        ((android.widget.EditText) combo.findViewById(R.id.etEnterBetAmount)).setText("20");
        // rlBetComboPlacement places one 20 stake over the three legs; the wallet is then expected
        // at 4980.00.
        combo.findViewById(R.id.rlBetComboPlacement).performClick();
        waitRunning("the bet's answer", () -> dialogText().contains(combo.getString(R.string.msg_bet_success)));
        assertEquals("4980.00", mainBalance(login));
        // A placed combo clears the stored legs, so the key reads back null.
        assertEquals(null, PrefUtils.getComboPlacementArrayList(combo, "COMBO_PLACEMENT_KEY"));
    }

    @Test
    public void resultDetailShowsTheSettledMarkets() {
        loginToModule();
        // getGameSingleResult yields the raw body, parsed here into MatchDetail entries; the first
        // goes to the result screen as extra value, so a MatchDetail must fit in an Intent extra.
        List<MatchDetail> finished = matchDetails(service("/api/").getGameSingleResult(9001).blockingFirst());
        E_MainMatchDetailResultActivity result = Robolectric.buildActivity(E_MainMatchDetailResultActivity.class,
                new Intent().putExtra("value", finished.get(0))).setup().get();
        waitForText(result, "Winner");
        // The settled score must read 2 : 1, with spaces around the colon.
        assertTrue(screen(result), screen(result).contains("2 : 1"));
    }

    @Test
    public void maintenanceNoticeAndAccessRestriction() {
        E_LaunchActivity launch = Robolectric.buildActivity(E_LaunchActivity.class).setup().get();
        // Right after setup the launch screen is expected to show this notice text in tvContent.
        assertEquals("电竞维护升级中，请稍后再试...", ((TextView) launch.findViewById(R.id.tvContent)).getText().toString());

        E_V4_AccessRestrictionActivity restricted = Robolectric.buildActivity(E_V4_AccessRestrictionActivity.class,
                new Intent().putExtra("IP", "10.1.2.3")).setup().get();
        // The address given as extra IP must appear unchanged in tv_ip.
        assertEquals("10.1.2.3", ((TextView) restricted.findViewById(R.id.tv_ip)).getText().toString());
        restricted.findViewById(R.id.tv_customer).performClick();
        // Tapping tv_customer starts a view intent for the live-chat page; reading it here
        // consumes it, so the next read sees what follows.
        assertEquals("https://chat-b.example/chatserver/chatwindow.aspx?planId=6&siteId=SITE_ID",
                shadowOf(restricted).getNextStartedActivity().getDataString());
        // Three seconds of looper time let the screen's delayed step run, which starts
        // E_LoginActivity and finishes the screen.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(E_LoginActivity.class.getName(), shadowOf(restricted).getNextStartedActivity().getComponent().getClassName());
        assertTrue(restricted.isFinishing());
    }

    /** Releases a popup's slide-to-bet thumb at its end, as the finger does. */
    private static void slide(Object popup) throws Exception {
        // getDeclaredField does not search superclasses, so each popup class must declare
        // spanRightDragView itself; calling the view's release listener runs what a finished slide
        // runs without faking the drag gesture.
        java.lang.reflect.Field view = popup.getClass().getDeclaredField("spanRightDragView");
        view.setAccessible(true);
        java.lang.reflect.Field listener = SpanRightDragHelperView.class.getDeclaredField("onReleasedListener");
        listener.setAccessible(true);
        ((SpanRightDragHelperView.OnReleasedListener) listener.get(view.get(popup))).onReleased();
    }

    private String v4Wallet() throws Exception {
        // The v4 wallet takes the sport token in an Authorization header and answers with balance
        // at the top level, unlike mainBalance's data wrapper.
        java.net.URLConnection wallet = new java.net.URL(server.baseUrl() + "/api/v4/wallet").openConnection();
        wallet.setRequestProperty("Authorization", "Token " + Constant.V4_SportToken);
        try (java.util.Scanner in = new java.util.Scanner(wallet.getInputStream(), "UTF-8")) {
            return new com.google.gson.JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonObject().get("balance").getAsString();
        }
    }

    @Test
    public void betPopupsPlaceTheirBets() throws Exception {
        // Constant.V4_SportToken is static, so it outlives this test; auth and v4Wallet below read
        // it.
        Constant.V4_SportToken = loginToModule().getSportToken();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Both arguments are the host; the stored e-sports balance arrives asynchronously and is
        // polled until numeric.
        SaveBalanceUtils_V4.saveBlance(host, host);
        waitRunning("the e-sports balance", () -> MathUtils.stringIsNum(SaveBalanceUtils_V4.getBlance_V4(host)));
        String auth = "Token " + Constant.V4_SportToken;
        HttpPostService odds = service("/");
        // The match list for 1001 comes back as a raw string; only its first match is used, and
        // its markets 0 and 1 feed the two popups.
        MatchListDataEntity match = new com.google.gson.Gson().<List<MatchListDataEntity>>fromJson(
                odds.getMatchListforEventid("", auth, "1001", "match", "MATCH", false).blockingFirst(),
                new com.google.gson.reflect.TypeToken<List<MatchListDataEntity>>() { }.getType()).get(0);
        match.getMarket_tabs().get(0).setTabSelect(true); // as the list's first tab opens

        // a match market (BettingPop), then a handicap (BettingPop_SPAH)
        BettingPop single = new BettingPop("", host, host, 0, match.getMarkets().get(0), match);
        ((android.widget.EditText) single.findViewById(R.id.etEnterBetAmount)).setText("100");
        slide(single);
        waitRunning("the bet's answer", () -> dialogText().contains(host.getString(R.string.msg_bet_done)));
        // Each answer dialog is dismissed before the next popup, so dialogText stays empty until
        // the new answer shows and a stale dialog cannot satisfy the next wait.
        ShadowDialog.getLatestDialog().dismiss();
        BettingPop_SPAH handicap = new BettingPop_SPAH("", host, host, 1, match.getMarkets().get(1), match, "MATCH");
        ((android.widget.EditText) handicap.findViewById(R.id.etEnterBetAmount)).setText("50");
        slide(handicap);
        waitRunning("the handicap bet's answer", () -> dialogText().contains(host.getString(R.string.msg_bet_done)));
        ShadowDialog.getLatestDialog().dismiss();

        // an outright (BettingChampionPop)
        ChampionMatchListEntity_v4 outright = new com.google.gson.Gson().<List<ChampionMatchListEntity_v4>>fromJson(
                odds.getMatchChampionforEventid(true, "5001", auth).blockingFirst(),
                new com.google.gson.reflect.TypeToken<List<ChampionMatchListEntity_v4>>() { }.getType()).get(0);
        // The outright popup takes its bet limits, market id and name from the first market and
        // its selection from that market's first selection.
        ChampionMatchListEntity_v4.MarketsBean market = outright.getMarkets().get(0);
        BettingChampionPop champion = new BettingChampionPop(host, host, 0, outright, market.getSelection().get(0), 0,
                outright.getCompetition_name(), market.getMax_bet_amount(), market.getMin_bet_amount(),
                market.getMarket_id(), market.getMarket_name(), "5001");
        ((android.widget.EditText) champion.findViewById(R.id.etEnterBetAmount)).setText("20");
        slide(champion);
        waitRunning("the outright bet's answer", () -> dialogText().contains(host.getString(R.string.msg_bet_done)));
        // Stakes of 100, 50 and 20 total 170, so 830.00 expects the e-sports wallet to have lost
        // exactly that.
        assertEquals("830.00", v4Wallet());
    }
}
