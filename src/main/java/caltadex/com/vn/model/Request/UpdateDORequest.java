/*
 * Holds the six values of an update request for a DO, as public fields and as getters and setters
 * used by the JSON mapper.
 */
package caltadex.com.vn.model.Request;

public class UpdateDORequest {
    public String do_number;
    public String truck_id;
    public String trailer_id;
    /**
     * The only primitive field, so it starts at 0.0 and not null; an unset quantity cannot be told
     * apart from a real zero.
     */
    public double do_quantity;
    public String do_note;
    public String material_number;

    public String getDo_number() {
        return do_number;
    }

    public void setDo_number(String do_number) {
        this.do_number = do_number;
    }

    public String getTruck_id() {
        return truck_id;
    }

    public void setTruck_id(String truck_id) {
        this.truck_id = truck_id;
    }

    public String getTrailer_id() {
        return trailer_id;
    }

    public void setTrailer_id(String trailer_id) {
        this.trailer_id = trailer_id;
    }

    public double getDo_quantity() {
        return do_quantity;
    }

    public void setDo_quantity(double do_quantity) {
        this.do_quantity = do_quantity;
    }

    public String getDo_note() {
        return do_note;
    }

    public void setDo_note(String do_note) {
        this.do_note = do_note;
    }

    public String getMaterial_number() {
        return material_number;
    }

    public void setMaterial_number(String material_number) {
        this.material_number = material_number;
    }
}
