/*
 * Collects a payment amount and date in a dialog and hands them back as a DateItem. The caller
 * creates it with newInstance and then calls builder, which stores the callback and makes the
 * dialog non-cancelable. onSetBodyView finds the views, wires their clicks to onClick and fills in
 * localized text. Tapping the date text hands txtDate to DateUtils.CalendarDate. Tapping add
 * checks the amount, builds the item, passes it to onAddSuccess and then dismisses.
 */
package caltadex.com.vn.popup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BasePopup;
import caltadex.com.vn.model.DateItem;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.DateUtils;
import caltadex.com.vn.utils.LanguageUtils;

import java.util.Calendar;

public class AddPaymentPlanPopup extends BasePopup implements View.OnClickListener {

    TextView txtDate;
    ImageView ivClose;
    TextView txtAdd;
    EditText edtPrice;
    /**
     * Stays null unless builder was called, which is why onClick checks it before use.
     */
    CallbackPopup callbackPopup;

    public static AddPaymentPlanPopup newInstance() {
        return new AddPaymentPlanPopup();
    }

    /**
     * Call this before showing the dialog. setCancelable(false) keeps back presses and outside
     * taps from closing it.
     */
    public void builder(CallbackPopup callback) {
        setCancelable(false);
        this.callbackPopup = callback;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_add_plan;
    }


    @Override
    protected void onSetBodyView(View v, ViewGroup viewGroup, Bundle savedInstanceState) {
        txtDate = (TextView) v.findViewById(R.id.txtDate);
        ivClose = (ImageView) v.findViewById(R.id.ivClose);
        txtAdd = (TextView) v.findViewById(R.id.txtAdd);
        edtPrice = (EditText) v.findViewById(R.id.edtPrice);
        edtPrice = (EditText) v.findViewById(R.id.edtPrice);
        ivClose.setOnClickListener(this);
        txtDate.setOnClickListener(this);
        txtAdd.setOnClickListener(this);
        edtPrice.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Payment amount"));
        // txtDate starts out with the same localized "Payment Date" text. The add branch compares
        // against this text to tell that no date was picked, so both places must use the same key.
        txtDate.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Payment Date"));
        ((TextView) v.findViewById(R.id.label_payment_date)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Payment Date"));
        ((TextView) v.findViewById(R.id.label_payment_amount)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Payment amount"));
        // Only the first word of the localized "Add New" text is kept, so "Add New" becomes "Add".
        txtAdd.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Add New").split(" ")[0]);
        ((TextView) v.findViewById(R.id.label_add_payment_plan)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_add_payment_plan"));
    }


    @Override
    protected double getWidth() {
        return 0.9;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.txtDate:
                DateUtils.CalendarDate(getContext(), txtDate);
                break;
            case R.id.txtAdd:
                // If the amount is empty, a warning is shown and the method returns. No item is
                // built and the dialog stays open.
                if (DataManager.isEmptyText(edtPrice.getText().toString())) {
                    warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                            LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_require_payment_amount"),
                            getResources().getString(R.string.ok), getResources().getString(R.string.no),
                            false, false, null);
                    return;
                }
                DateItem item = new DateItem();
                // The id is the current time in milliseconds as a string. Two adds in the same
                // millisecond would get the same id.
                item.setId("" + System.currentTimeMillis());
                // The price is stored as trimmed text and is not parsed as a number here.
                item.setPrice(edtPrice.getText().toString().trim());
                // No date picked yet: default to today as dd/MM/yyyy
                if (txtDate.getText().toString().equals(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Payment Date"))) {
                    final Calendar cal = Calendar.getInstance();
                    final int year = cal.get(Calendar.YEAR);
                    final int month = cal.get(Calendar.MONTH);
                    final int day = cal.get(Calendar.DATE);
                    // Calendar.MONTH counts from 0, hence the +1. With day 5 and month index 2,
                    // this gives "05/03/" followed by the four-digit year.
                    String setDate = String.format("%02d", day) + "/" + String.format("%02d", (month + 1)) + "/" + year;
                    item.setDate(setDate);
                } else {
                    // Otherwise the text placed by the date picker is stored, trimmed, in whatever
                    // format DateUtils.CalendarDate wrote.
                    item.setDate(txtDate.getText().toString().trim());
                }

                // The callback gets the item before dismiss runs.
                if (callbackPopup != null) {
                    callbackPopup.onAddSuccess(item);
                }
                dismiss();
                break;
        }
    }

    public interface CallbackPopup {
        void onAddSuccess(DateItem item);
    }
}
