/*
 * Shows a paged sales-order report for a date range and a set of filters, with total ordered and
 * remaining quantities above the list. loadControl wires the views, sets a default range of the
 * last 30 days and loads page 1. Scrolling to the end loads later pages, while pull-to-refresh, a
 * filter result from DialogFilter and a newly picked date range each start again at page 1.
 * reportSO fetches one page and, when the currentPage field is 1, also starts reportTotalSO for
 * the totals. The date range, filter lists and currentPage are shared fields that every reload
 * reads, and both subscriptions are dropped in onDestroy.
 */
package caltadex.com.vn.report;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.ReportOrderAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.dialog.DialogFilter;
import caltadex.com.vn.model.ReportSO;
import caltadex.com.vn.model.Response.SOResponse;
import caltadex.com.vn.model.SOTotalResponse;
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.EndlessRecyclerOnScrollListener;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WriteLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportSOActivity extends BaseHeaderActivity {
    LinearLayout llFilter;
    TextView txtOpen, txtremain, txtNodata, lblTon, lblRemain;
    TextView txtDate , lblChoose;
    LinearLayout llCalendar;
    Calendar calendar;
    /**
     * day1 is the start picker's initial day. yearChid, monthChid and dayChid hold the end
     * picker's initial date, with the month zero-based as Calendar uses it.
     */
    int day1, yearChid, monthChid, dayChid;
    boolean your_date_is_outdated, your_date_is_outdated1;
    /**
     * fromDate and toDate are dd-MM-yyyy strings sent as they are to both report requests.
     * customCalendar splits them on "-" again, so they must keep that three-part layout.
     */
    String fromDate, toDate, truckID, romoocID;
    ImageView ic_filter;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    RecyclerView rvReportOrder;
    ReportOrderAdapter reportOrderAdapter;
    /**
     * Page of the list being loaded. reportSO reads this field when deciding whether to fetch the
     * totals, so it must be set before each request.
     */
    private int currentPage = 1;
    /**
     * Kept so a new first-page request can cancel the pending one and onDestroy can drop it.
     */
    private Subscription reportSOSubscription;
    private Subscription reportTotalSOSubscription;
    /**
     * Payload of the last successful page, or null when the response had no data. On page 1 its
     * list replaces saleOrderList.
     */
    ReportSO reportSOS;
    List<SaleOrder> saleOrderList = new ArrayList<>();
    /**
     * Request code matched in onActivityResult to pick out the filter dialog's result.
     */
    public static int CODE_FILTER = 2434;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    float OpenNumber;
    float remainNumber;
    /**
     * False until the first start date is picked. From then on both pickers open at the current
     * fromDate and toDate instead of the defaults.
     */
    boolean isFirst = false;
    /**
     * Filter selections stay empty until DialogFilter returns. onActivityResult then replaces each
     * list with the matching extra, from VALUE1 for ship-to through VALUE6 for status.
     */
    ArrayList<String> arrayShipto = new ArrayList<>();
    ArrayList<String> arrayPlants = new ArrayList<>();
    ArrayList<String> arrayMaterial = new ArrayList<>();
    ArrayList<String> arraycodeShipCondition = new ArrayList<>();
    ArrayList<String> arraycodeTypeShip = new ArrayList<>();
    ArrayList<String> arrayStatus = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_report_order;
    }

    /**
     * intitCalendar must run before the first reportSO call so that fromDate and toDate are set in
     * the initial request.
     */
    @Override
    public void loadControl(Bundle savedInstanceState, View view) {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        llFilter = (LinearLayout) findViewById(R.id.llFilter);
        txtNodata = (TextView) findViewById(R.id.txtNodata);
        lblRemain = (TextView)findViewById(R.id.lblRemain);
        lblChoose = (TextView)findViewById(R.id.lblChoose);
        lblTon = (TextView)findViewById(R.id.lblTon);
        txtremain = (TextView) findViewById(R.id.txtremain);
        txtOpen = (TextView) findViewById(R.id.txtOpen);
        txtDate = (TextView) findViewById(R.id.txtDate);
        llCalendar = (LinearLayout) findViewById(R.id.llCalendar);
        ic_filter = findViewById(R.id.ic_filter);
        linearLayoutManager = new LinearLayoutManager(this);
        rvReportOrder = findViewById(R.id.rvReportOrder);
        reportOrderAdapter = new ReportOrderAdapter(ReportSOActivity.this);

        // Labels are looked up by key in the current language, and the keys are passed to
        // LanguageUtils as they stand.
        lblTon.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Order quantity"));
        lblRemain.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Remain Qty"));
        txtNodata.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"There is no data"));
        lblChoose.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_components_select_date"));
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back in onActivityResult under CODE_FILTER. The "SO" extra
                // marks the request as coming from the sales-order report.
                Intent intent = new Intent(ReportSOActivity.this, DialogFilter.class);
                intent.putExtra(AppConfig.TYPE_REPORT, "SO");
                startActivityForResult(intent, CODE_FILTER);
            }
        });
        intitCalendar();

        llCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCalendar();
            }
        });

        // The adapter is attached empty and is filled when the first page arrives.
        rvReportOrder.setLayoutManager(linearLayoutManager);
        rvReportOrder.setAdapter(reportOrderAdapter);
        reportSO(currentPage,fromDate, toDate, arrayStatus, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip);
        // Registered after the first load has started. It calls onLoadMore with a later page
        // number as the user scrolls near the end, and those pages are appended rather than
        // replacing the list.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager, currentPage) {
            @Override
            public void onLoadMore(int current_page) {
                // Store the page before calling reportSO, which reads this field when deciding
                // whether to fetch the totals.
                ReportSOActivity.this.currentPage = current_page;
                reportSO(currentPage,fromDate,  toDate, arrayStatus, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip);

            }
        };
        rvReportOrder.addOnScrollListener(endlessRecyclerOnScrollListener);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once, and the loading state set by reportSO
                // covers the wait.
                swipeRefreshLayout.setRefreshing(false);
                // Resetting the field to 1 makes reportSO replace the list and fetch the totals
                // again.
                currentPage = 1;
                saleOrderList.clear();
                if (endlessRecyclerOnScrollListener != null)
                    endlessRecyclerOnScrollListener.resetCurrentPage();
                reportSO(currentPage,fromDate,  toDate, arrayStatus, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip);

            }
        });
    }

    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Report Sales Order");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled dialog, leaves the current filters and list
        // unchanged.
        if (requestCode == CODE_FILTER && resultCode == RESULT_OK) {
            arrayShipto = data.getStringArrayListExtra(AppConfig.VALUE1);
            arrayPlants = data.getStringArrayListExtra(AppConfig.VALUE2);
            arraycodeTypeShip = data.getStringArrayListExtra(AppConfig.VALUE3);
            arraycodeShipCondition = data.getStringArrayListExtra(AppConfig.VALUE4);
            arrayMaterial = data.getStringArrayListExtra(AppConfig.VALUE5);
            arrayStatus = data.getStringArrayListExtra(AppConfig.VALUE6);
            // New filters start over from page 1, so the list is replaced and the totals are
            // reloaded with the same filters.
            currentPage = 1;
            saleOrderList.clear();
            if (endlessRecyclerOnScrollListener != null)
                endlessRecyclerOnScrollListener.resetCurrentPage();
            reportSO(currentPage, fromDate,toDate, arrayStatus, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip);
        }
    }


    /**
     * Fetches one page of sales orders for the given range and filters, ordered by "id" with
     * AppConfig.DESC. current_page decides whether the result replaces the list (page 1) or is
     * appended (any later page). The currentPage field decides whether the totals are also
     * requested, and onLoadMore sets the two equal, so only first-page loads refresh the totals.
     */
    public void reportSO(final int current_page,String fromDate, String toDate, ArrayList<String> status, ArrayList<String> materials, ArrayList<String> shiptos, ArrayList<String> plants, ArrayList<String> codeShipConditions, ArrayList<String> codeTypeShips) {
        setLoading(true);
        InseeServices api = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        // A new first page replaces the list, so a later page still on its way is cancelled.
        if (current_page == 1 && reportSOSubscription != null)
            reportSOSubscription.unsubscribe();
        // The network call runs on the io scheduler and the callbacks run on the main thread, so
        // onNext and onError can touch the views directly.
        reportSOSubscription = api.reportSO(current_page,fromDate, toDate, status, materials, shiptos, plants, codeShipConditions, codeTypeShips, AppConfig.DESC, "id")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SOResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        // A failed later page leaves the rows already shown in place. Only a
                        // failed first page switches to the no-data text.
                        if (current_page == 1) {
                            txtNodata.setVisibility(View.VISIBLE);
                            rvReportOrder.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(SOResponse soResponse) {
                        setLoading(false);
                        // A response with any other code changes nothing apart from the loading
                        // state, so the previous list stays visible.
                        if (soResponse.getCode() == AppConfig.SUCCESS) {
                            reportSOS = soResponse.getData() != null ? soResponse.getData().getData() : null;
                            // The page check uses the page this request asked for. A page-1
                            // result with no data shows the "no data" text instead of the list.
                            if (current_page == 1) {
                                if (soResponse.getData() == null || soResponse.getData().getData() == null || soResponse.getData().getData().getData().size() <= 0) {
                                    txtNodata.setVisibility(View.VISIBLE);
                                    rvReportOrder.setVisibility(View.GONE);
                                } else {
                                    // The page's own list becomes saleOrderList and is handed to
                                    // the adapter, replacing whatever was shown before.
                                    saleOrderList = reportSOS.getData();
                                    txtNodata.setVisibility(View.GONE);
                                    rvReportOrder.setVisibility(View.VISIBLE);
                                    reportOrderAdapter.setSaleOrderList(saleOrderList);
                                }
                            } else if (reportSOS != null && reportSOS.getData() != null) {
                                // Later pages go to addData so the rows already shown are kept.
                                reportOrderAdapter.addData(soResponse.getData().getData().getData());
                            }

                        }
                    }

                });
        // This check uses the field rather than current_page. For example, onLoadMore with page 3
        // sets the field to 3 first, so this call is skipped and only the list request goes out.
        if (currentPage == 1)
            reportTotalSO(fromDate,toDate, status, materials, shiptos, plants, codeShipConditions, codeTypeShips);

    }

    /**
     * Requests the total order quantity and the total remaining quantity for the same range and
     * filters, always as page 1. The results are written as text to txtOpen and txtremain.
     */
    public void reportTotalSO(String fromDate, String toDate, ArrayList<String> status, ArrayList<String> materials, ArrayList<String> shiptos, ArrayList<String> plants, ArrayList<String> codeShipConditions, ArrayList<String> codeTypeShips) {
        setLoading(true);
        InseeServices api = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        reportTotalSOSubscription = api.reportTotalSO(1,fromDate,toDate, status, materials, shiptos, plants, codeShipConditions, codeTypeShips)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SOTotalResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        // A failure shows zero in both totals rather than leaving the figures from
                        // the previous range.
                        txtOpen.setText("0");
                        txtremain.setText("0");
                    }

                    @Override
                    public void onNext(SOTotalResponse soResponse) {
                        setLoading(false);
                        if (soResponse.getCode() == AppConfig.SUCCESS) {
                            // Missing data or a missing data_arr also shows zero in both totals.
                            if (soResponse.getData() == null || soResponse.getData().getData_arr() == null) {
                                txtOpen.setText("0");
                                txtremain.setText("0");
                            } else {
                                // Each total is shown as the server's string, and an empty string
                                // falls back to "0".
                                txtOpen.setText(DataManager.isEmptyText(soResponse.getData().getData_arr().getTotal_so_quantity()) ? "0" : soResponse.getData().getData_arr().getTotal_so_quantity());
                                txtremain.setText(DataManager.isEmptyText(soResponse.getData().getData_arr().getTotal_remain_quantity()) ? "0" : soResponse.getData().getData_arr().getTotal_remain_quantity());
                            }
                        } else {
                            txtOpen.setText("0");
                            txtremain.setText("0");
                        }

                    }

                });
    }

    /**
     * Sets the default range: fromDate is today minus 30 days and toDate is today, both as
     * dd-MM-yyyy, and both are shown in txtDate.
     */
    private void intitCalendar() {
        Calendar cal = Calendar.getInstance();
        // DAY_OF_YEAR arithmetic rolls over month and year boundaries, so the start date is
        // correct even in the first days of a year.
        cal.add(Calendar.DAY_OF_YEAR, -30);
        // fromDate below is built in the same day-month-year order as toDate.
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);

        Calendar calendar1 = Calendar.getInstance();
        int yearCurrent1 = calendar1.get(Calendar.YEAR);
        int monthCurrent1 = calendar1.get(Calendar.MONTH);
        int dayCurrent1 = calendar1.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the + 1. With %02d, day 5 of month index 2 becomes
        // "05-03".
        toDate = String.format("%02d", dayCurrent1) + "-" + String.format("%02d", monthCurrent1 + 1) + "-" + yearCurrent1;
        fromDate = String.format("%02d", day) + "-" + String.format("%02d", month + 1) + "-" + year;
        WriteLog.e("Date-7", fromDate);
        WriteLog.e("Date-7", toDate);
        // The word "to" between the two dates comes from LanguageUtils in the current language.
        txtDate.setText(fromDate + "  " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_components_to") + " " + toDate);
    }

    /**
     * Opens two date pickers in turn, first the start and then the end, both capped at today. Only
     * confirming the end date stores the new range and reloads page 1.
     */
    private void customCalendar() {
        int year, month;
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);

        // Reopen the picker at the previously chosen start date, or 30 days back on first use
        if (isFirst) {
            // fromDate is split as day-month-year, so index 2 is the year and index 1 is the
            // one-based month, which is turned back to zero-based for the picker.
            String[] arrDateStart = fromDate.split("-");
            year = Integer.parseInt(arrDateStart[2]);
            month = Integer.parseInt(arrDateStart[1]) - 1;
            day1 = Integer.parseInt(arrDateStart[0]);
        } else {
            // This matches the default start date set by intitCalendar.
            calendar.add(Calendar.DAY_OF_YEAR, -30);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day1 = calendar.get(Calendar.DATE);
        }

        DatePickerDialog dpkDate = new DatePickerDialog(ReportSOActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The start date is held, and the list is not reloaded, until the end date is also
                // picked in the second dialog.
                final String pickedFrom = String.format("%02d", dayOfMonth) + "-" + String.format("%02d", monthOfYear + 1) + "-" + year;

                Calendar calendar = Calendar.getInstance();

                // Once a range has been chosen, the end picker opens at the current toDate;
                // otherwise it opens at today.
                if (isFirst) {
                    String[] arrDateEnd = toDate.split("-");
                    yearChid = Integer.parseInt(arrDateEnd[2]);
                    monthChid = Integer.parseInt(arrDateEnd[1]) - 1;
                    dayChid = Integer.parseInt(arrDateEnd[0]);
                } else {
                    yearChid = calendar.get(Calendar.YEAR);
                    monthChid = calendar.get(Calendar.MONTH);
                    dayChid = calendar.get(Calendar.DAY_OF_MONTH);
                }
                // This is set as soon as a start date is picked, even if the end picker is then
                // cancelled. fromDate and toDate still hold parseable strings for the next time
                // the pickers open.
                isFirst = true;
                DatePickerDialog dpkDate = new DatePickerDialog(ReportSOActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Cancelling the end picker therefore leaves fromDate, toDate and the list
                        // as they were.
                        fromDate = pickedFrom;
                        toDate = String.format("%02d", dayOfMonth) + "-" + String.format("%02d", monthOfYear + 1) + "-" + year;
                        txtDate.setText(fromDate + "  " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_components_to") + " " + toDate);
                        // Page 1 makes reportSO replace the list and fetch totals for the new
                        // range. saleOrderList is not cleared here because the page-1 result
                        // replaces it.
                        currentPage = 1;
                        Log.d("catalog_outdated", "" + your_date_is_outdated);
                        Log.d("catalog_outdated1", "" + toDate);
                        if (endlessRecyclerOnScrollListener != null)
                            endlessRecyclerOnScrollListener.resetCurrentPage();
                        reportSO(currentPage,fromDate, toDate, arrayStatus, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip);
                    }
                }, yearChid, monthChid, dayChid);
                dpkDate.show();
                Calendar c = Calendar.getInstance();
                // The maximum is set after show(), to the current moment, so the end picker allows
                // no day after today.
                dpkDate.getDatePicker().setMaxDate(c.getTimeInMillis());
            }
        }, year, month, day1);
        dpkDate.show();
        Calendar c = Calendar.getInstance();
        // The same cap applies to the start picker, so a start date can never be later than today.
        dpkDate.getDatePicker().setMaxDate(c.getTimeInMillis());
    }
    /**
     * Unsubscribing any pending request stops callbacks from reaching the views after the activity
     * is gone. The filter cache stored under AppConfig.FILTER_CACHE is also emptied.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reportSOSubscription != null)
            reportSOSubscription.unsubscribe();
        if (reportTotalSOSubscription != null)
            reportTotalSOSubscription.unsubscribe();
        PrefUtils.getInstance().putString(AppConfig.FILTER_CACHE, "");
    }

}
