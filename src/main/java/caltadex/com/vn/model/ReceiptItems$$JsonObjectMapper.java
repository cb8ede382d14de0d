/*
 * Converts between JSON objects and ReceiptItems, whose single key items holds an array of Receipt
 * objects handled by the shared Receipt mapper. parse reads one key at a time and hands each value
 * to parseField, which builds a new list for items. serialize writes items only when the list is
 * not null and skips null elements.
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
 * Mapper for ReceiptItems. Keys: items. Unknown keys are skipped.
 */
public final class ReceiptItems$$JsonObjectMapper extends JsonMapper<ReceiptItems> {
    /**
     * Resolved once when the class loads and reused for every receipt element.
     */
    private static final JsonMapper<Receipt> CALTADEX_COM_VN_MODEL_RECEIPT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Receipt.class);

    @Override
    public ReceiptItems parse(JsonParser jsonParser) throws IOException {
        ReceiptItems instance = new ReceiptItems();
        // Reads the first token only when the parser has not started; a parser already on this
        // value is left in place.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass begins on a key, and the following nextToken moves onto its value.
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
    public void parseField(ReceiptItems instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("items".equals(fieldName)) {
            // A value that is not an array, such as JSON null or a string, sets items to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Receipt> collection1 = new ArrayList<Receipt>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object is added as a null entry, so [{...}, null]
                    // gives a list of two.
                    collection1.add(CALTADEX_COM_VN_MODEL_RECEIPT__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setItems(collection1);
            } else {
                instance.setItems(null);
            }
        }
    }

    @Override
    public void serialize(ReceiptItems object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, only the items key is written, into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<Receipt> lslist = object.getItems();
        // Null omits the key, while an empty list writes "items": [].
        if (lslist != null) {
            jsonGenerator.writeFieldName("items");
            jsonGenerator.writeStartArray();
            for (Receipt element : lslist) {
                // Null entries are dropped, so a list of three with one null entry writes two
                // receipts.
                if (element != null) {
                    CALTADEX_COM_VN_MODEL_RECEIPT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
