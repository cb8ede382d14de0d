/*
 * Holds the user name, role name and avatar text, contact and credit details, a customer and a
 * shipto list of Customer records, all filled by its JSON mapper. Each field starts null and stays
 * null when its key is missing or holds JSON null. The accessors read and write the fields
 * directly, with no checks and no copies.
 */
package caltadex.com.vn.model;

import java.util.List;

/**
 * The signed-in user's profile.
 */
public class Profile {
    private Customer customer;
    private String user_name;
    private CreditInfo credit_info;
    /**
     * Same Customer type as customer. The mapper sets this to null when the JSON value is not an
     * array, and keeps a null entry for each element that is not an object.
     */
    private List<Customer> shipto;
    private Contact contact;
    private String avatar;
    private String role_name;

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public CreditInfo getCredit_info() {
        return credit_info;
    }

    public void setCredit_info(CreditInfo credit_info) {
        this.credit_info = credit_info;
    }

    public List<Customer> getShipto() {
        return shipto;
    }

    public void setShipto(List<Customer> shipto) {
        this.shipto = shipto;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }
}
