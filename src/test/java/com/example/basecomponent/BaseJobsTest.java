/*
 * Robolectric tests that drive the base module's networking and utilities against the test server
 * from SiteTestCase. Each test first launches E_LaunchActivity, then sends Api objects through
 * HttpManager. Recorder logs every listener callback in order, and waitFor polls until the
 * expected callback, log or notice arrives. Some tests use a loopback ServerSocket that never
 * answers, or one already closed, to force a cancel or a connection failure. Singletons such as
 * BaseRouter, ESportConnectionTool, UrlMacroTool's static URLs and the RxManager bus keep state
 * between calls, so the steps inside each test depend on their order.
 */
package com.example.basecomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.example.basecomponent.base.Api.BaseApiString;
import com.example.basecomponent.base.Api.UrlMacroTool;
import com.example.basecomponent.base.Api.router.BaseRouter;
import com.example.basecomponent.base.Api.router.LineResponseStatus;
import com.example.basecomponent.base.Api.router.LineStatus;
import com.example.basecomponent.base.Api.router.LineType;
import com.example.basecomponent.base.Api.router.RouterStatus;
import com.example.basecomponent.base.http.HttpManager;
import com.example.basecomponent.base.listener.HttpOnNextListener;
import com.example.basecomponent.base.utils.DomainHostConfigUtil;
import com.example.basecomponent.base.utils.ESportConnectionTool;
import com.example.basecomponent.broadcast.RxManager;
import com.example.basecomponent.model.BetLogParams;
import com.example.basecomponent.utils.LogUpTool;
import com.example.basecomponent.utils.MyCrashHandler;
import com.example.basecomponent.utils.UploadCashService;
import com.example.electronicsports.HttpPostService;
import com.example.electronicsports.activity.E_LaunchActivity;
import com.example.electronicsports.api.GetChampionTrayApi;
import com.example.electronicsports.model.SingleTicket;
import com.example.electronicsports.service.LoadService;
import com.gardania.client.website.SiteTestCase;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import standin.server.SiteControl;

/**
 * The base's own jobs (loading dialog, error feedback, offline cache, log uploads, crash log,
 * line probing and domain config, e-sports health check) and the rules the module's screens rest
 * on: an Api through HttpManager to its listener, the process-wide event bus.
 */
public class BaseJobsTest extends SiteTestCase {

    /** What an Api's listener was told, in order. */
    private static class Recorder extends HttpOnNextListener<String> {
        /**
         * Synchronized because callbacks may arrive off the test thread while waitFor reads the
         * list. Each entry is the callback's kind followed by its argument, for example "next
         * [...]" or "cancel ServiceApi".
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void onNext(String tag, String s) {
            calls.add("next " + s);
        }

        @Override
        public void onCacheNext(String tag, String cache) {
            calls.add("cache " + cache);
        }

        @Override
        public void onError(String tag, Throwable e) {
            // Only the exception's simple class name is kept, for example "error HttpException",
            // so assertions do not depend on its message.
            calls.add("error " + e.getClass().getSimpleName());
        }

        @Override
        public void onCancel(String tag) {
            // loadingDialogCancelCancelsTheRequest expects the tag "ServiceApi", the name
            // ServiceApi passes to setMethod.
            calls.add("cancel " + tag);
        }
    }

    /** An Api of the module's kind: one call of its service on the given host. */
    private static class ServiceApi extends BaseApiString {
        /**
         * Chooses which HttpPostService method one request calls, so a single Api class covers
         * every endpoint the tests need.
         */
        private final java.util.function.Function<HttpPostService, Observable<String>> call;

        ServiceApi(String baseUrl, Recorder listener, RxAppCompatActivity activity,
                   java.util.function.Function<HttpPostService, Observable<String>> call) {
            super(listener, activity);
            this.call = call;
            // Retrofit needs a base URL that ends in a slash, which is why every call site passes
            // "/api/" or "/" at the end.
            setBaseUrl(baseUrl);
            setMethod("ServiceApi");
        }

        @Override
        public Observable getObservable(Retrofit retrofit) {
            // Retrofit builds the service on the Api's base URL, and the function then makes the
            // single call whose Observable HttpManager subscribes to.
            return call.apply(retrofit.create(HttpPostService.class));
        }
    }

    private E_LaunchActivity screen;

    @Before
    public void launchScreen() {
        // setup runs create, start and resume, so the activity can host dialog fragments and serve
        // as each Api's RxAppCompatActivity.
        screen = Robolectric.buildActivity(E_LaunchActivity.class).setup().get();
    }

