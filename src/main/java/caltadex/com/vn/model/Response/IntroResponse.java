package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.Info;

/**
 * Base response fields plus a Info payload under "data".
 */
public class IntroResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private Info data;

    public Info getData() {
        return data;
    }

    public void setData(Info data) {
        this.data = data;
    }

}
