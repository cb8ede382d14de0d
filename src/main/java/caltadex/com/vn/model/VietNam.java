/*
 * Holds a single string property, which its JSON mapper reads and writes through the getter and
 * setter.
 */
package caltadex.com.vn.model;

public class VietNam {
    private String Password;

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }


}
