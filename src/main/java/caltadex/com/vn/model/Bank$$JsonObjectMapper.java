package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for Bank. Keys: none. Unknown keys are skipped.
 */
public final class Bank$$JsonObjectMapper extends JsonMapper<Bank> {
    @Override
    public Bank parse(JsonParser jsonParser) throws IOException {
        Bank instance = new Bank();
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
    public void parseField(Bank instance, String fieldName, JsonParser jsonParser) throws IOException {
        // No key is read; parse skips every value.
    }

    @Override
    public void serialize(Bank object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
