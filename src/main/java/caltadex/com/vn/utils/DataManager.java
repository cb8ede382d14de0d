/*
 * Static helpers used across the app. They format numbers as plain or "VND" text, hide the soft
 * keyboard, read device identifiers and check connectivity. They also open the dialer and convert
 * epoch-millisecond strings to dates. Others normalise signed number input, sum a JSON array of
 * numbers, pick a bitmap sample size, map EXIF orientation to degrees and map bag-type codes to
 * factors. Most of them are independent; the number formatters share formatCurrency(double) and
 * the blank check isEmptyText.
 */
package caltadex.com.vn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import caltadex.com.vn.InseeApplicaition;
import caltadex.com.vn.model.BaseCreateSO;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class DataManager {
    public static void formatCurrency(TextView textView, double amount) {
        // Uses formatCurrency(double), so 1234.5 shows as "1,234.50 VND" and zero as "0 VND". The
        // text is parsed as HTML before display.
        textView.setText(Html.fromHtml(MoneyFormat.moneyFormat(amount).replace(",", ",") + " VND"));
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Does nothing when no view has focus, since there is no window token to hide from.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity mActivity, EditText editText) {
        // Uses the given field's window token instead of the focused view; a null field does
        // nothing.
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardwithoutPopulate(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard rather than forcing a state, so the outcome depends
        // on whether it is already shown.
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } else
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static String ID_DEVICE(Context mContext) {
        return Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getUUID(Context context) {
        // Each call returns a new random value; ID_DEVICE is the one that reads the stable
        // ANDROID_ID.
        final UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }


    public static void callInsee() {
        // ACTION_DIAL opens the dialer with the number filled in without placing the call.
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application context,
        // not an activity.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "18000000", null));
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        InseeApplicaition.getContext().startActivity(callIntent);
    }

    public static String convertDate(String dateInMilliseconds, String dateFormat) {
        // The input must be epoch milliseconds as a decimal string; anything else makes parseLong
        // throw NumberFormatException.
        return DateFormat.format(dateFormat, Long.parseLong(dateInMilliseconds)).toString();
    }

    public static boolean isEmptyText(String text) {
        // Whitespace-only text such as "  " counts as empty, through the trim check.
        return text == null || text.isEmpty() || text.trim().isEmpty() || text.equals("");
    }

    public static boolean isNetworkConnected(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static String convertInput(String value) {
        if (!isEmptyText(value)) {
            // Every '-' is removed and one is put in front, so "12-3" becomes "-123" and "--5"
            // becomes "-5". Blank input gives "".
            if (value.contains("-"))
                return "-".concat(value.replaceAll("-", ""));
            return value;
        } else {
            return "";
        }

    }

    public static String convertInput1(String value) {
        if (!isEmptyText(value)) {
            if (value.contains("-"))
                return "-".concat(value.replaceAll("-", ""));
            return value;
        } else {
            // Same sign handling as convertInput, but blank input gives "0" so the result can
            // still be parsed as a number.
            return "0";
        }
    }

    /**
     * Adds up every element as a float and skips blank entries. For example, ["1.5", "", 2] gives
     * 3.5. A non-numeric entry makes parseFloat throw, and an empty array returns 0.
     */
    public static float getValue(JSONArray obj) throws JSONException {
        if (obj.length() == 0) {
            return 0;
        }
        float tong = 0f;
        for (int i = 0; i < obj.length(); i++) {
            if (!isEmptyText(obj.get(i).toString())) {
                tong = tong + Float.parseFloat(obj.get(i).toString());
            }

        }
        WriteLog.e("getValue", tong + "");
        return tong;
    }

    public static int getBestSample(BitmapFactory.Options options,
                                    int requiredWidth, int requiredHeight) {
        int sampleSize = 1;
        final int originalHeight = options.outHeight;
        final int originalWidth = options.outWidth;

        // The requested size is halved before comparing, so images are sampled down more than the
        // raw target alone would need.
        requiredWidth = (int) (requiredWidth * 50f / 100f);
        requiredHeight = (int) (requiredHeight * 50f / 100f);
        if (originalHeight > requiredHeight || originalWidth > requiredWidth) {

            final int halfHeight = originalHeight / 2;
            final int halfWidth = originalWidth / 2;
            // The sample size doubles while both halves of the original still reach the halved
            // target. For 4000x3000 with a 1000x800 target, the target becomes 500x400 and the
            // halves are 2000x1500. The loop then goes 1→2→4 and stops at 4, because 1500/8 = 187
            // is below 400. The result is always a power of two, and 1 when the image is already
            // small enough.
            while (halfHeight / sampleSize >= requiredHeight
                    && halfWidth / sampleSize >= requiredWidth) {

                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    public static List<BaseCreateSO> initDataAdaper(List<? extends BaseCreateSO> list) {
        // Copies into a new List of the base type; a null input gives an empty list.
        List<BaseCreateSO> newDatas = new ArrayList<>();
        if (list != null) {
            for (int i = 0, size = list.size(); i < size; i++) {
                BaseCreateSO item = list.get(i);
                try {
                    newDatas.add(item);
                } catch (Exception ignored) {

                }
            }
        }
        return newDatas;
    }

    public static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        // Every other orientation value, including the flipped ones, maps to 0 degrees.
        return 0;
    }

    /**
     * Maps the bag-type codes "1" to "5" to fixed factors; null or any other code gives 0.
     */
    public static double getNumberBag(String bagtype) {
        if (bagtype == null) return 0;
        switch (bagtype) {
            case "3":
                return 0.5;
            case "4":
                return 0.625;
            case "1":
                return 20;
            case "5":
                return (double) 2 / 3;
            case "2":
                return 25;
        }

        return 0;
    }

    public static String roundingNumber(String value) {
        String volume;

        if (isEmptyText(value)) {
            volume = "0";
        } else {
            if (Double.parseDouble(value) == 0) {
                volume = "0";
            } else {
                // Rounds half up to two decimals before formatting, so "1234.567" becomes 1234.57
                // and then "1,234.57". Non-numeric text makes parseDouble throw.
                volume = DataManager.formatCurrency(Math.round(Double.parseDouble(value) * 100.0) / 100.0);
            }
        }
        return volume;
    }


    public static String formatPrice(Object price) {
        // Locale.US adds comma grouping, with at most three fraction digits by default. The
        // argument must be a Number, or format throws IllegalArgumentException.
        return NumberFormat.getNumberInstance(Locale.US).format(price);
    }


    public static String formatCurrency(double amount) {
        // Zero is returned as "0" rather than "0.00". Other values get two to three decimals
        // because of the pattern.
        if (amount == 0) {
            return "0";
        }
        DecimalFormat formatter = (DecimalFormat) NumberFormat
                .getNumberInstance(Locale.US);
        formatter.applyPattern("###,###,##0.00#");
        return formatter.format(amount);
    }
}
