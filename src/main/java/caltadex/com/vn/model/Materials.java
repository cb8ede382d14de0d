/*
 * Holds a product's code, name and quantity text, set through its constructors or setters.
 */
package caltadex.com.vn.model;

/**
 * A product. quantity holds the bag-type code as text.
 */
public class Materials extends BaseCreateSO {
    private String code;
    private String name;
    private String quantity;

    /**
     * Needed by Materials$$JsonObjectMapper, which creates an empty instance and fills it.
     */
    public Materials() {
    }

    /**
     * Leaves quantity null, so serializing such an object writes no quantity key.
     */
    public Materials(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
