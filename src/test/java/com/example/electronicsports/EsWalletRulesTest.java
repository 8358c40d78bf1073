/*
 * Each test feeds one screen's form a series of bad inputs and checks the message that each submit
 * produces, often in the order in which the screen checks its fields. The string that tap returns
 * is what each message is compared with. Local checks come first; the final steps of several tests
 * pass them and reach the server, whose refusals come back as dialogs. Fresh members from
 * registerAndLogin cover the cases that need a member without a real name.
 */
package com.example.electronicsports;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.example.electronicsports.activity.*;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;

import org.junit.Test;

/** The rules the wallet and account jobs rest on: each screen's input checks, the limits, the server's refusals. */
public class EsWalletRulesTest extends EsWalletCase {

    @Test
    public void withdrawalChecksLimitsAndDailyCount() {
        LoginInfo info = loginAsDemo();
        E_WithdrawalActivity screen = open(E_WithdrawalActivity.class);
        // The tip line ends with the daily count of five, and the test waits for it before
        // tapping.
        waitFor("limits", () -> text(screen, R.id.tv_tips).endsWith("每日可提款5次"));
        // With no card chosen yet, the card is the first thing reported.
        assertEquals("请选择银行卡", tap(screen, R.id.rlWithdrawal));
        openDialog(screen, R.id.rlWithdrawalBankAccountID);
        choose(0);
        // Empty input fails the whole-number check. 99 is one under the 100.0 minimum and 50001
        // one over the 50000.0 maximum, and both get the same range message.
        String[][] cases = {{"", "提款金额须为整数"}, {"99", "单笔最小提款额：100.0元，最大提款额：50000.0元"},
                {"50001", "单笔最小提款额：100.0元，最大提款额：50000.0元"}};
        for (String[] c : cases) {
            type(screen, R.id.etWithdrawalCurrency, c[0]);
            // The typed input is the assertion's message, so a failure names its case.
            assertEquals(c[0], c[1], tap(screen, R.id.rlWithdrawal));
        }
        // Five withdrawals of 100 through the API use up the five allowed per day, so a new screen
        // must refuse the sixth and report zero left.
        for (int i = 0; i < 5; i++) {
            users().withdrawals(100, 1, "PHONE", info.getToken()).blockingFirst();
        }
        E_WithdrawalActivity again = open(E_WithdrawalActivity.class);
        waitFor("limits", () -> text(again, R.id.tv_tips).endsWith("每日可提款5次"));
        openDialog(again, R.id.rlWithdrawalBankAccountID);
        choose(0);
        type(again, R.id.etWithdrawalCurrency, "100");
        assertEquals("您今天可提款次数为0", tap(again, R.id.rlWithdrawal));
        // The tab strip is the first child of the withdrawal page view, and it is waited on until
        // it shows its second tab, the coin one.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) again.findViewById(R.id.withdrawalMenuPageView)).getChildAt(0);
        waitFor("coin tab", () -> tabs.getChildCount() == 2);
        tabs.getChildAt(1).performClick();
        assertEquals("您还未添加虚拟钱包账户，是否前往添加？", dialogMessage());
        // Here the negative button is the one that leads to the bind-wallet screen, as the next
        // line expects.
        press(AlertDialog.BUTTON_NEGATIVE);
        follow(again, E_BindVirtualAccountActivity.class);
    }

    @Test
    public void transferAmountChecksAndRefusal() {
        loginAsDemo();
        E_TransferActivity screen = open(E_TransferActivity.class);
        waitFor("balances", () -> text(screen, R.id.tvTransferDZWallet).equals("1000.00"));
        // An empty field and 12.5 both fail the whole-number check; 0 is a whole number but not an
        // accepted amount.
        String[][] cases = {{"", "转账金额须为整数"}, {"12.5", "转账金额须为整数"}, {"0", "请输入正确的金额"}};
        for (String[] c : cases) {
            type(screen, R.id.etTransferAmount, c[0]);
            assertEquals(c[0], c[1], tap(screen, R.id.rlTransfer));
        }
        // 1001 passes the local checks but is one more than the 1000.00 in the DZ wallet, so the
        // refusal arrives as a dialog from the server.
        type(screen, R.id.etTransferAmount, "1001");
        click(screen, R.id.rlTransfer);
        waitDialog("余额不足");
    }

