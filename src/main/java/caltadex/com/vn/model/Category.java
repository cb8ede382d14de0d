package caltadex.com.vn.model;

/**
 * A product category. Only the number of categories is used, so no key is read.
 */
public class Category {
}
