package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.NotificationParent;

/**
 * Base response fields plus a NotificationParent payload under "data".
 */
public class NotificaitonResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private NotificationParent data;

    public NotificationParent getData() {
        return data;
    }

    public void setData(NotificationParent data) {
        this.data = data;
    }

}
