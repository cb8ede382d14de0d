package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.Vehicle;

/**
 * Base response fields plus a Vehicle payload under "data". The vehicle being edited is data.data.
 */
public class EditVehicleResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private Vehicle data;

    public Vehicle getData() {
        return data;
    }

    public void setData(Vehicle data) {
        this.data = data;
    }

}
