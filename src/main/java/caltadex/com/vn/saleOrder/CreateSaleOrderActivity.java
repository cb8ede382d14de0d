/*
 * Drives the screen where a sales order is put together and sent. loadControl reads the cached
 * picklists, order type and ship-to list from preferences, starts a credit-information request
 * and, when the intent carries a SaleOrder, restores its selections and figures. Picking an item
 * in the popup, or pausing 500 ms after editing the quantity, calls getPriceSimulation. Once all
 * five codes and a positive quantity are set, it asks the server for prices and stores the reply
 * in priceSimulation for initData to display. createSoOrder sends the selected codes, quantity,
 * note, the latest priceSimulation amounts and the credit availability, then opens the detail
 * screen with the returned order numbers and closes this one. The code fields, priceSimulation and
 * creditInformation are the state these methods share.
 */
package caltadex.com.vn.saleOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.BaseCreateSO;
import caltadex.com.vn.model.Create;
import caltadex.com.vn.model.CreditInformation;
import caltadex.com.vn.model.Materials;
import caltadex.com.vn.model.Plants;
import caltadex.com.vn.model.PriceSimulation;
import caltadex.com.vn.model.Request.CreateSORequest;
import caltadex.com.vn.model.Request.PriceSimulationRequest;
import caltadex.com.vn.model.Response.CreateSOResponse;
import caltadex.com.vn.model.Response.CreditInformationResponse;
import caltadex.com.vn.model.Response.PriceSimulationResponse;
import caltadex.com.vn.model.SaleOrder;
import caltadex.com.vn.model.ShipTo;
import caltadex.com.vn.model.ShippingConditionsType;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.popup.SelectOptionPopup;
import caltadex.com.vn.report.CreditInformationActivity;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WriteLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Acts as the click listener for every selector, the credit link, the scroll view and both order
 * buttons, and as the pull-to-refresh listener; the view id in onClick decides the action.
 */
