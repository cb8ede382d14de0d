package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.ProductParentItem;

/**
 * Base response fields plus a ProductParentItem payload under "data".
 */
public class ProductResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private ProductParentItem data;

    public ProductParentItem getData() {
        return data;
    }

    public void setData(ProductParentItem data) {
        this.data = data;
    }

}
