package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.PriceSimulation;

/**
 * Base response fields plus a PriceSimulation payload under "data".
 */
public class PriceSimulationResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private PriceSimulation data;

    public PriceSimulation getData() {
        return data;
    }

    public void setData(PriceSimulation data) {
        this.data = data;
    }

}
