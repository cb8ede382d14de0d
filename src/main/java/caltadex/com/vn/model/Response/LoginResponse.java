package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.LoginItem;

/**
 * Base response fields plus a LoginItem payload under "data".
 */
public class LoginResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private LoginItem data;

    public LoginItem getData() {
        return data;
    }

    public void setData(LoginItem data) {
        this.data = data;
    }

}
