/*
 * Extends InseeBaseResponse with a private ChooseStoreFront payload that the mapper reaches only
 * through getData and setData.
 */
package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.ChooseStoreFront;

public class ChooseStoreFrontResponse extends InseeBaseResponse {

    private ChooseStoreFront data;

    public ChooseStoreFront getData() {
        return data;
    }

    public void setData(ChooseStoreFront data) {
        this.data = data;
    }

}
