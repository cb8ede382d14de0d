/*
 * Tests the sale order tab end to end against the stub server: listing, paging, search and
 * refresh, selection mode, order detail, rejecting, creating and copying orders, and the release,
 * change, combine and debt requests. Each test starts with openSaleOrders, which fills the shared
 * fields main, tab and rv that every helper reads. Tests act through views and popups, then check
 * two things: what the app shows, and what the stub store recorded. Some tests edit stored records
 * directly to play the server's side, such as a late SO number or a changed quantity.
 */
package caltadex.com.vn.saleOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.asksira.bsimagepicker.BSImagePicker;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import caltadex.com.vn.activity.MainActivity;
import caltadex.com.vn.activity.MenuActivity;
import caltadex.com.vn.adapter.SaleOrderAdapter;
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.popup.AddPaymentPlanPopup;
import caltadex.com.vn.popup.ChangeCombineSOPopup;
import caltadex.com.vn.popup.OtherChoosePopup;
import caltadex.com.vn.popup.RequestReleasePopup;
import caltadex.com.vn.utils.PrefUtils;
import stubserver.Json;

/** The sale order tab of dealer01's bag storefront (MPT-BAG, eleven seeded orders). */
public class SaleOrderTest extends AppTestBase {
    /**
     * Set by openSaleOrders and read by row, shown and select, so no helper works before that
     * call.
     */
    MainActivity main;
    SaleOrderFragment tab;
    RecyclerView rv;

    /** dealer01 picks the MPT-BAG storefront in the menu, then the Sale orders tab; waits for its first page. */
    void openSaleOrders() {
        // login returns the activity the sign-in lands on, typed by the class passed in; here it
        // must be the storefront menu.
        MenuActivity menu = login("dealer01", "Dealer@2024", MenuActivity.class);
        RecyclerView stores = menu.findViewById(R.id.rvMenu);
        // The storefront list fills asynchronously, so scanning it before at least one child
        // exists would find nothing.
        waitFor("storefronts", () -> stores.getChildCount() > 0);
        View store = null;
        // Only attached children are scanned, and if several names contain the text, the last one
        // wins.
        for (int i = 0; i < stores.getChildCount(); i++) {
            if (text(stores.getChildAt(i), R.id.txtName).contains("Minh Phat - Bag")) store = stores.getChildAt(i);
        }
        // performClick returns true only when a click listener handled the click, so this also
        // proves the row is wired.
        assertTrue(store.performClick());
        main = next(MainActivity.class);
        // The second tab (index 1) is taken to be the sale order fragment.
        tab = tab(main, 1);
        rv = tab.getView().findViewById(R.id.rvOrder);
        // Helpers below assume the first page has loaded; they read the adapter without waiting.
        waitFor("first page", () -> rv.getAdapter().getItemCount() > 0);
    }

    /**
     * Reads orders from the adapter rather than from views, so rows not laid out still count, for
     * example the eleventh order after paging.
     */
    List<SaleOrder> shown() {
        return ((SaleOrderAdapter) rv.getAdapter()).getResource();
    }

    /** The list row of an SO number, scrolled into view. */
    View row(String soNumber) {
        List<SaleOrder> orders = shown();
        // Finds the adapter position first, because rows are recycled; an unknown number fails the
        // test with a message naming it.
        for (int i = 0; i < orders.size(); i++) {
            if (soNumber.equals(orders.get(i).getSo_number())) return row(rv, i);
        }
        throw new AssertionError(soNumber + " not listed");
    }

    JsonObject stored(String soNumber) {
        // Returns the stub server's record, not the app's copy; null means the server holds no
        // such order.
        return server.store().saleOrderByNumber(soNumber);
    }

    /** Selection mode with these orders ticked. */
    void select(String... soNumbers) {
        // txtChoose toggles the mode, as the choose test shows by turning it off with a second
        // click, so select expects the mode to be off when it is called.
        click(main, R.id.txtChoose);
        // Only credit-blocked or noted orders take the tick; others are silently skipped.
        for (String n : soNumbers) click(row(n), R.id.drag_item);
    }

    JsonObject lastRequest() {
        List<JsonObject> all = server.store().requests();
        // Requests are recorded in arrival order, so the last one is what the latest action sent;
        // an empty list throws IndexOutOfBoundsException.
        return all.get(all.size() - 1);
    }

