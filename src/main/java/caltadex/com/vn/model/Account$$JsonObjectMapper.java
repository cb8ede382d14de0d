/*
 * Converts between JSON objects and Account instances through LoganSquare's JsonMapper contract,
 * on top of a Jackson streaming parser and generator. parse checks that it is on an object, then
 * walks each name/value pair and hands the value to parseField, which stores it on the matching
 * setter. serialize writes each non-null property back under the same key, so nulls are left out
 * of the output rather than written as JSON null.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class Account$$JsonObjectMapper extends JsonMapper<Account> {

  @Override
  public Account parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    Account instance = new Account();
    // A parser that has not been advanced yet has no current token, so step once to reach the root
    // token before checking it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any root other than an object (an array, scalar or JSON null) is skipped whole and yields
    // null, not an empty Account.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token; the next call moves onto its value.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested object or array unread, as for an unknown key, this jumps to
      // its closing token so the next loop step lands on the following field name; for scalar
      // values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Account instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Keys that match no branch are ignored. getValueAsString returns the text of any scalar, so
    // "is_deleted": 0 is stored as "0", while JSON null, an object or an array gives the null
    // default.
    if ("account_id".equals(fieldName)) {
      instance.setAccount_id(jsonParser.getValueAsString(null));
    }
    else if ("account_number".equals(fieldName)) {
      instance.setAccount_number(jsonParser.getValueAsString(null));
    }
    else if ("created_at".equals(fieldName)) {
      instance.setCreated_at(jsonParser.getValueAsString(null));
    }
    else if ("customer_hierarchy".equals(fieldName)) {
      instance.setCustomer_hierarchy(jsonParser.getValueAsString(null));
    }
    else if ("is_deleted".equals(fieldName)) {
      instance.setIs_deleted(jsonParser.getValueAsString(null));
    }
    else if ("record_type".equals(fieldName)) {
      instance.setRecord_type(jsonParser.getValueAsString(null));
    }
    else if ("sap_code".equals(fieldName)) {
      instance.setSap_code(jsonParser.getValueAsString(null));
    }
    else if ("status".equals(fieldName)) {
      instance.setStatus(jsonParser.getValueAsString(null));
    }
    else if ("updated_at".equals(fieldName)) {
      instance.setUpdated_at(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Account object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAccount_id() != null) {
      jsonGenerator.writeStringField("account_id", object.getAccount_id());
    }
    if (object.getAccount_number() != null) {
      jsonGenerator.writeStringField("account_number", object.getAccount_number());
    }
    if (object.getCreated_at() != null) {
      jsonGenerator.writeStringField("created_at", object.getCreated_at());
    }
    if (object.getCustomer_hierarchy() != null) {
      jsonGenerator.writeStringField("customer_hierarchy", object.getCustomer_hierarchy());
    }
    if (object.getIs_deleted() != null) {
      jsonGenerator.writeStringField("is_deleted", object.getIs_deleted());
    }
    if (object.getRecord_type() != null) {
      jsonGenerator.writeStringField("record_type", object.getRecord_type());
    }
    if (object.getSap_code() != null) {
      jsonGenerator.writeStringField("sap_code", object.getSap_code());
    }
    if (object.getStatus() != null) {
      jsonGenerator.writeStringField("status", object.getStatus());
    }
    if (object.getUpdated_at() != null) {
      jsonGenerator.writeStringField("updated_at", object.getUpdated_at());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
