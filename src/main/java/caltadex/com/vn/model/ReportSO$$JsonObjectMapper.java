/*
 * Converts between JSON objects and ReportSO, whose one key data holds an array of SaleOrder
 * objects handled by the shared SaleOrder mapper. parse reads one key at a time and hands each
 * value to parseField, which builds a new list for data. serialize writes data only when the list
 * is not null and leaves out null elements.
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
 * Mapper for ReportSO. Keys: data. Unknown keys are skipped.
 */
public final class ReportSO$$JsonObjectMapper extends JsonMapper<ReportSO> {
    /**
     * Resolved once when the class loads and reused for every SaleOrder element.
     */
    private static final JsonMapper<SaleOrder> CALTADEX_COM_VN_MODEL_SALEORDER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SaleOrder.class);

    @Override
    public ReportSO parse(JsonParser jsonParser) throws IOException {
        ReportSO instance = new ReportSO();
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
    public void parseField(ReportSO instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // A value that is not an array, including JSON null, sets data to null instead of an
            // empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SaleOrder> collection1 = new ArrayList<SaleOrder>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object is stored as a null entry, so [{...}, null]
                    // gives two entries.
                    collection1.add(CALTADEX_COM_VN_MODEL_SALEORDER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setData(collection1);
            } else {
                instance.setData(null);
            }
        }
    }

    @Override
    public void serialize(ReportSO object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, only the data key is written, into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<SaleOrder> lslist = object.getData();
        // Null omits the key, while an empty list writes "data": [].
        if (lslist != null) {
            jsonGenerator.writeFieldName("data");
            jsonGenerator.writeStartArray();
            for (SaleOrder element : lslist) {
                // Null entries are dropped, so a parsed list of three with one null entry writes
                // back two orders.
                if (element != null) {
                    CALTADEX_COM_VN_MODEL_SALEORDER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
