package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.CustomerStatement;

/**
 * Base response fields plus a CustomerStatement payload under "data".
 */
public class CustomerStatementResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private CustomerStatement data;

    public CustomerStatement getData() {
        return data;
    }

    public void setData(CustomerStatement data) {
        this.data = data;
    }

}
