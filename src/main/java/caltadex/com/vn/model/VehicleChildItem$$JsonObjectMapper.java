/*
 * Converts VehicleChildItem objects to and from JSON objects with Jackson's streaming API under
 * LoganSquare's JsonMapper contract. parse walks the object's keys and passes each value to
 * parseField, which sets the matching property. serialize writes the properties back in
 * alphabetical key order. Twelve string keys are written only when non-null, while id is written
 * every time. The Open flag has no key, so JSON does not carry it.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VehicleChildItem$$JsonObjectMapper extends JsonMapper<VehicleChildItem> {

  /**
   * Returns null, after skipping the value, when the input is not a JSON object.
   */
  @Override
  public VehicleChildItem parse(JsonParser jsonParser) throws IOException {
    VehicleChildItem instance = new VehicleChildItem();
    // Advances only a parser that has not been started, so a nested call positioned on the opening
    // brace reads from there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each dispatch passes over an object or array value, whether it sits under
    // an unknown key or under a string key where getValueAsString returned null.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Unknown keys are ignored, and a missing key leaves the property at its default: null for
   * strings, 0 for id.
   */
  @Override
  public void parseField(VehicleChildItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("created_at".equals(fieldName)) {
      instance.setCreated_at(jsonParser.getValueAsString(null));
    } else if ("expired_date".equals(fieldName)) {
      instance.setExpired_date(jsonParser.getValueAsString(null));
    } else if ("get_master_vehicle".equals(fieldName)) {
      instance.setGet_master_vehicle(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      // getValueAsInt returns 0 for a JSON null.
      instance.setId(jsonParser.getValueAsInt());
    } else if ("note".equals(fieldName)) {
      instance.setNote(jsonParser.getValueAsString(null));
    } else if ("owner_ship".equals(fieldName)) {
      instance.setOwner_ship(jsonParser.getValueAsString(null));
    } else if ("register_capacity".equals(fieldName)) {
      instance.setRegister_capacity(jsonParser.getValueAsString(null));
    } else if ("register_license_number".equals(fieldName)) {
      instance.setRegister_license_number(jsonParser.getValueAsString(null));
    } else if ("retailer_name".equals(fieldName)) {
      instance.setRetailer_name(jsonParser.getValueAsString(null));
    } else if ("sold_to_code".equals(fieldName)) {
      instance.setSold_to_code(jsonParser.getValueAsString(null));
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    } else if ("updated_at".equals(fieldName)) {
      instance.setUpdated_at(jsonParser.getValueAsString(null));
    } else if ("vehicle_id".equals(fieldName)) {
      instance.setVehicle_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(VehicleChildItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for a caller that embeds them in an
    // object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCreated_at() != null) {
      jsonGenerator.writeStringField("created_at", object.getCreated_at());
    }
    if (object.getExpired_date() != null) {
      jsonGenerator.writeStringField("expired_date", object.getExpired_date());
    }
    if (object.getGet_master_vehicle() != null) {
      jsonGenerator.writeStringField("get_master_vehicle", object.getGet_master_vehicle());
    }
    // id is a primitive, so it is written even when 0. A parsed object with no id key also ends up
    // with id 0, so the round trip matches.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getNote() != null) {
      jsonGenerator.writeStringField("note", object.getNote());
    }
    if (object.getOwner_ship() != null) {
      jsonGenerator.writeStringField("owner_ship", object.getOwner_ship());
    }
    if (object.getRegister_capacity() != null) {
      jsonGenerator.writeStringField("register_capacity", object.getRegister_capacity());
    }
    if (object.getRegister_license_number() != null) {
      jsonGenerator.writeStringField("register_license_number", object.getRegister_license_number());
    }
    if (object.getRetailer_name() != null) {
      jsonGenerator.writeStringField("retailer_name", object.getRetailer_name());
    }
    if (object.getSold_to_code() != null) {
      jsonGenerator.writeStringField("sold_to_code", object.getSold_to_code());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (object.getUpdated_at() != null) {
      jsonGenerator.writeStringField("updated_at", object.getUpdated_at());
    }
    if (object.getVehicle_id() != null) {
      jsonGenerator.writeStringField("vehicle_id", object.getVehicle_id());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
