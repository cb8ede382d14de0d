/*
 * Tests the reports tab and each report screen, computing every expected row and total from the
 * server store's data. orders and dos select a storefront's records by creation day and other
 * conditions, sorted by id descending. soRows and doNumbers turn those records into the labels the
 * lists print. waitForRows polls a list column until it equals the expected labels and, on
 * timeout, reports the last list it saw. returnResult hands a finished filter screen's result to
 * the report. Tests log in either through loginToMain or as dealer01 on its first storefront.
 */
package caltadex.com.vn.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import caltadex.com.vn.activity.MainActivity;
import caltadex.com.vn.activity.MenuActivity;
import caltadex.com.vn.dialog.DialogFilter;
import caltadex.com.vn.saleOrder.CreateSaleOrderActivity;
import caltadex.com.vn.utils.DataManager;
import stubserver.Json;
import stubserver.Orders;
import stubserver.Store;

/** The reports tab and every report it opens, against the stand-in server's stored data. */
@Config(qualifiers = "w360dp-h2000dp")
public class ReportsTest extends AppTestBase {
    /**
     * The day-month-year pattern used by the report date fields.
     */
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    // ---- helpers ----

    /** dealer01 has several storefronts: pick the first (MPT-BAG, storefront 1) in the menu. */
    static MainActivity loginDealer01() {
        // This login lands on the storefront menu instead of the main screen, so the first
        // storefront row is clicked to get there.
        MenuActivity menu = login("dealer01", "Dealer@2024", MenuActivity.class);
        RecyclerView rv = menu.findViewById(R.id.rvMenu);
        waitFor("storefronts", () -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        return next(MainActivity.class);
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        // next returns the activity that the click started.
        return next(type);
    }

    static void waitForRows(Activity a, int listId, int id, List<String> expected) {
        List<List<String>> seen = new ArrayList<>();
        try {
            waitFor("rows " + expected, () -> {
                List<String> shown = new ArrayList<>();
                // Keeps the text before " - ", so a row reading "ĐH X - CK" compares as "ĐH X".
                for (String row : column(a.findViewById(listId), id)) shown.add(row.split(" - ")[0]); // an SO row adds " - CK" for an internal note
                // List.add always returns true, so recording each poll's snapshot never changes
                // the condition.
                return seen.add(shown) && shown.equals(expected);
            });
        } catch (AssertionError e) {
            // The failure message gains the rows shown at the last poll.
            throw new AssertionError(e.getMessage() + ", shown " + seen.get(seen.size() - 1));
        }
    }

    /** Hands the result of a finished screen back to the one that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // Robolectric does not route setResult back to the caller, so the caller's shadow receives
        // the finished screen's intent, result code and data, just as onActivityResult would.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static Store store() {
        return server.store();
    }

    static LocalDate created(JsonObject record) {
        // Only the day of the created timestamp counts.
        return Store.time(Json.str(record, "created")).toLocalDate();
    }

    /** The storefront's orders created within the days, id descending. */
    static List<JsonObject> orders(int storefront, LocalDate from, LocalDate to, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject so : Orders.ordersOf(store(), store().storefront(storefront))) {
            // Both ends of the range are inclusive.
            if (!created(so).isBefore(from) && !created(so).isAfter(to) && filter.test(so)) out.add(so);
        }
        // Sorts by id, with a missing id counted as 0, highest first.
        out.sort(Comparator.comparingInt((JsonObject so) -> Json.num(so, "id", 0)).reversed());
        return out;
    }

    /** The storefront's DOs with one of the statuses, created within the days, id descending. */
    static List<JsonObject> dos(int storefront, LocalDate from, LocalDate to, String statuses, boolean notInvoiced) {
        List<JsonObject> dos = new ArrayList<>();
        for (JsonObject so : Orders.ordersOf(store(), store().storefront(storefront))) {
            for (JsonObject d : Orders.dosOf(store(), so)) {
                // statuses is a string of one-letter codes tested with contains, so "AB" accepts A
                // or B. Invoiced DOs are dropped only when notInvoiced is true.
                if (statuses.contains(Json.str(d, "status")) && !(notInvoiced && Json.bool(d, "invoiced"))
                        && !created(d).isBefore(from) && !created(d).isAfter(to)) dos.add(d);
            }
        }
        dos.sort(Comparator.comparingInt((JsonObject d) -> Json.num(d, "id", 0)).reversed());
        return dos;
    }

