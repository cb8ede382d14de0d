package caltadex.com.vn.model.Response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps "code" and "message". Every response mapper hands it the keys other than "data" through
 * parseField, and has it write these two fields into its own object with writeStartAndEnd false.
 */
public final class InseeBaseResponse$$JsonObjectMapper extends JsonMapper<InseeBaseResponse> {
  @Override
  public InseeBaseResponse parse(JsonParser jsonParser) throws IOException {
    InseeBaseResponse instance = new InseeBaseResponse();
    // If no token has been read yet, one is read so that START_OBJECT can be recognised.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object yields null after it is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of a key that is not read here, such as "data", so each pass starts on a
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(InseeBaseResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      // A string such as "200" gives 200. JSON null or a value that is not a number gives 0.
      instance.setCode(jsonParser.getValueAsInt());
    } else if ("message".equals(fieldName)) {
      instance.setMessage(jsonParser.getValueAsString(null));
    }
    // Any other key leaves the instance unchanged; the caller's loop skips its value.
  }

  @Override
  public void serialize(InseeBaseResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object a subclass mapper has already
    // opened and will close.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // code is written every time, even when 0, because an int has no absent state.
    jsonGenerator.writeNumberField("code", object.getCode());
    // A null message is omitted rather than written as JSON null.
    if (object.getMessage() != null) {
      jsonGenerator.writeStringField("message", object.getMessage());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
