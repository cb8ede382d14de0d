/*
 * Exercises delivery orders end to end as dealer02, driving the sale order, pick list and delivery
 * order screens. Each test checks both what the screens show and what the server's store holds
 * afterwards. The static helpers read and change that shared store: a sale order's remaining
 * quantity, its live DOs, a stored DO by number, and the page size the server uses. Rows arrive
 * asynchronously, so tests wait for an adapter count rather than asserting it at once.
 */
package caltadex.com.vn.deliveryOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import caltadex.com.vn.activity.MainActivity;
import caltadex.com.vn.saleOrder.DetailSaleOrderActivity;
import stubserver.Json;
import stubserver.Orders;

/** Delivery orders, from the app's start against the stand-in server (dealer02: storefront HAC-BAG). */
public class DeliveryOrderTest extends AppTestBase {

    static void waitForRows(RecyclerView rv, int n) {
        // Reads the adapter's count, not the laid-out children, so rows that are off screen still
        // count.
        waitFor(n + " rows", () -> rv.getAdapter().getItemCount() == n);
    }

    static double remain(String soNumber) {
        return Orders.remain(server.store(), server.store().saleOrderByNumber(soNumber));
    }

    static List<JsonObject> liveDOs(String soNumber) {
        return Orders.dosOf(server.store(), server.store().saleOrderByNumber(soNumber));
    }

    static JsonObject storedDO(String number) {
        // Linear search over every stored DO, including ones flagged deleted; returns null when no
        // number matches.
        for (JsonObject d : server.store().deliveryOrders()) if (number.equals(Json.str(d, "do_number"))) return d;
        return null;
    }

    static void pageSize(int n) {
        // Changes the seed the server reads for its page size, so it must be set before the list
        // whose paging is under test makes its request.
        server.store().seed().getAsJsonObject("app").addProperty("page_size", n);
    }

    static RecyclerView saleOrders(MainActivity main) {
        return tab(main, 1).getView().findViewById(R.id.rvOrder);
    }

    /** Create form: truck, quantity, frequency; then the create button, and the DO detail the app opens. */
    static DetailDeliveryOrderActivity create(CreateDeliveryOrderActivity form, String truck, String qty, String times) {
        type(form, R.id.edt_truck_barge, truck);
        type(form, R.id.edt_quantity, qty);
        type(form, R.id.edt_frequency, times);
        click(form, R.id.txtCreateCode);
        return next(DetailDeliveryOrderActivity.class);
    }

    @Test
    public void createFromSaleOrderRowStoresTheDOsAndPollsUntilTheyShow() {
        RecyclerView sos = saleOrders(loginToMain());
        View first = row(sos, 0);
        assertTrue(text(first, R.id.txt_so_number).endsWith("300000019"));
        click(first, R.id.ll_create_code);
        CreateDeliveryOrderActivity form = next(CreateDeliveryOrderActivity.class);
        assertEquals("300000019", text(form, R.id.txt_so_number));

        // Quantity 4 with frequency 2: the app stores two DOs of 4 each for sale order 300000019.
        DetailDeliveryOrderActivity detail = create(form, "51D-999.01", "4", "2");
        assertTrue(form.isFinishing());
        // Three rows: the sale order's header row followed by one row per created DO.
        waitForRows(detail.rvCode, 3);
        assertEquals("300000019", text(row(detail.rvCode, 0), R.id.txt_so_number));
        List<JsonObject> dos = liveDOs("300000019");
        assertEquals(2, dos.size());
        for (int i = 0; i < 2; i++) {
            // Row i+1 shows DO 1-i, so the screen lists the DOs in the reverse of the store's
            // order.
            assertEquals("MS " + Json.str(dos.get(1 - i), "do_number"), text(row(detail.rvCode, i + 1), R.id.txtCode));
            assertEquals("51D-999.01", text(row(detail.rvCode, i + 1), R.id.txt_truck_barge));
            assertEquals(4, Json.dbl(dos.get(i), "quantity", 0), 0);
        }
        // The order had 12 left (the pick-list test below sees 12.00 for it), and 12 - 2 × 4 = 4.
        assertEquals(4, remain("300000019"), 0);
    }

    @Test
    public void createFromSaleOrderDetailShowsARefusalThenCreates() {
        RecyclerView sos = saleOrders(loginToMain());
        // Row 2 of the sale order list is 300000017, which has 15 left and one DO already.
        click(row(sos, 2), R.id.drag_item);
        DetailSaleOrderActivity so = next(DetailSaleOrderActivity.class);
        click(so, R.id.txtCheckOut);
        CreateDeliveryOrderActivity form = next(CreateDeliveryOrderActivity.class);
        assertEquals("300000017", text(form, R.id.txt_so_number));

        type(form, R.id.edt_quantity, "16");
        click(form, R.id.txtCreateCode);
        Dialog refused = message();
        // 16 exceeds the 15 remaining, so the refusal quotes the remaining amount and no DO is
        // stored.
        assertTrue(content(refused), content(refused).contains("(15 "));
        assertEquals(1, liveDOs("300000017").size());
        ok(refused);
        // A lone dot is not a number; this also ends in a message and stores no DO.
        type(form, R.id.edt_quantity, ".");
        click(form, R.id.txtCreateCode);
        ok(message());
        assertEquals(1, liveDOs("300000017").size());

        // Exactly the remaining 15 is accepted with blank truck and frequency, bringing the
        // remainder to 0 and the DO count to 2.
        DetailDeliveryOrderActivity detail = create(form, "", "15", "");
        waitForRows(detail.rvCode, 2);
        assertEquals(2, liveDOs("300000017").size());
        assertEquals(0, remain("300000017"), 0);
    }

