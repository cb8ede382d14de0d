package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.Index;

/**
 * Base response fields plus a Index payload under "data".
 */
public class IndexResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private Index data;

    public Index getData() {
        return data;
    }

    public void setData(Index data) {
        this.data = data;
    }

}
