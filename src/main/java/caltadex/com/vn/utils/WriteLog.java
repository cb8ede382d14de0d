package caltadex.com.vn.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. A null tag or message is logged as "null" instead of
 * making Log throw.
 */
public class WriteLog {
    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }
}
