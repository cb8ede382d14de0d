/*
 * Shows the server's support cases for a date range and an optional status, and lets the user open
 * a case, start a new one, or change the filter. loadControl binds the views, sets the range to
 * the last seven days and makes the first request. getCase reads the shared fields fromDate,
 * toDate and status, so every filter path sets those fields first and then calls it.
 * Swipe-to-refresh, the status popup, the two-step date picker and an UPDATE_LIST_CASE broadcast
 * all end in getCase; the receiver is registered in loadControl and unregistered in onDestroy.
 */
package caltadex.com.vn.other;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.SupportAdapter;
import caltadex.com.vn.base.BaseActivity;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.BaseCreateSO;
import caltadex.com.vn.model.Contact;
import caltadex.com.vn.model.Response.SupportResponse;
import caltadex.com.vn.model.StatusSupport;
import caltadex.com.vn.model.Support;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.popup.SelectOptionPopup;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.CacheUser;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WriteLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SupportActivity extends BaseHeaderActivity {
    LinearLayout llFilter;
    TextView txtNodata;
    TextView lblChoose;
    RecyclerView rvSupport;
    TextView txtDate;
    LinearLayout llCalendar;
    SwipeRefreshLayout swipeRefresh;
    ImageView ivAdd;
    LinearLayoutManager linearLayoutManager;

    /**
     * Filled from preferences at tap time, not at startup.
     */
    List<StatusSupport> statusSupports = new ArrayList<>();
    /**
     * Replaced by the list from each successful reply, and cleared before most reloads.
     */
    List<Support> supports = new ArrayList<>();
    SelectOptionPopup selectOptionPopup;
    SupportAdapter supportAdapter;
    /**
     * Created with the activity so the same instance is registered in loadControl and unregistered
     * in onDestroy.
     */
    ReceUpdateList receUpdateList = new ReceUpdateList();

    /**
     * Starts empty and then holds the code of the last status picked in the popup; every getCase
     * call sends it, so a chosen status stays in force across refreshes, broadcasts and date
     * changes.
     */
    String status = "";

    /**
     * Both dates are kept as dd-MM-yyyy text; customCalendar splits them on '-' and reads day,
     * month and year by position, so this format must not change.
     */
    String fromDate;
    String toDate;
    /**
     * Stays null until a reply with at least one case arrives; it is then passed on to the detail
     * screen.
     */
    Contact contact;

    /**
     * Becomes true after the first start date is picked; from then on the end-date dialog opens on
     * the stored toDate instead of today.
     */
    boolean isFirst = false;

    /**
     * Starting date of the end-date dialog, filled in the start dialog's listener just before that
     * dialog is built.
     */
    int yearChid;
    int monthChid;
    int dayChid;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_support;
    }

    @Override
    public void loadControl(Bundle savedInstanceState, View root) {
        llFilter = findViewById(R.id.llFilter);
        txtNodata = findViewById(R.id.txtNodata);
        lblChoose = findViewById(R.id.lblChoose);
        txtDate = findViewById(R.id.txtDate);
        llCalendar = findViewById(R.id.llCalendar);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        rvSupport = findViewById(R.id.rvSupport);
        ivAdd = findViewById(R.id.ivAdd);

        // The header's email icon, inherited from the base class, has no use on this screen.
        ivEmail.setVisibility(View.GONE);

        // Must run before getCase below, because it sets fromDate and toDate; without it the first
        // request would send nulls.
        intitCalendar();

        lblChoose.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_select_date"));
        txtNodata.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "There is no data"));

        linearLayoutManager = new LinearLayoutManager(this);
        supportAdapter = new SupportAdapter(this);

        rvSupport.setLayoutManager(linearLayoutManager);
        rvSupport.setAdapter(supportAdapter);
        // Opening a case also passes the contact from the last non-empty reply, which may still be
        // null.
        supportAdapter.setClickToDetail(new SupportAdapter.ClickToDetailSupport() {
            @Override
            public void ClickToDetail(Support support) {
                Intent intent = new Intent(SupportActivity.this, DetailSupportActivity.class);
                intent.putExtra(AppConfig.SUPPORT, support);
                intent.putExtra(AppConfig.CONTACT, contact);
                startActivity(intent);
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The base class supplies the contact through the callback; the new screen is told
                // it was opened from here.
                getCaseSupport(new BaseActivity.SupportCallBack() {
                    @Override
                    public void onCallBack(Contact mContact) {
                        Intent iCreateSupport = new Intent(SupportActivity.this, CreateSupportActivity.class);
                        iCreateSupport.putExtra(AppConfig.CONTACT, mContact);
                        iCreateSupport.putExtra(AppConfig.FROM_SUPPORT, true);
                        startActivity(iCreateSupport);
                    }
                });
            }
        });

        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at each tap: the cases reply stores the statuses only after the screen opened.
                try {
                    // If parsing fails, the list read before remains (at first the empty one from
                    // the field initializer), and the filter tap does nothing.
                    statusSupports = PrefUtils.getInstance().getStatusSupportArr();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (statusSupports != null && statusSupports.size() > 0) {
                    showListPopup(statusSupports);
                }
            }
        });

        // First load, with the seven-day range and the empty status.
        getCase(fromDate, toDate);

        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first means a failed request still leaves no old cases in the field.
                swipeRefresh.setRefreshing(true);
                supports.clear();
                getCase(fromDate, toDate);
            }
        });

        llCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCalendar();
            }
        });

        // On Android 13 and later a runtime receiver must declare whether other apps may reach it;
        // RECEIVER_NOT_EXPORTED limits it to this app's broadcasts.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConfig.UPDATE_LIST_CASE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receUpdateList, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receUpdateList, filter);
        }
        rvSupport.setVisibility(View.VISIBLE);

    }

    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_support");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadControl; the receiver holds this activity, so it must
        // not outlive it.
        unregisterReceiver(receUpdateList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public class ReceUpdateList extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only one action is registered, but the check keeps other intents from starting a
            // reload.
            if (intent.getAction().equals(AppConfig.UPDATE_LIST_CASE)) {
                supports.clear();
                getCase(fromDate, toDate);
            }
        }
    }

    /**
     * Sends the range and the status field; the call runs on the IO scheduler and its result is
     * delivered on the main thread, where views may be touched. Both an error and a reply turn off
     * the loading state and the refresh spinner. The no-data text replaces the list on an error, a
     * code other than SUCCESS, a null list or an empty list.
     */
    public void getCase(String filterDateStart, String filterDateEnd) {
        setLoading(true);
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .getCase(filterDateStart, filterDateEnd, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SupportResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        swipeRefresh.setRefreshing(false);
                        txtNodata.setVisibility(View.VISIBLE);
                        rvSupport.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(SupportResponse supportResponse) {
                        setLoading(false);
                        swipeRefresh.setRefreshing(false);
                        if (supportResponse.getCode() == AppConfig.SUCCESS) {
                            if (supportResponse.getData().getSupports() != null) {
                                // The field now refers to the reply's list, which is the same list
                                // handed to the adapter below.
                                supports = supportResponse.getData().getSupports();
                                if (supports.size() == 0) {
                                    txtNodata.setVisibility(View.VISIBLE);
                                    rvSupport.setVisibility(View.GONE);
                                } else {
                                    // Contact and case types are only saved when the list has
                                    // entries, so an empty reply keeps the contact from the
                                    // previous one.
                                    contact = supportResponse.getData().getContact();
                                    CacheUser.saveTypeSupport(supportResponse.getData().getTypes());

                                    rvSupport.setVisibility(View.VISIBLE);
                                    txtNodata.setVisibility(View.GONE);
                                    supportAdapter.setSupports(supports, contact);
                                }
                            } else {
                                txtNodata.setVisibility(View.VISIBLE);
                                rvSupport.setVisibility(View.GONE);
                            }
                        } else {
                            txtNodata.setVisibility(View.VISIBLE);
                            rvSupport.setVisibility(View.GONE);
                        }
                    }
                });
    }


    private void intitCalendar() {
        /* filter ngay 7 ngay*/
        Calendar calendar7 = Calendar.getInstance();
        // Subtracting from DAY_OF_YEAR lets Calendar roll back across month and year ends, so on
        // the third of a month the start falls in the previous month.
        calendar7.add(Calendar.DAY_OF_YEAR, -7);
        int date7Year = calendar7.get(Calendar.YEAR);
        int month7 = calendar7.get(Calendar.MONTH);
        int date7 = calendar7.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from zero, hence the +1; %02d pads to two digits, so day 3 of
        // month index 0 gives "03-01-" followed by the year.
        fromDate = String.format("%02d", date7) + "-" + String.format("%02d", month7 + 1) + "-" + date7Year;

        /* current day*/
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DAY_OF_MONTH);
        toDate = String.format("%02d", date) + "-" + String.format("%02d", month + 1) + "-" + year;

        WriteLog.e("Date-7", fromDate);
        WriteLog.e("Date-7", toDate);

        // The label puts the translated word for "to" between the two dates.
        txtDate.setText(fromDate + "  " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_to") + " " + toDate);
    }


    private void showListPopup(List<? extends BaseCreateSO> listSO) {
        // The popup is built once and reused; builder sets the callback and the items again on
        // each tap.
        if (selectOptionPopup == null) {
            selectOptionPopup = SelectOptionPopup.newInstance();
        }
        selectOptionPopup.builder(new SelectOptionPopup.ListItemPopupCallback() {
            @Override
            public void onItemClick(BaseCreateSO item, int position) {
                // Only a status item changes the filter; its code is stored before the reload so
                // getCase sends it.
                if (item instanceof StatusSupport) {
                    StatusSupport statusSupport = (StatusSupport) item;
                    status = statusSupport.getCode();
                    getCase(fromDate, toDate);
                }
            }
        }, listSO);
        showOnActivity(selectOptionPopup);
    }


    /**
     * Two dialogs in a row: the first picks the start date and opens on the current fromDate;
     * confirming it opens the second for the end date. Both are capped at the present moment, and
     * nothing changes until the second one is confirmed.
     */
    private void customCalendar() {
        final Calendar calendar = Calendar.getInstance();
        int yearCal = calendar.get(Calendar.YEAR);
        int monthCal = calendar.get(Calendar.MONTH);
        int dayCal = calendar.get(Calendar.DAY_OF_MONTH);

        // fromDate is stored as dd-MM-yyyy
        String[] dateFromArr = fromDate.split("-");
        // Positions 2, 1 and 0 are year, month and day in dd-MM-yyyy; the month is lowered by one
        // because DatePickerDialog expects zero-based months.
        int yearArr = Integer.parseInt(dateFromArr[2]);
        int monthArr = Integer.parseInt(dateFromArr[1]) - 1;
        int dayArr = Integer.parseInt(dateFromArr[0]);

        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String dateNew = String.format("%02d", day) + "-" + String.format("%02d", month + 1) + "-" + year;
                // fromDate, the label and the list only update once the second dialog is
                // confirmed.
                final String dateFrom = dateNew;

                Calendar cal_long = Calendar.getInstance();

                // On the first pick the end dialog opens on today; later picks reopen it on the
                // previously stored end date.
                if (isFirst) {
                    String[] dateToArr = toDate.split("-");
                    yearChid = Integer.parseInt(dateToArr[2]);
                    monthChid = Integer.parseInt(dateToArr[1]) - 1;
                    dayChid = Integer.parseInt(dateToArr[0]);
                } else {
                    yearChid = cal_long.get(Calendar.YEAR);
                    monthChid = cal_long.get(Calendar.MONTH);
                    dayChid = cal_long.get(Calendar.DAY_OF_MONTH);
                }

                // Set as soon as a start date is picked, even if the end dialog is then cancelled.
                isFirst = true;

                final DatePickerDialog toDatePickerDialog = new DatePickerDialog(SupportActivity.this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        String dateNew = String.format("%02d", day) + "-" + String.format("%02d", month + 1) + "-" + year;
                        // Both dates are assigned only here, so cancelling the second dialog keeps
                        // the old range, the label and the list as they were.
                        fromDate = dateFrom;
                        toDate = dateNew;
                        txtDate.setText(fromDate + "  " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_to") + " " + toDate);
                        // The old cases are cleared before the reload, as on refresh.
                        supports.clear();
                        getCase(fromDate, toDate);
                    }
                }, yearChid, monthChid, dayChid);
                toDatePickerDialog.show();
                // The cap is set on the dialog's picker after show and uses the time at that call.
                toDatePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());//ngay hien tai
            }
        }, yearArr, monthArr, dayArr);
        datePickerDialog.show();
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
    }

}
