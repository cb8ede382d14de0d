/*
 * Reads and writes the single login_token key of a LogoutRequestPost with Jackson's streaming API.
 * parse loops over field names and hands each value to parseField, and serialize leaves the key
 * out when the token is null.
 */
package caltadex.com.vn.model.Request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LogoutRequestPost$$JsonObjectMapper extends JsonMapper<LogoutRequestPost> {
  @Override
  public LogoutRequestPost parse(JsonParser jsonParser) throws IOException {
    LogoutRequestPost instance = new LogoutRequestPost();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A fresh parser is advanced once first. After that, any top-level value other than an object,
    // for example a JSON array or null, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes a nested object or array value whole, so an unexpected structured value cannot
      // throw the loop off the field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LogoutRequestPost instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("login_token".equals(fieldName)) {
      instance.setLogin_token(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LogoutRequestPost object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getLogin_token() != null) {
      jsonGenerator.writeStringField("login_token", object.getLogin_token());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
