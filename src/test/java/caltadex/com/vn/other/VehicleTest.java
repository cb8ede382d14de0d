/*
 * Tests the vehicle screens for dealer02: the list with search, delete and paging, a vehicle's
 * detail, creating and updating a vehicle, and the server's refusals. openVehicles logs in, walks
 * to the list and waits for rows. settle then waits until no dialog is showing and no layout is
 * pending, because a page that ends the list asks for the next one. row and shownIds read only
 * laid-out children, which is why the phone-sized screen qualifier matters. stored finds a vehicle
 * in the server store by vehicle_id, and swipeOpen performs the drag that reveals Edit and Delete.
 */
package caltadex.com.vn.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;

/** The vehicle list (search, paging, delete), a vehicle's detail, creating and updating a vehicle. */
@Config(qualifiers = "w360dp-h640dp") // a phone's screen: dealer02's three vehicles fit on it
public class VehicleTest extends AppTestBase {

    /** From the start through the Others tab to the vehicle list, its first page shown. */
    static VehicleManagementActivity openVehicles() {
        VehicleManagementActivity list = openOther(loginToMain(), R.id.llManaVi, VehicleManagementActivity.class);
        // Waits for the first page's rows first, then for any follow-up request to finish.
        waitFor("vehicle rows", () -> rows(list).getChildCount() > 0);
        settle(list);
        return list;
    }

    /** A page that ends the list asks for the next one as soon as it is laid out: lets that answer land. */
    static void settle(VehicleManagementActivity list) {
        // Settled means the most recent dialog, such as a loading one, is closed and the
        // RecyclerView has no layout pending from newly arrived rows.
        waitFor("list settled", () -> !ShadowDialog.getLatestDialog().isShowing() && !rows(list).isLayoutRequested());
    }

    static RecyclerView rows(VehicleManagementActivity list) {
        return list.findViewById(R.id.rvMana);
    }

    /** The list row showing this vehicle id. */
    static View row(VehicleManagementActivity list, String vehicleId) {
        RecyclerView rv = rows(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Matches the id text exactly and returns the first match. A missing row fails the
            // test with the id in the message.
            if (text(rv.getChildAt(i), R.id.txtValueId).equals(vehicleId)) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + vehicleId);
    }

    static String shownIds(VehicleManagementActivity list) {
        RecyclerView rv = rows(list);
        StringBuilder ids = new StringBuilder();
        // The ids are comma-joined in screen order; for example, "51R-020.33,SG-5678,51D-456.78"
        // for three rows.
        for (int i = 0; i < rv.getChildCount(); i++) ids.append(i == 0 ? "" : ",").append(text(rv.getChildAt(i), R.id.txtValueId));
        return ids.toString();
    }

    static JsonObject stored(String vehicleId) {
        for (JsonObject v : server.store().vehicles()) {
            // Returns the first stored record with this vehicle_id, or null when none has it,
            // including records flagged as deleted.
            if (v.get("vehicle_id").getAsString().equals(vehicleId)) return v;
        }
        return null;
    }

    /** Drags the row's foreground to the left, as a user does to reveal Edit and Delete. */
    static void swipeOpen(View row) {
        // The gesture runs at mid-height, from 20 px inside the right edge to 20 px from the left
        // edge.
        float y = row.getHeight() / 2f, from = row.getWidth() - 20, to = 20;
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 30 ms apart, each a tenth of the way. For a row 360 px wide, x goes from
            // 340 to 308, then 276, and so on down to 20.
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        // The up event at 330 ms lands on the end point and finishes the gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, to, y, 0));
        // The row counts as open once its foreground has slid to the left of the row's left edge.
        waitFor("row open", () -> row.findViewById(R.id.drag_item).getLeft() < 0);
    }

