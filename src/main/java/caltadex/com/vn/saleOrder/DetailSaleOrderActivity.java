/*
 * Shows one sale order's details and lets the user reject it, copy it into a new order, create a
 * delivery order from it or list its delivery orders. The screen is filled in one of two ways. If
 * the intent carries a list of PO numbers, they are joined and the order is fetched from the API,
 * polling until an SO number appears or the retries run out. Otherwise the SaleOrder passed in the
 * intent is shown directly. Rejecting calls the delete API and announces the result to other
 * screens through a local broadcast, as does a completed fetch.
 */
package caltadex.com.vn.saleOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.deliveryOrder.CreateDeliveryOrderActivity;
import caltadex.com.vn.deliveryOrder.DetailDeliveryOrderActivity;
import caltadex.com.vn.model.Response.DetailSOResponse;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WarningDialog;
import caltadex.com.vn.utils.WriteLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Detail screen whose shared fields are set by loadControl, replaced by the fetch callbacks and
 * read by the click handlers.
 */
public class DetailSaleOrderActivity extends BaseHeaderActivity implements View.OnClickListener{

    /**
     * View references are bound in loadControl before initData runs, because initData writes to
     * all of them.
     */
    TextView txtStatusSo,txtMaterial,txtPlants,txtShipTo,txtShipCondition,txtShipType,txtQuantity,txtOpenQuantity,txtDispatching,
    txtRemainQuantity,txtUnitPrice,txtNetAmount,txtCustomerNote,txtNumberbag,viewAllDo;
    Button btnCancel,btnCopy;
    /**
     * mTitle stays null until initData builds it. poNumber holds the comma-joined PO numbers used
     * as the fetch key.
     */
    String mTitle,poNumber;
    List<String> poNumberList;
    /**
     * Poll counter for getDetailSO; it starts at 0 and is never reset, so it limits retries for
     * the life of the activity.
     */
    int count;
    /**
     * Order currently shown; the click handlers pass it on, and a successful fetch overwrites it.
     */
    SaleOrder saleOrder;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_detail_order;
    }

    @Override
    public void loadControl(Bundle savedInstanceState, View rootView) {
        // Labels are localized first; they use their own lookups and do not depend on the fields
        // bound below.
        initLabel();
        // Both extras are optional: the order is shown when no PO list is given, and the PO list
        // triggers a fetch.
        saleOrder = (SaleOrder) getIntent().getSerializableExtra(AppConfig.SALE_ORDER);
        poNumberList = getIntent().getStringArrayListExtra(AppConfig.PO_NUMBER);
        txtStatusSo = (TextView) findViewById(R.id.txt_status_so);
        txtMaterial = (TextView) findViewById(R.id.txt_material);
        txtPlants = (TextView) findViewById(R.id.txt_plant);
        txtShipTo = (TextView) findViewById(R.id.txt_ship_to);
        txtShipCondition = (TextView) findViewById(R.id.txt_ship_condition);
        txtShipType = (TextView) findViewById(R.id.txt_ship_type);
        txtQuantity = (TextView) findViewById(R.id.txt_quantity);
        txtOpenQuantity = (TextView) findViewById(R.id.txt_open_quantity);
        txtDispatching = (TextView) findViewById(R.id.txt_dispatching);
        txtRemainQuantity = (TextView) findViewById(R.id.txt_remain_quantity);
        txtUnitPrice = (TextView) findViewById(R.id.txt_unit_price);
        txtNetAmount = (TextView) findViewById(R.id.txt_net_amount);
        btnCancel = (Button) findViewById(R.id.btn_cancel_order);
        btnCopy = (Button) findViewById(R.id.btn_copy);
        txtCustomerNote = (TextView) findViewById(R.id.txt_customer_note);
        txtNumberbag = (TextView) findViewById(R.id.txt_number_bag);
        viewAllDo = (TextView)findViewById(R.id.view_all_do);


        // Header setup: the right header action is labelled as creating a delivery order, and the
        // call and email icons are hidden.
        actionRightHeader.setVisibility(View.VISIBLE);
        subTitleHeader.setVisibility(View.VISIBLE);
        actionRightHeader.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Create DO"));
        viewAllDo.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_components_view_all_do"));
        ivCall.setVisibility(View.GONE);
        ivEmail.setVisibility(View.GONE);
        actionRightHeader.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnCopy.setOnClickListener(this);
        viewAllDo.setOnClickListener(this);
        btnCancel.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Reject Order"));
        btnCopy.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Add Duplicate"));

        // While poNumber is empty by isEmptyText, an item replaces it; each later item is appended
        // after a comma, so P1, P2 and P3 become "P1,P2,P3".
        if (poNumberList != null && poNumberList.size() > 0) {
            for (String item : poNumberList) {
                if (DataManager.isEmptyText(poNumber))
                    poNumber = item;
                else poNumber += "," + item;
            }

            // Loading is shown before the delay and is cleared by each terminal branch of
            // getDetailSO.
            setLoading(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getDetailSO(poNumber);
                }
            }, AppConfig.TIME_DELAY);
        } else {
            // No PO list: the order from the intent is displayed as is, with no network call.
            initData(saleOrder);
        }
    }


    @Override
    public String setTitle() {
        // Returns the title that initData built, or null before initData has run.
        return mTitle;
    }

    @Override
    public void onClick(View view) {
        // The base class receives the click first; the switch then handles this screen's own ids.
        super.onClick(view);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.txtCheckOut:
                // Starts delivery-order creation for the current order.
                intent = new Intent(DetailSaleOrderActivity.this, CreateDeliveryOrderActivity.class);
                intent.putExtra(AppConfig.SALE_ORDER,saleOrder);
                startActivity(intent);
                break;
            case R.id.btn_cancel_order:
                // Rejection only shows a confirmation here; the delete request is sent from that
                // dialog.
                cancelSO();
                break;
            case R.id.btn_copy:
                // The copy action opens the create screen prefilled from this order.
                intent = new Intent(DetailSaleOrderActivity.this, CreateSaleOrderActivity.class);
                intent.putExtra(AppConfig.SALE_ORDER, saleOrder);
                startActivity(intent);
                break;

            case R.id.view_all_do:
                // Lists the delivery orders of the current order.
                intent = new Intent(DetailSaleOrderActivity.this, DetailDeliveryOrderActivity.class);
                intent.putExtra(AppConfig.SALE_ORDER, saleOrder);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Fills each static label with the text for the current language; only the status label gets a
     * trailing colon.
     */
    public void initLabel() {

        TextView label_status = (TextView) findViewById(R.id.label_status_so);
        label_status.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "SO Status").concat(":"));

        TextView label_plant = (TextView) findViewById(R.id.label_material);
        label_plant.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Material"));

        TextView label_delivery_place = (TextView) findViewById(R.id.label_plant);
        label_delivery_place.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Plant"));

        TextView label_customer_type = (TextView) findViewById(R.id.label_ship_to);
        label_customer_type.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ship to"));

        TextView label_gate = (TextView) findViewById(R.id.label_ship_condition);
        label_gate.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping condition"));

        TextView label_note = (TextView) findViewById(R.id.label_ship_type);
        label_note.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping type"));

        TextView label_note_booking = (TextView) findViewById(R.id.label_quantity);
        label_note_booking.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Order quantity"));

        TextView label_open_qty = (TextView) findViewById(R.id.label_open_quantity);
        label_open_qty.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Open quantity"));

        TextView label_dispatch = (TextView) findViewById(R.id.label_dispatching);
        label_dispatch.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Dispatching"));

        TextView label_dispatch_temp = (TextView) findViewById(R.id.label_remain_quantity);
        label_dispatch_temp.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Remain Qty"));

        TextView label_price = (TextView) findViewById(R.id.label_unit_price);
        label_price.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Unit Price"));

        TextView label_net_amount = (TextView) findViewById(R.id.label_net_amout);
        label_net_amount.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Net Amount (VAT)"));

        TextView label_customer_note = (TextView) findViewById(R.id.label_note);
        label_customer_note.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Note"));

    }

    public void cancelSO() {
        // Without an order or SO number, the reject action does nothing and no dialog appears.
        if (saleOrder == null || saleOrder.getSo_number() == null)
            return;
        // Captured for the message; the OK handler reads saleOrder again when it runs.
        String model = saleOrder.getSo_number();
        // ":attribute" in the localized confirmation is replaced by the delete_label string
        // formatted with the SO number.
        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Reject Order"), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_confirm_reject_so").replace(":attribute", this.getString(R.string.delete_label, model)),
                getResources().getString(R.string.ok),
                getResources().getString(R.string.no),
                true, false, new WarningDialog.WarningHandler() {
                    @Override
                    public void onOK() {
                        // Sends the delete request only after the user confirms; choosing No does
                        // nothing.
                        deleteSOApi(saleOrder.getId(), saleOrder.getSo_number());
                    }

                    @Override
                    public void onNo() {

                    }
                });
    }

    /**
     * Copies an order into the views and builds the title; a null order leaves the screen
     * untouched.
     */
    public void initData(SaleOrder result) {
        if (result == null) return;

        String title = AppConfig.getSO();
        if (DataManager.isEmptyText(result.getSo_number())) {
            // Without an SO number, copy, create-DO, reject and view-all-DO are hidden, and the
            // title stays the bare prefix.
            btnCopy.setVisibility(View.GONE);
            actionRightHeader.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            viewAllDo.setVisibility(View.GONE);
        } else title += " " + result.getSo_number();

        // For a non-empty status other than "C" with an internal note, " - CK" is appended and
        // reject is hidden; status "A" with a note on order 123 gives "<prefix> 123 - CK".
        if (!DataManager.isEmptyText(result.getSo_status())
                && !result.getSo_status().equals("C")
                && !DataManager.isEmptyText(result.getInternal_note())) {
            title += " - CK";
            btnCancel.setVisibility(View.GONE);
        }

        // mTitle, which setTitle returns, is assigned before setTitleHeader is called.
        this.mTitle = title;
        setTitleHeader();
        subTitleHeader.setText(result.getCreated_date());
        // The status code is mapped to display text through the stored SO_STATUS table.
        txtStatusSo.setText(getSOStatus(result.getSo_status()));
        if (result.getMaterials() != null)
            txtMaterial.setText(result.getMaterials().getName());
        if (result.getPlants() != null)
            txtPlants.setText(result.getPlants().getDescription());
        txtShipTo.setText(result.getShip_to_name());
        txtShipCondition.setText(result.getShipping_conditions().getDescription());
        txtShipType.setText(result.getShipping_types().getDescription());
        txtOpenQuantity.setText(DataManager.roundingNumber(result.getOpen_qty()));
        txtDispatching.setText(DataManager.roundingNumber(result.getDispatching_qty()));
        txtQuantity.setText(DataManager.roundingNumber(result.getQuantity()));
        txtRemainQuantity.setText(DataManager.roundingNumber(result.getRemain_qty()));
        // Price strings are parsed to double, formatted and suffixed with " VND"; an empty value
        // leaves the view's previous text.
        if (!DataManager.isEmptyText(result.getUnit_price()))
            txtUnitPrice.setText(DataManager.formatPrice(Double.valueOf(Double.parseDouble(result.getUnit_price()))).concat(" VND"));
        if (!DataManager.isEmptyText(result.getNet_amount()))
            txtNetAmount.setText(DataManager.formatPrice(Double.valueOf(Double.parseDouble(result.getNet_amount()))).concat(" VND"));

        // The note view is shown only when there is a note, so no blank row appears.
        if (!DataManager.isEmptyText(result.getCustomer_note())) {
            txtCustomerNote.setVisibility(View.VISIBLE);
            txtCustomerNote.setText(result.getCustomer_note());
        } else {
            txtCustomerNote.setVisibility(View.GONE);
        }

        // Bag count is shown only in bag mode; in bag mode with missing material or quantity, the
        // view stays visible with its previous text.
        if (AppConfig.isBag()) {
            if (result.getMaterials() != null && !DataManager.isEmptyText(result.getMaterials().getQuantity())
                    && !DataManager.isEmptyText(result.getQuantity())) {
                // number of bags, rounded to two decimals
                float mass = Math.round(Double.parseDouble(result.getQuantity()) * DataManager.getNumberBag(result.getMaterials().getQuantity()) * 100.0) / 100.0F;
                // The float result is widened to double; for example, quantity 1.5 times factor
                // 3.333 gives 4.9995, then 499.95 rounds to 500, giving 5.0 bags.
                double bagCount = mass;
                // The bag count is stored on the saleOrder field, not on the result argument.
                saleOrder.setNumberBag(bagCount);
                String bag = DataManager.formatCurrency(bagCount) + " " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Bag");
                txtNumberbag.setText("≈ " + bag);
            }
        } else txtNumberbag.setVisibility(View.GONE);
    }

    /**
     * Looks up the status in the JSON object stored under SO_STATUS; invalid JSON or a missing key
     * is logged and yields "".
     */
    public String getSOStatus(String status) {
        try {
            JSONObject objPlant = new JSONObject(PrefUtils.getInstance().getString("SO_STATUS"));
            return objPlant.getString(status);
        } catch (JSONException e) {
            e.printStackTrace();
            WriteLog.e("errorrr parse", e.getMessage());
        }
        return "";
    }

    public void getDetailSO(final String po_number) {
        // A new Retrofit service is built for each call; the request runs on the IO scheduler and
        // callbacks run on the main thread, where views may be touched.
        InseeServices InseeServices = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        InseeServices.getDetailSO(po_number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DetailSOResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors clear the loading state and show the error message. Any retry
                        // chain stops here.
                        setLoading(false);
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(),
                                getResources().getString(R.string.ok),
                                getResources().getString(R.string.no),
                                false, false, null);
                    }

                    @Override
                    public void onNext(DetailSOResponse orderResponse) {
                        // Only the response code decides success; any other code shows the server
                        // message.
                        if (orderResponse.getCode() == AppConfig.SUCCESS) {
                            // A success response without data just ends loading, with no message
                            // shown.
                            if (orderResponse.getData() == null) {
                                setLoading(false);
                                return;
                            }
                            // Only the first order in the nested data is used, and it replaces the
                            // saleOrder field.
                            saleOrder = orderResponse.getData().getData().getData().get(0);
                            // When isEmptySO returns true, the order is shown at once and any
                            // returned message is shown as an alert, with no broadcast.
                            if (saleOrder.isEmptySO()) {
                                setLoading(false);
                                initData(saleOrder);
                                if (saleOrder.getReturned() != null) {
                                    warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), saleOrder.getReturned().getMessage(),
                                            getResources().getString(R.string.ok),
                                            getResources().getString(R.string.no),
                                            false, false, null);
                                }
                            } else {
                                // SO number not assigned yet: retry a few times
                                if (count < 5 && DataManager.isEmptyText(saleOrder.getSo_number())) {
                                    // With count starting at 0, this allows up to five retries, so
                                    // at most six requests per screen, each after TIME_DELAY.
                                    count++;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            getDetailSO(po_number);
                                        }
                                    }, AppConfig.TIME_DELAY);
                                } else {
                                    // Reached once an SO number exists or the retries run out; the
                                    // create broadcast goes out before the order is displayed,
                                    // even if it still has no number.
                                    sendBroadcastCreate();
                                    setLoading(false);
                                    initData(saleOrder);
                                }
                            }
                        } else {
                            setLoading(false);
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), orderResponse.getMessage(),
                                    getResources().getString(R.string.ok),
                                    getResources().getString(R.string.no),
                                    false, false, null);
                        }
                    }
                });

    }

    /**
     * Sends the rejection and shows the loading state until the response arrives.
     */
    public void deleteSOApi(int id, String soNumber) {
        setLoading(true);
        InseeServices api = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        api.deleteSO(id, soNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InseeBaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only ends loading; no message is shown and the screen
                        // stays open.
                        setLoading(false);
                    }

                    @Override
                    public void onNext(InseeBaseResponse inseeBaseResponse) {setLoading(false);
                        if (inseeBaseResponse.getCode() == AppConfig.SUCCESS) {
                            // Other screens hear about the cancellation before the result dialog
                            // appears; either dialog button then closes this screen.
                            sendBroadcast(saleOrder);
                            warning(getResources().getString(R.string.alert), inseeBaseResponse.getMessage(),
                                    getResources().getString(R.string.ok),
                                    getResources().getString(R.string.no),
                                    false, false, new WarningDialog.WarningHandler() {
                                        @Override
                                        public void onOK() {
                                            finish();
                                        }

                                        @Override
                                        public void onNo() {
                                            finish();
                                        }
                                    });
                        } else {
                            // A failed rejection shows the server message and keeps the screen
                            // open.
                            warning(getResources().getString(R.string.alert), inseeBaseResponse.getMessage(),
                                    getResources().getString(R.string.ok),
                                    getResources().getString(R.string.no),
                                    false, false, null);
                        }
                    }
                });
    }

    /**
     * Local broadcast on the shared SO action, marked CREATE_SO and carrying no order.
     */
    private void sendBroadcastCreate() {
        Intent intent = new Intent(AppConfig.LOCAL_BROADCAST_SO);
        intent.putExtra(AppConfig.SO_HANDLE, AppConfig.CREATE_SO);
        LocalBroadcastManager.getInstance(DetailSaleOrderActivity.this).sendBroadcast(intent);
    }

    /**
     * Same action as the create broadcast, marked CANCEL_SO and carrying the cancelled order so
     * receivers can identify it.
     */
    private void sendBroadcast(SaleOrder value) {
        Intent intent = new Intent(AppConfig.LOCAL_BROADCAST_SO);
        intent.putExtra(AppConfig.SALE_ORDER, value);
        intent.putExtra(AppConfig.SO_HANDLE, AppConfig.CANCEL_SO);
        LocalBroadcastManager.getInstance(DetailSaleOrderActivity.this).sendBroadcast(intent);
    }
}
