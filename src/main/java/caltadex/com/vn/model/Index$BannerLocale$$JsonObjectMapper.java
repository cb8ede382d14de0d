/*
 * Maps the single text key of Index.BannerLocale to and from a JSON object. parse moves to the
 * opening brace, then steps through each key and value, letting parseField keep text and ignore
 * the rest. serialize writes text only when it is not null.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for Index.BannerLocale. Key: text. Unknown keys are skipped.
 */
public final class Index$BannerLocale$$JsonObjectMapper extends JsonMapper<Index.BannerLocale> {
    @Override
    public Index.BannerLocale parse(JsonParser jsonParser) throws IOException {
        Index.BannerLocale instance = new Index.BannerLocale();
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
    public void parseField(Index.BannerLocale instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("text".equals(fieldName)) {
            // A string is kept as it is, a number or boolean becomes its text, and JSON null or a
            // nested value leaves text null.
            instance.setText(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Index.BannerLocale object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getText() != null) {
            jsonGenerator.writeStringField("text", object.getText());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