    @Test
    public void pollingEndsWhenTheDOsAreRefusedOrNotListed() {
        RecyclerView sos = saleOrders(loginToMain());
        click(row(sos, 0), R.id.ll_create_code);
        DetailDeliveryOrderActivity detail = create(next(CreateDeliveryOrderActivity.class), "51D-999.01", "4", "1");
        // One DO was created; giving it request_status 3 on the server must end the polling with
        // its row shown beside the header.
        liveDOs("300000019").get(0).addProperty("request_status", "3");
        waitForRows(detail.rvCode, 2);
        // The loading dialog closing is the sign that polling stopped.
        waitFor("the spinner gone", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        click(row(sos, 0), R.id.ll_create_code);
        detail = create(next(CreateDeliveryOrderActivity.class), "51D-999.01", "4", "1");
        // Both DOs of the order, the earlier one and the new one, are now flagged deleted, so the
        // poll finds none listed and the detail keeps only the header row.
        for (JsonObject d : liveDOs("300000019")) d.addProperty("deleted", true);
        waitFor("the spinner gone", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals(1, detail.rvCode.getAdapter().getItemCount());
    }

    @Test
    public void pickASaleOrderListsSearchesPagesAndCreates() {
        // With two per page, four sale orders take two requests, so reaching 4 rows proves the
        // second page was fetched.
        pageSize(2);
        MainActivity main = loginToMain();
        click(tab(main, 2).getView(), R.id.ivAdd);
        ChooseSOToCreateDOActivity choose = next(ChooseSOToCreateDOActivity.class);
        waitForRows(choose.rvSaleOrder, 4);
        assertEquals("ĐH 300000016", text(row(choose.rvSaleOrder, 3), R.id.txt_so_number));

        type(choose, R.id.edt_search_so, "300000017");
        waitForRows(choose.rvSaleOrder, 1);
        View picked = row(choose.rvSaleOrder, 0);
        assertEquals("15.00", text(picked, R.id.txt_remain_quantity));
        picked.performClick();
        CreateDeliveryOrderActivity form = next(CreateDeliveryOrderActivity.class);
        create(form, "51D-777.02", "5", "1");
        // The pick list refreshes after the create: 15 - 5 = 10.
        waitFor("remaining quantity updated", () -> text(row(choose.rvSaleOrder, 0), R.id.txt_remain_quantity).equals("10.00"));
        assertEquals(10, remain("300000017"), 0);
    }

    @Test
    public void aCreatedDOShowingAfterASearchShortenedThePickListLeavesTheList() {
        MainActivity main = loginToMain();
        click(tab(main, 2).getView(), R.id.ivAdd);
        ChooseSOToCreateDOActivity choose = next(ChooseSOToCreateDOActivity.class);
        // Row 2 here is 300000017, whose remaining falls from 15 to 10 after a DO of 5.
        row(choose.rvSaleOrder, 2).performClick();
        DetailDeliveryOrderActivity detail = create(next(CreateDeliveryOrderActivity.class), "", "5", "");
        detail.onBackPressed();
        // The search narrows the list to one row before the created DO reaches the detail screen;
        // that late result must not change the narrowed row.
        type(choose, R.id.edt_search_so, "300000019");
        waitForRows(choose.rvSaleOrder, 1);
        waitFor("the created DO", () -> detail.rvCode.getAdapter().getItemCount() == 2);
        // 300000019 keeps its own 12.00, untouched by the DO made for 300000017.
        assertEquals("12.00", text(row(choose.rvSaleOrder, 0), R.id.txt_remain_quantity));
        assertEquals(10, remain("300000017"), 0);
    }

    @Test
    public void listSearchRefreshAndPageDOs() {
        pageSize(2);
        DeliveryOrderFragment f = tab(loginToMain(), 2);
        // Two per page and three DOs: the third row needs a second request, and the list runs
        // newest number first.
        waitForRows(f.rvDeliveryOrder, 3);
        assertEquals(List.of("MS 800000016", "MS 800000015", "MS 800000014"), column(f.rvDeliveryOrder, R.id.txtCode));

        type(f.getView(), R.id.edt_search_do, "800000015");
        waitForRows(f.rvDeliveryOrder, 1);
        assertEquals("51D-456.78", text(row(f.rvDeliveryOrder, 0), R.id.txt_truck_barge));

        storedDO("800000015").addProperty("truck_id", "51D-000.00");
        // Refresh repeats the current search, so the count stays at 1 while the row picks up the
        // changed truck.
        f.onRefresh();
        waitFor("refreshed row", () -> text(row(f.rvDeliveryOrder, 0), R.id.txt_truck_barge).equals("51D-000.00"));
        assertEquals(1, f.rvDeliveryOrder.getAdapter().getItemCount());
    }

    @Test
    public void doDetailShowsTheDOAndItsSaleOrderAndCopiesOnLongPress() {
        DeliveryOrderFragment f = tab(loginToMain(), 2);
        click(row(f.rvDeliveryOrder, 0), R.id.drag_item);
        CreateDeliveryOrderActivity view = next(CreateDeliveryOrderActivity.class);
        waitFor("sale order", () -> text(view, R.id.txt_so_number).equals("300000017"));
        assertEquals("51D-567.89", text(view, R.id.txt_truck_barge));
        assertEquals("51R-022.11", text(view, R.id.txt_trailer));
        assertEquals("10.00", text(view, R.id.txt_quantity_do));
        // Opened by tapping the row, the form is in view mode with its create section hidden.
        assertEquals(View.GONE, view.findViewById(R.id.ll_create_do).getVisibility());

        // A long press on the truck label copies the truck number to the clipboard.
        view.findViewById(R.id.llLabelTruck).performLongClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("51D-567.89", clip.getText().toString());
    }

    @Test
    public void allDOsOfASaleOrderPaged() {
        RecyclerView sos = saleOrders(loginToMain());
        click(row(sos, 3), R.id.drag_item);
        DetailSaleOrderActivity so = next(DetailSaleOrderActivity.class);
        // Set after the sale order detail is open, so the one-per-page size applies to the DO list
        // it opens; three rows then take several requests.
        pageSize(1);
        click(so, R.id.view_all_do);
        DetailDeliveryOrderActivity all = next(DetailDeliveryOrderActivity.class);
        waitForRows(all.rvCode, 3);
        // Rows 1 and 2 hold the order's DOs, newest number first.
        assertEquals("MS 800000015", text(row(all.rvCode, 1), R.id.txtCode));
        assertEquals("MS 800000014", text(row(all.rvCode, 2), R.id.txtCode));
    }

    @Test
    public void changeADOStoresItAndUpdatesTheRow() {
        DeliveryOrderFragment f = tab(loginToMain(), 2);
        click(row(f.rvDeliveryOrder, 0), R.id.txt_edit_do);
        CreateDeliveryOrderActivity form = next(CreateDeliveryOrderActivity.class);
        waitFor("sale order", () -> text(form, R.id.txt_so_number).equals("300000017"));
        // The edit form is prefilled with the stored quantity 10.00 of DO 800000016.
        assertEquals("10.00", text(form, R.id.edt_quantity));
        type(form, R.id.edt_truck_barge, "51D-111.11");
        type(form, R.id.edt_quantity, "12");
        click(form, R.id.txtCreateCode);
        Dialog done = message();
        ok(done);
        assertTrue(form.isFinishing());

        JsonObject stored = storedDO("800000016");
        // The server keeps the new truck and quantity 12 for 800000016.
        assertEquals("51D-111.11", Json.str(stored, "truck_id"));
        assertEquals(12, Json.dbl(stored, "quantity", 0), 0);
        waitFor("row updated", () -> text(row(f.rvDeliveryOrder, 0), R.id.txt_truck_barge).equals("51D-111.11"));
        assertEquals("12.00", text(row(f.rvDeliveryOrder, 0), R.id.txt_quantity));
    }

    @Test
    public void deleteADOGivesItsQuantityBackToTheSaleOrder() {
        DeliveryOrderFragment f = tab(loginToMain(), 2);
        waitForRows(f.rvDeliveryOrder, 3);
        click(row(f.rvDeliveryOrder, 0), R.id.txt_delete_do);
        Dialog confirm = message();
        assertTrue(content(confirm).contains("800000016"));
        // The first OK confirms the deletion, the second dismisses the success message.
        ok(confirm);
        ok(message());
        waitForRows(f.rvDeliveryOrder, 2);
        assertEquals("MS 800000015", text(row(f.rvDeliveryOrder, 0), R.id.txtCode));
        // Deletion only flags the stored DO; it stays in the store with deleted set to true.
        assertTrue(Json.bool(storedDO("800000016"), "deleted"));
        // The DO's 10 go back to sale order 300000017: 15 + 10 = 25.
        assertEquals(25, remain("300000017"), 0);
    }

    @Test
    public void deletingALoadedDOShowsTheServersRefusalAndKeepsTheRow() {
        DeliveryOrderFragment f = tab(loginToMain(), 2);
        waitForRows(f.rvDeliveryOrder, 3);
        click(row(f.rvDeliveryOrder, 1), R.id.txt_delete_do);
        // Confirming the delete of 800000015 brings the server's refusal as a second message.
        ok(message());
        Dialog refused = message();
        assertEquals("MS đã nhận hàng nên không thể xóa.", content(refused));
        assertFalse(Json.bool(storedDO("800000015"), "deleted"));
        ok(refused);
        // The refused DO stays in the store unflagged and the list keeps all three rows.
        assertEquals(3, f.rvDeliveryOrder.getAdapter().getItemCount());
    }
}
