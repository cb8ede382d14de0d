package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.SOReport;

/**
 * Base response fields plus a SOReport payload under "data".
 */
public class SOResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private SOReport data;

    public SOReport getData() {
        return data;
    }

    public void setData(SOReport data) {
        this.data = data;
    }

}
