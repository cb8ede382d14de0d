/*
 * Holds the values that FilterCache$$JsonObjectMapper reads and writes: SO and DO status lists, a
 * shipping condition list, single plant, ship-to, material and shipping-condition objects, and the
 * truck number and trailer as text. The fields are public, and each setter stores the reference it
 * receives, so lists are shared with the caller. Every field starts null after the empty
 * constructor.
 */
package caltadex.com.vn.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also requires every element and nested object it references to
 * be serializable.
 */
public class FilterCache implements Serializable {
    public List<SOstatusFilter> SOstatus;
    public List<DOstatusFilter> DOstatus;
    public Plants plants;
    public ShipTo shipTo;
    public String number_truck;
    public String trailer;
    /**
     * This list is filled from the JSON key Condition, not from a key matching its own name.
     */
    public List<ShippingConditionsType> data_shipping_condition;
    public ShippingConditionsType shippingConditionsType;
    public Materials materials;


    public FilterCache() {
    }

    public List<SOstatusFilter> getSOstatus() {
        return SOstatus;
    }

    public void setSOstatus(List<SOstatusFilter> SOstatus) {
        this.SOstatus = SOstatus;
    }

    public List<DOstatusFilter> getDOstatus() {
        return DOstatus;
    }

    public void setDOstatus(List<DOstatusFilter> DOstatus) {
        this.DOstatus = DOstatus;
    }

    public String getNumber_truck() {
        return number_truck;
    }

    public void setNumber_truck(String number_truck) {
        this.number_truck = number_truck;
    }

    public String getTrailer() {
        return trailer;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public List<ShippingConditionsType> getData_shipping_condition() {
        return data_shipping_condition;
    }

    public void setData_shipping_condition(List<ShippingConditionsType> data_shipping_condition) {
        this.data_shipping_condition = data_shipping_condition;
    }

    public Plants getPlants() {
        return plants;
    }

    public void setPlants(Plants plants) {
        this.plants = plants;
    }

    public ShipTo getShipTo() {
        return shipTo;
    }

    public void setShipTo(ShipTo shipTo) {
        this.shipTo = shipTo;
    }

    public ShippingConditionsType getShippingConditionsType() {
        return shippingConditionsType;
    }

    public void setShippingConditionsType(ShippingConditionsType shippingConditionsType) {
        this.shippingConditionsType = shippingConditionsType;
    }

    public Materials getMaterials() {
        return materials;
    }

    public void setMaterials(Materials materials) {
        this.materials = materials;
    }
}