    static List<String> doNumbers(int storefront, LocalDate from, LocalDate to, String statuses, boolean notInvoiced) {
        List<String> out = new ArrayList<>();
        // DO rows print "MS " before the DO number.
        for (JsonObject d : dos(storefront, from, to, statuses, notInvoiced)) out.add("MS " + Json.str(d, "do_number"));
        return out;
    }

    static List<String> soRows(List<JsonObject> orders) {
        List<String> out = new ArrayList<>();
        for (JsonObject so : orders) out.add("ĐH " + Json.str(so, "so_number"));
        return out;
    }

    static String range(LocalDate from, LocalDate to) {
        // The field shows two spaces before "đến", so the text must match exactly.
        return from.format(SHOWN) + "  đến " + to.format(SHOWN);
    }


    @Test
    public void reportsTabOpensEachReport() {
        MainActivity main = loginToMain();
        tab(main, 3);
        assertEquals("Báo cáo đơn hàng", text(main, R.id.lblReportSaleOder));
        // The sub-menu stays hidden until the report3 entry toggles it.
        assertFalse(main.findViewById(R.id.llSub).isShown());
        click(main, R.id.report3);
        assertTrue(main.findViewById(R.id.llSub).isShown());
        Object[][] entries = {{R.id.report1, ReportSOActivity.class}, {R.id.report2, ReportDOActivity.class},
                {R.id.txtCredit, CreditInformationActivity.class}, {R.id.txtCN, reportStatActivity.class},
                {R.id.reportSub31, CustomerStatementActivity.class}, {R.id.lblReceipts, ListReceiptsActivity.class},
                {R.id.lblDocument, DocumentReferenceReportActivity.class}};
        for (Object[] e : entries) {
            click(main, (Integer) e[0]);
            // getNextStartedActivity takes the oldest intent off Robolectric's queue, so each
            // entry is checked against the activity that its own click started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
        }
        click(main, R.id.report3);
        // A second click on the same entry hides the sub-menu again.
        assertFalse(main.findViewById(R.id.llSub).isShown());
    }


    @Test
    public void saleOrderReportListsTotalsAndFiltersKeepingTheFilter() {
        MainActivity main = loginToMain();
        tab(main, 3);
        ReportSOActivity report = open(main, R.id.report1, ReportSOActivity.class);
        // The report opens on the last 30 days, today included.
        LocalDate today = LocalDate.now(), from = today.minusDays(30);
        assertEquals(range(from, today), text(report, R.id.txtDate));
        List<JsonObject> expected = orders(4, from, today, so -> true);
        // More than one order makes both the order and the sums meaningful.
        assertTrue(expected.size() > 1);
        waitForRows(report, R.id.rvReportOrder, R.id.txtCode, soRows(expected));
        double qty = 0, remain = 0;
        for (JsonObject so : expected) {
            qty += Json.dbl(so, "quantity", 0);
            // An order's remaining amount comes from Orders.remain, not from a single field.
            remain += Orders.remain(store(), so);
        }
        String qtyText = Json.money(qty), remainText = Json.money(remain);
        waitFor("totals", () -> text(report, R.id.txtOpen).equals(qtyText) && text(report, R.id.txtremain).equals(remainText));

        // filter on a material, a shipping type and a shipping condition: list and totals follow
        DialogFilter filter = open(report, R.id.llFilter, DialogFilter.class);
        click(filter, R.id.txtProduct);
        choose(filter, "Xi măng đa dụng PCB40 bao 50kg");
        click(filter, R.id.txtShippingtype);
        choose(filter, "Xe tải");
        // txtButton1 is the shipping-condition choice, which the predicate below matches as "01".
        click(filter, R.id.txtButton1);
        click(filter, R.id.txtApply);
        returnResult(report, filter);
        List<JsonObject> filtered = orders(4, from, today, so -> "100001".equals(Json.str(so, "material"))
                && "Z1".equals(Json.str(so, "shipping_type")) && "01".equals(Json.str(so, "shipping_condition")));
        // The filter must narrow the list without emptying it; otherwise the check proves nothing.
        assertTrue(filtered.size() > 0 && filtered.size() < expected.size());
        waitForRows(report, R.id.rvReportOrder, R.id.txtCode, soRows(filtered));
        double filteredQty = 0;
        for (JsonObject so : filtered) filteredQty += Json.dbl(so, "quantity", 0);
        String filteredText = Json.money(filteredQty);
        waitFor("filtered totals", () -> text(report, R.id.txtOpen).equals(filteredText));

        // while the report is open the filter screen shows the filter in use
        DialogFilter again = open(report, R.id.llFilter, DialogFilter.class);
        // Reopening the filter while the report is open shows the selections in use.
        assertEquals("Xi măng đa dụng PCB40 bao 50kg", text(again, R.id.txtProduct));
        assertEquals("Xe tải", text(again, R.id.txtShippingtype));
        assertTrue(((CheckBox) again.findViewById(R.id.checkBox1)).isChecked());
    }

