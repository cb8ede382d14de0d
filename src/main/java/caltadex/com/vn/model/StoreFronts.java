package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * A store front. The list items carry id, code, name and image_custom_st; the chosen one
 * carries storefront_id, storefront_code, storefront_type and sap_code. selected is not
 * mapped to JSON.
 */
public class StoreFronts implements Serializable {
    private int id;
    private String code;
    private String name;
    private String image_custom_st;
    private int storefront_id;
    private String storefront_code;
    private String storefront_type;
    private String sap_code;
    private boolean selected;

    public StoreFronts() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getImage_custom_st() {
        return image_custom_st;
    }

    public void setImage_custom_st(String image_custom_st) {
        this.image_custom_st = image_custom_st;
    }

    public int getStorefront_id() {
        return storefront_id;
    }

    public void setStorefront_id(int storefront_id) {
        this.storefront_id = storefront_id;
    }

    public String getStorefront_code() {
        return storefront_code;
    }

    public void setStorefront_code(String storefront_code) {
        this.storefront_code = storefront_code;
    }

    public String getStorefront_type() {
        return storefront_type;
    }

    public void setStorefront_type(String storefront_type) {
        this.storefront_type = storefront_type;
    }

    public String getSap_code() {
        return sap_code;
    }

    public void setSap_code(String sap_code) {
        this.sap_code = sap_code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
