/*
 * Reads and writes CreateDO's data key, a JSON array of strings. parseField builds a new list only
 * when the value is an array and stores null for anything else. serialize writes the list back as
 * an array, leaving out null entries, and leaves out the key when the list is null.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Mapper for CreateDO. Keys: data. Unknown keys are skipped.
 */
public final class CreateDO$$JsonObjectMapper extends JsonMapper<CreateDO> {
    @Override
    public CreateDO parse(JsonParser jsonParser) throws IOException {
        CreateDO instance = new CreateDO();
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
    public void parseField(CreateDO instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            // A value that is not an array, such as "data": "x" or null, sets data to null. An
            // object under data is then skipped by the loop in parse.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection1 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element goes through getValueAsString, so ["A1", 7, null] becomes
                    // ["A1", "7", null].
                    collection1.add(jsonParser.getValueAsString(null));
                }
                instance.setData(collection1);
            } else {
                instance.setData(null);
            }
        }
    }

    @Override
    public void serialize(CreateDO object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<String> lslist = object.getData();
        if (lslist != null) {
            jsonGenerator.writeFieldName("data");
            jsonGenerator.writeStartArray();
            for (String element : lslist) {
                // Null entries are dropped, so the list ["A1", null] is written as ["A1"] and
                // reads back one element shorter.
                if (element != null) {
                    jsonGenerator.writeString(element);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
