/*
 * Detail view of one product: the main Product, a list of other Product entries and a catalogue
 * image string, filled and read by ProductParentDetailItem$$JsonObjectMapper through the
 * accessors.
 */
package caltadex.com.vn.model;

import java.io.Serializable;
import java.util.List;

public class ProductParentDetailItem implements Serializable {

    public String product_catalogue_image;

    /**
     * Set from the "product" key; it is null when that key is missing or its value is not an
     * object.
     */
    private Product product;

    private List<Product> other_products;

    public String getProduct_catalogue_image() {
        return product_catalogue_image;
    }

    public void setProduct_catalogue_image(String product_catalogue_image) {
        this.product_catalogue_image = product_catalogue_image;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public List<Product> getOther_products() {
        return other_products;
    }

    public void setOther_products(List<Product> other_products) {
        this.other_products = other_products;
    }
}
