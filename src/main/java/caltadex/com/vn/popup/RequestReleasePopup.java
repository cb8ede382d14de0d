/*
 * Shows a dialog for asking that one or more selected sale orders be released, with either a
 * payment plan (dated amounts and/or a bank slip image) or no plan plus a required note. The
 * caller passes the orders and a callback through builder before the dialog is created. onCreate
 * then folds the orders into joined order numbers, summed quantity and net amount, and per-order
 * JSON maps. onSetBodyView wires the views, and plan items added or deleted keep dateItems and the
 * running totalPrice in step. OK runs checkValidate and then requestReleaseSO, which sends either
 * a multipart post with the slip image or a plain request post, off the main thread. On success
 * the callback fires and the dialog closes once the alert is answered.
 */
package caltadex.com.vn.popup;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.asksira.bsimagepicker.BSImagePicker;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.DateAdapter;
import caltadex.com.vn.base.BasePopup;
import caltadex.com.vn.model.DateItem;
import caltadex.com.vn.model.Request.RequestToRelaseMapPost;
import caltadex.com.vn.model.Request.RequestToRelaseRequestPost;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.ImageUtils;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.WarningDialog;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for every tappable view here, and receives the image picked in the
 * BSImagePicker sheet through onSingleImageSelected.
 */
public class RequestReleasePopup extends BasePopup implements View.OnClickListener, BSImagePicker.OnSingleImageSelectedListener {
    LinearLayout llParent, llCheckShow, llCheck1;
    TextView txtCode, lblPayment,  lblReuqest, lblTotal, lblSlip, lblPay, lblNone, txtOk, txtTotal;
    EditText edtPlanNote;
    RadioButton radio1, radio2;
    /**
     * so_number is joined with "," for the request, str_so_number with ", " for display; orders A1
     * and B2 give "A1,B2" and "A1, B2".
     */
    String so_number, str_so_number;
    ImageView ivAdd, ivClose, ivCloseImage;
    RecyclerView rvPopup;
    CallbackPopup callbackPopup;
    LinearLayoutManager linearLayoutManager;
    RoundedImageView roundedImageView;
    FrameLayout frameImage;
    Button btnCancel;
    String imgPath;
    File imageFile;
    /**
     * The sums cover all selected orders, and an empty quantity or amount counts as 0.
     */
    double total_selected_quanity;
    double total_selected_so_amount;
    /**
     * Both maps key the raw quantity or amount string by order number and are sent as JSON text.
     */
    JSONObject jsonQuantities = new JSONObject();
    JSONObject jsonAmounts = new JSONObject();
    DateAdapter dateAdapter;
    List<DateItem> dateItems = new ArrayList<>();
    List<SaleOrder> listSelected = new ArrayList<>();
    Subscription subscription;
    /**
     * Running sum of the plan item prices; it is updated on each add and delete and shown in
     * txtTotal.
     */
    double totalPrice = 0;

    public static RequestReleasePopup newInstance() {
        return new RequestReleasePopup();
    }

