/*
 * Plain holder for one batch of open items: a list of OpenReport rows plus total, overdue and
 * pending-overdue amounts as longs. The fields are public but OpenItem$$JsonObjectMapper reads and
 * writes them only through the getters and setters. The list may be null, and when it comes from
 * parsing it may hold null entries.
 */
package caltadex.com.vn.model;

import java.io.Serializable;
import java.util.List;

public class OpenItem implements Serializable {
    public List<OpenReport> items;
    public long total_amount;
    public long overdue_amount;
    public long pending_overdue_amount;

    public List<OpenReport> getItems() {
        return items;
    }

    public void setItems(List<OpenReport> items) {
        this.items = items;
    }

    public long getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(long total_amount) {
        this.total_amount = total_amount;
    }

    public long getOverdue_amount() {
        return overdue_amount;
    }

    public void setOverdue_amount(long overdue_amount) {
        this.overdue_amount = overdue_amount;
    }

    public long getPending_overdue_amount() {
        return pending_overdue_amount;
    }

    public void setPending_overdue_amount(long pending_overdue_amount) {
        this.pending_overdue_amount = pending_overdue_amount;
    }
}
