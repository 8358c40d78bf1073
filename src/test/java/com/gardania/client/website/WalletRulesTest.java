/*
 * These tests drive the wallet screens (quick transfer, withdrawal, coin exchange, adding a bank
 * card) under Robolectric against the test server, and check the text each screen shows for wrong
 * or missing input. Each test first puts a logged-in member in place (the demo member, or one
 * registered through the API), then builds the activity and waits until the data it loads has
 * reached the screen, because the checks depend on loaded balances and limits. Inputs are then
 * typed and the submit view is tapped through the WalletScreens helpers, which return the next new
 * snackbar text or the message of the alert shown last.
 */
package com.gardania.client.website;

import static com.gardania.client.website.WalletScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.example.electronicsports.activity.E_BindVirtualAccountActivity;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.RegUserBody;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.BankAddActivity;
import com.gardania.client.website.mvp.ui.activity.CurrencyExchangeActivity;
import com.gardania.client.website.mvp.ui.activity.QuickTransferActivity;
import com.gardania.client.website.mvp.ui.activity.UpdaterPersonalInfoActivity;
import com.gardania.client.website.mvp.ui.activity.WithdrawalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Objects;

import me.jessyan.art.utils.ArtUtils;

public class WalletRulesTest extends SiteTestCase {

    @Test
    public void transferAmountsAreCheckedAndATransferOverTheBalanceIsRefused() {
        loginAsDemo();
        // The saved balance of 5000.0 sits one below the 5001 typed at the end, which is the case
        // that must be refused for lack of funds.
        SaveBalanceUtils_V4.save("5000.0", RuntimeEnvironment.getApplication());
        QuickTransferActivity quick = Robolectric.buildActivity(QuickTransferActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickTransferActivity.class).putExtra("PLATFORMCODE", "AG")).setup().get();
        // Waiting until the AG balance shows means the screen has finished loading before any
        // amount is checked.
        waitFor("the AG wallet", () -> "100.00".contentEquals(((TextView) quick.findViewById(R.id.tv_zrqianbaoBlance)).getText()));
        EditText amount = quick.findViewById(R.id.etTransferAmount);
        // The integer check comes first, so an empty amount gets its message too.
        String[][] checks = {{"12.5", "转账金额须为整数"}, {"0", "请输入正确的金额"}, {"", "转账金额须为整数"}};
        // Each row is {typed amount, expected message}, and the amount is also the assertion's
        // message, so a failure names its row.
        for (String[] check : checks) {
            amount.setText(check[0]);
            // snackbarAfter taps transfer and lets each snackbar run out its time, so the next
            // row's message is not queued behind this one.
            assertEquals(check[0], check[1], snackbarAfter(quick.findViewById(R.id.tv_zhuanzhang)));
        }
        amount.setText("5001");
        assertEquals("余额不足", snackbarAfter(quick.findViewById(R.id.tv_zhuanzhang)));
    }

    @Test
    public void withdrawalNeedsAnAccountAndAnAmountWithinTheLimits() {
        loginAsDemo();
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // A non-empty tips text marks the loaded limits, which the limit message below quotes as
        // 100 and 50000.
        waitFor("the limits", () -> ((TextView) withdrawal.findViewById(R.id.tv_tips)).getText().length() > 0);
        // The tab strip is the first child of the menu page view; going by the messages, tab 1
        // needs a wallet account and tab 0 a bank card.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) withdrawal.findViewById(R.id.withdrawalMenuPageView)).getChildAt(0);
        click(tabs.getChildAt(1));
        assertEquals("钱包账户不能为空！", snackbarAfter(withdrawal.findViewById(R.id.rlWithdrawalSubmit)));
        click(tabs.getChildAt(0));
        assertEquals("请选择银行卡", snackbarAfter(withdrawal.findViewById(R.id.rlWithdrawalSubmit)));

        // Choosing the first account in the dialog leaves only the amount to be checked.
        click(withdrawal.findViewById(R.id.rlWithdrawalBankAccountID));
        pick(0);
        EditText amount = withdrawal.findViewById(R.id.etWithdrawalCurrency);
        String limits = "单笔最小提款额：100元，最大提款额：50000元";
        // Traced: "" and "100.5" fail the integer check; "99" is under the minimum of 100; "5001"
        // is within the limits but over the 5000 balance; "50001" is over both and gets the limits
        // message, so the limits are checked before the balance.
        String[][] checks = {{"", "提款金额须为整数"}, {"99", limits}, {"100.5", "提款金额须为整数"}, {"5001", "余额不足"}, {"50001", limits}};
        for (String[] check : checks) {
            amount.setText(check[0]);
            assertEquals(check[0], check[1], snackbarAfter(withdrawal.findViewById(R.id.rlWithdrawalSubmit)));
        }
        // The refresh reloads the wallet amount, which must then read 5000.00, the same balance
        // the 5001 row was refused against.
        click(withdrawal.findViewById(R.id.rlRefresh));
        waitFor("the balance", () -> "5000.00".contentEquals(((TextView) withdrawal.findViewById(R.id.tvWalletAmount)).getText()));
    }

    @Test
    public void withdrawalAndCardsAskToBindWhatIsMissing() {
        // The repository calls the server API directly, which sets up a new member without going
        // through the screens.
        UserRepository users = ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().createRepository(UserRepository.class);
        // The data of the phone check is the ticket that registration must carry as its token.
        String ticket = users.regVerifyPhone("13900000001", new GTResultModel()).blockingFirst().body().getData();
        RegUserBody body = new RegUserBody();
        body.setLoginName("newbie01");
        body.setPassword("abc123");
        body.setTelephone("13900000001");
        body.setValidCode("8888");
        body.setToken(ticket);
        // Registration must answer code 0 before the login that follows can succeed.
        assertEquals(0, users.regUser(body).blockingFirst().body().getCode());
        // The password is sent as the upper-case MD5 of the plain one, and the login data is
        // stored next so that the screens built afterwards act as this member.
        LoginInfo newbie = users.login("loginName", "newbie01", Objects.requireNonNull(com.gardania.client.website.app.utils.Utils.md5("abc123")).toUpperCase(),
                server.baseUrl(), "ANDROID", "test", "15", new GTResultModel()).blockingFirst().body().getData();
        PrefUtils.storePrefUtils(RuntimeEnvironment.getApplication(), newbie);

        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // A member without a real name is asked to bind one as soon as the withdrawal screen
        // opens.
        waitFor("the real name prompt", () -> "您还未绑定真实姓名，是否前往绑定？".equals(latestAlert()));
        // On this prompt the negative button is the one that goes on to binding. It opens the
        // personal info screen and finishes the withdrawal screen.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(UpdaterPersonalInfoActivity.class.getName(), shadowOf(withdrawal).getNextStartedActivity().getComponent().getClassName());
        assertTrue(withdrawal.isFinishing());
        BankAddActivity add = Robolectric.buildActivity(BankAddActivity.class).setup().get();
        // A new card screen puts the same question to this member.
        waitFor("the same prompt on a new card", () -> "您还未绑定真实姓名，是否前往绑定？".equals(latestAlert()));

        // Back as the demo member, dropping card 1 leaves that member with no bank card.
        LoginInfo demo = loginAsDemo();
        assertEquals(0, users.dropBankCard(1, demo.getToken()).blockingFirst().body().getCode());
        WithdrawalActivity noCard = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        waitFor("the bank card prompt", () -> "您还没有绑定银行卡，请先添加银行卡".equals(latestAlert()));
        // Here the positive button leads to adding a card.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(BankAddActivity.class.getName(), shadowOf(noCard).getNextStartedActivity().getComponent().getClassName());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) noCard.findViewById(R.id.withdrawalMenuPageView)).getChildAt(0);
        // The coin tab shows up only after loading, so the strip must first hold two tabs.
        waitFor("the coin tab", () -> tabs.getChildCount() == 2);
        click(tabs.getChildAt(1));
        // Choosing an account on the coin tab, with no coin wallet bound, raises the prompt
        // instead of a chooser.
        click(noCard.findViewById(R.id.rlWithdrawalBankAccountID));
        assertEquals("您还没有绑定虚拟币钱包，请先绑定", latestAlert());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(E_BindVirtualAccountActivity.class.getName(), shadowOf(noCard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coinExchangeQuantitiesAreChecked() {
        loginAsDemo();
        CurrencyExchangeActivity exchange = Robolectric.buildActivity(CurrencyExchangeActivity.class).setup().get();
        // The balance of 200 coins awaited here sets the top case of the table below.
        waitFor("the coins", () -> "200".contentEquals(((TextView) exchange.findViewById(R.id.tvCurrencyExchangeCoin)).getText()));
        EditText quantity = exchange.findViewById(R.id.etCurrencyExchangeQuantity);
        // Traced: empty asks for a quantity; "10.5" is not whole; "9" is under the minimum of 10;
        // "201" is one over the 200 coins.
        String[][] checks = {{"", "请输入兑换数量"}, {"10.5", "兑换数量须为整数"}, {"9", "最少兑换10乐币"}, {"201", "乐币余额不足"}};
        for (String[] check : checks) {
            quantity.setText(check[0]);
            assertEquals(check[0], check[1], snackbarAfter(exchange.findViewById(R.id.rlExchangeCurrency)));
        }
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void newCardFieldsAreCheckedAndAWrongCodeIsRefused() {
        loginAsDemo();
        BankAddActivity add = Robolectric.buildActivity(BankAddActivity.class).setup().get();
        // The card holder name is filled with the demo member's name once loading is done; that is
        // the signal that the bank list is there too.
        waitFor("the bank list", () -> "张三".contentEquals(((EditText) add.findViewById(R.id.etBankCardName)).getText()));
        // The first submit has no bank chosen, so it stops at the bank check.
        assertEquals("请选择开户银行", snackbarAfter(add.findViewById(R.id.rlConfirmAddBank)));
        click(add.findViewById(R.id.rlBankName));
        pick(0);
        ((EditText) add.findViewById(R.id.etBankNumber)).setText("6222020200009999");
        // Each time the condition is checked it taps the region field again, until a picker dialog
        // appears. The picker may not open before the regions have loaded.
        waitFor("the regions", () -> {
            click(add.findViewById(R.id.rlBankStateCity));
            return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null;
        });
        // Confirming without turning a wheel keeps the first entry of each column, where the
        // picker starts.
        confirmPicker();
        ((EditText) add.findViewById(R.id.etBankBranch)).setText("朝阳支行");
        ((EditText) add.findViewById(R.id.etBankPhone)).setText("13800138000");
        // Every field but the captcha is filled, so the captcha is what is reported missing.
        assertEquals("请输入手机验证码", snackbarAfter(add.findViewById(R.id.rlConfirmAddBank)));
        click(add.findViewById(R.id.addBankCaptchaTv));
        waitFor("the code", () -> "验证码已发送，请查收".equals(latestAlert()));
        ((EditText) add.findViewById(R.id.etAddBankCaptcha)).setText("0000");
        assertEquals("验证码错误", snackbarAfter(add.findViewById(R.id.rlConfirmAddBank)));
        assertFalse(add.isFinishing());
    }
}
