/*
 * Shows a paged, searchable list of delivery orders loaded from the API, and lets the user open,
 * edit, delete or start creating one. The `lists` field is the single list that the adapter
 * displays and every loader writes to. Page-1 loads (the first load, pull-to-refresh, search)
 * replace it, later pages from the endless-scroll listener append to it, and deletes and broadcast
 * updates change it in place. A local broadcast receiver, registered in onSetBodyView and
 * unregistered in onDestroy, patches the row last opened for editing or reloads page 1. Search
 * text passes through a debounced RxJava chain that restarts paging at page 1.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.activity.MainActivity;
import caltadex.com.vn.adapter.DeliveryOrderAdapter;
import caltadex.com.vn.base.BaseFragment;
import caltadex.com.vn.model.DOItem;
import caltadex.com.vn.model.Response.DeliveryOrderListResponse;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.EndlessRecyclerOnScrollListener;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.WarningDialog;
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

public class DeliveryOrderFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    RecyclerView rvDeliveryOrder;
    DeliveryOrderAdapter deliveryOrderAdapter;
    View llFooter;
    LinearLayoutManager linearLayoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    ImageView ivAdd;
    TextView tvCancelDO, tvNoData;
    EditText mEdtSearch;
    /**
     * Last query sent to the API. getDeliveryOrderApi sets it, and load-more and refresh reuse it
     * so they keep the current search filter.
     */
    String mKeyWord;
    // DATA
    List<DOItem> lists = new ArrayList<>();
    DOItem doItemSelected;
    /**
     * Adapter position of the row last opened for editing; -1 means none. The UPDATE_DO broadcast
     * uses it to find which row to patch.
     */
    int editPosition = -1;
    @Override
    public String getTagName() {
        return null;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_delivery_order;
    }

    @Override
    protected void onSetBodyView(View view, ViewGroup container, Bundle savedInstanceState) {
        rvDeliveryOrder = view.findViewById(R.id.rvOrder);
        ivAdd = view.findViewById(R.id.ivAdd);
        mEdtSearch = view.findViewById(R.id.edt_search_do);
        // The hint and the labels below are looked up by key for the current language, not taken
        // from string resources.
        mEdtSearch.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_search_by_do"));

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        llFooter = view.findViewById(R.id.llFooter);
        tvCancelDO = view.findViewById(R.id.txt_cancel_do);
        tvNoData = view.findViewById(R.id.txt_no_data);
        tvCancelDO.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_delete_do"));
        // Default empty-state text. The first load replaces it with the add-DO advice when it
        // returns no rows.
        tvNoData.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "There is no data"));

        deliveryOrderAdapter = new DeliveryOrderAdapter(getContext());
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvDeliveryOrder.setLayoutManager(linearLayoutManager);
        rvDeliveryOrder.setAdapter(deliveryOrderAdapter);

        // Paging starts at 1. onLoadMore receives the next page number and fetches it with the
        // current keyword; isInit is false because pages after the first never touch the empty
        // state.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager, 1) {
            @Override
            public void onLoadMore(int current_page) {
                WriteLog.e("current_page", "" + current_page);
                getDeliveryOrderList(mKeyWord, current_page, false);
            }
        };

        ivAdd.setOnClickListener(this);
        tvCancelDO.setOnClickListener(this);
        // The search subscription has to exist before the user types, and mEdtSearch must already
        // be bound because fromView attaches a watcher to it.
        searchDeliveryOrder();
        // First load of page 1 with an empty keyword. isInit true means an empty result shows the
        // advice to add a DO instead of the plain no-data text.
        getDeliveryOrderList("", 1, true);

        rvDeliveryOrder.addOnScrollListener(endlessRecyclerOnScrollListener);
        swipeRefreshLayout.setOnRefreshListener(this);
        deliveryOrderAdapter.setItemClickListener(new DeliveryOrderAdapter.ItemClickListener() {
            @Override
            public void onItemClick(DOItem doItem, int position) {
                // Show Detail
                Intent intent = new Intent(getActivity(), CreateDeliveryOrderActivity.class);
                // The VIEW_DETAIL_DO flag opens the creation screen read-only. onEditDO sends the
                // same item without this flag.
                intent.putExtra(AppConfig.VIEW_DETAIL_DO, true);
                intent.putExtra(AppConfig.DELIVERY_ORDER, doItem);
                startActivity(intent);
            }

            @Override
            public void onItemSelect(DOItem doItem) {

            }

            @Override
            public void onEditDO(DOItem doItem, int position) {
                // Remembered so the UPDATE_DO broadcast sent after editing can patch this row
                // without reloading the list.
                editPosition = position;
                Intent intent = new Intent(getActivity(), CreateDeliveryOrderActivity.class);
                intent.putExtra(AppConfig.DELIVERY_ORDER, doItem);
                startActivity(intent);
            }

            @Override
            public void onDeleteDO(DOItem doItem, int position) {
                deleteDO(doItem, position);
            }
        });

        // Registered on the activity's LocalBroadcastManager; onDestroy must unregister the same
        // receiver instance.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(updateDO, new IntentFilter(AppConfig.LOCAL_BROADCAST_DO));
    }

    /**
     * Handles DO change broadcasts. UPDATE_DO copies truck, trailer, quantity and note from the
     * sent item into the row at editPosition. Any other DO_HANDLE value reloads page 1 through
     * onRefresh.
     */
    BroadcastReceiver updateDO = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int handle = intent.getIntExtra(AppConfig.DO_HANDLE, 0);
                if (handle == AppConfig.UPDATE_DO) {
                    DOItem doItem = (DOItem) intent.getSerializableExtra(AppConfig.DELIVERY_ORDER);
                    // The bounds check stops an out-of-range get when a refresh or search has
                    // shrunk the list since the edit started.
                    if (doItem != null &&
                            editPosition != -1 &&
                            editPosition < lists.size() &&
                            lists.get(editPosition) != null) {
                        lists.get(editPosition).setTruck_id(doItem.getTruck_id());
                        lists.get(editPosition).setTrailer_id(doItem.getTrailer_id());
                        lists.get(editPosition).setDo_quantity(doItem.getDo_quantity());
                        lists.get(editPosition).setDo_note(doItem.getDo_note());
                        // Only the patched row is rebound, not the whole list.
                        deliveryOrderAdapter.notifyItemChanged(editPosition);
                    }
                } else {
                    onRefresh();
                }
            }
        }
    };

    /**
     * Shows the loader and fetches one page. Page 1 replaces the list and switches between the
     * list and the empty view; any later page is appended to the list it was requested for.
     */
    public void getDeliveryOrderList(String query, int current_page, boolean isInit) {
        setLoading(true);
        // Captures which list object was current when this request started. Example: scrolling
        // asks for page 3, the user then searches and lists is replaced; when page 3 arrives,
        // requestList != lists, so the old page is dropped instead of being appended to the search
        // results.
        final List<DOItem> requestList = lists;
        getDeliveryOrderApi(query, current_page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeliveryOrderListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only hides the loader, leaving the list and empty view
                        // as they were.
                        setLoading(false);
                    }

                    @Override
                    public void onNext(DeliveryOrderListResponse response) {
                        setLoading(false);
                        if (response.getCode() == AppConfig.SUCCESS) {
                            if (current_page == 1) {
                                // The rows sit three levels deep in the response body.
                                lists = response.getData().getData().getData();
                                deliveryOrderAdapter.setResource(lists);
                                if (lists.size() == 0) {
                                    // Only the first load shows the add-DO advice. On a refresh or
                                    // load-more with no rows, the text already shown stays.
                                    if (isInit) tvNoData.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_add_do_advice"));
                                    tvNoData.setVisibility(View.VISIBLE);
                                    rvDeliveryOrder.setVisibility(View.GONE);
                                } else {
                                    // A non-empty page 1 resets the empty text, so a later empty
                                    // result shows the plain no-data message.
                                    tvNoData.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "There is no data"));
                                    tvNoData.setVisibility(View.GONE);
                                    rvDeliveryOrder.setVisibility(View.VISIBLE);
                                }
                            } else if (requestList == lists) {
                                lists.addAll(response.getData().getData().getData());
                                deliveryOrderAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // A REQUIRE_PERMISSION code shows the add-DO advice text; other
                            // failure codes keep the current text. The list is hidden in both
                            // cases.
                            if (response.getCode() == AppConfig.REQUIRE_PERMISSION) tvNoData.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_add_do_advice"));
                            tvNoData.setVisibility(View.VISIBLE);
                            rvDeliveryOrder.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Builds the request for one page, sorted by id descending. The call itself saves query into
     * mKeyWord, before anyone subscribes, and a new Retrofit service is created each time.
     */
    public Observable<DeliveryOrderListResponse> getDeliveryOrderApi(String query, int current_page) {
        mKeyWord = query;
        return ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .getDeliveryOrderList(query, current_page, "id", AppConfig.DESC)
                .subscribeOn(Schedulers.io());
    }
    /**
     * Turns edits in mEdtSearch into a stream that emits the full current text on every change.
     * Each call adds another watcher, and text typed before anyone subscribes is not replayed.
     */
    public Observable<String> fromView() {
        PublishSubject<String> subject = PublishSubject.create();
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

    /**
     * Debouncing for 200 ms turns fast typing of "a", "ab", "abc" into one "abc" request.
     * distinctUntilChanged drops a result text equal to the last one sent. switchMap unsubscribes
     * from the previous request, so only the newest keyword's response is applied.
     */
    public void searchDeliveryOrder(){
        fromView()
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .switchMap(new Func1<String, Observable<DeliveryOrderListResponse>>() {
                    @Override
                    public Observable<DeliveryOrderListResponse> call(String keyword) {
                        // Restarts the endless-scroll counter so the next scroll loads page 2 of
                        // the new results.
                        if(endlessRecyclerOnScrollListener!=null) endlessRecyclerOnScrollListener.resetCurrentPage();
                        // A failed search completes empty instead of erroring. An error reaching
                        // the outer chain would end the subscription and stop all later searches.
                        return getDeliveryOrderApi(keyword, 1).onErrorResumeNext(Observable.empty());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeliveryOrderListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeliveryOrderListResponse response) {
                        // Search results do not change the loader or the empty-state text; they
                        // only replace the list and switch visibility.
                        if (response.getCode() == AppConfig.SUCCESS) {
                            lists = response.getData().getData().getData();
                            deliveryOrderAdapter.setResource(lists);
                            if (lists.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                rvDeliveryOrder.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                rvDeliveryOrder.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                            rvDeliveryOrder.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Only the add button is handled here; it opens the sales-order chooser to start a new DO.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAdd:
                Intent i = new Intent(getContext(), ChooseSOToCreateDOActivity.class);
                this.startActivity(i);
                break;
        }
    }

    /**
     * Resets paging, hides the swipe spinner at once (the loader from setLoading shows progress
     * instead), and reloads page 1 with the current keyword.
     */
    @Override
    public void onRefresh() {
        if(endlessRecyclerOnScrollListener!=null) {
            endlessRecyclerOnScrollListener.resetCurrentPage();
        }
        swipeRefreshLayout.setRefreshing(false);
        getDeliveryOrderList(mKeyWord, 1, false);
    }

    /**
     * Switches the adapter's selection mode and shows the footer holding the cancel action only
     * while selecting.
     */
    public void setSelecting(boolean select) {
        if (deliveryOrderAdapter != null) deliveryOrderAdapter.setSelecting(select);
        if (select) {
            llFooter.setVisibility(View.VISIBLE);
        } else {
            llFooter.setVisibility(View.GONE);
        }
    }
    /**
     * A DO without a number gets no dialog. The confirm text fills its ":attribute" placeholder
     * with the formatted DO number.
     */
    public void deleteDO(DOItem doItem, int position) {
        if (doItem.getDo_number() == null) return;
        String do_number = doItem.getDo_number();
        warning(
                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_delete_do"),
                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_confirm_delete_do").replace(":attribute", getString(R.string.delete_label, do_number)),
                getResources().getString(R.string.ok),
                getResources().getString(R.string.no),
                true, false, new WarningDialog.WarningHandler() {
                    @Override
                    public void onOK() {
                        deleteDoApi(doItem.getId(), doItem.getDo_number(), position);
                    }

                    @Override
                    public void onNo() {
                        // Declining rebinds the row at that position, so the adapter redraws it in
                        // its normal state.
                        deliveryOrderAdapter.notifyItemChanged(position);
                    }
                }
        );
    }

    /**
     * Deletes on the server. On success the result dialog removes the row whichever button is
     * pressed; on failure the server's message is shown in a dialog with no handler.
     */
    public void deleteDoApi(int id, String do_number, int position) {
        setLoading(true);
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .deletelDO(id, do_number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InseeBaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                    }

                    @Override
                    public void onNext(InseeBaseResponse response) {
                        setLoading(false);
                        if (response.getCode() == AppConfig.SUCCESS) {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_delete_do")
                                            .concat(getString(R.string.delete_do_success, do_number)),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Your request has been submitted.").replace("Alo INSEE", "<b>Alo INSEE</b>"),
                                    getResources().getString(R.string.ok),
                                    getResources().getString(R.string.no),
                                    false, false, new WarningDialog.WarningHandler() {
                                        @Override
                                        public void onOK() {
                                            // position is the adapter index captured when delete
                                            // was tapped. Removing it shifts every later row up by
                                            // one.
                                            lists.remove(position);
                                            deliveryOrderAdapter.notifyItemRemoved(position);
                                            if (lists.size() == 0) {
                                                tvNoData.setVisibility(View.VISIBLE);
                                                rvDeliveryOrder.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onNo() {
                                            lists.remove(position);
                                            deliveryOrderAdapter.notifyItemRemoved(position);

                                            if (lists.size() == 0) {
                                                tvNoData.setVisibility(View.VISIBLE);
                                                rvDeliveryOrder.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                        } else {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                    response.getMessage(),
                                    getResources().getString(R.string.ok),
                                    getResources().getString(R.string.no),
                                    false, false, null);
                        }
                    }
                });
    }

    public void cancelSuccess() {
        if (deliveryOrderAdapter.getSelected() != -1) {
            // getSelected still returns the old index on the next line too, because the selection
            // is cleared only after notifyItemRemoved.
            lists.remove(deliveryOrderAdapter.getSelected());
            deliveryOrderAdapter.notifyItemRemoved(deliveryOrderAdapter.getSelected());
            deliveryOrderAdapter.setSelected(-1);
            doItemSelected = null;
        }

        // Leaves selection mode and, when hosted in MainActivity, brings the tab layout back.
        setSelecting(false);
        // update tablayout
        if (getActivity() != null && getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).showTablayout();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onSetBodyView so the receiver does not outlive the
        // fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updateDO);
    }
}
