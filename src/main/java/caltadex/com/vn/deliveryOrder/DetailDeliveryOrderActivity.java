/*
 * Shows a sale order and its delivery-order list loaded from the API, in one of two modes picked
 * by an intent flag. After a create, it waits, asks for the given DO numbers joined by commas, and
 * polls again while the server reports them still loading. Each poll is capped by the shared count
 * field, and the last one sends two local broadcasts before showing the list. Otherwise it loads
 * page 1 for the sale order and appends later pages as the list is scrolled. Every request goes
 * through getDetailDO, whose callbacks run on the main thread and end by clearing the loading
 * state, except when another poll is scheduled.
 */
package caltadex.com.vn.deliveryOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.DetailDeliveryOrderAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.DOItem;
import caltadex.com.vn.model.Response.SOCreateDOResponse;
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.EndlessRecyclerOnScrollListener;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailDeliveryOrderActivity extends BaseHeaderActivity {
    TextView tvSoNumber, tvShipTo, tvPlant, tvMaterial, tvQuantity, tvRemainQuantity, tvShipCondition, tvShipType;
    RecyclerView rvCode;
    List<String> arrDO;
    DetailDeliveryOrderAdapter doDetailAdapter;
    String mTitle;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    LinearLayoutManager linearLayoutManager;
    SaleOrder saleOrder;
    /**
     * Number of re-polls scheduled so far in create mode, from 0 to 5, and never reset. Once it is
     * above zero, page-1 responses no longer replace saleOrder.
     */
    int count = 0;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_detail_delivery_order;
    }

    @Override
    public void loadControl(Bundle savedInstanceState, View view) {
        // The flag defaults to false when the intent lacks it, which selects the browse mode.
        boolean isCreateSuccess = getIntent().getBooleanExtra(AppConfig.CREATE_SUCCESS, false);
        saleOrder = (SaleOrder) getIntent().getSerializableExtra(AppConfig.SALE_ORDER);
        rvCode = findViewById(R.id.rvCode);
        linearLayoutManager = new LinearLayoutManager(this);
        doDetailAdapter = new DetailDeliveryOrderAdapter(this);
        rvCode.setLayoutManager(linearLayoutManager);
        rvCode.setAdapter(doDetailAdapter);
        if (isCreateSuccess) {
            mTitle = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Delivery order detail");
            arrDO = getIntent().getStringArrayListExtra(AppConfig.ARR_DO);
            setLoading(true);
            // In create mode the first request waits AppConfig.TIME_DELAY and no scroll listener
            // is added, so only page 1 is ever fetched.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (saleOrder != null)
                        getDetailDO(saleOrder.getSo_number(), getDoNumber(arrDO), 1);
                }
            }, AppConfig.TIME_DELAY);
        } else {
            if (saleOrder != null) {
                setLoading(true);
                // An empty do_number makes getDetailDO take the browse path. If saleOrder is null,
                // nothing loads and mTitle stays null.
                getDetailDO(saleOrder.getSo_number(), "", 1);
                mTitle = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "SO Number") + " " + saleOrder.getSo_number();
            }
            // The listener supplies current_page. Each later page is fetched for the current
            // saleOrder, which may by then be the server's copy.
            endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager, 1) {
                @Override
                public void onLoadMore(int current_page) {
                    setLoading(true);
                    getDetailDO(saleOrder.getSo_number(), "", current_page);
                }
            };
            rvCode.addOnScrollListener(endlessRecyclerOnScrollListener);
        }
        // Passes the mode to the adapter so it can render the two cases differently.
        doDetailAdapter.setCreate_success(isCreateSuccess);
    }

    /**
     * Joins the items with commas, e.g. ["D1", "D2", "D3"] gives "D1,D2,D3". A null or empty list
     * gives "", which getDetailDO treats as browse mode.
     */
    public String getDoNumber(List<String> list) {
        String doNumber = "";
        if (list != null && list.size() > 0) {
            for (String item : list) {
                if (DataManager.isEmptyText(doNumber))
                    doNumber = item;
                else {
                    doNumber = doNumber + "," + item;
                }
            }
        }
        return doNumber;
    }

    @Override
    public String setTitle() {
        return mTitle;
    }

    /**
     * An empty do_number pages through the order's DOs, while a non-empty one polls the listed DOs
     * after a create. The request runs on the io scheduler and its results are handled on the main
     * thread.
     */
    public void getDetailDO(final String so_number, final String do_number, final int page) {
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .getSOToCreateDO(so_number, do_number, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SOCreateDOResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only hides the loading state: no message is shown and any
                        // polling chain stops here.
                        setLoading(false);
                    }

                    @Override
                    public void onNext(SOCreateDOResponse response) {
                        if (response.getCode() == AppConfig.SUCCESS) {
                            if (response.getData() == null) {
                                setLoading(false);
                                return;
                            }
                            // Only the first page of the first poll replaces the header sale order
                            // with the server's copy, marked with type 1.
                            if (page == 1 && count == 0) {
                                saleOrder = response.getData().getSale_order();
                                saleOrder.setType(1);
                                doDetailAdapter.setSO(saleOrder);
                            }
                            // Page 1 replaces the list and later pages append to it.
                            if (DataManager.isEmptyText(do_number)) {
                                setLoading(false);
                                if (page == 1)
                                    doDetailAdapter.setResource(response.getData().getData_do().getData());
                                else
                                    doDetailAdapter.addMoreResource(response.getData().getData_do().getData());
                            } else {
                                if (response.getData().getData_do().getData().size() > 0) {
                                    // The first item's returned message is shown only when that
                                    // item has one; the list is shown either way.
                                    if (response.getData().getData_do().isEmptyDO()) {
                                        if (((DOItem) response.getData().getData_do().getData().get(0)).getReturned() != null) {
                                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), ((DOItem) response.getData().getData_do().getData().get(0)).getReturned().getMessage(),
                                                    getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, null);
                                        }
                                        // On this path no broadcast is sent.
                                        setLoading(false);
                                        doDetailAdapter.setResource(response.getData().getData_do().getData());
                                    } else {
                                        // Poll again (up to 5 times) while the delivery orders are still being created
                                        if (count < 5 && response.getData().getData_do().isLoadingD0()) {
                                            // Trace: the first response arrives with count 0, and
                                            // each loading response raises it by one. When count
                                            // reaches 5, the sixth response takes the else branch
                                            // whatever its state, so at most six requests are
                                            // made, all for page 1.
                                            count++;
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getDetailDO(so_number, do_number, 1);
                                                }
                                            }, AppConfig.TIME_DELAY);
                                        } else {
                                            // Broadcasts only on this final poll: first the sale
                                            // order, then the create notice, and only then the
                                            // list is shown.
                                            sendBroadCast(saleOrder);
                                            sendBroadcastCreate();
                                            setLoading(false);
                                            doDetailAdapter.setResource(response.getData().getData_do().getData());
                                        }
                                    }
                                } else {
                                    // None of the DOs is listed: the sale order alone stays shown.
                                    setLoading(false);
                                }
                            }
                        } else {
                            // A non-success code shows the server's message in an alert.
                            setLoading(false);
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), response.getMessage(),
                                    getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, null);
                        }
                    }
                });
    }

    /**
     * Posts the sale order within the app's process on the LOCAL_BROADCAST_SO_CREATE_DO action,
     * under the SALE_ORDER key.
     */
    private void sendBroadCast(SaleOrder saleOrder) {
        Intent intent = new Intent(AppConfig.LOCAL_BROADCAST_SO_CREATE_DO);
        intent.putExtra(AppConfig.SALE_ORDER, saleOrder);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Tells listeners on LOCAL_BROADCAST_DO that the DO action handled was CREATE_DO.
     */
    private void sendBroadcastCreate() {
        Intent intent = new Intent(AppConfig.LOCAL_BROADCAST_DO);
        intent.putExtra(AppConfig.DO_HANDLE, AppConfig.CREATE_DO);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
