/*
 * A serializable wrapper around one ItemInCreditInfo, filled and written by
 * CreditInfo$$JsonObjectMapper.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

public class CreditInfo implements Serializable {
    public ItemInCreditInfo items;

    public ItemInCreditInfo getItems() {
        return items;
    }

    public void setItems(ItemInCreditInfo items) {
        this.items = items;
    }
}
