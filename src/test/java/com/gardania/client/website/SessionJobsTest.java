/*
 * Drives the app's start and session flows end to end in Robolectric: the splash line check,
 * auto-login, skipping the splash, a denied region, login by name and by phone, registration,
 * password resets, logout, password change, the update check and an expired session. Each test
 * builds the real activity, types and clicks through the SessionKit helpers, then moves the main
 * looper clock or polls with waitFor until the server's answer appears. Results are checked on
 * screen, through the started activity, the newest alert or a toast. They are also checked by
 * asking the server directly with loginCode and sessionCode. Login state passes between the app
 * and the test through the stored preferences: loginAsDemo and PrefUtils write them, and
 * storedLogin reads them.
 */
package com.gardania.client.website;

import static com.gardania.client.website.SessionKit.alertMessage;
import static com.gardania.client.website.SessionKit.click;
import static com.gardania.client.website.SessionKit.loginCode;
import static com.gardania.client.website.SessionKit.press;
import static com.gardania.client.website.SessionKit.startedName;
import static com.gardania.client.website.SessionKit.sessionCode;
import static com.gardania.client.website.SessionKit.showingDialog;
import static com.gardania.client.website.SessionKit.storedLogin;
import static com.gardania.client.website.SessionKit.string;
import static com.gardania.client.website.SessionKit.text;
import static com.gardania.client.website.SessionKit.type;
import static com.gardania.client.website.SessionKit.watchRouter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.Api.router.LineStatus;
import com.example.basecomponent.base.Api.router.RouterStatus;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.AllAccessRestrictionActivity;
import com.gardania.client.website.mvp.ui.activity.ForgotPasswordActivity;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.MainActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileChangePasswordActivity;
import com.gardania.client.website.mvp.ui.activity.RegisterActivity;
import com.gardania.client.website.mvp.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.SiteControl;

/** The start and session jobs (A1-A11) through the app's screens against the stand-in server. */
public class SessionJobsTest extends SiteTestCase {

    /**
     * The password both the reset and the change tests set. loginCode confirms afterwards that the
     * server accepts it.
     */
    private static final String NEW_PASSWORD = "newpw123";

    private WelcomeActivity splashAfterLineCheck(LineStatus expected) {
        // The observer must be registered before the activity is built. Otherwise the status
        // announced during setup could be missed and route[0] would stay null.
        RouterStatus[] route = watchRouter();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor("the line check", () -> route[0] != null);
        assertEquals(expected, route[0].lineStatus);
        return welcome;
    }

