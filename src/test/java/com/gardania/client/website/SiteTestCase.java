package com.gardania.client.website;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import com.example.basecomponent.utils.GTUtils.GTResultModel;
import com.gardania.client.website.app.utils.PrefUtils;
import com.gardania.client.website.app.utils.Utils;
import com.gardania.client.website.mvp.model.UserRepository;
import com.gardania.client.website.mvp.model.entity.bean.user.LoginInfo;

import me.jessyan.art.utils.ArtUtils;
import standin.server.SiteServer;
import standin.server.SiteSetting;
import standin.start.AppStart;

/**
 * Base of the tests: a fresh stand-in server for each test, the setting pointed at it, and the
 * waiting that the app's asynchronous calls need (network on Rx threads, answers on the main
 * looper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTestCase {

    protected static final String DEMO_LOGIN = "demo001";
    protected static final String DEMO_PASSWORD = "abc123";

    protected SiteServer server;
    private HttpServer failing;

    /**
     * Robolectric gives each test a new Application but keeps the app's statics: the PrefUtils
     * singletons would keep the last test's preferences (and login), the session-out dialog guard
     * its builder, the line router its observers, the database helpers the last test's database,
     * material's snackbar manager a snackbar of a finished screen, ButterKnife's click switch its
     * last click, the animation handler the animators of a finished screen (new ones would never
     * get a frame), the e-sports login its permission grants. They start afresh, as in a new process.
     */
    private static void freshStatics() throws ReflectiveOperationException {
        String[][] statics = {
                {"com.gardania.client.website.app.utils.PrefUtils", "instance"},
                {"com.example.basecomponent.utils.PrefUtils", "instance"},
                {"com.example.electronicsports.utils.PrefUtils", "instance"},
                {"com.gardania.client.website.app.utils.PromptAlertDialogKit", "alertDialog"},
                {"com.example.basecomponent.base.Api.router.BaseRouter", "instance"},
                {"com.example.basecomponent.base.http.cookie.CookieDbUtil", "db"},
                {"com.example.basecomponent.DbBSHUtils", "db"},
                {"com.google.android.material.snackbar.SnackbarManager", "snackbarManager"}};
        for (String[] entry : statics) {
            Field field = Class.forName(entry[0]).getDeclaredField(entry[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        Class<?> grants = Class.forName("com.example.electronicsports.utils.CheckUtils");
        grants.getField("isGrantExtenalRW").setBoolean(null, false);
        grants.getField("isGrantReadPhoneState").setBoolean(null, false);
        Field animations = Class.forName("android.animation.AnimationHandler").getDeclaredField("sAnimatorHandler");
        animations.setAccessible(true);
        ((ThreadLocal<?>) animations.get(null)).remove();
    }

    @Before
    public void startServer() throws ReflectiveOperationException {
        freshStatics();
        AppStart.startProviders(RuntimeEnvironment.getApplication());
        server = SiteServer.start(0);
        System.setProperty(SiteSetting.PROPERTY, server.baseUrl());
        SiteSetting.apply(RuntimeEnvironment.getApplication());
    }

    /**
     * Ends what the test's screens left running on Rx threads (polling, retries), so it cannot reach
     * into the next test.
     */
    @After
    public void stopServer() {
        server.stop();
        if (failing != null) {
            failing.stop(0);
        }
        Schedulers.shutdown();
        Schedulers.start();
    }

    /**
     * Stops the stand-in and leaves on its port a server that answers every call with a bare 500,
     * as a site in trouble does. The main app's presenters report such an answer to the screen
     * (code -1); a refused connection only reaches the app's error handler.
     */
    protected void serverAnswers500() {
        int port = server.port();
        server.stop();
        try {
            failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
    }

    /** Scrolls the list to its footer row until the footer shows its error row, which retries. */
    protected void waitForRetryRow(RecyclerView list, int footer) {
        waitFor("the retry row", () -> {
            list.scrollToPosition(footer);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(footer);
            return row != null && row.itemView.findViewById(R.id.llLoadMoreErrorLayout).getVisibility() == View.VISIBLE;
        });
    }

    /** The stand-in's demo member, logged in through the app's own repository and stored as the login screen does. */
    protected LoginInfo loginAsDemo() {
        UserRepository users = ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication())
                .repositoryManager().createRepository(UserRepository.class);
        LoginInfo info = users.login("loginName", DEMO_LOGIN, Objects.requireNonNull(Utils.md5(DEMO_PASSWORD)).toUpperCase(),
                server.baseUrl(), "ANDROID", "test", "15", new GTResultModel()).blockingFirst().body().getData();
        PrefUtils.storePrefUtils(RuntimeEnvironment.getApplication(), info);
        return info;
    }

    /** One step of waitFor: runs what the main looper holds now. */
    protected void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for up to 30 seconds (a job may wait on
     * several answers in a row while other builds share the machine).
     */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        if (from.getPackageManager().resolveActivity(intent, 0) == null) {
            fail(expected.getSimpleName() + " started but the manifest does not declare it");
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