public class CreateSaleOrderActivity extends BaseHeaderActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    TextView tvPlant;
    TextView tvShipTo;
    TextView tvShipCondition;
    TextView tvShipType;
    TextView tvMaterial;
    TextView tvFreebag;
    TextView tvUnitPrice;
    TextView tvNetAmount;
    TextView txtSeenInfo;
    EditText edtQuantity;
    EditText edtNote;
    TextView tvTotalQuantity;
    TextView tvTotalAmount;
    TextView tvOverdueAmount;
    TextView tvCreditAvaiBility;
    TextView tvNumberBag;
    Button btnCreate;
    /**
     * Picklists and order type read from preferences in loadControl; stays null if that read
     * throws, and then the plant, shipping and material popups do not open and no order type is
     * sent.
     */
    Create create;
    /**
     * Figures from the latest successful simulation, or rebuilt from the intent's SaleOrder; set
     * back to null when a simulation request fails, and createSoOrder then sends zeros.
     */
    PriceSimulation priceSimulation;
    SelectOptionPopup selectOptionPopup;
    /**
     * Last credit data loaded; createSoOrder adds its credit availability to the request only when
     * this is set.
     */
    CreditInformation creditInformation;
    /**
     * Codes of the current selections, null until picked or restored; getPriceSimulation needs all
     * five non-empty, while createSoOrder sends them as they are.
     */
    String codePlants;
    String codeShipTo;
    String codeShipCondition;
    String codeShipType;
    String codeMaterial;
    /**
     * Source of quantity strings for the debounced pipeline in getQuantity; it is created in
     * loadControl, so getQuantity must run after loadControl.
     */
    PublishSubject<String> subject;
    SwipeRefreshLayout swipeRefreshLayout;
    SaleOrder saleOrder;
    /**
     * Starts as an empty list so that, if reading the ship-to list from preferences throws, the
     * ship-to popup still receives a list.
     */
    List<ShipTo> shipToList = new ArrayList<>();
    /**
     * Quantity value of the selected material, set together with codeMaterial from the intent or
     * from a material pick.
     */
    String materialQuantity;

    /**
     * Which field a ShippingConditionsType pick fills: 0 for shipping condition, 1 for shipping
     * type. onClick sets it when the popup opens, and the popup callback reads it later, when an
     * item is chosen.
     */
    int type;

    /**
     * Binds views, localizes texts, loads cached picklists, starts the credit request and restores
     * a passed-in order. The order matters: fromView registers the quantity watcher before
     * edtQuantity is filled from the SaleOrder, so that setText also schedules a simulation 500 ms
     * later. That simulation replaces the restored figures if all five codes were restored too.
     */
    @Override
    public void loadControl(Bundle savedInstanceState, View rootView) {
        initLabel();
        subject = PublishSubject.create();
        // Null when the intent carries no sale order; the form then starts empty.
        saleOrder = (SaleOrder) getIntent().getSerializableExtra(AppConfig.SALE_ORDER);
        btnCreate = (Button) findViewById(R.id.btn_create_so);
        tvPlant = (TextView) findViewById(R.id.txt_plant);
        tvShipTo = (TextView) findViewById(R.id.txt_ship_to);
        tvShipCondition = (TextView) findViewById(R.id.txt_ship_condition);
        tvShipType = (TextView) findViewById(R.id.txt_ship_type);
        tvMaterial = (TextView) findViewById(R.id.txt_material);
        tvFreebag = (TextView) findViewById(R.id.txt_free_bag);
        tvUnitPrice = (TextView) findViewById(R.id.txt_unit_price);
        tvNetAmount = (TextView) findViewById(R.id.txt_net_amount);
        edtQuantity = (EditText) findViewById(R.id.edt_quantity);
        edtNote = (EditText) findViewById(R.id.edt_note);
        txtSeenInfo = (TextView) findViewById(R.id.txtSeenInfo);
        tvTotalQuantity = (TextView) findViewById(R.id.txt_total_quantity);
        tvTotalAmount = (TextView) findViewById(R.id.txt_total_amount);
        tvOverdueAmount = (TextView) findViewById(R.id.txt_overdue_amount);
        tvCreditAvaiBility = (TextView) findViewById(R.id.txt_credit_availability);
        tvNumberBag = (TextView) findViewById(R.id.txt_number_bag);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        txtSeenInfo.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Click here to view Credit information"));
        tvMaterial.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Material"));
        tvPlant.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Plant"));
        tvShipTo.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ship to"));
        tvShipCondition.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping condition"));
        tvShipType.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping type"));

        // Lower-cases the label, then upper-cases only its first character below, so "ORDER NOW"
        // becomes "Order now" on both the header action and the button.
        String orderNow = LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Order now").toLowerCase();
        actionRightHeader.setVisibility(View.VISIBLE);
        ivCall.setVisibility(View.GONE);
        ivEmail.setVisibility(View.GONE);

        actionRightHeader.setText(orderNow.substring(0, 1).toUpperCase() + orderNow.substring(1));
        btnCreate.setText(orderNow.substring(0, 1).toUpperCase() + orderNow.substring(1));

        txtSeenInfo.setOnClickListener(this);
        tvPlant.setOnClickListener(this);
        tvShipTo.setOnClickListener(this);
        tvShipCondition.setOnClickListener(this);
        tvShipType.setOnClickListener(this);
        tvMaterial.setOnClickListener(this);
        actionRightHeader.setOnClickListener(this);
        btnCreate.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        ((NestedScrollView) findViewById(R.id.nestedScrollView)).setOnClickListener(this);

        // On IOException create stays null; onClick then skips the popups that read from it.
        try {
            create = PrefUtils.getInstance().getCreateSO();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            shipToList = PrefUtils.getInstance().getShipToArr();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The credit response is delivered on the main thread only after this method returns, so
        // the zero placeholders set below do not overwrite it.
        getCreditInformation();
        fromView();

        // Placeholders shown until credit data and a simulation arrive.
        tvTotalQuantity.setText(String.format("0 %s", LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ton")));
        tvTotalAmount.setText(String.format("0 %s", getString(R.string.VND)));
        tvOverdueAmount.setText(String.format("0 %s", getString(R.string.VND)));
        tvCreditAvaiBility.setText(String.format("0 %s", getString(R.string.VND)));

        if (!AppConfig.isBag()) {
            // hide bag section if bags are not configured
            findViewById(R.id.ll_free_bag).setVisibility(View.GONE);
        }

        // Restores a draft: each part is copied only when present, so missing parts stay
        // unselected and block the simulation until picked.
        if (saleOrder != null) {
            if (saleOrder.getPlants() != null) {
                tvPlant.setText(saleOrder.getPlants().getDescription());
                codePlants = saleOrder.getPlants().getCode();
            }
            if (saleOrder.getShip_to() != null) {
                // The sale order holds the ship-to code and its display name separately, whereas a
                // popup pick uses the item's description.
                tvShipTo.setText(saleOrder.getShip_to_name());
                codeShipTo = saleOrder.getShip_to();
            }
            if (saleOrder.getShipping_conditions() != null) {
                tvShipCondition.setText(saleOrder.getShipping_conditions().getDescription());
                codeShipCondition = saleOrder.getShipping_conditions().getCode();
            }
            if (saleOrder.getShipping_types() != null) {
                tvShipType.setText(saleOrder.getShipping_types().getDescription());
                codeShipType = saleOrder.getShipping_types().getCode();
            }
            if (saleOrder.getMaterials() != null) {
                tvMaterial.setText(saleOrder.getMaterials().getName());
                codeMaterial = saleOrder.getMaterials().getCode();
                materialQuantity = saleOrder.getMaterials().getQuantity();
            }
            if (!DataManager.isEmptyText(saleOrder.getQuantity())) {
                edtQuantity.setText(DataManager.roundingNumber(saleOrder.getQuantity()));
            }
            edtNote.setText(saleOrder.getCustomer_note());
            if (priceSimulation == null) {
                priceSimulation = new PriceSimulation();
            }
            // Empty amounts become 0 instead of reaching parseDouble, which throws on empty text;
            // for example, a free quantity of "" gives 0 free bags while "5" gives 5.0.
            priceSimulation.setFree_bags(DataManager.isEmptyText(saleOrder.getFree_quantity()) ? 0 : Double.parseDouble(saleOrder.getFree_quantity()));
            priceSimulation.setNet_amount(DataManager.isEmptyText(saleOrder.getNet_amount()) ? 0 : Double.parseDouble(saleOrder.getNet_amount()));
            priceSimulation.setUnit_price(DataManager.isEmptyText(saleOrder.getUnit_price()) ? 0 : Double.parseDouble(saleOrder.getUnit_price()));
            priceSimulation.setQuantity_bags(saleOrder.getNumberBag());

            // Shows the restored figures at once, without waiting for a new simulation.
            initData();
        }
    }

    /**
     * Localized screen title, looked up by its English key.
     */
    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Create Sales Order");
    }

    /**
     * Localizes the static captions next to each field; it looks views up itself because
     * loadControl calls it before the view fields are bound.
     */
    public void initLabel() {
        ((TextView) findViewById(R.id.label_material)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Material"));
        ((TextView) findViewById(R.id.label_plant)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Plant"));
        ((TextView) findViewById(R.id.label_ship_to)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ship to"));
        ((TextView) findViewById(R.id.label_ship_condition)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping condition"));
        ((TextView) findViewById(R.id.label_ship_type)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping type"));
        ((TextView) findViewById(R.id.label_quantity)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Order quantity"));
        ((TextView) findViewById(R.id.label_unit_price)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Unit Price"));
        ((TextView) findViewById(R.id.label_net_amout)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Net Amount (VAT)"));
        ((TextView) findViewById(R.id.label_note)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Note"));
        ((TextView) findViewById(R.id.label_free_bag)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Free bag"));
        ((TextView) findViewById(R.id.label_total_quantity)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Total Quanlity (ton)"));
        ((TextView) findViewById(R.id.label_total_amount)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Total Amount"));
        ((TextView) findViewById(R.id.label_overdue_amount)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Overdue Amount"));
        ((TextView) findViewById(R.id.label_credit_availability)).setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Credit Availability"));

    }

    /**
     * Layout that holds every view id looked up in loadControl and initLabel.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.activity_create_order;
    }

    @Override
    public void onClick(View view) {
        // Calls super first so the base header can handle its own views, then routes by id.
        super.onClick(view);
        switch (view.getId()) {
            // Both ids submit the order through the same path.
            case R.id.txtCheckOut:
            case R.id.btn_create_so:
                createSoOrder();
                break;

            // Ship-to comes from its own preference list, not from create, so this popup opens
            // even when create failed to load.
            case R.id.txt_ship_to: {
                showListPopup(shipToList);
                break;
            }

            case R.id.txt_plant: {
                if (create != null) {
                    showListPopup(create.getData_plant());
                }

                break;
            }

            case R.id.txt_ship_condition: {
                if (create != null) {
                    showListPopup(create.getData_shipping_condition());
                }

                // type is set even when create is null; it only matters once an item is chosen.
                type = 0;
                break;
            }
            case R.id.txt_ship_type: {
                if (create != null) {
                    showListPopup(create.getData_shipping_type());
                }

                type = 1;
                break;
            }

            case R.id.txt_material: {
                if (create != null) {
                    showListPopup(create.getData_material());
                }

                break;
            }

            // A tap on the scroll area hides the keyboard opened for the quantity field.
            case R.id.nestedScrollView: {
                DataManager.hideKeyboard(this, edtQuantity);
                break;
            }

            case R.id.txtSeenInfo: {
                startActivity(new Intent(this, CreditInformationActivity.class));
                break;
            }

            default:
                break;
        }
    }

    /**
     * Reuses one popup instance, giving it a fresh callback and list on each call. The callback
     * tells items apart by runtime class, stores the chosen code and label, and asks for a new
     * price simulation. The simulation only calls the server once every selection and a positive
     * quantity are present.
     */
    private void showListPopup(List<? extends BaseCreateSO> list) {
        if (selectOptionPopup == null) {
            selectOptionPopup = SelectOptionPopup.newInstance();
        }

        selectOptionPopup.builder(new SelectOptionPopup.ListItemPopupCallback() {

            @Override
            public void onItemClick(BaseCreateSO baseCreateSO, int position) {
                if (baseCreateSO instanceof Plants) {
                    Plants plants = (Plants) baseCreateSO;
                    tvPlant.setText(plants.getDescription());
                    codePlants = plants.getCode();
                    getPriceSimulation();
                } else if (baseCreateSO instanceof ShipTo) {
                    ShipTo shipTo = (ShipTo) baseCreateSO;
                    tvShipTo.setText(shipTo.getDescription());
                    codeShipTo = shipTo.getCode();
                    getPriceSimulation();
                } else if (baseCreateSO instanceof ShippingConditionsType) {
                    ShippingConditionsType type = (ShippingConditionsType) baseCreateSO;
                    // Shipping condition and shipping type items share one class, so the type
                    // field set in onClick decides which is filled; the local named type shadows
                    // that field, hence the qualified access.
                    if (CreateSaleOrderActivity.this.type == 0) {
                        tvShipCondition.setText(type.getDescription());
                        codeShipCondition = type.getCode();
                    } else {
                        tvShipType.setText(type.getDescription());
                        codeShipType = type.getCode();
                    }
                    getPriceSimulation();
                } else if (baseCreateSO instanceof Materials) {
                    Materials materials = (Materials) baseCreateSO;
                    tvMaterial.setText(materials.getName());
                    codeMaterial = materials.getCode();
                    materialQuantity = materials.getQuantity();
                    getPriceSimulation();
                }
            }
        }, list);
        showOnActivity(selectOptionPopup);
    }

    /**
     * True for zero or negative quantities, and for text that is not a number, such as a lone ".".
     * parseDouble throws on empty text, so getPriceSimulation evaluates this last, after the
     * emptiness check has short-circuited.
     */
    private boolean edtIsZero() {
        try {
            return Double.parseDouble(edtQuantity.getText().toString()) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Runs from the quantity watcher and from every popup pick. It does nothing until plant,
     * ship-to, shipping condition, shipping type, material and a positive quantity are set; for
     * example, quantity "0" or "-2" stops it at edtIsZero. Otherwise it shows the loading state,
     * sends the request built by getPriceSimulationApi off the main thread and handles the reply
     * on the main thread.
     */
    public void getPriceSimulation() {
        if (!DataManager.isEmptyText(codePlants) && !DataManager.isEmptyText(codeShipTo)
                && !DataManager.isEmptyText(codeShipCondition)
                && !DataManager.isEmptyText(codeShipType) && !DataManager.isEmptyText(codeMaterial) && !DataManager.isEmptyText(edtQuantity.getText().toString()) &&
                !edtIsZero()) {
            setLoading(true);
            getPriceSimulationApi(edtQuantity.getText().toString()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<PriceSimulationResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            setLoading(false);
                            priceSimulation = null;
                            // The figures shown go back to 0, as the order would now be sent.
                            tvFreebag.setText("0");
                            tvUnitPrice.setText("0");
                            tvNetAmount.setText("0");
                            tvTotalAmount.setText("0 ".concat(getString(R.string.VND)));
                            // Shows the exception message in a dialog with localized button
                            // captions.
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                    e.getMessage(),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                    false, false, null);
                        }

                        @Override
                        public void onNext(PriceSimulationResponse priceSimulationResponse) {
                            setLoading(false);
                            // On success with data, the new figures replace the old ones and are
                            // drawn; a successful reply without data leaves the previous figures
                            // in place.
                            if (priceSimulationResponse.getCode() == AppConfig.SUCCESS) {
                                if (priceSimulationResponse.getData() == null) return;
                                priceSimulation = priceSimulationResponse.getData();
                                //Update data sale order
                                initData();
                            } else if (priceSimulationResponse.getCode() == AppConfig.REQUIRE_PERMISSION ||
                                    priceSimulationResponse.getCode() == AppConfig.REQUIRE_UPDATE_APP) {

                            } else {
                                // Any other code shows the server's message; priceSimulation keeps
                                // its previous value here, unlike on a failed request.
                                warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                        priceSimulationResponse.getMessage(),
                                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                        LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                        false, false, null);
                            }
                        }
                    });
        }
    }

    /**
     * Builds the simulation request from the current codes and the given quantity text, and
     * returns the service call as an Observable that sends nothing until subscribed. Non-empty
     * quantity must be numeric because parseDouble throws otherwise; getPriceSimulation checks
     * this before calling.
     */
    public Observable<PriceSimulationResponse> getPriceSimulationApi(String quantity) {
        PriceSimulationRequest priceSimulationRequest = new PriceSimulationRequest();
        priceSimulationRequest.setItem_plant(codePlants);
        priceSimulationRequest.setItem_ship_to_list(codeShipTo);
        priceSimulationRequest.setItem_shipping_condition(codeShipCondition);
        priceSimulationRequest.setItem_shipping_type(codeShipType);
        priceSimulationRequest.setItem_material(codeMaterial);

        // An empty quantity leaves the item quantity unset in the request.
        if (!DataManager.isEmptyText(quantity)) {
            priceSimulationRequest.setItem_quantity(Double.parseDouble(quantity));
        }
        // Reads the order type from create when create has loaded from preferences in
        // loadControl.
        if (create != null) {
            priceSimulationRequest.setOrder_type(create.getOrder_type());
        }
        return ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .getPriceSimulation(priceSimulationRequest);
    }

    /**
     * Debounces quantity edits through mHandler. Each change removes the pending runnable, and
     * afterTextChanged posts it again 500 ms ahead. So typing "1" then "2" within half a second
     * leads to a single simulation for "12", 500 ms after the last keystroke.
     */
    public void fromView() {
        edtQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                mHandler.removeCallbacks(runnable);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                mHandler.postDelayed(runnable, 500);
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so the runnable, and with it
     * getPriceSimulation's view reads, runs there; field initializers run before loadControl, so
     * both exist when the watcher fires.
     */
    Handler mHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getPriceSimulation();
        }
    };

    /**
     * Pipeline driven by strings pushed into subject. It waits for a 200 ms pause and drops a
     * value equal to the one before. switchMap then discards the reply of an older request once a
     * newer value arrives, so only the latest quantity's result reaches onNext. Unlike
     * getPriceSimulation, it checks no selections or quantity and shows no loading state.
     */
    public void getQuantity() {
        subject.debounce(200, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap(new Func1<String, Observable<PriceSimulationResponse>>() {

                    @Override
                    public Observable<PriceSimulationResponse> call(String query) {
                        // Let's log the new query.
                        WriteLog.e("PriceSimulationResponse", query);
                        return getPriceSimulationApi(query)
                                // Log errors from the request.
                                .doOnError(new Action1<Throwable>() {

                                    @Override
                                    public void call(Throwable error) {
                                        WriteLog.e("onError", error.toString());
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriceSimulationResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; no dialog is shown on this path.
                        WriteLog.e("onError", e.toString());
                    }

                    @Override
                    public void onNext(PriceSimulationResponse priceSimulationResponse) {
                        // Same reply handling as getPriceSimulation's onNext, apart from the
                        // loading state.
                        if (priceSimulationResponse.getCode() == AppConfig.SUCCESS) {
                            if (priceSimulationResponse.getData() == null) return;
                            priceSimulation = priceSimulationResponse.getData();
                            //Update data sale order
                            initData();
                        } else if (priceSimulationResponse.getCode() == AppConfig.REQUIRE_PERMISSION ||
                                priceSimulationResponse.getCode() == AppConfig.REQUIRE_UPDATE_APP) {

                        } else {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                    priceSimulationResponse.getMessage(),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"),
                                    false, false, null);
                        }
                    }
                });
    }

    /**
     * Renders priceSimulation and does nothing while it is null. Total amount repeats the net
     * amount, and total quantity is read back from the quantity field rather than from the
     * simulation, so an empty field shows 0.
     */
    public void initData() {
        if (priceSimulation != null) {
            tvFreebag.setText(DataManager.formatPrice(priceSimulation.getFree_bags()));
            tvUnitPrice.setText(DataManager.formatPrice(priceSimulation.getUnit_price()));
            tvNetAmount.setText(DataManager.formatPrice(priceSimulation.getNet_amount()));

            tvTotalQuantity.setText(DataManager.formatPrice(DataManager.isEmptyText(edtQuantity.getText().toString()) ? 0 : Double.parseDouble(edtQuantity.getText().toString())).concat(" " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ton")));

            tvTotalAmount.setText(DataManager.formatPrice(priceSimulation.getNet_amount())
                    .concat(" " + getString(R.string.VND)));

            if (AppConfig.isBag()) {
                // The cast to float comes before dividing by 100, so the division keeps the
                // fraction: 12.3456 bags gives round(1234.56) = 1235, then 1235 / 100 = 12.35;
                // dividing the whole number by 100 would give 12.
                float x = (float) Math.round(priceSimulation.getQuantity_bags() * 100) / 100;
                String quantityStr = DataManager.formatCurrency(x);
                tvNumberBag.setText("≈ " + quantityStr + " " + LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Bag"));
            } else {
                // Without bag support the bag estimate is hidden, and nothing in this class shows
                // it again.
                tvNumberBag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads overdue amount and credit availability for the summary and keeps the data for
     * createSoOrder. It is called on start and on pull-to-refresh. A failure only clears the
     * loading state, so the previous figures, or the zero placeholders, stay.
     */
    public void getCreditInformation() {
        setLoading(true);
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .getCreditInformationSO()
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
                            if (creditInformationResponse.getData() == null) return;
                            creditInformation = creditInformationResponse.getData();
                            tvOverdueAmount.setText(DataManager.convertInput1(creditInformation.getOverdue_Amount()).concat(" " + getString(R.string.VND)));
                            tvCreditAvaiBility.setText(DataManager.convertInput1(creditInformation.getCredit_Availability()).concat(" " + getString(R.string.VND)));
                        }
                    }
                });
    }

    /**
     * Submits the order from whatever is currently selected, without checking the selections
     * first; the amounts come from priceSimulation as last set, or zeros when it is null.
     */
    public void createSoOrder() {
        setLoading(true);
        CreateSORequest createSORequest = new CreateSORequest();
        createSORequest.addPlant(codePlants);
        createSORequest.addShipToList(codeShipTo);
        createSORequest.addShipCondition(codeShipCondition);
        createSORequest.addShipType(codeShipType);
        createSORequest.addShipMaterial(codeMaterial);

        if (!DataManager.isEmptyText(edtQuantity.getText().toString())) {
            // Quantity text that Double.parseDouble rejects is left out, as an empty field is.
            try {
                createSORequest.addQuantity(Double.parseDouble(edtQuantity.getText().toString()));
            } catch (NumberFormatException ignored) {
            }
        }
        if (create != null) {
            createSORequest.setOrder_type(create.getOrder_type());
        }
        createSORequest.addNote(edtNote.getText().toString());

        if (priceSimulation != null) {
            // Doubles go out as Java's decimal text, so 2 free bags are sent as "2.0"; total
            // amount is sent equal to net amount.
            createSORequest.addFreeBag("" + priceSimulation.getFree_bags());
            createSORequest.addUnitPrice("" + priceSimulation.getUnit_price());
            createSORequest.addNetAmount("" + priceSimulation.getNet_amount());
            createSORequest.addTotalAmount("" + priceSimulation.getNet_amount());
        } else {
            // Without a simulation, every amount is sent as "0".
            createSORequest.addFreeBag("0");
            createSORequest.addUnitPrice("0");
            createSORequest.addNetAmount("0");
            createSORequest.addTotalAmount("0");
        }

        if (creditInformation != null) {
            // Credit availability is sent only after a successful credit load.
            createSORequest.addCredit(creditInformation.getCredit_Availability());
        }

        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .createSO(createSORequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreateSOResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        // A failed request shows the exception message with OK and No captions
                        // from resources, not the localized captions used by the simulation
                        // dialogs.
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                e.getMessage(),
                                getResources().getString(R.string.ok),
                                getResources().getString(R.string.no),
                                false, false, null);
                    }

                    @Override
                    public void onNext(CreateSOResponse createSOResponse) {
                        setLoading(false);
                        // On success, the returned order numbers go to the detail screen under
                        // AppConfig.PO_NUMBER and this screen finishes, so back does not return to
                        // the filled form. Success without data only clears the loading state.
                        if (createSOResponse.getCode() == AppConfig.SUCCESS) {
                            if (createSOResponse.getData() == null) return;
                            Intent intent = new Intent(CreateSaleOrderActivity.this, DetailSaleOrderActivity.class);
                            ArrayList<String> arRs = createSOResponse.getData().getData();
                            intent.putStringArrayListExtra(AppConfig.PO_NUMBER, arRs);
                            startActivity(intent);
                            finish();
                        } else if (createSOResponse.getCode() == AppConfig.REQUIRE_PERMISSION ||
                                createSOResponse.getCode() == AppConfig.REQUIRE_UPDATE_APP) {

                        } else {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                    createSOResponse.getMessage(),
                                    getResources().getString(R.string.ok),
                                    getResources().getString(R.string.no),
                                    false, false, null);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once and relies on the loading state shown by
        // getCreditInformation; only the credit figures are reloaded, and prices are not simulated
        // again.
        swipeRefreshLayout.setRefreshing(false);
        getCreditInformation();
    }
}
