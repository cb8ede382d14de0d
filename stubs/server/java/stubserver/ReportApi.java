// Stand-in for the app's REST server: reports (sales orders and their totals, open and processed delivery
// orders and totals, open items, receipts, credit information, customer statement, document references)
// and the placeholder PDF behind each document link.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves the report routes from the stub's store and its seed data, limited to the calling
 * storefront's customer, orders and delivery orders. Order and delivery-order reports filter by
 * date range and request filters; with ajax=1 they return summed tons, otherwise a sorted page of
 * views with the master lists. Open items, receipts and statement lines are dated by counting
 * their days_ago fields back from the store's seed day. Document links carry the index into the
 * customer's seeded documents array, and document() reads that same index back to build a one-page
 * PDF showing the file name.
 */
public final class ReportApi {
    private ReportApi() {
    }

    static void routes(StubServer.Routes r) {
        r.get("reports/so/sales-order-lists", ReportApi::saleOrders);
        r.get("reports/do-open-report", ReportApi::openDOs);
        r.get("reports/do-processed-report", ReportApi::processedDOs);
        r.get("report-open-item", ReportApi::openItems);
        r.get("report-receipt", ReportApi::receipts);
        r.get("reports/credit-information", ReportApi::creditInformation);
        r.get("report-cus-stat", ReportApi::customerStatement);
        r.post("report-doc-ref", ReportApi::documents);
    }

    private static LocalDate day(String iso) {
        return Store.time(iso).toLocalDate();
    }

    /** True when the order passes the report filters the app sends (material[], ship_to_list[], plant[], ...). */
    private static boolean orderPasses(Http.Call c, JsonObject so) {
        return Orders.any(c.params("material"), Json.str(so, "material"))
                && Orders.any(c.params("ship_to_list"), Json.str(so, "ship_to"))
                && Orders.any(c.params("plant"), Json.str(so, "plant"))
                && Orders.any(c.params("shipping_condition"), Json.str(so, "shipping_condition"))
                && Orders.any(c.params("shipping_type"), Json.str(so, "shipping_type"));
    }

