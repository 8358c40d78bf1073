/*
 * Checks under Robolectric what MainActivity, the home screen, shows and opens, as a guest or
 * after loginAsDemo, against the server at server.baseUrl(). Each test builds the home with
 * home(), waits for server data with waitFor, and reads started screens through the HomeTestCase
 * helpers: drainStarted is called before the taps whose starts are checked, then nextStarted,
 * waitStarted or followStarted read the start that tap made. Game tabs are addressed by tab and
 * item index through select and tapGame, and the expected URLs embed the member's token.
 */
package com.gardania.client.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.example.basecomponent.base.Api.router.RouterStatus;
import com.example.electronicsports.activity_v4.E_V4_MainActivity;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.mvp.ui.activity.AccountActivity;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.MainActivity;
import com.gardania.client.website.mvp.ui.activity.MainGamesActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileActivity;
import com.gardania.client.website.mvp.ui.activity.SlotMachinesActivity;
import com.gardania.client.website.mvp.ui.activity.SlotMachinesDetailsActivity;
import com.gardania.client.website.mvp.ui.activity.SupportActivity;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;
import com.gardania.client.website.mvp.ui.activity.WelcomeActivity;
import com.gardania.client.website.mvp.ui.activity.WithdrawalActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The home screen's jobs: greeting and wallet, banners, notices, promotion popup, game tabs, shortcuts. */
public class HomeJobsTest extends HomeTestCase {

