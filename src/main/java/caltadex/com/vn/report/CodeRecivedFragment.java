/*
 * Loads a paged list of report records and two quantity totals from the remote service for a date
 * range and a set of filter lists, then shows them in a list and two total fields. onSetBodyView
 * builds the list, registers a broadcast receiver and starts both requests. Scrolling to the end
 * asks for the next page. Swipe-to-refresh and a matching broadcast reset paging to page 1 and
 * reload both. The dates, filter lists, truckID, romoocID and currentPage are shared fields that
 * both request methods read; the receiver overwrites them before it reloads.
 */
package caltadex.com.vn.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.ReciveAdapter;
import caltadex.com.vn.base.BaseFragment;
import caltadex.com.vn.model.ArrayDO;
import caltadex.com.vn.model.DOItem;
import caltadex.com.vn.model.ReportDO;
import caltadex.com.vn.model.Response.DOResponse;
import caltadex.com.vn.model.Response.DOTotalResponse;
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

public class CodeRecivedFragment extends BaseFragment {
    RecyclerView rvRecived;
    ReciveAdapter recivedAdapter;
    ReportDO reportDO;
    TextView txtValueKM, txtValueNoKM,txtNoFree, txtTotalFree,txtNodata;
    float OpenNumber;
    float remainNumber;
    String fromDate;
    String toDate;

    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    /**
     * Page last requested. It starts at 1, takes the page number from the scroll listener and goes
     * back to 1 on refresh or broadcast; reportDprocessed drops any reply whose page differs from
     * it.
     */
    private int currentPage = 1;
    /**
     * Holds the items of page 1 only: it is replaced by the list from a non-empty first-page reply
     * and cleared before each reload.
     */
    List<DOItem> doItems = new ArrayList<>();
    /**
     * The filter lists start empty, so the first load sends empty lists; the receiver swaps in the
     * lists from its intent, which are null when an extra is absent.
     */
    ArrayList<String> arrayShipto = new ArrayList<>();
    ArrayList<String> arrayPlants = new ArrayList<>();
    ArrayList<String> arrayMaterial = new ArrayList<>();
    ArrayList<String> arraycodeShipCondition = new ArrayList<>();
    ArrayList<String> arraycodeTypeShip = new ArrayList<>();
    /**
     * Created once, together with the fragment, registered when the body view is built and
     * unregistered when that view is destroyed.
     */
    ReceUpdateList receUpdateList = new ReceUpdateList();
    /**
     * Sent with every list and total request; both stay empty until a broadcast supplies values.
     */
    String truckID = "";
    String romoocID = "";


    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_recived;
    }

    @Override
    public String getTagName() {
        return null;
    }
    /**
     * The dates go into the arguments Bundle under FROMDATE and TODATE, so onCreate can read them
     * back when the fragment is recreated.
     */
    public static CodeRecivedFragment newInstance(String fromDate, String toDate) {
        CodeRecivedFragment fragment = new CodeRecivedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("FROMDATE", fromDate);
        bundle.putString("TODATE", toDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both dates stay null and are sent as null in the first requests.
        if (getArguments() != null) {
            fromDate = getArguments().getString("FROMDATE");
            toDate = getArguments().getString("TODATE");
        }
    }

    @Override
    protected void onSetBodyView(View view, ViewGroup container, Bundle saveInstanceState) {
        recivedAdapter = new ReciveAdapter(getContext());

        txtNodata = (TextView) view.findViewById(R.id.txtNodata);
        rvRecived = (RecyclerView) view.findViewById(R.id.rvRecived);
        txtValueKM = (TextView) view.findViewById(R.id.txtValueKM);
        txtValueNoKM = (TextView) view.findViewById(R.id.txtValueNoKM);
        txtNoFree = (TextView) view.findViewById(R.id.txtNoFree);
        txtTotalFree = (TextView) view.findViewById(R.id.txtTotalFree);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        linearLayoutManager = new LinearLayoutManager(getContext());
        rvRecived.setLayoutManager(linearLayoutManager);
        rvRecived.setAdapter(recivedAdapter);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConfig.UPDATE_REPORT_DO_RECEIVED);
        // From API 33 the RECEIVER_NOT_EXPORTED flag limits the receiver to broadcasts from this
        // app; older versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {getActivity().registerReceiver(receUpdateList, intentFilter, Context.RECEIVER_NOT_EXPORTED);} else {getActivity().registerReceiver(receUpdateList, intentFilter);}

        // First load: page 1 of the list and the totals, with the argument dates and empty
        // filters.
        reportDprocessed(currentPage, fromDate, toDate, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip);
        getProcessedReportTotal(currentPage, fromDate, toDate,arrayMaterial, arrayShipto, arrayPlants,arraycodeShipCondition, arraycodeTypeShip);

        // onLoadMore stores the page it is given in currentPage before requesting, so the
        // stale-reply check in reportDprocessed compares against that page.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager, currentPage) {
            @Override
            public void onLoadMore(int page) {
                currentPage = page;
                reportDprocessed(currentPage, fromDate, toDate, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip);
            }
        };
        rvRecived.addOnScrollListener(endlessRecyclerOnScrollListener);

        txtNoFree.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),
                "messages_button_quantity_free"));
        txtTotalFree.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),
                "messages_button_quantity_inc"));

        txtNodata.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),
                "There is no data"));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once; progress during the reload is shown through
                // setLoading instead.
                swipeRefreshLayout.setRefreshing(false);
                doItems.clear();
                currentPage = 1;
                // The listener's own page count is reset together with currentPage, so the next
                // scroll to the end asks for page 2 again.
                if (endlessRecyclerOnScrollListener != null) {
                    endlessRecyclerOnScrollListener.resetCurrentPage();
                }
                reportDprocessed(currentPage, fromDate, toDate, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip);
                getProcessedReportTotal(currentPage, fromDate, toDate, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onSetBodyView, so each built view registers the receiver
        // once and removes it once.
        getActivity().unregisterReceiver(receUpdateList);
    }

    public class ReceUpdateList extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AppConfig.UPDATE_REPORT_DO_RECEIVED)) {
                // Each field is overwritten even when its extra is missing, so a broadcast without
                // an extra clears that filter to null.
                fromDate = intent.getStringExtra(AppConfig.FROMDATE);
                toDate = intent.getStringExtra(AppConfig.TODATE);
                arrayShipto = intent.getStringArrayListExtra(AppConfig.VALUE1);
                arrayPlants = intent.getStringArrayListExtra(AppConfig.VALUE2);
                arraycodeTypeShip = intent.getStringArrayListExtra(AppConfig.VALUE3);
                arraycodeShipCondition = intent.getStringArrayListExtra(AppConfig.VALUE4);
                arrayMaterial = intent.getStringArrayListExtra(AppConfig.VALUE5);
                truckID = intent.getStringExtra(AppConfig.VALUE7);
                romoocID = intent.getStringExtra(AppConfig.VALUE8);

                // Same reset as swipe-to-refresh, followed by a fresh load of page 1 and the
                // totals with the new filters.
                doItems.clear();
                currentPage = 1;
                if (endlessRecyclerOnScrollListener != null) {
                    endlessRecyclerOnScrollListener.resetCurrentPage();
                }

                reportDprocessed(currentPage, fromDate, toDate, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip);
                getProcessedReportTotal(currentPage, fromDate, toDate, arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip);
            }
        }
    }

    /**
     * Requests one page sorted DESC by "id", with the constants "C" and 1, the given dates and
     * filters, and the current truckID and romoocID. The call runs on the io scheduler and its
     * result arrives on the main thread. A page-1 reply replaces the adapter contents or shows the
     * no-data text; later pages are appended; an error only clears loading.
     */
    public void reportDprocessed(int page, String fromdate, String todate, ArrayList<String> arrayMaterial, ArrayList<String> arrayShipto, ArrayList<String> arrayPlants, ArrayList<String> arraycodeShipCondition, ArrayList<String> arraycodeTypeShip) {
        setLoading(true);

        InseeServices service = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        service.reportDOprocessed("C",1,
                page, fromdate, todate,
                arrayMaterial, arrayShipto, arrayPlants, arraycodeShipCondition, arraycodeTypeShip, AppConfig.DESC, "id", truckID, romoocID
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DOResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                    }

                    @Override
                    public void onNext(final DOResponse dOResponse) {
                        setLoading(false);
                        // A reply for a page other than the one last requested is stale.
                        if (page != currentPage) {
                            return;
                        }
                        // Any code other than SUCCESS is ignored, so the list keeps what it
                        // already shows.
                        if (dOResponse.getCode() == AppConfig.SUCCESS) {
                            reportDO = dOResponse.getData().getData();
                            // For example, after a refresh a page-1 reply with zero items shows
                            // txtNodata and hides the list; one with 20 items does the opposite
                            // and hands those items to the adapter.
                            if (currentPage == 1) {
                                if (dOResponse.getData().getData().getData().size() > 0) {
                                    doItems = reportDO.getData();

                                    txtNodata.setVisibility(View.GONE);
                                    rvRecived.setVisibility(View.VISIBLE);
                                    recivedAdapter.setDoItems(doItems);
                                } else {
                                    txtNodata.setVisibility(View.VISIBLE);
                                    rvRecived.setVisibility(View.GONE);
                                }
                            } else {
                                // Pages after the first are added to the adapter's existing rows;
                                // doItems is not changed here.
                                if (dOResponse.getData() != null && dOResponse.getData()!= null) {
                                    recivedAdapter.addData(dOResponse.getData().getData().getData());
                                }
                            }
                        }
                    }
                });
    }



    /**
     * Requests the totals for the same dates and filters, with a leading 1 and the same sort
     * values, and fills the two total fields. Any missing data, empty value or non-success code
     * shows "0", so the fields never keep a blank from the reply.
     */
    public void getProcessedReportTotal(int page, String fromdate, String todate, ArrayList<String> arrayMaterial, ArrayList<String> arrayShipto, ArrayList<String> arrayPlants, ArrayList<String> arraycodeShipCondition, ArrayList<String> arraycodeTypeShip) {
        setLoading(true);
        InseeServices service = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        service.getProcessedReportTotal(1, "C",1,
                page,fromdate, todate,
                arrayMaterial, arrayShipto, arrayPlants,  arraycodeShipCondition, arraycodeTypeShip, AppConfig.DESC, "id" , truckID, romoocID
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DOTotalResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                    }

                    @Override
                    public void onNext(DOTotalResponse dOTotalResponse) {
                        setLoading(false);
                        if (dOTotalResponse.getCode() == AppConfig.SUCCESS) {
                            if (dOTotalResponse.getData() != null){
                                ArrayDO arrayDataTotal = dOTotalResponse.getData().getData_arr();

                                // Example: total_qty_exc_free of "1250" is shown as is, while an
                                // empty or null value shows "0"; the included-free total is
                                // handled the same way.
                                if (!TextUtils.isEmpty(arrayDataTotal.getTotal_qty_exc_free())) {
                                    txtValueNoKM.setText(arrayDataTotal.getTotal_qty_exc_free());
                                } else {
                                    txtValueNoKM.setText("0");
                                }

                                if (!TextUtils.isEmpty(arrayDataTotal.getTotal_qty_inc_free())) {
                                    txtValueKM.setText(arrayDataTotal.getTotal_qty_inc_free());
                                } else {
                                    txtValueKM.setText("0");
                                }

                            }else {
                                txtValueNoKM.setText("0");
                                txtValueKM.setText("0");
                            }
                        } else {
                            txtValueNoKM.setText("0");
                            txtValueKM.setText("0");
                        }
                    }
                });
    }

}
