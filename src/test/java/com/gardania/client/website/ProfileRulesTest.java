/*
 * Checks the refusals the profile and shop forms give before and after a server call. Each test
 * logs in, opens a screen, and submits while something is missing or wrong. It then expects the
 * matching message, mostly through waitShown with a string resource. Several tests fill one field
 * per round, so the order of the messages also shows the order of the checks. Limits that need
 * existing data, such as the number of addresses, are set up by calling the repository directly.
 */
package com.gardania.client.website;

import static com.gardania.client.website.ProfileTestKit.click;
import static com.gardania.client.website.ProfileTestKit.dialogMessage;
import static com.gardania.client.website.ProfileTestKit.login;
import static com.gardania.client.website.ProfileTestKit.row;
import static com.gardania.client.website.ProfileTestKit.rows;
import static com.gardania.client.website.ProfileTestKit.text;
import static com.gardania.client.website.ProfileTestKit.type;
import static com.gardania.client.website.ProfileTestKit.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.gardania.client.website.mvp.model.ShoppeRepository;
import com.gardania.client.website.mvp.ui.activity.ProfileMessageWriteMailActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileMyAccountActivity;
import com.gardania.client.website.mvp.ui.activity.ProfileVerificationActivity;
import com.gardania.client.website.mvp.ui.activity.ShoppeActivity;
import com.gardania.client.website.mvp.ui.activity.ShoppeAddAddressActivity;
import com.gardania.client.website.mvp.ui.activity.ShoppeAddressActivity;
import com.gardania.client.website.mvp.ui.activity.ShoppePurchaseActivity;
import com.gardania.client.website.mvp.ui.activity.UpdaterPersonalInfoActivity;

import me.jessyan.art.utils.ArtUtils;

/** The input checks, limits and refusals the profile and shop jobs rest on, with their messages. */
public class ProfileRulesTest extends SiteTestCase {

