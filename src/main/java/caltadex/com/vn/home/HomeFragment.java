/*
 * Shows the home dashboard: credit figures, a banner text, an auto-advancing promotion pager and a
 * list of labelled rows that then receive month-to-date and year-to-date totals. onSetBodyView
 * binds the views, sets translated captions through initLabel and starts getIndex. The reply is
 * handled on the main thread and passed to initData, which fills every section. initData also
 * parses the raw JSON in ServiceFactory.bodyIndex to push per-key sums into homeAdapter, so the
 * rows must be set before those updates. The banner timer and handler created there are stopped on
 * refresh, on view destruction and on destruction.
 */
package caltadex.com.vn.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.HomeAdapter;
import caltadex.com.vn.base.BaseFragment;
import caltadex.com.vn.model.Index;
import caltadex.com.vn.model.Label;
import caltadex.com.vn.model.Response.IndexResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.WriteLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvCreditAvailability, tvCreditLimitUsed, tvHighestOverdueDays;
    TextView tvOverDueAmount, tvOpenSales, tvOpenDeliver, tvPgiDo, tvReceivables;
    TextView tvBannerText;
    ViewPager viewPagerPromo;
    /**
     * Index of the promotion page shown; runnable advances it and wraps it to 0 after maxSize - 1.
     */
    int currentPage;
    /**
     * Milliseconds before the first automatic page change and between later ones.
     */
    final int DELAY = 3000;
    /**
     * Whether the detail block under the credit limit row is open; the row's click listener flips
     * it.
     */
    boolean expanded;
    /**
     * Created in initData on the main thread, so runnable posted from the timer thread runs on the
     * main thread, where the ViewPager may be changed.
     */
    Handler handler;
    Timer swipeTimer;
    HomeAdapter homeAdapter;
    RecyclerView rvHome;
    /**
     * Number of banners in the last index reply; the timer only starts when it is above 1.
     */
    int maxSize;
    LinearLayoutManager linearLayoutManager;
    private CirclePageIndicator mCirclePageIndicator;

    LinearLayout llExpanded, llCreditLimitUsed;
    ImageView ivExpand;
    /**
     * Data from the last successful index reply.
     */
    Index mIndex;

    /**
     * Moves forward one page per tick and goes back to the first page after the last one
     * (maxSize - 1). It runs on the main thread through handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With 3 banners the pages go 0, 1, 2, 0, 1 and so on.
            if (currentPage == maxSize - 1) {
                currentPage = 0;
            } else {
                currentPage++;
            }
            viewPagerPromo.setCurrentItem(currentPage, true);
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    protected void onSetBodyView(View view, ViewGroup container, Bundle savedInstance) {
        initLabel(view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mCirclePageIndicator = view.findViewById(R.id.indicator);
        llExpanded = view.findViewById(R.id.llExpanded);
        llCreditLimitUsed = view.findViewById(R.id.ll_credit_limit_used);
        rvHome = view.findViewById(R.id.rvHome);
        tvCreditAvailability = view.findViewById(R.id.credit_availability);
        tvCreditLimitUsed = view.findViewById(R.id.credit_limit_used);
        tvHighestOverdueDays = view.findViewById(R.id.highest_overdue_days);
        tvOverDueAmount = view.findViewById(R.id.overdue_amount);
        tvOpenSales = view.findViewById(R.id.open_sales);
        tvOpenDeliver = view.findViewById(R.id.open_deliver);
        tvPgiDo = view.findViewById(R.id.pgi_do);
        tvReceivables = view.findViewById(R.id.receivables);
        tvBannerText = view.findViewById(R.id.txt_banner_text);
        ivExpand = view.findViewById(R.id.ivExpand);
        viewPagerPromo = view.findViewById(R.id.view_page_promo);
        linearLayoutManager = new LinearLayoutManager(getContext());
        homeAdapter = new HomeAdapter(getContext());
        rvHome.setLayoutManager(linearLayoutManager);
        rvHome.setAdapter(homeAdapter);
        new LinearSnapHelper();
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // by itself.
        rvHome.setNestedScrollingEnabled(false);


        getIndex();
        swipeRefreshLayout.setOnRefreshListener(this);
        llCreditLimitUsed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap shows the block and turns the arrow by 180 degrees; the next tap
                // hides it with GONE, so it takes no space, and turns the arrow back.
                if (!expanded) {
                    llExpanded.setVisibility(View.VISIBLE);
                    expanded = true;
                    ivExpand.setRotation(180);
                } else {
                    expanded = false;
                    llExpanded.setVisibility(View.GONE);
                    ivExpand.setRotation(0f);
                }
            }
        });
    }

    /**
     * Sets each static caption by looking up its English text as the key under the current
     * language.
     */
    public void initLabel(View view) {
        TextView tv = view.findViewById(R.id.label_credit_info);
        tv.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Credit Information").toUpperCase());

        tv = view.findViewById(R.id.label_credit_availability);
        tv.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Credit Availability"));

        tv = view.findViewById(R.id.label_credit_limit_used);
        tv.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Credit Limit Used Amount"));

        tv = view.findViewById(R.id.label_highest_overdue_days);
        tv.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Highest Overdue Days"));

        tv = view.findViewById(R.id.label_overdue_amount);
        tv.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Overdue Amount"));

        tv = view.findViewById(R.id.label_open_sales);
        tv.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Open sales Order"));

        tv = view.findViewById(R.id.label_open_deliver);
        tv.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Open Delivery Order"));

        tv = view.findViewById(R.id.label_pgi_do);
        tv.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "PGI DO (not invoiced)"));

        tv = view.findViewById(R.id.label_receivables);
        tv.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Receivables"));

        tv = view.findViewById(R.id.label_infor_promo);
        tv.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_news_promotions"));


        // The MTD/YTD caption is split at its first "(" into two views. Example: "MTD & YTD volume
        // (Exclude free bag)" gives "MTD & YTD volume", with the character before "(" dropped by
        // indexOf - 1, and "(Exclude free bag)". With no "(" both views keep their layout text.
        String s = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "MTD & YTD volume (Exclude free bag)");
        if (!DataManager.isEmptyText(s)) {
            int indexOf = s.indexOf("(");
            if (indexOf != -1) {
                tv = view.findViewById(R.id.label_MTD_YTD);
                tv.setText(s.substring(0, indexOf - 1));

                tv = view.findViewById(R.id.free_bag);
                tv.setText(s.substring(indexOf, s.length()));
            }
        }

    }

    /**
     * A service is created for the current endpoint on each call and the subscription is not kept,
     * so each refresh starts its own request.
     */
    public void getIndex() {
        setLoading(true);
        InseeServices service = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        service.getIndex().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndexResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                    }

                    @Override
                    public void onNext(IndexResponse response) {
                        setLoading(false);
                        // The reply can arrive after the view is destroyed; returning here keeps
                        // initData from writing into views of a layout that is gone.
                        if (getView() == null)
                            return;
                        if (response.getCode() == AppConfig.SUCCESS) {
                            if (response.getData() != null) {
                                mIndex = response.getData();
                                initData(mIndex);
                            }
                        }

                    }
                });

    }


    /**
     * Fills every section from one index reply. index.getData() and the banner list are used
     * without a null check; only the items, the banner text and the raw JSON are checked.
     */
    public void initData(Index index) {
        if (index.getData().getItems() != null) {

            tvCreditAvailability.setText(DataManager.convertInput(index.getData().getItems().getCredit_Availability()));
            tvCreditLimitUsed.setText(DataManager.convertInput(index.getData().getItems().getCredit_Limit_Used_Amount()));
            tvHighestOverdueDays.setText(DataManager.convertInput(index.getData().getItems().getHighest_Overdue_Days()));

            // Overdue amount is only set when the text has no "-" and is not exactly "0";
            // otherwise the view keeps its previous text. "0.00" would still be shown, since only
            // the exact string "0" is skipped.
            if (!index.getData().getItems().getOverdue_Amount().contains("-") && !index.getData().getItems().getOverdue_Amount().equals("0"))
                tvOverDueAmount.setText(DataManager.convertInput(index.getData().getItems().getOverdue_Amount()));
            tvOpenSales.setText(DataManager.convertInput(index.getData().getItems().getOpen_Sales_Order()));
            tvOpenDeliver.setText(DataManager.convertInput(index.getData().getItems().getOpen_Delivery_Order()));
            tvPgiDo.setText(DataManager.convertInput(index.getData().getItems().getPGI_DO()));
            tvReceivables.setText(DataManager.convertInput(index.getData().getItems().getReceivables()));
        }


        if (index.getArr_banner_text() != null) {
            // The banner text is HTML, so Html.fromHtml turns its markup into styled text.
            tvBannerText.setText(Html.fromHtml(index.getArr_banner_text().getLocale().getText()));
        }
        maxSize = index.getArr_banner().size();
        viewPagerPromo.setAdapter(new SlidePromoAdapter(getActivity(), index.getArr_banner()));


        // With one banner or none there is nothing to rotate, so the indicator is hidden and no
        // timer starts.
        if (maxSize > 1) {
            mCirclePageIndicator.setVisibility(View.VISIBLE);
            mCirclePageIndicator.setViewPager(viewPagerPromo);
            handler = new Handler();
            swipeTimer = new Timer();
            // The TimerTask runs on the Timer's own thread and only posts runnable; the page
            // change itself runs on the main thread.
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(runnable);
                }
            }, DELAY, DELAY);
        } else {
            mCirclePageIndicator.setVisibility(View.GONE);
        }

        List<Label> labels = new ArrayList<>();

        // Empty day labels are skipped, so the list has one row per non-empty label, in the
        // reply's order.
        for (String s : index.getDayLabel()) {
            if (!DataManager.isEmptyText(s))
                labels.add(new Label(s));
        }

        // The rows have to exist before the update calls below, which find items by key.
        homeAdapter.setDataSource(labels);

        try {
            // With no stored raw body the totals are not applied and the method ends here.
            if (ServiceFactory.bodyIndex == null)
                return;
            JSONObject jsonObject = new JSONObject(ServiceFactory.bodyIndex);
            JSONObject jsonData = (JSONObject) jsonObject.get("data");
            // opt returns null for a missing key, so a reply without dayValue skips this block; a
            // dayValue that is not an object is skipped too.
            if (jsonData.opt("dayValue") != null) {
                if (jsonData.get("dayValue") instanceof JSONObject) {
                    JSONObject data = (JSONObject) jsonData.get("dayValue");
                    WriteLog.e("dayValue", data.toString());
                    // Update each item with the values stored under its key.
                    Iterator<String> iter = data.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        // Only non-empty keys whose value is a JSON array are used.
                        // DataManager.getValue reduces each array to one sum.
                        if (!DataManager.isEmptyText(key) && data.get(key) instanceof JSONArray) {
                            float ytdTotal = DataManager.getValue(data.getJSONArray(key));
                            homeAdapter.updateYtdItem(key, ytdTotal);
                        }
                    }
                    // One notifyDataSetChanged after the loop redraws every updated row at once.
                    homeAdapter.notifyDataSetChanged();

                }
            }

            // Same steps as for dayValue, but each sum goes to the month-to-date value of the item
            // with that key.
            if (jsonData.opt("monthValue") != null) {
                if (jsonData.get("monthValue") instanceof JSONObject) {
                    JSONObject data = (JSONObject) jsonData.get("monthValue");
                    // Update each item with the values stored under its key.
                    Iterator<String> iter = data.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        if (!DataManager.isEmptyText(key) && data.get(key) instanceof JSONArray) {
                            float mtdTotal = DataManager.getValue(data.getJSONArray(key));
                            homeAdapter.updateMtdItem(key, mtdTotal);
                        }
                    }
                    homeAdapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            // A body that is not valid JSON or has no data key stops the parsing here; the credit
            // figures, banners and rows set above stay in place.
            e.printStackTrace();
        }


    }


    @Override
    public void onRefresh() {
        // The pull spinner is hidden at once; the loading indicator started by getIndex shows
        // progress instead.
        swipeRefreshLayout.setRefreshing(false);
        getIndex();
        // initData starts a new timer when the new reply arrives, so the old one is cancelled here
        // to keep two timers from advancing the pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the timer and pending page changes so runnable never touches viewPagerPromo
        // after the view is gone.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same cleanup again for when onDestroyView did not run first; cancelling an already
        // cancelled Timer has no effect.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
