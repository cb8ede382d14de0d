/*
 * Plain data holder for one customer record, with every property a String and a getter and setter
 * pair per field that just reads or assigns it. Customer$$JsonObjectMapper fills it through the
 * setters and reads it back through the getters, and CreditInformation refers to one instance. It
 * implements Serializable, and every field is a String, which is itself serializable.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

public class Customer implements Serializable {
    /**
     * Public, so it can be read or written without the accessors. Both paths act on the same
     * field, since the setter adds no checks.
     */
    public String sold_to_code;
    /**
     * This field and the ones below hold the raw text the JSON carried; nothing trims, validates
     * or converts them. Any of them may be null when the key was absent or was JSON null.
     */
    private String sale_organization;
    private String distribution_channel;
    private String division;
    private String customer_hierarchy;
    private String sale_district;
    private String customer_group_5;
    private String customer_group;
    private String credit_control_area;
    private String short_name;
    private String tax_number;
    private String ship_to_code;
    /**
     * mark_delete and is_deleted are text, not booleans, so a flag read from JSON true is held as
     * "true" and checks must compare strings.
     */
    private String mark_delete;
    private String payment_term;
    private String customer_name_2;
    private String customer_name_3;
    private String customer_name_4;
    /**
     * The street lines are street, street_2, street_4 and street_5. The mapper only knows these
     * keys, so any other street key in the JSON is dropped.
     */
    private String street;
    private String street_2;
    private String street_4;
    private String street_5;
    private String city;
    /**
     * Kept as a String, so a numeric id such as 7 from JSON is held as "7".
     */
    private String id;
    /**
     * Each _vn field pairs with the field of the same stem above, such as short_name with
     * short_name_vn. They are separate values, and setting one never changes the other.
     */
    private String short_name_vn;
    private String customer_name_2_vn;
    private String customer_name_3_vn;
    private String street_vn;
    private String street_2_vn;
    private String street_4_vn;
    private String street_5_vn;
    private String city_vn;
    private String is_deleted;

    /**
     * title and customer_name_4_vn sit apart from the rest, but the mapper handles them exactly
     * like the others.
     */
    private String title;
    private String customer_name_4_vn;

    /**
     * Returns null until set, either by the mapper finding a title key or by a direct call.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustomer_name_4_vn() {
        return customer_name_4_vn;
    }

    public void setCustomer_name_4_vn(String customer_name_4_vn) {
        this.customer_name_4_vn = customer_name_4_vn;
    }

    /**
     * Getters return the stored value unchanged; the mapper's serialize skips any property whose
     * getter returns null.
     */
    public String getSold_to_code() {
        return sold_to_code;
    }

    public String getSale_organization() {
        return sale_organization;
    }

    public String getDistribution_channel() {
        return distribution_channel;
    }

    public String getDivision() {
        return division;
    }

    public String getCustomer_hierarchy() {
        return customer_hierarchy;
    }

    public String getSale_district() {
        return sale_district;
    }

    public String getCustomer_group_5() {
        return customer_group_5;
    }

    public String getCustomer_group() {
        return customer_group;
    }

    public String getCredit_control_area() {
        return credit_control_area;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getTax_number() {
        return tax_number;
    }

    public String getShip_to_code() {
        return ship_to_code;
    }

    public String getMark_delete() {
        return mark_delete;
    }

    public String getPayment_term() {
        return payment_term;
    }

    public String getCustomer_name_2() {
        return customer_name_2;
    }

    public String getCustomer_name_3() {
        return customer_name_3;
    }

    public String getCustomer_name_4() {
        return customer_name_4;
    }

    public String getStreet() {
        return street;
    }

    public String getStreet_2() {
        return street_2;
    }

    public String getStreet_4() {
        return street_4;
    }

    public String getStreet_5() {
        return street_5;
    }

    public String getCity() {
        return city;
    }

    public String getId() {
        return id;
    }

    public String getShort_name_vn() {
        return short_name_vn;
    }

    public String getCustomer_name_2_vn() {
        return customer_name_2_vn;
    }

    public String getCustomer_name_3_vn() {
        return customer_name_3_vn;
    }

    public String getStreet_vn() {
        return street_vn;
    }

    public String getStreet_2_vn() {
        return street_2_vn;
    }

    public String getStreet_4_vn() {
        return street_4_vn;
    }

    public String getStreet_5_vn() {
        return street_5_vn;
    }

    public String getCity_vn() {
        return city_vn;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    /**
     * Setters assign the reference as given, including null, with no checks. The mapper calls them
     * as it meets each key, so the last call for a field wins.
     */
    public void setSold_to_code(String sold_to_code) {
        this.sold_to_code = sold_to_code;
    }

    public void setSale_organization(String sale_organization) {
        this.sale_organization = sale_organization;
    }

    public void setDistribution_channel(String distribution_channel) {
        this.distribution_channel = distribution_channel;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setCustomer_hierarchy(String customer_hierarchy) {
        this.customer_hierarchy = customer_hierarchy;
    }

    public void setSale_district(String sale_district) {
        this.sale_district = sale_district;
    }

    public void setCustomer_group_5(String customer_group_5) {
        this.customer_group_5 = customer_group_5;
    }

    public void setCustomer_group(String customer_group) {
        this.customer_group = customer_group;
    }

    public void setCredit_control_area(String credit_control_area) {
        this.credit_control_area = credit_control_area;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public void setTax_number(String tax_number) {
        this.tax_number = tax_number;
    }

    public void setShip_to_code(String ship_to_code) {
        this.ship_to_code = ship_to_code;
    }

    public void setMark_delete(String mark_delete) {
        this.mark_delete = mark_delete;
    }

    public void setPayment_term(String payment_term) {
        this.payment_term = payment_term;
    }

    public void setCustomer_name_2(String customer_name_2) {
        this.customer_name_2 = customer_name_2;
    }

    public void setCustomer_name_3(String customer_name_3) {
        this.customer_name_3 = customer_name_3;
    }

    public void setCustomer_name_4(String customer_name_4) {
        this.customer_name_4 = customer_name_4;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreet_2(String street_2) {
        this.street_2 = street_2;
    }

    public void setStreet_4(String street_4) {
        this.street_4 = street_4;
    }

    public void setStreet_5(String street_5) {
        this.street_5 = street_5;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShort_name_vn(String short_name_vn) {
        this.short_name_vn = short_name_vn;
    }

    public void setCustomer_name_2_vn(String customer_name_2_vn) {
        this.customer_name_2_vn = customer_name_2_vn;
    }

    public void setCustomer_name_3_vn(String customer_name_3_vn) {
        this.customer_name_3_vn = customer_name_3_vn;
    }

    public void setStreet_vn(String street_vn) {
        this.street_vn = street_vn;
    }

    public void setStreet_2_vn(String street_2_vn) {
        this.street_2_vn = street_2_vn;
    }

    public void setStreet_4_vn(String street_4_vn) {
        this.street_4_vn = street_4_vn;
    }

    public void setStreet_5_vn(String street_5_vn) {
        this.street_5_vn = street_5_vn;
    }

    public void setCity_vn(String city_vn) {
        this.city_vn = city_vn;
    }

    /**
     * Set from the is_deleted key; passing null makes the mapper omit that key on the next
     * serialize.
     */
    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }
}
