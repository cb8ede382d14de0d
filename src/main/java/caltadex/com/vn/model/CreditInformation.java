/*
 * Holds one credit record: two amounts kept as text, plus a customer, a bank entry and two item
 * groups. CreditInformation$$JsonObjectMapper fills and reads all of them through the accessors.
 */
package caltadex.com.vn.model;

public class CreditInformation {

    /**
     * Kept as the raw string from JSON, not a number, so callers must parse it themselves before
     * doing arithmetic.
     */
    private String Overdue_Amount;
    private String Credit_Availability;
    private Items data_soap;
    /**
     * This field and the two below are public and also have accessors, so code can read or assign
     * them directly. Both routes act on the same field, since the setters add no checks.
     */
    public ItemInCreditInfo data_credit;
    public Bank data_bank_guarante;
    public Customer customer;

    public String getOverdue_Amount() {
        return Overdue_Amount;
    }

    public void setOverdue_Amount(String overdue_Amount) {
        Overdue_Amount = overdue_Amount;
    }

    public String getCredit_Availability() {
        return Credit_Availability;
    }

    public void setCredit_Availability(String credit_Availability) {
        Credit_Availability = credit_Availability;
    }

    public Items getData_soap() {
        return data_soap;
    }

    public void setData_soap(Items data_soap) {
        this.data_soap = data_soap;
    }

    public ItemInCreditInfo getData_credit() {
        return data_credit;
    }

    public void setData_credit(ItemInCreditInfo data_credit) {
        this.data_credit = data_credit;
    }

    public Bank getData_bank_guarante() {
        return data_bank_guarante;
    }

    public void setData_bank_guarante(Bank data_bank_guarante) {
        this.data_bank_guarante = data_bank_guarante;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
