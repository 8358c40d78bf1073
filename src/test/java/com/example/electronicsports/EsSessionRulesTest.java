/*
 * Drives the e-sports module's screens under Robolectric to check which message each bad input
 * gets before anything is sent, what a refused login leaves behind, how gesture set-up rejects
 * short or mismatched patterns, which response codes count as a lost session, and how an ended
 * session leads back to a login screen. Each test opens its screens through the shared helpers,
 * which tap, type and run the main looper. loginSays, registerSays and dialogAfter each tap one
 * control and read its answer, a snackbar or a dialog, so the next check starts on a clear screen.
 * The session-ending tests first log the token out on the server, so the app meets a dead token.
 */
package com.example.electronicsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.electronicsports.activity.E_ForgotPasswordActivity;
import com.example.electronicsports.activity.E_GestureSetupActivity;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.activity.E_RegisterActivity;
import com.example.electronicsports.activity_v4.E_V4_MainActivity;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.PrefUtils;
import com.gardania.client.website.mvp.ui.activity.LoginActivity;
import com.gardania.client.website.mvp.ui.fragment.ZeQpDzFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the e-sports session jobs rest on: the input checks of the login, register and
 * forgot-password screens, a refused login, the gesture rules and the ways a session ends.
 */
public class EsSessionRulesTest extends EsSessionTestCase {

    @Test
    public void loginChecksItsInput() {
        E_LoginActivity login = open(E_LoginActivity.class);
        // An empty name fails before any format check, and "demo" is refused as a user name; line
        // by line only one field is wrong at a time.
        assertEquals(login.getString(R.string.loginNameCannotEmpty), loginSays(login, "", DEMO_PASSWORD));
        assertEquals(login.getString(R.string.loginNameInvalid), loginSays(login, "demo", DEMO_PASSWORD));
        assertEquals(login.getString(R.string.loginPasswordCannotEmpty), loginSays(login, DEMO_LOGIN, ""));
        // DEMO_LOGIN passes in the check above, so the refusal here comes from the five-character
        // password alone.
        assertEquals(login.getString(R.string.loginPwdInvalid), loginSays(login, DEMO_LOGIN, "abc12"));
        // The toggle needs two taps to reach phone login, the same pair tapLogIn uses; after it
        // the name field is read as a phone number.
        click(login, R.id.tv_logintype);
        click(login, R.id.tv_logintype);
        assertEquals(login.getString(R.string.loginPhoneCannotBeEmpty), loginSays(login, "", DEMO_PASSWORD));
        // "23800138000" has eleven digits yet is refused, so the phone check looks at more than
        // length.
        assertEquals(login.getString(R.string.loginPhoneInvalid), loginSays(login, "23800138000", DEMO_PASSWORD));
        // Nothing was sent: no captcha, no request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedLoginStaysOnTheLoginScreen() {
        // Uses the right name with a wrong password, and neither phone login nor remember-me.
        E_LoginActivity login = tapLogIn(DEMO_LOGIN, "wrong1", false, false);
        // The tap opens the captcha dialog first; it is waited for and closed before the refusal
        // can be awaited.
        closeCaptchaFailure();
        // The refusal arrives asynchronously, so the test polls until any toast exists before
        // comparing its text.
        waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("服务器有问题,请稍后重试！", ShadowToast.getTextOfLatestToast());
        // No next activity was started and no login was stored, so the user stays on this screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PrefUtils.isLogin(app));
    }

