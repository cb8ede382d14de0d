/*
 * Holds one statement line as eight String properties filled from JSON keys with the same names.
 * Dates and amounts stay as unparsed text, so any arithmetic or date handling is left to the
 * caller.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * It declares no serialVersionUID, so Java derives one from the class shape. Adding or removing a
 * field changes that value, and copies serialized earlier then fail to load.
 */
public class ListStatement implements Serializable{
    /**
     * The fields are public as well as reachable through the accessors. Writing them directly has
     * the same effect, because the setters only assign.
     */
    public String Date_Custom;
    public String Document_Number_Custom;
    public String Document_Type_Custom;
    public String Reference_Number_Custom;
    public String Due_Date_Custom;
    public String Description_Custom;
    public String Debit_Amount_Custom;
    public String Credit_Amount_Custom;

    public String getDate_Custom() {
        return Date_Custom;
    }

    public void setDate_Custom(String Date_Custom) {
        this.Date_Custom = Date_Custom;
    }

    public String getDocument_Number_Custom() {
        return Document_Number_Custom;
    }

    public void setDocument_Number_Custom(String Document_Number_Custom) {
        this.Document_Number_Custom = Document_Number_Custom;
    }

    public String getDocument_Type_Custom() {
        return Document_Type_Custom;
    }

    public void setDocument_Type_Custom(String Document_Type_Custom) {
        this.Document_Type_Custom = Document_Type_Custom;
    }

    public String getReference_Number_Custom() {
        return Reference_Number_Custom;
    }

    public void setReference_Number_Custom(String Reference_Number_Custom) {
        this.Reference_Number_Custom = Reference_Number_Custom;
    }

    public String getDue_Date_Custom() {
        return Due_Date_Custom;
    }

    public void setDue_Date_Custom(String Due_Date_Custom) {
        this.Due_Date_Custom = Due_Date_Custom;
    }

    public String getDescription_Custom() {
        return Description_Custom;
    }

    public void setDescription_Custom(String Description_Custom) {
        this.Description_Custom = Description_Custom;
    }

    public String getDebit_Amount_Custom() {
        return Debit_Amount_Custom;
    }

    public void setDebit_Amount_Custom(String Debit_Amount_Custom) {
        this.Debit_Amount_Custom = Debit_Amount_Custom;
    }

    public String getCredit_Amount_Custom() {
        return Credit_Amount_Custom;
    }

    public void setCredit_Amount_Custom(String Credit_Amount_Custom) {
        this.Credit_Amount_Custom = Credit_Amount_Custom;
    }

}
