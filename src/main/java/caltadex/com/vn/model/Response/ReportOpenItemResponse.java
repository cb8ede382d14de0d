package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.OpenItem;

/**
 * Base response fields plus a OpenItem payload under "data".
 */
public class ReportOpenItemResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private OpenItem data;

    public OpenItem getData() {
        return data;
    }

    public void setData(OpenItem data) {
        this.data = data;
    }

}
