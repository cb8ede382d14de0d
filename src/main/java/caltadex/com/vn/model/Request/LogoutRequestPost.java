/*
 * Plain holder of the login token for a logout request, read and written by
 * LogoutRequestPost$$JsonObjectMapper.
 */
package caltadex.com.vn.model.Request;

public class LogoutRequestPost {
    public String login_token;

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }
}
