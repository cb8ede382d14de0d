/*
 * Holds a report type, so_amounts and so_quantities strings with their totals, a payment plan
 * described by type, option, date, amount and note, a so_number and an optional File.
 * RequestToRelaseRequestPost$$JsonObjectMapper reads and writes all of these through the
 * accessors.
 */
package caltadex.com.vn.model.Request;

import java.io.File;

public class RequestToRelaseRequestPost {
    public String report_type;

    /**
     * so_amounts and so_quantities are single strings; how several values are packed into them is
     * decided by whoever sets them.
     */
    public String so_amounts;

    public String so_quantities;

    /**
     * The two totals are doubles here, default to 0.0 and are always serialized, while
     * RequestToRelaseMapPost carries the same totals as strings.
     */
    public double total_quantity;

    public String total_payment_date;

    public double total_selected_so_amount;

    /**
     * Defaults to 0, outside the 1 to 3 range of FILE, PLAN and PLAN_AND_FILE, until a setter or
     * the parser assigns it.
     */
    public int payment_plan_type; // 1 file, 2 plan, 3 file + plan

    public String payment_plan_option;

    public String so_number;

    public String payment_plan_date;

    public String payment_plan_amount;

    public String payment_plan_note;

    /**
     * A null file is left out of the JSON; a non-null one is written through the File
     * TypeConverter looked up from LoganSquare.
     */
    public File file;


    /**
     * Values for payment_plan_type; setPayment_plan_type accepts any int without checking it
     * against these three.
     */
    public static final int FILE = 1;
    public static final int PLAN = 2;
    public static final int PLAN_AND_FILE = 3;

    public int getPayment_plan_type() {
        return payment_plan_type;
    }

    public void setPayment_plan_type(int payment_plan_type) {
        this.payment_plan_type = payment_plan_type;
    }

    public String getSo_amounts() {
        return so_amounts;
    }

    public void setSo_amounts(String so_amounts) {
        this.so_amounts = so_amounts;
    }

    public String getSo_quantities() {
        return so_quantities;
    }

    public void setSo_quantities(String so_quantities) {
        this.so_quantities = so_quantities;
    }

    public String getTotal_payment_date() {
        return total_payment_date;
    }

    public void setTotal_payment_date(String total_payment_date) {
        this.total_payment_date = total_payment_date;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getPayment_plan_option() {
        return payment_plan_option;
    }

    public void setPayment_plan_option(String payment_plan_option) {
        this.payment_plan_option = payment_plan_option;
    }

    public String getSo_number() {
        return so_number;
    }

    public void setSo_number(String so_number) {
        this.so_number = so_number;
    }

    public String getPayment_plan_date() {
        return payment_plan_date;
    }

    public void setPayment_plan_date(String payment_plan_date) {
        this.payment_plan_date = payment_plan_date;
    }

    public String getPayment_plan_amount() {
        return payment_plan_amount;
    }

    public void setPayment_plan_amount(String payment_plan_amount) {
        this.payment_plan_amount = payment_plan_amount;
    }

    public String getPayment_plan_note() {
        return payment_plan_note;
    }

    public void setPayment_plan_note(String payment_plan_note) {
        this.payment_plan_note = payment_plan_note;
    }

    public String getReport_type() {
        return report_type;
    }

    public void setReport_type(String report_type) {
        this.report_type = report_type;
    }

    public double getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(double total_quantity) {
        this.total_quantity = total_quantity;
    }

    public double getTotal_selected_so_amount() {
        return total_selected_so_amount;
    }

    public void setTotal_selected_so_amount(double total_selected_so_amount) {
        this.total_selected_so_amount = total_selected_so_amount;
    }
}
