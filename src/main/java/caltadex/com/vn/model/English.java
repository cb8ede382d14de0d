/*
 * Holds one string whose field and JSON key are both named Password.
 */
package caltadex.com.vn.model;

public class English {

    private String Password;

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

}
