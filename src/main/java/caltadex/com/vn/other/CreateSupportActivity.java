/*
 * Collects a support case (type, subject, description and an optional PDF or Word attachment) and
 * posts it as a multipart map. loadControl wires the views, sets the localized labels, fills the
 * requester from the Contact extra and the type list from preferences. The picker listener writes
 * the shared path and myFile fields, and the type popup or onActivityResult writes type. The send
 * button reads all of these into a map for createCases, which calls the API off the main thread.
 * On success the screen either broadcasts a list refresh or opens SupportActivity, and then
 * closes.
 */
package caltadex.com.vn.other;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import caltadex.com.vn.R;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.BaseCreateSO;
import caltadex.com.vn.model.Contact;
import caltadex.com.vn.model.Response.InseeBaseResponse;
import caltadex.com.vn.model.TypeSupport;
import caltadex.com.vn.network.InseeServices;
import caltadex.com.vn.network.ServiceFactory;
import caltadex.com.vn.popup.SelectOptionPopup;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;
import caltadex.com.vn.utils.WarningDialog;
import caltadex.com.vn.utils.WriteLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateSupportActivity extends BaseHeaderActivity {

    LinearLayout rootView;
    NestedScrollView scrollView;
    TextView txtCreateCase;
    TextView lblBrown;
    TextView lblDis;
    TextView lblPhone;
    TextView txtUse;
    TextView lblType;
    TextView txtType;
    TextView lblUp;
    TextView lblUpSize;
    TextView txtCheckout;
    TextView txtTitleSub;
    TextView lblTitle;
    TextView lblUseReqeust;
    EditText edtDes;
    EditText edtTitle;
    TextView txtPhone;
    Contact contact;

    private static final int PERMISSION_REQUEST_CODE = 1000;
    /**
     * File extensions the picker dialog will list.
     */
    String[] exten = {"pdf", "doc", "docx"};
    DialogProperties properties = new DialogProperties();
    FilePickerDialog dialog;
    List<TypeSupport> typeSupports = new ArrayList<>();
    /**
     * Request code that onActivityResult matches before it reads a type from the returned intent.
     */
    public static int TYPE = 1234;
    TypeSupport typeSupport ;
    SelectOptionPopup selectOptionPopup;
    /**
     * Numeric case type sent as the "type" part. It starts at 1 and changes only when a popup item
     * or an activity result is chosen.
     */
    int type = 1;
    String name = "";
    /**
     * myFile and path are always assigned together by the picker listener. An empty path means no
     * attachment is sent.
     */
    File myFile = null;
    String path = "";
    String displayName = null;
    /**
     * Read from the intent extra; it decides what the success dialog does before finishing.
     */
    boolean fromSupport;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_create_support;
    }

    /**
     * Reuses one popup instance across openings. Only TypeSupport items change the selection. The
     * item's code must parse as an int, or Integer.parseInt throws NumberFormatException inside
     * the click callback.
     */
    private void showListPopup(List<? extends BaseCreateSO> list) {
        if (selectOptionPopup == null){
            selectOptionPopup = SelectOptionPopup.newInstance();
        }
        selectOptionPopup.builder(new SelectOptionPopup.ListItemPopupCallback() {
            @Override
            public void onItemClick(BaseCreateSO detect, int position) {
                if (detect instanceof TypeSupport){
                    typeSupport = (TypeSupport) detect;
                    txtType.setText(typeSupport.getDescription());
                    type = Integer.parseInt(typeSupport.getCode());
                }
            }
        }, list);
        showOnActivity(selectOptionPopup);
    }
    @Override
    public void loadControl(Bundle savedInstanceState, View parent) {
        fromSupport = getIntent().getBooleanExtra(AppConfig.FROM_SUPPORT, false);
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.FILE_SELECT;
        // The picker starts at /mnt, uses it as its root, and falls back to it on a bad directory.
        properties.root = new File("/mnt");
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = exten;
        dialog = new FilePickerDialog(CreateSupportActivity.this, properties);
        dialog.setTitle("Select a File");
        rootView = (LinearLayout) findViewById(R.id.rootView);
        ivCall = (ImageView) findViewById(R.id.ivCall);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        txtCreateCase = (TextView) findViewById(R.id.txtCreateCase);
        lblBrown = (TextView) findViewById(R.id.lblBrown);
        lblDis = (TextView) findViewById(R.id.lblDis);
        lblPhone = (TextView) findViewById(R.id.lblPhone);
        txtUse = (TextView) findViewById(R.id.txtUse);
        lblType = (TextView) findViewById(R.id.lblType);
        txtType = (TextView) findViewById(R.id.txtType);
        lblUp = (TextView) findViewById(R.id.lblUp);
        lblUpSize = (TextView) findViewById(R.id.lblUpSize);
        txtCheckout = (TextView) findViewById(R.id.txtCheckOut);
        txtTitleSub = (TextView) findViewById(R.id.txtTitleSub);
        lblTitle = (TextView) findViewById(R.id.lblTitle);
        lblUseReqeust = (TextView) findViewById(R.id.lblUseReqeust);
        edtDes = (EditText) findViewById(R.id.edtDes);
        edtTitle = (EditText) findViewById(R.id.edtTitle);
        txtPhone = (TextView) findViewById(R.id.txtPhone);

        txtCheckout.setVisibility(View.GONE);
        txtTitleSub.setVisibility(View.GONE);

        // Each label is looked up by its English text for the current language.
        lblType.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Type"));
        lblTitle.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Subject"));
        lblUseReqeust.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Raised by"));
        lblPhone.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Phone"));
        lblDis.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Case description"));
        lblUp.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_upload"));
        lblUpSize.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Maximum file size 20 MB"));
        lblBrown.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_upload"));
        txtCreateCase.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_send"));
        contact = (Contact) getIntent().getSerializableExtra(AppConfig.CONTACT);
        ivEmail.setVisibility(View.GONE);
        // The type popup opens only after a non-empty list has been loaded from preferences.
        txtType.setOnClickListener(view -> {
            if (typeSupports != null && typeSupports.size() > 0){
                showListPopup(typeSupports);
            }
        });
        scrollView.setOnClickListener(v -> {
            DataManager.hideKeyboard(CreateSupportActivity.this);
        });
        rootView.setOnClickListener(v -> {
            DataManager.hideKeyboard(CreateSupportActivity.this);
        });
        lblBrown.setOnClickListener(v -> {
            dialog.show();
        });
        if (contact != null) {
            txtUse.setText(contact.getFull_name());
            txtPhone.setText(contact.getBusiness_phone());
        }
        // The type list comes from preferences. When it is null or empty, name stays "" and the
        // type field shows blank. A JSONException is only printed.
        try {
            typeSupports = PrefUtils.getInstance().getTypeSupportArr();
            if (typeSupports != null && typeSupports.size() > 0) {
                name = typeSupports.get(0).getDescription();
            }
            WriteLog.e("list", typeSupports.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        txtType.setText(name);

        // Builds the request from the current field values each time the send button is pressed,
        // so edits made after a file is picked are included.
        txtCreateCase.setOnClickListener(v -> {
            Map<String, RequestBody> map = new HashMap<>();
            if (!TextUtils.isEmpty(path)) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("pdf/*"), new File(path));
                // The key carries its own quote pieces. When a part map writes the header as
                // name="key", a file named report.pdf yields name="files"; filename="report.pdf",
                // so the server receives it as a file upload. myFile is non-null here because it
                // is set together with path.
                map.put("files\"; filename=\"" + myFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), new File(path)));
            }

            // Sent as text, for example type 3 becomes the string "3".
            map.put("type", toRequestBody("" + type));
            map.put("subject", toRequestBody(edtTitle.getText().toString().trim()));
            // Requester name and phone are included only when a Contact extra was passed in.
            if (contact != null) {
                map.put("case_owner_name", toRequestBody(contact.getFull_name()));
                map.put("phone", toRequestBody(contact.getBusiness_phone()));
            }
            map.put("description", toRequestBody(edtDes.getText().toString().trim()));
            createCases(map);
        });
        // In single mode the first path is the chosen file. Its name replaces the size hint in
        // lblUpSize as confirmation.
        dialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                WriteLog.e("file name", files[0]);
                myFile = new File(path = files[0]);
                lblUpSize.setText(myFile.getName());
                WriteLog.e("filename", myFile.getName());
                WriteLog.e("filename1", files[0].trim());
            }
        });

    }
    @Override
    public String setTitle() {
        return LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Create Case");
    }
    /**
     * Wraps a form value as a text/plain part for the multipart map.
     */
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 112 is handled. A grant reopens the file picker, and a refusal shows a
        // toast.
        if (requestCode == 112) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                //Displaying a toast if permission is not granted
                Toast.makeText(this, "Permission is Required for getting list of files", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another screen can return a chosen type. A missing "TYPE" extra falls back to 1, and the
        // returned name replaces the displayed one.
        if (requestCode == TYPE && resultCode == Activity.RESULT_OK) {
            type = data.getIntExtra("TYPE", 1);
            name = data.getStringExtra("TYPE_NAME");
            txtType.setText(name);
        }
    }

    /**
     * Shows the loading state, runs the request on the io scheduler and delivers results on the
     * main thread. Both onError and onNext clear the loading state; onCompleted does nothing.
     */
    public void createCases(Map<String, RequestBody> map) {
        setLoading(true);
        ServiceFactory.createRetrofitService(InseeServices.class, AppConfig.getApiEndpoint())
                .createCases(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InseeBaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        setLoading(false);
                        // Shows the throwable's message in an alert with no handler, so the screen
                        // stays open for another try.
                        warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), e.getMessage(), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"), false, false, null);
                    }

                    @Override
                    public void onNext(InseeBaseResponse t) {
                        setLoading(false);
                        // Only AppConfig.SUCCESS counts as success. Any other code shows the
                        // server message using resource strings and keeps the screen open.
                        if (t.getCode() == AppConfig.SUCCESS) {
                            warning(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Alert!"), t.getMessage(), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_ok"), LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "messages_button_cancel"), false, false, new WarningDialog.WarningHandler() {
                                @Override
                                public void onOK() {
                                    // OK and No act the same. When opened from the support list,
                                    // an UPDATE_LIST_CASE broadcast lets that list refresh.
                                    // Otherwise SupportActivity is started. The screen finishes in
                                    // both cases.
                                    if (fromSupport) {
                                        Intent in = new Intent();
                                        in.setAction(AppConfig.UPDATE_LIST_CASE);
                                        sendBroadcast(in);
                                    } else {
                                        Intent iHome = new Intent(CreateSupportActivity.this, SupportActivity.class);
                                        startActivity(iHome);
                                    }
                                    finish();
                                }

                                @Override
                                public void onNo() {
                                    if (fromSupport) {
                                        Intent in = new Intent();
                                        in.setAction(AppConfig.UPDATE_LIST_CASE);
                                        sendBroadcast(in);
                                    } else {
                                        Intent iHome = new Intent(CreateSupportActivity.this, SupportActivity.class);
                                        startActivity(iHome);
                                    }
                                    finish();
                                }
                            });
                        } else {
                            warning(getResources().getString(R.string.alert), t.getMessage(), getResources().getString(R.string.ok), getResources().getString(R.string.no), false, false, null);
                        }
                    }
                });
    }

}
