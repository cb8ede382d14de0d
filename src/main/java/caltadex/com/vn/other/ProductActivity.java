/*
 * Loads product data once and turns its product_categories list into one ContentProductFragment
 * page per category, shown under a TabLayout. getProducts() starts from loadControl(), and its
 * success path calls initViewPager(). initViewPager() links the tabs to the pager before
 * setUpLayout1() replaces each tab label with a styled TextView. The selected tab is bold and red
 * and the others are regular and grey, and a listener moves that style as the selection changes.
 * The header's call and email icons are hidden on this screen.
 */
package caltadex.com.vn.other;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.fragment.ContentProductFragment;
import caltadex.com.vn.model.Category;
import caltadex.com.vn.model.ProductParentItem;
import caltadex.com.vn.model.Response.ProductResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductActivity extends BaseHeaderActivity {
    TabLayout tabLayoutCategory;
    ViewPager viewPagerProduct;
    ProductParentItem productParentItem;

    @Override
    public void loadControl(Bundle savedInstanceState, View rootView) {
        tabLayoutCategory = findViewById(R.id.tabLayoutCategory);
        viewPagerProduct = findViewById(R.id.viewPagerProduct);
        ivCall.setVisibility(View.GONE);
        ivEmail.setVisibility(View.GONE);
        getProducts();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_product;
    }

    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Product Category");
    }

    /**
     * Keeps pages and titles in two parallel lists. addFragment() appends to both, so index i in
     * each list always refers to the same page. getPageTitle() supplies the tab text when
     * setupWithViewPager() runs.
     */
    public static class ViewPagerAdviceAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();
        private List<String> fragmentTitle = new ArrayList<>();

        public ViewPagerAdviceAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragmentList.add(fragment);
            fragmentTitle.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitle.get(position);
        }
    }

    private void initViewPager(List<Category> categories) {
        ViewPagerAdviceAdapter viewPagerAdviceAdapter = new ViewPagerAdviceAdapter(getSupportFragmentManager());
        // Each category passes its name, id and slug to its page and its name to the tab, in the
        // order the server returned them.
        for (Category category : categories) {
            viewPagerAdviceAdapter.addFragment(ContentProductFragment.newInstance(category.getName(), category.getId(), category.getSlug()), category.getName());
        }
        viewPagerProduct.setAdapter(viewPagerAdviceAdapter);
        // Keeps every category page alive once created. With 5 categories the limit is 5, so no
        // page is destroyed and rebuilt while swiping between them.
        viewPagerProduct.setOffscreenPageLimit(categories.size());
        tabLayoutCategory.setupWithViewPager(viewPagerProduct);
        // setupWithViewPager() creates the tabs from the page titles, so styling has to come after
        // it; before it, getTabCount() finds no tabs to style.
        setUpLayout1();
    }

    private void setUpLayout() {
        for (int i = 0; i < tabLayoutCategory.getTabCount(); i++) {
            tabLayoutCategory.getTabAt(i);
        }
    }

    private void setUpLayout1() {
        for (int i = 0; i < tabLayoutCategory.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayoutCategory.getTabAt(i);
            if (tab != null) {
                TextView textView = new TextView(this);
                // setCustomView() comes first so the TextView is attached to the tab and has
                // layout params to resize.
                tab.setCustomView(textView);
                textView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setText(tab.getText());
                // Tab 0 gets the selected style because the pager starts on page 0. The else
                // branch reads back, via getCustomView(), the same TextView just set.
                if (i == 0) {
                    textView.setTypeface(null, Typeface.BOLD);
                    textView.setTextColor(getResources().getColor(R.color.red));
                    textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf"));
                    textView.setTextSize(16);
                } else {
                    TextView textViewNoti = (TextView) tab.getCustomView();
                    textViewNoti.setTypeface(null, Typeface.NORMAL);
                    textViewNoti.setTextColor(getResources().getColor(R.color.text_grey));
                    textViewNoti.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf"));
                    textViewNoti.setTextSize(16);
                }
            }
        }

        // Every custom view set above is a TextView, so the casts in these callbacks hold for the
        // tabs built here.
        tabLayoutCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab also moves the pager to that page before the label is restyled.
                viewPagerProduct.setCurrentItem(tab.getPosition());
                TextView textViewNoti = (TextView) tab.getCustomView();
                textViewNoti.setTypeface(null, Typeface.BOLD);
                textViewNoti.setTextColor(getResources().getColor(R.color.red));
                textViewNoti.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf"));
                textViewNoti.setTextSize(16);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textViewNoti = (TextView) tab.getCustomView();
                textViewNoti.setTypeface(null, Typeface.NORMAL);
                textViewNoti.setTextColor(getResources().getColor(R.color.text_grey));
                textViewNoti.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf"));
                textViewNoti.setTextSize(16);
            }

            // Reselecting the current tab leaves both the style and the page unchanged.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void getProducts() {
        setLoading(true);
        InseeServices retrofit = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        retrofit.getProducts(null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProductResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure only hides the loader, so the pager stays without pages.
                setLoading(false);
            }

            @Override
            public void onNext(ProductResponse productResponse) {
                setLoading(false);
                // Only a SUCCESS code with non-null data builds the tabs; any other response
                // leaves the pager empty.
                if (productResponse.getCode() == AppConfig.SUCCESS) {
                    if (productResponse.getData() == null) {
                        return;
                    }
                    List<Category> categories = productResponse.getData().getProduct_categories();
                    initViewPager(categories);
                }
            }
        });
    }
}
