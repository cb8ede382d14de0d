/*
 * Adds a CheckUpdate payload, under the JSON key data, to the fields inherited from
 * InseeBaseResponse.
 */
package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.CheckUpdate;

public class CheckUpdateResponse extends InseeBaseResponse {
    public CheckUpdate data;

    public CheckUpdate getData() {
        return data;
    }

    public void setData(CheckUpdate data) {
        this.data = data;
    }
}
