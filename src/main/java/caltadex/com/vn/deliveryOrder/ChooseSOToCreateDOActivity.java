/*
 * Lists sale orders so one can be picked to create a delivery order, loading them page by page
 * from the API, with a keyword search box and pull-to-refresh. Two load paths share the lists
 * field and the mKeyWord field: getSaleOrderList for the first load, scroll paging and refresh,
 * and the debounced searchSaleOrder stream for typed keywords. Both go through getSaleOrderApi,
 * which records the keyword being requested. Tapping an order opens CreateDeliveryOrderActivity,
 * and a local broadcast then carries back the order's new remaining quantity to patch the tapped
 * row in place.
 */
package caltadex.com.vn.deliveryOrder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.SoCreateDoAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.Response.SaleOrderListResponse;
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.EndlessRecyclerOnScrollListener;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.WriteLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class ChooseSOToCreateDOActivity extends BaseHeaderActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView rvSaleOrder;
    TextView tvNoData;
    SwipeRefreshLayout swipeRefreshLayout;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    LinearLayoutManager linearLayoutManager;
    SoCreateDoAdapter soCreateDoAdapter;
    /**
     * Rows currently shown: a page-1 response replaces the whole list, later pages append to it,
     * and the broadcast receiver reads it by position.
     */
    List<SaleOrder> lists = new ArrayList<>();
    /**
     * Keyword of the most recent API request, written only by getSaleOrderApi; paging and refresh
     * reuse it so they stay within the current search.
     */
    String mKeyWord = "";
    EditText mEdtSearch;
    /**
     * Row index of the last tapped order, or -1 before any tap; the broadcast receiver ignores
     * updates while it is -1.
     */
    int positionSelected = -1;

    public static final int REQUEST_CREATE_DO = 1234;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choose_so_create_do;
    }

    @Override
    public void loadControl(Bundle savedInstanceState, View root) {
        rvSaleOrder = findViewById(R.id.rvOrder);
        mEdtSearch = findViewById(R.id.edt_search_so);
        tvNoData = findViewById(R.id.txt_no_data);
        tvNoData.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "There is no data"));
        mEdtSearch.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_search_by_so"));
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        soCreateDoAdapter = new SoCreateDoAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        rvSaleOrder.setLayoutManager(linearLayoutManager);
        rvSaleOrder.setAdapter(soCreateDoAdapter);
        // Each time the scroll listener asks for another page, that page is fetched with the
        // current keyword, so paging continues the active search rather than the full list.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager, 1) {

            @Override
            public void onLoadMore(int current_page) {
                WriteLog.e("current_page", current_page + "");
                getSaleOrderList(mKeyWord, current_page);
            }
        };

        soCreateDoAdapter.setItemClickListener(new SoCreateDoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SaleOrder saleOrder, int position) {
                positionSelected = position;
                Intent intent = new Intent(ChooseSOToCreateDOActivity.this, CreateDeliveryOrderActivity.class);
                intent.putExtra(AppConfig.SALE_ORDER, saleOrder);
                startActivity(intent);
            }
        });

        // The text watcher only reports changes made after it is attached, so the initial
        // unfiltered first page has to be requested here explicitly.
        getSaleOrderList(mKeyWord, 1);
        searchSaleOrder();
        rvSaleOrder.addOnScrollListener(endlessRecyclerOnScrollListener);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Registered here and unregistered in onDestroy, so row updates arrive only while this
        // screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastCreateDo, new IntentFilter(AppConfig.LOCAL_BROADCAST_SO_CREATE_DO));
    }

    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_title_choose_so");
    }

    /**
     * Shows the loading state, then handles the response on the main thread. On failure it only
     * clears the loading state and keeps the current rows.
     */
    public void getSaleOrderList(final String keySearch, final int current_page) {
        setLoading(true);
        Observable<SaleOrderListResponse> observable = getSaleOrderApi(keySearch, current_page);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SaleOrderListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                    }

                    @Override
                    public void onNext(SaleOrderListResponse saleOrderListResponse) {
                        setLoading(false);
                        // Any non-success code hides the list and shows the no-data text,
                        // whichever page was asked for.
                        if (saleOrderListResponse.getCode() == AppConfig.SUCCESS) {
                            if (current_page == 1) {
                                lists = saleOrderListResponse.getData().getData().getData();
                                soCreateDoAdapter.setResource(lists);
                                if (lists.size() == 0) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    rvSaleOrder.setVisibility(View.GONE);
                                } else {
                                    tvNoData.setVisibility(View.GONE);
                                    rvSaleOrder.setVisibility(View.VISIBLE);
                                }
                            } else if (keySearch.equals(mKeyWord)) {
                                lists.addAll(saleOrderListResponse.getData().getData().getData());
                                soCreateDoAdapter.notifyDataSetChanged();

                            }
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                            rvSaleOrder.setVisibility(View.GONE);
                        }
                    }
                });


    }

    public void searchSaleOrder() {
        // Text changes are held until 200 ms pass with no new change, and a settled value equal to
        // the previous one is skipped. switchMap drops any search still in flight when a newer
        // keyword arrives, so only the latest query's results reach onNext.
        fromView().debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).distinctUntilChanged().switchMap(new Func1<String, Observable<SaleOrderListResponse>>() {
            @Override
            public Observable<SaleOrderListResponse> call(String keySearch) {
                if (endlessRecyclerOnScrollListener != null) {
                    // Each new keyword starts again at page 1, so scrolling afterwards asks for
                    // page 2 of the new results.
                    endlessRecyclerOnScrollListener.resetCurrentPage();
                }
                Observable<SaleOrderListResponse> observable = getSaleOrderApi(keySearch, 1);
                // A failed request becomes an empty result instead of an error, so one network
                // failure does not end the stream and later typing still triggers searches.
                return observable.onErrorResumeNext(Observable.<SaleOrderListResponse>empty());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SaleOrderListResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SaleOrderListResponse saleOrderListResponse) {
                if (saleOrderListResponse.getCode() == AppConfig.SUCCESS) {
                    lists = saleOrderListResponse.getData().getData().getData();
                    if (lists.size() == 0) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rvSaleOrder.setVisibility(View.GONE);
                    } else {
                        tvNoData.setVisibility(View.GONE);
                        rvSaleOrder.setVisibility(View.VISIBLE);
                    }
                    soCreateDoAdapter.setResource(lists);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    rvSaleOrder.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Records the keyword before the request is even subscribed; getSaleOrderList relies on this
     * to detect stale pages. Results are ordered by id in AppConfig.DESC order.
     */
    public Observable<SaleOrderListResponse> getSaleOrderApi(String keyWord, int current_page) {
        mKeyWord = keyWord;
        InseeServices service = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        return service.getSaleOrderList(keyWord, current_page, "id", AppConfig.DESC).subscribeOn(Schedulers.io());
    }

    /**
     * Turns every edit of the search box into a stream of the full current text, emitted from
     * onTextChanged.
     */
    public Observable<String> fromView() {
        final PublishSubject<String> subject = PublishSubject.create();
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                subject.onNext(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return subject;
    }

    @Override
    public void onRefresh() {
        if (endlessRecyclerOnScrollListener != null) {
            endlessRecyclerOnScrollListener.resetCurrentPage();
        }
        swipeRefreshLayout.setRefreshing(false);
        getSaleOrderList(mKeyWord, 1);
    }

    BroadcastReceiver broadcastCreateDo = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && positionSelected != -1) {
                // An intent without a SaleOrder extra carries no new quantity, so it is ignored.
                SaleOrder saleOrder = (SaleOrder) intent.getSerializableExtra(AppConfig.SALE_ORDER);
                if (saleOrder == null) {
                    return;
                }
                // The list may have been replaced (and shortened) by a search or refresh since the
                // tap. The bounds and id checks make sure only the same sale order gets the new
                // remaining quantity.
                if (positionSelected < lists.size() && lists.get(positionSelected).getId() == saleOrder.getId()) {
                    lists.get(positionSelected).setRemain_qty(saleOrder.getRemain_qty());
                    // Only the tapped row is redrawn, not the whole list.
                    soCreateDoAdapter.notifyItemChanged(positionSelected);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastCreateDo);
    }
}
