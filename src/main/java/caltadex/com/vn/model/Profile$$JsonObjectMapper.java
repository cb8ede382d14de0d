/*
 * Converts between JSON objects and Profile, which has three text keys, three nested objects
 * (contact, credit_info and customer) and the shipto array of Customer elements. Nested values go
 * to the shared mapper for their type. parse reads one key at a time and hands each value to
 * parseField. serialize writes the keys in alphabetical order and omits any whose value is null.
 * customer and shipto share one Customer mapper, so the same rules apply to the single customer
 * and to every shipto element.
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

/**
 * Mapper for Profile. Keys: avatar, contact, credit_info, customer, role_name, shipto, user_name. Unknown keys are skipped.
 */
public final class Profile$$JsonObjectMapper extends JsonMapper<Profile> {
    /**
     * Used both for the customer object and for each element of the shipto array.
     */
    private static final JsonMapper<Customer> CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Customer.class);
    private static final JsonMapper<CreditInfo> CALTADEX_COM_VN_MODEL_CREDITINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CreditInfo.class);
    private static final JsonMapper<Contact> CALTADEX_COM_VN_MODEL_CONTACT__JSONOBJECTMAPPER = LoganSquare.mapperFor(Contact.class);

    @Override
    public Profile parse(JsonParser jsonParser) throws IOException {
        Profile instance = new Profile();
        // Reads the first token only for a parser that has not started; one already on this value,
        // as when called from an enclosing mapper, is not moved.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value that is not an object, including JSON null, gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass begins on a key, and the following nextToken steps onto that key's value.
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
    public void parseField(Profile instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("avatar".equals(fieldName)) {
            // getValueAsString(null) returns a string as it is and a number such as 42 as "42";
            // JSON null, an object or an array gives null.
            instance.setAvatar(jsonParser.getValueAsString(null));
        } else if ("contact".equals(fieldName)) {
            // The Contact mapper consumes the whole nested object and stops on its END_OBJECT, so
            // the skipChildren in parse then does nothing. A value that is not an object gives a
            // null contact.
            instance.setContact(CALTADEX_COM_VN_MODEL_CONTACT__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("credit_info".equals(fieldName)) {
            instance.setCredit_info(CALTADEX_COM_VN_MODEL_CREDITINFO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("customer".equals(fieldName)) {
            instance.setCustomer(CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("role_name".equals(fieldName)) {
            instance.setRole_name(jsonParser.getValueAsString(null));
        } else if ("shipto".equals(fieldName)) {
            // A shipto value that is not an array, including JSON null, sets the list to null
            // instead of an empty list.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Customer> collection1 = new ArrayList<Customer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // An element that is not an object is added as a null entry, so [{...}, null]
                    // gives two entries.
                    collection1.add(CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setShipto(collection1);
            } else {
                instance.setShipto(null);
            }
        } else if ("user_name".equals(fieldName)) {
            instance.setUser_name(jsonParser.getValueAsString(null));
        }
    }

    @Override
    public void serialize(Profile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // With false, only the fields are written, so a caller can put them into an object it has
        // already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getAvatar() != null) {
            jsonGenerator.writeStringField("avatar", object.getAvatar());
        }
        if (object.getContact() != null) {
            // The key is written first, and the Contact mapper, given true, opens and closes the
            // nested object itself.
            jsonGenerator.writeFieldName("contact");
            CALTADEX_COM_VN_MODEL_CONTACT__JSONOBJECTMAPPER.serialize(object.getContact(), jsonGenerator, true);
        }
        if (object.getCredit_info() != null) {
            jsonGenerator.writeFieldName("credit_info");
            CALTADEX_COM_VN_MODEL_CREDITINFO__JSONOBJECTMAPPER.serialize(object.getCredit_info(), jsonGenerator, true);
        }
        if (object.getCustomer() != null) {
            jsonGenerator.writeFieldName("customer");
            CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER.serialize(object.getCustomer(), jsonGenerator, true);
        }
        if (object.getRole_name() != null) {
            jsonGenerator.writeStringField("role_name", object.getRole_name());
        }
        List<Customer> lslist = object.getShipto();
        // A null list omits shipto, while an empty list writes "shipto": [].
        if (lslist != null) {
            jsonGenerator.writeFieldName("shipto");
            jsonGenerator.writeStartArray();
            for (Customer element : lslist) {
                // Null entries are dropped, so a parsed list of two with one null entry writes
                // back as one element.
                if (element != null) {
                    CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getUser_name() != null) {
            jsonGenerator.writeStringField("user_name", object.getUser_name());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
