/*
 * Robolectric tests that drive the e-sports betting screens and check their rules. They cover
 * single-bet amount limits, combo basket checks, the duplicate-bet prompt after a failed request,
 * one pick per event, token-expiry codes ending the session, and odds formatting. UI tests first
 * enter the module and open the main screen, which is stored in main. They then reach a bet
 * through openBet or seed a combo basket through openBasket.
 */
package com.example.electronicsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.BaseUrl;
import com.example.electronicsports.activity_v4.E_V4_BetComboPlacementActivity;
import com.example.electronicsports.activity_v4.E_V4_MainActivity;
import com.example.electronicsports.activity_v4.E_V4_MatchDeticalActivity;
import com.example.electronicsports.fragment_v4.Early_v4Fragment;
import com.example.electronicsports.fragment_v4.MatchTabItemFragment_2_1;
import com.example.electronicsports.fragment_v4.Today_v4Fragment;
import com.example.electronicsports.model.ComboBetPlacement_V4;
import com.example.electronicsports.utils.CheckTokenTimeOut;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.MathUtils;
import com.example.electronicsports.utils.PrefUtils;
import com.example.electronicsports.utils.SaveBalanceUtils_V4;
import com.example.electronicsports.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class BettingRulesTest extends EsportsTestCase {

    /**
     * Assigned by each UI test before openBet runs, since openBet reads it; comboAmountChecks and
     * oddsFormats never set it.
     */
    private E_V4_MainActivity main;

    /** Taps the home odds of a today's match and returns the bet popup's view once its odds are in. */
    private View openBet(String homeTeam) {
        RecyclerView rv = fragment(main, Today_v4Fragment.class, 0).getView().findViewById(R.id.rv);
        // The balance must already be stored, because the slide checks the amount against it.
        waitFor("today's matches and the balance", () -> texts(rv).contains(homeTeam) && SaveBalanceUtils_V4.getBlance_V4(main) != null);
        click(row(rv, homeTeam).findViewById(R.id.ll_home));
        View popup = popup().getContentView();
        // An enabled slider marks the end of the odds refresh; sliding before it would not
        // exercise the amount checks.
        waitFor("the odds refresh", () -> popup.findViewById(R.id.spanRightDragView).isEnabled());
        return popup;
    }

    @Test
    public void singleBetAmountChecks() {
        enterEsports();
        main = openMain();
        View popup = openBet("Charlie");
        EditText amount = popup.findViewById(R.id.etEnterBetAmount);
        TextView warning = popup.findViewById(R.id.failWarMessageTV);

        // Sliding with no amount entered gives only a toast, so no request is sent.
        BettingJobsTest.slide(popup);
        assertEquals("请填写投注金额", ShadowToast.getTextOfLatestToast());

        amount.setText("6000");
        // Input above the market maximum is replaced by that maximum, written as a double.
        assertEquals("over the market's maximum", "5000.0", amount.getText().toString());
        amount.setText("12.345");
        // Extra decimals are cut, not rounded: 12.345 becomes 12.34 rather than 12.35.
        assertEquals("two decimals", "12.34", amount.getText().toString());

        // 1500 exceeds the 1000.0 balance asserted below, so the client refuses it.
        amount.setText("1500");
        BettingJobsTest.slide(popup);
        assertTrue(dialogText(), dialogText().contains("余额不足"));
        ShadowDialog.getLatestDialog().dismiss();

        // 5 passes the client checks but the server refuses it, and the popup shows the refusal
        // inline.
        amount.setText("5");
        BettingJobsTest.slide(popup);
        waitFor("the server's refusal", () -> warning.getVisibility() == View.VISIBLE);
        assertTrue(warning.getText().toString(), warning.getText().toString().endsWith("  10"));
        // The stored balance stays at 1000.0 after the refusal.
        assertEquals("1000.0", com.example.electronicsports.utils.SaveBalanceUtils_V4.getBlance_V4(main));
    }

    @Test
    public void comboAmountChecks() {
        enterEsports();
        // Two legs are under the three-leg minimum, which is checked before the empty amount.
        E_V4_BetComboPlacementActivity basket = openBasket(1002, 1003);
        EditText amount = basket.findViewById(R.id.etEnterBetAmount);
        amount.setText("20");
        click(basket.findViewById(R.id.rlBetComboPlacement));
        assertTrue(dialogText(), dialogText().contains("投注项不得少于3项"));

        basket = openBasket(1002, 1003, 1004);
        amount = basket.findViewById(R.id.etEnterBetAmount);
        View place = basket.findViewById(R.id.rlBetComboPlacement);
        click(place);
        assertTrue(dialogText(), dialogText().contains("请输入正确的投注金额"));
        // 9.5 is below the 10.00 minimum.
        amount.setText("9.5");
        clickAgain(place);
        assertTrue(dialogText(), dialogText().contains("最低投注金额必须是10.00"));
        // 1200 exceeds the 1000.0 balance that openBasket saves.
        amount.setText("1200");
        clickAgain(place);
        assertTrue(dialogText(), dialogText().contains("余额不足"));
    }

    @Test
    public void failedBetAsksBeforeADuplicate() {
        enterEsports();
        main = openMain();
        View popup = openBet("Charlie");
        click(popup.findViewById(R.id.tvAmount100));
        // Port 1 on loopback refuses the connection, so the bet request fails with a communication
        // error.
        BaseUrl.saveApiDomain(main, "http://127.0.0.1:1");
        BettingJobsTest.slide(popup);
        TextView warning = popup.findViewById(R.id.failWarMessageTV);
        // The message says the connection failed and asks the user to check the bet records for
        // whether the bet went through.
        waitFor("the failure", () -> "通讯异常,请查看注单是否下注成功".equals(warning.getText().toString()));

        // Choosing an amount again makes the slider draggable after the failure.
        click(popup.findViewById(R.id.tvAmount100));
        waitFor("the slider back", () -> ((com.example.electronicsports.custom.SpanRightDragHelperView) popup.findViewById(R.id.spanRightDragView)).getAllowGrag());
        BettingJobsTest.slide(popup);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Because the last request failed, a new slide asks first, warning that a duplicate bet
        // may result.
        assertTrue(dialogText(), dialogText().contains("可能产生重复注单，可注单查看，是否继续投注？"));
        // The negative button declines, closing the prompt without betting.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertFalse(confirm.isShowing());
    }

    @Test
    public void onePickPerEventAcrossListAndDetail() {
        enterEsports();
        main = openMain();
        // The tab at index 1 holds the combo list.
        RecyclerView rv = fragment(main, Early_v4Fragment.class, 1).getView().findViewById(R.id.rv);
        waitFor("the combo list", () -> texts(rv).contains("Charlie"));
        // The home pick on the list adds Charlie's event to the basket; the next tap opens that
        // event's detail screen.
        click(row(rv, "Charlie").findViewById(R.id.ll_home));
        click(row(rv, "Charlie").findViewById(R.id.ll_item));
        E_V4_MatchDeticalActivity detail = follow(main, E_V4_MatchDeticalActivity.class);
        RecyclerView markets = fragment(detail, MatchTabItemFragment_2_1.class, 0).getView().findViewById(R.id.rv_markets);
        waitFor("the markets", () -> markets.getChildCount() == 2);
        // A second pick in the same event is refused with a toast, and the basket keeps its single
        // leg.
        click(row(markets, "Delta").findViewById(R.id.rl_right));
        assertEquals(main.getString(R.string.msg_bet_combo_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(1, PrefUtils.getComboPlacementArrayList_v4(main, "COMBO_PLACEMENT_KEY").size());
    }

    @Test
    public void expiredEsportsTokenEndsTheSession() {
        // Both 12001 and 12004 count as expired tokens, while the neighbours 12000 and 12005, and
        // 0, do not.
        assertTrue(CheckTokenTimeOut.checkToken(12001) && CheckTokenTimeOut.checkToken(12004));
        assertFalse(CheckTokenTimeOut.checkToken(12000) || CheckTokenTimeOut.checkToken(12005) || CheckTokenTimeOut.checkToken(0));

        enterEsports();
        main = openMain();
        View popup = openBet("Charlie");
        click(popup.findViewById(R.id.tvAmount100));
        // Replacing the token makes the server reject the bet as an ended session.
        Constant.V4_SportToken = "expired";
        BettingJobsTest.slide(popup);
        waitFor("the session-out notice", () -> dialogText().contains(main.getString(R.string.msg_session_out)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        // Dismissing the session-out notice clears the login.
        assertFalse(PrefUtils.isLogin(main.getApplication()));
    }

    @Test
    public void oddsFormats() {
        // Positive Malay odds add 1 (0.75 becomes 1.75), and negative ones give 1 + 1/|m| (-0.8
        // becomes 1 + 1.25 = 2.25).
        assertEquals("1.75", Utils.calOdds("0.75"));
        assertEquals("malay below zero", "2.25", Utils.calOdds("-0.8"));
        assertEquals("0.00", Utils.calOdds(""));
        // Indo odds are -1/m: 0.75 gives -1.3333…, shown as -1.3334, and -0.5 gives 2.0000; 0
        // yields 0.0000 instead of dividing by zero.
        assertEquals("-1.3334", Utils.malayOddsToIndoOdds("0.75"));
        assertEquals("2.0000", Utils.malayOddsToIndoOdds("-0.5"));
        assertEquals("0.0000", Utils.malayOddsToIndoOdds("0"));
        // Floors to the pattern, so 175.009 drops to 175.00.
        assertEquals("175.00", Utils.stringToDoubleFloor("175.009", "0.00"));
        // A sign and decimals are accepted, but a bare "--", an empty string and null are not
        // numbers.
        assertTrue(MathUtils.stringIsNum("-0.80") && MathUtils.stringIsNum("900"));
        assertFalse(MathUtils.stringIsNum("--") || MathUtils.stringIsNum("") || MathUtils.stringIsNum(null));
    }

    /** The combo basket as the lists store it, then its screen. */
    private E_V4_BetComboPlacementActivity openBasket(int... events) {
        // Builds legs in the stored shape, one per event id.
        ArrayList<ComboBetPlacement_V4> legs = new ArrayList<>();
        for (int event : events) {
            ComboBetPlacement_V4 leg = new ComboBetPlacement_V4();
            leg.setEvent_id(event);
            // The market id is derived from the event, e.g. 1002 gives 100201.
            leg.setMarket_id(event * 100L + 1);
            leg.setHandicap("");
            leg.setHandicapName("home");
            leg.setHomeName("H" + event);
            leg.setAwayName("A" + event);
            leg.setTitle("T" + event);
            leg.setGameName("G");
            leg.setTime("2030-01-01 10:00:00");
            leg.setMalay_odds(0.8);
            legs.add(leg);
        }
        // Saved under the same key the lists use, with a throwaway activity as context; each call
        // overwrites the previous basket.
        PrefUtils.saveComboPlacementArrayList_V4(Robolectric.buildActivity(android.app.Activity.class).get(), legs, "COMBO_PLACEMENT_KEY");
        com.example.electronicsports.utils.SaveBalanceUtils_V4.save("1000.0", org.robolectric.RuntimeEnvironment.getApplication());
        // The basket screen is started only after the legs and balance are saved, so its first
        // layout sees them.
        return Robolectric.buildActivity(E_V4_BetComboPlacementActivity.class).setup().get();
    }
}
