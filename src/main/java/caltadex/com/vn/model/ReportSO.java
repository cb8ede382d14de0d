/*
 * Wraps the list of SaleOrder records found under the data key; the list is null when that key is
 * missing or not an array.
 */
package caltadex.com.vn.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of sale orders.
 */
public class ReportSO implements Serializable {
    private List<SaleOrder> data;

    public List<SaleOrder> getData() {
        return data;
    }

    public void setData(List<SaleOrder> data) {
        this.data = data;
    }
}
