/*
 * Shows a bottom-anchored option sheet for a chosen set of sale orders, offering to change them,
 * combine them, or send a debt-clearing request. The caller passes the orders and a callback
 * through builder before showing the popup, and onCreate joins their numbers into one
 * comma-separated string. Change and combine open ChangeCombineSOPopup on top of this popup. The
 * debt request posts the joined string through a Retrofit service on an RxJava io thread and
 * handles the reply on the main thread. Whichever path succeeds calls
 * CallbackPopup.onChangeSuccess and then closes this popup; the held subscription lets onDestroy
 * drop a call that is still pending.
 */
package caltadex.com.vn.popup;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BasePopup;
import caltadex.com.vn.model.Request.RequestSORequestPost;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.WarningDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherChoosePopup extends BasePopup {

    public static OtherChoosePopup newInstance(){
        return new OtherChoosePopup();
    }

    TextView txtCancel, txtOption1, txtOption2, txtOption3;

    /**
     * Starts as an empty list and is replaced by builder; builder may store null, which onCreate
     * tolerates.
     */
    private List<SaleOrder> saleOrderList = new ArrayList<>();
    CallbackPopup callbackPopup;

    /**
     * Call this before showing, since onCreate reads the list. setCancelable(false) means a back
     * press or an outside touch does not close the popup, so only its buttons or the follow-up
     * dialogs do.
     */
    public void builder(List<SaleOrder> saleOrderList, CallbackPopup callbackPopup){
        setCancelable(false);
        this.callbackPopup = callbackPopup;
        this.saleOrderList = saleOrderList;
    }

    /**
     * Comma-joined order numbers sent by requestSO; it stays null when the list is null or empty.
     */
    String so_number;
    Subscription subscription;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment keeps this popup and shows it again for a new selection: start afresh.
        so_number = null;
        // For example, orders numbered 101 and 205 give "101,205": the first number is taken while
        // so_number is still empty, and each later one is appended after a comma.
        if(saleOrderList != null) {
            for (SaleOrder item : saleOrderList) {
                if (DataManager.isEmptyText(so_number)) {
                    so_number = item.getSo_number();
                } else {
                    so_number += ("," + item.getSo_number());
                }
            }
        }
    }


    @Override
    protected void onSetBodyView(View view, ViewGroup container, Bundle savedInstanceState) {
        // Each label is looked up by key for the current language, so the text shown depends on
        // LanguageUtils rather than on the layout.
        txtCancel = (TextView) view.findViewById(R.id.txtCancel);
        txtOption1 = (TextView) view.findViewById(R.id.txtOption1);
        txtOption2 = (TextView) view.findViewById(R.id.txtOption2);
        txtOption3 = (TextView) view.findViewById(R.id.txtOption3);

        txtOption1.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Change SO"));
        txtOption2.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Combine SO"));
        txtOption3.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Clear dept"));
        txtCancel.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"));

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        txtOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(saleOrderList, false);
            }
        });

        txtOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Combining needs at least two orders; with zero or one, a warning is shown
                // instead, and either of its buttons closes this popup.
                if(saleOrderList.size() <= 1){
                    warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Sale-Order-Popup-Choose-More-SO"),
                            getResources().getString(R.string.ok), getResources().getString(R.string.no),
                            false, false, new WarningDialog.WarningHandler() {
                                @Override
                                public void onOK() {
                                    dismiss();
                                }

                                @Override
                                public void onNo() {
                                    dismiss();
                                }
                            });
                }else {
                    showPopup(saleOrderList, true);
                }
            }
        });

        txtOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSO();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; gravity pins the sheet to the
        // bottom of the screen.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_option;
    }

    @Override
    protected double getWidth() {
        // Fraction of the screen width handed to BasePopup for sizing this popup.
        return 0.93;
    }

    /**
     * The child popup is shown on this fragment. Its onDismiss always closes this popup too, but
     * calls the caller only when the child reports success and a callback was given.
     */
    public void showPopup(List<SaleOrder> saleOrders, boolean isCombine){
        ChangeCombineSOPopup popup = ChangeCombineSOPopup.newInstance();
        popup.builder(saleOrders, isCombine, new ChangeCombineSOPopup.CallbackPopup() {
            @Override
            public void onDismiss(boolean isSuccess) {
                if(isSuccess && callbackPopup != null){
                    callbackPopup.onChangeSuccess();
                }
                dismiss();
            }
        });
        popup.showOnFragment(this);
    }

    public void requestSO(){
        // With no order numbers, nothing is sent and no loading state is shown.
        if(so_number == null)return;

        setLoading(true);
        RequestSORequestPost body = new RequestSORequestPost();
        // Only the action and the order list carry values; the other fields are sent as empty
        // strings.
        body.setAction("cong_no");
        body.setSo_list(so_number);
        body.setShip_to_list("");
        body.setPlant("");
        body.setMaterial("");
        body.setShip_condition("");
        body.setShip_type("");
        // A service is created for each request. It subscribes on the io scheduler and observes on
        // the main thread, so the callbacks below can touch views and dialogs.
        subscription = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .requestSO(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InseeBaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call hides the loading state and shows a warning; the popup
                        // stays open so the user can try again.
                        setLoading(false);
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                e.getMessage() != null ? e.getMessage() : LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Clearing debt"),
                                getResources().getString(R.string.ok), getResources().getString(R.string.no),
                                false, false, null);
                    }

                    @Override
                    public void onNext(final InseeBaseResponse response) {
                        setLoading(false);
                        // On success the caller is notified first and then the message is shown.
                        // Either button on that dialog closes this popup.
                        if (response.getCode() == AppConfig.SUCCESS) {
                            if(callbackPopup != null){
                                callbackPopup.onChangeSuccess();
                            }
                            // The replace adds bold and line-break tags around a fixed prefix in
                            // the server message before it is displayed.
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Clearing debt"), response.getMessage().replace("Alo INSEE.", "<b>Alo INSEE.</b><br />"),
                                    getResources().getString(R.string.ok), getResources().getString(R.string.no),
                                    false, false, new WarningDialog.WarningHandler() {
                                        @Override
                                        public void onOK() {
                                           dismiss();
                                        }

                                        @Override
                                        public void onNo() {
                                            dismiss();
                                        }
                                    });
                        } else {
                            // On a non-success code the server message is shown with no handler,
                            // so this popup stays open.
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), response.getMessage(),
                                    getResources().getString(R.string.ok), getResources().getString(R.string.no),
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
        // Only an active subscription is cancelled; a finished one needs no cleanup.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            progressDialog.dismiss();
        }
    }

    /**
     * Implemented by the opener so it can react after a change, combine or debt-clearing request
     * succeeds.
     */
    public interface CallbackPopup{
        void onChangeSuccess();
    }
}
