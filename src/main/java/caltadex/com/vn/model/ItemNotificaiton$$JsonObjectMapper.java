/*
 * Converts between JSON and ItemNotificaiton: "data" becomes a list of Notification objects built
 * by Notification's mapper, while "message" and "title" are read as text. parse walks the object
 * key by key through parseField, and serialize writes back only the fields that are not null, in
 * the order data, message, title.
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
 * Mapper for ItemNotificaiton. Keys: data, message, title. Unknown keys are skipped.
 */
public final class ItemNotificaiton$$JsonObjectMapper extends JsonMapper<ItemNotificaiton> {
    /**
     * Obtained from LoganSquare once and used for every list element in both directions.
     */
    private static final JsonMapper<Notification> CALTADEX_COM_VN_MODEL_NOTIFICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Notification.class);

    @Override
    public ItemNotificaiton parse(JsonParser jsonParser) throws IOException {
        ItemNotificaiton instance = new ItemNotificaiton();
        // Advances onto the first token when parsing starts at the top of a document.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // parseField expects the parser on the value, not the key.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array under an unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(ItemNotificaiton instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // An array gives a new list, even when empty; any other value, JSON null included,
            // sets data to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Notification> collection1 = new ArrayList<Notification>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is parsed where it stands; a non-object element such as null is
                    // added as a null entry, so [null, {...}] gives a two-entry list.
                    collection1.add(CALTADEX_COM_VN_MODEL_NOTIFICATION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setData(collection1);
            } else {
                instance.setData(null);
            }
        } else if ("message".equals(fieldName)) {
            // getValueAsString(null) turns a number like 5 into "5" and gives null for JSON null,
            // objects and arrays.
            instance.setMessage(jsonParser.getValueAsString(null));
        } else if ("title".equals(fieldName)) {
            instance.setTitle(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(ItemNotificaiton object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<Notification> lslist = object.getData();
        if (lslist != null) {
            jsonGenerator.writeFieldName("data");
            jsonGenerator.writeStartArray();
            for (Notification element : lslist) {
                // Null entries are dropped, so the [null, {...}] list above writes back as a
                // one-element array.
                if (element != null) {
                    CALTADEX_COM_VN_MODEL_NOTIFICATION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getMessage() != null) {
            jsonGenerator.writeStringField("message", object.getMessage());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
