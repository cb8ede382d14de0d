// Stand-in for the app's REST server: support cases (list by date and status, create with an optional
// attachment) and the sales contact, case types and statuses the app caches from these replies.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public final class SupportApi {
    private SupportApi() {
    }

    static void routes(StubServer.Routes r) {
        r.get("cases/create", SupportApi::createForm);
        r.get("cases", SupportApi::list);
        r.post("cases", SupportApi::create);
    }

    /** contact (Contact), status and types ({code: label}, read raw by the app from pref STATUS). */
    static JsonObject base(Http.Call c, JsonObject sf) {
        JsonObject contact = Json.objAt(c.store.customerOf(sf), "contact");
        return Json.obj("contact", contact == null ? null : contact.deepCopy(),
                "status", Orders.labels(c.store, "support_statuses", c.lang()),
                "types", Orders.labels(c.store, "support_types", c.lang()));
    }

    static JsonObject view(Http.Call c, JsonObject k) {
        JsonArray solutions = new JsonArray();
        for (JsonObject s : Json.objects(Json.arrAt(k, "solutions"))) {
            solutions.add(Json.obj("SolutionNumber", Json.str(s, "number"), "SolutionName", Json.str(s, "name"), "SolutionNote", Json.str(s, "note")));
        }
        String created = Json.str(k, "created"), solved = Json.str(k, "solved");
        JsonObject contact = Json.objAt(c.store.customer(Json.str(k, "customer")), "contact");
        return Json.obj("Id", Json.num(k, "id", 0), "CaseNumber", String.format("CS%06d", Json.num(k, "id", 0)),
                "Type", Json.str(k, "type"), "Status", Json.str(k, "status"),
                "Subject", Json.str(k, "subject"), "Subject_Custom", Json.str(k, "subject"),
                "Description", Json.str(k, "description"), "Description_Custom", Json.str(k, "description"),
                "CreatedDate", created, "Created_Date_Custom", Orders.shown(created),
                "ClosedDate", solved, "Solved_Date_Custom", solved == null ? "" : Orders.shown(solved),
                "Raise_By_Custom", Json.str(k, "raised_by"), "CaseOwner", Json.str(contact, "full_name"),
                "ContactPhone", Json.str(k, "phone", Json.str(contact, "business_phone")),
                "AccountId", Json.str(k, "customer"), "ContactId", Json.str(k, "customer"),
                "ListAttachmentName", Json.str(k, "attachment", ""), "List_Solution_Custom", solutions);
    }

    /** GET cases/create: contact, status and types for the new-case form. */
    static JsonObject createForm(Http.Call c) {
        return Http.ok(base(c, c.storefront()));
    }

    /** GET cases?date_from&date_to&status: data.items = the customer's cases created within the dates (status "" = all), newest first. */
    static JsonObject list(Http.Call c) {
        JsonObject sf = c.storefront();
        LocalDate from = Orders.date(c.param("date_from")), to = Orders.date(c.param("date_to"));
        String status = c.param("status", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject k : c.store.cases()) {
            if (!Json.str(k, "customer").equals(Json.str(sf, "customer"))) continue;
            if (!Orders.inRange(Store.time(Json.str(k, "created")).toLocalDate(), from, to)) continue;
            if (!status.isEmpty() && !status.equals(Json.str(k, "status"))) continue;
            rows.add(k);
        }
        rows.sort((a, b) -> Json.str(b, "created").compareTo(Json.str(a, "created")));
        JsonArray items = new JsonArray();
        for (JsonObject k : rows) items.add(view(c, k));
        JsonObject data = base(c, sf);
        data.add("items", items);
        return Http.ok(data);
    }

    /** POST cases (multipart type, subject, case_owner_name, phone, description, files): stores a new case with status 1. */
    static JsonObject create(Http.Call c) {
        JsonObject sf = c.storefront();
        JsonObject u = c.user();
        String type = c.param("type", "");
        if (!Orders.labels(c.store, "support_types", "en").has(type)) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please choose the case type.", "Vui lòng chọn loại yêu cầu."));
        }
        String subject = c.param("subject", "").trim();
        String description = c.param("description", "").trim();
        if (subject.isEmpty()) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please enter the subject.", "Vui lòng nhập tiêu đề."));
        if (description.isEmpty()) throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Please enter the case description.", "Vui lòng nhập mô tả yêu cầu."));
        Http.Part file = c.part("files");
        if (file != null && file.bytes.length > 20 * 1024 * 1024) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The file is larger than 20 MB.", "Tệp lớn hơn 20 MB."));
        }
        int id = c.store.nextId("case");
        c.store.cases().add(Json.obj("id", id, "customer", Json.str(sf, "customer"), "type", type, "status", "1",
                "subject", subject, "description", description, "raised_by", Json.str(u, "full_name"),
                "owner_name", c.param("case_owner_name", ""), "phone", c.param("phone", ""),
                "attachment", file == null ? "" : file.fileName, "attachment_data", file == null ? "" : Base64.getEncoder().encodeToString(file.bytes),
                "created", Store.now(), "solutions", new JsonArray(), "username", Json.str(u, "username")));
        return Http.ok(c.msg("Your case has been created.", "Đã tạo yêu cầu hỗ trợ."), null);
    }
}