    @Test
    public void coinExchangeChecksAndMinimum() {
        loginAsDemo();
        E_CurrencyExchangeActivity screen = open(E_CurrencyExchangeActivity.class);
        waitFor("coins", () -> text(screen, R.id.tvCurrencyExchangeCoin).equals("200"));
        // 9 is one under the 10-coin minimum, and 201 is one more than the demo's 200 coins.
        String[][] cases = {{"", "请输入兑换数量"}, {"2.5", "兑换数量须为整数"}, {"9", "最少兑换10乐币"}, {"201", "乐币余额不足"}};
        for (String[] c : cases) {
            type(screen, R.id.etCurrencyExchangeQuantity, c[0]);
            assertEquals(c[0], c[1], tap(screen, R.id.rlExchangeCurrency));
        }
    }

    @Test
    public void bankCardChecksInOrder() {
        loginAsDemo();
        E_ProfileSettingBindBankCardActivity screen = open(E_ProfileSettingBindBankCardActivity.class);
        waitFor("banks", () -> !text(screen, R.id.tvBindBankAccountName).isEmpty());
        int submit = R.id.rlProfileSettingBindBankCardSubmit;
        // Each submit reports the first field still missing. Filling the fields one by one proves
        // the order: bank, number, province and city, branch, phone, then code.
        assertEquals("请选择开户银行", tap(screen, submit));
        click(screen, R.id.llBindBankName);
        choose(0);
        assertEquals("请输入银行卡号", tap(screen, submit));
        type(screen, R.id.etBindBankAccountNumber, "6217000011112222");
        assertEquals("请选择开户省市", tap(screen, submit));
        openDialog(screen, R.id.llBindBankAccountStateCity);
        confirmPicker();
        assertEquals("请输入开户支行", tap(screen, submit));
        type(screen, R.id.etBindBankAccountBranch, "朝阳支行");
        assertEquals("请输入手机号", tap(screen, submit));
        type(screen, R.id.etBindBankPhone, "13800138000");
        assertEquals("请输入验证码", tap(screen, submit));
        click(screen, R.id.sendCaptchaCodeTV);
        waitDialog("验证成功");
        // 0000 passes every local check and is refused by the server.
        type(screen, R.id.phoneCaptchaSendCodeET, "0000");
        click(screen, submit);
        waitDialog("验证码错误");
    }

    @Test
    public void bankCardNeedsRealNameFirst() {
        registerAndLogin("newbie02", "13900139002");
        E_ProfileSettingBindBankCardActivity screen = open(E_ProfileSettingBindBankCardActivity.class);
        // The prompt comes when the screen opens, before any input, for a member who has no real
        // name.
        waitDialog("您还未绑定真实姓名，是否前往绑定?");
        press(AlertDialog.BUTTON_NEGATIVE);
        follow(screen, E_ProfileSettingBindRealNameActivity.class);
    }