    /**
     * Must run before onCreate, which reads listSelected; a null list leaves so_number null and
     * both totals at 0.
     */
    public void builder(List<SaleOrder> listSelected, CallbackPopup callbackPopup) {
        setCancelable(false);
        this.callbackPopup = callbackPopup;
        this.listSelected = listSelected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listSelected != null) {
            for (int i = 0; i < listSelected.size(); i++) {
                // The first order starts both strings, so neither gets a leading separator.
                if (DataManager.isEmptyText(so_number)) {
                    so_number = listSelected.get(i).getSo_number();
                    str_so_number = listSelected.get(i).getSo_number();

                } else {
                    so_number = so_number + "," + listSelected.get(i).getSo_number();
                    str_so_number = str_so_number + ", " + listSelected.get(i).getSo_number();
                }

                // A non-empty value that is not a number makes parseDouble throw
                // NumberFormatException, which nothing here catches.
                total_selected_quanity = total_selected_quanity + (DataManager.isEmptyText(listSelected.get(i).getQuantity()) ? 0 : Double.parseDouble(listSelected.get(i).getQuantity()));
                total_selected_so_amount = total_selected_so_amount + (DataManager.isEmptyText(listSelected.get(i).getNet_amount()) ? 0 : Double.parseDouble(listSelected.get(i).getNet_amount()));

                try {
                    // A repeated order number overwrites its earlier entry in both maps, while the
                    // sums above still add both.
                    jsonQuantities.put(listSelected.get(i).getSo_number(), listSelected.get(i).getQuantity());
                    jsonAmounts.put(listSelected.get(i).getSo_number(), listSelected.get(i).getNet_amount());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_open_order;
    }

    @Override
    protected double getWidth() {
        return 0.9;
    }

    @Override
    protected void onSetBodyView(View view, ViewGroup container, Bundle savedInstanceState) {
        llParent = view.findViewById(R.id.llParent);
        llCheckShow = view.findViewById(R.id.llCheckShow);
        txtCode = view.findViewById(R.id.txtCode);
        lblReuqest = view.findViewById(R.id.lblReuqest);
        lblTotal = view.findViewById(R.id.lblTotal);
        roundedImageView = view.findViewById(R.id.roundedImageView);
        edtPlanNote = view.findViewById(R.id.edt_plan_note);
        llCheck1 = view.findViewById(R.id.ll_check_plan);
        txtOk = view.findViewById(R.id.txtOk);
        lblPayment = view.findViewById(R.id.lblPayment);
        lblSlip = view.findViewById(R.id.lblSlip);
        lblPay = view.findViewById(R.id.lblPay);
        lblNone = view.findViewById(R.id.lblNone);
        radio1 = view.findViewById(R.id.radio1);
        radio2 = view.findViewById(R.id.radio2);
        frameImage = view.findViewById(R.id.frameImage);
        ivCloseImage = view.findViewById(R.id.ivCloseImage);
        ivClose = view.findViewById(R.id.ivClose);
        txtTotal = view.findViewById(R.id.txtTotal);
        ivAdd = view.findViewById(R.id.ivAdd);
        rvPopup = view.findViewById(R.id.rvPopup);
        btnCancel = view.findViewById(R.id.btn_cancel);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        dateAdapter = new DateAdapter(getActivity());
        rvPopup.setLayoutManager(linearLayoutManager);
        rvPopup.setAdapter(dateAdapter);
        dateAdapter.setDateItems(dateItems);

        lblPayment.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Payment plan"));
        lblPay.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Payment plan"));
        lblSlip.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Bank slip"));
        lblNone.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "No payment plan"));
        edtPlanNote.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Note"));
        lblTotal.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Total Payment plan Amount") + ":");
        lblReuqest.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Request to release"));
        txtOk.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"));
        btnCancel.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"));
        ((TextView) view.findViewById(R.id.label_add_payment_plan)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_add_payment_plan"));


        //Listeners
        ivClose.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        llParent.setOnClickListener(this);
        lblSlip.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        txtOk.setOnClickListener(this);
        ivCloseImage.setOnClickListener(this);
        view.findViewById(R.id.ll_check_no_plan).setOnClickListener(this);
        view.findViewById(R.id.ll_check_plan).setOnClickListener(this);

        // Checking radio1 shows the plan section and unchecks radio2, whose listener then hides
        // the note field, so once a choice is made only the matching section is visible.
        radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DataManager.hideKeyboard(getActivity(), edtPlanNote);
                    llCheckShow.setVisibility(View.VISIBLE);
                    radio2.setChecked(!isChecked);
                } else
                    llCheckShow.setVisibility(View.GONE);
            }
        });

        // This mirrors radio1: checking radio2 shows the note and unchecks radio1, which hides the
        // plan section.
        radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edtPlanNote.setVisibility(View.VISIBLE);
                    radio1.setChecked(!isChecked);
                } else
                    edtPlanNote.setVisibility(View.GONE);

            }
        });

        dateAdapter.setItemClickListener(new DateAdapter.ItemClickListener() {
            @Override
            public void onDeleteItem(DateItem dateItem, int position) {
                dateAdapter.setSelected(-1);
                dateItems.remove(position);
                dateAdapter.notifyItemRemoved(position);
                // The deleted item's price is taken off the total; with items of 100000 and 50000,
                // deleting the second leaves 100000 shown, formatted and followed by " VND".
                totalPrice = totalPrice - dateItem.getPriceDouble();
                txtTotal.setText(DataManager.formatPrice(totalPrice).concat(" VND"));
            }
        });

        // Uses the display form with spaces after the commas.
        txtCode.setText(str_so_number);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.ivAdd:
                // The child popup returns each new plan item through onAddSuccess, where it is
                // appended and its price added to the total.
                AddPaymentPlanPopup addPaymentPlanPopup = AddPaymentPlanPopup.newInstance();
                addPaymentPlanPopup.builder(new AddPaymentPlanPopup.CallbackPopup() {
                    @Override
                    public void onAddSuccess(DateItem dateItem) {
                        dateItems.add(dateItem);
                        dateAdapter.notifyDataSetChanged();
                        totalPrice = totalPrice + dateItem.getPriceDouble();
                        txtTotal.setText(DataManager.formatPrice(totalPrice).concat(" VND"));
                    }
                });
                addPaymentPlanPopup.showOnFragment(this);
                break;
            case R.id.llParent:
                DataManager.hideKeyboard(getActivity(), edtPlanNote);
                break;
            case R.id.lblSlip:
                // The picked image comes back asynchronously through onSingleImageSelected; the
                // string is the file provider authority the picker uses.
                new BSImagePicker.Builder("caltadex.com.vn.fileprovider").build().show(getChildFragmentManager(), "picker");
                break;
            case R.id.ivCloseImage:
                // With no image, requestReleaseSO takes the plain request path, and a plan choice
                // then needs at least one plan item to pass validation.
                imageFile = null;
                frameImage.setVisibility(View.GONE);
                break;
            case R.id.txtOk:
                // On invalid input checkValidate has already shown the reason, so nothing is sent.
                if(!checkValidate()) return;
                requestReleaseSO();
                break;
            case R.id.ll_check_plan:
                // Tapping a whole row sets both radios explicitly, and the radio listeners then
                // switch the visible section.
                radio1.setChecked(true);
                radio2.setChecked(false);
                break;
            case R.id.ll_check_no_plan:
                radio1.setChecked(false);
                radio2.setChecked(true);
                break;
        }
    }

    @Override
    public void onSingleImageSelected(Uri uri, String tag) {
        try {
            // A path that cannot be resolved leaves the current image and its preview as they
            // were.
            imgPath = ImageUtils.getPathImage(getActivity(), uri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (imgPath == null)
            return;
        imageFile = new File(imgPath);
        frameImage.setVisibility(View.VISIBLE);
        Picasso.get().load(imageFile)
                .into(roundedImageView);
    }

    /**
     * Three rules apply: one option must be chosen; the plan option needs a plan item or a slip
     * image; the no-plan option needs a non-empty note. Each failure shows a warning and returns
     * false.
     */
    public boolean checkValidate(){
        if(!radio1.isChecked() && !radio2.isChecked()) {
            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Alert!"), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_components_require_payment_method"), getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, null);
            return false;
        }
        if(radio1.isChecked() && dateItems.size() == 0 && imageFile == null) {
            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Alert!"),LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_components_require_payment_method"), getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, null);
            return false;
        }
        if(radio2.isChecked() && DataManager.isEmptyText(edtPlanNote.getText().toString())) {
            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Alert!"), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_components_require_note"), getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, null);
            return false;
        }

        return true;
    }

    public void requestReleaseSO() {
        setLoading(true);

        String payment_plan_type = "";
        String payment_plan_options = "";

        // "P" marks the plan option and "D" the no-plan option; if neither is checked the value
        // stays empty, which checkValidate blocks on the OK path.
        if (radio1.isChecked())
            payment_plan_options = "P";
        if (radio2.isChecked())
            payment_plan_options = "D";

        String strDate = "";
        String strPrice = "";
        // Builds comma lists of dates and prices in item order, with slashes in dates turned into
        // hyphens; prices "100" and "200" give "100,200". An empty first value leaves the string
        // empty, so the next value starts it without a comma.
        for (DateItem item : dateItems) {
            if (DataManager.isEmptyText(strDate)) {
                strDate = DataManager.isEmptyText(item.getDate()) ? "" : item.getDate().replaceAll("/", "-");
            } else {
                strDate = strDate.concat(DataManager.isEmptyText(item.getDate()) ? "" : "," + item.getDate().replaceAll("/", "-"));
            }

            if (DataManager.isEmptyText(strPrice)) {
                strPrice = DataManager.isEmptyText(item.getPrice()) ? "" : item.getPrice();
            } else {
                strPrice = strPrice.concat(DataManager.isEmptyText(item.getDate()) ? "" : "," + item.getPrice());
            }
        }

        Observable<InseeBaseResponse> observable = null;
        // The multipart path is taken only when a slip image is set and the no-plan option is not
        // chosen; every other case goes through the plain request below.
        if (imageFile != null && !radio2.isChecked()) {
            RequestToRelaseMapPost requestToRelaseMapPost = new RequestToRelaseMapPost();
            requestToRelaseMapPost.setPaymentPlanOption(payment_plan_options);
            requestToRelaseMapPost.setSoNumber(so_number);
            requestToRelaseMapPost.setPaymentPlanDate(strDate);
            requestToRelaseMapPost.setPaymentPlanAmount(strPrice);
            // Totals travel as text through string concatenation, so a sum of 12 is sent as
            // "12.0".
            requestToRelaseMapPost.setTotalQuantity(total_selected_quanity + "");
            requestToRelaseMapPost.setTotalSelectedAmount(total_selected_so_amount + "");

            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), imageFile);
            // The quote characters in the key make the part map write a form part named file with
            // the image's file name, so the server receives it as an uploaded file.
            requestToRelaseMapPost.put("file\"; filename=\"" + imageFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), imageFile));
            // "3" is sent when plan items come with the slip, and "1" when the slip is sent alone.
            requestToRelaseMapPost.setPaymentPlanType(dateItems.size() > 0  ? "3" : "1");

            if (jsonQuantities != null)
                requestToRelaseMapPost.setSoQuantities(jsonQuantities.toString());

            if (jsonAmounts != null)
                requestToRelaseMapPost.setSoAmounts(jsonAmounts.toString());

            observable = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint()).requestReleaseSO(requestToRelaseMapPost);
        } else {
            // The plain request always carries plan type 2, which is parsed into an int below.
            payment_plan_type = "2";
            RequestToRelaseRequestPost request = new RequestToRelaseRequestPost();
            request.setPayment_plan_option(payment_plan_options);
            request.setSo_number(so_number);
            request.setPayment_plan_date(strDate);
            request.setPayment_plan_amount(strPrice);
            // The note is sent whatever option is chosen, even when its field is hidden.
            request.setPayment_plan_note(edtPlanNote.getText().toString());
            request.setReport_type("open");
            request.setTotal_quantity(total_selected_quanity);
            request.setTotal_selected_so_amount(total_selected_so_amount);
            request.setPayment_plan_type(Integer.parseInt(payment_plan_type));

            if (jsonQuantities != null)
                request.setSo_quantities(jsonQuantities.toString());

            if (jsonAmounts != null)
                request.setSo_amounts(jsonAmounts.toString());
            observable = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint()).requestReleaseSO(request);
        }

        if(observable == null) return;

        // The call runs on the io scheduler and its results arrive on the main thread, where views
        // and dialogs may be touched; the subscription is kept so onDestroy can cancel it.
        subscription = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<InseeBaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a network error the loading state is cleared and the error is shown, and the
                // dialog stays open so the user can submit again.
                setLoading(false);
                e.printStackTrace();
                warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Alert!"), e.getMessage(), getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, null);
            }

            @Override
            public void onNext(InseeBaseResponse response) {
                setLoading(false);
                // Any code other than AppConfig.SUCCESS shows the server message and leaves the
                // dialog open for another try.
                if(response.getCode() == AppConfig.SUCCESS) {
                    // The caller is told of success before the alert appears, so it can refresh
                    // whichever button the user later taps.
                    if(callbackPopup != null) callbackPopup.onChangeSuccess();
                    warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Alert!"), response.getMessage(), getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, new WarningDialog.WarningHandler() {
                        @Override
                        public void onOK() {
                            dismiss();
                        }

                        @Override
                        public void onNo() {
                            dismiss();
                        }
                    });
                }else warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Alert!"), response.getMessage(), getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, null);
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
            progressDialog.dismiss();
        }
    }

    /**
     * Implemented by the caller to react once a release request has succeeded.
     */
    public interface CallbackPopup {
        void onChangeSuccess();
    }
}