    private void idleFor(long millis) {
        // The main looper is paused in these tests, so the splash countdown and other delayed
        // posts run only when this moves the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits while the clock runs on (the captcha step posts its outcome with a delay). */
    private void waitAdvancing(String what, BooleanSupplier condition) {
        // A plain waitFor would not move the clock, and a delayed post would never run. Here each
        // poll first moves it 200 ms.
        waitFor(what, () -> {
            idleFor(200);
            return condition.getAsBoolean();
        });
    }

    private boolean started(Activity activity) {
        // Only peeks at the intent, so startedName can still consume the same intent later.
        return shadowOf(activity).peekNextStartedActivity() != null;
    }

    @Test
    public void splashChecksTheLineAndOpensHomeAfterThreeSeconds() {
        // the main line is the stand-in, the reserve line the app's own (unreachable) host
        UrlMacroTool.rstResverList = new String[]{"https://rst-reserve1.example"};
        // With the only reserve host unreachable, the check ends on the main line. Both the API
        // and event URLs are then pointed at the test server.
        WelcomeActivity welcome = splashAfterLineCheck(LineStatus.CnMainSuccess);
        assertEquals(server.baseUrl(), UrlMacroTool.APP_RST_URL);
        assertEquals(server.baseUrl(), UrlMacroTool.APP_EVENT_URL);
        // At 2500 ms the three-second countdown still shows its last second and nothing has
        // started. After 600 ms more, 3100 ms in total, home has been opened and the splash is
        // finishing.
        idleFor(2500);
        assertTrue(text(welcome, R.id.tvJumpAdvert).contains("1"));
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        idleFor(600);
        assertEquals(MainActivity.class.getName(), startedName(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void splashLogsInWithTheStoredAccount() {
        // The stored account makes the splash log in again once the countdown ends.
        LoginInfo before = loginAsDemo();
        WelcomeActivity welcome = splashAfterLineCheck(LineStatus.CnMainSuccess);
        // 3100 ms takes the clock past the three-second countdown. The auto-login reply then
        // arrives asynchronously, hence the wait that follows.
        idleFor(3100);
        waitFor("home after the auto-login", () -> started(welcome));
        assertEquals(MainActivity.class.getName(), startedName(welcome));
        LoginInfo after = storedLogin();
        assertEquals(DEMO_LOGIN, after.getLoginName());
        // A fresh login gives a new token, and sessionCode 0 shows the server holds it as alive.
        assertNotEquals(before.getToken(), after.getToken());
        assertEquals(0, sessionCode(after.getToken()));
    }

    @Test
    public void skippingTheSplashOpensHomeAtOnce() {
        WelcomeActivity welcome = splashAfterLineCheck(LineStatus.CnMainSuccess);
        // No clock advance is needed: the skip click starts home at once.
        click(welcome, R.id.tvJumpAdvert);
        assertEquals(MainActivity.class.getName(), startedName(welcome));
    }

    @Test
    public void deniedLineShowsTheAccessRestrictionScreen() {
        // a region block: the main line refuses, then the global line too
        SiteControl.deny(server, "127.0.0.1");
        WelcomeActivity welcome = splashAfterLineCheck(LineStatus.AllDeny);
        AllAccessRestrictionActivity denied = follow(welcome, AllAccessRestrictionActivity.class);
        assertTrue(welcome.isFinishing());
        // The restriction screen shows the blocked address it was given.
        assertEquals("127.0.0.1", text(denied, R.id.tv_ip));
        // The restriction screen also closes itself after its own three-second delay.
        idleFor(3100);
        assertTrue(denied.isFinishing());
    }

    @Test
    public void logInByUserNameRememberedThenByPhone() {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = first.get();
        type(login, R.id.etLoginUsername, DEMO_LOGIN);
        type(login, R.id.etLoginPassword, DEMO_PASSWORD);
        ((CheckBox) login.findViewById(R.id.cbRememberMe)).setChecked(true);
        click(login, R.id.rlLogin);
        waitAdvancing("home after the login", () -> started(login));
        assertEquals(MainActivity.class.getName(), startedName(login));
        assertEquals(DEMO_LOGIN, storedLogin().getLoginName());
        // the finished screen goes away (its captcha session with it)
        first.pause().stop().destroy();

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(DEMO_LOGIN, text(again, R.id.etLoginUsername));
        assertEquals(DEMO_PASSWORD, text(again, R.id.etLoginPassword));
        // Switches the form to phone login. The phone field's row must then be visible.
        click(again, R.id.rlLoginType);
        assertEquals(View.VISIBLE, again.findViewById(R.id.llLoginPhone).getVisibility());
        type(again, R.id.etLoginPhone, "13800138000");
        type(again, R.id.etLoginPassword, DEMO_PASSWORD);
        click(again, R.id.rlLogin);
        waitAdvancing("home after the phone login", () -> started(again));
        assertEquals(MainActivity.class.getName(), startedName(again));
        // The phone number is tied to the demo account, so the same login name is stored.
        assertEquals(DEMO_LOGIN, storedLogin().getLoginName());
    }

    @Test
    public void registerWithThePhoneCodeThenLoggedIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etRegisterAccountID, "player01");
        type(register, R.id.etRegisterPassword, "abc456");
        type(register, R.id.etRegisterConfirmPassword, "abc456");
        type(register, R.id.etRegisterEmail, "player01@example.com");
        type(register, R.id.etRegisterPhone, "13900139000");
        // Requesting the phone code first is what makes the later submit acceptable.
        click(register, R.id.rlRightPhone);
        waitAdvancing("the code sent", () -> string(R.string.msg_email_verification_success).equals(alertMessage()));
        // While the code is pending, the code button turns into a countdown label ending in the
        // suffix checked here.
        assertTrue(text(register, R.id.tvPhoneCaptcha).endsWith("秒"));
        type(register, R.id.etVerificationCode, "8888");
        click(register, R.id.rlRegister);
        waitFor("home after the registration", () -> started(register));
        assertEquals(MainActivity.class.getName(), startedName(register));
        assertEquals("player01", storedLogin().getLoginName());
        // The new account works outside the app too: the server accepts its password.
        assertEquals(0, loginCode("player01", "abc456"));
    }

    @Test
    public void resetForgottenPasswordBySmsThenByEmail() {
        ForgotPasswordActivity sms = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(sms, R.id.etForgotPasswordSMSUsername, DEMO_LOGIN);
        type(sms, R.id.etForgotPasswordSMSPhone, "13800138000");
        click(sms, R.id.tv_getCode1);
        // The code request answers in an alert, which is read through alertMessage.
        waitFor("the SMS code sent", () -> string(R.string.forgotPasswordPhoneSuccessMessage).equals(alertMessage()));
        type(sms, R.id.etForgotPasswordSMSVerificationCode, "1234");
        type(sms, R.id.etForgotPasswordSMSPSD1, NEW_PASSWORD);
        type(sms, R.id.etForgotPasswordSMSPSD2, NEW_PASSWORD);
        click(sms, R.id.rlForgotPasswordSubmit);
        waitFor("the reset", () -> "修改密码成功".equals(alertMessage()));
        // Dismissing the success alert closes the reset screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(sms.isFinishing());
        assertEquals(0, loginCode(DEMO_LOGIN, NEW_PASSWORD));

        // The e-mail reset sets the password back to DEMO_PASSWORD, so the demo account ends the
        // test as it began.
        ForgotPasswordActivity email = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        click(email, R.id.rlForgotPasswordEmail);
        type(email, R.id.etForgotPasswordEmailUsername, DEMO_LOGIN);
        type(email, R.id.etForgotPasswordEmailAddress, "demo001@example.com");
        click(email, R.id.tv_getCode);
        waitFor("the e-mail code sent", () -> string(R.string.forgotPasswordEmailSuccessMessage).equals(alertMessage()));
        type(email, R.id.etForgotPasswordEmailVerificationCode, "1234");
        type(email, R.id.etForgotPasswordSMSPSD1, DEMO_PASSWORD);
        type(email, R.id.etForgotPasswordSMSPSD2, DEMO_PASSWORD);
        click(email, R.id.rlForgotPasswordSubmit);
        waitFor("the second reset", () -> "修改密码成功".equals(alertMessage()));
        assertEquals(0, loginCode(DEMO_LOGIN, DEMO_PASSWORD));
    }

    @Test
    public void logOutFromProfile() {
        LoginInfo info = loginAsDemo();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        click(profile, R.id.rlLogout);
        // Logout first asks for confirmation in an alert. Nothing is cleared until the positive
        // button is pressed.
        assertEquals(string(R.string.confirmLogoutMessage), alertMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        assertNull(storedLogin());
        assertEquals(MainActivity.class.getName(), startedName(profile));
        // The server ends the session asynchronously after the screen has moved on, so this polls
        // until the code is 12004.
        waitFor("the server to end the session", () -> sessionCode(info.getToken()) == 12004);
    }

    @Test
    public void changePasswordThenLoggedOut() {
        LoginInfo info = loginAsDemo();
        ProfileChangePasswordActivity change = Robolectric.buildActivity(ProfileChangePasswordActivity.class).setup().get();
        type(change, R.id.etOldPassword, DEMO_PASSWORD);
        type(change, R.id.etNewPassword, NEW_PASSWORD);
        type(change, R.id.etConfirmPassword, NEW_PASSWORD);
        click(change, R.id.rlChangePasswordSubmit);
        waitFor("home after the change", () -> started(change));
        // The change path reports success in a toast, not in an alert.
        assertEquals("修改密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), startedName(change));
        assertNull(storedLogin());
        // Unlike logout, the old token has already ended by the time home has started, so no wait
        // is needed.
        assertEquals(12004, sessionCode(info.getToken()));
        assertEquals(0, loginCode(DEMO_LOGIN, NEW_PASSWORD));
    }

    @Test
    public void updateCheckSaysCurrentOrOffersTheServersVersion() {
        loginAsDemo();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The click repeats inside the wait because the first clicks may come before the version
        // check can answer.
        waitFor("no update (1.0.0 on both sides)", () -> {
            click(profile, R.id.rlProfileUpdata);
            return "已是最新版本，无需更新".equals(ShadowToast.getTextOfLatestToast());
        });
        // The update mark stays hidden while the versions match.
        assertEquals(View.GONE, profile.findViewById(R.id.view).getVisibility());

        // Lowering the app's own version name to 0.9.0, below the server's 1.0.0, makes a newly
        // built profile screen see an update.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9.0";
        ProfileActivity older = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor("the update mark", () -> older.findViewById(R.id.view).getVisibility() == View.VISIBLE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(older, R.id.rlProfileUpdata);
        // The offer is found by its title text among the dialog's views. Any dialog kind counts,
        // not only an AlertDialog.
        waitFor("the update offer", () -> showingDialog() != null
                && SessionKit.dialogShows(showingDialog(), string(R.string.msg_new_apk_title)));
    }

    @Test
    public void expiredSessionLeadsToLogin() {
        LoginInfo info = loginAsDemo();
        // The server does not know this token, so the profile screen's session check fails.
        info.setToken("expired");
        PrefUtils.storePrefUtils(RuntimeEnvironment.getApplication(), info);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        waitFor("the session-out notice", () -> string(R.string.msg_session_out).equals(alertMessage()));
        // The negative button of the session-out alert leads to the login screen and leaves no
        // stored login.
        press(DialogInterface.BUTTON_NEGATIVE);
        follow(profile, LoginActivity.class);
        assertNull(storedLogin());
    }
}
