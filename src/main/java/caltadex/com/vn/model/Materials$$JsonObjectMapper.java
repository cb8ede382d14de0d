/*
 * Reads and writes a Materials object as JSON with three text fields, code, name and quantity;
 * parse moves through the object's keys and hands each value to parseField, and serialize skips
 * any field that is null.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for Materials. Keys: code, name, quantity. Unknown keys are skipped.
 */
public final class Materials$$JsonObjectMapper extends JsonMapper<Materials> {
    @Override
    public Materials parse(JsonParser jsonParser) throws IOException {
        Materials instance = new Materials();
        // Moves onto the first token when parse is the first read on a fresh parser.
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
            // Steps from the key to its value before parseField reads it.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array under an unknown key.
            jsonParser.skipChildren();
        }
        // An empty object gives a Materials whose code, name and quantity are null.
        return instance;
    }

    @Override
    public void parseField(Materials instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            instance.setCode(jsonParser.getValueAsString(null));
        } else if ("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        } else if ("quantity".equals(fieldName)) {
            // A numeric quantity like 25 is stored as the text "25", and serialize writes it back
            // as a string.
            instance.setQuantity(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Materials object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, the caller has already opened the enclosing object and only the fields are
        // written.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getCode() != null) {
            jsonGenerator.writeStringField("code", object.getCode());
        }
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }
        if (object.getQuantity() != null) {
            jsonGenerator.writeStringField("quantity", object.getQuantity());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
