/*
 * Converts a Return to and from a JSON object whose only known key is message. parse walks the
 * keys until the closing brace and passes each to parseField, which keeps message and drops the
 * rest. serialize writes message only when it is set, so a message absent on input is still absent
 * on output.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for Return. Keys: message. Unknown keys are skipped.
 */
public final class Return$$JsonObjectMapper extends JsonMapper<Return> {
    @Override
    public Return parse(JsonParser jsonParser) throws IOException {
        Return instance = new Return();
        // A fresh parser has no current token yet, while a parent mapper hands over a parser
        // already on START_OBJECT, so both starting points are accepted.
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
    public void parseField(Return instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("message".equals(fieldName)) {
            // A string gives its text, a number or boolean gives its text form, and JSON null, an
            // object or an array gives null.
            instance.setMessage(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Return object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getMessage() != null) {
            jsonGenerator.writeStringField("message", object.getMessage());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
