/*
 * Maps a JSON object with one string property, link_update, to and from CheckUpdate. Other keys
 * are skipped; a non-object root gives null, and a null link_update is left out of the output.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class CheckUpdate$$JsonObjectMapper extends JsonMapper<CheckUpdate> {

  @Override
  public CheckUpdate parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    CheckUpdate instance = new CheckUpdate();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is consumed and gives null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CheckUpdate instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // A numeric value is kept as its text; JSON null or a nested value stores null.
    if ("link_update".equals(fieldName)) {
      instance.setLink_update(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(CheckUpdate object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getLink_update() != null) {
      jsonGenerator.writeStringField("link_update", object.getLink_update());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
