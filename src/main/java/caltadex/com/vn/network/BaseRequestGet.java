/*
 * Holds GET request parameters as a string-keyed map of arbitrary values.
 */
package caltadex.com.vn.network;

import java.util.HashMap;

public class BaseRequestGet extends HashMap<String, Object> {
    public void setSt(int st) {
        put("", st);
    }
}
