/*
 * Keeps app settings and cached server data in a private SharedPreferences file named
 * INSEE_CONNECT, reached through a lazily created singleton. Typed put/get methods sit under
 * key-specific save/get helpers. Strings are null-checked before writing, and reads fall back to
 * "", 0 or false. Model objects are stored as LoganSquare JSON, while several list getters turn
 * stored JSON objects into code/description lists. Two static helpers use the default
 * SharedPreferences file instead, so their values are kept apart from the singleton's.
 */
package caltadex.com.vn.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bluelinelabs.logansquare.LoganSquare;

import caltadex.com.vn.InseeApplicaition;
import caltadex.com.vn.model.Create;
import caltadex.com.vn.model.DOstatusFilter;
import caltadex.com.vn.model.SOstatusFilter;
import caltadex.com.vn.model.ShipTo;
import caltadex.com.vn.model.StatusSupport;
import caltadex.com.vn.model.StoreFronts;
import caltadex.com.vn.model.TempTypeVehicle;
import caltadex.com.vn.model.TypeSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefUtils {

    public static final String INSEE_CONNECT = "INSEE_CONNECT";
    public static final String CACHE_USER_INFO = "CACHE_USER_INFO";
    public static final String MyPref = "MyPref";
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    /**
     * Backing store for every instance getter and setter; it is set once, in getInstance.
     */
    private SharedPreferences preferences;
    private static PrefUtils prefUtils;
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    public static final String LOGIN_TOKEN = "LOGIN_TOKEN";
    public static final String STORE_FRONT = "STORE_FRONT";
    public static final String CREATE_SO = "CREATE_SO";
    public static final String CACHE_TOKEN = "CACHE_TOKEN";
    /**
     * Su_ARR holds the same string as SHIP_TO_ARR, so both constants address one stored entry;
     * getShipToArr checks one and parses the other.
     */
    public static final String Su_ARR = "SHIP_TO_ARR";
    public static final String SHIP_TO_ARR = "SHIP_TO_ARR";
    public static final String SO_STATUS = "SO_STATUS";
    public static final String DO_STATUS = "DO_STATUS";
    public static final String STATUS = "STATUS";
    public static final String TYPE_SUPPOR = "TYPE_SUPPOR";
    public static final String LANGUAGE_VI = "LANGUAGE_VI";
    public static final String LANGUAGE_EN = "LANGUAGE_EN";
    public static final String CACHE_LANGUAGES = "CACHE_LANGUAGES";
    public static final String UUID = "UUID";
    public static final String ST_ACTIVE = "ST_ACTIVE";
    public static final String TOKEN_FIREBASE = "TOKEN_FIREBASE";
    public static final String TYPE_VEHICEL = "TYPE_VEHICEL";

    /**
     * Creates the singleton on the first call and binds it to the INSEE_CONNECT file in private
     * mode, using the context from InseeApplicaition.getContext(). Later calls return the same
     * object, so that context must be available before the first call.
     */
    public static PrefUtils getInstance(){
        if (prefUtils == null){
            prefUtils = new PrefUtils();
            prefUtils.preferences = InseeApplicaition.getContext().getSharedPreferences(INSEE_CONNECT, Context.MODE_PRIVATE);
        }
        return prefUtils;
    }

    /**
     * Writes to the default SharedPreferences file rather than INSEE_CONNECT, so a value saved
     * here is not visible through getString. commit() writes synchronously and blocks the calling
     * thread until the write finishes.
     */
    public static void savePreferences(Context context, String key, String value) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context
                .getApplicationContext());
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Reads from the same default file as savePreferences and returns defaultValue when the key is
     * absent.
     */
    public static String readPreferences(Context context, String key, String defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context
                .getApplicationContext());
        return prefs.getString(key, defaultValue);
    }

    /**
     * A null key or value throws NullPointerException before anything is written, which keeps null
     * out of the file. apply() updates the in-memory copy at once and writes to disk in the
     * background.
     */
    public void putString(String key, String value) {
        checkForNullKey(key);
        checkForNullValue(value);
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns "" both when the key is missing and when preferences was never set, so callers
     * cannot tell an empty stored value from no value.
     */
    public String getString(String key){
        if (preferences == null) return "";
        if (!preferences.contains(key)) return "";
        return preferences.getString(key, "");
    }

    public void putInt(String key, int value){
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * A missing key and a missing backing store both give 0.
     */
    public int getInt(String key){
        int r = 0;
        if(preferences == null) return r;
        r = preferences.getInt(key,0);
        return r;

    }

    public void putBoolean(String key, boolean value){
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key and a missing backing store both give false.
     */
    public boolean getBoolean(String key) {
        boolean r = false;
        if(preferences == null) return r;
        r = preferences.getBoolean(key,false);
        return r;
    }

    public void saveUUID(String uuid) {
        putString(UUID, uuid);
    }

    public String getUUID() {
        return getString(UUID);
    }

    public void saveDeviceToken(String deviceToken) {
        putString(DEVICE_TOKEN, deviceToken);
    }

    public String getDeviceToken() {
        return getString(DEVICE_TOKEN);
    }

    public void saveLoginToken(String loginToken) {
        putString(LOGIN_TOKEN, loginToken);
    }
    public String getLoginToken() {
        return getString(LOGIN_TOKEN);
    }

    /**
     * Stores the model as a LoganSquare JSON string. If serialization fails, the IOException
     * reaches the caller and nothing is written.
     */
    public void saveStoreFront(StoreFronts storeFronts) throws IOException {
        String model = LoganSquare.serialize(storeFronts);
        putString(STORE_FRONT, model);
    }

    /**
     * When nothing has been stored, getString yields "" and that empty string is what reaches
     * LoganSquare.parse.
     */
    public StoreFronts getStoreFront() throws IOException {
        String model = getString(STORE_FRONT);
        return LoganSquare.parse(model, StoreFronts.class);
    }

    /**
     * Uses the same JSON-string storage as saveStoreFront, under CREATE_SO.
     */
    public void saveCreateSO(Create create) throws IOException {
        String model = LoganSquare.serialize(create);
        putString(CREATE_SO, model);
    }

    public Create getCreateSO() throws IOException {
        String model = getString(CREATE_SO);
        return LoganSquare.parse(model, Create.class);
    }

    /**
     * Expects a stored JSON object mapping each ship-to code to its label. For
     * {"A1":"North","B2":7} the result holds A1 with description North and B2 with only its code,
     * because non-string values are not copied. Codes rejected by DataManager.isEmptyText are
     * skipped. An empty entry gives an empty list, and malformed JSON throws JSONException.
     */
    public List<ShipTo> getShipToArr() throws JSONException {
        List<ShipTo> listShipTo = new ArrayList<>();
        String sold = getString(Su_ARR);
        if (sold == null || sold.isEmpty()) return listShipTo;
        JSONObject jsonsold = new JSONObject(getString(SHIP_TO_ARR));
        Iterator<String> keysMain = jsonsold.keys();
        while (keysMain.hasNext()) {
            String code = keysMain.next();
            ShipTo shipTo = new ShipTo();
            if (!DataManager.isEmptyText(code)) {
                shipTo.setCode(code);
                if (jsonsold.get(code) instanceof String) {
                    String label = jsonsold.getString(code);
                    shipTo.setDescription(label);
                }
                listShipTo.add(shipTo);
            }
        }
        return listShipTo;
    }

    /**
     * Does the same code-to-label conversion as getShipToArr, reading the SO_STATUS entry.
     */
    public List<SOstatusFilter> getSOstatusrr() throws JSONException {
        List<SOstatusFilter> lsitSold = new ArrayList<>();
        String sold = getString(SO_STATUS);
        if (sold == null || sold.isEmpty()) return lsitSold;
        JSONObject jsonsold = new JSONObject(getString(SO_STATUS));
        Iterator<String> keysMain = jsonsold.keys();
        while (keysMain.hasNext()) {
            String code = keysMain.next();
            SOstatusFilter sOstatusFilter = new SOstatusFilter();
            if (!DataManager.isEmptyText(code)) {
                sOstatusFilter.setCode(code);
                if (jsonsold.get(code) instanceof String) {
                    String label = jsonsold.getString(code);
                    sOstatusFilter.setDescription(label);
                }
                lsitSold.add(sOstatusFilter);
            }
        }
        return lsitSold;
    }

    /**
     * Does the same conversion again for the DO_STATUS entry.
     */
    public List<DOstatusFilter> getDOstatusrr() throws JSONException {
        List<DOstatusFilter> lsitDostatus = new ArrayList<>();
        String sold = getString(DO_STATUS);
        if (sold == null || sold.isEmpty()) return lsitDostatus;
        JSONObject jsonsold = new JSONObject(getString(DO_STATUS));
        Iterator<String> keysMain = jsonsold.keys();
        while (keysMain.hasNext()) {
            String code = keysMain.next();
            DOstatusFilter doStatusFilter = new DOstatusFilter();
            if (!DataManager.isEmptyText(code)) {
                doStatusFilter.setCode(code);
                if (jsonsold.get(code) instanceof String) {
                    String label = jsonsold.getString(code);
                    doStatusFilter.setDescription(label);
                }
                lsitDostatus.add(doStatusFilter);
            }
        }
        return lsitDostatus;
    }


    /**
     * Stored under the key AppConfig.CODE; getCode returns 0 until something is saved.
     */
    public void saveCode(int code) {
        putInt(AppConfig.CODE, code);
    }

    public int getCode() {
        return getInt(AppConfig.CODE);
    }

    /**
     * Expects the STATUS entry shaped as {"data":{"status":{code:label,...}}}. org.json's get
     * throws JSONException when a key is absent, so a missing "data" or "status" throws instead of
     * returning an empty list. If "data" is present but is not an object, the list is empty. A
     * "status" value that is not an object fails the cast with ClassCastException.
     */
    public List<StatusSupport> getStatusSupportArr() throws JSONException {
        List<StatusSupport> listStatusSupport = new ArrayList<>();
        String sold = getString(STATUS);
        if (sold == null || sold.isEmpty()) return listStatusSupport;
        JSONObject statusObject = new JSONObject(getString(STATUS));

        if (statusObject.get("data") != null) {
            if (statusObject.get("data") instanceof JSONObject) {
                JSONObject  datastatus = (JSONObject) statusObject.get("data");
                JSONObject statusTmp = (JSONObject) datastatus.get("status");
                Iterator<String> keysMain = statusTmp.keys();
                while (keysMain.hasNext()) {
                    String code = keysMain.next();
                    StatusSupport statusSupport = new StatusSupport();
                    if (!DataManager.isEmptyText(code)) {
                        statusSupport.setCode(code);
                        if (statusTmp.get(code) instanceof String) {
                            String label = statusTmp.getString(code);
                            statusSupport.setDescription(label);
                        }
                        listStatusSupport.add(statusSupport);
                    }
                }
            }
        }

        return listStatusSupport;
    }

    /**
     * Reads the same STATUS entry as getStatusSupportArr but walks data.types, so one stored
     * response feeds both lists. Missing keys throw in the same way.
     */
    public List<TypeSupport> getTypeSupportArr() throws JSONException {
        List<TypeSupport> listTypeSupport = new ArrayList<>();
        String sold = getString(STATUS);
        if (sold == null || sold.isEmpty()) return listTypeSupport;
        JSONObject typeObject = new JSONObject(getString(STATUS));
        if (typeObject.get("data") != null) {
            if (typeObject.get("data") instanceof JSONObject) {
                JSONObject  datastatus = (JSONObject) typeObject.get("data");
                JSONObject typeTmp = (JSONObject) datastatus.get("types");
                Iterator<String> keysMain = typeTmp.keys();
                while (keysMain.hasNext()) {
                    String code = keysMain.next();
                    TypeSupport typeSupport = new TypeSupport();
                    if (!DataManager.isEmptyText(code)) {
                        typeSupport.setCode(code);
                        if (typeTmp.get(code) instanceof String) {
                            String label = typeTmp.getString(code);
                            typeSupport.setDescription(label);
                        }
                        listTypeSupport.add(typeSupport);
                    }
                }
            }
        }


        return listTypeSupport;
    }

    /**
     * Does the same nested walk as getTypeSupportArr, over data.owner_ships inside the
     * TYPE_VEHICEL entry.
     */
    public List<TempTypeVehicle> getTempTypeVehicleArr() throws JSONException {
        List<TempTypeVehicle> listTempTypeVehicles = new ArrayList<>();
        String sold = getString(TYPE_VEHICEL);
        if (sold == null || sold.isEmpty()) return listTempTypeVehicles;
        JSONObject tempTempTypeVehicleObject = new JSONObject(getString(TYPE_VEHICEL));
        if (tempTempTypeVehicleObject.get("data") != null) {
            if (tempTempTypeVehicleObject.get("data") instanceof JSONObject) {
                JSONObject datastatus = (JSONObject) tempTempTypeVehicleObject.get("data");
                JSONObject typeTmp = (JSONObject) datastatus.get("owner_ships");
                Iterator<String> keysMain = typeTmp.keys();
                while (keysMain.hasNext()) {
                    String code = keysMain.next();
                    TempTypeVehicle tempTypeVehicle = new TempTypeVehicle();
                    if (!DataManager.isEmptyText(code)) {
                        tempTypeVehicle.setCode(code);
                        if (typeTmp.get(code) instanceof String) {
                            String label = typeTmp.getString(code);
                            tempTypeVehicle.setDescription(label);
                        }
                        listTempTypeVehicles.add(tempTypeVehicle);
                    }
                }
            }
        }
        return listTempTypeVehicles;
    }

    /**
     * Stored as an int under ST_ACTIVE; clearCache resets it to 0.
     */
    public void saveNumberStActive(int code) {
        putInt(ST_ACTIVE, code);
    }

    public int getNumberStActive() {
        return getInt(ST_ACTIVE);
    }

    public void saveTokenFireBase(String lang){
        putString(TOKEN_FIREBASE, lang);
    }

    public String getTokenFireBase(){
        return getString(TOKEN_FIREBASE);
    }

    /**
     * Guard used by putString; it throws a NullPointerException with no message.
     */
    public void checkForNullKey(String key){
        if (key == null){
            throw new NullPointerException();
        }
    }
    public void checkForNullValue(String value){
        if (value == null){
            throw new NullPointerException();
        }
    }

    /**
     * Resets the signed-in state: the login token becomes "", the active count becomes 0, the
     * in-memory selected store front becomes null, and the stored store front becomes an empty
     * StoreFronts. The UUID, device token, Firebase token and cached lists stay in place.
     */
    public void clearCache() {
        saveLoginToken("");
        saveNumberStActive(0);
        AppConfig.selectedStoreFronts = null;
        try {
            // A serialization failure is only printed, so clearCache still returns normally and
            // the earlier store front may remain stored.
            saveStoreFront(new StoreFronts());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
