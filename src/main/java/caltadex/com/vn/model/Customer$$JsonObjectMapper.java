/*
 * Converts Customer objects to and from JSON with a streaming Jackson parser and generator. parse
 * checks that the current value is an object. For each key it reads the name, moves onto the value
 * and calls parseField, which matches the name against 34 fixed keys and stores the value as text
 * through the matching setter. serialize goes the other way, writing each non-null property as a
 * string field in a fixed order. Customer holds no nested objects, so no other mapper is involved.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Customer$$JsonObjectMapper extends JsonMapper<Customer> {
    /**
     * Returns null instead of an object when the current value is not a JSON object. For example,
     * "customer": null inside a credit record ends in setCustomer(null).
     */
    public Customer parse(JsonParser jsonParser) throws IOException {
        Customer object = new Customer();
        // A parser that has just been created has no current token, so it is moved onto the first
        // one. When CreditInformation's mapper calls in, the parser is already on the value's
        // START_OBJECT and this step is skipped.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Rejects arrays, strings, numbers and JSON null. For an array, skipChildren moves to its
        // closing bracket; for a scalar it does nothing.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Stops on the END_OBJECT that closes this object. On return the parser therefore sits on
        // that token, and an enclosing mapper can carry on from there.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the FIELD_NAME token onto its value; without this step, parseField would
            // see the key token rather than the value.
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Steps over a nested object or array that no branch consumed. For {"id": 7, "extra":
            // {"a": 1}}, the id branch stores "7". For extra no branch matches, so the parser
            // still sits on START_OBJECT, and this call jumps to its END_OBJECT. The loop's next
            // nextToken then reaches the outer END_OBJECT and the loop ends.
            jsonParser.skipChildren();
        }
        return object;
    }

    /**
     * Called with the parser on the value token. Names match exactly and case-sensitively.
     * Unmatched names fall through with nothing stored, and a key that appears twice ends with the
     * later value.
     */
    public void parseField(Customer obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("city".equals(fieldName)) {
            // getValueAsString(null) gives text for strings and for other scalars, so 12 becomes
            // "12" and true becomes "true". JSON null, an object or an array gives null, which
            // clears the property.
            obj.setCity(jsonParser.getValueAsString(null));
        } else if ("city_vn".equals(fieldName)) {
            obj.setCity_vn(jsonParser.getValueAsString(null));
        } else if ("credit_control_area".equals(fieldName)) {
            obj.setCredit_control_area(jsonParser.getValueAsString(null));
        } else if ("customer_group".equals(fieldName)) {
            obj.setCustomer_group(jsonParser.getValueAsString(null));
        } else if ("customer_group_5".equals(fieldName)) {
            obj.setCustomer_group_5(jsonParser.getValueAsString(null));
        } else if ("customer_hierarchy".equals(fieldName)) {
            obj.setCustomer_hierarchy(jsonParser.getValueAsString(null));
        } else if ("customer_name_2".equals(fieldName)) {
            obj.setCustomer_name_2(jsonParser.getValueAsString(null));
        } else if ("customer_name_2_vn".equals(fieldName)) {
            obj.setCustomer_name_2_vn(jsonParser.getValueAsString(null));
        } else if ("customer_name_3".equals(fieldName)) {
            obj.setCustomer_name_3(jsonParser.getValueAsString(null));
        } else if ("customer_name_3_vn".equals(fieldName)) {
            obj.setCustomer_name_3_vn(jsonParser.getValueAsString(null));
        } else if ("customer_name_4".equals(fieldName)) {
            obj.setCustomer_name_4(jsonParser.getValueAsString(null));
        } else if ("customer_name_4_vn".equals(fieldName)) {
            obj.setCustomer_name_4_vn(jsonParser.getValueAsString(null));
        } else if ("distribution_channel".equals(fieldName)) {
            obj.setDistribution_channel(jsonParser.getValueAsString(null));
        } else if ("division".equals(fieldName)) {
            obj.setDivision(jsonParser.getValueAsString(null));
        } else if ("id".equals(fieldName)) {
            obj.setId(jsonParser.getValueAsString(null));
        } else if ("is_deleted".equals(fieldName)) {
            // is_deleted is also stored as text, so a JSON true arrives as "true" and callers must
            // compare strings rather than test a boolean.
            obj.setIs_deleted(jsonParser.getValueAsString(null));
        } else if ("mark_delete".equals(fieldName)) {
            obj.setMark_delete(jsonParser.getValueAsString(null));
        } else if ("payment_term".equals(fieldName)) {
            obj.setPayment_term(jsonParser.getValueAsString(null));
        } else if ("sale_district".equals(fieldName)) {
            obj.setSale_district(jsonParser.getValueAsString(null));
        } else if ("sale_organization".equals(fieldName)) {
            obj.setSale_organization(jsonParser.getValueAsString(null));
        } else if ("ship_to_code".equals(fieldName)) {
            obj.setShip_to_code(jsonParser.getValueAsString(null));
        } else if ("short_name".equals(fieldName)) {
            obj.setShort_name(jsonParser.getValueAsString(null));
        } else if ("short_name_vn".equals(fieldName)) {
            obj.setShort_name_vn(jsonParser.getValueAsString(null));
        } else if ("sold_to_code".equals(fieldName)) {
            obj.setSold_to_code(jsonParser.getValueAsString(null));
        } else if ("street".equals(fieldName)) {
            obj.setStreet(jsonParser.getValueAsString(null));
        } else if ("street_2".equals(fieldName)) {
            obj.setStreet_2(jsonParser.getValueAsString(null));
        } else if ("street_2_vn".equals(fieldName)) {
            obj.setStreet_2_vn(jsonParser.getValueAsString(null));
        } else if ("street_4".equals(fieldName)) {
            obj.setStreet_4(jsonParser.getValueAsString(null));
        } else if ("street_4_vn".equals(fieldName)) {
            obj.setStreet_4_vn(jsonParser.getValueAsString(null));
        } else if ("street_5".equals(fieldName)) {
            obj.setStreet_5(jsonParser.getValueAsString(null));
        } else if ("street_5_vn".equals(fieldName)) {
            obj.setStreet_5_vn(jsonParser.getValueAsString(null));
        } else if ("street_vn".equals(fieldName)) {
            obj.setStreet_vn(jsonParser.getValueAsString(null));
        } else if ("tax_number".equals(fieldName)) {
            obj.setTax_number(jsonParser.getValueAsString(null));
        } else if ("title".equals(fieldName)) {
            obj.setTitle(jsonParser.getValueAsString(null));
        }
    }

    /**
     * With writeStartAndEnd false, only the fields are written, which lets a caller place them
     * inside an object it opened itself. CreditInformation's mapper always passes true.
     */
    public void serialize(Customer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null properties are left out rather than written as JSON null. Parsing the output back
        // gives null again, so the two forms cannot be told apart.
        if (object.getCity() != null) {
            jsonGenerator.writeStringField("city", object.getCity());
        }
        if (object.getCity_vn() != null) {
            jsonGenerator.writeStringField("city_vn", object.getCity_vn());
        }
        if (object.getCredit_control_area() != null) {
            jsonGenerator.writeStringField("credit_control_area", object.getCredit_control_area());
        }
        if (object.getCustomer_group() != null) {
            jsonGenerator.writeStringField("customer_group", object.getCustomer_group());
        }
        if (object.getCustomer_group_5() != null) {
            jsonGenerator.writeStringField("customer_group_5", object.getCustomer_group_5());
        }
        if (object.getCustomer_hierarchy() != null) {
            jsonGenerator.writeStringField("customer_hierarchy", object.getCustomer_hierarchy());
        }
        if (object.getCustomer_name_2() != null) {
            jsonGenerator.writeStringField("customer_name_2", object.getCustomer_name_2());
        }
        if (object.getCustomer_name_2_vn() != null) {
            jsonGenerator.writeStringField("customer_name_2_vn", object.getCustomer_name_2_vn());
        }
        if (object.getCustomer_name_3() != null) {
            jsonGenerator.writeStringField("customer_name_3", object.getCustomer_name_3());
        }
        if (object.getCustomer_name_3_vn() != null) {
            jsonGenerator.writeStringField("customer_name_3_vn", object.getCustomer_name_3_vn());
        }
        if (object.getCustomer_name_4() != null) {
            jsonGenerator.writeStringField("customer_name_4", object.getCustomer_name_4());
        }
        if (object.getCustomer_name_4_vn() != null) {
            jsonGenerator.writeStringField("customer_name_4_vn", object.getCustomer_name_4_vn());
        }
        if (object.getDistribution_channel() != null) {
            jsonGenerator.writeStringField("distribution_channel", object.getDistribution_channel());
        }
        if (object.getDivision() != null) {
            jsonGenerator.writeStringField("division", object.getDivision());
        }
        // id is written as a JSON string even if it was read from a number, so {"id": 7} comes
        // back out as {"id":"7"}.
        if (object.getId() != null) {
            jsonGenerator.writeStringField("id", object.getId());
        }
        if (object.getIs_deleted() != null) {
            jsonGenerator.writeStringField("is_deleted", object.getIs_deleted());
        }
        if (object.getMark_delete() != null) {
            jsonGenerator.writeStringField("mark_delete", object.getMark_delete());
        }
        if (object.getPayment_term() != null) {
            jsonGenerator.writeStringField("payment_term", object.getPayment_term());
        }
        if (object.getSale_district() != null) {
            jsonGenerator.writeStringField("sale_district", object.getSale_district());
        }
        if (object.getSale_organization() != null) {
            jsonGenerator.writeStringField("sale_organization", object.getSale_organization());
        }
        if (object.getShip_to_code() != null) {
            jsonGenerator.writeStringField("ship_to_code", object.getShip_to_code());
        }
        if (object.getShort_name() != null) {
            jsonGenerator.writeStringField("short_name", object.getShort_name());
        }
        if (object.getShort_name_vn() != null) {
            jsonGenerator.writeStringField("short_name_vn", object.getShort_name_vn());
        }
        if (object.getSold_to_code() != null) {
            jsonGenerator.writeStringField("sold_to_code", object.getSold_to_code());
        }
        if (object.getStreet() != null) {
            jsonGenerator.writeStringField("street", object.getStreet());
        }
        if (object.getStreet_2() != null) {
            jsonGenerator.writeStringField("street_2", object.getStreet_2());
        }
        if (object.getStreet_2_vn() != null) {
            jsonGenerator.writeStringField("street_2_vn", object.getStreet_2_vn());
        }
        if (object.getStreet_4() != null) {
            jsonGenerator.writeStringField("street_4", object.getStreet_4());
        }
        if (object.getStreet_4_vn() != null) {
            jsonGenerator.writeStringField("street_4_vn", object.getStreet_4_vn());
        }
        if (object.getStreet_5() != null) {
            jsonGenerator.writeStringField("street_5", object.getStreet_5());
        }
        if (object.getStreet_5_vn() != null) {
            jsonGenerator.writeStringField("street_5_vn", object.getStreet_5_vn());
        }
        if (object.getStreet_vn() != null) {
            jsonGenerator.writeStringField("street_vn", object.getStreet_vn());
        }
        if (object.getTax_number() != null) {
            jsonGenerator.writeStringField("tax_number", object.getTax_number());
        }
        if (object.getTitle() != null) {
            jsonGenerator.writeStringField("title", object.getTitle());
        }
        // Closes the object only when this call opened it, which keeps braces balanced in both
        // modes.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
