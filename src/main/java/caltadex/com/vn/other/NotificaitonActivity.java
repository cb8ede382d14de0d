/*
 * Shows a paged list of notifications from the server, marks an unread item as read before opening
 * its detail screen, and reacts to broadcasts and new intents that ask for a reload or report a
 * read item. loadControl wires the list, the scroll listener, the refresh gesture and two
 * receivers, then asks for page 1. Scrolling, refreshing, the reload broadcast and onNewIntent all
 * end in getListNotificaiton, each setting currentPage to the requested page first. The reply
 * handler replaces the list for page 1 and appends for later pages. Both receivers are registered
 * in loadControl and unregistered in onDestroy, so that order must hold.
 */
package caltadex.com.vn.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.activity.MainActivity;
import caltadex.com.vn.adapter.NotificationAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.Notification;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.Response.NotificaitonResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.EndlessRecyclerOnScrollListener;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.WriteLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificaitonActivity extends BaseHeaderActivity {

    /**
     * Every reply or error from getListNotificaiton turns this spinner off, whichever action
     * started the load.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shown instead of the list when page 1 comes back empty or the server answers with a
     * non-success code.
     */
    TextView txtNodata;
    RecyclerView rvNotificaiton;
    /**
     * Pages start at 1. The response handler reads the page argument, not this field, to decide
     * between replacing the list (page 1) and appending to it.
     */
    private int currentPage = 1;
    LinearLayoutManager linearLayoutManager;
    public static final int REQUEST_READ_NOTIFICATION = 1234;

    NotificationAdapter notificationAdapter;
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    /**
     * Holds the items of the last successful reply only; the refresh handler clears it before
     * reloading.
     */
    List<Notification> notifications = new ArrayList<>();

    /**
     * Both receivers are created with the activity, so the same instances can be unregistered in
     * onDestroy.
     */
    ReciverNoti reciverNoti = new ReciverNoti();
    ReciverNotiRead reciverNotiRead = new ReciverNotiRead();
    /**
     * Set only from the launch intent in loadControl; when true, back and ivBack open MainActivity
     * instead of only finishing.
     */
    boolean isFromNotification;

    @Override
    public String setTitle() {
        // The title is looked up by key in the current language rather than read from resources.
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_menu_notification");
    }

    @Override
    public int getFragmentContainerViewId() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_notificaiton;
    }

    @Override
    public void loadControl(Bundle savedInstanceState, View main) {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        ivCall = findViewById(R.id.ivCall);
        ivBack = findViewById(R.id.ivBack);

        txtNodata = findViewById(R.id.txtNodata);
        rvNotificaiton = findViewById(R.id.rvNotificaiton);

        linearLayoutManager = new LinearLayoutManager(this);
        notificationAdapter = new NotificationAdapter(this);
        rvNotificaiton.setLayoutManager(linearLayoutManager);
        rvNotificaiton.setAdapter(notificationAdapter);
        txtNodata.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "There is no data"));
        // Page 1 is requested before the scroll listener exists; the listener is then given
        // currentPage (1) as its starting page.
        getListNotificaiton(currentPage);

        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager, currentPage) {
            @Override
            public void onLoadMore(int current_page) {
                // Keep currentPage equal to the requested page.
                currentPage = current_page;
                getListNotificaiton(currentPage);
            }
        };
        rvNotificaiton.addOnScrollListener(endlessRecyclerOnScrollListener);
        notificationAdapter.setClickItem(new NotificationAdapter.ClickItem() {
            @Override
            public void ClickItem(Notification notification, int position) {
                // Read items open the detail at once; unread ones go through makeAsRead, which
                // opens the detail only after the server confirms.
                if (notification.isRead()) {
                    Intent intent = new Intent(NotificaitonActivity.this, DetailNotificationActivity.class);
                    intent.putExtra(AppConfig.NOTIFICATION, notification.getId());
                    startActivity(intent);
                } else {
                    makeAsRead(notification, position);

                }


            }
        });
        // This filter takes two actions, but ReciverNoti reloads only for
        // FROM_NOTIFICATION_DONT_REFRSH; a NOTIFICATION broadcast arrives and changes nothing.
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConfig.NOTIFICATION);
        filter.addAction(AppConfig.FROM_NOTIFICATION_DONT_REFRSH);
        // On API 33 and above the flagged form is used; RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(reciverNoti, filter, RECEIVER_NOT_EXPORTED);
        } else
            registerReceiver(reciverNoti, filter);

        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(AppConfig.NOTIFICATION_READ);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(reciverNotiRead, filter2, RECEIVER_NOT_EXPORTED);
        } else
            registerReceiver(reciverNotiRead, filter2);
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // Both the field and the scroll listener are reset so their page counts agree
                // again and the reload is not dropped as stale.
                notifications.clear();
                currentPage = 1;
                if (endlessRecyclerOnScrollListener != null) {
                    endlessRecyclerOnScrollListener.resetCurrentPage();
                }
                getListNotificaiton(currentPage);
            }
        });
        // Launch from a system notification: the flag is stored for back handling and the detail
        // opens at once for the id in the NOTIFICATION extra, which is 0 when absent, while the
        // list loads behind it.
        if (getIntent() != null && getIntent().getAction() != null && getIntent().getAction().equals(AppConfig.FROM_NOTIFICATION)) {
            isFromNotification = getIntent().getBooleanExtra(AppConfig.FROM_NOTIFICATION, false);
            int idNoti = getIntent().getIntExtra(AppConfig.NOTIFICATION, 0);
            Intent intent = new Intent(this, DetailNotificationActivity.class);
            intent.putExtra(AppConfig.NOTIFICATION, idNoti);
            intent.putExtra(AppConfig.FROM_NOTIFICATION, true);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ivBack) {
            // A screen opened from a notification may have no activity beneath it, so MainActivity
            // is started before finishing.
            if (isFromNotification) {
                startActivity(new Intent(NotificaitonActivity.this, MainActivity.class));
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With the activity already running, a new notification intent reloads page 1 and opens
        // the new detail; isFromNotification keeps its earlier value here.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(AppConfig.FROM_NOTIFICATION)) {
            int idNoti = intent.getIntExtra(AppConfig.NOTIFICATION, 0);
            currentPage = 1;
            if (endlessRecyclerOnScrollListener != null) {
                endlessRecyclerOnScrollListener.resetCurrentPage();
            }
            getListNotificaiton(currentPage);
            Intent intent1 = new Intent(this, DetailNotificationActivity.class);
            intent1.putExtra(AppConfig.NOTIFICATION, idNoti);
            intent1.putExtra(AppConfig.FROM_NOTIFICATION, true);
            startActivity(intent1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that is not registered, so this relies on
        // loadControl having registered both.
        unregisterReceiver(reciverNoti);
        unregisterReceiver(reciverNotiRead);
    }

    public class ReciverNoti extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The page counters are reset as in the refresh handler, but the notifications field
            // is not cleared first.
            if (intent.getAction().equals(AppConfig.FROM_NOTIFICATION_DONT_REFRSH)) {
                currentPage = 1;
                if (endlessRecyclerOnScrollListener != null) {
                    endlessRecyclerOnScrollListener.resetCurrentPage();
                }
                getListNotificaiton(currentPage);
            }
        }
    }

    public class ReciverNotiRead extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AppConfig.NOTIFICATION_READ)) {
                // A missing id falls back to 0; only the first adapter item with a matching id is
                // marked read, and only that row is redrawn.
                int idNoti = intent.getIntExtra(AppConfig.NOTIFICATION_ID, 0);
                WriteLog.e("reciverNotiRead", "reciverNotiRead");
                for (int i = 0; i < notificationAdapter.getNotifications().size(); i++) {
                    if (notificationAdapter.getNotifications().get(i).getId() == idNoti) {
                        notificationAdapter.getNotifications().get(i).setRead(true);
                        notificationAdapter.notifyItemChanged(i);
                        WriteLog.e("reciverNotiRead", "reciverNotiReadddddddd");
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isFromNotification) {
            startActivity(new Intent(NotificaitonActivity.this, MainActivity.class));
            finish();
        } else
            super.onBackPressed();
    }

    /**
     * Callers set currentPage to the same value as page before calling; the reply is handled by
     * page.
     */
    public void getListNotificaiton(int page) {
        // Each call starts a separate request; earlier ones are not cancelled, which is why the
        // reply handler compares pages.
        setLoading(true);
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .getListNotificaiton("allNotificationsByBanner", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotificaitonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(NotificaitonResponse notificaitonResponse) {
                        setLoading(false);
                        swipeRefreshLayout.setRefreshing(false);
                        // A reply for a page other than the one last requested is stale.
                        if (page != currentPage) {
                            return;
                        }
                        if (notificaitonResponse.getCode() == AppConfig.SUCCESS) {
                            // A success reply with no data leaves the list and the empty view as
                            // they were.
                            if (notificaitonResponse.getData() == null) {
                                return;
                            }
                            // The field is replaced by this page's items, not merged, so after
                            // page 3 it holds only page 3's items; appending to the screen goes
                            // through addData.
                            notifications = notificaitonResponse.getData().getItems().getData();
                            // Example: page 1 with 20 items replaces the adapter list and shows
                            // it; page 1 with 0 items shows txtNodata instead.
                            if (page == 1) {
                                if (notificaitonResponse.getData().getItems().getData().size() > 0) {
                                    notificationAdapter.setNotifications(notifications);
                                    txtNodata.setVisibility(View.GONE);
                                    rvNotificaiton.setVisibility(View.VISIBLE);
                                } else {
                                    txtNodata.setVisibility(View.VISIBLE);
                                    rvNotificaiton.setVisibility(View.GONE);
                                }
                            } else {
                                // For later pages an empty reply adds nothing and leaves the
                                // visible list and empty view unchanged.
                                if (notificaitonResponse.getData() != null && notificaitonResponse.getData().getItems().getData().size() > 0)
                                    notificationAdapter.addData(notificaitonResponse.getData().getItems().getData());
                            }

                        } else {
                            // A non-success code hides the list even on a later page, when earlier
                            // pages are already shown.
                            txtNodata.setVisibility(View.VISIBLE);
                            rvNotificaiton.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * The clicked item itself is updated when the reply arrives. On failure the
     * item stays unread and no detail opens.
     */
    public void makeAsRead(Notification notification, int position) {
        // The loading state is cleared on both success and error, so it does not stay on after a
        // failed call.
        setLoading(true);
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .makeAsRead("markReadNotificationsByBanner", notification.getId(), "markAsRead")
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
                    public void onNext(InseeBaseResponse res) {
                        setLoading(false);
                        if (res.getCode() == AppConfig.SUCCESS) {
                            notification.setRead(true);
                            // The row is found again by object rather than by the clicked
                            // position, since a reload or append may have changed positions since
                            // the click; -1 means the item is no longer listed and only the redraw
                            // is skipped.
                            int index = notificationAdapter.getNotifications().indexOf(notification);
                            if (index >= 0) notificationAdapter.notifyItemChanged(index);
                            // Opens the same detail screen as a click on an item that is already
                            // read.
                            Intent intent = new Intent(NotificaitonActivity.this, DetailNotificationActivity.class);
                            intent.putExtra(AppConfig.NOTIFICATION, notification.getId());
                            startActivity(intent);

                        }
                    }
                });
    }
}
