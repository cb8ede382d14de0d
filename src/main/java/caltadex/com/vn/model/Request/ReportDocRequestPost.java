package caltadex.com.vn.model.Request;

/**
 * Body for the document report. type is "credit", "invoice", "od" or "payment"; time is the month
 * as a yyyyMM number and is set only for credit and invoice. The mapper leaves time out while it
 * is 0.
 */
public class ReportDocRequestPost {

    public String type;

    public long time;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
