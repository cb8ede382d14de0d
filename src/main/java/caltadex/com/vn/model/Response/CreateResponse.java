/*
 * Wraps a Create payload, stored under data, on top of the InseeBaseResponse fields.
 */
package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.Create;

public class CreateResponse extends InseeBaseResponse {

    private Create data;

    public Create getData() {
        return data;
    }

    public void setData(Create data) {
        this.data = data;
    }

}
