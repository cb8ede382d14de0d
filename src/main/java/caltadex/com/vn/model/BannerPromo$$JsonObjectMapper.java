/*
 * Turns one JSON object into a BannerPromo and back, passing both media keys to the Media mapper,
 * which is looked up once and held in a static field. parse walks the object's keys in order and
 * hands each value to parseField, which fills media or media_mobile and ignores any other key.
 * serialize writes only the media entries that are not null, each as its own nested object.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for BannerPromo. Keys: media, media_mobile. Unknown keys are skipped.
 */
public final class BannerPromo$$JsonObjectMapper extends JsonMapper<BannerPromo> {
    private static final JsonMapper<Media> CALTADEX_COM_VN_MODEL_MEDIA__JSONOBJECTMAPPER = LoganSquare.mapperFor(Media.class);

    @Override
    public BannerPromo parse(JsonParser jsonParser) throws IOException {
        BannerPromo instance = new BannerPromo();
        // A fresh parser has no current token yet, so it is moved to the first one. When a parent
        // mapper calls in, the parser already sits on this value and must not be moved.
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
    public void parseField(BannerPromo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("media".equals(fieldName)) {
            instance.setMedia(CALTADEX_COM_VN_MODEL_MEDIA__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("media_mobile".equals(fieldName)) {
            instance.setMedia_mobile(CALTADEX_COM_VN_MODEL_MEDIA__JSONOBJECTMAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(BannerPromo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, only the fields are written, into an object the caller has
        // opened. Nested media are always written with true, so each gets its own braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getMedia() != null) {
            jsonGenerator.writeFieldName("media");
            CALTADEX_COM_VN_MODEL_MEDIA__JSONOBJECTMAPPER.serialize(object.getMedia(), jsonGenerator, true);
        }
        if (object.getMedia_mobile() != null) {
            jsonGenerator.writeFieldName("media_mobile");
            CALTADEX_COM_VN_MODEL_MEDIA__JSONOBJECTMAPPER.serialize(object.getMedia_mobile(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
