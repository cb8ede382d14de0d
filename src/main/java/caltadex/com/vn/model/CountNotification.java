/*
 * Holds the count its mapper reads; an unset count stays 0.
 */
package caltadex.com.vn.model;

/**
 * Number of unread notifications.
 */
public class CountNotification {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
