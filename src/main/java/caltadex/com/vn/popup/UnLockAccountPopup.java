/*
 * Shows a non-cancellable dialog where the user enters a username and company and asks the server
 * to unlock that account. The send button passes both fields to unLockAccount, which shows
 * loading, runs the request on an IO thread and handles the reply on the main thread. A success
 * code notifies the optional callback and then shows the server's message, closing the popup when
 * that message is acknowledged. A failure code or an error only shows a message. The running
 * request is kept in a field so onDestroy can cancel it.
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
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.WarningDialog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnLockAccountPopup extends BasePopup {
    Button btnSend;
    ImageView ivClose;
    /**
     * Optional listener set through builder; when builder was never called it stays null and a
     * success only shows the message.
     */
    CallBackPopup callbackPopup;
    EditText edtCompany;
    EditText edtUserName;
    /**
     * Holds the latest unlock request so onDestroy can cancel it; each send overwrites it, so only
     * the most recent request is tracked.
     */
    Subscription subscription;

    public static UnLockAccountPopup newInstance() {
        return new UnLockAccountPopup();
    }

    /**
     * Call before showing: it makes the popup ignore back presses and outside taps, so it closes
     * through the close icon or the success message.
     */
    public void builder(CallBackPopup callBackPopup) {
        setCancelable(false);
        this.callbackPopup = callBackPopup;
    }

    @Override
    protected void onSetBodyView(View view, ViewGroup container, Bundle savedInstanceState) {
        TextView lblTitle = (TextView) view.findViewById(R.id.lblTitle);
        lblTitle.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Unlock Account"));
        btnSend = (Button) view.findViewById(R.id.btn_send);
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        edtCompany = (EditText) view.findViewById(R.id.edtCompany);
        edtUserName = (EditText) view.findViewById(R.id.edtUserName);
        edtCompany.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Company"));
        edtUserName.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Username"));
        btnSend.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_send"));
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are sent as typed, empty text included, with the username first and
                // the company second to match unLockAccount.
                unLockAccount(edtUserName.getText().toString(), edtCompany.getText().toString());
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void unLockAccount(String userName, String company) {
        setLoading(true);
        // Builds the service with createRetrofitServiceUnLock rather than the
        // createRetrofitService factory used for the report list.
        InseeServices inseeServices = ServiceFactory.createRetrofitServiceUnLock(InseeServices.class, AppConfig.getApiEndpoint());
        subscription = inseeServices.unLockAccount(userName, company)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InseeBaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request clears the loading state, shows the error and leaves the
                        // popup open with its input.
                        setLoading(false);
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                false, false, null);
                    }

                    @Override
                    public void onNext(InseeBaseResponse response) {
                        setLoading(false);
                        // Only an exact success code counts; any other code shows the server
                        // message and leaves the popup open for another try.
                        if (response.getCode() == AppConfig.SUCCESS){
                            if (callbackPopup != null){
                                // The callback fires when the success reply arrives, before the
                                // message is shown, not when the user acknowledges it.
                                callbackPopup.onSendSuccess();
                            }
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                    response.getMessage(),
                                    getResources().getString(R.string.ok),
                                    getResources().getString(R.string.no),
                                    false, false, new WarningDialog.WarningHandler() {
                                        @Override
                                        public void onOK() {
                                            // Either button closes the popup, since the unlock has
                                            // already succeeded.
                                            dismiss();
                                        }

                                        @Override
                                        public void onNo() {
                                            dismiss();
                                        }
                                    });
                        }else {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                    response.getMessage(),
                                    getResources().getString(R.string.ok),
                                    getResources().getString(R.string.no),
                                    false, false, null);
                        }

                    }
                });
    }

    /**
     * A request still running when the popup goes (closed, or its activity recreated) is dropped,
     * as its answer would have no popup to show on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            // The loading dialog is dismissed here only when a request was still running; a
            // finished request already ended loading through setLoading(false).
            progressDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_un_lock_account;
    }

    @Override
    protected double getWidth() {
        return 0.9;
    }

    public interface CallBackPopup {
        void onSendSuccess();
    }

}