    /**
     * Builds and sets up a screen with no intent.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void myAccountNeedsBirthdayThenValidQQ() {
        login(server.baseUrl(), "demo002");
        ProfileMyAccountActivity account = open(ProfileMyAccountActivity.class);
        waitFor("profile", () -> text(account, R.id.tvAccountID).equals("demo002"));
        type(account, R.id.etAccountQQ, "12345678");
        click(account, R.id.rlUpdate);
        waitShown(account, string(R.string.accountInputCheckingBirthdayInvalid));
        click(account, R.id.ivBirthday);
        DialogFragment picker = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("DATE_PICKER");
        click(picker.getView().findViewById(R.id.done_button));
        type(account, R.id.etAccountQQ, "qq12");
        click(account, R.id.rlUpdate);
        waitShown(account, string(R.string.accountInputCheckingQQInvalid));
    }

    @Test
    public void verificationCodeMustBeFourDigitsAndRight() {
        loginAsDemo();
        ProfileVerificationActivity phone = Robolectric.buildActivity(ProfileVerificationActivity.class,
                new Intent().putExtra("value", 1)).setup().get();
        click(phone, R.id.rlVerify);
        waitShown(phone, string(R.string.accountPhoneVerificationEmpty));
        type(phone, R.id.etVerification, "123");
        click(phone, R.id.rlVerify);
        waitShown(phone, string(R.string.accountPhoneVerificationNoEqual4));
        click(phone, R.id.rlRequestVerification);
        waitFor("sms sent", () -> dialogMessage().equals(string(R.string.msg_email_verification_success)));
        type(phone, R.id.etVerification, "9999");
        click(phone, R.id.rlVerify);
        waitShown(phone, "验证码错误");
    }

    @Test
    public void personalInfoAsksForEachFieldInTurn() {
        login(server.baseUrl(), "demo002");
        UpdaterPersonalInfoActivity info = open(UpdaterPersonalInfoActivity.class);
        click(info, R.id.rlSubmitPersonalInfo);
        assertEquals("请输入您的真实姓名", dialogMessage());
        type(info, R.id.realNameET, "李四");
        click(info, R.id.rlSubmitPersonalInfo);
        assertEquals("请选择您的生日", dialogMessage());
        type(info, R.id.birtyDayET, "1991-02-03");
        click(info, R.id.rlSubmitPersonalInfo);
        assertEquals("请输入您的手机号码", dialogMessage());
        type(info, R.id.phoneET, "13900139000");
        click(info, R.id.rlSubmitPersonalInfo);
        assertEquals("请输入您的手机验证码", dialogMessage());
    }

    @Test
    public void mailNeedsTitleAndContentWithinLimits() {
        loginAsDemo();
        ProfileMessageWriteMailActivity write = open(ProfileMessageWriteMailActivity.class);
        type(write, R.id.etWriteMailTitle, "标题");
        click(write, R.id.rlMessageSent);
        waitShown(write, string(R.string.messageWriteMessageEmptyTitleContent));
        // The string is 51 of the same character, one more than the title may hold when the limit
        // is 50. With content given, only the length check can refuse it.
        type(write, R.id.etWriteMailTitle, new String(new char[51]).replace('\0', '长'));
        type(write, R.id.etWriteMailContent, "内容");
        click(write, R.id.rlMessageSent);
        waitShown(write, string(R.string.messageWriteMessageTooLongTitleContent));
    }

    @Test
    public void addressNeedsEveryFieldAndAtMostFive() {
        String token = loginAsDemo().getToken();
        ShoppeAddAddressActivity add = open(ShoppeAddAddressActivity.class);
        click(add, R.id.rlSaveShoppeAddress);
        waitShown(add, string(R.string.shoppeAddressEmptyName));
        type(add, R.id.etShoppeAddressAddName, "王五");
        click(add, R.id.rlSaveShoppeAddress);
        waitShown(add, string(R.string.shoppeAddressEmptyPhone));
        type(add, R.id.etShoppeAddressAddPhone, "13700137000");
        click(add, R.id.rlSaveShoppeAddress);
        waitShown(add, string(R.string.shoppeAddressEmptyCity));

        ShoppeRepository shop = ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().createRepository(ShoppeRepository.class);
        // Five addresses are created through the repository, phones 13700137001 to 13700137005.
        // The sixth add must be refused.
        for (int i = 1; i <= 5; i++) {
            shop.addAddress("广东省-深圳市-南山区$科技园" + i + "号", "收件人" + i, "1370013700" + i, 2, "518000", token).blockingFirst();
        }
        ShoppeAddressActivity list = open(ShoppeAddressActivity.class);
        waitFor("five addresses", () -> rows(list, R.id.rvShoppeAddressList).size() == 5);
        click(list, R.id.rlAddShoppeAddress);
        waitShown(list, string(R.string.shoppeTitleAddressLimit));
        // The refusal starts no form screen.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void purchaseRefusedOverCoinsWithoutAddressOrDeposit() {
        loginAsDemo();
        ShoppePurchaseActivity mouse = Robolectric.buildActivity(ShoppePurchaseActivity.class,
                new Intent().putExtra("value", 4)).setup().get();
        waitFor("item", () -> text(mouse, R.id.tvShoppePurchaseItemName).equals("电竞鼠标"));
        // At the starting quantity the coins cover the mouse, so the missing address is reported.
        // One more unit costs more than the balance, and that is reported instead.
        click(mouse, R.id.rlShoppePurchaseExchange);
        waitShown(mouse, string(R.string.shoppePurchaseSelectAddress));
        click(mouse, R.id.tvShoppeQuantityPlus);
        click(mouse, R.id.rlShoppePurchaseExchange);
        waitShown(mouse, string(R.string.shoppePurchaseLHCoinNoEnough));

        ShoppePurchaseActivity skin = Robolectric.buildActivity(ShoppePurchaseActivity.class,
                new Intent().putExtra("value", 2)).setup().get();
        waitFor("item", () -> text(skin, R.id.tvShoppePurchaseItemName).equals("英雄皮肤"));
        // The skin needs an address typed on the form, and leaving it empty is refused with its
        // own message.
        click(skin, R.id.rlShoppePurchaseExchange);
        waitShown(skin, string(R.string.shoppePurchaseFillOutAddress));

        // demo002 is refused on the shop's item tap itself with the deposit message, and no
        // purchase screen starts.
        login(server.baseUrl(), "demo002");
        ShoppeActivity shop = open(ShoppeActivity.class);
        waitFor("items", () -> rows(shop, R.id.rvShoppePremiumItem).size() > 0);
        click(row(shop, R.id.rvShoppePremiumItem, "英雄皮肤"));
        waitShown(shop, string(R.string.shoppeGetMemberDepositTotalMessage));
        assertNull(shadowOf(shop).getNextStartedActivity());
    }
}
