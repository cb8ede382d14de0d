/*
 * Holds fourteen statement figures as public String fields, each with a plain getter and setter
 * that HeaderStatement$$JsonObjectMapper calls by key name. Values are kept as text exactly as
 * received, so this class does no numeric parsing, rounding or validation. A null or empty string
 * is stored unchanged.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization, and every field
 * is a String, which is itself serializable.
 */
public class HeaderStatement implements Serializable {
	/**
	 * The fields are public, so code can read or write them without the accessors. Because each
	 * accessor only reads or assigns, both routes give the same result.
	 */
	public String Closing_Balance, Credit_Limit_Total, Opening_Balance,Outstanding_Balance, Total_Debit, Total_Credit, BG_Total;
	public String Closing_Balance_Custom,Opening_Balance_Custom;

	public String getCredit_Limit_Total() {
		return Credit_Limit_Total;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment targets the field without needing this.
	 */
	public void setCredit_Limit_Total(String credit_Limit_Total) {
		Credit_Limit_Total = credit_Limit_Total;
	}

	public String getBG_Total() {
		return BG_Total;
	}

	/**
	 * Here the parameter has exactly the field's name and shadows it, so this. is required.
	 * Without it the value would be assigned to the parameter and the field would stay unchanged.
	 */
	public void setBG_Total(String BG_Total) {
		this.BG_Total = BG_Total;
	}

	public String getOutstanding_Balance() {
		return Outstanding_Balance;
	}

	public void setOutstanding_Balance(String outstanding_Balance) {
		Outstanding_Balance = outstanding_Balance;
	}

	public String getOpening_Balance() {
		return Opening_Balance;
	}

	public void setOpening_Balance(String opening_Balance) {
		Opening_Balance = opening_Balance;
	}

	public String getClosing_Balance() {
		return Closing_Balance;
	}

	public void setClosing_Balance(String closing_Balance) {
		Closing_Balance = closing_Balance;
	}

	public String getTotal_Debit() {
		return Total_Debit;
	}

	public void setTotal_Debit(String total_Debit) {
		Total_Debit = total_Debit;
	}

	public String getTotal_Credit() {
		return Total_Credit;
	}

	public void setTotal_Credit(String total_Credit) {
		Total_Credit = total_Credit;
	}

	public String getCredit_Limit_Total_Custom() {
		return Credit_Limit_Total_Custom;
	}

	public void setCredit_Limit_Total_Custom(String credit_Limit_Total_Custom) {
		Credit_Limit_Total_Custom = credit_Limit_Total_Custom;
	}

	public String getBG_Total_Custom() {
		return BG_Total_Custom;
	}

	public void setBG_Total_Custom(String BG_Total_Custom) {
		this.BG_Total_Custom = BG_Total_Custom;
	}

	public String getOutstanding_Balance_Custom() {
		return Outstanding_Balance_Custom;
	}

	public void setOutstanding_Balance_Custom(String outstanding_Balance_Custom) {
		Outstanding_Balance_Custom = outstanding_Balance_Custom;
	}

	public String getOpening_Balance_Custom() {
		return Opening_Balance_Custom;
	}

	public void setOpening_Balance_Custom(String opening_Balance_Custom) {
		Opening_Balance_Custom = opening_Balance_Custom;
	}

	public String getClosing_Balance_Custom() {
		return Closing_Balance_Custom;
	}

	public void setClosing_Balance_Custom(String closing_Balance_Custom) {
		Closing_Balance_Custom = closing_Balance_Custom;
	}

	public String getTotal_Debit_Custom() {
		return Total_Debit_Custom;
	}

	public void setTotal_Debit_Custom(String total_Debit_Custom) {
		Total_Debit_Custom = total_Debit_Custom;
	}

	public String getTotal_Credit_Custom() {
		return Total_Credit_Custom;
	}

	public void setTotal_Credit_Custom(String total_Credit_Custom) {
		Total_Credit_Custom = total_Credit_Custom;
	}

	/**
	 * These five fields belong with the ones declared above. Where a field is declared in the
	 * class has no effect on how it is accessed or serialized.
	 */
	public String Total_Debit_Custom,Total_Credit_Custom,Credit_Limit_Total_Custom,BG_Total_Custom,Outstanding_Balance_Custom;
	
}