    @Test
    public void listsSearchesRefreshesAndPagesTheStorefrontsOrders() {
        openSaleOrders();
        // The first page holds ten of the eleven seeded orders.
        assertEquals(10, shown().size());
        assertEquals("ĐH 300000011", text(row("300000011"), R.id.txt_so_number));
        assertEquals("Nhà máy Bắc Sông", text(row("300000011"), R.id.txt_plant));
        // The status names are cached in preferences under SO_STATUS once the list has loaded.
        assertTrue(PrefUtils.getInstance().getString("SO_STATUS").contains("Đang xử lý"));

        // Reaching the last row of the first page (position 9) loads the next page, which appends
        // the eleventh order.
        rv.scrollToPosition(9);
        waitFor("page 2", () -> shown().size() == 11);
        assertEquals("300000001", shown().get(10).getSo_number());

        // The query is a PO number, yet it finds 300000004, so the search also matches the PO
        // field.
        type(tab.getView(), R.id.edt_search_so, "PO000004");
        waitFor("search", () -> shown().size() == 1);
        assertEquals("ĐH 300000004", text(row("300000004"), R.id.txt_so_number));

        // Changing the server record and then refreshing proves that onRefresh reloads from the
        // server.
        stored("300000004").addProperty("quantity", 12);
        tab.onRefresh();
        waitFor("refresh", () -> "12".equals(shown().get(0).getQuantity()));
        // The row shows the quantity 12 with two decimals.
        assertEquals("12.00", text(row("300000004"), R.id.txt_quantity));
    }

