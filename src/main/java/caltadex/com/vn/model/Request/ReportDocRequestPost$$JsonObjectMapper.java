package caltadex.com.vn.model.Request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps ReportDocRequestPost to and from JSON, using keys identical to the field names.
 */
public final class ReportDocRequestPost$$JsonObjectMapper extends JsonMapper<ReportDocRequestPost> {
  @Override
  public ReportDocRequestPost parse(JsonParser jsonParser) throws IOException {
    ReportDocRequestPost instance = new ReportDocRequestPost();
    // Moves onto the first token only when the parser has not started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and returns null, not an instance with empty fields.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array value so the loop continues at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ReportDocRequestPost instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("time".equals(fieldName)) {
      // A numeric string such as "202403" is read as a number. JSON null or other text gives 0.
      instance.setTime(jsonParser.getValueAsLong());
    } else if ("type".equals(fieldName)) {
      instance.setType(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(ReportDocRequestPost object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // time stays 0 for the types that send no month, and is then left out.
    if (object.getTime() != 0) {
      jsonGenerator.writeNumberField("time", object.getTime());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
