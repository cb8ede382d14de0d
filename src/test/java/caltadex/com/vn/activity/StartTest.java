/*
 * Drives the app's start: the splash screen fetches the text tables from the server and then opens
 * the login screen. The first test checks that the login button shows the server's Vietnamese text
 * and that the English table is kept in preferences. The second cuts the network and expects a
 * retry dialog and no next screen. It then restores Wi-Fi, retries, and expects the login screen
 * with the server's texts.
 */
package caltadex.com.vn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import caltadex.com.vn.utils.PrefUtils;

/** The start loads the text tables from custom-langs and routes to the login screen. */
public class StartTest extends AppTestBase {

    @Test
    public void startReachesLoginWithTheServersTexts() throws Exception {
        LoginActivity login = openLogin();
        // The button shows the server's Vietnamese value, so the Vietnamese table is the one
        // applied on a fresh start.
        assertEquals(serverText("vi", "messages_login_login"), text(login, R.id.btnLogin));
        // The English table is stored whole as a JSON string under LANGUAGE_EN, so it is parsed
        // back before the key is read.
        assertEquals(serverText("en", "messages_login_login"),
                new JSONObject(PrefUtils.getInstance().getString("LANGUAGE_EN")).getString("messages_login_login"));
    }

    @Test
    public void offlineSplashOffersRetryThatLoadsTheTexts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        launch(SplashScreenActivity.class);
        Dialog retry = message();
        // The retry label comes from the app's own resources, since no server texts have been
        // loaded at this point.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.retry), text(retry.findViewById(android.R.id.content), R.id.txtButton));
        assertNull("no texts yet", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(retry.findViewById(android.R.id.content), R.id.txtButton);
        LoginActivity login = next(LoginActivity.class);
        assertEquals(serverText("vi", "messages_login_login"), text(login, R.id.btnLogin));
    }
}
