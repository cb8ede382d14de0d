/*
 * Shows one delivery order screen in one of three modes, chosen from the launching intent: a
 * read-only detail view when the view-detail flag is set, an edit form when a delivery order extra
 * is present, and a create form for a sale order otherwise. loadControl picks the mode and fills
 * labels and fields. In detail and edit modes it asks the server for the sale order, and the reply
 * replaces the saleOrder field and redraws it through initData. The action button sends either a
 * create or an update request built from the edit fields; each call runs on the RxJava io
 * scheduler and its reply is handled on the main thread. A successful create opens the delivery
 * order list and closes this screen, and a successful update broadcasts the new values in-process
 * and closes after its dialog.
 */
package caltadex.com.vn.deliveryOrder;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.DOItem;
import caltadex.com.vn.model.Request.CreateDORequest;
import caltadex.com.vn.model.Request.UpdateDORequest;
import caltadex.com.vn.model.Response.CreateDOResponse;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.Response.SOCreateDOResponse;
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.WarningDialog;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click listener: onClick handles the action button and the view-all link, after
 * passing each click to the base class.
 */
public class CreateDeliveryOrderActivity extends BaseHeaderActivity implements View.OnClickListener {


    /**
     * Form fields used in create and edit modes; createDO and updateDO read their text at the
     * moment the button is tapped.
     */
    EditText edtTruckNumber,edtTrailer,edtQuantity,edtFrequency,edtDoNote;
    TextView txtCreateCode,tvSoNumber,tvPlant,tvShipTo,tvShipCondition,tvShipType,tvMaterial,tvQuantity,viewAllDo,label_infor_do;
    /**
     * tvTotalQuantity is looked up in every mode, but the other views here are found only in
     * view-detail mode and stay null in create and edit modes, so initDataDo may run only there.
     */
    TextView tvTruckNumber,tvTrailer,tvQuantityDo,tvFreeBagDo,tvTotalQuantityInfo,tvNoteDo,tvTotalQuantity;
    /**
     * Row containers found only in view-detail mode, where they carry the copy-on-long-click
     * listeners.
     */
    LinearLayout ll_so_number, llLabelTruck,llTrailer,llQuantityDo,llTotalQuantity,llQuantity,llPlant,llShipTo;
    /**
     * Taken from the intent in create and detail modes, then overwritten by getSOCreateDO's reply;
     * in edit mode it stays null until that reply lands, and updateDO needs it for the material
     * number.
     */
    SaleOrder saleOrder;
    /**
     * True only when a delivery order was passed and the detail flag was off; it decides whether
     * the button creates or updates, and it stays false in detail mode.
     */
    boolean isEdit;
    DOItem doItem;
    /**
     * Mode flag from the intent; initData also uses it to choose which quantity to show.
     */
    boolean viewDetail;
    /**
     * Returned by setTitle; set in every branch except detail mode without a delivery order, where
     * it stays null.
     */
    String mTitle;
    double remainQuantity;
    /**
     * Only the create call is kept here, so onDestroy can drop its pending reply; the lookup and
     * update calls are not stored.
     */
    Subscription createDOSubscription;
    @Override
    public void loadControl(Bundle savedInstanceState, View rootView) {
        // Read before initLabel, which labels a different set of views for each mode.
        viewDetail = getIntent().getBooleanExtra(AppConfig.VIEW_DETAIL_DO, false);
        initLabel(viewDetail);
        // A null extra means create mode unless the detail flag is set.
        doItem = (DOItem) getIntent().getSerializableExtra(AppConfig.DELIVERY_ORDER);
        txtCreateCode = findViewById(R.id.txtCreateCode);
        tvPlant = findViewById(R.id.txt_plant);
        tvShipTo = findViewById(R.id.txt_ship_to);
        tvShipCondition = findViewById(R.id.txt_ship_condition);
        tvShipType = findViewById(R.id.txt_ship_type);
        tvMaterial = findViewById(R.id.txt_material);
        tvQuantity = findViewById(R.id.txt_quantity);
        tvSoNumber = findViewById(R.id.txt_so_number);
        edtTruckNumber = findViewById(R.id.edt_truck_barge);
        edtTrailer = findViewById(R.id.edt_trailer);
        edtQuantity = findViewById(R.id.edt_quantity);
        edtFrequency = findViewById(R.id.edt_frequency);
        edtDoNote = findViewById(R.id.edt_note);
        tvTotalQuantity = findViewById(R.id.txt_total_quantity);

        // One button serves both create and update; onClick picks the call from isEdit.
        txtCreateCode.setOnClickListener(this);

        if(viewDetail) { // view detail DO
            // When AppConfig.isBag() is false the free-bag rows are hidden, though initDataDo
            // still writes the free-bag value.
            if (!AppConfig.isBag()) {
                findViewById(R.id.ll_free_bag_info).setVisibility(View.GONE);
                findViewById(R.id.line_free_bag_info).setVisibility(View.GONE);
            }
            // In this mode initData is not called with this value; the sale order views are filled
            // only when getSOCreateDO replies. The field is also what the view-all link hands on.
            saleOrder = (SaleOrder) getIntent().getSerializableExtra(AppConfig.SALE_ORDER);
            findViewById(R.id.ll_create_do).setVisibility(View.GONE);
            findViewById(R.id.ll_infor_do).setVisibility(View.VISIBLE);
            ll_so_number = findViewById(R.id.ll_so_number);
            ll_so_number.setGravity(Gravity.LEFT);
            viewAllDo = findViewById(R.id.view_all_do);
            viewAllDo.setVisibility(View.VISIBLE);
            viewAllDo.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_view_all_do"));
            tvTruckNumber = findViewById(R.id.txt_truck_barge);
            tvTrailer = findViewById(R.id.txt_trailer);
            tvQuantityDo = findViewById(R.id.txt_quantity_do);
            tvFreeBagDo = findViewById(R.id.txt_free_bag_do);
            tvTotalQuantityInfo = findViewById(R.id.txt_total_quantity_do);
            tvNoteDo = findViewById(R.id.txt_do_note);
            viewAllDo.setOnClickListener(this);
            // Without a delivery order there is no title, no lookup and no DO values, so the sale
            // order views stay empty.
            if (doItem != null) {
                mTitle = AppConfig.getDO() + " " + doItem.getDo_number();
                // The lookup is asynchronous, so initDataDo fills the DO fields first and the sale
                // order fields appear when the reply arrives.
                getSOCreateDO(doItem.getSo_number(), doItem.getIscn_do_ref());
                initDataDo(doItem);
            }

            llLabelTruck = findViewById(R.id.llLabelTruck);
            // Each long-click listener below copies its row's current text to the clipboard and
            // returns false, so the long click is not reported as consumed.
            llLabelTruck.setOnLongClickListener(view -> {
                if (tvTruckNumber.getText() != null) {
                    handleCopyText(tvTruckNumber.getText().toString());
                }
                return false;
            });

            ll_so_number.setOnLongClickListener(view -> {
                if (tvSoNumber.getText() != null) {
                    handleCopyText(tvSoNumber.getText().toString());
                }
                return false;
            });

            llTotalQuantity = findViewById(R.id.llTotalQuantity);
            llTotalQuantity.setOnLongClickListener(view -> {
                if (tvTotalQuantityInfo.getText() != null) {
                    handleCopyText(tvTotalQuantityInfo.getText().toString());
                }
                return false;
            });

            llTrailer = findViewById(R.id.llTrailer);
            llTrailer.setOnLongClickListener(view -> {
                if (tvTrailer.getText() != null) {
                    handleCopyText(tvTrailer.getText().toString());
                }
                return false;
            });

            llQuantityDo = findViewById(R.id.llQuantityDo);
            llQuantityDo.setOnLongClickListener(view -> {
                if (tvQuantityDo.getText() != null) {
                    handleCopyText(tvQuantityDo.getText().toString());
                }
                return false;
            });

            tvMaterial.setOnLongClickListener(view -> {
                if (tvMaterial.getText() != null) {
                    handleCopyText(tvMaterial.getText().toString());
                }
                return false;
            });

            label_infor_do = findViewById(R.id.label_infor_do);
            // Copies truck, trailer, DO quantity and total quantity joined by ", ", for example
            // "A, B, 10, 12"; any exception while building the string is printed and nothing is
            // copied.
            label_infor_do.setOnLongClickListener(view -> {
                try{
                    handleCopyText(""+tvTruckNumber.getText().toString() + ", " +
                            tvTrailer.getText().toString() + ", " +
                            tvQuantityDo.getText().toString() + ", " +
                            tvTotalQuantityInfo.getText().toString());
                }catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            });

            llQuantity = findViewById(R.id.llQuantity);
            llQuantity.setOnLongClickListener(view -> {
                if (tvQuantity.getText() != null) {
                    handleCopyText(tvQuantity.getText().toString());
                }
                return false;
            });

            llPlant = findViewById(R.id.llPlant);
            llPlant.setOnLongClickListener(view -> {
                if (tvPlant.getText() != null) {
                    handleCopyText(tvPlant.getText().toString());
                }
                return false;
            });

            llShipTo = findViewById(R.id.llShipTo);
            llShipTo.setOnLongClickListener(view -> {
                if (tvShipTo.getText() != null) {
                    handleCopyText(tvShipTo.getText().toString());
                }
                return false;
            });

        }else { // create / edit DO
            // Edit mode is any non-detail launch that carries a delivery order.
            isEdit = doItem != null;

            if (!AppConfig.isBag()) {
                findViewById(R.id.ll_free_bag).setVisibility(View.GONE);
            }

            if (isEdit) {
                if (doItem != null) {
                    mTitle = AppConfig.getDO() + " " + doItem.getDo_number();
                    String txtEdt = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_update");
                    txtCreateCode.setText(txtEdt);
                    // Frequency applies only to creation; the update request built in updateDO has
                    // no frequency field.
                    findViewById(R.id.ll_frequency).setVisibility(View.GONE);
                    if (!AppConfig.isBag()) {
                        findViewById(R.id.ll_total_quantity).setVisibility(View.GONE);
                    }
                    // Must finish before saving, because updateDO reads the material number from
                    // the sale order this reply sets.
                    getSOCreateDO(doItem.getSo_number(), doItem.getIscn_do_ref());
                    // Prefills the form from the passed delivery order; trailer and note are
                    // written only when non-empty.
                    edtTruckNumber.setText(doItem.getTruck_id());
                    edtQuantity.setText(DataManager.roundingNumber(doItem.getDo_quantity()));
                    tvTotalQuantity.setText(DataManager.roundingNumber(doItem.getTotal_quantity_ton()));
                    if (!DataManager.isEmptyText(doItem.getTrailer_id())) {
                        edtTrailer.setText(doItem.getTrailer_id());
                    }
                    if (!DataManager.isEmptyText(doItem.getDo_note())) {
                        edtDoNote.setText(doItem.getDo_note());
                    }
                }
            } else {
                // Create mode draws the passed sale order at once without a server lookup.
                saleOrder = (SaleOrder) getIntent().getSerializableExtra(AppConfig.SALE_ORDER);
                String create_do = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Create Delivery order");
                txtCreateCode.setText(create_do);
                // The same language key gives both the button caption and the title.
                mTitle = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Create Delivery order");
                initData(saleOrder);
            }
        }
    }

