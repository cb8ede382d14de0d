package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.SupportParent;

/**
 * Base response fields plus a SupportParent payload under "data".
 */
public class SupportResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private SupportParent data;

    public SupportParent getData() {
        return data;
    }

    public void setData(SupportParent data) {
        this.data = data;
    }

}
