/*
 * Sends an email address to the server's reset-password call and shows the reply. newInstance
 * creates the dialog and builder makes it non-cancelable. onSetBodyView sets the localized texts
 * and wires the close and send buttons. resetPass runs the request on an IO thread and handles the
 * answer on the main thread. The subscription is kept so the close button can cancel a request
 * that is still running.
 */
package caltadex.com.vn.popup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BasePopup;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.network.BaseRequestPost;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.WarningDialog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPassWordPopup extends BasePopup {

    EditText edtEmail;
    Button btnSend;
    ImageView ivClose;
    /**
     * Set by resetPass and read by the close button.
     */
    Subscription subscription;

    public static ForgotPassWordPopup newInstance() {
        return new ForgotPassWordPopup();
    }

    public void builder() {
        setCancelable(false);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_forgot;
    }


    @Override
    protected void onSetBodyView(View v, ViewGroup viewGroup, Bundle savedInstanceState) {
        edtEmail = (EditText) v.findViewById(R.id.edtEmail);
        btnSend = (Button) v.findViewById(R.id.btnSend);
        ivClose = (ImageView) v.findViewById(R.id.ivClose);
        ((TextView)v.findViewById(R.id.lblTitle)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_login_insee_send_password"));
        edtEmail.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Register Email"));
        btnSend.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_send"));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once unsubscribed, neither onError nor onNext will run, so the loading state is
                // cleared here instead of by those callbacks.
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                    setLoading(false);
                }
                dismiss();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed. There is no trimming or format check on this
                // side, and the server's reply decides the outcome.
                resetPass(edtEmail.getText().toString());
            }
        });

    }

    public void resetPass(String email) {
        // The loading state is cleared in both onError and onNext.
        setLoading(true);
        BaseRequestPost request = new BaseRequestPost();
        request.setEmail(email);
        // A new Retrofit service is built for each request.
        InseeServices service = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        subscription = service.resetPass(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InseeBaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's own message is shown. The popup stays open so the user
                        // can send again.
                        setLoading(false);
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"), false, false, null);
                    }

                    @Override
                    public void onNext(InseeBaseResponse mResponse) {
                        setLoading(false);
                        // A success code from the server shows its message. OK then closes this
                        // popup, while the other button leaves it open.
                        if (mResponse.getCode() == AppConfig.SUCCESS) {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), mResponse.getMessage(), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"), false, false, new WarningDialog.WarningHandler() {
                                        @Override
                                        public void onOK() {
                                            dismiss();
                                        }

                                        @Override
                                        public void onNo() {

                                        }
                                    });
                        } else {
                            // Any other code shows the server message and leaves the popup open
                            // for another try.
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), mResponse.getMessage(), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"), false, false, null);
                        }
                    }
                });
    }

    @Override
    protected double getWidth() {
        return 0.9;
    }

}
