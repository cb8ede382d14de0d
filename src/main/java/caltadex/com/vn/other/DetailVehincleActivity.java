/*
 * Shows one vehicle record passed as a serialized VehicleChildItem extra. Type and ownership codes
 * become display text through the JSON stored in preferences under "TYPE_VEHICEL", using its
 * data.types and data.owner_ships objects. loadControl binds the views, sets every localized
 * label, and fills the values only when the extra is present. The header title combines the
 * vehicle id with the mapped type.
 */
package caltadex.com.vn.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.VehicleChildItem;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WriteLog;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailVehincleActivity extends BaseHeaderActivity {
    TextView txtForbiddend;
    TextView txtRetailName;
    TextView txtLicense;
    TextView txtTon;
    TextView lblNote;
    TextView lblForbiddend;
    TextView lblExpDate;
    TextView lblRetailerName;
    TextView lblOwnership;
    TextView lblLicense;
    TextView lblTon;
    TextView txtNote;
    TextView txtOwnerShip;
    TextView txtDate;

    VehicleChildItem vehicleChildItem;

    @Override
    public void loadControl(Bundle savedInstanceState, View parentView) {
        // May be null when the extra is missing; the value fields are then left as the layout
        // defines them.
        vehicleChildItem = (VehicleChildItem) getIntent().getSerializableExtra(AppConfig.DETAIL_VEHINCLE);
        txtForbiddend = (TextView) findViewById(R.id.txtForbiddend);
        txtRetailName = (TextView) findViewById(R.id.txtRetailName);
        txtLicense = (TextView) findViewById(R.id.txtLicense);
        txtTon = (TextView) findViewById(R.id.txtTon);
        lblNote = (TextView) findViewById(R.id.lblNote);
        lblForbiddend = (TextView) findViewById(R.id.lblForbiddend);
        lblExpDate = (TextView) findViewById(R.id.lblExpDate);
        lblRetailerName = (TextView) findViewById(R.id.lblRetailerName);
        lblOwnership = (TextView) findViewById(R.id.lblOwnership);
        lblLicense = (TextView) findViewById(R.id.lblLicense);
        lblTon = (TextView) findViewById(R.id.lblTon);
        txtNote = (TextView) findViewById(R.id.txtNote);
        txtOwnerShip = (TextView) findViewById(R.id.txtOwnerShip);
        txtDate = (TextView) findViewById(R.id.txtDate);
        lblTon.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Registered Capacity (ton)"));
        lblLicense.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Registered License number"));
        lblOwnership.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ownership"));
        lblRetailerName.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Retailer Name"));
        lblExpDate.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Exp Date"));
        lblForbiddend.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Forbiddend"));
        lblNote.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Note"));
        if (vehicleChildItem != null) {
            txtTon.setText(vehicleChildItem.getRegister_capacity());
            // Concatenating with "" turns the value into text, so a null value displays as the
            // word null.
            txtLicense.setText("" + vehicleChildItem.getRegister_license_number());
            txtDate.setText("" + vehicleChildItem.getExpired_date());
            txtOwnerShip.setText(getOwnerShip(vehicleChildItem.getOwner_ship()));
            // Retailer name and note are written only when non-empty, so otherwise the layout's
            // default text stays.
            if (!TextUtils.isEmpty(vehicleChildItem.getRetailer_name())) {
                txtRetailName.setText("" + vehicleChildItem.getRetailer_name());
            }
            if (!TextUtils.isEmpty(vehicleChildItem.getNote())) {
                txtNote.setText(vehicleChildItem.getNote());
            }
        }
    }

    @Override
    public String setTitle() {
        // For example, vehicle id "V1" with a type mapped to "Truck" gives "V1 - Truck". If the
        // lookup fails, the title ends in " - ".
        return vehicleChildItem != null ? vehicleChildItem.getVehicle_id() + " - " + convertData(vehicleChildItem.getType()) : "";
    }

    /**
     * Returns the label under data.types for the given code, or "" when the preference JSON or the
     * key cannot be read, after printing the error.
     */
    private String convertData(String type) {
        String newType = "";
        try {
            String json_constants = PrefUtils.getInstance().getString("TYPE_VEHICEL");
            JSONObject jsonObject = new JSONObject(json_constants);
            JSONObject jsonObject1 = (JSONObject) jsonObject.get("data");
            JSONObject typeChild = (JSONObject) jsonObject1.get("types");
            // getString throws JSONException for a missing key, and the catch turns that into the
            // empty result.
            newType = typeChild.getString(type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newType;
    }

    /**
     * Same preference JSON as convertData, but reads data.owner_ships. A failed lookup is logged
     * and returns "", leaving the ownership field blank.
     */
    public String getOwnerShip(String owner) {
        try {
            String json_constants = PrefUtils.getInstance().getString("TYPE_VEHICEL");
            JSONObject object = new JSONObject(json_constants);
            JSONObject data = (JSONObject) object.get("data");
            JSONObject constants = (JSONObject) data.get("owner_ships");
            return constants.getString(owner);
        } catch (JSONException e) {
            e.printStackTrace();
            WriteLog.e("errorrr parse", e.getMessage());

        }

        return "";
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_detail_vehincle;
    }
}
