/*
 * Login screen. On creation it stores the device id and the Firebase token, binds and localizes
 * its views, and goes straight to MenuActivity if a login token is already saved. Pressing login
 * posts the username and password; on success the token and username are saved and getIntro runs,
 * and the intro result code chooses between MenuActivity, ChangePasswordActivity or an alert. On a
 * failed login the server's auto_lock flag decides whether the unlock button is shown. The
 * forgot-password and unlock popups open through showOnActivity, and taps on either background
 * view hide the keyboard.
 */
package caltadex.com.vn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseActivity;
import caltadex.com.vn.model.Response.IntroResponse;
import caltadex.com.vn.model.Response.LoginResponse;
import caltadex.com.vn.network.BaseRequestPost;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.other.ChangePasswordActivity;
import caltadex.com.vn.popup.ForgotPassWordPopup;
import caltadex.com.vn.popup.UnLockAccountPopup;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WriteLog;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    TextInputLayout lblTextInputPass;
    TextInputLayout lblTextIput;
    TextView btnUnLock;
    TextView btnLogin;
    EditText mEdtEmail;
    EditText mEdtPass;
    TextView lblLogin1;
    TextView lblLogin2;
    TextView txtForgot;
    TextView tvMessUnLock;
    View rootView;

    @Override
    public void loadControl(Bundle savedInstanceState) {
        // The device id is saved before the views are touched, and saveTokenFireBase is called
        // right after it.
        PrefUtils.getInstance().saveDeviceToken(DataManager.ID_DEVICE(this));
        saveTokenFireBase();
        lblTextInputPass = (TextInputLayout) findViewById(R.id.lblTextInputPass);
        lblTextIput = (TextInputLayout) findViewById(R.id.lblTextIput);
        lblLogin2 = (TextView) findViewById(R.id.lblLogin2);
        lblLogin1 = (TextView) findViewById(R.id.lblLogin1);
        txtForgot = (TextView) findViewById(R.id.txtForgot);
        btnLogin = (TextView) findViewById(R.id.btnLogin);
        btnUnLock = (TextView) findViewById(R.id.btnUnLock);
        rootView = (View) findViewById(R.id.parentView);
        mEdtEmail = (EditText) findViewById(R.id.edtEmail);
        mEdtPass = (EditText) findViewById(R.id.edtPassword);
        tvMessUnLock = (TextView) findViewById(R.id.message_unlock);
        // The localized welcome text is split on spaces across two labels, so it must contain
        // enough words for the branch it takes.
        String str = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_login_welcome");

        // When the text contains "Welcome", the first word goes to the top label and the next
        // three go to the second label. For example, "Welcome A B C" gives "Welcome" and "A B C".
        // Any words after the fourth are dropped.
        if (str.contains("Welcome")) {
            String[] temp = str.split(" ");
            String str_welcome = temp[0];
            String str_app = temp[1] + " " + temp[2] + " " + temp[3];
            lblLogin1.setText(str_welcome);
            lblLogin2.setText(str_app);
        }else {
            // Otherwise the first two words form the greeting and words three to five form the
            // second line. For example, "W1 W2 A B C" gives "W1 W2" and "A B C", so at least five
            // words are needed.
            String[] temp = str.split(" ");
            String str_welcome = temp[0] + " " + temp[1];
            String str_app = temp[2] + " " + temp[3] + " " + temp[4];
            lblLogin1.setText(str_welcome);
            lblLogin2.setText(str_app);
        }


        btnLogin.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_login_login"));
        lblTextIput.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_login_username"));
        lblTextInputPass.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_login_password"));
        // "Forgot Usename/Password" and "Unlock Account" are used as lookup keys exactly as
        // written.
        txtForgot.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Forgot Usename/Password"));
        btnUnLock.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Unlock Account"));


        // Default hint colors are set to white so the hints stay readable before the fields gain
        // focus.
        lblTextIput.setDefaultHintTextColor(getResources().getColorStateList(R.color.white));
        lblTextInputPass.setDefaultHintTextColor(getResources().getColorStateList(R.color.white));


        //region Event

        rootView.setOnClickListener(this);
        txtForgot.setOnClickListener(this);
        btnUnLock.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        // The layout has two background ids, parentView and rootView; onClick treats both the same
        // way and hides the keyboard.
        findViewById(R.id.rootView).setOnClickListener(this);

        //endregion

        if (!DataManager.isEmptyText(PrefUtils.getInstance().getLoginToken())) {
            // Runs only when a non-empty login token was saved by an earlier login. The screen
            // finishes after starting the menu, so Back does not return here. Views and listeners
            // are already set up by this point.
            Intent intent = new Intent(this, MenuActivity.class);
            startActivity(intent);
            finish();
        }
    }

    //region Call API and response data
    public void login() {
        // The loading indicator stays on until onError or onNext clears it.
        setLoading(true);
        // Neither field is trimmed for the request, although the username stored on success is
        // trimmed.
        String userName = mEdtEmail.getText().toString();
        String password = mEdtPass.getText().toString();
        BaseRequestPost dataPost = new BaseRequestPost();
        dataPost.setUserName(userName);
        dataPost.setPassword(password);
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint()).login(dataPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                false, false, null);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        setLoading(false);
                        if (loginResponse.getCode() == AppConfig.SUCCESS) {
                            // With the token saved, the next launch's loadControl goes straight to
                            // the menu, even if getIntro below fails.
                            PrefUtils.getInstance().saveLoginToken(loginResponse.getData().getLogin_token());
                            PrefUtils.getInstance().putString("USER", mEdtEmail.getText().toString().trim());
                            WriteLog.e("loginToken", "login token saved");
                            // The intro call turns loading back on, so the indicator covers both
                            // requests in turn.
                            getIntro();
                        } else {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), loginResponse.getMessage(),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                    false, false, null);
                            // The alert has already been queued; with no data, the unlock button
                            // keeps its current visibility.
                            if (loginResponse.getData() == null) return;
                            // An auto_lock value of 1 shows the unlock button, and any other value
                            // hides it.
                            if (loginResponse.getData().getAuto_lock() == 1) {
                                btnUnLock.setVisibility(View.VISIBLE);
                            } else {
                                btnUnLock.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    public void getIntro() {

        setLoading(true);

        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint()).getIntro()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IntroResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                false, false, null);
                    }

                    @Override
                    public void onNext(IntroResponse introResponse) {
                        setLoading(false);
                        // The intro code is stored in preferences before branching, whatever its
                        // value.
                        PrefUtils.getInstance().saveCode(introResponse.getCode());
                        // SUCCESS opens the menu. REQUIRE_CHANGE_PASS opens ChangePasswordActivity
                        // with the code passed under AppConfig.CODE. Any other code shows the
                        // message and stays here while the saved login token remains in place.
                        if (introResponse.getCode() == AppConfig.SUCCESS) {
                            Intent intent = new Intent(LoginActivity.this, MenuActivity.class);
                            startActivity(intent);
                            finish();
                        }else if (introResponse.getCode() == AppConfig.REQUIRE_CHANGE_PASS) {
                            Intent intent = new Intent(LoginActivity.this, ChangePasswordActivity.class);
                            intent.putExtra(AppConfig.CODE, introResponse.getCode());
                            startActivity(intent);
                            finish();
                        } else {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), introResponse.getMessage(),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                    false, false, null);
                        }
                    }
                });
    }
    //endregion

    //region Event Click
    @Override
    public void onClick(View view) {
        // Every clickable view registered in loadControl routes here, dispatched by view id.
        switch (view.getId()) {
            case R.id.btnLogin:
                login();
                break;
            case R.id.txtForgot:
                showForgotPassPopup();
                break;
            case R.id.btnUnLock:
                showUnLockPopup();
                break;
            case R.id.parentView:
                DataManager.hideKeyboard(this);
                break;
            case R.id.rootView:
                DataManager.hideKeyboard(this);
                break;
            default:
                break;
        }
    }
    //endregion

    private void showUnLockPopup() {
        // Its callback hides the unlock button once the popup reports that the unlock request was
        // sent.
        UnLockAccountPopup unLockAccountPopup = UnLockAccountPopup.newInstance();
        unLockAccountPopup.builder(new UnLockAccountPopup.CallBackPopup() {
            @Override
            public void onSendSuccess() {
                btnUnLock.setVisibility(View.GONE);
            }
        });
        showOnActivity(unLockAccountPopup);
    }

    private void showForgotPassPopup() {
        ForgotPassWordPopup passWordPopup = ForgotPassWordPopup.newInstance();
        // This popup is built without a callback, so nothing on this screen changes when it
        // closes.
        passWordPopup.builder();
        showOnActivity(passWordPopup);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_login;
    }

    @Override
    public int getFragmentContainerViewId() {
        // This screen declares no fragment container id.
        return 0;
    }


}
