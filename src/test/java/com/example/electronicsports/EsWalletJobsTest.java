package com.example.electronicsports;

import static org.junit.Assert.assertEquals;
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
        System.out.println("DIALOG " + dialogMessage());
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
        System.out.println("DIALOG " + dialogMessage());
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
