// Stand-in for the app's REST server: home screen (credit summary, banners, MTD/YTD volumes) and the
// product catalogue.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public final class HomeApi {
    private HomeApi() {
    }

    static void routes(StubServer.Routes r) {
        r.get("index", HomeApi::index);
        r.get("products", HomeApi::products);
        r.get("products/(\\d+)", HomeApi::product);
    }

    /** {image: {full, medium}} for a placeholder image file. */
    static JsonObject media(Http.Call c, String file) {
        String url = c.image(file);
        return Json.obj("image", Json.obj("full", url, "medium", url));
    }

    /**
     * GET index: data.data.items (credit figures), arr_banner_text.locale.text, arr_banner, dayLabel (one per
     * material of the storefront), and, read raw by the app, dayValue (year to date, shown as YTD) and
     * monthValue (month to date, MTD): per label the tons of goods-issued DOs, free bags excluded.
     */
    static JsonObject index(Http.Call c) {
        JsonObject sf = c.storefront();
        Store s = c.store;
        JsonArray banners = new JsonArray();
        for (JsonObject b : Json.objects(Json.arrAt(s.seed(), "banners"))) {
            banners.add(Json.obj("media", media(c, Json.str(b, "image")), "media_mobile", media(c, Json.str(b, "image_mobile"))));
        }
        JsonArray labels = new JsonArray();
        JsonObject ytd = new JsonObject(), mtd = new JsonObject();
        LocalDate today = s.today();
        for (JsonObject m : s.materialsFor(sf)) {
            String label = Json.str(m, "label");
            labels.add(label);
            JsonArray year = new JsonArray(), month = new JsonArray();
            for (JsonObject so : Orders.ordersOf(s, sf)) {
                if (!Json.str(m, "code").equals(Json.str(so, "material"))) continue;
                for (JsonObject d : Orders.dosOf(s, so)) {
                    if (!"C".equals(Json.str(d, "status"))) continue;
                    LocalDate day = Store.time(Json.str(d, "created")).toLocalDate();
                    if (day.getYear() != today.getYear()) continue;
                    year.add(Json.plain(Json.dbl(d, "quantity", 0)));
                    if (day.getMonth() == today.getMonth()) month.add(Json.plain(Json.dbl(d, "quantity", 0)));
                }
            }
            ytd.add(label, year);
            mtd.add(label, month);
        }
        String text = Json.text(Json.objAt(s.seed(), "app").get("banner_text"), c.lang());
        return Http.ok(Json.obj("data", Json.obj("items", Orders.creditItems(s, sf)),
                "arr_banner_text", Json.obj("locale", Json.obj("text", text)),
                "arr_banner", banners, "dayLabel", labels, "dayValue", ytd, "monthValue", mtd));
    }

    static JsonObject productView(Http.Call c, JsonObject p) {
        String lang = c.lang();
        JsonArray images = new JsonArray();
        for (String img : Json.strings(Json.arrAt(p, "images"))) images.add(media(c, img));
        JsonArray projects = new JsonArray();
        for (JsonObject t : Json.objects(Json.arrAt(p, "typical_projects"))) {
            projects.add(Json.obj("name", Json.loc(t, "name", lang), "description", Json.loc(t, "description", lang),
                    "media", media(c, Json.str(t, "image"))));
        }
        return Json.obj("id", Json.num(p, "id", 0), "name", Json.loc(p, "name", lang), "slug", Json.str(p, "category"),
                "short_description", Json.loc(p, "short_description", lang), "description", Json.loc(p, "description", lang),
                "using_instruction", Json.loc(p, "using_instruction", lang), "using_benefit", Json.loc(p, "using_benefit", lang),
                "media", media(c, Json.str(p, "image")), "product_images", images, "list_typical_projects", projects);
    }

    /** GET products?slug=: data.product_categories (all) and data.products (of that category, or all without slug). */
    static JsonObject products(Http.Call c) {
        c.user();
        String slug = c.param("slug", "");
        JsonArray cats = new JsonArray();
        boolean known = slug.isEmpty();
        for (JsonObject cat : Json.objects(Json.arrAt(c.store.seed(), "product_categories"))) {
            cats.add(Json.obj("id", Json.num(cat, "id", 0), "name", Json.loc(cat, "name", c.lang()), "slug", Json.str(cat, "slug")));
            known |= slug.equals(Json.str(cat, "slug"));
        }
        if (!known) throw new Http.ApiError(Http.NOT_FOUND, c.msg("No such product category.", "Danh mục sản phẩm không tồn tại."));
        JsonArray products = new JsonArray();
        for (JsonObject p : Json.objects(Json.arrAt(c.store.seed(), "products"))) {
            if (slug.isEmpty() || slug.equals(Json.str(p, "category"))) products.add(productView(c, p));
        }
        return Http.ok(Json.obj("product_categories", cats, "products", products));
    }

    /** GET products/{id}: data.product, product_catalogue_image, other_products (the rest of its category). */
    static JsonObject product(Http.Call c) {
        c.user();
        int id = Integer.parseInt(c.group(1));
        JsonObject found = null;
        for (JsonObject p : Json.objects(Json.arrAt(c.store.seed(), "products"))) {
            if (Json.num(p, "id", -1) == id) found = p;
        }
        if (found == null) throw new Http.ApiError(Http.NOT_FOUND, c.msg("No such product.", "Sản phẩm không tồn tại."));
        JsonArray others = new JsonArray();
        for (JsonObject p : Json.objects(Json.arrAt(c.store.seed(), "products"))) {
            if (Json.num(p, "id", -1) != id && Json.str(p, "category").equals(Json.str(found, "category"))) others.add(productView(c, p));
        }
        return Http.ok(Json.obj("product", productView(c, found),
                "product_catalogue_image", c.image(Json.str(c.store.seed(), "product_catalogue_image")), "other_products", others));
    }
}
