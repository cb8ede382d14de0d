/*
 * Shows the customer's credit summary. loadControl binds the text views, fills the labels with
 * translated text through LanguageUtils and then calls getCreditInformation. That method fetches
 * the data on the io scheduler and fills the value views on the main thread. The request's
 * Subscription is kept so onDestroy can cancel it, and no callback then touches the views of a
 * destroyed activity.
 */
package caltadex.com.vn.report;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.CreditInformation;
import caltadex.com.vn.model.Response.CreditInformationResponse;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreditInformationActivity extends BaseHeaderActivity {

    TextView txtLinitCredit,txtLinitCredit1,lblCreditLimit,lblCreditLimit1;
    TextView txtCreditUse,txtCreditUse1,lblUse,lblUse1;
    TextView txtPayTerm,txtPayTerm1,lblPay,lblPay1;
    TextView txtOpenItem,lblOpenItem,txtOpenDelivery,lblCode,txtReceivables,txtUseAmount,txtOverAmount,txtHighest_Overdue_Days,lblCode1,txtCode;
    TextView lblTitle,lblCreditAvailability,lblHighest,lblOverdueAmount,lblReceivables;
    /**
     * Holds the latest request; each call to getCreditInformation replaces it, and onDestroy
     * cancels whatever it holds.
     */
    private Subscription subscription;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_credit_information;
    }

    @Override
    public void loadControl(Bundle savedInstanceState, View view) {
        // Views are looked up on the activity itself, not on the view parameter.
        txtCode = (TextView) findViewById(R.id.txtCode);
        txtPayTerm1 = (TextView) findViewById(R.id.txtPayTerm1);
        lblPay1 = (TextView) findViewById(R.id.lblPay1);
        txtCreditUse1 = (TextView) findViewById(R.id.txtCreditUse1);
        lblUse1 = (TextView) findViewById(R.id.lblUse1);
        txtLinitCredit1 =(TextView) findViewById(R.id.txtLinitCredit1);
        lblCreditLimit1 =(TextView) findViewById(R.id.lblCreditLimit1);
        lblOverdueAmount = (TextView) findViewById(R.id.lblOverdueAmount);
        lblHighest =(TextView) findViewById(R.id.lblHighest);
        lblCreditAvailability =(TextView) findViewById(R.id.lblCreditAvailability);
        lblCode1 =(TextView) findViewById(R.id.lblCode1);
        lblReceivables =(TextView) findViewById(R.id.lblReceivables);
        lblCode =(TextView)  findViewById(R.id.lblCode);
        lblOpenItem =(TextView) findViewById(R.id.lblOpenItem);
        lblPay = (TextView) findViewById(R.id.lblPay);
        lblUse = (TextView) findViewById(R.id.lblUse);
        lblTitle =(TextView)  findViewById(R.id.lblTitle);
        lblCreditLimit = (TextView) findViewById(R.id.lblCreditLimit);

        txtHighest_Overdue_Days = (TextView) findViewById(R.id.txtHighest_Overdue_Days);
        txtOverAmount = (TextView) findViewById(R.id.txtOverAmount);
        txtUseAmount =(TextView) findViewById(R.id.txtUseAmount);
        txtOpenDelivery = (TextView) findViewById(R.id.txtOpenDelivery);
        txtReceivables = (TextView)findViewById(R.id.txtReceivables);
        txtOpenItem = (TextView) findViewById(R.id.txtOpenItem);
        txtPayTerm =(TextView) findViewById(R.id.txtPayTerm);
        txtCreditUse = (TextView) findViewById(R.id.txtCreditUse);
        txtLinitCredit = (TextView) findViewById(R.id.txtLinitCredit);

        // Each label is filled by passing an English key to LanguageUtils for the current
        // language; limit, used amount and payment term each have a second, paired label.
        lblCreditLimit.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Credit Limit"));
        lblCreditLimit1.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Credit Limit"));
        lblUse1.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Credit Limit Used"));
        lblUse.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Credit Limit Used"));
        lblPay1.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Payment Term"));
        lblPay.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Payment Term"));
        lblTitle.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Credit Limit Used Amount"));
        lblOpenItem.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Open sales Order"));
        lblCode.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Open Delivery Order"));
        lblCode1.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"PGI DO (not invoiced)"));
        lblCode1.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"PGI DO (not invoiced)"));
        lblCreditAvailability.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Credit Availability"));
        lblHighest.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Highest Overdue Days"));
        lblOverdueAmount.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Overdue Amount"));
        lblReceivables.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Receivables"));
        // Called only after every view is bound, since the reply writes straight into these
        // fields.
        getCreditInformation();
    }

    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Credit Information");
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending request so onNext cannot set text on views of a destroyed activity; it
        // is skipped when nothing was started or the request already finished.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Shows loading until onNext or onError. A reply with a code other than SUCCESS leaves every
     * value view unchanged, and so does an error.
     */
    public void getCreditInformation(){
        setLoading(true);
        InseeServices services = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        subscription = services.getCreditInformation1()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreditInformationResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                    }

                    @Override
                    public void onNext(CreditInformationResponse creditInformationResponse) {
                        setLoading(false);
                        if (creditInformationResponse.getCode() == AppConfig.SUCCESS) {
                            if (creditInformationResponse != null){
                                CreditInformation creditInformation = creditInformationResponse.getData();
                                // Credit limit, credit used and payment term are each written to
                                // both views of their pair; payment term comes from the customer
                                // part of the reply, the others from the credit part.
                                txtLinitCredit.setText(creditInformation.getData_credit().getCredit_Limit());
                                txtLinitCredit1.setText(creditInformation.getData_credit().getCredit_Limit());
                                txtCreditUse1.setText(creditInformation.getData_credit().getCredit_Limit_Used());
                                txtCreditUse.setText(creditInformation.getData_credit().getCredit_Limit_Used());
                                txtPayTerm1.setText(creditInformation.getCustomer().getPayment_term());
                                txtPayTerm.setText(creditInformation.getCustomer().getPayment_term());
                                txtOpenItem.setText(creditInformation.getData_credit().getOpen_Sales_Order());
                                txtOpenDelivery.setText(creditInformation.getData_credit().getOpen_Delivery_Order());
                                // Receivables, credit availability, overdue amount and PGI DO pass
                                // through DataManager.convertInput before display; the other
                                // values are shown as received.
                                txtReceivables.setText(DataManager.convertInput(creditInformation.getData_credit().getReceivables()));
                                txtUseAmount.setText(DataManager.convertInput(creditInformation.getData_credit().getCredit_Availability()));
                                txtOverAmount.setText(DataManager.convertInput(creditInformation.getData_credit().getOverdue_Amount()));
                                // Highest overdue days is shown exactly as the service returns it.
                                txtHighest_Overdue_Days.setText(creditInformation.getData_credit().getHighest_Overdue_Days());
                                txtCode.setText(DataManager.convertInput(creditInformation.getData_credit().getPGI_DO()));
                            }
                        }
                    }
                });
    }
}
