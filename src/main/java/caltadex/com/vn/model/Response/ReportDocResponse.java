package caltadex.com.vn.model.Response;

import caltadex.com.vn.model.ReportDoc;

import java.util.List;

/**
 * Base response fields plus a list of ReportDoc under "data", which is a JSON array.
 */
public class ReportDocResponse extends InseeBaseResponse {

    /**
     * Null unless the JSON has a "data" array. An empty array gives an empty list, not null.
     */
    private List<ReportDoc> data;

    public List<ReportDoc> getData() {
        return data;
    }

    public void setData(List<ReportDoc> data) {
        this.data = data;
    }

}
