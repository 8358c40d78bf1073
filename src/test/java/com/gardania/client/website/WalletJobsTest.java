/*
 * End-to-end tests of the wallet screens, run under Robolectric against the local server that
 * SiteTestCase starts fresh for each test. Each test first calls loginAsDemo, so the screen it
 * then builds finds a stored login and token. It then acts through the real views with helpers
 * statically imported from WalletScreens and waits on the main looper until the screen shows the
 * server's answer. Balances change only within a test: every test starts again from the demo
 * member's 5000.00 main wallet, 100.00 in AG and 200 coins, which is where the expected sums come
 * from.
 */
package com.gardania.client.website;

import static com.gardania.client.website.WalletScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.electronicsports.activity.E_ReminderActivity;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import com.gardania.client.website.mvp.ui.activity.AccountActivity;
import com.gardania.client.website.mvp.ui.activity.BankActivity;
import com.gardania.client.website.mvp.ui.activity.BankAddActivity;
import com.gardania.client.website.mvp.ui.activity.CurrencyExchangeActivity;
import com.gardania.client.website.mvp.ui.activity.QuickTransferActivity;
import com.gardania.client.website.mvp.ui.activity.RecordActivity;
import com.gardania.client.website.mvp.ui.activity.RecordDetailsActivity;
import com.gardania.client.website.mvp.ui.activity.TransferActivity;
import com.gardania.client.website.mvp.ui.activity.WealthCenterActivity;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;
import com.gardania.client.website.mvp.ui.activity.WithdrawalActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;

/**
 * The wallet's jobs, each through its screens against the stand-in server (demo member: 5000.00 in
 * the main wallet, 100.00 in AG, 200 coins, one bank card).
 */
public class WalletJobsTest extends SiteTestCase {

    @Test
    public void accountHubShowsTransferDepositAndWithdrawalTabs() {
        LoginInfo login = loginAsDemo();
        // AccountActivity needs the login stored by loginAsDemo; without it the wallet and the
        // cashier URL would have no token to send.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TabLayout tabs = account.findViewById(R.id.tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("充值", tabs.getTabAt(1).getText().toString());
        TextView amount = account.findViewById(R.id.tvWalletAmount);
        // The balance arrives asynchronously, so the test polls the looper until the label holds
        // the demo member's 5000.00 rather than reading it once.
        waitFor("the main wallet", () -> "5000.00元".contentEquals(amount.getText()));
        ((ViewPager) account.findViewById(R.id.vp)).setCurrentItem(1);
        WebView page = account.findViewById(R.id.wvPage);
        // Switching the pager to the deposit tab loads the cashier only after the page is shown,
        // so the test waits for any URL before checking that it carries the member's token.
        waitFor("the cashier page", () -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("/app/deposit/index?token=" + login.getToken() + "&"));
        ((ViewPager) account.findViewById(R.id.vp)).setCurrentItem(2);
        // The withdrawal tab's views are looked up through windowView on every poll, because that
        // page only exists once the pager has built it.
        waitFor("the withdrawal tab", () -> {
            TextView tips = windowView(R.id.tv_tips);
            return tips.getText().toString().startsWith("单笔最低提款100元");
        });
    }

    @Test
    public void transferMovesMoneyIntoAPlatform() {
        loginAsDemo();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TextView amount = account.findViewById(R.id.tvWalletAmount);
        waitFor("the main wallet", () -> "5000.00元".contentEquals(amount.getText()));
        RecyclerView list = account.findViewById(R.id.rvTransferList);
        // Row 1 of the platform list is AG, the wallet that starts at 100.00
        // (wealthCentreShowsEveryBalance checks the same row).
        View agRow = list.findViewHolderForAdapterPosition(1).itemView;
        click(agRow.findViewById(R.id.tv_into));
        ((EditText) windowView(R.id.etTransferInputAmount)).setText("300");
        click(windowView(R.id.tvTransferInputConfirm));
        // Moving 300 out of 5000.00 leaves 4700.00 in the main wallet, and AG rises from 100.00 to
        // 400.00.
        waitFor("the transfer", () -> "4700.00元".contentEquals(amount.getText()));
        assertEquals("转账成功", latestAlert());
        waitFor("the AG wallet", () -> "400.00元".equals(rowBalance(list, 1)));
    }

