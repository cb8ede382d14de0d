/*
 * Drives the fifth tab (index 4) of the logged-in main screen through three flows. Each flow is
 * checked in the app's preferences and in the stub server's store. Choosing a language restarts
 * the app through the splash screen, and the tab titles come back in English. A password change
 * refuses a wrong current password before saving a new one. Logout clears the token on the device
 * and on the server. Each test starts from loginToMain, and the store checks show that this logs
 * in as dealer02.
 */
package caltadex.com.vn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import caltadex.com.vn.other.ChangePasswordActivity;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.PrefUtils;

/** From the Others tab: change language, change password, log out. */
public class OthersTabTest extends AppTestBase {

    @Test
    public void changingLanguageRestartsTheAppInIt() {
        View others = tab(loginToMain(), 4).getView();
        RecyclerView languages = others.findViewById(R.id.rvLangages);
        // Row 0 is the English entry, and the check mark on row 1 marks the language in use at
        // start.
        assertEquals("Tiếng Anh", text(row(languages, 0), R.id.txtName));
        assertEquals(View.VISIBLE, row(languages, 1).findViewById(R.id.ivCheck).getVisibility());
        // One click saves "en" in preferences and sends the locale to the server, then restarts
        // through SplashScreenActivity; both sides are asserted before MainActivity comes back.
        row(languages, 0).performClick();
        next(SplashScreenActivity.class);
        assertEquals("en", PrefUtils.getInstance().getString(AppConfig.CHOOSE_LANGUAGE));
        assertEquals("en", server.store().user("dealer02").get("locale").getAsString());
        MainActivity main = next(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tab_layout_main);
        // After the restart the tab title is the English one, where the default run shows "Khác".
        assertEquals("Others", text(tabs.getTabAt(4).getCustomView(), R.id.txtTitle));
    }

    @Test
    public void changePasswordChecksTheCurrentOneAndStoresTheNew() {
        View others = tab(loginToMain(), 4).getView();
        click(others, R.id.llChangePassword);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.ivBack).getVisibility());
        // The new and confirm fields match, so only the current-password check can refuse this
        // save.
        type(change, R.id.edtCurrentPass, "wrong");
        type(change, R.id.edtNewPass, "Fresh2025a");
        type(change, R.id.edtConfirmNewPass, "Fresh2025a");
        click(change, R.id.txtSave);
        assertEquals("Mật khẩu hiện tại không đúng.", answer());
        // The refusal leaves the stored password untouched.
        assertEquals("Dealer@2024", server.store().user("dealer02").get("password").getAsString());
        // Only the current field is retyped; the new and confirm fields keep what was typed above.
        type(change, R.id.edtCurrentPass, "Dealer@2024");
        click(change, R.id.txtSave);
        assertEquals("Đã đổi mật khẩu.", answer());
        assertTrue(change.isFinishing());
        assertEquals("Fresh2025a", server.store().user("dealer02").get("password").getAsString());
    }

    @Test
    public void logoutForgetsTheTokenOnBothSides() {
        View others = tab(loginToMain(), 4).getView();
        // Read before logout, because afterwards the preference returns the empty string.
        String token = PrefUtils.getInstance().getLoginToken();
        click(others, R.id.lblLogout);
        next(LoginActivity.class);
        assertEquals("", PrefUtils.getInstance().getLoginToken());
        // The server no longer maps the old token to any user.
        assertNull(server.store().userForToken(token));
    }
}
