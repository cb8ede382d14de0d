/*
 * Tests what surrounds the tabs after login, driving real activities under Robolectric against the
 * stub server's store. These areas are covered: choosing and switching storefronts, with data
 * following the chosen one; automatic choice of the single active storefront; the shell's five
 * tabs; version prompts and blocking update dialogs; the hotline dialer; and the dialog for a
 * refused permission. Started activities are not launched by Robolectric, so tests pop recorded
 * intents with nextIntent and start or answer them by hand. The helpers credit and rejectedOrders
 * compute expected values from the store itself.
 */
package caltadex.com.vn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.JsonArray;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import caltadex.com.vn.adapter.SaleOrderAdapter;
import caltadex.com.vn.notification.OnClearFromRecentService;
import caltadex.com.vn.other.ChangePasswordActivity;
import caltadex.com.vn.saleOrder.SaleOrderFragment;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WarningDialog;
import stubserver.Json;
import stubserver.Orders;

/** Storefront menu, the main screen's shell, update check and the interceptor's 204/403 dialogs, hotline. */
public class ShellTest extends AppTestBase {

    /**
     * Each call removes one recorded activity start from Robolectric's queue, so successive calls
     * see successive intents.
     */
    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void chosenStorefrontIsStoredAndSentWithLaterRequests() throws Exception {
        MenuActivity menu = login("dealer01", "Dealer@2024", MenuActivity.class);
        RecyclerView rows = menu.findViewById(R.id.rvMenu);
        // The adapter fills asynchronously; dealer01 lists three storefronts, of which the
        // preferences count two as active.
        waitFor("storefronts", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals(2, PrefUtils.getInstance().getNumberStActive());
        assertEquals("Minh Phat - Bulk cement", text(row(rows, 1), R.id.txtName));
        // The inactive storefront's row is disabled, so it cannot be chosen.
        assertFalse("inactive storefront", row(rows, 2).isEnabled());
        row(rows, 1).performClick();
        MainActivity main = next(MainActivity.class);
        // Row 1 is storefront id 2.
        assertEquals(2, PrefUtils.getInstance().getStoreFront().getStorefront_id());
        waitFor("create-order data", () -> !PrefUtils.getInstance().getString("SHIP_TO_ARR").isEmpty());
        // SHIP_TO_ARR holds a JSON object keyed by ship-to codes, and "2000111" belongs to this
        // storefront.
        assertTrue(new JSONObject(PrefUtils.getInstance().getString("SHIP_TO_ARR")).has("2000111"));
        // With several storefronts the pager opens on page 0; with one it opens on page 1 (see the
        // five-tab test).
        assertEquals(0, ((ViewPager) main.findViewById(R.id.contentView)).getCurrentItem());
        waitFor("the bulk storefront's credit", () -> text(main, R.id.credit_availability).equals(credit(2)));

        // The logo click records a MenuActivity start, which the test launches itself with the
        // same intent.
        click(main, R.id.ivLogo);
        Intent again = nextIntent();
        MenuActivity switcher = start(MenuActivity.class, again);
        RecyclerView list = switcher.findViewById(R.id.rvMenu);
        waitFor("storefronts", () -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        waitFor("menu closed", switcher::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(switcher).getResultCode());
        // Robolectric does not route the menu's result back, so it is delivered to main by hand
        // with the same intent.
        shadowOf(main).receiveResult(again, Activity.RESULT_OK, null);
        assertEquals(1, PrefUtils.getInstance().getStoreFront().getStorefront_id());
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        // Switching storefronts keeps the language, so the title is still Vietnamese.
        assertEquals("Khác", text(tabs.getTabAt(4).getCustomView(), R.id.txtTitle));
        // every tab is built anew for the bag storefront, with no refresh
        waitFor("the bag storefront's credit", () -> text(main, R.id.credit_availability).equals(credit(1)));
        // Tab 1 is the sale orders fragment.
        RecyclerView orders = ((SaleOrderFragment) tab(main, 1)).getView().findViewById(R.id.rvOrder);
        // Passes only once every listed order belongs to storefront 1 in the store, so no orders
        // from storefront 2 are left over.
        waitFor("the bag storefront's orders", () -> orders.getAdapter().getItemCount() > 0 && ((SaleOrderAdapter) orders.getAdapter()).getResource()
                .stream().allMatch(so -> Json.num(server.store().saleOrderByNumber(so.getSo_number()), "storefront", 0) == 1));
    }

    @Test
    public void theOneActiveStorefrontIsChosenWhereverTheListHasIt() throws Exception {
        JsonArray own = server.store().user("dealer02").getAsJsonArray("storefronts");
        // Moves dealer02's first storefront to the end, so the single active one is no longer at
        // its old position; id 4 must still be chosen.
        own.add(own.remove(0));
        loginToMain();
        assertEquals(4, PrefUtils.getInstance().getStoreFront().getStorefront_id());
    }

    static String credit(int storefront) {
        // The expected credit comes from the stub's own Orders.creditItems for that storefront, so
        // it follows the seed data.
        return Json.str(Orders.creditItems(server.store(), server.store().storefront(storefront)), "Credit_Availability");
    }

    @Test
    public void mainShellHasFiveTabsAndStoresTheCreateOrderData() throws Exception {
        MainActivity main = loginToMain();
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Khác", text(tabs.getTabAt(4).getCustomView(), R.id.txtTitle));
        // dealer02 has one storefront and lands on page 1.
        assertEquals("one storefront opens on sale orders", 1, ((ViewPager) main.findViewById(R.id.contentView)).getCurrentItem());
        // txtChoose shows on the first tabs but is gone on tab 3.
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtChoose).getVisibility());
        tab(main, 3);
        assertEquals(View.GONE, main.findViewById(R.id.txtChoose).getVisibility());
        waitFor("create-order data", () -> PrefUtils.getInstance().getString("CREATE_SO").contains("ZOR"));
        assertEquals("HAC-BAG", PrefUtils.getInstance().getStoreFront().getStorefront_code());
        // The shell also starts OnClearFromRecentService, the next recorded service start.
        assertEquals(OnClearFromRecentService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void olderAppVersionIsOfferedTheStorePage() {
        // Raising latest_version only offers the store page; login still reaches main.
        server.store().seed().getAsJsonObject("app").addProperty("latest_version", "2.5");
        loginToMain();
        assertEquals("Đã có phiên bản 2.5.", answer());
        Intent store = nextIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=caltadex.com.vn", store.getDataString());
    }

    @Test
    public void hotlineIconOpensTheDialer() {
        MainActivity main = loginToMain();
        tab(main, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivCall).getVisibility());
        click(main, R.id.ivCall);
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18000000", dial.getDataString());

        click(openOther(main, R.id.llChangePassword, ChangePasswordActivity.class), R.id.ivCall);
        assertEquals("tel:18000000", nextIntent().getDataString());
    }

    @Test
    public void serverAskingForAnUpdateBlocksWithTheStoreLink() {
        // min_version, unlike latest_version, stops the login itself.
        server.store().seed().getAsJsonObject("app").addProperty("min_version", "2.5");
        LoginActivity login = openLogin();
        type(login, R.id.edtEmail, "dealer02");
        type(login, R.id.edtPassword, "Dealer@2024");
        click(login, R.id.btnLogin);
        String update = "Vui lòng cập nhật ứng dụng lên phiên bản mới để tiếp tục sử dụng.";
        assertEquals(update, answer());
        View blocking = message().findViewById(android.R.id.content);
        assertEquals(update, text(blocking, R.id.txtContent));
        // The close icon is hidden, so the dialog cannot be dismissed.
        assertEquals(View.GONE, blocking.findViewById(R.id.ivClose).getVisibility());
        click(blocking, R.id.txtButton);
        assertEquals("https://play.google.com/store/apps/details?id=caltadex.com.vn", nextIntent().getDataString());
        // Opening the store page leaves the dialog up, and no token was saved.
        assertTrue(blocking.isShown());
        assertEquals("", PrefUtils.getInstance().getLoginToken());
    }

    @Test
    public void refusedPermissionShowsTheServersMessage() {
        // viewer01 goes through the menu straight on to main.
        login("viewer01", "Viewer@2024", MenuActivity.class);
        MainActivity main = next(MainActivity.class);
        RecyclerView orders = fragment(main, SaleOrderFragment.class).getView().findViewById(R.id.rvOrder);
        waitFor("orders", () -> orders.getAdapter().getItemCount() > 0);
        long rejected = rejectedOrders();
        row(orders, 0).findViewById(R.id.txtCancelOrder).performClick();
        // Called for the dialog the cancel tap raises; its text is not checked.
        answer();
        // Only dialogs shown after this point are scanned, so an earlier dialog with the same
        // layout cannot match.
        int before = ShadowDialog.getShownDialogs().size();
        waitFor("the permission dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size())) {
                // WarningDialog instances are skipped; the check returns on the first other dialog
                // with txtContent, whether or not its text matches.
                if (!(d instanceof WarningDialog) && d.findViewById(R.id.txtContent) != null) {
                    return text(d.findViewById(android.R.id.content), R.id.txtContent).equals("Bạn không có quyền thực hiện thao tác này.");
                }
            }
            return false;
        });
        // The refused cancel leaves the count of rejected orders unchanged.
        assertEquals(rejected, rejectedOrders());
    }

    private static long rejectedOrders() {
        // getAsBoolean needs every order in the store to carry a "rejected" field.
        return server.store().saleOrders().stream().filter(so -> so.get("rejected").getAsBoolean()).count();
    }
}
