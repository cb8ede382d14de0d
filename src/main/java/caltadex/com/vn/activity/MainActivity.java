/*
 * Hosts five pages (home, sale orders, delivery orders, reports, others) in a pager that is driven
 * through a TabLayout whose tabs get custom icon-and-text views. The header follows the selected
 * tab. The sale-order page, at position 1, gets a choose/done button that toggles multi-selection
 * in that fragment, and other pages get call and email buttons. The active-storefront count kept
 * in PrefUtils decides the start page and whether the logo opens MenuActivity, and a RESULT_OK
 * from that menu rebuilds the tabs. AppConfig.isOpenedMain is true from loading until destruction,
 * and the update check runs on load and whenever the home tab is selected.
 */
package caltadex.com.vn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseActivity;
import caltadex.com.vn.deliveryOrder.DeliveryOrderFragment;
import caltadex.com.vn.home.HomeFragment;
import caltadex.com.vn.home.HomeViewPageAdapter;
import caltadex.com.vn.model.Contact;
import caltadex.com.vn.model.Response.CheckUpdateResponse;
import caltadex.com.vn.model.Response.SupportResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.notification.OnClearFromRecentService;
import caltadex.com.vn.other.CreateSupportActivity;
import caltadex.com.vn.other.OtherFragment;
import caltadex.com.vn.report.ReportFragment;
import caltadex.com.vn.saleOrder.SaleOrderFragment;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WarningDialog;
import caltadex.com.vn.view.InseeViewpager;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static boolean isOpenApp;
    public TabLayout mTabLayoutMain;
    private ImageView ivMenu, ivCall, ivEmail;
    private TextView tvSelect;
    private ImageView ivLogo;
    /**
     * Selection mode of the sale-order page. 0 is normal mode, with tabs visible and the label
     * reading "choose". 1 is selecting, with tabs hidden and the label reading "done". Only the
     * txtChoose click and showTablayout change it.
     */
    private int state;
    private static final int REQUEST_OPEN_MENU = 123;

    private HomeViewPageAdapter homeViewPageAdapter;
    private InseeViewpager viewPager;

    /**
     * Indexed by tab position in setUpLayout, so this order must match the order in which
     * fragments are added to the adapter. Both arrays need an entry for each tab.
     */
    private int[] tabIcons = {
            R.drawable.ic_home_selected,
            R.drawable.ic_order_selected,
            R.drawable.ic_code_selected,
            R.drawable.ic_report_selected,
            R.drawable.ic_other_selected
    };

    /**
     * The texts are looked up once, when the activity instance is created, in the language current
     * at that moment.
     */
    private String[] tabTexts = {
            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_home"),
            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_sale_order"),
            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_delivery_order"),
            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_report"),
            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_others")};
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    public int getFragmentContainerViewId() {
        return 0;
    }

    @Override
    public void loadControl(Bundle savedInstanceState) {
        // MenuActivity reads this to decide whether to return a result here or start a new
        // MainActivity.
        AppConfig.isOpenedMain = true;
        startService(new Intent(getBaseContext(), OnClearFromRecentService.class));
        mTabLayoutMain = (TabLayout) findViewById(R.id.tab_layout_main);
        ivMenu = findViewById(R.id.ivMenu);
        ivCall = findViewById(R.id.ivCall);
        ivEmail = findViewById(R.id.ivEmail);
        tvSelect = findViewById(R.id.txtChoose);
        ivLogo =  findViewById(R.id.ivLogo);
        ivLogo.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        ivEmail.setOnClickListener(this);
        ivCall.setOnClickListener(this);
        tvSelect.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_choose"));
        viewPager = findViewById(R.id.contentView);
        // Fragments are added in tab order. Position 1 must stay the SaleOrderFragment because
        // onClick casts getItem(1) to it.
        homeViewPageAdapter = new HomeViewPageAdapter(getSupportFragmentManager(), this);
        homeViewPageAdapter.addFragment(new HomeFragment());
        homeViewPageAdapter.addFragment(new SaleOrderFragment());
        homeViewPageAdapter.addFragment(new DeliveryOrderFragment());
        homeViewPageAdapter.addFragment(new ReportFragment());
        homeViewPageAdapter.addFragment(new OtherFragment());
        viewPager.setAdapter(homeViewPageAdapter);
        // With five pages, a limit of 4 keeps every page besides the shown one, so all five stay
        // created.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPagingEnabled(false);
        // This call creates the tabs from the adapter pages, so setUpLayout must run after it to
        // find them.
        mTabLayoutMain.setupWithViewPager(viewPager);
        setUpLayout();
        mTabLayoutMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the sale-order page. Only that page uses the choose button, and it
                // hides call and email.
                if (tab.getPosition() == 1) {
                    tvSelect.setVisibility(View.VISIBLE);
                    ivCall.setVisibility(View.GONE);
                    ivEmail.setVisibility(View.GONE);
                } else {
                    // Only selecting the home page re-runs the update check; reselecting a tab
                    // does not.
                    if (tab.getPosition() == 0) {
                        checkUpdate();
                    }
                    tvSelect.setVisibility(View.GONE);
                    ivCall.setVisibility(View.VISIBLE);
                    ivEmail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Same header switch as onTabSelected, for when the current tab is tapped again, but
            // without the update check.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    tvSelect.setVisibility(View.VISIBLE);
                    ivCall.setVisibility(View.GONE);
                    ivEmail.setVisibility(View.GONE);
                } else {
                    tvSelect.setVisibility(View.GONE);
                    ivCall.setVisibility(View.VISIBLE);
                    ivEmail.setVisibility(View.VISIBLE);
                }
            }
        });
        getCreate();
        checkUpdate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id-001");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "test_event");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "cont");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        saveTokenFireBase();
    }

    public void getCase(String case_type_code, String code) {
        Observable<SupportResponse> supportObservable = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint()).
                getCase(case_type_code, code, "");

        Observer<SupportResponse> supportObserver = new Observer<SupportResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(SupportResponse response) {
            }
        };

        supportObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(supportObserver);
    }


    /**
     * Gives each tab its custom view from tabIcons and tabTexts. When exactly one storefront is
     * active, it also opens the sale-order page and shows that page's header. For example, a count
     * of 1 moves to page 1 with the choose button shown, while a count of 0 or 3 leaves the
     * current page as it is.
     */
    private void setUpLayout() {
        for (int i = 0; i < mTabLayoutMain.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayoutMain.getTabAt(i);
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_layout_main, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.txtTitle);
            ImageView imgIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvTitle.setText(tabTexts[i]);
            imgIcon.setImageResource(tabIcons[i]);

            tab.setCustomView(view);
        }
        if (PrefUtils.getInstance().getNumberStActive() == 1)
        {
            tvSelect.setVisibility(View.VISIBLE);
            ivCall.setVisibility(View.GONE);
            ivEmail.setVisibility(View.GONE);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLogo:
                // With more than one active storefront, the logo opens MenuActivity to switch
                // storefront. With 0 or 1 it only returns to the home page.
                if (PrefUtils.getInstance().getNumberStActive() > 1) {
                    startActivityForResult(new Intent(this, MenuActivity.class), REQUEST_OPEN_MENU);
                }
                else
                {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.ivMenu:
                startActivityForResult(new Intent(this, MenuActivity.class), REQUEST_OPEN_MENU);
                break;
            // Only acts while the sale-order page is shown. From state 0 it starts selection in
            // the fragment and hides the tabs. From state 1 it clears the picks and ends
            // selection, and showTablayout brings back the tabs and the "choose" label.
            case R.id.txtChoose:
                if (viewPager.getCurrentItem() == 1) {
                    SaleOrderFragment saleOrderFragment = (SaleOrderFragment) homeViewPageAdapter.getItem(1);
                    if (state == 0) {
                        saleOrderFragment.setSelecting(true);
                        mTabLayoutMain.setVisibility(View.GONE);
                        tvSelect.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_done"));
                        state = 1;
                    } else {
                        saleOrderFragment.clearSelected();
                        saleOrderFragment.setSelecting(false);
                        showTablayout();
                    }

                }
                break;
            case R.id.ivCall:
                DataManager.callInsee();
                break;
            case R.id.ivEmail:
                // The callback gets a Contact, which is passed to CreateSupportActivity under
                // AppConfig.CONTACT.
                getCaseSupport(new SupportCallBack() {
                    @Override
                    public void onCallBack(Contact contact) {
                        Intent intent = new Intent(MainActivity.this, CreateSupportActivity.class);
                        intent.putExtra(AppConfig.CONTACT, contact);
                        startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Returns the header to normal mode. Called after a selection ends and after a storefront is
     * chosen in MenuActivity.
     */
    public void showTablayout() {
        mTabLayoutMain.setVisibility(View.VISIBLE);
        tvSelect.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_choose"));
        state = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with this request code means MenuActivity saved a storefront and finished,
        // because this activity was already open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_OPEN_MENU) {
            viewPager.getAdapter().notifyDataSetChanged();
            // notifyDataSetChanged rebuilds the tabs from the adapter, so the custom tab views are
            // applied after it.
            setUpLayout();
            // More than one active storefront opens the home page at 0. A count of 0 or 1 opens
            // the sale-order page at 1, and the lines below give it the choose button instead of
            // call and email.
            viewPager.setCurrentItem(PrefUtils.getInstance().getNumberStActive() > 1 ? 0 : 1);
            if (PrefUtils.getInstance().getNumberStActive() <= 1) {
                tvSelect.setVisibility(View.VISIBLE);
                ivCall.setVisibility(View.GONE);
                ivEmail.setVisibility(View.GONE);
            }
            // Also resets the header state to 0, because the menu button can be tapped while the
            // tabs are hidden in selection mode.
            showTablayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once this is false, a storefront chosen in MenuActivity starts a new MainActivity
        // instead of returning a result.
        AppConfig.isOpenedMain = false;
    }

    /**
     * Asks the server whether an update exists. A success code with a non-null update link shows
     * the server message in a dialog; its OK button calls goToPlayStore and No just closes it. A
     * failure only clears the loading state and shows no message.
     */
    public void checkUpdate() {
        Observable<CheckUpdateResponse> checkUpdateResponseObservable = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint()).checkUpdate();

        Observer<CheckUpdateResponse> checkUpdateResponseObserver = new Observer<CheckUpdateResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                setLoading(false);
            }

            @Override
            public void onNext(CheckUpdateResponse response) {
                if (response.getCode() == AppConfig.SUCCESS && response.getData().getLink_update() != null) {
                    warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), response.getMessage(), getResources().getString(R.string.ok), getResources().getString(R.string.no), true, false, new WarningDialog.WarningHandler() {
                        @Override
                        public void onOK() {
                            goToPlayStore();
                        }

                        @Override
                        public void onNo() {
                        }
                    });
                }
            }
        };

        checkUpdateResponseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(checkUpdateResponseObserver);
    }

}
