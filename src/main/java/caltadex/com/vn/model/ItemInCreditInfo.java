/*
 * Holds twelve credit figures as public String fields with plain getters and setters, the values
 * ItemInCreditInfo$$JsonObjectMapper fills and reads by key name. Every value stays text, so any
 * arithmetic or comparison needs parsing by the caller.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java object serialization. All state is in String fields.
 */
public class ItemInCreditInfo implements Serializable {
	/**
	 * The fields are public and the accessors add no logic, so direct field access and the getters
	 * and setters always agree.
	 */
	public String Credit_Limit, Credit_Limit_Used, Special_Credit_Limit, Credit_Availability, Open_Sales_Order, Open_Delivery_Order,
			PGI_DO;
	/**
	 * These fields share the same rules as the line above.
	 */
	public String Receivables, Highest_Overdue_Days, Overdue_Amount, Credit_Limit_Used_Amount, Due_Amount;

	public String getCredit_Limit() {
		return Credit_Limit;
	}

	public void setCredit_Limit(String credit_Limit) {
		Credit_Limit = credit_Limit;
	}

	public String getCredit_Limit_Used() {
		return Credit_Limit_Used;
	}

	public void setCredit_Limit_Used(String credit_Limit_Used) {
		Credit_Limit_Used = credit_Limit_Used;
	}

	public String getSpecial_Credit_Limit() {
		return Special_Credit_Limit;
	}

	public void setSpecial_Credit_Limit(String special_Credit_Limit) {
		Special_Credit_Limit = special_Credit_Limit;
	}

	public String getCredit_Availability() {
		return Credit_Availability;
	}

	public void setCredit_Availability(String credit_Availability) {
		Credit_Availability = credit_Availability;
	}

	public String getOpen_Sales_Order() {
		return Open_Sales_Order;
	}

	public void setOpen_Sales_Order(String open_Sales_Order) {
		Open_Sales_Order = open_Sales_Order;
	}

	public String getOpen_Delivery_Order() {
		return Open_Delivery_Order;
	}

	public void setOpen_Delivery_Order(String open_Delivery_Order) {
		Open_Delivery_Order = open_Delivery_Order;
	}

	public String getPGI_DO() {
		return PGI_DO;
	}

	/**
	 * The parameter shadows the field of the same name, so this. is what makes the assignment
	 * reach the field.
	 */
	public void setPGI_DO(String PGI_DO) {
		this.PGI_DO = PGI_DO;
	}

	public String getReceivables() {
		return Receivables;
	}

	public void setReceivables(String receivables) {
		Receivables = receivables;
	}

	public String getHighest_Overdue_Days() {
		return Highest_Overdue_Days;
	}

	public void setHighest_Overdue_Days(String highest_Overdue_Days) {
		Highest_Overdue_Days = highest_Overdue_Days;
	}

	public String getOverdue_Amount() {
		return Overdue_Amount;
	}

	public void setOverdue_Amount(String overdue_Amount) {
		Overdue_Amount = overdue_Amount;
	}

	public String getCredit_Limit_Used_Amount() {
		return Credit_Limit_Used_Amount;
	}

	public void setCredit_Limit_Used_Amount(String credit_Limit_Used_Amount) {
		Credit_Limit_Used_Amount = credit_Limit_Used_Amount;
	}

	public String getDue_Amount() {
		return Due_Amount;
	}

	public void setDue_Amount(String due_Amount) {
		Due_Amount = due_Amount;
	}
}
