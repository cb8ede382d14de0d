/*
 * Converts VietNam objects to and from JSON objects that have one key, "Password", matched
 * case-sensitively. parse returns null for input that is not an object. Otherwise it passes each
 * key to parseField and skips nested values. serialize writes the key only when the value is
 * non-null.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VietNam$$JsonObjectMapper extends JsonMapper<VietNam> {

  @Override
  public VietNam parse(JsonParser jsonParser) throws IOException {
    VietNam instance = new VietNam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VietNam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other key, including "password" in lower case, is ignored and leaves the property null.
    if ("Password".equals(fieldName)) {
      instance.setPassword(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(VietNam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Leaving out a null value means no JSON null is written for it.
    if (object.getPassword() != null) {
      jsonGenerator.writeStringField("Password", object.getPassword());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
