/*
 * Started service whose only job is to notice the app's task being swiped from recents; it then
 * clears AppConfig.isOpenedApp, which OpenNotificationReceiver reads, and stops itself.
 */
package caltadex.com.vn.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.WriteLog;

public class OnClearFromRecentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WriteLog.e("ClearFromRecentService", "Service Started");

        // With START_NOT_STICKY, a service killed by the system is not recreated until it is
        // started again.
        return START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        WriteLog.e("ClearFromRecentService", "Service Destroyed");
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        WriteLog.e("ClearFromRecentService", "END");
        // The app was swiped away from recents
        AppConfig.isOpenedApp = false;
        stopSelf();
    }
}
