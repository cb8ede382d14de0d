/*
 * Carries the vehicle update values as seven public string fields with getters and setters, which
 * the JSON mapper reads and writes by key.
 */
package caltadex.com.vn.model.Request;

public class UpdateVehicleRequestPost {
    /**
     * Sent under the literal key "_method"; this class never fills it, so it is written only if a
     * caller sets it.
     */
    public String _method;
    public String vehicle_id;
    public String register_capacity;
    public String register_license_number;
    /**
     * Kept as text; neither this class nor its mapper parses or checks a date format, so the
     * string passes through as given.
     */
    public String expired_date;
    public String retailer_name;
    public String owner_ship;

    public String get_method() {
        return _method;
    }

    public void set_method(String _method) {
        this._method = _method;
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
}
