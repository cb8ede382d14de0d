/*
 * Turns a JSON object with a "locale" key into an Index.BannerText and back, passing the value
 * under that key to the mapper LoganSquare supplies for Index.BannerLocale. parse walks the
 * object's tokens and hands each value to parseField; serialize writes the field only when it is
 * set.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for Index.BannerText. Key: locale. Unknown keys are skipped.
 */
public final class Index$BannerText$$JsonObjectMapper extends JsonMapper<Index.BannerText> {
    private static final JsonMapper<Index.BannerLocale> CALTADEX_COM_VN_MODEL_INDEX_BANNERLOCALE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Index.BannerLocale.class);

    @Override
    public Index.BannerText parse(JsonParser jsonParser) throws IOException {
        Index.BannerText instance = new Index.BannerText();
        // A fresh parser has read no token yet, so it is moved to the first one; when called for a
        // nested value the parser already sits on it.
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
            // Moves from the key onto its value, the token parseField reads from.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the object or array under an unknown key.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(Index.BannerText instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("locale".equals(fieldName)) {
            // The parser is left where the BannerLocale mapper stops; the skipChildren call in
            // parse acts only if that is still an object or array start.
            instance.setLocale(CALTADEX_COM_VN_MODEL_INDEX_BANNERLOCALE__JSONOBJECTMAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(Index.BannerText object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false the caller has opened the object, and only the field is written into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getLocale() != null) {
            jsonGenerator.writeFieldName("locale");
            CALTADEX_COM_VN_MODEL_INDEX_BANNERLOCALE__JSONOBJECTMAPPER.serialize(object.getLocale(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
