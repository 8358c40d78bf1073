/*
 * Checks the rules under the home jobs: a guest sees no wallet or level and each action tried
 * sends them to LoginActivity, balance and VIP messages handed straight to
 * MainActivity.handleMessage set how amount and badge show, and a token the server has already
 * logged out makes the e-sports tab end the session. The message, balance and vip helpers build
 * those inputs without going through the server.
 */
package com.gardania.client.website;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderLayout;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.bean.user.Balance;
import com.gardania.client.website.mvp.model.entity.bean.user.Vip;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/** The rules the home jobs rest on: what a guest sees and may open, how balance and level show, a refused e-sports token. */
public class HomeRulesTest extends HomeTestCase {

    @Test
    public void guestSeesNoWalletAndIsSentToLogin() {
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tvProfileAccountAmount).getVisibility());
        // The hidden amount still reads 0.00, and the greeting ends in ~ with no name.
        assertEquals("0.00", text(main, R.id.tvProfileAccountAmount));
        assertEquals(View.GONE, main.findViewById(R.id.tvLevel).getVisibility());
        assertTrue(text(main, R.id.tv_name).matches("(上午好|下午好)~"));
        // Drained once here; each following tap's start is read in order and must be the login
        // screen.
        drainStarted();
        tapGame(main, 0, 0);
        nextStarted(LoginActivity.class);
        select(main, 4);
        click(main.getSupportFragmentManager().findFragmentByTag("f4").getView().findViewById(R.id.img));
        nextStarted(LoginActivity.class);
        click(main.findViewById(R.id.rlProfileDeposit));
        nextStarted(LoginActivity.class);
        SliderLayout slider = main.findViewById(R.id.imageSlider);
        waitFor("banners", () -> main.findViewById(R.id.ivPlaceholder).getVisibility() == View.GONE);
        slider.setCurrentPosition(1, false);
        slider.getCurrentSlider().getView().performClick();
        nextStarted(LoginActivity.class);
        assertNull("no promotion popup for a guest", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void balanceIsRoundedHalfEvenAndBadgeShowsFromLevelTwo() {
        MainActivity main = home();
        // The test delivers a Balance under what 8 and a Vip under 96. 12.345 is halfway with an
        // even 4 before it, so half-even keeps 12.34; 12.355 has an odd 5 before it, so it rounds
        // up to 12.36.
        main.handleMessage(message(main, 8, balance("12.345")));
        assertEquals("12.34", text(main, R.id.tvProfileAccountAmount));
        main.handleMessage(message(main, 8, balance("12.355")));
        assertEquals("12.36", text(main, R.id.tvProfileAccountAmount));
        ImageView badge = main.findViewById(R.id.img_level);
        // Level 1 shows its name with the badge hidden; level 3 shows the badge drawn from
        // drawable_level2.
        main.handleMessage(message(main, 96, vip(1, "普通会员")));
        assertEquals("普通会员", text(main, R.id.tvLevel));
        assertEquals(View.GONE, badge.getVisibility());
        main.handleMessage(message(main, 96, vip(3, "黄金会员")));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.drawable.drawable_level2, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void refusedEsportsTokenLogsOutAndOffersLogin() {
        String token = loginAsDemo().getToken();
        MainActivity main = home();
        // Logs the token out on the server through the app's own UserRepository, so the app still
        // holds a token the server now refuses.
        ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager()
                .createRepository(UserRepository.class).logout(token).blockingFirst();
        drainStarted();
        tapGame(main, 0, 0);
        waitFor("session-out dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.msg_session_out), shadowOf(dialog).getMessage().toString());
        // The refusal also clears the stored login, and the dialog's negative button then opens
        // the login screen.
        assertNull(PrefUtils.getInstance(main).getLoginInfo());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        nextStarted(LoginActivity.class);
    }

    private static Message message(MainActivity main, int what, Object obj) {
        // Message.obtain binds the message to main as its handler; handleMessage is called
        // directly, so the update is synchronous and the next assert sees it.
        Message message = Message.obtain(main, new Object[0]);
        message.what = what;
        message.obj = obj;
        return message;
    }

    private static Balance balance(String value) {
        Balance balance = new Balance();
        balance.setBalance(new BigDecimal(value));
        return balance;
    }

    private static Vip vip(int level, String name) {
        Vip vip = new Vip();
        vip.setVipLevel(level);
        vip.setVipName(name);
        return vip;
    }
}
