/*
 * Converts between JSON objects and ProductParentDetailItem for LoganSquare. parseField reads a
 * single product object, a list of other products and an image string, and hands every nested
 * product to the Product mapper. serialize mirrors this and leaves out any member that is null.
 * Product objects are written as complete nested objects under a field name that is written first.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProductParentDetailItem$$JsonObjectMapper extends JsonMapper<ProductParentDetailItem> {
  /**
   * Resolved once when the class loads and shared by the single "product" value and every element
   * of "other_products".
   */
  private static final JsonMapper<Product> PRODUCT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Product.class);

  @Override
  public ProductParentDetailItem parse(JsonParser jp) throws IOException {
    ProductParentDetailItem instance = new ProductParentDetailItem();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProductParentDetailItem instance, String fieldName, JsonParser jp) throws IOException {
    // A non-array value clears the list, and non-object array elements become null entries,
    // because Product's mapper returns null for them.
    if ("other_products".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Product> collection1 = new ArrayList<Product>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(PRODUCT__JSONOBJECTMAPPER.parse(jp));
        }
        instance.setOther_products(collection1);
      } else {
        instance.setOther_products(null);
      }
    } else if ("product".equals(fieldName)) {
      // The Product mapper itself checks for START_OBJECT, so "product": null sets the product to
      // null.
      instance.setProduct(PRODUCT__JSONOBJECTMAPPER.parse(jp));
    } else if ("product_catalogue_image".equals(fieldName)) {
      instance.setProduct_catalogue_image(jp.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ProductParentDetailItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    List<Product> lslistother_products = object.getOther_products();
    // A null list leaves out the "other_products" key, and null elements are dropped from the
    // written array.
    if (lslistother_products != null) {
      jgen.writeFieldName("other_products");
      jgen.writeStartArray();
      for (Product lslistother_productsItem : lslistother_products) {
        if (lslistother_productsItem != null) {
          PRODUCT__JSONOBJECTMAPPER.serialize(lslistother_productsItem, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    // The field name has to be written before serialize is called with writeStartAndEnd true, so
    // that the nested object becomes this key's value.
    if (object.getProduct() != null) {
      jgen.writeFieldName("product");
      PRODUCT__JSONOBJECTMAPPER.serialize(object.getProduct(), jgen, true);
    }
    // The image is text and is left out when null.
    if (object.getProduct_catalogue_image() != null) {
      jgen.writeStringField("product_catalogue_image", object.getProduct_catalogue_image());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
