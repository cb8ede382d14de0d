/*
 * Wraps the list of DOItem records found under the data key; the list is null when that key is
 * missing or not an array.
 */
package caltadex.com.vn.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of delivery orders.
 */
public class ReportDO implements Serializable {
    private List<DOItem> data;

    public List<DOItem> getData() {
        return data;
    }

    public void setData(List<DOItem> data) {
        this.data = data;
    }
}
