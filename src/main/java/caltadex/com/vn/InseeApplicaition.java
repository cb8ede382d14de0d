package caltadex.com.vn;

import android.app.Application;
import android.content.Context;

/**
 * Application class named in the manifest. Holds the application context for code that has no
 * activity at hand (preferences, the HTTP interceptor, starting the dialer).
 */
public class InseeApplicaition extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Set in onCreate, so it is available from process start on, on any thread.
     */
    public static Context getContext() {
        return context;
    }
}
