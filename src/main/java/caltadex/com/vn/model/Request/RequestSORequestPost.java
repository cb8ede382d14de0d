/*
 * Holds the action and the accompanying so_list, ship_to_list, plant, material and shipping values
 * of one request. RequestSORequestPost$$JsonObjectMapper reads and writes them through the
 * accessors.
 */
package caltadex.com.vn.model.Request;

public class RequestSORequestPost {

    /**
     * These are values meant for action. setAction accepts any string, so these constants are the
     * only link between callers and the expected values.
     */
    public static final String CONG_NO = "cong_no";

    public static final String CHANGE_SO = "changeSO";
    public static final String COMBINE_SO = "combineSO";


    public String action; // cong_no, changeSO, combineSO

    /**
     * Held as a single string even though it is named as a list; any separator or format is up to
     * the code that sets it.
     */
    public String so_list;

    public String ship_to_list;

    public String plant; // plant

    public String material;

    public String ship_condition;

    public String ship_type;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSo_list() {
        return so_list;
    }

    public void setSo_list(String so_list) {
        this.so_list = so_list;
    }

    public String getShip_to_list() {
        return ship_to_list;
    }

    public void setShip_to_list(String ship_to_list) {
        this.ship_to_list = ship_to_list;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getShip_condition() {
        return ship_condition;
    }

    public void setShip_condition(String ship_condition) {
        this.ship_condition = ship_condition;
    }

    public String getShip_type() {
        return ship_type;
    }

    public void setShip_type(String ship_type) {
        this.ship_type = ship_type;
    }
}
