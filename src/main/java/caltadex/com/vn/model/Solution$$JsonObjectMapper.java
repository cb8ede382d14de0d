/*
 * Converts Solution to and from a JSON object with three string keys: SolutionName, SolutionNote
 * and SolutionNumber. These keys start with capitals, unlike the snake_case keys of the other
 * model mappers. parse steps through the object and hands each key to parseField, and serialize
 * writes the same keys back.
 */
package caltadex.com.vn.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Solution$$JsonObjectMapper extends JsonMapper<Solution> {

  @Override
  public Solution parse(JsonParser jsonParser) throws IOException {
    Solution instance = new Solution();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null instead of an empty Solution.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array under an unknown key so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Solution instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("SolutionName".equals(fieldName)) {
      instance.setSolutionName(jsonParser.getValueAsString(null));
    }
    else if ("SolutionNote".equals(fieldName)) {
      instance.setSolutionNote(jsonParser.getValueAsString(null));
    }
    else if ("SolutionNumber".equals(fieldName)) {
      instance.setSolutionNumber(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(Solution object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null values are omitted, so an all-null Solution written with braces comes out as {}.
    if (object.getSolutionName() != null) {
      jsonGenerator.writeStringField("SolutionName", object.getSolutionName());
    }
    if (object.getSolutionNote() != null) {
      jsonGenerator.writeStringField("SolutionNote", object.getSolutionNote());
    }
    if (object.getSolutionNumber() != null) {
      jsonGenerator.writeStringField("SolutionNumber", object.getSolutionNumber());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
