/*
 * Pairs a target-screen string with a StoreFronts object, filled and written by
 * ChooseStoreFront$$JsonObjectMapper.
 */
package caltadex.com.vn.model;

public class ChooseStoreFront {
    private String gotoScreen;
    private StoreFronts header_params;

    public String getGotoScreen() {
        return gotoScreen;
    }

    public void setGotoScreen(String gotoScreen) {
        this.gotoScreen = gotoScreen;
    }

    public StoreFronts getHeader_params() {
        return header_params;
    }

    public void setHeader_params(StoreFronts header_params) {
        this.header_params = header_params;
    }
}
