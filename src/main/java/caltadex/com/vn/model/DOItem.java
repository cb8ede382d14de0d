/*
 * Holds one DO record as read from and written to JSON: identifiers, status and quantity text,
 * ship-to details, and nested Materials, Plants and Return objects. Its get and set pairs are what
 * the JSON mapper calls. The two flags isOpen and isSelected are neither read from nor written to
 * JSON.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

public class DOItem extends DetailDO implements Serializable {
	/**
	 * Stays 0 when the JSON has no id, and 0 is then what the mapper writes.
	 */
	int id;
	String do_number;

	String truck_id;
	/**
	 * Quantities and references are strings, so values such as "20" or "20.5" are kept exactly as
	 * the JSON text and never checked as numbers.
	 */
	String trailer_id, total_quantity_ton;
	String iscn_do_ref, do_status;
	String created_date;
	String ship_to_no, ship_to_name;
	String ic_number, do_quantity;
	String do_note;
	String iscn_request_status;

	public String getIscn_request_status() {
		return iscn_request_status;
	}

	public void setIscn_request_status(String iscn_request_status) {
		this.iscn_request_status = iscn_request_status;
	}

	/**
	 * Filled from the JSON key "returned"; it stays null when that key is missing.
	 */
	Return returned;

	public Return getReturned() {
		return returned;
	}

	public void setReturned(Return returned) {
		this.returned = returned;
	}

	/**
	 * Kept only in memory. setOpen and isOpen follow bean naming, which drops the is prefix, and
	 * the value is not part of the JSON.
	 */
	boolean isOpen;

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean open) {
		isOpen = open;
	}

	public String getShip_to_name() {
		return ship_to_name;
	}

	public void setShip_to_name(String ship_to_name) {
		this.ship_to_name = ship_to_name;
	}

	public String getDo_status() {
		return do_status;
	}

	public void setDo_status(String do_status) {
		this.do_status = do_status;
	}

	public String getIscn_do_ref() {
		return iscn_do_ref;
	}

	public void setIscn_do_ref(String iscn_do_ref) {
		this.iscn_do_ref = iscn_do_ref;
	}

	public String getDo_note() {
		return do_note;
	}

	public void setDo_note(String do_note) {
		this.do_note = do_note;
	}

	public String getTrailer_id() {
		return trailer_id;
	}

	public void setTrailer_id(String trailer_id) {
		this.trailer_id = trailer_id;
	}

	String so_number;

	public String getSo_number() {
		return so_number;
	}

	public void setSo_number(String so_number) {
		this.so_number = so_number;
	}

	/**
	 * Like isOpen, this is lost on a JSON round trip, though Java serialization of the object
	 * keeps it.
	 */
	boolean isSelected;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	String free_quantity_bag;

	public String getFree_quantity_bag() {
		return free_quantity_bag;
	}

	public void setFree_quantity_bag(String free_quantity_bag) {
		this.free_quantity_bag = free_quantity_bag;
	}

	/**
	 * Set from the nested "materials" object; when null, the key is left out as the item is
	 * written back.
	 */
	Materials materials;

	public Materials getMaterials() {
		return materials;
	}

	public void setMaterials(Materials materials) {
		this.materials = materials;
	}

	String name_of_ship_to;

	public String getName_of_ship_to() {
		return name_of_ship_to;
	}

	public void setName_of_ship_to(String name_of_ship_to) {
		this.name_of_ship_to = name_of_ship_to;
	}

	public String getTotal_quantity_ton() {
		return total_quantity_ton;
	}

	public void setTotal_quantity_ton(String total_quantity_ton) {
		this.total_quantity_ton = total_quantity_ton;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDo_number() {
		return do_number;
	}

	public void setDo_number(String do_number) {
		this.do_number = do_number;
	}

	public String getCreated_date() {
		return created_date;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	public String getShip_to_no() {
		return ship_to_no;
	}

	public void setShip_to_no(String ship_to_no) {
		this.ship_to_no = ship_to_no;
	}

	Plants plants;

	public Plants getPlants() {
		return plants;
	}

	public void setPlants(Plants plants) {
		this.plants = plants;
	}

	public String getTruck_id() {
		return truck_id;
	}

	public void setTruck_id(String truck_id) {
		this.truck_id = truck_id;
	}

	String brand;

	public String getDo_quantity() {
		return do_quantity;
	}

	public void setDo_quantity(String do_quantity) {
		this.do_quantity = do_quantity;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getIc_number() {
		return ic_number;
	}

	public void setIc_number(String ic_number) {
		this.ic_number = ic_number;
	}

}
