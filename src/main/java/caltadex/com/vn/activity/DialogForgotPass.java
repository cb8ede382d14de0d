/*
 * An activity styled as a sliding dialog that takes an email address and posts it to the
 * reset-password endpoint. loadControl binds the views, fills their text from LanguageUtils for
 * the current language, and wires the send and close actions. resetPass builds the request, runs
 * it on an IO thread and handles the reply on the main thread, showing the loading indicator until
 * a reply or error arrives. finish is overridden so that leaving the screen plays a slide-down
 * animation.
 */
package caltadex.com.vn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseActivity;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.network.BaseRequestPost;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DialogForgotPass extends BaseActivity {
	ImageView ivClose;
	EditText edtEmail;
	TextView txtOk;
	TextView lblTitle;

	@Override
	public void loadControl(Bundle savedInstanceState) {
		// Called during creation, so this sets the animation used when the screen opens.
		overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
		ivClose = (ImageView) findViewById(R.id.ivClose);
		edtEmail = (EditText) findViewById(R.id.edtEmail);
		txtOk = (TextView) findViewById(R.id.txtOk);
		lblTitle = (TextView) findViewById(R.id.lblTitle);
		// Each label is looked up by key for the current language; "Register Email" is passed as a
		// key exactly as written.
		lblTitle.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_login_insee_send_password"));
		txtOk.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_send"));
		edtEmail.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Register Email"));


		txtOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Surrounding whitespace is trimmed from the email before the request is built.
				resetPass(edtEmail.getText().toString().trim());
			}
		});

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish so the closing transition uses slide_down for both the entering
		// and the leaving screen.
		overridePendingTransition(R.anim.slide_down, R.anim.slide_down);
	}

	@Override
	public int getLayoutResource() {
		return R.layout.dialog_forgot;
	}

	@Override
	public int getFragmentContainerViewId() {
		return 0;
	}
	
	public void resetPass(String email) {
		// The loading state is cleared in onError and onNext; onCompleted leaves it alone.
		setLoading(true);
        BaseRequestPost dataPost = new BaseRequestPost();
        dataPost.setEmail(email);
        // A Retrofit service is created for each call against the configured endpoint; subscribing
        // on IO and observing on the main thread lets the callbacks touch the UI.
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint()).resetPass(dataPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InseeBaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        // The exception's own message text is shown to the user.
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                false, false, null);
                    }

                    @Override
                    public void onNext(InseeBaseResponse response) {
                        setLoading(false);
                        // A success code and any other code both show the server's message in the
                        // same alert, and the screen stays open afterwards.
                        if (response.getCode() == AppConfig.SUCCESS) {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), response.getMessage(),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                    false, false, null);
                        } else {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), response.getMessage(),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                    false, false, null);
                        }
                    }
                });
	}

}
