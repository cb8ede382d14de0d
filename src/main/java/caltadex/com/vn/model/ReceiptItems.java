package caltadex.com.vn.model;

import java.util.List;

/**
 * The receipts of a receipt list response.
 */
public class ReceiptItems {
    private List<Receipt> items;

    public List<Receipt> getItems() {
        return items;
    }

    public void setItems(List<Receipt> items) {
        this.items = items;
    }
}
