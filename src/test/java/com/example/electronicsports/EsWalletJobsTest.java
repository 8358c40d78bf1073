/*
 * Each test logs in a member, opens one wallet or account screen, drives it through the helpers of
 * EsWalletCase and checks what the screen shows once the server has answered. Every test but one
 * starts from the demo member, and the assertions rely on its fixed starting figures: 5000.00 in
 * the main wallet, 1000.00 in the DZ wallet, 200 coins and one bound bank card. The remaining test
 * registers a fresh member instead. Some tests call the user API directly through users() to set
 * up records before a screen opens. Success is read from the dialog text a screen raises, and
 * balances from the labels after they refresh.
 */
package com.example.electronicsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.electronicsports.activity.*;
import com.example.electronicsports.utils.Constant;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.server.SiteControl;

/** One test per wallet and account job of the e-sports module, through its screens and the stand-in server. */
public class EsWalletJobsTest extends EsWalletCase {

    @Test
    public void profileShowsNameAndBalance() {
        loginAsDemo();
        E_ProfileActivity profile = open(E_ProfileActivity.class);
        // The name is asserted at once, but the balance is polled through waitFor; it must read
        // the demo figure 5000.00 followed by the currency unit.
        assertEquals(DEMO_LOGIN, text(profile, R.id.tvProfileName));
        waitFor("balance", () -> text(profile, R.id.tvProfileAmount).equals("5000.00 元"));
    }