    /**
     * Puts plain text on the platform clipboard and confirms with a short toast of the copied text
     * followed by " copied".
     */
    private void handleCopyText(String strs) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
        clipboard.setText(strs);
        Toast.makeText(this, strs + " copied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String setTitle() {
        return mTitle;
    }

    /**
     * Sets label texts through LanguageUtils for the current language, looked up by key: first the
     * labels both layouts share, then those of the chosen mode, since the detail and form sections
     * use different label ids.
     */
    public void initLabel(boolean viewDetail) {
        TextView tvMaterial = findViewById(R.id.label_material);
        String material = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Material");
        tvMaterial.setText(material);

        TextView tvPlant = findViewById(R.id.label_plant);
        String plant = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Plant");
        tvPlant.setText(plant);

        TextView tvShipTo = findViewById(R.id.label_ship_to);
        String shipTo = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ship to");
        tvShipTo.setText(shipTo);

        TextView tvShipCondition = findViewById(R.id.label_ship_condition);
        String shipCondition = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping condition");
        tvShipCondition.setText(shipCondition);

        TextView tvShipType = findViewById(R.id.label_ship_type);
        String shipType = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping type");
        tvShipType.setText(shipType);

        TextView tvQuantity = findViewById(R.id.label_quantity);
        String quantity = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Order quantity");
        tvQuantity.setText(quantity);

        TextView tvSoNumber = findViewById(R.id.label_so_number);
        String tvSo = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "SO Number");
        // Only the SO label gets a trailing ": ".
        tvSoNumber.setText(tvSo + ": ");

