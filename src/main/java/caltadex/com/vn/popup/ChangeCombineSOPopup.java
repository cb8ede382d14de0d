/*
 * Asks the server to change one sales order or combine several, using the plant, material,
 * ship-to, shipping condition and shipping type the user picks. builder stores the orders, the
 * combine flag and the callback, and it must run before onCreate. onCreate joins the order numbers
 * into one string for the request and another for display. onSetBodyView loads the dropdown data
 * from PrefUtils. Each picker tap opens a shared SelectOptionPopup, and the pick sets a label's
 * text and a code field. Save needs at least one code, then requestSO posts the request and the
 * result reaches the caller through closePopup and CallbackPopup.onDismiss.
 */
package caltadex.com.vn.popup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BasePopup;
import caltadex.com.vn.model.BaseCreateSO;
import caltadex.com.vn.model.Create;
import caltadex.com.vn.model.Materials;
import caltadex.com.vn.model.Plants;
import caltadex.com.vn.model.Request.RequestSORequestPost;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.model.ShipTo;
import caltadex.com.vn.model.ShippingConditionsType;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WarningDialog;
import caltadex.com.vn.utils.WriteLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeCombineSOPopup extends BasePopup implements View.OnClickListener {
    /**
     * These labels also act as pickers. Each starts with its localized field name, and a pick
     * replaces it with the chosen description.
     */
    TextView tvSoNumber, tvPlant, tvShipTo, tvShipCondition, tvShipType, tvMaterial;
    ImageView ivClose;
    CallbackPopup callbackPopup;
    Button btn_Save;
    /**
     * builder replaces this list with the caller's, which is why onCreate checks it for null.
     */
    List<SaleOrder> saleOrderList = new ArrayList<>();
    List<ShipTo> shipToList = new ArrayList<>();
    /**
     * so_number is the comma-joined list sent to the server. str_so_number is the comma-space list
     * shown in tvSoNumber. Both are built in onCreate and stay null if there are no orders.
     */
    String so_number, str_so_number;
    /**
     * Chooses the "combineSO" or "changeSO" action and the title and prompt texts.
     */
    boolean isCombine;
    /**
     * Stays null if PrefUtils fails to read it. Then the plant, material, condition and type taps
     * do nothing.
     */
    Create create;
    /**
     * Created on the first picker tap and reused for every later one.
     */
    SelectOptionPopup selectOptionPopup;
    /**
     * Codes of the picked options. Each stays null until picked and is sent as is, so unpicked
     * fields go out as null.
     */
    String codePlants, codeShipTo, codeShipCondition, codeShipType, codeMaterial;
    /**
     * Shipping conditions and shipping types both arrive as ShippingConditionsType. This flag
     * tells the pick callback where to store the pick: 0 for condition, 1 for type.
     */
    int type;
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    Subscription subscription;

    public ChangeCombineSOPopup() {
    }

    public static ChangeCombineSOPopup newInstance() {
        return new ChangeCombineSOPopup();
    }

    /**
     * Must run before onCreate, which reads saleOrderList and isCombine. so_list must be non-null
     * here because its size is logged.
     */
    public void builder(List<SaleOrder> so_list, boolean isCombine, CallbackPopup callback) {
        this.isCombine = isCombine;
        this.saleOrderList = so_list;
        this.callbackPopup = callback;
        WriteLog.e("saleOrderList", "" + this.saleOrderList.size());
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (saleOrderList != null) {
            // For orders 100 and 200, so_number becomes "100,200" and str_so_number becomes "100,
            // 200". An empty list leaves both null.
            for (int i = 0; i < saleOrderList.size(); i++) {
                if (DataManager.isEmptyText(so_number)) {
                    so_number = saleOrderList.get(i).getSo_number();
                    str_so_number = saleOrderList.get(i).getSo_number();
                } else {
                    so_number = so_number + "," + saleOrderList.get(i).getSo_number();
                    str_so_number = str_so_number + ", " + saleOrderList.get(i).getSo_number();
                }
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_change_order;
    }


    @Override
    protected void onSetBodyView(View v, ViewGroup viewGroup, Bundle savedInstanceState) {
        initLabel(v);
        ivClose = (ImageView) v.findViewById(R.id.ivClose);
        tvSoNumber = (TextView) v.findViewById(R.id.txt_so_number);
        tvPlant = (TextView) v.findViewById(R.id.txt_plant);
        tvShipTo = (TextView) v.findViewById(R.id.txt_ship_to);
        tvShipCondition = (TextView) v.findViewById(R.id.txt_ship_condition);
        tvShipType = (TextView) v.findViewById(R.id.txt_ship_type);
        tvMaterial = (TextView) v.findViewById(R.id.txt_material);
        btn_Save = (Button) v.findViewById(R.id.btn_save);
        tvMaterial.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Material"));
        tvPlant.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Plant"));
        tvShipTo.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ship to"));
        tvShipCondition.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping condition"));
        tvShipType.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping type"));
        ivClose.setOnClickListener(this);
        tvPlant.setOnClickListener(this);
        tvShipCondition.setOnClickListener(this);
        tvShipType.setOnClickListener(this);
        tvMaterial.setOnClickListener(this);
        tvShipTo.setOnClickListener(this);
        btn_Save.setOnClickListener(this);
        btn_Save.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_save"));
        // When no orders were given, str_so_number is null and the view shows an empty string.
        tvSoNumber.setText(str_so_number == null ? "" : str_so_number);

        //get local list dropdown
        try {
            // If this read throws IOException, create stays null and only the ship-to picker still
            // works.
            create = PrefUtils.getInstance().getCreateSO();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // If this read throws JSONException, shipToList stays the empty list it was
            // initialized with.
            shipToList = PrefUtils.getInstance().getShipToArr();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Both title texts depend on isCombine, so builder must have set it before the view is built.
     */
    public void initLabel(View v){
        ((TextView) v.findViewById(R.id.label_material)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Material"));
        ((TextView) v.findViewById(R.id.label_plant)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Plant"));
        ((TextView) v.findViewById(R.id.label_ship_to)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ship to"));
        ((TextView) v.findViewById(R.id.label_ship_condition)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping condition"));
        ((TextView) v.findViewById(R.id.label_ship_type)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping type"));
        ((TextView) v.findViewById(R.id.label_title_request)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), isCombine ? "Request to combine Sales Order" : "Request to change Sales Order"));
        ((TextView) v.findViewById(R.id.label_request)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), isCombine ? "Please select below conditions to combine SO" : "Please select below conditions to change SO"));
    }

    @Override
    protected double getWidth() {
        return 0.9;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                // Passing false tells the caller there is nothing to reload.
                closePopup(false);
                break;
            case R.id.txt_plant:
                if (create != null) {
                    showListPopup(create.getData_plant());
                }
                break;
            case R.id.txt_material:
                if (create != null) {
                    showListPopup(create.getData_material());
                }
                break;
            case R.id.txt_ship_condition:
                if (create != null) {
                    showListPopup(create.getData_shipping_condition());
                }
                // Setting type after opening the picker is enough, because the pick arrives later
                // through onItemClick, which reads type.
                type = 0;
                break;
            case R.id.txt_ship_type:
                if (create != null) {
                    showListPopup(create.getData_shipping_type());
                }
                type = 1;
                break;
            case R.id.txt_ship_to:
                // Ship-to options come from PrefUtils, not from Create, so this case does not
                // depend on create.
                showListPopup(shipToList);
                break;
            case R.id.btn_save:
                if (checkValidate()) {
                    // The request is sent only when at least one option has been picked.
                    requestSO();
                }
                break;
        }
    }

    /**
     * Dismisses first and then reports. isSuccess reaches the caller as onDismiss's isReload.
     */
    public void closePopup(boolean isSuccess) {
        dismiss();
        if (callbackPopup != null) {
            callbackPopup.onDismiss(isSuccess);
        }
    }

    public void requestSO() {
        // The loading state is cleared in both onError and onNext.
        setLoading(true);
        RequestSORequestPost requestSORequestPost = new RequestSORequestPost();
        requestSORequestPost.setAction(isCombine ? "combineSO" : "changeSO");
        requestSORequestPost.setSo_list(so_number);
        requestSORequestPost.setShip_to_list(codeShipTo);
        requestSORequestPost.setPlant(codePlants);
        requestSORequestPost.setMaterial(codeMaterial);
        requestSORequestPost.setShip_condition(codeShipCondition);
        requestSORequestPost.setShip_type(codeShipType);
        // A new Retrofit service is built for each request.
        InseeServices service = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        // The call runs on the IO scheduler and its results come back on the main thread, so the
        // callbacks can touch the views and show dialogs.
        subscription = service.requestSO(requestSORequestPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InseeBaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading state is cleared and the error is shown, and the dialog
                        // stays open for another try.
                        ChangeCombineSOPopup.this.setLoading(false);
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                false, false, null);
                    }

                    @Override
                    public void onNext(InseeBaseResponse baseResponse) {
                        ChangeCombineSOPopup.this.setLoading(false);
                        // On success, a fixed leading phrase of the server message is wrapped in
                        // bold tags and followed by a line break. Either button then closes the
                        // popup with true, so the caller reloads.
                        if (baseResponse.getCode() == AppConfig.SUCCESS) {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), isCombine ? "Request to combine Sales Order" : "Request to change Sales Order"), baseResponse.getMessage().replace("Alo INSEE.", "<b>Alo INSEE.</b><br />"),
                                    getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, new WarningDialog.WarningHandler() {
                                        @Override
                                        public void onOK() {
                                            closePopup(true);
                                        }

                                        @Override
                                        public void onNo() {
                                            closePopup(true);
                                        }
                                    });
                        } else {
                            // Any other code shows the server message and keeps the popup open,
                            // with the picks kept for another try.
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), baseResponse.getMessage(), getResources().getString(R.string.ok), getResources().getString(R.string.no),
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
        // The progress dialog is dismissed here only when a request was still running.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            progressDialog.dismiss();
        }
    }

    public boolean checkValidate() {
        // Validation fails only when all five codes are empty, so a single pick is enough to pass.
        if (DataManager.isEmptyText(codeMaterial) &&
                DataManager.isEmptyText(codePlants) &&
                DataManager.isEmptyText(codeShipCondition) &&
                DataManager.isEmptyText(codeShipType) &&
                DataManager.isEmptyText(codeShipTo)) {
            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_require_select_least_1_option"),
                    getResources().getString(R.string.ok), getResources().getString(R.string.no),
                    false, false, null);
            return false;
        }
        return true;
    }

    private void showListPopup(List<? extends BaseCreateSO> mList) {
        // builder is called on every tap, so each opening gets a fresh callback and the list for
        // the tapped field.
        if (selectOptionPopup == null)
            selectOptionPopup = SelectOptionPopup.newInstance();
        selectOptionPopup.builder(new SelectOptionPopup.ListItemPopupCallback() {
            @Override
            public void onItemClick(BaseCreateSO item, int pos) {
                // The pick is routed by its runtime class. For ShippingConditionsType, the type
                // field decides whether the condition or the type label is updated.
                if (item instanceof Plants) {
                    Plants plants = (Plants) item;
                    tvPlant.setText(plants.getDescription());
                    codePlants = plants.getCode();
                } else if (item instanceof ShipTo) {
                    ShipTo shipTo = (ShipTo) item;
                    tvShipTo.setText(shipTo.getDescription());
                    codeShipTo = shipTo.getCode();
                } else if (item instanceof ShippingConditionsType) {
                    ShippingConditionsType shippingCondition = (ShippingConditionsType) item;
                    if (type == 0) {
                        tvShipCondition.setText(shippingCondition.getDescription());
                        codeShipCondition = shippingCondition.getCode();
                    } else {
                        tvShipType.setText(shippingCondition.getDescription());
                        codeShipType = shippingCondition.getCode();
                    }
                } else if (item instanceof Materials) {
                    Materials materials = (Materials) item;
                    tvMaterial.setText(materials.getName());
                    codeMaterial = materials.getCode();
                }
            }

        }, mList);
        // Shown as a child of this popup, so the callback's field updates land on this instance.
        selectOptionPopup.showOnFragment(this);
    }

    /**
     * isReload is true only after the server reported success.
     */
    public interface CallbackPopup {
        void onDismiss(boolean isReload);
    }
}
