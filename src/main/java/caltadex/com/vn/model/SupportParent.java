/*
 * Groups a contact, a list of support records and a TypeSupport value into one object, which
 * SupportParent$$JsonObjectMapper fills and reads through the accessors.
 */
package caltadex.com.vn.model;

import java.io.Serializable;
import java.util.List;

public class SupportParent implements Serializable {
    // serialized under the JSON key "items"
    public List<Support> supports;
    public Contact contact;
    public TypeSupport types;

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public List<Support> getSupports() {
        return supports;
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public void setSupports(List<Support> supports) {
        this.supports = supports;
    }

    public TypeSupport getTypes() {
        return types;
    }

    public void setTypes(TypeSupport types) {
        this.types = types;
    }
}
