/*
 * Holds the option lists and order type that Create$$JsonObjectMapper reads from and writes to
 * JSON.
 */
package caltadex.com.vn.model;

import java.util.List;

public class Create {
    /**
     * A list that was not present or not an array in the JSON stays null, so callers must check
     * for null as well as for empty.
     */
    private List<Plants> data_plant;
    /**
     * Shipping types and shipping conditions both use ShippingConditionsType, so the two lists can
     * hold the same kind of element.
     */
    private List<ShippingConditionsType> data_shipping_type;
    private List<ShippingConditionsType> data_shipping_condition;
    private List<Materials> data_material;
    private String order_type;

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public List<Plants> getData_plant() {
        return data_plant;
    }

    /**
     * The given list is stored by reference, so later changes to it by the caller show through the
     * getter.
     */
    public void setData_plant(List<Plants> data_plant) {
        this.data_plant = data_plant;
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

    public List<Materials> getData_material() {
        return data_material;
    }

    public void setData_material(List<Materials> data_material) {
        this.data_material = data_material;
    }
}
