/*
 * Serializable report container: one ReportSO result, a date range kept as text, and lookup lists
 * of plants, customers, materials and two ShippingConditionsType lists. Its JSON mapper reads and
 * writes every member through these getters and setters.
 */
package caltadex.com.vn.model;

import java.io.Serializable;
import java.util.List;

public class SOReport implements Serializable {

    /**
     * Nested report body; it stays null when the JSON has no object under "data".
     */
    public ReportSO data;
    /**
     * Kept as given in the JSON, with no date parsing.
     */
    public String date_from;
    public String date_to;
    public List<Plants> data_plant;
    public List<Customer> data_ship_to_list;
    public List<Materials> data_material;
    /**
     * Same element type as data_shipping_condition, but a separate list filled from its own key.
     */
    public List<ShippingConditionsType> data_shipping_type;
    public List<ShippingConditionsType> data_shipping_condition;

    public ReportSO getData() {
        return data;
    }

    public void setData(ReportSO data) {
        this.data = data;
    }

    public List<Plants> getData_plant() {
        return data_plant;
    }

    public void setData_plant(List<Plants> data_plant) {
        this.data_plant = data_plant;
    }

    public List<Customer> getData_ship_to_list() {
        return data_ship_to_list;
    }

    public void setData_ship_to_list(List<Customer> data_ship_to_list) {
        this.data_ship_to_list = data_ship_to_list;
    }

    public List<Materials> getData_material() {
        return data_material;
    }

    public void setData_material(List<Materials> data_material) {
        this.data_material = data_material;
    }

    public List<ShippingConditionsType> getData_shipping_condition() {
        return data_shipping_condition;
    }

    public void setData_shipping_condition(List<ShippingConditionsType> data_shipping_condition) {
        this.data_shipping_condition = data_shipping_condition;
    }

    public List<ShippingConditionsType> getData_shipping_type() {
        return data_shipping_type;
    }

    /**
     * Despite its parameter name, this sets data_shipping_type and leaves data_shipping_condition
     * untouched.
     */
    public void setData_shipping_type(List<ShippingConditionsType> data_shipping_condition) {
        this.data_shipping_type = data_shipping_condition;
    }

    public String getDate_from() {
        return date_from;
    }

    public void setDate_from(String date_from) {
        this.date_from = date_from;
    }

    public String getDate_to() {
        return date_to;
    }

    public void setDate_to(String date_to) {
        this.date_to = date_to;
    }

}