    @Test
    public void saleOrderReportDateRangeLoadsTheNextPage() {
        MainActivity main = loginDealer01();
        tab(main, 3);
        ReportSOActivity report = open(main, R.id.report1, ReportSOActivity.class);
        LocalDate today = LocalDate.now(), from = today.minusDays(90), to = today;
        List<JsonObject> expected = orders(1, from, to, so -> true);
        // Paging shows only if there are more orders than one page holds.
        assertTrue("more than one page", expected.size() > Orders.pageSize(store()));
        click(report, R.id.llCalendar);
        pickDate(from);
        pickDate(to);
        assertEquals(range(from, to), text(report, R.id.txtDate));
        int page = Orders.pageSize(store());
        // At first only the newest page-size orders are listed.
        waitForRows(report, R.id.rvReportOrder, R.id.txtCode, soRows(expected.subList(0, page)));
        RecyclerView list = report.findViewById(R.id.rvReportOrder);
        // Scrolling by one list height reaches the end of the first page and triggers the request
        // for the next.
        list.scrollBy(0, list.getHeight());
        waitForRows(report, R.id.rvReportOrder, R.id.txtCode, soRows(expected));
        double qty = 0;
        for (JsonObject so : expected) qty += Json.dbl(so, "quantity", 0);
        String qtyText = Json.money(qty);
        waitFor("totals of the range", () -> text(report, R.id.txtOpen).equals(qtyText));
    }


    @Test
    public void deliveryOrderReportTabsFilterAndDateKeepTheFilter() {
        MainActivity main = loginDealer01();
        tab(main, 3);
        ReportDOActivity report = open(main, R.id.report2, ReportDOActivity.class);
        LocalDate today = LocalDate.now(), from = today.minusDays(30);
        // The first tab lists processed DOs: status "C" and not yet invoiced.
        List<String> processed = doNumbers(1, from, today, "C", true);
        assertTrue(processed.size() > 0);
        waitFor("processed DOs", () -> tabRows(report, CodeRecivedFragment.class).equals(processed));
        double tons = 0;
        for (JsonObject d : dos(1, from, today, "C", true)) tons += Json.dbl(d, "quantity", 0);
        String tonsText = Json.money(tons);
        waitFor("processed tons", () -> text(report, R.id.txtValueNoKM).equals(tonsText));

        TabLayout tabs = report.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).view.performClick();
        // The second tab lists open DOs with status A or B, whether invoiced or not.
        List<String> open = doNumbers(1, from, today, "AB", false);
        waitFor("open DOs", () -> tabRows(report, CodeReciveFragment.class).equals(open));

        // filter tab 1 on DO status "A" (not yet received)
        DialogFilter filter = open(report, R.id.llFilter, DialogFilter.class);
        // txtKeyOption2 is the status-A choice, as the expectation below shows.
        click(filter, R.id.txtKeyOption2);
        click(filter, R.id.txtApply);
        returnResult(report, filter);
        List<String> notReceived = doNumbers(1, from, today, "A", false);
        assertTrue(notReceived.size() > 0 && notReceived.size() < open.size());
        waitFor("filtered open DOs", () -> tabRows(report, CodeReciveFragment.class).equals(notReceived));

