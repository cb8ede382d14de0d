package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * A delivery-order status in the filter. selected is written to JSON, so the saved filter
 * restores its ticked boxes.
 */
public class DOstatusFilter implements Serializable {
    private String code;
    private String description;
    private boolean selected;

    public DOstatusFilter() {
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
