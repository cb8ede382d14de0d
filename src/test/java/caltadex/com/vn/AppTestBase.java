package caltadex.com.vn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.FirebaseApp;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import caltadex.com.vn.activity.MainActivity;
import caltadex.com.vn.activity.MenuActivity;
import caltadex.com.vn.activity.SplashScreenActivity;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DialogUtil;
import caltadex.com.vn.utils.PrefUtils;
import stubserver.StubServer;

/**
 * Runs the app as Android would under Robolectric: the stand-in server on a free local port (AppConfig.apiEndpoint
 * points at it), the manifest's content providers created, and the app's process-wide statics and preferences
 * fresh for every test. The helpers drive screens the way a user does and idle the main looper while requests run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @Before
    public void startApp() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        server.reset();
        AppConfig.apiEndpoint = server.baseUrl();
        // the app's singletons outlive one Robolectric application: start each test as a new process would
        setStatic(PrefUtils.class, "prefUtils", null);
        setStatic(DialogUtil.class, "dialog", null);
        setStatic(DialogUtil.class, "dialogRequire", null);
        AppConfig.selectedStoreFronts = null;
        AppConfig.isOpenedApp = false;
        AppConfig.isOpenedMain = false;
        // a device has an ANDROID_ID; Robolectric's starts empty
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a7e21b4d680");
        FirebaseApp.clearInstancesForTest();
        startProviders();
    }

    /** Android creates the manifest's content providers (Firebase, Picasso, androidx startup, ...) before any activity. */
    @SuppressWarnings("unchecked")
    static void startProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
        for (ProviderInfo p : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(p.name)).create(p);
        }
    }

    @After
    public void drain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Idles the main looper (advancing its clock) until the condition holds, while requests run on other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and brings it up as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor("start of " + expected.getSimpleName(), () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().visible().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().visible().get();
    }

    /** From the launcher to the login screen, the texts loaded from the server. */
    public static caltadex.com.vn.activity.LoginActivity openLogin() {
        launch(SplashScreenActivity.class);
        return next(caltadex.com.vn.activity.LoginActivity.class);
    }

    /** Logs in through the login screen and follows the app to the screen it opens next. */
    public static <T extends Activity> T login(String user, String password, Class<T> expected) {
        Activity login = openLogin();
        type(login, R.id.edtEmail, user);
        type(login, R.id.edtPassword, password);
        click(login, R.id.btnLogin);
        return next(expected);
    }

    /** dealer02 has one active storefront: login, intro and the storefront menu lead straight to the main screen. */
    public static MainActivity loginToMain() {
        login("dealer02", "Dealer@2024", MenuActivity.class);
        return next(MainActivity.class);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + a.getResources().getResourceEntryName(id), v);
        assertTrue(v.performClick());
    }

    public static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The app's dialog (DialogUtil / WarningDialog) that is showing now, waited for. */
    public static Dialog dialog() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** A DialogFragment (the app's popups) shown on the activity, waited for. */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T popup(FragmentActivity a, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return (T) found[0];
    }
}
