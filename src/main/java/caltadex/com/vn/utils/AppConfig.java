/*
 * Process-wide settings and constants held in public static fields. They include the API endpoint,
 * two launch flags, and the prefixes for order codes, which depend on the language. They also
 * include a storefront-type check, numeric response and action codes, and many string keys whose
 * values repeat their own names. Every field except DEFAULT_FIRST_PAGE is non-final. Any caller
 * can therefore change a value for the whole process.
 */
package caltadex.com.vn.utils;

import caltadex.com.vn.model.StoreFronts;

import java.io.IOException;

public class AppConfig {

    /**
     * Non-final, so getApiEndpoint returns whatever value was last assigned here.
     */
    public static String apiEndpoint = "https://api.example";

    /**
     * Both flags start false, and nothing in this class sets them.
     */
    public static boolean isOpenedApp = false;
    public static boolean isOpenedMain = false;
    public static String DEVICE_TYPE = "android";
    public static String getApiEndpoint() {
        return apiEndpoint;
    }

    public static String LANGUAGE = "vi";
    public static String getSO() {

        // Only an exact "vi" language code selects the Vietnamese prefix; every other code gets
        // "SO".
        return LanguageUtils.getLanguage().equals("vi") ? "ĐH" : "SO";
    }


    public static String getDO() {

        // Same language rule as getSO: "vi" gives "MS", anything else gives "DO".
        return LanguageUtils.getLanguage().equals("vi") ? "MS" : "DO";
    }

    /**
     * Returns true when no storefront is stored, when it has no type, or when its type equals
     * "bag". Any other type returns false. An IOException from reading the storefront also returns
     * false, because the catch falls through. Each check calls getStoreFront again instead of
     * reading it once.
     */
    public static boolean isBag() {
        try {
            if (PrefUtils.getInstance().getStoreFront() == null)
                return true;
            if (PrefUtils.getInstance().getStoreFront().getStorefront_type() == null)
                return true;
            if (PrefUtils.getInstance().getStoreFront().getStorefront_type().equals("bag"))
                return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getVersionApp() {

        // The version is a fixed string here and is not read from the build.
        return "2.4";
    }


    public static int DATE = 123;
    public static int SUCCESS = 200;
    /**
     * CODE_ERROR_201 and REQUIRE_LOGIN both hold 201, so a 201 response matches either name.
     */
    public static int CODE_ERROR_201 = 201;

    /**
     * DEFAULT_FIRST_PAGE is the only final field here, so first page numbering is 1 and cannot be
     * reassigned.
     */
    public static final int DEFAULT_FIRST_PAGE = 1;
    public static int REQUIRE_LOGIN = 201;
    public static int REQUIRE_PERMISSION = 403;
    public static int REQUIRE_CHANGE_PASS = 202;
    public static int REQUIRE_CHOOSE_STORE_FRONT = 203;
    public static int REQUIRE_UPDATE_APP = 204;
    /**
     * The four action codes 11, 22, 33 and 44 are distinct, so one result code identifies one
     * action.
     */
    public static int UPDATE_DO = 11;
    public static int CREATE_DO = 22;
    public static int CANCEL_SO = 33;
    public static int CREATE_SO = 44;
    public static int TIME_DELAY = 2000;
    public static String LOCAL_BROADCAST_SO = "LOCAL_BROADCAST_SO";
    public static String LOCAL_BROADCAST_DO = "LOCAL_BROADCAST_DO";
    public static String LOCAL_BROADCAST_SO_CREATE_DO = "LOCAL_BROADCAST_SO_CREATE_DO";
    public static String FROMDATE = "FROMDATE";
    public static String TODATE = "TODATE";
    public static String CODE = "CODE";
    public static String CATE_NAME = "CATE_NAME";
    public static String YEAR = "YEAR";
    public static String DESC = "desc";
    public static String CREATE_SUCCESS = "CREATE_SUCCESS";
    public static String TOKEN_LOGOUT = "TOKEN_LOGOUT";
    public static String CHOOSE_LANGUAGE = "CHOOSE_LANGUAGE";
    public static String CONTACT = "CONTACT";
    public static String COMBINE_ORDER = "COMBINE_ORDER";
    public static String FROM_NOTIFICATION = "FROM_NOTIFICATION";
    public static String FROM_NOTIFICATION_DONT_REFRSH = "FROM_NOTIFICATION_DONT_REFRSH";
    public static String FROM_SUPPORT = "FROM_SUPPORT";



    public static String NOTIFICATION_READ = "NOTIFICATION_READ";


    public static String VIEW_DETAIL_DO = "VIEW_DETAIL_DO";

    /**
     * Starts null; nothing in this class assigns it.
     */
    public static StoreFronts selectedStoreFronts = null;


    /**
     * Generic keys whose string values are their own names, VALUE1 through VALUE9.
     */
    public static String VALUE1 = "VALUE1";
    public static String VALUE2 = "VALUE2";
    public static String VALUE3 = "VALUE3";
    public static String VALUE4 = "VALUE4";
    public static String VALUE5 = "VALUE5";
    public static String VALUE6 = "VALUE6";
    public static String VALUE7 = "VALUE7";
    public static String VALUE8 = "VALUE8";
    public static String VALUE9 = "VALUE9";


    public static String DATE_RESULT = "DATE_RESULT";


    public static String NOTIFICATION_ID = "NOTIFICATION_ID";

    public static String ID_NOTI = "ID_NOTI";
    public static String NOTIFICATION = "NOTIFICATION";
    public static String SUPPORT = "SUPPORT";
    public static String TYPE_VEHINCLE = "TYPE_VEHINCLE";
    public static String UPDATE_TYPE_VEHINCLE = "UPDATE_TYPE_VEHINCLE";
    public static String PO_NUMBER = "PO_NUMBER";
    public static String DELIVERY_ORDER = "DELIVERY_ORDER";
    public static String DETAIL_VEHINCLE = "DETAIL_VEHINCLE";
    public static String OBJECT_VEH = "OBJECT_VEH";
    public static String SO_HANDLE = "SO_HANDLE";
    public static String DO_HANDLE = "DO_HANDLE";
    public static String ARR_DO = "ARR_DO";
    public static String TYPICAL_PROJECT = "TYPICAL_PROJECT";
    public static String TYPE_REPORT = "TYPE_REPORT";
    public static String CURRENT_TAB_DO_REPORT = "CURRENT_TAB_DO_REPORT";
    public static String FILTER_CACHE = "FILTER_CACHE";
    public static String SELECT_LIST = "SELECT_LIST";
    public static String UPDATE_LIST_VEHICLE = "UPDATE_LIST_VEHICLE";
    public static String UPDATE_LIST_CASE = "UPDATE_LIST_CASE";
    public static String UPDATE_REPORT_DO_NOT_RECEIVE = "UPDATE_REPORT_DO_NOT_RECEIVE";
    public static String UPDATE_REPORT_DO_RECEIVED = "UPDATE_REPORT_DO_RECEIVED";
    public static String SALE_ORDER = "SALE_ORDER";

    public static String PRODUCT = "PRODUCT";

}
