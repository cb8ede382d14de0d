/*
 * Reads and writes a Plants object as JSON with text fields code and description; parse visits
 * each key through parseField and serialize writes only the fields that are not null.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for Plants. Keys: code, description. Unknown keys are skipped.
 */
public final class Plants$$JsonObjectMapper extends JsonMapper<Plants> {
    @Override
    public Plants parse(JsonParser jsonParser) throws IOException {
        Plants instance = new Plants();
        if (jsonParser.getCurrentToken() == null) {
            // Moves onto the first token when the parser is fresh.
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key onto its value for parseField.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array under an unknown key.
            jsonParser.skipChildren();
        }
        // An empty object gives a Plants with null code and description.
        return instance;
    }

    @Override
    public void parseField(Plants instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            // A number such as 1000 is kept as the text "1000"; JSON null gives null.
            instance.setCode(jsonParser.getValueAsString(null));
        } else if ("description".equals(fieldName)) {
            instance.setDescription(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Plants object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false only the two fields are written, into an object the caller opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getCode() != null) {
            jsonGenerator.writeStringField("code", object.getCode());
        }
        if (object.getDescription() != null) {
            jsonGenerator.writeStringField("description", object.getDescription());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
