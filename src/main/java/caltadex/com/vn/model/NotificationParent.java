/*
 * Holds two ItemNotificaiton objects, item and items, each filled from the JSON key of the same
 * name; either stays null when its key is missing or does not hold an object.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

public class NotificationParent implements Serializable{
    public ItemNotificaiton item;
    public ItemNotificaiton items;

    public ItemNotificaiton getItem() {
        return item;
    }

    public void setItem(ItemNotificaiton item) {
        this.item = item;
    }

    public ItemNotificaiton getItems() {
        return items;
    }

    public void setItems(ItemNotificaiton items) {
        this.items = items;
    }
}
