package caltadex.com.vn.model;

/**
 * A volume row of the home screen: its label with month-to-date and year-to-date figures.
 */
public class Label {
    private String name;
    private float mtd;
    private float ytd;

    public Label(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public float getMtd() {
        return mtd;
    }

    public void setMtd(float mtd) {
        this.mtd = mtd;
    }

    public float getYtd() {
        return ytd;
    }

    public void setYtd(float ytd) {
        this.ytd = ytd;
    }
}
