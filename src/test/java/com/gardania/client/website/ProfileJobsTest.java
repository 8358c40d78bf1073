/*
 * Runs the main app's profile, message, promotion, shop and support flows end to end against the
 * test server. Each test logs in first, because the screens read the saved login and its token as
 * they load. Each test then opens a screen, taps and types through ProfileTestKit, and checks the
 * values the server sends back. When a tap launches another activity, the test takes the started
 * intent and builds the next screen from it, so extras such as "value" carry the chosen item or
 * page on to the next screen.
 */
package com.gardania.client.website;

import static com.gardania.client.website.ProfileTestKit.click;
import static com.gardania.client.website.ProfileTestKit.clickDialogButton;
import static com.gardania.client.website.ProfileTestKit.dialogMessage;
import static com.gardania.client.website.ProfileTestKit.login;
import static com.gardania.client.website.ProfileTestKit.row;
import static com.gardania.client.website.ProfileTestKit.rows;
import static com.gardania.client.website.ProfileTestKit.shows;
import static com.gardania.client.website.ProfileTestKit.text;
import static com.gardania.client.website.ProfileTestKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.example.electronicsports.activity.E_DeviceInfoActivity;
import com.gardania.client.website.app.utils.Constant;
import com.gardania.client.website.mvp.model.MessagesRepository;
import com.gardania.client.website.mvp.ui.activity.DownloadActivity;
import com.gardania.client.website.mvp.ui.activity.ESportActivity;
import com.gardania.client.website.mvp.ui.activity.HotPromotionActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileMessageActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileMessageRecordActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileMessageWriteMailActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileMyAccountActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileVerificationActivity;
import com.gardania.client.website.mvp.ui.activity.RedPacketActivity;
import com.gardania.client.website.mvp.ui.activity.ShoppeActivity;
import com.gardania.client.website.mvp.ui.activity.ShoppeAddAddressActivity;
import com.gardania.client.website.mvp.ui.activity.ShoppeAddressActivity;
import com.gardania.client.website.mvp.ui.activity.ShoppePurchaseActivity;
import com.gardania.client.website.mvp.ui.activity.SupportActivity;
import com.gardania.client.website.mvp.ui.activity.UpdaterPersonalInfoActivity;
import com.gardania.client.website.mvp.ui.activity.UtilsYouHui;
import com.gardania.client.website.mvp.ui.activity.WebViewActivity;

import me.jessyan.art.utils.ArtUtils;

import standin.server.SiteControl;

/** The main app's profile, messages, promotions, shop and support jobs, through their screens. */
public class ProfileJobsTest extends SiteTestCase {

