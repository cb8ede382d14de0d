/*
 * Holds one vehicle creation request as an item_type string and six string lists, each read and
 * replaced whole through a getter and setter pair that the JSON mapper uses.
 */
package caltadex.com.vn.model.Request;

import java.util.List;

/**
 * Create Vehicle
 */
public class CreateVehicleRequestPost {
    /**
     * No field has an initializer, so every property starts null until a setter or the parser
     * assigns it, and a fresh instance serializes with none of its keys.
     */
    public String item_type;
    public List<String> item_register_license_number;
    public List<String> item_expired_date;
    public List<String> item_owner_ship;
    public List<String> item_vehicle_id;
    public List<String> item_vehicle_capacity;
    public List<String> item_retailer_name;


    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    /**
     * Getters return the stored list itself, so changes made through the result show up in this
     * request.
     */
    public List<String> getItem_vehicle_id() {
        return item_vehicle_id;
    }

    public void setItem_vehicle_id(List<String> image_id) {
        this.item_vehicle_id = image_id;
    }

    public List<String> getItem_vehicle_capacity() {
        return item_vehicle_capacity;
    }

    public void setItem_vehicle_capacity(List<String> item) {
        this.item_vehicle_capacity = item;
    }

    public List<String> getItem_expired_date() {
        return item_expired_date;
    }

    public void setItem_expired_date(List<String> item_id) {
        this.item_expired_date = item_id;
    }

    public List<String> getItem_register_license_number() {
        return item_register_license_number;
    }

    public void setItem_register_license_number(List<String> item_register_license_number) {
        this.item_register_license_number = item_register_license_number;
    }

    public List<String> getItem_owner_ship() {
        return item_owner_ship;
    }

    public void setItem_owner_ship(List<String> item_owner_ship) {
        this.item_owner_ship = item_owner_ship;
    }

    public List<String> getItem_retailer_name() {
        return item_retailer_name;
    }

    public void setItem_retailer_name(List<String> item_retailer_name) {
        this.item_retailer_name = item_retailer_name;
    }


}
