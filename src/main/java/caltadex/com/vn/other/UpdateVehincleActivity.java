/*
 * Loads one vehicle record from the server into an edit form, lets the user change it, and sends
 * the edited values back. The record id comes from the launching intent, getEditVehicle fills the
 * fields, and the update button builds an UpdateVehicleRequestPost for updateVehicle. Ownership is
 * shown as a description but sent as a code. That code comes from tempTypeVehicle once the user
 * picks an option, and otherwise from the loaded record. Views must be bound in loadControl before
 * the fetch result arrives, and vehicleChildItem must be set before the update button is pressed.
 */
package caltadex.com.vn.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.BaseCreateSO;
import caltadex.com.vn.model.Request.UpdateVehicleRequestPost;
import caltadex.com.vn.model.Response.EditVehicleResponse;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.TempTypeVehicle;
import caltadex.com.vn.model.VehicleChildItem;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.popup.SelectOptionPopup;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DateUtils;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WarningDialog;
import caltadex.com.vn.utils.WriteLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateVehincleActivity extends BaseHeaderActivity {

    EditText edtVehicleID, edtCacapCity, edtRegisterLicenNumber, edtName;

    TextView txtDate, txtCreateVehicle,txtOwnerShip;
    TextView lblTon,lblNumberVeh,lblLince,lblToDate,lblName,lblOwnership;
    SelectOptionPopup selectOptionPopup;
    /**
     * Ownership options offered by the popup; if reading them from preferences throws
     * JSONException, the empty list created here is kept.
     */
    List<TempTypeVehicle> tempTypeVehicles = new ArrayList<>();
    /**
     * Stays null until the user picks an ownership option, either from the popup or through
     * onActivityResult. While null, the update sends the loaded record's own ownership code.
     */
    TempTypeVehicle tempTypeVehicle;
    /**
     * Request code that onActivityResult compares against before reading an ownership choice from
     * the result intent.
     */
    public static int TYPE = 123;
    /**
     * First read from the intent extra, then replaced by the server copy in getEditVehicle. Its id
     * addresses the update, and its ownership code is the fallback.
     */
    VehicleChildItem vehicleChildItem;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_update_vehincle;
    }

    @Override
    public String setTitle() {
       return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_components_require_edit_vehicel");
    }

    @Override
    public void loadControl(Bundle savedInstanceState, View rootView) {

        // A parse failure is only printed, so the screen still opens with no ownership options.
        try {
            tempTypeVehicles =  PrefUtils.getInstance().getTempTypeVehicleArr();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        edtVehicleID = (EditText)findViewById(R.id.edtVehicleID);
        edtCacapCity = (EditText)findViewById(R.id.edtCacapCity);
        edtName = (EditText)findViewById(R.id.edtName);
        edtRegisterLicenNumber = (EditText)findViewById(R.id.edtRegisterLicenNumber);
        txtDate = (TextView) findViewById(R.id.txtDate);
        txtOwnerShip = (TextView) findViewById(R.id.txtOwnerShip);
        txtCreateVehicle = (TextView) findViewById(R.id.txtCreateVehicle);
        lblTon  = (TextView) findViewById(R.id.lblTon);
        lblNumberVeh  = (TextView) findViewById(R.id.lblNumberVeh);
        lblLince  = (TextView) findViewById(R.id.lblLince);
        lblToDate  = (TextView) findViewById(R.id.lblToDate);
        lblName  = (TextView) findViewById(R.id.lblName);
        lblOwnership  = (TextView) findViewById(R.id.lblOwnership);

        // Every label text is passed to LanguageUtils as a lookup key for the current language,
        // including plain English phrases such as "Vehicle ID".
        txtCreateVehicle.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_update"));
        lblNumberVeh.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Vehicle ID"));
        lblTon.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Registered Capacity (ton)"));
        lblLince.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Registered License number"));
        lblToDate.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Exp Date"));
        lblName.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Retailer Name"));
        lblOwnership.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"Ownership"));


        txtOwnerShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showListPopup(tempTypeVehicles);
            }
        });
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateUtils.CalendarDateLine(UpdateVehincleActivity.this,txtDate);
            }
        });
        txtCreateVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press builds a fresh request from the current field contents, so fields the
                // user did not touch resend the loaded values.
                UpdateVehicleRequestPost updateVehicleRequestPost = new UpdateVehicleRequestPost();
                updateVehicleRequestPost.setVehicle_id(edtVehicleID.getText().toString());
                updateVehicleRequestPost.setRegister_capacity(edtCacapCity.getText().toString());
                updateVehicleRequestPost.setRegister_license_number(edtRegisterLicenNumber.getText().toString());
                updateVehicleRequestPost.setExpired_date(txtDate.getText().toString());
                // This display text is overwritten just below by an ownership code. For example,
                // if the user picked an option with description "Owned" and code "1", the request
                // carries "1".
                updateVehicleRequestPost.setOwner_ship(txtOwnerShip.getText().toString());
                // Marks the request body with "PUT" in its _method field.
                updateVehicleRequestPost.set_method("PUT");
                // A user choice wins over the stored code. Without a choice, the record's existing
                // ownership code is resent unchanged.
                if (tempTypeVehicle != null) {
                    updateVehicleRequestPost.setOwner_ship(tempTypeVehicle.getCode());
                } else {
                    updateVehicleRequestPost.setOwner_ship(vehicleChildItem.getOwner_ship());
                }
                updateVehicleRequestPost.setRetailer_name(edtName.getText().toString());
                // The id comes from vehicleChildItem, not from the editable vehicle ID field, so
                // editing that field changes a value in the record rather than which record is
                // updated.
                updateVehicle(vehicleChildItem.getId(),updateVehicleRequestPost);
            }
        });

        // A missing extra leaves vehicleChildItem null, and the getId call on the next line would
        // then throw.
        vehicleChildItem  = (VehicleChildItem) getIntent().getSerializableExtra(AppConfig.OBJECT_VEH);
        getEditVehicle(vehicleChildItem.getId());
    }
    /**
     * Shows the loading state, fetches the record on the io scheduler and handles the result on
     * the main thread. On success it overwrites vehicleChildItem and fills every form field.
     */
    public void getEditVehicle(int ID) {
        setLoading(true);
        InseeServices mInseeServices = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        mInseeServices.getEditVehicle(ID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EditVehicleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors clear the loading state, show the error and close the screen.
                        setLoading(false);
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),e.getMessage(),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_ok"),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_cancel")
                                ,false,false, new WarningDialog.WarningHandler() {
                                    @Override
                                    public void onOK() {
                                        finish();
                                    }

                                    @Override
                                    public void onNo() {
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public void onNext(EditVehicleResponse object) {
                        setLoading(false);
                        // A non-success code only clears the loading state; the form stays empty
                        // and the intent's copy of the record is kept.
                        if(object.getCode() == AppConfig.SUCCESS){
                            // With no data the fields stay blank, but updates still use the
                            // intent's record for the id and ownership fallback.
                            if(object.getData() == null)
                                return;
                            vehicleChildItem = object.getData().getData();
                            edtVehicleID.setText(vehicleChildItem.getVehicle_id());
                            edtCacapCity.setText(vehicleChildItem.getRegister_capacity());
                            edtRegisterLicenNumber.setText(vehicleChildItem.getRegister_license_number());
                            txtDate.setText(vehicleChildItem.getExpired_date());
                            // The stored code is shown through its description; an unknown code or
                            // unreadable preferences yield an empty text.
                            txtOwnerShip.setText(getOwnerShip(vehicleChildItem.getOwner_ship()));
                            edtName.setText(vehicleChildItem.getRetailer_name());
                        }
                    }
                });
    }

    /**
     * Parses the JSON string saved under "TYPE_VEHICEL", walks data then owner_ships, and returns
     * the entry keyed by code. For example, with owner_ships {"1":"Owned"} and code "1", the
     * result is "Owned". A missing key or malformed JSON hits the JSONException branch and returns
     * "".
     */
    public String getOwnerShip(String code) {
        JSONObject objParent = null;
        try {
            objParent = new JSONObject(PrefUtils.getInstance().getString("TYPE_VEHICEL"));
            JSONObject objData = (JSONObject) objParent.get("data");
            JSONObject objService = (JSONObject) objData.get("owner_ships");
            return objService.getString(code);
        } catch (JSONException e) {
            e.printStackTrace();
            WriteLog.e("errorrr parse",e.getMessage());
            return "";
        }

    }

    /**
     * The popup is created once and reused. Each call rebinds its callback and list before showing
     * it.
     */
    private void showListPopup(List<? extends BaseCreateSO> list){
        if(selectOptionPopup == null){
            selectOptionPopup = SelectOptionPopup.newInstance();
        }

        selectOptionPopup.builder(new SelectOptionPopup.ListItemPopupCallback() {
            @Override
            public void onItemClick(BaseCreateSO item, int position) {
                // Only TempTypeVehicle picks are kept; any other BaseCreateSO subtype is ignored
                // and leaves the current choice unchanged.
                if (item instanceof TempTypeVehicle){
                    tempTypeVehicle = (TempTypeVehicle) item;
                    // The description is only for display; the request later sends this item's
                    // code.
                    txtOwnerShip.setText(tempTypeVehicle.getDescription());
                }
            }
        }, list);
        showOnActivity(selectOptionPopup);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the TYPE request is used. This path shows the item's value,
        // whereas a popup pick shows its description.
        if(requestCode == TYPE){
            if(resultCode == RESULT_OK){
                tempTypeVehicle = (TempTypeVehicle) data.getSerializableExtra(AppConfig.TYPE_VEHINCLE);
                txtOwnerShip.setText(tempTypeVehicle.getValue());
            }
        }
    }

    /**
     * Shows the loading state and sends the request for the given id. On success it shows the
     * server message and closes the screen after notifying listeners.
     */
    public void updateVehicle(int ID,UpdateVehicleRequestPost updateVehicleRequestPost) {
        setLoading(true);
        InseeServices mInseeServices = ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint());
        mInseeServices.updateVehicle(ID,updateVehicleRequestPost).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InseeBaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures show the error, and the form keeps its input.
                        setLoading(false);
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),e.getMessage(),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_ok"),
                                LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_cancel")
                                ,false,false,null);
                    }

                    @Override
                    public void onNext(InseeBaseResponse object) {
                        setLoading(false);
                        // Any non-success code falls to the else branch and keeps the screen open.
                        if(object.getCode() == AppConfig.SUCCESS){
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),object.getMessage(),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_ok"),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_cancel")
                                    ,false,false, new WarningDialog.WarningHandler() {
                                        // Both buttons broadcast UPDATE_LIST_VEHICLE before
                                        // finishing, so receivers of that action are told about
                                        // the change whichever button is pressed.
                                        @Override
                                        public void onOK() {
                                            Intent intent = new Intent();
                                            intent.setAction(AppConfig.UPDATE_LIST_VEHICLE);
                                            sendBroadcast(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onNo() {
                                            Intent intent = new Intent();
                                            intent.setAction(AppConfig.UPDATE_LIST_VEHICLE);
                                            sendBroadcast(intent);
                                            finish();
                                        }
                            });
                        } else {
                            // The server's rejection message is shown with no handler, so the
                            // dialog closes without leaving the screen and the edits can be
                            // retried.
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"),object.getMessage(),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_ok"),
                                    LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(),"messages_button_cancel")
                                    ,false,false,null);
                        }
                    }
                });
    }
}
