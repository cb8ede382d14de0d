/*
 * Extends InseeBaseResponse with a CountNotification payload that is kept in a public field and
 * read by the mapper under the key data.
 */
package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.CountNotification;

public class CountNotificaitonResponse extends InseeBaseResponse {

    public CountNotification data;

    public CountNotification getData() {
        return data;
    }

    public void setData(CountNotification data) {
        this.data = data;
    }

}
