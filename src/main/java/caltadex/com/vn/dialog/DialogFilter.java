/*
 * Runs a full-screen filter sheet for an order or delivery report and hands the chosen filter
 * values back to the screen that opened it. On load it reads the report type and tab from the
 * launching Intent to decide which sections show. It then reads the stored create data, the
 * ship-to list and the last saved FilterCache from PrefUtils, and pre-fills the labels, code lists
 * and checkboxes from them. While the sheet is open, picker taps open SelectOptionPopup, whose
 * callback updates both the per-field code list and the cache, and label taps flip their
 * checkboxes. Apply turns the current state into result extras, writes FilterCache back under
 * AppConfig.FILTER_CACHE and closes the screen. An entry whose code is "none" stands for "no
 * selection" and is never added to a code list.
 */
package caltadex.com.vn.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseActivity;
import caltadex.com.vn.model.BaseCreateSO;
import caltadex.com.vn.model.Create;
import caltadex.com.vn.model.DOstatusFilter;
import caltadex.com.vn.model.FilterCache;
import caltadex.com.vn.model.Materials;
import caltadex.com.vn.model.Plants;
import caltadex.com.vn.model.SOstatusFilter;
import caltadex.com.vn.model.ShipTo;
import caltadex.com.vn.model.ShippingConditionsType;
import caltadex.com.vn.popup.SelectOptionPopup;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WriteLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogFilter extends BaseActivity implements View.OnClickListener {
    TextView txtStatusOrder;
    TextView lblTitle;
    CheckBox checkBox8;
    TextView lblStatus;
    CheckBox checkBox7;
    TextView txtKeyOption2;
    TextView txtKeyOption1;
    LinearLayout llOption1;
    LinearLayout llNumberRomooc;
    LinearLayout llNumberGhe;
    EditText edtTruck;
    TextView lblNumberRomooc;
    TextView lblNumberTruck;
    CheckBox checkBox6;
    CheckBox checkBox5;
    CheckBox checkBox4;
    CheckBox checkBox3;
    CheckBox checkBox1;
    CheckBox checkBox2;
    TextView txtKeyrejected;
    TextView txtKeyB;
    TextView txtKeyC;
    TextView txtKeyA;
    TextView txtButton2;
    TextView txtButton1;
    TextView lblShippingtype;
    TextView txtShippingtype;
    TextView lblProduct;
    TextView lblCondition;
    TextView txtApply;
    TextView txtProduct;
    TextView txtShipTo;
    TextView txtBulk;
    TextView lblBulk;
    TextView lblShipto;
    EditText edtRomooc;
    LinearLayout llOption;
    ImageView ivClose;
    int type;
    String typeReportShowDialog;
    int currentTabReport;
    SelectOptionPopup selectOptionPopup;
    /**
     * Codes of the current selection for each picker; they mirror the single entry kept in the
     * matching array list below.
     */
    String codePlants, codeMaterial, codeTypeShip, codeShipCondition,codeShipTo;
    List<ShipTo> shipToList = new ArrayList<>();
    /**
     * Holds what Apply saves and the next opening restores. The null checks in onClick and in the
     * popup callback create a fresh one if it has become null.
     */
    FilterCache filterCache = new FilterCache();
    Create create;
    /**
     * The ship-to, plant, material and shipping-type lists each hold at most one code. Prefill
     * adds one, and the popup callback clears the list before adding. They stay empty when the
     * choice is "none".
     */
    ArrayList<String> arrayShipto = new ArrayList<>();
    ArrayList<String> arrayPlants = new ArrayList<>();
    ArrayList<String> arrayMaterial = new ArrayList<>();
    /**
     * The shipping-condition, SO status and DO status lists are filled only when Apply is tapped.
     */
    ArrayList<String> arraycodeShipCondition = new ArrayList<>();
    ArrayList<String> arraycodeTypeShip = new ArrayList<>();
    ArrayList<String> arrayStatus = new ArrayList<>();
    ArrayList<String> arrDoStatus = new ArrayList<>();


    @Override
    public int getLayoutResource() {
        return R.layout.dialog_filter;
    }

    @Override
    public int getFragmentContainerViewId() {
        return 0;
    }

    @Override
    public void loadControl(Bundle savedInstanceState) {
        // Hides the status bar so the filter covers the whole screen, and plays the slide-up
        // animation on entry; the finish override plays the matching exit animation.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        txtStatusOrder = (TextView) findViewById(R.id.txtStatusOrder);
        lblTitle = (TextView) findViewById(R.id.lblTitle);
        checkBox8 = (CheckBox) findViewById(R.id.checkBox8);
        lblStatus = (TextView) findViewById(R.id.lblStatus);
        checkBox7 = (CheckBox) findViewById(R.id.checkBox7);
        txtKeyOption2 = (TextView) findViewById(R.id.txtKeyOption2);
        txtKeyOption1 = (TextView) findViewById(R.id.txtKeyOption1);
        llOption1 = (LinearLayout) findViewById(R.id.llOption1);
        llNumberRomooc = (LinearLayout) findViewById(R.id.llNumberRomooc);
        llNumberGhe = (LinearLayout) findViewById(R.id.llNumberGhe);
        edtTruck = (EditText) findViewById(R.id.edtTruck);
        lblNumberRomooc = (TextView) findViewById(R.id.lblNumberRomooc);
        lblNumberTruck = (TextView) findViewById(R.id.lblNumberTruck);
        llOption = (LinearLayout) findViewById(R.id.llOption);
        checkBox6 = (CheckBox) findViewById(R.id.checkBox6);
        checkBox5 = (CheckBox) findViewById(R.id.checkBox5);
        checkBox4 = (CheckBox) findViewById(R.id.checkBox4);
        checkBox3 = (CheckBox) findViewById(R.id.checkBox3);
        checkBox1 = (CheckBox) findViewById(R.id.checkBox1);
        checkBox2 = (CheckBox) findViewById(R.id.checkBox2);
        txtKeyrejected = (TextView) findViewById(R.id.txtKeyrejected);
        txtKeyB = (TextView) findViewById(R.id.txtKeyB);
        txtKeyC = (TextView) findViewById(R.id.txtKeyC);
        txtKeyA = (TextView) findViewById(R.id.txtKeyA);
        txtButton2 = (TextView) findViewById(R.id.txtButton2);
        txtButton1 = (TextView) findViewById(R.id.txtButton1);
        lblShippingtype = (TextView) findViewById(R.id.lblShippingtype);
        txtShippingtype = (TextView) findViewById(R.id.txtShippingtype);
        lblProduct = (TextView) findViewById(R.id.lblProduct);
        lblCondition = (TextView) findViewById(R.id.lblCondition);
        txtApply = (TextView) findViewById(R.id.txtApply);
        txtProduct = (TextView) findViewById(R.id.txtProduct);
        txtShipTo = (TextView) findViewById(R.id.txtShipTo);
        txtBulk = (TextView) findViewById(R.id.txtBulk);
        lblBulk = (TextView) findViewById(R.id.lblBulk);
        lblShipto = (TextView) findViewById(R.id.lblShipto);
        edtRomooc = (EditText) findViewById(R.id.edtRomooc);
        ivClose = (ImageView) findViewById(R.id.ivClose);

        // Every caption is looked up by key in LanguageUtils for the current language, so the
        // texts follow the app language setting rather than the device locale.
        lblTitle.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_components_title_filter"));

        edtRomooc.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Trailer ID"));
        lblNumberRomooc.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Trailer ID"));
        lblNumberTruck.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Truck/Barge ID"));
        edtTruck.setHint(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Truck/Barge ID"));
        lblShipto.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Ship to"));
        lblBulk.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Plant"));
        // The placeholder shown before any choice is made matches the label of the "none" entry
        // that onClick puts at the top of each picker list, so the two look alike to the user.
        if (LanguageUtils.getLanguage().equalsIgnoreCase("vi")){
            txtBulk.setText("Kh\u00f4ng ch\u1ecdn");
            txtShipTo.setText("Kh\u00f4ng ch\u1ecdn");
            txtProduct.setText("Kh\u00f4ng ch\u1ecdn");
            txtShippingtype.setText("Kh\u00f4ng ch\u1ecdn");
        }else {
            txtBulk.setText("None");
            txtShipTo.setText("None");
            txtProduct.setText("None");
            txtShippingtype.setText("None");
        }
        lblShippingtype.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping type"));
        lblProduct.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Material"));
        lblCondition.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Shipping condition"));
        txtApply.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Apply"));

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The caller must pass AppConfig.TYPE_REPORT. getStringExtra returns null when the extra
        // is absent, and the equalsIgnoreCase call below would then throw. The tab defaults to 0
        // when it is not passed.
        typeReportShowDialog = getIntent().getStringExtra(AppConfig.TYPE_REPORT);
        currentTabReport = getIntent().getIntExtra(AppConfig.CURRENT_TAB_DO_REPORT, 0);
        // For "DO" the SO status block (llOption) is hidden, and the truck and trailer inputs are
        // shown. The DO status options (llOption1) appear only on tab 1, which is also the only
        // case in which Apply returns DO status codes. Any other report type shows the SO status
        // block.
        if (typeReportShowDialog.equalsIgnoreCase("DO")) {
            llOption.setVisibility(View.GONE);
            lblStatus.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_do_status"));
            if (currentTabReport == 1) {
                llNumberRomooc.setVisibility(View.VISIBLE);
                llNumberGhe.setVisibility(View.VISIBLE);
                llOption1.setVisibility(View.VISIBLE);
            } else {
                llNumberRomooc.setVisibility(View.VISIBLE);
                llNumberGhe.setVisibility(View.VISIBLE);
                llOption1.setVisibility(View.GONE);
            }
        } else {
            lblStatus.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_so_status"));
            txtStatusOrder.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_so_status"));
            llOption.setVisibility(View.VISIBLE);
        }
        // On failure, or with nothing stored, the screen closes, because later code reads create
        // without a check.
        try {
            this.create = PrefUtils.getInstance().getCreateSO();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (this.create == null) {
            finish();
            return;
        }
        // If reading the list throws, the assignment never happens and shipToList keeps its empty
        // initial list, so the ship-to picker offers only the "none" entry.
        try {
            this.shipToList = PrefUtils.getInstance().getShipToArr();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        txtKeyOption2.setOnClickListener(this);
        txtKeyOption1.setOnClickListener(this);
        txtShipTo.setOnClickListener(this);
        txtBulk.setOnClickListener(this);
        txtShippingtype.setOnClickListener(this);
        txtProduct.setOnClickListener(this);
        txtButton1.setOnClickListener(this);
        txtButton2.setOnClickListener(this);
        txtApply.setOnClickListener(this);
        txtKeyA.setOnClickListener(this);
        txtKeyB.setOnClickListener(this);
        txtKeyC.setOnClickListener(this);
        txtKeyrejected.setOnClickListener(this);

        // Requires at least two shipping conditions in create. Index 0 is tied to checkBox1 and
        // index 1 to checkBox2, and Apply and the cache restore use the same positions.
        txtButton1.setText(create.getData_shipping_condition().get(0).getDescription());
        txtButton2.setText(create.getData_shipping_condition().get(1).getDescription());


        // The SO status keys map to checkboxes as A to checkBox3, B to checkBox4, C to checkBox5
        // and rejected to checkBox6, the same pairs used by the cache restore and by Apply.
        txtKeyA.setText(getSOStatus("A"));
        txtKeyB.setText(getSOStatus("B"));
        txtKeyC.setText(getSOStatus("C"));
        txtKeyrejected.setText(getSOStatus("rejected"));

        // The DO status keys are paired crosswise: option 1 shows key B and drives checkBox7, and
        // option 2 shows key A and drives checkBox8.
        txtKeyOption1.setText(getDOStatus("B"));
        txtKeyOption2.setText(getDOStatus("A"));
        try {
            // If parsing throws, the assignment does not happen and filterCache keeps the empty
            // FilterCache created with the field.
            this.filterCache = LoganSquare.parse(PrefUtils.getInstance().getString(AppConfig.FILTER_CACHE), FilterCache.class);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (this.filterCache != null) {
            // Each restored picker value sets the visible label and the code field, and seeds its
            // code list unless the code is "none". For example, a cached plant with code "none"
            // shows its description but leaves arrayPlants empty, so VALUE2 is returned empty.
            if (this.filterCache.getPlants() != null) {
                Plants plants = this.filterCache.getPlants();
                this.txtBulk.setText(plants.getDescription());
                this.codePlants = plants.getCode();
                if (!plants.getCode().equalsIgnoreCase("none"))
                    this.arrayPlants.add(this.codePlants);

            }
            if (this.filterCache.getShipTo() != null) {
                ShipTo shipTo = this.filterCache.getShipTo();
                this.txtShipTo.setText(shipTo.getDescription());
                this.codeShipTo = shipTo.getCode();
                if (!shipTo.getCode().equalsIgnoreCase("none"))
                    this.arrayShipto.add(this.codeShipTo);
            }
            if (this.filterCache.getMaterials() != null) {
                Materials materials = this.filterCache.getMaterials();
                this.txtProduct.setText(materials.getName());
                this.codeMaterial = materials.getCode();
                if (!materials.getCode().equalsIgnoreCase("none"))
                    this.arrayMaterial.add(this.codeMaterial);
            }
            if (this.filterCache.getShippingConditionsType() != null) {
                ShippingConditionsType shippingConditionsType = this.filterCache.getShippingConditionsType();
                this.txtShippingtype.setText(shippingConditionsType.getDescription());
                this.codeTypeShip = shippingConditionsType.getCode();
                if (!shippingConditionsType.getCode().equalsIgnoreCase("none"))
                    this.arraycodeTypeShip.add(this.codeTypeShip);
            }

            // The cached list holds exactly the two entries Apply stored, in the same order, so
            // index 0 restores checkBox1 and index 1 restores checkBox2.
            if (this.filterCache.getData_shipping_condition() != null) {
                List<ShippingConditionsType> shippingConditionsTypes = this.filterCache.getData_shipping_condition();
                if (shippingConditionsTypes.get(0).isSelected()) {
                    checkBox1.setChecked(true);
                }
                if (shippingConditionsTypes.get(1).isSelected()) {
                    checkBox2.setChecked(true);
                }
            }

            // The truck and trailer texts are restored as they were saved, already trimmed.
            if (this.filterCache.getNumber_truck() != null) {
                this.edtTruck.setText(this.filterCache.getNumber_truck());
            }
            if (this.filterCache.getTrailer() != null) {
                this.edtRomooc.setText(this.filterCache.getTrailer());
            }
            // Only entries flagged selected tick a box. Code A maps to checkBox8 and code B maps
            // to checkBox7, matching the crosswise pairing above.
            if (this.filterCache.getDOstatus() != null) {
                for (int i = 0 ;i<this.filterCache.getDOstatus().size() ;i++){
                    if (this.filterCache.getDOstatus().get(i).isSelected()){
                        if (filterCache.getDOstatus().get(i).getCode().equalsIgnoreCase("A")){
                            checkBox8.setChecked(true);
                        }
                        if (filterCache.getDOstatus().get(i).getCode().equalsIgnoreCase("B")){
                            checkBox7.setChecked(true);
                        }
                    }
                }

            }
            // Entries marked as selected tick the SO status box whose code matches them. Codes
            // other than A, B, C and rejected are ignored.
            if (this.filterCache.getSOstatus() != null) {
                for (int i = 0 ;i<this.filterCache.getSOstatus().size() ;i++){
                    if (this.filterCache.getSOstatus().get(i).isSelected()){
                        if (filterCache.getSOstatus().get(i).getCode().equalsIgnoreCase("A")){
                            checkBox3.setChecked(true);
                        }
                        if (filterCache.getSOstatus().get(i).getCode().equalsIgnoreCase("B")){
                            checkBox4.setChecked(true);
                        }
                        if (filterCache.getSOstatus().get(i).getCode().equalsIgnoreCase("C")){
                            checkBox5.setChecked(true);
                        }
                        if (filterCache.getSOstatus().get(i).getCode().equalsIgnoreCase("rejected")){
                            checkBox6.setChecked(true);
                        }
                    }


                }
            }
        }
    }


    /**
     * Looks up the display text for a DO status key in the JSON object stored under "DO_STATUS".
     * If the stored text is not valid JSON or the key is absent, the JSONException is logged and
     * the empty string is returned, so the label shows blank.
     */
    public String getDOStatus(String key) {
        String keyDO = "";
        try {
            String data = PrefUtils.getInstance().getString("DO_STATUS");
            JSONObject jsonDO = new JSONObject(data);
            keyDO = jsonDO.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            WriteLog.e("errorrr parse", e.getMessage());
        }
        return keyDO;
    }

    /**
     * Every way of leaving the sheet goes through here, which includes the close icon, Apply and
     * the early exit when no create data exists, so each one plays the slide-down exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down);
    }

    /**
     * Same lookup as getDOStatus, but against the JSON object stored under "SO_STATUS". It returns
     * the empty string on any JSONException.
     */
    public String getSOStatus(String key) {
        String keySO = "";
        try {
            String data = PrefUtils.getInstance().getString("SO_STATUS");
            JSONObject jsonSO = new JSONObject(data);
            keySO = jsonSO.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            WriteLog.e("errorrr parse", e.getMessage());
        }
        return keySO;
    }

    /**
     * Dispatches by view id. The four picker labels open a popup list, the status and condition
     * labels flip their checkbox, and Apply builds and returns the result.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each picker list starts with a synthetic entry whose code is "none", followed by the
            // real options, so position 0 in the popup always means "no selection".
            case R.id.txtBulk:
                List<Plants> listBulk = new ArrayList<>();
                if (LanguageUtils.getLanguage().equalsIgnoreCase("vi")){
                    listBulk.add(new Plants("none", "Kh\u00f4ng ch\u1ecdn"));
                }else {
                    listBulk.add(new Plants("none", "None"));
                }
                listBulk.addAll(this.create.getData_plant());
                showListPopup(listBulk);
                break;
            case R.id.txtShipTo:
                List<ShipTo> listShipTo = new ArrayList<>();
                if (LanguageUtils.getLanguage().equalsIgnoreCase("vi")){
                    listShipTo.add(new ShipTo("none", "Kh\u00f4ng ch\u1ecdn"));
                }else {
                    listShipTo.add(new ShipTo("none", "None"));
                }
                // Ship-to options come from shipToList, which was read once in loadControl. The
                // other pickers take their options from create.
                listShipTo.addAll(shipToList);
                showListPopup(listShipTo);
                break;
            // The "shipping type" picker lists create.getData_shipping_type() items as
            // ShippingConditionsType, so the popup callback routes them to the shipping-type
            // fields, not to the two shipping-condition checkboxes.
            case R.id.txtShippingtype:
                List<ShippingConditionsType> listShippingConditionsType = new ArrayList<>();
                if (this.create != null){
                    if (LanguageUtils.getLanguage().equalsIgnoreCase("vi")){
                        listShippingConditionsType.add(new ShippingConditionsType("none", "Kh\u00f4ng ch\u1ecdn"));
                    }else {
                        listShippingConditionsType.add(new ShippingConditionsType("none", "None"));
                    }
                }
                listShippingConditionsType.addAll(create.getData_shipping_type());
                showListPopup(listShippingConditionsType);
                break;
            case R.id.txtProduct:
                if (this.create != null) {
                    List<Materials> listMaterial = new ArrayList<>();
                    if (LanguageUtils.getLanguage().equalsIgnoreCase("vi")){
                        listMaterial.add(new Materials("none", "Kh\u00f4ng ch\u1ecdn"));
                    }else {
                        listMaterial.add(new Materials("none", "None"));
                    }
                    listMaterial.addAll(this.create.getData_material());
                    showListPopup(listMaterial);
                }
                break;
            // Tapping a caption flips its checkbox, so the caption acts as a larger touch target.
            // Only the checked state is read later, at Apply time.
            case R.id.txtButton1:
                if (checkBox1.isChecked()) {
                    checkBox1.setChecked(false);
                } else {
                    checkBox1.setChecked(true);
                }
                break;
            case R.id.txtButton2:
                if (checkBox2.isChecked()) {
                    checkBox2.setChecked(false);
                } else {
                    checkBox2.setChecked(true);
                }
                break;
            case R.id.txtKeyA:
                if (checkBox3.isChecked()) {
                    checkBox3.setChecked(false);
                } else {
                    checkBox3.setChecked(true);
                }
                break;
            case R.id.txtKeyB:
                if (checkBox4.isChecked()) {
                    checkBox4.setChecked(false);
                } else {
                    checkBox4.setChecked(true);
                }
                break;
            case R.id.txtKeyC:
                if (checkBox5.isChecked()) {
                    checkBox5.setChecked(false);
                } else {
                    checkBox5.setChecked(true);
                }
                break;
            case R.id.txtKeyrejected:
                if (checkBox6.isChecked()) {
                    checkBox6.setChecked(false);
                } else {
                    checkBox6.setChecked(true);
                }
                break;
            case R.id.txtKeyOption1:
                if (checkBox7.isChecked()) {
                    checkBox7.setChecked(false);
                } else {
                    checkBox7.setChecked(true);
                }
                break;
            case R.id.txtKeyOption2:
                if (checkBox8.isChecked()) {
                    checkBox8.setChecked(false);
                } else {
                    checkBox8.setChecked(true);
                }
                break;
            // Apply reads every checkbox and text field at this moment. Picker choices were
            // already stored by the popup callback.
            case R.id.txtApply:
                if (filterCache == null)
                    filterCache = new FilterCache();
                List<ShippingConditionsType> shippingConditionsTypeList = new ArrayList<>();
                // Checked conditions add their code to the result list and flag the shared create
                // entry as selected. Both entries are then stored in the cache, whether checked or
                // not, so that their positions still line up with checkBox1 and checkBox2 on the
                // next opening.
                if (checkBox1.isChecked()) {
                    arraycodeShipCondition.add(create.getData_shipping_condition().get(0).getCode());
                    create.getData_shipping_condition().get(0).setSelected(true);
                }
                if (checkBox2.isChecked()) {
                    arraycodeShipCondition.add(create.getData_shipping_condition().get(1).getCode());
                    create.getData_shipping_condition().get(1).setSelected(true);
                }


                shippingConditionsTypeList.add(create.getData_shipping_condition().get(0));
                shippingConditionsTypeList.add(create.getData_shipping_condition().get(1));
                filterCache.setData_shipping_condition(shippingConditionsTypeList);

                List<SOstatusFilter> soList = new ArrayList<>();
                // If reading the SO status list throws, soList stays empty. Checked statuses still
                // go into arrayStatus, but nothing is flagged in the cache.
                try {
                    soList = PrefUtils.getInstance().getSOstatusrr();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each checked SO status adds its code to arrayStatus and flags the first list
                // entry with a matching code, ignoring case. The loop stops at that first match.
                if (checkBox3.isChecked()) {
                    arrayStatus.add("A");
                    for (int i = 0 ; i<soList.size(); i++){
                        if (soList.get(i).getCode().equalsIgnoreCase("A")){
                            soList.get(i).setSelected(true);
                            break;
                        }
                    }
                }

                if (checkBox4.isChecked()) {
                    arrayStatus.add("B");
                    for (int i = 0 ; i<soList.size(); i++){
                        if (soList.get(i).getCode().equalsIgnoreCase("B")){
                            soList.get(i).setSelected(true);
                            break;
                        }
                    }
                }

                if (checkBox5.isChecked()) {
                    arrayStatus.add("C");
                    for (int i = 0 ; i<soList.size(); i++){
                        if (soList.get(i).getCode().equalsIgnoreCase("C")){
                            soList.get(i).setSelected(true);
                            break;
                        }
                    }
                }

                if (checkBox6.isChecked()) {
                    arrayStatus.add("rejected");
                    for (int i = 0 ; i<soList.size(); i++){
                        if (soList.get(i).getCode().equalsIgnoreCase("rejected")){
                            soList.get(i).setSelected(true);
                            break;
                        }
                    }
                }

                filterCache.setSOstatus(soList);

                // Result extras are VALUE1 ship-to, VALUE2 plant, VALUE3 shipping type, VALUE4
                // shipping conditions, VALUE5 material, and VALUE7 and VALUE8 the trimmed truck
                // and trailer texts. An empty list or empty string means no filter on that field.
                Intent intent = new Intent();
                intent.putExtra(AppConfig.VALUE1, arrayShipto);
                intent.putExtra(AppConfig.VALUE2, arrayPlants);
                intent.putExtra(AppConfig.VALUE3, arraycodeTypeShip);
                intent.putExtra(AppConfig.VALUE4, arraycodeShipCondition);
                intent.putExtra(AppConfig.VALUE5, arrayMaterial);
                intent.putExtra(AppConfig.VALUE7,edtTruck.getText().toString().trim());
                intent.putExtra(AppConfig.VALUE8,edtRomooc.getText().toString().trim());

                filterCache.setNumber_truck(edtTruck.getText().toString().trim());
                filterCache.setTrailer(edtRomooc.getText().toString().trim());
                // SO status codes (VALUE6) go out only for non-DO reports, since that block is
                // hidden for DO.
                if (!typeReportShowDialog.equalsIgnoreCase("DO")) {
                    intent.putExtra(AppConfig.VALUE6, arrayStatus);
                }
                // DO status codes (VALUE9) are built only for a DO report on tab 1, the one case
                // where their options are visible. For a DO report on tab 0, neither VALUE6 nor
                // VALUE9 is sent, and the cache keeps whatever DO status it already held.
                if (typeReportShowDialog.equalsIgnoreCase("DO") && currentTabReport == 1) {
                    List<DOstatusFilter> doList = new ArrayList<>();
                    try {
                        doList = PrefUtils.getInstance().getDOstatusrr();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // checkBox7 adds B and checkBox8 adds A, the same crosswise mapping used when
                    // the labels were set.
                    if (checkBox7.isChecked()) {
                        arrDoStatus.add("B");
                        for (int i = 0 ; i<doList.size(); i++){
                            if (doList.get(i).getCode().equalsIgnoreCase("B")){
                                doList.get(i).setSelected(true);
                                break;
                            }
                        }
                    }
                    if (checkBox8.isChecked()) {
                        arrDoStatus.add("A");
                        for (int i = 0 ; i<doList.size(); i++){
                            if (doList.get(i).getCode().equalsIgnoreCase("A")){
                                doList.get(i).setSelected(true);
                                break;
                            }
                        }
                    }
                    filterCache.setDOstatus(doList);
                    intent.putExtra(AppConfig.VALUE9, arrDoStatus);
                }
                // The result is set before finish so the opener receives it. It is sent even if
                // the cache fails to save below.
                setResult(Activity.RESULT_OK, intent);
                try {
                    // The cache is serialized to JSON and saved so that the next opening of the
                    // filter restores these choices. If serialization throws, the previous saved
                    // cache stays in place.
                    String data = LoganSquare.serialize(filterCache);
                    PrefUtils.getInstance().putString(AppConfig.FILTER_CACHE, data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finish();
                break;
        }
    }

    /**
     * Creates the popup once and reuses it on later taps. Each call passes in a new callback and
     * the option list for the picker that was tapped.
     */
    private void showListPopup(List<? extends BaseCreateSO> list) {
        if (this.selectOptionPopup == null) {
            this.selectOptionPopup = SelectOptionPopup.newInstance();
        }
        selectOptionPopup.builder(new SelectOptionPopup.ListItemPopupCallback() {
            @Override
            public void onItemClick(BaseCreateSO baseCreateSO, int position) {
                // The callback works out which picker was used from the runtime type of the chosen
                // item. It stores the item in the cache, updates the label and code, and replaces
                // the code list so that at most one code remains, or none if the "none" entry was
                // picked.
                if (filterCache == null)
                    filterCache = new FilterCache();
                if (baseCreateSO instanceof Plants) {
                    Plants plants = (Plants) baseCreateSO;
                    filterCache.setPlants(plants);
                    txtBulk.setText(plants.getDescription());
                    codePlants = plants.getCode();
                    arrayPlants.clear();
                    if (!plants.getCode().equalsIgnoreCase("none"))
                    arrayPlants.add(codePlants);
                } else if (baseCreateSO instanceof ShipTo) {
                    ShipTo shipTo = (ShipTo) baseCreateSO;
                    filterCache.setShipTo(shipTo);
                    txtShipTo.setText(shipTo.getDescription());
                    codeShipTo = shipTo.getCode();
                    arrayShipto.clear();
                    if (!shipTo.getCode().equalsIgnoreCase("none"))
                        arrayShipto.add(codeShipTo);
                } else if (baseCreateSO instanceof ShippingConditionsType) {
                    ShippingConditionsType typeShip = (ShippingConditionsType) baseCreateSO;
                    filterCache.setShippingConditionsType(typeShip);
                    txtShippingtype.setText(typeShip.getDescription());
                    codeTypeShip = typeShip.getCode();
                    arraycodeTypeShip.clear();
                    if (!typeShip.getCode().equalsIgnoreCase("none"))
                        arraycodeTypeShip.add(codeTypeShip);
                } else if (baseCreateSO instanceof Materials) {
                    Materials materials = (Materials) baseCreateSO;
                    filterCache.setMaterials(materials);
                    // Materials are shown by name, while the other item types are shown by
                    // description.
                    txtProduct.setText(materials.getName());
                    codeMaterial = materials.getCode();
                    arrayMaterial.clear();
                    if (!materials.getCode().equalsIgnoreCase("none"))
                        arrayMaterial.add(codeMaterial);
                }

            }

        }, list);
        showOnActivity(selectOptionPopup);
    }
}
