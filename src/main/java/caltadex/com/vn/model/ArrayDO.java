/*
 * Holds four quantity totals as strings, filled and written by ArrayDO$$JsonObjectMapper.
 */
package caltadex.com.vn.model;

public class ArrayDO {
    /**
     * The fields are public as well as having accessors, so code can bypass the setters; the
     * mapper itself uses only the accessors.
     */
    public String total_so_quantity;
    public String total_remain_quantity;
    public String total_qty_inc_free;
    public String total_qty_exc_free;

    public String getTotal_so_quantity() {
        return total_so_quantity;
    }

    public void setTotal_so_quantity(String total_so_quantity) {
        this.total_so_quantity = total_so_quantity;
    }

    public String getTotal_remain_quantity() {
        return total_remain_quantity;
    }

    public void setTotal_remain_quantity(String total_remain_quantity) {
        this.total_remain_quantity = total_remain_quantity;
    }

    public String getTotal_qty_inc_free() {
        return total_qty_inc_free;
    }

    public void setTotal_qty_inc_free(String total_qty_inc_free) {
        this.total_qty_inc_free = total_qty_inc_free;
    }

    public String getTotal_qty_exc_free() {
        return total_qty_exc_free;
    }

    public void setTotal_qty_exc_free(String total_qty_exc_free) {
        this.total_qty_exc_free = total_qty_exc_free;
    }
}
