/*
 * Lets the user change the account password by sending the current, new and confirmation values to
 * the change-password service, with labels in the current language. An integer code from the
 * launching intent sets the mode. When it equals AppConfig.REQUIRE_CHANGE_PASS the change is
 * forced: the back button is hidden, back presses are swallowed, and a successful change resets
 * the saved code to 0 and opens MenuActivity. In normal mode a successful change just closes the
 * screen. Errors and non-success replies are shown in an alert and leave the screen open.
 */
package caltadex.com.vn.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import caltadex.com.vn.R;
import caltadex.com.vn.activity.MenuActivity;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.network.BaseRequestPost;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WarningDialog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordActivity extends BaseHeaderActivity {
    private static final String PASSWORD_PATTERN = "((?=.*d)(?=.*[a-z])(?=.*[A-Z])(?=.*[!.#$@_+,?-]).{8,50})";
    TextView labelNewPass;
    TextView lblNewPass;
    TextView lableCurrentPassword;
    EditText edtConfirmNewPass;
    EditText edtNewPass;
    EditText edtCurrentPass;
    TextView txtSave;

    /**
     * Launch code read from the intent extra AppConfig.CODE, or 0 when the extra is absent.
     */
    int code;


    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Change Password");
    }

    @Override
    public void loadControl(Bundle savedInstanceState, View v) {
        // The code is read first because the back-button handling at the end of this method
        // depends on it.
        code = getIntent().getIntExtra(AppConfig.CODE, 0);
        edtConfirmNewPass = findViewById(R.id.edtConfirmNewPass);
        edtNewPass = findViewById(R.id.edtNewPass);
        edtCurrentPass = findViewById(R.id.edtCurrentPass);
        lableCurrentPassword = findViewById(R.id.lableCurrentPassword);
        txtSave = findViewById(R.id.txtSave);
        lblNewPass = findViewById(R.id.lblNewPass);
        labelNewPass = findViewById(R.id.labelNewPass);
        lableCurrentPassword.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Current Password"));
        labelNewPass.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "New Password"));
        lblNewPass.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Confirm New Password"));
        txtSave.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Save"));
        TextView tvNote = findViewById(R.id.label_note_new_pass);
        // The format hint is the localized New Password label, a colon, and the localized
        // _format_password text.
        tvNote.setText(
                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "New Password") + ": "
                        + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "_format_password")
        );
        // Each tap sends a new request through changePassword.
        txtSave.setOnClickListener(v1 -> {
                changePassword();
        });
        // Forced password change: the user cannot go back, so hide the back button
        if (code == AppConfig.REQUIRE_CHANGE_PASS) {
            ivBack.setVisibility(View.GONE);
            // Gives the title a start margin from the space_15 dimension in place of the hidden
            // back icon; the cast requires the header to sit in a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleHeader.getLayoutParams();
            layoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.space_15));
            titleHeader.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_changepassword;
    }

    @Override
    public void onBackPressed() {
        // In forced mode back is ignored entirely, so the screen can only be left through a
        // successful change.
        if (code == AppConfig.REQUIRE_CHANGE_PASS) {
            return;
        }
        super.onBackPressed();
    }

    public void changePassword() {
        // Loading is shown before the request and cleared as the first step of both onError and
        // onNext.
        setLoading(true);
        BaseRequestPost baseRequestPost = new BaseRequestPost();
        baseRequestPost.setCurrent_password(edtCurrentPass.getText().toString().trim());
        baseRequestPost.setNew_password(edtNewPass.getText().toString().trim());
        // The confirmation is trimmed like the current and new passwords. Surrounding spaces in it
        // do not reach the server.
        baseRequestPost.setNew_password_confirmation(edtConfirmNewPass.getText().toString().trim());
        InseeServices service = ServiceFactory
                .createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        service.changePassword(baseRequestPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InseeBaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        setLoading(false);
                        // Falls back to the exception's toString when it has no message, so the
                        // alert always has text to show.
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                e.getMessage() != null ? e.getMessage() : e.toString()
                                , LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok")
                                , LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel")
                                , false,
                                false, null);
                    }

                    @Override
                    public void onNext(InseeBaseResponse inseeBaseResponse) {
                        setLoading(false);

                        if (inseeBaseResponse.getCode() == AppConfig.SUCCESS) {
                            if (code == AppConfig.REQUIRE_CHANGE_PASS) {
                                // The saved code is reset to 0 as soon as the server confirms,
                                // before the dialog is answered, so the forced state is cleared
                                // even if neither button is pressed.
                                PrefUtils.getInstance().saveCode(0);
                            }
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                    inseeBaseResponse.getMessage()
                                    , LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok")
                                    , LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel")
                                    , false,
                                    false, new WarningDialog.WarningHandler() {
                                        @Override
                                        public void onOK() {
                                            if (code == AppConfig.REQUIRE_CHANGE_PASS) {
                                                startActivity(new Intent(ChangePasswordActivity.this, MenuActivity.class));
                                            }
                                            finish();
                                        }

                                        @Override
                                        public void onNo() {
                                            if (code == AppConfig.REQUIRE_CHANGE_PASS) {
                                                startActivity(new Intent(ChangePasswordActivity.this, MenuActivity.class));
                                            }
                                            finish();
                                        }
                                    });

                        } else {
                            // Any non-success code shows the server message and keeps the entered
                            // fields for another attempt.
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                    inseeBaseResponse.getMessage()
                                    , LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok")
                                    , LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel")
                                    , false,
                                    false, null);
                        }
                    }
                });
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem, showing a fixed message
     * from the code with resource-string buttons. The order is: current empty, new empty, new
     * shorter than 8 characters, confirmation empty, confirmation different from new. All checks
     * use trimmed text, so "  Abc12345 " counts as 8 characters and matches a confirmation typed
     * without the spaces.
     */
    private boolean checkValidate() {

        if (TextUtils.isEmpty(edtCurrentPass.getText().toString().trim())) {
            warning(getResources().getString(R.string.alert), "Mật khẩu hiện tại không được bỏ trống.",
                    getResources().getString(R.string.ok),
                    getResources().getString(R.string.no),
                    false,
                    false, null);
            return false;
        }
        if (TextUtils.isEmpty(edtNewPass.getText().toString().trim())) {
            warning(getResources().getString(R.string.alert), "Mật khẩu mới không được bỏ trống. ",
                    getResources().getString(R.string.ok),
                    getResources().getString(R.string.no),
                    false,
                    false, null);
            return false;
        } else if (edtNewPass.getText().toString().trim().length() < 8) {
            warning(getResources().getString(R.string.alert), "Mật khẩu phải chứa ít nhất 8 kí tự,chứa ít nhất một chữ hoa, chữ thường và một số",
                    getResources().getString(R.string.ok),
                    getResources().getString(R.string.no),
                    false,
                    false, null);
            return false;
        }


        if (TextUtils.isEmpty(edtConfirmNewPass.getText().toString().trim())) {
            warning(getResources().getString(R.string.alert), "Vui lòng nhập xác nhận mật khẩu mới",
                    getResources().getString(R.string.ok),
                    getResources().getString(R.string.no),
                    false,
                    false, null);
            return false;
        } else if (!edtConfirmNewPass.getText().toString().trim().equals(edtNewPass.getText().toString().trim())) {
            warning(getResources().getString(R.string.alert), "Xác nhận mật khẩu không đúng",
                    getResources().getString(R.string.ok),
                    getResources().getString(R.string.no),
                    false,
                    false, null);
            return false;
        }


        return true;
    }


}
