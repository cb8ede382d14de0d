/*
 * Maps LoginItem to and from a JSON object with an integer "auto_lock" and a string "login_token",
 * using the same token walk and null-skipping writer as the other mappers. Because auto_lock is a
 * primitive it is always written, while login_token is written only when set.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginItem$$JsonObjectMapper extends JsonMapper<LoginItem> {
  @Override
  public LoginItem parse(JsonParser jsonParser) throws IOException {
    LoginItem instance = new LoginItem();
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
  public void parseField(LoginItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("auto_lock".equals(fieldName)) {
      // getValueAsInt returns the number for numeric tokens and parses numeric text, so "15"
      // becomes 15. It yields 0 for JSON null or for text that is not a number.
      instance.setAuto_lock(jsonParser.getValueAsInt());
    } else if ("login_token".equals(fieldName)) {
      instance.setLogin_token(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LoginItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A primitive has no null state, so this key is always written; a token that never arrived
    // comes back out as "auto_lock":0.
    jsonGenerator.writeNumberField("auto_lock", object.getAuto_lock());
    if (object.getLogin_token() != null) {
      jsonGenerator.writeStringField("login_token", object.getLogin_token());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
