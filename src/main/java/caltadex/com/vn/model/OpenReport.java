/*
 * Data row for one open item, holding public fields whose names match the JSON keys used by
 * OpenReport$$JsonObjectMapper letter for letter. The mapper sets and reads values only through
 * the accessors. Most fields come in pairs of a plain value and a "_Custom" value, and within a
 * pair the Java types do not always agree. The Choose flag is kept only in memory and is never
 * parsed or serialized as JSON.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

public class OpenReport implements Serializable {

    /**
     * Amount is text, while Amount_Original_Custom further down is a long; Amount_Custom is also
     * text.
     */
    public String Amount;

    public String Amount_Custom;

    public long Amount_Original_Custom;

    public String Billing_Doc_Number;

    public String Billing_Doc_Number_Custom;

    public String Description;

    public String Description_Custom;

    public String Document_Date;

    public String Document_Date_Custom;

    public String Document_Type;

    public String Document_Type_Custom;

    public String Due_Date;

    public String Due_Date_Custom;

    /**
     * Overdue_Amount is text, while its two "_Custom" companions below are longs that default to
     * 0.
     */
    public String Overdue_Amount;

    public long Overdue_Amount_Custom;

    public long Overdue_Amount_Original_Custom;

    /**
     * Overdue_Days is text, while Overdue_Days_Custom below is a long; mixing them up changes how
     * the mapper reads the key.
     */
    public String Overdue_Days;

    public long Overdue_Days_Custom;

    public String Reference_Number;

    public String Reference_Number_Custom;

    /**
     * Package-private selection flag that the JSON mapper never touches, so each parsed report
     * starts with false. Because the field is not transient, Java serialization still carries it.
     */
    boolean Choose;

    /**
     * Accessor pair for Choose; these are the only way code outside the package can change the
     * flag.
     */
    public boolean isChoose() {
        return Choose;
    }

    public void setChoose(boolean choose) {
        Choose = choose;
    }

    /**
     * Plain field accessors from here on; the mapper depends on these exact method names and
     * parameter types.
     */
    public String getDocument_Type() {
        return Document_Type;
    }

    public void setDocument_Type(String document_Type) {
        Document_Type = document_Type;
    }

    public String getBilling_Doc_Number() {
        return Billing_Doc_Number;
    }

    public void setBilling_Doc_Number(String billing_Doc_Number) {
        Billing_Doc_Number = billing_Doc_Number;
    }

    public String getReference_Number() {
        return Reference_Number;
    }

    public void setReference_Number(String reference_Number) {
        Reference_Number = reference_Number;
    }

    public String getDocument_Date() {
        return Document_Date;
    }

    public void setDocument_Date(String document_Date) {
        Document_Date = document_Date;
    }

    public String getDue_Date() {
        return Due_Date;
    }

    public void setDue_Date(String due_Date) {
        Due_Date = due_Date;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getOverdue_Days() {
        return Overdue_Days;
    }

    public void setOverdue_Days(String overdue_Days) {
        Overdue_Days = overdue_Days;
    }

    public String getOverdue_Amount() {
        return Overdue_Amount;
    }

    public void setOverdue_Amount(String overdue_Amount) {
        Overdue_Amount = overdue_Amount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDocument_Type_Custom() {
        return Document_Type_Custom;
    }

    public void setDocument_Type_Custom(String document_Type_Custom) {
        Document_Type_Custom = document_Type_Custom;
    }

    public String getBilling_Doc_Number_Custom() {
        return Billing_Doc_Number_Custom;
    }

    public void setBilling_Doc_Number_Custom(String billing_Doc_Number_Custom) {
        Billing_Doc_Number_Custom = billing_Doc_Number_Custom;
    }

    public String getReference_Number_Custom() {
        return Reference_Number_Custom;
    }

    public void setReference_Number_Custom(String reference_Number_Custom) {
        Reference_Number_Custom = reference_Number_Custom;
    }

    public String getDocument_Date_Custom() {
        return Document_Date_Custom;
    }

    public void setDocument_Date_Custom(String document_Date_Custom) {
        Document_Date_Custom = document_Date_Custom;
    }

    public String getDue_Date_Custom() {
        return Due_Date_Custom;
    }

    public void setDue_Date_Custom(String due_Date_Custom) {
        Due_Date_Custom = due_Date_Custom;
    }

    public String getAmount_Custom() {
        return Amount_Custom;
    }

    public void setAmount_Custom(String amount_Custom) {
        Amount_Custom = amount_Custom;
    }

    /**
     * The long accessors take and return primitives, so callers cannot use null to mean "missing";
     * 0 takes that role after parsing.
     */
    public long getAmount_Original_Custom() {
        return Amount_Original_Custom;
    }

    public void setAmount_Original_Custom(long amount_Original_Custom) {
        Amount_Original_Custom = amount_Original_Custom;
    }


    /**
     * Overdue_Days_Custom is a long here, unlike the String Overdue_Days getter above.
     */
    public long getOverdue_Days_Custom() {
        return Overdue_Days_Custom;
    }

    public void setOverdue_Days_Custom(long overdue_Days_Custom) {
        Overdue_Days_Custom = overdue_Days_Custom;
    }

    /**
     * Returns the long written unconditionally as "Overdue_Amount_Custom".
     */
    public long getOverdue_Amount_Custom() {
        return Overdue_Amount_Custom;
    }

    public void setOverdue_Amount_Custom(long overdue_Amount_Custom) {
        Overdue_Amount_Custom = overdue_Amount_Custom;
    }

    /**
     * Returns the long written unconditionally as "Overdue_Amount_Original_Custom".
     */
    public long getOverdue_Amount_Original_Custom() {
        return Overdue_Amount_Original_Custom;
    }

    public void setOverdue_Amount_Original_Custom(long overdue_Amount_Original_Custom) {
        Overdue_Amount_Original_Custom = overdue_Amount_Original_Custom;
    }

    /**
     * String accessor for Description_Custom; a null value leaves the key out of the serialized
     * JSON.
     */
    public String getDescription_Custom() {
        return Description_Custom;
    }

    public void setDescription_Custom(String description_Custom) {
        Description_Custom = description_Custom;
    }
}
