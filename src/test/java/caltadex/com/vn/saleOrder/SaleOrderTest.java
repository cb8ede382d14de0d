package caltadex.com.vn.saleOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import caltadex.com.vn.activity.MainActivity;
import caltadex.com.vn.activity.MenuActivity;
import caltadex.com.vn.adapter.SaleOrderAdapter;
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.utils.PrefUtils;
import stubserver.Json;

/** Jobs 10 to 14: the sale order tab of dealer01's bag storefront (MPT-BAG, eleven seeded orders). */
public class SaleOrderTest extends AppTestBase {
    MainActivity main;
    SaleOrderFragment tab;
    RecyclerView rv;

    /** dealer01 picks the MPT-BAG storefront in the menu, then the Sale orders tab; waits for its first page. */
    void openSaleOrders() {
        MenuActivity menu = login("dealer01", "Dealer@2024", MenuActivity.class);
        RecyclerView stores = menu.findViewById(R.id.rvMenu);
        waitFor("storefronts", () -> stores.getChildCount() > 0);
        View store = null;
        for (int i = 0; i < stores.getChildCount(); i++) {
            if (text(stores.getChildAt(i), R.id.txtName).contains("Minh Phat - Bag")) store = stores.getChildAt(i);
        }
        assertTrue(store.performClick());
        main = next(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(1).select();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SaleOrderFragment) tab = (SaleOrderFragment) f;
        }
        rv = tab.getView().findViewById(R.id.rvOrder);
        waitFor("first page", () -> rv.getAdapter().getItemCount() > 0);
    }

    List<SaleOrder> shown() {
        return ((SaleOrderAdapter) rv.getAdapter()).getResource();
    }

    /** The list row of an SO number, scrolled into view. */
    View row(String soNumber) {
        List<SaleOrder> orders = shown();
        for (int i = 0; i < orders.size(); i++) {
            if (soNumber.equals(orders.get(i).getSo_number())) {
                rv.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                View v = rv.getLayoutManager().findViewByPosition(i);
                assertNotNull(v);
                return v;
            }
        }
        throw new AssertionError(soNumber + " not listed");
    }

    /** The app's WarningDialog showing now. */
    static Dialog warning() {
        waitFor("a warning", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.txtContent) != null) return true;
            }
            return false;
        });
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.txtContent) != null) found = d;
        }
        return found;
    }

    static String serverText(String key) {
        return server.store().seed().getAsJsonObject("texts").getAsJsonObject("vi").get(key).getAsString();
    }

    JsonObject stored(String soNumber) {
        return server.store().saleOrderByNumber(soNumber);
    }

    /** Opens a picker field of a form and taps the option showing label. */
    static void pick(androidx.fragment.app.FragmentActivity a, View field, String label) {
        assertTrue(field.performClick());
        caltadex.com.vn.popup.SelectOptionPopup p = popup(a, caltadex.com.vn.popup.SelectOptionPopup.class);
        RecyclerView options = p.getView().findViewById(R.id.rvPopup);
        waitFor("options", () -> options.getChildCount() > 0);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (text(options.getChildAt(i), R.id.titleItem).equals(label)) {
                assertTrue(options.getChildAt(i).performClick());
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    @Test
    public void listsSearchesRefreshesAndPagesTheStorefrontsOrders() {
        openSaleOrders();
        assertEquals(10, shown().size());
        assertEquals("ĐH 300000011", text(row("300000011"), R.id.txt_so_number));
        assertEquals("Nhà máy Bắc Sông", text(row("300000011"), R.id.txt_plant));
        assertTrue(PrefUtils.getInstance().getString("SO_STATUS").contains("Đang xử lý"));

        rv.scrollToPosition(9);
        waitFor("page 2", () -> shown().size() == 11);
        assertEquals("300000001", shown().get(10).getSo_number());

        type(tab.getView(), R.id.edt_search_so, "PO000004");
        waitFor("search", () -> shown().size() == 1);
        assertEquals("ĐH 300000004", text(row("300000004"), R.id.txt_so_number));

        stored("300000004").addProperty("quantity", 12);
        tab.onRefresh();
        waitFor("refresh", () -> "12".equals(shown().get(0).getQuantity()));
        assertEquals("12.00", text(row("300000004"), R.id.txt_quantity));
    }

    @Test
    public void chooseSelectsOrdersThatCanBeRequestedOn() {
        openSaleOrders();
        click(main, R.id.txtChoose);
        View footer = tab.getView().findViewById(R.id.llFooter);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tab_layout_main).getVisibility());
        assertEquals(serverText("Request to release"), text(footer, R.id.request_release));
        assertEquals(serverText("messages_components_others"), text(footer, R.id.other_choose));

        click(row("300000004"), R.id.drag_item);  // credit blocked
        click(row("300000002"), R.id.drag_item);  // has an internal note
        click(row("300000003"), R.id.drag_item);  // neither: not selectable
        assertEquals(View.VISIBLE, row("300000004").findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.INVISIBLE, row("300000003").findViewById(R.id.iv_check).getVisibility());
        assertEquals(2, tab.listSelected.size());
        click(row("300000002"), R.id.drag_item);
        assertEquals(1, tab.listSelected.size());

        click(main, R.id.txtChoose);
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_layout_main).getVisibility());
        assertEquals(0, tab.listSelected.size());
    }

    @Test
    public void rowOpensTheOrdersDetail() {
        openSaleOrders();
        click(row("300000003"), R.id.drag_item);
        DetailSaleOrderActivity detail = next(DetailSaleOrderActivity.class);
        assertEquals("ĐH 300000003", text(detail, R.id.txtTitle));
        assertEquals("Đang xử lý", text(detail, R.id.txt_status_so));
        assertEquals("Trạm nghiền Mũi Đất", text(detail, R.id.txt_plant));
        assertEquals("Sà lan", text(detail, R.id.txt_ship_type));
        assertEquals("Deliver in the morning", text(detail, R.id.txt_customer_note));
        System.out.println("DETAIL " + text(detail, R.id.txt_quantity) + " | " + text(detail, R.id.txt_unit_price) + " | " + text(detail, R.id.txt_net_amount) + " | " + text(detail, R.id.txt_number_bag) + " | " + text(detail, R.id.txtTitleSub));
    }

    @Test
    public void rejectFromTheRowAndFromTheDetail() {
        openSaleOrders();
        click(row("300000009"), R.id.txtCancelOrder);
        click(warning().findViewById(android.R.id.content), R.id.txtButton);
        Dialog done = warning();
        System.out.println("REJECT " + text(done.findViewById(android.R.id.content), R.id.txtContent));
        assertTrue(Json.bool(stored("300000009"), "rejected"));
        click(done.findViewById(android.R.id.content), R.id.txtButton);
        for (SaleOrder so : shown()) assertFalse("300000009".equals(so.getSo_number()));

        click(row("300000010"), R.id.drag_item);
        DetailSaleOrderActivity detail = next(DetailSaleOrderActivity.class);
        click(detail, R.id.btn_cancel_order);
        click(warning().findViewById(android.R.id.content), R.id.txtButton);
        click(warning().findViewById(android.R.id.content), R.id.txtButton);
        assertTrue(Json.bool(stored("300000010"), "rejected"));
        assertTrue(detail.isFinishing());
        for (SaleOrder so : shown()) assertFalse("300000010".equals(so.getSo_number()));
    }

    @Test
    public void createsAnOrderPricedByTheServerThenADuplicate() {
        openSaleOrders();
        click(tab.getView(), R.id.ivAdd);
        CreateSaleOrderActivity form = next(CreateSaleOrderActivity.class);
        waitFor("credit", () -> !text(form, R.id.txt_credit_availability).startsWith("0 "));
        pick(form, form.findViewById(R.id.txt_ship_to), "2000102 - Cửa hàng Ninh Kiều");
        pick(form, form.findViewById(R.id.txt_plant), "Trạm nghiền Mũi Đất");
        pick(form, form.findViewById(R.id.txt_material), "Xi măng đa dụng PCB40 bao 50kg");
        pick(form, form.findViewById(R.id.txt_ship_condition), "Nhận tại nhà máy");
        pick(form, form.findViewById(R.id.txt_ship_type), "Xe tải");
        type(form, R.id.edt_quantity, "20");
        waitFor("price", () -> text(form, R.id.txt_net_amount).equals("31,600,000"));
        System.out.println("FORM " + text(form, R.id.txt_unit_price) + " | " + text(form, R.id.txt_free_bag) + " | " + text(form, R.id.txt_number_bag) + " | " + text(form, R.id.txt_total_amount) + " | " + text(form, R.id.txt_credit_availability) + " | " + text(form, R.id.txt_overdue_amount));
        click(form, R.id.btn_create_so);
        DetailSaleOrderActivity detail = next(DetailSaleOrderActivity.class);
        waitFor("the new order", () -> text(detail, R.id.txtTitle).equals("ĐH 300000021"));
        JsonObject so = stored("PO000021");
        assertEquals("1200", Json.str(so, "plant"));
        assertEquals(20, Json.dbl(so, "quantity", 0), 0);
        assertEquals("Trạm nghiền Mũi Đất", text(detail, R.id.txt_plant));
        assertEquals("31,600,000 VND", text(detail, R.id.txt_net_amount));

        click(detail, R.id.btn_copy);
        CreateSaleOrderActivity copy = next(CreateSaleOrderActivity.class);
        assertEquals("Trạm nghiền Mũi Đất", text(copy, R.id.txt_plant));
        type(copy, R.id.edt_quantity, "5");
        waitFor("price", () -> text(copy, R.id.txt_net_amount).equals("7,900,000"));
        click(copy, R.id.btn_create_so);
        DetailSaleOrderActivity second = next(DetailSaleOrderActivity.class);
        waitFor("the duplicate", () -> text(second, R.id.txtTitle).equals("ĐH 300000022"));
        assertEquals("2000102", Json.str(stored("PO000022"), "ship_to"));
        assertEquals(5, Json.dbl(stored("PO000022"), "quantity", 0), 0);
    }
}
