package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.CreditInformation;

/**
 * Base response fields plus a CreditInformation payload under "data".
 */
public class CreditInformationResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private CreditInformation data;

    public CreditInformation getData() {
        return data;
    }

    public void setData(CreditInformation data) {
        this.data = data;
    }

}