        TextView labelInforDo = findViewById(R.id.label_infor_do);
        String label_do = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_do_list_by_so");
        labelInforDo.setText(label_do);

        if(viewDetail) { // view detail DO
            TextView labelNoteDo = findViewById(R.id.label_note_do);
            labelNoteDo.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "DO Note"));

            TextView labelFreeBagDo = findViewById(R.id.label_free_bag_do);
            labelFreeBagDo.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Free bags (BAG)"));

            TextView labelTruck = findViewById(R.id.label_truck);
            labelTruck.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Truck/Barge ID"));

            TextView labelTrailer = findViewById(R.id.label_trailer_do);
            labelTrailer.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Trailer ID"));

            TextView labelQuantity = findViewById(R.id.label_quantity_do);
            labelQuantity.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Do Quantity (TON)"));

            TextView labelTotalQuantity = findViewById(R.id.label_total_quantity_do);
            labelTotalQuantity.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Total Quantity (ton)"));
        }else { // create / edit DO
            TextView labelNote = findViewById(R.id.label_note);
            labelNote.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "DO Note"));

            TextView labelFreeBag = findViewById(R.id.label_free_bag);
            labelFreeBag.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Free bags (BAG)"));

            TextView labelTruckBarge = findViewById(R.id.label_truck_barge);
            labelTruckBarge.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Truck/Barge ID"));

            TextView labelTrailer = findViewById(R.id.label_trailer);
            labelTrailer.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Trailer ID"));

            TextView labelQuantityDo = findViewById(R.id.label_edt_quantity);
            labelQuantityDo.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Do Quantity (TON)"));


            TextView labelTotalQuantity = findViewById(R.id.label_total_quantity);
            labelTotalQuantity.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Total Quantity (ton)"));

            TextView labelFrequency = findViewById(R.id.label_frequency);
            labelFrequency.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Frequency"));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_create_delivery_order;
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; the switch then handles this screen's own two
        // views.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.txtCreateCode:
                // isEdit is false in both create and detail modes, so outside edit mode the button
                // always calls createDO.
                if (!isEdit) {
                    createDO();
                } else {
                    updateDO();
                }
                break;

            case R.id.view_all_do:
                Intent intentAllDo = new Intent(this, DetailDeliveryOrderActivity.class);
                // Passes saleOrder as it stands, which may already be the server copy from
                // getSOCreateDO.
                intentAllDo.putExtra(AppConfig.SALE_ORDER, saleOrder);
                startActivity(intentAllDo);
                break;
        }
    }

    /**
     * Builds a create request from the form, posts it, and on success hands the new entries to the
     * list screen. Loading is shown first, and each reply path clears it.
     */
    public void createDO() {
        setLoading(true);

        CreateDORequest request = new CreateDORequest();
        // The truck number is added trimmed and only when present, while trailer and note are
        // always added, possibly as empty strings.
        if (!DataManager.isEmptyText(edtTruckNumber.getText().toString())) {
            request.addTruckNumber(edtTruckNumber.getText().toString().trim());
        }
        request.addTrailer(edtTrailer.getText().toString().trim());
        if (!DataManager.isEmptyText(edtQuantity.getText().toString())) {
            // Quantity text that Double.parseDouble rejects is left out, as an empty field is.
            try {
                request.addQuantity(Double.parseDouble(edtQuantity.getText().toString().trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        if (!DataManager.isEmptyText(edtFrequency.getText().toString())) {
            // Frequency text is parsed as a whole number.
            request.addFrequency(Integer.parseInt(edtFrequency.getText().toString().trim()));
        }
        // Total quantity and free bags are always sent as zero from this form.
        request.addTotalQuantity(0);
        request.addFreeBags(0);
        request.addDoNote(edtDoNote.getText().toString().trim());

        // The request names the sale order the new delivery orders belong to.
        request.setSo_num(saleOrder.getSo_number());

        InseeServices services = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        // Kept so onDestroy can unsubscribe if the screen closes before the reply arrives.
        createDOSubscription = services.createDO(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreateDOResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call clears the loading state and shows the error to the
                        // user.
                        setLoading(false);
                        String alert = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!");
                        String ok = getResources().getString(R.string.ok);
                        String cancel = getResources().getString(R.string.no);
                        // Falls back to the throwable's toString when it has no message.
                        warning(alert, e.getMessage() != null ? e.getMessage() : e.toString(), ok, cancel, false, false, null);
                    }

                    @Override
                    public void onNext(CreateDOResponse response) {
                        setLoading(false);
                        // On success it starts the list screen with the create flag, the sale
                        // order and the string list from the response's inner data, then finishes
                        // this screen so back does not return to the filled form.
                        if (response.getCode() == AppConfig.SUCCESS) {
                            Intent intent = new Intent(CreateDeliveryOrderActivity.this, DetailDeliveryOrderActivity.class);
                            intent.putExtra(AppConfig.CREATE_SUCCESS, true);
                            intent.putExtra(AppConfig.SALE_ORDER, saleOrder);
                            intent.putStringArrayListExtra(AppConfig.ARR_DO, response.getData().getData());
                            startActivity(intent);
                            CreateDeliveryOrderActivity.this.finish();
                        } else if (response.getCode() != AppConfig.REQUIRE_PERMISSION && response.getCode() != AppConfig.REQUIRE_UPDATE_APP){
                            String alert = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!");
                            String ok = getResources().getString(R.string.ok);
                            String cancel = getResources().getString(R.string.no);
                            warning(alert, response.getMessage(),ok, cancel, false, false, null);
                        }
                    }
                });
    }

    /**
     * Fetches the sale order for an SO number and DO reference and redraws it via initData, with
     * the third argument passed as a fixed 1. Transport errors and non-success codes only clear
     * the loading state and leave the screen as it is.
     */
    public void getSOCreateDO(String so_number, String do_ref) {
        setLoading(true);
        InseeServices services = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        services.getSOToCreateDO(so_number, do_ref, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SOCreateDOResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(SOCreateDOResponse response) {
                        setLoading(false);
                        if (response.getCode() == AppConfig.SUCCESS) {
                            // A successful reply without data changes nothing.
                            if (response.getData() == null){
                                return;
                            }
                            // Replaces saleOrder, which updateDO and the view-all link then use.
                            saleOrder = response.getData().getSale_order();
                            initData(saleOrder);

                        }
                    }
                });
    }

    /**
     * Sends the edited values under doItem's id and, on success, broadcasts them and closes after
     * the dialog; without a delivery order it does nothing.
     */
    public void updateDO() {
        if (doItem == null) {
            return;
        }
        setLoading(true);
        UpdateDORequest request = new UpdateDORequest();
        request.setDo_number(doItem.getDo_number());
        // Unlike createDO, truck, trailer and note are sent untrimmed.
        request.setTruck_id(edtTruckNumber.getText().toString());
        request.setTrailer_id(edtTrailer.getText().toString());
        if (!DataManager.isEmptyText(edtQuantity.getText().toString())) {
            // An empty quantity field, or text Double.parseDouble rejects, leaves do_quantity
            // unset in the request rather than zero.
            try {
                request.setDo_quantity(Double.parseDouble(edtQuantity.getText().toString()));
            } catch (NumberFormatException ignored) {
            }
        }
        request.setDo_note(edtDoNote.getText().toString());
        // saleOrder is set by getSOCreateDO's reply; until then it is requested again.
        if (saleOrder == null) {
            // This tap sends nothing; the lookup's reply fills saleOrder so a later tap can
            // proceed.
            setLoading(false);
            getSOCreateDO(doItem.getSo_number(), doItem.getIscn_do_ref());
            return;
        }
        // The material number comes from the sale order, not from the form.
        request.setMaterial_number(saleOrder.getMaterial_number());

        InseeServices services = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        services.changeDO(doItem.getId(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InseeBaseResponse>() {

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        // This dialog takes its button captions from language keys, while the
                        // other dialogs use string resources.
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                false, false, null);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(InseeBaseResponse response) {
                        setLoading(false);
                        if (response.getCode() == AppConfig.SUCCESS) {
                            // The broadcast item carries only the four edited fields, with the
                            // quantity as the raw text entered.
                            DOItem item = new DOItem();
                            item.setTruck_id(edtTruckNumber.getText().toString());
                            item.setTrailer_id(edtTrailer.getText().toString());
                            item.setDo_note(edtDoNote.getText().toString());
                            item.setDo_quantity(edtQuantity.getText().toString());
                            sendBroadcastUpdate(item);
                            String alert = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!");
                            String ok = getResources().getString(R.string.ok);
                            String cancel = getResources().getString(R.string.no);
                            // Both dialog buttons finish the screen, so it closes once the server
                            // message is acknowledged.
                            warning(alert, response.getMessage(),ok, cancel, false, false, new WarningDialog.WarningHandler() {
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
                            // On a failure code the screen stays open with the server message and
                            // the form unchanged.
                            String alert = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!");
                            String ok = getResources().getString(R.string.ok);
                            String cancel = getResources().getString(R.string.no);
                            warning(alert, response.getMessage(),ok, cancel, false, false, null);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the pending create reply from reaching callbacks that would start
        // the list screen after this activity is gone.
        if (createDOSubscription != null) {
            createDOSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Sends an in-process broadcast on LOCAL_BROADCAST_DO with the edited item and UPDATE_DO as
     * its handling type, reaching only receivers registered through LocalBroadcastManager.
     */
    private void sendBroadcastUpdate(DOItem doItem) {
        Intent intent = new Intent(AppConfig.LOCAL_BROADCAST_DO);
        intent.putExtra(AppConfig.DELIVERY_ORDER, doItem);
        intent.putExtra(AppConfig.DO_HANDLE, AppConfig.UPDATE_DO);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Fills each sale order view only when its source is non-null. For the quantity line, create
     * mode shows the SO quantity, while edit and detail modes show doItem's DO quantity and leave
     * the line untouched when that is null.
     */
    public void initData(SaleOrder saleOrder) {
        if (saleOrder == null) { //err data
            return;
        }
        remainQuantity = Double.parseDouble(saleOrder.getRemain_qty());

        if (saleOrder.getSo_number() != null) {
            tvSoNumber.setText(saleOrder.getSo_number());
        }
        if (saleOrder.getPlants() != null) {
            tvPlant.setText(saleOrder.getPlants().getDescription());
        }
        // The check is on the ship-to object, but the text shown is the ship-to name.
        if (saleOrder.getShip_to() != null) {
            tvShipTo.setText(saleOrder.getShip_to_name());
        }
        if (saleOrder.getShipping_conditions() != null) {
            tvShipCondition.setText(saleOrder.getShipping_conditions().getDescription());
        }
        if (saleOrder.getShipping_types() != null) {
            tvShipType.setText(saleOrder.getShipping_types().getDescription());
        }
        if (saleOrder.getMaterials() != null) {
            tvMaterial.setText(saleOrder.getMaterials().getName());
        }

        if (!viewDetail && !isEdit) {
            if (saleOrder.getQuantity() != null) {
                if (AppConfig.isBag()) {
                    // Bags are the tons times the factor DataManager.getNumberBag gives for the
                    // material's quantity, rounded to two decimals by Math.round(x*100)/100f; for
                    // example "1.234" tons with a factor of 20 gives 24.68, times 100 rounds to
                    // 2468, so 24.68 bags.
                    float remainBag = Math.round(Double.parseDouble(saleOrder.getQuantity())
                            * DataManager.getNumberBag(saleOrder.getMaterials().getQuantity())*100)/100f;
                    // Shows "<tons> Ton ~ <bags> Bag", with Ton and Bag localized and the numbers
                    // formatted by DataManager.
                    tvQuantity.setText(DataManager.roundingNumber(saleOrder.getQuantity()).concat(" " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ton"))
                            .concat(" ~ ").concat(DataManager.formatCurrency(remainBag) + " " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Bag")));
                } else {
                    tvQuantity.setText(DataManager.roundingNumber(saleOrder.getQuantity()).concat(" " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ton")));
                }
            }
        }else {
            if (doItem != null && doItem.getDo_quantity() != null) {
                if (AppConfig.isBag()) {
                    // Same bag calculation as above, applied to the delivery order's own quantity
                    // instead of the sale order's.
                    float remainBag = Math.round(Double.parseDouble(doItem.getDo_quantity())
                            * DataManager.getNumberBag(saleOrder.getMaterials().getQuantity())*100)/100f;
                    tvQuantity.setText(DataManager.roundingNumber(doItem.getDo_quantity()).concat(" " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ton"))
                            .concat(" ~ ").concat(DataManager.formatCurrency(remainBag) + " " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Bag")));
                } else {
                    tvQuantity.setText(DataManager.roundingNumber(doItem.getDo_quantity()).concat(" " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ton")));
                }
            }
        }
    }

    /**
     * Fills the read-only DO views of detail mode, which are looked up only in that branch of
     * loadControl; truck, trailer and note are shown as given, and the three quantities go through
     * roundingNumber.
     */
    public void initDataDo(DOItem doItem) {
        if (doItem == null) { //err data
            return;
        }

        tvTruckNumber.setText(doItem.getTruck_id());
        tvTrailer.setText(doItem.getTrailer_id());
        tvQuantityDo.setText(DataManager.roundingNumber(doItem.getDo_quantity()));
        tvFreeBagDo.setText(DataManager.roundingNumber(doItem.getFree_quantity_bag()));
        tvTotalQuantityInfo.setText(DataManager.roundingNumber(doItem.getTotal_quantity_ton()));
        tvNoteDo.setText(doItem.getDo_note());
    }
}
