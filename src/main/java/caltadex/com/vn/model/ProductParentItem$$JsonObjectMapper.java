/*
 * Converts between JSON objects and ProductParentItem by reading and writing two arrays:
 * product_categories, whose elements are Category, and products, whose elements are Product. Each
 * element is handed to the shared mapper for its type. parse walks the object one key at a time
 * and passes each value to parseField, which builds a new ArrayList for a known array key and
 * leaves the parser on that array's end token. serialize writes the same two keys, omits a key
 * whose list is null and drops null elements, so a parsed list that holds null entries writes back
 * shorter.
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

/**
 * Mapper for ProductParentItem. Keys: product_categories, products. Unknown keys are skipped.
 */
public final class ProductParentItem$$JsonObjectMapper extends JsonMapper<ProductParentItem> {
    /**
     * Looked up once when the class loads and shared by every parse and serialize call for Product
     * elements.
     */
    private static final JsonMapper<Product> CALTADEX_COM_VN_MODEL_PRODUCT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Product.class);
    private static final JsonMapper<Category> CALTADEX_COM_VN_MODEL_CATEGORY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Category.class);

    @Override
    public ProductParentItem parse(JsonParser jsonParser) throws IOException {
        ProductParentItem instance = new ProductParentItem();
        // A new parser has no current token yet, so this moves it onto the first one. A parser
        // that an enclosing mapper has already placed on this value is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token, and the nextToken below moves to its value
        // before parseField sees it.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array under an unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ProductParentItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("product_categories".equals(fieldName)) {
            // Any value that is not an array, such as JSON null, a string or an object, sets the
            // list to null; an object here is then stepped over by skipChildren in parse.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Category> collection1 = new ArrayList<Category>();
                // Each nextToken lands on an element's first token. Category's mapper returns null
                // for an element that is not an object, so [{...}, null] gives a two-entry list
                // whose second entry is null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(CALTADEX_COM_VN_MODEL_CATEGORY__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setProduct_categories(collection1);
            } else {
                instance.setProduct_categories(null);
            }
        } else if ("products".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Product> collection1 = new ArrayList<Product>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(CALTADEX_COM_VN_MODEL_PRODUCT__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setProducts(collection1);
            } else {
                instance.setProducts(null);
            }
        }
    }

    @Override
    public void serialize(ProductParentItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, only the fields are written, so a caller can place them inside an object it
        // has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<Category> lslist = object.getProduct_categories();
        // A null list omits the key, while an empty list writes "product_categories": []. After
        // parsing, a missing key and a JSON null value both leave null, so both are omitted here.
        if (lslist != null) {
            jsonGenerator.writeFieldName("product_categories");
            jsonGenerator.writeStartArray();
            for (Category element : lslist) {
                // Null elements are skipped, so a list of three with one null entry writes an
                // array of two.
                if (element != null) {
                    CALTADEX_COM_VN_MODEL_CATEGORY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Product> lslist2 = object.getProducts();
        // Same rule as for categories: null omits "products", and an empty list writes an empty
        // array.
        if (lslist2 != null) {
            jsonGenerator.writeFieldName("products");
            jsonGenerator.writeStartArray();
            for (Product element : lslist2) {
                if (element != null) {
                    CALTADEX_COM_VN_MODEL_PRODUCT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
