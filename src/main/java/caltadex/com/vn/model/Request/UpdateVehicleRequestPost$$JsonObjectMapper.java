/*
 * Converts an UpdateVehicleRequestPost to and from a flat JSON object of seven string fields.
 * parse walks the object key by key, and parseField sends each value to its setter by exact key
 * name, ignoring keys it does not know. serialize writes each non-null field under the same key,
 * so parsing and then serializing keeps the set values and drops nulls and unknown keys.
 */
package caltadex.com.vn.model.Request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UpdateVehicleRequestPost$$JsonObjectMapper extends JsonMapper<UpdateVehicleRequestPost> {
  @Override
  public UpdateVehicleRequestPost parse(JsonParser jsonParser) throws IOException {
    UpdateVehicleRequestPost instance = new UpdateVehicleRequestPost();
    // Advances onto the first token only when the parser has not been read yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null, so callers must handle a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested value left under the cursor, e.g. an unknown key whose value is an object,
      // so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UpdateVehicleRequestPost instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("_method".equals(fieldName)) {
      // getValueAsString(null) turns a scalar into text, e.g. the number 2 becomes "2", and gives
      // null for JSON null, objects and arrays.
      instance.set_method(jsonParser.getValueAsString(null));
    }
    else if ("expired_date".equals(fieldName)) {
      instance.setExpired_date(jsonParser.getValueAsString(null));
    }
    else if ("owner_ship".equals(fieldName)) {
      instance.setOwner_ship(jsonParser.getValueAsString(null));
    }
    else if ("register_capacity".equals(fieldName)) {
      instance.setRegister_capacity(jsonParser.getValueAsString(null));
    }
    else if ("register_license_number".equals(fieldName)) {
      instance.setRegister_license_number(jsonParser.getValueAsString(null));
    }
    else if ("retailer_name".equals(fieldName)) {
      instance.setRetailer_name(jsonParser.getValueAsString(null));
    }
    else if ("vehicle_id".equals(fieldName)) {
      instance.setVehicle_id(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(UpdateVehicleRequestPost object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out instead of being written as JSON null, so a key appears only when
    // its value was set.
    if (object.get_method() != null) {
      jsonGenerator.writeStringField("_method", object.get_method());
    }
    if (object.getExpired_date() != null) {
      jsonGenerator.writeStringField("expired_date", object.getExpired_date());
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
    if (object.getVehicle_id() != null) {
      jsonGenerator.writeStringField("vehicle_id", object.getVehicle_id());
    }
    // When writeStartAndEnd is false, only the key-value pairs are written, into an object the
    // caller has opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
