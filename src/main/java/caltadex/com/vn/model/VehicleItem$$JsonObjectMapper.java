package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Mapper for VehicleItem. Keys: data. Unknown keys are skipped.
 */
public final class VehicleItem$$JsonObjectMapper extends JsonMapper<VehicleItem> {
    private static final JsonMapper<VehicleChildItem> CALTADEX_COM_VN_MODEL_VEHICLECHILDITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(VehicleChildItem.class);

    @Override
    public VehicleItem parse(JsonParser jsonParser) throws IOException {
        VehicleItem instance = new VehicleItem();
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
    public void parseField(VehicleItem instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<VehicleChildItem> collection1 = new ArrayList<VehicleChildItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(CALTADEX_COM_VN_MODEL_VEHICLECHILDITEM__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setData(collection1);
            } else {
                instance.setData(null);
            }
        }
    }

    @Override
    public void serialize(VehicleItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<VehicleChildItem> lslist = object.getData();
        if (lslist != null) {
            jsonGenerator.writeFieldName("data");
            jsonGenerator.writeStartArray();
            for (VehicleChildItem element : lslist) {
                if (element != null) {
                    CALTADEX_COM_VN_MODEL_VEHICLECHILDITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
