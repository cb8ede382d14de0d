/*
 * Formats a double as a whole number grouped by thousands, e.g. 1234567.5 gives "1,234,568" in an
 * English locale.
 */
package caltadex.com.vn.utils;

import java.text.DecimalFormat;

public class MoneyFormat {

    public static String moneyFormat(double number){
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        return decimalFormat.format(number);
    }
}
