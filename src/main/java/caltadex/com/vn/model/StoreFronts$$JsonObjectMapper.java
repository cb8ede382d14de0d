package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Mapper for StoreFronts. Keys: code, id, image_custom_st, name, sap_code, storefront_code, storefront_id, storefront_type. Unknown keys are skipped.
 */
public final class StoreFronts$$JsonObjectMapper extends JsonMapper<StoreFronts> {
    @Override
    public StoreFronts parse(JsonParser jsonParser) throws IOException {
        StoreFronts instance = new StoreFronts();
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
    public void parseField(StoreFronts instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("code".equals(fieldName)) {
            instance.setCode(jsonParser.getValueAsString(null));
        } else if ("id".equals(fieldName)) {
            instance.setId(jsonParser.getValueAsInt());
        } else if ("image_custom_st".equals(fieldName)) {
            instance.setImage_custom_st(jsonParser.getValueAsString(null));
        } else if ("name".equals(fieldName)) {
            instance.setName(jsonParser.getValueAsString(null));
        } else if ("sap_code".equals(fieldName)) {
            instance.setSap_code(jsonParser.getValueAsString(null));
        } else if ("storefront_code".equals(fieldName)) {
            instance.setStorefront_code(jsonParser.getValueAsString(null));
        } else if ("storefront_id".equals(fieldName)) {
            instance.setStorefront_id(jsonParser.getValueAsInt());
        } else if ("storefront_type".equals(fieldName)) {
            instance.setStorefront_type(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(StoreFronts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getCode() != null) {
            jsonGenerator.writeStringField("code", object.getCode());
        }
        jsonGenerator.writeNumberField("id", object.getId());
        if (object.getImage_custom_st() != null) {
            jsonGenerator.writeStringField("image_custom_st", object.getImage_custom_st());
        }
        if (object.getName() != null) {
            jsonGenerator.writeStringField("name", object.getName());
        }
        if (object.getSap_code() != null) {
            jsonGenerator.writeStringField("sap_code", object.getSap_code());
        }
        if (object.getStorefront_code() != null) {
            jsonGenerator.writeStringField("storefront_code", object.getStorefront_code());
        }
        jsonGenerator.writeNumberField("storefront_id", object.getStorefront_id());
        if (object.getStorefront_type() != null) {
            jsonGenerator.writeStringField("storefront_type", object.getStorefront_type());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
