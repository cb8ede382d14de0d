/*
 * Three-tab screen for creating a vehicle, where every page is a CarFragment. The selected tab is
 * stored as a type string in PrefUtils under UPDATE_TYPE_VEHINCLE. loadControl attaches the
 * adapter, links the tabs and writes the default "Truck". setupLayout then gives each tab a styled
 * TextView and adds listeners that restyle the tabs and update the stored type. The type is
 * updated both by tab taps and by page swipes.
 */
package caltadex.com.vn.other;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;

public class CreateVehicleActivity extends BaseHeaderActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    FragmentPagerAdapter adapterViewPager;
    /**
     * Current vehicle type. "Truck" matches tab 0, which is shown first.
     */
    String type = "Truck";
    @Override
    public int getLayoutRes() {
        return R.layout.activity_create_vehicle;
    }

    @Override
    public void loadControl(Bundle savedInstanceState, View parent) {

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapterViewPager);
        // Creates one tab per adapter page using getPageTitle. It must run before setupLayout,
        // which loops over these tabs.
        tabLayout.setupWithViewPager(viewPager);

        // Written before any selection so the stored type is "Truck" while the first page is
        // showing.
        PrefUtils.getInstance().putString(AppConfig.UPDATE_TYPE_VEHINCLE, type);
        setupLayout();
    }

    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Create new Vehicle");
    }

    private void setupLayout() {
        // Each tab gets its own TextView. Tab 0 starts in the selected style (red, bold) and the
        // others in the regular style, all at 14sp in caps.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView textView = new TextView(this);
                tab.setCustomView(textView);
                textView.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                textView.setText(tab.getText());
                if (i == 0) {

                    textView.setTextColor(getResources().getColor(R.color.red));
                    textView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf"));
                    textView.setAllCaps(true);
                    textView.setTextSize(14);
                } else {
                    // This is the TextView just set as the custom view, so both names refer to the
                    // same view.
                    TextView txt = (TextView) tab.getCustomView();
                    txt.setTextColor(getResources().getColor(R.color.text_));
                    txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf"));
                    textView.setTextSize(14);
                    textView.setAllCaps(true);
                }
            }
        }
        // Keeps the styling in step with the selection: the selected tab turns red and bold, and
        // the unselected one goes back to regular. Selecting a tab also moves the pager to its
        // page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView txt = (TextView) tab.getCustomView();
                txt.setTextColor(getResources().getColor(R.color.text_));
                txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf"));
                txt.setTextSize(14);
                txt.setAllCaps(true);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                TextView txt = (TextView) tab.getCustomView();
                txt.setTextColor(getResources().getColor(R.color.red));
                txt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf"));
                txt.setTextSize(14);
                txt.setAllCaps(true);
            }
        });
        // Maps tab position to type: 0 is Truck, 1 is Barge, 2 is Trailer. Any other position
        // keeps the previous value. The result is then persisted.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        type = "Truck";
                        break;
                    case 1:
                        type = "Barge";
                        break;
                    case 2:
                        type = "Trailer";
                        break;
                }

                PrefUtils.getInstance().putString(AppConfig.UPDATE_TYPE_VEHINCLE, type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Swiping pages applies the same mapping, so the stored type follows the visible page. A
        // tap can trigger both listeners, and each writes the same value.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        type = "Truck";
                        break;
                    case 1:
                        type = "Barge";
                        break;
                    case 2:
                        type = "Trailer";
                        break;
                }
                PrefUtils.getInstance().putString(AppConfig.UPDATE_TYPE_VEHINCLE, type);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Fixed three-page adapter. Page titles come from the current language.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private int NUM_ITEMS = 3;
        Context context;

        public MyPagerAdapter(FragmentManager fragmentManager, Context context) {
            super(fragmentManager);
            this.context = context;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // Every position gets a new CarFragment with no arguments, so pages differ only
            // through the stored type. Positions outside 0 to 2 return null.
            switch (position) {
                case 0:
                    return new CarFragment();
                case 1:
                    return new CarFragment();
                case 2:
                    return new CarFragment();
                default:
                    return null;
            }
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // Localized tab titles in page order, matching the type mapping.
            switch (position) {
                case 0:
                    return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Create Truck");
                case 1:
                    return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Create Barge");
                case 2:
                    return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Create Trailer");
                default:
                    return null;
            }
        }
    }
}
