/*
 * Converts a RequestSORequestPost to and from JSON for LoganSquare using Jackson's streaming
 * parser and generator. parse steps through each key of the object and lets parseField assign the
 * seven recognised keys, all read as strings. serialize writes the non-null ones in a fixed
 * alphabetical order.
 */
package caltadex.com.vn.model.Request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RequestSORequestPost$$JsonObjectMapper extends JsonMapper<RequestSORequestPost> {
  @Override
  public RequestSORequestPost parse(JsonParser jsonParser) throws IOException {
    RequestSORequestPost instance = new RequestSORequestPost();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top level that is not an object, such as an array or null, returns null rather than an
    // instance with empty fields.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned on field names when a value is itself an object or array, including
      // values of keys that parseField ignores.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RequestSORequestPost instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    // action is stored as whatever string arrives; nothing here checks it against the constants in
    // RequestSORequestPost.
    if ("action".equals(fieldName)) {
      instance.setAction(jsonParser.getValueAsString(null));
    }  else if ("material".equals(fieldName)) {
      instance.setMaterial(jsonParser.getValueAsString(null));
    } else if ("plant".equals(fieldName)) {
      instance.setPlant(jsonParser.getValueAsString(null));
    } else if ("ship_condition".equals(fieldName)) {
      instance.setShip_condition(jsonParser.getValueAsString(null));
    } else if ("ship_to_list".equals(fieldName)) {
      instance.setShip_to_list(jsonParser.getValueAsString(null));
    } else if ("ship_type".equals(fieldName)) {
      instance.setShip_type(jsonParser.getValueAsString(null));
    } else if ("so_list".equals(fieldName)) {
      // so_list, like ship_to_list, is read as one string. A JSON array value would give null here
      // and then be skipped.
      instance.setSo_list(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RequestSORequestPost object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAction() != null) {
      jsonGenerator.writeStringField("action", object.getAction());
    }
    if (object.getMaterial() != null) {
      jsonGenerator.writeStringField("material", object.getMaterial());
    }
    if (object.getPlant() != null) {
      jsonGenerator.writeStringField("plant", object.getPlant());
    }
    if (object.getShip_condition() != null) {
      jsonGenerator.writeStringField("ship_condition", object.getShip_condition());
    }
    if (object.getShip_to_list() != null) {
      jsonGenerator.writeStringField("ship_to_list", object.getShip_to_list());
    }
    if (object.getShip_type() != null) {
      jsonGenerator.writeStringField("ship_type", object.getShip_type());
    }
    if (object.getSo_list() != null) {
      jsonGenerator.writeStringField("so_list", object.getSo_list());
    }
    // With writeStartAndEnd false, only the fields are written, so a caller can place them inside
    // an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
