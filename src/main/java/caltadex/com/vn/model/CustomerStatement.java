/*
 * Plain holder for a parsed statement: one header block and a list of entries, either of which
 * stays null when the JSON lacks it.
 */
package caltadex.com.vn.model;

import java.io.Serializable;
import java.util.List;

public class CustomerStatement implements Serializable {
	public HeaderStatement headers;
	public List<ListStatement> items;

	public HeaderStatement getHeaders() {
		return headers;
	}

	public void setHeaders(HeaderStatement headers) {
		this.headers = headers;
	}

	public List<ListStatement> getItems() {
		return items;
	}

	public void setItems(List<ListStatement> items) {
		this.items = items;
	}

}
