/*
 * Wraps a single ArrayDO under the field name data_arr, which matches the JSON key.
 */
package caltadex.com.vn.model;

public class DataArrayDO {
    public ArrayDO data_arr;

    public DataArrayDO() {
    }

    public ArrayDO getData_arr() {
        return data_arr;
    }

    public void setData_arr(ArrayDO data_arr) {
        this.data_arr = data_arr;
    }
}
