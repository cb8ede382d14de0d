/*
 * Converts between JSON objects and ReportDO, whose one key data holds an array of DOItem objects
 * handled by the shared DOItem mapper. parse reads one key at a time and hands each value to
 * parseField, which builds a new list for data. serialize writes data only when the list is not
 * null and leaves out null elements.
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
 * Mapper for ReportDO. Keys: data. Unknown keys are skipped.
 */
public final class ReportDO$$JsonObjectMapper extends JsonMapper<ReportDO> {
    /**
     * Resolved once when the class loads and reused for every DOItem element.
     */
    private static final JsonMapper<DOItem> CALTADEX_COM_VN_MODEL_DOITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(DOItem.class);

    @Override
    public ReportDO parse(JsonParser jsonParser) throws IOException {
        ReportDO instance = new ReportDO();
        // Reads the first token only when the parser has not started; a parser already on this
        // value is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass begins on a key, and the next call moves onto its value.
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
    public void parseField(ReportDO instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // A value that is not an array, including JSON null, sets data to null instead of an
            // empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DOItem> collection1 = new ArrayList<DOItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object is stored as a null entry, so [{...}, null]
                    // gives two entries.
                    collection1.add(CALTADEX_COM_VN_MODEL_DOITEM__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setData(collection1);
            } else {
                instance.setData(null);
            }
        }
    }

    @Override
    public void serialize(ReportDO object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, only the data key is written, into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<DOItem> lslist = object.getData();
        // Null omits the key, while an empty list writes "data": [].
        if (lslist != null) {
            jsonGenerator.writeFieldName("data");
            jsonGenerator.writeStartArray();
            for (DOItem element : lslist) {
                // Null entries are dropped, so a parsed list of two with one null entry writes
                // back as one element.
                if (element != null) {
                    CALTADEX_COM_VN_MODEL_DOITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
