/*
 * Holds an so_num string and seven lists that the add methods grow one element at a time; nothing
 * keeps the lists' lengths equal. The JSON mapper reads and writes the same fields through the
 * getters and setters.
 */
package caltadex.com.vn.model.Request;

import java.util.ArrayList;

public class CreateDORequest {
    public String so_num;
    /**
     * The lists start empty, so the add methods work on a new instance. A setter or the JSON
     * mapper can replace a list with null, and after that its add method throws
     * NullPointerException.
     */
    public ArrayList<String> item_truck_number = new ArrayList<>();
    public ArrayList<String> item_trailer_number = new ArrayList<>();
    public ArrayList<Double> item_quantity = new ArrayList<>();
    public ArrayList<Double> item_free_bags = new ArrayList<>();
    public ArrayList<Double> item_total_quantity = new ArrayList<>();
    public ArrayList<Integer> item_freequency = new ArrayList<>();
    public ArrayList<String> item_do_note = new ArrayList<>();

    public CreateDORequest() {
    }


    public void addTruckNumber(String truckNumber) {
        this.item_truck_number.add(truckNumber);
    }

    public void addTrailer(String trailerNumber) {
        this.item_trailer_number.add(trailerNumber);
    }

    /**
     * The double is autoboxed to a Double before it is appended, and the other numeric add methods
     * do the same.
     */
    public void addQuantity(double quantity) {
        this.item_quantity.add(quantity);
    }

    public void addFreeBags(double freeBags) {
        this.item_free_bags.add(freeBags);
    }

    public void addTotalQuantity(double totalQuantity) {
        this.item_total_quantity.add(totalQuantity);
    }

    public void addFrequency(int frequency) {
        this.item_freequency.add(frequency);
    }

    public void addDoNote(String doNote) {
        this.item_do_note.add(doNote);
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in this request and in
     * what the mapper serializes.
     */
    public ArrayList<String> getItem_truck_number() {
        return this.item_truck_number;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list are seen here.
     */
    public void setItem_truck_number(ArrayList<String> item_truck_number) {
        this.item_truck_number = item_truck_number;
    }

    public ArrayList<String> getItem_trailer_number() {
        return this.item_trailer_number;
    }

    public void setItem_trailer_number(ArrayList<String> item_trailer_number) {
        this.item_trailer_number = item_trailer_number;
    }

    public ArrayList<Double> getItem_quantity() {
        return this.item_quantity;
    }

    public void setItem_quantity(ArrayList<Double> item_quantity) {
        this.item_quantity = item_quantity;
    }

    public ArrayList<Double> getItem_free_bags() {
        return this.item_free_bags;
    }

    public void setItem_free_bags(ArrayList<Double> item_free_bags) {
        this.item_free_bags = item_free_bags;
    }

    public ArrayList<Double> getItem_total_quantity() {
        return this.item_total_quantity;
    }

    public void setItem_total_quantity(ArrayList<Double> item_total_quantity) {
        this.item_total_quantity = item_total_quantity;
    }

    public ArrayList<Integer> getItem_freequency() {
        return this.item_freequency;
    }

    public void setItem_freequency(ArrayList<Integer> item_freequency) {
        this.item_freequency = item_freequency;
    }

    public ArrayList<String> getItem_do_note() {
        return this.item_do_note;
    }

    public void setItem_do_note(ArrayList<String> item_do_note) {
        this.item_do_note = item_do_note;
    }

    public String getSo_num() {
        return this.so_num;
    }

    public void setSo_num(String so_num) {
        this.so_num = so_num;
    }
}
