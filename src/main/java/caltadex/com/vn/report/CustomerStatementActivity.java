/*
 * Shows a customer statement report for a date range. On load the range defaults to the last 180
 * days up to today, the report is fetched, and the list and header totals are filled from the
 * response. The range can be changed through two chained date pickers (start, then end), or the
 * current range can be reloaded by swipe-to-refresh; both paths end in getReportCusStat. fromDate
 * and toDate, held as dd-MM-yyyy strings, are the shared state that the pickers write and every
 * fetch reads. Only one request is kept live at a time through reportSubscription, which is also
 * released in onDestroy.
 */
package caltadex.com.vn.report;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.CustomerStatAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.HeaderStatement;
import caltadex.com.vn.model.ListStatement;
import caltadex.com.vn.model.Response.CustomerStatementResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.WriteLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerStatementActivity extends BaseHeaderActivity {
    RecyclerView rvReport;
    CustomerStatAdapter customerStatAdapter;
    LinearLayoutManager linearLayoutManager;

    SwipeRefreshLayout swipeRefreshLayout;
    TextView txtremain, txtOpen, txtNodata, txtOpeningbalance, txtReceivables, txtDate, lblTon, lblRemain, lblOpeningbalance, lblTime, lblReceivables;
    List<ListStatement> statementList = new ArrayList<>();
    LinearLayout llCalendar;
    /**
     * Set by customCalendar to the current time and moved back 180 days when seeding the first
     * start picker; intitCalendar uses its own local variable of the same name instead.
     */
    Calendar calendar;
    /**
     * Initial day for the start picker, computed in customCalendar just before that dialog is
     * built.
     */
    int day1;
    /**
     * Range bounds in dd-MM-yyyy form: day 5 of month index 0 is written as 05-01 followed by the
     * four-digit year. customCalendar splits these strings on "-" and parses three numeric parts,
     * so the format must stay exactly this.
     */
    String fromDate;
    String toDate;
    TextView txtChoose;
    /**
     * Initial month (0-based), year and day for the end picker, filled just before that dialog is
     * created.
     */
    int monthChid;
    int yearChid;
    int dayChid;
    /**
     * Becomes true once a start date has been picked; from then on both pickers reopen at the
     * current fromDate/toDate instead of the defaults.
     */
    boolean isFirst = false;
    /**
     * The request in flight, if any; it is replaced on each fetch and unsubscribed both before a
     * new one starts and in onDestroy.
     */
    Subscription reportSubscription;

    @Override
    public void loadControl(Bundle bundle, View view) {

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        txtremain = findViewById(R.id.txtremain);
        txtOpen = findViewById(R.id.txtOpen);
        txtNodata = findViewById(R.id.txtNodata);
        rvReport = findViewById(R.id.rvReport);
        linearLayoutManager = new LinearLayoutManager(this);
        rvReport.setLayoutManager(linearLayoutManager);
        customerStatAdapter = new CustomerStatAdapter(this);
        rvReport.setAdapter(customerStatAdapter);
        lblRemain = findViewById(R.id.lblRemain);
        lblTon = findViewById(R.id.lblTon);
        llCalendar = findViewById(R.id.llCalendar);
        txtOpeningbalance = findViewById(R.id.txtOpeningbalance);
        txtReceivables = findViewById(R.id.txtReceivables);
        txtDate = findViewById(R.id.txtDate);
        lblOpeningbalance = findViewById(R.id.lblOpeningbalance);
        lblTime = findViewById(R.id.lblTime);
        lblReceivables = findViewById(R.id.lblReceivables);

        lblReceivables.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Outstanding balance"));
        txtNodata.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "There is no data"));
        lblOpeningbalance.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Opening balance"));
        lblTime.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_select_date"));
        lblTon.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_total_debit_amount"));
        lblRemain.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_total_credit_amount"));
        // Must run after txtDate is found above, because it writes the default range into that
        // view. It must also run before the first fetch below, because it sets fromDate and
        // toDate.
        intitCalendar();
        llCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customCalendar();
            }
        });
        txtChoose = findViewById(R.id.txtChoose);

        // Initial load with the default 180-day range.
        getReportCusStat(fromDate, toDate);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe layout's own spinner is stopped at once, since progress is shown
                // through setLoading inside getReportCusStat; the same range is then fetched
                // again.
                swipeRefreshLayout.setRefreshing(false);
                getReportCusStat(fromDate, toDate);

            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_customer_statement;
    }

    @Override
    protected void onDestroy() {
        // Dropping the subscription stops the response callbacks from touching views of a
        // destroyed activity.
        if (reportSubscription != null) {
            reportSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Customer statement Report");
    }

    private void itit() {
        Calendar cal = Calendar.getInstance();
        int yearnow = cal.get(Calendar.YEAR);
        int monthnow = cal.get(Calendar.MONTH);
        int daynow = cal.get(Calendar.DATE);
        DatePickerDialog picker;
        picker = new DatePickerDialog(this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                fromDate = String.format("%02d", dayOfMonth) + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + year;
                Calendar cal = Calendar.getInstance();
                int yearLess = cal.get(Calendar.YEAR);
                int monthLess = cal.get(Calendar.MONTH);
                int dayLess = cal.get(Calendar.DATE);

                DatePickerDialog toPicker = new DatePickerDialog(CustomerStatementActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        toDate = String.format("%02d", dayOfMonth) + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + yearLess;
                        txtDate.setText(fromDate + " " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_to") + " " + toDate);
                        statementList.clear();
                        getReportCusStat(fromDate, toDate);
                    }
                }, year, monthLess, dayLess);
                toPicker.show();

            }
        }, yearnow, monthnow, daynow);

        picker.show();

    }

    /**
     * Sets the default range and shows it in txtDate. fromDate is today minus 180 days, and
     * Calendar rolls over month and year boundaries for that subtraction. toDate is today. Both
     * dates are zero-padded with a 1-based month. The local calendar shadows the field of the same
     * name, which stays untouched.
     */
    private void intitCalendar() {
        Calendar cal = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -180);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        int yearnow = cal.get(Calendar.YEAR);
        int monthnow = cal.get(Calendar.MONTH);
        int daynow = cal.get(Calendar.DATE);

        fromDate = String.format("%02d", day) + "-" + String.format("%02d", (month + 1)) + "-" + year;
        toDate = String.format("%02d", daynow) + "-" + String.format("%02d", (monthnow + 1)) + "-" + yearnow;
        WriteLog.e("Date-7", fromDate);
        WriteLog.e("Date-7", toDate);
        txtDate.setText(fromDate + "  " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_to") + " " + toDate);

    }

    /**
     * Fetches the statement for the given range on the IO scheduler and handles the result on the
     * main thread. setLoading(true) here is paired with setLoading(false) in both onError and
     * onNext; onCompleted does nothing.
     */
    public void getReportCusStat(String sfromDate, String sToDate) {
        setLoading(true);
        InseeServices service = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        // Cancels the previous request so that a slower, earlier response cannot overwrite the
        // result for the newer range.
        if (reportSubscription != null) {
            reportSubscription.unsubscribe();
        }
        reportSubscription = service.getReportCusStat(sfromDate, sToDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerStatementResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        // Shows the exception message in an alert; the list and header keep
                        // whatever they showed before.
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"), false, false, null);

                    }

                    @Override
                    public void onNext(CustomerStatementResponse customerStatementResponse) {
                        setLoading(false);
                        // Only a SUCCESS code fills the screen; any other code shows the server
                        // message and the no-data view.
                        if (customerStatementResponse.getCode() == AppConfig.SUCCESS) {
                            HeaderStatement headerStatement = customerStatementResponse.getData().getHeaders();
                            // The field is replaced by the response's list, so later clear() calls
                            // act on this list.
                            statementList = customerStatementResponse.getData().getItems();

                            if (statementList.size() > 0) {
                                txtNodata.setVisibility(View.GONE);
                                rvReport.setVisibility(View.VISIBLE);
                                customerStatAdapter.setStatementList(statementList);
                            } else {
                                txtNodata.setVisibility(View.VISIBLE);
                                rvReport.setVisibility(View.GONE);

                            }
                            // Header totals update only when headers exist; otherwise the previous
                            // values stay on screen.
                            if (headerStatement != null) {

                                // The outstanding balance passes through DataManager.convertInput,
                                // while the opening balance is shown exactly as received.
                                txtReceivables.setText(DataManager.convertInput(headerStatement.getOutstanding_Balance_Custom()));
                                txtOpeningbalance.setText(headerStatement.getOpening_Balance_Custom());

                                // Empty or null totals display as "0 VND"; non-empty values get "
                                // VND" appended to the text as-is.
                                if (!TextUtils.isEmpty(headerStatement.getTotal_Debit_Custom())) {
                                    txtOpen.setText(headerStatement.getTotal_Debit_Custom() + " VND");
                                } else {
                                    txtOpen.setText("0 VND");
                                }
                                if (!TextUtils.isEmpty(headerStatement.getTotal_Credit_Custom())) {
                                    txtremain.setText(headerStatement.getTotal_Credit_Custom() + " VND");
                                } else {
                                    txtremain.setText("0 VND");
                                }
                            }
                        } else {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), customerStatementResponse.getMessage(), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"), false, false, null);

                            txtNodata.setVisibility(View.VISIBLE);
                            rvReport.setVisibility(View.GONE);

                        }

                    }
                });
    }

    /**
     * Opens the start-date picker and, once a start date is set, the end-date picker. Only a
     * completed pair updates fromDate/toDate, the label and the report. Both pickers cap selection
     * at the current time via setMaxDate, which is applied right after show().
     */
    private void customCalendar() {

        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        if (isFirst) {
            // Reopen at the previously chosen start date (dd-MM-yyyy)
            String date = fromDate;
            String[] separated = date.split("-");
            String dayText = separated[0];
            String month1 = separated[1];
            String year1 = separated[2];
            // The month in the string is 1-based, so 1 is subtracted for the 0-based picker;
            // "05-01-…" gives day 5 and month index 0.
            year = Integer.parseInt(year1);
            month = Integer.parseInt(month1) - 1;
            day1 = Integer.parseInt(dayText);
        } else {
            // First open: the picker starts 180 days back, matching the default range from
            // intitCalendar.
            calendar.add(Calendar.DAY_OF_YEAR, -180);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day1 = calendar.get(Calendar.DATE);
        }


        DatePickerDialog picker1;
        picker1 = new DatePickerDialog(CustomerStatementActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The start date is held until the end date is also picked; if the end picker is
                // cancelled, fromDate stays as it was and no reload happens.
                final String pickedFrom = String.format("%02d", dayOfMonth) + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + year;

                Calendar calendar = Calendar.getInstance();

                if (isFirst) {
                    // Reopen at the previously chosen end date (dd-MM-yyyy)
                    String date = toDate;
                    String[] separated = date.split("-");
                    String day1Chid = separated[0];
                    String month11Chid = separated[1];
                    String year11Chid = separated[2];
                    yearChid = Integer.parseInt(year11Chid);
                    monthChid = Integer.parseInt(month11Chid) - 1;
                    dayChid = Integer.parseInt(day1Chid);
                } else {
                    // First open: the end picker starts at today.
                    yearChid = calendar.get(Calendar.YEAR);
                    monthChid = calendar.get(Calendar.MONTH);
                    dayChid = calendar.get(Calendar.DATE);
                }
                // Set as soon as a start date is chosen, even if the end picker is then cancelled.
                // In that case the next open parses fromDate/toDate, which still hold their
                // earlier values.
                isFirst = true;


                DatePickerDialog picker = new DatePickerDialog(CustomerStatementActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The held start date is committed only here, together with the end date.
                        fromDate = pickedFrom;
                        toDate = String.format("%02d", dayOfMonth) + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + year;

                        txtDate.setText(fromDate + "  " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_to") + " " + toDate);
                        // Empties the list from the previous response before the reload.
                        statementList.clear();
                        getReportCusStat(fromDate, toDate);
                    }
                }, yearChid, monthChid, dayChid);
                picker.show();
                picker.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            }
        }, year, month, day1);
        picker1.show();
        picker1.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
    }
}
