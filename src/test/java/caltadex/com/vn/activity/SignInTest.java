/*
 * Checks each way of signing in against the stub server. A right password stores a token and the
 * username. Repeated wrong passwords lock the account. Forgot-password mails a user found by
 * email. Unlock needs the right username and company. A forced password change leads on to the
 * menu. failedLogin types both fields, clicks login and returns the text of the dialog that
 * answers.
 */
package caltadex.com.vn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import caltadex.com.vn.AppTestBase;
import caltadex.com.vn.R;
import caltadex.com.vn.other.ChangePasswordActivity;
import caltadex.com.vn.popup.ForgotPassWordPopup;
import caltadex.com.vn.popup.UnLockAccountPopup;
import caltadex.com.vn.utils.PrefUtils;

/** Log in, forgot password, unlock account, forced password change. */
public class SignInTest extends AppTestBase {

    /** Clicks the login button and waits for the server's answer in a dialog. */
    static String failedLogin(LoginActivity login, String user, String password) {
        type(login, R.id.edtEmail, user);
        type(login, R.id.edtPassword, password);
        click(login, R.id.btnLogin);
        return answer();
    }

    @Test
    public void rightPasswordStoresTheTokenAndOpensTheStorefrontMenu() {
        // dealer02 lands on the storefront menu, with the token stored for that user.
        login("dealer02", "Dealer@2024", MenuActivity.class);
        String token = PrefUtils.getInstance().getLoginToken();
        assertEquals("dealer02", server.store().userForToken(token).get("username").getAsString());
        assertEquals("dealer02", PrefUtils.getInstance().getString("USER"));
        // USER keeps the username, while PASS stays the empty string.
        assertEquals("", PrefUtils.getInstance().getString("PASS"));
    }

    @Test
    public void wrongPasswordsShowTheServersMessageThenLockAndOfferUnlock() {
        LoginActivity login = openLogin();
        // The first failure shows the server's wrong-credentials text, and the unlock button stays
        // hidden.
        assertEquals("Sai tên đăng nhập hoặc mật khẩu.", failedLogin(login, "dealer01", "nope"));
        assertEquals(View.GONE, login.findViewById(R.id.btnUnLock).getVisibility());
        failedLogin(login, "dealer01", "nope");
        // The third failure in a row carries the lock text and shows the unlock button.
        assertTrue(failedLogin(login, "dealer01", "nope").contains("khóa"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnUnLock).getVisibility());
        assertTrue(server.store().user("dealer01").get("locked").getAsBoolean());
        assertTrue(PrefUtils.getInstance().getLoginToken().isEmpty());
    }

    @Test
    public void forgotPasswordMailsTheUserFoundByEmail() {
        LoginActivity login = openLogin();
        click(login, R.id.txtForgot);
        View popup = fragment(login, ForgotPassWordPopup.class).getView();
        // The unknown email is refused and the popup stays open, so the same view is reused for
        // the second try.
        type(popup, R.id.edtEmail, "nobody@example.com");
        click(popup, R.id.btnSend);
        assertEquals("Email này chưa được đăng ký.", answer());
        type(popup, R.id.edtEmail, "dealer02@example.com");
        click(popup, R.id.btnSend);
        assertTrue(answer().contains("dealer02@example.com"));
        // A successful send closes the popup fragment.
        waitFor("popup closed", () -> login.getSupportFragmentManager().getFragments().isEmpty());
        // The first recorded request is the mail; its password equals the one the store now holds
        // for dealer02.
        JsonObject mail = server.store().requests().get(0);
        assertEquals("dealer02", mail.get("username").getAsString());
        assertEquals(mail.get("password").getAsString(), server.store().user("dealer02").get("password").getAsString());
    }

    @Test
    public void unlockAccountLetsTheNextRightLoginIn() {
        LoginActivity login = openLogin();
        // locked01 is seeded as locked, so even the right password gets the lock text.
        assertTrue(failedLogin(login, "locked01", "Locked@2024").contains("khóa"));
        click(login, R.id.btnUnLock);
        View popup = fragment(login, UnLockAccountPopup.class).getView();
        type(popup, R.id.edtUserName, "locked01");
        type(popup, R.id.edtCompany, "MPT");
        // closed before the answer comes (gone at once, as on a device): the answer is dropped with the popup
        click(popup, R.id.btn_send);
        // Closed right after sending, before settle runs the queued answer.
        click(popup, R.id.ivClose);
        // Removes the fragment first, so the late answer finds the popup gone.
        login.getSupportFragmentManager().executePendingTransactions();
        settle();
        // No dialog is showing, so the dropped answer produced none.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        click(login, R.id.btnUnLock);
        popup = fragment(login, UnLockAccountPopup.class).getView();
        type(popup, R.id.edtUserName, "locked01");
        type(popup, R.id.edtCompany, "MPT");
        click(popup, R.id.btn_send);
        assertEquals("Tên đăng nhập hoặc tên công ty không đúng.", answer());
        // A wrong company leaves the account locked.
        assertTrue(server.store().user("locked01").get("locked").getAsBoolean());
        type(popup, R.id.edtCompany, "HAC");
        click(popup, R.id.btn_send);
        assertEquals("Tài khoản của bạn đã được mở khóa.", answer());
        assertEquals(View.GONE, login.findViewById(R.id.btnUnLock).getVisibility());
        // Only the password is typed; the username is still in the field from the failed login.
        type(login, R.id.edtPassword, "Locked@2024");
        click(login, R.id.btnLogin);
        next(MenuActivity.class);
    }

    @Test
    public void forcedPasswordChangeLeadsOnToTheMenu() {
        ChangePasswordActivity change = login("newdealer", "Welcome1", ChangePasswordActivity.class);
        // The back icon is hidden, so the forced change cannot be skipped.
        assertEquals(View.GONE, change.findViewById(R.id.ivBack).getVisibility());
        type(change, R.id.edtCurrentPass, "Welcome1");
        type(change, R.id.edtNewPass, "Fresh2025a");
        // The confirm field differs from the new password and is refused with a mismatch message.
        type(change, R.id.edtConfirmNewPass, "Fresh2025b");
        click(change, R.id.txtSave);
        assertEquals("Mật khẩu mới không khớp.", answer());
        type(change, R.id.edtConfirmNewPass, "Fresh2025a");
        click(change, R.id.txtSave);
        assertEquals("Đã đổi mật khẩu.", answer());
        assertEquals("Fresh2025a", server.store().user("newdealer").get("password").getAsString());
        // After the change the stored code drops to 0, and the menu then opens main.
        assertEquals(0, PrefUtils.getInstance().getCode());
        next(MenuActivity.class);
        next(MainActivity.class);
    }
}
