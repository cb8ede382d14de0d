package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.ReceiptItems;

/**
 * Base response fields plus a ReceiptItems payload under "data". The receipts are data.items.
 */
public class ReceiptResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private ReceiptItems data;

    public ReceiptItems getData() {
        return data;
    }

    public void setData(ReceiptItems data) {
        this.data = data;
    }

}
