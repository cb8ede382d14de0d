/*
 * Holds one DataDo page of DOItem entries together with a SaleOrder. DataDo adds two checks that
 * scan the items in list order and stop at the first item that decides the answer. A null list
 * gives false from both checks.
 */
package caltadex.com.vn.model;

import caltadex.com.vn.utils.DataManager;

import java.util.List;

public class SOCreateDO {

    public DataDo data_do;
    public SaleOrder sale_order;

    public SaleOrder getSale_order() {
        return sale_order;
    }

    public void setSale_order(SaleOrder sale_order) {
        this.sale_order = sale_order;
    }

    public DataDo getData_do() {
        return data_do;
    }

    public void setData_do(DataDo data_do) {
        this.data_do = data_do;
    }

    /**
     * Paging wrapper: current_page, per_page and total travel with the data list and are not
     * checked against its size.
     */
    public static class DataDo {

        public int current_page;
        public int total;
        public int per_page;
        public List<DOItem> data;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public List<DOItem> getData() {
            return data;
        }

        public void setData(List<DOItem> data) {
            this.data = data;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        /**
         * Stops at the first item whose iscn_do_ref DataManager.isEmptyText treats as empty and
         * returns false. Otherwise it returns true at the first item with request status "3", or
         * status "4" with an empty or "0" do_status. For example, items [ref set, status "4",
         * do_status "0"] give true, and [ref empty, ...] give false before any status is read. An
         * empty list gives false.
         */
        public boolean isEmptyDO(){
            if (data == null) {
                return false;
            } else {
                for (DOItem item : data){
                    if (DataManager.isEmptyText(item.getIscn_do_ref())){
                        return false;
                    }

                    if (item.getIscn_request_status().equals("3") ||
                     (
                            (item.getIscn_request_status().equals("4") &&
                                    (
                                           DataManager.isEmptyText(item.getDo_status())
                                            || item.getDo_status().equals("0")
                                    )
                            )
                        )) {
                        return true;
                    }
                }
            }
            return false;
        }
        /**
         * True as soon as any item has a do_number that DataManager.isEmptyText treats as empty;
         * an empty list gives false.
         */
        public boolean isLoadingD0(){
            if (data == null) {
                return false;
            } else {
                for (DOItem item : data){
                    if (DataManager.isEmptyText(item.getDo_number())){
                        return true;
                    }
                }
            }
            return false;
        }

    }
}