    /**
     * Collects the text of every TextView under view, depth first, so a dialog's content can be
     * searched without knowing its layout ids.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void apiAnswersItsListenerThroughHttpManager() {
        Recorder listener = new Recorder();
        HttpManager.getInstance().doHttpDealString(new ServiceApi(server.baseUrl() + "/api/", listener, screen,
                s -> s.getGameList("inplay")), "");
        waitFor("the answer", () -> !listener.calls.isEmpty());
        // Only the start of the body is checked: a JSON array whose first game has game_id 1.
        assertTrue(listener.calls.get(0), listener.calls.get(0).startsWith("next [{\"game_id\":1"));
    }

    @Test
    public void loadingDialogCancelCancelsTheRequest() throws Exception {
        // Port 0 picks a free port, and the backlog of 1 on loopback accepts one connection that
        // never gets an answer, so the request stays pending until it is cancelled.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Recorder listener = new Recorder();
            ServiceApi api = new ServiceApi("http://127.0.0.1:" + silent.getLocalPort() + "/api/", listener, screen,
                    s -> s.getGameList("today"));
            api.setShowProgress(true);
            api.setCancel(true);
            HttpManager.getInstance().doHttpDealString(api, "加载中");
            // Idling the main looper commits the loading dialog fragment before it is looked up by
            // its tag.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment loading = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("LoadingDialog");
            assertTrue(texts(loading.getDialog().getWindow().getDecorView()).contains("加载中"));

            // accept blocks until the client has connected, so the cancel below hits a request
            // that is really in flight.
            Socket request = silent.accept();
            // Limits each read below to five seconds in case the client never closes the
            // connection.
            request.setSoTimeout(5000);
            loading.getDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
            // A cancel produces exactly one callback, onCancel, with no next, cache or error.
            assertEquals(Collections.singletonList("cancel ServiceApi"), listener.calls);
            InputStream in = request.getInputStream();
            byte[] buffer = new byte[4096];
            while (in.read(buffer) >= 0) {
                // the request's bytes, then the end when the client drops the call
            }
            // The read loop has ended at end of stream, meaning the client dropped the connection,
            // and the dialog fragment must be gone as well.
            assertFalse(loading.isAdded());
        }
    }

    @Test
    public void httpErrorShowsTheTranslatedMessage() throws Exception {
        // Starting LoadService is expected to fill the translations that the two waits below poll
        // for.
        Robolectric.buildService(LoadService.class).create().startCommand(0, 1);
        // This wait treats the key coming back unchanged as "not translated yet".
        waitFor("the translations", () -> !com.example.basecomponent.utils.PrefUtils.getInstance(screen)
                .getJsonFile("New odds is").equals("New odds is"));
        waitFor("the site's translations from the static host", () -> com.example.basecomponent.utils.PrefUtils
                .getInstance(screen).getJsonFile("Market is currently paused").replace("\"", "").equals("盘口暂停"));
        // A real login against the test server supplies the sport token that the bet endpoint
        // expects in its Authorization header.
        String sportToken = new Retrofit.Builder().baseUrl(server.baseUrl() + "/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).build()
                .create(HttpPostService.class).login("loginName", DEMO_LOGIN,
                        com.gardania.client.website.app.utils.Utils.md5(DEMO_PASSWORD).toUpperCase(), "", "test", "15", "",
                        "ES_ANDROID", "", "", "esport", false, "1.3", "", "", "").blockingFirst().getData().getSportToken();
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Token " + sportToken);
        // A ticket the server refuses as stale. The dialog checked below must show the translated
        // message with the new odds 0.85 filled in.
        SingleTicket stale = new SingleTicket(100, Collections.singletonList(new SingleTicket.TicketsBean(100101, "home", 0.5, null)));
        Recorder listener = new Recorder();
        HttpManager.getInstance().doHttpDealString(new ServiceApi(server.baseUrl() + "/", listener, screen,
                s -> s.postSingleBet(headers, stale)), "");
        waitFor("the refusal", () -> !listener.calls.isEmpty());
        // The refusal reaches the listener as Retrofit's HttpException before the error dialog
        // appears.
        assertEquals("error HttpException", listener.calls.get(0));
        waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(String.join("|", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())).contains("赔率已更改，新赔率为  0.85"));
    }

    @Test
    public void cachedAnswerServesWhenTheServerIsDown() {
        Recorder first = new Recorder();
        // This first request stores the tray's answer, which the second request has to replay once
        // the server is down.
        HttpManager.getInstance().doHttpDealString(new GetChampionTrayApi("GetChampionTrayApi", false, first, screen), "");
        waitFor("the tray", () -> !first.calls.isEmpty());
        String tray = first.calls.get(0).substring("next ".length());

        server.stop();
        Recorder second = new Recorder();
        HttpManager.getInstance().doHttpDealString(new GetChampionTrayApi("GetChampionTrayApi", false, second, screen), "");
        // Two callbacks in this order: the cached answer, then the connection error, followed by
        // the network toast.
        waitFor("the failure", () -> second.calls.size() == 2);
        assertEquals("cache " + tray, second.calls.get(0));
        assertEquals("error ConnectException", second.calls.get(1));
        assertEquals("网络连接超时，请检查您的网络状态！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches every log the test server has received for the given fragment of text.
     */
    private boolean siteGotLog(String part) {
        return SiteControl.logs(server).stream().anyMatch(log -> log.contains(part));
    }

