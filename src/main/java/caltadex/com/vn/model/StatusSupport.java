/*
 * Holds a support status code and its description label. Both stay null until they are set,
 * because there is only a no-argument constructor, with no two-argument form as ShipTo has.
 */
package caltadex.com.vn.model;

/**
 * A support request status, built from the cached code-to-label map.
 */
public class StatusSupport extends BaseCreateSO {
    private String code;
    private String description;

    public StatusSupport() {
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