    @Test
    public void listShowsSearchesAndDeletes() {
        VehicleManagementActivity list = openVehicles();
        assertEquals(serverText("vi", "List Vehicle Management"), text(list, R.id.txtTitle));
        // Rows keep the order in which the server returns them.
        assertEquals("51R-020.33,SG-5678,51D-456.78", shownIds(list));
        View barge = row(list, "SG-5678");
        assertEquals("Sà lan", text(barge, R.id.txtType));
        assertEquals("Thuê - DK-SG5678", text(barge, R.id.txtValueVehicle));

        View truck = row(list, "51D-456.78");
        swipeOpen(truck);
        click(truck, R.id.txtDel);
        Dialog confirm = message();
        // The dialog text is passed as the failure message, so a wrong confirmation shows what it
        // said.
        assertTrue(content(confirm), content(confirm).contains("51D-456.78"));
        ok(confirm);
        Dialog done = message();
        assertEquals(serverText("vi", "messages_components_confirm_delete_vehicel_susscess"), content(done));
        // Deleting sets a deleted flag on the stored record; the record stays in the store.
        assertTrue(stored("51D-456.78").get("deleted").getAsBoolean());
        ok(done);
        waitFor("row removed", () -> shownIds(list).equals("51R-020.33,SG-5678"));
        // the removed row was the open one: opening another row must not reach for it
        swipeOpen(row(list, "SG-5678"));

        // The lower-case query still finds "SG-5678", so the test expects the search to ignore
        // case.
        type(list, R.id.mEdtSearch, "sg-");
        waitFor("search result", () -> shownIds(list).equals("SG-5678"));
        // The search result can also end the list and trigger another page, so it must settle
        // before the swipe.
        settle(list);
        swipeOpen(row(list, "SG-5678"));
    }

    @Test
    public void rowOpensItsDetail() {
        VehicleManagementActivity list = openVehicles();
        click(row(list, "SG-5678"), R.id.drag_item);
        DetailVehincleActivity detail = next(DetailVehincleActivity.class);
        assertEquals("SG-5678 - Sà lan", text(detail, R.id.txtTitle));
        assertEquals("DK-SG5678", text(detail, R.id.txtLicense));
        assertEquals("250", text(detail, R.id.txtTon));
        assertEquals("Thuê", text(detail, R.id.txtOwnerShip));
        assertEquals("31-05-2027", text(detail, R.id.txtDate));
        assertEquals("Hoang An Materials", text(detail, R.id.txtRetailName));
        assertEquals("Dry season only", text(detail, R.id.txtNote));
    }

    @Test
    public void createBargeIsStoredAndListed() {
        VehicleManagementActivity list = openVehicles();
        click(list, R.id.ivAdd);
        CreateVehicleActivity create = next(CreateVehicleActivity.class);
        // Tab 1 is the barge page. FragmentPagerAdapter tags its pages "android:switcher:<pager
        // id>:<position>", and the page's view is null until the pager creates it, hence the wait
        // below.
        create.tabLayout.getTabAt(1).view.performClick();
        Fragment car = create.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        waitFor("barge page", () -> create.viewPager.getCurrentItem() == 1 && car.getView() != null);
        View form = car.getView();
        type(form, R.id.edtVehicleID, "SG-9001");
        type(form, R.id.edtCacapCity, "180");
        type(form, R.id.edtRegisterLicenNumber, "DK-SG9001");
        type(form, R.id.edtName, "Hoang An Materials");
        click(form, R.id.txtDate);
        pickDate(LocalDate.of(2027, 6, 30));
        click(form, R.id.txtOwnerShip);
        // The form shows the Vietnamese ownership label, while the store receives "Rental", as the
        // checks below show.
        choose(create, "Thuê");
        assertEquals("Thuê", text(form, R.id.txtOwnerShip));
        click(form, R.id.txtCreateVehicle);

        Dialog done = message();
        assertEquals("Đã tạo phương tiện.", content(done));
        JsonObject v = stored("SG-9001");
        // The barge page saves the type "Barge", which the list shows as "Sà lan".
        assertEquals("Barge", v.get("type").getAsString());
        assertEquals("180", v.get("register_capacity").getAsString());
        // The picked day is sent as dd-MM-yyyy.
        assertEquals("30-06-2027", v.get("expired_date").getAsString());
        assertEquals("Rental", v.get("owner_ship").getAsString());
        ok(done);
        assertTrue(create.isFinishing());
        // The list reloads after the form closes and shows the new vehicle first.
        waitFor("new vehicle listed", () -> shownIds(list).startsWith("SG-9001,"));
        assertEquals("Sà lan", text(row(list, "SG-9001"), R.id.txtType));
    }

