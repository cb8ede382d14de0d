package caltadex.com.vn.model;

import java.util.ArrayList;

/**
 * Numbers of the orders just created.
 */
public class CreateDO {
    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
