package com.example.electronicsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.electronicsports.activity.E_DeviceInfoActivity;
import com.example.electronicsports.activity.E_HotPromotionActivity;
import com.example.electronicsports.activity.E_MessageActivity;
import com.example.electronicsports.activity.E_NoticeActivity;
import com.example.electronicsports.activity.E_RecordActivity;
import com.example.electronicsports.activity.E_RecordDetailsActivity;
import com.example.electronicsports.activity.E_ReminderActivity;
import com.example.electronicsports.activity.E_SupportActivity;
import com.example.electronicsports.activity.WebViewActivity;
import com.example.electronicsports.utils.Constant;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;


import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.example.electronicsports.activity.E_BindVirtualAccountActivity;
import com.example.electronicsports.activity.E_ProfileSettingActivity;
import com.example.electronicsports.activity.E_ProfileSettingBankCardActivity;
import com.example.electronicsports.activity.E_ProfileSettingBindBankCardActivity;
import com.example.electronicsports.activity.E_ProfileSettingBindEmailActivity;
import com.example.electronicsports.activity.E_ProfileSettingBindPhoneActivity;
import com.example.electronicsports.activity.E_ProfileSettingBindRealNameActivity;
import com.example.electronicsports.activity.E_ProfileSettingChangePasswordActivity;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.RegUserBody;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;
import me.jessyan.art.utils.ArtUtils;
import org.robolectric.RuntimeEnvironment;
import com.example.electronicsports.activity.E_CurrencyExchangeActivity;
import com.example.electronicsports.activity.E_ProfileActivity;
import com.example.electronicsports.activity.E_TransferActivity;
import com.example.electronicsports.activity.E_WebViewActivity;
import com.example.electronicsports.activity.E_WithdrawalActivity;
import com.gardania.client.website.SiteTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class EsWalletJobsTest extends SiteTestCase {

    @Test
    public void profileShowsNameAndBalance() {
        loginAsDemo();
        E_ProfileActivity profile = Robolectric.buildActivity(E_ProfileActivity.class).setup().get();
        TextView amount = profile.findViewById(R.id.tvProfileAmount);
        assertEquals(DEMO_LOGIN, ((TextView) profile.findViewById(R.id.tvProfileName)).getText().toString());
        waitFor("balance", () -> amount.getText().toString().equals("5000.00 元"));
    }

    @Test
    public void depositOpensCashierPage() {
        loginAsDemo();
        E_ProfileActivity profile = Robolectric.buildActivity(E_ProfileActivity.class).setup().get();
        profile.findViewById(R.id.rlProfileAccountSaving).performClick();
        E_WebViewActivity web = follow(profile, E_WebViewActivity.class);
        WebView page = web.findViewById(R.id.wvPage);
        waitFor("cashier page", () -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl()) && url.contains("/app/deposit/index?token=")
                && url.endsWith("&osname=ES_ANDROID&way=PHONE"));
    }

    @Test
    public void withdrawToBankCard() {
        loginAsDemo();
        E_WithdrawalActivity screen = Robolectric.buildActivity(E_WithdrawalActivity.class).setup().get();
        TextView wallet = screen.findViewById(R.id.tvWithdrawalWallet);
        TextView card = screen.findViewById(R.id.tvWithdrawalBankAccountID);
        waitFor("balance", () -> wallet.getText().toString().equals("5000.00"));
        waitFor("cards", () -> screen.findViewById(R.id.svIncludeWithdrawal).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.rlWithdrawalBankAccountID).performClick();
        choose(0);
        assertEquals("中国工商银行 - 6222020200001234", card.getText().toString());
        ((EditText) screen.findViewById(R.id.etWithdrawalCurrency)).setText("300");
        screen.findViewById(R.id.rlWithdrawal).performClick();
        waitFor("success", () -> "操作成功".equals(dialogMessage()));
        waitFor("new balance", () -> wallet.getText().toString().equals("4700.00"));
    }

    @Test
    public void transferBetweenWallets() {
        loginAsDemo();
        E_TransferActivity screen = Robolectric.buildActivity(E_TransferActivity.class).setup().get();
        TextView main = screen.findViewById(R.id.tvTransferWallet);
        TextView es = screen.findViewById(R.id.tvTransferDZWallet);
        waitFor("balances", () -> main.getText().toString().equals("5000.00") && es.getText().toString().equals("1000.00"));
        ((EditText) screen.findViewById(R.id.etTransferAmount)).setText("200");
        screen.findViewById(R.id.rlTransfer).performClick();
        waitFor("moved", () -> main.getText().toString().equals("5200.00") && es.getText().toString().equals("800.00"));
        assertEquals("转账成功", dialogMessage());
    }

    @Test
    public void exchangeCoins() {
        loginAsDemo();
        E_CurrencyExchangeActivity screen = Robolectric.buildActivity(E_CurrencyExchangeActivity.class).setup().get();
        TextView coins = screen.findViewById(R.id.tvCurrencyExchangeCoin);
        waitFor("coins", () -> coins.getText().toString().equals("200"));
        ((EditText) screen.findViewById(R.id.etCurrencyExchangeQuantity)).setText("50");
        screen.findViewById(R.id.rlExchangeCurrency).performClick();
        waitFor("exchanged", () -> coins.getText().toString().equals("150"));
        assertEquals("成功兑换 50 乐币", dialogMessage());
    }

    @Test
    public void bindBankCard() {
        loginAsDemo();
        E_ProfileSettingBankCardActivity list = Robolectric.buildActivity(E_ProfileSettingBankCardActivity.class).setup().get();
        list.findViewById(R.id.rlAddBankCard).performClick();
        E_ProfileSettingBindBankCardActivity screen = follow(list, E_ProfileSettingBindBankCardActivity.class);
        TextView name = screen.findViewById(R.id.tvBindBankAccountName);
        waitFor("banks", () -> name.getText().toString().equals("张三"));
        screen.findViewById(R.id.llBindBankName).performClick();
        choose(1);
        ((EditText) screen.findViewById(R.id.etBindBankAccountNumber)).setText("6217000011112222");
        TextView region = screen.findViewById(R.id.tvBindBankAccountStateCity);
        waitFor("region picker", () -> {
            screen.findViewById(R.id.llBindBankAccountStateCity).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市", region.getText().toString());
        ((EditText) screen.findViewById(R.id.etBindBankAccountBranch)).setText("朝阳支行");
        ((EditText) screen.findViewById(R.id.etBindBankPhone)).setText("13800138000");
        screen.findViewById(R.id.sendCaptchaCodeTV).performClick();
        waitFor("code sent", () -> "验证成功".equals(dialogMessage()));
        ((EditText) screen.findViewById(R.id.phoneCaptchaSendCodeET)).setText("1234");
        screen.findViewById(R.id.rlProfileSettingBindBankCardSubmit).performClick();
        waitFor("bound", () -> "操作成功".equals(dialogMessage()));
        E_ProfileSettingBankCardActivity again = Robolectric.buildActivity(E_ProfileSettingBankCardActivity.class).setup().get();
        RecyclerView cards = again.findViewById(R.id.rvBankCardList);
        waitFor("two cards", () -> cards.getAdapter().getItemCount() == 2);
    }

    @Test
    public void unbindBankCard() {
        loginAsDemo();
        E_ProfileSettingBankCardActivity screen = Robolectric.buildActivity(E_ProfileSettingBankCardActivity.class).setup().get();
        RecyclerView cards = screen.findViewById(R.id.rvBankCardList);
        waitFor("card row", () -> cards.findViewHolderForAdapterPosition(0) != null);
        TextView bank = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBankName);
        assertEquals("中国工商银行", bank.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlAddVirtualCoin).getVisibility());
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("确定要解绑这张银行卡吗？", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("unbound", () -> "操作成功".equals(dialogMessage()));
        assertEquals(0, cards.getAdapter().getItemCount());
    }

    @Test
    public void bindCryptoWallet() {
        loginAsDemo();
        E_BindVirtualAccountActivity screen = Robolectric.buildActivity(E_BindVirtualAccountActivity.class).setup().get();
        ViewGroup coins = screen.findViewById(R.id.virtualCoinKindVG);
        waitFor("coins", () -> coins.getChildCount() > 0);
        ((EditText) screen.findViewById(R.id.edVirtualAccount)).setText("TXyz0123456789");
        ((EditText) screen.findViewById(R.id.edVirtualPhone)).setText("13800138000");
        screen.findViewById(R.id.tvSendPhoneCode).performClick();
        waitFor("code sent", () -> "验证成功".equals(dialogMessage()));
        ((EditText) screen.findViewById(R.id.edVirtualCaptcha)).setText("1234");
        screen.findViewById(R.id.tvVirtualAccountSubmit).performClick();
        waitFor("bound", () -> "操作成功".equals(dialogMessage()));
        E_ProfileSettingBankCardActivity list = Robolectric.buildActivity(E_ProfileSettingBankCardActivity.class).setup().get();
        RecyclerView cards = list.findViewById(R.id.rvBankCardList);
        waitFor("wallet row", () -> cards.findViewHolderForAdapterPosition(1) != null);
        TextView wallet = cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvBankName);
        assertEquals("USDT(USDT-TRC20)", wallet.getText().toString());
    }

    @Test
    public void completeRealNameAndPhone() {
        registerAndLogin("newbie01", "13900139000");
        E_ProfileSettingActivity setting = Robolectric.buildActivity(E_ProfileSettingActivity.class).setup().get();
        waitFor("user info", () -> {
            setting.findViewById(R.id.rlProfileSettingBindPhone).performClick();
            return shadowOf(setting).peekNextStartedActivity() != null;
        });
        E_ProfileSettingBindRealNameActivity screen = follow(setting, E_ProfileSettingBindRealNameActivity.class);
        ((EditText) screen.findViewById(R.id.tvUpdateUserInfoRealNameET)).setText("李四");
        screen.findViewById(R.id.tvUpdateUserInfoBirthET).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(((TextView) screen.findViewById(R.id.tvUpdateUserInfoBirthET)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("13900139000", ((TextView) screen.findViewById(R.id.tvUpdateUserInfoPhoneET)).getText().toString());
        screen.findViewById(R.id.tvUpdateUserInfoSendCode).performClick();
        waitFor("code sent", () -> "验证成功".equals(dialogMessage()));
        ((EditText) screen.findViewById(R.id.tvUpdateUserInfoCodeET)).setText("8888");
        screen.findViewById(R.id.rlBindRealNameVerification).performClick();
        waitFor("updated", () -> "更新成功".equals(dialogMessage()));
        E_ProfileSettingActivity back = Robolectric.buildActivity(E_ProfileSettingActivity.class).setup().get();
        TextView name = back.findViewById(R.id.tvProfileSettingName);
        waitFor("name shown", () -> name.getText().toString().equals("李四"));
    }

    @Test
    public void verifyEmail() {
        loginAsDemo();
        E_ProfileSettingActivity setting = Robolectric.buildActivity(E_ProfileSettingActivity.class).setup().get();
        waitFor("user info", () -> {
            setting.findViewById(R.id.rlProfileSettingBindEmail).performClick();
            return shadowOf(setting).peekNextStartedActivity() != null;
        });
        E_ProfileSettingBindEmailActivity screen = follow(setting, E_ProfileSettingBindEmailActivity.class);
        assertEquals("demo001@example.com", ((TextView) screen.findViewById(R.id.etBindEmail)).getText().toString());
        screen.findViewById(R.id.tvEmailObtain).performClick();
        waitFor("code sent", () -> "验证码已发送至邮箱 demo001@example.com".equals(dialogMessage()));
        ((EditText) screen.findViewById(R.id.etBindEmailVerificationCode)).setText("1234");
        screen.findViewById(R.id.rlBindEmailVerification).performClick();
        waitFor("verified", () -> "邮箱验证成功".equals(dialogMessage()));
    }

    @Test
    public void verifyPhone() {
        loginAsDemo();
        E_ProfileSettingBindPhoneActivity screen = Robolectric.buildActivity(E_ProfileSettingBindPhoneActivity.class,
                new Intent().putExtra("phone", "13800138000")).setup().get();
        screen.findViewById(R.id.tvPhoneObtain).performClick();
        waitFor("code sent", () -> "验证成功".equals(dialogMessage()));
        ((EditText) screen.findViewById(R.id.etBindPhoneVerificationCode)).setText("1234");
        screen.findViewById(R.id.rlBindPhoneVerification).performClick();
        waitFor("verified", () -> "绑定成功".equals(dialogMessage()));
    }

    @Test
    public void changePassword() {
        loginAsDemo();
        E_ProfileSettingActivity setting = Robolectric.buildActivity(E_ProfileSettingActivity.class).setup().get();
        waitFor("user info", () -> {
            setting.findViewById(R.id.rlProfileSettingEditPassword).performClick();
            return shadowOf(setting).peekNextStartedActivity() != null;
        });
        E_ProfileSettingChangePasswordActivity screen = follow(setting, E_ProfileSettingChangePasswordActivity.class);
        ((EditText) screen.findViewById(R.id.etOriginalPassword)).setText(DEMO_PASSWORD);
        ((EditText) screen.findViewById(R.id.etNewPassword)).setText("abc456");
        ((EditText) screen.findViewById(R.id.etConfirmPassword)).setText("abc456");
        screen.findViewById(R.id.rlChangePassword).performClick();
        waitFor("changed", () -> "密码修改成功".equals(dialogMessage()));
        screen.findViewById(R.id.rlChangePassword).performClick();
        waitFor("old password refused", () -> "原密码错误".equals(dialogMessage()));
    }

    @Test
    public void fundRecordsOfEachType() {
        LoginInfo info = loginAsDemo();
        users().withdrawals(1, 300, "", info.getToken()).blockingFirst();
        E_RecordActivity records = Robolectric.buildActivity(E_RecordActivity.class).setup().get();
        RecyclerView kinds = records.findViewById(R.id.rvRecordList);
        String[] titles = {"存款记录", "取款记录", "优惠记录", "积分兑换记录", "救援金记录"};
        int[] rows = {2, 1, 0, 0, 0};
        for (int i = 0; i < titles.length; i++) {
            int row = i;
            waitFor("row " + i, () -> kinds.findViewHolderForAdapterPosition(row) != null);
            kinds.findViewHolderForAdapterPosition(i).itemView.performClick();
            E_RecordDetailsActivity details = follow(records, E_RecordDetailsActivity.class);
            assertEquals(titles[i], ((TextView) details.findViewById(R.id.tvMiddleText)).getText().toString());
            RecyclerView list = details.findViewById(R.id.rvRecordDetailsList);
            View empty = details.findViewById(R.id.ivRecyclerViewEmpty);
            // the first page, then (scrolled to its end) the next, empty page that ends the paging and drops the footer
            waitFor(titles[i], () -> {
                list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
                return rows[row] == 0 ? empty.getVisibility() == View.VISIBLE : list.getAdapter().getItemCount() == rows[row];
            });
        }
    }

    @Test
    public void reminderWithScreenshot() throws Exception {
        loginAsDemo();
        E_RecordDetailsActivity details = Robolectric.buildActivity(E_RecordDetailsActivity.class,
                new Intent().putExtra("value", Constant.DEPOSIT_RECORD)).setup().get();
        RecyclerView list = details.findViewById(R.id.rvRecordDetailsList);
        waitFor("deposits", () -> list.findViewHolderForAdapterPosition(0) != null);
        View pending = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, pending.findViewById(R.id.tv_reminder).getVisibility());
        pending.findViewById(R.id.tv_reminder).performClick();
        E_ReminderActivity screen = follow(details, E_ReminderActivity.class);
        String order = ((TextView) pending.findViewById(R.id.tvSavingSerialNumber)).getText().toString();
        assertEquals(order, ((TextView) screen.findViewById(R.id.tv_odernumber)).getText().toString());
        screen.findViewById(R.id.tv_choosefile).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_uploadfile).getVisibility());
        screen.findViewById(R.id.tv_uploadfile).performClick();
        waitFor("uploaded", () -> "图片上传成功".equals(dialogMessage()));
        ((EditText) screen.findViewById(R.id.et_remark)).setText("已转账，请尽快处理");
        screen.findViewById(R.id.tv_reminder_submit).performClick();
        waitFor("sent", () -> "催单成功".equals(dialogMessage()));
    }

    @Test
    public void hotPromotionsAndHelpBonus() {
        loginAsDemo();
        E_HotPromotionActivity screen = Robolectric.buildActivity(E_HotPromotionActivity.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.rvHotPromotion);
        waitFor("promotions", () -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        View help = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("电竞救援金", ((TextView) help.findViewById(R.id.tvHotPromotion)).getText().toString());
        help.performClick();
        assertEquals("确定要申请电竞救援金吗？", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("applied", () -> "申请成功".equals(dialogMessage()));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor("joined", () -> "报名成功".equals(dialogMessage()));
    }

    @Test
    public void messagesReadAndWrite() {
        loginAsDemo();
        E_MessageActivity screen = Robolectric.buildActivity(E_MessageActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.vpMessage);
        RecyclerView inbox = pageOf(pager, 0).findViewById(R.id.rvMessageList);
        waitFor("inbox", () -> inbox.findViewHolderForAdapterPosition(1) != null);
        TextView title = inbox.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMessageTitle);
        assertEquals("活动通知（未读）", title.getText().toString());
        inbox.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlMessageBar).performClick();
        waitFor("read", () -> ((TextView) inbox.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvMessageTitle)).getText().toString().equals("活动通知（已读）"));
        pager.setCurrentItem(2);
        View write = pageOf(pager, 2);
        write.findViewById(R.id.rlSelectTitle).performClick();
        choose(1);
        String chosen = ((TextView) write.findViewById(R.id.etMessageTitle)).getText().toString();
        assertEquals(screen.getResources().getStringArray(R.array.writeMailQuickAccessListArray)[1], chosen);
        ((EditText) write.findViewById(R.id.etMessageContent)).setText("提款何时到账？");
        write.findViewById(R.id.rlWriteMessage).performClick();
        waitFor("sent", () -> "操作成功".equals(dialogMessage()));
        E_MessageActivity again = Robolectric.buildActivity(E_MessageActivity.class).setup().get();
        ViewPager pager2 = again.findViewById(R.id.vpMessage);
        pager2.setCurrentItem(1);
        RecyclerView outbox = pageOf(pager2, 1).findViewById(R.id.rvMessageList);
        waitFor("outbox", () -> outbox.findViewHolderForAdapterPosition(0) != null && ((TextView) outbox
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMessageTitle)).getText().toString().equals(chosen));
    }

    @Test
    public void gameNotices() {
        loginAsDemo();
        E_NoticeActivity screen = Robolectric.buildActivity(E_NoticeActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvNoticeList);
        waitFor("notices", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("DOTA2 大师赛今日开赛。", ((TextView) row.findViewById(R.id.tvNoticeMessage)).getText().toString());
        row.performClick();
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "DOTA2 大师赛今日开赛。"));
    }

    @Test
    public void supportAndDeviceInfo() {
        loginAsDemo();
        E_SupportActivity screen = Robolectric.buildActivity(E_SupportActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvSupportList);
        waitFor("support list", () -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("我们的官网是" + server.baseUrl(), ((TextView) screen.findViewById(R.id.tv_website)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlSupportBar).performClick();
        assertEquals(server.baseUrl() + "/page/livechat", shadowOf(screen).getNextStartedActivity().getDataString());
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rlSupportBar).performClick();
        E_DeviceInfoActivity device = follow(screen, E_DeviceInfoActivity.class);
        RecyclerView rows = device.findViewById(R.id.deviceInfoRV);
        waitFor("device rows", () -> rows.findViewHolderForAdapterPosition(0) != null);
        assertNotNull(findText(rows.findViewHolderForAdapterPosition(0).itemView, DEMO_LOGIN));
    }

    @Test
    public void genericWebPage() {
        loginAsDemo();
        String page = server.baseUrl() + "/wap/vip/vip_new.html?headCode=hide";
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("value", page).putExtra("value2", Constant.WEB_KIT).putExtra("value3", "VIP")).setup().get();
        WebView web = screen.findViewById(R.id.wvPage);
        waitFor("page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(page + "&way=PHONE", shadowOf(web).getLastLoadedUrl());
        assertEquals("VIP", ((TextView) screen.findViewById(R.id.tvMiddleText)).getText().toString());
        screen.findViewById(R.id.tvRightText2).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.rlTopTab).getVisibility());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xws-client://xws.client.app/exchange"));
        follow(screen, E_CurrencyExchangeActivity.class);
    }

    static UserRepository users() {
        return ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().createRepository(UserRepository.class);
    }

    /** The view of a ViewPager's page, once its fragment is created. */
    static View pageOf(ViewPager pager, int position) {
        PagerAdapter adapter = pager.getAdapter();
        Fragment fragment = (Fragment) adapter.instantiateItem(pager, position);
        return fragment.requireView();
    }

    /** Registers a member through the app's repository (phone code from the stand-in) and stores its login. */
    void registerAndLogin(String loginName, String phone) {
        UserRepository users = users();
        String ticket = users.regVerifyPhone(phone, new GTResultModel()).blockingFirst().body().getData();
        users.regUser(new RegUserBody("", loginName, DEMO_PASSWORD, "", phone, "", "", "ANDROID", server.baseUrl(), "8888",
                ticket, "", "")).blockingFirst();
        LoginInfo info = users.login("loginName", loginName, Utils.md5(DEMO_PASSWORD).toUpperCase(), server.baseUrl(),
                "ANDROID", "test", "15", new GTResultModel()).blockingFirst().body().getData();
        PrefUtils.storePrefUtils(RuntimeEnvironment.getApplication(), info);
    }

    static void clickText(View root, String text) {
        View view = findText(root, text);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Ticks row `index` of the latest single-choice dialog and confirms it. */
    static void choose(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().setItemChecked(index, true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static TextView find(View view, int id) {
        if (view.getId() == id && view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
