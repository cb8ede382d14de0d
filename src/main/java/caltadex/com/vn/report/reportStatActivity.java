/*
 * Shows the open items report. loadControl wires the views and listeners, then fires the first
 * reportOpen request, which fetches the rows and the server total on an IO thread and renders them
 * on the main thread. A select toggle lets the user tick rows; the adapter's item callback keeps a
 * running ticked total and a list of ticked rows, and the header total switches between that sum
 * and the server total. Pull-to-refresh clears all selection state before reloading. A calendar
 * row opens two chained date pickers that store a start and an end date as day-month-year strings.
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
import caltadex.com.vn.adapter.ReportOpenAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.OpenReport;
import caltadex.com.vn.model.Response.ReportOpenItemResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen whose layout and title come from the BaseHeaderActivity overrides; all view setup happens
 * in loadControl.
 */
public class reportStatActivity extends BaseHeaderActivity {
    RecyclerView rvReport;
    ReportOpenAdapter reportOpenAdapter;
    LinearLayoutManager linearLayoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txtTotal, txtNodata, txtChoose,lbl1;
    /**
     * Rows of the latest successful load. reportOpen replaces this reference with the response's
     * list, and the select toggle and refresh reset each row's choose flag.
     */
    List<OpenReport> items = new ArrayList<>();
    /**
     * Rows currently ticked, added on tick and removed by billing document number on untick; only
     * refresh empties it.
     */
    List<OpenReport> itemTemps = new ArrayList<>();
    LinearLayout llCalendar;
    /**
     * Running sum of the ticked amounts. It is reset to 0 when leaving select mode or refreshing.
     */
    long totalAmountTemp = 0;
    /**
     * True while rows can be ticked; it is passed to the adapter through setSelect after each
     * toggle or refresh.
     */
    boolean isSelect = false;
    /**
     * Total amount from the last response, shown whenever select mode is off; it is set to 0 when
     * the response code is not success.
     */
    long totalOrg;
    /**
     * Filled by the date pickers in dd-MM-yyyy form.
     */
    String fromDate, toDate;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_report_stat;
    }

    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Open items report");
    }

    @Override
    public void loadControl(Bundle savedInstanceState, View rootView) {
        linearLayoutManager = new LinearLayoutManager(this);
        reportOpenAdapter = new ReportOpenAdapter(this);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        txtNodata = findViewById(R.id.txtNodata);
        txtTotal = findViewById(R.id.txtTotal);
        rvReport = findViewById(R.id.rvReport);
        rvReport.setLayoutManager(linearLayoutManager);
        rvReport.setAdapter(reportOpenAdapter);
        llCalendar = findViewById(R.id.llCalendar);
        txtChoose = findViewById(R.id.txtChoose);
        txtChoose.setVisibility(View.VISIBLE);
        // ivCall and ivEmail come from the header base class and are hidden on this screen, while
        // the select button is shown.
        ivCall.setVisibility(View.GONE);
        ivEmail.setVisibility(View.GONE);

        txtChoose.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Choose"));
        lbl1 = findViewById(R.id.lbl1);
        // The header label reads actual overdue as total overdue minus total pending, with each
        // part translated separately.
        lbl1.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Actual Overdue Amount") +" ("+LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Total Overdue amount")+
                " - "+LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Total Pending")+")");
        // Replaces the text set above, so the button starts with the select label; the click
        // listener later compares this text with the done label.
        txtChoose.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_select"));
        txtNodata.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"There is no data"));

        txtChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is decided from the button's current text: if it shows the translated
                // done label the user is leaving select mode, otherwise entering it.
                if(txtChoose.getText().toString().equalsIgnoreCase(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_done"))){
                    // Untick every row and zero the running sum so the next selection starts from
                    // nothing; the header goes back to the server total.
                    for(int i=0;i<items.size();i++){
                        items.get(i).setChoose(false);
                    }
                    isSelect=false;
                    totalAmountTemp =0;
                    txtTotal.setText(DataManager.formatPrice(totalOrg)+" VND");
                    reportOpenAdapter.setItems(items,false);
                    txtChoose.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_select"));
                    lbl1.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Actual Overdue Amount") +"  ("+LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Total Overdue amount")+
                            " - "+LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Total Pending")+")");
                }else {
                    // Entering select mode shows the running sum, which is 0 after any earlier
                    // exit or refresh.
                    lbl1.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Total selected invoice Amount"));
                    reportOpenAdapter.setItems(items,true);
                    txtChoose.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_done"));
                    txtTotal.setText(DataManager.formatPrice(totalAmountTemp)+" VND");
                    isSelect=true;
                }
                // Runs in both branches so the adapter's select flag always matches isSelect.
                reportOpenAdapter.setSelect(isSelect);
            }
        });

        reportOpenAdapter.setClickItem(new ReportOpenAdapter.ClickItem() {
            @Override
            public void ClickItem(int positon, OpenReport openReport) {
                // The branch follows the choose flag as the adapter passes it. Example: ticking
                // rows of 100 and 250 gives 350; unticking the 100 row then gives 250.
                if(openReport.isChoose()){
                    itemTemps.add(openReport);
                    totalAmountTemp = totalAmountTemp + openReport.getAmount_Original_Custom();
                    txtTotal.setText(DataManager.formatPrice(totalAmountTemp)+" VND");
                }else {
                    totalAmountTemp = totalAmountTemp - openReport.getAmount_Original_Custom();
                    txtTotal.setText(DataManager.formatPrice(totalAmountTemp)+" VND");
                    // Removes only the first ticked entry whose billing document number matches,
                    // ignoring case, and then stops.
                    if(itemTemps.size() >0){
                        for(int i=0;i<itemTemps.size();i++){
                            if(openReport.getBilling_Doc_Number().equalsIgnoreCase(itemTemps.get(i).getBilling_Doc_Number())){
                                itemTemps.remove(i);
                                break;
                            }
                        }
                    }
                }
            }
        });

        llCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pickers open on today's month and day.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(reportStatActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, hence the +1. Day 5 with
                                // monthOfYear 0 gives 05-01- followed by the year. The second
                                // picker opens only after this start date is set.
                                fromDate = String.format("%02d",dayOfMonth)+"-"+String.format("%02d",(monthOfYear + 1))+"-"+year;
                                Calendar cal = Calendar.getInstance();
                                int month = cal.get(Calendar.MONTH);
                                int day = cal.get(Calendar.DAY_OF_MONTH);

                                // The end date picker starts in the year chosen for the start date
                                DatePickerDialog datePickerDialog = new DatePickerDialog(reportStatActivity.this,
                                        new DatePickerDialog.OnDateSetListener() {

                                            @Override
                                            public void onDateSet(DatePicker view, int year,
                                                                  int monthOfYear, int dayOfMonth) {
                                                // The end date uses the same format; nothing here
                                                // triggers a reload.
                                                toDate = String.format("%02d",dayOfMonth)+"-"+String.format("%02d",(monthOfYear + 1))+"-"+year;
                                            }
                                        }, year, month, day);
                                datePickerDialog.show();
                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });

        // The first load happens once the listeners above are in place.
        reportOpen();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; reportOpen shows its own loading state
                // through setLoading.
                swipeRefreshLayout.setRefreshing(false);
                // Selection state, including the ticked list, is cleared before reloading so the
                // new data starts outside select mode.
                for(int i=0;i<items.size();i++){
                    items.get(i).setChoose(false);
                }
                isSelect=false;
                totalAmountTemp =0;
                itemTemps.clear();
                reportOpenAdapter.setItems(items,false);
                reportOpenAdapter.setSelect(isSelect);
                txtTotal.setText(DataManager.formatPrice(totalOrg)+" VND");
                txtChoose.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_select"));
                lbl1.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Actual Overdue Amount") +"  ("+LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Total Overdue amount")+
                        " - "+LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Total Pending")+")");
                reportOpen();
            }
        });
    }



    /**
     * Fetches the report, creating a new Retrofit service for each call. The request runs on the
     * IO scheduler and results arrive on the main thread, so views can be updated directly in the
     * observer.
     */
    public void reportOpen() {
        setLoading(true);
        InseeServices inseeServices = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        inseeServices.reportOpen()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReportOpenItemResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                       // On failure only the loading state is cleared; the list and total from the
                       // previous load stay on screen.
                       setLoading(false);
                    }

                    @Override
                    public void onNext(ReportOpenItemResponse resp) {
                        setLoading(false);
                        // A non-success code zeroes the total and shows the empty message; a
                        // success with null data changes nothing but the loading state.
                        if (resp.getCode() == AppConfig.SUCCESS) {
                            if (resp.getData() != null) {
                                items = resp.getData().getItems();
                                if (items.size() > 0) {
                                    // The adapter is refilled only when rows exist; for an empty
                                    // list it is not updated, but the list view is hidden and the
                                    // empty message is shown instead.
                                    reportOpenAdapter.setItems(items,false);
                                    // The total is replaced on every successful load, whether the
                                    // list is empty or not.
                                    totalOrg = resp.getData().getTotal_amount();
                                    txtTotal.setText(DataManager.formatPrice(totalOrg)+" VND");
                                    rvReport.setVisibility(View.VISIBLE);
                                    txtNodata.setVisibility(View.GONE);
                                } else {
                                    totalOrg = resp.getData().getTotal_amount();
                                    txtTotal.setText(DataManager.formatPrice(totalOrg)+" VND");
                                    rvReport.setVisibility(View.GONE);
                                    txtNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        }else{
                            totalOrg = 0;
                            txtTotal.setText(DataManager.formatPrice(totalOrg)+" VND");
                            rvReport.setVisibility(View.GONE);
                            txtNodata.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
