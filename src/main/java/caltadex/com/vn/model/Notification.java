/*
 * Holds one notification's id, text fields and read flag, filled by Notification$$JsonObjectMapper
 * through its setters.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * One notification; title and message are HTML.
 */
public class Notification implements Serializable {
    /**
     * Stays 0 when the JSON has no usable id.
     */
    private int id;
    private String title;
    private String message;
    /**
     * Kept as the text received under "sent_time"; nothing here parses it as a date.
     */
    private String sent_time;
    /**
     * False unless set from the "read" key.
     */
    private boolean read;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getSent_time() {
        return sent_time;
    }

    public void setSent_time(String sent_time) {
        this.sent_time = sent_time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
