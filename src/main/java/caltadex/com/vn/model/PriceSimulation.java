/*
 * Holds four double values for a price calculation: free bags, quantity of bags, net amount and
 * unit price. Only the unit price getter changes the stored value.
 */
package caltadex.com.vn.model;

public class PriceSimulation {

    private double free_bags;

    private double quantity_bags;

    private double net_amount;

    private double unit_price;

    public double getFree_bags() {
        return free_bags;
    }

    public void setFree_bags(double free_bags) {
        this.free_bags = free_bags;
    }

    /**
     * The cast to long drops the fraction toward zero before widening back to double, so a stored
     * 12.75 reads as 12.0 and -3.9 reads as -3.0, while the field keeps the full value.
     */
    public double getUnit_price() {
        return (long)unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public double getNet_amount() {
        return net_amount;
    }

    public void setNet_amount(double net_amount) {
        this.net_amount = net_amount;
    }

    public double getQuantity_bags() {
        return quantity_bags;
    }

    public void setQuantity_bags(double quantity_bags) {
        this.quantity_bags = quantity_bags;
    }
}
