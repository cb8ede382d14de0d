// Stand-in for the app's REST server: texts, log in/out, passwords, account unlock, intro (storefront
// list), storefront choice, update check and language choice.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class AuthApi {
    private AuthApi() {
    }

    static void routes(StubServer.Routes r) {
        r.get("custom-langs", AuthApi::langs);
        r.post("login", AuthApi::login);
        r.post("logout", AuthApi::logout);
        r.post("change-pw", AuthApi::changePassword);
        r.post("mail/forgot-password", AuthApi::forgotPassword);
        r.post("mail/unlock-account", AuthApi::unlockAccount);
        r.get("intro", AuthApi::intro);
        r.get("storefront/(\\d+)", AuthApi::chooseStorefront);
        r.get("check-update", AuthApi::checkUpdate);
        r.getAction("locale", "changeLanguage", AuthApi::changeLanguage);
    }

    /** GET custom-langs: {en: {key: text}, vi: {key: text}}, every key the app asks LanguageUtils for. */
    static JsonObject langs(Http.Call c) {
        JsonObject texts = Json.objAt(c.store.seed(), "texts");
        return Http.ok(Json.obj("en", Json.objAt(texts, "en"), "vi", Json.objAt(texts, "vi")));
    }

    /** POST login (multipart username, password): data {login_token, auto_lock}; locks after N wrong passwords. */
    static JsonObject login(Http.Call c) {
        String name = c.param("username", "").trim();
        String password = c.param("password", "");
        JsonObject u = c.store.user(name);
        if (u == null) {
            throw new Http.ApiError(Http.BAD_LOGIN, c.msg("Wrong user name or password.", "Sai tên đăng nhập hoặc mật khẩu."),
                    Json.obj("login_token", null, "auto_lock", 0));
        }
        if (Json.bool(u, "locked")) {
            throw new Http.ApiError(Http.LOCKED, c.msg("Your account is locked. Please unlock it with your user name and company.",
                    "Tài khoản của bạn đã bị khóa. Vui lòng mở khóa bằng tên đăng nhập và tên công ty."),
                    Json.obj("login_token", null, "auto_lock", 1));
        }
        if (!password.equals(Json.str(u, "password"))) {
            int failed = Json.num(u, "failed_logins", 0) + 1;
            u.addProperty("failed_logins", failed);
            int limit = Json.num(Json.objAt(c.store.seed(), "app"), "lock_after_failures", 3);
            if (failed >= limit) {
                u.addProperty("locked", true);
                throw new Http.ApiError(Http.LOCKED, c.msg("Wrong password " + failed + " times: your account has been locked.",
                        "Sai mật khẩu " + failed + " lần: tài khoản của bạn đã bị khóa."),
                        Json.obj("login_token", null, "auto_lock", 1));
            }
            throw new Http.ApiError(Http.BAD_LOGIN, c.msg("Wrong user name or password.", "Sai tên đăng nhập hoặc mật khẩu."),
                    Json.obj("login_token", null, "auto_lock", 0));
        }
        u.addProperty("failed_logins", 0);
        String token = c.store.startSession(u);
        return Http.ok(c.msg("Logged in.", "Đăng nhập thành công."), Json.obj("login_token", token, "auto_lock", 0));
    }

    /** POST logout (JSON {login_token}): forgets that session (the app sends no login header here). */
    static JsonObject logout(Http.Call c) {
        String token = c.param("login_token");
        if (token == null) token = c.header("logintoken");
        if (token == null || token.isEmpty()) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("No login token was sent.", "Thiếu mã đăng nhập."));
        }
        c.store.endSession(token); // an already ended session logs out as well
        return Http.ok(c.msg("Logged out.", "Đã đăng xuất."), null);
    }

    /** POST change-pw (multipart current_password, new_password, new_password_confirmation). */
    static JsonObject changePassword(Http.Call c) {
        JsonObject u = c.user();
        String current = c.param("current_password", "");
        String next = c.param("new_password", "");
        String confirm = c.param("new_password_confirmation", "");
        if (!current.equals(Json.str(u, "password"))) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The current password is not correct.", "Mật khẩu hiện tại không đúng."));
        }
        if (!next.equals(confirm)) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The new passwords do not match.", "Mật khẩu mới không khớp."));
        }
        if (next.length() < 8 || !next.matches(".*[A-Z].*") || !next.matches(".*[a-z].*") || !next.matches(".*[0-9].*")) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The new password needs at least 8 characters, with an upper-case letter, a lower-case letter and a digit.",
                    "Mật khẩu mới phải có ít nhất 8 ký tự, gồm chữ hoa, chữ thường và chữ số."));
        }
        if (next.equals(current)) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The new password must differ from the current one.", "Mật khẩu mới phải khác mật khẩu hiện tại."));
        }
        u.addProperty("password", next);
        u.addProperty("must_change_password", false);
        return Http.ok(c.msg("Your password has been changed.", "Đã đổi mật khẩu."), null);
    }

    /** POST mail/forgot-password (multipart email): "mails" the user name and a new password (kept in Store.requests()). */
    static JsonObject forgotPassword(Http.Call c) {
        String email = c.param("email", "").trim();
        for (JsonObject u : c.store.users().values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(Json.str(u, "email"))) {
                String fresh = "Reset" + (1000 + c.store.nextId("reset")) + "x";
                u.addProperty("password", fresh);
                u.addProperty("must_change_password", true);
                u.addProperty("locked", false);
                u.addProperty("failed_logins", 0);
                c.store.requests().add(Json.obj("kind", "mail_password", "username", Json.str(u, "username"), "email", email,
                        "password", fresh, "at", Store.now()));
                return Http.ok(c.msg("Your user name and a new password have been sent to " + email + ".",
                        "Tên đăng nhập và mật khẩu mới đã được gửi tới " + email + "."), null);
            }
        }
        throw new Http.ApiError(Http.BAD_REQUEST, c.msg("This email is not registered.", "Email này chưa được đăng ký."));
    }

    /** POST mail/unlock-account (form username, company): unlocks when both match (company code or name). */
    static JsonObject unlockAccount(Http.Call c) {
        JsonObject u = c.store.user(c.param("username", ""));
        String company = c.param("company", "").trim();
        JsonObject comp = u == null ? null : c.store.company(Json.str(u, "company"));
        boolean companyOk = comp != null && !company.isEmpty()
                && (company.equalsIgnoreCase(Json.str(comp, "code")) || company.equalsIgnoreCase(Json.str(comp, "name")));
        if (u == null || !companyOk) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("The user name or company is not correct.", "Tên đăng nhập hoặc tên công ty không đúng."));
        }
        u.addProperty("locked", false);
        u.addProperty("failed_logins", 0);
        c.store.requests().add(Json.obj("kind", "mail_unlock", "username", Json.str(u, "username"), "at", Store.now()));
        return Http.ok(c.msg("Your account has been unlocked.", "Tài khoản của bạn đã được mở khóa."), null);
    }

    /** GET intro: code 202 when the password must change; else the user's storefronts, with the active codes in data.st. */
    static JsonObject intro(Http.Call c) {
        JsonObject u = c.user();
        if (Json.bool(u, "must_change_password")) {
            throw new Http.ApiError(Http.CHANGE_PASSWORD, c.msg("Please change your password before you go on.",
                    "Vui lòng đổi mật khẩu trước khi tiếp tục."));
        }
        List<JsonObject> sfs = c.store.storefrontsOf(u);
        JsonArray list = new JsonArray();
        JsonObject st = new JsonObject();
        for (JsonObject sf : sfs) {
            list.add(Json.obj("id", Json.num(sf, "id", 0), "code", Json.str(sf, "code"), "name", Json.str(sf, "name"),
                    "image_custom_st", c.image(Json.str(sf, "image"))));
            if (Json.bool(sf, "active")) st.addProperty(Json.str(sf, "code"), Json.str(sf, "name"));
        }
        String banner = Json.text(Json.objAt(c.store.seed(), "app").get("banner_text"), c.lang());
        return Http.ok(Json.obj("st_only", st.size() == 1 ? 1 : 0, "arr_banner_text", banner, "storefronts", list, "st", st));
    }

    /** GET storefront/{id}: the header values for that storefront (ChooseStoreFront.header_params). */
    static JsonObject chooseStorefront(Http.Call c) {
        JsonObject u = c.user();
        int id = Integer.parseInt(c.group(1));
        JsonObject sf = c.store.storefront(id);
        if (sf == null || !c.store.userHasStorefront(u, id)) {
            throw new Http.ApiError(Http.NOT_FOUND, c.msg("This storefront does not exist.", "Cửa hàng không tồn tại."));
        }
        if (!Json.bool(sf, "active")) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("This storefront is not active.", "Cửa hàng chưa được kích hoạt."));
        }
        JsonObject params = Json.obj("id", id, "code", Json.str(sf, "code"), "name", Json.str(sf, "name"),
                "image_custom_st", c.image(Json.str(sf, "image")),
                "storefront_id", id, "storefront_code", Json.str(sf, "code"), "storefront_type", Json.str(sf, "type"),
                "sap_code", Json.str(sf, "sap_code"));
        return Http.ok(Json.obj("goto", "home", "header_params", params));
    }

    /** GET check-update: data.link_update when the version header is below app.latest_version, else no link. */
    static JsonObject checkUpdate(Http.Call c) {
        JsonObject app = Json.objAt(c.store.seed(), "app");
        String version = c.header("version");
        if (version != null && StubServer.compareVersions(version, Json.str(app, "latest_version", "0")) < 0) {
            return Http.ok(c.msg("Version " + Json.str(app, "latest_version") + " is available.", "Đã có phiên bản " + Json.str(app, "latest_version") + "."),
                    Json.obj("link_update", Json.str(app, "link_update")));
        }
        return Http.ok(c.msg("The app is up to date.", "Ứng dụng đã là phiên bản mới nhất."), new JsonObject());
    }

    /** GET locale?action=changeLanguage&locale=vi|en: stores the user's language. */
    static JsonObject changeLanguage(Http.Call c) {
        JsonObject u = c.user();
        String locale = c.param("locale", "");
        if (!locale.equals("vi") && !locale.equals("en")) {
            throw new Http.ApiError(Http.BAD_REQUEST, c.msg("Unknown language.", "Ngôn ngữ không hợp lệ."));
        }
        u.addProperty("locale", locale);
        return Http.ok("vi".equals(locale) ? "Đã đổi ngôn ngữ." : "Language changed.", null);
    }
}
