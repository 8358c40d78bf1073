/*
 * Checks the rules behind the start and session screens: input validation on the login, register
 * and forgot-password forms, logins the server refuses, and the session-out path. check types id
 * and text pairs, clicks, then waits for the snackbar. checkDialog does the same for screens that
 * report in an alert, read right after the click. Fields keep their text between steps, so each
 * step changes only what is needed to pass the last rule and break the next. This also shows the
 * order in which each form applies its rules. Server refusals are checked on screen and confirmed
 * with loginCode.
 */
package com.gardania.client.website;

import static com.gardania.client.website.SessionKit.alertMessage;
import static com.gardania.client.website.SessionKit.click;
import static com.gardania.client.website.SessionKit.loginCode;
import static com.gardania.client.website.SessionKit.press;
import static com.gardania.client.website.SessionKit.snackbar;
import static com.gardania.client.website.SessionKit.startedName;
import static com.gardania.client.website.SessionKit.storedLogin;
import static com.gardania.client.website.SessionKit.string;
import static com.gardania.client.website.SessionKit.type;
import static com.gardania.client.website.SessionKit.watchRouter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.example.basecomponent.base.Api.router.RouterStatus;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.ForgotPasswordActivity;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.activity.MainActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileChangePasswordActivity;
import com.gardania.client.website.mvp.ui.activity.RegisterActivity;
import com.gardania.client.website.mvp.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The rules the start and session jobs rest on: input checks, refused logins, the session-out path. */
public class SessionRulesTest extends SiteTestCase {

