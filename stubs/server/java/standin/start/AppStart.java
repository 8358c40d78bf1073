package standin.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.gardania.client.website.R;
import com.gardania.client.website.mvp.ui.activity.MainActivity;
import com.gardania.client.website.mvp.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import standin.server.SiteServer;
import standin.server.SiteSetting;

/**
 * Stand-in for the device that hosts the app (Robolectric plays it): starts the stand-in for the
 * site's server, points the app at it through the setting, launches the manifest's launcher
 * activity with the manifest's Application, follows the activities the app starts (the splash,
 * then the home screen, where the stand-in's demo member logs in) and prints what each screen
 * shows.
 */
public final class AppStart {

    public static void main(String[] args) {
        SiteServer server = SiteServer.start(0);
        System.setProperty(SiteSetting.PROPERTY, server.baseUrl());
        System.out.println("stand-in server: " + server.baseUrl());
        Result result = JUnitCore.runClasses(Device.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("start failed: " + failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Creates the content providers of the manifest, as the device does when it starts the app
     * (Robolectric itself starts none).
     */
    public static void startProviders(Application app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                        provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's run on the stand-in device. */
    @RunWith(RobolectricTestRunner.class)
    public static class Device {

        @Test
        public void run() {
            startProviders(RuntimeEnvironment.getApplication());
            SiteSetting.apply(RuntimeEnvironment.getApplication());
            // The permissions the app asks for, as the person using it grants them.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA);
            Activity screen = Robolectric.buildActivity(WelcomeActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            print(screen);
            // Each second of the splash is one step of the app's own clock; network answers come
            // on the app's Rx threads meanwhile.
            for (int step = 0; step < 60 && !(screen instanceof MainActivity); step++) {
                run(Duration.ofMillis(500));
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next != null) {
                    screen = open(next);
                    print(screen);
                }
            }
            if (!(screen instanceof MainActivity)) {
                throw new AssertionError("the home screen did not open");
            }
            run(Duration.ofSeconds(3));
            print(screen);

            // The stand-in's demo member logs in from the home screen, as a person would.
            screen.findViewById(R.id.tv_login).performClick();
            run(Duration.ofMillis(500));
            Activity login = open(shadowOf(screen).getNextStartedActivity());
            print(login);
            ((EditText) login.findViewById(R.id.etLoginUsername)).setText("demo001");
            ((EditText) login.findViewById(R.id.etLoginPassword)).setText("abc123");
            login.findViewById(R.id.rlLogin).performClick();
            Intent home = null;
            for (int step = 0; step < 60 && home == null; step++) {
                run(Duration.ofMillis(500));
                home = shadowOf(login).getNextStartedActivity();
            }
            if (home == null) {
                throw new AssertionError("the login did not come back to the home screen");
            }
            screen = open(home);
            run(Duration.ofSeconds(3));
            print(screen);
        }

        private static Activity open(Intent intent) {
            try {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                return Robolectric.buildActivity(type, intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Lets the app run for the given time on its clock, with real time for the network. */
        private static void run(Duration time) {
            for (long ms = 0; ms < time.toMillis(); ms += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                try {
                    Thread.sleep(60);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        private static void print(Activity activity) {
            List<String> texts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), texts);
            Set<String> shown = new LinkedHashSet<>(texts);
            System.out.println("== " + activity.getClass().getSimpleName());
            for (String text : shown) {
                System.out.println("   " + text);
            }
        }

        private static void collect(View view, List<String> into) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof SliderLayout) {
                try {
                    into.add("[banner] " + ((SliderLayout) view).getCurrentSlider().getDescription());
                } catch (RuntimeException noSlides) {
                    into.add("[banner] none");
                }
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.toString().trim().length() > 0) {
                    into.add(text.toString().trim().replace('\n', ' '));
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), into);
                }
            }
        }
    }
}
