package caltadex.com.vn.model;

import caltadex.com.vn.model.Response.InseeBaseResponse;

/**
 * Module : Response ->  SateOrder , show about data Total
 */
public class SOTotalResponse extends InseeBaseResponse{
    // Data
    private DataArrayDO data;

    // Data getting
    public DataArrayDO getData() {
        // Null until set; when it is null the mapper writes no data key at all.
        return data;
    }
    // Setting Data
    public void setData(DataArrayDO data) {
        this.data = data;
    }
}
