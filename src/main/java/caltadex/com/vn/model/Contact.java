/*
 * Plain holder of five text fields that its mapper fills from keys of the same names; each field
 * stays null when its key is missing or is JSON null. It implements Serializable, so the whole
 * contact can be written by Java serialization.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * A support contact.
 */
public class Contact implements Serializable {
    private String full_name;
    private String business_phone;
    private String title;
    private String email;
    private String company_phone;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getBusiness_phone() {
        return business_phone;
    }

    public void setBusiness_phone(String business_phone) {
        this.business_phone = business_phone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany_phone() {
        return company_phone;
    }

    public void setCompany_phone(String company_phone) {
        this.company_phone = company_phone;
    }
}
