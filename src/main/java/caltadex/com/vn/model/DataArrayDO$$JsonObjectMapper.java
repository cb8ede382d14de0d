/*
 * Reads and writes a DataArrayDO, whose only JSON key, data_arr, holds an object handed to the
 * shared ArrayDO mapper. parse accepts only an object and returns null for anything else, and it
 * skips the values of other keys. serialize omits data_arr when it is null. When writeStartAndEnd
 * is false, it writes the field without surrounding braces.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataArrayDO$$JsonObjectMapper extends JsonMapper<DataArrayDO> {
    private static final JsonMapper<ArrayDO> CALTADEX_COM_VN_MODEL_ARRAYDO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ArrayDO.class);

    @Override
    public DataArrayDO parse(JsonParser jsonParser) throws IOException {
        DataArrayDO instance = new DataArrayDO();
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
            // Steps over any nested value that no mapper consumed, which keeps the loop on
            // field-name tokens.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DataArrayDO instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data_arr".equals(fieldName)) {
            // Whatever the ArrayDO mapper returns is stored, replacing any earlier value.
            instance.setData_arr(CALTADEX_COM_VN_MODEL_ARRAYDO__JSONOBJECTMAPPER.parse(jsonParser));
        }
    }

    @Override
    public void serialize(DataArrayDO object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getData_arr() != null) {
            jsonGenerator.writeFieldName("data_arr");
            CALTADEX_COM_VN_MODEL_ARRAYDO__JSONOBJECTMAPPER.serialize(object.getData_arr(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
