/*
 * Holds one set of credit and receivable figures as twelve String properties, filled from JSON
 * keys spelled exactly like the field names. Every value is kept as text with no parsing or
 * validation, including amounts and day counts, so callers must convert it and handle null
 * themselves.
 */
package caltadex.com.vn.model;

/**
 * Has only the implicit no-arg constructor, which the mapper's parse relies on. It does not
 * implement Serializable, so unlike ListStatement it cannot go through Java object serialization.
 */
public class Items{
    /**
     * The mapper reaches these fields only through the getters and setters, so renaming an
     * accessor means changing the mapper's calls as well.
     */
    private String Credit_Limit;
    private String Credit_Limit_Used;
    private String Special_Credit_Limit;
    private String Credit_Availability;
    private String Open_Sales_Order;
    private String Open_Delivery_Order;
    private String PGI_DO;
    private String Receivables;
    /**
     * Stored as text, so a JSON number such as 45 arrives here as "45".
     */
    private String Highest_Overdue_Days;
    private String Overdue_Amount;
    private String Credit_Limit_Used_Amount;
    private String Due_Amount;

    public String getCredit_Limit ()
    {
        return Credit_Limit;
    }

    /**
     * Every setter stores the reference it is given, null included, with no trimming or checks;
     * the same holds for all the setters below.
     */
    public void setCredit_Limit (String Credit_Limit)
    {
        this.Credit_Limit = Credit_Limit;
    }

    public String getCredit_Limit_Used ()
    {
        return Credit_Limit_Used;
    }

    public void setCredit_Limit_Used (String Credit_Limit_Used)
    {
        this.Credit_Limit_Used = Credit_Limit_Used;
    }

    public String getSpecial_Credit_Limit ()
    {
        return Special_Credit_Limit;
    }

    public void setSpecial_Credit_Limit (String Special_Credit_Limit)
    {
        this.Special_Credit_Limit = Special_Credit_Limit;
    }

    public String getCredit_Availability ()
    {
        return Credit_Availability;
    }

    public void setCredit_Availability (String Credit_Availability)
    {
        this.Credit_Availability = Credit_Availability;
    }

    public String getOpen_Sales_Order ()
    {
        return Open_Sales_Order;
    }

    public void setOpen_Sales_Order (String Open_Sales_Order)
    {
        this.Open_Sales_Order = Open_Sales_Order;
    }

    public String getOpen_Delivery_Order ()
    {
        return Open_Delivery_Order;
    }

    public void setOpen_Delivery_Order (String Open_Delivery_Order)
    {
        this.Open_Delivery_Order = Open_Delivery_Order;
    }

    public String getPGI_DO ()
    {
        return PGI_DO;
    }

    public void setPGI_DO (String PGI_DO)
    {
        this.PGI_DO = PGI_DO;
    }

    public String getReceivables ()
    {
        return Receivables;
    }

    public void setReceivables (String Receivables)
    {
        this.Receivables = Receivables;
    }

    public String getHighest_Overdue_Days ()
    {
        return Highest_Overdue_Days;
    }

    public void setHighest_Overdue_Days (String Highest_Overdue_Days)
    {
        this.Highest_Overdue_Days = Highest_Overdue_Days;
    }

    public String getOverdue_Amount ()
    {
        return Overdue_Amount;
    }

    public void setOverdue_Amount (String Overdue_Amount)
    {
        this.Overdue_Amount = Overdue_Amount;
    }

    public String getCredit_Limit_Used_Amount ()
    {
        return Credit_Limit_Used_Amount;
    }

    public void setCredit_Limit_Used_Amount (String Credit_Limit_Used_Amount)
    {
        this.Credit_Limit_Used_Amount = Credit_Limit_Used_Amount;
    }

    public String getDue_Amount ()
    {
        return Due_Amount;
    }

    public void setDue_Amount (String Due_Amount)
    {
        this.Due_Amount = Due_Amount;
    }

}