    @Test
    public void chooseSelectsOrdersThatCanBeRequestedOn() {
        openSaleOrders();
        click(main, R.id.txtChoose);
        View footer = tab.getView().findViewById(R.id.llFooter);
        // Selection mode shows the footer and hides the main tab bar; the footer labels come from
        // the server's Vietnamese text table.
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tab_layout_main).getVisibility());
        assertEquals(serverText("vi", "Request to release"), text(footer, R.id.request_release));
        assertEquals(serverText("vi", "messages_components_others"), text(footer, R.id.other_choose));

        click(row("300000004"), R.id.drag_item);  // credit blocked
        click(row("300000002"), R.id.drag_item);  // has an internal note
        click(row("300000003"), R.id.drag_item);  // neither: not selectable
        assertEquals(View.VISIBLE, row("300000004").findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.INVISIBLE, row("300000003").findViewById(R.id.iv_check).getVisibility());
        // Only the two eligible rows are counted.
        assertEquals(2, tab.listSelected.size());
        // A second click on a ticked row unticks it.
        click(row("300000002"), R.id.drag_item);
        assertEquals(1, tab.listSelected.size());

        // Leaving the mode clears the selection as well as hiding the footer.
        click(main, R.id.txtChoose);
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_layout_main).getVisibility());
        assertEquals(0, tab.listSelected.size());
    }

    @Test
    public void rowOpensTheOrdersDetail() {
        openSaleOrders();
        // Outside selection mode, a row click opens the detail instead of ticking the row.
        click(row("300000003"), R.id.drag_item);
        DetailSaleOrderActivity detail = next(DetailSaleOrderActivity.class);
        assertEquals("ĐH 300000003", text(detail, R.id.txtTitle));
        assertEquals("Đang xử lý", text(detail, R.id.txt_status_so));
        assertEquals("Trạm nghiền Mũi Đất", text(detail, R.id.txt_plant));
        assertEquals("Sà lan", text(detail, R.id.txt_ship_type));
        assertEquals("Deliver in the morning", text(detail, R.id.txt_customer_note));
        assertEquals("50.00", text(detail, R.id.txt_quantity));
        // The amount is shown with thousands separators and the currency suffix.
        assertEquals("85,000,000 VND", text(detail, R.id.txt_net_amount));
    }

    @Test
    public void rejectFromTheRowAndFromTheDetail() {
        openSaleOrders();
        // Cancelling asks for confirmation first, which is the first ok; the second dialog reports
        // the result.
        click(row("300000009"), R.id.txtCancelOrder);
        ok(message());
        Dialog done = message();
        assertEquals("Đã hủy đơn hàng 300000009.", content(done));
        assertTrue(Json.bool(stored("300000009"), "rejected"));
        ok(done);
        // The whole adapter is scanned, so the rejected order is gone from the data, not just from
        // the screen.
        for (SaleOrder so : shown()) assertFalse("300000009".equals(so.getSo_number()));

        click(row("300000010"), R.id.drag_item);
        DetailSaleOrderActivity detail = next(DetailSaleOrderActivity.class);
        // In the detail, the same confirm-then-result pair runs, after which the detail finishes
        // and the list drops the order.
        click(detail, R.id.btn_cancel_order);
        ok(message());
        ok(message());
        assertTrue(Json.bool(stored("300000010"), "rejected"));
        assertTrue(detail.isFinishing());
        for (SaleOrder so : shown()) assertFalse("300000010".equals(so.getSo_number()));
    }

    /** The create form, opened from the tab, with every choice but the shipping type made. */
    CreateSaleOrderActivity openFormWithoutShippingType() {
        click(tab.getView(), R.id.ivAdd);
        CreateSaleOrderActivity form = next(CreateSaleOrderActivity.class);
        // The credit line shows a zero amount until the server's figure arrives, so choices start
        // only after it is loaded.
        waitFor("credit", () -> !text(form, R.id.txt_credit_availability).startsWith("0 "));
        click(form, R.id.txt_ship_to);
        choose(form, "2000102 - Cửa hàng Ninh Kiều");
        click(form, R.id.txt_plant);
        choose(form, "Trạm nghiền Mũi Đất");
        click(form, R.id.txt_material);
        choose(form, "Xi măng đa dụng PCB40 bao 50kg");
        click(form, R.id.txt_ship_condition);
        choose(form, "Nhận tại nhà máy");
        // The shipping type stays unset, so each caller either picks one or leaves it out to
        // trigger the validation message.
        type(form, R.id.edt_quantity, "20");
        return form;
    }

    @Test
    public void createsAnOrderPricedByTheServerThenADuplicate() {
        openSaleOrders();
        CreateSaleOrderActivity form = openFormWithoutShippingType();
        click(form, R.id.txt_ship_type);
        choose(form, "Xe tải");
        // The server prices the order once the shipping type completes it: 20 × 1,580,000 =
        // 31,600,000.
        waitFor("price", () -> text(form, R.id.txt_net_amount).equals("31,600,000"));
        assertEquals("1,580,000", text(form, R.id.txt_unit_price));
        assertEquals("8", text(form, R.id.txt_free_bag));
        click(form, R.id.btn_create_so);
        DetailSaleOrderActivity detail = next(DetailSaleOrderActivity.class);
        // the ERP gives the SO number late: the detail asks again until it has one
        JsonObject so = stored("PO000021");
        so.remove("so_number");
        // count reaching 2 proves the detail asked a second time before the SO number is restored.
        waitFor("a second poll", () -> detail.count == 2);
        so.addProperty("so_number", "300000021");
        waitFor("the new order", () -> text(detail, R.id.txtTitle).equals("ĐH 300000021"));
        // The form sent plant code 1200 for the plant it chose by name.
        assertEquals("1200", Json.str(so, "plant"));
        assertEquals(20, Json.dbl(so, "quantity", 0), 0);
        assertEquals("Trạm nghiền Mũi Đất", text(detail, R.id.txt_plant));
        assertEquals("31,600,000 VND", text(detail, R.id.txt_net_amount));
        waitFor("the list shows it", () -> "300000021".equals(shown().get(0).getSo_number()));

        // Copy opens a new form prefilled from this order; only the quantity changes, so 5 ×
        // 1,580,000 = 7,900,000.
        click(detail, R.id.btn_copy);
        CreateSaleOrderActivity copy = next(CreateSaleOrderActivity.class);
        assertEquals("Trạm nghiền Mũi Đất", text(copy, R.id.txt_plant));
        type(copy, R.id.edt_quantity, "5");
        waitFor("price", () -> text(copy, R.id.txt_net_amount).equals("7,900,000"));
        click(copy, R.id.btn_create_so);
        DetailSaleOrderActivity second = next(DetailSaleOrderActivity.class);
        waitFor("the duplicate", () -> text(second, R.id.txtTitle).equals("ĐH 300000022"));
        // The copy keeps the ship-to party of the original.
        assertEquals("2000102", Json.str(stored("PO000022"), "ship_to"));
        assertEquals(5, Json.dbl(stored("PO000022"), "quantity", 0), 0);
    }

    @Test
    public void requestsReleaseWithAPaymentPlanAndABankSlip() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // One image is placed in the public pictures folder so that the picker lists exactly one;
        // Files.copy throws if slip.png already exists.
        Files.copy(Paths.get("stubs/server/images/avatar.png"), new File(pictures, "slip.png").toPath());
        openSaleOrders();
        select("300000004", "300000006");
        click(tab.getView(), R.id.request_release);
        View release = fragment(main, RequestReleasePopup.class).getView();
        // The popup joins the numbers with a comma and a space, while the request sends them with
        // a bare comma.
        assertEquals("300000004, 300000006", text(release, R.id.txtCode));
        // ll_check_plan picks the payment-plan option, and ivAdd then opens the plan popup.
        click(release, R.id.ll_check_plan);
        click(release, R.id.ivAdd);
        View plan = fragment(main, AddPaymentPlanPopup.class).getView();
        click(plan, R.id.txtDate);
        pickDate(LocalDate.of(2027, 1, 15));
        type(plan, R.id.edtPrice, "50000000");
        click(plan, R.id.txtAdd);
        waitFor("the plan", () -> text(release, R.id.txtTotal).equals("50,000,000 VND"));
        click(release, R.id.lblSlip);
        // The picker's image list is reached by position, as the third child (index 2) of its root
        // view.
        ListView images = (ListView) ((ViewGroup) fragment(main, BSImagePicker.class).getView()).getChildAt(2);
        waitFor("pictures", () -> images.getAdapter().getCount() == 1);
        // Picks position 0, the only image, the copied slip; a null view is enough for the list's
        // item click.
        images.performItemClick(null, 0, 0);
        waitFor("the slip", () -> release.findViewById(R.id.frameImage).getVisibility() == View.VISIBLE);
        click(release, R.id.txtOk);
        Dialog done = message();
        assertEquals("Yêu cầu giải tỏa đơn hàng đã được gửi.", content(done));
        JsonObject req = lastRequest();
        assertEquals("300000004,300000006", Json.str(req, "so_number"));
        // The date is sent as day-month-year with dashes, and the amount as the typed digits
        // without separators.
        assertEquals("15-01-2027", Json.str(req, "payment_plan_date"));
        assertEquals("50000000", Json.str(req, "payment_plan_amount"));
        assertEquals("slip.png", Json.str(req, "bank_slip"));
        assertTrue(Json.bool(stored("300000006"), "release_requested"));
        ok(done);
        // Dismissing the result ends selection mode.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.llFooter).getVisibility());
    }

    @Test
    public void changesThenCombinesOrdersOnTheServer() {
        openSaleOrders();
        select("300000002", "300000004");
        click(tab.getView(), R.id.other_choose);
        // txtOption1 leads to changing the orders, txtOption2 to combining them, and txtOption3 to
        // the debt request.
        click(fragment(main, OtherChoosePopup.class).getView(), R.id.txtOption1);
        View change = fragment(main, ChangeCombineSOPopup.class).getView();
        assertEquals("300000002, 300000004", text(change, R.id.txt_so_number));
        click(change, R.id.txt_plant);
        // The choice list is looked up on the activity, not in the popup view.
        choose(main, "Trạm nghiền Đồng Bằng");
        click(change, R.id.btn_save);
        ok(message());
        // Both selected orders get plant code 1300 for the plant chosen by name.
        assertEquals("1300", Json.str(stored("300000002"), "plant"));
        assertEquals("1300", Json.str(stored("300000004"), "plant"));
        // The list is refreshed explicitly before the row's plant is read.
        tab.onRefresh();
        waitFor("the change", () -> text(row("300000004"), R.id.txt_plant).equals("Trạm nghiền Đồng Bằng"));

        select("300000004", "300000006");
        click(tab.getView(), R.id.other_choose);
        click(fragment(main, OtherChoosePopup.class).getView(), R.id.txtOption2);
        View combine = fragment(main, ChangeCombineSOPopup.class).getView();
        click(combine, R.id.txt_ship_type);
        choose(main, "Sà lan");
        click(combine, R.id.btn_save);
        ok(message());
        // Combining deletes 300000006 and folds its quantity into 300000004, giving 22, with
        // shipping type code Z2 for the chosen option.
        assertEquals(null, stored("300000006"));
        assertEquals(22, Json.dbl(stored("300000004"), "quantity", 0), 0);
        assertEquals("Z2", Json.str(stored("300000004"), "shipping_type"));
    }

    @Test
    public void clearsDebtOfEachSelectionInTurn() {
        openSaleOrders();
        select("300000004", "300000006");
        click(tab.getView(), R.id.other_choose);
        click(fragment(main, OtherChoosePopup.class).getView(), R.id.txtOption3);
        ok(message());
        assertEquals("cong_no", Json.str(lastRequest(), "kind"));
        // so_list is a JSON array of the selected numbers in the order they were ticked.
        assertEquals("[\"300000004\",\"300000006\"]", lastRequest().get("so_list").toString());

        // A second round with a single order shows that the list is built from the current
        // selection only.
        select("300000002");
        click(tab.getView(), R.id.other_choose);
        click(fragment(main, OtherChoosePopup.class).getView(), R.id.txtOption3);
        ok(message());
        assertEquals("[\"300000002\"]", lastRequest().get("so_list").toString());
    }

    /** A popup closed before its request is answered: gone at once, as on a device, so its answer comes after. */
    @Test
    public void popupsClosedBeforeTheirAnswerDropIt() {
        openSaleOrders();
        select("300000004", "300000006");
        click(tab.getView(), R.id.other_choose);
        View choose = fragment(main, OtherChoosePopup.class).getView();
        click(choose, R.id.txtOption3);
        // Each popup is closed right after its request starts; executePendingTransactions removes
        // it at once and settle then lets the answer arrive, so the answer finds no popup.
        click(choose, R.id.txtCancel);
        tab.getChildFragmentManager().executePendingTransactions();
        settle();

        click(tab.getView(), R.id.other_choose);
        click(fragment(main, OtherChoosePopup.class).getView(), R.id.txtOption1);
        View change = fragment(main, ChangeCombineSOPopup.class).getView();
        click(change, R.id.txt_plant);
        choose(main, "Trạm nghiền Đồng Bằng");
        click(change, R.id.btn_save);
        click(change, R.id.ivClose);
        tab.getChildFragmentManager().executePendingTransactions();
        settle();

        click(tab.getView(), R.id.request_release);
        View release = fragment(main, RequestReleasePopup.class).getView();
        click(release, R.id.ll_check_no_plan);
        type(release, R.id.edt_plan_note, "Paying on the 20th");
        click(release, R.id.txtOk);
        click(release, R.id.ivClose);
        tab.getChildFragmentManager().executePendingTransactions();
        settle();
        // ShadowDialog keeps every dialog ever shown, so this checks that none of them is still on
        // screen.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void refusalsShowTheServersMessage() {
        openSaleOrders();
        // The server refuses this cancel, so the dialog shows the server's message and the order
        // stays unrejected and listed.
        click(row("300000005"), R.id.txtCancelOrder);
        ok(message());
        Dialog refused = message();
        assertEquals("Đơn hàng đã có mã số nhận hàng nên không thể hủy.", content(refused));
        ok(refused);
        assertFalse(Json.bool(stored("300000005"), "rejected"));
        assertEquals("ĐH 300000005", text(row("300000005"), R.id.txt_so_number));

        CreateSaleOrderActivity form = openFormWithoutShippingType();
        // Without a shipping type the form stops before sending, so the store has no PO000021.
        click(form, R.id.btn_create_so);
        assertEquals("Vui lòng chọn phương thức vận chuyển.", content(message()));
        assertEquals(null, stored("PO000021"));
    }

    @Test
    public void requestsKeepTheirRules() {
        openSaleOrders();
        // 300000002 is only noted, not credit blocked, so the release is refused with the lock
        // message.
        select("300000002", "300000004");
        click(tab.getView(), R.id.request_release);
        Dialog locked = message();
        assertEquals(serverText("vi", "messages_components_require_lock_so"), content(locked));
        ok(locked);

        // Unticking 300000002 leaves only 300000004, which the release accepts.
        click(row("300000002"), R.id.drag_item);
        click(tab.getView(), R.id.request_release);
        View release = fragment(main, RequestReleasePopup.class).getView();
        click(release, R.id.ll_check_no_plan);
        click(release, R.id.txtOk);
        // The no-plan option requires a note before sending.
        Dialog noNote = message();
        assertEquals(serverText("vi", "messages_components_require_note"), content(noNote));
        ok(noNote);
        type(release, R.id.edt_plan_note, "Paying on the 20th");
        click(release, R.id.txtOk);
        ok(message());
        // Option D is sent when no payment plan is given.
        assertEquals("D", Json.str(lastRequest(), "payment_plan_option"));
        assertEquals("Paying on the 20th", Json.str(lastRequest(), "payment_plan_note"));
        assertEquals("300000004", Json.str(lastRequest(), "so_number"));

        select("300000004");
        click(tab.getView(), R.id.other_choose);
        click(fragment(main, OtherChoosePopup.class).getView(), R.id.txtOption2);
        // Combining needs more than one order; the count staying at 1 shows that only the release
        // was sent.
        assertEquals(serverText("vi", "Sale-Order-Popup-Choose-More-SO"), content(message()));
        assertEquals(1, server.store().requests().size());
    }
}