        // a new date range keeps the filter that the filter screen still shows
        LocalDate from2 = today.minusDays(5);
        click(report, R.id.llCalendar);
        pickDate(from2);
        pickDate(today);
        List<String> inRange = doNumbers(1, from2, today, "A", false);
        // The new range must still hold B DOs, or keeping the filter would be invisible.
        assertTrue(doNumbers(1, from2, today, "AB", false).size() > inRange.size());
        waitFor("filtered open DOs of the new range", () -> tabRows(report, CodeReciveFragment.class).equals(inRange));
        DialogFilter shown = open(report, R.id.llFilter, DialogFilter.class);
        assertTrue(((CheckBox) shown.findViewById(R.id.checkBox8)).isChecked());
    }

    /** The DO numbers listed on one tab of the DO report. */
    static List<String> tabRows(ReportDOActivity report, Class<?> tab) {
        for (androidx.fragment.app.Fragment f : report.getSupportFragmentManager().getFragments()) {
            // Reads the first fragment of that class whose view exists. An empty list keeps the
            // caller's wait polling.
            if (tab.isInstance(f) && f.getView() != null) return column(f.getView().findViewById(R.id.rvRecived), R.id.txtCode);
        }
        return new ArrayList<>();
    }


    @Test
    public void openItemsSumTheSelectedItems() {
        MainActivity main = loginToMain();
        tab(main, 3);
        click(main, R.id.report3);
        reportStatActivity report = open(main, R.id.txtCN, reportStatActivity.class);
        List<JsonObject> items = Json.objects(store().seedList("open_items", "1000456"));
        List<String> expected = new ArrayList<>();
        long total = 0;
        for (JsonObject it : items) {
            expected.add("Số chứng từ " + Json.str(it, "billing_doc_number"));
            // Each amount is cast to long before it is added, matching the whole-VND total shown.
            total += (long) Json.dbl(it, "amount", 0);
        }
        assertTrue(items.size() > 1);
        waitForRows(report, R.id.rvReport, R.id.txtCode, expected);
        String serverTotal = DataManager.formatPrice(total) + " VND";
        assertEquals(serverTotal, text(report, R.id.txtTotal));

        long first = (long) Json.dbl(items.get(0), "amount", 0), second = (long) Json.dbl(items.get(1), "amount", 0);
        RecyclerView rv = report.findViewById(R.id.rvReport);
        // Choose mode resets the total to "0 VND", and each tapped row adds its amount.
        click(report, R.id.txtChoose);
        assertEquals("0 VND", text(report, R.id.txtTotal));
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        assertEquals(DataManager.formatPrice(first + second) + " VND", text(report, R.id.txtTotal));
        // An always-true wait lets pending UI work, such as the rows rebinding, run before the
        // next tap.
        waitFor("rebound", () -> true);
        // Tapping the first row again removes its amount, leaving only the second.
        rv.getChildAt(0).performClick();
        assertEquals(DataManager.formatPrice(second) + " VND", text(report, R.id.txtTotal));
        click(report, R.id.txtChoose);
        // Leaving choose mode restores the full total.
        assertEquals(serverTotal, text(report, R.id.txtTotal));
    }


    @Test
    public void creditInformationFromReportsAndFromCreateOrder() {
        MainActivity main = loginToMain();
        tab(main, 3);
        click(main, R.id.report3);
        CreditInformationActivity credit = open(main, R.id.txtCredit, CreditInformationActivity.class);
        JsonObject items = Orders.creditItems(store(), store().storefront(4));
        // Each credit field shows the matching value from Orders.creditItems as it is.
        waitFor("credit figures", () -> text(credit, R.id.txtLinitCredit).equals(Json.str(items, "Credit_Limit")));
        assertEquals(Json.str(items, "Open_Sales_Order"), text(credit, R.id.txtOpenItem));
        assertEquals(Json.str(items, "Open_Delivery_Order"), text(credit, R.id.txtOpenDelivery));
        assertEquals(Json.str(items, "Credit_Limit_Used"), text(credit, R.id.txtCreditUse));
        assertEquals(Json.str(items, "Highest_Overdue_Days"), text(credit, R.id.txtHighest_Overdue_Days));

        tab(main, 1);
        CreateSaleOrderActivity create = open(main, R.id.ivAdd, CreateSaleOrderActivity.class);
        // The link on the order form opens the same credit screen with the same figures.
        CreditInformationActivity fromLink = open(create, R.id.txtSeenInfo, CreditInformationActivity.class);
        waitFor("credit figures", () -> text(fromLink, R.id.txtLinitCredit).equals(Json.str(items, "Credit_Limit")));
    }


    @Test
    public void customerStatementOfARangeAndARefusedRange() {
        MainActivity main = loginToMain();
        tab(main, 3);
        click(main, R.id.report3);
        CustomerStatementActivity report = open(main, R.id.reportSub31, CustomerStatementActivity.class);
        // The range runs from 30 days ago to 5 days ago.
        LocalDate today = LocalDate.now(), from = today.minusDays(30), to = today.minusDays(5);
        click(report, R.id.llCalendar);
        pickDate(from);
        pickDate(to);
        JsonObject cust = store().customer("1000456");
        double opening = Json.dbl(cust, "opening_balance", 0), debit = 0, credit = 0;
        List<String> expected = new ArrayList<>();
        for (JsonObject l : Json.objects(store().seedList("statement_lines", "1000456"))) {
            // A line's day is the seed day minus its days_ago.
            LocalDate d = store().seedDay().minusDays(Json.num(l, "days_ago", 0));
            if (d.isBefore(from)) {
                // Lines before the start roll into the opening balance, with debit added and
                // credit subtracted: an opening of 100 plus a line of 30 debit and 10 credit gives
                // 120. Lines after the end are ignored.
                opening += Json.dbl(l, "debit", 0) - Json.dbl(l, "credit", 0);
            } else if (!d.isAfter(to)) {
                expected.add("Số ĐH " + Json.str(l, "document_number"));
                debit += Json.dbl(l, "debit", 0);
                credit += Json.dbl(l, "credit", 0);
            }
        }
        assertTrue(expected.size() > 0);
        assertEquals(range(from, to), text(report, R.id.txtDate));
        waitForRows(report, R.id.rvReport, R.id.txtCode, expected);
        assertEquals(Json.money(opening), text(report, R.id.txtOpeningbalance));
        assertEquals(Json.money(debit) + " VND", text(report, R.id.txtOpen));
        // The debit total shows in txtOpen and the credit total in txtremain, each followed by "
        // VND".
        assertEquals(Json.money(credit) + " VND", text(report, R.id.txtremain));

        // an end before the start: the server's message is shown
        click(report, R.id.llCalendar);
        // Picking the end before the start sends a reversed range, which the server refuses.
        pickDate(to);
        pickDate(from);
        waitFor("the server's message", () -> {
            // Looks through every dialog shown so far for one that is still showing with this text
            // in its txtContent.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView content = d.findViewById(R.id.txtContent);
                if (d.isShowing() && content != null && content.getText().toString().equals("Ngày bắt đầu sau ngày kết thúc.")) return true;
            }
            return false;
        });
    }


    @Test
    public void receiptsOfARangeEndingInAnotherYear() {
        MainActivity main = loginToMain();
        tab(main, 3);
        click(main, R.id.report3);
        ListReceiptsActivity report = open(main, R.id.lblReceipts, ListReceiptsActivity.class);
        LocalDate today = LocalDate.now();
        List<String> recent = new ArrayList<>();
        for (JsonObject r : Json.objects(store().seedList("receipts", "1000456"))) {
            // Keeps receipts from the last 180 days. Inserting at the front reverses the seed
            // order.
            if (Json.num(r, "days_ago", 0) <= 180) recent.add(0, "Số phiếu thu " + Json.str(r, "receipt_number"));
        }
        waitForRows(report, R.id.rvReport, R.id.txtCode, recent);

        // a range in an earlier year: the end date keeps the year picked for it
        LocalDate from = LocalDate.of(today.getYear() - 2, 1, 1), to = LocalDate.of(today.getYear() - 1, 12, 31);
        click(report, R.id.llCalendar);
        pickDate(from);
        pickDate(to);
        assertEquals(range(from, to), text(report, R.id.txtDate));
        List<String> inRange = new ArrayList<>();
        for (JsonObject r : Json.objects(store().seedList("receipts", "1000456"))) {
            // Only receipts dated after the end are left out, so every seeded receipt on or before
            // the end is expected.
            if (!store().seedDay().minusDays(Json.num(r, "days_ago", 0)).isAfter(to)) inRange.add("Số phiếu thu " + Json.str(r, "receipt_number"));
        }
        if (inRange.isEmpty()) {
            // An empty range shows the no-data view and a total of "0 VND".
            waitFor("no receipts", () -> report.findViewById(R.id.txtNodata).isShown() && text(report, R.id.txtTotal).equals("0 VND"));
        } else {
            waitForRows(report, R.id.rvReport, R.id.txtCode, inRange);
        }
    }


    @Test
    public void documentReferenceByMonthOpensTheDocument() throws Exception {
        MainActivity main = loginToMain();
        tab(main, 3);
        click(main, R.id.report3);
        DocumentReferenceReportActivity years = open(main, R.id.lblDocument, DocumentReferenceReportActivity.class);
        LocalDate today = LocalDate.now();
        RecyclerView credit = years.findViewById(R.id.rvFolder1);
        // The credit folder list holds last year and this year, in that order.
        assertEquals(List.of(String.valueOf(today.getYear() - 1), String.valueOf(today.getYear())), column(credit, R.id.txtYear));
        credit.getChildAt(1).performClick();
        DocumentReYearActivity months = next(DocumentReYearActivity.class);
        RecyclerView grid = months.findViewById(R.id.rvReport);
        // This year shows one tile per month so far.
        waitFor("months", () -> grid.getChildCount() == today.getMonthValue());
        assertEquals(today.getMonthValue(), column(grid, R.id.txtYear).size());
        // Tiles read month/year with no leading zero; month 3 gives "3/" followed by the year.
        assertEquals(today.getMonthValue() + "/" + today.getYear(), column(grid, R.id.txtYear).get(today.getMonthValue() - 1));
        grid.getChildAt(today.getMonthValue() - 1).performClick();
        DocumentDetailYearActivity docs = next(DocumentDetailYearActivity.class);
        List<String> expected = new ArrayList<>();
        for (JsonObject d : Json.objects(Json.arrAt(Json.objAt(store().seed(), "documents"), "1000456"))) {
            // Expected documents are credit documents with months_ago 0, that is, this month's.
            if ("credit".equals(Json.str(d, "type")) && Json.num(d, "months_ago", 0) == 0) expected.add(Json.str(d, "file_name"));
        }
        assertTrue(expected.size() > 0);
        waitForRows(docs, R.id.rvReport, R.id.txtName, expected);

        ((RecyclerView) docs.findViewById(R.id.rvReport)).getChildAt(0).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The tapped row starts an ACTION_VIEW intent for a URL. Reading its first four bytes as
        // ISO-8859-1 maps each byte to one character, so the check reads "%PDF".
        try (InputStream in = new URL(view.getData().toString()).openStream()) {
            assertEquals("%PDF", new String(in.readNBytes(4), "ISO-8859-1"));
        }

        // "Others": the overdue letters, of any month
        DocumentDetailYearActivity od = open(years, R.id.llOther1, DocumentDetailYearActivity.class);
        List<String> letters = new ArrayList<>();
        for (JsonObject d : Json.objects(Json.arrAt(Json.objAt(store().seed(), "documents"), "1000456"))) {
            if ("od".equals(Json.str(d, "type"))) letters.add(Json.str(d, "file_name"));
        }
        waitForRows(od, R.id.rvReport, R.id.txtName, letters);

        // last year: twelve months; December had no credit note
        credit.getChildAt(0).performClick();
        DocumentReYearActivity lastYear = next(DocumentReYearActivity.class);
        RecyclerView months12 = lastYear.findViewById(R.id.rvReport);
        waitFor("months", () -> months12.getChildCount() > 0);
        List<String> tiles = column(months12, R.id.txtYear);
        assertEquals(12, tiles.size());
        assertEquals("12/" + (today.getYear() - 1), tiles.get(11));
        // Opens the twelfth tile, December.
        row(months12, 11).performClick();
        DocumentDetailYearActivity december = next(DocumentDetailYearActivity.class);
        // A month with no documents shows the no-data view.
        waitFor("no documents", () -> december.findViewById(R.id.txtNodata).isShown());
    }
}
