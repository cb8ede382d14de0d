/*
 * Holds one sale order, filled from JSON by SaleOrder$$JsonObjectMapper through the setters here
 * and read back through the getters. Quantities, prices, amounts, dates and statuses are all kept
 * as the strings read, with no parsing or checks in the setters; only id is numeric. numberBag,
 * isOpen and isSelected are never set by that mapper, so they stay at 0 and false until other code
 * sets them. isEmptySO is the only method that derives a value, from the two status fields.
 */
package caltadex.com.vn.model;

import caltadex.com.vn.utils.DataManager;

import java.io.Serializable;

/** Module Model : SaleOrder */
public class SaleOrder extends DetailDO implements Serializable {

  // Returned
  public Return getReturned() {
      return returned;
  }
  public void setReturned(Return returned) {
      this.returned = returned;
  }
  /**
   * Fields are package-private, so other classes in the model package can reach them without the
   * setters.
   */
  Return returned;



  // iSCN Status
  public String getIscn_request_status() {
      return iscn_request_status;
  }
  public void setIscn_request_status(String iscn_request_status) {
      this.iscn_request_status = iscn_request_status;
  }
  String iscn_request_status;


  /**
   * Not mapped to any JSON key. It is a double, so fractional values are kept.
   */
  double numberBag;
  public double getNumberBag() {
    return numberBag;
  }
  public void setNumberBag(double numberBag) {
    this.numberBag = numberBag;
  }



// isOpen
  public boolean isOpen() {
    return isOpen;
  }
  public void setOpen(boolean open) {
    // Named setOpen, with isOpen() as the getter, following the JavaBean pattern for booleans.
    isOpen = open;
  }
  /**
   * Like isSelected, not mapped to JSON, so a freshly parsed order starts with false.
   */
  boolean isOpen;


  // Shipto
  public String getShip_to() {
    return ship_to;
  }
  public void setShip_to(String ship_to) {
    this.ship_to = ship_to;
  }
  String ship_to;


  // Customer Note
  public String getCustomer_note() {
      return customer_note;
  }
  public void setCustomer_note(String customer_note) {
      this.customer_note = customer_note;
  }
  String customer_note;



  // isSelected boolean
  public boolean isSelected() {
    return isSelected;
  }
  public void setSelected(boolean selected) {
    isSelected = selected;
  }
  boolean isSelected;



  //unit_price
  public String getUnit_price() {
    return unit_price;
  }
  public void setUnit_price(String unit_price) {
    this.unit_price = unit_price;
  }
  /**
   * Kept as text, so any arithmetic needs the caller to parse it first; numbers in the JSON arrive
   * here in their text form.
   */
  String unit_price;


  //net_amount
  public String getNet_amount() {
    return net_amount;
  }
  public void setNet_amount(String net_amount) {
    this.net_amount = net_amount;
  }
  String net_amount;


  // Status Credit
  public String getCreadit_status() {
    return creadit_status;
  }
  public void setCreadit_status(String creadit_status) {
    this.creadit_status = creadit_status;
  }
  String creadit_status;


  //quantity
  public String getQuantity() {
    return quantity;
  }
  public void setQuantity(String quantity) {
    this.quantity = quantity;
  }
  String quantity;


  //remain_qty
  public String getRemain_qty() {
    return remain_qty;
  }
  public void setRemain_qty(String remain_qty) {
    this.remain_qty = remain_qty;
  }
  String remain_qty;


  //id
  public int getId() {
    return id;
  }
  public void setId(int id) {
    this.id = id;
  }
  /**
   * Set from JSON through getValueAsInt, so an absent or unreadable id reads as 0.
   */
  int id;


  //so_number
  public String getSo_number() {
    return so_number;
  }
  public void setSo_number(String so_number) {
    this.so_number = so_number;
  }
  String so_number;


  //internal_note
  public String getInternal_note() {
    return internal_note;
  }
  public void setInternal_note(String internal_note) {
    this.internal_note = internal_note;
  }
  String internal_note;


  //material_number
  public String getMaterial_number() {
    return material_number;
  }
  public void setMaterial_number(String material_number) {
    this.material_number = material_number;
  }
  String material_number;


  //so_status
  public String getSo_status() {
    return so_status;
  }
  public void setSo_status(String so_status) {
    this.so_status = so_status;
  }
  String so_status;



  //created_date
  public String getCreated_date() {
    return created_date;
  }
  public void setCreated_date(String created_date) {
    this.created_date = created_date;
  }
  String created_date;


  //ship_to_name
  public String getShip_to_name() {
    return ship_to_name;
  }
  public void setShip_to_name(String ship_to_name) {
    this.ship_to_name = ship_to_name;
  }
  String ship_to_name;


  //plants
  public Plants getPlants() {
    return plants;
  }
  public void setPlants(Plants plants) {
    this.plants = plants;
  }
  Plants plants;


  //dispatching_qty
  public String getDispatching_qty() {
    return dispatching_qty;
  }
  public void setDispatching_qty(String dispatching_qty) {
    this.dispatching_qty = dispatching_qty;
  }
  String dispatching_qty;


  //open_qty
  public String getOpen_qty() {
    return open_qty;
  }
  public void setOpen_qty(String open_qty) {
    this.open_qty = open_qty;
  }
  String open_qty;



  //free_quantity
  public String getFree_quantity() {
    return free_quantity;
  }
  public void setFree_quantity(String free_quantity) {
    this.free_quantity = free_quantity;
  }
  String free_quantity;


  // Materials
  public Materials getMaterials() {
    return materials;
  }
  public void setMaterials(Materials materials) {
    this.materials = materials;
  }
  /**
   * Holds whatever the Materials mapper builds, or null when the key is absent or not an object.
   */
  Materials materials;


    // shipping_conditions
    public ShippingConditionsType getShipping_conditions() {
        return shipping_conditions;
    }
    public void setShipping_conditions(ShippingConditionsType shipping_conditions) {
        this.shipping_conditions = shipping_conditions;
    }
    ShippingConditionsType shipping_conditions;


    // shipping_types
    public ShippingConditionsType getShipping_types() {
        return shipping_types;
    }
    public void setShipping_types(ShippingConditionsType shipping_types) {
        this.shipping_types = shipping_types;
    }
    ShippingConditionsType shipping_types;



    // Checking Status
    public boolean isEmptySO()
    {
        // Returns false first when isEmptyText reports no iSCN status, which keeps the equals
        // calls below from running on that value.
        if (DataManager.isEmptyText(getIscn_request_status()))
            return false;

        String iscn_status = getIscn_request_status();
         // && binds tighter than ||, so this reads as status "3", or status "4" with an empty
         // so_status. Status "3" with so_status "X" gives true, "4" with "X" gives false, "4" with
         // an empty so_status gives true, and any other status gives false.
         return (iscn_status.equals( "3") || iscn_status.equals("4") && DataManager.isEmptyText(getSo_status()));
    }

}
