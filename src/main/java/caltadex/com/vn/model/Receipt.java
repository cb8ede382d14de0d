/*
 * Serializable data holder for one receipt, with text fields plus one long amount; the JSON mapper
 * fills it only through its setters and reads it only through its getters.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

public class Receipt implements Serializable {

    public String Receipt_Number;
    public String Receipt_Date;
    public String Amount;
    public String Description;

    /**
     * The only non-String field; it is primitive, so it reads 0 until set and can never be absent
     * from the mapper's output.
     */
    public long Amount_Original_Custom;
    public String Amount_Custom;
    public String Description_Custom;
    public String Receipt_Date_Custom;

    public String getReceipt_Date_Custom() {
        return Receipt_Date_Custom;
    }

    /**
     * The parameter differs from the field in case, so the plain assignment writes the field
     * without needing this.
     */
    public void setReceipt_Date_Custom(String receipt_Date_Custom) {
        Receipt_Date_Custom = receipt_Date_Custom;
    }

    public String getDescription_Custom() {
        return Description_Custom;
    }

    public void setDescription_Custom(String description_Custom) {
        Description_Custom = description_Custom;
    }

    public String getAmount_Custom() {
        return Amount_Custom;
    }

    public void setAmount_Custom(String amount_Custom) {
        Amount_Custom = amount_Custom;
    }

    public long getAmount_Original_Custom() {
        return Amount_Original_Custom;
    }

    public void setAmount_Original_Custom(long amount_Original_Custom) {
        Amount_Original_Custom = amount_Original_Custom;
    }

    public String getReceipt_Number() {
        return Receipt_Number;
    }

    /**
     * Here the parameter has the same name as the field, so this. is needed or the assignment
     * would only overwrite the parameter.
     */
    public void setReceipt_Number(String Receipt_Number) {
        this.Receipt_Number = Receipt_Number;
    }

    public String getReceipt_Date() {
        return Receipt_Date;
    }

    public void setReceipt_Date(String Receipt_Date) {
        this.Receipt_Date = Receipt_Date;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}
