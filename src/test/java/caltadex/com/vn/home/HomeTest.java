/*
 * Checks the home tab of dealer02, storefront 4: the volume rows, the expandable credit figures
 * and the promotion banner pager. Each test may change DOs in the server's store first and then
 * reads the screen. Credit figures are compared with what the store computes for the storefront,
 * so expected values follow the seed. openHome waits for the three volume rows, and volumes
 * flattens them into one string for comparison.
 */
package caltadex.com.vn.home;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import stubserver.Json;
import stubserver.Orders;
import stubserver.Store;

/** The home tab shows the storefront's credit figures, volumes and promotion banners from index. */
public class HomeTest extends AppTestBase {

    /** Main screen of dealer02 (storefront 4), then the Home tab; waits until index has been shown. */
    private static HomeFragment openHome() {
        HomeFragment home = tab(loginToMain(), 0);
        RecyclerView rows = home.getView().findViewById(R.id.rvHome);
        // Three rows, one per product: PCB40, PCB50 and Jumbo.
        waitFor("the volumes", () -> rows.getChildCount() == 3);
        return home;
    }

    /** "label mtd ytd" of every volume row. */
    private static String volumes(View v) {
        RecyclerView rows = v.findViewById(R.id.rvHome);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Each row adds its label, month-to-date and year-to-date values and a closing bar.
            s.append(text(row, R.id.txtDayLabel)).append(' ').append(text(row, R.id.txtMtd)).append(' ').append(text(row, R.id.txtytd)).append('|');
        }
        return s.toString();
    }

    private static void assertCredit(View v) {
        // The expected figures are whatever the store computes for storefront 4, so seed changes
        // need no update here.
        JsonObject items = Orders.creditItems(server.store(), server.store().storefront(4));
        assertEquals(Json.str(items, "Credit_Availability"), text(v, R.id.credit_availability));
        assertEquals(Json.str(items, "Credit_Limit_Used_Amount"), text(v, R.id.credit_limit_used));
        assertEquals(Json.str(items, "Highest_Overdue_Days"), text(v, R.id.highest_overdue_days));
        assertEquals(Json.str(items, "Overdue_Amount"), text(v, R.id.overdue_amount));
        assertEquals(Json.str(items, "Open_Sales_Order"), text(v, R.id.open_sales));
        assertEquals(Json.str(items, "Open_Delivery_Order"), text(v, R.id.open_deliver));
        assertEquals(Json.str(items, "PGI_DO"), text(v, R.id.pgi_do));
        assertEquals(Json.str(items, "Receivables"), text(v, R.id.receivables));
    }

    @Test
    public void homeShowsCreditVolumesAndBanners() {
        // PCB40's goods-issued DOs of storefront 4 (20 t each): one today, one on 1 January
        LocalDate today = LocalDate.now();
        server.store().deliveryOrder(15).addProperty("created", Store.ISO.format(today.atStartOfDay()));
        server.store().deliveryOrder(14).addProperty("created", Store.ISO.format(today.withDayOfYear(1).atStartOfDay()));
        View v = openHome().getView();

        // PCB40 year to date is 20 + 20 = 40; month to date counts only today's 20, unless it is
        // January, when the 1 January DO falls in the month too and gives 40.
        assertEquals("PCB40 " + (today.getMonthValue() == 1 ? "40.00" : "20.00") + " 40.00|PCB50 0.00 0.00|Jumbo 0.00 0.00|", volumes(v));
        // The credit figures sit in a section that opens on this tap.
        click(v, R.id.ll_credit_limit_used);
        assertEquals(View.VISIBLE, v.findViewById(R.id.llExpanded).getVisibility());
        assertCredit(v);

        ViewPager banners = v.findViewById(R.id.view_page_promo);
        // Three banners are paged, and the page indicator is visible with them.
        assertEquals(3, banners.getAdapter().getCount());
        assertEquals(View.VISIBLE, v.findViewById(R.id.indicator).getVisibility());
        ImageView first = banners.getChildAt(0).findViewById(R.id.ivPromo);
        waitFor("the first banner's image", () -> first.getDrawable() instanceof BitmapDrawable);
        String bannerText = Json.text(Json.objAt(server.store().seed(), "app").get("banner_text"), "vi");
        // The banner text is the seed's Vietnamese HTML, shown as plain text.
        assertEquals(Html.fromHtml(bannerText).toString(), text(v, R.id.txt_banner_text));
    }

    @Test
    public void bannersTurnOneByOneAndComeBackAfterTheLast() {
        HomeFragment home = openHome();
        ViewPager banners = home.getView().findViewById(R.id.view_page_promo);
        // The timer's first tick moves from banner 0 to banner 1.
        waitFor("the banners' first turn", () -> banners.getCurrentItem() == 1);
        // the next ticks of the same timer, without waiting 3 s for each
        home.runnable.run();
        assertEquals(2, banners.getCurrentItem());
        home.runnable.run();
        // With three banners, the tick after index 2 wraps to 0.
        assertEquals("after the last banner, the first", 0, banners.getCurrentItem());
    }

    @Test
    public void pullToRefreshShowsTheServersNewFigures() {
        HomeFragment home = openHome();
        View v = home.getView();
        // DO 16 (10 t of PCB50 on SO 17) is goods-issued today
        JsonObject issued = server.store().deliveryOrder(16);
        issued.addProperty("status", "C");
        issued.addProperty("created", Store.ISO.format(LocalDate.now().atStartOfDay()));
        // The refresh refetches index; PCB50 then shows 10 for both month and year since the DO is
        // dated today.
        home.onRefresh();
        waitFor("the new volumes", () -> volumes(v).contains("PCB50 10.00 10.00|"));
        assertCredit(v);
    }
}