    /**
     * Builds a screen with no intent and takes it through setup(), so its presenter starts loading
     * at once.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private Intent started(Activity from) {
        // Peeking leaves the intent queued, and the following get takes it, so the next call sees
        // only a later launch.
        waitFor("a started activity", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private String string(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void profileHubShowsBalanceLevelAndMessages() {
        loginAsDemo();
        ProfileActivity profile = open(ProfileActivity.class);
        assertEquals(DEMO_LOGIN, text(profile, R.id.tvProfileAccountID));
        waitFor("message count", () -> text(profile, R.id.tvNewMessage).contains("（2）"));
        assertTrue(text(profile, R.id.tvProfileAccountAmount), text(profile, R.id.tvProfileAccountAmount).contains("5000"));
        assertTrue(text(profile, R.id.tvLevel).length() > 0);
        click(profile, R.id.rlProfileRecruit);
        assertEquals(server.baseUrl() + "/wap/proxy/proxy_index.html", started(profile).getStringExtra("value"));
    }

    @Test
    public void myAccountPicksBirthdayAndSavesQQ() {
        login(server.baseUrl(), "demo002");
        ProfileMyAccountActivity account = open(ProfileMyAccountActivity.class);
        waitFor("profile", () -> text(account, R.id.tvAccountID).equals("demo002"));
        click(account, R.id.ivBirthday);
        DialogFragment picker = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("DATE_PICKER");
        click(picker.getView().findViewById(R.id.done_button));
        String birthday = text(account, R.id.tvAccountBirthday);
        assertTrue(birthday, birthday.matches("\\d{4}-\\d{2}-\\d{2}"));
        type(account, R.id.etAccountQQ, "12345678");
        click(account, R.id.rlUpdate);
        waitFor("saved QQ shown", () -> text(account, R.id.tvAccountQQ).equals("12345678")
                && account.findViewById(R.id.tvAccountQQ).getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.updateSuccess), dialogMessage());
        assertEquals(birthday, text(account, R.id.tvAccountBirthday));
        // Once a birthday is saved, the picker icon is hidden and the date stays as chosen.
        assertEquals(View.INVISIBLE, account.findViewById(R.id.ivBirthday).getVisibility());
    }

    @Test
    public void verifiesEmailAndPhoneWithCodes() {
        loginAsDemo();
        SiteControl.verifyCode(server, DEMO_LOGIN, "0123");
        ProfileMyAccountActivity account = open(ProfileMyAccountActivity.class);
        waitFor("email row", () -> account.findViewById(R.id.rlRightEmail).getVisibility() == View.VISIBLE);
        click(account, R.id.rlRightEmail);
        ProfileVerificationActivity email = follow(account, ProfileVerificationActivity.class);
        click(email, R.id.rlRequestVerification);
        waitFor("email code sent", () -> dialogMessage().contains("demo001@example.com"));
        type(email, R.id.etVerification, "0123");
        click(email, R.id.rlVerify);
        waitFor("email verified", () -> dialogMessage().equals(string(R.string.submitSuccess)));

        // The extra "value" set to 1 opens this screen for the phone, as the phone messages waited
        // for below show. The email screen came from the account's own intent.
        ProfileVerificationActivity phone = Robolectric.buildActivity(ProfileVerificationActivity.class,
                new Intent().putExtra("value", 1)).setup().get();
        click(phone, R.id.rlRequestVerification);
        waitFor("sms sent", () -> dialogMessage().equals(string(R.string.msg_email_verification_success)));
        type(phone, R.id.etVerification, "0123");
        click(phone, R.id.rlVerify);
        waitFor("phone verified", () -> dialogMessage().equals(string(R.string.msg_phone_verification_success)));
    }

    @Test
    public void completesNameBirthdayAndPhoneWithSmsCode() {
        login(server.baseUrl(), "demo002");
        ProfileMyAccountActivity account = open(ProfileMyAccountActivity.class);
        waitFor("phone row", () -> account.findViewById(R.id.rlRightPhone).getVisibility() == View.VISIBLE);
        click(account, R.id.rlRightPhone);
        UpdaterPersonalInfoActivity info = follow(account, UpdaterPersonalInfoActivity.class);
        type(info, R.id.realNameET, "李四");
        click(info, R.id.birtyDayET);
        click(ProfileTestKit.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.confirm)));
        assertTrue(text(info, R.id.birtyDayET).matches("\\d{4}-\\d{2}-\\d{2}"));
        type(info, R.id.phoneET, "13900139000");
        click(info, R.id.sendCodeTV);
        waitFor("code sent", () -> dialogMessage().equals(string(R.string.msg_email_verification_success)));
        type(info, R.id.codeET, "1234");
        click(info, R.id.rlSubmitPersonalInfo);
        // The success text is compared literally, because it is not taken from a resource.
        waitFor("saved", () -> dialogMessage().equals("信息更新提交成功"));

        // A fresh account screen reloads from the server, proving the phone number and name were
        // stored and not just shown.
        ProfileMyAccountActivity again = open(ProfileMyAccountActivity.class);
        waitFor("new phone", () -> text(again, R.id.tvAccountPhone).equals("13900139000"));
        assertEquals("李四", text(again, R.id.tvAccountName));
    }

    @Test
    public void writesReadsAndListsMessages() {
        loginAsDemo();
        ProfileActivity profile = open(ProfileActivity.class);
        click(profile, R.id.rlProfileMessage);
        ProfileMessageActivity messages = follow(profile, ProfileMessageActivity.class);

        click(messages, R.id.rlWriteMessage);
        ProfileMessageWriteMailActivity write = follow(messages, ProfileMessageWriteMailActivity.class);
        type(write, R.id.etWriteMailTitle, "提款咨询");
        type(write, R.id.etWriteMailContent, "请问提款多久到账？");
        click(write, R.id.rlMessageSent);
        waitFor("sent", () -> !dialogMessage().isEmpty());

        click(messages, R.id.rlOutbox);
        ProfileMessageRecordActivity outbox = follow(messages, ProfileMessageRecordActivity.class);
        waitFor("outbox row", () -> rows(outbox, R.id.rvMessageList).size() > 0);
        row(outbox, R.id.rvMessageList, "提款咨询");

        click(messages, R.id.rlInbox);
        ProfileMessageRecordActivity inbox = follow(messages, ProfileMessageRecordActivity.class);
        waitFor("inbox rows", () -> rows(inbox, R.id.rvMessageList).size() > 0);
        View unread = row(inbox, R.id.rvMessageList, "活动通知（未读）");
        click(unread.findViewById(R.id.rlMessageBar));
        // Tapping the bar of a row expands its body in place.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.rlSubMessage).getVisibility());
        // The read goes out on its own: an inbox opened before the server has it still shows it unread.
        View read = null;
        // Each try opens a new inbox screen from the message hub. After 5 tries without the read
        // mark the assertion fails.
        for (int attempt = 0; attempt < 5 && read == null; attempt++) {
            click(messages, R.id.rlInbox);
            ProfileMessageRecordActivity reopened = follow(messages, ProfileMessageRecordActivity.class);
            waitFor("inbox rows", () -> rows(reopened, R.id.rvMessageList).size() > 0);
            read = ProfileTestKit.find(reopened.findViewById(R.id.rvMessageList), "活动通知（已读）");
        }
        assertNotNull("read mark", read);
    }

    @Test
    public void messageListOffersARetryWhenTheNextPageFails() {
        // Writes 11 mails straight through the repository, blocking on each one. Code 0 means the
        // server took the mail, and 11 is one more than a page.
        String token = loginAsDemo().getToken();
        MessagesRepository mails = ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().createRepository(MessagesRepository.class);
        for (int i = 1; i <= 11; i++) {
            assertEquals(0, mails.writeMessage(token, "咨询 " + i, "第 " + i + " 封").blockingFirst().body().getCode());
        }
        ProfileMessageRecordActivity outbox = Robolectric.buildActivity(ProfileMessageRecordActivity.class,
                new Intent().putExtra("value", Constant.OUTBOX)).setup().get();
        RecyclerView list = outbox.findViewById(R.id.rvMessageList);
        // 11 items are the first page's 10 rows plus the footer that asks for more.
        waitFor("the first page and its footer", () -> list.getAdapter().getItemCount() == 11);
        serverAnswers500();
        // With the server failing, the next page's load fails, and position 10, just after the ten
        // rows, is expected to become a retry row.
        waitForRetryRow(list, 10);
    }

    @Test
    public void hotPromotionsOpenPageAndApplyHelpBonus() {
        String token = loginAsDemo().getToken();
        HotPromotionActivity promotions = open(HotPromotionActivity.class);
        waitFor("promotions", () -> rows(promotions, R.id.rvHotPromotion).size() == 2);
        click(row(promotions, R.id.rvHotPromotion, "首存优惠"));
        Intent page = started(promotions);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/page/promotion1?token=" + token, page.getStringExtra("value"));

        click(row(promotions, R.id.rvHotPromotion, string(R.string.hotPromotionDJJH)));
        assertEquals(string(R.string.hotPromotionHelpBonus), dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("bonus granted", () -> shows(promotions, string(R.string.successMessage)));
    }

    @Test
    public void profileOpensVipAndGiftPackagePages() {
        String token = loginAsDemo().getToken();
        ProfileActivity profile = open(ProfileActivity.class);
        click(profile, R.id.rlProfileVip);
        Intent vip = started(profile);
        assertEquals("VIP", vip.getStringExtra("title"));
        assertTrue(vip.getStringExtra("value"), vip.getStringExtra("value").startsWith(server.baseUrl() + "/wap/vip/vip_new.html?headCode=hide&token=" + token));
        click(profile, R.id.rlProfilewarehouse);
        assertEquals(server.baseUrl() + "/wap/personal/gift_package.html?token=" + token, started(profile).getStringExtra("value"));
        // Called directly with index 0, the helper opens the promotion list address for the token.
        UtilsYouHui.getPromotionPage(profile, token, 0);
        assertEquals(server.baseUrl() + "/rest/api/promotionList?token=" + token, started(profile).getStringExtra("value"));
    }

    @Test
    public void shopBrowsesPagesAndBuysWithCoins() {
        loginAsDemo();
        ShoppeActivity shop = open(ShoppeActivity.class);
        waitFor("items", () -> rows(shop, R.id.rvShoppePremiumItem).size() == 2 && rows(shop, R.id.rvShoppeHotItem).size() > 0);
        row(shop, R.id.rvShoppeHotItem, "至宝礼包");
        waitFor("coins", () -> text(shop, R.id.tvShoppeLhbAmount).endsWith(" 200"));
        click(row(shop, R.id.rvShoppePremiumButton, "CS:GO"));
        row(shop, R.id.rvShoppePremiumItem, "武器皮肤");
        click(shop, R.id.ivShoppeRightPage);
        // The right arrow leads to an empty page 2, and the shop falls back to page 1.
        waitFor("empty page 2 goes back to page 1", () -> text(shop, R.id.tvShoppePremiumCount).equals("1"));
        click(row(shop, R.id.rvShoppePremiumButton, "DOTA2"));
        click(row(shop, R.id.rvShoppePremiumItem, "英雄皮肤"));

        // The purchase screen is built from the intent the shop sent, so it loads the item the tap
        // chose.
        ShoppePurchaseActivity purchase = Robolectric.buildActivity(ShoppePurchaseActivity.class, started(shop)).setup().get();
        waitFor("item", () -> text(purchase, R.id.tvShoppePurchaseItemName).equals("英雄皮肤"));
        click(purchase, R.id.tvShoppeQuantityPlus);
        assertEquals("60", text(purchase, R.id.tvShoppePurchasePrice));
        type(purchase, R.id.etShoppePurchaseAddress, "Steam: demo001");
        click(purchase, R.id.rlShoppePurchaseExchange);
        waitFor("bought", () -> dialogMessage().equals(string(R.string.shoppeSuccess)));

        ShoppeActivity after = open(ShoppeActivity.class);
        waitFor("coins spent", () -> text(after, R.id.tvShoppeLhbAmount).endsWith(" 140"));
    }

    @Test
    public void shopAddressesAddEditSetDefaultAndDelete() {
        loginAsDemo();
        ShoppeAddressActivity list = open(ShoppeAddressActivity.class);
        addAddress(list, "王五", "13700137000");
        addAddress(list, "赵六", "13600136000");
        ShoppeAddressActivity shown = open(ShoppeAddressActivity.class);
        waitFor("two addresses", () -> rows(shown, R.id.rvShoppeAddressList).size() == 2);
        View second = row(shown, R.id.rvShoppeAddressList, "赵六");
        assertTrue(((android.widget.CheckBox) row(shown, R.id.rvShoppeAddressList, "王五").findViewById(R.id.cbShoppeMark)).isChecked());

        // The tap moves the default to the second address. Both check boxes are read again, so the
        // old default must also clear.
        click(second.findViewById(R.id.cbShoppeMark));
        waitFor("new default", () -> ((android.widget.CheckBox) row(shown, R.id.rvShoppeAddressList, "赵六")
                .findViewById(R.id.cbShoppeMark)).isChecked()
                && !((android.widget.CheckBox) row(shown, R.id.rvShoppeAddressList, "王五").findViewById(R.id.cbShoppeMark)).isChecked());

        click(row(shown, R.id.rvShoppeAddressList, "王五").findViewById(R.id.rlShoppeEdit));
        ShoppeAddAddressActivity edit = follow(shown, ShoppeAddAddressActivity.class);
        waitFor("loaded", () -> text(edit, R.id.etShoppeAddressAddName).equals("王五"));
        type(edit, R.id.etShoppeAddressAddName, "王五一");
        click(edit, R.id.rlSaveShoppeAddress);
        // The edit screen finishes itself once the server has saved, so isFinishing marks
        // completion.
        waitFor("saved", edit::isFinishing);
        ShoppeAddressActivity edited = open(ShoppeAddressActivity.class);
        waitFor("edited", () -> rows(edited, R.id.rvShoppeAddressList).size() == 2
                && ProfileTestKit.find(edited.findViewById(R.id.rvShoppeAddressList), "王五一") != null);

        // Deleting asks for confirmation, and only the edited address remains.
        click(row(edited, R.id.rvShoppeAddressList, "赵六").findViewById(R.id.rlShoppeDelete));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("deleted", () -> rows(edited, R.id.rvShoppeAddressList).size() == 1);
        row(edited, R.id.rvShoppeAddressList, "王五一");
    }

    /**
     * Fills and saves the add form, then waits until the form screen finishes.
     */
    private void addAddress(ShoppeAddressActivity list, String name, String phone) {
        click(list, R.id.rlAddShoppeAddress);
        ShoppeAddAddressActivity add = follow(list, ShoppeAddAddressActivity.class);
        type(add, R.id.etShoppeAddressAddName, name);
        type(add, R.id.etShoppeAddressAddPhone, phone);
        type(add, R.id.etShoppeAddressAddEmail, "518000");
        // The area picker opens only after the areas have loaded. The tap is repeated inside the
        // condition until a dialog is showing.
        waitFor("areas loaded", () -> {
            click(add, R.id.rlShoppeAddressAddAddress);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Confirm takes the area the picker shows, so the area line must then have text.
        click(ProfileTestKit.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.confirm)));
        assertTrue(text(add, R.id.tvShoppeAddressAddAddress).length() > 0);
        type(add, R.id.etWriteShoppeAddressDetail, "科技园1号");
        click(add, R.id.rlSaveShoppeAddress);
        waitFor("address saved", add::isFinishing);
    }

