/*
 * Plain holder for nine string properties that Account$$JsonObjectMapper fills from JSON and
 * writes back. No property is parsed, validated or defaulted here, and setters accept null, which
 * the mapper then leaves out when serializing.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of an instance needs nothing beyond implementing
 * Serializable.
 */
public class Account implements Serializable {
    private String account_id;
    private String sap_code;
    private String account_number;
    private String customer_hierarchy;
    private String status;
    private String record_type;
    /**
     * Kept as text, not a boolean: a JSON number or boolean arrives in its string form, for
     * example "0" or "false".
     */
    private String is_deleted;
    /**
     * Timestamps are stored exactly as received; any date parsing or comparison must happen in the
     * caller.
     */
    private String created_at;
    private String updated_at;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getSap_code() {
        return sap_code;
    }

    public void setSap_code(String sap_code) {
        this.sap_code = sap_code;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getCustomer_hierarchy() {
        return customer_hierarchy;
    }

    public void setCustomer_hierarchy(String customer_hierarchy) {
        this.customer_hierarchy = customer_hierarchy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
