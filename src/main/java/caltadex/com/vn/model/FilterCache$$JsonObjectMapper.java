/*
 * Converts a FilterCache to and from JSON, where several keys differ from the Java property they
 * fill: Condition fills data_shipping_condition, and the single Plants, ShipTo, Materials and
 * ShippingConditionsType objects use capitalized keys. parse walks an object's fields and lets
 * parseField route each value to a setter. It goes through six shared nested mappers for the
 * status lists, the condition list and the single objects, and reads number_truck and trailer as
 * text. serialize writes the same keys in a fixed order and omits null fields and null list
 * entries.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FilterCache$$JsonObjectMapper extends JsonMapper<FilterCache> {
    /**
     * Each mapper is looked up once, when the class loads. The ShippingConditionsType mapper
     * serves both the Condition list and the single ShippingConditionsType object.
     */
    private static final JsonMapper<SOstatusFilter> CALTADEX_COM_VN_MODEL_SOSTATUSFILTER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SOstatusFilter.class);
    private static final JsonMapper<DOstatusFilter> CALTADEX_COM_VN_MODEL_DOSTATUSFILTER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DOstatusFilter.class);
    private static final JsonMapper<Plants> CALTADEX_COM_VN_MODEL_PLANTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Plants.class);
    private static final JsonMapper<ShipTo> CALTADEX_COM_VN_MODEL_SHIPTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShipTo.class);
    private static final JsonMapper<ShippingConditionsType> CALTADEX_COM_VN_MODEL_SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShippingConditionsType.class);
    private static final JsonMapper<Materials> CALTADEX_COM_VN_MODEL_MATERIALS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Materials.class);

    @Override
    public FilterCache parse(JsonParser jsonParser) throws IOException {
        FilterCache instance = new FilterCache();
        // A parser that has not been advanced has no current token, so it is moved to the first
        // one.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Non-object input, such as JSON null or an array, returns null after the whole value is
        // skipped.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any object or array left unread, such as an unknown key's value, so the next
            // token is a field name or the closing brace.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(FilterCache instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are compared case-sensitively, so "dostatus" or "plants" is ignored.
        if ("DOstatus".equals(fieldName)) {
            // A DOstatus value that is not an array, JSON null included, sets the list to null.
            // Otherwise the element mapper's result is added for each array element, in order.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DOstatusFilter> collection1 = new ArrayList<DOstatusFilter>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(CALTADEX_COM_VN_MODEL_DOSTATUSFILTER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setDOstatus(collection1);
            } else {
                instance.setDOstatus(null);
            }
        } else if ("SOstatus".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<SOstatusFilter> collection1 = new ArrayList<SOstatusFilter>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(CALTADEX_COM_VN_MODEL_SOSTATUSFILTER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setSOstatus(collection1);
            } else {
                instance.setSOstatus(null);
            }
        } else if ("Condition".equals(fieldName)) {
            // The JSON key here is Condition, but the list is stored in data_shipping_condition.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ShippingConditionsType> collection1 = new ArrayList<ShippingConditionsType>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(CALTADEX_COM_VN_MODEL_SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setData_shipping_condition(collection1);
            } else {
                instance.setData_shipping_condition(null);
            }
        } else if ("Materials".equals(fieldName)) {
            // Single nested objects are passed straight to their mapper, and whatever it returns
            // replaces the property.
            instance.setMaterials(CALTADEX_COM_VN_MODEL_MATERIALS__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("number_truck".equals(fieldName)) {
            // A number here is stored as its text, so 3 becomes "3". A JSON null or a nested value
            // stores null.
            instance.setNumber_truck(jsonParser.getValueAsString(null));
        } else if ("Plants".equals(fieldName)) {
            instance.setPlants(CALTADEX_COM_VN_MODEL_PLANTS__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("ShipTo".equals(fieldName)) {
            instance.setShipTo(CALTADEX_COM_VN_MODEL_SHIPTO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("ShippingConditionsType".equals(fieldName)) {
            instance.setShippingConditionsType(CALTADEX_COM_VN_MODEL_SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("trailer".equals(fieldName)) {
            instance.setTrailer(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(FilterCache object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When writeStartAndEnd is false, the fields go into an object the caller has already
        // opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null list omits its key and an empty one writes []. Null entries are skipped, so a
        // two-item list with one null writes a one-element array.
        List<DOstatusFilter> collection1 = object.getDOstatus();
        if (collection1 != null) {
            jsonGenerator.writeFieldName("DOstatus");
            jsonGenerator.writeStartArray();
            for (DOstatusFilter progress_item : collection1) {
                if (progress_item != null) {
                    CALTADEX_COM_VN_MODEL_DOSTATUSFILTER__JSONOBJECTMAPPER.serialize(progress_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<SOstatusFilter> collection = object.getSOstatus();
        if (collection != null) {
            jsonGenerator.writeFieldName("SOstatus");
            jsonGenerator.writeStartArray();
            for (SOstatusFilter progress_item : collection) {
                if (progress_item != null) {
                    CALTADEX_COM_VN_MODEL_SOSTATUSFILTER__JSONOBJECTMAPPER.serialize(progress_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // The list is written back under Condition, the same key parseField reads, so it
        // round-trips under that name.
        List<ShippingConditionsType> collection2 = object.getData_shipping_condition();
        if (collection2 != null) {
            jsonGenerator.writeFieldName("Condition");
            jsonGenerator.writeStartArray();
            for (ShippingConditionsType progress_item : collection2) {
                if (progress_item != null) {
                    CALTADEX_COM_VN_MODEL_SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER.serialize(progress_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Single objects and strings are written only when they are non-null. The
        // ShippingConditionsType object and the Condition list share one mapper but are written
        // under separate keys.
        if (object.getMaterials() != null) {
            jsonGenerator.writeFieldName("Materials");
            CALTADEX_COM_VN_MODEL_MATERIALS__JSONOBJECTMAPPER.serialize(object.getMaterials(), jsonGenerator, true);
        }
        if (object.getNumber_truck() != null) {
            jsonGenerator.writeStringField("number_truck", object.getNumber_truck());
        }
        if (object.getPlants() != null) {
            jsonGenerator.writeFieldName("Plants");
            CALTADEX_COM_VN_MODEL_PLANTS__JSONOBJECTMAPPER.serialize(object.getPlants(), jsonGenerator, true);
        }
        if (object.getShipTo() != null) {
            jsonGenerator.writeFieldName("ShipTo");
            CALTADEX_COM_VN_MODEL_SHIPTO__JSONOBJECTMAPPER.serialize(object.getShipTo(), jsonGenerator, true);
        }
        if (object.getShippingConditionsType() != null) {
            jsonGenerator.writeFieldName("ShippingConditionsType");
            CALTADEX_COM_VN_MODEL_SHIPPINGCONDITIONSTYPE__JSONOBJECTMAPPER.serialize(object.getShippingConditionsType(), jsonGenerator, true);
        }
        if (object.getTrailer() != null) {
            jsonGenerator.writeStringField("trailer", object.getTrailer());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
