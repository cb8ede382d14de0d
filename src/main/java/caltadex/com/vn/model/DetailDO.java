package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * Row of the delivery-order detail list. type is 1 for the sale-order row and 0 for a
 * delivery-order row; it is not mapped to JSON.
 */
public class DetailDO implements Serializable {
    private int type;

    public DetailDO() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
