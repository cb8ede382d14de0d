package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.Languages;

/**
 * Base response fields plus a Languages payload under "data". Callers read only the code; ServiceFactory stores the raw en/vi tables itself.
 */
public class LanguesResponse extends InseeBaseResponse {

    /**
     * Private, so the mapper reaches it only through getData and setData.
     */
    private Languages data;

    public Languages getData() {
        return data;
    }

    public void setData(Languages data) {
        this.data = data;
    }

}
