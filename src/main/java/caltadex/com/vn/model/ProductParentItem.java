/*
 * Holds a list of products and a list of categories, read and written by its mapper under the keys
 * products and product_categories. Either list is null when its key is missing or not an array,
 * and the setters store the list they are given.
 */
package caltadex.com.vn.model;

import java.util.List;

/**
 * Products with their categories.
 */
public class ProductParentItem {
    private List<Product> products;
    private List<Category> product_categories;

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<Category> getProduct_categories() {
        return product_categories;
    }

    public void setProduct_categories(List<Category> product_categories) {
        this.product_categories = product_categories;
    }
}