    @Test
    public void registerChecksItsInput() {
        E_RegisterActivity register = open(E_RegisterActivity.class);
        // Asking for a verification code with an empty phone field fails on the phone before
        // anything else.
        assertEquals(register.getString(R.string.registerPhoneCannotBeEmpty), registerSays(register, R.id.tvRegisterVerificationCode));
        // Twelve digits, which the code request refuses; the same number is kept to show the
        // submit reaches the phone only later.
        type(register, R.id.etRegisterPhone, "138001380001");
        assertEquals(register.getString(R.string.registerPhoneInvalidWhenSendVerification), registerSays(register, R.id.tvRegisterVerificationCode));
        // Submitting reports the first failing field in form order, starting with the user name,
        // so the bad phone is reported only after the email passes.
        assertEquals(register.getString(R.string.registerUsernameCannotEmpty), registerSays(register, R.id.rlRegister));
        type(register, R.id.etRegisterUsername, "ab");
        assertEquals(register.getString(R.string.registerUsernameInvalid), registerSays(register, R.id.rlRegister));
        type(register, R.id.etRegisterUsername, "newbie01");
        // "pass 12" contains a space and is refused.
        type(register, R.id.etRegisterPassword, "pass 12");
        assertEquals(register.getString(R.string.registerPasswordInvalid), registerSays(register, R.id.rlRegister));
        type(register, R.id.etRegisterPassword, "pass1234");
        type(register, R.id.etRegisterConfirmPassword, "pass4321");
        assertEquals(register.getString(R.string.registerPasswordAndConfirmPasswordNotMatch), registerSays(register, R.id.rlRegister));
        type(register, R.id.etRegisterConfirmPassword, "pass1234");
        type(register, R.id.etRegisterEmail, "newbie01");
        assertEquals(register.getString(R.string.registerEmailInvalid), registerSays(register, R.id.rlRegister));
        type(register, R.id.etRegisterEmail, "newbie01@example.com");
        // With every earlier field valid, the twelve-digit phone is now the first error the submit
        // reports.
        assertEquals(register.getString(R.string.registerPhoneInvalid), registerSays(register, R.id.rlRegister));
        type(register, R.id.etRegisterPhone, "13900139000");
        // A valid eleven-digit phone leaves the empty verification code as the last failing field.
        assertEquals(register.getString(R.string.registerVerifyCannotBEEmpty), registerSays(register, R.id.rlRegister));
    }

    @Test
    public void forgotPasswordChecksItsInputAndTheAccount() {
        E_ForgotPasswordActivity forgot = open(E_ForgotPasswordActivity.class);
        // Each check here answers with a dialog, which dialogAfter reads and then dismisses.
        assertEquals(forgot.getString(R.string.forgotPasswordPhoneNameCannotBeEmpty), dialogAfter(forgot, R.id.tv_getCode1));
        type(forgot, R.id.etForgotPwdSMSUsername, DEMO_LOGIN);
        assertEquals(forgot.getString(R.string.forgotPasswordPhoneCannotBeEmpty), dialogAfter(forgot, R.id.tv_getCode1));
        type(forgot, R.id.etForgotPwdPhone, "12345");
        assertEquals(forgot.getString(R.string.forgotPasswordPhoneInvalid), dialogAfter(forgot, R.id.tv_getCode1));
        type(forgot, R.id.etForgotPwdPhone, "13900139000");
        // With name and phone valid, submitting before requesting a code is refused.
        assertEquals("请获取验证码", dialogAfter(forgot, R.id.rlForgotPasswordSubmit));
        // The server refuses a phone that is not the account's.
        click(forgot, R.id.tv_getCode1);
        // The server rejects DEMO_LOGIN paired with this phone; the answer is awaited as the
        // message of the latest shown dialog.
        waitFor("refusal", () -> "手机号与账号不符".equals(message(ShadowDialog.getLatestDialog())));
    }

    @Test
    public void gestureNeedsFourPointsDrawnTwiceAlike() {
        E_GestureSetupActivity gesture = open(E_GestureSetupActivity.class);
        // Three points fall below the four-point minimum, so the tip reports it and nothing is
        // recorded.
        draw(gesture, 1, 2, 3);
        assertEquals("最少链接4个点, 请重新输入", text(gesture, R.id.tvGesturePatternTip));
        // Points run 1-9 row by row: 1,2,3,6 goes along the top and down the right, 1,4,7,8 down
        // the left and along the bottom, so the second drawing differs.
        draw(gesture, 1, 2, 3, 6);
        draw(gesture, 1, 4, 7, 8);
        assertEquals("与上一次绘制不一致，请重新绘制", text(gesture, R.id.tvGesturePatternTip));
        // After a mismatch the screen stays open and no pattern is stored, null and empty both
        // counting as none.
        assertFalse(gesture.isFinishing());
        assertTrue(PrefUtils.getGesturePattern(gesture) == null || PrefUtils.getGesturePattern(gesture).isEmpty());
    }

