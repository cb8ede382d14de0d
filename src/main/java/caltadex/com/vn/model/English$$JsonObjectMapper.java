/*
 * Maps a JSON object with a single Password key to and from an English instance. Other keys are
 * read past and dropped, and a non-object input gives null. serialize writes Password only when it
 * is set.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class English$$JsonObjectMapper extends JsonMapper<English> {

    @Override
    public English parse(JsonParser jsonParser) throws IOException {
        English instance = new English();
        // A fresh parser is moved onto its first token before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(English instance, String fieldName, JsonParser jsonParser) throws IOException {
        // The key must match with a capital P. A JSON null or a nested value stores null, and a
        // number is stored as its text.
        if ("Password".equals(fieldName)) {
            instance.setPassword(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(English object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getPassword() != null) {
            jsonGenerator.writeStringField("Password", object.getPassword());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
