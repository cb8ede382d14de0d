package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * A sale-order status in the filter. selected is written to JSON, so the saved filter
 * restores its ticked boxes.
 */
public class SOstatusFilter implements Serializable {
    private String code;
    private String description;
    private boolean selected;

    public SOstatusFilter() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
