/*
 * Looks up translated strings in JSON tables stored in preferences under a per-language key, and
 * reads the user's chosen language code.
 */
package caltadex.com.vn.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageUtils {
    public static final String en = "English";
    public static final String vi = "Vietnamese";

    /**
     * Any language other than "vi" uses the English table; a stored string that fails to parse, or
     * lacks the key, yields "error".
     */
    public static String getTextLanguage(String language,String key) {
        JSONObject json= null;
        String result = "error";
        try {
            if (language.equals("vi")){
                json = new JSONObject(PrefUtils.getInstance().getString("LANGUAGE_VI"));
            } else {
                json = new JSONObject(PrefUtils.getInstance().getString("LANGUAGE_EN"));
            }
            result = json.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            WriteLog.e("errorrr parse",e.getMessage());
        }
        return result;
    }

    public static String getLanguage() {
        String language = PrefUtils.getInstance().getString(AppConfig.CHOOSE_LANGUAGE);
        // Falls back to "vi" when DataManager.isEmptyText reports no stored choice.
        return !DataManager.isEmptyText(language) ? language : "vi";

    }
}
