/*
 * Holds three nullable strings that TypesItem$$JsonObjectMapper reads from and writes to JSON
 * under the matching keys; no value is checked or converted.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

public class TypesItem implements Serializable {
    public String Truck;
    public String Barge;
    public String Trailer;

    public String getTruck() {
        return Truck;
    }

    public void setTruck(String truck) {
        Truck = truck;
    }

    public String getBarge() {
        return Barge;
    }

    public void setBarge(String barge) {
        Barge = barge;
    }

    public String getTrailer() {
        return Trailer;
    }

    public void setTrailer(String trailer) {
        Trailer = trailer;
    }

}
