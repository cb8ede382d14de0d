package caltadex.com.vn.model;

/**
 * A plant. The code "none" is a choice the filter screen adds itself.
 */
public class Plants extends BaseCreateSO {
    private String code;
    private String description;

    public Plants() {
    }

    public Plants(String code, String description) {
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
