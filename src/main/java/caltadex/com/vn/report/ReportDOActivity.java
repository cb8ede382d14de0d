/*
 * Builds the DO report screen: two tabbed pages, a date range that starts as the last 30 days up
 * to today, and a filter screen opened for a result. The range is kept in fromDate and toDate as
 * dd-MM-yyyy strings. Each page gets the initial range when its fragment is created. After that,
 * every date or filter change goes out as a broadcast carrying the full set of values, and its
 * action depends on the tab in view. The picker reopens on the last range by parsing those same
 * strings. Destroying the screen clears the cached filter preference.
 */
package caltadex.com.vn.report;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.dialog.DialogFilter;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WriteLog;

import java.util.ArrayList;
import java.util.Calendar;

public class ReportDOActivity extends BaseHeaderActivity {
    LinearLayout llFilter;
    TextView lblChoose;
    TextView txtDate;
    LinearLayout llCalendar;
    TabLayout tabLayout;
    ViewPager viewPager;
    FragmentPagerAdapter adapterViewPager;
    ImageView ic_filter;

    /**
     * Seed values for the second (end date) picker, refreshed each time the first picker is
     * confirmed.
     */
    int dayChid, monthChid, yearChid;
    /**
     * Request code used to start the filter screen; onActivityResult only reacts when the returned
     * code equals it.
     */
    public static int CODE_FILTER = 2432;
    /**
     * Both strings use the dd-MM-yyyy pattern. customCalendar splits them on "-" and reads day,
     * month and year by index, so any other format breaks reopening the picker.
     */
    String fromDate, toDate;
    boolean your_date_is_outdated;
    /**
     * Empty until a filter result arrives; a date change made before then broadcasts these empty
     * strings.
     */
    String truckID = "";
    String romoocID = "";
    /**
     * The filter lists start empty, so date broadcasts sent before any filter is applied still
     * carry non-null lists.
     */
    ArrayList<String> arrayShipto = new ArrayList<>();
    ArrayList<String> arrayPlants = new ArrayList<>();
    ArrayList<String> arrayMaterial = new ArrayList<>();
    ArrayList<String> arraycodeShipCondition = new ArrayList<>();
    ArrayList<String> arraycodeTypeShip = new ArrayList<>();
    /**
     * Sent only with the second tab's broadcast; the first tab's broadcast never includes it.
     */
    ArrayList<String> doStatusArr = new ArrayList<>();
    @Override
    public String setTitle() {
        // The English key doubles as the fallback text and is translated for the current language.
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "DO Report");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_report_code;
    }

    @Override
    public void loadControl(Bundle savedInstanceState, View rootView) {
        llFilter = (LinearLayout) findViewById(R.id.llFilter);
        lblChoose = (TextView) findViewById(R.id.lblChoose);
        txtDate = (TextView) findViewById(R.id.txtDate);
        llCalendar = (LinearLayout) findViewById(R.id.llCalendar);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ic_filter = (ImageView) findViewById(R.id.ic_filter);
        lblChoose.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_select_date"));

        llCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCalendar();
            }
        });
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen is told the report type and the index of the visible tab.
                Intent intent = new Intent(ReportDOActivity.this, DialogFilter.class);
                intent.putExtra(AppConfig.TYPE_REPORT, "DO");
                intent.putExtra(AppConfig.CURRENT_TAB_DO_REPORT, viewPager.getCurrentItem());
                startActivityForResult(intent, CODE_FILTER);

            }
        });

        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapterViewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Must run after txtDate is bound, since it writes the default range into that label.
        intitCalendar();
        setupLayout();


    }

    /**
     * Sets the default range to the last 30 days up to today and shows it in txtDate.
     */
    private void intitCalendar() {
        Calendar cal = Calendar.getInstance();
        // Adding a negative day count rolls over into the month and year as needed. Going back 30
        // days from early in a month lands in the previous month, or the previous year in January.
        cal.add(Calendar.DAY_OF_YEAR, -(30));
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        int monthNow = calendar.get(Calendar.MONTH);
        int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1, and %02d pads single digits: day 5 with
        // month index 0 gives "05-01-" followed by the year.
        fromDate = String.format("%02d", day) + "-" + String.format("%02d", month + 1) + "-" + year;
        toDate = String.format("%02d", dayNow) + "-" + String.format("%02d", monthNow + 1) + "-" + yearNow;
        WriteLog.e("Date-7", fromDate);
        WriteLog.e("Date-7", toDate);
        txtDate.setText(fromDate + "  " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_to") + " " + toDate);
    }

    /**
     * False until the first start date has been picked. Until then both pickers open on computed
     * defaults instead of parsing fromDate and toDate.
     */
    boolean isFirst = false;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen or any other request code leaves the stored filters and the
        // pages unchanged.
        if (requestCode == CODE_FILTER && resultCode == RESULT_OK) {
            // Each list is replaced outright by the returned extra, not merged with the previous
            // selection.
            arrayShipto = data.getStringArrayListExtra(AppConfig.VALUE1);
            arrayPlants = data.getStringArrayListExtra(AppConfig.VALUE2);
            arraycodeTypeShip = data.getStringArrayListExtra(AppConfig.VALUE3);
            arraycodeShipCondition = data.getStringArrayListExtra(AppConfig.VALUE4);
            arrayMaterial = data.getStringArrayListExtra(AppConfig.VALUE5);
            truckID = data.getStringExtra(AppConfig.VALUE7);
            romoocID = data.getStringExtra(AppConfig.VALUE8);
            doStatusArr = data.getStringArrayListExtra(AppConfig.VALUE9);
            // Tab 0 gets the RECEIVED action and tab 1 the NOT_RECEIVE action. Only the page in
            // view is told about the new filter.
            if (viewPager.getCurrentItem() == 0) {
                Intent intent = new Intent();
                intent.putExtra(AppConfig.FROMDATE, fromDate);
                intent.putExtra(AppConfig.TODATE, toDate);
                intent.putExtra(AppConfig.VALUE1, arrayShipto);
                intent.putExtra(AppConfig.VALUE2, arrayPlants);
                intent.putExtra(AppConfig.VALUE3, arraycodeTypeShip);
                intent.putExtra(AppConfig.VALUE4, arraycodeShipCondition);
                intent.putExtra(AppConfig.VALUE5, arrayMaterial);
                intent.putExtra(AppConfig.VALUE7, truckID);
                intent.putExtra(AppConfig.VALUE8, romoocID);
                intent.setAction(AppConfig.UPDATE_REPORT_DO_RECEIVED);
                sendBroadcast(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra(AppConfig.FROMDATE, fromDate);
                intent.putExtra(AppConfig.TODATE, toDate);
                intent.putExtra(AppConfig.VALUE1, arrayShipto);
                intent.putExtra(AppConfig.VALUE2, arrayPlants);
                intent.putExtra(AppConfig.VALUE3, arraycodeTypeShip);
                intent.putExtra(AppConfig.VALUE4, arraycodeShipCondition);
                intent.putExtra(AppConfig.VALUE5, arrayMaterial);
                intent.putExtra(AppConfig.VALUE7, truckID);
                intent.putExtra(AppConfig.VALUE8, romoocID);
                // Only this branch adds the status list.
                intent.putExtra(AppConfig.VALUE9, doStatusArr);
                intent.setAction(AppConfig.UPDATE_REPORT_DO_NOT_RECEIVE);
                sendBroadcast(intent);
            }
        }

    }

    /**
     * Gives every tab a TextView as its custom view. Tab 0 starts bold and red because the pager
     * opens on page 0; the other tabs start light. A listener then swaps the two styles as the
     * selection changes.
     */
    private void setupLayout() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                TextView tv = new TextView(this);
                // The TextView must be set as the custom view first. Before the tab attaches it to
                // a parent its layout params are null, and the next two lines would throw.
                tab.setCustomView(tv);
                tv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Copies the title that setupWithViewPager took from getPageTitle, because the
                // custom view replaces the tab's own text.
                tv.setText(tab.getText());
                if (i == 0) {
                    tv.setTextColor(getResources().getColor(R.color.red));
                    tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf"));
                    tv.setTextSize(14);
                } else {
                    // Reads back the TextView set just above, so it is the same view as tv.
                    TextView tv1 = ((TextView) tab.getCustomView());
                    tv1.setTextColor(getResources().getColor(R.color.text_));
                    tv1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf"));
                    tv1.setTextSize(14);
                }
            }
        }
        // Keeps the styling in step with the selection: the selected tab becomes bold red and the
        // one it replaces becomes light with the text_ colour.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv1 = ((TextView) tab.getCustomView());
                tv1.setTextColor(getResources().getColor(R.color.red));
                tv1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf"));
                tv1.setTextSize(14);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv1 = ((TextView) tab.getCustomView());
                tv1.setTextColor(getResources().getColor(R.color.text_));
                tv1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Light.ttf"));
                tv1.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Day used to seed the start date picker.
     */
    int day1;

    /**
     * Opens two pickers one after the other, first the start date and then the end date. Neither
     * can be set past the current moment. The range only changes, and the broadcast only goes out,
     * once the second picker is confirmed.
     */
    private void customCalendar() {

        final Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);
        int year, month;
        // After the first use the start picker reopens on the stored fromDate; before that it
        // opens 30 days back, matching intitCalendar.
        if (isFirst) {
            String[] strtDt = fromDate.split("-");
            // Split indexes are 2 for year, 1 for month and 0 for day. The month loses 1 because
            // DatePickerDialog months are zero-based.
            year = Integer.parseInt(strtDt[2]);
            month = Integer.parseInt(strtDt[1]) - 1;
            day1 = Integer.parseInt(strtDt[0]);
        } else {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_YEAR, -(30));
            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day1 = cal.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // The picked start date is held until the end picker is also confirmed;
                        // fromDate, the label and the broadcast update together only then.
                        final String pickedFrom = String.format("%02d", dayOfMonth) + "-" + String.format("%02d", monthOfYear + 1) + "-" + year;
                        Calendar calendar = Calendar.getInstance();
                        // The end picker reopens on the stored toDate after the first use, and on
                        // today before it.
                        if (isFirst) {
                            String[] strtDt = toDate.split("-");
                            yearChid = Integer.parseInt(strtDt[2]);
                            monthChid = Integer.parseInt(strtDt[1]) - 1;
                            dayChid = Integer.parseInt(strtDt[0]);
                        } else {
                            yearChid = calendar.get(Calendar.YEAR);
                            monthChid = calendar.get(Calendar.MONTH);
                            dayChid = calendar.get(Calendar.DAY_OF_MONTH);
                        }
                        // Set as soon as a start date is confirmed, even if the end picker is then
                        // cancelled. In that case fromDate keeps its earlier, still parseable
                        // value, so the next opening still works.
                        isFirst = true;
                        DatePickerDialog datePickerDialog1 = new DatePickerDialog(ReportDOActivity.this, R.style.DialogTheme,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                          int dayOfMonth) {
                                        fromDate = pickedFrom;
                                        toDate = String.format("%02d", dayOfMonth) + "-" + String.format("%02d", monthOfYear + 1) + "-" + year;
                                        txtDate.setText(fromDate + "  " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_to") + " " + toDate);
                                        // A date change broadcasts the two dates with the
                                        // filters in use, as onActivityResult does, because the
                                        // receivers replace every filter with the extras.
                                        if (viewPager.getCurrentItem() == 0) {
                                            Intent intent = new Intent();
                                            intent.putExtra(AppConfig.FROMDATE, fromDate);
                                            intent.putExtra(AppConfig.TODATE, toDate);
                                            intent.putExtra(AppConfig.VALUE1, arrayShipto);
                                            intent.putExtra(AppConfig.VALUE2, arrayPlants);
                                            intent.putExtra(AppConfig.VALUE3, arraycodeTypeShip);
                                            intent.putExtra(AppConfig.VALUE4, arraycodeShipCondition);
                                            intent.putExtra(AppConfig.VALUE5, arrayMaterial);
                                            intent.putExtra(AppConfig.VALUE7, truckID);
                                            intent.putExtra(AppConfig.VALUE8, romoocID);
                                            intent.setAction(AppConfig.UPDATE_REPORT_DO_RECEIVED);
                                            sendBroadcast(intent);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.putExtra(AppConfig.FROMDATE, fromDate);
                                            intent.putExtra(AppConfig.TODATE, toDate);
                                            intent.putExtra(AppConfig.VALUE1, arrayShipto);
                                            intent.putExtra(AppConfig.VALUE2, arrayPlants);
                                            intent.putExtra(AppConfig.VALUE3, arraycodeTypeShip);
                                            intent.putExtra(AppConfig.VALUE4, arraycodeShipCondition);
                                            intent.putExtra(AppConfig.VALUE5, arrayMaterial);
                                            intent.putExtra(AppConfig.VALUE7, truckID);
                                            intent.putExtra(AppConfig.VALUE8, romoocID);
                                            intent.putExtra(AppConfig.VALUE9, doStatusArr);
                                            intent.setAction(AppConfig.UPDATE_REPORT_DO_NOT_RECEIVE);
                                            sendBroadcast(intent);
                                        }
                                    }
                                }, yearChid, monthChid, dayChid);
                        datePickerDialog1.show();
                        // The maximum is applied after show() and uses the time at that moment, so
                        // any day after today is disabled.
                        datePickerDialog1.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
                    }
                }, year, month, day1);

        datePickerDialog.show();
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Supplies exactly two pages. Their fragments get the range current when each is created;
     * later changes reach them only through the broadcasts.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private int NUM_ITEMS = 2;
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
            // Position 0 is the not-invoiced PGI list, which receives the RECEIVED broadcasts, and
            // position 1 is the open orders list, which receives the NOT_RECEIVE ones. Positions
            // other than 0 and 1 return null.
            switch (position) {
                case 0:
                    CodeRecivedFragment codeRecivedFragment = new CodeRecivedFragment();
                    return CodeRecivedFragment.newInstance(fromDate, toDate);

                case 1:
                    CodeReciveFragment codeReciveFragment = new CodeReciveFragment();
                    return CodeReciveFragment.newInstance(fromDate, toDate);

                default:
                    return null;
            }
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // These titles become the tab labels that setupLayout copies into its TextViews.
            switch (position) {
                case 0:
                    return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "PGI DO (not invoiced)");
                case 1:
                    return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Open Delivery Order");
                default:
                    return null;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cached filter preference is reset to an empty string, so a selection stored there
        // does not carry over past this screen.
        PrefUtils.getInstance().putString(AppConfig.FILTER_CACHE, "");
    }
}
