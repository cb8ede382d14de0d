/*
 * Groups four nested parts under names that match the JSON keys used by Vehicle$$JsonObjectMapper;
 * each part is null until set and is left out of the JSON while null.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

public class Vehicle implements Serializable {
    /**
     * The setters store the given object reference without copying it.
     */
    public OwnerShipsItem owner_ships;
    public VehicleChildItem data;
    public TypesItem types;
    public VehicleItem vehicles;

    public VehicleChildItem getData() {
        return data;
    }

    public void setData(VehicleChildItem data) {
        this.data = data;
    }

    public VehicleItem getVehicles() {
        return vehicles;
    }

    public void setVehicles(VehicleItem vehicles) {
        this.vehicles = vehicles;
    }

    public TypesItem getTypes() {
        return types;
    }

    public void setTypes(TypesItem types) {
        this.types = types;
    }

    public OwnerShipsItem getOwner_ships() {
        return owner_ships;
    }

    public void setOwner_ships(OwnerShipsItem owner_ships) {
        this.owner_ships = owner_ships;
    }
}
