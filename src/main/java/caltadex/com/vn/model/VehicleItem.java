package caltadex.com.vn.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of vehicles.
 */
public class VehicleItem implements Serializable {
    private List<VehicleChildItem> data;

    public List<VehicleChildItem> getData() {
        return data;
    }

    public void setData(List<VehicleChildItem> data) {
        this.data = data;
    }
}
