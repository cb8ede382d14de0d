package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.DataArrayDO;

/**
 * Base response fields plus a DataArrayDO payload under "data".
 */
public class DOTotalResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private DataArrayDO data;

    public DataArrayDO getData() {
        return data;
    }

    public void setData(DataArrayDO data) {
        this.data = data;
    }

}
