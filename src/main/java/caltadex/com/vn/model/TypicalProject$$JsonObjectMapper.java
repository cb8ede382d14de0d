package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for TypicalProject. Keys: description, media, name. Unknown keys are skipped.
 */
public final class TypicalProject$$JsonObjectMapper extends JsonMapper<TypicalProject> {
    private static final JsonMapper<Media> CALTADEX_COM_VN_MODEL_MEDIA__JSONOBJECTMAPPER = LoganSquare.mapperFor(Media.class);

    @Override
    public TypicalProject parse(JsonParser jsonParser) throws IOException {
        TypicalProject instance = new TypicalProject();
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
    public void parseField(TypicalProject instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("description".equals(fieldName)) {
            instance.setDescription(jsonParser.getValueAsString(null));
        } else if ("media".equals(fieldName)) {
            instance.setMedia(CALTADEX_COM_VN_MODEL_MEDIA__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(TypicalProject object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getDescription() != null) {
            jsonGenerator.writeStringField("description", object.getDescription());
        }
        if (object.getMedia() != null) {
            jsonGenerator.writeFieldName("media");
            CALTADEX_COM_VN_MODEL_MEDIA__JSONOBJECTMAPPER.serialize(object.getMedia(), jsonGenerator, true);
        }
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