    @Test
    public void editUpdatesTheStoredVehicle() {
        VehicleManagementActivity list = openVehicles();
        click(row(list, "51D-456.78"), R.id.txtEdit);
        UpdateVehincleActivity edit = next(UpdateVehincleActivity.class);
        // The edit form fills only after the vehicle is loaded, so the field checks wait for the
        // id.
        waitFor("vehicle loaded", () -> text(edit, R.id.edtVehicleID).equals("51D-456.78"));
        assertEquals("15", text(edit, R.id.edtCacapCity));
        assertEquals("Sở hữu", text(edit, R.id.txtOwnerShip));
        type(edit, R.id.edtCacapCity, "18");
        click(edit, R.id.txtOwnerShip);
        choose(edit, "Thuê");
        click(edit, R.id.txtCreateVehicle);

        Dialog done = message();
        assertEquals("Đã cập nhật phương tiện.", content(done));
        JsonObject v = stored("51D-456.78");
        assertEquals("18", v.get("register_capacity").getAsString());
        assertEquals("Rental", v.get("owner_ship").getAsString());
        // Fields left untouched, such as the licence number, keep their stored values.
        assertEquals("DK-514567", v.get("register_license_number").getAsString());
        ok(done);
        assertTrue(edit.isFinishing());
        // The capacity shows with two decimals, so "18" reads "18.00".
        waitFor("list refreshed", () -> text(row(list, "51D-456.78"), R.id.txtTotal).equals("18.00"));
        assertEquals("Thuê - DK-514567", text(row(list, "51D-456.78"), R.id.txtValueVehicle));
    }

    @Test
    public void refusedUpdateShowsTheServersMessageAndChangesNothing() {
        VehicleManagementActivity list = openVehicles();
        String before = stored("51D-456.78").toString();
        click(row(list, "51D-456.78"), R.id.txtEdit);
        UpdateVehincleActivity edit = next(UpdateVehincleActivity.class);
        waitFor("vehicle loaded", () -> text(edit, R.id.edtVehicleID).equals("51D-456.78"));
        // Both fields are cleared, and the shown message concerns the capacity. Comparing the
        // record's full JSON text before and after proves nothing was written.
        type(edit, R.id.edtCacapCity, "");
        type(edit, R.id.edtRegisterLicenNumber, "");
        click(edit, R.id.txtCreateVehicle);
        assertEquals("Vui lòng nhập tải trọng đăng ký (tấn).", content(message()));
        assertEquals(before, stored("51D-456.78").toString());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void refusedCreateShowsTheServersMessageAndStoresNothing() {
        VehicleManagementActivity list = openVehicles();
        int before = server.store().vehicles().size();
        click(list, R.id.ivAdd);
        CreateVehicleActivity create = next(CreateVehicleActivity.class);
        // Page 0 is the pager's first page, so its view already exists and needs no wait.
        Fragment car = create.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        View form = car.getView();
        type(form, R.id.edtVehicleID, "51C-777.01");
        type(form, R.id.edtCacapCity, "12");
        // With no ownership chosen, the create is refused and nothing is stored.
        click(form, R.id.txtCreateVehicle);
        Dialog noOwner = message();
        assertEquals("Vui lòng chọn hình thức sở hữu.", content(noOwner));
        ok(noOwner);

        // An id that is already stored, now with an ownership chosen, gets the duplicate message
        // that names the id.
        type(form, R.id.edtVehicleID, "51D-456.78");
        click(form, R.id.txtOwnerShip);
        choose(create, "Sở hữu");
        click(form, R.id.txtCreateVehicle);
        Dialog duplicate = message();
        assertEquals("Phương tiện 51D-456.78 đã tồn tại.", content(duplicate));
        assertFalse(create.isFinishing());
        assertEquals(before, server.store().vehicles().size());
    }

    @Test
    public void scrollingNearTheEndLoadsTheNextPage() {
        // Adds 12 trucks for the same customer, with ids 101 to 112 and vehicle ids 51C-100.11 to
        // 51C-100.22. With the three listed vehicles, that makes 15.
        for (int i = 1; i <= 12; i++) {
            server.store().vehicles().add(JsonParser.parseString("{\"id\":" + (100 + i) + ",\"customer\":\"1000456\",\"type\":\"Truck\","
                    + "\"vehicle_id\":\"51C-100." + (10 + i) + "\",\"register_capacity\":\"10\",\"owner_ship\":\"Own\"}").getAsJsonObject());
        }
        VehicleManagementActivity list = openVehicles();
        RecyclerView rv = rows(list);
        // The first page holds 10 of the 15 rows.
        assertEquals(10, rv.getAdapter().getItemCount());
        // Scrolling far past the first page's end reaches the point near the end that requests the
        // second page.
        rv.scrollBy(0, 5000);
        waitFor("second page appended", () -> rv.getAdapter().getItemCount() == 15);
        // The 15th row is 51D-456.78, so the added trucks come before it in the server's order.
        rv.scrollToPosition(14);
        waitFor("last row", () -> shownIds(list).endsWith("51D-456.78"));
    }
}
