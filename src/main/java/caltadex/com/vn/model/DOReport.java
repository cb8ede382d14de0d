/*
 * Holds a report payload: a nested ReportDO, the plant, ship-to customer, material, shipping
 * condition and shipping type lists, and the from and to dates as plain strings. Its public fields
 * carry the same names as the JSON keys that DOReport$$JsonObjectMapper reads and writes. Each
 * setter stores the reference it receives, so a list passed in is shared with the caller.
 */
package caltadex.com.vn.model;

import java.io.Serializable;
import java.util.List;

public class DOReport implements Serializable {
    public ReportDO data;
    public List<Plants> data_plant;
    public List<Customer> data_ship_to_list;
    public List<Materials> data_material;
    /**
     * Both shipping lists use ShippingConditionsType, so one element type carries both conditions
     * and types.
     */
    public List<ShippingConditionsType> data_shipping_condition;
    public List<ShippingConditionsType> data_shipping_type;
    /**
     * The date bounds are kept as unparsed text, and nothing here checks their format or that from
     * comes before to.
     */
    public String date_from;
    public String date_to;

    public ReportDO getData() {
        return data;
    }

    public void setData(ReportDO data) {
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

    public void setData_shipping_type(List<ShippingConditionsType> data_shipping_type) {
        this.data_shipping_type = data_shipping_type;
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
