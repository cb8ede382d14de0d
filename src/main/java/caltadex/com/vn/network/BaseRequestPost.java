/*
 * Collects multipart form fields for login, password and email requests; each setter wraps its
 * string with Utils.body and stores it under a fixed field name.
 */
package caltadex.com.vn.network;

import caltadex.com.vn.utils.Utils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class BaseRequestPost extends HashMap<String, RequestBody> {
    public void setUserName(String userName) {
        put("username", Utils.body(userName));
    }

    public void setPassword(String password) {
        put("password", Utils.body(password));
    }

    public void setCurrent_password(String password) {
        put("current_password", Utils.body(password));
    }

    public void setNew_password(String password) {
        put("new_password", Utils.body(password));
    }

    public void setEmail(String email) {
        put("email", Utils.body(email));
    }

    public void setNew_password_confirmation(String password) {
        put("new_password_confirmation", Utils.body(password));
    }
}
