/*
 * Shows one product's detail screen: it reads a Product from the launching intent, fetches its
 * full detail from the API and fills an auto-scrolling image slider, description, catalogue image,
 * benefit and user-manual web views, and two horizontal lists of typical projects and other
 * products. loadControl wires every view and adapter first, then starts the first fetch, so
 * getProductsDetail always finds its adapters built. A horizontal menu built by getData jumps the
 * scroll view to each section by menu id. Tapping another product reloads the same screen in place
 * rather than opening a new activity.
 */
package caltadex.com.vn.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.MenuProductDetailAdapter;
import caltadex.com.vn.adapter.OtherProductAdapter;
import caltadex.com.vn.adapter.TypicelProjectAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.Media;
import caltadex.com.vn.model.MenuDetail;
import caltadex.com.vn.model.Product;
import caltadex.com.vn.model.ProductParentDetailItem;
import caltadex.com.vn.model.Response.ProductDetailResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.sliding.SlidingDetailProductAdapter;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductDetailActivity extends BaseHeaderActivity {

    Product product;
    ImageView ivCatagolue;
    AutoScrollViewPager viewPager;
    CirclePageIndicator circlePageIndicator;
    WebView webViewUserManual;
    TextView txtDiscription, txtUse, lblUse;
    LinearLayoutManager linearLayoutManager, managerMenu, managerOtherProduct;
    RecyclerView rvMenu, rvTypicalprojects, rvOtherProduct;
    MenuProductDetailAdapter menuProductDetailAdapter;
    /**
     * Category name from the intent, passed on to OtherProductAdapter; stays empty if the extra is
     * absent.
     */
    String nameCate = "";
    TypicelProjectAdapter typicelProjectAdapter;
    OtherProductAdapter otherProductAdapter;
    SlidingDetailProductAdapter slidingAdapter;
    WebView webViewBenifit;
    NestedScrollView nestedScrollView;
    TextView lblOtherProduct,lblBenifit,lblTypicalProjects,txtCatagulue;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void loadControl(Bundle savedInstanceState, View view) {
        nameCate = getIntent().getStringExtra(AppConfig.CATE_NAME);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        webViewUserManual = findViewById(R.id.webView1);
        rvMenu = findViewById(R.id.rvMenu);
        // The menu adapter gets its five entries here, before any network data, so section
        // navigation works while the detail is still loading.
        menuProductDetailAdapter = new MenuProductDetailAdapter(this);
        managerMenu = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvMenu.setLayoutManager(managerMenu);
        rvMenu.setAdapter(menuProductDetailAdapter);
        menuProductDetailAdapter.setMenuDetails(getData());
        rvOtherProduct = findViewById(R.id.rvOtherProduct);
        lblOtherProduct = findViewById(R.id.lblOtherProduct);
        lblTypicalProjects = findViewById(R.id.lblTypicalProjects);
        rvTypicalprojects = findViewById(R.id.rvTypicalprojects);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        managerOtherProduct = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        typicelProjectAdapter = new TypicelProjectAdapter(this);
        // The other-products adapter is built with nameCate, so nameCate must be read from the
        // intent before this line.
        otherProductAdapter = new OtherProductAdapter(this, nameCate);
        rvTypicalprojects.setLayoutManager(linearLayoutManager);
        rvTypicalprojects.setAdapter(typicelProjectAdapter);
        rvOtherProduct.setLayoutManager(managerOtherProduct);
        rvOtherProduct.setAdapter(otherProductAdapter);

        lblUse = findViewById(R.id.lblUse);

        webViewBenifit = findViewById(R.id.webView);
        lblBenifit = findViewById(R.id.lblBenifit);
        txtCatagulue = findViewById(R.id.txtCatagulue);
        txtDiscription = findViewById(R.id.txtDiscription);
        ivCatagolue = findViewById(R.id.ivCatagolue);
        viewPager = findViewById(R.id.viewPager);
        circlePageIndicator = findViewById(R.id.circlePageIndicator);
        txtUse = findViewById(R.id.txtUse);
        slidingAdapter = new SlidingDetailProductAdapter(this);
        // Slides advance every 3000 ms; the adapter starts empty and is filled later by
        // getProductsDetail.
        viewPager.setInterval(3000);
        viewPager.startAutoScroll();
        viewPager.setAdapter(slidingAdapter);
        circlePageIndicator.setViewPager(viewPager);


        // Section labels are translated for the current language using the same English keys
        // getData uses for the menu.
        txtCatagulue.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"DOWNLOAD CATALOGUE"));
        lblBenifit.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Benefit"));
        lblUse.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"User manual"));
        lblTypicalProjects.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Typical projects"));
        lblOtherProduct.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Other products"));


        product = (Product) getIntent().getSerializableExtra(AppConfig.PRODUCT);
        // Without a product extra no request is made and the screen stays empty apart from the
        // labels.
        if (product != null) {
            getProductsDetail(product.getId());
        }
        typicelProjectAdapter.setiClickDetail(typicalProject -> {
            Intent intent = new Intent(ProductDetailActivity.this, DetailTypicalProductActivity.class);
            intent.putExtra(AppConfig.TYPICAL_PROJECT, typicalProject);
            startActivity(intent);
        });
        // The lambda's product parameter shadows the field, so the field keeps the product from
        // the intent while the header, content and menu switch to the tapped one.
        otherProductAdapter.setClickDetailOtherProduct(product -> {
            if (product != null) {
                titleHeader.setText(product.getName());
                getProductsDetail(product.getId());
                nestedScrollView.smoothScrollTo(0,0);
                // Resets the menu highlight to the first entry to match the scroll view returning
                // to the top.
                menuProductDetailAdapter.setPosSelect(0);
                menuProductDetailAdapter.notifyDataSetChanged();
                rvMenu.scrollToPosition(0);
            }
        });


        // Lets the scroll view take focus before its children, and fullScroll then starts the page
        // at the top.
        nestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        nestedScrollView.fullScroll(View.FOCUS_UP);
        WebSettings webSettings = webViewBenifit.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The switch goes by the menu entry's id (1 to 5 from getData), not by its position. Each
        // id from 2 on scrolls to the bottom edge of the view just before its section, measured
        // inside that view's parent; for example, "User manual" (id 3) scrolls to where the
        // benefit web view ends. An id outside 1 to 5 does nothing.
        menuProductDetailAdapter.setClickItem((menuDetail, position) -> {
            switch (menuDetail.getId()) {
                case 1:
                    rvMenu.smoothScrollToPosition(0);
                    // The catalogue image is made focusable so requestFocus can bring it into view
                    // and scroll to the top section.
                    ivCatagolue.setFocusable(true);
                    ivCatagolue.requestFocus();
                    break;
                case 2:
                    rvMenu.smoothScrollToPosition(1);
                    nestedScrollView.smoothScrollTo(0, (int) ivCatagolue.getBottom());
                    break;
                case 3:
                    rvMenu.smoothScrollToPosition(2);
                    nestedScrollView.smoothScrollTo(0, (int) webViewBenifit.getBottom());
                    break;
                case 4:
                    rvMenu.smoothScrollToPosition(3);
                    nestedScrollView.smoothScrollTo(0, (int) webViewUserManual.getBottom());
                    break;
                case 5:
                    rvMenu.smoothScrollToPosition(4);
                    nestedScrollView.smoothScrollTo(0, rvTypicalprojects.getBottom());
                    break;
            }

        });

    }

    @Override
    public String setTitle() {
        // Falls back to an empty title when no product came with the intent.
        return product != null ? product.getName() : "";
    }

    /**
     * Builds a fresh Retrofit service on every call, runs the request on the io scheduler and
     * delivers results on the main thread, because the callbacks touch views. Loading is shown on
     * start and hidden on both error and a delivered response. A response is applied only when its
     * code equals AppConfig.SUCCESS and its data is present; otherwise the screen keeps what it
     * showed before.
     */
    public void getProductsDetail(int id) {
        setLoading(true);
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint()).getProductsDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductDetailResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only hide the loading state; the previous content stays on
                        // screen and no message is shown.
                        setLoading(false);
                    }

                    @Override
                    public void onNext(ProductDetailResponse productDetailResponse) {
                        setLoading(false);
                        if (productDetailResponse.getCode() == AppConfig.SUCCESS) {
                            if (productDetailResponse.getData() == null)
                                return;
                            ProductParentDetailItem productParentDetailItem = productDetailResponse.getData();
                            Product product = productParentDetailItem.getProduct();
                            List<Product> other_products = productParentDetailItem.getOther_products();
                            // Slider images come from the nested product of the response, the same
                            // object held in product.
                            List<Media> mediaList = productDetailResponse.getData().getProduct().getProduct_images();
                            slidingAdapter.setMedia(mediaList);
                            slidingAdapter.notifyDataSetChanged();
                            // Setting the adapter again after notifyDataSetChanged makes the pager
                            // rebuild its pages for the new image list.
                            viewPager.setAdapter(slidingAdapter);
                            // The dot indicator is hidden only when there is exactly one image;
                            // any other count, including zero, shows it.
                            if (product.getProduct_images().size() == 1) {
                                circlePageIndicator.setVisibility(View.GONE);
                            } else {
                                circlePageIndicator.setVisibility(View.VISIBLE);
                            }
                            // Description and usage text are HTML in the response and are turned
                            // into styled text; the same usage HTML also feeds the user-manual web
                            // view below.
                            txtDiscription.setText(Html.fromHtml(product.getDescription()));
                            txtUse.setText(Html.fromHtml(product.getUsing_instruction()));
                            // The catalogue image URL is read from the response data, not from the
                            // product.
                            Picasso.get().load(productDetailResponse.getData().getProduct_catalogue_image()).into(ivCatagolue);
                            // Benefit HTML is wrapped in a page with grey text on a white
                            // background so it matches the rest of the screen.
                            String productBenifit = "<html><head>"
                                    + "<style type=\"text/css\">body{color: #757578; background-color: #fff;}"
                                    + "</style></head>"
                                    + "<body>"
                                    + product.getUsing_benefit()
                                    + "</body></html>";
                            // The user-manual page uses the same style and also sets images to
                            // 100% width so wide pictures fit the web view.
                            String productUserManual = "<html><head>"
                                    + "<style type=\"text/css\">body{color: #757578; background-color: #fff;} img{width:100%}  "
                                    + "</style></head>"
                                    + "<body>"
                                    + product.getUsing_instruction()
                                    + "</body></html>";
                            // The encoding argument is UTF-8, so non-ASCII text in the fragments
                            // is not garbled.
                            webViewBenifit.loadDataWithBaseURL(null, productBenifit, "text/html", "UTF-8", null);
                            // Both pages load with a null base URL, so any relative links inside
                            // the fragments have no base to resolve against.
                            webViewUserManual.loadDataWithBaseURL(null, productUserManual, "text/html", "UTF-8", null);
                            // Typical projects come from the product itself, while other products
                            // come from the parent response item.
                            typicelProjectAdapter.setProducts(product.getList_typical_projects());
                            otherProductAdapter.setProducts(other_products);
                            webViewUserManual.getSettings().setLoadWithOverviewMode(true);
                              // Moving focus to the slider after the content changes helps keep
                              // the view at the top section.
                              viewPager.requestFocus();
                              viewPager.setFocusable(true);
                        }
                    }
                });
    }

    /**
     * Builds the menu entries with ids 1 to 5 that the click switch in loadControl relies on. Only
     * the first entry, Catalogue, starts selected, and each label is translated for the current
     * language.
     */
    private List<MenuDetail> getData() {
        List<MenuDetail> menuDetailList = new ArrayList<>();
        menuDetailList.add(new MenuDetail(1, LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Catalogue"), true));
        menuDetailList.add(new MenuDetail(2, LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Benefit"), false));
        menuDetailList.add(new MenuDetail(3, LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"User manual"), false));
        menuDetailList.add(new MenuDetail(4, LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Typical projects"), false));
        menuDetailList.add(new MenuDetail(5, LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Other products"), false));
        return menuDetailList;
    }
}
