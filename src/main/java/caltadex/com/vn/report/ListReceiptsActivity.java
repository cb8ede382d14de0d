/*
 * Lists receipts for a date range fetched from the server, with their summed amount shown in VND.
 * On load the range defaults to the last 180 days through today and is requested at once;
 * pull-to-refresh repeats the request for the current range. Tapping the calendar row runs
 * customCalendar, which opens two chained date pickers, start then end, and the chosen pair
 * replaces fromDate and toDate and triggers a new request. Each request cancels the previous
 * subscription, runs on the io scheduler and updates the list, the empty-state label and the total
 * on the main thread.
 */
package caltadex.com.vn.report;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.ReceiptsAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.Receipt;
import caltadex.com.vn.model.Response.ReceiptResponse;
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

public class ListReceiptsActivity extends BaseHeaderActivity {
    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"List of receipt Report");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_list_receipts;
    }
    SwipeRefreshLayout swipeRefreshLayout ;

    /**
     * Replaced by the server's item list on each successful response and then handed to the
     * adapter; cleared before a newly picked range is requested.
     */
    public List<Receipt> receipts = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    ReceiptsAdapter adapter;
    RecyclerView rvReport;
    LinearLayout llCalendar;
    TextView txtDate, txtNodata, txtTotal, lblChoose, lbl1, txtChoose;
    /**
     * Both hold dates as dd-MM-yyyy strings. The pickers, the refresh handler and the label all
     * read them, and customCalendar parses them back into numbers.
     */
    String toDate, fromDate;
    @Override
    public void loadControl(Bundle bundle, View view) {
        linearLayoutManager = new LinearLayoutManager(this);
        adapter= new ReceiptsAdapter(this);
        lbl1 = findViewById(R.id.lbl1);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        txtNodata = findViewById(R.id.txtNodata);
        rvReport = findViewById(R.id.rvReport);
        rvReport.setLayoutManager(linearLayoutManager);
        rvReport.setAdapter(adapter);
        txtDate = findViewById(R.id.txtDate);
        llCalendar = findViewById(R.id.llCalendar);
        txtChoose = findViewById(R.id.txtChoose);
        txtTotal= findViewById(R.id.txtTotal);
        lblChoose= findViewById(R.id.lblChoose);
        lbl1.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Total Amount"));
        lblChoose.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_components_select_date"));
        txtNodata.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"There is no data"));

        llCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCalendar();
            }
        });
        // Must run before reportReceipt, because it fills fromDate and toDate; otherwise the first
        // request would be sent with null dates.
        intitCalendar();
        reportReceipt(fromDate,toDate);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The swipe spinner is stopped at once; progress for the request is shown
                        // through setLoading instead.
                        swipeRefreshLayout.setRefreshing(false);
                        reportReceipt(fromDate,toDate);
                    }
                }
        );
    }

    /**
     * The first picker opens on today's date, and its choice becomes fromDate straight away. The
     * end picker then opens in the chosen year, and its choice sets toDate, updates the label and
     * reloads.
     */
    private void itit(){
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
// date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. For example, dayOfMonth 3,
                        // monthOfYear 8 and year Y give "03-09-Y".
                        fromDate = String.format("%02d",dayOfMonth)+"-"+String.format("%02d",(monthOfYear + 1))+"-"+year;

                        Calendar cal = Calendar.getInstance();
                        int y = cal.get(Calendar.YEAR);
                        int m = cal.get(Calendar.MONTH);
                        int d = cal.get(Calendar.DAY_OF_MONTH);
                        // second picker opens in the year chosen for the start date
                        DatePickerDialog datePickerDialog = new DatePickerDialog(ListReceiptsActivity.this,R.style.DialogTheme,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year,
                                                          int monthOfYear, int dayOfMonth) {
                                        toDate = String.format("%02d",dayOfMonth)+"-"+String.format("%02d",(monthOfYear + 1))+"-"+y;
                                        txtDate.setText(fromDate +"  "+LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_components_to")+" "+toDate);
                                        receipts.clear();
                                        reportReceipt(fromDate,toDate);
                                    }
                                }, year, m, d);
                        datePickerDialog.show();
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    public void reportReceipt(String fromDate,String toDate){
        // Unsubscribing first drops any request still in flight, so the response for an older
        // range cannot arrive later and overwrite the newer range.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        setLoading(true);
        // A new Retrofit service is built from AppConfig's endpoint on every call.
        InseeServices inseeService = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        // The network call runs on the io scheduler and the callbacks run on the main thread, so
        // onNext and onError may change views directly.
        subscription = inseeService.reportReceipt(fromDate,toDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ReceiptResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On error the loading state is cleared and the empty state with a zero total is
                // shown, so no data from a previous range stays on screen.
                setLoading(false);
                txtTotal.setText("0 VND");
                txtNodata.setVisibility(View.VISIBLE);
                rvReport.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ReceiptResponse receiptResponse) {
                setLoading(false);
                // The list is filled only when the code is SUCCESS and data is non-null. Every
                // other branch shows the empty state and "0 VND".
                if (receiptResponse.getCode() == AppConfig.SUCCESS) {
                    if(receiptResponse.getData()!=null){
                        receipts = receiptResponse.getData().getItems();
                        adapter.setReceipts(receipts);
                        if(receipts.size()>0){
                            txtNodata.setVisibility(View.GONE);
                            rvReport.setVisibility(View.VISIBLE);
                            // The sum is kept in a long. For example, amounts 1500000 and 250000
                            // give 1750000, which DataManager.formatPrice turns into the displayed
                            // figure with " VND" added.
                            long a = 0;
                            for(int i=0;i<receipts.size();i++){
                                a=a+receipts.get(i).getAmount_Original_Custom();
                            }
                            txtTotal.setText(DataManager.formatPrice(a)+" VND");
                        }else{
                            txtNodata.setVisibility(View.VISIBLE);
                            rvReport.setVisibility(View.GONE);
                            txtTotal.setText("0 VND");
                        }
                    }else{
                        txtNodata.setVisibility(View.VISIBLE);
                        rvReport.setVisibility(View.GONE);
                        txtTotal.setText("0 VND");
                    }

                }  else  {
                    txtTotal.setText("0 VND");
                    txtNodata.setVisibility(View.VISIBLE);
                    rvReport.setVisibility(View.GONE);
                }
            }


        });
    }

    /**
     * Holds the current request, so that reportReceipt can cancel it before starting a new one and
     * onDestroy can cancel it when the screen goes away.
     */
    Subscription subscription;

    @Override
    protected void onDestroy() {
        // Cancels the request so that no callback touches views after the activity is destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    Calendar calendar;
    /**
     * The initial date of the end-date picker. It is set in the start picker's callback just
     * before that dialog is built.
     */
    int yearChid,monthChid,dayChid;
    /**
     * Sets the default range: the start is today minus 180 days, the end is today, and both are
     * shown in the label. Calendar.add carries the offset across month and year boundaries, so the
     * start can fall in the previous year.
     */
    private void intitCalendar(){
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR,-180);
        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH);
        int d = cal.get(Calendar.DAY_OF_MONTH);

        Calendar cal1 = Calendar.getInstance();
        int y1 = cal1.get(Calendar.YEAR);
        int m1 = cal1.get(Calendar.MONTH);
        int d1 = cal1.get(Calendar.DAY_OF_MONTH);


        // Calendar.MONTH is zero-based, hence the +1; both dates get two-digit day and month.
        fromDate = String.format("%02d", d) + "-" + String.format("%02d", (m + 1)) + "-" + y;
        toDate = String.format("%02d", d1) + "-" + String.format("%02d", (m1 + 1)) + "-" + y1;
        WriteLog.e("Date-7",fromDate);
        WriteLog.e("Date-7",toDate);
        txtDate.setText(fromDate +"  "+LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_components_to")+" "+toDate);


    }
    /**
     * The start picker's initial day; customCalendar uses this field, not its local day.
     */
    int day1;
    /**
     * Stays false until the user has picked a first start date. It decides whether the pickers
     * open on the stored range or on the defaults.
     */
    boolean isFirst = false;
    private void customCalendar(){
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // After the first pick, the start picker reopens on the current fromDate.
        if(isFirst == true){

            // For example, "07-03-Y" splits into ["07", "03", "Y"], which gives day 7 and month
            // index 2.
            String a[] = fromDate.split("-");

            year = Integer.parseInt(a[2]);
            month =  Integer.parseInt(a[1]) - 1;
            day1 = Integer.parseInt(a[0]);
        } else {
            // Before any pick, the start picker opens on the same date as the default range start,
            // 180 days ago.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_YEAR,-180);

            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day1 = cal.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dialog = new DatePickerDialog(
                ListReceiptsActivity.this,R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The start date is kept in a final local so the nested end-date callback
                        // can read it.
                        final String pickedFrom = String.format("%02d", day) + "-" + String.format("%02d", (month + 1)) + "-" + year;

                        // This check runs before isFirst is set below, so on the very first pick
                        // the end picker opens on today, and afterwards it opens on the stored
                        // toDate.
                        if(isFirst == true){
                            String a[] = toDate.split("-");
                            yearChid = Integer.parseInt(a[2]);
                            monthChid = Integer.parseInt(a[1]) - 1;
                            dayChid = Integer.parseInt(a[0]);

                        }else{
                            Calendar cal = Calendar.getInstance();
                            yearChid =  cal.get(Calendar.YEAR);
                            monthChid = cal.get(Calendar.MONTH);
                            dayChid =  cal.get(Calendar.DAY_OF_MONTH);
                        }
                        // Set as soon as a start date is chosen. fromDate changes only once the end
                        // date is also picked.
                        isFirst = true;

                        DatePickerDialog dialog = new DatePickerDialog(
                                ListReceiptsActivity.this,R.style.DialogTheme,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                        fromDate = pickedFrom;
                                        toDate = String.format("%02d", dayOfMonth) + "-" + String.format("%02d", (month + 1)) + "-" + year;
                                        txtDate.setText(fromDate +"  "+LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_components_to")+" "+toDate);
                                        receipts.clear();
                                        reportReceipt(fromDate,toDate);

                                    }
                                },yearChid,monthChid,dayChid);

                        dialog.show();
                        // The maximum date is set after show and capped at the current time, so no
                        // future end date can be chosen.
                        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());

                    }
                },year,month,day1);

        dialog.show();
        // The same cap on the start picker keeps the start date from being in the future.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
    }
    /**
     * A variant of customCalendar in which the start pick writes fromDate immediately, before any
     * end date is chosen.
     */
    private void customCalendar1(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if(isFirst == true){

            String a[] = fromDate.split("-");

            year = Integer.parseInt(a[2]);
            month =  Integer.parseInt(a[1]) - 1;
            day = Integer.parseInt(a[0]);
        } else {
            Calendar cal = Calendar.getInstance();
            int remainingDaysToFriday = 0;

            // Adding 0 days leaves cal at today, so before the first pick this start picker opens
            // on the current date.
            cal.add(Calendar.DAY_OF_YEAR,remainingDaysToFriday);

            year = cal.get(Calendar.YEAR);
            month = cal.get(Calendar.MONTH);
            day = cal.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dialog = new DatePickerDialog(
                ListReceiptsActivity.this,R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        fromDate = String.format("%02d", day) + "-" + String.format("%02d", (month + 1)) + "-" + year;

                        if(isFirst == true){
                            String a[] = toDate.split("-");
                            yearChid = Integer.parseInt(a[2]);
                            monthChid = Integer.parseInt(a[1]) - 1;
                            dayChid = Integer.parseInt(a[0]);

                        }else{
                            Calendar cal = Calendar.getInstance();
                            yearChid =  cal.get(Calendar.YEAR);
                            monthChid = cal.get(Calendar.MONTH);
                            dayChid =  cal.get(Calendar.DAY_OF_MONTH);
                        }
                        isFirst = true;

                        DatePickerDialog dialog = new DatePickerDialog(
                                ListReceiptsActivity.this,R.style.DialogTheme,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                        toDate = String.format("%02d", dayOfMonth) + "-" + String.format("%02d", (month + 1)) + "-" + yearChid;
                                        txtDate.setText(fromDate +"  "+LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_components_to")+" "+toDate);
                                        receipts.clear();
                                        reportReceipt(fromDate,toDate);

                                    }
                                },yearChid,monthChid,dayChid);

                        dialog.show();
                        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());

                    }
                },year,month,day);

        dialog.show();
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
    }
}
