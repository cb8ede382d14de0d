package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.SOCreateDO;

/**
 * Base response fields plus a SOCreateDO payload under "data".
 */
public class SOCreateDOResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private SOCreateDO data;

    public SOCreateDO getData() {
        return data;
    }

    public void setData(SOCreateDO data) {
        this.data = data;
    }

}
