/*
 * Holds one vehicle record as twelve string properties plus an integer id, which its JSON mapper
 * fills through the setters and reads back through the getters. An extra Open flag has no JSON
 * key, so it changes only through setOpen. The class implements Serializable, and Java
 * serialization does carry Open because the field is not transient.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

public class VehicleChildItem implements Serializable {
    /**
     * The string fields are public as well as having accessors, so other code can change them
     * without the setters. The mapper itself uses the accessors.
     */
    public String type;
    public String vehicle_id;
    public String register_capacity;
    public String register_license_number;
    public String expired_date;
    public String retailer_name;
    public String owner_ship;
    public String note;
    public String sold_to_code;
    public String created_at;
    public String updated_at;
    public String get_master_vehicle;
    /**
     * id defaults to 0, which is also what the mapper stores for a JSON null.
     */
    public int id;
    /**
     * Package-private and false at construction. The JSON mapper neither reads nor writes it, so a
     * record rebuilt from JSON always has Open false.
     */
    boolean Open;
    /**
     * The mapper calls this no-argument constructor before setting any property.
     */
    public VehicleChildItem()
    {

    }

    public boolean isOpen() {
        return Open;
    }

    public void setOpen(boolean open) {
        Open = open;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getRegister_capacity() {
        return register_capacity;
    }

    public void setRegister_capacity(String register_capacity) {
        this.register_capacity = register_capacity;
    }

    public String getRegister_license_number() {
        return register_license_number;
    }

    public void setRegister_license_number(String register_license_number) {
        this.register_license_number = register_license_number;
    }

    public String getExpired_date() {
        return expired_date;
    }

    public void setExpired_date(String expired_date) {
        this.expired_date = expired_date;
    }

    public String getRetailer_name() {
        return retailer_name;
    }

    public void setRetailer_name(String retailer_name) {
        this.retailer_name = retailer_name;
    }

    public String getOwner_ship() {
        return owner_ship;
    }

    public void setOwner_ship(String owner_ship) {
        this.owner_ship = owner_ship;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSold_to_code() {
        return sold_to_code;
    }

    public void setSold_to_code(String sold_to_code) {
        this.sold_to_code = sold_to_code;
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

    public String getGet_master_vehicle() {
        return get_master_vehicle;
    }

    public void setGet_master_vehicle(String get_master_vehicle) {
        this.get_master_vehicle = get_master_vehicle;
    }
}
