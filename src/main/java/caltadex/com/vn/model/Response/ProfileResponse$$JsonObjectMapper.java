/*
 * Turns ProfileResponse into JSON and back as a single object, through LoganSquare mappers over
 * Jackson streaming. The parse loop reads one key at a time and calls parseField. That method
 * sends "data" to the Profile mapper and every other key, with the same instance, to the
 * base-response mapper. On output, the "data" member comes first, and the base fields are then
 * appended without closing the object.
 */
package caltadex.com.vn.model.Response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import caltadex.com.vn.model.Profile;

import java.io.IOException;

/**
 * Reads "data" as a Profile and leaves every other key to the InseeBaseResponse mapper.
 */
public final class ProfileResponse$$JsonObjectMapper extends JsonMapper<ProfileResponse> {
  private static final JsonMapper<InseeBaseResponse> parentObjectMapper = LoganSquare.mapperFor(InseeBaseResponse.class);
  /**
   * Static and final, so it is resolved once per class load and reused by every parse and
   * serialize call.
   */
  private static final JsonMapper<Profile> profileMapper = LoganSquare.mapperFor(Profile.class);

  @Override
  public ProfileResponse parse(JsonParser jsonParser) throws IOException {
    ProfileResponse instance = new ProfileResponse();
    // A parser that has not been advanced yet has no token, so it is stepped once; otherwise
    // parsing starts from the token it is already on.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null instead of throwing; skipChildren moves past a whole array so
    // nothing after it is misread.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // For {"data":{…},"x":1}, the first pass reads the name "data", then steps onto its
    // START_OBJECT before calling parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Catches nested values the base mapper did not read, so the next pass starts on a field
      // name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A JSON null for "data" gives a null payload, not an empty Profile.
      instance.setData(profileMapper.parse(jsonParser));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProfileResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getData() != null) {
      jsonGenerator.writeFieldName("data");
      // true makes the Profile mapper write its own braces, nesting it as the value of "data".
      profileMapper.serialize(object.getData(), jsonGenerator, true);
    }
    // false stops the base mapper from opening or closing an object, so its fields join this one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
