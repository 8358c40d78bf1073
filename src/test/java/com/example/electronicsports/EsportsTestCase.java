/*
 * Builds on the site test base the e-sports state that a test needs. enterEsports logs the demo
 * member in, fetches an e-sports token with that login and stores the token, its domains and
 * launch URLs in the static fields and preferences the app reads, so it must run before openMain
 * starts the main e-sports screen. The other helpers inspect and drive screens: texts gathers the
 * visible text of a view tree for row and dialogText to search, while click and settle run the
 * main looper so that posted work finishes before the next check.
 */
package com.example.electronicsports;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basecomponent.BaseUrl;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.utils.PhoneUtil;
import com.example.electronicsports.activity_v4.E_V4_MainActivity;
import com.example.electronicsports.model.GetV4TokenEntity;
import com.example.electronicsports.utils.Constant;
import com.example.electronicsports.utils.PrefUtils;
import com.gardania.client.website.SiteTestCase;
import com.gardania.client.website.mvp.model.OthersRepository;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

/**
 * A tall 1400dp screen keeps more rows of each list attached at once, which matters because
 * row(rv, text) scans only attached children.
 */
@Config(qualifiers = "w360dp-h1400dp")
/** The e-sports tests' base: the demo member with an e-sports token, stored as the host's e-sports tab stores it. */
public abstract class EsportsTestCase extends SiteTestCase {

    protected LoginInfo member;

    /** As ZrQpDzPresenter.performLoginForV4Token: the token answer's token, domains and launch URLs. */
    protected void enterEsports() {
        // These statics outlive a single test, so they are reset to fixed values before the login:
        // -1 for the game types, 0 for the handicap and empty for the two site URLs.
        Constant.Mian_today_game_type = Constant.Mian_inplay_game_type = Constant.Mian_early_game_type = "-1";
        Constant.Mian_date_game_type = Constant.Mian_date_game_type_other = "-1";
        Constant.Handicap_type = 0;
        BaseUrl.URL_VIP = BaseUrl.URL_YOUHUI = "";
        Application app = RuntimeEnvironment.getApplication();
        member = loginAsDemo();
        // The token request takes the member token and the device id, and blockingFirst waits for
        // the one answer before its body is read.
        GetV4TokenEntity token = ArtUtils.obtainAppComponentFromContext(app).repositoryManager()
                .createRepository(OthersRepository.class).loginV4Token(member.getToken(), PhoneUtil.getUUID())
                .blockingFirst().body();
        PrefUtils.saveEsportTokenInfo(app, token);
        GetV4TokenEntity.ESportApiUrl urls = token.getData().getApi_url();
        BaseUrl.LOOT_BOX_BANNER_URL = urls.getLootbox_banner_url();
        UrlMacroTool.GC_LAUNCH_URL = urls.getGc();
        Constant.V4_SportToken = token.getData().getEsportToken();
        List<String> api = urls.getApi();
        // For each list, the first domain is saved as the one in use and the whole list is saved
        // beside it.
        BaseUrl.saveApiDomain(app, api.get(0));
        BaseUrl.saveApiDomains(app, api.toArray(new String[0]));
        BaseUrl.saveApiV4Domain(app, urls.getApi_v4().get(0));
        BaseUrl.saveApiV4Domains(app, urls.getApi_v4().toArray(new String[0]));
    }

    protected E_V4_MainActivity openMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), E_V4_MainActivity.class).putExtra("isFullStack", true);
        // setup drives the activity through create, start, resume and becoming visible before it
        // is returned.
        return Robolectric.buildActivity(E_V4_MainActivity.class, intent).setup().get();
    }

    /** The index-th fragment of the given class the activity holds. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int index) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // index counts down over matching fragments only. For index 1, the first match sees 1,
            // fails and leaves 0, and the second match is returned.
            if (type.isInstance(f) && index-- == 0) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** All the texts a view tree shows, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Invisible and gone views are skipped together with all their children, so hidden text
        // never reaches a search.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The row of a list whose texts contain the given one. */
    protected static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only rows attached to the RecyclerView are searched, not adapter items scrolled out
            // of view, and the first match wins.
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        // The failure lists every text the list shows, so the message reveals what was there
        // instead.
        throw new AssertionError("no row with " + text + " in\n" + texts(rv));
    }

    protected static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty string stands for no dialog at all or for one already dismissed.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** As the base's, but the looper's clock runs on too (the lists refresh through animations and timers). */
    @Override
    protected void settle() {
        // 100 ms of looper time lets animations and delayed refreshes run.
        idleFor(100);
    }

    /** Lets the looper's clock run on (timers, delayed posts). */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** RxView lets a view take one click a second: waits that long before clicking it again. */
    protected static void clickAgain(View view) {
        try {
            // The wait is in real time, not on the looper's clock.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // The interrupt flag is set again, so the interrupt is not lost, and the click still
            // happens.
            Thread.currentThread().interrupt();
        }
        click(view);
    }

    protected static void click(View view) {
        // performClick returns false when no click listener is set, and the test then fails
        // instead of passing silently.
        if (!view.performClick()) {
            fail("nothing took the click");
        }
        // Idling the looper runs whatever the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
