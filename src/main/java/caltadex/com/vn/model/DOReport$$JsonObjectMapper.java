/*
 * Converts a DOReport to and from JSON through LoganSquare's streaming JsonMapper contract, on top
 * of Jackson's parser and generator. parse checks that the input opens an object, then walks its
 * field names and hands each value to parseField. parseField fills the matching DOReport setter,
 * directly for the two date strings and through the shared mappers for the nested report object
 * and the five lists. serialize writes the same keys back and leaves out every null field and
 * every null list entry. The nested mappers are looked up once, when the class loads, and both
 * directions use them.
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

public final class DOReport$$JsonObjectMapper extends JsonMapper<DOReport> {
    /**
     * Mappers for the nested types are resolved once through LoganSquare and shared by parse and
     * serialize. The single ShippingConditionsType mapper serves both data_shipping_condition and
     * data_shipping_type.
     */
    private static final JsonMapper<Materials> CALTADEX_COM_VN_MODEL_MATERIALS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Materials.class);
    private static final JsonMapper<Plants> CALTADEX_COM_VN_MODEL_PLANTS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Plants.class);
    private static final JsonMapper<Customer> CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Customer.class);
    private static final JsonMapper<ShippingConditionsType> CALTADEX_COM_VN_MODEL_SHIPPINGCONDITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShippingConditionsType.class);
    private static final JsonMapper<ReportDO> CALTADEX_COM_VN_MODEL_REPORTDO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ReportDO.class);

    @Override
    public DOReport parse(JsonParser jsonParser) throws IOException {
        DOReport instance = new DOReport();
        // A parser that has not been advanced yet has no current token, so it is moved onto the
        // first one. A parser already sitting on a nested value, as when another mapper calls in,
        // is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object yields null. A JSON null, string or number is a single token. An
        // array is skipped to its closing bracket, so the caller's parser ends on the last token
        // of the value.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a field name, and the value token is reached before parseField runs.
        // skipChildren then steps over any object or array that parseField did not consume, such
        // as an unknown key's value, so the next nextToken lands on the following field name or
        // the closing brace.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DOReport instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("data".equals(fieldName)) {
            instance.setData(CALTADEX_COM_VN_MODEL_REPORTDO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("data_material".equals(fieldName)) {
            // A list key holding anything other than an array, JSON null included, sets the list
            // to null and drops any earlier value. Inside an array, each element token is handed
            // to the element mapper and its result is appended, so the list keeps the array's
            // order.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Materials> list = new ArrayList<Materials>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(CALTADEX_COM_VN_MODEL_MATERIALS__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setData_material(list);
            } else {
                instance.setData_material(null);
            }
        } else if ("data_plant".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Plants> list = new ArrayList<Plants>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(CALTADEX_COM_VN_MODEL_PLANTS__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setData_plant(list);
            } else {
                instance.setData_plant(null);
            }
        } else if ("data_ship_to_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Customer> list = new ArrayList<Customer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setData_ship_to_list(list);
            } else {
                instance.setData_ship_to_list(null);
            }
        } else if ("data_shipping_condition".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ShippingConditionsType> list = new ArrayList<ShippingConditionsType>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(CALTADEX_COM_VN_MODEL_SHIPPINGCONDITION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setData_shipping_condition(list);
            } else {
                instance.setData_shipping_condition(null);
            }
        } else if ("data_shipping_type".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ShippingConditionsType> list = new ArrayList<ShippingConditionsType>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(CALTADEX_COM_VN_MODEL_SHIPPINGCONDITION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setData_shipping_type(list);
            } else {
                instance.setData_shipping_type(null);
            }
        } else if ("date_from".equals(fieldName)) {
            // getValueAsString returns the text of a scalar, so a number such as 20 becomes "20".
            // A JSON null, object or array gives null.
            instance.setDate_from(jsonParser.getValueAsString(null));
        } else if ("date_to".equals(fieldName)) {
            instance.setDate_to(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(DOReport object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With writeStartAndEnd false, only the fields are written, so a caller that has already
        // opened an object can merge them into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null nested report is left out entirely rather than written as a JSON null.
        if (object.getData() != null) {
            jsonGenerator.writeFieldName("data");
            CALTADEX_COM_VN_MODEL_REPORTDO__JSONOBJECTMAPPER.serialize(object.getData(), jsonGenerator, true);
        }
        // A null list omits its key and an empty list writes an empty array. Null entries are
        // skipped, so a list of [a, null, b] is written as two elements.
        List<Materials> lists = object.getData_material();
        if (lists != null) {
            jsonGenerator.writeFieldName("data_material");
            jsonGenerator.writeStartArray();
            for (Materials lists_item : lists) {
                if (lists_item != null) {
                    CALTADEX_COM_VN_MODEL_MATERIALS__JSONOBJECTMAPPER.serialize(lists_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Plants> listData_plant = object.getData_plant();
        if (listData_plant != null) {
            jsonGenerator.writeFieldName("data_plant");
            jsonGenerator.writeStartArray();
            for (Plants listSObdData_item : listData_plant) {
                if (listSObdData_item != null) {
                    CALTADEX_COM_VN_MODEL_PLANTS__JSONOBJECTMAPPER.serialize(listSObdData_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Customer> listData_ship_to_list = object.getData_ship_to_list();
        if (listData_ship_to_list != null) {
            jsonGenerator.writeFieldName("data_ship_to_list");
            jsonGenerator.writeStartArray();
            for (Customer listSObdData_item : listData_ship_to_list) {
                if (listSObdData_item != null) {
                    CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER.serialize(listSObdData_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<ShippingConditionsType> listData_shipping_condition = object.getData_shipping_condition();
        if (listData_shipping_condition != null) {
            jsonGenerator.writeFieldName("data_shipping_condition");
            jsonGenerator.writeStartArray();
            for (ShippingConditionsType listSObdData_item : listData_shipping_condition) {
                if (listSObdData_item != null) {
                    CALTADEX_COM_VN_MODEL_SHIPPINGCONDITION__JSONOBJECTMAPPER.serialize(listSObdData_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<ShippingConditionsType> listData_shipping_type = object.getData_shipping_type();
        if (listData_shipping_type != null) {
            jsonGenerator.writeFieldName("data_shipping_type");
            jsonGenerator.writeStartArray();
            for (ShippingConditionsType listSObdData_item : listData_shipping_type) {
                if (listSObdData_item != null) {
                    CALTADEX_COM_VN_MODEL_SHIPPINGCONDITION__JSONOBJECTMAPPER.serialize(listSObdData_item, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }

        // The dates are written as the stored strings, with no formatting, and only when set.
        if (object.getDate_from() != null) {
            jsonGenerator.writeStringField("date_from", object.getDate_from());
        }
        if (object.getDate_to() != null) {
            jsonGenerator.writeStringField("date_to", object.getDate_to());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
