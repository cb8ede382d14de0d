/*
 * Shows one support ticket that arrives as a serialized Support object, along with the Contact
 * that raised it, both taken from intent extras. Status codes are turned into display labels by
 * parsing the JSON string stored in preferences under "STATUS" and looking up data.status.
 * loadControl binds the views, fills the ticket fields only when both extras are present, and
 * always sets the localized labels. It then hands the ticket's solution list to the RecyclerView
 * adapter.
 */
package caltadex.com.vn.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import caltadex.com.vn.R;
import caltadex.com.vn.adapter.SupportChidAdapter;
import caltadex.com.vn.base.BaseHeaderActivity;
import caltadex.com.vn.model.Contact;
import caltadex.com.vn.model.Support;
import caltadex.com.vn.utils.AppConfig;
import caltadex.com.vn.utils.DataManager;
import caltadex.com.vn.utils.LanguageUtils;
import caltadex.com.vn.utils.PrefUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailSupportActivity extends BaseHeaderActivity {
    RecyclerView rvData;
    TextView txtDes;
    TextView lblDis;
    TextView txtCloseDate;
    TextView lblCloseDate;
    TextView txtDateCreate;
    TextView lblStatus1;
    TextView txtNameCus;
    TextView lblCustomer;
    TextView txtValueSub;
    TextView lblStatus;
    TextView lblCreateDate;
    TextView txtValueStatus;

    /**
     * Ticket shown on screen; null when the launching intent has no SUPPORT extra, which leaves
     * all detail fields empty.
     */
    Support support;
    Contact contact;
    /**
     * status holds the raw preference JSON; string receives the looked-up label for the ticket's
     * status.
     */
    String status, string;
    SupportChidAdapter supportChidAdapter;
    LinearLayoutManager linearLayoutManager;


    @Override
    public void loadControl(Bundle savedInstanceState, View parentView) {
        supportChidAdapter = new SupportChidAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        rvData = (RecyclerView) findViewById(R.id.rvData);
        txtDes = (TextView) findViewById(R.id.txtDes);
        lblDis = (TextView) findViewById(R.id.lblDis);
        txtCloseDate = (TextView) findViewById(R.id.txtCloseDate);
        lblCloseDate = (TextView) findViewById(R.id.lblCloseDate);
        txtDateCreate = (TextView) findViewById(R.id.txtDateCreate);
        lblStatus1 = (TextView) findViewById(R.id.lblStatus1);
        txtNameCus = (TextView) findViewById(R.id.txtNameCus);
        lblCustomer = (TextView) findViewById(R.id.lblCustomer);
        txtValueSub = (TextView) findViewById(R.id.txtValueSub);
        lblStatus = (TextView) findViewById(R.id.lblStatus);
        lblCreateDate = (TextView) findViewById(R.id.lblCreateDate);
        txtValueStatus = (TextView) findViewById(R.id.txtValueStatus);
        support = (Support) getIntent().getSerializableExtra(AppConfig.SUPPORT);
        contact = (Contact) getIntent().getSerializableExtra(AppConfig.CONTACT);
        status = PrefUtils.getInstance().getString("STATUS");
        // The email icon inherited from the header base is hidden on this screen.
        ivEmail.setVisibility(View.GONE);


        try {
            JSONObject jsonObject = new JSONObject(status);
            JSONObject jsonObject1 = (JSONObject) jsonObject.get("data");
            // Same data.status lookup as convertData. A missing key or a non-object value throws
            // JSONException, which is printed and leaves string null.
            JSONObject typeChild = (JSONObject) jsonObject1.get("status");
            if (support != null) {
                string = String.valueOf(typeChild.get(support.getStatus()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Ticket fields are filled only when both extras are present; otherwise the layout's own
        // text remains.
        if (support != null && contact != null) {
            // txtValueSub and txtValueStatus both show the label convertData maps from the status
            // code.
            txtValueSub.setText(convertData(support.getStatus()));
            txtNameCus.setText(contact.getFull_name());
            txtValueStatus.setText(convertData(support.getStatus()));
            txtDateCreate.setText(support.getCreated_Date_Custom());
            txtCloseDate.setText(support.getSolved_Date_Custom());
            txtDes.setText(support.getDescription_Custom());
        }

        lblStatus.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Status") + ": ");
        lblCloseDate.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Solve date") + "");
        lblCustomer.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Raised by"));
        lblStatus1.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Solution"));
        lblCreateDate.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Creation Date"));
        lblDis.setText(LanguageUtils.getTextLanguage(LanguageUtils.getLanguage(), "Description"));
        rvData.setLayoutManager(linearLayoutManager);
        rvData.setAdapter(supportChidAdapter);
        // The adapter gets a solution list only when one exists, so a ticket without solutions
        // shows an empty list.
        if (support != null && support.getList_Solution_Custom() != null) {
            supportChidAdapter.setSolutionList(support.getList_Solution_Custom());
        }
    }

    @Override
    public String setTitle() {
        // Falls back to an empty title when no ticket was passed.
        return support != null ? support.getSubject_Custom() : "";
    }

    /**
     * Maps a status code to its label through preferences JSON shaped like
     * {"data":{"status":{code:label}}}. For example, with {"1":"Open"} the code "1" returns
     * "Open". An empty code returns "" without reading preferences. A lookup failure is printed
     * and also returns "".
     */
    private String convertData(String type) {
        if (DataManager.isEmptyText(type)) {
            return "";
        }
        String newType = "";
        try {
            String status = PrefUtils.getInstance().getString("STATUS");
            JSONObject jsonObject = new JSONObject(status);
            JSONObject jsonObject1 = (JSONObject) jsonObject.get("data");
            JSONObject typeChild = (JSONObject) jsonObject1.get("status");
            // String.valueOf makes non-string values, such as numbers, display as their text.
            newType = String.valueOf(typeChild.get(type));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newType;
    }

    /**
     * Turns a JSON array of single-entry objects into a map. For example, [{"a":"x"},{"b":"y"}]
     * gives {a=x, b=y}. Only the first name of each object is used, and a repeated name overwrites
     * the earlier entry. On a JSONException the entries parsed so far are returned.
     */
    public HashMap<String, String> convertToHashMap(String response) {
        HashMap<String, String> hashMap = new HashMap<>();
        try {

            JSONArray jsonArr = new JSONArray(response);

            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject obj = jsonArr.getJSONObject(i);
                String id = (String) obj.names().get(0);
                String name = obj.getString(id);
                hashMap.put(id, name);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return hashMap;

    }

    @Override
    public int getFragmentContainerViewId() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_detail_support;
    }


}
