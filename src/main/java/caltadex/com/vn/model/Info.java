/*
 * Holds the three values that Info$$JsonObjectMapper reads and writes: an int, a banner text
 * string and a list of StoreFronts.
 */
package caltadex.com.vn.model;

import java.util.List;

public class Info {
	private int st_only;
	private String arr_banner_text;
	private List<StoreFronts> storeFrontsList;

	public int getSt_only() {
		return st_only;
	}

	public void setSt_only(int st_only) {
		this.st_only = st_only;
	}

	public String getArr_banner_text() {
		return arr_banner_text;
	}

	public void setArr_banner_text(String arr_banner_text) {
		this.arr_banner_text = arr_banner_text;
	}

	public List<StoreFronts> getStoreFrontsList() {
		return storeFrontsList;
	}

	/**
	 * The list is stored by reference, so later changes to the caller's list show through the
	 * getter.
	 */
	public void setStoreFrontsList(List<StoreFronts> storeFrontsList) {
		this.storeFrontsList = storeFrontsList;
	}
}