    @Test
    public void depositOpensCashierPage() {
        loginAsDemo();
        E_ProfileActivity profile = open(E_ProfileActivity.class);
        click(profile, R.id.rlProfileAccountSaving);
        WebView page = follow(profile, E_WebViewActivity.class).findViewById(R.id.wvPage);
        waitFor("cashier page", () -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        // The cashier URL must start with the server's base URL and carry the member token as the
        // first query parameter of /app/deposit/index. It must end with the two fixed parameters
        // osname=ES_ANDROID and way=PHONE. The URL itself is the failure message, so a mismatch
        // shows it.
        assertTrue(url, url.startsWith(server.baseUrl()) && url.contains("/app/deposit/index?token=")
                && url.endsWith("&osname=ES_ANDROID&way=PHONE"));
    }

    @Test
    public void withdrawToBankCard() {
        loginAsDemo();
        E_WithdrawalActivity screen = open(E_WithdrawalActivity.class);
        waitFor("balance", () -> text(screen, R.id.tvWithdrawalWallet).equals("5000.00"));
        openDialog(screen, R.id.rlWithdrawalBankAccountID);
        // choose(0) picks the first entry of the dialog just opened, which is the demo's only
        // card; its bank and number then fill the account label.
        choose(0);
        assertEquals("中国工商银行 - 6222020200001234", text(screen, R.id.tvWithdrawalBankAccountID));
        type(screen, R.id.etWithdrawalCurrency, "300");
        click(screen, R.id.rlWithdrawal);
        waitDialog("操作成功");
        // 5000.00 minus the 300 withdrawn gives the 4700.00 that the label must show once the
        // balance is fetched again.
        waitFor("new balance", () -> text(screen, R.id.tvWithdrawalWallet).equals("4700.00"));
    }

    @Test
    public void transferBetweenWallets() {
        loginAsDemo();
        E_TransferActivity screen = open(E_TransferActivity.class);
        waitFor("balances", () -> text(screen, R.id.tvTransferWallet).equals("5000.00")
                && text(screen, R.id.tvTransferDZWallet).equals("1000.00"));
        type(screen, R.id.etTransferAmount, "200");
        click(screen, R.id.rlTransfer);
        waitDialog("转账成功");
        // The 200 leaves the DZ wallet and lands in the main one: 1000.00 - 200 = 800.00 and
        // 5000.00 + 200 = 5200.00.
        waitFor("moved", () -> text(screen, R.id.tvTransferWallet).equals("5200.00")
                && text(screen, R.id.tvTransferDZWallet).equals("800.00"));
    }

    @Test
    public void exchangeCoins() {
        loginAsDemo();
        E_CurrencyExchangeActivity screen = open(E_CurrencyExchangeActivity.class);
        waitFor("coins", () -> text(screen, R.id.tvCurrencyExchangeCoin).equals("200"));
        type(screen, R.id.etCurrencyExchangeQuantity, "50");
        click(screen, R.id.rlExchangeCurrency);
        waitDialog("成功兑换 50 乐币");
        // Exchanging 50 of the 200 coins leaves 150, and the success dialog names the quantity
        // exchanged.
        waitFor("coins left", () -> text(screen, R.id.tvCurrencyExchangeCoin).equals("150"));
    }

    @Test
    public void bindBankCard() {
        loginAsDemo();
        E_ProfileSettingBankCardActivity list = open(E_ProfileSettingBankCardActivity.class);
        click(list, R.id.rlAddBankCard);
        E_ProfileSettingBindBankCardActivity screen = follow(list, E_ProfileSettingBindBankCardActivity.class);
        // The account name label carries the member's real name, and the test uses it as the sign
        // that the screen has loaded.
        waitFor("banks", () -> text(screen, R.id.tvBindBankAccountName).equals("张三"));
        click(screen, R.id.llBindBankName);
        // The second bank in the list is chosen. The same bank is expected as the new card at row
        // 1 of the card list at the end, after the demo's existing card at row 0.
        choose(1);
        type(screen, R.id.etBindBankAccountNumber, "6217000011112222");
        openDialog(screen, R.id.llBindBankAccountStateCity);
        // Confirming the picker without moving it keeps its first province and city, which the
        // label shows joined with no separator.
        confirmPicker();
        assertEquals("北京市北京市", text(screen, R.id.tvBindBankAccountStateCity));
        type(screen, R.id.etBindBankAccountBranch, "朝阳支行");
        type(screen, R.id.etBindBankPhone, "13800138000");
        click(screen, R.id.sendCaptchaCodeTV);
        waitDialog("验证成功");
        type(screen, R.id.phoneCaptchaSendCodeET, "1234");
        click(screen, R.id.rlProfileSettingBindBankCardSubmit);
        waitDialog("操作成功");
        // A new instance of the card list screen is opened rather than reusing list, so the check
        // reads the cards as they stand after the bind.
        RecyclerView cards = open(E_ProfileSettingBankCardActivity.class).findViewById(R.id.rvBankCardList);
        assertEquals("中国建设银行", text(row(cards, 1), R.id.tvBankName));
    }

    @Test
    public void unbindBankCard() {
        loginAsDemo();
        E_ProfileSettingBankCardActivity screen = open(E_ProfileSettingBankCardActivity.class);
        RecyclerView cards = screen.findViewById(R.id.rvBankCardList);
        // The demo starts with exactly one card, at row 0, as the empty adapter at the end of this
        // test confirms.
        assertEquals("中国工商银行", text(row(cards, 0), R.id.tvBankName));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlAddVirtualCoin).getVisibility());
        row(cards, 0).performClick();
        assertEquals("确定要解绑这张银行卡吗？", dialogMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        waitDialog("操作成功");
        // Zero items means the only card was removed from the list on this same screen, without
        // reopening it.
        assertEquals(0, cards.getAdapter().getItemCount());
    }

    @Test
    public void bindCryptoWallet() {
        loginAsDemo();
        E_BindVirtualAccountActivity screen = open(E_BindVirtualAccountActivity.class);
        // The coin kinds are filled in from the server; the test waits until the group holds at
        // least one before it fills the form.
        waitFor("coins", () -> ((ViewGroup) screen.findViewById(R.id.virtualCoinKindVG)).getChildCount() > 0);
        type(screen, R.id.edVirtualAccount, "TXyz0123456789");
        type(screen, R.id.edVirtualPhone, "13800138000");
        click(screen, R.id.tvSendPhoneCode);
        waitDialog("验证成功");
        type(screen, R.id.edVirtualCaptcha, "1234");
        click(screen, R.id.tvVirtualAccountSubmit);
        waitDialog("操作成功");
        RecyclerView cards = open(E_ProfileSettingBankCardActivity.class).findViewById(R.id.rvBankCardList);
        // The wallet shows in the same list as bank cards, after the demo's card at row 0,
        // labelled with the coin and its network.
        assertEquals("USDT(USDT-TRC20)", text(row(cards, 1), R.id.tvBankName));
    }

