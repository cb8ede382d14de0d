/*
 * Checks the product catalogue opened from the Others tab, a product's detail and a typical
 * project. openProducts waits until the pager has its three category pages and each page's list
 * shows two products. productsOfTab then reaches into a page's fragment view, and openFirstProduct
 * taps the first tile and waits for the detail's list of other products. Expected texts are read
 * from the server's seed products and rendered through Html.fromHtml, the same way the screens
 * show them.
 */
package caltadex.com.vn.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import stubserver.Json;

/** The product catalogue from the Others tab, a product's detail and a typical project. */
public class ProductTest extends AppTestBase {

    private static JsonObject seedProduct(int id) {
        // Scans the seed's products array for the id and fails the test if none matches.
        for (JsonObject p : Json.objects(Json.arrAt(server.store().seed(), "products"))) {
            if (Json.num(p, "id", 0) == id) return p;
        }
        throw new AssertionError("no product " + id);
    }

    private static boolean loaded(ImageView image) {
        // An image counts as loaded once its drawable is a BitmapDrawable; before that it may be
        // empty or of another type.
        return image.getDrawable() instanceof BitmapDrawable;
    }

    /** Others tab → Products; waits until every category's tab shows its products. */
    private static ProductActivity openProducts() {
        ProductActivity products = openOther(loginToMain(), R.id.llProduct, ProductActivity.class);
        waitFor("the products of every category", () -> {
            ViewPager pager = products.findViewById(R.id.viewPagerProduct);
            // Returns false until the adapter exists with three pages, so the wait keeps polling
            // instead of failing on null.
            if (pager.getAdapter() == null || pager.getAdapter().getCount() != 3) return false;
            for (int i = 0; i < 3; i++) {
                View page = ((ProductActivity.ViewPagerAdviceAdapter) pager.getAdapter()).getItem(i).getView();
                // A page's view is null until its fragment has been created, and a count other
                // than two means its products are not yet shown.
                if (page == null || ((RecyclerView) page.findViewById(R.id.rvProduct)).getChildCount() != 2) return false;
            }
            return true;
        });
        return products;
    }

    private static RecyclerView productsOfTab(ProductActivity products, int tab) {
        ViewPager pager = products.findViewById(R.id.viewPagerProduct);
        // Only valid once the page's fragment has a view, which openProducts ensures for all three
        // tabs.
        return ((ProductActivity.ViewPagerAdviceAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rvProduct);
    }

    /** The catalogue's first tile (PCB40, product 1) opens its detail; waits until products/1 has been shown. */
    private static ProductDetailActivity openFirstProduct() {
        productsOfTab(openProducts(), 0).getChildAt(0).performClick();
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        RecyclerView others = detail.findViewById(R.id.rvOtherProduct);
        // PCB40 has one other product listed, so one row means the detail has been filled.
        waitFor("the product's detail", () -> others.getChildCount() == 1);
        return detail;
    }

    @Test
    public void productsAreListedPerCategory() {
        ProductActivity products = openProducts();
        TabLayout tabs = products.findViewById(R.id.tabLayoutCategory);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(List.of("Xi măng bao", "Xi măng xá", "Vữa khô"), titles);

        assertEquals(List.of("PCB40 All-purpose cement", "PCB50 Structural cement"), column(productsOfTab(products, 0), R.id.txtName));
        assertEquals(List.of("Xi măng bao", "Xi măng bao"), column(productsOfTab(products, 0), R.id.txtNameCategory));
        // performClick returns true when the tab has a click listener; selecting tab 2 moves the
        // pager to page 2.
        assertTrue(tabs.getTabAt(2).view.performClick());
        ViewPager pager = products.findViewById(R.id.viewPagerProduct);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(List.of("Tile adhesive", "Plastering mortar"), column(productsOfTab(products, 2), R.id.txtName));
        RecyclerView mortar = productsOfTab(products, 2);
        // Images load after the texts, so they are waited for separately.
        waitFor("the tiles' images", () -> loaded(mortar.getChildAt(0).findViewById(R.id.ivImage)));
    }

    @Test
    public void productDetailShowsItsImagesTextsProjectsAndOtherProducts() {
        ProductDetailActivity detail = openFirstProduct();
        JsonObject pcb40 = seedProduct(1);
        assertEquals("PCB40 All-purpose cement", text(detail, R.id.txtTitle));
        assertEquals(Html.fromHtml(Json.str(pcb40, "description")).toString(), text(detail, R.id.txtDiscription));
        assertEquals(Html.fromHtml(Json.str(pcb40, "using_instruction")).toString(), text(detail, R.id.txtUse));
        ViewPager images = detail.findViewById(R.id.viewPager);
        // PCB40 has two images, so the indicator is visible; PCB50 below has one and hides it.
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.circlePageIndicator).getVisibility());
        waitFor("the catalogue image", () -> loaded(detail.findViewById(R.id.ivCatagolue)));
        assertEquals(List.of("Riverside villa", "Town market"), column(detail.findViewById(R.id.rvTypicalprojects), R.id.txtName));
        RecyclerView others = detail.findViewById(R.id.rvOtherProduct);
        assertEquals(List.of("PCB50 Structural cement"), column(others, R.id.txtName1));

        // an other product replaces the shown one: its texts, its single image (no indicator), its projects
        others.getChildAt(0).performClick();
        waitFor("the other product", () -> text(detail, R.id.txtDiscription).contains("PCB50"));
        assertEquals("PCB50 Structural cement", text(detail, R.id.txtTitle));
        assertEquals(1, images.getAdapter().getCount());
        assertEquals(View.GONE, detail.findViewById(R.id.circlePageIndicator).getVisibility());
        assertEquals(List.of("Five-storey school"), column(detail.findViewById(R.id.rvTypicalprojects), R.id.txtName));
        assertEquals(List.of("PCB40 All-purpose cement"), column(others, R.id.txtName1));
    }

    @Test
    public void typicalProjectOpensItsDetail() {
        ProductDetailActivity detail = openFirstProduct();
        RecyclerView projects = detail.findViewById(R.id.rvTypicalprojects);
        // Row 1 is the second typical project, Town market, matching index 1 of the seed's
        // typical_projects.
        projects.getChildAt(1).performClick();
        DetailTypicalProductActivity project = next(DetailTypicalProductActivity.class);
        assertEquals("Town market", text(project, R.id.txtTitle));
        JsonObject town = Json.objects(Json.arrAt(seedProduct(1), "typical_projects")).get(1);
        // The content is the seed's description HTML rendered as plain text.
        assertEquals(Html.fromHtml(Json.str(town, "description")).toString(), text(project, R.id.txtContent));
        waitFor("the project's image", () -> loaded(project.findViewById(R.id.ivImage)));
        click(project, R.id.ivClose);
        // The close button finishes the project screen.
        assertTrue(project.isFinishing());
    }
}
