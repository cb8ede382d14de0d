/*
 * Builds a map from form key to okhttp3 RequestBody, one setter per key, each wrapping its string
 * argument with Utils.body before storing it. Because it is a HashMap, calling a setter again
 * replaces the earlier body, keys never set are absent, and iteration order is not call order.
 */
package caltadex.com.vn.model.Request;

import caltadex.com.vn.utils.Utils;

import java.util.HashMap;

import okhttp3.RequestBody;

public class RequestToRelaseMapPost extends HashMap<String,RequestBody> {
    public void setPaymentPlanOption(String value){
        put("payment_plan_option", Utils.body(value));
    }

    public void setSoNumber(String value){
        put("so_number", Utils.body(value));
    }

    public void setPaymentPlanDate(String value){
        put("payment_plan_date", Utils.body(value));
    }

    public void setPaymentPlanAmount(String value){
        put("payment_plan_amount", Utils.body(value));
    }

    public void setReportType(String value){
        put("report_type", Utils.body(value));
    }

    public void setTotalQuantity(String value){
        put("total_quantity", Utils.body(value));
    }

    /**
     * The method name differs from its key; total_selected_so_amount matches the key used in
     * RequestToRelaseRequestPost's JSON.
     */
    public void setTotalSelectedAmount(String value){
        put("total_selected_so_amount", Utils.body(value));
    }

    public void setSoAmounts(String value){
        put("so_amounts", Utils.body(value));
    }

    public void setSoQuantities(String value){
        put("so_quantities", Utils.body(value));
    }

    public void setPaymentPlanType(String value){
        put("payment_plan_type", Utils.body(value));
    }

}
