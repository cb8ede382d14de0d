package caltadex.com.vn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.FirebaseApp;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import caltadex.com.vn.activity.MainActivity;
import caltadex.com.vn.activity.MenuActivity;
import caltadex.com.vn.activity.SplashScreenActivity;
import caltadex.com.vn.other.NotificaitonActivity;
import caltadex.com.vn.popup.SelectOptionPopup;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DialogUtil;
import caltadex.com.vn.utils.PrefUtils;
import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * Runs the app as Android would under Robolectric: the stand-in server on a free local port (AppConfig.apiEndpoint
 * points at it), the manifest's content providers created, and the app's process-wide statics and preferences
 * fresh for every test. The helpers drive screens the way a user does and idle the main looper while requests run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    /** The activities this test brought up, closed after it. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /** The app's Rx io and computation work (its requests), run on threads that count what is queued or running. */
    private static final AtomicInteger working = new AtomicInteger();

    static {
        ExecutorService threads = Executors.newCachedThreadPool();
        Scheduler counted = Schedulers.from(task -> {
            working.incrementAndGet();
            threads.execute(() -> {
                try {
                    task.run();
                } finally {
                    working.decrementAndGet();
                }
            });
        });
        RxJavaHooks.setOnIOScheduler(s -> counted);
        RxJavaHooks.setOnComputationScheduler(s -> counted);
    }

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
        setStatic(LocalBroadcastManager.class, "mInstance", null);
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

    /**
     * Ends the test as closing the app would: its background work answered, then every activity it brought up
     * destroyed (their windows, receivers and timers go with them) and every dialog still showing dismissed, so
     * nothing of this test reaches the next one.
     */
    @After
    public void closeApp() {
        settle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).close();
        }
        opened.clear();
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d.isShowing()) d.dismiss();
        }
        settle();
    }

    /** Idles the main looper until the app's Rx background work is done and nothing on the main thread is due. */
    public static void settle() {
        waitFor("the app's background work", () -> working.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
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
        return start(expected, started[0]);
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return start(type, null);
    }

    /** Brings up the activity for this intent as Android would; it is closed after the test. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().visible().get();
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

    /** The app's latest message dialog (WarningDialog / DialogUtil: it has R.id.txtContent) still showing, waited for; spinners are skipped. */
    public static Dialog message() {
        Dialog[] found = new Dialog[1];
        waitFor("a message", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.txtContent) != null) found[0] = shown.get(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text a message dialog shows. */
    public static String content(Dialog message) {
        return text(message.findViewById(android.R.id.content), R.id.txtContent);
    }

    /** Presses a message dialog's button. */
    public static void ok(Dialog message) {
        click(message.findViewById(android.R.id.content), R.id.txtButton);
    }

    /** Presses the button of the message showing now and returns the message's text. */
    public static String answer() {
        Dialog m = message();
        String text = content(m);
        ok(m);
        return text;
    }

    /** The latest fragment of this type with a view anywhere in the activity's fragment tree (popups included), waited for. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(type.getSimpleName(), () -> (found[0] = find(a.getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    private static Fragment find(FragmentManager fm, Class<?> type) {
        Fragment hit = null;
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.isAdded()) hit = f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) hit = inner;
        }
        return hit;
    }

    /** Clicks tab i of the main screen and returns that tab's fragment once the pager shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity main, int i) {
        assertTrue(main.mTabLayoutMain.getTabAt(i).view.performClick());
        ViewPager pager = main.findViewById(R.id.contentView);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        waitFor("tab " + i, () -> pager.getCurrentItem() == i && page.getView() != null && page.getView().isShown());
        return (T) page;
    }

    /** Opens a row of the main screen's Others tab and returns the screen it starts. */
    public static <T extends Activity> T openOther(MainActivity main, int row, Class<T> screen) {
        tab(main, 4);
        click(main, row);
        return next(screen);
    }

    /** The list's row at adapter position pos, scrolled into view (which pages the list on when it nears the end). */
    public static View row(RecyclerView rv, int pos) {
        waitFor("row " + pos, () -> {
            if (!rv.isShown() || rv.getAdapter().getItemCount() <= pos) return false;
            rv.scrollToPosition(pos);
            return rv.findViewHolderForAdapterPosition(pos) != null;
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The text of view id in every row of the list, each row bound as it shows once scrolled to; none while the list is hidden. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        if (!rv.isShown()) return out;
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            out.add(text(row.itemView, id));
        }
        return out;
    }

    /** Taps the option showing this label in the app's SelectOptionPopup list. */
    public static void choose(FragmentActivity a, String label) {
        RecyclerView options = fragment(a, SelectOptionPopup.class).getView().findViewById(R.id.rvPopup);
        int[] at = new int[1];
        waitFor("option " + label, () -> (at[0] = column(options, R.id.titleItem).indexOf(label)) >= 0);
        assertTrue(row(options, at[0]).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the date picker showing now to the day and presses its OK button, as a user would. */
    public static void pickDate(LocalDate day) {
        DatePickerDialog[] shown = new DatePickerDialog[1];
        waitFor("a date picker", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof DatePickerDialog && d.isShowing()) shown[0] = (DatePickerDialog) d;
            }
            return shown[0] != null;
        });
        DatePickerDialog picker = shown[0];
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        assertTrue(picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        waitFor("date set", () -> !picker.isShowing());
    }

    /** Taps the item of a ListView (file and image pickers) that shows this label, waited for. */
    public static void tapItem(ListView list, String label) {
        waitFor(label, () -> itemOf(list, label) >= 0);
        int i = itemOf(list, label);
        View item = list.getAdapter().getView(i, null, list);
        list.performItemClick(item, i, list.getAdapter().getItemId(i));
    }

    private static int itemOf(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (showsText(list.getAdapter().getView(i, null, list), label)) return i;
        }
        return -1;
    }

    private static boolean showsText(View v, String label) {
        if (v instanceof TextView) return ((TextView) v).getText().toString().equals(label);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** From the main screen through the Others tab to the notification list, its first page shown. */
    public static RecyclerView openNotifications(MainActivity main) {
        RecyclerView rv = openOther(main, R.id.llNotification, NotificaitonActivity.class).findViewById(R.id.rvNotificaiton);
        waitFor("the first page", () -> rv.getChildCount() > 0);
        return rv;
    }

    /** Whether the server holds dealer02's notification id as read. */
    public static boolean notificationRead(int id) {
        return server.store().notifications("dealer02").stream().anyMatch(n -> n.get("id").getAsInt() == id && n.get("read").getAsBoolean());
    }

    /** A text of the server's text table in a language. */
    public static String serverText(String lang, String key) {
        return server.store().seed().getAsJsonObject("texts").getAsJsonObject(lang).get(key).getAsString();
    }
}
