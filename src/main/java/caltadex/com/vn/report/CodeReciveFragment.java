/*
 * Shows a paged, filterable list of report items fetched from the server for a date range. The
 * first page loads when the view is built; scrolling to the end requests the next page and appends
 * it, while a pull-to-refresh or a matching broadcast starts again at page 1. The broadcast also
 * replaces the date range and every filter, so later page and refresh requests use the new values.
 * currentPage is shared by all these paths and by the reply handler, which drops replies for any
 * other page and replaces rather than appends on page 1.
 */
package caltadex.com.vn.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.RecivedAdapter;
import caltadex.com.vn.base.BaseFragment;
import caltadex.com.vn.model.DOItem;
import caltadex.com.vn.model.ReportDO;
import caltadex.com.vn.model.Response.DOResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.EndlessRecyclerOnScrollListener;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CodeReciveFragment extends BaseFragment {
    RecivedAdapter recivedAdapter;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    RecyclerView rvRecived;
    TextView txtNodata;
    SwipeRefreshLayout swipeRefreshLayout;
    String fromDate;
    String toDate;
    ReportDO reportDO;
    /**
     * Page most recently requested; every request path sets it before calling reportDprocessed.
     */
    private int currentPage = 1;
    /**
     * Holds the page-1 items; a successful first page replaces it with the server's list.
     */
    List<DOItem> doItems = new ArrayList<>();
    String statusDO;
    String[] do_status;
    LinearLayoutManager linearLayoutManager;
    /**
     * Filters start empty so the first load sends no filter values; the broadcast receiver
     * replaces them.
     */
    String truckID = "";
    String romoocID = "";
    ArrayList<String> arrayShipto = new ArrayList<>();
    ArrayList<String> arrayPlants = new ArrayList<>();
    ArrayList<String> arrayMaterial = new ArrayList<>();
    ArrayList<String> arrayDO = new ArrayList<>();
    ArrayList<String> arraycodeShipCondition = new ArrayList<>();
    ArrayList<String> arraycodeTypeShip = new ArrayList<>();
    /**
     * Registered in onSetBodyView and unregistered in onDestroy, so it listens for as long as the
     * fragment exists after its view is first built.
     */
    ReceUpdateList receUpdateList = new ReceUpdateList();

    /**
     * The dates go into the arguments bundle so they survive recreation; onCreate reads them back
     * into the fields.
     */
    public static CodeReciveFragment newInstance(String fromDate, String toDate) {
        CodeReciveFragment payMentFragment = new CodeReciveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("FROMDATE", fromDate);
        bundle.putString("TODATE", toDate);
        payMentFragment.setArguments(bundle);
        return payMentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromDate = getArguments().getString("FROMDATE");
            toDate = getArguments().getString("TODATE");
        }
    }

    @Override
    protected void onSetBodyView(View view, ViewGroup container, Bundle savedInstanceState) {
        recivedAdapter = new RecivedAdapter(getContext());
        txtNodata = (TextView) view.findViewById(R.id.txtNodata);
        rvRecived = (RecyclerView) view.findViewById(R.id.rvRecived);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvRecived.setLayoutManager(linearLayoutManager);
        rvRecived.setAdapter(recivedAdapter);
        reportDprocessed(currentPage, fromDate, toDate, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip, arrayDO, truckID, romoocID);
        // The listener is given currentPage so its own page count starts from the page already
        // requested.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager, currentPage) {
            @Override
            public void onLoadMore(int current_page) {
                // onNext reads its page argument, not this field, to choose between replacing and
                // appending. It must be updated before the request.
                currentPage = current_page;
                reportDprocessed(currentPage, fromDate, toDate, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip, arrayDO, truckID, romoocID);
            }
        };
        rvRecived.addOnScrollListener(endlessRecyclerOnScrollListener);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConfig.UPDATE_REPORT_DO_NOT_RECEIVE);
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it; older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receUpdateList, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receUpdateList, intentFilter);
        }
        txtNodata.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "There is no data"));
        // refresh list
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull spinner stops at once; progress is shown by setLoading during the
                // request instead.
                swipeRefreshLayout.setRefreshing(false);
                doItems.clear();
                currentPage = 1;
                if (endlessRecyclerOnScrollListener != null) {
                    // Resetting the scroll listener keeps its page count in step with currentPage;
                    // without it the next load-more would continue from the old last page.
                    endlessRecyclerOnScrollListener.resetCurrentPage();
                }
                reportDprocessed(currentPage, fromDate, toDate, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip, arrayDO, truckID, romoocID);
            }
        });
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_recive;
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the activity because the receiver was registered on it, not on the fragment's
        // context.
        getActivity().unregisterReceiver(receUpdateList);
    }

    public class ReceUpdateList extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AppConfig.UPDATE_REPORT_DO_NOT_RECEIVE)) {
                // Extras are read as given; a missing one comes back as null and is passed on to
                // the request as null.
                fromDate = intent.getStringExtra(AppConfig.FROMDATE);
                toDate = intent.getStringExtra(AppConfig.TODATE);
                arrayShipto = intent.getStringArrayListExtra(AppConfig.VALUE1);
                arrayPlants = intent.getStringArrayListExtra(AppConfig.VALUE2);
                arraycodeTypeShip = intent.getStringArrayListExtra(AppConfig.VALUE3);
                arraycodeShipCondition = intent.getStringArrayListExtra(AppConfig.VALUE4);
                arrayMaterial = intent.getStringArrayListExtra(AppConfig.VALUE5);
                truckID = intent.getStringExtra(AppConfig.VALUE7);
                romoocID = intent.getStringExtra(AppConfig.VALUE8);
                arrayDO = intent.getStringArrayListExtra(AppConfig.VALUE9);
                doItems.clear();
                currentPage = 1;
                if (endlessRecyclerOnScrollListener != null) {
                    endlessRecyclerOnScrollListener.resetCurrentPage();
                }
                reportDprocessed(currentPage, fromDate, toDate, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip, arrayDO, truckID, romoocID);
            }
        }
    }

    /**
     * Callers pass the filters as arguments, and each caller here passes the current field values,
     * so a request reflects the filters at the moment it is made.
     */
    public void reportDprocessed(int page, String fromDate, String toDate, ArrayList<String> listMaterial,
                                 ArrayList<String> listShipto, ArrayList<String> listPlant,
                                 ArrayList<String> listShipCondition, ArrayList<String> listTypeShip
            , ArrayList<String> listDO, String truckID, String romoocID) {
        setLoading(true);
        InseeServices inseeServices = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        // Sends the page and every filter, with AppConfig.DESC and "id" as sort values; the three
        // leading arguments are the same on every call.
        inseeServices.reportDOopen(0, "C", 1, page, fromDate, toDate, listMaterial, listShipto, listPlant,
                        listShipCondition, listTypeShip, truckID, romoocID, AppConfig.DESC, "id"
                        , listDO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DOResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only clears loading; the list keeps what it showed and no
                        // message appears.
                        setLoading(false);
                    }

                    @Override
                    public void onNext(DOResponse doResponse) {
                        // Loading is cleared before the staleness check, so a dropped reply still
                        // ends the spinner.
                        setLoading(false);
                        // A reply for a page other than the one last requested is stale.
                        if (page != currentPage) {
                            // For example, page 3 is requested, then a refresh sets currentPage to
                            // 1; the late page-3 reply ends here instead of being appended to the
                            // fresh list.
                            return;
                        }
                        if (doResponse.getCode() == AppConfig.SUCCESS) {
                            if (page == 1) {
                                // Page 1 needs a non-null, non-empty list to show data; otherwise
                                // the no-data text replaces the list.
                                if (doResponse.getData() != null && doResponse.getData().getData() != null && doResponse.getData().getData().getData().size() > 0) {
                                    reportDO = doResponse.getData().getData();
                                    doItems = reportDO.getData();
                                    txtNodata.setVisibility(View.GONE);
                                    rvRecived.setVisibility(View.VISIBLE);
                                    recivedAdapter.setDoItems(doItems);
                                } else {
                                    txtNodata.setVisibility(View.VISIBLE);
                                    rvRecived.setVisibility(View.GONE);
                                }
                            } else {
                                if (doResponse.getData() != null && doResponse.getData().getData() != null) {
                                    // Later pages are appended without an emptiness check; only a
                                    // missing body is skipped.
                                    recivedAdapter.addData(doResponse.getData().getData().getData());
                                }
                            }
                        } else {
                            // A failure code on any page, later pages included, hides the whole
                            // list behind the no-data text.
                            txtNodata.setVisibility(View.VISIBLE);
                            rvRecived.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
