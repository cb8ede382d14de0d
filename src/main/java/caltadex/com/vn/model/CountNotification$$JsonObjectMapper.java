/*
 * Reads and writes the single numeric key count of a CountNotification. parse walks the object's
 * keys and passes each value to parseField, which keeps only count. serialize always writes count,
 * because an int field has no null to leave out.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for CountNotification. Keys: count. Unknown keys are skipped.
 */
public final class CountNotification$$JsonObjectMapper extends JsonMapper<CountNotification> {
    @Override
    public CountNotification parse(JsonParser jsonParser) throws IOException {
        CountNotification instance = new CountNotification();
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
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array under an unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(CountNotification instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("count".equals(fieldName)) {
            // getValueAsInt falls back to 0 for JSON null or for text that is not a number.
            // Numeric text such as "3" gives 3.
            instance.setCount(jsonParser.getValueAsInt());
        }
    }

    @Override
    public void serialize(CountNotification object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // An unset count is written as 0, so {"count":0} and a missing key both read back as 0.
        jsonGenerator.writeNumberField("count", object.getCount());
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
