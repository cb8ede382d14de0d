/*
 * Shows one notification that the server returns for an id taken from the launching intent,
 * rendering its title and HTML message. loadControl reads the extras, binds the views and starts
 * getDetailNotification. On a successful reply that callback fills the text views and broadcasts
 * the NOTIFICATION action. When the screen was opened from a notification it also calls
 * makeAsRead, which broadcasts NOTIFICATION_READ with the id. Both requests run on the IO
 * scheduler, deliver on the main thread, and switch the loading indicator around each call.
 */
package caltadex.com.vn.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.Response.NotificaitonResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.WriteLog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailNotificationActivity extends BaseHeaderActivity {
    TextView txtContent;
    TextView txtTitleNoti;


    /**
     * Notification id sent to the server; it stays 0 when the intent lacks the extra.
     */
    int notification;
    /**
     * Decides whether a successful load also marks the notification read on the server.
     */
    boolean isFromNotification;

    @Override
    public void loadControl(Bundle savedInstanceState, View parentView) {
        if (getIntent() != null) {
            notification = getIntent().getIntExtra(AppConfig.NOTIFICATION, 0);
            isFromNotification = getIntent().getBooleanExtra(AppConfig.FROM_NOTIFICATION, false);
        }
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivCall = (ImageView) findViewById(R.id.ivCall);
        txtContent = (TextView) findViewById(R.id.txtContent);
        txtTitleNoti = (TextView) findViewById(R.id.txtTitleNoti);
        // The request goes out even when no extra was supplied, in which case id 0 is requested.
        getDetailNotification(notification);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_detail_notification;
    }


    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_notification_detail");
    }

    public void getDetailNotification(final int id) {
        setLoading(true);
        // A new service instance is built for each request rather than kept in a field.
        InseeServices services = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        services.getDetailNotification("detailNotificationByBanner", id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NotificaitonResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors only hide the loading indicator; the views keep whatever text the layout
                // gave them.
                setLoading(false);
            }

            @Override
            public void onNext(NotificaitonResponse response) {
                setLoading(false);
                if (response.getCode() == AppConfig.SUCCESS) {
                    if (response.getData() != null) {
                        // Marking read happens only after the detail loaded with data, so a failed
                        // load leaves the notification unread.
                        if (isFromNotification) {
                            makeAsRead(id);
                        }
                        String htmlString = response.getData().getItem().getMessage();
                        if (htmlString != null) {
                            // Html.fromHtml collapses raw whitespace, so CR LF pairs become <br>
                            // and tabs become four non-breaking spaces; for example "A\r\nB\tC"
                            // turns into "A<br>B&nbsp;&nbsp;&nbsp;&nbsp;C".
                            htmlString = htmlString.replaceAll("\\r\\n", "<br>");
                            htmlString = htmlString.replaceAll("\\t", "&nbsp;&nbsp;&nbsp;&nbsp;");
                            WriteLog.e("html", htmlString);
                        }
                        // The title goes through Html.fromHtml directly, without the line break
                        // and tab conversion used for the message.
                        txtTitleNoti.setText(response.getData().getItem().getTitle() != null ? Html.fromHtml(response.getData().getItem().getTitle()) : "");
                        // Checking getMessage() for null also guarantees htmlString is non-null
                        // here, since it was read from the same value.
                        txtContent.setText(response.getData().getItem().getMessage() != null ? Html.fromHtml(htmlString) : "");
                        Intent intent = new Intent();
                        // This broadcast carries no extras and is sent after every successful load
                        // that had data.
                        intent.setAction(AppConfig.NOTIFICATION);
                        sendBroadcast(intent);
                    }
                }
            }
        });

    }

    public void makeAsRead(final int id) {
        // Shows the loading indicator again, because the detail callback cleared it just before
        // calling here.
        setLoading(true);
        InseeServices services = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        services.makeAsRead("markReadNotificationsByBanner", id, "markAsRead").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<InseeBaseResponse>() {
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
                // Only a success code triggers the broadcast; the extra lets receivers update the
                // one entry with this id.
                if (response.getCode() == AppConfig.SUCCESS) {
                    Intent intent = new Intent();
                    intent.setAction(AppConfig.NOTIFICATION_READ);
                    intent.putExtra(AppConfig.NOTIFICATION_ID, id);
                    sendBroadcast(intent);
                }
            }
        });

    }
}
