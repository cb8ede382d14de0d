/*
 * Holds a year name and a month name as strings. Both fields are public and can also be reached
 * through the accessors.
 */
package caltadex.com.vn.model;

import java.io.Serializable;

public class Year implements Serializable {

    public String nameYear;
    public String nameMonth;

    public String getNameYear() {
        return nameYear;
    }

    public void setNameYear(String nameYear) {
        this.nameYear = nameYear;
    }

    public String getNameMonth() {
        return nameMonth;
    }

    public void setNameMonth(String nameMonth) {
        this.nameMonth = nameMonth;
    }

    public Year(String nameYear, String nameMonth) {
        this.nameYear = nameYear;
        this.nameMonth = nameMonth;
    }

    public Year() {
    }

    /**
     * Leaves nameMonth null, and the no-argument constructor leaves both fields null.
     */
    public Year(String nameYear) {
        this.nameYear = nameYear;
    }
}