    /**
     * GET reports/so/sales-order-lists: orders created within date_from..date_to that pass the filters
     * (so_status[] too). With ajax=1 the totals {data_arr}, else SOReport {data: page, data_so_status, lists}.
     */
    static JsonObject saleOrders(Http.Call c) {
        JsonObject sf = c.storefront();
        Store s = c.store;
        LocalDate from = Orders.date(c.param("date_from")), to = Orders.date(c.param("date_to"));
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject so : Orders.ordersOf(s, sf)) {
            if (!Orders.inRange(day(Json.str(so, "created")), from, to) || !orderPasses(c, so)) continue;
            if (!Orders.any(c.params("so_status"), Orders.soStatus(s, so))) continue;
            orders.add(so);
        }
        JsonObject statuses = Orders.labels(s, "so_status", c.lang());
        if (c.intParam("ajax", 0) == 1) {
            double qty = 0, remain = 0, withFree = 0;
            for (JsonObject so : orders) {
                double q = Json.dbl(so, "quantity", 0);
                qty += q;
                remain += Orders.remain(s, so);
                double perTon = Orders.bagsPerTon(Json.str(s.byCode("materials", Json.str(so, "material")), "quantity"));
                withFree += q + (perTon > 0 ? Json.dbl(so, "free_bags", 0) / perTon : 0);
            }
            return Http.ok(Json.obj("data_arr", Json.obj("total_so_quantity", Json.money(qty), "total_remain_quantity", Json.money(remain),
                    "total_qty_exc_free", Json.money(qty), "total_qty_inc_free", Json.money(withFree)), "data_so_status", statuses));
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject so : orders) views.add(Orders.soView(c, so));
        Orders.sort(views, c.param("order_by"), c.param("sorted"));
        JsonObject data = Json.obj("data", Orders.page(views, c.intParam("page", 1), Orders.pageSize(s)),
                "data_so_status", statuses, "date_from", c.param("date_from"), "date_to", c.param("date_to"));
        Orders.addMasterLists(c, sf, data);
        return Http.ok(data);
    }

    /** The storefront's live DOs with one of the statuses, created within the dates, passing the filters. */
    private static List<JsonObject> dos(Http.Call c, JsonObject sf, Set<String> statuses, boolean notInvoiced) {
        LocalDate from = Orders.date(c.param("date_from")), to = Orders.date(c.param("date_to"));
        String truck = c.param("truck_id", "").trim().toLowerCase(), trailer = c.param("trailer_id", "").trim().toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject so : Orders.ordersOf(c.store, sf)) {
            if (!orderPasses(c, so)) continue;
            for (JsonObject d : Orders.dosOf(c.store, so)) {
                if (!statuses.contains(Json.str(d, "status")) || (notInvoiced && Json.bool(d, "invoiced"))) continue;
                if (!Orders.inRange(day(Json.str(d, "created")), from, to)) continue;
                if (!truck.isEmpty() && !Json.str(d, "truck_id", "").toLowerCase().contains(truck)) continue;
                if (!trailer.isEmpty() && !Json.str(d, "trailer_id", "").toLowerCase().contains(trailer)) continue;
                out.add(d);
            }
        }
        return out;
    }

    /** DataArrayDO {data_arr}: tons without and with free bags, and the orders' ordered and remaining tons. */
    private static JsonObject doTotals(Http.Call c, List<JsonObject> dos) {
        double exc = 0, inc = 0, soQty = 0, soRemain = 0;
        Set<Integer> seen = new HashSet<>();
        for (JsonObject d : dos) {
            JsonObject v = Orders.doView(c, d);
            exc += Json.dbl(v, "do_quantity", 0);
            inc += Json.dbl(v, "total_quantity_ton", 0);
            JsonObject so = c.store.saleOrder(Json.num(d, "so", -1));
            if (seen.add(Json.num(so, "id", 0))) {
                soQty += Json.dbl(so, "quantity", 0);
                soRemain += Orders.remain(c.store, so);
            }
        }
        return Json.obj("data_arr", Json.obj("total_qty_exc_free", Json.money(exc), "total_qty_inc_free", Json.money(inc),
                "total_so_quantity", Json.money(soQty), "total_remain_quantity", Json.money(soRemain)));
    }

    private static JsonObject doReport(Http.Call c, JsonObject sf, List<JsonObject> dos) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject d : dos) views.add(Orders.doView(c, d));
        Orders.sort(views, c.param("order_by"), c.param("sorted"));
        JsonObject data = Json.obj("data", Orders.page(views, c.intParam("page", 1), Orders.pageSize(c.store)),
                "date_from", c.param("date_from"), "date_to", c.param("date_to"));
        Orders.addMasterLists(c, sf, data);
        return data;
    }

    /** GET reports/do-open-report: DOs not yet goods-issued (status A/B, do_status[] narrows); data_do_status beside. */
    static JsonObject openDOs(Http.Call c) {
        JsonObject sf = c.storefront();
        Set<String> statuses = new HashSet<>(c.params("do_status"));
        statuses.retainAll(Set.of("A", "B"));
        if (statuses.isEmpty()) statuses = Set.of("A", "B");
        List<JsonObject> dos = dos(c, sf, statuses, false);
        JsonObject data = c.intParam("ajax", 0) == 1 ? doTotals(c, dos) : doReport(c, sf, dos);
        data.add("data_do_status", Orders.labels(c.store, "do_status", c.lang()));
        return Http.ok(data);
    }

    /** GET reports/do-processed-report: goods-issued DOs not yet invoiced; with ajax=1 their totals {data_arr}. */
    static JsonObject processedDOs(Http.Call c) {
        JsonObject sf = c.storefront();
        List<JsonObject> dos = dos(c, sf, Set.of("C"), true);
        return Http.ok(c.intParam("ajax", 0) == 1 ? doTotals(c, dos) : doReport(c, sf, dos));
    }

    private static String shownDay(LocalDate d) {
        return d.format(Orders.SHOWN_DAY);
    }

    /** GET report-open-item: OpenItem {items: OpenReport[], total_amount, overdue_amount, pending_overdue_amount}, overdue days as of today. */
    static JsonObject openItems(Http.Call c) {
        JsonObject sf = c.storefront();
        Store s = c.store;
        JsonArray items = new JsonArray();
        long total = 0, overdue = 0;
        for (JsonObject it : Json.objects(s.seedList("open_items", Json.str(sf, "customer")))) {
            long amount = (long) Json.dbl(it, "amount", 0);
            LocalDate docDay = s.seedDay().minusDays(Json.num(it, "document_days_ago", 0));
            LocalDate due = s.seedDay().minusDays(Json.num(it, "due_days_ago", 0));
            long days = Math.max(0, ChronoUnit.DAYS.between(due, s.today()));
            long over = days > 0 && amount > 0 ? amount : 0;
            total += amount;
            overdue += over;
            String type = Json.text(it.get("document_type_text"), c.lang());
            items.add(Json.obj("Billing_Doc_Number", Json.str(it, "billing_doc_number"), "Billing_Doc_Number_Custom", Json.str(it, "billing_doc_number"),
                    "Reference_Number", Json.str(it, "billing_doc_number"), "Reference_Number_Custom", Json.str(it, "billing_doc_number"),
                    "Document_Type", Json.str(it, "document_type"), "Document_Type_Custom", type,
                    "Description", Json.str(it, "description"), "Description_Custom", Json.str(it, "description"),
                    "Document_Date", docDay.toString(), "Document_Date_Custom", shownDay(docDay),
                    "Due_Date", due.toString(), "Due_Date_Custom", shownDay(due),
                    "Amount", Long.toString(amount), "Amount_Custom", Json.money(amount), "Amount_Original_Custom", amount,
                    "Overdue_Amount", Json.money(over), "Overdue_Amount_Custom", over, "Overdue_Amount_Original_Custom", over,
                    "Overdue_Days", Long.toString(days), "Overdue_Days_Custom", days));
        }
        return Http.ok(Json.obj("items", items, "total_amount", total, "overdue_amount", overdue, "pending_overdue_amount", total - overdue));
    }

    /** GET report-receipt?date_from&date_to: {items: Receipt[]} received within the dates, newest first. */
    static JsonObject receipts(Http.Call c) {
        JsonObject sf = c.storefront();
        Store s = c.store;
        LocalDate from = Orders.date(c.param("date_from")), to = Orders.date(c.param("date_to"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : Json.objects(s.seedList("receipts", Json.str(sf, "customer")))) {
            LocalDate d = s.seedDay().minusDays(Json.num(r, "days_ago", 0));
            if (!Orders.inRange(d, from, to)) continue;
            long amount = (long) Json.dbl(r, "amount", 0);
            rows.add(Json.obj("Receipt_Number", Json.str(r, "receipt_number"), "Receipt_Date", d.toString(), "Receipt_Date_Custom", shownDay(d),
                    "Amount", Json.money(amount), "Amount_Custom", Json.money(amount), "Amount_Original_Custom", amount,
                    "Description", Json.str(r, "description"), "Description_Custom", Json.str(r, "description")));
        }
        rows.sort((a, b) -> Json.str(b, "Receipt_Date").compareTo(Json.str(a, "Receipt_Date")));
        return Http.ok(Json.obj("items", Json.arr(rows)));
    }

    /** GET reports/credit-information: CreditInformation of the storefront's customer. */
    static JsonObject creditInformation(Http.Call c) {
        return Http.ok(Orders.creditInformation(c, c.storefront()));
    }

    /**
     * GET report-cus-stat?date_from&date_to: {headers: HeaderStatement, items: ListStatement[]}; the opening
     * balance carries every line before date_from, the closing balance adds the lines shown.
     */
    static JsonObject customerStatement(Http.Call c) {
        JsonObject sf = c.storefront();
        Store s = c.store;
        JsonObject cust = s.customerOf(sf);
        LocalDate from = Orders.date(c.param("date_from")), to = Orders.date(c.param("date_to"));
        if (from != null && to != null && from.isAfter(to)) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The start date is after the end date.", "Ngày bắt đầu sau ngày kết thúc."));
        }
        double opening = Json.dbl(cust, "opening_balance", 0), debit = 0, credit = 0;
        JsonArray items = new JsonArray();
        for (JsonObject l : Json.objects(s.seedList("statement_lines", Json.str(sf, "customer")))) {
            LocalDate d = s.seedDay().minusDays(Json.num(l, "days_ago", 0));
            double dr = Json.dbl(l, "debit", 0), cr = Json.dbl(l, "credit", 0);
            if (from != null && d.isBefore(from)) {
                opening += dr - cr;
                continue;
            }
            if (to != null && d.isAfter(to)) continue;
            debit += dr;
            credit += cr;
            LocalDate due = s.seedDay().minusDays(Json.num(l, "due_days_ago", 0));
            items.add(Json.obj("Date_Custom", shownDay(d), "Due_Date_Custom", shownDay(due),
                    "Document_Number_Custom", Json.str(l, "document_number"), "Reference_Number_Custom", Json.str(l, "reference_number"),
                    "Document_Type_Custom", Json.text(l.get("document_type_text"), c.lang()), "Description_Custom", Json.str(l, "description"),
                    "Debit_Amount_Custom", dr == 0 ? "" : Json.money(dr), "Credit_Amount_Custom", cr == 0 ? "" : Json.money(cr)));
        }
        double closing = opening + debit - credit;
        double limit = Json.dbl(cust, "credit_limit", 0) + Json.dbl(cust, "special_credit_limit", 0);
        JsonObject headers = new JsonObject();
        Object[][] figures = {{"Opening_Balance", opening}, {"Total_Debit", debit}, {"Total_Credit", credit}, {"Closing_Balance", closing},
                {"Outstanding_Balance", closing}, {"Credit_Limit_Total", limit}, {"BG_Total", 0.0}};
        for (Object[] f : figures) {
            headers.addProperty((String) f[0], Json.plain((Double) f[1]));
            headers.addProperty(f[0] + "_Custom", Json.money((Double) f[1]));
        }
        return Http.ok(Json.obj("headers", headers, "items", items));
    }

    /**
     * POST report-doc-ref (JSON {type, time}): ReportDoc[] of that type; credit and invoice only of the month
     * time (yyyyMM), od and payment all. documentLink points at /documents/{sold-to}/{index}.
     */
    static JsonObject documents(Http.Call c) {
        JsonObject sf = c.storefront();
        Store s = c.store;
        String type = c.param("type", "");
        if (!List.of("credit", "invoice", "od", "payment").contains(type)) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Unknown document type.", "Loại chứng từ không hợp lệ."));
        }
        String time = c.param("time", "");
        String soldTo = Json.str(sf, "customer");
        JsonArray docs = Json.arrAt(Json.objAt(s.seed(), "documents"), soldTo);
        JsonArray out = new JsonArray();
        for (int i = 0; i < docs.size(); i++) {
            JsonObject d = docs.get(i).getAsJsonObject();
            if (!type.equals(Json.str(d, "type"))) continue;
            YearMonth month = YearMonth.from(s.seedDay()).minusMonths(Json.num(d, "months_ago", 0));
            if ((type.equals("credit") || type.equals("invoice")) && !time.isEmpty() && !time.equals("0")
                    && !time.equals(String.format("%04d%02d", month.getYear(), month.getMonthValue()))) continue;
            out.add(Json.obj("fileName", Json.str(d, "file_name"), "createdDate", shownDay(month.atDay(Math.min(5, month.lengthOfMonth()))),
                    "documentLink", c.baseUrl() + "documents/" + soldTo + "/" + i));
        }
        return Http.ok(out);
    }

    /** The placeholder PDF for /documents/{sold-to}/{index}, or null when there is no such document. */
    static byte[] document(Store s, String path) {
        String[] p = path.split("/");
        if (p.length != 2) return null;
        JsonArray docs = Json.arrAt(Json.objAt(s.seed(), "documents"), p[0]);
        int i;
        try {
            i = Integer.parseInt(p[1]);
        } catch (NumberFormatException e) {
            return null;
        }
        if (i < 0 || i >= docs.size()) return null;
        String title = Json.str(docs.get(i).getAsJsonObject(), "file_name").replaceAll("[()\\\\]", "");
        String stream = "BT /F1 18 Tf 72 720 Td (" + title + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int k = 0; k < objs.length; k++) {
            offsets[k] = pdf.length();
            pdf.append(k + 1).append(" 0 obj\n").append(objs[k]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
