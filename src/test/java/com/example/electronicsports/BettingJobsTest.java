/*
 * Robolectric tests of the e-sports betting screens against the test server from EsportsTestCase.
 * Each test enters the section with enterEsports, opens the main activity, finds fragments by type
 * and index, and waits for server data to appear in RecyclerViews before tapping rows, popups and
 * the bet slider. Screens started by a tap are built from the recorded Intent. Static state such
 * as Constant.Mian_today_game_type, Constant.Handicap_type, the stored balance and the stored
 * combo basket carries over between calls, so the steps inside each test depend on their order.
 */
package com.example.electronicsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.electronicsports.activity.WebViewActivity;
import com.example.electronicsports.activity_v4.E_V4_GamesActivity;
import com.example.electronicsports.activity_v4.E_V4_MainActivity;
import com.example.electronicsports.custom.mytab.TabLayout;
import com.example.electronicsports.fragment_v4.Early_v4Fragment;
import com.example.electronicsports.fragment_v4.Inplay_v4Fragment;
import com.example.electronicsports.fragment_v4.Today_v4Fragment;
import com.example.electronicsports.utils.Constant;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.example.electronicsports.activity.E_MatchResultActivity;
import com.example.electronicsports.activity.E_SupportActivity;
import com.example.electronicsports.activity.E_TransactionActivityForFragment;
import com.example.electronicsports.activity_v4.E_V4_BetComboPlacementActivity;
import com.example.electronicsports.activity_v4.E_V4_MatchDeticalActivity;
import com.example.electronicsports.fragment.E_TransactionedFor3TypeFragment;
import com.example.electronicsports.fragment_v4.MatchTabItemFragment_2_1;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BettingJobsTest extends EsportsTestCase {

    /**
     * Set by each test that opens the main screen; list, openBet and webPage read it.
     */
    private E_V4_MainActivity main;

    /**
     * Finds a RecyclerView by id inside the view of the index-th fragment of the given type that
     * main hosts.
     */
    private RecyclerView list(Class<? extends androidx.fragment.app.Fragment> type, int index, int id) {
        return fragment(main, type, index).getView().findViewById(id);
    }

    @Test
    public void todaysMatchesPollEveryTenSeconds() {
        enterEsports();
        main = openMain();
        RecyclerView rv = list(Today_v4Fragment.class, 0, R.id.rv);
        // In the test data, Charlie and Echo play today while Alpha is in play, so the next lines
        // check both inclusion and exclusion.
        waitFor("today's matches", () -> texts(rv).contains("Charlie"));
        assertTrue(texts(rv).contains("Echo"));
        assertFalse("in play is not today's", texts(rv).contains("Alpha"));
        String shown = ((TextView) row(rv, "Charlie").findViewById(R.id.tv_time1)).getText().toString();
        assertTrue("not started: its start, no score: " + shown, shown.matches("\\d\\d:\\d\\d"));
        TabLayout tabs = main.findViewById(R.id.tlMain);
        // The tab's text ends in a line break followed by today's count, which is 2 here for
        // Charlie and Echo.
        waitFor("today's count on the tab", () -> tabs.getTabAt(0).getText().toString().endsWith("\n2"));

        // Sets the static filter directly, then advances the clock by ten seconds so the next poll
        // applies it without going through the UI.
        Constant.Mian_today_game_type = "2";
        idleFor(10_000);
        waitFor("the poll with the CS:GO filter", () -> !texts(rv).contains("Echo"));
        assertTrue(texts(rv).contains("Charlie"));
    }

    @Test
    public void noticesMarqueeOpensTheNotice() {
        enterEsports();
        main = openMain();
        TextView marquee = fragment(main, Today_v4Fragment.class, 0).getView().findViewById(R.id.svtNoticeMessage);
        waitFor("the notices", () -> marquee.getText().toString().contains("DOTA2 大师赛今日开赛"));
        // The marquee's text is a Spanned. Its first ClickableSpan opens the notice, and clicking
        // that span directly avoids having to locate it on screen.
        ClickableSpan[] spans = ((Spanned) marquee.getText()).getSpans(0, marquee.length(), ClickableSpan.class);
        spans[0].onClick(marquee);
        idle();
        String shown = texts(popup().getContentView());
        assertTrue(shown, shown.contains("赛事公告"));
        assertTrue(shown, shown.contains("DOTA2 大师赛今日开赛。"));
        // 1/1 is the popup's page counter for a single notice.
        assertTrue(shown, shown.contains("1/1"));
    }

    @Test
    public void inPlayMatches() {
        enterEsports();
        main = openMain();
        RecyclerView rv = list(Inplay_v4Fragment.class, 0, R.id.rv);
        waitFor("in-play matches", () -> texts(rv).contains("Alpha"));
        // 1 - 0 is expected as Alpha's live score.
        assertTrue(texts(rv).contains("1 - 0"));
        assertFalse(texts(rv).contains("Charlie"));
    }

    @Test
    public void earlyMatchesByDate() {
        enterEsports();
        main = openMain();
        View early = fragment(main, Early_v4Fragment.class, 0).getView();
        TextView middle = early.findViewById(R.id.tv_middle);
        RecyclerView rv = early.findViewById(R.id.rv);
        // The early list opens on tomorrow, 24 hours ahead, in yyyy-MM-dd form.
        String tomorrow = day(System.currentTimeMillis() + 24 * 3600_000L);
        waitFor("tomorrow first", () -> tomorrow.equals(middle.getText().toString()));
        // 1860 minutes is 31 hours ahead, so depending on the hour this is tomorrow or the day
        // after. The picker row below is chosen from the same instant, so the two agree.
        String day = day(System.currentTimeMillis() + 1860 * 60_000L);

        click(middle);
        RecyclerView dates = popup().getContentView().findViewById(R.id.rv);
        // Picker rows use the yyyy年MM月dd日 pattern, while the middle label is compared in
        // yyyy-MM-dd form.
        click(row(dates, new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis() + 1860 * 60_000L))));
        waitFor("the matches of " + day, () -> texts(rv).contains("Golf"));
        assertEquals(day, middle.getText().toString());

        click(early.findViewById(R.id.tv_right));
        waitFor("the next day, empty", () -> !texts(rv).contains("Golf"));
        // The day after holds no match, so the list shows its empty-state row.
        assertTrue(texts(rv).contains("暂无数据"));
    }

    @Test
    public void filterByGame() {
        enterEsports();
        main = openMain();
        RecyclerView rv = list(Today_v4Fragment.class, 0, R.id.rv);
        waitFor("today's matches", () -> texts(rv).contains("Echo"));
        click(main.findViewById(R.id.img_choose_game_type));
        // The tap only records the intent; building the games activity from it passes the same
        // extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        E_V4_GamesActivity games = Robolectric.buildActivity(E_V4_GamesActivity.class, intent).setup().get();
        RecyclerView grid = games.findViewById(R.id.rv);
        waitFor("the games", () -> texts(grid).contains("CS:GO"));
        click(row(grid, "CS:GO"));
        click(games.findViewById(R.id.img_submit));
        // Submitting writes the chosen game's code, 2 for CS:GO, into the static filter that
        // today's list reads.
        assertEquals("2", Constant.Mian_today_game_type);
        waitFor("only CS:GO", () -> !texts(rv).contains("Echo"));
        assertTrue(texts(rv).contains("Charlie"));
    }

    @Test
    public void outrightList() {
        enterEsports();
        // Setting -2 before main opens makes today's tab show the outright list in rv_Champion.
        Constant.Mian_today_game_type = "-2";
        main = openMain();
        RecyclerView rv = list(Today_v4Fragment.class, 0, R.id.rv_Champion);
        waitFor("the outrights", () -> texts(rv).contains("DOTA2 国际邀请赛 冠军"));
        assertTrue(texts(rv), texts(rv).contains("Alpha"));
    }

    @Test
    public void lootBox() {
        enterEsports();
        main = openMain();
        click(fragment(main, Today_v4Fragment.class, 0).getView().findViewById(R.id.ivLootbox));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The expected URL embeds Constant.V4_SportToken as it stands when the assertion runs.
        assertEquals(server.baseUrl() + "/page/gc?esports=false&lootbox=true&game_launch_token=" + Constant.V4_SportToken,
                intent.getStringExtra("value"));
    }

    @Test
    public void matchDetailWithMarketTabs() {
        enterEsports();
        main = openMain();
        RecyclerView rv = list(Today_v4Fragment.class, 0, R.id.rv);
        waitFor("today's matches", () -> texts(rv).contains("Echo"));
        click(row(rv, "Echo").findViewById(R.id.ll_item));
        E_V4_MatchDeticalActivity detail = follow(main, E_V4_MatchDeticalActivity.class);
        assertEquals("Echo", ((TextView) detail.findViewById(R.id.tv_home)).getText().toString());
        // Fragment 0 holds the match markets. Picking the MAP 1 tab shows fragment 1 and moves the
        // pager to page 1.
        RecyclerView match = fragment(detail, MatchTabItemFragment_2_1.class, 0).getView().findViewById(R.id.rv_markets);
        waitFor("the match markets", () -> texts(match).contains("1.90"));
        RecyclerView tabs = detail.findViewById(R.id.rv_market_tabs);
        click(row(tabs, "MAP 1"));
        RecyclerView map = fragment(detail, MatchTabItemFragment_2_1.class, 1).getView().findViewById(R.id.rv_markets);
        waitFor("the map 1 markets", () -> texts(map).contains("1.95"));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp_markets)).getCurrentItem());
    }

    @Test
    public void singleBetLowersTheBalance() {
        enterEsports();
        main = openMain();
        View popup = openBet("Charlie");
        // The test account starts with a balance of 1000.0.
        assertTrue(texts(popup), texts(popup).contains("账户余额：1000.0"));
        EditText amount = popup.findViewById(R.id.etEnterBetAmount);
        click(popup.findViewById(R.id.tvAmountMAX));
        assertEquals("1000.0", amount.getText().toString());
        // The field is cleared first because the quick-amount buttons add to it: 100 then 50 makes
        // 150.0.
        amount.setText("");
        click(popup.findViewById(R.id.tvAmount100));
        click(popup.findViewById(R.id.tvAmount50));
        assertEquals("150.0", amount.getText().toString());
        slide(popup);
        waitFor("the bet", () -> dialogText().contains(main.getString(R.string.msg_bet_done)));
        // 1000.0 minus the 150.0 stake leaves 850.0 as the stored balance.
        assertEquals("850.0", SaveBalanceUtils_V4.getBlance_V4(main));
    }

    @Test
    public void comboBasketAddAndRemove() {
        enterEsports();
        main = openMain();
        View combo = fragment(main, Early_v4Fragment.class, 1).getView();
        RecyclerView rv = combo.findViewById(R.id.rv);
        TextView badge = combo.findViewById(R.id.tvAmountOfTotalComboBetPlacement);
        waitFor("the combo list", () -> texts(rv).contains("Charlie") && texts(rv).contains("Echo"));
        // Home on Charlie is added to the basket, while away on the same match is refused, so each
        // match gives at most one leg.
        click(row(rv, "Charlie").findViewById(R.id.ll_home));
        assertEquals(main.getString(R.string.msg_bet_combo_added), ShadowToast.getTextOfLatestToast());
        click(row(rv, "Charlie").findViewById(R.id.ll_away));
        assertEquals(main.getString(R.string.msg_bet_combo_fail), ShadowToast.getTextOfLatestToast());
        click(row(rv, "Echo").findViewById(R.id.ll_home));
        // The badge counts the two legs in the basket: Charlie home and Echo home.
        assertEquals("2", badge.getText().toString());

        click(combo.findViewById(R.id.rlBetComboPlacement));
        E_V4_BetComboPlacementActivity basket = follow(main, E_V4_BetComboPlacementActivity.class);
        RecyclerView legs = basket.findViewById(R.id.rvBetCombo);
        waitFor("the two legs", () -> legs.getChildCount() == 2);
        click(row(legs, "Charlie").findViewById(R.id.ivDelete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("one leg left", () -> legs.getChildCount() == 1);
        assertTrue(texts(legs).contains("Echo"));
        // The stored basket under COMBO_PLACEMENT_KEY shrinks along with the list.
        assertEquals(1, PrefUtils.getComboPlacementArrayList_v4(main, "COMBO_PLACEMENT_KEY").size());
    }

    @Test
    public void comboBet() {
        enterEsports();
        main = openMain();
        View combo = fragment(main, Early_v4Fragment.class, 1).getView();
        RecyclerView rv = combo.findViewById(R.id.rv);
        waitFor("the combo list", () -> texts(rv).contains("Charlie") && texts(rv).contains("Echo"));
        click(row(rv, "Charlie").findViewById(R.id.ll_home));
        click(row(rv, "Echo").findViewById(R.id.ll_away));
        // Steps forward a day at a time until Golf's match appears, and each step waits for Echo
        // to leave the list as the sign that the day changed.
        while (!texts(rv).contains("Golf")) {
            clickAgain(combo.findViewById(R.id.tv_right));
            waitFor("the next day", () -> !texts(rv).contains("Echo"));
        }
        click(row(rv, "Golf").findViewById(R.id.ll_home));
        click(combo.findViewById(R.id.rlBetComboPlacement));
        E_V4_BetComboPlacementActivity basket = follow(main, E_V4_BetComboPlacementActivity.class);
        ((EditText) basket.findViewById(R.id.etEnterBetAmount)).setText("12.5");
        // The total uses two decimals, so an entry of 12.5 shows as the currency followed by
        // 12.50.
        assertEquals(basket.getString(R.string.currency) + " 12.50", ((TextView) basket.findViewById(R.id.tvBetTotalAmount)).getText().toString());
        ((EditText) basket.findViewById(R.id.etEnterBetAmount)).setText("20");
        click(basket.findViewById(R.id.rlBetComboPlacement));
        waitFor("the combo bet", () -> dialogText().contains(main.getString(R.string.msg_bet_done)));
        // A stake of 20 from 1000.0 leaves 980.0, and the stored basket is gone (null) after the
        // bet.
        assertEquals("980.0", SaveBalanceUtils_V4.getBlance_V4(main));
        assertNull(PrefUtils.getComboPlacementArrayList_v4(main, "COMBO_PLACEMENT_KEY"));
    }

    @Test
    public void handicapSwitchAndResultsMenu() {
        enterEsports();
        main = openMain();
        View today = fragment(main, Today_v4Fragment.class, 0).getView();
        RecyclerView rv = today.findViewById(R.id.rv);
        waitFor("today's matches", () -> texts(rv).contains("1.75"));
        click(today.findViewById(R.id.rlMenu));
        click(popup().getContentView().findViewById(R.id.tv_odds1));
        // tv_odds1 sets handicap type 1, and the rows redraw; Charlie's row is then expected to
        // show -1.3334.
        assertEquals(1, Constant.Handicap_type);
        waitFor("the odds redrawn", () -> texts(row(rv, "Charlie")).contains("-1.3334"));

        clickAgain(today.findViewById(R.id.rlMenu));
        click(popup().getContentView().findViewById(R.id.tvResult));
        assertEquals(E_MatchResultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultsByDay() {
        enterEsports();
        E_MatchResultActivity results = Robolectric.buildActivity(E_MatchResultActivity.class).setup().get();
        TextView shown = results.findViewById(R.id.match_result_today_tv);
        RecyclerView rv = results.findViewById(R.id.rvMatchResultRV);
        // The finished match started 30 hours before the server: one or two days back.
        for (int back = 0; back < 3 && !texts(rv).contains("Alpha"); back++) {
            // Each pass goes back one more day and waits. A timed-out wait is caught so the loop
            // can try the day before, for up to three passes.
            clickAgain(results.findViewById(R.id.match_result_lastday_tv));
            try {
                waitFor("the results of " + shown.getText(), () -> texts(rv).contains("Alpha"));
            } catch (AssertionError notThatDay) {
                // one day further back
            }
        }
        View row = row(rv, "Alpha");
        assertTrue(texts(row).contains("Hotel"));
        // 2 is expected as Alpha's left-hand score in the finished match.
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_scorelineLeft)).getText().toString());
        click(row.findViewById(R.id.img_up_down));
        // The arrow folds the row by hiding its ll_list.
        waitFor("the row folded", () -> row(rv, "Alpha").findViewById(R.id.ll_list).getVisibility() == View.GONE);
    }

    @Test
    public void betHistoryUnsettledAndSettled() {
        enterEsports();
        main = openMain();
        String[] teams = {"Charlie", "Echo"};
        String[] starts = new String[2];
        // Two single bets, 37.5 on Charlie and 61 on Echo, give the two unsettled tickets checked
        // below.
        for (int i = 0; i < 2; i++) {
            View popup = openBet(teams[i]);
            // Start times are read from today's list at bet time, to compare later with each
            // ticket's leg time.
            starts[i] = ((TextView) row(list(Today_v4Fragment.class, 0, R.id.rv), teams[i]).findViewById(R.id.tv_time1)).getText().toString();
            ((EditText) popup.findViewById(R.id.etEnterBetAmount)).setText(i == 0 ? "37.5" : "61");
            slide(popup);
            waitFor("the bet", () -> dialogText().contains(main.getString(R.string.msg_bet_done)));
            // Dismissed so that the next bet begins without the previous result dialog still open.
            ShadowDialog.getLatestDialog().dismiss();
        }

        click(fragment(main, Today_v4Fragment.class, 0).getView().findViewById(R.id.rlNoFinalize));
        E_TransactionActivityForFragment history = follow(main, E_TransactionActivityForFragment.class);
        RecyclerView unsettled = history.findViewById(R.id.rvTransactions);
        waitFor("the two unsettled tickets", () -> unsettled.getChildCount() == 2);
        // A ticket shows its legs only after its refresh is tapped, so both tickets are tapped.
        click(unsettled.getChildAt(1).findViewById(R.id.refresh));
        click(unsettled.getChildAt(0).findViewById(R.id.refresh));
        waitFor("their legs", () -> texts(unsettled).contains("Charlie") && texts(unsettled).contains("Echo"));
        // each ticket: bet today, to the second; its leg: the match's start as today's list shows it
        String today = day(System.currentTimeMillis());
        int opened = 0;
        for (int i = 0; i < unsettled.getChildCount(); i++) {
            View ticket = unsettled.getChildAt(i);
            TextView betTime = ticket.findViewById(R.id.tvBetTime);
            // Only expanded tickets have a tvBetTime; opened counts them and must reach 2.
            if (betTime != null) {
                opened++;
                assertTrue(betTime.getText().toString(), betTime.getText().toString().matches(today + " \\d\\d:\\d\\d:\\d\\d"));
                String start = starts[texts(ticket).contains("Charlie") ? 0 : 1];
                assertEquals(today + " " + start, ((TextView) ticket.findViewById(R.id.tvMatchTime)).getText().toString());
            }
        }
        assertEquals(2, opened);

        com.google.android.material.tabs.TabLayout tabs = history.findViewById(R.id.tl);
        tabs.getTabAt(1).select();
        idleFor(0);
        // Picks the settled ticket's day tab. 1700 minutes is 28h20m: at 10:00 that falls on
        // yesterday at 05:40, giving tab 1; at 03:00 it falls at 22:40 two days back, giving tab
        // 2.
        boolean yesterday = day(System.currentTimeMillis() - 1700 * 60_000L).equals(day(System.currentTimeMillis() - 24 * 3600_000L));
        com.google.android.material.tabs.TabLayout days = fragment(history, E_TransactionedFor3TypeFragment.class, 0).getView().findViewById(R.id.tl);
        days.getTabAt(yesterday ? 1 : 2).select();
        waitFor("the settled ticket", () -> texts(history.findViewById(R.id.rvTransactions)).contains("T0000001"));
        RecyclerView settled = history.findViewById(R.id.rvTransactions);
        click(settled.getChildAt(0).findViewById(R.id.refresh));
        waitFor("its leg", () -> texts(settled).contains("Hotel"));
        // Only the settled match's leg is listed; today's unsettled bets do not appear.
        assertFalse(texts(settled).contains("Charlie"));
    }

    @Test
    public void bottomBarOutsideTheHost() {
        // Registering the running process under the standalone name makes the screens behave as if
        // outside the host app.
        ShadowActivityManager am = shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("esport.standalone", android.os.Process.myPid(), null);
        am.setProcesses(java.util.Collections.singletonList(process));
        enterEsports();
        main = openMain();
        View today = fragment(main, Today_v4Fragment.class, 0).getView();
        assertEquals("代理加盟", ((TextView) today.findViewById(R.id.tvMenu)).getText().toString());

        click(today.findViewById(R.id.rlBottomRefresh));
        assertTrue(texts(popup().getContentView()).contains("加减球"));
        popup().dismiss();
        click(today.findViewById(R.id.rlMenu));
        // waitFor calls webPage again on each poll, and webPage keeps the last URL once the queued
        // intent has been taken.
        waitFor("the agent page", () -> webPage().equals(server.baseUrl() + "/wap/proxy/proxy_index.html"));
        click(today.findViewById(R.id.rlNoFinalize));
        waitFor("the VIP page", () -> webPage().startsWith(server.baseUrl() + "/wap/vip/vip_new.html?headCode=hide&token=" + member.getToken()));
        click(today.findViewById(R.id.rlFinalize));
        waitFor("the promotions page", () -> webPage().equals(server.baseUrl() + "/rest/api/promotionList?type=esport&token=" + member.getToken()));
    }

    @Test
    public void supportAndProfileShortcut() {
        enterEsports();
        E_V4_GamesActivity games = Robolectric.buildActivity(E_V4_GamesActivity.class, new Intent()
                .putExtra("timing", "today").putExtra("date", "").putExtra("choosetype", "-1")).setup().get();
        click(games.findViewById(R.id.ivRightIcon));
        // Inside the host app, the profile icon fires the host's profile action instead of naming
        // a component.
        assertEquals("com.gardania.client.website.ProfileActivity", shadowOf(games).getNextStartedActivity().getAction());

        ShadowActivityManager am = shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE));
        am.setProcesses(java.util.Collections.singletonList(new ActivityManager.RunningAppProcessInfo("esport.standalone", android.os.Process.myPid(), null)));
        // With the standalone process set, the same icon opens E_SupportActivity instead.
        E_V4_MainActivity standalone = Robolectric.buildActivity(E_V4_MainActivity.class).setup().get();
        click(standalone.findViewById(R.id.ivRightIcon));
        assertEquals(E_SupportActivity.class.getName(), shadowOf(standalone).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Holds the last URL seen, so repeated calls during one wait still see it after
     * getNextStartedActivity has consumed the intent.
     */
    private String lastPage = "";

    /** The URL of the last web page the screen opened, or the one before. */
    private String webPage() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (intent != null) {
            // getNextStartedActivity removes the intent from the queue, so later calls get null
            // and fall back to lastPage.
            lastPage = intent.getStringExtra("value");
        }
        return lastPage == null ? "" : lastPage;
    }

    /** Taps the home odds of a today's match and returns the bet popup's view. */
    private View openBet(String homeTeam) {
        RecyclerView rv = list(Today_v4Fragment.class, 0, R.id.rv);
        // Also waits for a stored balance, since the bet popup shows it.
        waitFor("today's matches and the balance", () -> texts(rv).contains(homeTeam) && SaveBalanceUtils_V4.getBlance_V4(main) != null);
        click(row(rv, homeTeam).findViewById(R.id.ll_home));
        View popup = popup().getContentView();
        // The slider becomes enabled when the odds refresh ends, and the wait uses that as the
        // sign that the popup is ready.
        waitFor("the odds refresh", () -> popup.findViewById(R.id.spanRightDragView).isEnabled());
        return popup;
    }

    /** Drags the bet slider's thumb to the right end. */
    static void slide(View popup) {
        View bar = popup.findViewById(R.id.spanRightDragView);
        View thumb = popup.findViewById(R.id.ivSlideImage);
        // The drag starts at the thumb's centre, in the bar's coordinates.
        float x = thumb.getLeft() + thumb.getWidth() / 2f;
        float y = thumb.getTop() + thumb.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of a tenth of the bar's width each, 10 ms apart; with a 300 px bar, x grows by
        // 30, 60 and so on up to 300, and ACTION_UP follows at 120 ms at the right end.
        for (int i = 1; i <= 10; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + bar.getWidth() * i / 10f, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + bar.getWidth(), y, 0));
        // Runs queued main-thread work so the bet that the slide triggers actually starts.
        idleFor(0);
    }

    /**
     * Formats in the default time zone as yyyy-MM-dd, the form that the date labels and ticket
     * times are compared against.
     */
    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static void idle() {
        idleFor(0);
    }
}
