package com.example.electronicsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.BaseUrl;
import com.example.electronicsports.activity.E_ForgotPasswordActivity;
import com.example.electronicsports.activity.E_GestureSetupActivity;
import com.example.electronicsports.activity.E_LoginActivity;
import com.example.electronicsports.activity.E_ProfileActivity;
import com.example.electronicsports.activity.E_ProfileAuthenticationActivity;
import com.example.electronicsports.activity.E_RegisterActivity;
import com.example.electronicsports.activity_v4.E_V4_MainActivity;
import com.example.electronicsports.custom.mytab.TabLayout;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PrefUtils;
import com.gardania.client.website.mvp.ui.fragment.ZeQpDzFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The e-sports module's entry and session jobs, through its own screens against the stand-in server.
 */
public class EsSessionJobsTest extends EsSessionTestCase {

    // A1: the main app's e-sports tab exchanges the token, checks the host and opens the module pushed.
    @Test
    public void opensModuleFromMainApp() {
        loginAsDemo();
        // The e-sports tab of the main app's home, in an activity of its own.
        AppCompatActivity home = open(AppCompatActivity.class);
        home.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ZeQpDzFragment.instanceFragment(3, 320, 400)).commitNow();
        RecyclerView tiles = home.findViewById(com.gardania.client.website.R.id.rvGamesList);
        waitFor("e-sports tiles", () -> tiles.getChildCount() > 0);
        tiles.getChildAt(0).performClick();
        waitFor("module start", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(shadowOf(home).peekNextStartedActivity().getBooleanExtra("isFullStack", false));
        assertFalse(Constant.V4_SportToken.isEmpty());
        assertEquals(server.baseUrl(), BaseUrl.getApiV4Domain(app));
        E_V4_MainActivity main = follow(home, E_V4_MainActivity.class);
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tlMain)).getTabCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivLeftIcon_back).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ivRightIcon).getVisibility());
    }

    // A2: log in by user name on the module's own login screen.
    @Test
    public void logsInByName() {
        E_LoginActivity login = logIn(DEMO_LOGIN, DEMO_PASSWORD, false, false);
        E_V4_MainActivity main = follow(login, E_V4_MainActivity.class);
        assertEquals(DEMO_LOGIN, PrefUtils.getInstance(app).getLoginInfo().getLoginName());
        assertFalse(Constant.V4_SportToken.isEmpty());
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tlMain)).getTabCount());
    }

    // A3: remember me keeps the phone login filled in for the next start.
    @Test
    public void remembersPhoneLogin() {
        logIn("13800138000", DEMO_PASSWORD, true, true);
        E_LoginActivity again = open(E_LoginActivity.class);
        assertEquals("13800138000", text(again, R.id.etLoginUsername));
        assertEquals(DEMO_PASSWORD, text(again, R.id.etLoginPassword));
        assertEquals("手机号：", text(again, R.id.tvLoginUsernameLabel));
        assertTrue(((CheckBox) again.findViewById(R.id.cbRememberMe)).isChecked());
    }

    // A4: register with an SMS code; the new member is logged in and the module opens.
    @Test
    public void registers() {
        E_RegisterActivity register = open(E_RegisterActivity.class);
        type(register, R.id.etRegisterUsername, "newbie01");
        type(register, R.id.etRegisterPassword, "pass1234");
        type(register, R.id.etRegisterConfirmPassword, "pass1234");
        type(register, R.id.etRegisterEmail, "newbie01@example.com");
        type(register, R.id.etRegisterPhone, "13900139000");
        takeTime();
        click(register, R.id.tvRegisterVerificationCode);
        closeCaptchaFailure();
        waitFor("code sent", () -> message(ShadowDialog.getLatestDialog()).equals(register.getString(R.string.msg_verification_success)));
        type(register, R.id.etRegisterVerificationCode, "8888");
        click(register, R.id.rlRegister);
        waitFor("module start", () -> shadowOf(register).peekNextStartedActivity() != null);
        follow(register, E_V4_MainActivity.class);
        assertEquals("newbie01", PrefUtils.getInstance(app).getLoginInfo().getLoginName());
    }

    // A5: forgot password by SMS: code, new password, then the new password logs in.
    @Test
    public void resetsPasswordBySms() {
        E_ForgotPasswordActivity forgot = open(E_ForgotPasswordActivity.class);
        type(forgot, R.id.etForgotPwdSMSUsername, DEMO_LOGIN);
        type(forgot, R.id.etForgotPwdPhone, "13800138000");
        click(forgot, R.id.tv_getCode1);
        waitFor("code sent", () -> !message(ShadowDialog.getLatestDialog()).isEmpty());
        ShadowDialog.getLatestDialog().dismiss();
        type(forgot, R.id.etImageCode, "1234");
        type(forgot, R.id.etForgotPwd1, "newpw123");
        type(forgot, R.id.etForgotPwd2, "newpw123");
        click(forgot, R.id.rlForgotPasswordSubmit);
        waitFor("reset", () -> "修改密码成功".equals(message(ShadowDialog.getLatestDialog())));
        press(Dialog.BUTTON_POSITIVE);
        assertTrue(forgot.isFinishing());
        logIn(DEMO_LOGIN, "newpw123", false, false);
    }

    // A6: after a login the module's root main screen checks for an update and offers it.
    @Test
    public void offersUpdate() {
        E_LoginActivity login = logIn(DEMO_LOGIN, DEMO_PASSWORD, false, false);
        // The installed app is older than the server's latest e-sports release.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        E_V4_MainActivity main = follow(login, E_V4_MainActivity.class);
        waitFor("update dialog", () -> main.getString(R.string.msg_new_apk_content).equals(message(ShadowDialog.getLatestDialog())));
    }

    // A7: after a login the module's root main screen shows the launch promotion popup; the cross closes it.
    @Test
    public void showsPromotionPopup() {
        follow(logIn(DEMO_LOGIN, DEMO_PASSWORD, false, false), E_V4_MainActivity.class);
        waitFor("promotion popup", () -> popupView(R.id.ivClose) != null);
        popupView(R.id.ivClose).performClick();
        waitFor("popup closed", () -> popupView(R.id.ivClose) == null);
    }

    // A8: the login sends the device's login bonus request; the member gets the bonus once.
    @Test
    public void claimsLoginBonus() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logIn(DEMO_LOGIN, DEMO_PASSWORD, false, false);
        String token = PrefUtils.getInstance(app).getLoginInfo().getToken();
        waitFor("bonus", () -> serverGet("/session/record/privilege?lastTime=&length=10&token=" + token).contains("APP登录奖励"));
    }

    // A9: log out from the profile screen.
    @Test
    public void logsOut() {
        String token = loginAsDemo().getToken();
        E_ProfileActivity profile = open(E_ProfileActivity.class);
        click(profile, R.id.rlProfileLogout);
        waitFor("confirmation", () -> profile.getString(R.string.confirmLogoutMessage).equals(message(ShadowDialog.getLatestDialog())));
        press(Dialog.BUTTON_POSITIVE);
        follow(profile, E_LoginActivity.class);
        assertFalse(PrefUtils.isLogin(app));
        waitFor("session ended", () -> serverGet("/session/member?token=" + token).contains("\"code\":12004"));
    }

    // A10: a session the server has ended: the module says so, logs out and opens the main app's login.
    @Test
    public void endsExpiredSession() {
        String token = loginAsDemo().getToken();
        serverGet("/session/member/logout?token=" + token);
        E_ProfileActivity profile = open(E_ProfileActivity.class);
        waitFor("session out", () -> profile.getString(R.string.msg_session_out).equals(message(ShadowDialog.getLatestDialog())));
        press(Dialog.BUTTON_NEGATIVE);
        assertFalse(PrefUtils.isLogin(app));
        assertEquals("com.gardania.client.website.LoginActivity", shadowOf(profile).getNextStartedActivity().getAction());
    }

    // A11: fingerprint (no scanner here) and gesture unlock set-up.
    @Test
    public void setsUpGestureUnlock() {
        loginAsDemo();
        ActivityController<E_ProfileAuthenticationActivity> controller =
                Robolectric.buildActivity(E_ProfileAuthenticationActivity.class).setup();
        E_ProfileAuthenticationActivity auth = controller.get();
        assertEquals("设备中未检测到指纹扫描仪", text(auth, R.id.tvFingerprintAlert));
        assertFalse(auth.findViewById(R.id.cbProfileFingerPrintUnlock).isEnabled());
        click(auth, R.id.cbProfileFingerPrintPattern);
        E_GestureSetupActivity gesture = follow(auth, E_GestureSetupActivity.class);
        draw(gesture, 1, 2, 3, 6);
        draw(gesture, 1, 2, 3, 6);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(gesture.isFinishing());
        controller.pause().resume();
        assertTrue(((CheckBox) auth.findViewById(R.id.cbProfileFingerPrintPattern)).isChecked());
    }
}