    @Test
    public void homeShowsGreetingWalletAndLevel() {
        loginAsDemo();
        MainActivity main = home();
        TextView amount = main.findViewById(R.id.tvProfileAccountAmount);
        TextView level = main.findViewById(R.id.tvLevel);
        // Balance and level arrive separately, so both are awaited together before either is
        // checked.
        waitFor("balance and level", () -> "5000.00".equals(amount.getText().toString())
                && level.getVisibility() == View.VISIBLE);
        assertEquals("白银会员", level.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_level).getVisibility());
        // Either greeting form is accepted, followed by a full-width comma and the member name.
        assertTrue(text(main, R.id.tv_name).matches("(上午好|下午好)，DEMO001"));
        assertEquals("LHDEMO001", text(main, R.id.tvLoginInfoWalletBalance));
    }

    @Test
    public void guestOpensLoginFromTheTopBar() {
        MainActivity main = home();
        drainStarted();
        // No loginAsDemo precedes this, so the top bar shows the login link that tapAsSeen taps.
        tapAsSeen(main, main.findViewById(R.id.tv_login));
        nextStarted(LoginActivity.class);
    }

    @Test
    public void bannerOpensItsPage() {
        loginAsDemo();
        MainActivity main = home();
        SliderLayout slider = main.findViewById(R.id.imageSlider);
        // The placeholder is hidden once banners load, so its GONE state shows the slider has
        // items.
        waitFor("banners", () -> main.findViewById(R.id.ivPlaceholder).getVisibility() == View.GONE);
        // Jumps to the second banner without animation, so getCurrentSlider is that banner when
        // clicked; its page URL carries the member's token.
        slider.setCurrentPosition(1, false);
        drainStarted();
        slider.getCurrentSlider().getView().performClick();
        WebViewActivity page = followStarted(WebViewActivity.class);
        assertEquals(server.baseUrl() + "/page/banner2?token=" + token(),
                shadowOf((WebView) page.findViewById(R.id.wvPage)).getLastLoadedUrl());
    }

    @Test
    public void noticeMarqueeOpensTheTappedNotice() {
        MainActivity main = home();
        TextView marquee = main.findViewById(R.id.svtNoticeMessage);
        // The marquee text stays empty until notices load.
        waitFor("notices", () -> marquee.getText().length() > 0);
        assertTrue(text(main, R.id.svtNoticeMessage).contains("本周三凌晨2点至4点进行例行维护。"));
        // Each notice is a ClickableSpan; clicking the second opens its popup, whose counter reads
        // 2/2 for the second of two notices.
        ClickableSpan[] spans = ((Spanned) marquee.getText()).getSpans(0, marquee.length(), ClickableSpan.class);
        spans[1].onClick(marquee);
        View popup = latestPopup();
        assertEquals("维护公告", ((TextView) popup.findViewById(R.id.tvDialogEventTitle)).getText().toString());
        assertEquals("2/2", ((TextView) popup.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void promotionPopupShowsAndOpensItsLink() {
        loginAsDemo();
        MainActivity main = home();
        waitFor("promotion popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        WebView web = latestPopup().findViewById(R.id.wvHomePromotion);
        assertEquals(server.baseUrl() + "/page/popup", shadowOf(web).getLastLoadedUrl());
        drainStarted();
        // Calls the popup's WebViewClient as a link followed inside the page would; it must start
        // WebViewActivity with the URL as value and WEB_PROMOTION as value2.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/page/promotion1");
        Intent intent = nextStarted(WebViewActivity.class);
        assertEquals(server.baseUrl() + "/page/promotion1", intent.getStringExtra("value"));
        assertEquals(Constant.WEB_PROMOTION, intent.getIntExtra("value2", 0));
    }

    @Test
    public void esportsTabExchangesTokenAndOpensModule() {
        // The sport token is a static shared with the e-sports tests, so it is cleared first and
        // assertNotNull then shows this tap obtained it.
        com.example.electronicsports.utils.Constant.V4_SportToken = null;
        loginAsDemo();
        MainActivity main = home();
        drainStarted();
        tapGame(main, 0, 0);
        // waitStarted polls because the start follows an asynchronous token exchange.
        Intent intent = waitStarted(E_V4_MainActivity.class);
        assertTrue(intent.getBooleanExtra("isFullStack", false));
        assertNotNull(com.example.electronicsports.utils.Constant.V4_SportToken);
    }

    @Test
    public void sportsCasinoChessAndLotteryTabsOpenTheirGames() {
        String token = loginAsDemo().getToken();
        MainActivity main = home();
        drainStarted();
        // Tab 1 opens its game in WebViewActivity with platform and token in the URL; the taps on
        // tabs 2 to 4 follow, each start read in order.
        tapGame(main, 1, 0);
        Intent sport = waitStarted(WebViewActivity.class);
        assertEquals(server.baseUrl() + "/game/play?platform=im&token=" + token, sport.getStringExtra("value"));
        tapGame(main, 2, 0);
        Intent live = nextStarted(WebViewActivity.class);
        assertTrue(live.getStringExtra("value"), live.getStringExtra("value").contains("/ptweb/playGame?gameCode=0&pfCode=AG&"));
        tapGame(main, 3, 1);
        // /+ lets one or more slashes separate the base URL and ptweb, so the check holds however
        // the path is joined.
        assertTrue(nextStarted(null).getDataString().matches(server.baseUrl() + "/+ptweb/kyGame\\?token=" + token));
        select(main, 4);
        // The lottery tab's content sits in the fragment tagged f4, so its image is found through
        // the fragment manager.
        click(main.getSupportFragmentManager().findFragmentByTag("f4").getView().findViewById(R.id.img));
        assertEquals(server.baseUrl() + "/ptweb/playELottery?gameCode=Game_List&token=" + token, nextStarted(null).getDataString());
    }

    @Test
    public void slotsTabListsPlatformsAndTheirGames() {
        loginAsDemo();
        MainActivity main = home();
        select(main, 5);
        RecyclerView grid = games(main, 5);
        // The slot tab lists five platforms; the one at index 3 opens its details with a single
        // game.
        waitFor("slot platforms", () -> grid.getAdapter().getItemCount() == 5);
        drainStarted();
        tapGame(main, 5, 3);
        SlotMachinesDetailsActivity details = followStarted(SlotMachinesDetailsActivity.class);
        RecyclerView list = details.findViewById(R.id.rvPlatformGames);
        waitFor("PT games", () -> list.getAdapter() != null);
        // Idling lays the rows out so getChildAt(0) returns the single game's view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("黄金之城", ((TextView) list.getChildAt(0).findViewById(R.id.tvPlatformGamesText)).getText().toString());
        click(list.getChildAt(0));
        assertEquals(server.baseUrl() + "/ptweb/playGame?gameCode=pt-gold&pfCode=PT&isWeb=false&dm=https://m.site.example/index.html&token="
                + token(), nextStarted(null).getDataString());
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        // serviceUrl is static; clearing it first makes the wait below prove this run filled it.
        MainActivity.serviceUrl = "";
        // the splash's line check picks the cashier host of the deposit page
        RouterStatus[] route = SessionKit.watchRouter();
        start(WelcomeActivity.class, null);
        // The test goes on once the splash's line check has reported a status to the watcher.
        waitFor("the line check", () -> route[0] != null);
        loginAsDemo();
        MainActivity main = home();
        waitFor("service link", () -> !MainActivity.serviceUrl.isEmpty());
        drainStarted();
        click(main.findViewById(R.id.rlProfileDeposit));
        Intent deposit = nextStarted(WebViewActivity.class);
        // The deposit shortcut starts WebViewActivity with value2 3; replaying that intent loads
        // the cashier page, whose text WalletScreens gives for the loaded URL.
        assertEquals(3, deposit.getIntExtra("value2", 0));
        WebView page = start(WebViewActivity.class, deposit).findViewById(R.id.wvPage);
        waitFor("the cashier page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(WalletScreens.get(shadowOf(page).getLastLoadedUrl()).contains("demo001 余额 5000.00"));
        // The remaining shortcuts each start one screen, read in tap order.
        click(main.findViewById(R.id.rlProfileTransfer));
        nextStarted(AccountActivity.class);
        click(main.findViewById(R.id.rlProfileWithdrawal));
        nextStarted(WithdrawalActivity.class);
        click(main.findViewById(R.id.tv_grzx));
        nextStarted(ProfileActivity.class);
        click(main.findViewById(R.id.customFABL));
        nextStarted(SupportActivity.class);
        click(main.findViewById(R.id.rlMainService));
        assertEquals(server.baseUrl() + "/page/livechat", nextStarted(null).getDataString());
    }

    @Test
    public void oldGameListsListTheirGames() {
        loginAsDemo();
        SlotMachinesActivity slots = start(SlotMachinesActivity.class, null);
        RecyclerView platforms = slots.findViewById(R.id.rvSlotMachinesList);
        // The old slot list shows two platforms; the second passes SW as value to its details.
        waitFor("slot platforms", () -> platforms.getAdapter() != null && platforms.getAdapter().getItemCount() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        drainStarted();
        click(platforms.getChildAt(1));
        assertEquals("SW", nextStarted(SlotMachinesDetailsActivity.class).getStringExtra("value"));
        MainGamesActivity live = start(MainGamesActivity.class, new Intent().putExtra("value", 1));
        RecyclerView games = live.findViewById(R.id.rvMainGames);
        // The list for value 1 is filled during start, so its four items are checked without
        // waiting; idling then lays rows out for the click.
        assertEquals(4, games.getAdapter().getItemCount());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(games.getChildAt(0));
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("value").contains("/ptweb/playGame?gameCode=0&pfCode=AG&"));
    }
}