    @Test
    public void logUploadsArriveAtTheSite() {
        // a request whose Api asks for its log at once: the request, its answer and the action log
        Recorder listener = new Recorder();
        ServiceApi api = new ServiceApi(server.baseUrl() + "/api/", listener, screen, s -> s.getGameList("inplay"));
        api.setIsneedUpLoadLog(-1);
        HttpManager.getInstance().doHttpDealString(api, "");
        // The request's answer contains game_id, so finding it in the site's logs shows that the
        // answer was uploaded along with the request.
        waitFor("the request's log", () -> siteGotLog("game_id"));

        // the bet trail of LogUpTool
        BetLogParams params = new BetLogParams();
        params.setBetKind("单注");
        LogUpTool.getInstance(screen).singleBetStartLogUpload(params);
        // The uploaded text is expected to combine an action label with the bet kind set above.
        waitFor("the bet log", () -> siteGotLog("投注开始 单注"));
    }

    @Test
    public void crashIsStoredThenSentAndRemoved() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        MyCrashHandler.getInstance().init(screen);
        // Calling uncaughtException directly stands in for a crash on the current thread without
        // throwing anything.
        MyCrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // The crash is first kept in the local store, which is queried until it shows up.
        waitFor("the stored crash", () -> !DbBSHUtils.getInstance(screen).queryDownAll().isEmpty());
        assertTrue(DbBSHUtils.getInstance(screen).queryDownAll().get(0).getErrorMsg().contains("boom"));

        // Starting UploadCashService should send the stored crash; the waits then expect it at the
        // site and an empty store afterwards.
        Robolectric.buildService(UploadCashService.class).create().startCommand(0, 1);
        waitFor("the crash log", () -> siteGotLog("boom"));
        // sent, so removed
        waitFor("the sent crash removed", () -> DbBSHUtils.getInstance(screen).queryDownAll().isEmpty());
    }

