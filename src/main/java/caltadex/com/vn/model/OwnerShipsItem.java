/*
 * Holds three text values under the keys Own, Rental and Others; OwnerShipsItem$$JsonObjectMapper
 * maps them one to one through the accessors, and null values are left out of the output.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

public class OwnerShipsItem implements Serializable {

    public String Own;

    public String Rental;

    public String Others;

    public String getOwn() {
        return Own;
    }

    public void setOwn(String own) {
        Own = own;
    }

    public String getRental() {
        return Rental;
    }

    public void setRental(String rental) {
        Rental = rental;
    }

    public String getOthers() {
        return Others;
    }

    public void setOthers(String others) {
        Others = others;
    }
}