    @Test
    public void depositPageOpensTheCashierForTheMember() throws Exception {
        loginAsDemo();
        WealthCenterActivity centre = Robolectric.buildActivity(WealthCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.rlProfileDeposit));
        WebViewActivity web = follow(centre, WebViewActivity.class);
        WebView page = web.findViewById(R.id.wvPage);
        waitFor("the cashier page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The cashier URL is fetched directly, so the check covers the page the server renders for
        // this member rather than what the WebView would show.
        String html = get(shadowOf(page).getLastLoadedUrl());
        assertTrue(html, html.contains("demo001 余额 5000.00"));
    }

    @Test
    public void withdrawToABankCardAndToACryptoWallet() throws Exception {
        LoginInfo login = loginAsDemo();
        // Binding a crypto wallet needs a codeId from the bind-code endpoint; it is read from the
        // JSON reply's data object and sent back with the code 1234.
        String code = new JsonParser().parse(get(server.baseUrl() + "/session/bankcard/getBindCardCode?token=" + login.getToken()))
                .getAsJsonObject().getAsJsonObject("data").get("codeId").getAsString();
        // The wallet is bound straight through the server before the screen opens, so the
        // withdrawal screen finds one bank card and one crypto wallet.
        post(server.baseUrl() + "/session/bankcard/digitalCurrency", "{\"token\":\"" + login.getToken() + "\",\"digitalCurrncyId\":1,"
                + "\"digitalProtocol\":\"USDT-TRC20\",\"cardNum\":\"TAddr001\",\"code\":\"1234\",\"codeId\":\"" + code + "\"}");
        ActivityController<WithdrawalActivity> controller = Robolectric.buildActivity(WithdrawalActivity.class).setup();
        WithdrawalActivity withdrawal = controller.get();
        TextView balance = withdrawal.findViewById(R.id.tvWalletAmount);
        TextView tips = withdrawal.findViewById(R.id.tv_tips);
        waitFor("the limits", () -> tips.getText().toString().startsWith("单笔最低提款100元"));
        assertEquals("5000.00", balance.getText().toString());
        // coming back to the screen loads the cards again; the picker still lists the one card once
        tips.setText("");
        controller.pause().resume();
        waitFor("the limits again", () -> tips.getText().toString().startsWith("单笔最低提款100元"));

        click(withdrawal.findViewById(R.id.rlWithdrawalBankAccountID));
        settle();
        // After the reload the card picker must still hold exactly one entry, which shows that
        // reloading does not append the card a second time.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        pick(0);
        assertEquals("中国工商银行 - 6222020200001234", ((TextView) withdrawal.findViewById(R.id.tvWithdrawalBankAccountID)).getText().toString());
        ((EditText) withdrawal.findViewById(R.id.etWithdrawalCurrency)).setText("200");
        click(withdrawal.findViewById(R.id.rlWithdrawalSubmit));
        waitFor("the bank withdrawal", () -> "提交成功".equals(latestAlert()));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) withdrawal.findViewById(R.id.withdrawalMenuPageView)).getChildAt(0);
        // The menu strip holds two tabs, the bank card and the crypto wallet bound above; clicking
        // the second switches the payout target.
        assertEquals(2, tabs.getChildCount());
        click(tabs.getChildAt(1));
        click(withdrawal.findViewById(R.id.rlWithdrawalBankAccountID));
        pick(0);
        ((EditText) withdrawal.findViewById(R.id.etWithdrawalCurrency)).setText("700");
        // The assertion expects an entry of 700 to show as 100.00 USDT in the expected-amount
        // field before anything is submitted.
        assertEquals("100.00 USDT", ((EditText) withdrawal.findViewById(R.id.hopeMoneyET)).getText().toString());
        click(withdrawal.findViewById(R.id.rlWithdrawalSubmit));
        waitFor("the wallet withdrawal", () -> "提交成功".equals(latestAlert()));
        click(withdrawal.findViewById(R.id.rlRefresh));
        // After both withdrawals and a refresh the main wallet reads 5000.00 - 200 - 700 =
        // 4100.00.
        waitFor("the balance", () -> "4100.00".contentEquals(balance.getText()));
    }

    @Test
    public void wealthCentreShowsEveryBalance() {
        loginAsDemo();
        WealthCenterActivity centre = Robolectric.buildActivity(WealthCenterActivity.class).setup().get();
        TextView main = centre.findViewById(R.id.mainbalanceTv);
        RecyclerView list = centre.findViewById(R.id.rvTransferList);
        waitFor("the balances", () -> "5000.00元".contentEquals(main.getText())
                && "100.00元".equals(rowBalance(list, 1)));
        // Row 0 holds a platform with nothing in it, so it reads 0.00元 while AG in row 1 reads
        // 100.00元.
        assertEquals("0.00元", rowBalance(list, 0));
    }

    @Test
    public void quickTransferBringsAPlatformWalletBack() {
        loginAsDemo();
        // The home screen stores the main balance this screen starts from.
        SaveBalanceUtils_V4.save("5000.0", RuntimeEnvironment.getApplication());
        Intent game = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("value", server.baseUrl() + "/game/play?platform=AG").putExtra("value2", 1).putExtra("platformCode", "AG");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, game).setup().get();
        click(web.findViewById(R.id.ivRightImg4));
        QuickTransferActivity quick = follow(web, QuickTransferActivity.class);
        TextView platform = quick.findViewById(R.id.tv_zrqianbaoBlance);
        waitFor("the AG wallet", () -> "100.00".contentEquals(platform.getText()));
        // The arrow reverses the direction so that money leaves AG; the max button then fills in
        // AG's whole 100.00 as 100.
        click(quick.findViewById(R.id.change_trasfer_img_arrow));
        click(quick.findViewById(R.id.transfer_max_tv));
        assertEquals("100", ((EditText) quick.findViewById(R.id.etTransferAmount)).getText().toString());
        click(quick.findViewById(R.id.tv_zhuanzhang));
        waitFor("the transfer", () -> "转账成功".equals(latestAlert()));
        // The screen stores the new main balance on success: 5000.0 saved before + 100 brought
        // back = 5100.00.
        assertEquals("5100.00", SaveBalanceUtils_V4.getBlance_V4(quick));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the success alert closes the quick-transfer screen.
        assertTrue(quick.isFinishing());
    }

    /**
     * The qualifier gives the screen 900dp of height for the controls and rows this test reaches.
     */
    @Test
    @Config(qualifiers = "h900dp")
    public void transferScreenMovesMoneyToTheChosenPlatform() {
        loginAsDemo();
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class).setup().get();
        TextView main = transfer.findViewById(R.id.tvWalletAmount);
        TextView target = transfer.findViewById(R.id.tvTransferInPlatformType);
        // The target platform starts as the first entry, PT电子; the test waits for it so the picker
        // below already has its list.
        waitFor("the platforms", () -> "5000.00".contentEquals(main.getText()) && "PT电子".contentEquals(target.getText()));
        click(transfer.findViewById(R.id.rlTransferInPlatformType));
        // Index 1 of the platform picker is AG视讯, the same platform as row 1 of the balance list.
        pick(1);
        assertEquals("AG视讯", target.getText().toString());
        ((EditText) transfer.findViewById(R.id.etTransferCurrency)).setText("250");
        click(transfer.findViewById(R.id.rlTransferSubmit));
        waitFor("the transfer", () -> "转账成功".equals(latestAlert()));
        click(transfer.findViewById(R.id.rlRefresh));
        RecyclerView list = transfer.findViewById(R.id.rvTransferList);
        // After 250 moves, the main wallet reads 5000.00 - 250 = 4750.00 and AG reads 100.00 + 250
        // = 350.00.
        waitFor("the balances", () -> "4750.00".contentEquals(main.getText())
                && "350.00".equals(rowBalance(list, 1)));
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void bankCardsAreListedAddedAndUnbound() {
        loginAsDemo();
        ActivityController<BankActivity> banks = Robolectric.buildActivity(BankActivity.class).setup();
        RecyclerView cards = banks.get().findViewById(R.id.rvBankCardList);
        // The demo member starts with one card, so the list must show one entry before the add
        // screen is opened.
        waitFor("the card list", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        click(banks.get().findViewById(R.id.rlAddBankCard));
        BankAddActivity add = follow(banks.get(), BankAddActivity.class);
        EditText holder = add.findViewById(R.id.etBankCardName);
        // The holder's name comes from the member's data and the field stays disabled, so every
        // added card carries that name.
        waitFor("the bank list", () -> "张三".contentEquals(holder.getText()));
        assertFalse(holder.isEnabled());
        click(add.findViewById(R.id.rlBankName));
        pick(2);
        assertEquals("招商银行", ((TextView) add.findViewById(R.id.tvBankName)).getText().toString());
        ((EditText) add.findViewById(R.id.etBankNumber)).setText("6225880011112222");
        // The regions load asynchronously, so the row is clicked again on every poll until a
        // region dialog is actually showing.
        waitFor("the regions", () -> {
            click(add.findViewById(R.id.rlBankStateCity));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        List<View> wheels = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // The two wheels are scrolled by 4 and 1 steps; the assertion below expects that to choose
        // 广东省深圳市.
        scroll((NumberPicker) wheels.get(0), 4);
        scroll((NumberPicker) wheels.get(1), 1);
        confirmPicker();
        assertEquals("广东省深圳市", ((TextView) add.findViewById(R.id.tvBankStateCity)).getText().toString());
        ((EditText) add.findViewById(R.id.etBankBranch)).setText("福田支行");
        ((EditText) add.findViewById(R.id.etBankPhone)).setText("13800138000");
        click(add.findViewById(R.id.addBankCaptchaTv));
        // The code request must succeed before the card can be confirmed with the code 1234.
        waitFor("the code", () -> "验证码已发送，请查收".equals(latestAlert()));
        ((EditText) add.findViewById(R.id.etAddBankCaptcha)).setText("1234");
        click(add.findViewById(R.id.rlConfirmAddBank));
        waitFor("the new card", () -> "提交成功".equals(latestAlert()));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(add.isFinishing());

        // Pausing and resuming the bank screen reloads its cards, which brings in the one just
        // added.
        banks.pause().resume();
        waitFor("two cards", () -> cards.getAdapter().getItemCount() == 2 && cards.findViewHolderForAdapterPosition(1) != null);
        assertEquals("招商银行", ((TextView) cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvBankTitle)).getText().toString());
        // The new card number 6225880011112222 is shown masked to its last four digits.
        assertEquals("**** **** **** 2222", ((TextView) cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvBankCard)).getText().toString());
        // Clicking a card asks for confirmation to unbind it, and only the positive button sends
        // the unbinding.
        click(cards.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("确定要解绑这张银行卡吗？", latestAlert());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the unbinding", () -> "提交成功".equals(latestAlert()) && cards.getAdapter().getItemCount() == 1);
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void coinsAreExchangedAndShownInTheHistory() {
        loginAsDemo();
        CurrencyExchangeActivity exchange = Robolectric.buildActivity(CurrencyExchangeActivity.class).setup().get();
        TextView coins = exchange.findViewById(R.id.tvCurrencyExchangeCoin);
        // The coin label must show 200 before exchanging, so the exchange works from the loaded
        // balance.
        waitFor("the coins", () -> "200".contentEquals(coins.getText()));
        ((EditText) exchange.findViewById(R.id.etCurrencyExchangeQuantity)).setText("50");
        click(exchange.findViewById(R.id.rlExchangeCurrency));
        waitFor("the exchange", () -> "成功兑换 50 乐币".equals(latestAlert()));
        ((ViewPager) exchange.findViewById(R.id.vpCurrencyExchange)).setCurrentItem(1);
        // The looper is run after the page switch so the history page can start loading its
        // records.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView history = exchange.findViewById(R.id.rvCurrencyExchangeRecordList);
        waitFor("the history", () -> history.getAdapter() != null && history.findViewHolderForAdapterPosition(0) != null);
        View row = history.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("50", ((TextView) row.findViewById(R.id.tvLhbTransferName)).getText().toString());
        // The history row shows the exchanged quantity, 50, and the amount as 50.00.
        assertEquals("50.00", ((TextView) row.findViewById(R.id.tvLhbTransferAmount)).getText().toString());
    }

    @Test
    public void exchangeHistoryOffersARetryWhenTheNextPageFails() {
        LoginInfo login = loginAsDemo();
        UserRepository users = SessionKit.users();
        // Eleven exchanges of 10 coins each make one entry more than the first page can show.
        for (int i = 0; i < 11; i++) {
            // Code 0 is the server's success reply; every exchange must succeed or the paging
            // below would count the wrong rows.
            assertEquals(0, users.lhbTransferAmount(login.getToken(), 10).blockingFirst().body().getCode());
        }
        CurrencyExchangeActivity exchange = Robolectric.buildActivity(CurrencyExchangeActivity.class).setup().get();
        ((ViewPager) exchange.findViewById(R.id.vpCurrencyExchange)).setCurrentItem(1);
        RecyclerView history = exchange.findViewById(R.id.rvCurrencyExchangeRecordList);
        // Eleven items here means ten records plus the footer row at position 10.
        waitFor("the first page and its footer", () -> history.getAdapter() != null && history.getAdapter().getItemCount() == 11);
        // Only after the first page is shown does the server switch to 500s, so just the next-page
        // request fails.
        serverAnswers500();
        waitForRetryRow(history, 10);
    }

    @Test
    public void recordsOfferARetryWhenTheNextPageFails() {
        LoginInfo login = loginAsDemo();
        UserRepository users = SessionKit.users();
        for (int amount = 1; amount <= 11; amount++) {
            // Eleven payments into AG, for 1 to 11, create eleven transfer records, one more than
            // the first page shows.
            assertEquals(0, users.deposit("AG", amount, login.getToken()).blockingFirst().body().getCode());
        }
        // The extra picks which kind of record the details screen lists, here the transfers.
        RecordDetailsActivity transfers = Robolectric.buildActivity(RecordDetailsActivity.class,
                new Intent().putExtra("value", Constant.TRANSFER_RECORD)).setup().get();
        RecyclerView list = transfers.findViewById(R.id.rvRecordDetailsList);
        waitFor("the first page and its footer", () -> list.getAdapter().getItemCount() == 11);
        serverAnswers500();
        // The footer at position 10 must turn into the retry row once the next page fails.
        waitForRetryRow(list, 10);
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void recordsArePagedAndAPendingDepositCanBeReminded() {
        LoginInfo login = loginAsDemo();
        UserRepository users = ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().createRepository(UserRepository.class);
        for (int amount = 1; amount <= 11; amount++) {
            assertEquals(0, users.deposit("AG", amount, login.getToken()).blockingFirst().body().getCode());
        }
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView kinds = records.findViewById(R.id.rvRecordList);
        // The record kinds are listed in the order of their constants, so Constant.DEPOSIT_RECORD
        // is also the row to click.
        click(kinds.findViewHolderForAdapterPosition(Constant.DEPOSIT_RECORD).itemView);
        RecordDetailsActivity deposits = follow(records, RecordDetailsActivity.class);
        RecyclerView depositList = deposits.findViewById(R.id.rvRecordDetailsList);
        waitFor("the deposits", () -> rowView(depositList, 1, R.id.tvReminder) != null);
        assertEquals(View.INVISIBLE, rowView(depositList, 1, R.id.tvReminder).getVisibility());
        View pending = rowView(depositList, 0, R.id.tvReminder);
        // Only the pending deposit in row 0 shows its reminder button; the settled one in row 1
        // keeps the space but hides it.
        assertEquals(View.VISIBLE, pending.getVisibility());
        click(pending);
        Intent reminder = shadowOf(deposits).getNextStartedActivity();
        assertEquals(E_ReminderActivity.class.getName(), reminder.getComponent().getClassName());
        // The reminder screen receives the order number shown in row 0.
        assertEquals(((TextView) rowView(depositList, 0, R.id.tvSavingSerialNumber)).getText().toString(), reminder.getStringExtra("OrderNum"));

        click(kinds.findViewHolderForAdapterPosition(Constant.TRANSFER_RECORD).itemView);
        RecyclerView transferList = follow(records, RecordDetailsActivity.class).findViewById(R.id.rvRecordDetailsList);
        waitFor("the first page", () -> rowView(transferList, 0, R.id.tvAmount) != null);
        // Transfers are listed newest first, so the last payment of 11 shows as 11.00 at the top.
        assertEquals("11.00", ((TextView) rowView(transferList, 0, R.id.tvAmount)).getText().toString());
        // Scrolling to the end on each try makes the list load the next page; the wait passes once
        // row 10 shows 1.00 and the count stays 11, meaning all eleven transfers are loaded.
        waitFor("the last page", () -> {
            transferList.scrollToPosition(transferList.getAdapter().getItemCount() - 1);
            View last = rowView(transferList, 10, R.id.tvAmount);
            return last != null && "1.00".contentEquals(((TextView) last).getText()) && transferList.getAdapter().getItemCount() == 11;
        });
    }
}