    @Test
    public void completeRealNameAndPhone() {
        // A freshly registered member has no real name yet; the phone given at registration is
        // expected prefilled on the form below.
        registerAndLogin("newbie01", "13900139000");
        E_ProfileSettingActivity setting = open(E_ProfileSettingActivity.class);
        // For this member, the phone row of the settings screen is expected to lead to the
        // real-name form.
        E_ProfileSettingBindRealNameActivity screen = openWhenLoaded(setting, R.id.rlProfileSettingBindPhone,
                E_ProfileSettingBindRealNameActivity.class);
        type(screen, R.id.tvUpdateUserInfoRealNameET, "李四");
        click(screen, R.id.tvUpdateUserInfoBirthET);
        confirmPicker();
        // Only the shape of the picked date is checked: four-digit year, then two-digit month and
        // day, separated by hyphens.
        assertTrue(text(screen, R.id.tvUpdateUserInfoBirthET).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("13900139000", text(screen, R.id.tvUpdateUserInfoPhoneET));
        click(screen, R.id.tvUpdateUserInfoSendCode);
        waitDialog("验证成功");
        type(screen, R.id.tvUpdateUserInfoCodeET, "8888");
        click(screen, R.id.rlBindRealNameVerification);
        waitDialog("更新成功");
        // A new settings screen must show the typed name once its data has loaded.
        E_ProfileSettingActivity back = open(E_ProfileSettingActivity.class);
        waitFor("name shown", () -> text(back, R.id.tvProfileSettingName).equals("李四"));
    }

    @Test
    public void verifyEmail() {
        loginAsDemo();
        // The code handed to SiteControl.verifyCode for the demo login is the same 0123 that is
        // typed further down.
        SiteControl.verifyCode(server, DEMO_LOGIN, "0123");
        E_ProfileSettingBindEmailActivity screen = openWhenLoaded(open(E_ProfileSettingActivity.class),
                R.id.rlProfileSettingBindEmail, E_ProfileSettingBindEmailActivity.class);
        // The email field is prefilled with the demo's address, and the send dialog names the same
        // address.
        assertEquals("demo001@example.com", text(screen, R.id.etBindEmail));
        click(screen, R.id.tvEmailObtain);
        waitDialog("验证码已发送至邮箱 demo001@example.com");
        type(screen, R.id.etBindEmailVerificationCode, "0123");
        click(screen, R.id.rlBindEmailVerification);
        waitDialog("邮箱验证成功");
    }

    @Test
    public void verifyPhone() {
        loginAsDemo();
        SiteControl.verifyCode(server, DEMO_LOGIN, "0123");
        // The phone number reaches this screen as the phone extra instead of through the settings
        // row.
        E_ProfileSettingBindPhoneActivity screen = open(E_ProfileSettingBindPhoneActivity.class,
                new Intent().putExtra("phone", "13800138000"));
        click(screen, R.id.tvPhoneObtain);
        waitDialog("验证成功");
        type(screen, R.id.etBindPhoneVerificationCode, "0123");
        click(screen, R.id.rlBindPhoneVerification);
        waitDialog("绑定成功");
    }

    @Test
    public void changePassword() {
        loginAsDemo();
        E_ProfileSettingChangePasswordActivity screen = openWhenLoaded(open(E_ProfileSettingActivity.class),
                R.id.rlProfileSettingEditPassword, E_ProfileSettingChangePasswordActivity.class);
        type(screen, R.id.etOriginalPassword, DEMO_PASSWORD);
        type(screen, R.id.etNewPassword, "abc456");
        type(screen, R.id.etConfirmPassword, "abc456");
        click(screen, R.id.rlChangePassword);
        waitDialog("密码修改成功");
        // The original password field still holds the old password. After the change that password
        // no longer matches, so the second submit must be refused.
        click(screen, R.id.rlChangePassword);
        waitDialog("原密码错误");
    }

    @Test
    public void fundRecordsOfEachType() {
        LoginInfo info = loginAsDemo();
        // One withdrawal of 300 is made through the API before the screen opens, which gives the
        // withdrawal list the single row that rows expects.
        users().withdrawals(300, 1, "PHONE", info.getToken()).blockingFirst();
        E_RecordActivity records = open(E_RecordActivity.class);
        // titles and rows are parallel arrays. The i-th row of the record menu opens the list
        // titled titles[i], which must end with exactly rows[i] entries.
        String[] titles = {"存款记录", "取款记录", "优惠记录", "积分兑换记录", "救援金记录"};
        int[] rows = {2, 1, 0, 0, 0};
        for (int i = 0; i < titles.length; i++) {
            // n is copied into a local because the lambda below can capture only effectively final
            // variables, and i changes on each pass.
            int n = rows[i];
            row(records.findViewById(R.id.rvRecordList), i).performClick();
            E_RecordDetailsActivity details = follow(records, E_RecordDetailsActivity.class);
            assertEquals(titles[i], text(details, R.id.tvMiddleText));
            RecyclerView list = details.findViewById(R.id.rvRecordDetailsList);
            // the first page, then (scrolled to its end) the next, empty page that ends the paging and drops the footer
            waitFor(titles[i], () -> {
                // Math.max keeps the position at 0 when the adapter is empty, as it is for the
                // three lists expected to have no rows.
                list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
                RecyclerView.ViewHolder last = list.findViewHolderForAdapterPosition(n - 1);
                // An empty list passes when its empty-state image shows. Otherwise the count must
                // equal n exactly, so a remaining footer fails the check, and the row at n - 1
                // must hold a tvAmount, so it is a record and not the footer. With n = 2 the check
                // needs two items and an amount in row 1.
                return n == 0 ? details.findViewById(R.id.ivRecyclerViewEmpty).getVisibility() == View.VISIBLE
                        : list.getAdapter().getItemCount() == n && last != null && last.itemView.findViewById(R.id.tvAmount) != null;
            });
        }
    }

    @Test
    public void recordsOfferRetryWhenNextPageFails() {
        LoginInfo info = loginAsDemo();
        // Eleven deposits, of 1 to 11, are made so that the records fill more than one page.
        for (int amount = 1; amount <= 11; amount++) {
            users().deposit("AG", amount, info.getToken()).blockingFirst();
        }
        E_RecordDetailsActivity details = open(E_RecordDetailsActivity.class, new Intent().putExtra("value", Constant.TRANSFER_RECORD));
        RecyclerView list = details.findViewById(R.id.rvRecordDetailsList);
        // Eleven items means ten records plus the footer, so a page holds ten records and the
        // eleventh waits on the next page.
        waitFor("first page and footer", () -> list.getAdapter().getItemCount() == 11);
        server.stop();
        // scrolled to the footer, the list asks for the next page, which cannot connect
        waitForRetryRow(list, 10);
        // Position 10, where the footer sat, must now hold the retry row showing the app's failure
        // message.
        assertEquals(details.getString(R.string.msg_fail_message), text(list.findViewHolderForAdapterPosition(10).itemView, R.id.tvLoadMoreErrorText));
    }

    @Test
    public void reminderWithScreenshot() throws Exception {
        loginAsDemo();
        E_RecordDetailsActivity details = open(E_RecordDetailsActivity.class, new Intent().putExtra("value", Constant.DEPOSIT_RECORD));
        View pending = row(details.findViewById(R.id.rvRecordDetailsList), 0);
        // The demo's first deposit record is expected to be pending, which is why its row shows
        // the reminder button.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tv_reminder).getVisibility());
        pending.findViewById(R.id.tv_reminder).performClick();
        E_ReminderActivity screen = follow(details, E_ReminderActivity.class);
        // The order number is carried from the record row to the reminder form unchanged.
        assertEquals(text(pending, R.id.tvSavingSerialNumber), text(screen, R.id.tv_odernumber));
        // The screenshot must be uploaded, with its own success dialog, before the remark is typed
        // and the form submitted.
        pickScreenshot(screen);
        click(screen, R.id.tv_uploadfile);
        waitDialog("图片上传成功");
        type(screen, R.id.et_remark, "已转账，请尽快处理");
        click(screen, R.id.tv_reminder_submit);
        waitDialog("催单成功");
    }

    @Test
    public void hotPromotionsAndHelpBonus() {
        loginAsDemo();
        RecyclerView grid = open(E_HotPromotionActivity.class).findViewById(R.id.rvHotPromotion);
        assertEquals("电竞周末活动", text(row(grid, 1), R.id.tvHotPromotion));
        // Row 0 is the rescue bonus and row 1 the weekend event. The bonus asks for confirmation
        // first, while the event signs up without a confirmation step.
        assertEquals("电竞救援金", text(row(grid, 0), R.id.tvHotPromotion));
        row(grid, 0).performClick();
        assertEquals("确定要申请电竞救援金吗？", dialogMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        waitDialog("申请成功");
        row(grid, 1).performClick();
        waitDialog("报名成功");
    }

    @Test
    public void messagesReadAndWrite() {
        loginAsDemo();
        ViewPager pager = open(E_MessageActivity.class).findViewById(R.id.vpMessage);
        RecyclerView inbox = pageOf(pager, 0).findViewById(R.id.rvMessageList);
        assertEquals("活动通知（未读）", text(row(inbox, 0), R.id.tvMessageTitle));
        row(inbox, 0).findViewById(R.id.rlMessageBar).performClick();
        // Opening the first message changes its title suffix from unread to read in place; the
        // title is read again from the view holder at position 0.
        waitFor("read", () -> text(inbox.findViewHolderForAdapterPosition(0).itemView, R.id.tvMessageTitle).equals("活动通知（已读）"));
        pager.setCurrentItem(2);
        View write = pageOf(pager, 2);
        write.findViewById(R.id.rlSelectTitle).performClick();
        choose(1);
        String title = text(write, R.id.etMessageTitle);
        // choose(1) picks the second quick title, which must land in the title field exactly as
        // the second entry of writeMailQuickAccessListArray.
        assertEquals(pager.getResources().getStringArray(R.array.writeMailQuickAccessListArray)[1], title);
        ((android.widget.EditText) write.findViewById(R.id.etMessageContent)).setText("提款何时到账？");
        write.findViewById(R.id.rlWriteMessage).performClick();
        waitDialog("操作成功");
        pager.setCurrentItem(1);
        // The first row of page 1's list must carry the title just written.
        assertEquals(title, text(row(pageOf(pager, 1).findViewById(R.id.rvMessageList), 0), R.id.tvMessageTitle));
    }

    @Test
    public void gameNotices() {
        loginAsDemo();
        View row = row(open(E_NoticeActivity.class).findViewById(R.id.rvNoticeList), 0);
        assertEquals("DOTA2 大师赛今日开赛。", text(row, R.id.tvNoticeMessage));
        row.performClick();
        // The dialog opened by the click must contain the full notice text somewhere in its view
        // tree.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "DOTA2 大师赛今日开赛。"));
    }

    @Test
    public void supportAndDeviceInfo() {
        loginAsDemo();
        E_SupportActivity screen = open(E_SupportActivity.class);
        RecyclerView list = screen.findViewById(R.id.rvSupportList);
        row(list, 2);
        // The website line is built from the server's base URL, after a fixed lead-in.
        assertEquals("我们的官网是" + server.baseUrl(), text(screen, R.id.tv_website));
        row(list, 0).findViewById(R.id.rlSupportBar).performClick();
        // Row 0 starts an activity for the live-chat page under the server's base URL; the URL is
        // read back from the intent Robolectric recorded.
        assertEquals(server.baseUrl() + "/page/livechat", shadowOf(screen).getNextStartedActivity().getDataString());
        row(list, 2).findViewById(R.id.rlSupportBar).performClick();
        RecyclerView rows = follow(screen, E_DeviceInfoActivity.class).findViewById(R.id.deviceInfoRV);
        // Row 2 opens the device info list, whose first row must include the demo login.
        assertNotNull(findText(row(rows, 0), DEMO_LOGIN));
    }

    @Test
    public void genericWebPage() {
        loginAsDemo();
        String page = server.baseUrl() + "/wap/vip/vip_new.html?headCode=hide";
        WebViewActivity screen = open(WebViewActivity.class, new Intent()
                .putExtra("value", page).putExtra("value2", Constant.WEB_KIT).putExtra("value3", "VIP"));
        WebView web = screen.findViewById(R.id.wvPage);
        waitFor("page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The page URL already has a query, so way=PHONE is joined with an ampersand, giving
        // ?headCode=hide&way=PHONE.
        assertEquals(page + "&way=PHONE", shadowOf(web).getLastLoadedUrl());
        assertEquals("VIP", text(screen, R.id.tvMiddleText));
        click(screen, R.id.tvRightText2);
        assertEquals(View.GONE, screen.findViewById(R.id.rlTopTab).getVisibility());
        // A link on the xws-client scheme is taken over by the WebViewClient, which returns true,
        // and the following line expects the exchange screen to start instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xws-client://xws.client.app/exchange"));
        follow(screen, E_CurrencyExchangeActivity.class);
    }
}
