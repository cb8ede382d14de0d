package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * Set on an order that was returned; message explains why.
 */
public class Return implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