    @Test
    public void lineProbingAndDomainConfig() {
        BaseRouter router = BaseRouter.getInstance();
        List<Object> told = new ArrayList<>();
        // Records each status the router notifies. The five checks below are expected to produce
        // only two notifications.
        router.addObserver((o, status) -> told.add(status));
        // main denied: global next; global answers: the global line
        RouterStatus next = router.checkRouterStatus(LineType.CnMain, LineResponseStatus.Deny);
        assertEquals(LineType.Global, next.lineType);
        router.checkRouterStatus(next.lineType, LineResponseStatus.Success);
        assertTrue(router.isGlobalLine());
        // main fails: the test domain, then reserve unless the overseas source answered
        next = router.checkRouterStatus(LineType.CnMain, LineResponseStatus.Error);
        assertEquals(LineType.Test, next.lineType);
        next = router.checkRouterStatus(next.lineType, LineResponseStatus.Error);
        assertEquals(LineType.CnReserve, next.lineType);
        // After errors on the main and test lines, success on the reserve line ends in
        // CnReserveSuccess.
        assertEquals(LineStatus.CnReserveSuccess, router.checkRouterStatus(next.lineType, LineResponseStatus.Success).lineStatus);
        assertTrue(router.isCnReserveLine());
        assertEquals(2, told.size());

        // no cached config: the site's is fetched, and its lists name the site
        Application app = RuntimeEnvironment.getApplication();
        List<String> notices = new ArrayList<>();
        // A fresh RxManager subscribes to the process-wide bus, so notices posted under
        // RX_NOTICE_NAME from anywhere arrive here.
        new RxManager().on(DomainHostConfigUtil.RX_NOTICE_NAME, (String notice) -> notices.add(notice));
        DomainHostConfigUtil.getDomainCofigAndCheckTime(app, false, true);
        waitFor("the fetched config", () -> !notices.isEmpty());
        // An empty notice marks a successful fetch; the expired-after-failure case below posts a
        // non-empty text instead.
        assertEquals(Collections.singletonList(""), notices);
        // In the fetched config, both the rst list and the evt list point at the test server.
        String site = "{\"rst\":[\"" + server.baseUrl() + "\"],\"evt\":[\"" + server.baseUrl() + "\"]}";
        assertEquals(site, DomainHostConfigUtil.getCacheDomains(app));
        // a cached config younger than two hours is used without asking
        DomainHostConfigUtil.saveCacheDomains(app, "{\"rst\":[\"https://rst-a.example\"],\"evt\":[\"https://evt-a.example\"]}");
        DomainHostConfigUtil.getDomainCofigAndCheckTime(app, false, true);
        // Only the main looper is idled here, because the cached path posts its notice without
        // asking the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, notices.size());
        // updateRstHost copies the cached hosts into UrlMacroTool's static URLs, which later
        // requests read.
        DomainHostConfigUtil.updateRstHost(app);
        assertEquals("https://rst-a.example", UrlMacroTool.APP_RST_URL);
        assertEquals("https://evt-a.example", UrlMacroTool.APP_EVENT_URL);
        // one older than two hours is fetched again
        DomainHostConfigUtil.saveConfigTime(app, String.valueOf(System.currentTimeMillis() - 3 * 3600_000L));
        DomainHostConfigUtil.getDomainCofigAndCheckTime(app, false, true);
        waitFor("the config fetched again", () -> notices.size() == 3);
        assertEquals(site, DomainHostConfigUtil.getCacheDomains(app));
        // an expired one after a failure: no config
        DomainHostConfigUtil.saveConfigTime(app, String.valueOf(System.currentTimeMillis() - 3 * 3600_000L));
        // Here too the notice arrives with only a looper idle, with no wait on the server.
        DomainHostConfigUtil.getDomainCofigAndCheckTime(app, true, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法获取配置", notices.get(3));
    }

    @Test
    public void esportHealthCheckConfirmsAHostOrFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ESportConnectionTool tool = ESportConnectionTool.getInstance();
        // The tool is a process-wide instance, so the context set here stays for every later user.
        tool.setmContext(app);
        List<String> told = new ArrayList<>();
        ESportConnectionTool.ValidUrlBlock block = new ESportConnectionTool.ValidUrlBlock() {
            @Override
            public void confirmFirstUrl() {
                told.add("first");
            }

            @Override
            public void allConfirm() {
                told.add("all");
            }

            @Override
            public void allFail() {
                told.add("fail");
            }
        };
        // Clearing the stored domain means a match in the assertion below can only come from this
        // check.
        BaseUrl.saveApiV4Domain(app, "");
        BaseUrl.saveApiV4Domains(app, new String[]{server.baseUrl()});
        // startCheck probes each saved domain; the block is expected to hear confirmFirstUrl first
        // when one of them answers.
        tool.startCheck(block);
        waitFor("the health check", () -> !told.isEmpty());
        assertEquals("first", told.get(0));
        assertEquals(server.baseUrl(), BaseUrl.getApiV4Domain(app));

        told.clear();
        String dead;
        // Binding and then closing a socket leaves a loopback port that refuses connections, so
        // both probes fail quickly.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            dead = "http://127.0.0.1:" + closed.getLocalPort();
        }
        // Both forms, with and without the trailing slash, must fail, and allFail is expected as
        // the only callback.
        BaseUrl.saveApiV4Domains(app, new String[]{dead, dead + "/"});
        tool.startCheck(block);
        waitFor("the failures", () -> !told.isEmpty());
        assertEquals(Collections.singletonList("fail"), told);
    }

    @Test
    public void eventBusIsProcessWide() {
        RxManager screenBus = new RxManager();
        List<Object> got = new ArrayList<>();
        // This subscriber belongs to one RxManager, while the posts below come from other
        // instances.
        screenBus.on("wallet_v4", got::add);
        new RxManager().post("wallet_v4", "12.50");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("12.50"), got);
        // clear drops this manager's subscriptions, so the later post is not received and the list
        // stays at one entry.
        screenBus.clear();
        new RxManager().post("wallet_v4", "0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
    }
}
