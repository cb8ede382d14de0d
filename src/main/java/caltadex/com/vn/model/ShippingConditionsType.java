package caltadex.com.vn.model;

/**
 * A shipping condition or shipping type. selected is written to JSON too, so a saved filter
 * keeps its ticked conditions.
 */
public class ShippingConditionsType extends BaseCreateSO {
    private String code;
    private String description;
    private boolean selected;

    public ShippingConditionsType() {
    }

    public ShippingConditionsType(String code, String description) {
        this.code = code;
        this.description = description;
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
