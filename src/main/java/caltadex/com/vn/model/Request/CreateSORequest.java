/*
 * Holds the data of one order request: an order_type string plus twelve public lists, eleven of
 * strings and one of doubles, each starting empty. Callers fill it either item by item through the
 * add methods, each of which appends one value to one list, or wholesale through the setters,
 * which the JSON mapper uses when parsing. The getters hand out the lists themselves, so the
 * mapper and any caller see and change the same objects the fields hold.
 */
package caltadex.com.vn.model.Request;

import java.util.ArrayList;

public class CreateSORequest {

    /**
     * order_type has no initializer and stays null until set; while it is null, serialization
     * leaves it out of the JSON.
     */
    public String                  order_type;
    /**
     * Each list is created empty here so the add methods can append at once. Nothing ties the
     * lengths of the lists together, and the class never checks that they match.
     */
    public ArrayList<String>       item_plant                  = new ArrayList<String>();
    public ArrayList<String>       item_ship_to_list           = new ArrayList<String>();
    public ArrayList<String>       item_shipping_condition     = new ArrayList<String>();
    public ArrayList<String>       item_shipping_type          = new ArrayList<String>();
    public ArrayList<String>       item_material               = new ArrayList<String>();
    public ArrayList<Double>       item_quantity               = new ArrayList<Double>();
    public ArrayList<String>       item_special_note           = new ArrayList<String>();
    public ArrayList<String>       free_bags                   = new ArrayList<String>();
    public ArrayList<String>       unit_price                  = new ArrayList<String>();
    public ArrayList<String>       item_net_amount_vat         = new ArrayList<String>();
    public ArrayList<String>       ord_total_amount_sum        = new ArrayList<String>();
    public ArrayList<String>       creadit_availability_total  = new ArrayList<String>();

    public CreateSORequest() {

    }

    /**
     * The add methods assume the list is non-null: after a setter or the parser has stored null in
     * a field, the matching add call throws NullPointerException.
     */
    public void addPlant(String plant) {
        this.item_plant.add(plant);
    }

    public void addShipToList(String shipToCode) {
        this.item_ship_to_list.add(shipToCode);
    }
    public void addShipCondition(String shipCondition) {
        this.item_shipping_condition.add(shipCondition);
    }

    public void addShipType(String shipType) {
        this.item_shipping_type.add(shipType);
    }

    public void addShipMaterial(String material) {
        this.item_material.add(material);
    }

    /**
     * The primitive double is boxed into a Double, so the quantity list never receives null
     * through this method.
     */
    public void addQuantity(double quantity) {
        this.item_quantity.add(quantity);
    }
    public void addNote(String note) {
        this.item_special_note.add(note);
    }
    public void addFreeBag(String bag) {
        this.free_bags.add(bag);
    }

    public void addUnitPrice(String price) {
        this.unit_price.add(price);
    }

    public void addNetAmount(String amount) {
        this.item_net_amount_vat.add(amount);
    }
    public void addTotalAmount(String amount) {
        this.ord_total_amount_sum.add(amount);
    }

    public void addCredit(String credit) {
        this.creadit_availability_total.add(credit);
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    /**
     * Returns the live list, not a copy, so adding to or clearing the result changes what this
     * request later serializes.
     */
    public ArrayList<String> getItem_plant() {
        return item_plant;
    }

    /**
     * Replaces the list reference outright, so the old list is no longer held; null is accepted.
     */
    public void setItem_plant(ArrayList<String> item_plant) {
        this.item_plant = item_plant;
    }

    public ArrayList<String> getItem_ship_to_list() {
        return item_ship_to_list;
    }

    public void setItem_ship_to_list(ArrayList<String> item_ship_to_list) {
        this.item_ship_to_list = item_ship_to_list;
    }

    public ArrayList<String> getItem_shipping_condition() {
        return item_shipping_condition;
    }

    public void setItem_shipping_condition(ArrayList<String> item_shipping_condition) {
        this.item_shipping_condition = item_shipping_condition;
    }

    public ArrayList<String> getItem_shipping_type() {
        return item_shipping_type;
    }

    public void setItem_shipping_type(ArrayList<String> item_shipping_type) {
        this.item_shipping_type = item_shipping_type;
    }

    public ArrayList<String> getItem_material() {
        return item_material;
    }

    public void setItem_material(ArrayList<String> item_material) {
        this.item_material = item_material;
    }

    public ArrayList<Double> getItem_quantity() {
        return item_quantity;
    }

    public void setItem_quantity(ArrayList<Double> item_quantity) {
        this.item_quantity = item_quantity;
    }

    public ArrayList<String> getItem_special_note() {
        return item_special_note;
    }

    public void setItem_special_note(ArrayList<String> item_special_note) {
        this.item_special_note = item_special_note;
    }

    public ArrayList<String> getFree_bags() {
        return free_bags;
    }

    public void setFree_bags(ArrayList<String> free_bags) {
        this.free_bags = free_bags;
    }

    public ArrayList<String> getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(ArrayList<String> unit_price) {
        this.unit_price = unit_price;
    }

    public ArrayList<String> getItem_net_amount_vat() {
        return item_net_amount_vat;
    }

    public void setItem_net_amount_vat(ArrayList<String> item_net_amount_vat) {
        this.item_net_amount_vat = item_net_amount_vat;
    }

    public ArrayList<String> getOrd_total_amount_sum() {
        return ord_total_amount_sum;
    }

    public void setOrd_total_amount_sum(ArrayList<String> ord_total_amount_sum) {
        this.ord_total_amount_sum = ord_total_amount_sum;
    }

    public ArrayList<String> getCreadit_availability_total() {
        return creadit_availability_total;
    }

    public void setCreadit_availability_total(ArrayList<String> creadit_availability_total) {
        this.creadit_availability_total = creadit_availability_total;
    }
}
