package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.CreateDO;

/**
 * Base response fields plus a CreateDO payload under "data": the PO numbers of the new sale
 * orders are data.data.
 */
public class CreateSOResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private CreateDO data;

    public CreateDO getData() {
        return data;
    }

    public void setData(CreateDO data) {
        this.data = data;
    }

}
