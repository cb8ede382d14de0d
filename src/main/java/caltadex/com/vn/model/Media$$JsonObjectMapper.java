/*
 * Maps a JSON object whose "image" key holds a size-to-URL object into Media and back, handing
 * that nested object to Media.Image's mapper in both directions.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for Media. Keys: image. Unknown keys are skipped.
 */
public final class Media$$JsonObjectMapper extends JsonMapper<Media> {
    /**
     * Shared by parse and serialize; LoganSquare resolves it when this class loads.
     */
    private static final JsonMapper<Media.Image> CALTADEX_COM_VN_MODEL_MEDIA_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Media.Image.class);

    @Override
    public Media parse(JsonParser jsonParser) throws IOException {
        Media instance = new Media();
        // Advances to the first token when parsing begins at the start of a document.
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
    public void parseField(Media instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("image".equals(fieldName)) {
            // A non-object value such as null makes the Image mapper skip it and return null, so
            // image ends up null.
            instance.setImage(CALTADEX_COM_VN_MODEL_MEDIA_IMAGE__JSONOBJECTMAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(Media object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null image writes no key at all rather than "image": null.
        if (object.getImage() != null) {
            jsonGenerator.writeFieldName("image");
            // Passing true lets the Image mapper write the braces of the nested object.
            CALTADEX_COM_VN_MODEL_MEDIA_IMAGE__JSONOBJECTMAPPER.serialize(object.getImage(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
