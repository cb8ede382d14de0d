package caltadex.com.vn.model;

/**
 * A support request type; code is numeric text.
 */
public class TypeSupport extends BaseCreateSO {
    private String code;
    private String description;

    public TypeSupport() {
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
