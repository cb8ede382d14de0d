/*
 * Holds the values of a price simulation request, one field per JSON key handled by
 * PriceSimulationRequest$$JsonObjectMapper, which goes through the getters and setters. Every
 * value is a String except item_quantity, which is a double.
 */
package caltadex.com.vn.model.Request;

public class PriceSimulationRequest {
    /**
     * String fields default to null, and a null string is left out of the serialized JSON.
     */
    public String free_bags;
    public String item_special_note;
    public String item_net_amount_vat;
    /**
     * The JSON key is a literal inside the mapper, so renaming this field or its accessors does
     * not change the key that is read or written.
     */
    public String creadit_availability_total;
    public String order_type;
    public String item_plant;
    public String item_ship_to_list;
    public String item_shipping_condition;
    public String item_shipping_type;
    public String item_material;
    public String ord_total_amount_sum;
    /**
     * Defaults to 0.0 and is always serialized, so an unset quantity is written as 0.0 rather than
     * omitted.
     */
    public double item_quantity;
    /**
     * Kept as text, so no numeric formatting or rounding happens here; the string that is set is
     * the string that is written.
     */
    public String unit_price;

    public String getItem_special_note() {
        return item_special_note;
    }

    public void setItem_special_note(String item_special_note) {
        this.item_special_note = item_special_note;
    }

    public String getFree_bags() {
        return free_bags;
    }

    public void setFree_bags(String free_bags) {
        this.free_bags = free_bags;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getItem_net_amount_vat() {
        return item_net_amount_vat;
    }

    public void setItem_net_amount_vat(String item_net_amount_vat) {
        this.item_net_amount_vat = item_net_amount_vat;
    }

    public String getOrd_total_amount_sum() {
        return ord_total_amount_sum;
    }

    public void setOrd_total_amount_sum(String ord_total_amount_sum) {
        this.ord_total_amount_sum = ord_total_amount_sum;
    }

    public String getCreadit_availability_total() {
        return creadit_availability_total;
    }

    public void setCreadit_availability_total(String creadit_availability_total) {
        this.creadit_availability_total = creadit_availability_total;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getItem_plant() {
        return item_plant;
    }

    public void setItem_plant(String item_plant) {
        this.item_plant = item_plant;
    }

    public String getItem_ship_to_list() {
        return item_ship_to_list;
    }

    public void setItem_ship_to_list(String item_ship_to_list) {
        this.item_ship_to_list = item_ship_to_list;
    }

    public String getItem_shipping_condition() {
        return item_shipping_condition;
    }

    public void setItem_shipping_condition(String item_shipping_condition) {
        this.item_shipping_condition = item_shipping_condition;
    }

    public String getItem_shipping_type() {
        return item_shipping_type;
    }

    public void setItem_shipping_type(String item_shipping_type) {
        this.item_shipping_type = item_shipping_type;
    }

    public String getItem_material() {
        return item_material;
    }

    public void setItem_material(String item_material) {
        this.item_material = item_material;
    }

    public double getItem_quantity() {
        return item_quantity;
    }

    /**
     * No range check is made, so negative or fractional quantities are stored and serialized as
     * given.
     */
    public void setItem_quantity(double item_quantity) {
        this.item_quantity = item_quantity;
    }
}