    @Test
    public void supportShowsSiteAndOpensChatQqAndDeviceInfo() {
        loginAsDemo();
        SupportActivity support = open(SupportActivity.class);
        waitFor("settings", () -> text(support, R.id.tv_website).endsWith(server.baseUrl()));
        click(row(support, R.id.rvSupportList, string(R.string.supportLiveLabel)).findViewById(R.id.rlSupportBar));
        Intent chat = started(support);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals(server.baseUrl() + "/page/livechat", chat.getDataString());
        click(row(support, R.id.rvSupportList, string(R.string.supportQQLabel)).findViewById(R.id.rlSupportBar));
        assertEquals(string(R.string.msg_checking_qq_installer), ShadowToast.getTextOfLatestToast());
        click(row(support, R.id.rvSupportList, string(R.string.supportDeviceInfoLabel)).findViewById(R.id.rlSupportBar));
        Intent device = started(support);
        assertEquals(E_DeviceInfoActivity.class.getName(), device.getComponent().getClassName());
    }

    @Test
    public void downloadPageOpensTheAppLink() {
        loginAsDemo();
        ProfileActivity profile = open(ProfileActivity.class);
        click(profile, R.id.rlProfileDownload);
        DownloadActivity download = follow(profile, DownloadActivity.class);
        View first = rows(download, R.id.rvDownload).get(0);
        click(first);
        Intent browser = started(download);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(string(R.string.downloadURL14), browser.getDataString());
    }

    @Test
    public void esportAndRedPacketPlaceholdersOpen() {
        ESportActivity esport = open(ESportActivity.class);
        assertTrue(text(esport, R.id.tvMiddleText).length() > 0);
        RedPacketActivity redPacket = open(RedPacketActivity.class);
        WebView web = redPacket.findViewById(R.id.myWebView);
        assertEquals("https://www.baidu.com", shadowOf(web).getLastLoadedUrl());
    }
}
