/*
 * Shows a form for registering one vehicle, labels it in the current language, and posts the
 * entered values to the create-vehicle service. Ownership options come from stored preferences
 * when the view is built, can be replaced by a server lookup in getvehiclesType, and are chosen
 * through a reusable list popup or returned through onActivityResult. The chosen option is held in
 * tempTypeVehicle until the create button reads it. The vehicle type is read from preferences
 * under the same key both when the view is built and when the request is assembled. After a
 * successful create, the host activity gets a list-update broadcast and is finished.
 */
package caltadex.com.vn.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseActivity;
import caltadex.com.vn.base.BaseFragment;
import caltadex.com.vn.model.BaseCreateSO;
import caltadex.com.vn.model.Request.CreateVehicleRequestPost;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.Response.VehicleResponse;
import caltadex.com.vn.model.TempTypeVehicle;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.popup.SelectOptionPopup;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.DateUtils;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WarningDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarFragment extends BaseFragment {

    /**
     * Ownership options offered in the popup; filled from preferences in onSetBodyView and
     * replaced wholesale by getvehiclesType.
     */
    List<TempTypeVehicle> tempTypeVehicles;
    /**
     * Currently selected ownership option, set by the popup, by an activity result or by
     * preselection in getvehiclesType; while it is null the request carries no ownership code.
     */
    TempTypeVehicle tempTypeVehicle;
    /**
     * Created on first use in showListPopup and reused for every later opening.
     */
    SelectOptionPopup selectOptionPopup;

    LinearLayout rootView1;
    NestedScrollView rootView;
    EditText edtVehicleID;
    EditText edtCacapCity;
    EditText edtName;
    EditText edtRegisterLicenNumber;
    TextView txtDate;
    TextView txtOwnerShip;

    TextView txtCreateVehicle;

    TextView lblTon;
    TextView lblNumberVeh;
    TextView lblLince;
    TextView lblToDate;
    TextView lblName;
    TextView lblOwnership;


    boolean isSet = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_car;
    }

    @Override
    protected void onSetBodyView(View view, ViewGroup bodyContainer, Bundle savedInstanceState) {
        // Views are bound before any listener is attached, because the listeners and the later
        // network callbacks read and write these fields.
        rootView1 = view.findViewById(R.id.rootView1);
        rootView = view.findViewById(R.id.rootView);
        edtVehicleID = view.findViewById(R.id.edtVehicleID);
        edtCacapCity = view.findViewById(R.id.edtCacapCity);
        edtName = view.findViewById(R.id.edtName);
        edtRegisterLicenNumber = view.findViewById(R.id.edtRegisterLicenNumber);
        txtDate = view.findViewById(R.id.txtDate);
        txtOwnerShip = view.findViewById(R.id.txtOwnerShip);
        txtCreateVehicle = view.findViewById(R.id.txtCreateVehicle);
        lblTon = view.findViewById(R.id.lblTon);
        lblNumberVeh = view.findViewById(R.id.lblNumberVeh);
        lblLince = view.findViewById(R.id.lblLince);
        lblToDate = view.findViewById(R.id.lblToDate);
        lblName = view.findViewById(R.id.lblName);
        lblOwnership = view.findViewById(R.id.lblOwnership);
        // Each label is looked up by its English key in the current language, replacing the
        // layout's own text when the view is bound.
        txtCreateVehicle.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Create new Vehicle"));
        lblNumberVeh.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Vehicle ID"));
        lblTon.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Registered Capacity (ton)"));
        lblLince.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Registered License number"));
        lblToDate.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Exp Date"));
        lblName.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Retailer Name"));
        lblOwnership.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ownership"));
        // Opens the popup with whatever tempTypeVehicles holds at click time, so a later refresh
        // from getvehiclesType is picked up without rebinding.
        txtOwnerShip.setOnClickListener(v -> {
            showListPopup(tempTypeVehicles);
        });
        // The date helper is handed txtDate itself; the create button later reads the expiry date
        // back from that view's text.
        txtDate.setOnClickListener(v -> DateUtils.CalendarDateLine(getContext(), txtDate));


        // Taps on either root container dismiss the soft keyboard, so tapping outside a field
        // closes it.
        rootView.setOnClickListener(v -> {
            DataManager.hideKeyboard(getActivity());
        });

        rootView1.setOnClickListener(v -> {
            DataManager.hideKeyboard(getActivity());
        });
        // Builds the request as parallel one-element lists, one per field, so index 0 of every
        // list describes the same vehicle. Text fields are trimmed, and a blank field still adds
        // one entry.
        txtCreateVehicle.setOnClickListener(v -> {
            ArrayList<String> vehicleids = new ArrayList<>();
            vehicleids.add(edtVehicleID.getText().toString().trim());
            ArrayList<String> vehicle_capacity = new ArrayList<>();
            vehicle_capacity.add(edtCacapCity.getText().toString().trim());
            ArrayList<String> register_license_number = new ArrayList<>();
            register_license_number.add(edtRegisterLicenNumber.getText().toString().trim());
            ArrayList<String> expired_date = new ArrayList<>();
            expired_date.add(txtDate.getText().toString().trim());
            ArrayList<String> owner_ship = new ArrayList<>();
            // Ownership is the only list that may be left without entries: with no option chosen,
            // owner_ship is sent with zero items while every other list holds one.
            if(tempTypeVehicle!=null){
                owner_ship.add(tempTypeVehicle.getCode());
            }
            ArrayList<String> retailer_name = new ArrayList<>();
            retailer_name.add(edtName.getText().toString().trim());

            CreateVehicleRequestPost createVehicleRequestPost = new CreateVehicleRequestPost();
            // The type is read from preferences at click time, not from the type field.
            createVehicleRequestPost.setItem_type(PrefUtils.getInstance().getString(AppConfig.UPDATE_TYPE_VEHINCLE));
            createVehicleRequestPost.setItem_vehicle_id(vehicleids);
            createVehicleRequestPost.setItem_vehicle_capacity(vehicle_capacity);
            createVehicleRequestPost.setItem_register_license_number(register_license_number);
            createVehicleRequestPost.setItem_expired_date(expired_date);
            createVehicleRequestPost.setItem_owner_ship(owner_ship);
            createVehicleRequestPost.setItem_retailer_name(retailer_name);

            // Hands off to createVehicle, which shows loading and handles the reply.
            createVehicle(createVehicleRequestPost);


        });

        // Loads the cached ownership options; a JSONException is only printed, leaving
        // tempTypeVehicles as it was.
        try {
            tempTypeVehicles = PrefUtils.getInstance().getTempTypeVehicleArr();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Overwrites the Truck default with the stored vehicle type.
        type = PrefUtils.getInstance().getString(AppConfig.UPDATE_TYPE_VEHINCLE);

    }

    /**
     * Holds Truck until onSetBodyView replaces it with the stored value.
     */
    String type = "Truck";
    /**
     * Request code matched in onActivityResult; results carrying any other request code are passed
     * over here.
     */
    public static int TYPE = 123;

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code TYPE is handled; the extra stored under
        // AppConfig.TYPE_VEHINCLE becomes the selection and its value is shown.
        if (requestCode == TYPE
                && resultCode == Activity.RESULT_OK
        ) {
            tempTypeVehicle = (TempTypeVehicle) data.getSerializableExtra(AppConfig.TYPE_VEHINCLE);

            txtOwnerShip.setText(tempTypeVehicle.getValue());

        }
    }

    /**
     * Fetches ownership options for the given vehicle type and rebuilds tempTypeVehicles with
     * exactly three entries in the order Own, Rental, Others, each paired with the matching field
     * of the response's ownership data. A reply whose code is not SUCCESS, or whose data is null,
     * leaves the list and the selection untouched.
     */
    public void getvehiclesType(String typeTruck) {
        InseeServices service = ServiceFactory
                .createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        service.getvehiclesType(typeTruck)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VehicleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(VehicleResponse vehicleResponse) {
                        if (vehicleResponse.getCode() == AppConfig.SUCCESS) {
                            if (vehicleResponse.getData() == null) {
                                return;
                            } else {

                                tempTypeVehicles = new ArrayList<>();
                                TempTypeVehicle tempTypeVehicle1 = new TempTypeVehicle("Own", vehicleResponse.getData().getOwner_ships().getOwn());
                                tempTypeVehicles.add(tempTypeVehicle1);
                                TempTypeVehicle tempTypeVehicle2 = new TempTypeVehicle("Rental", vehicleResponse.getData().getOwner_ships().getRental());
                                tempTypeVehicles.add(tempTypeVehicle2);
                                TempTypeVehicle tempTypeVehicle3 = new TempTypeVehicle("Others", vehicleResponse.getData().getOwner_ships().getOthers());
                                tempTypeVehicles.add(tempTypeVehicle3);

                                // Preselect the first ownership option
                                txtOwnerShip.setText(tempTypeVehicles.get(0).getValue());
                                // The first entry, Own, becomes the selection, so a request sent
                                // without opening the popup still carries an ownership code.
                                tempTypeVehicle = tempTypeVehicles.get(0);
                            }
                        }
                    }
                });
    }

    /**
     * Loading stays visible until a response or an error arrives. onError clears loading and
     * shows the error message.
     */
    public void createVehicle(CreateVehicleRequestPost createVehicleRequestPost) {
        setLoading(true);
        InseeServices service = ServiceFactory
                .createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        service.createVehicle(createVehicleRequestPost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InseeBaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is cleared before the activity check, so it is reset even when
                        // the fragment is already detached; in that case only the dialog is
                        // skipped.
                        setLoading(false);
                        if (getActivity() == null) {
                            return;
                        }
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                e.getMessage()
                                , LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok")
                                , LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel")
                                , false,
                                false, null);
                    }

                    @Override
                    public void onNext(InseeBaseResponse inseeBaseResponse) {
                        // As in onError, loading is turned off before checking for a detached
                        // fragment.
                        setLoading(false);
                        if (getActivity() == null) {
                            return;
                        }

                        // On SUCCESS the dialog is raised on the host activity, which must be a
                        // BaseActivity for the cast to succeed. Both buttons do the same thing:
                        // send an AppConfig.UPDATE_LIST_VEHICLE broadcast, then finish the host.
                        if (inseeBaseResponse.getCode() == AppConfig.SUCCESS) {
                            ((BaseActivity) getActivity()).warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                    inseeBaseResponse.getMessage()
                                    , LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok")
                                    , LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel")
                                    , false,
                                    false, new WarningDialog.WarningHandler() {
                                        @Override
                                        public void onOK() {
                                            Intent intent = new Intent();
                                            intent.setAction(AppConfig.UPDATE_LIST_VEHICLE);
                                            getActivity().sendBroadcast(intent);
                                            getActivity().finish();
                                        }

                                        @Override
                                        public void onNo() {
                                            Intent intent = new Intent();
                                            intent.setAction(AppConfig.UPDATE_LIST_VEHICLE);
                                            getActivity().sendBroadcast(intent);
                                            getActivity().finish();
                                        }
                                    });

                        } else if (inseeBaseResponse.getCode() != AppConfig.REQUIRE_PERMISSION
                                && inseeBaseResponse.getCode() != AppConfig.REQUIRE_UPDATE_APP) {
                            // Failure codes other than REQUIRE_PERMISSION and REQUIRE_UPDATE_APP
                            // show the server message with no follow-up action; for those two
                            // codes this fragment shows nothing.
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),
                                    inseeBaseResponse.getMessage()
                                    , LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok")
                                    , LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel")
                                    , false,
                                    false, null);
                        }
                    }
                });
    }
    /**
     * Creates the popup lazily once, then registers a fresh callback and the given list on each
     * call, so the latest options are shown. Items that are not TempTypeVehicle are ignored; a
     * picked one becomes the selection and its description is written to txtOwnerShip.
     */
    private void showListPopup(List<? extends BaseCreateSO> tempTypeVehicles) {
        if (selectOptionPopup == null) {
            selectOptionPopup = SelectOptionPopup.newInstance();
        }

        selectOptionPopup.builder(new SelectOptionPopup.ListItemPopupCallback() {
            @Override
            public void onItemClick(BaseCreateSO item, int pos) {
            if (item instanceof TempTypeVehicle) {
                tempTypeVehicle = (TempTypeVehicle) item;
                txtOwnerShip.setText(tempTypeVehicle.getDescription());
            }

            }
        }, tempTypeVehicles);
        selectOptionPopup.showOnFragment(this);
    }

}