    @Test
    public void cryptoWalletChecks() {
        loginAsDemo();
        E_BindVirtualAccountActivity screen = open(E_BindVirtualAccountActivity.class);
        waitFor("coins", () -> ((ViewGroup) screen.findViewById(R.id.virtualCoinKindVG)).getChildCount() > 0);
        // fields[0] is 0, so the first submit happens with nothing typed. Each later step types
        // into its field and expects the next missing one to be reported.
        int[] fields = {0, R.id.edVirtualAccount, R.id.edVirtualPhone};
        String[][] steps = {{"", "请输入虚拟币账户"}, {"TXyz0123456789", "请输入手机号码"}, {"13800138000", "请输入验证码"}};
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) {
                type(screen, fields[i], steps[i][0]);
            }
            click(screen, R.id.tvVirtualAccountSubmit);
            assertEquals(steps[i][1], dialogMessage());
            // Each check's dialog is dismissed with its positive button before the next step.
            press(AlertDialog.BUTTON_POSITIVE);
        }
    }

    @Test
    public void realNameChecks() {
        registerAndLogin("newbie03", "13900139003");
        E_ProfileSettingBindRealNameActivity screen = openWhenLoaded(open(E_ProfileSettingActivity.class),
                R.id.rlProfileSettingBindPhone, E_ProfileSettingBindRealNameActivity.class);
        int submit = R.id.rlBindRealNameVerification;
        // Name first, then birthday, then the phone code; the phone itself is prefilled from
        // registration.
        assertEquals("请输入真实姓名", tap(screen, submit));
        type(screen, R.id.tvUpdateUserInfoRealNameET, "王五");
        assertEquals("请选择生日", tap(screen, submit));
        click(screen, R.id.tvUpdateUserInfoBirthET);
        confirmPicker();
        assertEquals("请输入手机验证码", tap(screen, submit));
    }

    @Test
    public void emailAndPhoneCodeChecks() throws InterruptedException {
        loginAsDemo();
        E_ProfileSettingBindEmailActivity email = open(E_ProfileSettingBindEmailActivity.class,
                new Intent().putExtra("mail", "demo001@example.com"));
        assertEquals("请输入邮箱验证码", tap(email, R.id.rlBindEmailVerification));
        E_ProfileSettingBindPhoneActivity phone = open(E_ProfileSettingBindPhoneActivity.class);
        assertEquals("请输入验证码", tap(phone, R.id.rlBindPhoneVerification));
        Thread.sleep(1100); // the button takes one tap a second
        type(phone, R.id.etBindPhoneVerificationCode, "123");
        // 123 has three digits, one short of the four the code needs.
        assertEquals("验证码为4位数字", tap(phone, R.id.rlBindPhoneVerification));
    }

    @Test
    public void passwordChecksInOrder() {
        loginAsDemo();
        E_ProfileSettingChangePasswordActivity screen = open(E_ProfileSettingChangePasswordActivity.class);
        // Each row gives the original password, the new one, the confirmation and the expected
        // message, and the new password is the assertion's message. ab12 has 4 characters and
        // abcdef123456 has 12, just outside the range of 6 to 11.
        String[][] steps = {{"", "", "", "请输入原密码"}, {"abc123", "", "", "请输入新密码"}, {"abc123", "ab c12", "", "密码不能包含空格"},
                {"abc123", "abc!12", "", "密码须由字母和数字组成"}, {"abc123", "ab12", "", "密码长度为6-11位"},
                {"abc123", "abcdef123456", "", "密码长度为6-11位"}, {"abc123", "abc456", "", "请再次输入新密码"},
                {"abc123", "abc456", "abc457", "两次输入的密码不一致"}};
        for (String[] s : steps) {
            type(screen, R.id.etOriginalPassword, s[0]);
            type(screen, R.id.etNewPassword, s[1]);
            type(screen, R.id.etConfirmPassword, s[2]);
            assertEquals(s[1], s[3], tap(screen, R.id.rlChangePassword));
        }
    }

    @Test
    public void messageLengthChecks() {
        loginAsDemo();
        E_MessageActivity screen = open(E_MessageActivity.class);
        ViewPager pager = screen.findViewById(R.id.vpMessage);
        pager.setCurrentItem(2);
        View write = pageOf(pager, 2);
        // The second title is 51 copies of one character, built by replacing the 51 NUL characters
        // of a fresh array; that is one over the 50-character limit.
        String[][] cases = {{"", "内容", "标题和内容不能为空"}, {new String(new char[51]).replace('\0', '题'), "内容", "标题最多50字，内容最多500字"}};
        for (String[] c : cases) {
            ((EditText) write.findViewById(R.id.etMessageTitle)).setText(c[0]);
            ((EditText) write.findViewById(R.id.etMessageContent)).setText(c[1]);
            // The submit button is looked up on the page view and handed to tap as a view.
            assertEquals(c[2], tap(screen, write.findViewById(R.id.rlWriteMessage)));
        }
    }

    @Test
    public void reminderNeedsScreenshotAndRemark() throws Exception {
        loginAsDemo();
        E_ReminderActivity screen = open(E_ReminderActivity.class,
                new Intent().putExtra("OrderNum", "D1714737600000").putExtra("isFullStack", false));
        // The screenshot is checked before the remark, so the remark message appears only after an
        // upload has succeeded.
        assertEquals("请先上传截图", tap(screen, R.id.tv_reminder_submit));
        pickScreenshot(screen);
        click(screen, R.id.tv_uploadfile);
        waitDialog("图片上传成功");
        assertEquals("请输入备注内容", tap(screen, R.id.tv_reminder_submit));
    }

    @Test
    public void expiredSessionShowsSessionOut() {
        LoginInfo info = loginAsDemo();
        // Logging out through the API ends the token the app still holds, so the next screen meets
        // the expired-session dialog.
        users().logout(info.getToken()).blockingFirst();
        open(E_ProfileActivity.class);
        waitDialog("登录已过期，请重新登录");
    }
}
