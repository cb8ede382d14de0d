/*
 * Converts CreditInformation objects to and from JSON with a streaming Jackson parser and
 * generator. parse walks one JSON object key by key and hands each value to parseField. parseField
 * sends the two string fields to setters and the four nested objects to the mappers held in the
 * static fields. parse then skips anything parseField left unread. serialize writes the same six
 * keys in a fixed order, leaves out any that are null, and delegates nested objects to those same
 * mappers.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CreditInformation$$JsonObjectMapper extends JsonMapper<CreditInformation> {
    /**
     * Each mapper is looked up once when the class loads and is shared by every call to parseField
     * and serialize for the customer, data_bank_guarante, data_credit and data_soap values.
     */
    private static final JsonMapper<Bank> CALTADEX_COM_VN_MODEL_BANK__JSONOBJECTMAPPER = LoganSquare.mapperFor(Bank.class);
    private static final JsonMapper<Customer> CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER = LoganSquare.mapperFor(Customer.class);
    private static final JsonMapper<Items> CALTADEX_COM_VN_MODEL_ITEMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(Items.class);
    private static final JsonMapper<ItemInCreditInfo> CALTADEX_COM_VN_MODEL_ITEMINCREDITINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ItemInCreditInfo.class);

    public CreditInformation parse(JsonParser jsonParser) throws IOException {
        CreditInformation object = new CreditInformation();
        // A newly created parser has no current token, so it is advanced once. When this method is
        // called for a nested value, the parser already sits on that value's first token and this
        // step is skipped.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value other than an object, such as JSON null or a string, yields null. For an
        // array, skipChildren steps to its closing bracket so the caller's position stays
        // consistent.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(object, fieldName, jsonParser);
            // Steps past an object or array value that parseField left unread, for example an
            // unknown key holding {"a":1}, so the next nextToken lands on a field name. After a
            // nested mapper has run, the parser sits on END_OBJECT and this call does nothing.
            jsonParser.skipChildren();
        }
        return object;
    }

    /**
     * Keys match exactly and case-sensitively, and unknown keys are ignored. If a key appears
     * twice, the later value overwrites the earlier one.
     */
    public void parseField(CreditInformation obj, String fieldName, JsonParser jsonParser) throws IOException {
        if ("Credit_Availability".equals(fieldName)) {
            obj.setCredit_Availability(jsonParser.getValueAsString(null));
        } else if ("Overdue_Amount".equals(fieldName)) {
            obj.setOverdue_Amount(jsonParser.getValueAsString(null));
        } else if ("customer".equals(fieldName)) {
            obj.setCustomer(CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("data_bank_guarante".equals(fieldName)) {
            obj.setData_bank_guarante(CALTADEX_COM_VN_MODEL_BANK__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("data_credit".equals(fieldName)) {
            obj.setData_credit(CALTADEX_COM_VN_MODEL_ITEMINCREDITINFO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("data_soap".equals(fieldName)) {
            obj.setData_soap(CALTADEX_COM_VN_MODEL_ITEMS__JSONOBJECTMAPPER.parse(jsonParser));
        }
    }

    /**
     * Passing false writes only the fields, so a caller can put them inside an object it has
     * already opened. Nested values are always written with their own braces.
     */
    public void serialize(CreditInformation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.getCredit_Availability() != null) {
            jsonGenerator.writeStringField("Credit_Availability", object.getCredit_Availability());
        }
        if (object.getOverdue_Amount() != null) {
            jsonGenerator.writeStringField("Overdue_Amount", object.getOverdue_Amount());
        }
        if (object.getCustomer() != null) {
            jsonGenerator.writeFieldName("customer");
            CALTADEX_COM_VN_MODEL_CUSTOMER__JSONOBJECTMAPPER.serialize(object.getCustomer(), jsonGenerator, true);
        }
        if (object.getData_bank_guarante() != null) {
            jsonGenerator.writeFieldName("data_bank_guarante");
            CALTADEX_COM_VN_MODEL_BANK__JSONOBJECTMAPPER.serialize(object.getData_bank_guarante(), jsonGenerator, true);
        }
        if (object.getData_credit() != null) {
            jsonGenerator.writeFieldName("data_credit");
            CALTADEX_COM_VN_MODEL_ITEMINCREDITINFO__JSONOBJECTMAPPER.serialize(object.getData_credit(), jsonGenerator, true);
        }
        if (object.getData_soap() != null) {
            jsonGenerator.writeFieldName("data_soap");
            CALTADEX_COM_VN_MODEL_ITEMS__JSONOBJECTMAPPER.serialize(object.getData_soap(), jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
