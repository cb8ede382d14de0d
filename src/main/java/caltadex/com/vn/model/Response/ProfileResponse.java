package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.Profile;

/**
 * Base response fields plus a Profile payload under "data".
 */
public class ProfileResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private Profile data;

    public Profile getData() {
        return data;
    }

    public void setData(Profile data) {
        this.data = data;
    }

}
