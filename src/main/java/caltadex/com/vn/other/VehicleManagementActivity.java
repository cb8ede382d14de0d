/*
 * Shows a searchable, paged list of vehicles fetched from the service, and opens detail, edit and
 * create screens or deletes a vehicle after confirmation. Page loads go through getvehicles, which
 * calls getvehiclesSearch; that call also records the keyword in mkeyword, so later refreshes and
 * page loads keep the last search filter. Search text flows separately through a PublishSubject
 * pipeline to the adapter. The fields currentPage, mkeyword and vehicleChildItems are shared by
 * refresh, scroll paging, search and the update broadcast, and each of these resets or reads them.
 * loadControl must run first because it assigns every view the other methods use.
 */
package caltadex.com.vn.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.ManaAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.Response.VehicleResponse;
import caltadex.com.vn.model.VehicleChildItem;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.EndlessRecyclerOnScrollListener;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.WarningDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class VehicleManagementActivity extends BaseHeaderActivity {

    RecyclerView rvMana;
    ImageView ivAdd;
    ManaAdapter manaAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds only the most recently fetched page, which each successful response replaces; the rows
     * actually shown are kept by the adapter, which receives them through setVehicleChildItems or
     * addData.
     */
    List<VehicleChildItem> vehicleChildItems = new ArrayList<>();
    SwipeRefreshLayout swipeRefresh;
    ReceUpdateList receUpdateList = new ReceUpdateList();
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    /**
     * 1-based number of the page last requested; refresh, search and the update broadcast reset it
     * to 1, and getvehicles compares replies against it to drop stale pages.
     */
    private int currentPage = 1;
    /**
     * Keyword of the latest request, written by getvehiclesSearch; refresh, paging and the
     * broadcast reuse it so the list stays filtered.
     */
    String mkeyword = "";
    TextView txtNodata;
    EditText mEdtSearch;

    @Override
    public void loadControl(Bundle savedInstanceState, View mRootView) {
        // Keeps the keyboard closed when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ivAdd = findViewById(R.id.ivAdd);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        txtNodata = findViewById(R.id.txtNodata);
        mEdtSearch = findViewById(R.id.mEdtSearch);


        rvMana = findViewById(R.id.rvMana);
        linearLayoutManager = new LinearLayoutManager(this);
        manaAdapter = new ManaAdapter(this);
        rvMana.setLayoutManager(linearLayoutManager);
        rvMana.setAdapter(manaAdapter);
        mEdtSearch.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Vehicle ID") + "...");
        manaAdapter.setClickToDetail(new ManaAdapter.ClickToDetail() {
            @Override
            public void ClickToDetail(int pos, VehicleChildItem vehicleChildItem) {
                Intent intent = new Intent(VehicleManagementActivity.this, DetailVehincleActivity.class);
                intent.putExtra(AppConfig.DETAIL_VEHINCLE, vehicleChildItem);
                startActivity(intent);
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VehicleManagementActivity.this, CreateVehicleActivity.class);
                startActivity(intent);
            }
        });
        manaAdapter.setClickEdit(new ManaAdapter.ClickEdit() {
            @Override
            public void ClickEdit(int pos, VehicleChildItem vehicleChildItem) {
                Intent intent = new Intent(VehicleManagementActivity.this, UpdateVehincleActivity.class);
                intent.putExtra(AppConfig.OBJECT_VEH, vehicleChildItem);
                startActivity(intent);
            }
        });
        manaAdapter.setClickDelete(new ManaAdapter.ClickDelete() {
            @Override
            public void ClickDelete(int pos, VehicleChildItem vehicleChildItem) {
                // placeholder in the translated message that gets replaced by the vehicle id
                String typeChange = "";
                // The confirmation text uses a different placeholder per language; if the text
                // were "Delete :attribute?" and the id 12, it would become "Delete  <font
                // color='red'>12</font>?".
                if (LanguageUtils.getLanguage().equalsIgnoreCase("vi")) {
                    typeChange = "###";
                } else {
                    typeChange = ":attribute";
                }
                warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_require_delete_vehicel"),
                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_confirm_delete_vehicel").
                                replace(typeChange, " <font color='red'>" + vehicleChildItem.getVehicle_id() + "</font>"),
                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel")
                        , true, false, new WarningDialog.WarningHandler() {
                            @Override
                            public void onOK() {
                                // Passes both the server id and the adapter position; the position
                                // is used to remove the row only after the server confirms the
                                // delete.
                                deleteVehicle(vehicleChildItem.getId(), pos);
                            }

                            @Override
                            public void onNo() {
                                // Cancelling sends nothing to the server and only redraws the
                                // list.
                                manaAdapter.notifyDataSetChanged();
                            }
                        });

            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConfig.UPDATE_LIST_VEHICLE);
        // RECEIVER_NOT_EXPORTED exists only from API 33 and keeps other apps from delivering this
        // action; older versions fall back to the two-argument overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receUpdateList, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receUpdateList, intentFilter);
        }
        // The first page is requested with an empty keyword before the search pipeline is wired,
        // so an empty box shows the full list.
        getvehicles(currentPage, mkeyword);
        searchVehicle();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloading page 1 replaces the adapter contents in getvehicles, so clearing the
                // local list and resetting the scroll listener's page avoids appending onto old
                // rows.
                swipeRefresh.setRefreshing(true);
                vehicleChildItems.clear();
                currentPage = 1;
                if (endlessRecyclerOnScrollListener != null) {
                    endlessRecyclerOnScrollListener.resetCurrentPage();
                }
                getvehicles(currentPage, mkeyword);


            }
        });
        // Setting currentPage before the request makes the stale-reply check in getvehicles accept
        // the page this listener asks for.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager, currentPage) {
            @Override
            public void onLoadMore(int page) {
                currentPage = page;
                getvehicles(currentPage, mkeyword);

            }
        };
        rvMana.addOnScrollListener(endlessRecyclerOnScrollListener);
        txtNodata.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "There is no data"));

    }

    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "List Vehicle Management");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws rows when returning to the screen, for example from the detail or edit screens.
        manaAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in loadControl.
        unregisterReceiver(receUpdateList);
    }

    /**
     * Records the keyword as a side effect as soon as it is called, even before subscription;
     * results are sorted by id descending, and subscribeOn keeps the network call off the main
     * thread.
     */
    public Observable<VehicleResponse> getvehiclesSearch(int page, String keyword) {
        mkeyword = keyword;
        return ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint()).
                getvehicles(page, keyword, "id", AppConfig.DESC).subscribeOn(Schedulers.io());
    }

    /**
     * Emits the whole text on every change; the subject is hot, so text typed before searchVehicle
     * subscribes is lost, and each call adds another watcher to the same field.
     */
    public Observable<String> fromView() {
        final PublishSubject<String> subject = PublishSubject.create();
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                subject.onNext(s.toString());
            }


            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

        });
        return subject;
    }

    public void searchVehicle() {
        // Typing "abc" within 200 ms emits only "abc"; distinctUntilChanged skips text equal to
        // the previous emission, and switchMap drops the reply of an older request once newer text
        // arrives.
        fromView().debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).distinctUntilChanged().switchMap(new Func1<String, Observable<VehicleResponse>>() {
            @Override
            public Observable<VehicleResponse> call(String s) {
                // A new search always starts from page 1, so later scroll loads continue from this
                // result set.
                currentPage = 1;
                if (endlessRecyclerOnScrollListener != null) {
                    endlessRecyclerOnScrollListener.resetCurrentPage();
                }
                // Turning an error into an empty stream ends only this one request, so the outer
                // subscription survives and later typing still searches.
                return getvehiclesSearch(1, s).onErrorResumeNext(Observable.<VehicleResponse>empty());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VehicleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(VehicleResponse response) {
                        // Search results always replace the whole list and bypass the page check
                        // in getvehicles; a non-success code leaves the screen unchanged.
                        if (response.getCode() == AppConfig.SUCCESS) {
                            vehicleChildItems = response.getData().getVehicles().getData();
                            if (vehicleChildItems.size() > 0) {
                                manaAdapter.setVehicleChildItems(vehicleChildItems);
                                txtNodata.setVisibility(View.GONE);
                                rvMana.setVisibility(View.VISIBLE);
                            } else {
                                txtNodata.setVisibility(View.VISIBLE);
                                rvMana.setVisibility(View.GONE);
                            }
                            // The keyboard is hidden one second after a successful search, giving
                            // the user time to keep typing.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DataManager.hideKeyboard(VehicleManagementActivity.this);
                                }
                            }, 1000);


                        }
                    }
                });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vehicle_management;
    }

    @Override
    public boolean navigateUpTo(Intent upIntent) {
        return super.navigateUpTo(upIntent);
    }

    public void getvehicles(int page, String keyword) {
        // The spinner and the pull-to-refresh indicator are both stopped in onNext and onError;
        // onCompleted does nothing.
        setLoading(true);
        getvehiclesSearch(page, keyword).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VehicleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        swipeRefresh.setRefreshing(false);


                    }

                    @Override
                    public void onNext(VehicleResponse response) {
                        setLoading(false);
                        swipeRefresh.setRefreshing(false);
                        // A reply for a page other than the one last requested is stale.
                        if (page != currentPage) {
                            return;
                        }

                        // Example: after scrolling to page 3 the user refreshes, setting
                        // currentPage to 1; a late page 3 reply is then dropped by the check
                        // above.
                        if (response.getCode() == AppConfig.SUCCESS) {
                            // Returns with the spinner already stopped, leaving the current list
                            // on screen.
                            if(response.getData() == null){
                                return;
                            }
                            vehicleChildItems = response.getData().getVehicles().getData();

                            // Page 1 replaces the adapter contents and toggles the no-data text;
                            // later pages are appended through addData, and an empty later page
                            // changes nothing visible.
                            if (currentPage == 1) {
                                if (vehicleChildItems != null && vehicleChildItems.size() > 0) {
                                    txtNodata.setVisibility(View.GONE);
                                    rvMana.setVisibility(View.VISIBLE);
                                    manaAdapter.setVehicleChildItems(vehicleChildItems);
                                } else {
                                    txtNodata.setVisibility(View.VISIBLE);
                                    rvMana.setVisibility(View.GONE);


                                }
                            } else {
                                if (response.getData() != null && response.getData() != null) {
                                    manaAdapter.addData(response.getData().getVehicles().getData());

                                }
                            }
                        } else {
                            // Any non-success code hides the whole list, even when it was a later
                            // page that failed.
                            txtNodata.setVisibility(View.VISIBLE);
                            rvMana.setVisibility(View.GONE);

                        }
                    }
                });
    }

    /**
     * The row is removed only after the server reports success and the user dismisses the result
     * dialog with either button; on a network error the exception message is shown and the list is
     * left as is, and a non-success code only stops the spinner.
     */
    public void deleteVehicle(int idVeh, int pos) {
        setLoading(true);
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint()).
                deleteVehicle(idVeh).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InseeBaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                false, false, null);
                    }

                    @Override
                    public void onNext(InseeBaseResponse response) {
                        setLoading(false);
                        if (response.getCode() == AppConfig.SUCCESS) {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!")
                                    , LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_confirm_delete_vehicel_susscess"),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel")
                                    , false, false, new WarningDialog.WarningHandler() {
                                        @Override
                                        public void onOK() {
                                            // Removes by the position captured when delete was
                                            // tapped, not by id.
                                            manaAdapter.deleteItemRow(pos);
                                        }

                                        @Override
                                        public void onNo() {
                                            manaAdapter.deleteItemRow(pos);
                                        }
                                    });


                        }

                    }
                });

    }

    public class ReceUpdateList extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On this action the list is rebuilt from page 1 with the current keyword, in the same
            // way as a pull-to-refresh but without the refresh indicator.
            if (intent.getAction().equals(AppConfig.UPDATE_LIST_VEHICLE)) {
                vehicleChildItems.clear();

                currentPage = 1;
                if (endlessRecyclerOnScrollListener != null) {
                    endlessRecyclerOnScrollListener.resetCurrentPage();
                }
                getvehicles(currentPage, mkeyword);
            }
        }
    }
}
