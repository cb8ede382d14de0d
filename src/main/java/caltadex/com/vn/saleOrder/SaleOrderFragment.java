/*
 * Shows a paged, searchable list of sale orders from the remote list endpoint, using RxJava for
 * the calls and a RecyclerView for display. The first load, pull-to-refresh, endless scrolling and
 * the debounced search box all write into the shared `lists` field and its adapter: a page-1
 * result replaces the list, and later pages are appended to it. Row actions open the detail or
 * delivery-order screens, or cancel an order after a confirmation dialog. In multi-select mode,
 * footer buttons open popups for the selected orders, and a popup's success clears the selection.
 * A local broadcast either removes a cancelled order or reloads the list.
 */
package caltadex.com.vn.saleOrder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import caltadex.com.vn.adapter.SaleOrderAdapter;
import caltadex.com.vn.base.BaseFragment;
import caltadex.com.vn.deliveryOrder.CreateDeliveryOrderActivity;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.Response.SaleOrderListResponse;
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.popup.OtherChoosePopup;
import caltadex.com.vn.popup.RequestReleasePopup;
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

public class SaleOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final int REQUEST_OPTION = 123;
    public static final int REQUEST_TO_REPLASE = 124;

    RecyclerView rvSaleOrder;
    EditText mEdtSearch;
    SwipeRefreshLayout swipeRefreshLayout;
    SaleOrderAdapter saleOrderAdapter;
    LinearLayoutManager linearLayoutManager;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;
    TextView tvNoData;

    /**
     * The list the adapter currently shows. A page-1 response replaces this reference rather than
     * filling the old list, so `getSaleOrderList` compares identities to detect a replacement.
     */
    List<SaleOrder> lists = new ArrayList<>();
    ImageView ivAdd, ivCall;
    /**
     * The keyword of the last list request. `getSaleOrderApi` writes it, so load-more and refresh
     * reuse whatever the search box last sent.
     */
    String mKeyWord = "";
    /**
     * Set to the adapter's list in `onItemSelect`. Elsewhere it is cleared in place together with
     * the adapter's own selection.
     */
    List<SaleOrder> listSelected = new ArrayList<>();
    /**
     * Position of the last tapped row, or -1 before any tap. The broadcast receiver uses it as a
     * first guess when removing a cancelled order.
     */
    int mPositionSelected = -1;
    /**
     * Created on the first "other" click and reused afterwards, whereas the request-release popup
     * is built fresh on every click.
     */
    OtherChoosePopup otherChoosePopup;

    View llFooter;
    TextView tvRequestRelease, tvOtherChoose;
    @Override
    public String getTagName() {
        // No tag name is supplied to the base fragment.
        return null;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_sale_order;
    }

    @Override
    protected void onSetBodyView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views and sets their localized texts, then wires the adapter, the listeners
        // and the broadcast receiver. It also starts the first page-1 load.
        rvSaleOrder = view.findViewById(R.id.rvOrder);
        ivAdd = view.findViewById(R.id.ivAdd);
        mEdtSearch = view.findViewById(R.id.edt_search_so);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        llFooter = view.findViewById(R.id.llFooter);
        tvRequestRelease = (TextView) view.findViewById(R.id.request_release);
        tvOtherChoose = (TextView) view.findViewById(R.id.other_choose);
        tvNoData = view.findViewById(R.id.txt_no_data);
        tvRequestRelease.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Request to release"));
        tvOtherChoose.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_others"));
        mEdtSearch.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_search_by_so"));
        tvNoData.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "There is no data"));
        saleOrderAdapter = new SaleOrderAdapter(getContext());
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvSaleOrder.setLayoutManager(linearLayoutManager);
        rvSaleOrder.setAdapter(saleOrderAdapter);

        ivAdd.setOnClickListener(this);
        saleOrderAdapter.setItemClickListener(new SaleOrderAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SaleOrder saleOrder, int position) {
                mPositionSelected = position;
                Intent intent = new Intent(getContext(), DetailSaleOrderActivity.class);
                intent.putExtra(AppConfig.SALE_ORDER, saleOrder);
                startActivity(intent);
            }

            @Override
            public void onItemSelect(List<SaleOrder> listSelect) {
                listSelected = listSelect;
            }

            @Override
            public void onCancelOrder(SaleOrder saleOrder, int position) {
                cancelSO(saleOrder, position);
            }

            @Override
            public void onCreateDO(SaleOrder saleOrder) {
                Intent intent = new Intent(getContext(), CreateDeliveryOrderActivity.class);
                intent.putExtra(AppConfig.SALE_ORDER, saleOrder);
                startActivity(intent);
            }
        });

        // Each time the listener asks for more, the page number it passes is requested with the
        // stored keyword. `isInit` is false because the empty-state advice only applies to the
        // first load.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager, 1) {
            @Override
            public void onLoadMore(int current_page) {
                WriteLog.e("current_page", current_page + "");
                getSaleOrderList(mKeyWord, current_page, false);
            }
        };

        tvRequestRelease.setOnClickListener(this);
        tvOtherChoose.setOnClickListener(this);
        // `isInit` is true only here, so an empty first result shows the add-SO advice text
        // instead of "There is no data".
        getSaleOrderList(mKeyWord, 1, true);
        // Attaches the text watcher and the search pipeline. Only edits made after this point
        // trigger searches.
        searchSaleOrder();
        rvSaleOrder.addOnScrollListener(endlessRecyclerOnScrollListener);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Registered once per view setup, replacing any earlier registration, and unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cancelSOBroadcast);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cancelSOBroadcast, new IntentFilter(AppConfig.LOCAL_BROADCAST_SO));
    }


    /**
     * Loads one page with `setLoading` wrapped around the request. Page 1 replaces the list and
     * updates the empty-state views, while later pages are appended. Responses that are not a
     * success hide the list.
     */
    public void getSaleOrderList(String keyword, int page, final boolean isInit) {
        setLoading(true);
        // Keeps the list object that is current when the request starts. Suppose page 3 is still
        // in flight when a search replaces `lists` with new results. Then `requestList != lists`
        // when page 3 arrives, and that stale page is dropped rather than appended to the search
        // results.
        final List<SaleOrder> requestList = lists;

        getSaleOrderApi(keyword, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SaleOrderListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the loading state is cleared, so the list and the empty-state views
                        // keep whatever they showed before.
                        setLoading(false);
                    }

                    @Override
                    public void onNext(SaleOrderListResponse saleOrderListResponse) {
                        setLoading(false);
                        if (saleOrderListResponse.getCode() == AppConfig.SUCCESS) {

                            if (page == 1) {
                                // The orders sit three levels deep in the response; this new list
                                // becomes both `lists` and the adapter's data.
                                lists = saleOrderListResponse.getData().getData().getData();
                                saleOrderAdapter.setResource(lists);
                                if (lists.size() == 0) {
                                    if (isInit) {
                                        tvNoData.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_add_so_advice"));
                                    }
                                    tvNoData.setVisibility(View.VISIBLE);
                                    rvSaleOrder.setVisibility(View.GONE);
                                } else {
                                    // Puts the default empty text back, because an earlier empty
                                    // first load or a permission response may have replaced it
                                    // with the advice text.
                                    tvNoData.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "There is no data"));
                                    tvNoData.setVisibility(View.GONE);
                                    rvSaleOrder.setVisibility(View.VISIBLE);
                                }
                            } else if (requestList == lists) {
                                lists.addAll(saleOrderListResponse.getData().getData().getData());
                                saleOrderAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // For a permission response the empty view shows the add-SO advice.
                            // For any other failure code it keeps its current text and is simply
                            // made visible.
                            if (saleOrderListResponse.getCode() == AppConfig.REQUIRE_PERMISSION) {
                                tvNoData.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_add_so_advice"));
                            }
                            tvNoData.setVisibility(View.VISIBLE);
                            rvSaleOrder.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * Asks for confirmation before cancelling. Orders without an SO number are ignored. The SO
     * number is put into the message by replacing the `:attribute` placeholder with the formatted
     * `delete_label` string. Choosing No only rebinds the row at `position` and leaves the data
     * unchanged.
     */
    public void cancelSO(SaleOrder soNo, int position) {
        if (soNo.getSo_number() == null) return;
        String mStringSONo = soNo.getSo_number();
        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Reject Order"), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_confirm_reject_so").replace(":attribute", getString(R.string.delete_label, mStringSONo)),
                getResources().getString(R.string.ok), getResources().getString(R.string.no), true, false, new WarningDialog.WarningHandler() {
                    @Override
                    public void onOK() {
                        cancelSOApi(soNo.getId(), soNo.getSo_number(), position);
                    }

                    @Override
                    public void onNo() {
                        saleOrderAdapter.notifyItemChanged(position);
                    }
                });

    }

    /**
     * Sends the delete request with both the id and the SO number, wrapped in `setLoading`. On
     * success the server's message is shown and the row is removed once that alert closes. On
     * failure the message is shown and the list stays as it is.
     */
    public void cancelSOApi(int id, String soNo, final int position) {
        setLoading(true);
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .deleteSO(id, soNo)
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
                    public void onNext(InseeBaseResponse inseeBaseResponse) {
                        setLoading(false);
                        if (inseeBaseResponse.getCode() == AppConfig.SUCCESS) {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), inseeBaseResponse.getMessage(), getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, new WarningDialog.WarningHandler() {
                                @Override
                                public void onOK() {
                                    // The cancel succeeded, so the row is removed whichever button
                                    // closes the alert. It is found by the cancelled order's id.
                                    removeOrderById(id);
                                }

                                @Override
                                public void onNo() {
                                    removeOrderById(id);
                                }
                            });
                        } else {
                            // No handler is passed, so closing this alert changes nothing in the
                            // list.
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), inseeBaseResponse.getMessage(), getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, null);
                        }
                    }
                });
    }

    /**
     * Scans `lists` for the first order with this id, removes it and notifies the adapter at that
     * index. The empty view is shown if the list becomes empty. Matching by id rather than by
     * position still finds the row if a refresh or search replaced or shifted the list between the
     * confirm and the alert. If nothing matches, nothing changes.
     */
    private void removeOrderById(int id) {
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getId() == id) {
                lists.remove(i);
                saleOrderAdapter.notifyItemRemoved(i);
                if (lists.size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                    rvSaleOrder.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    /**
     * Builds the search pipeline from text changes. Debounce passes a keyword only after 200 ms
     * without edits, and distinctUntilChanged drops a keyword equal to the previous one. For
     * example, typing "ab", "abc", then back to "ab" within 200 ms emits just "ab", and if "ab"
     * was already the last search nothing is sent. switchMap abandons the previous request, so
     * only the newest keyword's response reaches `onNext`.
     */
    public void searchSaleOrder() {
        fromView()
                .debounce(200, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(new Func1<String, Observable<SaleOrderListResponse>>() {
                    @Override
                    public Observable<SaleOrderListResponse> call(String keyword) {
                        if (endlessRecyclerOnScrollListener != null) {
                            // Paging restarts so that the next load-more after these results asks
                            // for page 2.
                            endlessRecyclerOnScrollListener.resetCurrentPage();
                        }
                        listSelected.clear();
                        saleOrderAdapter.clearListSelected();
                        // Calling `getSaleOrderApi` also stores the keyword for later paging and
                        // refreshes. A failed request ends as an empty stream, which keeps the
                        // outer subscription alive so later edits still search.
                        return getSaleOrderApi(keyword, 1).onErrorResumeNext(Observable.<SaleOrderListResponse>empty());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SaleOrderListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Request errors are already turned into empty results upstream, so a failed
                    // search never reaches this method.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SaleOrderListResponse saleOrderListResponse) {
                        // Search results are always page 1 and replace the list. Unlike
                        // `getSaleOrderList`, this path shows no loading indicator and leaves the
                        // empty-state text as it is.
                        if (saleOrderListResponse.getCode() == AppConfig.SUCCESS) {
                            lists = saleOrderListResponse.getData().getData().getData();
                            saleOrderAdapter.setResource(lists);
                            if (lists.size() == 0) {
                                tvNoData.setVisibility(View.VISIBLE);
                                rvSaleOrder.setVisibility(View.GONE);
                            } else {
                                tvNoData.setVisibility(View.GONE);
                                rvSaleOrder.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                            rvSaleOrder.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Stores the keyword as a side effect as soon as it is called, even before the request runs or
     * if it later fails. Results are ordered by id using `AppConfig.DESC`. A new Retrofit service
     * is created on each call.
     */
    public Observable<SaleOrderListResponse> getSaleOrderApi(String keyword, int page) {
        this.mKeyWord = keyword;
        return ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .getSaleOrderList(keyword, page, "id", AppConfig.DESC)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Bridges the search box to a PublishSubject that emits the full text on every change,
     * including changes made in code. The subject has no initial value, so nothing is searched
     * until the first edit. Each call adds another watcher.
     */
    public Observable<String> fromView() {
        final PublishSubject<String> subject = PublishSubject.create();
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                subject.onNext(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return subject;
    }

    /**
     * Resets paging and clears every selection, then reloads page 1 with the stored keyword. The
     * swipe spinner is hidden at once, so progress is shown only through `setLoading`.
     */
    @Override
    public void onRefresh() {
        if (endlessRecyclerOnScrollListener != null) {
            endlessRecyclerOnScrollListener.resetCurrentPage();
        }
        listSelected.clear();
        saleOrderAdapter.clearListSelected();
        swipeRefreshLayout.setRefreshing(false);
        getSaleOrderList(mKeyWord, 1, false);
    }

    /**
     * Switches multi-select mode on the adapter. The footer actions and the add button are never
     * visible together.
     */
    public void setSelecting(boolean selecting) {
        saleOrderAdapter.setSelecting(selecting);
        llFooter.setVisibility(selecting ? View.VISIBLE : View.GONE);
        ivAdd.setVisibility(selecting ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ivAdd:
                Intent intent = new Intent(getContext(), CreateSaleOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.other_choose:
                // With no orders selected, a warning is shown and no popup opens.
                if (listSelected.size() == 0) {
                    warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Please choose SO"),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.no), false, false, null);
                } else {
                    if (otherChoosePopup == null) {
                        otherChoosePopup = OtherChoosePopup.newInstance();
                    }
                    otherChoosePopup.builder(listSelected, new OtherChoosePopup.CallbackPopup() {
                        @Override
                        public void onChangeSuccess() {
                            changeSuccess();
                        }
                    });
                    otherChoosePopup.showOnFragment(this);
                }
                break;
            case R.id.request_release:
                if (listSelected.size() == 0) {
                    warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Please choose SO"),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.no), false, false, null);
                } else {
                    // Every selected order must have credit status "B" or "C". The first order
                    // that has neither shows the lock warning and ends the click, so no popup
                    // opens.
                    for (SaleOrder so : listSelected) {
                        if (!so.getCreadit_status().equals("B") && !so.getCreadit_status().equals("C")) {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_require_lock_so"), getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, null);
                            return;
                        }
                    }

                    RequestReleasePopup popup = RequestReleasePopup.newInstance();
                    popup.builder(listSelected, new RequestReleasePopup.CallbackPopup() {
                        @Override
                        public void onChangeSuccess() {
                            changeSuccess();
                        }
                    });
                    // On success the popup calls `changeSuccess`, which clears the selection and
                    // leaves select mode.
                    popup.showOnFragment(this);
                }
                break;
            default:
                break;
        }
    }

    // Removes a cancelled sale order from the list, or reloads the list for any other SO change
    BroadcastReceiver cancelSOBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The handle type defaults to 0 when the extra is missing. Any value other than
                // `CANCEL_SO`, including a missing one, reloads the list.
                int b = intent.getIntExtra(AppConfig.SO_HANDLE, 0);
                if (b == AppConfig.CANCEL_SO) {
                    SaleOrder so = (SaleOrder) intent.getSerializableExtra(AppConfig.SALE_ORDER);
                    if (so == null) return;
                    // First tries the last tapped row, the usual case when the cancel came from
                    // the detail screen. The bounds check and the SO-number match are needed
                    // because the list may have changed since the tap. `mPositionSelected` is not
                    // reset after a removal, so a later broadcast checks whichever row has moved
                    // into that slot, and the number match stops a wrong removal. If the guess
                    // fails, the list is scanned by SO number and the first match is removed.
                    if (mPositionSelected != -1 && mPositionSelected < lists.size() && TextUtils.equals(lists.get(mPositionSelected).getSo_number(), so.getSo_number())) {
                        lists.remove(mPositionSelected);
                        saleOrderAdapter.notifyItemRemoved(mPositionSelected);
                        if (lists.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            rvSaleOrder.setVisibility(View.GONE);
                        }
                    } else {
                        for (int i = 0; i < lists.size(); i++) {
                            if (TextUtils.equals(lists.get(i).getSo_number(), so.getSo_number())) {
                                lists.remove(i);
                                saleOrderAdapter.notifyItemRemoved(i);
                                if (lists.size() == 0) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    rvSaleOrder.setVisibility(View.GONE);
                                }
                                break;
                            }
                        }
                    }
                } else {
                    onRefresh();
                }
            }
        }
    };


    /**
     * Clears the fragment's and the adapter's selection lists, and the selected flag on every
     * loaded order, so that rebound rows show nothing as checked.
     */
    public void clearSelected() {
        listSelected.clear();
        saleOrderAdapter.clearListSelected();
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).setSelected(false);
        }
    }

    /**
     * Run after a footer popup reports success. It leaves select mode and asks the hosting
     * `MainActivity`, when the host is one, to show its tab layout again.
     */
    public void changeSuccess() {
        clearSelected();
        setSelecting(false);
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showTablayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in `onSetBodyView`.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cancelSOBroadcast);
    }
}