    @Test
    public void sessionOutCodes() {
        // 12001 to 12004 count as an ended session; 0 and 12005 below do not, bounding the range
        // on both sides.
        for (int code : new int[]{12001, 12002, 12003, 12004}) {
            assertTrue(CheckTokenTimeOut.checkToken(code));
        }
        assertFalse(CheckTokenTimeOut.checkToken(0));
        assertFalse(CheckTokenTimeOut.checkToken(12005));
    }

    // The main app's session ended: the token exchange answers 12004, the main app logs out and offers its login.
    @Test
    public void endedSessionStopsTheTokenExchange() {
        // The token of a fresh demo login is logged out on the server before any screen uses it.
        String token = loginAsDemo().getToken();
        serverGet("/session/member/logout?token=" + token);
        AppCompatActivity home = open(AppCompatActivity.class);
        // commitNow attaches the fragment at once, so its list can be looked up right after.
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ZeQpDzFragment.instanceFragment(3, 320, 400)).commitNow();
        RecyclerView tiles = home.findViewById(com.gardania.client.website.R.id.rvGamesList);
        // The tiles load asynchronously, so the test waits for at least one before tapping the
        // first.
        waitFor("e-sports tiles", () -> tiles.getChildCount() > 0);
        tiles.getChildAt(0).performClick();
        waitFor("session out", () -> home.getString(com.gardania.client.website.R.string.msg_session_out)
                .equals(message(ShadowDialog.getLatestDialog())));
        // The negative button of the session-out dialog is the one followed to the login screen
        // here.
        press(Dialog.BUTTON_NEGATIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PrefUtils.isLogin(app));
    }

    // The e-sports token is no longer known: the odds service answers "Invalid token" and the module logs out.
    @Test
    public void unknownEsportTokenEndsTheSession() {
        // logIn returns once the login screen has started its next activity; the stored token is
        // then logged out before the main screen is followed.
        E_LoginActivity login = logIn(DEMO_LOGIN, DEMO_PASSWORD, false, false);
        serverGet("/session/member/logout?token=" + PrefUtils.getInstance(app).getLoginInfo().getToken());
        E_V4_MainActivity main = follow(login, E_V4_MainActivity.class);
        waitFor("session out", () -> main.getString(R.string.msg_session_out).equals(message(ShadowDialog.getLatestDialog())));
        press(Dialog.BUTTON_NEGATIVE);
        assertFalse(PrefUtils.isLogin(app));
        // The module leaves through an implicit intent, so its action is compared rather than a
        // component class.
        assertEquals("com.gardania.client.website.LoginActivity", shadowOf(main).getNextStartedActivity().getAction());
    }

    // ---- helpers ----

    private static String loginSays(E_LoginActivity login, String name, String password) {
        // Both fields are overwritten on every call, so nothing carries over from the previous
        // check.
        type(login, R.id.etLoginUsername, name);
        type(login, R.id.etLoginPassword, password);
        click(login, R.id.rlLogin);
        return snackbar(login);
    }

    private static String registerSays(E_RegisterActivity register, int button) {
        click(register, button);
        // snackbar idles ten seconds after reading, so this answer is gone before the next tap.
        return snackbar(register);
    }

    private static String dialogAfter(Activity activity, int button) {
        click(activity, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = message(dialog);
        // Once dismissed, message returns "" for it, so a later tap that shows no dialog cannot
        // return this text again.
        dialog.dismiss();
        return message;
    }
}
