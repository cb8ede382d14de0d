/*
 * Wraps a string as an OkHttp request body of type text/plain.
 */
package caltadex.com.vn.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Utils {
    public static RequestBody body(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }
}
