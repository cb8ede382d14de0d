/*
 * Holds a ship-to code and its description. The two-argument constructor fills both at once, while
 * the no-argument one, which the JSON mapper calls before its setters, leaves both null.
 */
package caltadex.com.vn.model;

/**
 * A ship-to address: its code and the label shown for it.
 */
public class ShipTo extends BaseCreateSO {
    private String code;
    private String description;

    public ShipTo() {
    }

    public ShipTo(String code, String description) {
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
}
