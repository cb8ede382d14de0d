/*
 * Holds an int auto_lock and a String login_token, read from and written to JSON by its mapper;
 * auto_lock is 0 whenever the key was absent or not numeric.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

public class LoginItem implements Serializable{
    private int auto_lock;
    private String login_token;

    public int getAuto_lock() {
        return auto_lock;
    }

    public void setAuto_lock(int auto_lock) {
        this.auto_lock = auto_lock;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }
}
