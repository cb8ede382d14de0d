package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.DOReport;

/**
 * Base response fields plus a DOReport payload under "data". The DO list itself is data.data.data.
 */
public class DeliveryOrderListResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private DOReport data;

    public DOReport getData() {
        return data;
    }

    public void setData(DOReport data) {
        this.data = data;
    }

}
