/*
 * Plain holder for a notification response, filled field by field through its setters by
 * ItemNotificaiton$$JsonObjectMapper.
 */
package caltadex.com.vn.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of notifications (data), or a single notification (title, message).
 */
public class ItemNotificaiton implements Serializable {
    /**
     * Null when the "data" key is missing or not an array; may contain null entries.
     */
    private List<Notification> data;
    private String title;
    private String message;

    public List<Notification> getData() {
        return data;
    }

    public void setData(List<Notification> data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
