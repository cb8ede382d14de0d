package caltadex.com.vn.model.Response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Hands every key to the InseeBaseResponse mapper; any "data" in the body is skipped.
 */
public final class UpdateAvatarResponse$$JsonObjectMapper extends JsonMapper<UpdateAvatarResponse> {
  private static final JsonMapper<InseeBaseResponse> parentObjectMapper = LoganSquare.mapperFor(InseeBaseResponse.class);

  @Override
  public UpdateAvatarResponse parse(JsonParser jsonParser) throws IOException {
    UpdateAvatarResponse instance = new UpdateAvatarResponse();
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
      // Skips values that parseField did not consume, so each pass starts on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UpdateAvatarResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(UpdateAvatarResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The base fields are written inside these braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
