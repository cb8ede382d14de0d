/*
 * Carries one string property that CheckUpdate$$JsonObjectMapper reads from and writes to JSON.
 */
package caltadex.com.vn.model;

public class CheckUpdate {
    public String link_update;

    public String getLink_update() {
        return link_update;
    }

    public void setLink_update(String link_update) {
        this.link_update = link_update;
    }
}
