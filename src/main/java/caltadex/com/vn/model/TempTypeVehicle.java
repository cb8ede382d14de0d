package caltadex.com.vn.model;

/**
 * A vehicle ownership type. Built from the cached code-to-label map (code, description) or from
 * a code and the label the server gives for it (code, value); the second form sets description
 * to the same label, so the select popup shows it too.
 */
public class TempTypeVehicle extends BaseCreateSO {
    private String code;
    private String description;
    private String value;

    public TempTypeVehicle() {
    }

    public TempTypeVehicle(String code, String value) {
        this.code = code;
        this.value = value;
        this.description = value;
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

    public String getValue() {
        return value;
    }
}
