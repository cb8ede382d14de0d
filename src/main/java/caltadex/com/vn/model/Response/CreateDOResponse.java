/*
 * Pairs the InseeBaseResponse fields with a CreateDO payload, which stays null until it is set or
 * parsed from data.
 */
package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.CreateDO;

public class CreateDOResponse extends InseeBaseResponse {
    private CreateDO data;

    public CreateDO getData() {
        return data;
    }

    public void setData(CreateDO data) {
        this.data = data;
    }

}
