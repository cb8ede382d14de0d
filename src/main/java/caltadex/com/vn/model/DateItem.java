package caltadex.com.vn.model;

import caltadex.com.vn.utils.DataManager;

/**
 * One payment of a payment plan. date is "dd/MM/yyyy" and price the amount as typed.
 */
public class DateItem {
    private String id;
    private String date;
    private String price;

    public DateItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The amount as a number; "," grouping is ignored. Empty or non-numeric text gives 0.
     */
    public double getPriceDouble() {
        if (DataManager.isEmptyText(price)) {
            return 0;
        }
        try {
            return Double.parseDouble(price.replaceAll(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The amount for display, e.g. "1,500,000 VND".
     */
    public String getPriceFormat() {
        return DataManager.formatPrice(getPriceDouble()).concat(" VND");
    }
}