    /** Waits for the snackbar to show the text (a new one replaces the last after its exit animation). */
    private void assertSnackbar(Activity activity, String expected) {
        // Each poll moves the clock 200 ms, because snackbars enter and leave by animation on the
        // looper. The text must match exactly.
        waitFor("the message " + expected, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return expected.equals(snackbar(activity));
        });
    }

    /** The snackbar manager holds a queued snackbar only weakly: lets the last one go before the next. */
    private void noSnackbar(Activity activity) {
        // Polls, moving the clock each time, until no snackbar text is found at all.
        waitFor("the last message to go", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return snackbar(activity).isEmpty();
        });
    }

    /** Fills the fields in order (id, text pairs), clicks the button, expects the snackbar. */
    private void check(Activity activity, int button, int message, Object... fields) {
        // fields alternate an Integer view id and its String text. An odd count throws
        // ArrayIndexOutOfBoundsException, and swapped types throw ClassCastException. For example,
        // (name, "", password, pw) fills two fields.
        for (int i = 0; i < fields.length; i += 2) {
            type(activity, (Integer) fields[i], (String) fields[i + 1]);
        }
        // Clearing the old snackbar first means the text read afterwards belongs to this click,
        // not to the previous step.
        noSnackbar(activity);
        click(activity, button);
        assertSnackbar(activity, string(message));
    }

    /** As check, for the screens that show their messages in a dialog. */
    private void checkDialog(Activity activity, int button, String message, Object... fields) {
        // Same pair layout as check.
        for (int i = 0; i < fields.length; i += 2) {
            type(activity, (Integer) fields[i], (String) fields[i + 1]);
        }
        click(activity, button);
        // Read with no wait, so this fits only messages the click shows at once. alertMessage
        // returns the newest alert even if dismissed, which is why each step expects a different
        // text.
        assertEquals(message, alertMessage());
    }

    @Test
    public void loginInputChecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int name = R.id.etLoginUsername;
        int password = R.id.etLoginPassword;
        // The name is empty, while the valid password is kept for the next steps.
        check(login, R.id.rlLogin, R.string.loginNameCannotBeEmpty, name, "", password, DEMO_PASSWORD);
        // "demo1" has 5 characters, one below the minimum rule. "demo001demo001" then has 14,
        // above the maximum.
        check(login, R.id.rlLogin, R.string.loginNameMinimum6, name, "demo1");
        check(login, R.id.rlLogin, R.string.loginNameMaximum12, name, "demo001demo001");
        check(login, R.id.rlLogin, R.string.loginPasswordCannotEmpty, name, DEMO_LOGIN, password, "");
        // Once the name is valid, the password rules come next. "abc" is refused as invalid.
        check(login, R.id.rlLogin, R.string.loginPasswordInvalid, password, "abc");
        click(login, R.id.rlLoginType);
        check(login, R.id.rlLogin, R.string.loginPhoneCannotBeEmpty, R.id.etLoginPhone, "", password, DEMO_PASSWORD);
        // An 11-digit number, yet refused as invalid.
        check(login, R.id.rlLogin, R.string.loginPhoneInvalid, R.id.etLoginPhone, "12800138000");
        // No step may open another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerInputChecks() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        int submit = R.id.rlRegister;
        // The phone-code button checks the phone alone: empty first, then a 10-digit number.
        check(register, R.id.rlRightPhone, R.string.registerPhoneCannotEmpty, R.id.etRegisterPhone, "");
        check(register, R.id.rlRightPhone, R.string.registerPhoneInvalid, R.id.etRegisterPhone, "1390013900");
        check(register, submit, R.string.registerAccountIDCannotEmpty, R.id.etRegisterAccountID, "");
        check(register, submit, R.string.registerAccountIDMinimum6, R.id.etRegisterAccountID, "play1");
        check(register, submit, R.string.registerAccountIDMaximum11, R.id.etRegisterAccountID, "player01player");
        // With a valid account name and the password still untouched, the empty-password rule
        // fires next.
        check(register, submit, R.string.registerPasswordCannotEmpty, R.id.etRegisterAccountID, "player01");
        check(register, submit, R.string.registerPasswordMinimum6, R.id.etRegisterPassword, "abc45");
        // A valid password with a different confirmation trips the mismatch rule. The following
        // step repairs the confirmation and breaks the e-mail.
        check(register, submit, R.string.registerConfirmPasswordNotSame, R.id.etRegisterPassword, "abc456",
                R.id.etRegisterConfirmPassword, "abc457");
        check(register, submit, R.string.registerEmailInvalid, R.id.etRegisterConfirmPassword, "abc456",
                R.id.etRegisterEmail, "player01@");
        // The phone still holds the 10-digit value from the second step, so it is cleared to reach
        // the empty-phone rule again on submit.
        check(register, submit, R.string.registerPhoneCannotEmpty, R.id.etRegisterEmail, "player01@example.com",
                R.id.etRegisterPhone, "");
        // With every field valid, the missing verification code is the last rule before the
        // server.
        check(register, submit, R.string.registerVerificationCodeCannotEmpty, R.id.etRegisterPhone, "13900139000");
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordInputChecksAndAWrongCode() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        int getCode = R.id.tv_getCode1;
        int submit = R.id.rlForgotPasswordSubmit;
        // With all fields empty, the code request is refused on the name first.
        checkDialog(forgot, getCode, string(R.string.forgotPasswordPhoneNameCannotBeEmpty));
        // The phone number has 9 digits.
        checkDialog(forgot, getCode, string(R.string.forgotPasswordPhoneInvalid),
                R.id.etForgotPasswordSMSUsername, DEMO_LOGIN, R.id.etForgotPasswordSMSPhone, "138001380");
        checkDialog(forgot, submit, string(R.string.forgotPasswordPhoneVerificationCodeCannotBeEmpty),
                R.id.etForgotPasswordSMSPhone, "13800138000");
        // The password rules are checked in this order: no space, letters and digits only, then
        // length. "new12" has 5 characters.
        checkDialog(forgot, submit, string(R.string.changePasswordNewPasswordNoSpace),
                R.id.etForgotPasswordSMSVerificationCode, "1111", R.id.etForgotPasswordSMSPSD1, "new pw1");
        checkDialog(forgot, submit, string(R.string.changePasswordNewPasswordAlphaNumeric), R.id.etForgotPasswordSMSPSD1, "newpw!1");
        checkDialog(forgot, submit, string(R.string.changePasswordMin6Max11), R.id.etForgotPasswordSMSPSD1, "new12");
        checkDialog(forgot, submit, string(R.string.changePasswordNoMatch),
                R.id.etForgotPasswordSMSPSD1, "newpw123", R.id.etForgotPasswordSMSPSD2, "newpw124");
        click(forgot, R.id.rlForgotPasswordEmail);
        // The e-mail form is checked separately. "demo001" has no @ part.
        checkDialog(forgot, R.id.tv_getCode, string(R.string.forgotPasswordEmailInvalid),
                R.id.etForgotPasswordEmailUsername, DEMO_LOGIN, R.id.etForgotPasswordEmailAddress, "demo001");

        // the server refuses a code it did not send
        click(forgot, R.id.rlForgotPasswordSMS);
        // Back on the SMS form, the fields still hold the valid name, phone, code "1111" and first
        // password. Only the confirmation needs typing.
        type(forgot, R.id.etForgotPasswordSMSPSD2, "newpw123");
        click(forgot, getCode);
        waitFor("the code sent", () -> string(R.string.forgotPasswordPhoneSuccessMessage).equals(alertMessage()));
        click(forgot, submit);
        waitFor("the refusal", () -> "验证码错误".equals(alertMessage()));
        // The refused reset leaves the demo password unchanged.
        assertEquals(0, loginCode(DEMO_LOGIN, DEMO_PASSWORD));
    }

    @Test
    public void refusedLogins() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etLoginUsername, DEMO_LOGIN);
        type(login, R.id.etLoginPassword, "abc124");
        click(login, R.id.rlLogin);
        // A wrong password is reported in a snackbar, and nothing is stored or started.
        assertSnackbar(login, "账号或密码错误");
        assertNull(storedLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
        // Lets this message leave before the splash part begins.
        noSnackbar(login);

        // the splash's auto-login with an account whose password changed elsewhere: refused, logged out, home
        LoginInfo stale = loginAsDemo();
        // The stored password no longer matches what the server holds for the account.
        stale.setPassword("0123456789ABCDEF0123456789ABCDEF");
        PrefUtils.storePrefUtils(RuntimeEnvironment.getApplication(), stale);
        RouterStatus[] route = watchRouter();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor("the line check", () -> route[0] != null);
        // 3100 ms takes the clock past the three-second countdown, which starts the auto-login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        waitFor("home after the refusal", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), startedName(welcome));
        // After the refusal the app still opens home, but shows the error and clears the stored
        // login.
        assertSnackbar(welcome, "账号或密码错误");
        assertNull(storedLogin());
    }

    @Test
    public void sessionOutOnChangingThePassword() {
        LoginInfo info = loginAsDemo();
        // The server does not know this token.
        info.setToken("expired");
        PrefUtils.storePrefUtils(RuntimeEnvironment.getApplication(), info);
        ProfileChangePasswordActivity change = Robolectric.buildActivity(ProfileChangePasswordActivity.class).setup().get();
        type(change, R.id.etOldPassword, DEMO_PASSWORD);
        type(change, R.id.etNewPassword, "newpw123");
        type(change, R.id.etConfirmPassword, "newpw123");
        click(change, R.id.rlChangePasswordSubmit);
        waitFor("the session-out notice", () -> string(R.string.msg_session_out).equals(alertMessage()));
        // The stored login is already cleared while the alert is shown, before any button is
        // pressed.
        assertNull(storedLogin());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LoginActivity.class.getName(), startedName(change));
        // The refused change leaves the old password valid.
        assertEquals(0, loginCode(DEMO_LOGIN, DEMO_PASSWORD));
    }
}
