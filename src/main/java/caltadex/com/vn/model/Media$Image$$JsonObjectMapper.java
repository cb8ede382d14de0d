/*
 * Reads and writes Media.Image as a JSON object with the text fields full and medium; parse loops
 * over the keys through parseField and serialize leaves out whichever field is null.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for Media.Image. Keys: full, medium. Unknown keys are skipped.
 */
public final class Media$Image$$JsonObjectMapper extends JsonMapper<Media.Image> {
    @Override
    public Media.Image parse(JsonParser jsonParser) throws IOException {
        Media.Image instance = new Media.Image();
        // Moves onto the first token when this mapper starts a fresh document; when called from
        // Media's mapper the parser is already on the value.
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
            // Moves from the key to its value for parseField.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array under an unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Media.Image instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("full".equals(fieldName)) {
            // getValueAsString(null) gives null for JSON null and for an object or array, which
            // the loop in parse then skips.
            instance.setFull(jsonParser.getValueAsString(null));
        } else if ("medium".equals(fieldName)) {
            instance.setMedium(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Media.Image object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, only the fields are written into an object the caller opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getFull() != null) {
            jsonGenerator.writeStringField("full", object.getFull());
        }
        if (object.getMedium() != null) {
            jsonGenerator.writeStringField("medium", object.getMedium());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
