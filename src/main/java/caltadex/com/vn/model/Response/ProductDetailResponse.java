package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.ProductParentDetailItem;

/**
 * Base response fields plus a ProductParentDetailItem payload under "data".
 */
public class ProductDetailResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private ProductParentDetailItem data;

    public ProductParentDetailItem getData() {
        return data;
    }

    public void setData(ProductParentDetailItem data) {
        this.data = data;
    }

}
